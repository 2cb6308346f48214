/*
 * Holds one DAO for each entity, each built on its own copy of the config the master registered.
 * Each session therefore has its own identity scope, the cache that returns the same object for
 * the same key. Entities loaded through a session stay cached in it until clear() is called.
 */
package com.talvator.smart.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.talvator.smart.bean.MonitorAlarmBean;
import com.talvator.smart.bean.WheelViewBean;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig monitorAlarmBeanDaoConfig;
    private final DaoConfig wheelViewBeanDaoConfig;

    private final MonitorAlarmBeanDao monitorAlarmBeanDao;
    private final WheelViewBeanDao wheelViewBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so that this session's identity scope is not shared with other
        // sessions made from the same master.
        monitorAlarmBeanDaoConfig = daoConfigMap.get(MonitorAlarmBeanDao.class).clone();
        monitorAlarmBeanDaoConfig.initIdentityScope(type);

        wheelViewBeanDaoConfig = daoConfigMap.get(WheelViewBeanDao.class).clone();
        wheelViewBeanDaoConfig.initIdentityScope(type);

        monitorAlarmBeanDao = new MonitorAlarmBeanDao(monitorAlarmBeanDaoConfig, this);
        wheelViewBeanDao = new WheelViewBeanDao(wheelViewBeanDaoConfig, this);

        // Mapping each entity class to its DAO lets the session's generic methods, such as insert
        // or load by entity class, find the right DAO.
        registerDao(MonitorAlarmBean.class, monitorAlarmBeanDao);
        registerDao(WheelViewBean.class, wheelViewBeanDao);
    }
    
    /**
     * Empties both identity scopes. Later loads then read rows from the database again instead of
     * returning objects already held.
     */
    public void clear() {
        monitorAlarmBeanDaoConfig.clearIdentityScope();
        wheelViewBeanDaoConfig.clearIdentityScope();
    }

    public MonitorAlarmBeanDao getMonitorAlarmBeanDao() {
        return monitorAlarmBeanDao;
    }

    public WheelViewBeanDao getWheelViewBeanDao() {
        return wheelViewBeanDao;
    }

}
