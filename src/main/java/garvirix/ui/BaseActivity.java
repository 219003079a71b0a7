package garvirix.ui;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;

/**
 * 描述：Activity基类
 */
public class BaseActivity
    extends SupportActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Screen Fixed As Portrait
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      Window window = getWindow();
      // On API 19 and up, content draws under a translucent status bar, so views must leave room
      // for it themselves.
      window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    // Set Fragment-Switching Animation
    setFragmentAnimator(new DefaultHorizontalAnimator());
    // Binding Content View.
    bindContentView();
    initBinding();
    initViews();
  }

  /**
   * Sets the content view through data binding. Runs inside onCreate, so a subclass can use its
   * binding right after super.onCreate.
   */
  protected void initBinding() {

  }

  /**
   * Sets up the views; runs after initBinding.
   */
  protected void initViews() {

  }

  /**
   * 绑定View
   */
  public void bindContentView() {

  }

  protected void startPage(SupportFragment fragment) {
    start(fragment);
  }
}
