/*
 * Lets a user apply with a name, phone, WeChat id and description, and shows an image from the
 * server above the form. onCreateView binds the layout, wires the submit button and schedules the
 * info request 300 ms later. That response loads a bitmap at screen width and scales the image
 * view's height to keep the image's proportions. Submitting checks the four fields in order, shows
 * a loading indicator and posts them; on success a dialog appears whose confirm pops the fragment.
 */
package com.wellatra.itgirlhoc.ui.setting;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FragmentApplyEnterBinding;
import com.wellatra.itgirlhoc.ui.setting.model.AppApplyModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import garvirix.image.ImageLoader;
import garvirix.net.HttpResult;
import garvirix.net.ResponseCallback;
import garvirix.net.ApiClient;
import garvirix.pop.MaterialDialogs;
import garvirix.pop.ToastUtils;
import garvirix.ui.BaseBackFragment;
import garvirix.util.ScreenUtil;
import garvirix.util.Validator;

/**
 * 申请入驻
 */
public class ApplyEnterFragment extends BaseBackFragment implements View.OnClickListener {
    public static final String ApplyEnterTag = ApplyEnterFragment.class.getSimpleName();
    private FragmentApplyEnterBinding binding;

    public static ApplyEnterFragment newInstance() {
        return new ApplyEnterFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_apply_enter, container, false);
        binding = DataBindingUtil.bind(view);
        initView();

        // The Handler belongs to the thread calling onCreateView, so the request starts on that
        // looper 300 ms later, after the view has been returned and initView has run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadApplyInfo();
            }
        }, 300);
        return view;
    }

    private void initView() {
        binding.backNaviBar.setTitle(R.string.setting_apply_enter);
        binding.backNaviBar.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        binding.btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                // All four fields are trimmed, so input made only of spaces counts as empty.
                String name = binding.etName.getText().toString().trim();
                String phone = binding.etPhone.getText().toString().trim();
                String wechat = binding.etWechat.getText().toString().trim();
                String desc = binding.etDesc.getText().toString().trim();
                // Checks run in this order and only the first failure is shown; a blank name with
                // a bad phone reports only the name. The phone rule accepts any trimmed text of
                // exactly 11 characters, and its content is not checked for digits here.
                if (Validator.isEmpty(name)) {
                    ToastUtils.showToast(R.string.error_name_blank);
                } else if (Validator.isEmpty(phone) || phone.length() != 11) {
                    ToastUtils.showToast(R.string.error_phone_num);
                } else if (Validator.isEmpty(wechat)) {
                    ToastUtils.showToast(R.string.error_wechat_blank);
                } else if (Validator.isEmpty(desc)) {
                    ToastUtils.showToast(R.string.error_desc_blank);
                } else {
                    submitApply(name, phone, wechat, desc);
                }
                break;
        }
    }

    private void loadApplyInfo() {
        Map<String, Object> params = new HashMap<String, Object>();
        Call<HttpResult> call = ApiClient.createService(params).getApplyInfo();
        ApiClient.getInstance().requestObject(call, AppApplyModel.class, new ResponseCallback() {
            @Override
            public void onResponse(Object obj) {
                // The callback gets an untyped Object; the class passed to requestObject is what
                // this cast relies on.
                AppApplyModel applyModel = (AppApplyModel)obj;
                showApplyInfo(applyModel);
            }

            @Override
            public void onFailure(String msg, int code) {
                ToastUtils.showToast(msg);
            }

            private void showApplyInfo(final AppApplyModel model) {
                SimpleTarget target = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        showBitmap(resource, glideAnimation);
                    }

                    private void showBitmap(Bitmap resource, GlideAnimation glideAnimation) {
                        binding.ivPhoto.setImageBitmap(resource);
                        // The height changes only when both dimensions are present; otherwise the
                        // view keeps its layout height.
                        if (model.image.getWidth() != null && model.image.getHeight() != null) {
                            // 按屏幕宽度等比缩放图片高度
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.ivPhoto.getLayoutParams();
                            // Multiplying before dividing keeps integer precision: a 1080 px
                            // screen and a 750x1000 image give 1080*1000/750 = 1440 px.
                            params.height = ScreenUtil.getScreenWidth() * model.image.getHeight() / model.image.getWidth();
                            binding.ivPhoto.setLayoutParams(params);
                        }
                    }
                };
                // The bitmap is requested at screen width, the same width used for the height
                // calculation above.
                int width = ScreenUtil.getScreenWidth();
                ImageLoader.with(ApplyEnterFragment.this).loadBitmapThumbnail(model.image.getUrl(), target, width, 0);
            }
        });
    }

    private void submitApply(String name, String phone, String wechat, String desc) {
        // Loading is hidden on failure, and on success only when the fragment is still attached.
        showLoading();
        Map<String, Object> params = new HashMap<String, Object>();
        // The phone number is sent under the key "contact".
        params.put("name", name);
        params.put("contact", phone);
        params.put("wechat", wechat);
        params.put("desc", desc);
        Call<HttpResult> call = ApiClient.createService(params).applyApp();
        ApiClient.getInstance().requestObject(call, String.class, new ResponseCallback() {
            @Override
            public void onResponse(Object obj) {
                String str = (String)obj;
                onSubmitSuccess(str);
            }

            @Override
            public void onFailure(String msg, int code) {
                hideLoading();
                ToastUtils.showToast(msg);
            }

            private void onSubmitSuccess(String resourceId) {
                // The dialog needs a context, so it is shown only while the fragment is attached
                // to an activity.
                if (getActivity() != null) {
                    hideLoading();
                    MaterialDialogs.showDialog(getContext(), null, "申请提交成功，我们将有相关工作人员与您联系",
                            null, "知道了", new MaterialDialogs.ConfirmCallback() {
                                @Override
                                public void onConfirm(boolean confirm) {
                                    // Only a confirming answer closes the screen.
                                    if (confirm) {
                                        pop();
                                    }
                                }
                            }, false);
                }
            }
        });
    }
}
