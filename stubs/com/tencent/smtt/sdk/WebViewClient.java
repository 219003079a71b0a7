package com.tencent.smtt.sdk;

/**
 * Stand-in for com.tencent.smtt.sdk.WebViewClient (Tencent X5 browser SDK): page-load callbacks of
 * this stand-in's WebView, handed on from the system WebView.
 */
public class WebViewClient {

    /** @return true if the app handled the URL and the page must not load it */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }
}
