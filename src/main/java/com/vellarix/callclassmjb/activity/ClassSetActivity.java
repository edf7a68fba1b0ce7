/*
 * Screen for creating a class. On confirm it reads the name field and rejects an empty name with a
 * toast. Otherwise it saves a StudentClassModel with that name and the current formatted time
 * through MovieService, posts an UpdateClassNameEvent, and closes.
 */
package com.vellarix.callclassmjb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellarix.callclassmjb.R;
import com.vellarix.callclassmjb.event.UpdateClassNameEvent;
import com.vellarix.callclassmjb.model.MovieService;
import com.vellarix.callclassmjb.model.StudentClassModel;
import com.vellarix.callclassmjb.util.DateUtil;
import com.vellarix.callclassmjb.util.ToastManager;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class ClassSetActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.add_class_name_et)
    EditText addClassNameEt;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.add_top_tv)
    TextView addTopTv;
    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules_class);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_iv, R.id.confirm_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.confirm_tv:
                String className = addClassNameEt.getText().toString();
                // Only an empty string is rejected; a name made only of spaces passes as typed.
                if (TextUtils.isEmpty(className)) {
                    ToastManager.showToast("请输入班级名称");
                    return;
                }
                StudentClassModel studentClassModel = new StudentClassModel();
                studentClassModel.setClassName(className);
                // The record time is the moment of confirming, formatted by DateUtil.
                studentClassModel.setRecordTime(DateUtil.getFormatTime(new Date()));
                MovieService.getInstance().saveClassRecord(studentClassModel);
                // Posted after saving, so subscribers that reload from MovieService see the new
                // class.
                EventBus.getDefault().post(new UpdateClassNameEvent());
                ToastManager.showToast("添加成功！");
                // Closes only after a successful save; an empty name returns above and keeps the
                // screen open for another try.
                finish();
                break;
            default:
                break;
        }
    }
}
