/*
 * Runs as a JUnit test under Robolectric, with native graphics on a 360x640 dp xhdpi screen, so
 * views lay out and draw into real bitmaps. It drives the app through AppRunner: launch(false) for
 * a first run, a fake-drag swipe across each guide page, then openMain. screen is called after
 * each stage. screen renders the window's decor view into a PNG numbered by the shot counter and
 * prints the activity with its nested tree of shown fragments.
 */
package com.wellatra.itgirlhoc;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.wellatra.itgirlhoc.ui.main.MainActivity;
import com.wellatra.itgirlhoc.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * The start command (not a test; surefire runs it only when named):
 * {@code mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 * Boots the app under Robolectric from WMApplication and the launcher SplashActivity with the
 * stand-in server running, passes the first-run guide by swiping to its end as a user would, runs
 * until MainActivity shows its first tab, writes a PNG of each screen under target/start/ and
 * prints a line naming the Activity and Fragments of each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Relative to the working directory the test runs in.
     */
    private final File dir = new File("target/start");
    /**
     * Counts screenshots so the file names sort in the order they were taken, for example
     * 01-splash.png, then 02-guide-1.png.
     */
    private int shot;

    @Test
    public void start() throws IOException {
        dir.mkdirs();
        SplashActivity splash = AppRunner.launch(false);
        // A short run lets the splash lay out and draw before its first screenshot.
        AppRunner.idle(100);
        screen(splash, "splash");

        final ViewPager guide = (ViewPager) splash.findViewById(R.id.guideViewPager);
        // The width must be positive before swiping, since each drag step is a tenth of it.
        AppRunner.idleUntil(() -> guide.getVisibility() == View.VISIBLE && guide.getWidth() > 0, 15000);
        int pages = guide.getAdapter().getCount();
        // pages - 1 swipes carry the guide from its first page to its last. A shot is taken before
        // each swipe, so the last page gets none.
        for (int page = 0; page < pages - 1; page++) {
            screen(splash, "guide-" + (page + 1));
            swipeToNextPage(guide);
        }

        MainActivity main = AppRunner.openMain();
        // Four seconds let the first tab's requests and delayed work finish before the final shot.
        AppRunner.idle(4000);
        screen(main, "main");
    }

    private static void swipeToNextPage(ViewPager pager) {
        int width = pager.getWidth();
        pager.beginFakeDrag();
        // Ten drags of a tenth of the width each move the pager one full width to the left, for
        // example 72 px each on a 720 px pager. endFakeDrag then lets it settle on the next page.
        for (int i = 0; i < 10; i++) {
            pager.fakeDragBy(-width / 10f);
        }
        pager.endFakeDrag();
        // Lets the settling scroll and the page change run.
        AppRunner.idle(400);
    }

    private void screen(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the window must already be measured;
        // createBitmap rejects a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The pre-increment numbers the first shot 01.
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder line = new StringBuilder(activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            // Only support-library activities report fragments; any other activity prints its name
            // alone.
            shownFragments(((FragmentActivity) activity).getSupportFragmentManager(), line);
        }
        System.out.println("shown: " + line + "  [" + file.getPath() + "]");
    }

    /** The fragments the user sees, each followed by the shown fragments of its own: A [B [C, D]]. */
    private static void shownFragments(FragmentManager fm, StringBuilder line) {
        List<Fragment> fragments = fm.getFragments();
        // sep starts as the opening bracket and becomes a comma after the first shown fragment. An
        // unchanged sep at the end means nothing was appended, so no closing bracket is written.
        String sep = " [";
        if (fragments != null) {
            for (Fragment f : fragments) {
                // The user-visible hint excludes ViewPager pages that are off screen, and isShown
                // excludes views under a hidden parent.
                if (f != null && f.isAdded() && !f.isHidden() && f.getUserVisibleHint()
                        && f.getView() != null && f.getView().isShown()) {
                    line.append(sep).append(f.getClass().getSimpleName());
                    // The recursion writes each fragment's shown children right after it, nested
                    // in their own brackets.
                    shownFragments(f.getChildFragmentManager(), line);
                    sep = ", ";
                }
            }
        }
        if (!" [".equals(sep)) {
            line.append("]");
        }
    }
}
