/*
 * Stores article lists and read marks in the local article cache as SelectionArticle rows. Each
 * row holds the article as JSON, is keyed by the article's docId and is stamped with the current
 * user's uid. Saving a list first clears the tab's unread rows and records the paging cursor, then
 * inserts the new rows in one saveAll. The two read-mark methods share the same
 * find-then-insert-or-update path for two different article model types.
 */
package garvirix.cache;

import com.wellatra.itgirlhoc.model.ArticleModel;
import com.wellatra.itgirlhoc.ui.article.cache.ArticleCacheManager;
import com.wellatra.itgirlhoc.ui.article.cache.SelectionArticle;
import com.wellatra.itgirlhoc.ui.fashion.model.RecommendArticleModel;

import java.util.ArrayList;
import java.util.List;

import garvirix.user.UserManager;
import garvirix.util.JsonUtil;

public class ArticleCashManager {

    /**
     * 保存推荐的缓存
     */
    public static void saveRArticleListCache(List<ArticleModel> listdata, int tabPosition,String nextCursor) {
        //删除以前的列表缓存
        ArticleCacheManager.newInstance().deleteUnreadAfterCursor(tabPosition);

        // 保存游标
        ArticleCacheManager.newInstance().saveCursor(tabPosition, nextCursor);
        List<SelectionArticle> list = new ArrayList<>();
        for (int i = 0; i < listdata.size(); i++) {
            ArticleModel entity = listdata.get(i);

            SelectionArticle ra = new SelectionArticle();

            ra.setArticleKey(entity.docId + "");

            String content = JsonUtil.toJson(entity);
            ra.setContent(content);
            ra.setTabPosition(tabPosition);
            // The row's docId field receives the page cursor, not the article id, so every row
            // written by one call shares the same value; the article id lives in articleKey.
            ra.setDocId(nextCursor);

            // Entries are tagged with the current user's getUid value.
            ra.setTag(UserManager.getInstance().getUid());

            list.add(ra);
        }

        ArticleCacheManager.newInstance().saveAll(list);
    }

    /**
     * A null article does nothing. If a row with this docId exists, only its read flag is set and
     * updated; otherwise a new read row with category 50 is built from the article and saved.
     */
    public static void saveReadedRArticleCache(ArticleModel article, int tabPosition) {

        if (article != null) {
            SelectionArticle ra = ArticleCacheManager.newInstance().findByDocId(article.docId + "");
            if (ra == null) {
                ra = new SelectionArticle();

                ra.setArticleKey(article.docId + "");
                ra.setCategory(50);

                ra.setContent(JsonUtil.toJson(article));
                ra.setTabPosition(tabPosition);
                ra.setTag(UserManager.getInstance().getUid());
                ra.setRead(true);

                ArticleCacheManager.newInstance().save(ra);
            }else{
                ra.setRead(true);

                ArticleCacheManager.newInstance().update(ra);
            }
        }
    }

    /**
     * Same flow as saveReadedRArticleCache, but for the recommend model, whose getDocId() string
     * is used directly as the lookup key and articleKey.
     */
    public static void saveReadedRecommendArticleCache(RecommendArticleModel.Article article, int tabPosition) {

        if (article != null) {
            SelectionArticle ra = ArticleCacheManager.newInstance().findByDocId(article.getDocId());
            if (ra == null) {
                ra = new SelectionArticle();

                ra.setArticleKey(article.getDocId());
                ra.setCategory(50);

                ra.setContent(JsonUtil.toJson(article));
                ra.setTabPosition(tabPosition);
                ra.setTag(UserManager.getInstance().getUid());
                ra.setRead(true);

                ArticleCacheManager.newInstance().save(ra);
            }else{
                ra.setRead(true);

                ArticleCacheManager.newInstance().update(ra);
            }
        }
    }

}
