package com.wellatra.itgirlhoc.event;

/**
 * 用户失效（服务器返回1002，账号已在别处登录），MainFragment收到后提示重新登录。
 */
public class UserInvalidEvent {
}
