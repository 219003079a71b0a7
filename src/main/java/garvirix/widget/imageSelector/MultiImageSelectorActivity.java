/*
 * Hosts an image grid fragment and returns chosen file paths to the caller as a string list under
 * EXTRA_RESULT with RESULT_OK. onCreate registers the activity with the application, reads the
 * intent extras, and setupViews forwards max count, mode, camera flag and preselected paths to a
 * MultiImageSelectorFragment. selectedImages is the shared state behind the SelectionListener
 * methods: multi-select callbacks add or remove paths and refresh the "完成(n/max)" button, while
 * single selection and camera shots append one path and finish at once. onDestroy removes the
 * activity from the application's list.
 */
package garvirix.widget.imageSelector;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FragmentPhotoSelectorBinding;

import java.io.File;
import java.util.ArrayList;

import garvirix.app.WMApplication;

/**
 * Multi image selector Activity
 */
public class MultiImageSelectorActivity extends AppCompatActivity implements MultiImageSelectorFragment.SelectionListener {

    /**
     * Max image size，int，
     */
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    /**
     * Select mode，int，
     */
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    /**
     * Option mode, multiple selection
     */
    public static final int MODE_MULTI = 1;
    /**
     * Option mode, single selection
     */
    public static final int MODE_SINGLE = 0;
    /**
     * Whether show camera in gridview，boolean
     */
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    /**
     * Result data set，List<String>，choosed image result set
     */
    public static final String EXTRA_RESULT = "select_result";
    /**
     * Default selected set, List<String>，Initial choice
     */
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final int REQUEST_CODE_CHOOSE_PHOTO = 10001;

    /**
     * Used here only for the n/max label and passed to the fragment; it stays 0 when the intent
     * has no extras.
     */
    private int maxSelectCount;
    private Bundle extras;
    /**
     * May be replaced by the caller's preselected list in multi mode.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();

    private FragmentPhotoSelectorBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        WMApplication.getInstance().addActivity(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_photo_selector);

        extras = getIntent().getExtras();
        setupViews();
    }

    private void setupViews() {
        binding.backNaviBar.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.backNaviBar.setTitle("选择图片");

        // Without extras, no fragment is added and the done button is never configured.
        if (extras != null) {
            // Defaults to 8 images when the caller gives no limit.
            maxSelectCount = extras.getInt(EXTRA_SELECT_COUNT, 8);/*默认最多选择8张图片*/
            int selectMode = extras.getInt(EXTRA_SELECT_MODE, MODE_MULTI);
            boolean showCamera = extras.getBoolean(EXTRA_SHOW_CAMERA, true);
            // Preselected paths are honoured only in multi mode; a null list is swapped for an
            // empty one so later size and add calls have a list.
            if (selectMode == MODE_MULTI && extras.containsKey(EXTRA_DEFAULT_SELECTED_LIST)) {
                selectedImages = extras.getStringArrayList(EXTRA_DEFAULT_SELECTED_LIST);
                if (selectedImages == null) {
                    selectedImages = new ArrayList<>();
                }
            }
            // get mode and old data list
            Bundle bundle = new Bundle();
            bundle.putInt(EXTRA_SELECT_COUNT, maxSelectCount);
            bundle.putInt(EXTRA_SELECT_MODE, selectMode);
            bundle.putBoolean(EXTRA_SHOW_CAMERA, showCamera);
            // Sent under the literal key "default_result", not EXTRA_DEFAULT_SELECTED_LIST.
            bundle.putStringArrayList("default_result", selectedImages);

            Fragment mFragment = Fragment.instantiate(this, MultiImageSelectorFragment.class.getName(), bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.imageGrid, mFragment)
                    .commit();
            binding.backNaviBar.setRightTextButton("完成", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty selection leaves the screen open; the button is also disabled in
                    // that state.
                    if (selectedImages != null && selectedImages.size() > 0) {
                        // Select ok, return
                        Intent data = new Intent();
                        data.putStringArrayListExtra(EXTRA_RESULT, selectedImages);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }
            });

            // Two preselected paths with a limit of 8 show "完成(2/8)".
            if (selectedImages != null && selectedImages.size() > 0) {
                binding.backNaviBar.updateRightTextButton("完成(" + selectedImages.size() + "/" + maxSelectCount + ")");
                binding.backNaviBar.setRightTextButtonEnable(true);
            } else {
                binding.backNaviBar.updateRightTextButton("完成");
                binding.backNaviBar.setRightTextButtonEnable(false);
            }
        }
    }

    @Override
    public void onSingleImageSelected(String path) {
        Intent data = new Intent();
        selectedImages.add(path);
        data.putStringArrayListExtra(EXTRA_RESULT, selectedImages);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onImageSelected(String path) {
        // Repeated selection of one path is ignored, so the count can't double up.
        if (!selectedImages.contains(path)) {
            selectedImages.add(path);
        }
        if (selectedImages.size() > 0) {
            binding.backNaviBar.updateRightTextButton("完成(" + selectedImages.size() + "/" + maxSelectCount + ")");
            binding.backNaviBar.setRightTextButtonEnable(true);
        }
    }

    @Override
    public void onImageUnselected(String path) {
        // Both branches set the same label; an emptied selection then reverts to plain "完成" and
        // disables the button.
        if (selectedImages.contains(path)) {
            selectedImages.remove(path);
            binding.backNaviBar.updateRightTextButton("完成(" + selectedImages.size() + "/" + maxSelectCount + ")");
        } else {
            binding.backNaviBar.updateRightTextButton("完成(" + selectedImages.size() + "/" + maxSelectCount + ")");
        }
        if (selectedImages.size() == 0) {
            binding.backNaviBar.updateRightTextButton("完成");
            binding.backNaviBar.setRightTextButtonEnable(false);
        }
    }

    @Override
    public void onCameraShot(File imageFile) {
        if (imageFile != null) {
            Intent data = new Intent();
            selectedImages.add(imageFile.getAbsolutePath());
            data.putStringArrayListExtra(EXTRA_RESULT, selectedImages);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        WMApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

}
