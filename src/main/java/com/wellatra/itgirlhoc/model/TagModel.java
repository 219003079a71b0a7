package com.wellatra.itgirlhoc.model;

import java.io.Serializable;

/**
 * 文章内部分类和标签
 * <br>
 */
public class TagModel implements Serializable {
    /**
     * Serializable, so tagImage and authorImage must also be serializable whenever they are
     * non-null, or serializing this object throws.
     */
    public long tagId;//ID
    public String tagName;//名称
    public int articles;//包含的文章数
    public long imageId;//图片ID
    public ImageModel tagImage;//图片详情
    public long imageCoverId;//封面图ID
    public int classifyId;//分类ID
    public int position;//自定义排序
    public String desc;//分类描述

    public String firstWord;//分类的第一字

    public int recommended;//是否推荐分类

    public int isParent;//是否为父分类
    public int parentId;//父分类ID

    public int isDeleted;//状态
    public int isFashionWord;//是否时尚词汇
    public int isHidden;//是否隐藏该分类

    public int follows;//关注数
    public String authorDesc;//话题主持人信息
    public String authorName;//话题主持人
    public long authorId;//话题主持人ID
    public int hot;//热门话题
    public ImageModel authorImage;//话题主持人图片
    public long addtime;//添加时间
    public int originType;//来源类型，1:博主
    public boolean followed;//是否已关注

    public boolean isSelected;//本地字段：推荐关注里是否选中
}
