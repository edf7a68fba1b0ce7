package com.vellarix.callclassmjb.model;

import android.content.Context;

import com.vellarix.callclassmjb.App;
import com.vellarix.callclassmjb.dao.MemberModelDao;
import com.vellarix.callclassmjb.dao.StudentClassModelDao;
import com.vellarix.callclassmjb.util.DateUtil;
import com.vellarix.callclassmjb.util.MyLog;

import java.util.Date;
import java.util.List;

public class MovieService {

    /**
     * The lazy singleton is guarded by the synchronized getInstance(). The DAOs are taken from the
     * shared DBManager session on first use.
     */
    private static MovieService movieService;
    private MemberModelDao movieDao;
    private StudentClassModelDao classModelDao;
    private Context context;

    private MovieService() {

    }

    public static synchronized MovieService getInstance() {

        if (movieService == null) {
            movieService = new MovieService();
            movieService.init(App.getContext());
        }
        return movieService;
    }

    public void init(Context context) {

        this.context = context;
        movieDao = DBManager.getInstance().getDaoSession().getMemberModelDao();
        classModelDao = DBManager.getInstance().getDaoSession().getStudentClassModelDao();
    }

    /**
     * Returns only rows with a class name, newest first by RecordTime. RecordTime is compared as
     * stored text. At most 1000 rows are returned, and the query is bound to the calling thread.
     */
    public List<StudentClassModel> getAllClasses() {
        List<StudentClassModel> movies = classModelDao.queryBuilder()
                .where(StudentClassModelDao.Properties.ClassName.isNotNull())
                .orderDesc(StudentClassModelDao.Properties.RecordTime)
                .limit(1000)
                .build()
                .forCurrentThread()
                .list();
        return movies;
    }

    /**
     * A null argument is ignored. A non-null id whose row exists has its editable fields copied
     * onto the stored row, its record time restamped, and the row updated. Otherwise the object
     * goes to save().
     */
    public synchronized void saveClassRecord(StudentClassModel studentClassModel) {
        if (studentClassModel == null)
            return;

        if (studentClassModel.getId() != null) {
            List<StudentClassModel> msList = classModelDao
                    .queryBuilder()
                    .where(StudentClassModelDao.Properties.Id.eq(studentClassModel.getId()))
                    .build()
                    .forCurrentThread()
                    .list();

            if (msList != null && msList.size() > 0) {
                for (StudentClassModel ms : msList) {
                    ms.setClassName(studentClassModel.getClassName());
                    ms.setClassIndex(studentClassModel.getClassIndex());
                    ms.setStudentsNmu(studentClassModel.getStudentsNmu());
                    ms.setRemarks(studentClassModel.getRemarks());
                    ms.setSelect(studentClassModel.isSelect());
                    // The update path stamps the current time. The save path keeps whatever
                    // recordTime the caller set.
                    ms.setRecordTime(DateUtil.getFormatTime(new Date()));
                    classModelDao.update(ms);
                }
            } else {
                MyLog.d("TEST---33333333");
                classModelDao.save(studentClassModel);
            }
        } else {
            MyLog.d("TEST---33333333");
            classModelDao.save(studentClassModel);
        }
    }

    public List<MemberModel> getAllMembers() {
        List<MemberModel> movies = movieDao.queryBuilder()
                .where(MemberModelDao.Properties.Name.isNotNull())
                .orderDesc(MemberModelDao.Properties.RecordTime)
                .limit(1000)
                .build()
                .forCurrentThread()
                .list();
        return movies;
    }

    /**
     * Members are matched by class-name text, not by class id. Renaming a class through
     * saveClassRecord leaves its members' StudentClass values unchanged.
     */
    public List<MemberModel> getAllMembersForClass(String className) {
        List<MemberModel> movies = movieDao.queryBuilder()
                .where(MemberModelDao.Properties.StudentClass.eq(className))
                .orderDesc(MemberModelDao.Properties.RecordTime)
                .limit(1000)
                .build()
                .forCurrentThread()
                .list();
        return movies;
    }

    /**
     * target must be non-null. Objects never persisted (null id) are skipped. Members of the class
     * are not deleted here.
     */
    public void deleteClassRecord(StudentClassModel target) {
        if (target.getId() != null) {
            classModelDao.delete(target);
        }
    }

    public void deleteStudentRecord(MemberModel target) {
        if (target.getId() != null) {
            movieDao.delete(target);
        }
    }

    /**
     * Same rules as saveClassRecord: update the existing row by id, or fall back to save().
     */
    public synchronized void saveMemberRecord(MemberModel movieSearchRecord) {
        if (movieSearchRecord == null)
            return;

        if (movieSearchRecord.getId() != null) {
            List<MemberModel> msList = movieDao
                    .queryBuilder()
                    .where(MemberModelDao.Properties.Id.eq(movieSearchRecord.getId()))
                    .build()
                    .forCurrentThread()
                    .list();

            if (msList != null && msList.size() > 0) {
                for (MemberModel ms : msList) {
                    ms.setName(movieSearchRecord.getName());
                    ms.setIndex(movieSearchRecord.getIndex());
                    ms.setStudentClass(movieSearchRecord.getStudentClass());
                    ms.setRemarks(movieSearchRecord.getRemarks());
                    ms.setSelect(movieSearchRecord.isSelect());
                    ms.setRecordTime(DateUtil.getFormatTime(new Date()));
                    movieDao.update(ms);
                }
            } else {
                MyLog.d("TEST---33333333");
                movieDao.save(movieSearchRecord);
            }
        } else {
            MyLog.d("TEST---33333333");
            movieDao.save(movieSearchRecord);
        }
    }

}
