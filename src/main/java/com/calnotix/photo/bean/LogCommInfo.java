/*
 * Carries one log record: device, user, mobile and project identifiers, a timestamp and a content
 * value; errorlog fills every field and serializes the object as one JSON line.
 */
package com.calnotix.photo.bean;

public class LogCommInfo {
    private String _phoneId;
    /**
     * Holds already formatted text, which errorlog sets as yyyy-MM-dd HH:mm:ss, not a date value.
     */
    private String _dataTimeStr;
    private String _userId;
    private String _userMoible;
    private String _projectNum;
    /**
     * Typed Object so any value fits; how it appears in the log depends on JsonUtil.
     */
    private Object _content;

    public String get_phoneId() {
        return _phoneId;
    }

    public void set_phoneId(String _phoneId) {
        this._phoneId = _phoneId;
    }

    public String get_dataTimeStr() {
        return _dataTimeStr;
    }

    public void set_dataTimeStr(String _dataTimeStr) {
        this._dataTimeStr = _dataTimeStr;
    }

    public String get_userId() {
        return _userId;
    }

    public void set_userId(String _userId) {
        this._userId = _userId;
    }

    public String get_userMoible() {
        return _userMoible;
    }

    public void set_userMoible(String _userMoible) {
        this._userMoible = _userMoible;
    }

    public String get_projectNum() {
        return _projectNum;
    }

    public void set_projectNum(String _projectNum) {
        this._projectNum = _projectNum;
    }

    public Object get_content() {
        return _content;
    }

    public void set_content(Object _content) {
        this._content = _content;
    }
}
