/*
 * Turns incoming push broadcasts into system notifications. onReceive reads the int extra
 * "action", and only action 10001 does any work: handlePayload decodes the "payload" bytes as JSON
 * into a PayloadModel (title, body, url). It builds a notification from that model, posts it under
 * a fresh id and reports the push to EventTracker with the url and the "taskid" extra. Tapping the
 * notification fires a PendingIntent from createContentIntent that opens the url with ACTION_VIEW.
 */
package com.wellatra.itgirlhoc.otherlib.getui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.otherlib.getui.model.PayloadModel;

import garvirix.statistics.EventTracker;
import garvirix.util.JsonUtil;

/**
 * 接收个推消息，将透传消息以通知展示
 */
public class IGPushReceiver extends BroadcastReceiver {

    /**
     * Next notification id. It is incremented after each post, so later notifications from this
     * instance get new ids and do not replace earlier ones.
     */
    private int notificationId = 1;

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        // Any action code other than the two handled cases falls through and does nothing.
        switch (bundle.getInt("action")) {
            case 10001://处理透传消息
                handlePayload(context, bundle);
                break;
            case 10002://处理CID
                bundle.getString("clientid");
                break;
            default:
                break;
        }
    }

    private void handlePayload(Context context, Bundle bundle) {
        byte[] payload = bundle.getByteArray("payload");
        if (payload != null) {
            // The bytes are decoded with the platform default charset before the JSON is parsed.
            String data = new String(payload);
            try {
                PayloadModel module = JsonUtil.fromJson(data, PayloadModel.class);

                // If parsing yields null, nothing is posted and nothing is tracked.
                if (module != null) {
                    //设置通知
                    Notification notification  =new Notification.Builder(
                            context)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                    R.drawable.share_thumb))//设置大Icon
                            .setSmallIcon(R.drawable.push) //设置小Icon
                            .setContentTitle(module.title)
                            .setContentText(module.body)
                            .setDefaults(-1) //使用默认的声音、震动和灯光
                            .setAutoCancel(true) //点击后消失
                            .setContentIntent(createContentIntent(context, module.url))//跳转链接
                            .build();
                    //发送Notification
                    NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    mNotificationManager.notify(notificationId++, notification);
                    //推送统计
                    EventTracker.trackPush(module.url, bundle.get("taskid"));
                }
            } catch (Exception e) {
                // A failure while parsing, building or posting is only printed, so the broadcast
                // ends with no notification and no tracking call.
                e.printStackTrace();
            }
        }
    }

    /**
     * Request code and flags are both 0 on every call. Intents with different url data still
     * compare unequal, so each notification keeps its own target.
     */
    public PendingIntent createContentIntent(Context context, String url) {
        //跳转到浏览器
        return PendingIntent.getActivity(context, 0, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), 0);
    }

}
