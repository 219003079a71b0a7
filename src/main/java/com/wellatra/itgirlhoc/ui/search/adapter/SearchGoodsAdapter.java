/*
 * Shows goods search results as cells built in code: a vertical, centred column with a 100dp
 * square picture cropped to fill and a one-line name below it. Each holder is the shared
 * GoodsViewHolder, so filling the picture and name is left to its bindGoods. This adapter only
 * supplies the layout and the item lookup.
 */
package com.wellatra.itgirlhoc.ui.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.model.GoodsModel;
import com.wellatra.itgirlhoc.ui.goods.adapter.GoodsViewHolder;

import garvirix.adapter.StateRecyclerAdapter;
import garvirix.util.ScreenUtil;

/**
 * 商品搜索结果: one cell per GoodsModel, its picture above its name.
 */
public class SearchGoodsAdapter extends StateRecyclerAdapter {

    public SearchGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // 8dp is the padding around the cell and above the name. 100dp is both the picture side
        // and the name's maximum width, so a long name is cut with an ellipsis at the picture's
        // width instead of widening the cell.
        int padding = (int) ScreenUtil.dpToPx(8);
        int size = (int) ScreenUtil.dpToPx(100);
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);
        // RecyclerView.LayoutParams because the cell is a direct child of the list. Wrap content
        // keeps each cell as wide as the picture plus its padding.
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(parent.getContext());
        name.setTextSize(13);
        name.setTextColor(parent.getContext().getResources().getColor(R.color.font_main));
        // Single line together with the end ellipsis and the max width means every cell keeps the
        // same height whatever the name length.
        name.setSingleLine(true);
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setMaxWidth(size);
        name.setPadding(0, padding, 0, 0);
        layout.addView(name);
        return new GoodsViewHolder(layout, image, name);
    }

    @Override
    protected void onBindItem(int index, BaseViewHolder viewHolder) {
        GoodsViewHolder holder = (GoodsViewHolder) viewHolder;
        GoodsModel goods = (GoodsModel) items.get(index);
        // items must hold GoodsModel objects here; the cast fails for any other type.
        holder.bindGoods(context, goods);
    }
}
