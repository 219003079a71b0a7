/*
 * Hosts MainFragment as the root fragment and routes deep-link URIs to screens. A URI arrives in
 * one of three ways: an ACTION_VIEW intent at launch through onPostCreate, a later intent through
 * onNewIntent, or a UriHolder posted on the WMApplication bus. All of them go through handleUri,
 * which dispatches on the URI path. Some paths open screens through UiNavigator or start fragments
 * on top. Tab paths pop back to MainFragment and post a MainTabEvent so it switches tabs.
 */
package com.wellatra.itgirlhoc.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.squareup.otto.Subscribe;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.UiNavigator;
import com.wellatra.itgirlhoc.ui.live.fragment.BlogListSchemeFragment;
import com.wellatra.itgirlhoc.ui.live.fragment.BloggerDetailSchemeFragment;
import com.wellatra.itgirlhoc.ui.main.event.MainTabEvent;
import com.wellatra.itgirlhoc.ui.search.SearchArticleFragment;
import com.wellatra.itgirlhoc.ui.setting.uri.UriHolder;

import java.net.URLDecoder;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import garvirix.app.WMApplication;
import garvirix.cache.PreferenceManager;

public class MainActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bus registration lets getEvent(UriHolder) receive URIs; it is undone in onDestroy, and
        // so is the activity-list entry on the next line.
        WMApplication.bus.register(this);
        WMApplication.getInstance().addActivity(this);
        if (Build.VERSION.SDK_INT >= 19) {
            //状态栏透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_main);

        // On a restore, the fragment manager already holds MainFragment, so loading it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, MainFragment.newInstance());
        }

        //设置横向动画
        setFragmentAnimator(new DefaultHorizontalAnimator());
        initView();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The launch intent is handled only after onCreate has loaded the root fragment, because
        // tab routes need MainFragment to exist for popTo and the bus event.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            handleUri(uri);
        }
    }

    /**
     * A null URI or an unknown path does nothing. Numeric parameters must parse, or
     * Integer.parseInt throws NumberFormatException.
     */
    private void handleUri(Uri uri) {
        if (uri != null) {
            String path = uri.getPath();
            if ("/web".equals(path)) {
                String url = uri.getQueryParameter("url");
                String token = uri.getQueryParameter("token");
                // A token equal to "!" opens the login screen and ignores url.
                if ("!".equals(token)) {
                    UiNavigator.openLogin();
                } else {
                    UiNavigator.openWebPage(url);
                }
            } else if ("/fashionList".equals(path)) {
                int cId = Integer.parseInt(uri.getQueryParameter("fId"));
                String fromSource = uri.getQueryParameter("from");
                WMApplication.getInstance().schemaFromSource = fromSource;
                // popTo with false keeps MainFragment itself and pops only what is above it. The
                // posted event then makes it select tab 0 and channel cId.
                popTo(MainFragment.class, false);
                WMApplication.bus.post(new MainTabEvent(0, cId));
            } else if ("/articalDetail".equals(path)) {
                int articleId = Integer.parseInt(uri.getQueryParameter("aId"));
                // Parsing and re-stringifying normalizes the id, so aId=007 is passed as "7".
                UiNavigator.openArticle("" + articleId, false, -100);
            } else if ("/labelDetail".equals(path)) {
                int tagId = Integer.parseInt(uri.getQueryParameter("lId"));
                UiNavigator.openTagDetail("" + tagId, -100);
            } else if ("/labelList".equals(path)) {
                // Each known type maps to a list code from "1" to "5", for example brands gives
                // "5". Any other type opens nothing.
                String type = uri.getQueryParameter("type");
                if ("hot".equals(type)) {
                    UiNavigator.openTagList("1");
                } else if ("category".equals(type)) {
                    UiNavigator.openTagList("2");
                } else if ("celebrity".equals(type)) {
                    UiNavigator.openTagList("3");
                } else if ("media".equals(type)) {
                    UiNavigator.openTagList("4");
                } else if ("brands".equals(type)) {
                    UiNavigator.openTagList("5");
                }
            } else if ("/todayBlogs".equals(path)) {
                String style = uri.getQueryParameter("style");
                int articleId = Integer.parseInt(uri.getQueryParameter("aId"));
                if ("collection".equals(style)) {
                    Integer index = Integer.parseInt(uri.getQueryParameter("index"));
                    if (index != null) {
                        // index 1 or 2 selects tab 0 with position 13. Any other index selects tab
                        // 2.
                        if (index == 1 || index == 2) {
                            popTo(MainFragment.class, false);
                            WMApplication.bus.post(new MainTabEvent(0, 13));
                        } else {
                            popTo(MainFragment.class, false);
                            WMApplication.bus.post(new MainTabEvent(2, 0));
                        }
                    }
                } else {
                    start(BlogListSchemeFragment.newInstance());
                }
            } else if ("/blogsList".equals(path)) {
                // bId goes through the same int round trip, so a non-numeric value throws before
                // the fragment starts.
                start(BloggerDetailSchemeFragment.newInstance(String.valueOf(Integer.valueOf(Integer.parseInt(uri.getQueryParameter("bId"))))));
            } else if ("/sharpTongueList".equals(path)) {
                popTo(MainFragment.class, false);
                WMApplication.bus.post(new MainTabEvent(3, 0));
            } else if ("/mine".equals(path)) {
                popTo(MainFragment.class, false);
                WMApplication.bus.post(new MainTabEvent(4, 0));
            } else if ("/searchArticle".equals(path)) {
                // Only params is URL-decoded, by the single-argument URLDecoder.decode, which uses
                // the platform default charset. The title is passed as received.
                start(SearchArticleFragment.newInstance(uri.getQueryParameter("title"), URLDecoder.decode(uri.getQueryParameter("params"))));
            }
        }

    }

    /**
     * Returns the library default. The horizontal animator set in onCreate is what takes effect.
     */
    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return super.onCreateFragmentAnimator();
    }

    private void initView() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WMApplication.bus.unregister(this);
        WMApplication.getInstance().removeActivity(this);
        //清除广告关闭的缓存
        PreferenceManager.getInstance().setString("PF_KEY_AD_CLOSE", null);
    }

    @Subscribe
    public void getEvent(UriHolder holder) {
        handleUri(holder.uri);
    }


}
