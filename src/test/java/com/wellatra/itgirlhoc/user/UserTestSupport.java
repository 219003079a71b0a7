/*
 * Shared by the user tests: finds MainActivity's MainFragment by its class-name tag, switches to
 * the me tab through the bottom bar, waits for text in the me tab's toolbar and taps a labelled
 * button in the latest dialog. The helpers that wait use AppRunner.idleUntil with a time limit, so
 * a caller can use the views it gets straight away.
 */
package com.wellatra.itgirlhoc.user;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.wellatra.itgirlhoc.AppRunner;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.main.MainActivity;
import com.wellatra.itgirlhoc.ui.main.MainFragment;
import com.wellatra.itgirlhoc.ui.my.MyFragment;

import org.robolectric.shadows.ShadowDialog;

/** Small helpers of the user area's tests (the me tab, login, settings). */
final class UserTestSupport {

    private UserTestSupport() {
    }

    static MainFragment mainFragment(MainActivity main) {
        // Gives null if MainFragment was not added under its class name as the tag.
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
            // While another fragment is on top, the condition stays false, so a header that
            // already matches behind an open screen does not end the wait.
            if (!(AppRunner.topFragment(main) instanceof MainFragment)) {
                return false;
            }
            Fragment my = mainFragment(main).getChildFragmentManager().findFragmentByTag(MyFragment.class.getName());
            return AppRunner.texts(my.getView().findViewById(R.id.myToolbarLoginView)).contains(text);
        }, 8000);
    }

    /** Taps the button with that text in the dialog shown last. */
    static void clickInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppRunner.click(AppRunner.findText(dialog.getWindow().getDecorView(), text));
    }
}
