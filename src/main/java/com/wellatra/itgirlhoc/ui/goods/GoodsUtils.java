package com.wellatra.itgirlhoc.ui.goods;

import android.app.Activity;
import android.widget.ImageView;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.callback.GoodsCallback;
import com.wellatra.itgirlhoc.model.GoodsModel;
import com.wellatra.itgirlhoc.ui.goods.event.GoodsCollectEvent;

import java.util.HashMap;
import java.util.Map;

import garvirix.app.WMApplication;
import garvirix.net.RequestBuilder;
import garvirix.net.ResponseCallback;
import garvirix.pop.LoadingDialog;
import garvirix.pop.PopTip;

/**
 * 单品收藏: the collect button keeps the collected state as its tag. A tap sends type 1 to collect
 * or 2 to cancel; only the answer "true" changes the button, posts a GoodsCollectEvent and calls
 * back with the goods and its new state.
 */
public class GoodsUtils {

    private static GoodsUtils instance = new GoodsUtils();

    public static GoodsUtils getInstance() {
        return instance;
    }

    public void collect(Activity activity, final long goodsId, final ImageView collectView, final GoodsCallback callback) {
        final boolean collected = Boolean.TRUE.equals(collectView.getTag());
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("type", collected ? 2 : 1);
        final LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        RequestBuilder.getInstance().request(RequestBuilder.create(params).collectGoods(), String.class, new ResponseCallback<String>() {
            @Override
            public void onResponse(String result) {
                dialog.dismiss();
                if ("true".equals(result)) {
                    boolean nowCollected = !collected;
                    collectView.setTag(nowCollected);
                    collectView.setImageResource(nowCollected ? R.drawable.goods_web_collected : R.drawable.goods_web_uncollect);
                    PopTip.show(nowCollected ? "收藏成功" : "取消收藏成功", 0);
                    GoodsModel goods = new GoodsModel();
                    goods.goodsId = goodsId;
                    goods.collected = nowCollected;
                    WMApplication.bus.post(new GoodsCollectEvent(goods));
                    if (callback != null) {
                        callback.onCollect(goods);
                    }
                }
            }

            @Override
            public void onFailure(String message, int code) {
                dialog.dismiss();
                PopTip.show(message, 2);
            }
        });
    }
}
