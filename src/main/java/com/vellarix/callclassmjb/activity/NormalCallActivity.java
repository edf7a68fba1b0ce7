/*
 * Runs a roll call that walks a class's members in list order, records each one as present or
 * absent, and then saves a class-level record. onCreate reads the class name and class model from
 * the intent, loads the members through MovieService and fills the labels. After that, every
 * button goes through onClick. The marking, reset and report methods share currentIndex,
 * calledNumbers and sumClassNumbers: currentIndex points at the member now shown, and
 * calledNumbers is set equal to it after each mark.
 */
package com.vellarix.callclassmjb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellarix.callclassmjb.R;
import com.vellarix.callclassmjb.model.MemberModel;
import com.vellarix.callclassmjb.model.MovieService;
import com.vellarix.callclassmjb.model.StudentClassModel;
import com.vellarix.callclassmjb.util.ToastManager;

import java.util.List;

public class NormalCallActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.members_for_class_tv)
    TextView membersForClassTv;
    @BindView(R.id.called_members_num_tv)
    TextView calledMembersNumTv;
    @BindView(R.id.in_class_tv)
    TextView inClassTv;
    @BindView(R.id.out_class_tv)
    TextView outClassTv;
    @BindView(R.id.report_tv)
    TextView reportTv;
    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    @BindView(R.id.refresh_tv)
    TextView refreshTv;
    //当前成员姓名
    private String currentName;
    //当前成员学号
    private String currentNum;
    //传递过来的班级名称
    private String className;
    //班级模型
    private StudentClassModel classModel;
    //班级成员集合
    private List<MemberModel> memberModels;
    //成员总数
    private int sumClassNumbers = 0;
    //已点数
    private int calledNumbers = 0;
    //当前下标
    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_call);
        // Binding must come before initUi, which writes into the bound text views. handleIntent
        // must come before initData, which needs className to load the members.
        ButterKnife.bind(this);
        handleIntent();
        initData();
        initUi();
    }

    private void handleIntent() {
        Bundle b = getIntent().getExtras();
        // With no extras only a toast is shown; className and classModel stay null and onCreate
        // still goes on to load and display.
        if (b != null) {
            className = b.getString("className");
            classModel = (StudentClassModel) b.getSerializable("studentClassModel");
        } else {
            showToast("数据错误");
        }
    }

    private void initData() {
        memberModels = MovieService.getInstance().getAllMembersForClass(className);
        // Only a non-empty list sets the first member as current and sets the total. Otherwise
        // currentName, currentNum and sumClassNumbers keep their initial values.
        if (memberModels != null && memberModels.size() > 0) {
            currentName = memberModels.get(0).getName();
            currentNum = memberModels.get(0).getIndex();
            sumClassNumbers = memberModels.size();
        }
    }

    private void initUi() {
        // Also called by refreshClear to redraw every label, including the called count, after a
        // reset.
        titleTv.setText(className + "班的考勤点名");
        nameTv.setText("姓名：" + currentName);
        numTv.setText("学号：" + currentNum);
        membersForClassTv.setText("成员总数：" + sumClassNumbers + "人");
        calledMembersNumTv.setText("已点人数：" + calledNumbers + "人");
    }

    @OnClick({R.id.back_iv, R.id.in_class_tv, R.id.out_class_tv, R.id.report_tv, R.id.refresh_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.in_class_tv:
                //到课(继续下一位)，标记当前成员为false
                inClass();
                break;
            case R.id.out_class_tv:
                //缺课(继续下一位)，标记当前成员为true
                outClass();
                break;
            case R.id.refresh_tv:
                //清空
                refreshClear();
                break;
            case R.id.report_tv:
                //生成
                report();
                break;
        }
    }

    private void refreshClear() {
        if (memberModels.size() == 0 || memberModels == null) {
            ToastManager.showToast("请先添加学生");
            return;
        }
        // Moves the pointer back to the first member and zeroes the count. The list is not
        // reloaded, and records already saved for members stay as they were.
        if (memberModels != null) {
            try {
                currentName = memberModels.get(0).getName();
                currentNum = memberModels.get(0).getIndex();
                sumClassNumbers = memberModels.size();
                calledNumbers = 0;
                currentIndex = 0;
                initUi();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void report() {
        if (memberModels.size() == 0 || memberModels == null) {
            ToastManager.showToast("请先添加学生");
            return;
        }
        // One mark is enough, so the class record can be saved before every member has been
        // called.
        if (calledNumbers == 0) {
            ToastManager.showToast("请先点名");
            return;
        }
        // The class model flag is set before saving, so the stored class record carries it.
        classModel.setSelect(true);
        MovieService.getInstance().saveClassRecord(classModel);
        ToastManager.showToast("记录生成成功，可点击主页的“考勤”页查看考勤记录");
    }

    private void inClass() {
        if (memberModels.size() == 0 || memberModels == null) {
            ToastManager.showToast("请先添加学生");
            return;
        }
        // Keeps currentIndex inside the list. With 3 members, the third mark raises currentIndex
        // and calledNumbers to 3, and later taps stop here instead of reading index 3.
        if (calledNumbers == sumClassNumbers) {
            ToastManager.showToast("已点完所有学生");
            return;
        }
        if (memberModels != null && memberModels.size() > 0) {
            memberModels.get(currentIndex).setSelect(false);
            MovieService.getInstance().saveMemberRecord(memberModels.get(currentIndex));
            // The record is saved before the pointer advances, so it belongs to the member whose
            // name was on screen when the button was tapped.
            currentIndex++;
            calledNumbers = currentIndex;
            //最后一个数据时，姓名数字将不再改变
            if (currentIndex != memberModels.size()) {
                currentName = memberModels.get(currentIndex).getName();
                currentNum = memberModels.get(currentIndex).getIndex();
            }
            nameTv.setText("姓名：" + currentName);
            numTv.setText("学号：" + currentNum);
            calledMembersNumTv.setText("已点人数：" + calledNumbers + "人");
        }
    }

    private void outClass() {
        if (memberModels.size() == 0 || memberModels == null) {
            ToastManager.showToast("请先添加学生");
            return;
        }
        // Same stop as in inClass once all members are marked, but without a toast.
        if (calledNumbers == sumClassNumbers) {
            return;
        }
        if (memberModels != null && memberModels.size() > 0) {
            // Apart from the true flag and the silent stop above, this follows inClass step for
            // step: save, advance, mirror the count, then redraw name, number and count.
            memberModels.get(currentIndex).setSelect(true);
            MovieService.getInstance().saveMemberRecord(memberModels.get(currentIndex));
            currentIndex++;
            calledNumbers = currentIndex;
            if (currentIndex != memberModels.size()) {
                currentName = memberModels.get(currentIndex).getName();
                currentNum = memberModels.get(currentIndex).getIndex();
            }
            nameTv.setText("姓名：" + currentName);
            numTv.setText("学号：" + currentNum);
            calledMembersNumTv.setText("已点人数：" + calledNumbers + "人");
        }
    }
}
