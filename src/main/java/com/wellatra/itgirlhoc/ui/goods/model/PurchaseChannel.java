/*
 * Describes one purchase channel for a goods item: the channel's name, description and image, plus
 * the brand name and a price kept as text.
 */
package com.wellatra.itgirlhoc.ui.goods.model;

import com.wellatra.itgirlhoc.model.ImageModel;

public class PurchaseChannel
{

    /**
     * 渠道名称
     */
    public String channelName;

    /**
     * 渠道介绍
     */
    public String channelDesc;

    /**
     * 渠道图片
     */
    public ImageModel channelImg;

    /**
     * 商品品牌名
     */
    public String goodsBrandName;


    /**
     * 商品价格
     */
    public String goodsPrice;
}
