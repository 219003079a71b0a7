/*
 * Static entry points that open screens by building a fragment, wrapping it in a FragmentHolder
 * and posting it on the application-wide WMApplication.bus; showing it is left to whoever
 * subscribes to that event. No method returns a value or keeps state, so callers only choose the
 * target and its arguments. Tag details are refused with a toast when the id is not an integer,
 * and tag lists pick one of five fragment classes from a type code.
 */
package com.wellatra.itgirlhoc.ui;

import com.wellatra.itgirlhoc.bean.FragmentHolder;
import com.wellatra.itgirlhoc.ui.account.LoginFragment;
import com.wellatra.itgirlhoc.ui.article.ArticleFragment;
import com.wellatra.itgirlhoc.ui.discuss.model.DiscussCommentModel;
import com.wellatra.itgirlhoc.ui.setting.ToReportFragment;
import com.wellatra.itgirlhoc.ui.setting.WebFragment;
import com.wellatra.itgirlhoc.ui.setting.model.ToReportInfo;
import com.wellatra.itgirlhoc.ui.tag.TagBrandFragment;
import com.wellatra.itgirlhoc.ui.tag.TagClassificationFragment;
import com.wellatra.itgirlhoc.ui.tag.TagDetailFragment;
import com.wellatra.itgirlhoc.ui.tag.TagGroupFragment;
import com.wellatra.itgirlhoc.ui.tag.TagHotFragment;
import com.wellatra.itgirlhoc.ui.tag.TagMediaFragment;
import com.wellatra.itgirlhoc.ui.tag.TagStarFragment;

import java.util.List;

import garvirix.app.WMApplication;
import garvirix.pop.ToastUtils;

public class UiNavigator {

    public static void openTagDetail(String id, int title) {
        // Integer.parseInt serves only as a check: the parsed value is discarded and the original
        // string id is passed on. A null, empty or non-numeric id such as "12a", or one beyond int
        // range, throws, so a toast is shown and nothing is posted; "12" passes and opens the
        // detail.
        try {
            Integer.parseInt(id);
        } catch (Exception e) {
            ToastUtils.showToast("编号异常，无法查看");
            return;
        }
        WMApplication.bus.post(
                new FragmentHolder(
                        TagDetailFragment.newInstance(id, title)
                )
        );
    }

    public static void openArticle(String id, boolean isFromPush, int currentPosition) {
        // Delegates with null in place of a comment list.
        openArticleWithComments(id, null, isFromPush, currentPosition);
    }

    public static void openArticleWithComments(String id, List<DiscussCommentModel> commentModels, boolean isFromPush, int currentPosition) {
        WMApplication.bus.post(
                new FragmentHolder(
                        ArticleFragment.newInstance(id, commentModels, isFromPush, currentPosition)
                )
        );
    }

    public static void openWebPage(String url) {
        // Only the URL varies here; the title argument is null and the trailing flag false, the
        // same flag LoginFragment uses when it opens the user agreement.
        WMApplication.bus.post(
                new FragmentHolder(
                        WebFragment.newInstance(null, url, false)
                ));
    }

    public static void openTagList(String type) {
        // "1" opens TagHotFragment, "2" TagClassificationFragment, "3" TagStarFragment, "4"
        // TagMediaFragment and "5" TagBrandFragment, each receiving the same code. Any other code
        // matches no case and posts nothing; a null type throws NullPointerException from the
        // string switch.
        switch (type) {
            case "1":
                WMApplication.bus.post(
                        new FragmentHolder(
                                TagHotFragment.newInstance(type)
                        ));
                break;
            case "2":
                WMApplication.bus.post(
                        new FragmentHolder(
                                TagClassificationFragment.newInstance(type)
                        ));
                break;
            case "3":
                WMApplication.bus.post(
                        new FragmentHolder(
                                TagStarFragment.newInstance(type)
                        ));
                break;
            case "4":
                WMApplication.bus.post(
                        new FragmentHolder(
                                TagMediaFragment.newInstance(type)
                        ));
                break;
            case "5":
                WMApplication.bus.post(
                        new FragmentHolder(
                                TagBrandFragment.newInstance(type)
                        ));
                break;
        }
    }

    public static void openTagGroup() {
        WMApplication.bus.post(new FragmentHolder(
                TagGroupFragment.newInstance()
        ));
    }

    public static void openLogin() {
        // false is the startup flag, so the login screen shows its close button instead of the
        // stroll link.
        WMApplication.bus.post(new FragmentHolder(
                LoginFragment.newInstance(false))
        );
    }

    public static void openReport(ToReportInfo info, int relatedType) {
        WMApplication.bus.post(new FragmentHolder(
                ToReportFragment.newInstance(info, relatedType))
        );
    }
}
