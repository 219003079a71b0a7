/*
 * Navigation-bar fragment for the goods list that binds the goods_list layout and attaches a
 * state-view helper whose retry callback does nothing. Its navigation settings are fixed: an empty
 * title, no back or right button, the bar shown, and back presses are not intercepted.
 */
package com.wellatra.itgirlhoc.ui.goods.fragment;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.GoodsListBinding;
import com.wellatra.itgirlhoc.ui.helper.StateViewHelper;

import garvirix.ui.BaseNaviFragment;

public class GoodsListFragment extends BaseNaviFragment {

    GoodsListBinding binding;

    StateViewHelper statusHelper;


    @Override
    public int getLayoutId() {
        return R.layout.goods_list;
    }

    @Override
    public void initViews(View view) {
        binding = DataBindingUtil.bind(view);
    }

    @Override
    public void bindViews(View view) {
        statusHelper = new StateViewHelper(getActivity(), view);
        statusHelper.setOnRetryListener(new StateViewHelper.OnRetryListener() {
            @Override
            public void onRetry() {

            }
        });
    }

    @Override
    public String getTitle() {
        return "";
    }

    public boolean hasBackButton() {
        return false;
    }

    public boolean hasRightButton() {
        return false;
    }

    public boolean hasNaviBar() {
        return true;
    }

    @Override
    public void setupNaviExtra(ImageButton imageButton, TextView textView) {

    }

    /**
     * Without a back button the left buttons are hidden; without a right button the right one is.
     */
    @Override
    public boolean isSubTitleHidden() {
        // hasBackButton returns false, so this returns true.
        return !hasBackButton();
    }

    @Override
    public boolean isBackButtonHidden() {
        // hasRightButton returns false, so this also returns true.
        return !hasRightButton();
    }

    @Override
    public boolean interceptBack() {
        return false;
    }
}
