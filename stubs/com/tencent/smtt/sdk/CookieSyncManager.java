package com.tencent.smtt.sdk;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * Stand-in for com.tencent.smtt.sdk.CookieSyncManager (Tencent X5 browser SDK): sync() writes the
 * system WebView's cookies to storage.
 */
public class CookieSyncManager {

    private static CookieSyncManager instance;

    private CookieSyncManager() {
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }

    public static synchronized CookieSyncManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CookieSyncManager::createInstance() needs to be called before CookieSyncManager::getInstance()");
        }
        return instance;
    }

    /**
     * X5 syncs its loaded kernel's cookies; this stub only flushes the system cookie store.
     */
    public void sync() {
        CookieManager.getInstance().flush();
    }
}
