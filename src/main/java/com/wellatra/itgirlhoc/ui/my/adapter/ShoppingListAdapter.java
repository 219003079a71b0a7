/*
 * Lists the user's collected goods in a recycler list, reusing the shared GoodsRow layout with an
 * 80dp image and a note view. Holders are built with the note text already in place. Binding fills
 * the picture and name through the shared holder and only decides per item whether the note is
 * visible, based on the goods' sale and deletion flags.
 */
package com.wellatra.itgirlhoc.ui.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.model.GoodsModel;
import com.wellatra.itgirlhoc.ui.goods.adapter.GoodsRow;
import com.wellatra.itgirlhoc.ui.goods.adapter.GoodsViewHolder;

import garvirix.adapter.StateRecyclerAdapter;
import garvirix.util.ScreenUtil;

/**
 * 剁手清单: one row per collected goods, its picture, its name and, for goods off sale or
 * deleted, the note that it is gone.
 */
public class ShoppingListAdapter extends StateRecyclerAdapter {

    public ShoppingListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // The note text is set once when the holder is created because every row shows the same
        // wording; only its visibility changes from item to item.
        GoodsRow row = new GoodsRow(parent.getContext(), (int) ScreenUtil.dpToPx(80));
        row.name.setMaxLines(2);
        row.note.setText("已下架");
        return new ShoppingViewHolder(row.row, row.image, row.name, row.note);
    }

    @Override
    protected void onBindItem(int index, BaseViewHolder viewHolder) {
        ShoppingViewHolder holder = (ShoppingViewHolder) viewHolder;
        GoodsModel goods = (GoodsModel) items.get(index);
        holder.bindGoods(context, goods);
        // Visible when onSell is 0 or deleted is 1. For example, onSell 1 with deleted 1 still
        // shows the note. Otherwise the note is set to GONE, so a recycled holder never keeps the
        // note of a previous row.
        holder.state.setVisibility(goods.onSell == 0 || goods.deleted == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds the note view to the shared goods holder so onBindItem can reach it.
     */
    class ShoppingViewHolder extends GoodsViewHolder {
        TextView state;

        ShoppingViewHolder(View itemView, ImageView image, TextView name, TextView state) {
            super(itemView, image, name);
            this.state = state;
        }
    }
}
