/*
 * Connects a WMWebView page and the app in both directions. Outgoing: each static helper builds a
 * script string and hands it to callJs, which posts it to the view and runs it one of two ways
 * depending on the SDK level. Incoming: each setOn method registers an anonymous object under a
 * fixed global name, whose @JavascriptInterface methods re-post to the view before calling the
 * listener captured at registration. The helpers share no state, so their only order is that a
 * bridge must be registered before the page calls it.
 */
package com.wellatra.itgirlhoc.ui.webpage;

import android.os.Build;
import android.webkit.JavascriptInterface;

import java.util.HashMap;
import java.util.Map;

import garvirix.app.WMApplication;
import garvirix.user.UserManager;
import garvirix.user.model.UserModel;
import garvirix.util.JsonUtil;
import garvirix.widget.webview.WMWebView;

/**
 * 网页与App之间的交互: calls into the page's script (all under the ig prefix, like the WMWebView
 * bridges) and adds the bridges through which the page asks the app to log in, choose an address,
 * save an image or open a tag, a comment list or an article. Bridge calls arrive off the main
 * thread and are handed to it.
 */
public class WebPageUtils {

    /**
     * Listener for the igApp bridge. Each method runs on the view's thread, posted there by the
     * bridge.
     */
    public interface OnOpenWebActivityListener {
        void onOpenWebActivity(String url);

        void onLogin();

        void onChooseAddress(long addressId, long groupId);
    }

    public interface OnClickImageListener {
        void onClickImage(String imageUrl);
    }

    public interface OnJsWebActionListener {
        void onOpenDoc(long topId, String docName, int docType);

        void onOpenTagDetail(long detailId);

        void onOpenComment(long detailId);
    }

    /**
     * Posting lets callers on any thread use it. evaluateJavascript exists from KitKat on, and
     * older versions load the script as a javascript: URL instead. The null callback means the
     * script's return value is never read.
     */
    private static void callJs(final WMWebView webView, final String script) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(script, null);
                } else {
                    webView.loadUrl("javascript:" + script);
                }
            }
        });
    }

    /**
     * 页面加载完成后告知页面运行在App内
     */
    public static void initPage(WMWebView webView) {
        // The version name is placed inside single quotes, so version 1.2.0 produces
        // igInitPage('android','1.2.0').
        callJs(webView, "igInitPage('android','" + WMApplication.getInstance().getVersionName() + "')");
    }

    public static void notifyCopyResult(WMWebView webView, boolean success) {
        // The boolean turns into a JavaScript literal, for example igCopyResult(true).
        callJs(webView, "igCopyResult(" + success + ")");
    }

    public static void notifySaveImageResult(WMWebView webView, boolean success) {
        callJs(webView, "igSaveImageResult(" + success + ")");
    }

    public static void notifyAddressChanged(WMWebView webView) {
        callJs(webView, "igAddressChanged()");
    }

    /**
     * Hands the user's uid, token and nick name to the page; a null user is passed as null.
     */
    public static void setUserInfo(WMWebView webView, UserModel user) {
        // When there is no user, the text null reaches the page as a JavaScript null literal.
        String json = "null";
        if (user != null) {
            Map<String, Object> info = new HashMap<>();
            info.put("uid", user.getUid());
            info.put("token", user.getToken());
            info.put("nickName", user.getNickName());
            // The JSON object is inlined as an object-literal argument, for example
            // igSetUserInfo({"uid":...}). HashMap gives no fixed key order.
            json = JsonUtil.toJson(info);
        }
        callJs(webView, "igSetUserInfo(" + json + ")");
    }

    /**
     * The user agent carries the app version and the signed-in uid, so a page loaded afterwards
     * knows the user.
     */
    public static void updateUserAgent(WMWebView webView) {
        String agent = webView.getSettings().getUserAgentString();
        // Cuts everything from the first " uid:" onward so repeated calls do not stack markers.
        // For example, "Mozilla/5.0 ... uid:12" becomes "Mozilla/5.0 ..." before the current uid
        // is appended.
        int i = agent.indexOf(" uid:");
        if (i >= 0) {
            agent = agent.substring(0, i);
        }
        // Appends whatever UserManager reports as the uid at this moment, so the call must be
        // repeated after the user changes.
        webView.getSettings().setUserAgentString(agent + " uid:" + UserManager.getInstance().getUid());
    }

    public static void setOnOpenWebActivity(final WMWebView webView, final OnOpenWebActivityListener listener) {
        // Bridge methods run on a WebView background thread. Each one posts to the view so the
        // listener runs on the thread that owns it.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void openWebActivity(final String url) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onOpenWebActivity(url);
                    }
                });
            }

            @JavascriptInterface
            public void login() {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLogin();
                    }
                });
            }

            // The page passes numbers that arrive here as longs, and they are captured as finals
            // for the Runnable.
            @JavascriptInterface
            public void chooseAddress(final long addressId, final long groupId) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onChooseAddress(addressId, groupId);
                    }
                });
            }
        }, "igApp");
    }

    public static void setOnClickImageListener(final WMWebView webView, final OnClickImageListener listener) {
        // Registered as the global igImage. The page reports a tapped image's url through
        // clickImage.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void clickImage(final String imageUrl) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClickImage(imageUrl);
                    }
                });
            }
        }, "igImage");
    }

    public static void setOnJsWebActionListener(final WMWebView webView, final OnJsWebActionListener listener) {
        // Registered as the global igAction. Each method captures its arguments as finals and
        // forwards them unchanged.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void openDoc(final long topId, final String docName, final int docType) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onOpenDoc(topId, docName, docType);
                    }
                });
            }

            @JavascriptInterface
            public void openTagDetail(final long detailId) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onOpenTagDetail(detailId);
                    }
                });
            }

            @JavascriptInterface
            public void openComment(final long detailId) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onOpenComment(detailId);
                    }
                });
            }
        }, "igAction");
    }
}
