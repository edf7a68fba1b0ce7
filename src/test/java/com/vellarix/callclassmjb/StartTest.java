/*
 * Covers SplashActivity's first-run agreement dialog and the way from splash to MainActivity:
 * accepting, cancelling, the tick box, both links, and an ad SDK whose init fails. The dialog is
 * found by its "agreeToUse" tag. AppInfoSPManager's first-enter flag becomes true on acceptance,
 * and later launches then skip the dialog. The com.bytedance.sdk.openadsdk classes here succeed at
 * init and post the splash ad on the main looper. One test swaps init for a failing version
 * through a Robolectric shadow.
 */
package com.vellarix.callclassmjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.vellarix.callclassmjb.activity.SplashActivity;
import com.vellarix.callclassmjb.event.LoadAdEvent;
import com.vellarix.callclassmjb.manager.AppInfoSPManager;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The app starts, the agreement dialog on the first run, the splash ad, then MainActivity.
 */
public class StartTest extends AppCase {

    /**
     * Null when the launch showed no dialog.
     */
    private static DialogFragment agreement(SplashActivity splash) {
        return (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("agreeToUse");
    }

    @Test
    public void firstRunAgreesThenReachesMainThroughTheAdAndLaterRunsSkipTheDialog() {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        DialogFragment dialog = agreement(splash);
        assertNotNull(dialog);
        View view = dialog.requireView();

        // Confirming without the tick toasts, keeps the dialog and leaves the flag false.
        click(view.findViewById(R.id.confirm_tv));
        assertEquals("请先勾选已阅读", lastToast());
        assertTrue(dialog.isAdded());
        assertFalse(AppInfoSPManager.getInstance().getFirstEnterApp());

        click(view.findViewById(R.id.unselected_iv));
        click(view.findViewById(R.id.confirm_tv));
        assertFalse(dialog.isAdded());
        assertTrue(AppInfoSPManager.getInstance().getFirstEnterApp());

        // The splash ad shows in the splash container, and its countdown ends in MainActivity.
        RelativeLayout container = splash.findViewById(R.id.splash);
        // The loaded ad adds exactly one view to the splash container.
        assertEquals(1, container.getChildCount());
        assertFalse(splash.isFinishing());
        // The splash stays until the ad's wait is over, then finishes and starts MainActivity.
        waitOutSplashAd();
        assertTrue(splash.isFinishing());
        follow(MainActivity.class);

        // The second launch runs with the flag now true, so no dialog appears.
        SplashActivity again = launch(SplashActivity.class, new Intent());
        assertNull(agreement(again));
        waitOutSplashAd();
        follow(MainActivity.class);
    }

    @Test
    public void checkBoxToggles() {
        View view = agreement(launch(SplashActivity.class, new Intent())).requireView();
        View selected = view.findViewById(R.id.selected_iv);
        View unselected = view.findViewById(R.id.unselected_iv);

        // The label toggles the tick, and each icon swaps with the other when clicked.
        click(view.findViewById(R.id.agree_select_tv));
        assertEquals(View.VISIBLE, selected.getVisibility());
        assertEquals(View.GONE, unselected.getVisibility());
        click(view.findViewById(R.id.agree_select_tv));
        assertEquals(View.GONE, selected.getVisibility());
        click(unselected);
        assertEquals(View.VISIBLE, selected.getVisibility());
        click(selected);
        assertEquals(View.VISIBLE, unselected.getVisibility());
        assertEquals(View.GONE, selected.getVisibility());
    }

    /**
     * EventBus finds the public onEvent method by name and, by default, calls it on the posting
     * thread. The count is therefore current as soon as the click returns.
     */
    public static class LoadAdCounter {
        int posted;

        public void onEvent(LoadAdEvent e) {
            posted++;
        }
    }

    @Test
    public void cancelStillLoadsTheAdWithoutStoringTheFlag() {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        LoadAdCounter counter = new LoadAdCounter();
        // Registered after the launch, so only posts caused by the cancel click are counted.
        EventBus.getDefault().register(counter);
        click(agreement(splash).requireView().findViewById(R.id.cancel_tv));
        // Cancel posts exactly one ad-load event but leaves the flag false.
        assertEquals(1, counter.posted);
        assertFalse(AppInfoSPManager.getInstance().getFirstEnterApp());
        waitOutSplashAd();
        follow(MainActivity.class);
    }

    @Test
    public void linksOpenTheBrowser() {
        View view = agreement(launch(SplashActivity.class, new Intent())).requireView();
        for (int id : new int[]{R.id.user_agreement_tv, R.id.privacy_policy_tv}) {
            click(view.findViewById(id));
            // Each link starts an ACTION_VIEW intent with an https address.
            Intent browse = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browse.getAction());
            assertTrue(browse.getDataString().startsWith("https://"));
        }
    }

    /**
     * The ad SDK as it answers with no network: its init fails.
     */
    @Implements(TTAdSdk.class)
    public static class FailingAdSdk {
        @Implementation
        protected static void init(Context context, TTAdConfig config, TTAdSdk.InitCallback callback) {
            // Answers at once with a failure (code 4000) instead of success.
            callback.fail(4000, "no network");
        }
    }

    @Test
    @Config(shadows = FailingAdSdk.class, instrumentedPackages = "com.bytedance.sdk.openadsdk")
    public void failedAdInitStillGoesOnToMain() {
        // With the flag set no dialog shows. The failed init then makes the splash finish during
        // launch without waiting.
        AppInfoSPManager.getInstance().setFirstEnterApp(true);
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        assertTrue(splash.isFinishing());
        follow(MainActivity.class);
    }
}
