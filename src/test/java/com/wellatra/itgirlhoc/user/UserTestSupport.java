package com.wellatra.itgirlhoc.user;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatra.itgirlhoc.AppRunner;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.main.MainActivity;
import com.wellatra.itgirlhoc.ui.main.MainFragment;
import com.wellatra.itgirlhoc.ui.my.MyFragment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Small helpers of the user area's tests (the me tab, login, settings). */
final class UserTestSupport {

    private UserTestSupport() {
    }

    static MainFragment mainFragment(MainActivity main) {
        return (MainFragment) main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
    }

    /** Taps the fifth bottom tab and returns the me tab once its view is shown. */
    static MyFragment openMeTab(MainActivity main) {
        MainFragment mainFragment = mainFragment(main);
        ViewGroup bottomBar = (ViewGroup) mainFragment.getView().findViewById(R.id.bottomBar);
        AppRunner.click(bottomBar.getChildAt(4));
        final MyFragment my = (MyFragment) mainFragment.getChildFragmentManager().findFragmentByTag(MyFragment.class.getName());
        AppRunner.idleUntil(() -> my.getView() != null && !my.isHidden(), 5000);
        return my;
    }

    /** Runs until the main screen is on top again and the me tab's header shows the text. */
    static void waitMeHeader(final MainActivity main, final String text) {
        AppRunner.idleUntil(() -> {
            if (!(AppRunner.topFragment(main) instanceof MainFragment)) {
                return false;
            }
            Fragment my = mainFragment(main).getChildFragmentManager().findFragmentByTag(MyFragment.class.getName());
            return texts(my.getView().findViewById(R.id.myToolbarLoginView)).contains(text);
        }, 8000);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T waitTop(final MainActivity main, final Class<T> type) {
        AppRunner.idleUntil(() -> type.isInstance(AppRunner.topFragment(main)), 5000);
        return (T) AppRunner.topFragment(main);
    }

    /** The text of the last toast (the app's toasts are a TextView of their own), or null. */
    static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || !(toast.getView() instanceof TextView)) {
            return null;
        }
        return ((TextView) toast.getView()).getText().toString();
    }

    /** Taps the button with that text in the dialog shown last. */
    static void clickInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppRunner.click(findText(dialog.getWindow().getDecorView(), text));
    }

    /** The shown view whose text is exactly that, or an AssertionError. */
    static View findText(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no view shows \"" + text + "\" in " + texts(root));
        }
        return found;
    }

    private static View find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown TextViews under the view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
