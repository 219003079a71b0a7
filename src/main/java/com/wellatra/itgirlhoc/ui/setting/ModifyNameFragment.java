/*
 * Edits the user's nickname: the current name arrives in the arguments and fills the text field,
 * and submit sends the field to the server. On success the local user record is updated, the
 * updated user model is posted on the application bus and the screen is popped; on failure only a
 * toast is shown.
 */
package com.wellatra.itgirlhoc.ui.setting;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FragmentModifyNameBinding;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import garvirix.app.WMApplication;
import garvirix.net.HttpResult;
import garvirix.net.ResponseCallback;
import garvirix.net.ApiClient;
import garvirix.pop.ToastUtils;
import garvirix.ui.BaseBackFragment;
import garvirix.user.UserManager;
import garvirix.util.Validator;

/**
 * 修改昵称
 */
public class ModifyNameFragment extends BaseBackFragment implements View.OnClickListener {
    public static final String ModifyNameTag = ModifyNameFragment.class.getSimpleName();
    private FragmentModifyNameBinding binding;
    /**
     * Read from the arguments in onCreate, before onCreateView puts it into the field; stays null
     * when the fragment has no arguments.
     */
    private String originalName;

    /**
     * The name travels in the arguments bundle under "key_name", which onCreate reads back.
     */
    public static ModifyNameFragment newInstance(String name) {
        ModifyNameFragment fragment = new ModifyNameFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            originalName = bundle.getString("key_name");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_modify_name, container, false);
        binding = DataBindingUtil.bind(view);
        initView();
        return view;
    }

    private void initView() {
        binding.backNaviBar.setTitle(R.string.setting_modify_name);
        binding.backNaviBar.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.etName.setText(originalName);
        binding.btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                // The text is not trimmed here, so surrounding spaces are sent exactly as typed.
                String name = binding.etName.getText().toString();
                if (Validator.isEmpty(name)) {
                    ToastUtils.showToast(R.string.error_name_blank);
                } else {
                    submitName(name);
                }
                break;
        }
    }

    /**
     * name is final because the callback uses it after the request returns; the local update uses
     * this submitted name, not the server's string result.
     */
    private void submitName(final String name) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("nickName", name);
        Call<HttpResult> call = ApiClient.createService(params).updateUser();
        ApiClient.getInstance().requestObject(call, String.class, new ResponseCallback() {
            @Override
            public void onResponse(Object obj) {
                String str = (String)obj;
                onSaveSuccess(str);
            }

            @Override
            public void onFailure(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            private void onSaveSuccess(String result) {
                ToastUtils.showToast("昵称修改成功");

                // The local record is updated before the post, so subscribers receive the model
                // with the new nickname.
                UserManager.getInstance().updateNickName(name);
                // 通知订阅者用户信息已更新
                WMApplication.bus.post(UserManager.getInstance().getUserModel());

                // pop runs last, after the toast, the local update and the post.
                pop();
            }
        });
    }
}
