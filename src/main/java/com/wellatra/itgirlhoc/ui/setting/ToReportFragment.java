/*
 * Lets the user pick a reason for reporting a document, comment or user and send it to the server.
 * After the view is bound, a delayed call fetches the reason strings for reportType.
 * onReportListLoaded wraps each reason in a ToReportInfo carrying ids copied from the reportInfo
 * argument, and addReportItems inflates one selectable row per item into llRoot. A row tap records
 * the selection and shows the text box only for the otherOption row. submitReport builds a request
 * map whose keys depend on reportType and pops the fragment only when the server answers "true".
 */
package com.wellatra.itgirlhoc.ui.setting;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.bean.ToggleState;
import com.wellatra.itgirlhoc.databinding.SettingToReportBinding;
import com.wellatra.itgirlhoc.ui.helper.StateViewHelper;
import com.wellatra.itgirlhoc.ui.setting.model.ToReportInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import garvirix.net.ApiClient;
import garvirix.net.HttpResult;
import garvirix.net.ListCallback;
import garvirix.net.ResponseCallback;
import garvirix.pop.LoadingDialog;
import garvirix.pop.ToastUtils;
import garvirix.ui.BaseNaviFragment;
import garvirix.util.KeyboardUtils;

/**
 * 设置模块  举报内容
 */


public class ToReportFragment extends BaseNaviFragment {

    /**
     * Matched by exact string equality against each reason label from the server, so the text box
     * appears only when the server sends this same text.
     */
    private final String otherOption = "我有话要说";
    /**
     * Appended to by onReportListLoaded and never cleared in this class; indexes here match the
     * order in which rows are added to llRoot, which row clicks and submitReport rely on.
     */
    List<ToReportInfo> reportItems = new ArrayList<>();
    /**
     * Decides which ids each item copies and which endpoint submitReport calls; for a value other
     * than 1, 2 or 3 no items are built and no request is created.
     */
    int reportType;
    SettingToReportBinding reportBinding;
    private View selectedView;
    /**
     * -1 means nothing is selected yet, and submitReport refuses to send in that state.
     */
    private int selectedIndex = -1;
    /**
     * Source of the docId, comId and beUid that onReportListLoaded copies into every item.
     */
    private ToReportInfo reportInfo;
    StateViewHelper stateView;

    /**
     * Puts the report type and target into the argument bundle so onCreate can read them back,
     * including after the fragment is recreated.
     */
    public static ToReportFragment newInstance(ToReportInfo reportInfo, int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putSerializable("toReport", reportInfo);
        ToReportFragment fragment = new ToReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            reportType = args.getInt("type");
            reportInfo = (ToReportInfo) args.getSerializable("toReport");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_toreport;
    }

    @Override
    public void initViews(View view) {
        reportBinding = DataBindingUtil.bind(view);
    }

    @Override
    public void bindViews(View view) {
        // The retry action reruns the same reason fetch as the initial load.
        stateView = StateViewHelper.create(getActivity(), view);
        stateView.setOnRetryListener(new StateViewHelper.OnRetryListener() {
            @Override
            public void onRetry() {
                loadReportTypes();
            }
        });
        reportBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReport();
            }
        });

        // The first fetch is posted 300 ms later through a Handler on the calling thread, so it
        // runs after bindViews returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadReportTypes();
            }
        }, 300);
    }

    private void addReportItems() {
        // Each listener captures its own position, which is the item's index in reportItems
        // because rows are added in list order.
        final int size = reportItems.size();
        for (int i = 0; i < size; i++) {
            final ToReportInfo item = reportItems.get(i);
            View layout = LayoutInflater.from(getContext()).inflate(R.layout.setting_toreport_item, null);
            final TextView textView = (TextView) layout.findViewById(R.id.tvContent);
            textView.setText(item.getContent());
            final int position = i;
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keeps a single selection: the previous row is deselected before the tapped
                    // one is marked selected.
                    selectedIndex = position;
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                    }
                    v.setSelected(true);
                    selectedView = v;
                    // For the free-text option, reveals the text box and copies its text into the
                    // item's reportContent after every edit; submitReport sends that field.
                    if (reportItems.get(position).getContent().equals(otherOption)) {
                        reportBinding.llReport.setVisibility(View.VISIBLE);
                        reportBinding.etReport.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                reportItems.get(position).setReportContent(reportBinding.etReport.getText().toString());
                            }
                        });

                    } else {
                        // Other rows hide the keyboard and the text box; any typed text stays in
                        // etReport and in the free-text item's reportContent.
                        KeyboardUtils.setSoftInputVisible(getActivity(), reportBinding.etReport, false);
                        reportBinding.llReport.setVisibility(View.GONE);
                    }
                }
            });
            reportBinding.llRoot.addView(layout);
        }

    }

    private void submitReport() {
        if (selectedIndex < 0) {
            ToastUtils.showToast(getString(R.string.no_toreport_select));
        } else {

            final ToReportInfo reportInfo = reportItems.get(selectedIndex);
            // Selecting the free-text row with an empty box shows no_toreport_edit and returns
            // before any dialog or request.
            if (reportInfo.getContent().equals(otherOption) && TextUtils.isEmpty(reportBinding.etReport.getText().toString())) {
                ToastUtils.showToast(getString(R.string.no_toreport_edit));
                return;
            }

            // Dismissed in both the success and the failure callback.
            final LoadingDialog dialog = new LoadingDialog(getActivity());
            dialog.show();

            Map<String, Object> map = new HashMap<>();

            // The free-text option sends what the user typed; every other option sends its own
            // label as content.
            if (reportInfo.getContent().equals(otherOption)) {
                map.put("content", reportInfo.getReportContent());
            } else {
                map.put("content", reportInfo.getContent());
            }
            Call<HttpResult> call = null;
            switch (reportType) {
                case 1:
                    // Type 1 sends docId as a string by concatenating it with an empty string,
                    // while types 2 and 3 put the getDocId() value in as it is.
                    map.put("docId", reportInfo.getDocId() + "");
                    call = ApiClient.createService(map).reportDoc();
                    break;
                case 2:
                    map.put("docId", reportInfo.getDocId());
                    map.put("comId", reportInfo.getComId());
                    call = ApiClient.createService(map).reportComment();
                    break;
                case 3:
                    map.put("docId", reportInfo.getDocId());
                    map.put("comId", reportInfo.getComId());
                    map.put("beUid", reportInfo.getBeUid());
                    call = ApiClient.createService(map).reportUser();
                    break;
            }
            if (call != null) {
                // The reply is parsed as a String and passed to onReportSubmitted once the loading
                // dialog is dismissed.
                ApiClient.getInstance().requestObject(call, String.class, new ResponseCallback() {
                    @Override
                    public void onResponse(Object data) {
                        handleSuccess((String) data);
                    }

                    public void handleSuccess(String data) {
                        dialog.dismiss();
                        onReportSubmitted(data);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        dialog.dismiss();
                        onReportFailed(message, code);
                    }
                });
            }
        }
    }

    /**
     * Only the exact string "true" counts as success and pops back; null or any other reply shows
     * the error toast and keeps the screen open.
     */
    public void onReportSubmitted(String data) {
        if (data != null && data.equals("true")) {
            ToastUtils.showToast("举报成功");
            pop();
        } else
            ToastUtils.showToast("举报出错了，请稍后试试");
    }

    /**
     * Sends reportType to the report-config endpoint and expects a list of strings; on success the
     * items are built first and the rows are inflated afterwards.
     */
    public void loadReportTypes() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", reportType);
        Call<HttpResult> call = ApiClient.createService(map).getReportConfig();
        ApiClient.getInstance().requestList(call, String.class, new ListCallback<String>() {

            @Override
            public void onResponseList(List<String> data) {
                onReportListLoaded(data);
                addReportItems();
            }

            @Override
            public void onFailure(String message, int code) {
                onReportFailed(message, code);
            }
        });
    }

    public void onReportListLoaded(List<String> data) {
        // A null or empty list switches the state view to its empty state; isAdded() guards
        // getString, which throws on a detached fragment. addReportItems still runs afterwards and
        // adds no rows.
        if (data == null || data.size() == 0) {
            stateView.updateState(new ToggleState(false, true, true));
            stateView.setEmptyText(isAdded() ? getString(R.string.no_toreport)
                    : "");
        } else {
            stateView.updateState(new ToggleState(false, true, false));
            switch (reportType) {
                case 1:
                    // Type 1 copies only docId, type 2 also copies comId, and type 3 copies docId,
                    // comId and beUid. For example, three reasons with type 2 yield three items
                    // that share the same docId and comId.
                    for (int i = 0; i < data.size(); i++) {
                        ToReportInfo reportInfo1 = new ToReportInfo();
                        reportInfo1.setDocId(this.reportInfo.getDocId());
                        reportInfo1.setContent(data.get(i));
                        reportItems.add(reportInfo1);
                    }
                    break;
                case 2:
                    for (int i = 0; i < data.size(); i++) {
                        ToReportInfo reportInfo2 = new ToReportInfo();
                        reportInfo2.setDocId(this.reportInfo.getDocId());
                        reportInfo2.setContent(data.get(i));
                        reportInfo2.setComId(this.reportInfo.getComId());
                        reportItems.add(reportInfo2);
                    }
                    break;
                case 3:
                    for (int i = 0; i < data.size(); i++) {
                        ToReportInfo reportInfo2 = new ToReportInfo();
                        reportInfo2.setDocId(this.reportInfo.getDocId());
                        reportInfo2.setContent(data.get(i));
                        reportInfo2.setBeUid(this.reportInfo.getBeUid());
                        reportInfo2.setComId(this.reportInfo.getComId());
                        reportItems.add(reportInfo2);
                    }
                    break;
            }
        }

    }

    /**
     * Used for both a failed load and a failed submit: the state view gets an all-false toggle and
     * the server message is shown as a toast.
     */
    public void onReportFailed(String message, int code) {
        stateView.updateState(new ToggleState(false, false, false));
        ToastUtils.showToast(message);
    }

    @Override
    public String getTitle() {
        return "举报内容";
    }

    @Override
    public boolean interceptBack() {
        return false;
    }

    @Override
    public boolean isSubTitleHidden() {
        return false;
    }

    @Override
    public boolean isBackButtonHidden() {
        return true;
    }

    @Override
    public void setupNaviExtra(ImageButton leftBtn, TextView rightText) {

    }
}
