/*
 * Holds three update-check answers as strings, so callers compare text rather than test booleans.
 * Nothing in this class validates the values.
 */
package com.velvolor.possummary.model;

import java.io.Serializable;

public class CheckUpdateResult implements Serializable {
    /**
     * {
     * "isNewVersion": "yes",   是否存在新版本
     * "appVersionDesc": "1、修复已知BUG。"      描述
     * }
     */
    private String isNewVersion;
    private String appVersionDesc;
    /**
     * A String rather than a boolean, so any value other than the two documented words passes
     * through unchecked and callers must decide how to treat it.
     */
    private String isStrongUpdate;/*是否强制更新，no表示非强制更新，yes表示强制更新*/

    public String getIsStrongUpdate() {
        return isStrongUpdate;
    }

    public void setIsStrongUpdate(String isStrongUpdate) {
        this.isStrongUpdate = isStrongUpdate;
    }

    public String getIsNewVersion() {
        return isNewVersion;
    }

    public void setIsNewVersion(String isNewVersion) {
        this.isNewVersion = isNewVersion;
    }

    public String getAppVersionDesc() {
        return appVersionDesc;
    }

    public void setAppVersionDesc(String appVersionDesc) {
        this.appVersionDesc = appVersionDesc;
    }

}
