/*
 * Target for a join action: a link type code paired with the address to open.
 */
package com.wellatra.itgirlhoc.ui.groupon.model;

public class JoinInfo
{
    /**
     * 跳转链接类型
     */
    public int linkType;

    /**
     * 跳转地址
     */
    public String link;
}
