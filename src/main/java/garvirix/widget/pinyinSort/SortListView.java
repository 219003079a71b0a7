/*
 * ListView that, on each touch event it receives, first reports its first visible position and the
 * event to an optional HeaderChangeListener, then hands the event on to ListView's own handling.
 */
package garvirix.widget.pinyinSort;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

public class SortListView extends ListView implements AbsListView.OnScrollListener {
	private HeaderChangeListener onChangeHeaderListener;

	/**
	 * 设置HeadView切换的接口
	 * 
	 * @param onChangeHeaderListener
	 *            HeadView切换的接口
	 */
	public void setOnChangeHeaderListener(HeaderChangeListener onChangeHeaderListener) {
		this.onChangeHeaderListener = onChangeHeaderListener;
	}

	public SortListView(Context context) {
		super(context);

	}

	public SortListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

	}

	public SortListView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public int getFirstVisiblePosition() {
		return super.getFirstVisiblePosition();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (onChangeHeaderListener != null) {
			// 通过getFirstVisiblePosition()获取当前列表最顶部itemId，然后调用HeaderChangeListener的接口方法,
			onChangeHeaderListener.getFirstItemVisible(getFirstVisiblePosition());
			onChangeHeaderListener.onTouchEventForListView(ev);
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * BaseSortViewManager implements this and uses the position to highlight the matching side bar
	 * letter.
	 */
	public interface HeaderChangeListener {
		void getFirstItemVisible(int firstItem);

		void onTouchEventForListView(MotionEvent ev);
	}

}
