/*
 * Shows the about screen: a navigation bar, a version label, and rows that open a built-in guide
 * pager, the store listing or a disclaimer page, plus a hidden route into the debug screen. Taps
 * on the logo are counted in a field that the support row reads, so the order of taps decides
 * whether the support row opens the debug screen or the store.
 */
package com.wellatra.itgirlhoc.ui.setting;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FragmentAboutBinding;
import com.wellatra.itgirlhoc.ui.splash.view.GuideViewPager;

import garvirix.app.WMApplication;
import garvirix.ui.BaseBackFragment;

/**
 * 关于我们
 */
public class AboutUsFragment extends BaseBackFragment implements View.OnClickListener {
    public static final String AboutUsTag = AboutUsFragment.class.getSimpleName();
    private FragmentAboutBinding binding;
    /**
     * Logo taps since the last reset; only the support-row branch resets it, and only when the
     * count is not exactly 3.
     */
    private int logoClickCount;

    public static AboutUsFragment newInstance() {
        return new AboutUsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // binding must be set before initView, which reaches every view through it.
        binding = DataBindingUtil.bind(view);
        initView();
        return view;
    }

    private void initView() {
        binding.backNaviBar.setTitle(R.string.setting_about);
        binding.backNaviBar.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        binding.ivLogo.setOnClickListener(this);
        binding.rlFunIntroduce.setOnClickListener(this);
        binding.rlSupportUs.setOnClickListener(this);
        binding.rlNoResponsibility.setOnClickListener(this);

        // Finishing the guide hides both the pager and its dot indicator again, while each page
        // change moves the indicator to the same index.
        binding.guideViewPager.setOnListener(new GuideViewPager.GuideListener() {
            @Override
            public void onGuideFinished() {
                binding.guideViewPager.setVisibility(View.INVISIBLE);
                binding.pagePotView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onGuidePageSelected(int position) {
                binding.pagePotView.setPosition(position);
            }
        });
        // The indicator gets a fixed count of four dots; it is not read from the pager.
        binding.pagePotView.setPageNum(4);

        // Placeholder kept when the version lookup throws, so the label is always filled in.
        String version = "error";
        try {
            version = WMApplication.getInstance().getVersionName();
        } catch (Exception ex) {}
        binding.tvVersion.setText(String.format(getString(R.string.cur_version), version));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLogo:
                logoClickCount++;
                break;
            case R.id.rlFunIntroduce:
                binding.guideViewPager.setVisibility(View.VISIBLE);
                binding.pagePotView.setVisibility(View.VISIBLE);
                break;
            case R.id.rlSupportUs:
                // 点击 Logo 三次后再点此项进入调试中心
                if (logoClickCount == 3) {
                    start(DebugFragment.newInstance());
                } else {
                    logoClickCount = 0;
                    openAppStore();
                }
                break;
            case R.id.rlNoResponsibility:
                start(WebFragment.newInstance("免责声明", "http://m.app.example/disclaimer", false));
                break;
        }
    }

    private void openAppStore() {
        try {
            // The package name from the application is put into a market-scheme search query; any
            // exception from parsing or starting the activity, such as no app handling that
            // scheme, falls back to a web page shown inside the app.
            String url="market://search?q=pname:%s";
            Uri uri = Uri.parse(String.format(url, WMApplication.getInstance().getPackageString()));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            start(WebFragment.newInstance(null, "http://a.app.qq.com/o/simple.jsp?pkgname=com.wellatra.itgirlhoc", false));
        }
    }
}
