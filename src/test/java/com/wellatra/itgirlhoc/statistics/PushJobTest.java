/*
 * Drives one push end to end: a JSON payload handed to PushManager.deliver must leave exactly one
 * posted notification with the payload's title and body. Its content intent must be a VIEW intent
 * for the payload's url that resolves to MainActivity, and delivering that intent opens
 * ArticleFragment and requests article/detail for the aId. The report is then read through
 * StatisticsJobTest.events, which queries the wm.js requests on the same AppRunner server, so the
 * two classes share that helper.
 */
package com.wellatra.itgirlhoc.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.igexin.sdk.PushManager;
import com.wellatra.itgirlhoc.AppRunner;
import com.wellatra.itgirlhoc.ui.article.ArticleFragment;
import com.wellatra.itgirlhoc.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotification;

import java.util.List;
import java.util.Map;

import garvirix.app.WMApplication;

/**
 * A Getui pass-through message reaching IGPushReceiver as the SDK's broadcast: it becomes a
 * notification whose tap opens its itgirl: link in MainActivity, and the push is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    @After
    public void end() {
        // Tears down what AppRunner.start set up, so recorded requests and posted notifications do
        // not carry into the next test.
        AppRunner.end();
    }

    @Test
    public void payloadBecomesNotificationThatOpensItsLink() throws Exception {
        MainActivity main = AppRunner.start();
        WMApplication app = WMApplication.getInstance();
        String url = "itgirl://app/articalDetail?aId=2001";
        PushManager.getInstance().deliver(app, "{\"title\":\"新品速递\",\"body\":\"今天的穿搭\",\"url\":\"" + url + "\"}");
        // Runs queued work for 100 ms so whatever the delivery posted to the looper has run before
        // the notification manager is read.
        AppRunner.idle(100);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        ShadowNotification notification = shadowOf(posted.get(0));
        assertEquals("新品速递", notification.getContentTitle().toString());
        assertEquals("今天的穿搭", notification.getContentText().toString());

        // the tap: the link goes to MainActivity (singleTask, so as a new intent), which opens the article
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals(url, tap.getDataString());
        // Resolving through the package manager checks that the action and itgirl url match an
        // intent filter, not only that the intent names a component.
        ResolveInfo target = app.getPackageManager().resolveActivity(tap, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
        // The tap is handed to the running activity as a new intent, so aId 2001 from the link
        // must come out as the docId param of article/detail.
        AppRunner.mainController().newIntent(tap);
        AppRunner.idleUntil(() -> AppRunner.topFragment(main) instanceof ArticleFragment
                && !AppRunner.server().received("article/detail").isEmpty(), 5000);
        assertEquals("2001", AppRunner.server().received("article/detail").get(0).param("docId"));

        // the push is reported with its link and task id
        AppRunner.idleUntil(() -> !StatisticsJobTest.events("push", "push").isEmpty(), 5000);
        // The first push/push event is this delivery's; its schema must be the url from the
        // payload.
        Map<String, String> push = StatisticsJobTest.events("push", "push").get(0);
        assertEquals(url, push.get("schema"));
        assertTrue(push.get("taskid").startsWith("standin-task-"));
    }
}
