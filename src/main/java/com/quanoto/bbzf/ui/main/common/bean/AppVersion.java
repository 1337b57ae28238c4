/*
 * Holds a version record (download link, notes, forced flag, id and version code) and compares it
 * with the installed app.
 */
package com.quanoto.bbzf.ui.main.common.bean;

import com.common.utils.DeviceUtil;

import java.io.Serializable;

public class AppVersion implements Serializable {

    private String downloadLink;
    private String versionRemark;
    private String isForcedUpdate;
    private Long id;
    private String versionCode;

    public String getDownloadLink() {
        return downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public String getVersionRemark() {
        return versionRemark;
    }

    public void setVersionRemark(String versionRemark) {
        this.versionRemark = versionRemark;
    }

    public String getIsForcedUpdate() {
        return isForcedUpdate;
    }

    public void setIsForcedUpdate(String isForcedUpdate) {
        this.isForcedUpdate = isForcedUpdate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * True only when versionCode matches neither the installed version name nor the installed
     * version code as text. For example, "12" against name "1.2" and code 12 gives false.
     * versionCode must be non-null to reach the second test.
     */
    public boolean isUpdate() {
        return !DeviceUtil.getVersionName().equals(versionCode) && !versionCode.equals(DeviceUtil.getVersionCode() + "");
    }

    /**
     * Only the exact string "1" means forced; null or any other value counts as optional.
     */
    public boolean isForcedUpdate() {
        return "1".equals(isForcedUpdate);
    }
}
