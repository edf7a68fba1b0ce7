/*
 * Shows a non-cancelable loading dialog that can dismiss itself after a timeout, show an optional
 * tip line, hide the system bars and swallow the back key. The factory methods put settings into
 * the arguments bundle, and onCreateDialog and onActivityCreated read them back; absent keys fall
 * back to 0, null or false. onStart starts a Timer whose task posts to a Handler, and the Handler
 * dismisses the dialog on its own thread. onStop cancels the timer, and onDestroy drops pending
 * messages and notifies the DismissListener.
 */
package com.vellarix.callclassmjb.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vellarix.callclassmjb.R;

import java.util.Timer;
import java.util.TimerTask;

public class ProgressDialogFragment extends DialogFragment {
    private DismissListener dismissListener;
    /**
     * Delay in milliseconds before self-dismissal; 0 disables it.
     */
    private long timeOut = 0L;
    private Timer timer = null;
    private boolean fullscreen;

    /**
     * Handler() binds to the looper of the thread that creates the fragment, so the dismiss runs
     * there and not on the Timer thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            Activity activity = getActivity();
            // A message that arrives after the activity is gone or finishing is ignored.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // The state-loss variant avoids an exception when the timeout fires after state has
            // been saved.
            dismissAllowingStateLoss();
        }
    };

    public static ProgressDialogFragment newInstance(int timeOut) {
        ProgressDialogFragment f = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putInt("timeout", timeOut);
        f.setArguments(args);
        return f;
    }

    public static ProgressDialogFragment newInstance(int timeOut, String tips) {
        ProgressDialogFragment f = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putInt("timeout", timeOut);
        args.putString("tips", tips);
        f.setArguments(args);
        return f;
    }

    public static ProgressDialogFragment newInstance(int timeOut, boolean fullscreen) {
        ProgressDialogFragment f = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putInt("timeout", timeOut);
        args.putBoolean("fullscreen", fullscreen);
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments from the tips-and-back factory have no timeout, so getInt yields 0 and no
        // timer starts.
        timeOut = getArguments().getInt("timeout");
        String tips = getArguments().getString("tips");
        fullscreen = getArguments().getBoolean("fullscreen");
        LoadingDialog ld = new LoadingDialog(getActivity(), fullscreen);
        if (!TextUtils.isEmpty(tips)) {
            ld.setTips(tips);
        }
        return ld;
    }

    public static ProgressDialogFragment newInstance(String tips, boolean back) {
        ProgressDialogFragment f = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString("tips", tips);
        args.putBoolean("back", back);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onStart() {
        super.onStart();
        // For example, newInstance(3000) schedules one task 3000 ms after onStart; if the dialog
        // stops and starts again, the countdown restarts from the full 3000 ms.
        if (timeOut != 0) {
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    Message message = handler.obtainMessage();
                    handler.sendMessage(message);
                }
            };
            timer.schedule(task, timeOut);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (timer != null) {
            // A cancelled Timer cannot be rescheduled, so it is discarded and onStart builds a new
            // one.
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Removes a timeout message that is still queued, so it cannot reach handleMessage after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        if (dismissListener != null) {
            dismissListener.dismissCallBack();
            // Cleared after one call, so the callback fires at most once.
            dismissListener = null;
        }
        super.onDestroy();
    }

    private boolean back;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Defaults to false when the factory did not set it.
        back = getArguments().getBoolean("back", false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes the back key, so the dialog's default back handling
                    // never sees it; returning false passes it on.
                    return back;
                } else {
                    return false;
                }
            }
        });
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Adds the fragment with commit; if the manager throws IllegalStateException, for example
     * after its state is saved, the trace is printed and the dialog is not shown.
     */
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public static void hideSystemBars(View view) {
        // KitKat and later use sticky immersive mode, so swiped-in bars hide again; older versions
        // use LAYOUT_STABLE instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public interface DismissListener {
        void dismissCallBack();
    }

    static class LoadingDialog extends Dialog implements View.OnClickListener {
        public LoadingDialog(Context context, boolean fullscreen) {
            super(context, R.style.dialog_loading);
            // Removes the default window background, so only the inflated layout is visible.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            if (fullscreen) {
                hideSystemBars(getWindow().getDecorView());
            }
            View rootView = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);
            // setTips depends on this content view, because it finds the tips view through
            // findViewById.
            setContentView(rootView);
            setCanceledOnTouchOutside(false);
            // Neither outside touches nor cancel requests close the dialog; it goes away only when
            // dismissed, for example by the timeout.
            setCancelable(false);
        }

        void setTips(String tips) {
            TextView tipsTv = findViewById(R.id.tips);
            if (!TextUtils.isEmpty(tips)) {
                tipsTv.setText(tips);
                tipsTv.setVisibility(View.VISIBLE);
            } else {
                tipsTv.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
        }
    }
}
