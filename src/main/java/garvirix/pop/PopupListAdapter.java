/*
 * Adapts a list of strings to popup list rows inflated from popupwindow_common_listselect_item,
 * each row bound through data binding. Rows are created in createItemViewHolder and filled in
 * bindItem. A selected index of 0, set before the items are bound, centers every row's text.
 */
package garvirix.pop;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.PopupListSelectItemBinding;

import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;

public class PopupListAdapter extends BaseRecyclerAdapter {
    /**
     * -1 by default. Only the value 0 changes anything, centering all rows; the field is not
     * otherwise used to mark a selection.
     */
    private int selectedIndex = -1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public PopupListAdapter(Context context, RecyclerView mRecyclerView, List<?> items) {
        super(context, mRecyclerView, items);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public void bindItem(int position, BaseViewHolder holder) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Items are cast to String, so any other element type throws ClassCastException here.
        String content = (String) items.get(position);
        itemViewHolder.binding.tvContent.setText(content);
        // Gravity is only ever set here, never reset, so a reused holder keeps its centered text.
        if (selectedIndex == 0) {
            itemViewHolder.binding.tvContent.setGravity(Gravity.CENTER);
        }
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout manager supplies the item's layout params.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.popupwindow_common_listselect_item, null));
    }

    public class ItemViewHolder extends BaseViewHolder {

        PopupListSelectItemBinding binding;

        public ItemViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
