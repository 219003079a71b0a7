/*
 * Serializable article record. The fields before the local-field marker come from the server, and
 * those after it are set only on the client. Java serialization also writes every non-null
 * referenced object, so those objects must be serializable as well. The four getters return the
 * matching public fields.
 */
package com.wellatra.itgirlhoc.model;

import com.wellatra.itgirlhoc.ui.ad.model.AdModel;
import com.wellatra.itgirlhoc.ui.discuss.model.DiscussCommentModel;

import java.io.Serializable;
import java.util.List;

/**
 * 文章
 * <br>
 * Fields are public and read and written directly. The list screens also use an ArticleModel as
 * a row placeholder (showStyle -1 empty row, 3 group name, an ad row carries only adModel), so
 * most fields may be unset.
 */
public class ArticleModel implements Serializable {
    public long docId;//文章ID
    public String title;//标题
    public String desc;//描述
    public int docType;//文档类型，1:讨论
    /**
     * Boxed, so it is null when the payload has no origin type, while the primitive fields default
     * to 0.
     */
    public Integer originType;//来源类型
    public int showStyle;//展示样式
    public int type;//标记，第1位为热门
    public int hot;//1:热门
    public long addtime;//发布时间
    public ImageModel docCoverImage;//封面图
    public TagModel author;//作者（作者的标签）
    public List<ImageModel> iconList;//标题前的图标
    public int productNum;//包含的单品数
    public int commentCount;//评论数
    public int likeNum;//点赞数
    public boolean collect;//是否已收藏
    public int collectNum;//收藏数
    public boolean isStick;//是否置顶

    //以下为本地字段
    public boolean isReaded;//是否已读
    /**
     * Set locally and never supplied by the server; it defaults to 0 until a list screen assigns
     * it.
     */
    public int order;//推荐列表的分组
    public boolean isNeedPaddingTop;
    public boolean isNeedPaddingBottom;
    public AdModel adModel;//广告行
    public List<DiscussCommentModel> localComments;//弹幕评论

    public ArticleModel() {
    }

    /**
     * Sets only docId; every other field keeps its default of null, 0 or false.
     */
    public ArticleModel(long docId) {
        this.docId = docId;
    }

    public String getTitle() {
        return title;
    }

    public Integer getOriginType() {
        return originType;
    }

    public ImageModel getDocCoverImage() {
        return docCoverImage;
    }

    public TagModel getAuthor() {
        return author;
    }
}
