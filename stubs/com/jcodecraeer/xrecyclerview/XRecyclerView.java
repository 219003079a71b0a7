/*
 * Wraps the app's adapter in WrapAdapter, which puts the refresh header at row 0, then the added
 * header views, then the items shifted by headersCount(), and, while loading more is enabled, the
 * footer last; with two header views and 5 items there are 9 rows, item 0 at row 3 and the footer
 * at row 8. A finger drag grows the header by a third of its travel, and letting go past 80dp
 * starts a refresh. refreshState blocks new pulls and load-more during a refresh, and
 * isLoadingData blocks a second load-more until loadMoreComplete or setNoMore clears it.
 */
package com.jcodecraeer.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.listener.OffsetListener;
import com.jcodecraeer.xrecyclerview.view.RefreshStyle;
import com.jcodecraeer.xrecyclerview.view.XRefreshHeaderLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.jcodecraeer.xrecyclerview.XRecyclerView (the app's copy of the XRecyclerView
 * library): a RecyclerView with a pull-to-refresh header (the project's XRefreshHeaderLayout) as
 * its first row, optional extra header rows, and a load-more footer as its last row. Pulling the
 * header down past its height and letting go refreshes; scrolling to the end loads more.
 */
public class XRecyclerView extends RecyclerView {

    // the app's own rows use 1000, 10001 and 10002 (its ad rows), so the wrapper's rows lie above
    private static final int TYPE_REFRESH_HEADER = 100000;
    private static final int TYPE_FOOTER = 100001;
    private static final int HEADER_INIT_INDEX = 100002;
    private static final float DRAG_RATE = 3;

    private static final int STATE_NORMAL = 0;
    private static final int STATE_RELEASE_TO_REFRESH = 1;
    private static final int STATE_REFRESHING = 2;

    /** Whether the footer row is there and scrolling to the end loads more. */
    protected boolean loadingMoreEnabled = true;
    private boolean pullRefreshEnabled = true;
    private boolean isLoadingData = false;
    private boolean isNoMore = false;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;

    private final XRefreshHeaderLayout refreshHeader;
    private final int headerHeight;
    private int refreshState = STATE_NORMAL;
    private ValueAnimator headerAnimator;
    private View footView;
    private TextView footText;
    private ProgressBar footProgress;
    private final List<View> headerViews = new ArrayList<>();

    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private OffsetListener headerMoveListener;
    private OnRequestSpanSizeLookListener spanSizeLookListener;
    private float lastY = -1;
    private final AdapterDataObserver dataObserver = new DataObserver();

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new XRefreshHeaderLayout(context);
        refreshHeader.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        headerHeight = (int) (getResources().getDisplayMetrics().density * 80);
        footView = createLoadingFooter(context);
        footView.setVisibility(GONE);
    }

    private View createLoadingFooter(Context context) {
        LinearLayout footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        footer.setPadding(0, padding, 0, padding);
        footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footProgress = new ProgressBar(context);
        int size = padding * 2;
        footer.addView(footProgress, new LinearLayout.LayoutParams(size, size));
        footText = new TextView(context);
        footText.setTextColor(Color.GRAY);
        footText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        footText.setPadding(padding, 0, 0, 0);
        footText.setText("正在加载...");
        footer.addView(footText);
        return footer;
    }

    // ------------------------------------------------------------------ settings

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (!enabled) {
            footView.setVisibility(GONE);
        }
        if (loadingMoreEnabled != enabled) {
            loadingMoreEnabled = enabled;
            // the footer row comes or goes
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }
    }

    /** Indicator style of the refresh header; this header draws its own circle whatever the style. */
    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    /** Indicator style of the load-more footer; the footer shows a plain progress wheel. */
    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    public void setRefreshStyle(RefreshStyle refreshStyle) {
        refreshHeader.setRefreshStyle(refreshStyle);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /** Told of every change of the header's pulled height: (height / header height, height). */
    public void setOnHeaderMoveListener(OffsetListener listener) {
        headerMoveListener = listener;
    }

    public void setOnRequestSpanSizeLookListener(OnRequestSpanSizeLookListener listener) {
        spanSizeLookListener = listener;
    }

    /** An extra row under the refresh header, above the items. */
    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** Replaces the load-more footer row. */
    public void setFootView(View view) {
        footView = view;
        footText = null;
        footProgress = null;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    // ------------------------------------------------------------------ refresh

    /**
     * Starts a refresh as if the user had pulled the header: shows the header refreshing and calls
     * the listener's onRefresh.
     */
    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null && refreshState != STATE_REFRESHING) {
            refreshHeader.setEventDown();
            startRefreshing();
        }
    }

    private void startRefreshing() {
        refreshState = STATE_REFRESHING;
        refreshHeader.startRefreshAnim();
        animateHeaderTo(headerHeight);
        loadingListener.onRefresh();
    }

    /**
     * Lets the header's refresh animation run to its end; getRightNeedTime tells how long that
     * takes, after which refreshComplete hides the header.
     */
    public void endRefresh() {
        refreshHeader.endRefresh();
    }

    /** Milliseconds the header's closing animation still needs after endRefresh. */
    public long getRightNeedTime() {
        return refreshHeader.getRightNeedTime();
    }

    /** Ends a refresh: hides the header and allows loading more again. */
    public void refreshComplete() {
        refreshHeader.endRefresh();
        refreshHeader.hideLogo();
        refreshState = STATE_NORMAL;
        animateHeaderTo(0);
        setNoMore(false);
    }

    // ------------------------------------------------------------------ load more

    public void loadMoreComplete() {
        isLoadingData = false;
        if (footText != null) {
            footView.setVisibility(GONE);
        } else {
            footView.setVisibility(VISIBLE);
        }
    }

    /** With true, the footer says there is nothing more and scrolling to the end loads nothing. */
    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        if (footText != null) {
            if (noMore) {
                footProgress.setVisibility(GONE);
                footText.setText("没有更多了");
                footView.setVisibility(VISIBLE);
            } else {
                footProgress.setVisibility(VISIBLE);
                footText.setText("正在加载...");
                footView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || isLoadingData || !loadingMoreEnabled
                || isNoMore || refreshState == STATE_REFRESHING || wrapAdapter == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int lastVisible;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisible = into[0];
            for (int value : into) {
                lastVisible = Math.max(lastVisible, value);
            }
        } else {
            return;
        }
        if (layoutManager.getChildCount() > 0 && lastVisible >= wrapAdapter.getItemCount() - 1
                && wrapAdapter.getItemCount() > layoutManager.getChildCount()) {
            isLoadingData = true;
            if (footText != null) {
                footProgress.setVisibility(VISIBLE);
                footText.setText("正在加载...");
            }
            footView.setVisibility(VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    // ------------------------------------------------------------------ pulling the header

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                if (refreshState != STATE_REFRESHING && getVisibleHeight() == 0) {
                    refreshHeader.setEventDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (isOnTop() && pullRefreshEnabled && refreshState != STATE_REFRESHING) {
                    int visible = getVisibleHeight();
                    if (visible > 0 || deltaY > 0) {
                        setVisibleHeight(Math.max(0, (int) (visible + deltaY / DRAG_RATE)));
                        visible = getVisibleHeight();
                        refreshHeader.setCurY(visible, visible > headerHeight);
                        refreshState = visible > headerHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL;
                        if (visible > 0) {
                            return false;
                        }
                    }
                }
                break;
            default:
                lastY = -1;
                if (isOnTop() && pullRefreshEnabled && refreshState != STATE_REFRESHING) {
                    if (refreshState == STATE_RELEASE_TO_REFRESH && loadingListener != null) {
                        startRefreshing();
                    } else {
                        refreshState = STATE_NORMAL;
                        animateHeaderTo(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOnTop() {
        return refreshHeader.getParent() != null;
    }

    private int getVisibleHeight() {
        return refreshHeader.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        lp.height = height;
        refreshHeader.setLayoutParams(lp);
        if (headerMoveListener != null) {
            headerMoveListener.onOffsetChanged(height / (float) headerHeight, height);
        }
    }

    private void animateHeaderTo(int height) {
        if (headerAnimator != null) {
            headerAnimator.cancel();
        }
        headerAnimator = ValueAnimator.ofInt(getVisibleHeight(), height);
        headerAnimator.setDuration(300);
        headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        headerAnimator.start();
    }

    // ------------------------------------------------------------------ adapter

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (wrapAdapter != null && layout instanceof GridLayoutManager) {
            wrapAdapter.applySpanSizes((GridLayoutManager) layout);
        }
    }

    /** The rows before the items: the refresh header and the added header views. */
    private int headersCount() {
        return 1 + headerViews.size();
    }

    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + headersCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + headersCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + headersCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + headersCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyItemMoved(fromPosition + headersCount(), toPosition + headersCount());
        }
    }

    /**
     * Puts the refresh header, the header views and the footer around the app's adapter.
     */
    @SuppressWarnings("unchecked")
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        boolean isRefreshHeader(int position) {
            return position == 0;
        }

        boolean isHeader(int position) {
            return position >= 1 && position < headersCount();
        }

        boolean isFooter(int position) {
            return loadingMoreEnabled && position == getItemCount() - 1;
        }

        boolean isExtraRow(int position) {
            return isRefreshHeader(position) || isHeader(position) || isFooter(position);
        }

        @Override
        public int getItemCount() {
            return headersCount() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (isRefreshHeader(position)) {
                return TYPE_REFRESH_HEADER;
            }
            if (isHeader(position)) {
                return HEADER_INIT_INDEX + position - 1;
            }
            if (isFooter(position)) {
                return TYPE_FOOTER;
            }
            int type = adapter.getItemViewType(position - headersCount());
            if (type == TYPE_REFRESH_HEADER || type == TYPE_FOOTER
                    || (type >= HEADER_INIT_INDEX && type < HEADER_INIT_INDEX + headerViews.size())) {
                throw new IllegalStateException("XRecyclerView require itemViewType in adapter should be less than 100000 ");
            }
            return type;
        }

        @Override
        public long getItemId(int position) {
            if (isExtraRow(position)) {
                return NO_ID;
            }
            return adapter.getItemId(position - headersCount());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleViewHolder(detached(refreshHeader));
            }
            if (viewType >= HEADER_INIT_INDEX && viewType < HEADER_INIT_INDEX + headerViews.size()) {
                return new SimpleViewHolder(detached(headerViews.get(viewType - HEADER_INIT_INDEX)));
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(detached(footView));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        private View detached(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isExtraRow(position)) {
                adapter.onBindViewHolder(holder, position - headersCount());
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!isExtraRow(position)) {
                adapter.onBindViewHolder(holder, position - headersCount(), payloads);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                applySpanSizes((GridLayoutManager) recyclerView.getLayoutManager());
            }
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        void applySpanSizes(final GridLayoutManager gridManager) {
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isExtraRow(position)) {
                        return gridManager.getSpanCount();
                    }
                    int adapterPosition = position - headersCount();
                    if (spanSizeLookListener != null && spanSizeLookListener.isSpanSizeRequested(adapterPosition)) {
                        return spanSizeLookListener.getSpanSize(adapterPosition);
                    }
                    return 1;
                }
            });
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            int position = holder.getLayoutPosition();
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams && isExtraRow(position)) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewRecycled(holder);
            }
        }

        @Override
        public boolean onFailedToRecycleView(ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                return adapter.onFailedToRecycleView(holder);
            }
            return false;
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Told when the user pulls to refresh or scrolls to the end of the list.
     */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Lets the app give some rows of a grid a span of their own.
     */
    public interface OnRequestSpanSizeLookListener {
        /** The span of the item at this adapter position, asked only when isSpanSizeRequested is true. */
        int getSpanSize(int position);

        /** Whether the item at this adapter position takes the span getSpanSize gives, instead of one. */
        boolean isSpanSizeRequested(int position);
    }
}
