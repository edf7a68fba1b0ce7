/*
 * Checks the records page, which is the second pager page of MainActivity. A class appears there
 * after a roll call is reported and is still there after the database is reopened. It can be
 * deleted, and its row opens the list of its absent members. The class's select flag is what the
 * page lists: a real ordered roll call sets it, and recordList() sets it directly through
 * saveClassRecord.
 */
package com.vellarix.callclassmjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vellarix.callclassmjb.activity.ClassCallLateActivity;
import com.vellarix.callclassmjb.activity.NormalCallActivity;
import com.vellarix.callclassmjb.model.MemberModel;
import com.vellarix.callclassmjb.model.MovieService;
import com.vellarix.callclassmjb.model.StudentClassModel;

import org.junit.Test;

/**
 * The attendance records on the 考勤 tab and a record's absentees.
 */
public class RecordsTest extends AppCase {

    @Test
    public void reportedClassIsListedAlsoAfterARestart() throws Exception {
        // Two classes are stored, but only 一班 gets members and a report, so the page must list
        // just the reported one.
        ClassesTest.saveClass("二班", "2026-01-01 08:00:00");
        ClassesTest.saveClass("一班", "2026-01-05 08:00:00");
        RollCallTest.saveMembers("一班", "张三", "李四");
        MainActivity main = openMain();
        View records = page(main, 1);
        // Before any report, the empty view shows.
        assertEquals(View.VISIBLE, records.findViewById(R.id.none_ll).getVisibility());

        // Row 0 must be 一班, the class with the later time (01-05 against 01-01), for the report
        // below to land on 一班.
        RecyclerView classes = page(main, 0).findViewById(R.id.content_rv);
        NormalCallActivity call = RollCallTest.openCall(classes, R.id.normal_tv, NormalCallActivity.class);
        // One mark is enough; RollCallTest shows that reporting with no mark is refused.
        click(call.findViewById(R.id.out_class_tv));
        click(call.findViewById(R.id.report_tv));
        call.finish();
        comeBack(main);

        // The page is fetched again after returning, because the earlier view showed the empty
        // state.
        records = page(main, 1);
        RecyclerView list = records.findViewById(R.id.content_rv);
        assertEquals(View.GONE, records.findViewById(R.id.none_ll).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("一班", rowText(list, 0, R.id.class_name_tv));

        // Closing the database and opening a new main screen makes the row come from storage.
        closeDatabase();
        list = page(openMain(), 1).findViewById(R.id.content_rv);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("一班", rowText(list, 0, R.id.class_name_tv));
    }

    /**
     * Saves one class with its select flag set as a class record, then returns the list of a
     * freshly opened main screen's records page.
     */
    private static RecyclerView recordList() {
        StudentClassModel recorded = ClassesTest.saveClass("一班", "2026-01-05 08:00:00");
        recorded.setSelect(true);
        MovieService.getInstance().saveClassRecord(recorded);
        return page(openMain(), 1).findViewById(R.id.content_rv);
    }

    @Test
    public void deleteClearsTheFlagAndTheRowGoes() throws Exception {
        // Deleting takes the row off the list, but the class itself stays stored with its flag
        // cleared.
        RecyclerView list = recordList();
        click(row(list, 0).findViewById(R.id.delete_class_iv));
        assertEquals(0, list.getAdapter().getItemCount());
        closeDatabase();
        StudentClassModel stored = MovieService.getInstance().getAllClasses().get(0);
        assertEquals("一班", stored.getClassName());
        assertFalse(stored.isSelect());
    }

    @Test
    public void recordOpensExactlyTheAbsentees() {
        // 赵六 is flagged but belongs to 二班, and 李四 is in 一班 but unflagged. So the 一班 record must
        // show exactly 张三 and 王五.
        RollCallTest.saveMembers("一班", "张三", "李四", "王五");
        RollCallTest.saveMembers("二班", "赵六");
        for (MemberModel member : MovieService.getInstance().getAllMembers()) {
            member.setSelect(!member.getName().equals("李四"));
            MovieService.getInstance().saveMemberRecord(member);
        }
        click(row(recordList(), 0));
        ClassCallLateActivity late = follow(ClassCallLateActivity.class);
        RecyclerView list = late.findViewById(R.id.content_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        // The two rows are joined because their order is not asserted; each name carries the 姓名
        // prefix.
        String names = rowText(list, 0, R.id.student_name_tv) + rowText(list, 1, R.id.student_name_tv);
        assertTrue(names.contains("姓名张三"));
        assertTrue(names.contains("姓名王五"));
    }
}
