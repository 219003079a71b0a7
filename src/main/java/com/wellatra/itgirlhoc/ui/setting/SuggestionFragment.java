/*
 * Collects user feedback. The user types a suggestion and a phone number while a live hint shows
 * how many of the 300 allowed characters remain. Submit checks both fields before posting them to
 * the feedback endpoint. On success the screen thanks the user and closes; on failure it shows the
 * server message and stays open.
 */
package com.wellatra.itgirlhoc.ui.setting;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FragmentSuggestionBinding;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import garvirix.net.ApiClient;
import garvirix.net.BlankResult;
import garvirix.net.HttpResult;
import garvirix.net.ResponseCallback;
import garvirix.pop.ToastUtils;
import garvirix.ui.BaseBackFragment;
import garvirix.util.Validator;

public class SuggestionFragment extends BaseBackFragment implements View.OnClickListener {

    public static final String TAG = SuggestionFragment.class.getSimpleName();
    /**
     * Format for the remaining-count hint. %d receives 300 minus the current length, so 42 typed
     * characters give 258.
     */
    private final String hintFormat = "还可输入%d/300字";
    private FragmentSuggestionBinding binding;

    public static SuggestionFragment newInstance() {
        return new SuggestionFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_suggestion, container, false);
        binding = DataBindingUtil.bind(view);
        initViews();
        return view;
    }

    private void initViews() {
        binding.backNaviBar.setTitle(R.string.setting_suggestion);
        binding.backNaviBar.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        binding.btnSubmit.setOnClickListener(this);
        // Sets the hint once before any typing, so an empty box shows 300.
        String hint = String.format(hintFormat, (300 - binding.etSuggest.getText().toString().length()));
        binding.tvLimitHint.setText(hint);
        binding.etSuggest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Above 300 characters the hint is not updated and keeps its last value. For
                // example, pasting from 200 to 400 characters leaves it at 100. The length limit
                // itself is enforced on submit.
                if (binding.etSuggest.getText().length() <= 300) {
                    String hint = String.format(hintFormat, (300 - binding.etSuggest.getText().length()));
                    binding.tvLimitHint.setText(hint);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                // Both inputs are trimmed first, so whitespace-only text counts as empty, and
                // surrounding spaces do not count toward the limits.
                String suggestion = binding.etSuggest.getText().toString().trim();
                String phoneNum = binding.etPhone.getText().toString().trim();
                if (Validator.isEmpty(suggestion)) {
                    ToastUtils.showToast(R.string.suggest_no_edit);
                } else if (Validator.isEmpty(suggestion) || suggestion.length() > 300) {
                    ToastUtils.showToast(getString(R.string.error_suggest_too_long));
                } else if (Validator.isEmpty(phoneNum) || phoneNum.length() != 11) {
                    ToastUtils.showToast(R.string.error_phone_num);
                } else {
                    submitSuggestion(suggestion, phoneNum);
                }

                break;
        }
    }

    /**
     * Sends the phone number as contact and the text as content. The BlankResult returned is not
     * read.
     */
    private void submitSuggestion(String content, String phoneNum) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("contact", phoneNum);
        params.put("content", content);
        Call<HttpResult> suggListCall = ApiClient.createService(params).submitFeedback();
        ApiClient.getInstance().requestObject(suggListCall, BlankResult.class, new ResponseCallback<BlankResult>() {
            @Override
            public void onResponse(BlankResult response) {
                handleResult(response);
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                hideLoading();
                ToastUtils.showToast(errorMessage);
            }

            public void handleResult(BlankResult result) {
                hideLoading();
                ToastUtils.showToast(R.string.suggestion_thank);
                // The screen closes only after a successful submit, so a failed one keeps the
                // typed text for another try.
                pop();
            }
        });
    }


}
