package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for com.tencent.tauth.Tencent (QQ Connect SDK). There is no QQ app here: a share is
 * accepted, kept (lastShareParams, lastShareTarget) for whoever wants to see what the app handed
 * over, and reported to the listener as done, the way QQ reports a completed share ({"ret":0}).
 */
public class Tencent {

    public static final String TARGET_QQ = "qq";
    public static final String TARGET_QZONE = "qzone";

    /** Parameters of the last share, or null. */
    public static Bundle lastShareParams;
    /** TARGET_QQ or TARGET_QZONE for the last share. */
    public static String lastShareTarget;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(TARGET_QQ, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(TARGET_QZONE, params, listener);
    }

    /**
     * Runs the listener before shareToQQ or shareToQzone returns; the QQ SDK reports only after QQ
     * answers, through onActivityResultData.
     */
    private void share(String target, Bundle params, IUiListener listener) {
        lastShareTarget = target;
        lastShareParams = new Bundle(params);
        if (listener != null) {
            JSONObject response = new JSONObject();
            try {
                response.put("ret", 0);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.onComplete(response);
        }
    }

    /**
     * Hands an activity result to the listener of the QQ request it answers. Shares here report at
     * once, so no result is ever pending.
     *
     * @return whether the result answered a QQ request
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        // Always false in this stub; the QQ SDK answers true for the request codes of its own
        // requests.
        return false;
    }
}
