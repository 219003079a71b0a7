/*
 * Hosts the login screen: it locks the screen to portrait, registers with the application's bus
 * and activity list, makes the status bar translucent where supported, and loads a LoginFragment
 * into R.id.container on first creation. The activity finishes when that fragment reports a close.
 * onResume and onPause report page start/end and session time to MobclickAgent.
 */
package com.wellatra.itgirlhoc.ui.account;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.LoginActBinding;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;

import garvirix.app.WMApplication;

public class LoginActivity extends SupportActivity {
    LoginActBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        WMApplication.bus.register(this);
        WMApplication.getInstance().addActivity(this);
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices keep the normal status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //透明状态栏
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.login_act);
        setFragmentAnimator(new DefaultHorizontalAnimator());

        // Only a fresh start builds the root fragment, because after recreation the fragment
        // manager restores the existing one and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            final LoginFragment fragment = LoginFragment.newInstance(false);
            fragment.setOnCloseListener(new LoginFragment.OnCloseListener() {
                @Override
                public void onClose() {
                    finish();
                }
            });
            loadRootFragment(R.id.container, fragment);
        }
    }

    /**
     * Does nothing when context is null.
     */
    public static void open(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed here must match the one passed to onPageEnd in onPause so that
        // start and end pair up.
        MobclickAgent.onPageStart(LoginActivity.class.getSimpleName()); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(LoginActivity.class.getSimpleName());
        MobclickAgent.onPause(this);
    }
}
