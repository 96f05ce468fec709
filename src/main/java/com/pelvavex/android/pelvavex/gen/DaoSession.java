/*
 * Builds the greenDAO session that owns the single DAO for HistorySearchBean rows. It copies that
 * DAO's config out of the shared map, gives the copy an identity scope of the requested type, and
 * registers the DAO so session-level calls for HistorySearchBean reach it.
 */
package com.pelvavex.android.pelvavex.gen;

import com.pelvavex.android.pelvavex.bean.HistorySearchBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig historySearchBeanDaoConfig;

    private final HistorySearchBeanDao historySearchBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions; the map must hold
        // an entry for HistorySearchBeanDao, or get returns null and this line throws.
        historySearchBeanDaoConfig = daoConfigMap.get(HistorySearchBeanDao.class).clone();
        historySearchBeanDaoConfig.initIdentityScope(type);

        historySearchBeanDao = new HistorySearchBeanDao(historySearchBeanDaoConfig, this);

        registerDao(HistorySearchBean.class, historySearchBeanDao);
    }

    public HistorySearchBeanDao getHistorySearchBeanDao() {
        return historySearchBeanDao;
    }

}
