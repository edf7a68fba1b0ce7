/*
 * Builds one session's MemberModelDao and StudentClassModelDao from the master's shared configs
 * and registers each under its entity class, so generic session calls route by entity type. Each
 * session works on clones of those configs with its own identity scope of the requested type, so
 * cached entities are not shared between sessions.
 */
package com.vellarix.callclassmjb.dao;

import com.vellarix.callclassmjb.model.MemberModel;
import com.vellarix.callclassmjb.model.StudentClassModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity, in the form greenDAO generates.
 */
public class DaoSession extends AbstractDaoSession {

    private final MemberModelDao memberModelDao;
    private final StudentClassModelDao studentClassModelDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the master's config untouched; initIdentityScope then attaches a cache to
        // this copy only.
        DaoConfig memberModelDaoConfig = daoConfigMap.get(MemberModelDao.class).clone();
        memberModelDaoConfig.initIdentityScope(type);
        DaoConfig studentClassModelDaoConfig = daoConfigMap.get(StudentClassModelDao.class).clone();
        studentClassModelDaoConfig.initIdentityScope(type);

        memberModelDao = new MemberModelDao(memberModelDaoConfig, this);
        studentClassModelDao = new StudentClassModelDao(studentClassModelDaoConfig, this);

        registerDao(MemberModel.class, memberModelDao);
        registerDao(StudentClassModel.class, studentClassModelDao);
    }

    public MemberModelDao getMemberModelDao() {
        return memberModelDao;
    }

    public StudentClassModelDao getStudentClassModelDao() {
        return studentClassModelDao;
    }
}
