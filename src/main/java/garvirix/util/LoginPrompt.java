/*
 * Shows a login suggestion after a follow or collect action, but only to users who are not logged
 * in. Both methods build the same two-button dialog through PopupHelper, changing only the
 * message. When the listener gets index 2, they post a FragmentHolder wrapping a new LoginFragment
 * onto the application bus. Other code can then pick it up and show the login screen.
 */
package garvirix.util;

import android.content.Context;
import android.view.View;

import com.wellatra.itgirlhoc.bean.FragmentHolder;
import com.wellatra.itgirlhoc.ui.account.LoginFragment;

import garvirix.app.WMApplication;
import garvirix.pop.PopupHelper;
import garvirix.pop.model.CommonDialogInfo;
import garvirix.user.UserManager;

public class LoginPrompt {

    public static void showFollowLoginPrompt(Context ctx, String target, View shadowEnableTarget) {
        // Logged-in users see no dialog at all.
        if (UserManager.getInstance().isLoggedIn()) {
            return;
        }

        PopupHelper.showCommonDialog(ctx, shadowEnableTarget, new CommonDialogInfo(null, "已关注" + target + "," + "一键登录可云端永久保存", "下次再说", "一键登录"), new PopupHelper.DialogButtonListener() {
            @Override
            public void onSelect(int idx) {
                // Only index 2 opens login; any other index does nothing here.
                if (idx == 2) {
                    WMApplication.bus.post(new FragmentHolder(LoginFragment.newInstance(false)));
                }
            }
        });
    }

    public static void showCollectLoginPrompt(Context ctx, View shadowEnableTarget) {
        if (UserManager.getInstance().isLoggedIn()) {
            return;
        }

        PopupHelper.showCommonDialog(ctx, shadowEnableTarget, new CommonDialogInfo(null, "已收藏进你的IT秘籍，一键登录可云端永久保存", "下次再说", "一键登录"), new PopupHelper.DialogButtonListener() {
            @Override
            public void onSelect(int idx) {
                if (idx == 2) {
                    WMApplication.bus.post(new FragmentHolder(LoginFragment.newInstance(false)));
                }
            }
        });
    }


}
