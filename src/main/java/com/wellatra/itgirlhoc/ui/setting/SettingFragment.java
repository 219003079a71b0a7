/*
 * Runs the settings screen. It shows the signed-in user's portrait and nickname, sends each row's
 * click to a sub-screen, a confirm dialog, cache clearing, sharing or logout, and redraws itself
 * when a UserModel arrives on the application bus. Changing the portrait is a chain of steps: the
 * permission check opens the source dialog, the camera or gallery result comes back by request
 * code through onActivityResult into cropImage, and the crop result is turned into a file path,
 * uploaded, and its media id saved to the profile. The imageUri field carries the current image
 * from one step to the next.
 */
package com.wellatra.itgirlhoc.ui.setting;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FragmentSettingBinding;
import com.wellatra.itgirlhoc.bean.FlagPair;
import com.wellatra.itgirlhoc.model.ImageModel;
import com.wellatra.itgirlhoc.ui.share.OnShareSelectListener;
import com.wellatra.itgirlhoc.ui.share.ShareType;
import com.wellatra.itgirlhoc.ui.share.control.ShareHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import garvirix.app.WMApplication;
import garvirix.cache.GlideCacheUtil;
import garvirix.image.ImageLoader;
import garvirix.log.AppLogger;
import garvirix.net.HttpResult;
import garvirix.net.UploadClient;
import garvirix.net.ApiClient;
import garvirix.net.ResponseCallback;
import garvirix.pop.MaterialDialogs;
import garvirix.pop.PopupHelper;
import garvirix.pop.ToastUtils;
import garvirix.statistics.EventTracker;
import garvirix.ui.BaseBackFragment;
import garvirix.user.UserManager;
import garvirix.user.model.UserModel;
import garvirix.util.ScreenUtil;
import garvirix.util.StoragePaths;

public class SettingFragment extends BaseBackFragment implements View.OnClickListener {

    public static final String TAG = SettingFragment.class.getSimpleName();
    private FragmentSettingBinding binding;
    /**
     * Holds the image being processed across activity results. Each result handler sets it to the
     * picked or captured image before calling cropImage, which then replaces it with the crop
     * output file that the CROP_RESULT case reads.
     */
    private Uri imageUri = null;
    public static List<String> imagePaths = new ArrayList<>();
    /**
     * File path of the captured or saved image. takePhoto sets it, and so does the fallback branch
     * of CHOOSE_RESULT, where a non-null value leads to a crop.
     */
    public String cameraPath;
    public File cameraFile;
    /**
     * A single request code is used for both the storage-read and the camera permission requests,
     * so onRequestPermissionsResult matches this one value.
     */
    private final int permissionRequestCode = 123;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binds the inflated view so its child views are reachable as typed fields. initViews,
        // called next, reads binding and needs it to be set first.
        binding = DataBindingUtil.bind(view);
        // Pairs with the unregister in onDestroyView, so getEvent only receives posts while the
        // view and binding exist.
        WMApplication.bus.register(this);
        initViews();
        return view;
    }

    private void initViews() {
        binding.backNaviBar.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        binding.backNaviBar.setTitle(getResources().getString(R.string.setting));
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            }
        });
        binding.rlPortrait.setOnClickListener(this);
        binding.rlNickName.setOnClickListener(this);
        binding.rlSuggestion.setOnClickListener(this);
        binding.rlContactService.setOnClickListener(this);
        binding.rlApplyEnter.setOnClickListener(this);
        binding.rlClearCache.setOnClickListener(this);
        binding.rlAboutUs.setOnClickListener(this);
        binding.rlShare.setOnClickListener(this);
        binding.btnLogout.setOnClickListener(this);
        // Shows the current image disk cache size. The clear-cache flow sets this label again
        // after clearing.
        binding.tvCacheSize.setText(GlideCacheUtil.getInstance().getCacheSize());
        updateUserInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WMApplication.bus.unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Chooses the action by the clicked view's id. Ids that are not listed here do nothing.
        switch (v.getId()) {
            case R.id.rlPortrait:
                checkPermissionsAndChooseImage();
                break;
            case R.id.rlNickName:
                // Opens the nickname editor, filled in with the nickname stored in UserManager.
                start(ModifyNameFragment.newInstance(UserManager.getInstance().getUserModel().getNickName()));
                break;
            case R.id.rlSuggestion:
                start(SuggestionFragment.newInstance());
                break;
            case R.id.rlContactService:
                // The service phone number comes from the app-wide control model. It is final so
                // the dialog callback below can read it.
                final String phone = WMApplication.getInstance().getControlModel().contact.phone;
                MaterialDialogs.showDialog(getContext(), phone, "是否拨打?", new MaterialDialogs.ConfirmCallback() {
                    @Override
                    public void onConfirm(boolean confirmed) {
                        if (confirmed) {
                            try {
                                // ACTION_DIAL only fills the dialer with the number and does not
                                // place the call. A device with no activity to handle it throws,
                                // and the catch turns that into a toast.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                ToastUtils.showToast("亲，您的设备不支持拨号功能哦");
                            }
                        }
                    }
                });
                break;
            case R.id.rlApplyEnter:
                start(ApplyEnterFragment.newInstance());
                break;
            case R.id.rlClearCache:
                MaterialDialogs.showDialog(getContext(), null, "确定要清空itgirl本地的所有缓存数据吗？", new MaterialDialogs.ConfirmCallback() {
                    @Override
                    public void onConfirm(boolean confirmed) {
                        if (confirmed) {
                            showLoading();
                            // The result is handed to a Handler on the main looper, so hideLoading
                            // and the label update run on the UI thread whatever thread calls
                            // onClearFinish.
                            GlideCacheUtil.getInstance().clearImageDiskCache(getActivity(), new GlideCacheUtil.ClearCacheListener() {
                                @Override
                                public void onClearFinish(boolean success) {
                                    new Handler(Looper.getMainLooper()) {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            // Message 1 is the only one sent, just below. The
                                            // success flag is not checked, so the size label is
                                            // read again whether or not clearing worked.
                                            if (msg.what == 1) {
                                                hideLoading();
                                                binding.tvCacheSize.setText(GlideCacheUtil.getInstance().getCacheSize());
                                            }
                                        }
                                    }.sendEmptyMessage(1);
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.rlAboutUs:
                start(AboutUsFragment.newInstance());
                break;
            case R.id.rlShare:
                ShareHelper shareHelper = new ShareHelper(getContext(), getFragmentManager());
                shareHelper.setLoadImageListener(ImageLoader.with(this));
                shareHelper.setListener(new OnShareSelectListener() {
                    @Override
                    public void onSelect(ShareType shareType) {
                        // Records the chosen share channel against this fragment's TAG.
                        EventTracker.trackShareChannel(TAG, shareType, -100);
                    }
                });
                // Starts the share flow only after the image loader and the selection listener are
                // set, so a chosen channel reaches the tracker.
                shareHelper.queryAppShare();
                break;
            case R.id.btnLogout:
                MaterialDialogs.showDialog(getContext(), null, "退出登录后，将不能同步您的收藏、关注，并且不能毒舌咯", new MaterialDialogs.ConfirmCallback() {
                    @Override
                    public void onConfirm(boolean confirmed) {
                        if (confirmed) {
                            // Only a confirmed dialog leads to logout. Cancelling leaves the
                            // session as it is.
                            logout();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Shows or hides the user block and the logout button based on login state, and for a
     * logged-in user fills in the portrait and nickname. It runs at setup, after logout, and on
     * each UserModel bus event with a uid.
     */
    private void updateUserInfo() {

        if (UserManager.getInstance().isLoggedIn()) {
            binding.llUserInfo.setVisibility(View.VISIBLE);
            binding.btnLogout.setVisibility(View.VISIBLE);
            UserModel userModel = UserManager.getInstance().getUserModel();
            // Size passed to loadHead: ScreenUtil.dpToPx(50) truncated to int.
            int defaultSize = (int) ScreenUtil.dpToPx(50.0F);
            // Relies on getHeadMedia returning an object for a logged-in user, because getUrl is
            // called on it directly.
            ImageLoader.with(this).loadHead(binding.ivPortrait, userModel.getHeadMedia().getUrl(), defaultSize);
            binding.tvNickName.setText(userModel.getNickName());
        } else {
            binding.llUserInfo.setVisibility(View.GONE);
            binding.btnLogout.setVisibility(View.GONE);
        }


    }

    /**
     * Request codes for startActivityForResult, each matched by a case in onActivityResult.
     * CHOOSE_RESULT equals the literal 1 that pickImageFromGallery passes.
     */
    private static final int RETURN_RESULT = 0;
    private static final int CHOOSE_RESULT = 1;
    private static final int CROP_RESULT = 10002;
    private static final int MULTI_IMAGE = 10001;

    /**
     * Asks a system crop activity for a square 320x320 image. With return-data false the result is
     * written to EXTRA_OUTPUT. That is a separate file under the storage root, and imageUri is set
     * to it, so after cropping imageUri points at the cropped file, and CROP_RESULT relies on this.
     */
    public void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);//黑边
        // The output file name is fixed, so each crop overwrites the previous crop.jpg under the
        // storage root.
        File cropFile = new File(StoragePaths.getStorageRoot().concat("crop.jpg"));
        imageUri = Uri.fromFile(cropFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CROP_RESULT);
    }

    /**
     * Uploads the cropped file. On success the returned ImageModel goes to updateAvatar to attach
     * it to the profile. On failure the server's message is shown. Both paths hide the loading
     * indicator.
     */
    private void uploadImage(String filePath) {
        showLoading();
        UploadClient.getInstance().uploadPicture(filePath, ImageModel.class, new ResponseCallback<ImageModel>() {
            @Override
            public void onResponse(ImageModel response) {
                handleImage(response);
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                hideLoading();
                ToastUtils.showToast(errorMessage);
            }

            // Helper on the anonymous callback, reached only through onResponse. It hides loading
            // before updateAvatar runs, so the profile update has no indicator of its own.
            public void handleImage(ImageModel imageModel) {
                hideLoading();
                updateAvatar(imageModel);
            }
        });
    }

    /**
     * Sends only the new headMediaId to updateUser and ignores the response body. The local user
     * is updated only after the server accepts the change, and the refreshed UserModel is then
     * posted on the bus.
     */
    private void updateAvatar(final ImageModel imageModel) {
        Map<String, Object> params = new HashMap<>();
        params.put("headMediaId", imageModel.getMediaId());

        Call<HttpResult> updateAvatarCall = ApiClient.createService(params).updateUser();
        ApiClient.getInstance().requestObject(updateAvatarCall, String.class, new ResponseCallback<String>() {
            @Override
            public void onResponse(String response) {
                handleAvatarResult(response);
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                hideLoading();
                ToastUtils.showToast(errorMessage);
            }

            public void handleAvatarResult(String result) {
                hideLoading();
                ToastUtils.showToast("头像修改成功");
                UserManager.getInstance().updateHeadMedia(imageModel);
                // This post reaches getEvent in this fragment, which redraws the portrait and
                // nickname, and any other UserModel subscriber.
                WMApplication.bus.post(UserManager.getInstance().getUserModel());
            }
        });
    }

    /**
     * Logs out by calling the login endpoint with the device's IMEI or Android id as accountId.
     * The account returned is marked anonymous and saved as the current user. On failure the
     * stored user is left unchanged and the server message is shown.
     */
    private void logout() {
        String accountId = WMApplication.getInstance().getImeiOrAndroidId();
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);
        Call<HttpResult> loginCall = ApiClient.createService(params).login();
        ApiClient.getInstance().requestObject(loginCall, UserModel.class, new ResponseCallback<UserModel>() {
            @Override
            public void onResponse(UserModel response) {
                handleLogout(response);
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                hideLoading();
                ToastUtils.showToast(errorMessage);
            }

            public void handleLogout(UserModel userModel) {
                hideLoading();
                // The returned account is marked anonymous before it is saved. updateUserInfo then
                // shows or hides the user block based on what UserManager now reports.
                userModel.setAnonymous(true);
                UserManager.getInstance().saveUser(userModel);
                updateUserInfo();
                // Tells bus subscribers about the change with FlagPair(false, true).
                WMApplication.bus.post(new FlagPair(false, true));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each case turns its result into a file Uri in imageUri and passes it to cropImage.
        // CROP_RESULT ends the chain by uploading. super runs after every case, so the base class
        // still sees each result.
        switch (requestCode) {
            case CHOOSE_RESULT:
                // Gallery result. A data Uri is cropped directly. Without one, the code tries a
                // Parcelable extra named uri, read through the resolver. If that is also absent,
                // it tries a bitmap under the extra data, which saveBitmap writes to DCIM/Camera.
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        imageUri = uri;
                        cropImage(imageUri);
                    } else {
                        Uri uriU = (Uri) data.getParcelableExtra("uri");
                        if (uriU == null) {
                            String picString = saveBitmap(data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null);
                            cameraPath = picString;
                        } else {
                            Cursor cursorData = getActivity().getContentResolver().query(uriU, null, null, null, null);
                            if (cursorData != null) {
                                // Takes column index 1 of the first row as the file path, so the
                                // result depends on the provider's column order.
                                cursorData.moveToFirst();
                                cameraPath = cursorData.getString(1);
                            }
                        }
                        // A crop starts only when a path was found. Otherwise nothing happens for
                        // this result.
                        if (cameraPath != null) {
                            imageUri = Uri.fromFile(new File(cameraPath));
                            cropImage(imageUri);
                        }
                    }
                }
                break;
            // Camera result. A bitmap in the extras is written as c.jpg at JPEG quality 100 and
            // cropped. When data is null, the content Uri that takePhoto put in imageUri is
            // cropped, unless the result is RESULT_CANCELED.
            case RETURN_RESULT:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap photo = (Bitmap) extras.get("data");
                        String picPath = StoragePaths.getStorageRoot().concat("c.jpg");
                        File photoPath = new File(picPath);
                        try {
                            photoPath.createNewFile();
                            FileOutputStream fos = new FileOutputStream(photoPath);
                            photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            imageUri = Uri.fromFile(photoPath);
                            cropImage(imageUri);
                            fos.flush();
                            fos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        AppLogger.logWithTag("CAMERA", "no Bitmap return");
                    }
                } else {
                    if (resultCode != Activity.RESULT_CANCELED) {
                        cropImage(imageUri);
                    }
                    AppLogger.logWithTag("CAMERA", "data is null");
                }
                break;
            // Crops only the first path in the select_result list. Any further paths are ignored.
            case MULTI_IMAGE:
                if (data != null && data.hasExtra("select_result")) {
                    List<String> imagePaths = data.getStringArrayListExtra("select_result");
                    imageUri = Uri.fromFile(new File(imagePaths.get(0)));
                    cropImage(imageUri);
                }
                break;
            case CROP_RESULT:
                // Requires RESULT_OK, so a cancelled crop leaves the portrait unchanged. At this
                // point imageUri is the crop.jpg file Uri set by cropImage. The local file is
                // shown at once while the upload runs.
                if (Activity.RESULT_OK == resultCode && imageUri != null) {
                    String path = getPathFromUri(getActivity(),imageUri);
                    uploadImage(path);
                    ImageLoader.with(this).loadImage(binding.ivPortrait, path);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Bus subscriber for UserModel posts, including the one from updateAvatar. A post with an
     * empty uid is ignored.
     */
    @Subscribe
    public void getEvent(UserModel userModel) {
        if (!TextUtils.isEmpty(userModel.getUid())) {
            updateUserInfo();
        }
    }

    public void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Uses the literal 1, which is CHOOSE_RESULT, so the picked image comes back through that
        // case.
        startActivityForResult(intent, 1);
    }

    /**
     * Creates an empty timestamped jpg under DCIM/Camera and registers its path in MediaStore. It
     * then asks the camera to write into the resulting content Uri, which becomes imageUri for the
     * RETURN_RESULT case. If storage is not mounted, nothing starts. Any exception is only
     * printed.
     */
    public void takePhoto() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String status = Environment.getExternalStorageState();
            if (status.equals(Environment.MEDIA_MOUNTED)) {
                File path = Environment.getExternalStorageDirectory();
                File file = new File(path, "/DCIM/Camera");
                file.mkdirs();
                String dirPhoto = path.toString() + "/DCIM/Camera";
                // The hh field is the 12-hour clock, so a time of 14:05:09 turns into 020509 in
                // the file name, the same as 02:05:09.
                SimpleDateFormat dataformat = new SimpleDateFormat("yyyyMMddhhmmss", Locale.SIMPLIFIED_CHINESE);
                cameraFile = new File(dirPhoto, dataformat.format(new java.util.Date()) + ".jpg");
                if (cameraFile != null) {
                    if (!cameraFile.exists()) {
                        cameraFile.createNewFile();
                    }
                    cameraPath = cameraFile.getPath();

                    ContentValues values = new ContentValues(1);
                    values.put(MediaStore.Images.ImageColumns.DATA, cameraPath);
                    imageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, RETURN_RESULT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the options by device brand. A brand whose lowercased Build.BRAND matches gets only
     * the gallery item, and all other devices get camera then gallery. The listener reads the list
     * size to map the index, so index 0 means camera only when two items are shown.
     */
    public void showImageSourceDialog() {
        List<String> itemList;
        if (Build.BRAND.toLowerCase().contains("xiaomi")) {
            itemList = Arrays.asList("从相册选择");
        } else {
            itemList = Arrays.asList("拍照", "从相册选择");
        }
        // Copied into a final variable so the anonymous listener can read it.
        final List finalItemList = itemList;
        PopupHelper.showListSelectDownToUp(getActivity(), binding.rlPortrait, itemList, new PopupHelper.DownToUpListener() {
            @Override
            public void onSelect(int which) {
                if (finalItemList.size() > 1) {
                    if (which == 0) {
                        takePhoto();
                    } else {
                        pickImageFromGallery();
                    }
                } else {
                    if (which == 0) {
                        pickImageFromGallery();
                    }
                }
            }
        });
    }

    //保存bitmap到本地
    private String saveBitmap(Bitmap bitmap) {
        // Returns null for a null bitmap or when opening or writing the file fails. Otherwise it
        // returns the path of the new timestamped file under DCIM/Camera. The bitmap is
        // PNG-encoded into memory, where the quality value of 100 has no effect, and then written
        // in one call through RandomAccessFile.
        String pathString = null;
        if (bitmap != null) {

            File path = Environment.getExternalStorageDirectory();
            File file = new File(path, "/DCIM/Camera");
            file.mkdirs();
            String dir_photo = path.toString() + "/DCIM/Camera";
            SimpleDateFormat dataformat = new SimpleDateFormat("yyyyMMddhhmmss", Locale.SIMPLIFIED_CHINESE);
            File image = new File(dir_photo, dataformat.format(new java.util.Date()) + ".jpg");

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bitmapByte = baos.toByteArray();
            RandomAccessFile raf;
            try {
                raf = new RandomAccessFile(image, "rw");
                raf.write(bitmapByte);
            } catch (Exception e) {
                return pathString;
            }
            try {
                baos.close();
                raf.close();
            } catch (IOException e) {

            }

            pathString = image.getPath();
        }
        return pathString;
    }

    /**
     * Checks storage read first, then camera, and asks for one missing permission per pass. The
     * source dialog opens only once both are granted. When shouldShowRequestPermissionRationale is
     * false, an explaining dialog comes first and the request is made only if the user confirms.
     */
    private void checkPermissionsAndChooseImage() {
        int checkReadPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int checkCameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);

        if (checkReadPermission != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                MaterialDialogs.showDialog(getActivity(), null, "需要允许获取文件读取权限", new MaterialDialogs.ConfirmCallback() {
                    @Override
                    public void onConfirm(boolean confirmed) {
                        if (confirmed) {
                            // Qualified with SettingFragment.this because it runs inside the
                            // anonymous callback. The fragment's own requestPermissions sends the
                            // result to this fragment's onRequestPermissionsResult.
                            SettingFragment.this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequestCode);
                        }
                    }
                });
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequestCode);
            }
        } else if (checkCameraPermission != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                MaterialDialogs.showDialog(getActivity(), null, "需要允许获取相机权限", new MaterialDialogs.ConfirmCallback() {
                    @Override
                    public void onConfirm(boolean confirmed) {
                        if (confirmed) {
                            SettingFragment.this.requestPermissions(new String[]{Manifest.permission.CAMERA}, permissionRequestCode);
                        }
                    }
                });
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, permissionRequestCode);
            }
        } else {
            showImageSourceDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Both permission requests share this code, so only the first grant result is checked.
            // A grant runs the check again, which asks for the next missing permission or opens
            // the source dialog.
            case permissionRequestCode:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermissionsAndChooseImage();
                } else {
                    ToastUtils.showToast("WRITE_CONTACTS Denied");
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * Queries the MediaStore DATA column for the Uri and reads it from the first row. When the
     * resolver returns no cursor, for example when no provider serves the Uri, it falls back to
     * uri.getPath(). The cursor is closed in finally on every path.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String path = null;
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor == null) {
                path = uri.getPath();
            } else {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }
}
