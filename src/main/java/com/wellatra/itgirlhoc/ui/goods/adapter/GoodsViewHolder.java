package com.wellatra.itgirlhoc.ui.goods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.model.GoodsModel;

import garvirix.image.ImageLoader;

/**
 * A goods cell or row built in code: its picture (null where the cell has none) and its name.
 */
public class GoodsViewHolder extends BaseViewHolder {
    public ImageView image;
    public TextView name;

    public GoodsViewHolder(View itemView, ImageView image, TextView name) {
        super(itemView);
        this.image = image;
        this.name = name;
    }

    /**
     * Shows the goods' picture (loaded with the context) and name; a missing one shows empty.
     */
    public void bindGoods(Context context, GoodsModel goods) {
        String url = goods.goodsImage != null && goods.goodsImage.url != null ? goods.goodsImage.url : "";
        ImageLoader.loadImage(context, url, image);
        name.setText(goods.goodsName == null ? "" : goods.goodsName);
    }
}
