/*
 * Event pairing a code string with a query-success flag, both set together by the constructor.
 */
package com.wellatra.itgirlhoc.ui.account.event;

public class WechatAuthEvent {
  public String code = null;
  public boolean isQuerySuccess = false;

  public WechatAuthEvent(String code, boolean isQuerySuccess) {
    this.code = code;
    this.isQuerySuccess = isQuerySuccess;
  }
}
