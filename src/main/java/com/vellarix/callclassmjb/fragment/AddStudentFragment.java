/*
 * Bottom dialog that adds one member to a given class. The class name is passed through
 * newInstance and read back when the view is created. On finish, the name and number are checked,
 * and a MemberModel is built with the class name and a formatted timestamp. The record is saved
 * through MovieService, an UpdateAddStudentEvent is posted, and the dialog closes. onStart resizes
 * the dialog window so it spans the screen width and sits at the bottom.
 */
package com.vellarix.callclassmjb.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellarix.callclassmjb.R;
import com.vellarix.callclassmjb.event.UpdateAddStudentEvent;
import com.vellarix.callclassmjb.model.MemberModel;
import com.vellarix.callclassmjb.model.MovieService;
import com.vellarix.callclassmjb.util.DateUtil;
import com.vellarix.callclassmjb.util.ToastManager;

import de.greenrobot.event.EventBus;

import java.util.Date;

/**
 * @Describe: 添加学生弹窗
 */
public class AddStudentFragment extends DialogFragment {


    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.num_et)
    EditText numEt;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.finish_tv)
    TextView finishTv;
    View view;

    /**
     * Class every member saved from this dialog is assigned to; filled in initUi from the argument
     * bundle.
     */
    private String className;


    /**
     * Stores the class name under the "className" key, which initUi reads back, so the value
     * survives the fragment being re-created from its arguments.
     */
    public static AddStudentFragment newInstance(String className) {
        AddStudentFragment fragment = new AddStudentFragment();
        Bundle args = new Bundle();
        args.putString("className", className);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is built, which is why it is called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialogfragment_add_student, container, false);
        // Binding goes through AddStudentFragment_ViewBinding, which fills the view fields and
        // routes cancel and finish clicks to onClick; the fields are null until this runs.
        ButterKnife.bind(this, view);

        initUi();

        return view;
    }


    private void initUi() {
        // Needs the argument bundle set by newInstance; without it getArguments() returns null and
        // this line throws.
        className = getArguments().getString("className");
    }


    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so its layout attributes are changed here rather
        // than in onCreateView.
        Window window = getDialog().getWindow();
        // A transparent color has zero alpha, so the window paints no background behind the layout.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = window.getAttributes();
        // Gravity.BOTTOM anchors the window to the bottom edge, and WRAP_CONTENT keeps its height
        // to the layout's own size.
        params.gravity = Gravity.BOTTOM;
        // 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @OnClick({R.id.cancel_tv, R.id.finish_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                // dismissAllowingStateLoss closes the dialog even after the host has saved its
                // state, where plain dismiss would throw.
                dismissAllowingStateLoss();
                break;
            case R.id.finish_tv:

                // Name is checked before number, and the first empty one shows its toast and
                // returns with the dialog still open. TextUtils.isEmpty is true only for null or
                // length 0, so "  " passes.
                String name = nameEt.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastManager.showToast("员工姓名不能为空");
                    return;
                }

                String num = numEt.getText().toString();
                if (TextUtils.isEmpty(num)) {
                    ToastManager.showToast("编号不能为空");
                    return;
                }

                MemberModel memberModel = new MemberModel();
                memberModel.setName(name);
                memberModel.setIndex(num);
                memberModel.setStudentClass(className);
                // The record time is the current moment, formatted by DateUtil.
                memberModel.setRecordTime(DateUtil.getFormatTime(new Date()));
                MovieService.getInstance().saveMemberRecord(memberModel);
                // The event is posted after the save, so a subscriber that reloads from
                // MovieService on it already finds the new member.
                EventBus.getDefault().post(new UpdateAddStudentEvent());
                ToastManager.showToast("添加成功");
                dismissAllowingStateLoss();
                break;
        }
    }

}
