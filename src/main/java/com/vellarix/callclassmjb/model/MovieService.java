/*
 * Stores and reads class records and member records in a local database through two greenDAO DAOs
 * taken from DBManager's session. getInstance builds the single instance and calls init, which has
 * to run before any query because the DAO fields start null. List queries return at most 1000 rows
 * in descending order of the RecordTime column. Saves are synchronized: a stored row with the same
 * id is overwritten, otherwise the object is saved as given. Members belong to a class only
 * through the class name text they carry.
 */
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

    private static MovieService movieService;
    private MemberModelDao memberModelDao;
    private StudentClassModelDao classModelDao;
    private Context context;

    private MovieService() {

    }

    /**
     * synchronized so two threads cannot both see null and build two instances; init receives
     * App.getContext().
     */
    public static synchronized MovieService getInstance() {

        if (movieService == null) {
            movieService = new MovieService();
            movieService.init(App.getContext());
        }
        return movieService;
    }

    public void init(Context context) {

        this.context = context;
        memberModelDao = DBManager.getInstance().getDaoSession().getMemberModelDao();
        classModelDao = DBManager.getInstance().getDaoSession().getStudentClassModelDao();
    }

    public List<StudentClassModel> getAllClasses() {
        // Rows with a null ClassName are skipped; forCurrentThread gives a query instance bound to
        // the calling thread, so this may be called from any thread.
        return classModelDao.queryBuilder()
                .where(StudentClassModelDao.Properties.ClassName.isNotNull())
                .orderDesc(StudentClassModelDao.Properties.RecordTime)
                .limit(1000)
                .build()
                .forCurrentThread()
                .list();
    }

    /**
     * On an id match the loaded row receives the caller's name, index, studentsNmu, remarks and
     * select flag plus the current time as record time, while its subscribe fields keep their
     * stored values. The passed object is saved directly only when it has no id or no row has that
     * id, and then it keeps whatever record time the caller set.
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
                    ms.setRecordTime(DateUtil.getFormatTime(new Date()));
                    classModelDao.update(ms);
                }
            } else {
                MyLog.d("TEST---no stored class with this id, saving it");
                classModelDao.save(studentClassModel);
            }
        } else {
            MyLog.d("TEST---new class, saving it");
            classModelDao.save(studentClassModel);
        }
    }

    public List<MemberModel> getAllMembers() {
        return memberModelDao.queryBuilder()
                .where(MemberModelDao.Properties.Name.isNotNull())
                .orderDesc(MemberModelDao.Properties.RecordTime)
                .limit(1000)
                .build()
                .forCurrentThread()
                .list();
    }

    public List<MemberModel> getAllMembersForClass(String className) {
        // Selects members whose StudentClass text equals className exactly, so a member is found
        // only under the name string it was saved with.
        return memberModelDao.queryBuilder()
                .where(MemberModelDao.Properties.StudentClass.eq(className))
                .orderDesc(MemberModelDao.Properties.RecordTime)
                .limit(1000)
                .build()
                .forCurrentThread()
                .list();
    }

    public void deleteClassRecord(StudentClassModel target) {
        // Only an object carrying a database id is deleted; an unsaved one is ignored, and a null
        // target throws NullPointerException on getId. Members naming this class are left in
        // place.
        if (target.getId() != null) {
            classModelDao.delete(target);
        }
    }

    public void deleteStudentRecord(MemberModel target) {
        if (target.getId() != null) {
            memberModelDao.delete(target);
        }
    }

    /**
     * Same flow as saveClassRecord: an id match overwrites name, index, class name, remarks and
     * select flag and stamps the current time, otherwise the object is saved as given.
     */
    public synchronized void saveMemberRecord(MemberModel memberModel) {
        if (memberModel == null)
            return;

        if (memberModel.getId() != null) {
            List<MemberModel> msList = memberModelDao
                    .queryBuilder()
                    .where(MemberModelDao.Properties.Id.eq(memberModel.getId()))
                    .build()
                    .forCurrentThread()
                    .list();

            if (msList != null && msList.size() > 0) {
                for (MemberModel ms : msList) {
                    ms.setName(memberModel.getName());
                    ms.setIndex(memberModel.getIndex());
                    ms.setStudentClass(memberModel.getStudentClass());
                    ms.setRemarks(memberModel.getRemarks());
                    ms.setSelect(memberModel.isSelect());
                    ms.setRecordTime(DateUtil.getFormatTime(new Date()));
                    memberModelDao.update(ms);
                }
            } else {
                MyLog.d("TEST---no stored member with this id, saving it");
                memberModelDao.save(memberModel);
            }
        } else {
            MyLog.d("TEST---new member, saving it");
            memberModelDao.save(memberModel);
        }
    }

}
