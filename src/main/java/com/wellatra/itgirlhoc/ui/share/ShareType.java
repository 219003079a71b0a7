package com.wellatra.itgirlhoc.ui.share;

/**
 * 分享对象类型
 */
public enum ShareType {
    /**
     * Ordinals are matched against model shareType values, so keep this order.
     */
    Default,
    Wechat,//微信好友
    Momont,//朋友圈
    QQZone,
    Sina,//新浪微博
    QQ//QQ好友
}
