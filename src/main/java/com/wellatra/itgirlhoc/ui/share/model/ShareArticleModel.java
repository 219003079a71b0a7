/*
 * Serializable share payload: two integer type codes plus extras with a comment message, a comment
 * count, an article and a URL, which ShareDiscussLayout and ShareLiveLayout read to fill their
 * views.
 */
package com.wellatra.itgirlhoc.ui.share.model;

import com.wellatra.itgirlhoc.model.ArticleModel;

import java.io.Serializable;

public class ShareArticleModel implements Serializable {

    public class ExtraDiscussInfo implements Serializable {
        public String       commentMessage;
        public int          commentNumber;
        public ArticleModel article;
        public String       url;
    }

    public int              shareType;
    public int              shareContentType;
    public ExtraDiscussInfo extraInfos;
}
