package com.tencent.smtt.sdk;

/**
 * Stand-in for com.tencent.smtt.sdk.WebChromeClient (Tencent X5 browser SDK): title and progress
 * callbacks of this stand-in's WebView, handed on from the system WebView.
 */
public class WebChromeClient {

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
