/*
 * Plain data holder whose public fields are set by the sender.
 */
package com.wellatra.itgirlhoc.event;

/**
 * 新增收货地址后发出，拼团列表据此把对应的团状态更新为已填地址。
 */
public class AddressChangedEvent {
    public int activityId;//活动ID
    public long grouponId;//团ID
}
