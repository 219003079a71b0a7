/*
 * Flattens a sectioned adapter into one list by inserting a header row before each run of rows
 * that share a header id. buildRows computes a position map from the delegate's current data.
 * Every other method looks up that map to send a call to either the delegate's header view or its
 * item view. Changes in the delegate are passed on: the map is rebuilt first, then observers of
 * this wrapper are told.
 */
package garvirix.widget.stickyListView;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a StickyListHeadersAdapter as a plain list: a header row goes before each run of rows that
 * share a header id. List positions count the header rows, adapter positions (the delegate's) do
 * not; the translate methods map one to the other.
 */
public class StickyListHeadersAdapterWrapper extends BaseAdapter {

    /**
     * The adapter being wrapped. Its header ids decide where header rows go.
     */
    protected final StickyListHeadersAdapter delegate;

    /**
     * For each list row, the delegate position it shows; header rows hold -(position + 1) of the
     * row they head.
     */
    private int[] rows = new int[0];

    StickyListHeadersAdapterWrapper(Context context, StickyListHeadersAdapter delegate) {
        this.delegate = delegate;
        // The map is rebuilt before notifying, so when the list view asks again for counts and
        // views, it already sees the new rows.
        delegate.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                buildRows();
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                buildRows();
                notifyDataSetInvalidated();
            }
        });
        buildRows();
    }

    /**
     * Walks the delegate once. E.g. header ids A, A, B give rows [-1, 0, 1, -3, 2]. Only
     * neighbouring ids are compared, so a header id that comes back later in the list gets a
     * second header row.
     */
    private void buildRows() {
        List<Integer> list = new ArrayList<>();
        int count = delegate.getCount();
        for (int i = 0; i < count; i++) {
            if (i == 0 || delegate.getHeaderId(i) != delegate.getHeaderId(i - 1)) {
                // The -(i + 1) form keeps the header for item 0 negative too, since -0 would read
                // as an item.
                list.add(-(i + 1));
            }
            list.add(i);
        }
        rows = new int[list.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = list.get(i);
        }
    }

    private boolean isHeader(int listPosition) {
        return rows[listPosition] < 0;
    }

    /**
     * The delegate position shown at a list position; a header row gives the row it heads.
     */
    protected int translateListViewPosition(int listPosition) {
        if (listPosition < 0 || listPosition >= rows.length) {
            // Positions outside the map come back unchanged.
            return listPosition;
        }
        int row = rows[listPosition];
        // E.g. -3 gives 2, the item that this header row sits above.
        return row < 0 ? -row - 1 : row;
    }

    /**
     * The list position of a delegate position, counting the header rows before it.
     */
    protected int translateAdapterPosition(int adapterPosition) {
        // Linear scan. Header entries are negative, so they never match a non-negative position,
        // and an unknown position comes back unchanged.
        for (int i = 0; i < rows.length; i++) {
            if (rows[i] == adapterPosition) {
                return i;
            }
        }
        return adapterPosition;
    }

    @Override
    public int getCount() {
        return rows.length;
    }

    @Override
    public Object getItem(int position) {
        // Header rows have no data item, so callers get null for them.
        return isHeader(position) ? null : delegate.getItem(rows[position]);
    }

    @Override
    public long getItemId(int position) {
        int adapterPosition = translateListViewPosition(position);
        // A header row reports the delegate's header id for the row it heads; an item row reports
        // its item id.
        return isHeader(position) ? delegate.getHeaderId(adapterPosition) : delegate.getItemId(adapterPosition);
    }

    @Override
    public boolean hasStableIds() {
        return delegate.hasStableIds();
    }

    @Override
    public int getViewTypeCount() {
        // One extra type for headers, numbered with the delegate's type count, so it never
        // collides with the delegate's own types 0..count-1.
        return delegate.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return delegate.getViewTypeCount();
        }
        return delegate.getItemViewType(rows[position]);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Header rows are disabled, so not all items are enabled.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isHeader(position) && delegate.isEnabled(rows[position]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int adapterPosition = translateListViewPosition(position);
        // Headers and items have different view types and so are recycled separately, so
        // convertView here is a former header view whenever the row is a header.
        if (isHeader(position)) {
            return delegate.getHeaderView(adapterPosition, convertView, parent);
        }
        return delegate.getView(adapterPosition, convertView, parent);
    }
}
