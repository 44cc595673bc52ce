/*
 * Plain holder for eight configuration values, each kept as a string with one getter and setter;
 * nothing is parsed or validated, so dates, flags and positions stay as raw text.
 */
package com.calnotix.photo.bean;

public class ConfigBean {
    private String imageFormat;
    private String picturePixels;
    private String checkImageInfo;
    private String checkImageTimePeriodStr;
    private String pos;
    private String startDate;
    private String dieDate;
    private String projectType;

    public String getImageFormat() {
        return imageFormat;
    }

    public void setImageFormat(String imageFormat) {
        this.imageFormat = imageFormat;
    }

    /**
     * These accessor names use a lowercase p, unlike the field picturePixels; callers and any
     * name-based mapping see this spelling.
     */
    public String getPicturepixels() {
        return picturePixels;
    }

    public void setPicturepixels(String picturePixels) {
        this.picturePixels = picturePixels;
    }

    public String getCheckImageInfo() {
        return checkImageInfo;
    }
    public void setCheckImageInfo(String checkImageInfo) {
        this.checkImageInfo = checkImageInfo;
    }

    /**
     * These accessor names add an underscore that the field checkImageTimePeriodStr lacks.
     */
    public String getCheckImage_TimePeriodStr() {
        return this.checkImageTimePeriodStr;
    }
    public void setCheckImage_TimePeriodStr(String checkImageTimePeriodStr) {
        this.checkImageTimePeriodStr = checkImageTimePeriodStr;
    }

    /**
     * The accessors use upper case POS while the field is pos.
     */
    public String getPOS() {return pos;}
    public void setPOS(String pos) {this.pos = pos; }

    public String getStartDate() {
        return startDate;
    }
    public void setStartDate(String startDate) {
        this.startDate =startDate;
    }

    public String getDieDate() {
        return dieDate;
    }
    public void setDieDate(String dieDate) {
        this.dieDate =dieDate;
    }

    public String getProjectType() {
        return projectType;
    }
    public void setProjectType(String projectType) {
        this.projectType =projectType;
    }
}
