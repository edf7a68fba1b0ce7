/*
 * Lists all members of the class named by the "className" extra and lets the user delete one or
 * open AddStudentFragment to add one. onCreate runs handleIntent, initData and initUi in that
 * order, since each step needs the previous step's result. When an UpdateAddStudentEvent arrives
 * on the main thread, updateData reloads the members from MovieService. It then runs initUi again,
 * which builds a fresh adapter.
 */
package com.vellarix.callclassmjb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellarix.callclassmjb.R;
import com.vellarix.callclassmjb.adapter.ClassContentAdapter;
import com.vellarix.callclassmjb.event.UpdateAddStudentEvent;
import com.vellarix.callclassmjb.fragment.AddStudentFragment;
import com.vellarix.callclassmjb.model.MemberModel;
import com.vellarix.callclassmjb.model.MovieService;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ClassContentActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.add_top_tv)
    TextView addTopTv;
    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.content_rv)
    RecyclerView contentRv;

    private String className;
    private List<MemberModel> memberModels;
    private ClassContentAdapter classContentAdapter;
    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_class);
        ButterKnife.bind(this);
        handleIntent();
        initData();
        initUi();
    }

    private void initUi() {
        // Guarded because initUi runs again on every update event, and registering the same
        // subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titleTv.setText(className);
        // With no members the adapter is never set, so the list stays empty until a later update
        // event finds members.
        if (memberModels == null || memberModels.size() == 0) {
            return;
        }
        classContentAdapter = new ClassContentAdapter(ClassContentActivity.this, memberModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        contentRv.setLayoutManager(linearLayoutManager);
        contentRv.setAdapter(classContentAdapter);
        classContentAdapter.setItemClickListener(new ClassContentAdapter.OnRecordClickListener() {
            @Override
            public void deleteStu(MemberModel memberModel) {
                // Deletes the record, reloads the whole class from the service, and hands the new
                // list to the adapter, so the screen shows what is stored.
                MovieService.getInstance().deleteStudentRecord(memberModel);
                memberModels = MovieService.getInstance().getAllMembersForClass(className);
                classContentAdapter.setItemDataChange(memberModels);
            }
        });


    }

    private void initData() {
        memberModels = MovieService.getInstance().getAllMembersForClass(className);
    }

    private void handleIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            className = bundle.getString("className");
        } else {
            showToast("数据错误");
        }
    }

    @OnClick({R.id.back_iv, R.id.add_top_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.add_top_tv:
                try {
                    // The dialog receives this class name and is shown under the "addStudent" tag;
                    // any failure is only printed.
                    AddStudentFragment studentFragment = AddStudentFragment.newInstance(className);
                    studentFragment.show(getSupportFragmentManager(), "addStudent");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread, so the UI can be rebuilt
     * here directly.
     */
    public void onEventMainThread(UpdateAddStudentEvent addStudentEvent) {
        updateData();
    }

    private void updateData() {
        initData();
        initUi();
    }
}
