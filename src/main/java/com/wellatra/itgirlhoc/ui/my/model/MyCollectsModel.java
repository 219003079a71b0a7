/*
 * Describes one page of collected articles: the page size, the items, and an idx and
 * lastUpdateTime pair for asking for the next page. Each item wraps a collected article with its
 * cover, author, icon list and product count.
 */
package com.wellatra.itgirlhoc.ui.my.model;

import com.wellatra.itgirlhoc.model.AuthorModel;
import com.wellatra.itgirlhoc.model.BaseListModel;
import com.wellatra.itgirlhoc.model.ImageModel;

import java.util.List;

public class MyCollectsModel extends BaseListModel {
    public Integer pageSize;
    public List<MyCollectItem> list;
    public Integer idx;//下一页的文章ID
    public String lastUpdateTime;//下一页的收藏修改时间


    /**
     * This is a non-static inner class, so every instance is tied to an enclosing MyCollectsModel
     * instance.
     */
    public class MyCollectItem {

        public Integer idx;
        public CollectArticle article;
        public String lastUpdateTime;

    }

    public class CollectArticle {

        public String addtime;
        public String docId;
        public String title;
        public Long publishTime;
        public Boolean deleted;
        public ImageModel docCoverImage;
        public AuthorModel author;
        public List<ImageModel> iconList;
        public int productNum;
    }

}
