/*
 * Runs a single-student random call for a class: one member is picked at random and marked as
 * answered or not answered, and then the class record is saved. onCreate reads the class name and
 * model from the intent, loads the members through MovieService and shows the pick. After that,
 * the buttons act on the member at selectIndex. isCallStudent is the only link between marking and
 * reporting: report refuses to save until answered or noAnswer has run at least once.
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

public class RandomCallActivity extends BaseActivity {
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
    @BindView(R.id.answered_tv)
    TextView answeredTv;
    @BindView(R.id.no_answer_tv)
    TextView noAnswerTv;
    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    @BindView(R.id.refresh_tv)
    TextView refreshTv;
    @BindView(R.id.report_tv)
    TextView reportTv;
    //姓名
    private String currentName;
    //学号
    private String currentNum;
    private String className;
    //班级模型
    private StudentClassModel classModel;
    //成员
    private List<MemberModel> memberModels;
    //成员总数
    private int sumClassNumbers = 0;
    //当前下标
    private int selectIndex = 0;
    //是否已点过
    private boolean isCallStudent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_call);
        ButterKnife.bind(this);
        // handleIntent has to run first because initData loads members by className. initUi runs
        // last because it reads the picked name and number.
        handleIntent();
        initData();
        initUi();
    }

    private void handleIntent() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            className = b.getString("className");
            classModel = (StudentClassModel) b.getSerializable("studentClassModel");
        } else {
            showToast("数据错误");
        }
    }

    private void initData() {
        memberModels = MovieService.getInstance().getAllMembersForClass(className);
        if (memberModels != null && memberModels.size() > 0) {
            // Math.random() is below 1, so the index lands between 0 and size minus 1. For
            // example, with 5 members a draw of 0.99 gives 4.95, which is cast down to 4.
            selectIndex = (int) (Math.random() * memberModels.size());
            currentName = memberModels.get(selectIndex).getName();
            currentNum = memberModels.get(selectIndex).getIndex();
            sumClassNumbers = memberModels.size();
        }
    }

    /**
     * No called count is shown here; only the title, the current member and the total.
     */
    private void initUi() {
        titleTv.setText(className + "班的考勤点名");
        nameTv.setText("姓名：" + currentName);
        numTv.setText("学号：" + currentNum);
        membersForClassTv.setText("成员总数：" + sumClassNumbers + "人");
    }

    @OnClick({R.id.back_iv, R.id.answered_tv, R.id.no_answer_tv, R.id.refresh_tv, R.id.report_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.answered_tv:
                //已答，标记false
                answered();
                break;
            case R.id.no_answer_tv:
                //未答，标记true
                noAnswer();
                break;
            case R.id.refresh_tv:
                //换一个
                refresh();
                break;
            case R.id.report_tv:
                report();
                break;
        }
    }

    private void refresh() {
        if (memberModels.size() == 0 || memberModels == null) {
            ToastManager.showToast("请先添加学生");
            return;
        }
        try {
            // The list is reloaded from MovieService before a new pick, so flags set in memory by
            // earlier marks are replaced by what the service returns. Each draw is independent and
            // can land on the same member again.
            memberModels = MovieService.getInstance().getAllMembersForClass(className);
            //随机数变换
            selectIndex = (int) (Math.random() * memberModels.size());
            currentName = memberModels.get(selectIndex).getName();
            currentNum = memberModels.get(selectIndex).getIndex();
            sumClassNumbers = memberModels.size();
            initUi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void report() {
        if (memberModels.size() == 0 || memberModels == null) {
            ToastManager.showToast("请先添加学生");
            return;
        }
        // isCallStudent is never cleared, so once any member has been marked, a report is allowed
        // even after refresh has picked someone new.
        if (!isCallStudent) {
            ToastManager.showToast("请点击答题或没有答题");
            return;
        }
        classModel.setSelect(true);
        MovieService.getInstance().saveClassRecord(classModel);
        ToastManager.showToast("记录生成成功，可点击主页的“考勤”页查看考勤记录");
    }

    private void answered() {
        if (memberModels.size() == 0 || memberModels == null) {
            ToastManager.showToast("请先添加学生");
            return;
        }
        if (memberModels != null && memberModels.size() > 0) {
            // Repeated taps mark and save the same member again, since selectIndex changes only in
            // initData and refresh.
            memberModels.get(selectIndex).setSelect(false);
            MovieService.getInstance().saveMemberRecord(memberModels.get(selectIndex));
            ToastManager.showToast("操作成功，可以点击生成记录");
            isCallStudent = true;
        }
    }

    private void noAnswer() {
        if (memberModels.size() == 0 || memberModels == null) {
            ToastManager.showToast("请先添加学生");
            return;
        }
        if (memberModels != null && memberModels.size() > 0) {
            // Mirrors answered with the flag set to true; neither method moves selectIndex.
            memberModels.get(selectIndex).setSelect(true);
            MovieService.getInstance().saveMemberRecord(memberModels.get(selectIndex));
            ToastManager.showToast("操作成功，可以点击生成记录");
            isCallStudent = true;
        }
    }
}
