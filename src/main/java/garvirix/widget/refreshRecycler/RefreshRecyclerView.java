/*
 * Wraps a pull-to-refresh list that hands pull and load-more gestures to caller listeners after a
 * fixed one-second delay, and lets the caller end each round with finishRefresh. setListeners
 * installs the listeners and turns off refresh or load-more when its listener is null.
 * finishRefresh stores one completion callback, which the immediate path, the delayed Handler
 * message and loadMoreFinished all use. The first refresh round ends at once. Later rounds, and
 * every round after markStopped, end through a message posted after endRefresh.
 */
package garvirix.widget.refreshRecycler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 刷新的recyclerview
 */
public class RefreshRecyclerView extends XRecyclerView {

    public RefreshRecyclerView(Context afterLoginContext, AttributeSet attrs) {
        super(afterLoginContext, attrs);
        this.context = afterLoginContext;
    }

    public RefreshRecyclerView(Context afterLoginContext) {
        this(afterLoginContext, null);
    }

    private RefreshListener refreshListener;
    private LoadMoreListener loadMoreListener;

    private int refreshCount = 0;

    private Context context;

    /**
     * 设置刷新监听
     *
     * @param refreshListener refreshListener
     */
    public void setRefreshListener(RefreshListener refreshListener) {
        // Passing null for load-more also clears any load-more listener set earlier and disables
        // loading more.
        this.refreshListener = refreshListener;
        setListeners(refreshListener, null);
    }

    /**
     * 设置监听
     */
    public void setListeners(RefreshListener refreshListener, LoadMoreListener loadMoreListener) {
        this.refreshListener = refreshListener;
        this.loadMoreListener = loadMoreListener;
        // A null listener disables pull-to-refresh; setPullRefreshEnabled is not called for a
        // non-null one, which only gets its progress style set.
        if (refreshListener == null) {
            setPullRefreshEnabled(false);
        } else {
            setRefreshProgressStyle(22);
        }
        if (loadMoreListener == null) {
            setLoadingMoreEnabled(false);
        } else {
            setLoadingMoreEnabled(true);
            setLoadingMoreProgressStyle(1);
        }
        // Both callbacks wait 1000 ms and read the listener fields only when the runnable runs, so
        // a listener swapped within that second is the one invoked.
        setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //开始刷新(写死1秒后刷新)
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RefreshRecyclerView.this.refreshListener.onRefresh();
                        //刷新的时候恢复加载更多状态
                        if (loadingMoreEnabled) {
                            setLoadingMoreEnabled(true);
                        }
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                //开始加载下一页数据
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RefreshRecyclerView.this.loadMoreListener.onLoadMore();
                    }
                }, 1000);
            }
        });
        if (refreshListener != null) {
            setOnHeaderMoveListener(new com.jcodecraeer.xrecyclerview.listener.OffsetListener() {
                @Override
                public void onOffsetChanged(float fraction, int offset) {
                }
            });
        }
    }

    public interface RefreshListener {
        void onRefresh();
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Completion callback set by finishRefresh and read when a notification fires, so a later
     * finishRefresh call replaces the callback a pending delayed message will call.
     */
    private RefreshFinishedListener refreshFinishedListener;

    public interface RefreshFinishedListener {
        void onRefreshFinished();
    }

    /**
     * Set only by markStopped and never cleared here, so afterwards every refresh finish takes the
     * delayed path.
     */
    private boolean isStopped;

    /**
     * Raises the flag before starting a refresh through the base class, so the finish of that
     * refresh is delayed rather than immediate.
     */
    public void markStopped() {
        isStopped = true;
        refresh();
    }

    /**
     * Message code for the delayed refresh finish; the handler ignores any other code.
     */
    private final int refreshMessageWhat = 4096;

    /**
     * Built with the view, so its messages run on the looper of the constructing thread; each one
     * ends the refresh, then notifies the stored callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == refreshMessageWhat) {
                refreshComplete();
                if (refreshFinishedListener != null) {
                    refreshFinishedListener.onRefreshFinished();
                }
            }
        }
    };

    /**
     * 延时结束刷新
     */
    public void delayedRefreshFinished() {
        // Without a refresh listener nothing happens, and the completion callback is never called.
        if (refreshListener != null) {
            endRefresh();
            Log.d("REFRESH", "left time = " + getRightNeedTime());
            // Waits the remaining time plus 200 ms; a remaining time of 300 ms schedules the
            // finish 500 ms later. Each call queues its own message, so two calls end the refresh
            // and notify twice.
            handler.sendEmptyMessageDelayed(refreshMessageWhat, getRightNeedTime() + 200L);
        }
    }

    /**
     * 加载完毕
     */
    public void loadMoreFinished() {
        // Without a load-more listener, neither loadMoreComplete nor the completion callback runs.
        if (loadMoreListener != null) {
            loadMoreComplete();
            if (refreshFinishedListener != null) {
                refreshFinishedListener.onRefreshFinished();
            }
        }
    }

    /**
     * 结束刷新
     *
     * @param loadMoreFinished loadMoreFinished
     */
    public void finishRefresh(boolean loadMoreFinished, RefreshFinishedListener refreshFinishedListener) {
        // Stored before branching because both branches, and any later delayed message, read this
        // field.
        this.refreshFinishedListener = refreshFinishedListener;
        if (loadMoreFinished) {//完成加载更多
            loadMoreFinished();
        } else {//完成刷新
            Log.v("refreshCount", refreshCount + "");
            // refreshCount only rises in this branch, so it goes from 0 to 1 once: the first call
            // finishes at once, and every later call is delayed.
            if (refreshCount == 0 && !isStopped) {//首次结束刷新且未停止时不延时
                refreshComplete();
                refreshCount++;
                if (refreshFinishedListener != null) {
                    refreshFinishedListener.onRefreshFinished();
                }
            } else {
                delayedRefreshFinished();
            }
        }
    }
}
