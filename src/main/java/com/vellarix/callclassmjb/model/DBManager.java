/*
 * Opens call_class.db once per process and keeps one greenDAO session on it. getInstance uses
 * double-checked locking on the volatile field so only one thread builds the manager; building it
 * needs App.onCreate to have run, because the helper takes App.getContext().
 */
package com.vellarix.callclassmjb.model;

import com.vellarix.callclassmjb.App;
import com.vellarix.callclassmjb.dao.DaoMaster;
import com.vellarix.callclassmjb.dao.DaoSession;

/**
 * Opens the app's one database file and holds its greenDAO session.
 */
public class DBManager {

    private static final String DB_NAME = "call_class.db";
    private static volatile DBManager instance;
    private final DaoSession daoSession;

    private DBManager() {
        // DevOpenHelper drops and recreates every table when the schema version rises, losing
        // stored rows.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(App.getContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DBManager getInstance() {
        if (instance == null) {
            synchronized (DBManager.class) {
                if (instance == null) {
                    instance = new DBManager();
                }
            }
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
