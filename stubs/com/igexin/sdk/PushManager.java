/*
 * Keeps one PushManager per process, whose client id is a random 32-hex-digit id made on the first
 * initialize and held only in memory, so each new process broadcasts a different id, unlike the
 * Getui SDK, where the push service assigns the client id.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Stand-in for com.igexin.sdk.PushManager (Getui push SDK). There is no push service here:
 * initialize gives the device a client id and, as the SDK does once it is registered, broadcasts
 * it to the app's receiver (action "com.igexin.sdk.action." + the PUSH_APPID meta-data, extras
 * action = PushConsts.GET_CLIENTID and clientid). No message ever arrives by itself: deliver hands
 * the receiver a pass-through message in the same broadcast the SDK sends for one.
 */
public class PushManager {

    private static final String ACTION_PREFIX = "com.igexin.sdk.action.";
    private static PushManager instance;

    private String clientId;
    private int taskCount;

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

    /**
     * Sends a pass-through message the way the SDK does when one arrives: extras action =
     * PushConsts.GET_MSG_DATA, payload (the message's bytes, UTF-8), appid, taskid and messageid.
     */
    public void deliver(Context context, String payload) {
        String appId = readAppId(context);
        int task = ++taskCount;
        Intent intent = new Intent(ACTION_PREFIX + appId);
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", PushConsts.GET_MSG_DATA);
        intent.putExtra("appid", appId);
        intent.putExtra("taskid", "standin-task-" + task);
        intent.putExtra("messageid", "standin-msg-" + task);
        intent.putExtra("payload", payload.getBytes(Charset.forName("UTF-8")));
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
