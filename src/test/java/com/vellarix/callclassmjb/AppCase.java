package com.vellarix.callclassmjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellarix.callclassmjb.activity.SplashActivity;
import com.vellarix.callclassmjb.manager.AppInfoSPManager;
import com.vellarix.callclassmjb.model.DBManager;
import com.vellarix.callclassmjb.model.MovieService;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs the app under Robolectric as the phone would, with the helpers that walk its screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    /**
     * These singletons outlive a test; each test gets them new, on its own files. The database
     * singletons are dropped after each test (closeDatabase).
     */
    @Before
    public void resetSingletons() throws Exception {
        clear(EventBus.class, "defaultInstance");
        clear(AppInfoSPManager.class, "instance");
    }

    /**
     * ButterKnife re-enables clicks by a posted task; let it run before the next test.
     */
    @After
    public void settle() throws Exception {
        idle();
        closeDatabase();
        controllers.clear();
    }

    /**
     * Closes the database file the app opened, and forgets it, so a later use opens it anew.
     */
    static void closeDatabase() throws Exception {
        Field instance = DBManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            DBManager.getInstance().getDaoSession().getDatabase().close();
        }
        clear(MovieService.class, "movieService");
        clear(DBManager.class, "instance");
    }

    static void clear(Class<?> owner, String field) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /**
     * The user comes back to an activity from the one above it.
     */
    static void comeBack(Activity activity) {
        controllers.get(activity).pause().resume();
        idle();
    }

    /**
     * Opens the activity that the app asked for last, as the system would.
     */
    static <T extends Activity> T follow(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /**
     * Starts the app as a returning user and goes through the splash ad to MainActivity.
     */
    static MainActivity openMain() {
        AppInfoSPManager.getInstance().setFirstEnterApp(true);
        launch(SplashActivity.class, new Intent());
        waitOutSplashAd();
        return follow(MainActivity.class);
    }

    /**
     * Runs the main looper past the splash ad's countdown.
     */
    static void waitOutSplashAd() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * The view of a main-screen page: 0 classes, 1 records, 2 my page.
     */
    static View page(MainActivity main, int position) {
        return main.mAdapter.getFragment(position).requireView();
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * The row view at position, laid out as on screen.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
