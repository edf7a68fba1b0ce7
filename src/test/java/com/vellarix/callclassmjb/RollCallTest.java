/*
 * Exercises the two roll-call screens opened from the class list. NormalCallActivity steps through
 * members in stored order, and RandomCallActivity shows one drawn member. The static helpers here
 * are reused by RecordsTest. Members and classes are written through MovieService before a screen
 * opens. Results are checked on the screen's text views and toasts and in storage. There, a
 * member's select flag marks an absentee or no answer, and the class's select flag marks a report.
 */
package com.vellarix.callclassmjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellarix.callclassmjb.activity.NormalCallActivity;
import com.vellarix.callclassmjb.activity.RandomCallActivity;
import com.vellarix.callclassmjb.model.MemberModel;
import com.vellarix.callclassmjb.model.MovieService;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The ordered and the random roll call, opened from the class list.
 */
public class RollCallTest extends AppCase {

    /**
     * The toast after a successful report, expected by both report tests.
     */
    private static final String REPORTED = "记录生成成功，可点击主页的“考勤”页查看考勤记录";

    /**
     * Index is the 1-based position, so the second name gets "2". The record time's seconds come
     * from one digit, which gives a valid, distinct time only for up to ten names.
     */
    static void saveMembers(String className, String... names) {
        for (int i = 0; i < names.length; i++) {
            MemberModel member = new MemberModel();
            member.setName(names[i]);
            member.setIndex(String.valueOf(i + 1));
            member.setStudentClass(className);
            member.setRecordTime("2026-01-01 08:00:0" + i);
            MovieService.getInstance().saveMemberRecord(member);
        }
    }

    /** The class list on the main screen, with the class 一班. */
    static RecyclerView classList() {
        // Stores the single class 一班 and opens a new main screen on its class list.
        ClassesTest.saveClass("一班", "2026-01-05 08:00:00");
        return page(openMain(), 0).findViewById(R.id.content_rv);
    }

    /**
     * Clicks the given button in row 0 and returns the activity that click started.
     */
    static <T extends Activity> T openCall(RecyclerView classes, int button, Class<T> type) {
        click(row(classes, 0).findViewById(button));
        return follow(type);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Reads the members back from the database file itself. */
    static MemberModel stored(String name) throws Exception {
        // Closing first makes the lookup read what the screen saved.
        closeDatabase();
        for (MemberModel member : MovieService.getInstance().getAllMembersForClass("一班")) {
            if (member.getName().equals(name)) {
                return member;
            }
        }
        throw new AssertionError("no member " + name);
    }

    static boolean classRecorded() throws Exception {
        closeDatabase();
        // Takes the first stored class, so callers must have stored just the one class.
        return MovieService.getInstance().getAllClasses().get(0).isSelect();
    }

    @Test
    public void orderedCallWalksTheRosterInOrderAndReports() throws Exception {
        // The expected order is read back from storage, so the test does not depend on how
        // getAllMembersForClass sorts.
        saveMembers("一班", "张三", "李四", "王五");
        List<String> order = new ArrayList<>();
        for (MemberModel member : MovieService.getInstance().getAllMembersForClass("一班")) {
            order.add(member.getName());
        }
        NormalCallActivity call = openCall(classList(), R.id.normal_tv, NormalCallActivity.class);
        assertEquals("一班班的考勤点名", text(call, R.id.title_tv));
        assertEquals("成员总数：3人", text(call, R.id.members_for_class_tv));
        assertEquals("姓名：" + order.get(0), text(call, R.id.name_tv));

        // Reporting before any mark is refused with a toast.
        click(call.findViewById(R.id.report_tv));
        assertEquals("请先点名", lastToast());

        click(call.findViewById(R.id.in_class_tv));
        assertEquals("已点人数：1人", text(call, R.id.called_members_num_tv));
        assertEquals("姓名：" + order.get(1), text(call, R.id.name_tv));
        click(call.findViewById(R.id.out_class_tv));
        assertEquals("已点人数：2人", text(call, R.id.called_members_num_tv));
        assertEquals("姓名：" + order.get(2), text(call, R.id.name_tv));
        // On the last member the name stays. A further mark only toasts, and the count holds at 3.
        click(call.findViewById(R.id.in_class_tv));
        assertEquals("已点人数：3人", text(call, R.id.called_members_num_tv));
        assertEquals("姓名：" + order.get(2), text(call, R.id.name_tv));
        click(call.findViewById(R.id.in_class_tv));
        assertEquals("已点完所有学生", lastToast());
        assertEquals("已点人数：3人", text(call, R.id.called_members_num_tv));

        // Refresh resets the count to 0 and goes back to the first member. A report then needs a
        // new mark and is refused, and no class record is stored.
        click(call.findViewById(R.id.refresh_tv));
        assertEquals("已点人数：0人", text(call, R.id.called_members_num_tv));
        assertEquals("姓名：" + order.get(0), text(call, R.id.name_tv));
        click(call.findViewById(R.id.report_tv));
        assertEquals("请先点名", lastToast());
        assertFalse(classRecorded());

        // Traced: member 0 was marked in, then out after the refresh, so its flag is set. Member 1
        // was marked out before the refresh and keeps its flag. Member 2 was marked in, so its
        // flag is clear. Refresh therefore leaves stored flags alone.
        click(call.findViewById(R.id.out_class_tv));
        click(call.findViewById(R.id.report_tv));
        assertEquals(REPORTED, lastToast());
        assertTrue(classRecorded());
        assertTrue(stored(order.get(0)).isSelect());
        assertTrue(stored(order.get(1)).isSelect());
        assertFalse(stored(order.get(2)).isSelect());
    }

    @Test
    public void callsWithoutMembersToast() throws Exception {
        RecyclerView classes = classList();
        NormalCallActivity call = openCall(classes, R.id.normal_tv, NormalCallActivity.class);
        // ShadowToast.reset before each click keeps a toast from an earlier button from passing
        // the check.
        for (int id : new int[]{R.id.in_class_tv, R.id.out_class_tv, R.id.refresh_tv, R.id.report_tv}) {
            ShadowToast.reset();
            click(call.findViewById(id));
            assertEquals("请先添加学生", lastToast());
        }
        // The same class list is reused to open the random screen, whose four buttons must toast
        // alike.
        RandomCallActivity random = openCall(classes, R.id.random_tv, RandomCallActivity.class);
        for (int id : new int[]{R.id.answered_tv, R.id.no_answer_tv, R.id.refresh_tv, R.id.report_tv}) {
            ShadowToast.reset();
            click(random.findViewById(id));
            assertEquals("请先添加学生", lastToast());
        }
        assertFalse(classRecorded());
    }

    @Test
    public void randomCallMarksTheShownMemberAndReports() throws Exception {
        saveMembers("一班", "张三", "李四", "王五");
        RandomCallActivity call = openCall(classList(), R.id.random_tv, RandomCallActivity.class);
        assertEquals("一班班的考勤点名", text(call, R.id.title_tv));
        assertEquals("成员总数：3人", text(call, R.id.members_for_class_tv));
        // The draw is random, so the shown name is taken from the screen with its prefix cut.
        String shown = text(call, R.id.name_tv).substring("姓名：".length());

        click(call.findViewById(R.id.report_tv));
        assertEquals("请点击答题或没有答题", lastToast());
        assertFalse(classRecorded());

        // Each mark is saved at once: no answer sets the shown member's flag, and answered clears
        // it again.
        click(call.findViewById(R.id.no_answer_tv));
        assertEquals("操作成功，可以点击生成记录", lastToast());
        assertTrue(stored(shown).isSelect());
        click(call.findViewById(R.id.answered_tv));
        assertFalse(stored(shown).isSelect());

        click(call.findViewById(R.id.report_tv));
        assertEquals(REPORTED, lastToast());
        assertTrue(classRecorded());
    }

    @Test
    public void changePicksAgainFromTheStoredRoster() {
        saveMembers("一班", "张三", "李四", "王五");
        RandomCallActivity call = openCall(classList(), R.id.random_tv, RandomCallActivity.class);
        List<MemberModel> others = new ArrayList<>();
        for (MemberModel member : MovieService.getInstance().getAllMembersForClass("一班")) {
            if (!member.getName().equals("李四")) {
                others.add(member);
            }
        }
        // Members are deleted while the screen is open. Refresh rereads the stored roster, so the
        // count goes 3 to 2 to 1. The one left is 李四, saved second, hence 学号 2.
        MovieService.getInstance().deleteStudentRecord(others.get(0));
        click(call.findViewById(R.id.refresh_tv));
        assertEquals("成员总数：2人", text(call, R.id.members_for_class_tv));
        MovieService.getInstance().deleteStudentRecord(others.get(1));
        click(call.findViewById(R.id.refresh_tv));
        assertEquals("成员总数：1人", text(call, R.id.members_for_class_tv));
        assertEquals("姓名：李四", text(call, R.id.name_tv));
        assertEquals("学号：2", text(call, R.id.num_tv));
    }
}
