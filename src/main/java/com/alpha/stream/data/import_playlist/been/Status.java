/*
 * A plain holder of three string and two boolean fields, each with one getter and setter and no
 * validation. Strings read back as null and booleans as false until they are set, and both boolean
 * getters use the get prefix rather than is.
 */
package com.alpha.stream.data.import_playlist.been;

public class Status {

    private String uploadStatus;

    private String privacyStatus;
    private String license;
    private boolean embeddable;
    private boolean publicStatsViewable;

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setPrivacyStatus(String privacyStatus) {
        this.privacyStatus = privacyStatus;
    }

    public String getPrivacyStatus() {
        return privacyStatus;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getLicense() {
        return license;
    }

    public void setEmbeddable(boolean embeddable) {
        this.embeddable = embeddable;
    }

    public boolean getEmbeddable() {
        return embeddable;
    }

    public void setPublicStatsViewable(boolean publicStatsViewable) {
        this.publicStatsViewable = publicStatsViewable;
    }

    public boolean getPublicStatsViewable() {
        return publicStatsViewable;
    }

}
