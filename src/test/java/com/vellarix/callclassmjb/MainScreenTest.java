/*
 * Drives MainActivity's three tabs, its two-press Back exit and the share action on its third page
 * through Robolectric. It also covers the loading dialog of ClassSetActivity. The tab checks read
 * MainActivity's mTabHost and mViewPager fields directly, so they hold only while those two stay
 * in step both ways. A tab click must move the pager, and a tab set in code must move it too.
 */
package com.vellarix.callclassmjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.vellarix.callclassmjb.activity.ClassSetActivity;

import org.junit.Test;

/**
 * The main tabs and Back, the my page, and the loading dialog.
 */
public class MainScreenTest extends AppCase {

    @Test
    public void eachTabShowsItsPageAndBecomesCurrent() {
        MainActivity main = openMain();
        TabWidget tabs = main.mTabHost.getTabWidget();
        assertEquals(3, tabs.getTabCount());
        // Starts at the last tab, then visits 0 and 1, so each click after the first lands on a
        // tab different from the one before.
        for (int i : new int[]{2, 0, 1}) {
            click(tabs.getChildTabViewAt(i));
            assertEquals(i, main.mViewPager.getCurrentItem());
            assertEquals(i, main.mTabHost.getCurrentTab());
            assertTrue(tabs.getChildTabViewAt(i).isSelected());
        }
        // Reads the middle tab's label from the tab view's own R.id.text_view, so the tabs must
        // use that custom indicator layout.
        assertEquals("考勤", ((TextView) tabs.getChildTabViewAt(1).findViewById(R.id.text_view)).getText());
        // A tab changed without a click (keys, accessibility) moves the pager through onTabChanged.
        main.mTabHost.setCurrentTab(2);
        assertEquals(2, main.mViewPager.getCurrentItem());
    }

    @Test
    public void backTwiceWithinThreeSecondsLeaves() {
        MainActivity main = openMain();
        // The first Back only shows the exit toast and keeps the activity. The second call follows
        // at once, well inside the three-second window, so it finishes.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_app), lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void myPageSharesTheQrImageToWeChat() {
        MainActivity main = openMain();
        View my = page(main, 2);
        assertEquals("V1.2.0", ((TextView) my.findViewById(R.id.version_tv)).getText().toString());

        click(my.findViewById(R.id.share_rl));
        // The share click starts a chooser that wraps the real send intent, which is why the SEND
        // intent is read from EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The package is pinned to com.tencent.mm, so only WeChat can take the intent.
        assertEquals("com.tencent.mm", send.getPackage());
        assertEquals("image/*", send.getType());
        // The stream is the app's own drawable, addressed as an android.resource URI built from
        // the package name and the resource id.
        assertEquals(Uri.parse("android.resource://com.vellarix.callclassmjb/" + R.drawable.qr_code_icon),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void loadingDialogShowsItsTipAndClosesAfterItsTime() throws Exception {
        ClassSetActivity activity = launch(ClassSetActivity.class, new Intent());
        // idle() runs the posted fragment work, so the dialog is added before it is looked up by
        // its "progress_dialog" tag.
        activity.showLoadingDialog(300, "加载中");
        idle();
        assertTrue(activity.isShowLoadingDialog());
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("progress_dialog");
        // requireDialog throws if the fragment has no dialog, so this line also checks that the
        // dialog was created.
        TextView tips = dialog.requireDialog().findViewById(R.id.tips);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals("加载中", tips.getText().toString());

        // Waits a full second of real time and then drains the main looper; by then the dialog
        // shown with 300 must have closed itself.
        Thread.sleep(1000);
        idle();
        assertFalse(activity.isShowLoadingDialog());
    }

    @Test
    public void aNewLoadingDialogReplacesTheShownOneAndDismissClosesIt() {
        ClassSetActivity activity = launch(ClassSetActivity.class, new Intent());
        activity.showLoadingDialog();
        idle();
        activity.showLoadingDialog("加载中");
        idle();
        activity.showLoadingDialog();
        idle();
        assertTrue(activity.isShowLoadingDialog());
        // The count covers every fragment of the activity. The three show calls must therefore
        // leave one dialog, each replacing the last rather than stacking.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        activity.dismissLoadingDialog();
        idle();
        assertFalse(activity.isShowLoadingDialog());
    }
}
