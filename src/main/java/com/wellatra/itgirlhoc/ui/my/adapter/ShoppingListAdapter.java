package com.wellatra.itgirlhoc.ui.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.model.GoodsModel;

import garvirix.adapter.StateRecyclerAdapter;
import garvirix.image.ImageLoader;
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
        Context ctx = parent.getContext();
        int padding = (int) ScreenUtil.dpToPx(15);
        int size = (int) ScreenUtil.dpToPx(80);
        LinearLayout row = new LinearLayout(ctx);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setBackgroundColor(ctx.getResources().getColor(R.color.white));
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(ctx);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(image, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(ctx);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding, 0, 0, 0);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView name = new TextView(ctx);
        name.setTextSize(15);
        name.setTextColor(ctx.getResources().getColor(R.color.font_main));
        name.setMaxLines(2);
        name.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(name);
        TextView state = new TextView(ctx);
        state.setTextSize(12);
        state.setTextColor(ctx.getResources().getColor(R.color.font_thirdly));
        state.setText("已下架");
        texts.addView(state);
        return new ShoppingViewHolder(row, image, name, state);
    }

    @Override
    protected void onBindItem(int index, BaseViewHolder viewHolder) {
        ShoppingViewHolder holder = (ShoppingViewHolder) viewHolder;
        GoodsModel goods = (GoodsModel) items.get(index);
        String url = goods.goodsImage != null && goods.goodsImage.url != null ? goods.goodsImage.url : "";
        ImageLoader.loadImage(context, url, holder.image);
        holder.name.setText(goods.goodsName == null ? "" : goods.goodsName);
        holder.state.setVisibility(goods.onSell == 0 || goods.deleted == 1 ? View.VISIBLE : View.GONE);
    }

    class ShoppingViewHolder extends BaseViewHolder {
        ImageView image;
        TextView name;
        TextView state;

        ShoppingViewHolder(View itemView, ImageView image, TextView name, TextView state) {
            super(itemView);
            this.image = image;
            this.name = name;
            this.state = state;
        }
    }
}
