/*
 * Stores and reads tag records through a greenDAO DAO opened on DBManager's writable database,
 * scoping reads to the current user's uid. Reads and deletes run synchronously on the caller's
 * thread, while saveTags inserts on a new thread and returns at once. replaceTagsOfType chains
 * these steps. It deletes every record of a type, builds records for tags the user does not
 * already have, and hands them to saveTags.
 */
package com.wellatra.itgirlhoc.ui.tag.localtag;

import android.os.Handler;
import android.os.Message;

import com.wellatra.itgirlhoc.callback.ResultCallback;
import com.wellatra.itgirlhoc.greendao.db.CMTagInfoDao;
import com.wellatra.itgirlhoc.greendao.db.DaoMaster;
import com.wellatra.itgirlhoc.ui.fashion.model.RecommendTagModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import garvirix.cache.DBManager;
import garvirix.user.UserManager;
import garvirix.util.JsonUtil;

public class TagRecordRepository {
    private CMTagInfoDao tagDao;
    ResultCallback listener;

    /**
     * The no-arg Handler binds to the Looper of the constructing thread, so create() must run on a
     * thread with a Looper. It passes only non-null message objects to listener.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.obj!=null){
                if(listener!=null){
                    listener.onResult(msg.obj);
                }
            }
        }
    };

    private TagRecordRepository() {
        // Each instance opens its own DaoMaster session, so entity caches are not shared between
        // instances made by create().
        tagDao = new DaoMaster(DBManager.Instance().getWritableDatabase()).newSession().getCMTagInfoDao();
    }

    public static TagRecordRepository create() {
        return new TagRecordRepository();
    }


    /**
     * Inserts synchronously on the caller's thread, unlike saveTags.
     */
    public void saveTag(TagRecord tag) {
        tagDao.insert(tag);
    }

    /**
     * Inserts the whole list in one transaction on a new thread; null or empty lists are skipped,
     * and the caller gets no signal when the insert finishes.
     */
    public void saveTags(final List<TagRecord> tags) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (tags != null && !tags.isEmpty()) {
                    tagDao.insertInTx(tags);
                }
            }
        }).start();
    }

    /**
     * Built from two conditions: ChannelId with type, and UserId with the current getUid value.
     */
    public List<TagRecord> queryTagsByType(int type) {
        QueryBuilder<TagRecord> qb = tagDao.queryBuilder();
        qb.where(CMTagInfoDao.Properties.ChannelId.eq(type));
        qb.where(CMTagInfoDao.Properties.UserId.eq(UserManager.getInstance().getUid()));
        return qb.list();
    }

    public List<RecommendTagModel.RecommendTag> queryRecommendTags(int type) {
        List<TagRecord> tags = queryTagsByType(type);
        List<RecommendTagModel.RecommendTag> rList = new ArrayList<>();
        // Each stored JSON string is parsed back into a RecommendTag, keeping the query's order.
        for (int i = 0; tags != null && i < tags.size(); i++) {
            rList.add(JsonUtil.fromJson(tags.get(i).getJson(), RecommendTagModel.RecommendTag.class));
        }
        return rList;
    }

    /**
     * Returns the first row for tagId under the current getUid value, or null when there is none.
     */
    public TagRecord queryTagByTagId(Integer tagId) {
        QueryBuilder<TagRecord> qb = tagDao.queryBuilder();
        qb.where(CMTagInfoDao.Properties.TagId.eq(tagId));
        qb.where(CMTagInfoDao.Properties.UserId.eq(UserManager.getInstance().getUid()));
        List<TagRecord> list = qb.list();
        // When several rows match, the first in the query's result order is returned.
        return list.size() > 0 ? list.get(0) : null;
    }

    public boolean hasTag(Integer tagId) {
        return queryTagByTagId(tagId) == null ? false : true;
    }

    /**
     * Unlike the queries, no UserId condition is added, so rows of this type are deleted for every
     * user.
     */
    public void deleteByType(int type) {
        QueryBuilder<TagRecord> qb = tagDao.queryBuilder();
        qb.where(CMTagInfoDao.Properties.ChannelId.eq(type));
        // The rows are deleted in the database, but entities already loaded stay attached to this
        // instance's session.
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }
    /**
     * Matches on tag id alone, so the tag is removed for every user and type.
     */
    public void deleteByTagId(int tagId) {
        QueryBuilder<TagRecord> qb = tagDao.queryBuilder();
        qb.where(CMTagInfoDao.Properties.TagId.eq(tagId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void replaceTagsOfType(int type, LinkedList<RecommendTagModel.RecommendTag> tags) {
        // The delete runs first and synchronously, so the hasTag checks below no longer see this
        // type's old rows. A tag the user still holds under another type is skipped.
        TagRecordRepository.create().deleteByType(type);
        List<TagRecord> tagRecords = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            RecommendTagModel.RecommendTag rTag = tags.get(i);
            if (rTag != null) {
                TagRecord tagRecord = new TagRecord();
                tagRecord.setTagId(rTag.getTagId());
                tagRecord.setTagName(rTag.getTagName());
                tagRecord.setType(type);
                tagRecord.setUserId(UserManager.getInstance().getUid());
                tagRecord.setJson(JsonUtil.toJson(rTag));
                // hasTag checks only the database, not tagRecords, so a tag id repeated in the
                // input is added once per occurrence.
                if (!TagRecordRepository.create().hasTag(rTag.getTagId())) {
                    tagRecords.add(tagRecord);
                }
            }
        }
        // Returns before the rows are written, because saveTags inserts on its own thread.
        TagRecordRepository.create().saveTags(tagRecords);
    }
}
