/*
 * ImageView that, once given an original image size, sizes itself to that aspect ratio by deriving
 * its height from the width its parent offers; without a size it measures like a plain ImageView.
 */
package garvirix.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RatioImageView extends ImageView {

	/**
	 * Both stay 0 until setOriginalSize is called, and while either is 0 the default measuring
	 * applies.
	 */
	private int originalWidth;
	private int originalHeight;

	/**
	 * 设置原始图片的宽高
	 */
	public void setOriginalSize(int originalWidth, int originalHeight) {
		this.originalWidth = originalWidth;
		this.originalHeight = originalHeight;
	}

	public RatioImageView(Context context) {
		super(context);
	}

	public RatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (originalWidth > 0 && originalHeight > 0) {
			float ratio = originalWidth / (float) originalHeight; // 获取宽高比
			int width = MeasureSpec.getSize(widthMeasureSpec); // 获取宽度
			int height = MeasureSpec.getSize(heightMeasureSpec); // 获取高度
			if (width > 0) {
				// 宽度确定，计算合适的高度
				int newHeight = (int) (width / ratio);
				height = newHeight;
			}
			setMeasuredDimension(width, height);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
