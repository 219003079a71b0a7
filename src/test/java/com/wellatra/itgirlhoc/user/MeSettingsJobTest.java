/*
 * Runs the app under Robolectric against the test server from AppRunner.server() and checks the me
 * tab and settings end to end: it taps real views, then reads both the screens and the server's
 * store. The first test is one long scenario whose steps depend on their order. Login comes before
 * the collects, the collects before the delete, and logout before the debug host switch, which
 * finishes the activity and is followed by a relaunch. The second test checks the recommended tags
 * in the collect header. The private helpers answer permission prompts, log in by phone, collect
 * an article, look up collects in the store and find list rows by text. Every wait is an
 * AppRunner.idleUntil with a time limit, never a fixed sleep.
 */
package com.wellatra.itgirlhoc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wellatra.itgirlhoc.AppRunner;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FragmentTestSubBinding;
import com.wellatra.itgirlhoc.databinding.FragmentWebBinding;
import com.wellatra.itgirlhoc.databinding.ItemMyCollectHeaderAttentionBinding;
import com.wellatra.itgirlhoc.databinding.ViewMyCollectHeaderBinding;
import com.wellatra.itgirlhoc.ui.UiNavigator;
import com.wellatra.itgirlhoc.ui.account.control.LoginHelper;
import com.wellatra.itgirlhoc.ui.article.ArticleFragment;
import com.wellatra.itgirlhoc.ui.discuss.TestSubFragment;
import com.wellatra.itgirlhoc.ui.main.MainActivity;
import com.wellatra.itgirlhoc.ui.main.MainFragment;
import com.wellatra.itgirlhoc.ui.my.MyFragment;
import com.wellatra.itgirlhoc.ui.setting.AboutUsFragment;
import com.wellatra.itgirlhoc.ui.setting.DebugFragment;
import com.wellatra.itgirlhoc.ui.setting.ModifyNameFragment;
import com.wellatra.itgirlhoc.ui.setting.SettingFragment;
import com.wellatra.itgirlhoc.ui.setting.SuggestionFragment;
import com.wellatra.itgirlhoc.ui.setting.WebFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import garvirix.app.EnvironmentManager;
import garvirix.app.WMApplication;
import garvirix.pop.PopupHelper;
import garvirix.user.UserManager;
import standin.server.StandInServer;

/**
 * The me tab and the settings from the app's start: the collect header's rows in each
 * state, the collects made in the article screen listed and one deleted, the avatar and nickname
 * changed, feedback refused and sent, log out, the in-app web page, and the debug screen's test
 * page and host switch; following a recommended tag.
 */
@RunWith(RobolectricTestRunner.class)
public class MeSettingsJobTest {

    /**
     * JUnit runs this after each test, including a failed one, so the app from AppRunner.start()
     * is ended before the next test starts its own.
     */
    @After
    public void end() {
        AppRunner.end();
    }

    /**
     * Used for the phone login and again as the valid feedback contact. The server's verify code
     * is looked up in the store by this number.
     */
    private static final String PHONE = "13900139000";

    @Test
    public void meTabAndSettings() throws Exception {
        MainActivity main = AppRunner.start();
        // the me tab while the server can't be reached: the collect header offers 去逛逛, which
        // opens the feedback page
        int port = URI.create(EnvironmentManager.getInstance().getEnvironment().hostUrl).getPort();
        // With the host's port down, the me tab's requests fail, so the header shows its
        // empty-state button instead of the count row. The port is turned back up once the
        // feedback page is closed, because the phone login that follows needs the server.
        AppRunner.server().setPortUp(port, false);
        MyFragment my = UserTestSupport.openMeTab(main);
        final RecyclerView list = (RecyclerView) my.getView().findViewById(R.id.recyclerView);
        AppRunner.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000); // the loading dialog
        // The header is the first child of the item at adapter position 0, and its binding is read
        // from that child. If position 0 had not been laid out yet,
        // findViewHolderForAdapterPosition would give null and this line would throw.
        final ViewMyCollectHeaderBinding header = DataBindingUtil.getBinding(((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0));
        assertEquals(View.GONE, header.collectCountLayout.getVisibility());
        assertTrue(header.btnNoCollectSuggest.isShown());
        AppRunner.click(header.btnNoCollectSuggest);
        // waitTop returns the fragment once it is on top. pop closes the feedback page so that
        // MainFragment is on top again.
        AppRunner.waitTop(main, SuggestionFragment.class).pop();
        AppRunner.waitTop(main, MainFragment.class);
        AppRunner.server().setPortUp(port, true);

        // logged in without collects: the 我的收藏 row says so and the empty row is gone
        phoneLogin(main);
        String uid = UserManager.getInstance().getUserModel().getUid();
        AppRunner.idleUntil(header.collectCountLayout::isShown, 5000);
        // Asserts the exact list in order: the row's title first, then its no-collects line, and
        // nothing else.
        assertEquals(Arrays.asList("我的收藏", "还没有收藏文章"), AppRunner.shownTexts(header.collectCountLayout));
        assertEquals(View.GONE, header.collectEmptyLayout.getVisibility());

        // collect two articles in the article screen; the me tab lists them, without the 我的收藏 row
        collect(main, "2001");
        collect(main, "2002");
        // rowShowing scrolls through the whole list, so both titles are found even when they sit
        // below the visible rows.
        AppRunner.idleUntil(() -> rowShowing(list, "复古风回潮") != null && rowShowing(list, "春日街拍指南") != null, 5000);
        assertEquals(View.GONE, header.collectCountLayout.getVisibility());

        // long-press deletes a collect on the server
        rowShowing(list, "春日街拍指南").performLongClick();
        AppRunner.click(PopupHelper.popupWindow.getContentView().findViewById(R.id.btn2));
        AppRunner.idleUntil(() -> rowShowing(list, "春日街拍指南") == null, 5000);
        assertNotNull(rowShowing(list, "复古风回潮"));
        // The deleted title belongs to doc 2001, so only 2002 stays collected for this uid.
        assertFalse(collected(uid, 2001));
        assertTrue(collected(uid, 2002));

        // settings: avatar from the gallery, cropped, uploaded, then set as the user's head
        AppRunner.click(my.getView().findViewById(R.id.ibSetting));
        SettingFragment setting = AppRunner.waitTop(main, SettingFragment.class);
        // without the permissions the screen asks for each in turn; a refusal leaves the app open
        AppRunner.click(setting.getView().findViewById(R.id.rlPortrait));
        // A refused storage prompt must not finish the activity. The portrait is then tapped
        // again, and both prompts are answered in order, storage before camera.
        answerPermission(main, Manifest.permission.READ_EXTERNAL_STORAGE, false);
        assertFalse(main.isFinishing());
        AppRunner.click(setting.getView().findViewById(R.id.rlPortrait));
        answerPermission(main, Manifest.permission.READ_EXTERNAL_STORAGE, true);
        answerPermission(main, Manifest.permission.CAMERA, true);
        // The photo sources are a list in the PopupHelper window. Position 1 is the entry that
        // starts the gallery pick, as the ACTION_PICK check below shows.
        final RecyclerView sources = (RecyclerView) PopupHelper.popupWindow.getContentView().findViewById(R.id.recyclerView);
        AppRunner.idleUntil(() -> sources.findViewHolderForAdapterPosition(1) != null, 3000);
        AppRunner.click(sources.findViewHolderForAdapterPosition(1).itemView);
        // The picture is written before the pick result is delivered, because the app reads it
        // through the Uri in that result.
        File picture = new File(main.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The picked file's bytes are kept so that the end of this step can show the app never
        // wrote over the original.
        byte[] picked = Files.readAllBytes(picture.toPath());
        // Receiving the pick result makes the app start the crop next, which is why the next
        // started activity is the crop.
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // the crop app writes its square where the app asks, not over the picked picture
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertFalse(cropped.equals(picture));
        // The test acts as the crop app: it writes a 16 by 16 PNG to the path the app passed in
        // EXTRA_OUTPUT. It then reports success with no result data.
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
        // The toast is the signal that both the upload and the user's head update have finished.
        AppRunner.idleUntil(() -> "头像修改成功".equals(AppRunner.latestToast()), 5000);
        JsonObject head = AppRunner.server().store.find("users", "uid", uid).getAsJsonObject("headMedia");
        assertEquals(head.get("mediaId").getAsLong(), UserManager.getInstance().getUserModel().getHeadMedia().getMediaId());
        // Fetches the head's url and compares it byte for byte with the cropped file. This proves
        // the 16 by 16 square was uploaded, not the 32 by 32 picked picture.
        try (InputStream served = new URL(head.get("url").getAsString()).openStream()) {
            assertTrue(Arrays.equals(Files.readAllBytes(cropped.toPath()), served.readAllBytes()));
        }
        assertTrue(Arrays.equals(picked, Files.readAllBytes(picture.toPath())));

        // nickname: the new name is the server's and shows in the header
        AppRunner.click(setting.getView().findViewById(R.id.rlNickName));
        ModifyNameFragment modify = AppRunner.waitTop(main, ModifyNameFragment.class);
        ((EditText) modify.getView().findViewById(R.id.etName)).setText("穿搭小雅");
        AppRunner.click(modify.getView().findViewById(R.id.btnSubmit));
        AppRunner.waitTop(main, SettingFragment.class);
        // Back on the settings screen, the new name is checked in three places: the setting row,
        // the server's user record and the me tab's toolbar.
        assertEquals("穿搭小雅", ((TextView) setting.getView().findViewById(R.id.tvNickName)).getText().toString());
        assertEquals("穿搭小雅", AppRunner.server().store.find("users", "uid", uid).get("nickName").getAsString());
        assertTrue(AppRunner.texts(my.getView().findViewById(R.id.myToolbarLoginView)).contains("穿搭小雅"));

        // feedback: empty text and a bad phone refused by the form, a good one reaches the server
        AppRunner.click(setting.getView().findViewById(R.id.rlSuggestion));
        SuggestionFragment suggestion = AppRunner.waitTop(main, SuggestionFragment.class);
        View submit = suggestion.getView().findViewById(R.id.btnSubmit);
        // The first submit is made with empty text. Neither this refusal nor the bad-phone refusal
        // sends a request, which the received check below confirms.
        AppRunner.click(submit);
        assertEquals(main.getString(R.string.suggest_no_edit), AppRunner.latestToast());
        ((EditText) suggestion.getView().findViewById(R.id.etSuggest)).setText("希望多些街拍");
        ((EditText) suggestion.getView().findViewById(R.id.etPhone)).setText("1390013");
        // A seven-digit number fails the form's phone check, so the text alone does not get the
        // feedback through.
        AppRunner.click(submit);
        assertEquals(main.getString(R.string.error_phone_num), AppRunner.latestToast());
        assertTrue(AppRunner.server().received("app/feedback").isEmpty());
        ((EditText) suggestion.getView().findViewById(R.id.etPhone)).setText(PHONE);
        AppRunner.click(submit);
        AppRunner.waitTop(main, SettingFragment.class);
        assertEquals(main.getString(R.string.suggestion_thank), AppRunner.latestToast());
        // get(0) takes the first feedback record as this one. The earlier visit to the feedback
        // page closed without submitting anything.
        JsonObject feedback = AppRunner.server().store.list("feedback").get(0).getAsJsonObject();
        assertEquals("希望多些街拍", feedback.get("content").getAsString());
        assertEquals(PHONE, feedback.get("contact").getAsString());

        // log out: an anonymous login again, the header offers login
        AppRunner.click(setting.getView().findViewById(R.id.btnLogout));
        // Logout asks for confirmation in a dialog, and tapping its button starts the logout.
        UserTestSupport.clickInLatestDialog("确定");
        // After logout the user is not logged in but still has a uid, which is what the anonymous
        // login leaves behind. The short idle lets the settings screen update before its user info
        // row is checked.
        AppRunner.idleUntil(() -> !UserManager.getInstance().isLoggedIn() && UserManager.getInstance().hasUid(), 5000);
        AppRunner.idle(100);
        assertEquals(View.GONE, setting.getView().findViewById(R.id.llUserInfo).getVisibility());
        assertTrue(AppRunner.texts(my.getView().findViewById(R.id.myToolbarLoginView)).contains("快速登录"));

        // debug: three taps on the about logo, then "support us"; qa's host is chosen
        AppRunner.click(setting.getView().findViewById(R.id.rlAboutUs));
        AboutUsFragment about = AppRunner.waitTop(main, AboutUsFragment.class);
        // (the disclaimer opens in the in-app web page, which closes back to about)
        AppRunner.click(about.getView().findViewById(R.id.rlNoResponsibility));
        WebFragment web = AppRunner.waitTop(main, WebFragment.class);
        FragmentWebBinding webBinding = DataBindingUtil.getBinding(web.getView());
        assertEquals("免责声明", webBinding.textTopTitle.getText().toString());
        // The page is loaded in the first child of the binding's webview container, so the last
        // loaded url is read from that child's shadow.
        assertEquals("http://m.app.example/disclaimer", shadowOf((WebView) webBinding.webview.getChildAt(0)).getLastLoadedUrl());
        AppRunner.click(webBinding.btnBack);
        AppRunner.waitTop(main, AboutUsFragment.class);
        // The three logo taps must come before the support-us tap. After that tap, the test
        // expects the debug screen on top.
        for (int i = 0; i < 3; i++) {
            AppRunner.click(about.getView().findViewById(R.id.ivLogo));
        }
        AppRunner.click(about.getView().findViewById(R.id.rlSupportUs));
        DebugFragment debug = AppRunner.waitTop(main, DebugFragment.class);
        // (测试子页面 opens its web page and closes back to the debug screen)
        AppRunner.click(debug.getView().findViewById(R.id.btnTestSubFragment));
        TestSubFragment sub = AppRunner.waitTop(main, TestSubFragment.class);
        FragmentTestSubBinding subBinding = DataBindingUtil.getBinding(sub.getView());
        // The sub page's web view is likewise the first child of innerWebView.
        assertEquals("http://storage.example/system/158b8555404efc2847d46675287a0eeb.html", shadowOf((WebView) subBinding.innerWebView.getChildAt(0)).getLastLoadedUrl());
        sub.pop();
        AppRunner.waitTop(main, DebugFragment.class);
        // btnPLEnviroment picks the qa host, which tvToEnviroment shows before anything is
        // applied. Submitting then saves it and finishes the activity.
        AppRunner.click(debug.getView().findViewById(R.id.btnPLEnviroment));
        assertEquals("http://127.0.0.1:18091/", ((TextView) debug.getView().findViewById(R.id.tvToEnviroment)).getText().toString());
        AppRunner.click(debug.getView().findViewById(R.id.btnSubmit));
        // The activity finishes, and the environment already holds the new host before any
        // relaunch.
        assertTrue(main.isFinishing());
        assertEquals("http://127.0.0.1:18091/", EnvironmentManager.getInstance().getEnvironment().hostUrl);

        // the app opened again talks to the qa host (the gallery and crop intents started before
        // are left behind first)
        while (shadowOf(WMApplication.getInstance()).getNextStartedActivity() != null) {
            // drop it
        }
        // launch(true) and openMain start the app again. Every login request must then have come
        // in on port 18091, and the emptiness check below makes sure the loop looked at least at
        // one request.
        AppRunner.launch(true);
        AppRunner.openMain();
        for (StandInServer.Request request : AppRunner.server().received("user/login")) {
            assertEquals(18091, request.port);
        }
        assertFalse(AppRunner.server().received("user/login").isEmpty());
    }

    @Test
    public void followingARecommendedTagPutsAnotherInItsPlace() {
        MainActivity main = AppRunner.start();
        MyFragment my = UserTestSupport.openMeTab(main);
        RecyclerView list = (RecyclerView) my.getView().findViewById(R.id.recyclerView);
        // Two waits guard against view holders that are not laid out yet: first the header row,
        // then the tag list inside it.
        AppRunner.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 5000);
        ViewGroup header = (ViewGroup) list.findViewHolderForAdapterPosition(0).itemView;
        final RecyclerView tags = ((ViewMyCollectHeaderBinding) DataBindingUtil.getBinding(header.getChildAt(0))).recyclerView;
        AppRunner.idleUntil(() -> tags.findViewHolderForAdapterPosition(0) != null, 5000);
        View first = tags.findViewHolderForAdapterPosition(0).itemView;
        // The first recommended tag is expected to be 街拍, the tag the follow below must record as
        // tagId 1001.
        assertTrue(AppRunner.texts(first).contains("街拍"));

        // "follow" on it: the server follows it for the user, and a tag not shown takes its place
        AppRunner.click(((ItemMyCollectHeaderAttentionBinding) DataBindingUtil.getBinding(first)).ivRecommend);
        AppRunner.idleUntil(() -> tags.findViewHolderForAdapterPosition(0) != null
                && AppRunner.texts(tags.findViewHolderForAdapterPosition(0).itemView).contains("ELLE"), 5000);
        // The first record in follows is taken as this follow. Its uid must be the current user's,
        // here the anonymous one, since this test never logs in.
        JsonObject follow = AppRunner.server().store.list("follows").get(0).getAsJsonObject();
        assertEquals(UserManager.getInstance().getUserModel().getUid(), follow.get("uid").getAsString());
        assertEquals(1001, follow.get("tagId").getAsLong());
    }

    /** Confirms the screen's reason for the permission, then answers the request it makes. */
    private static void answerPermission(MainActivity main, String permission, boolean granted) {
        // The screen first explains the permission in a dialog. Confirming it makes the activity
        // request the permission, and the shadow records that request.
        UserTestSupport.clickInLatestDialog("确定");
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Only the first requested permission is checked, so each call answers a prompt for
        // exactly one permission.
        assertEquals(permission, asked.requestedPermissions[0]);
        // Granting on the application's shadow makes later permission checks pass. On a refusal
        // nothing is granted, so the app still sees the permission as missing.
        if (granted) {
            shadowOf(WMApplication.getInstance()).grantPermissions(permission);
        }
        // the system's answer, as the permission screen hands it back
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // dispatchRequestPermissionsResult is called by reflection with the names and results
        // packed in an Intent. The activity's onRequestPermissionsResult path then gets the answer
        // with the request code it used, as it would from the system. The idle lets the app act on
        // it before the caller goes on.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, asked.requestCode), ReflectionHelpers.ClassParameter.from(Intent.class, answer));
        AppRunner.idle(100);
    }

    /** Logs in by phone through the app's own LoginHelper, with the code the server issued. */
    private static void phoneLogin(MainActivity main) {
        // getAuthCode asks the server for a code. The wait below ends once the store holds a
        // verifyCodes record for the phone, and that code is then passed to queryPhoneLogin.
        LoginHelper helper = new LoginHelper(main);
        helper.getAuthCode(PHONE);
        AppRunner.idleUntil(() -> AppRunner.server().store.find("verifyCodes", "phoneNo", PHONE) != null, 5000);
        helper.queryPhoneLogin(PHONE, AppRunner.server().store.find("verifyCodes", "phoneNo", PHONE).get("code").getAsString());
        // The login counts as done only when the main screen is on top and the me header shows the
        // name.
        UserTestSupport.waitMeHeader(main, "用户9000");
    }

    private static void collect(MainActivity main, String docId) {
        UiNavigator.openArticle(docId, false, -100);
        ArticleFragment article = AppRunner.waitTop(main, ArticleFragment.class);
        final View llCollect = article.getView().findViewById(R.id.llCollect);
        // The collect button gets its click listener only once the article has loaded, so a click
        // before that would find no listener.
        AppRunner.idleUntil(llCollect::hasOnClickListeners, 5000);
        AppRunner.click(llCollect);
        final String uid = UserManager.getInstance().getUserModel().getUid();
        // Waits on the store, not the screen, so the collect is known to be on the server before
        // the article is popped.
        AppRunner.idleUntil(() -> collected(uid, Long.parseLong(docId)), 5000);
        article.pop();
        AppRunner.waitTop(main, MainFragment.class);
    }

    /**
     * A match needs both the uid and the docId, so another user's collect of the same doc does not
     * count. An empty collects list gives false.
     */
    private static boolean collected(String uid, long docId) {
        for (JsonElement e : AppRunner.server().store.list("collects")) {
            JsonObject c = e.getAsJsonObject();
            if (uid.equals(c.get("uid").getAsString()) && c.get("docId").getAsLong() == docId) {
                return true;
            }
        }
        return false;
    }

    /** The row of the list whose texts include the title (scrolled into view), or null. */
    private static View rowShowing(RecyclerView list, String title) {
        // Each position is scrolled to and idled for 20 ms so that its view holder exists, since
        // findViewHolderForAdapterPosition gives null for rows not laid out. The list stays
        // scrolled to the last position visited, and the first matching row is returned.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppRunner.idle(20);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && AppRunner.texts(holder.itemView).contains(title)) {
                return holder.itemView;
            }
        }
        return null;
    }
}
