/*
 * Lets the user add, edit or only view the shipping address tied to an activity and group-buy id,
 * with the mode taken from a pageState code passed through newInstance. Code 40 opens an empty
 * form in add mode, 60 loads the saved address into an editable form, and 70 loads it into a
 * read-only form with the submit button hidden. Province, city and region come from AddressPicker,
 * whose region id is stored as the tag of tvAddress and read back when submitting. Submitting
 * validates the fields and sends them with saveUserAddress. On a "true" reply it leaves the page
 * and notifies an optional OnAddressSavedListener.
 */
package com.wellatra.itgirlhoc.ui.my;

import rx.Observable;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.event.AddressChangedEvent;
import com.wellatra.itgirlhoc.bean.ToggleState;
import com.wellatra.itgirlhoc.databinding.GroupOnAddressManagerBinding;
import com.wellatra.itgirlhoc.ui.picker.AddressPicker;
import com.wellatra.itgirlhoc.ui.helper.StateViewHelper;
import com.wellatra.itgirlhoc.ui.my.model.AddressDetailModel;
import com.wellatra.itgirlhoc.ui.my.model.AddressListModel;

import java.util.HashMap;
import java.util.Map;

import garvirix.app.WMApplication;
import garvirix.net.ApiClient;
import garvirix.net.HttpResult;
import garvirix.net.RequestBuilder;
import garvirix.net.ResponseCallback;
import garvirix.pop.LoadingDialog;
import garvirix.pop.PopTip;
import garvirix.statistics.EventTracker;
import garvirix.ui.BaseBackFragment;
import garvirix.util.AssetUtil;
import garvirix.util.FileCache;

/**
 * <p>收货地址编辑或新增
 */
public class AddressManagerFragment extends BaseBackFragment implements View.OnClickListener {

    public static final String TAG = AddressManagerFragment.class.getSimpleName();

    /**
     * True only while a new address is being added; it switches to false after a successful add,
     * and mode 70 leaves it at its default false.
     */
    boolean isAddMode;
    private static final String KEY_STATE = "key_state";
    private static final String KEY_GROUPID = "key_groupId";
    private static final String KEY_ACTIVITYID = "key_activityId";

    private GroupOnAddressManagerBinding binding;
    private int pageState;
    private long groupId;
    private int activityId;
    /**
     * Picker ids of the current address, loaded from the server in modes 60 and 70, or built from
     * the picker's selection in other modes.
     */
    AddressDetailModel addressDetail;
    /**
     * Set only from a loaded address; when null the save request omits addressId.
     */
    private Integer addressId;
    StateViewHelper addressStatusController;
    private OnAddressSavedListener saveListener;

    public static AddressManagerFragment newInstance(int state, long groupId, int activityId) {
        Bundle args = new Bundle();
        args.putInt(KEY_STATE, state);
        args.putLong(KEY_GROUPID, groupId);
        args.putInt(KEY_ACTIVITYID, activityId );
        AddressManagerFragment fragment = new AddressManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Arguments are read before super.onCreate so the page state is ready before any later
        // lifecycle step uses it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageState = bundle.getInt(KEY_STATE);
            groupId = bundle.getLong(KEY_GROUPID);
            activityId = bundle.getInt(KEY_ACTIVITYID);
        }
        
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.group_on_address_manager_fragment, container, false);
        binding = DataBindingUtil.bind(view);
        // Must be created before initListeners, since initViewState calls updateState on it in add
        // mode and loadAddress uses it; its retry action reloads the address.
        addressStatusController = new StateViewHelper(getContext(), view);
        addressStatusController.setOnRetryListener(new StateViewHelper.OnRetryListener() {
            @Override
            public void onRetry() {
                loadAddress();
            }
        });
        initListeners();

        return view;
    }

    private void initListeners() {
        binding.titleBar.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        initViewState();
    }

    @Override
    protected Map<String, Object> getPVParam() {
        Map<String, Object> tracePar = new HashMap<>();
        int type = 0;
        switch (pageState) {
            case 60:
                type = 2;
                break;
            case 70:
                type = 1;
                break;
        }
        tracePar.put("type", type);
        return tracePar;
    }

    public void initViewState() {
        binding.btnSubmit.setOnClickListener(this);
        binding.tvAddress.setOnClickListener(this);
        binding.titleBar.setTitle("收货地址");
        switch (pageState) {
            case 40:
                binding.btnSubmit.setText("提交");
                binding.llTip.setVisibility(View.GONE);
                isAddMode = true;
                // Add mode loads nothing, so the content state is set directly, using the same
                // ToggleState that a successful load sets.
                addressStatusController.updateState(new ToggleState(false, true, false));
                break;
            case 60:
                binding.btnSubmit.setText("保存");
                binding.llTip.setVisibility(View.GONE);
                isAddMode = false;
                loadAddress();
                break;
            case 70:
                // View-only state: every input is disabled and submit is hidden, so the address
                // can be read but not changed.
                binding.etDetailAddress.setEnabled(false);
                binding.tvAddress.setEnabled(false);
                binding.etReceiveName.setEnabled(false);
                binding.etReceivePhone.setEnabled(false);
                binding.btnSubmit.setVisibility(View.GONE);
                binding.llTip.setVisibility(View.VISIBLE);
                loadAddress();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressedSupport() {

        // A visible picker is closed first and consumes the back press; otherwise the base class
        // handles it.
        if (AddressPicker.getInstance().hideIfShowing()) {
            return true;
        }

        return super.onBackPressedSupport();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                // Tracking runs only after validation passes and right after the request is sent,
                // so it records attempts, not outcomes.
                if (validateInput() ) {
                    submitAddress();
                    EventTracker.trackAddressSubmit(TAG, activityId, groupId, isAddMode);
                }
                break;
            case R.id.tvAddress:
                hideSoftInput();
                switch (pageState) {
                    case 60:
                        // Edit mode opens the picker on the loaded address and updates that same
                        // addressDetail, keeping its other fields.
                        AddressPicker.getInstance().setSelection(addressDetail.provinceId, addressDetail.cityId, addressDetail.regionId);
                        // Region data comes from the cached address.json and, when that cannot be
                        // read, from the bundled address_default.json asset.
                        AddressListModel model1 = (AddressListModel) FileCache.readObject(FileCache.getCachePath() + "address.json", AddressListModel.class );
                        if (model1 == null) {
                            model1 = AssetUtil.readAssetJson(getContext(), "address_default.json", AddressListModel.class );
                        }
                        AddressPicker.getInstance().show(getContext(), binding.tvAddress, model1, new AddressPicker.OnAddressSelectedListener() {
                            @Override
                            public void onAddressSelected(String address, int provinceId, int cityId, int regionId) {
                                binding.tvAddress.setText(address == null ? "" : address);
                                binding.tvAddress.setTextColor(getResources().getColor(R.color.font_main));
                                // The tag carries the region id that submitAddress sends, while
                                // the text only shows the readable name.
                                binding.tvAddress.setTag( regionId );
                                addressDetail.provinceId = provinceId;
                                addressDetail.cityId = cityId;
                                addressDetail.regionId = regionId;
                            }
                        });
                        break;
                    default:
                        if (addressDetail != null) {
                            AddressPicker.getInstance().setSelection(addressDetail.provinceId, addressDetail.cityId, addressDetail.regionId);
                        }
                        AddressListModel model = (AddressListModel) FileCache.readObject(FileCache.getCachePath() + "address.json", AddressListModel.class );
                        if (model == null) {
                            model = AssetUtil.readAssetJson(getContext(), "address_default.json", AddressListModel.class );
                        }
                        AddressPicker.getInstance().show(getContext(), binding.tvAddress, model, new AddressPicker.OnAddressSelectedListener() {
                            @Override
                            public void onAddressSelected(String address,int provinceId, int cityId, int regionId) {
                                binding.tvAddress.setText(address == null ? "" : address);
                                binding.tvAddress.setTextColor(getResources().getColor(R.color.font_main));
                                binding.tvAddress.setTag( regionId );
                                // Outside edit mode a new model holding just the three ids
                                // replaces any previous one.
                                addressDetail = new AddressDetailModel();
                                addressDetail.provinceId = provinceId;
                                addressDetail.cityId = cityId;
                                addressDetail.regionId = regionId;
                            }
                        });
                        break;
                }
                break;
        }

    }

    private void submitAddress() {

        final LoadingDialog dialog = new LoadingDialog(getContext());
        dialog.show();

        Map<String, Object> packageupData = new HashMap<>();
        packageupData.put("activityId", activityId);
        packageupData.put("groupId", groupId);
        // Only an address loaded earlier has an id, so a new address is sent without one.
        if (addressId != null) {
            packageupData.put("addressId", addressId);
        }
        packageupData.put("receiveName", binding.etReceiveName.getText().toString());
        packageupData.put("receivePhone", binding.etReceivePhone.getText().toString());
        if (!isAddMode) {
            // In edit mode the tag is refreshed from addressDetail because loadAddress fills the
            // text but never sets the tag; in add mode the picker has already set it.
            binding.tvAddress.setTag(addressDetail.regionId);
        }
        packageupData.put("regionId", binding.tvAddress.getTag().toString());
        packageupData.put("detailAddress", binding.etDetailAddress.getText().toString());

        Observable<HttpResult> ob = RequestBuilder.create(packageupData).saveUserAddress();
        RequestBuilder.getInstance().request(ob, String.class, new ResponseCallback() {
            @Override
            public void onResponse(Object object) {
                final String result = (String) object;
                handleResponse(result);
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                PopTip.show(msg, 2);
            }

            private void handleResponse(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Any reply other than "true" closes the dialog and shows nothing.
                if ("true".equals(result)) {
                    if (isAddMode) {
                        PopTip.show("新增成功", 2);
                        binding.btnSubmit.setText("修改地址");
                        // Only an add posts AddressChangedEvent; both add and edit then pop the
                        // page and call saveListener.
                        AddressChangedEvent addressChangedEvent = new AddressChangedEvent();
                        addressChangedEvent.activityId = activityId;
                        addressChangedEvent.grouponId = groupId;
                        WMApplication.bus.post(addressChangedEvent);
                        isAddMode = false;
                        pop();
                    } else {
                        PopTip.show("修改成功", 2);
                        binding.btnSubmit.setText("修改地址");
                        pop();
                    }
                    if (saveListener != null){
                        saveListener.onAddressSaved();
                    }
                }
            }
        });
    }

    private void loadAddress() {
        final LoadingDialog dialog = new LoadingDialog(getContext());
        dialog.show();
        // The dialog appears at once and the request is sent 300 ms later through a Handler on the
        // calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 获取收货地址传参
                Map<String, Object> packageupData = new HashMap<>();
                // Only activityId is sent; the reply is parsed as the saved AddressDetailModel.
                packageupData.put("activityId", activityId);
                Observable<HttpResult> ob = RequestBuilder.create(packageupData).
                        get(ApiClient.buildUrl("user/address/getUserAddress", packageupData));
                RequestBuilder.getInstance().request(ob, AddressDetailModel.class, new ResponseCallback() {
                    @Override
                    public void onResponse(Object object) {
                        final AddressDetailModel model = (AddressDetailModel) object;
                        handleAddress(model);
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (getActivity() != null) {
                            addressStatusController.updateState(new ToggleState(false, false, false));
                        }
                    }

                    private void handleAddress(AddressDetailModel model) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        // Skipped when the fragment is no longer attached to an activity, since
                        // the reply arrives asynchronously.
                        if ( getActivity() != null ) {
                            if (model != null) {
                                addressDetail = model;
                                addressStatusController.updateState(new ToggleState(false, true, false));
                                // 设置页面
                                binding.etReceiveName.setText(model.receiveName);
                                binding.etReceivePhone.setText(model.receivePhone);
                                // Province, city and region names are joined with single spaces,
                                // e.g. "A B C".
                                binding.tvAddress.setText(model.provinceName + " " + model.cityName + " " + model.regionName);
                                binding.etDetailAddress.setText(model.detailAddress);
                                addressId = model.addressId;
                            } else {
                                // A null model gets the same state as a failed request.
                                addressStatusController.updateState(new ToggleState(false, false, false));
                            }
                        }
                    }
                });
            }
        }, 300);
    }

    /**
     * Checks run in order, and only the first failing one shows a tip: name, phone present, phone
     * format, region, then detail address.
     */
    public boolean validateInput() {
        boolean result = false;
        if (TextUtils.isEmpty(binding.etReceiveName.getText().toString().trim())) {// 收货人名称
            PopTip.show("请输入收货人哦", 2);
        } else if (TextUtils.isEmpty(binding.etReceivePhone.getText().toString().trim())) {// 收货人电话号码
            PopTip.show("请输入手机号码哦", 2);
        } else {
            String phone = binding.etReceivePhone.getText().toString().trim();
            // The trimmed phone must start with 1 and have at least 11 characters: "13800000000"
            // passes, while "1380000" and "23800000000" fail.
            if (phone.startsWith("1") && phone.length() >= 11) {
                // The region text is not trimmed, unlike the other fields, and only needs to be
                // non-empty.
                if (TextUtils.isEmpty(binding.tvAddress.getText().toString())) {// 选择省市区标签
                    PopTip.show("请选择省、市、区哦", 2);
                } else {
                    if (TextUtils.isEmpty(binding.etDetailAddress.getText().toString().trim())) {// 收货人输入的详细地址
                        PopTip.show("请输入详细地址哦", 2);
                    } else {
                        result = true;
                    }
                }
            } else {
                PopTip.show("请输入正确的手机号码", 2);
            }
        }
        return result;
    }

    public void setOnAddressSavedListener(OnAddressSavedListener saveListener) {
        this.saveListener = saveListener;
    }

    public interface OnAddressSavedListener{
        void onAddressSaved();
    }
}
