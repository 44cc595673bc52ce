package com.calnotix.photo.bean;

/**
 * One spinner entry: the name shown and the id that goes into the photo's file name.
 */
public class ObjectBean {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
