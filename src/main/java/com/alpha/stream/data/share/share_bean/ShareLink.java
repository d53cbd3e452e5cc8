/*
 * Plain bean for one share deeplink: its id and URL, plus int counters for exposure, clicks, QR
 * scans, opens and installs, each in a private field with a matching getter and setter.
 */
package com.alpha.stream.data.share.share_bean;

public class ShareLink {


    /**
     * 下面是邀请码 相关数据
     * install       邀请注册成功数量
     * open          邀请生效成功数量
     * scan          点击二维码数量
     */


    private long deeplink_id;
    private String deeplink_url;
    /**
     * Counters are plain ints with no bounds check, so the setters store any value, including
     * negatives.
     */
    private int exposure;
    private int click;
    private int scan;
    private int open;     // 邀请成功数量
    private int install;


    /**
     * The id is a long while every counter is an int.
     */
    public long getDeeplink_id() {
        return deeplink_id;
    }

    public void setDeeplink_id(long deeplink_id) {
        this.deeplink_id = deeplink_id;
    }

    public String getDeeplink_url() {
        return deeplink_url;
    }

    public void setDeeplink_url(String deeplink_url) {
        this.deeplink_url = deeplink_url;
    }








    public int getExposure() {
        //  曝光量
        return exposure;
    }

    public void setExposure(int exposure) {
        this.exposure = exposure;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public int getInstall() {
        return install;
    }

    public void setInstall(int install) {
        this.install = install;
    }

    public int getScan() {
        return scan;
    }

    public void setScan(int scan) {
        this.scan = scan;
    }
}
