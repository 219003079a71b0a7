package com.taobao.hotfix;

/**
 * Stand-in for com.taobao.hotfix.PatchLoadStatusListener (Alibaba/Taobao HotFix SDK): told how
 * loading a patch went.
 */
public interface PatchLoadStatusListener {
    /**
     * @param mode              how the patch was applied
     * @param code              the status code (1 loaded, 12 loaded but the app must restart...)
     * @param info              a description of the status
     * @param handlePatchVersion the version of the patch handled
     */
    void onload(int mode, int code, String info, int handlePatchVersion);
}
