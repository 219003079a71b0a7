/*
 * Passes a web page's file-chooser callback to the system image picker, asking for the storage
 * read permission first when it is missing. Only one callback is pending at a time. It is answered
 * once, with the picked image or with null on cancel or denial, and then cleared. The owning
 * fragment must forward onRequestPermissionsResult and onActivityResult to this helper, since both
 * requests start from that fragment.
 */
package garvirix.widget.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.webkit.ValueCallback;

/**
 * 网页选择文件：lets a page's file input pick an image from the device. choose asks for the
 * storage permission when needed and opens the system picker from the fragment; the fragment hands
 * its onActivityResult and onRequestPermissionsResult on, and the picked file (or none) goes back
 * to the page's callback.
 */
public class FileChooseHelper {

    /**
     * Request codes by which this helper recognises the results the fragment forwards; results
     * with other codes are ignored.
     */
    public static final int REQUEST_CODE_CHOOSE = 7001;
    public static final int REQUEST_CODE_PERMISSION = 7002;

    private Fragment fragment;
    /**
     * The pending page callback. It is null when nothing is waiting, which also makes stray
     * results do nothing.
     */
    private ValueCallback<Uri[]> filePathCallback;

    private FileChooseHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public static FileChooseHelper create(Fragment fragment) {
        return new FileChooseHelper(fragment);
    }

    /**
     * A choice still pending is answered with no file first, so the page is never left waiting.
     */
    public void choose(ValueCallback<Uri[]> callback) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        // The permission is requested only when it is not granted; after a grant, the picker opens
        // from onRequestPermissionsResult instead.
        if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
        } else {
            openPicker();
        }
    }

    private void openPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Images only. CATEGORY_OPENABLE limits the results to content that can be opened as a
        // stream.
        intent.setType("image/*");
        fragment.startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_CODE_CHOOSE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_CHOOSE || filePathCallback == null) {
            return;
        }
        Uri[] result = null;
        // A cancel or missing returned data both give null, so the page sees that no file was
        // chosen.
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            result = new Uri[]{data.getData()};
        }
        filePathCallback.onReceiveValue(result);
        filePathCallback = null;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_PERMISSION || filePathCallback == null) {
            return;
        }
        // An empty result array, as when the permission request is interrupted, counts as a
        // denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openPicker();
        } else {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }
}
