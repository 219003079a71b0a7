/*
 * Serializable data holder for one response of column articles. The outer model carries paging
 * values (two cursors, three timestamps, a page size), a follow flag and two lists, one of
 * ColumnArticleItem and one of TagItem. Every nested type is a non-static inner class: each
 * Article sits inside a ColumnArticleItem, each Author inside an Article and each Tag inside a
 * TagItem, and each inner instance keeps a hidden reference to the object that created it. Every
 * method only stores or returns a field; none derives, validates or copies anything.
 */
package com.wellatra.itgirlhoc.ui.fashion.model;

import com.wellatra.itgirlhoc.model.ImageModel;
import com.wellatra.itgirlhoc.ui.ad.model.AdModel;
import com.wellatra.itgirlhoc.ui.discuss.model.DiscussCommentModel;

import java.io.Serializable;
import java.util.List;

/**
 * The nested item and tag classes are Serializable too, which matters because serializing an
 * inner-class instance also writes its enclosing object through the hidden outer reference.
 */
public class ColumnArticleModel implements Serializable {

    /**
     * Description for the whole response, separate from ColumnArticleItem.desc and Article.desc,
     * which each have their own field.
     */
    private String desc;
    /**
     * Stored as given and never checked against the size of articleList, so the two can differ;
     * defaults to 0 when unset.
     */
    private int pageSize;

    /**
     * Kept as opaque text: nothing here parses or orders lastTimestamp or firstTimestamp, so their
     * format is whatever the setter receives.
     */
    private String lastTimestamp;
    private String firstTimestamp;

    /**
     * A third timestamp beside the first/last pair, with its own accessors; none of the three is
     * derived from the others.
     */
    private String timestamp;

    /**
     * Defaults to false until setHasFollow is called; the getter is named isHasFollow.
     */
    private boolean hasFollow;

    /**
     * Cursor strings are stored without checks, so either may be null or empty when read back.
     */
    private String lastCursor;
    private String firstCursor;

    /**
     * Package-private rather than private, so classes in this package can read or replace the list
     * without the accessors; null until assigned.
     */
    List<ColumnArticleItem> articleList;
    /**
     * Same package-private access and null default as articleList; each element is a TagItem whose
     * Tag holds the tag data.
     */
    List<TagItem> tagList;

    /**
     * As an inner class, an item can only be created from an existing ColumnArticleModel, as
     * model.new ColumnArticleItem(), and Java serialization writes that model along with the item.
     */
    public class ColumnArticleItem implements Serializable {

        /**
         * article
         **/
        private Article article;
        /**
         * desc
         **/
        private String desc;
        /**
         * like
         **/
        private String like;
        /**
         * likeCount
         **/
        private String likeCount;

        /**
         * commentCount
         **/
        private String commentCount;

        /**
         * ossHtmlUrl
         **/
        private String ossHtmlUrl;

        /**
         * docType
         **/
        private String docType;

        /**
         * originType
         **/
        private String originType;

        /**
         * showStyle
         **/
        private String showStyle;

        /**
         * Publish time kept as text; nothing in this class parses it, so any sort or comparison on
         * it is a string comparison unless the caller converts it first.
         */
        private String publishTime;

        /**
         * Has a getter but no setter, so code that fills items through setters leaves it null;
         * Article carries its own updateTime and updatetime as well.
         */
        private String updateTime;

        /**
         * A String here while Article.hot is an Integer, so the item-level and article-level
         * values are read through different types.
         */
        private String hot;

        private String insContent;

        /**
         * Public int with no accessor, read and written directly; defaults to 0 and is separate
         * from the boolean isReaded below.
         */
        public int isReady;

        private boolean isReaded;

        /**
         * Stays null unless setAdModel is called; no code here links the ad to the item's other
         * fields.
         */
        private AdModel adModel;

        /**
         * addtimeindex is a String with accessors, while the addtime field further down is public
         * and has none; no code here links the two.
         */
        private String addtimeindex;

        private String signatureDoc;

        /**
         * The getter returns the stored list itself, so changes made through it change the item.
         */
        private List<DiscussCommentModel> localComments;

        private String authorDesc;

        /**
         * isExpand and deleted both default to false; setExpand and setDeleted are the only
         * writers inside this class.
         */
        private boolean isExpand;
        private boolean deleted;

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public String getAuthorDesc() {
            return authorDesc;
        }

        public void setAuthorDesc(String authorDesc) {
            this.authorDesc = authorDesc;
        }

        public List<DiscussCommentModel> getLocalComments() {
            return localComments;
        }

        public void setLocalComments(List<DiscussCommentModel> localComments) {
            this.localComments = localComments;
        }

        /**
         * Public field declared among the methods; it has no accessor and is separate from
         * Article.addtime, which is also public.
         */
        public String addtime;

        public AdModel getAdModel() {
            return adModel;
        }

        public void setAdModel(AdModel adModel) {
            this.adModel = adModel;
        }

        public boolean isReaded() {
            return isReaded;
        }

        public void setReaded(boolean readed) {
            isReaded = readed;
        }

        public String getInsContent() {
            return insContent;
        }

        public void setInsContent(String insContent) {
            this.insContent = insContent;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public String getShowStyle() {
            return showStyle;
        }

        public void setShowStyle(String showStyle) {
            this.showStyle = showStyle;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getOssHtmlUrl() {
            return ossHtmlUrl;
        }

        public void setOssHtmlUrl(String ossHtmlUrl) {
            this.ossHtmlUrl = ossHtmlUrl;
        }

        public String getDocType() {
            return docType;
        }

        public void setDocType(String docType) {
            this.docType = docType;
        }

        public String getOriginType() {
            return originType;
        }

        public void setOriginType(String originType) {
            this.originType = originType;
        }

        public String getHot() {
            return hot;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getSignatureDoc() {
            return signatureDoc;
        }

        public void setSignatureDoc(String signatureDoc) {
            this.signatureDoc = signatureDoc;
        }

        public String getAddtimeindex() {
            return addtimeindex;
        }

        public void setAddtimeindex(String addtimeindex) {
            this.addtimeindex = addtimeindex;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public Article getArticle() {
            return article;
        }

        public void setArticle(Article article) {
            this.article = article;
        }

        /**
         * Inner class of ColumnArticleItem, so an Article is built from an existing item, as
         * item.new Article(), and serializing it also writes that item and, through it, the outer
         * model.
         */
        public class Article implements Serializable{
            /**
             * docId is a String, while the tag ids in this file are ints.
             */
            private String docId;

            private Author author;
            private String desc;
            private String docType;
            /**
             * hot and originType are Integer, so they can be null, and unboxing a null result of
             * getHot or getOriginType into an int throws NullPointerException; the item-level hot
             * and originType are Strings.
             */
            private Integer hot;
            private Integer originType;
            private String title;
            private ImageModel docCoverImage;

            /**
             * The server has sent the update time under both spellings; each has its own getter.
             */
            private String updateTime;
            /**
             * Neither spelling has a setter and no code here merges them, so a caller wanting the
             * update time has to check both getters.
             */
            private String updatetime;

            /**
             * Public fields without accessors: productNum defaults to 0 and iconList to null until
             * written directly.
             */
            public String addtime;

            public int productNum;

            public List<ImageModel> iconList;

            public Integer getHot() {
                return hot;
            }

            public void setHot(Integer hot) {
                this.hot = hot;
            }

            public String getDocType() {
                return docType;
            }

            public void setDocType(String docType) {
                this.docType = docType;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getDocId() {
                return docId;
            }

            public void setDocId(String docId) {
                this.docId = docId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
            public Author getAuthor() {
                return author;
            }

            public void setAuthor(Author author) {
                this.author = author;
            }

            public ImageModel getDocCoverImage() {
                return docCoverImage;
            }

            public void setDocCoverImage(ImageModel docCoverImage) {
                this.docCoverImage = docCoverImage;
            }

            public Integer getOriginType() {
                return originType;
            }

            public void setOriginType(Integer originType) {
                this.originType = originType;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            /**
             * Inner class of Article, so creating an Author needs an Article instance, as
             * article.new Author(), and keeps a reference back to it.
             */
            public class Author implements Serializable {
                /**
                 * authorId
                 **/
                private String authorId;
                /**
                 * authorImage
                 **/
                private ImageModel authorImage;
                /**
                 * authorName
                 **/
                private String authorName;

                public String getAuthorName() {
                    return authorName;
                }

                public void setAuthorName(String authorName) {
                    this.authorName = authorName;
                }

                public String getAuthorId() {
                    return authorId;
                }

                public void setAuthorId(String authorId) {
                    this.authorId = authorId;
                }

                public ImageModel getAuthorImage() {
                    return authorImage;
                }

                public void setAuthorImage(ImageModel authorImage) {
                    this.authorImage = authorImage;
                }
            }

        }
    }


    /**
     * Pairs one Tag with an int showStyle; ColumnArticleItem's showStyle is a String, so the two
     * values are not interchangeable.
     */
    public class TagItem implements Serializable{

        private Tag tag;
        private int showStyle;

        public Tag getTag() {
            return tag;
        }

        public void setTag(Tag tag) {
            this.tag = tag;
        }

        public int getShowStyle() {
            return showStyle;
        }

        public void setShowStyle(int showStyle) {
            this.showStyle = showStyle;
        }

        /**
         * Inner class of TagItem, so a Tag is built from an existing TagItem, as tagItem.new
         * Tag(), and holds a reference to it.
         */
        public class Tag implements Serializable{

            /**
             * Ids and counts are primitive ints defaulting to 0, so an unset id cannot be told
             * apart from an id of 0.
             */
            private int tagId;
            private int classifyId;
            private String tagName;
            private int follows;
            /**
             * recommended and hot are Strings, while the parent, follow and fashion-word flags
             * below are booleans.
             */
            private String recommended;
            private String hot;
            private ImageModel tagImage;

            private String tagDesc;

            /**
             * tagImage and tagImageCover are separate ImageModel fields with their own accessors;
             * neither falls back to the other.
             */
            private ImageModel tagImageCover;

            private int parentId;
            private boolean risParent;
            private boolean isFollowed;

            private int articles;
            private int position;
            private boolean isFashionWord;

            /**
             * Starts true, unlike the other booleans here, so a newly created Tag counts as
             * selected until setSelected(false) is called.
             */
            private boolean isSelected = true;

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public int getTagId() {
                return tagId;
            }

            public void setTagId(int tagId) {
                this.tagId = tagId;
            }

            public int getClassifyId() {
                return classifyId;
            }

            public void setClassifyId(int classifyId) {
                this.classifyId = classifyId;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public ImageModel getTagImageCover() {
                return tagImageCover;
            }

            public void setTagImageCover(ImageModel tagImageCover) {
                this.tagImageCover = tagImageCover;
            }

            public boolean isRisParent() {
                return risParent;
            }

            public void setRisParent(boolean risParent) {
                this.risParent = risParent;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }



            public int getFollows() {
                return follows;
            }

            public void setFollows(int follows) {
                this.follows = follows;
            }

            public int getArticles() {
                return articles;
            }

            public void setArticles(int articles) {
                this.articles = articles;
            }

            public String getRecommended() {
                return recommended;
            }

            public void setRecommended(String recommended) {
                this.recommended = recommended;
            }

            public String getTagDesc() {
                return tagDesc;
            }

            public void setTagDesc(String tagDesc) {
                this.tagDesc = tagDesc;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public boolean isFashionWord() {
                return isFashionWord;
            }

            public void setFashionWord(boolean fashionWord) {
                isFashionWord = fashionWord;
            }

            public boolean isFollowed() {
                return isFollowed;
            }

            public void setFollowed(boolean followed) {
                isFollowed = followed;
            }

            public String getHot() {
                return hot;
            }

            public void setHot(String hot) {
                this.hot = hot;
            }

            public ImageModel getTagImage() {
                return tagImage;
            }

            public void setTagImage(ImageModel tagImage) {
                this.tagImage = tagImage;
            }
        }


    }

    public List<TagItem> getTagList() {
        return tagList;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getTagList.
     */
    public void setTagList(List<TagItem> tagList) {
        this.tagList = tagList;
    }

    public String getLastCursor() {
        return lastCursor;
    }

    public void setLastCursor(String lastCursor) {
        this.lastCursor = lastCursor;
    }

    public String getFirstCursor() {
        return firstCursor;
    }

    public void setFirstCursor(String firstCursor) {
        this.firstCursor = firstCursor;
    }

    public boolean isHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(boolean hasFollow) {
        this.hasFollow = hasFollow;
    }


    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }


    public String getLastTimestamp() {
        return lastTimestamp;
    }

    public void setLastTimestamp(String lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    public String getFirstTimestamp() {
        return firstTimestamp;
    }

    public void setFirstTimestamp(String firstTimestamp) {
        this.firstTimestamp = firstTimestamp;
    }

    public String getDesc() {
        return desc;
    }


    public void setDesc(String desc) {
        this.desc = desc;
    }


    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }


    public List<ColumnArticleItem> getArticleList() {
        return articleList;
    }

    /**
     * Stores the given reference as is; passing null makes getArticleList return null.
     */
    public void setArticleList(List<ColumnArticleItem> articleList) {
        this.articleList = articleList;
    }


}
