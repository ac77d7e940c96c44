/*
 * A plain mutable holder of a title, an info text, a details text and an alert flag, set together
 * by the constructor and changeable one at a time. It has no Gson annotations and no no-argument
 * constructor, so each instance created with new starts from the four constructor arguments.
 */
package com.lorvivik.thermostat.models.thermostat;

public class HumidityStatus {
    private String mTitle;
    private String mInfo;
    private String mDetails;
    /**
     * isShowAlert reports this flag as set; nothing here derives it from the text fields.
     */
    private boolean mShowAlert;

    public HumidityStatus(String title, String info, String details, boolean showAlert) {
        mTitle = title;
        mInfo = info;
        mDetails = details;
        mShowAlert = showAlert;
    }

    public String getDetails() {
        return mDetails;
    }

    public String getInfo() {
        return mInfo;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isShowAlert() {
        return mShowAlert;
    }

    public void setDetails(String details) {
        mDetails = details;
    }

    public void setInfo(String info) {
        mInfo = info;
    }

    public void setShowAlert(boolean showAlert) {
        mShowAlert = showAlert;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

}
