/*
 * Phone-and-code login screen that also offers Wechat, Weibo and anonymous login, with all
 * requests handed to LoginHelper. Each network action shows the loading state and calls a helper
 * query; results return as bus events, FlagPair and AuthCodeResponseEvent, which hide the loading
 * state and either close the screen or start a 60 second countdown. The fragment registers on the
 * bus in onCreateView and unregisters in onDestroyView, so events arrive only while its view
 * exists. The countdown runs on a one-thread scheduled executor that posts ticks to a main-looper
 * Handler, which updates the get-code button and stops the executor when time is up.
 */
package com.wellatra.itgirlhoc.ui.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FragmentLoginBinding;
import com.wellatra.itgirlhoc.bean.FlagPair;
import com.wellatra.itgirlhoc.ui.account.control.LoginHelper;
import com.wellatra.itgirlhoc.ui.account.control.OAuthApiFactory;
import com.wellatra.itgirlhoc.ui.account.event.AuthCodeResponseEvent;
import com.wellatra.itgirlhoc.ui.setting.WebFragment;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import garvirix.app.WMApplication;
import garvirix.statistics.EventTracker;
import garvirix.ui.BaseFragment;
import garvirix.util.Validator;

public class LoginFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Also passed as the screen name to EventTracker.trackIconClick.
     */
    public static final String TAG = LoginFragment.class.getSimpleName();
    private FragmentLoginBinding mBinding;
    /**
     * Non-null only while a countdown runs; startSchedule treats null as not running and
     * endSchedule sets it back to null.
     */
    private ScheduledThreadPoolExecutor schedule; //定时器
    private LoginHelper helper;

    private static final String ARG_IS_START_UP = "startup";
    /**
     * Countdown format and normal label for btnGetCode, loaded in initView.
     */
    private String strLeftTime, strGetAuth;
    /**
     * The what value sent by each scheduler tick and handled by mHandler.
     */
    private final int MESSAGE_REFRESH_TIME = 1;
    private boolean isStartup;//是否是启动页的登录

    /**
     * The flag travels in the arguments Bundle so it is still there when the fragment is
     * recreated, and onCreate reads it back.
     */
    public static LoginFragment newInstance(boolean isStartUp) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_START_UP, isStartUp);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // Without arguments isStartup keeps its default of false.
        if (b != null)
            isStartup = b.getBoolean(ARG_IS_START_UP);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        mBinding = DataBindingUtil.bind(rootView);
        // Paired with the unregister in onDestroyView; both getEvent subscribers depend on this
        // registration.
        WMApplication.bus.register(this);

        helper = new LoginHelper(getActivity());
        initView();
        return rootView;
    }

    private void initView() {
        try {
            strLeftTime = getResources().getString(R.string.auth_left_time);
            strGetAuth = getResources().getString(R.string.get_auth_code);
        } catch (Exception e) {
            // If the resources cannot be read both become empty, so String.format yields an empty
            // label during the countdown.
            strLeftTime = strGetAuth = "";
        }

        mBinding.btnGetCode.setOnClickListener(this);
        mBinding.btnSubmit.setOnClickListener(this);
        mBinding.tvUserAgreement.setOnClickListener(this);
        mBinding.tvUserAgreement.requestFocus();

        // Both fields share one watcher, so every edit in either field rechecks whether submit may
        // be enabled.
        mBinding.etAccount.addTextChangedListener(textWatcher);
        mBinding.etCode.addTextChangedListener(textWatcher);

        // The Wechat row is shown and its button wired only when OAuthApiFactory reports the
        // Wechat client present; otherwise the button gets no listener.
        if (OAuthApiFactory.isMobile_WeiXinExist(getContext())) {
            mBinding.rlWechat.setVisibility(View.VISIBLE);
            mBinding.btnWechat.setOnClickListener(this);
        } else {
            mBinding.rlWechat.setVisibility(View.GONE);
        }

        mBinding.btnWeibo.setOnClickListener(this);
        // On the startup screen there is no close, only the stroll link that requests anonymous
        // login; elsewhere the close button is shown instead.
        if (isStartup) {
            mBinding.btnClose.setVisibility(View.INVISIBLE);
            mBinding.tvStroll.setVisibility(View.VISIBLE);
            mBinding.tvStroll.setOnClickListener(this);
        } else {
            mBinding.btnClose.setVisibility(View.VISIBLE);
            mBinding.tvStroll.setVisibility(View.INVISIBLE);
            mBinding.btnClose.setOnClickListener(this);
        }

        helper = new LoginHelper(getActivity());
    }

    @Override
    public void onClick(View view) {
        // Each login request shows the loading state first; it is hidden again only when a
        // FlagPair or AuthCodeResponseEvent arrives on the bus.
        switch (view.getId()) {
            case R.id.btnWechat:
                showLoading();
                helper.queryAuth(OAuthApiFactory.ThirdPartyType.Wechat);
                EventTracker.trackIconClick(TAG, "wx");
                break;
            case R.id.btnWeibo:
                showLoading();
                helper.queryAuth(OAuthApiFactory.ThirdPartyType.Weibo);
                EventTracker.trackIconClick(TAG, "sina");
                break;
            case R.id.btnClose:
                close();
                break;
            case R.id.tvStroll:
                showLoading();
                helper.queryAnonymousLogin();
                break;
            case R.id.btnSubmit:
                actionSubmitLogin();
                break;
            case R.id.btnGetCode:
                actionGetAuthCode();
                break;
            case R.id.tvUserAgreement:
                start(WebFragment.newInstance("用户协议", "http://m.app.example/protocol", false));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears WMApplication's isPopupLogin flag and stops bus delivery when the view is torn
        // down.
        WMApplication.getInstance().isPopupLogin = false;
        WMApplication.bus.unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops any running countdown so its thread does not outlive the fragment.
        endSchedule();
    }

    private void listenEditState() {
        String phone = mBinding.etAccount.getText().toString();
        String code = mBinding.etCode.getText().toString();
        // Submit is enabled only when Validator accepts the phone and reports the code not empty;
        // a valid number with an empty code keeps it disabled.
        if (Validator.isValidPhone(phone, false) && Validator.checkNotEmpty(code, false))
            mBinding.btnSubmit.setEnabled(true);
        else
            mBinding.btnSubmit.setEnabled(false);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            //监听输入框变化
            listenEditState();
        }
    };

    private void actionGetAuthCode() {
        // The raw text goes straight to the helper; the countdown starts only if the later
        // AuthCodeResponseEvent reports success.
        String phoneNo = mBinding.etAccount.getText().toString();
        showLoading();
        helper.getAuthCode(phoneNo);
    }

    private void actionSubmitLogin() {
        String phoneNo = mBinding.etAccount.getText().toString();
        String code = mBinding.etCode.getText().toString();
        showLoading();
        helper.queryPhoneLogin(phoneNo, code);
    }

    //开启定时器Schedule
    public void startSchedule() {
        // The null check makes a call during a running countdown a no-op, so a second success
        // event cannot start a second ticker.
        if (schedule == null) {
            mBinding.btnGetCode.setEnabled(false);
            // One named thread that only posts messages; every view change happens on the main
            // thread inside mHandler.
            schedule = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
                @Override
                public Thread newThread(@NonNull Runnable runnable) {
                    return new Thread(runnable, "get_auth_code_thread");
                }
            });

            // Initial delay 0, so the first tick fires at once and the button shows 59 straight
            // away.
            schedule.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() { //每隔1s执行
                    mHandler.sendEmptyMessage(MESSAGE_REFRESH_TIME);
                }
            }, 0, 1, TimeUnit.SECONDS);
        }
    }

    public void endSchedule() {
        if (schedule != null) {//定时器清空
            // shutdownNow cancels the periodic task, and resetting to null lets the next
            // startSchedule build a fresh executor.
            schedule.shutdownNow();
            schedule = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideSoftInput();
    }

    /**
     * Seconds elapsed in the current countdown, from 0 to 60; reset to 0 when the countdown ends.
     */
    private int curTimeIndex = 0;  //当前时间下标
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_REFRESH_TIME:
                    // Ticks 1 to 60 show 59 down to 0; the 61st tick, about 60 seconds after the
                    // start, resets the index, restores the label, re-enables the button and stops
                    // the executor.
                    if (curTimeIndex < 60) {//计时处理
                        curTimeIndex++;
                        mBinding.btnGetCode.setText(String.format(strLeftTime, 60 - curTimeIndex));
                    } else {//获取验证码
                        curTimeIndex = 0;
                        mBinding.btnGetCode.setText(strGetAuth);
                        mBinding.btnGetCode.setEnabled(true);
                        endSchedule();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Subscribe
    public void getEvent(FlagPair flag) {
        hideLoading();
        if (flag.second)
            close();
    }

    /**
     * Optional; when set, close() hands off to it instead of popping the fragment.
     */
    private OnCloseListener onCloseListener;

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * 关闭登录页：有监听（如LoginActivity）时交给监听，否则出栈
     */
    private void close() {
        if (onCloseListener != null)
            onCloseListener.onClose();
        else
            pop();
    }

    public interface OnCloseListener {
        void onClose();
    }

    @Subscribe
    public void getEvent(AuthCodeResponseEvent event) {
        hideLoading();
        if (event.querySuccess)
            startSchedule();
    }

}
