/*
 * A request body for feedback, filled only through its setters. Unset text fields stay null, and
 * feedbackType stays 0.
 */
package com.cleaner.network.bean;

/** The feedback form sent to the backend. */
public class FeedbackRequest {
    private String appSource;
    private String appVersion;
    private String deviceId;
    private String content;
    private String contactInformation;
    private int feedbackType;

    public void setAppSource(String appSource) { this.appSource = appSource; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public void setContent(String content) { this.content = content; }
    public void setContactInformation(String contactInformation) { this.contactInformation = contactInformation; }
    public void setFeedbackType(int feedbackType) { this.feedbackType = feedbackType; }
}
