/*
 * Groups version, contact and activity models into one public-field holder.
 */
package com.wellatra.itgirlhoc.ui.splash.model;

/**
 * 升级
 */

public class ControlModel {

    public VersionModel version;
    public ContactModel contact;
    public ActivityModel activity;

}
