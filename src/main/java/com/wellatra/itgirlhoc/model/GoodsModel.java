/*
 * Serializable goods record with public fields only. Primitives default to 0, so a payload that
 * leaves out onSell makes the goods read as off sale.
 */
package com.wellatra.itgirlhoc.model;

import java.io.Serializable;

/**
 * 单品
 * <br>
 */
public class GoodsModel implements Serializable {
    public long goodsId;//单品ID
    public String goodsDetailUrl;//单品详情页地址
    public String goodsName;//单品名称
    public ImageModel goodsImage;//单品图片
    public boolean collected;//是否已收藏
    public int collectId;//收藏ID（我的收藏分页游标）
    public int onSell;//是否在售，0:已下架
    public int deleted;//是否已删除，1:已删除
}
