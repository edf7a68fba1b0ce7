/*
 * Base for the app's screens. It gives subclasses a back action wired to optional left toolbar
 * views, a toast helper, and a loading dialog kept in the support fragment manager under one tag.
 * Each show method first removes any dialog under that tag, so a new dialog replaces an old one.
 * The dismiss and query methods find the dialog by the same tag.
 */
package com.vellarix.callclassmjb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.vellarix.callclassmjb.R;
import com.vellarix.callclassmjb.fragment.ProgressDialogFragment;

/**
 * 基础界面：负责包含基础方法
 */

public class BaseActivity extends FragmentActivity {

    //Toolbar 组件
    protected ImageView ivBaseLeft;
    protected TextView tvBaseLeft;

    //加载条的默认时间
    public static final int LOADING_TIME_OUT = 10 * 1000;
    /**
     * Used as the timeout by the overloads that take no time argument.
     */
    public static final int LOADING_MAX_TIME_OUT = Integer.MAX_VALUE;
    private static final String LOADING_DIALOG_TAG = "progress_dialog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Override hook whose default closes the screen; both left toolbar views call it.
     */
    protected void onClickBack() {
        finish();
    }

    /**
     * Must run after setContentView, since it looks the views up. Each view is optional and gets a
     * listener only if the layout contains it.
     */
    protected void initBaseUI() {
        ivBaseLeft = findViewById(R.id.iv_left);
        tvBaseLeft = findViewById(R.id.tv_left);
        if (ivBaseLeft != null) {
            ivBaseLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickBack();
                }
            });
        }
        if (tvBaseLeft != null) {
            tvBaseLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickBack();
                }
            });
        }

    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        showLoadingDialog(LOADING_MAX_TIME_OUT);
    }

    public void showLoadingDialog(String msg) {
        showLoadingDialog(LOADING_MAX_TIME_OUT, msg);
    }

    public void showLoadingDialog(int time) {
        // The removal runs in its own transaction and commits allowing state loss, so it does not
        // throw if the activity state has already been saved.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag(LOADING_DIALOG_TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.commitAllowingStateLoss();
        DialogFragment dialogFragment = ProgressDialogFragment.newInstance(time);
        dialogFragment.show(getSupportFragmentManager(), LOADING_DIALOG_TAG);
    }

    public void showLoadingDialog(int time, String msg) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag(LOADING_DIALOG_TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.commitAllowingStateLoss();
        DialogFragment dialogFragment = ProgressDialogFragment.newInstance(time, msg);
        dialogFragment.show(getSupportFragmentManager(), LOADING_DIALOG_TAG);
    }

    /**
     * Dismisses whatever fragment holds the tag, allowing state loss; does nothing if none is
     * found.
     */
    public void dismissLoadingDialog() {
        DialogFragment df = (DialogFragment) getSupportFragmentManager()
                .findFragmentByTag(LOADING_DIALOG_TAG);
        if (df != null) {
            df.dismissAllowingStateLoss();
        }
    }

    /**
     * True while any fragment is registered under the loading tag.
     */
    public boolean isShowLoadingDialog() {
        return getSupportFragmentManager().findFragmentByTag(LOADING_DIALOG_TAG) != null;
    }



}
