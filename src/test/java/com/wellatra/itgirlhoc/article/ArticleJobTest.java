package com.wellatra.itgirlhoc.article;

import static com.wellatra.itgirlhoc.AppRunner.findText;
import static com.wellatra.itgirlhoc.AppRunner.latestToast;
import static com.wellatra.itgirlhoc.AppRunner.texts;
import static com.wellatra.itgirlhoc.AppRunner.waitTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wellatra.itgirlhoc.AppRunner;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.UiNavigator;
import com.wellatra.itgirlhoc.ui.article.ArticleFragment;
import com.wellatra.itgirlhoc.ui.comment.fragment.CommentListFragment;
import com.wellatra.itgirlhoc.ui.main.MainActivity;
import com.wellatra.itgirlhoc.ui.setting.ToReportFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import garvirix.net.ApiClient;
import garvirix.net.HttpResult;
import garvirix.pop.PopupHelper;
import garvirix.user.UserManager;
import garvirix.user.model.UserModel;
import garvirix.util.JsonUtil;
import garvirix.widget.webview.WMWebView;
import standin.server.StandInServer;

/**
 * The article job from the app's start: an article with its page, recommendations and top
 * comments; collect by an anonymous user; a logged-in user's comment, like, delete and report.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobTest {

    /**
     * JUnit runs this after every test, even one that failed an assertion, so each AppRunner
     * session is ended.
     */
    @After
    public void end() {
        AppRunner.end();
    }

    @Test
    public void readCollectCommentLikeDeleteReport() throws IOException {
        MainActivity main = AppRunner.start();
        StandInServer server = AppRunner.server();

        UiNavigator.openArticle("2001", false, 1);
        // waitTop returns the ArticleFragment once it is on top of main. article and root are
        // final so the lambdas in the waits below can read them.
        final ArticleFragment article = waitTop(main, ArticleFragment.class);
        final View root = article.getView();

        // the body: the article's page from the server in the web view
        AppRunner.idleUntil(() -> findWebView(root) != null, 5000);
        WMWebView web = findWebView(root);
        // The page is the WMWebView's first child. Its shadow gives the last URL loaded into it.
        android.webkit.WebView page = (android.webkit.WebView) web.getChildAt(0);
        String link = shadowOf(page).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:18090/article/page/2001.html", link);
        assertTrue(texts(root).contains("春日街拍指南"));
        // the page finishes loading: recommendations (articles sharing a tag) and the tags come
        shadowOf(page).getWebViewClient().onPageFinished(page, link);
        AppRunner.idleUntil(() -> texts(root).contains("配饰点睛") && texts(root).contains("配饰"), 5000);
        // the top comments below it, most liked first
        final RecyclerView list = (RecyclerView) root.findViewById(R.id.rvArticle);
        // A RecyclerView only binds rows near what is shown, so the list jumps to its last
        // position before the comment rows are searched.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRunner.idleUntil(() -> texts(root).contains("这几套街拍都好好看，收藏了！"), 5000);

        // collect while anonymous: collected on the server, then the login prompt
        AppRunner.click(root.findViewById(R.id.llCollect));
        // PopupHelper.popupWindow is static. It is checked for null and showing before its content
        // is read, since it may still hold nothing or an earlier popup.
        AppRunner.idleUntil(() -> PopupHelper.popupWindow != null && PopupHelper.popupWindow.isShowing()
                && texts(PopupHelper.popupWindow.getContentView()).contains("已收藏进你的IT秘籍，一键登录可云端永久保存"), 5000);
        // The uid is read before phoneLogin saves another user, so the collect record is matched
        // against the anonymous identity that made it.
        String anonymous = UserManager.getInstance().getUid();
        assertTrue(hasRecord(server, "collects", "uid", anonymous, "docId", "2001"));
        PopupHelper.popupWindow.dismiss();

        // log in with the phone, as the login page does
        UserModel user = phoneLogin(server, "13800000001");

        // an empty comment can't be sent: the button stays off and a tap is refused
        AppRunner.click(root.findViewById(R.id.tvComment));
        // Robolectric keeps the latest popup window shown, here the comment box the tap opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText input = (EditText) popup.getContentView().findViewById(R.id.et_comment);
        View submit = popup.getContentView().findViewById(R.id.btn_submit);
        // Text is set and then cleared so the box's change handling runs and ends on an empty
        // text, the state the next assertions check.
        input.setText("x");
        input.setText("");
        assertFalse(submit.isEnabled());
        // The tap on the disabled button must yield only the toast. The empty addComment log shows
        // no request was sent.
        AppRunner.click(submit);
        assertEquals("请先输入评论内容才能发表哦~", latestToast());
        assertTrue(server.received("comment/addComment").isEmpty());

        // a comment is posted and listed
        input.setText("外套搭配很赞");
        AppRunner.click(submit);
        AppRunner.idleUntil(() -> texts(root).contains("外套搭配很赞"), 5000);
        // The record is matched by the logged-in user's uid as well as the text, not the anonymous
        // uid read earlier.
        assertTrue(hasRecord(server, "comments", "uid", user.getUid(), "comment", "外套搭配很赞"));
        // rowOf climbs from the comment's text to the view whose parent is the list.
        View row = rowOf(root, "外套搭配很赞");

        // liked: counted on the server and shown
        AppRunner.click(row.findViewById(R.id.llThumbup));
        // The row is looked up afresh inside the wait because the list may rebind after the like,
        // leaving an earlier row view stale.
        AppRunner.idleUntil(() -> "1".equals(((TextView) rowOf(root, "外套搭配很赞").findViewById(R.id.tvLikeCount)).getText().toString()), 5000);
        JsonObject mine = record(server, "comments", "comment", "外套搭配很赞");
        // likeUids holds one entry per liker, so one tap by one user gives a size of 1.
        assertEquals(1, mine.getAsJsonArray("likeUids").size());

        // a report of another's comment (long press, "举报评论") reaches the server with its type
        final View other = rowOf(root, "春天就要穿得亮一点");
        other.performLongClick();
        // The short idle lets the long-press popup show before its 举报评论 entry is searched.
        AppRunner.idle(50);
        clickText(PopupHelper.popupWindow.getContentView(), "举报评论");
        final ToReportFragment report = waitTop(main, ToReportFragment.class);
        AppRunner.idleUntil(() -> texts(report.getView()).contains("人身攻击"), 5000);
        clickText(report.getView(), "人身攻击");
        AppRunner.click(report.getView().findViewById(R.id.btnSubmit));
        // The request is awaited in the log first, so the store read below runs after the server
        // has handled it.
        AppRunner.idleUntil(() -> !server.received("report/comment").isEmpty(), 5000);
        JsonObject sent = record(server, "reports", "content", "人身攻击");
        assertEquals(2, sent.get("type").getAsInt());
        assertEquals(3003, sent.get("comId").getAsInt());
        // The article must be on top again, showing the report page closed after sending, before
        // the next taps go to root.
        waitTop(main, ArticleFragment.class);

        // the own comment is deleted after the confirmation
        AppRunner.click(rowOf(root, "外套搭配很赞").findViewById(R.id.tvDeleteComment));
        // The delete tap opens a dialog. Its 确定 text is found in the latest dialog's decor view
        // and tapped through its clickable parent.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppRunner.idleUntil(() -> !texts(root).contains("外套搭配很赞"), 5000);
        // record returns null once no comment with this text is left in the store.
        assertEquals(null, record(server, "comments", "comment", "外套搭配很赞"));

        // another article opened over it, collected and uncollected there, leaves this one
        // collected: back here, a tap uncollects it
        UiNavigator.openArticle("2002", false, 1);
        // The wait needs a different top fragment, with a view, that shows the second article's
        // title; a view of the first article can't satisfy it.
        AppRunner.idleUntil(() -> AppRunner.topFragment(main) != article && AppRunner.topFragment(main).getView() != null
                && texts(AppRunner.topFragment(main).getView()).contains("复古风回潮"), 5000);
        final ArticleFragment second = (ArticleFragment) AppRunner.topFragment(main);
        AppRunner.click(second.getView().findViewById(R.id.llCollect));
        AppRunner.idleUntil(() -> hasRecord(server, "collects", "uid", user.getUid(), "docId", "2002"), 5000);
        AppRunner.click(second.getView().findViewById(R.id.llCollect));
        AppRunner.idleUntil(() -> !hasRecord(server, "collects", "uid", user.getUid(), "docId", "2002"), 5000);
        second.pop();
        AppRunner.idleUntil(() -> AppRunner.topFragment(main) == article, 5000);
        AppRunner.click(root.findViewById(R.id.llCollect));
        // Four article/collect requests by now: anonymous collect of 2001, collect and uncollect
        // of 2002, and this tap. Index 3 is therefore this one, asking to uncollect 2001.
        AppRunner.idleUntil(() -> server.received("article/collect").size() == 4, 5000);
        assertEquals("2001", server.received("article/collect").get(3).param("docId"));
        assertEquals("false", server.received("article/collect").get(3).param("isCollect"));

        // the comment list page lists the same comments
        AppRunner.click(root.findViewById(R.id.flComment));
        final CommentListFragment comments = waitTop(main, CommentListFragment.class);
        AppRunner.idleUntil(() -> texts(comments.getView()).contains("第二套的外套求链接"), 5000);
    }

    /**
     * An article without related articles shows no 相关推荐 heading; the server's comment
     * refusals: 1504 is a toast and the box stays, 1503 a dialog.
     */
    @Test
    public void refusedComments() throws IOException {
        MainActivity main = AppRunner.start();
        StandInServer server = AppRunner.server();
        // The user logs in before the article opens, so the comments below go out as this user.
        UserModel user = phoneLogin(server, "13800000002");
        // The stored article loses its tagIds before it is opened, so the app fetches it without
        // them.
        record(server, "articles", "docId", "2003").remove("tagIds");
        UiNavigator.openArticle("2003", false, 1);
        final View root = waitTop(main, ArticleFragment.class).getView();
        AppRunner.idleUntil(() -> findWebView(root) != null, 5000);
        android.webkit.WebView page = (android.webkit.WebView) findWebView(root).getChildAt(0);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        AppRunner.idleUntil(() -> !server.received("recommend/recommendArticle").isEmpty(), 5000);
        // A logged request doesn't mean its answer reached the screen. The 200 ms idle gives it
        // time before the heading is checked absent, else the check could pass too early.
        AppRunner.idle(200);
        assertFalse(texts(root).contains("相关推荐"));

        AppRunner.click(root.findViewById(R.id.tvComment));
        final PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText input = (EditText) popup.getContentView().findViewById(R.id.et_comment);
        input.setText("想要同款的加微信");
        AppRunner.click(popup.getContentView().findViewById(R.id.btn_submit));
        AppRunner.idleUntil(() -> "评论含有不当内容，请修改后再发表".equals(latestToast()), 5000);
        // After this refusal the box must still be showing, with its text there to edit.
        assertTrue(popup.isShowing());

        JsonObject ban = new JsonObject();
        ban.addProperty("uid", user.getUid());
        // The ban goes straight into the server's store for this uid, with no app call to set it
        // up.
        server.store.list("commentBans").add(ban);
        input.setText("很实用");
        AppRunner.click(popup.getContentView().findViewById(R.id.btn_submit));
        // Both conditions are needed: the comment box gone and the helper's popup showing, so a
        // leftover popup can't satisfy the wait alone.
        AppRunner.idleUntil(() -> !popup.isShowing() && PopupHelper.popupWindow != null && PopupHelper.popupWindow.isShowing(), 5000);
        assertTrue(texts(PopupHelper.popupWindow.getContentView()).contains("你已被禁止发表评论，如有疑问请联系客服"));
        // Neither attempt left any comment on 2003 in the store.
        assertEquals(null, record(server, "comments", "docId", "2003"));
    }

    // ---- helpers ----

    /** The server's phone login (verify code, then login) and the user saved as the app does. */
    static UserModel phoneLogin(StandInServer server, String phoneNo) throws IOException {
        // The same map serves both calls: first with phoneNo alone, then with verifyCode added.
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNo", phoneNo);
        // execute runs the call on the test thread. The code the server issued is then read from
        // its verifyCodes list.
        ApiClient.createService(map).requestLoginVerifyCode().execute();
        map.put("verifyCode", record(server, "verifyCodes", "phoneNo", phoneNo).get("code").getAsString());
        HttpResult result = ApiClient.createService(map).login().execute().body();
        // The result is turned back into a JSON tree to take its data member, which is parsed as
        // the UserModel.
        JsonElement data = new Gson().toJsonTree(result).getAsJsonObject().get("data");
        UserModel user = JsonUtil.fromJsonElement(data, UserModel.class);
        UserManager.getInstance().saveUser(user);
        return user;
    }

    /**
     * Returns the first object in the named list whose field, read as a string, equals value, or
     * null if none does. Objects without the field are skipped.
     */
    static JsonObject record(StandInServer server, String list, String field, String value) {
        for (JsonElement e : server.store.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && value.equals(o.get(field).getAsString())) {
                return o;
            }
        }
        return null;
    }

    /**
     * Unlike record, this expects every object in the list to have both fields. It is true only
     * when both values match in the same object.
     */
    static boolean hasRecord(StandInServer server, String list, String field1, String value1, String field2, String value2) {
        for (JsonElement e : server.store.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (value1.equals(o.get(field1).getAsString()) && value2.equals(o.get(field2).getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth first in child order; returns the first WMWebView met, or null if the tree has none.
     */
    static WMWebView findWebView(View view) {
        if (view instanceof WMWebView) {
            return (WMWebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WMWebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row that shows the text. */
    static View rowOf(View root, String text) {
        // The text must lie inside a RecyclerView row; the climb stops at the ancestor whose
        // parent is the list.
        View view = findText(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the view showing the text, or the nearest of its parents that takes taps. */
    static void clickText(View root, String text) {
        // Climbs from the view holding the text until a view with a click listener is reached,
        // then taps that one.
        View view = findText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        AppRunner.click(view);
    }
}
