/*
 * Plain holder; success stays false unless the sender sets it.
 */
package com.wellatra.itgirlhoc.event;

/**
 * 参加拼团的结果
 */
public class JoinEvent {
    public boolean success;//true:参团成功
}
