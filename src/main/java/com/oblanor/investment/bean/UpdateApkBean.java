/*
 * Maps a version update reply: whether to update, whether the update is forced, the version name
 * and code, the release notes and the download link. All values are read only through getters.
 */
package com.oblanor.investment.bean;

/**
 * @describe 版本更新信息
 *
 * needUpdate and forced are flags held as ints, 1 meaning yes.
 */
public class UpdateApkBean {
    private int needUpdate;
    private int forced;
    private String appVersion;
    /**
     * Numeric build code, kept apart from the display name held in appVersion.
     */
    private int androidVersionCode;
    private String description;
    private String url;

    public int getNeedUpdate() {
        return needUpdate;
    }

    public int getForced() {
        return forced;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getAndroidVersionCode() {
        return androidVersionCode;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
