/*
 * Shows a test page: a back navigation bar whose action pops this fragment, a fixed title, and an
 * embedded web view that loads one fixed remote page. onCreateView inflates and binds the layout
 * before calling setupViews, so the binding exists when the views are wired.
 */
package com.wellatra.itgirlhoc.ui.discuss;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FragmentTestSubBinding;

import garvirix.ui.BaseBackFragment;

public class TestSubFragment extends BaseBackFragment {

    private FragmentTestSubBinding binding;

    public static TestSubFragment newInstance() {
        return new TestSubFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_test_sub, container, false);
        binding = DataBindingUtil.bind(view);
        setupViews(view);
        return view;
    }

    private void setupViews(View view) {
        binding.backNaviBar.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        binding.backNaviBar.setTitle("这是测试页面");

        // Runs on each onCreateView, so a recreated view loads the page again.
        binding.innerWebView.loadUrl("http://storage.example/system/158b8555404efc2847d46675287a0eeb.html");
    }

}
