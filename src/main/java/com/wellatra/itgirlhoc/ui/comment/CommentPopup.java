/*
 * Shows a full-screen comment box over the anchor's window as soon as it is constructed, with the
 * soft keyboard requested. A hint shows how many of 140 characters remain, and the submit button
 * is enabled only while the text is non-empty. Submitting posts the comment and docId through
 * ApiClient behind a loading dialog. Success reports the new comment id to the listener, then
 * clears the box and closes it. Failure handling depends on the response code.
 */
package com.wellatra.itgirlhoc.ui.comment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;

import java.util.HashMap;
import java.util.Map;

import garvirix.net.ApiClient;
import garvirix.net.HttpResult;
import garvirix.net.ResponseCallback;
import garvirix.pop.LoadingDialog;
import garvirix.pop.PopupHelper;
import garvirix.pop.ToastUtils;
import garvirix.pop.model.CommonDialogInfo;

public class CommentPopup {
    private Context context;
    private View anchorView;
    private PopupWindow popupWindow;
    private Button submitButton;
    private EditText commentInput;
    private String docId;
    /**
     * Read only when a response arrives, so calling setListener after show() still takes effect.
     */
    private OnCommentSubmitListener listener;


    private TextView limitHint;

    /**
     * Construction inflates and displays the popup, so the returned object is already on screen.
     */
    public static CommentPopup show(Context context, View anchorView, String docId) {
        return new CommentPopup(context, anchorView, docId);
    }

    private CommentPopup(Context context, View anchorView, String docId) {
        this.context = context;
        this.docId = docId;
        this.anchorView = anchorView;
        setUp();
    }

    public void setListener(OnCommentSubmitListener listener) {
        this.listener = listener;
    }

    /**
     * init
     */
    private void setUp() {
        popupWindow = new PopupWindow(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.pop_chat_comment, null);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Tapping the blank area outside the input hides the keyboard, then closes the popup.
        LinearLayout llBlank = (LinearLayout) root.findViewById(R.id.llBlank);
        llBlank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleKeyboard(false);
                popupWindow.dismiss();
            }
        });

        limitHint = (TextView) root.findViewById(R.id.tvLimitHint);
        commentInput = (EditText) root.findViewById(R.id.et_comment);
        // Starts at 140 minus the current text length, which gives 140 for the empty field.
        String limitStr = String.format(context.getResources().getString(R.string.allow_count), 140 - commentInput.getText().toString().length());
        limitHint.setText(limitStr);

        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint only updates while the length is 140 or less. Past that it keeps
                // showing the value for 140, so typing a 141st character leaves the count at 0.
                if (commentInput.getText().length() <= 140){
                    String limitStr = String.format(context.getResources().getString(R.string.allow_count), 140 - commentInput.getText().length());
                    limitHint.setText(limitStr);
                }

                // Uses submitButton, which is assigned below, before any user edit can fire this
                // callback.
                if (!TextUtils.isEmpty(s)) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // toggleSoftInput flips the keyboard's current visibility instead of forcing it on.
        toggleKeyboard(true);

        submitButton = (Button) root.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = commentInput.getText().toString();
                // Whitespace-only text passes this check. Empty text normally cannot reach it,
                // because the button is disabled when the field is empty.
                if (!"".equals(comment)) {
                    submitComment(docId, comment);
                } else {
                    ToastUtils.showToast("请先输入评论内容才能发表哦~");
                }

            }
        });

        // A full-size window with a transparent background. It is focusable so the EditText can
        // take input, and ADJUST_RESIZE lets the content shrink above the keyboard.
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(root);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        // Hides the keyboard on every dismissal path, including success, a 1503 failure and a tap
        // on the blank area.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleKeyboard(false);
            }
        });
    }

    /**
     * 弹出/隐藏键盘
     *
     * @param show true：弹出键盘，false：隐藏键盘
     */
    private void toggleKeyboard(boolean show) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            // Uses the input's window token, which belongs to the popup, so it must run while the
            // view is still attached.
            imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
        }
    }

    /**
     * The loading dialog opens before the request and is dismissed in both callbacks.
     */
    private void submitComment(final String docId, final String comment) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("comment", comment);
        requestMap.put("docId", docId);
        retrofit2.Call<HttpResult> call = ApiClient.createService(requestMap).addComment();

        ApiClient.getInstance().requestObject(call, String.class, new ResponseCallback<String>() {
            @Override
            public void onResponse(String result) {
                handleSuccess(result);
            }

            /**
             * 提交评论成功
             */
            public void handleSuccess(String commentId) {
                loadingDialog.dismiss();
                if (listener != null) {
                    // Reads the input at callback time, before the field is cleared, so the
                    // listener receives whatever text is in the box when the response arrives.
                    listener.onSubmit(commentId, commentInput.getText().toString());
                }
                // Clearing the text fires onTextChanged, which disables the submit button and
                // resets the hint to 140.
                commentInput.setText("");
                popupWindow.dismiss();
            }

            @Override
            public void onFailure(String message, int code) {
                loadingDialog.dismiss();
                // For 1503 the popup closes and the server message is shown in a dialog. For 1504
                // the message appears as a toast. Any other code shows a generic failure toast,
                // and the popup stays open with the text intact.
                if (code == 1503) {
                    popupWindow.dismiss();
                    CommonDialogInfo commonDialogInfo = new CommonDialogInfo("", message, "确定", null);
                    PopupHelper.showCommonDialog(context, commentInput, commonDialogInfo, null);
                }else if(code == 1504){
                    ToastUtils.showToast(message);
                } else {
                    ToastUtils.showToast("提交失败，请重新试试");
                }
            }
        });
    }

    public interface OnCommentSubmitListener {
        void onSubmit(String commentId, String comment);
    }
}
