package com.wellatra.itgirlhoc.ui.goods.adapter;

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
import com.wellatra.itgirlhoc.callback.GoodsCallback;
import com.wellatra.itgirlhoc.listener.OnAnchorClickListener;
import com.wellatra.itgirlhoc.listener.OnLoadMoreListener;
import com.wellatra.itgirlhoc.model.GoodsModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.image.ImageLoader;
import garvirix.util.ScreenUtil;

/**
 * 商品横向列表: the first cell is the anchor, showing how many goods follow; then one cell per
 * goods. A tap on the anchor reports whether it is open and toggles it. The goods at the default
 * index is shown highlighted. Each goods is reported once to the statistics callback when its
 * cell is first bound, and binding the last goods asks for more. Click positions are indexes into
 * the goods list.
 */
public class GoodsAdapter extends BaseRecyclerAdapter {

    private static final int TYPE_ANCHOR = 1;

    private int defaultIndex;
    private boolean anchorOpen;
    private OnAnchorClickListener onAnchorClickListener;
    private GoodsCallback goodsCallback;
    private OnLoadMoreListener onLoadMoreListener;
    private ItemClickListener goodsClickListener;
    private Set<Long> reportedGoods = new HashSet<>();

    public GoodsAdapter(Context context, RecyclerView recyclerView, List<GoodsModel> goodsList) {
        super(context, recyclerView, goodsList);
    }

    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    public void setOnAnchorClickListener(OnAnchorClickListener onAnchorClickListener) {
        this.onAnchorClickListener = onAnchorClickListener;
    }

    public void setGoodsCallback(GoodsCallback goodsCallback) {
        this.goodsCallback = goodsCallback;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void setOnItemClickListener(ItemClickListener listener) {
        this.goodsClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null || items.size() == 0 ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_ANCHOR : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        int padding = (int) ScreenUtil.dpToPx(8);
        int size = (int) ScreenUtil.dpToPx(90);
        LinearLayout layout = new LinearLayout(ctx);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, 0, padding, 0);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(ctx);
        name.setTextSize(12);
        name.setTextColor(ctx.getResources().getColor(R.color.white));
        name.setSingleLine(true);
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setMaxWidth(size);
        if (viewType == TYPE_ANCHOR) {
            layout.addView(name);
            return new GoodsViewHolder(layout, null, name);
        }
        ImageView image = new ImageView(ctx);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(image, new LinearLayout.LayoutParams(size, size));
        name.setPadding(0, padding, 0, 0);
        layout.addView(name);
        return new GoodsViewHolder(layout, image, name);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final GoodsViewHolder holder = (GoodsViewHolder) viewHolder;
        if (position == 0) {
            holder.name.setText(items.size() + "件单品");
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean open = anchorOpen;
                    anchorOpen = !anchorOpen;
                    if (onAnchorClickListener != null) {
                        onAnchorClickListener.onAnchorClick(open);
                    }
                }
            });
            return;
        }
        final int index = position - 1;
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsClickListener != null) {
                    goodsClickListener.onItemClick(index, holder);
                }
            }
        });
        bindItem(index, holder);
    }

    @Override
    public void bindItem(int index, BaseViewHolder viewHolder) {
        GoodsViewHolder holder = (GoodsViewHolder) viewHolder;
        GoodsModel goods = (GoodsModel) items.get(index);
        String url = goods.goodsImage != null && goods.goodsImage.url != null ? goods.goodsImage.url : "";
        if (imageLoader != null) {
            imageLoader.loadImage(holder.image, url);
        } else {
            ImageLoader.loadImage(context, url, holder.image);
        }
        holder.name.setText(goods.goodsName == null ? "" : goods.goodsName);
        holder.name.setTextColor(context.getResources().getColor(index == defaultIndex ? R.color.theme_pink : R.color.white));
        if (goodsCallback != null && reportedGoods.add(goods.goodsId)) {
            goodsCallback.onGoodsStatistic(goods);
        }
        if (index == items.size() - 1 && onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }
}
