package com.wellatra.itgirlhoc.event;

/**
 * 拼团入口显示状态变化，接收方自己读取GroupOnManager的当前状态。
 */
public class GrouponVisibilityEvent {
}
