/*
 * Abstract fragment that inflates a subclass layout, which must contain a BackNaviBar with id
 * backNaviBar. It then fills that bar through its data binding: title, back button and optional
 * right-side extras. Subclasses supply the layout, the title and the bar's options, and set up
 * their own views through initViews and bindViews. The back button pops the fragment unless
 * interceptBack returns true.
 */
package garvirix.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.BackNaviBarBinding;

import garvirix.widget.toolbar.BackNaviBar;

public abstract class BaseNaviFragment extends BaseBackFragment {

    protected BackNaviBarBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Called only for the page-view report it makes; the view it returns is ignored in favour
        // of the layout inflated below.
        super.onCreateView(inflater, container, savedInstanceState);

        // 建立视图
        View rootView = inflater.inflate(getLayoutId(), container, false);

        //以databingding来实现导航栏
        BackNaviBar mBackNaviBar =  (BackNaviBar) rootView.findViewById(R.id.backNaviBar);
        // If the layout lacks a view with this id, findViewById returns null and reading mBinding
        // throws a NullPointerException.
        binding = mBackNaviBar.mBinding;


        // initViews and bindViews run before the bar is filled, so binding is already set for
        // them, but any title they set is overwritten by getTitle just after.
        initViews(rootView);
        bindViews(rootView);

        // 填充导航栏数据
        binding.topTitleText.setText(getTitle());

        // 点击返回
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!interceptBack()) {
                    pop();
                }
            }
        });

        // 导航栏内容
        if (isSubTitleHidden()) {
            // When isSubTitleHidden is true, isBackButtonHidden is never consulted and
            // setupNaviExtra is not called.
            binding.leftButtonsLayout.setVisibility(View.GONE);
        } else {
            if (isBackButtonHidden()) {
                // 不显示
            } else {
                // Shown only when both flags are false; setupNaviExtra then receives the right
                // button and the right text to configure.
                binding.rightButton.setVisibility(View.VISIBLE);
                setupNaviExtra(binding.rightButton, binding.rightText);
            }

        }

        return rootView;
    }


    public abstract int getLayoutId();

    public abstract void initViews(View rootView);

    public abstract void setupNaviExtra(ImageButton rightButton, TextView rightText);

    public abstract void bindViews(View rootView);

    public abstract String getTitle();

    public abstract boolean interceptBack();

    /**
     * 为true时不显示右侧按钮
     */
    public abstract boolean isBackButtonHidden();

    /**
     * 为true时隐藏leftButtonsLayout
     */
    public abstract boolean isSubTitleHidden();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
