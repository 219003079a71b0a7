/*
 * Event object carrying one flag telling whether a query succeeded.
 */
package com.wellatra.itgirlhoc.ui.account.event;

public class AuthCodeResponseEvent {
  public boolean querySuccess;

  public AuthCodeResponseEvent(boolean querySuccess) {
    this.querySuccess = querySuccess;
  }
}
