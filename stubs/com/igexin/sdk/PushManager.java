package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.UUID;

/**
 * Stand-in for com.igexin.sdk.PushManager (Getui push SDK). There is no push service here:
 * initialize gives the device a client id and, as the SDK does once it is registered, broadcasts
 * it to the app's receiver (action "com.igexin.sdk.action." + the PUSH_APPID meta-data, extras
 * action = PushConsts.GET_CLIENTID and clientid). No message ever arrives by itself.
 */
public class PushManager {

    private static final String ACTION_PREFIX = "com.igexin.sdk.action.";
    private static PushManager instance;

    private String clientId;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        Intent intent = new Intent(ACTION_PREFIX + readAppId(context));
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", PushConsts.GET_CLIENTID);
        intent.putExtra("clientid", clientId);
        context.sendBroadcast(intent);
    }

    private static String readAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object appId = metaData != null ? metaData.get("PUSH_APPID") : null;
            return appId != null ? appId.toString() : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
