package com.wellatra.itgirlhoc.ui.goods.fragment;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.GoodsListBinding;
import com.wellatra.itgirlhoc.ui.common.AddressStatusController;

import garvirix.ui.BaseNaviFragment;

/**
 * Goods list screen with a navigation bar that has an empty title and no back or right button.
 */
public class GoodsListFragment extends BaseNaviFragment {

    GoodsListBinding binding;

    AddressStatusController statusHelper;


    @Override
    public int getLayoutId() {
        return R.layout.goods_list;
    }

    @Override
    public void initBinding(View view) {
        binding = DataBindingUtil.bind(view);
    }

    @Override
    public void initView(View view) {
        // statusHelper is created here rather than in initBinding, so it exists only once initView
        // has run.
        statusHelper = new AddressStatusController(getActivity(), view);
        statusHelper.setOnRetryListener(new AddressStatusController.OnRetryListener() {
            @Override
            public void onRetry() {

            }
        });
    }

    @Override
    public String getNaviTitle() {
        return "";
    }

    @Override
    public boolean hasBackButton() {
        return false;
    }

    @Override
    public boolean hasRightButton() {
        return false;
    }

    @Override
    public boolean hasNaviBar() {
        return true;
    }

    @Override
    public void initRightButton(ImageButton imageButton, TextView textView) {

    }
}
