package garvirix.widget.imageSelector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import garvirix.pop.ToastUtils;
import garvirix.util.ScreenUtil;
import garvirix.widget.layout.SquareLayout;

/**
 * 图片选择：a three-column grid of the device's images, newest first, with a camera tile in
 * front when show_camera is set. In single mode a tap picks the image; in multi mode taps mark and
 * unmark images, up to max_select_count. Choices go to the activity, which must implement
 * SelectionListener. Arguments: max_select_count, select_count_mode (0 single, 1 multi),
 * show_camera and default_result (paths already chosen).
 */
public class MultiImageSelectorFragment extends Fragment {

    private static final int REQUEST_CAMERA = 100;
    private static final int COLUMNS = 3;

    private SelectionListener listener;
    private int maxCount;
    private int mode;
    private boolean showCamera;
    private ArrayList<String> resultList = new ArrayList<>();
    private final List<String> images = new ArrayList<>();
    private ImageGridAdapter adapter;
    private File cameraFile;

    public interface SelectionListener {
        void onSingleImageSelected(String path);

        void onImageSelected(String path);

        void onImageUnselected(String path);

        void onCameraShot(File imageFile);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (SelectionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("camera_file") != null) {
            cameraFile = new File(savedInstanceState.getString("camera_file"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("camera_file", cameraFile.getAbsolutePath());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        maxCount = args.getInt(MultiImageSelectorActivity.EXTRA_SELECT_COUNT);
        mode = args.getInt(MultiImageSelectorActivity.EXTRA_SELECT_MODE);
        showCamera = args.getBoolean(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        ArrayList<String> defaults = args.getStringArrayList("default_result");
        if (mode == MultiImageSelectorActivity.MODE_MULTI && defaults != null) {
            resultList = defaults;
        }

        GridView gridView = new GridView(getActivity());
        int spacing = (int) ScreenUtil.dpToPx(2);
        gridView.setNumColumns(COLUMNS);
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(spacing);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        adapter = new ImageGridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showCamera && position == 0) {
                    openCamera();
                } else {
                    selectImage(images.get(showCamera ? position - 1 : position));
                }
            }
        });
        loadImages();
        return gridView;
    }

    /**
     * Paths of every image in the media store, newest first.
     */
    private void loadImages() {
        images.clear();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    private void selectImage(String path) {
        if (mode == MultiImageSelectorActivity.MODE_SINGLE) {
            listener.onSingleImageSelected(path);
            return;
        }
        if (resultList.contains(path)) {
            resultList.remove(path);
            listener.onImageUnselected(path);
        } else {
            if (resultList.size() >= maxCount) {
                ToastUtils.showToast("最多只能选择" + maxCount + "张图片");
                return;
            }
            resultList.add(path);
            listener.onImageSelected(path);
        }
        adapter.notifyDataSetChanged();
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            ToastUtils.showToast("没有系统相机");
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                listener.onCameraShot(cameraFile);
            } else if (cameraFile != null && cameraFile.exists()) {
                cameraFile.delete();
            }
        }
    }

    private class ImageGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            if (showCamera) {
                return position == 0 ? null : images.get(position - 1);
            }
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SquareLayout cell = (SquareLayout) convertView;
            if (cell == null) {
                cell = new SquareLayout(parent.getContext());
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(imageView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
                TextView label = new TextView(parent.getContext());
                label.setGravity(Gravity.CENTER);
                label.setTextColor(Color.WHITE);
                cell.addView(label, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
            }
            ImageView imageView = (ImageView) cell.getChildAt(0);
            TextView label = (TextView) cell.getChildAt(1);
            String path = (String) getItem(position);
            if (path == null) {
                // 拍照
                imageView.setImageDrawable(null);
                imageView.setBackgroundColor(0xff333333);
                label.setBackgroundColor(Color.TRANSPARENT);
                label.setText("拍摄照片");
            } else {
                imageView.setBackgroundColor(Color.TRANSPARENT);
                Glide.with(MultiImageSelectorFragment.this).load(new File(path)).centerCrop().into(imageView);
                boolean selected = resultList.contains(path);
                label.setBackgroundColor(selected ? 0x88000000 : Color.TRANSPARENT);
                label.setText(selected ? "✓" : "");
            }
            return cell;
        }
    }
}
