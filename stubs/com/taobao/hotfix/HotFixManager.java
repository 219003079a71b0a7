package com.taobao.hotfix;

import android.content.Context;

/**
 * Stand-in for com.taobao.hotfix.HotFixManager (Alibaba/Taobao HotFix SDK). There is no patch
 * server here and no patch is ever loaded: initialize keeps the settings and does nothing else, so
 * the listener is never called.
 */
public class HotFixManager {

    private static HotFixManager instance;

    private Context context;
    private String appVersion;
    private String appId;
    private String aesKey;
    private boolean supportHotpatch;
    private boolean enableDebug;
    private PatchLoadStatusListener listener;
    private boolean initialized;

    private HotFixManager() {
    }

    public static synchronized HotFixManager getInstance() {
        if (instance == null) {
            instance = new HotFixManager();
        }
        return instance;
    }

    public HotFixManager setContext(Context context) {
        this.context = context;
        return this;
    }

    public HotFixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public HotFixManager setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public HotFixManager setAesKey(String aesKey) {
        this.aesKey = aesKey;
        return this;
    }

    public HotFixManager setSupportHotpatch(boolean supportHotpatch) {
        this.supportHotpatch = supportHotpatch;
        return this;
    }

    public HotFixManager setEnableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
        return this;
    }

    public HotFixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the patch service; here there is none, so nothing is loaded or reported. */
    public void initialize() {
        initialized = true;
    }
}
