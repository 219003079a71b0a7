/*
 * Plain data holder with three public string fields accessed directly.
 */
package com.wellatra.itgirlhoc.ui.setting.model;

public class ContactUsModel {
    
    public String key;
    
    public String qq;
    
    public String weChat;
}
