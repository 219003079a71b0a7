/*
 * Caches article rows and per-tab paging cursors in a greenDAO SQLite store, scoped to the user id
 * from UserManager.getUid(). Queries match the DAO's ChannelId property against the tab position,
 * filter by that user id and sort by UpdateTime ascending. replaceArticles is the refresh path: it
 * deletes the tab's unread rows on the calling thread, builds rows for models not yet cached and
 * queues them through saveAll, which inserts on a background thread. Many methods call
 * newInstance() instead of using this, so instances share nothing but the database. Each instance
 * opens its own DAO session.
 */
package com.wellatra.itgirlhoc.ui.article.cache;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.wellatra.itgirlhoc.callback.ResultCallback;
import com.wellatra.itgirlhoc.greendao.db.CMLatestCursorDao;
import com.wellatra.itgirlhoc.greendao.db.CMSelectionArticleDao;
import com.wellatra.itgirlhoc.greendao.db.DaoMaster;
import com.wellatra.itgirlhoc.model.ArticleModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import garvirix.cache.DBManager;
import garvirix.user.UserManager;
import garvirix.util.JsonUtil;

public class ArticleCacheManager {

  /**
   * Receives msg.obj from the handler below; it is only called when both the object and the
   * listener are non-null.
   */
  ResultCallback listener;
  /**
   * The no-argument Handler constructor binds to the creating thread's Looper. A manager,
   * including each one made by newInstance(), must therefore be created on a thread that has a
   * Looper.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.obj != null && listener != null){
        listener.onResult(msg.obj);
      }
    }
  };
  /**
   * Opened once per instance from a fresh DaoMaster session on the writable database; every
   * article read, insert, update and delete in this class goes through it.
   */
  private CMSelectionArticleDao selectionDao = new DaoMaster(DBManager.Instance().getWritableDatabase()).newSession().getCMSelectionArticleDao();

  private ArticleCacheManager() {
  }

  /**
   * Returns a new object on every call; no instance is cached or reused.
   */
  public static ArticleCacheManager newInstance() {
    return new ArticleCacheManager();
  }

  /**
   * Stamps the row with the current time in milliseconds just before inserting it.
   */
  public void save(SelectionArticle article) {
    article.setTime(System.currentTimeMillis());
    selectionDao.insert(article);
  }

  /**
   * A null article is ignored; otherwise the DAO updates the row matching the article's key.
   */
  public void update(SelectionArticle article) {
    if (article == null) {
      return;
    }
    selectionDao.update(article);
  }

  /**
   * Only flips the flag on a row that already exists for this user; an unknown docId changes
   * nothing, unlike markRead, which creates the row.
   */
  public void updateRead(String docId,boolean isRead){
    SelectionArticle exists = newInstance().findByDocId(docId);
    if (exists != null) {
      exists.setRead(isRead);
      newInstance().update(exists);
    }
  }

  /**
   * Returns false both when no row exists and when the row is unread.
   */
  public boolean isRead(String docId){
    SelectionArticle exists = findByDocId(docId);
    if (exists != null && exists.isRead()) {
      return true;
    }
    return false;
  }

  /**
   * Returns before the insert happens, so callers must not change the list afterwards. A null or
   * empty list makes the thread exit without touching the database. Each row gets its own
   * timestamp, then all rows are inserted in one transaction.
   */
  public void saveAll(final List<SelectionArticle> selectionArticles) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        if (selectionArticles == null || selectionArticles.isEmpty()) {
          return;
        }
        for (SelectionArticle sms : selectionArticles) {
          sms.setTime(System.currentTimeMillis());
        }
        selectionDao.insertInTx(selectionArticles);
      }
    }).start();

  }

  /**
   * Deletes the rows returned by queryUnread one at a time, so read rows for the tab are kept.
   */
  public void deleteUnread(int tabPosition) {
    List<SelectionArticle> list = queryUnread(tabPosition);
    for (int i = 0; i < list.size(); i++) {
      SelectionArticle article = list.get(i);
      selectionDao.delete(article);
    }
  }


  /**
   * Removes every row for the tab and current user, whether read or unread.
   */
  public void deleteAllByTab(int tabPosition) {
    List<SelectionArticle> list = queryAll(tabPosition);
    for (int i = 0; i < list.size(); i++) {
      SelectionArticle article = list.get(i);
      selectionDao.delete(article);
    }
  }

  // 删除当前游标下的未读数据
  public void deleteUnreadAfterCursor(int tabPosition) {
    // The read filter is applied in memory, so read rows sharing the cursor are kept.
    List<SelectionArticle> list = queryAfterCursor(tabPosition);
    for (int i = 0; i < list.size(); i++) {
      SelectionArticle article = list.get(i);
      if (!article.isRead()) {
        selectionDao.delete(article);
      }
    }
  }

  /**
   * Returns this user's rows for the tab whose IsReaded property is false, with the oldest
   * UpdateTime first.
   */
  public List<SelectionArticle> queryUnread(int tabPosition)
  {
    QueryBuilder<SelectionArticle> qb = selectionDao.queryBuilder();
    // The tab position is given against the channelId property, and the user id comes from
    // getUid().
    qb.where(CMSelectionArticleDao.Properties.IsReaded.eq(false),CMSelectionArticleDao.Properties.ChannelId.eq(tabPosition),CMSelectionArticleDao.Properties.UserId.eq(UserManager.getInstance().getUid()));
    qb.orderAsc(CMSelectionArticleDao.Properties.UpdateTime);
    List<SelectionArticle> list = qb.list();
    Log.v("db:query:listSize",""+list.size());
    return list;
  }

  public List<SelectionArticle> queryAll(int tabPosition)
  {
    QueryBuilder<SelectionArticle> qb = selectionDao.queryBuilder();
    qb.where(CMSelectionArticleDao.Properties.ChannelId.eq(tabPosition),CMSelectionArticleDao.Properties.UserId.eq(UserManager.getInstance().getUid()));
    qb.orderAsc(CMSelectionArticleDao.Properties.UpdateTime);
    List<SelectionArticle> list = qb.list();
    Log.v("db:query:listSize",""+list.size());
    return list;
  }

  /**
   * If no cursor has been saved for the tab, the empty string is used as the LastCursor value to
   * match.
   */
  public List<SelectionArticle> queryAfterCursor(int tabPosition)
  {
    LatestCursor latestCursor = findCursor(tabPosition);
    String cursor = "";
    if (latestCursor != null) {
      cursor = latestCursor.getCursor();
    }
    Log.v("db:query:latestCursor",""+cursor);

    QueryBuilder<SelectionArticle> qb = selectionDao.queryBuilder();
    qb.where(CMSelectionArticleDao.Properties.LastCursor.eq(cursor),CMSelectionArticleDao.Properties.ChannelId.eq(tabPosition),CMSelectionArticleDao.Properties.UserId.eq(UserManager.getInstance().getUid()));
    qb.orderAsc(CMSelectionArticleDao.Properties.UpdateTime);
    List<SelectionArticle> list = qb.list();
    Log.v("db:query:listSize",""+list.size());

    return list;
  }

  /**
   * The two where calls are combined with AND. The result is the first match, or null when none
   * exists. No ordering is set, so if duplicates exist the row returned is not defined.
   */
  public SelectionArticle findByDocId(String docId) {
    QueryBuilder<SelectionArticle> qb = selectionDao.queryBuilder();
    qb.where(CMSelectionArticleDao.Properties.DocId.eq(docId));
    qb.where(CMSelectionArticleDao.Properties.UserId.eq(UserManager.getInstance().getUid()));
    List<SelectionArticle> list = qb.list();
    return list.size() > 0 ? list.get(0) : null;
  }

  public boolean exists(String docId) {
    SelectionArticle sms = findByDocId(docId);
    return sms != null;
  }

  public void insertCursor(LatestCursor cursor) {
    CMLatestCursorDao cursorDao = new DaoMaster(DBManager.Instance().getWritableDatabase()).newSession().getCMLatestCursorDao();
    cursorDao.insert(cursor);
  }

  /**
   * Returns the first cursor row for this tab and user, or null if there is none.
   */
  public LatestCursor findCursor(int tabPosition) {
    CMLatestCursorDao cursorDao = new DaoMaster(DBManager.Instance().getReadableDatabase()).newSession().getCMLatestCursorDao();
    QueryBuilder<LatestCursor> qb = cursorDao.queryBuilder();
    qb.where(CMLatestCursorDao.Properties.ChannelId.eq(tabPosition),CMLatestCursorDao.Properties.UserId.eq(UserManager.getInstance().getUid()));
    List<LatestCursor> list = qb.list();
    return list.size() > 0 ? list.get(0) : null;
  }

  /**
   * Works as an upsert. An existing row keeps its original time and only gets the new cursor. A
   * missing row is created with the tab as type, the current time and the user id.
   */
  public void saveCursor(int tabPosition,String cursor) {
    LatestCursor latestCursor = findCursor(tabPosition);
    if (latestCursor != null) {
      CMLatestCursorDao cursorDao = new DaoMaster(DBManager.Instance().getReadableDatabase()).newSession().getCMLatestCursorDao();
      latestCursor.setCursor(cursor);
      cursorDao.update(latestCursor);
    } else {
      LatestCursor temp = new LatestCursor();
      temp.setCursor(cursor);
      temp.setType(tabPosition);
      temp.setTime(System.currentTimeMillis());
      temp.setUserId(UserManager.getInstance().getUid());
      insertCursor(temp);
    }
  }


  /**
   * The lookup key is model.docId, while the new row's docId field takes the docId argument. The
   * new row stores tabPosition as its category and channelId as its tabPosition, and is saved as
   * already read. An existing row only has its read flag set.
   */
  public void markRead(ArticleModel model,int tabPosition,int channelId,String docId){
    if (model == null) return;
    SelectionArticle exists = newInstance().findByDocId(""+model.docId);
    if(exists == null){
      SelectionArticle data = new SelectionArticle();
      data.setArticleKey("" + model.docId);
      data.setCategory(tabPosition);
      data.setContent(JsonUtil.toJson(model));
      data.setTabPosition(channelId);
      data.setDocId(docId);
      data.setTag(UserManager.getInstance().getUid());
      data.setRead(true);
      newInstance().save(data);
    }else{
      exists.setRead(true);
      newInstance().update(exists);
    }
  }

  /**
   * Unread rows are deleted before the existence check runs. Only models whose docId still has a
   * row are skipped, and for rows this tab held those are the read ones. Example: dataList [A,
   * null, B], where B is cached and read. The null entry is skipped, B exists and is dropped, and
   * only A is queued for saveAll.
   */
  public void replaceArticles(int tabPosition,List<ArticleModel> dataList,int channelId,String cursor) {
    newInstance().deleteUnread(tabPosition);
    List<SelectionArticle> allList = new ArrayList<>();

    for (int i = 0; i < dataList.size(); i++) {
      ArticleModel model = dataList.get(i);
      if(model == null){
        continue;
      }
      SelectionArticle data = new SelectionArticle();
      data.setArticleKey("" + model.docId);
      data.setCategory(channelId);
      data.setContent(JsonUtil.toJson(model));
      data.setTabPosition(tabPosition);
      // The row's docId field receives the cursor argument, while the model's docId goes into
      // articleKey.
      data.setDocId(cursor);
      data.setTag(UserManager.getInstance().getUid());
      if (!ArticleCacheManager.newInstance().exists(""+model.docId)) {
        allList.add(data);
      }
    }
    ArticleCacheManager.newInstance().saveAll(allList);
  }


  /**
   * Performs the same steps and the same field mapping as replaceArticles.
   */
  public void replaceArticlesV2(int tabPosition,List<ArticleModel> dataList,int channelId,String cursor) {
    newInstance().deleteUnread(tabPosition);
    List<SelectionArticle> allList = new ArrayList<>();

    for (int i = 0; i < dataList.size(); i++) {
      ArticleModel model = dataList.get(i);
      if(model == null){
        continue;
      }
      SelectionArticle data = new SelectionArticle();
      data.setArticleKey("" + model.docId);
      data.setCategory(channelId);
      data.setContent(JsonUtil.toJson(model));
      data.setTabPosition(tabPosition);
      data.setDocId(cursor);
      data.setTag(UserManager.getInstance().getUid());
      if (!ArticleCacheManager.newInstance().exists(""+model.docId)) {
        allList.add(data);
      }
    }
    ArticleCacheManager.newInstance().saveAll(allList);
  }
}
