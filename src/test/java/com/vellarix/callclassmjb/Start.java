/*
 * Launches the app through its launcher intent under Robolectric with native graphics and follows
 * each activity it starts, until MainActivity is reached. It advances one simulated second at a
 * time, for at most 30 steps, and accepts the first-run agreement on the way when shown. It then
 * draws the final screen's decor view into a bitmap, writes it to target/start.png and prints the
 * class. If MainActivity is not reached in time, the last activity opened is the one drawn and
 * printed.
 */
package com.vellarix.callclassmjb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start (README): opens the app as the phone would, under Robolectric, and goes on through the
 * splash ad until MainActivity is on screen; writes target/start.png and prints the activity.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppCase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(intent);
        for (int second = 0; second < 30 && !(screen instanceof MainActivity); second++) {
            agreeIfAsked(screen);
            // idleFor advances Robolectric's clock and runs what falls due, so timed steps proceed
            // without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Null when nothing was started during this step; the current screen is kept.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                screen = open(next);
            }
        }
        View decor = screen.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the decor must have been laid out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("On screen: " + screen.getClass().getName() + " (target/start.png)");
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Needs an explicit intent whose component class extends Activity; asSubclass throws
        // otherwise.
        return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /**
     * First run: the user ticks the agreement and confirms.
     */
    private static void agreeIfAsked(Activity screen) {
        // The cast assumes every screen on the way is a FragmentActivity.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("agreeToUse");
        // Acts only while the dialog is attached. Ticking comes before confirming, since confirm
        // without the tick only toasts.
        if (dialog != null && dialog.isAdded()) {
            System.out.println("First run: agreeing to the user agreement");
            click(dialog.requireView().findViewById(R.id.unselected_iv));
            click(dialog.requireView().findViewById(R.id.confirm_tv));
        }
    }
}
