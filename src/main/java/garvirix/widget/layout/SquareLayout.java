/*
 * RelativeLayout that always makes itself square, using the width its parent offers for both sides
 * and measuring its children against that square.
 */
package garvirix.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

	public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),getDefaultSize(0, heightMeasureSpec));
 
		int childWidthSize = getMeasuredWidth();
		int childHeightSize =  getMeasuredHeight();
		// Passing one EXACTLY spec of the measured width for both dimensions makes RelativeLayout
		// lay out its children in a width-by-width box and report it; an offered width of 300
		// gives 300x300 whatever height was offered.
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,MeasureSpec.EXACTLY);
		//强制计算出的控件的高等于宽
		heightMeasureSpec = widthMeasureSpec ;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}


}
