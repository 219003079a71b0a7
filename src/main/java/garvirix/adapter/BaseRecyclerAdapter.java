/*
 * Serves as a base RecyclerView adapter over a list owned by the caller. Subclasses create the
 * view holders and implement bindItem, while this class wires the item click and long-click
 * callbacks and relays scroll events. Each constructor registers one scroll listener on the given
 * RecyclerView, and it passes every event to all listeners in scrollListeners, so other code
 * subscribes by adding to that list. A load-more row is a trailing null in items: setLoadingMore
 * adds or drops it, getItemViewType reports -2 for that last position while loadingMore is true,
 * and onBindViewHolder skips binding it.
 */
package garvirix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import garvirix.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ImageLoader imageLoader;
    /**
     * The constructor stores the caller's list directly. setLoadingMore adds and removes a
     * trailing null in it, so the list must be non-null and mutable whenever that method is used.
     */
    public List<?> items;
    protected RecyclerView recyclerView;
    /**
     * These listeners receive the relayed scroll events; the relay walks this list on every event,
     * so additions take effect from the next event on.
     */
    protected List<RecyclerView.OnScrollListener> scrollListeners = new ArrayList<>();
    protected Context context;
    /**
     * While this is true, the last position is treated as the load-more row.
     */
    public boolean loadingMore = false;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public BaseRecyclerAdapter(Context context, RecyclerView recycler, List<?> items) {
        this.context = context;
        this.items = items;
        this.recyclerView = recycler;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                for (RecyclerView.OnScrollListener scrollListener : scrollListeners) {
                    scrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                for (RecyclerView.OnScrollListener scrollListener : scrollListeners) {
                    scrollListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
    }

    /**
     * Unlike the other constructor, this one leaves context null until setContext is called.
     */
    public BaseRecyclerAdapter(RecyclerView recycler, List<?> items) {
        this.items = items;
        this.recyclerView = recycler;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                for (RecyclerView.OnScrollListener scrollListener : scrollListeners) {
                    scrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                for (RecyclerView.OnScrollListener scrollListener : scrollListeners) {
                    scrollListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(ItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast assumes every holder the subclass creates is a BaseViewHolder; any other type
        // throws ClassCastException here.
        final BaseViewHolder holder = (BaseViewHolder) viewHolder;
        // The load-more row gets no click handlers and no bindItem call, so subclasses never see
        // its null entry.
        if (getItemViewType(position) == -2) return;
        // Item Click
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, holder);
                }
            }
        });
        // Item Long Click
        holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(position, holder);
                }
                // Returning false leaves the long press unconsumed; the listener's own boolean
                // result is ignored.
                return false;
            }
        });
        bindItem(position, holder);
    }

    /**
     * Bind ViewHolder
     *
     * @param index The index of the List(items) data.
     * @param holder ViewHolder
     */
    public abstract void bindItem(int index, BaseViewHolder holder);

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero items; the trailing load-more null counts
        // as an entry.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with items [a, b, null] and loadingMore true, position 2 gives -2, and
        // positions 0 and 1 get the default type.
        return loadingMore && position == items.size() - 1 ? -2 : super.getItemViewType(position);
    }

    /**
     * Item Click Listener
     */
    public interface ItemClickListener {
        void onItemClick(int position, BaseViewHolder holder);
    }

    /**
     * Item Long Click Listener
     */
    public interface ItemLongClickListener {
        boolean onItemLongClick(int position, BaseViewHolder holder);
    }

    /**
     * Shows or hides the load-more item by appending or removing a null entry at the end of the list.
     *
     * @param flag `true` or `false`
     */
    public void setLoadingMore(boolean flag) {
        // A true call appends a null unless one already ends the list. A false call removes at most one trailing null.
        this.loadingMore = flag;

        if (loadingMore) {
            if (items.isEmpty() || items.get(items.size() - 1) != null) {
                items.add(null);
            }
            // This refreshes even when nothing was appended, so the changed type of the last row
            // is picked up.
            notifyDataSetChanged();
        } else {
            // Example: [a, b, null] becomes [a, b] followed by a refresh; for [a, b], nothing
            // changes and no refresh is sent.
            if (items.size() > 0 && items.get(items.size() - 1) == null) {
                items.remove(items.size() - 1);
                notifyDataSetChanged();
            }
        }
    }
}
