/*
 * Holds the four DAOs of one session. The constructor clones each DaoConfig from the master's map,
 * gives the clone an identity scope of the requested type, builds the DAO on that clone, and
 * registers it under its entity class so generic session calls find the right DAO. Cloning keeps
 * each session's identity cache apart from other sessions built from the same master map.
 */
package com.wellatra.itgirlhoc.greendao.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.wellatra.itgirlhoc.ui.article.cache.ArticleInfo;
import com.wellatra.itgirlhoc.ui.article.cache.LatestCursor;
import com.wellatra.itgirlhoc.ui.article.cache.SelectionArticle;
import com.wellatra.itgirlhoc.ui.tag.localtag.TagRecord;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cMSelectionArticleDaoConfig;
    private final DaoConfig cMLatestCursorDaoConfig;
    private final DaoConfig cMSelectionJounalDaoConfig;
    private final DaoConfig cMTagInfoDaoConfig;

    private final CMSelectionArticleDao cMSelectionArticleDao;
    private final CMLatestCursorDao cMLatestCursorDao;
    private final CMSelectionJounalDao cMSelectionJounalDao;
    private final CMTagInfoDao cMTagInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // daoConfigMap must hold an entry for each of these classes; a missing one makes get
        // return null, and the clone call then throws.
        cMSelectionArticleDaoConfig = daoConfigMap.get(CMSelectionArticleDao.class).clone();
        cMSelectionArticleDaoConfig.initIdentityScope(type);

        cMLatestCursorDaoConfig = daoConfigMap.get(CMLatestCursorDao.class).clone();
        cMLatestCursorDaoConfig.initIdentityScope(type);

        cMSelectionJounalDaoConfig = daoConfigMap.get(CMSelectionJounalDao.class).clone();
        cMSelectionJounalDaoConfig.initIdentityScope(type);

        cMTagInfoDaoConfig = daoConfigMap.get(CMTagInfoDao.class).clone();
        cMTagInfoDaoConfig.initIdentityScope(type);

        // The configs must be cloned and scoped before the DAOs are built on them.
        cMSelectionArticleDao = new CMSelectionArticleDao(cMSelectionArticleDaoConfig, this);
        cMLatestCursorDao = new CMLatestCursorDao(cMLatestCursorDaoConfig, this);
        cMSelectionJounalDao = new CMSelectionJounalDao(cMSelectionJounalDaoConfig, this);
        cMTagInfoDao = new CMTagInfoDao(cMTagInfoDaoConfig, this);

        registerDao(SelectionArticle.class, cMSelectionArticleDao);
        registerDao(LatestCursor.class, cMLatestCursorDao);
        // ArticleInfo entities are handled by CMSelectionJounalDao.
        registerDao(ArticleInfo.class, cMSelectionJounalDao);
        registerDao(TagRecord.class, cMTagInfoDao);
    }

    /**
     * Each getter returns the one DAO instance built in the constructor for this session.
     */
    public CMSelectionArticleDao getCMSelectionArticleDao() {
        return cMSelectionArticleDao;
    }

    public CMLatestCursorDao getCMLatestCursorDao() {
        return cMLatestCursorDao;
    }

    public CMTagInfoDao getCMTagInfoDao() {
        return cMTagInfoDao;
    }

}
