/*
 * Holds one contact phone string as a plain public field.
 */
package com.wellatra.itgirlhoc.ui.splash.model;

/**
 * 联系方式
 */

public class ContactModel {

    public String phone;
}
