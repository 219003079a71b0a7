/*
 * Plain data holder for a share's title, description, link, icon link and type.
 */
package com.wellatra.itgirlhoc.ui.share.model;

public class CommonShareModel {
    public String title;
    public String desc;
    public String url;
    public String iconLink;
    public int shareType;
}
