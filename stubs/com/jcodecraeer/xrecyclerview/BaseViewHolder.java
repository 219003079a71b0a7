package com.jcodecraeer.xrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for the view holder base of the app's XRecyclerView library
 * (com.jcodecraeer.xrecyclerview): a RecyclerView.ViewHolder whose row view the adapters hang their
 * item click listeners on.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** The row view. */
    public View getItemView() {
        return itemView;
    }
}
