package com.wellatra.itgirlhoc.ui.goods.event;

import com.wellatra.itgirlhoc.model.GoodsModel;

/**
 * 单品收藏状态变化
 */
public class GoodsCollectEvent {
    public GoodsModel goods;

    public GoodsCollectEvent(GoodsModel goods) {
        this.goods = goods;
    }
}
