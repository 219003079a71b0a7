/*
 * Enumerates nine action kinds used as plain tags, with no values or behavior attached.
 */
package com.wellatra.itgirlhoc.ui.share.model;

public enum ActionType {
    Look_Media, Copy, Refresh, Report, Wechat, Momont, QQZone, Sina, QQ
}
