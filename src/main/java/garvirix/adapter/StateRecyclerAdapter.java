/*
 * A RecyclerView adapter base that switches between list rows and a single state row. The viewType
 * mode drives getItemCount, getItemViewType and onBindViewHolder together, so all three must
 * agree. Subclasses provide onCreateItemHolder and onBindItem, and getItemType if they need
 * several types. The usual order is showLoading, then setData with the result or null, while the
 * retry button returns the adapter to Loading and calls OnRetryListener.
 */
package garvirix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;

import java.util.List;

import garvirix.image.ImageLoader;

/**
 * 带状态的列表适配器: besides the rows of its list it shows one state row, loading, empty (with the
 * empty info) or error (with a retry button). setData decides the state: null is an error, an
 * empty list is empty, anything else shows the rows, after the header view if one is set.
 * Click positions are indexes into the list.
 */
public abstract class StateRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Normal shows the header and list rows. The other three each show only the state row.
     */
    public enum BaseViewType {
        Normal, Loading, Empty, Error
    }

    public interface OnRetryListener {
        void onRetry();
    }

    /**
     * Negative so they cannot clash with subclass types from getItemType, as long as those are
     * zero or above.
     */
    private static final int TYPE_STATE = -100;
    private static final int TYPE_HEADER = -101;

    protected Context context;
    /**
     * Stored as passed, not copied, so a change to the caller's list shows on the next notify.
     */
    protected List<?> items;
    /**
     * Set here but read only by subclasses, as BloggerArticleAdapter does with its own.
     */
    protected ImageLoader imageLoader;
    private BaseViewType viewType = BaseViewType.Normal;
    private String emptyText;
    private int emptyImage;
    private boolean loadingHidden;
    /**
     * One view instance, reused for every header holder that is created.
     */
    private View headerView;
    private OnRetryListener retryListener;
    private BaseRecyclerAdapter.ItemClickListener itemClickListener;
    private BaseRecyclerAdapter.ItemLongClickListener itemLongClickListener;

    public StateRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(BaseRecyclerAdapter.ItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void setRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * Text and image of the empty row; an image of 0 or less keeps the layout's image.
     */
    public void setEmptyInfo(String emptyText, int emptyImage) {
        this.emptyText = emptyText;
        this.emptyImage = emptyImage;
    }

    /**
     * With true the loading state shows no row at all.
     */
    public void setLoadingHidden(boolean loadingHidden) {
        this.loadingHidden = loadingHidden;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    /**
     * With null the adapter has 1 row (Error). With an empty list it has 1 row (Empty). With 3
     * items and a header it has 4 rows. notifyDataSetChanged redraws everything rather than
     * animating changes.
     */
    public void setData(List<?> data) {
        this.items = data;
        if (data == null) {
            viewType = BaseViewType.Error;
        } else if (data.size() == 0) {
            viewType = BaseViewType.Empty;
        } else {
            viewType = BaseViewType.Normal;
        }
        notifyDataSetChanged();
    }

    public List<?> getData() {
        return items;
    }

    /**
     * Keeps items unchanged. The count becomes 1, or 0 if loading is hidden.
     */
    public void showLoading() {
        viewType = BaseViewType.Loading;
        notifyDataSetChanged();
    }

    public BaseViewType getViewType() {
        return viewType;
    }

    /**
     * The header only exists in Normal mode, so it disappears while loading, empty or in error.
     */
    private boolean hasHeader() {
        return headerView != null && viewType == BaseViewType.Normal;
    }

    @Override
    public int getItemCount() {
        switch (viewType) {
            case Normal:
                // With no list yet and a header set, only the header row is counted.
                return (items == null ? 0 : items.size()) + (hasHeader() ? 1 : 0);
            case Loading:
                return loadingHidden ? 0 : 1;
            default:
                // Empty and Error always show exactly one row.
                return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position outside Normal mode is the state row.
        if (viewType != BaseViewType.Normal) {
            return TYPE_STATE;
        }
        if (hasHeader()) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            // Shifts by one so the subclass sees a list index, and position 1 maps to index 0.
            return getItemType(position - 1);
        }
        return getItemType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type == TYPE_STATE) {
            return new StateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.load_status_layout, parent, false));
        }
        if (type == TYPE_HEADER) {
            // A view can have only one parent, and RecyclerView throws if the header is still
            // attached elsewhere.
            if (headerView.getParent() != null) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            // Replaces the header's old layout params with RecyclerView ones, full width and its
            // own height.
            headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A plain holder, since onBindViewHolder returns early for the header.
            return new BaseViewHolder(headerView);
        }
        return onCreateItemHolder(parent, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The state holder is recognised by its class, so it is bound whatever the position.
        if (viewHolder instanceof StateViewHolder) {
            ((StateViewHolder) viewHolder).bind();
            return;
        }
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // With a header, position 3 becomes index 2.
        final int index = hasHeader() ? position - 1 : position;
        final BaseViewHolder holder = (BaseViewHolder) viewHolder;
        // The listener fields are read at click time, so setting a listener after binding still
        // takes effect.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(index, holder);
                }
            }
        });
        holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns false when there is no long-click listener, so the press is not
                // consumed.
                return itemLongClickListener != null && itemLongClickListener.onItemLongClick(index, holder);
            }
        });
        // The subclass binds after the listeners are set, so it can replace them on its own views.
        onBindItem(index, holder);
    }

    /**
     * View type of the row at index (an index into the list); 0 unless a subclass has several.
     */
    protected int getItemType(int index) {
        // The default gives every list row type 0.
        return 0;
    }

    protected abstract BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItem(int index, BaseViewHolder holder);

    /**
     * The load_status_layout row; shows the part of it that matches the state.
     */
    class StateViewHolder extends BaseViewHolder {

        StateViewHolder(View itemView) {
            super(itemView);
            // The button does nothing without a retry listener. With one, the adapter switches to
            // Loading before calling it, so the spinner shows during the retry.
            itemView.findViewById(R.id.btnReloading).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retryListener != null) {
                        showLoading();
                        retryListener.onRetry();
                    }
                }
            });
        }

        void bind() {
            // Exactly one section is visible for each of the three state modes.
            itemView.findViewById(R.id.llLoading).setVisibility(viewType == BaseViewType.Loading ? View.VISIBLE : View.GONE);
            itemView.findViewById(R.id.llLoadingFail).setVisibility(viewType == BaseViewType.Error ? View.VISIBLE : View.GONE);
            itemView.findViewById(R.id.llEmpty).setVisibility(viewType == BaseViewType.Empty ? View.VISIBLE : View.GONE);
            // A null text keeps the layout's own text.
            if (emptyText != null) {
                ((TextView) itemView.findViewById(R.id.tvEmpty)).setText(emptyText);
            }
            // An image of 0, the default when setEmptyInfo was never called, leaves the layout's
            // image in place.
            if (emptyImage > 0) {
                ((ImageView) itemView.findViewById(R.id.ivLoadEmpty)).setImageResource(emptyImage);
            }
        }
    }
}
