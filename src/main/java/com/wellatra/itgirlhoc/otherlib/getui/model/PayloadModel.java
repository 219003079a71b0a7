package com.wellatra.itgirlhoc.otherlib.getui.model;

/**
 * 透传消息对象
 */
public class PayloadModel {
    /**
     * Any field left out of the pushed JSON stays null here.
     */
    public String title; //推送标题
    public String body;  //推送内容
    public String url;   //跳转链接
}
