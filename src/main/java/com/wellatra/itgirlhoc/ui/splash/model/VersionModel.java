package com.wellatra.itgirlhoc.ui.splash.model;

/**
 * Field names match the sample keys above; versionDesc can hold several lines separated by \n, as
 * the sample shows.
 */
public class VersionModel {

    /**
     * latest : true
     * versionDesc : 更新描述内容\n更新描述内容\n更新描述内容
     * forceUpdate : false
     * downloadUrl : http://www.baidu.com
     */

    public boolean latest;
    public String versionDesc;
    public boolean forceUpdate;
    public String downloadUrl;
}
