/*
 * Binds the login screen's views to fields of a LoginNewActivity, sends clicks on four of them to
 * its onViewClicked method, and undoes both in unbind. The constructor looks up each view under a
 * root view and stores it in the activity's field. For the clickable views it also keeps its own
 * reference, so unbind can detach their listeners after the activity's fields are cleared.
 * Construction comes first, and unbind works only once: it nulls target, so a second call throws.
 */
package com.garvevia.tv.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity that receives the views. unbind sets it to null, which is how a
     * repeated unbind is detected.
     */
    private LoginNewActivity target;

    /**
     * These are this binding's own references to the four clickable views. unbind needs them to
     * remove the listeners after the activity's matching fields have been nulled.
     */
    private View tvLoginNewRegisterView;
    private View btnLoginView;
    private View tvLoginNewForgetPasswordView;
    private View ivLoginBackView;

    public LoginNewActivity_ViewBinding(LoginNewActivity target) {
        // The window's decor view is used as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws instead of returning null when the id is absent. The quoted text
        // names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.tv_login_new_register, "field 'tvLoginNewRegister' and method 'onViewClicked'");
        target.tvLoginNewRegister = Utils.castView(view, R.id.tv_login_new_register, "field 'tvLoginNewRegister'", TextView.class);
        tvLoginNewRegisterView = view;
        // All four clickable views share one onViewClicked handler, which tells them apart by id.
        // The debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handling are found and cast in a single call.
        target.ivRegisterSecondPhone = Utils.findRequiredViewAsType(source, R.id.iv_register_second_phone, "field 'ivRegisterSecondPhone'", ImageView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.ivRegisterSecondPassword = Utils.findRequiredViewAsType(source, R.id.iv_register_second_password, "field 'ivRegisterSecondPassword'", ImageView.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llLoginNewBackground = Utils.findRequiredViewAsType(source, R.id.ll_login_new_background, "field 'llLoginNewBackground'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_login_new_forget_password, "field 'tvLoginNewForgetPassword' and method 'onViewClicked'");
        target.tvLoginNewForgetPassword = Utils.castView(view, R.id.tv_login_new_forget_password, "field 'tvLoginNewForgetPassword'", TextView.class);
        tvLoginNewForgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_back, "field 'ivLoginBack' and method 'onViewClicked'");
        target.ivLoginBack = Utils.castView(view, R.id.iv_login_back, "field 'ivLoginBack'", ImageView.class);
        ivLoginBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginNewActivity target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLoginNewRegister = null;
        target.ivRegisterSecondPhone = null;
        target.etPhone = null;
        target.ivRegisterSecondPassword = null;
        target.etPwd = null;
        target.btnLogin = null;
        target.llLoginNewBackground = null;
        target.tvLoginNewForgetPassword = null;
        target.ivLoginBack = null;

        // Each anonymous listener captured the activity, so removing the listeners keeps the views
        // from holding it after unbind.
        tvLoginNewRegisterView.setOnClickListener(null);
        tvLoginNewRegisterView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        tvLoginNewForgetPasswordView.setOnClickListener(null);
        tvLoginNewForgetPasswordView = null;
        ivLoginBackView.setOnClickListener(null);
        ivLoginBackView = null;
    }
}
