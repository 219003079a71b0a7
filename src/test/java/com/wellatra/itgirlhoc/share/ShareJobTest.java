package com.wellatra.itgirlhoc.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.squareup.otto.Subscribe;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.wellatra.itgirlhoc.AppRunner;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.UiNavigator;
import com.wellatra.itgirlhoc.ui.article.ArticleFragment;
import com.wellatra.itgirlhoc.ui.main.MainActivity;
import com.wellatra.itgirlhoc.ui.share.ShareMenu;
import com.wellatra.itgirlhoc.ui.share.WBShareActivity;
import com.wellatra.itgirlhoc.ui.share.event.SinaShareEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import garvirix.app.WMApplication;

/**
 * The share job from the app's start: an article as a link to WeChat and Weibo, a discussion as
 * a picture composed by ShareDiscussLayout.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareJobTest {

    private final List<SinaShareEvent> sinaResults = new ArrayList<>();

    @Subscribe
    public void onSina(SinaShareEvent event) {
        sinaResults.add(event);
    }

    /** The app's activities end; the SDK stand-ins' settings and records are static: leave them as found. */
    @After
    public void resetSdks() {
        AppRunner.end();
        WXAPIFactory.wxAppInstalled = false;
        WXAPIFactory.lastRequest = null;
        WeiboShareSDK.weiboAppInstalled = false;
        WeiboShareSDK.lastRequest = null;
    }

    @Test
    public void shareLinkAndPicture() {
        WXAPIFactory.wxAppInstalled = true;
        WeiboShareSDK.weiboAppInstalled = true;
        MainActivity main = AppRunner.start();

        // an article to a WeChat chat: a web page with the article's title and link; QQ is not
        // installed, so its button is hidden
        ShareMenu menu = openShareMenu(main, "2001");
        assertEquals(View.GONE, menu.getView().findViewById(R.id.llQQzone).getVisibility());
        AppRunner.click(menu.getView().findViewById(R.id.llWechat));
        AppRunner.idleUntil(() -> WXAPIFactory.lastRequest != null, 8000);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("春日街拍指南", req.message.title);
        assertEquals("http://127.0.0.1:18090/article/page/2001.html", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("2001", AppRunner.server().received("article/articleShare").get(0).param("docId"));

        // the same article to Weibo goes through WBShareActivity, which hands the SDK the link
        // and reports Weibo's answer
        WMApplication.bus.register(this);
        AppRunner.click(menu.getView().findViewById(R.id.llSina));
        Intent started = shadowOf(WMApplication.getInstance()).getNextStartedActivity();
        assertEquals(WBShareActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<WBShareActivity> weibo = Robolectric.buildActivity(WBShareActivity.class, started).setup();
        AppRunner.idleUntil(() -> WeiboShareSDK.lastRequest != null, 8000);
        WebpageObject page = (WebpageObject) ((SendMessageToWeiboRequest) WeiboShareSDK.lastRequest).message.mediaObject;
        assertEquals("春日街拍指南", page.title);
        assertEquals("http://127.0.0.1:18090/article/page/2001.html", page.actionUrl);
        weibo.newIntent(shadowOf(weibo.get()).getNextStartedActivity());
        assertEquals(1, sinaResults.size());
        assertEquals(0, sinaResults.get(0).code);
        assertTrue(weibo.get().isFinishing());

        // a discussion to WeChat Moments: the picture ShareDiscussLayout composed (720 wide, the
        // cover, here made 600x600, at 720 plus 168 for the title and QR code)
        menu.dismiss();
        AppRunner.idle(50);
        WXAPIFactory.lastRequest = null;
        AppRunner.server().store.find("articles", "docId", "2009").getAsJsonObject("docCoverImage").addProperty("height", 600);
        menu = openShareMenu(main, "2009");
        AppRunner.click(menu.getView().findViewById(R.id.llMoment));
        AppRunner.idleUntil(() -> WXAPIFactory.lastRequest != null, 8000);
        req = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        byte[] png = ((WXImageObject) req.message.mediaObject).imageData;
        Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(720, picture.getWidth());
        assertEquals(168 + 720, picture.getHeight());
        // the cover fills those 720 down to the picture's foot: no blank strip below it
        assertNotEquals(Color.WHITE, picture.getPixel(0, picture.getHeight() - 1));
    }

    @Test
    public void weiboWithoutItsAppSharesThroughTheWebAndReportsItsAnswer() {
        MainActivity main = AppRunner.start();
        ShareMenu menu = openShareMenu(main, "2001");
        WMApplication.bus.register(this);
        AppRunner.click(menu.getView().findViewById(R.id.llSina));
        Intent started = shadowOf(WMApplication.getInstance()).getNextStartedActivity();
        ActivityController<WBShareActivity> weibo = Robolectric.buildActivity(WBShareActivity.class, started).setup();
        AppRunner.idleUntil(() -> WeiboShareSDK.lastRequest != null, 8000);
        // the page waits for the web share's answer instead of reporting a failure first
        assertTrue(sinaResults.isEmpty());
        weibo.newIntent(shadowOf(weibo.get()).getNextStartedActivity());
        assertEquals(1, sinaResults.size());
        assertEquals(0, sinaResults.get(0).code);
    }

    /** Opens the article and taps its share button; returns the share menu once it shows. */
    private static ShareMenu openShareMenu(final MainActivity main, final String docId) {
        UiNavigator.openArticle(docId, false, 1);
        AppRunner.idleUntil(() -> AppRunner.topFragment(main) instanceof ArticleFragment
                && docId.equals(AppRunner.topFragment(main).getArguments().getString("docId"))
                && AppRunner.topFragment(main).getView() != null, 5000);
        final Fragment article = AppRunner.topFragment(main);
        AppRunner.click(article.getView().findViewById(R.id.ivShare));
        AppRunner.idleUntil(() -> {
            Fragment menu = main.getSupportFragmentManager().findFragmentByTag("share");
            return menu != null && menu.getView() != null;
        }, 5000);
        return (ShareMenu) main.getSupportFragmentManager().findFragmentByTag("share");
    }
}
