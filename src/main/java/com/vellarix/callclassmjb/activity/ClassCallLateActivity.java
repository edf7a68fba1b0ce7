/*
 * Shows, in a vertical RecyclerView, the members of one class whose isSelect flag is set. The
 * class name comes from the "className" intent extra. handleIntent must run before initUi, because
 * initData queries MovieService with that name. The filtered copy of the members is then handed to
 * CallLateAdapter.
 */
package com.vellarix.callclassmjb.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellarix.callclassmjb.R;
import com.vellarix.callclassmjb.adapter.CallLateAdapter;
import com.vellarix.callclassmjb.model.MemberModel;
import com.vellarix.callclassmjb.model.MovieService;

import java.util.ArrayList;
import java.util.List;

public class ClassCallLateActivity extends BaseActivity {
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
    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    private String className;
    private List<MemberModel> memberModels;
    private CallLateAdapter callLateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_call_late);
        ButterKnife.bind(this);
        handleIntent();
        initUi();
    }

    private void initUi() {
        initData();
        callLateAdapter = new CallLateAdapter(this, memberModels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        contentRv.setLayoutManager(layoutManager);
        contentRv.setAdapter(callLateAdapter);

    }

    /**
     * Builds a fresh list, so the adapter always gets a non-null list, even when the service
     * returns null or no member is selected. Example: members A (selected), B and C (selected)
     * give [A, C].
     */
    private void initData() {
        memberModels = new ArrayList<>();
        List<MemberModel> members = MovieService.getInstance().getAllMembersForClass(className);
        if (members != null && members.size() > 0) {
            for (int i = 0; i < members.size(); i++) {
                if (members.get(i).isSelect()) {
                    memberModels.add(members.get(i));
                }
            }
        }
    }

    private void handleIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            className = bundle.getString("className");
        } else {
            // Without extras, className stays null and the member query in initData still runs
            // with null.
            showToast("数据错误");
        }
    }

    @OnClick(R.id.back_iv)
    public void onClickToBack() {
        finish();
    }
}
