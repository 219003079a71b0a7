/*
 * Holds the address file's current version string and the link to download it.
 */
package com.wellatra.itgirlhoc.ui.splash.model;

public class AddressVersionModel {
    //地址文件当前版本
    public String addressCurrentVersion;
    //地址文件下载地址
    public String addressUrl;
}
