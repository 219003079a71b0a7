/*
 * Shows toasts with a custom text view in place of the default one, placed 96 dp below the top of
 * the screen and built with the application context from WMApplication. The int overloads resolve
 * a string resource and pass it to showToast(String, int).
 */
package garvirix.pop;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatra.itgirlhoc.R;

import garvirix.app.WMApplication;
import garvirix.util.ScreenUtil;
import garvirix.widget.base.BaseTextView;

public class ToastUtils {
	
	public static void showToast(String message) {
		showToast(message, 0);
	}
	
	public static void showToast(String message, int resId) {
		// A null message shows nothing, while an empty one still shows a toast.
		if (message != null) {
			Toast toast = new Toast(WMApplication.getInstance());
			toast.setGravity(Gravity.TOP, 0, (int) ScreenUtil.dpToPx(96));//放到屏幕上方
			TextView toastView = new BaseTextView(WMApplication.getInstance());
			toastView.setText(message);
			// Only a positive id adds an icon to the left of the text; 0, the default passed by
			// the one-argument overloads, means no icon.
			if(resId > 0){
				toastView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
			}
			toastView.setGravity(Gravity.CENTER);
			toastView.setTextColor(Color.WHITE);
			toastView.setBackgroundResource(R.drawable.toast_bg_drawable);
			int padding = WMApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
			toastView.setPadding(padding, padding, padding, padding);
			toastView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			toast.setView(toastView);
			toast.show();
		}
	}
	
	public static void showToast(int resId) {
		showToast(resId, 0);
	}
	
	public static void showToast(int resId, int iconRes) {
		showToast(WMApplication.getInstance().getString(resId), iconRes);
	}
}
