/*
 * Drives the class screens end to end under Robolectric. Tests open MainActivity through the
 * splash flow, tap real views, follow the activities the app starts, then check toasts, list rows
 * and what MovieService reads back from the database. saveClass writes rows straight through
 * MovieService, without going through the screens.
 */
package com.vellarix.callclassmjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vellarix.callclassmjb.activity.ClassContentActivity;
import com.vellarix.callclassmjb.activity.ClassSetActivity;
import com.vellarix.callclassmjb.model.MemberModel;
import com.vellarix.callclassmjb.model.MovieService;
import com.vellarix.callclassmjb.model.StudentClassModel;

import org.junit.Test;

import java.util.List;

/**
 * Add a class through the ad, the class list, and a class's students.
 */
public class ClassesTest extends AppCase {

    /**
     * Returns the saved model so a test can change it and save it again; recordTime strings follow
     * the DateUtil pattern, so their text order is their time order.
     */
    static StudentClassModel saveClass(String name, String recordTime) {
        StudentClassModel model = new StudentClassModel();
        model.setClassName(name);
        model.setRecordTime(recordTime);
        MovieService.getInstance().saveClassRecord(model);
        return model;
    }

    @Test
    public void addClassFromTheClassTabThroughTheAd() {
        MainActivity main = openMain();
        View classes = page(main, 0);
        // The empty panel shows while no class exists.
        assertEquals(View.VISIBLE, classes.findViewById(R.id.none_ll).getVisibility());

        click(classes.findViewById(R.id.add_top_tv));
        ClassSetActivity set = follow(ClassSetActivity.class);
        ((EditText) set.findViewById(R.id.add_class_name_et)).setText("三年二班");
        click(set.findViewById(R.id.confirm_tv));

        assertEquals("添加成功！", lastToast());
        // A successful add closes the set screen; the checks after it show the class tab's list
        // now holds the new row.
        assertTrue(set.isFinishing());
        assertEquals("三年二班", MovieService.getInstance().getAllClasses().get(0).getClassName());
        RecyclerView list = classes.findViewById(R.id.content_rv);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, classes.findViewById(R.id.none_ll).getVisibility());
        assertEquals("三年二班", rowText(list, 0, R.id.class_name_tv));
    }

    @Test
    public void emptyNameToastsAndSavesNothing() {
        MainActivity main = openMain();
        click(page(main, 0).findViewById(R.id.go_add_tv));
        ClassSetActivity set = follow(ClassSetActivity.class);
        click(set.findViewById(R.id.confirm_tv));
        assertEquals("请输入班级名称", lastToast());
        // The set screen stays open after the empty-name toast.
        assertFalse(set.isFinishing());
        assertTrue(MovieService.getInstance().getAllClasses().isEmpty());
    }

    @Test
    public void listIsNewestFirstAndDeleteRemovesAClassUntilTheEmptyPanelShows() {
        // The classes are saved in an order that differs from their record times, so the row order
        // checked below can only come from sorting newest first.
        saveClass("一班", "2026-01-05 08:00:00");
        saveClass("三班", "2026-03-01 08:00:00");
        saveClass("二班", "2026-02-11 08:00:00");
        View classes = page(openMain(), 0);
        RecyclerView list = classes.findViewById(R.id.content_rv);
        assertEquals("三班", rowText(list, 0, R.id.class_name_tv));
        assertEquals("二班", rowText(list, 1, R.id.class_name_tv));
        assertEquals("一班", rowText(list, 2, R.id.class_name_tv));

        // Deleting the top row removes 三班 from both the database and the adapter, leaving 二班 first
        // in each.
        click(row(list, 0).findViewById(R.id.delete_class_iv));
        List<StudentClassModel> left = MovieService.getInstance().getAllClasses();
        assertEquals(2, left.size());
        assertEquals("二班", left.get(0).getClassName());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("二班", rowText(list, 0, R.id.class_name_tv));

        // Two more deletes of the top row empty the list, and the empty panel replaces it.
        click(row(list, 0).findViewById(R.id.delete_class_iv));
        click(row(list, 0).findViewById(R.id.delete_class_iv));
        assertTrue(MovieService.getInstance().getAllClasses().isEmpty());
        assertEquals(View.VISIBLE, classes.findViewById(R.id.none_ll).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void addAndDeleteStudents() {
        saveClass("一班", "2026-01-05 08:00:00");
        RecyclerView classes = page(openMain(), 0).findViewById(R.id.content_rv);
        click(row(classes, 0).findViewById(R.id.add_student_rl));
        ClassContentActivity content = follow(ClassContentActivity.class);
        assertEquals("一班", ((TextView) content.findViewById(R.id.title_tv)).getText().toString());

        // An empty name and an empty number each give a toast and save nothing; addStudent then
        // cancels the dialog that stayed open.
        addStudent(content, "", "1");
        assertEquals("员工姓名不能为空", lastToast());
        addStudent(content, "张三", "");
        assertEquals("编号不能为空", lastToast());
        assertTrue(MovieService.getInstance().getAllMembersForClass("一班").isEmpty());

        addStudent(content, "张三", "1");
        assertEquals("添加成功", lastToast());
        addStudent(content, "李四", "2");
        List<MemberModel> members = MovieService.getInstance().getAllMembersForClass("一班");
        assertEquals(2, members.size());
        RecyclerView list = content.findViewById(R.id.content_rv);
        assertEquals(2, list.getAdapter().getItemCount());

        // The test does not assume an order for students, so it records the first row's name and
        // checks only that this is the student removed.
        View first = row(list, 0);
        String deleted = rowText(list, 0, R.id.student_name_tv);
        click(first.findViewById(R.id.delete_stu_iv));
        members = MovieService.getInstance().getAllMembersForClass("一班");
        assertEquals(1, members.size());
        assertFalse(deleted.equals(members.get(0).getName()));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Fills and submits the add-student dialog; if finish leaves it showing, as after rejected
     * input, cancel closes it, so every call ends with the dialog gone.
     */
    private static void addStudent(ClassContentActivity content, String name, String number) {
        click(content.findViewById(R.id.add_top_tv));
        // The tag must match the one the activity shows the dialog under, or dialog is null here.
        DialogFragment dialog = (DialogFragment) content.getSupportFragmentManager().findFragmentByTag("addStudent");
        View view = dialog.requireView();
        ((EditText) view.findViewById(R.id.name_et)).setText(name);
        ((EditText) view.findViewById(R.id.num_et)).setText(number);
        click(view.findViewById(R.id.finish_tv));
        if (dialog.isAdded()) {
            click(view.findViewById(R.id.cancel_tv));
        }
        assertFalse(dialog.isAdded());
    }

    @Test
    public void selectFlagSurvivesANewSessionOnTheSameFile() throws Exception {
        StudentClassModel saved = saveClass("一班", "2026-01-05 08:00:00");
        saved.setSelect(true);
        saved.setRemarks("早读");
        MovieService.getInstance().saveClassRecord(saved);

        // closeDatabase drops the singletons, so the next MovieService call opens a new session on
        // the same file with an empty cache; read != saved then proves the values came from the
        // file.
        closeDatabase();
        StudentClassModel read = MovieService.getInstance().getAllClasses().get(0);
        assertTrue(read != saved);
        assertEquals(saved.getId(), read.getId());
        assertEquals("一班", read.getClassName());
        assertEquals("早读", read.getRemarks());
        // The flag was stored as 1 and reads back as true.
        assertTrue(read.isSelect());
    }
}
