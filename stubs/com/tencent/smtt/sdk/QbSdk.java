package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Stand-in for com.tencent.smtt.sdk.QbSdk (Tencent X5 browser SDK). No X5 core is ever loaded:
 * this stand-in's WebView hands everything on to the system android.webkit.WebView.
 */
public class QbSdk {

    /**
     * Told when the (never loaded) X5 core would be ready; onViewInitFinished(false) says the
     * system WebView is used.
     */
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            // Both callbacks run at once here; the SDK calls back after loading.
            callback.onViewInitFinished(false);
        }
    }
}
