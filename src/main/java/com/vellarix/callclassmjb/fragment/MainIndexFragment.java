/*
 * Home screen that lists the stored classes, or an empty-state panel when there are none. The list
 * comes from MovieService.getAllClasses into classModels, and initUi then chooses which view to
 * show and builds a fresh adapter. Adapter callbacks start a normal or random call screen for a
 * class, or delete a class and rebuild the screen. Both add buttons first show a full-screen ad
 * and open the class setup screen only when that ad closes. The fragment also listens on EventBus
 * for UpdateClassNameEvent and reloads through refreshUi.
 */
package com.vellarix.callclassmjb.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.vellarix.callclassmjb.App;
import com.vellarix.callclassmjb.R;
import com.vellarix.callclassmjb.adapter.MainRecordAdapter;
import com.vellarix.callclassmjb.event.UpdateClassNameEvent;
import com.vellarix.callclassmjb.model.MovieService;
import com.vellarix.callclassmjb.model.StudentClassModel;
import com.vellarix.callclassmjb.util.IntentManager;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 首页
 */
public class MainIndexFragment extends BaseFragment {


    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.none_top_iv)
    ImageView noneTopIv;
    @BindView(R.id.none_center_tv)
    TextView noneCenterTv;
    @BindView(R.id.go_add_tv)
    TextView goAddTv;
    @BindView(R.id.none_ll)
    RelativeLayout noneLl;
    @BindView(R.id.content_rv)
    RecyclerView contentRv;
    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;
    @BindView(R.id.add_top_tv)
    TextView addTopTv;
    /**
     * Replaced by a new adapter on every initUi pass that finds classes; left unchanged when the
     * list is empty.
     */
    private MainRecordAdapter mainRecordAdapter;
    /**
     * Latest snapshot from MovieService; initData replaces it and initUi reads it to pick the list
     * or the empty panel.
     */
    private List<StudentClassModel> classModels;


    public static MainIndexFragment newInstance() {
        MainIndexFragment fragment = new MainIndexFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_index, container, false);
        ButterKnife.bind(this, view);
        // initData must run before initUi, because initUi chooses between list and empty views
        // from classModels.
        initData();
        initUi();
        return view;
    }

    private void initUi() {
        // initUi runs again on every refresh, and greenrobot EventBus throws if the same
        // subscriber registers twice, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A non-empty list shows the list view; null or empty shows the empty panel.
        if (classModels != null && classModels.size() != 0) {//有班级数据
            contentRv.setVisibility(View.VISIBLE);
            noneLl.setVisibility(View.GONE);

            // A new adapter and layout manager are attached on each pass, so the list always
            // reflects the classModels just loaded.
            mainRecordAdapter = new MainRecordAdapter(getActivity(), classModels);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            contentRv.setLayoutManager(layoutManager);
            contentRv.setAdapter(mainRecordAdapter);

            mainRecordAdapter.setItemClickListener(new MainRecordAdapter.OnRecordClickListener() {
                @Override
                public void onNormal(StudentClassModel studentClassModel) {
                    // Both call modes receive the class name and the whole model of the tapped
                    // row.
                    IntentManager.start2NormalCallActivity(getActivity(), studentClassModel.getClassName(), studentClassModel);
                }

                @Override
                public void onRandom(StudentClassModel studentClassModel) {
                    IntentManager.start2RandomCallActivity(getActivity(), studentClassModel.getClassName(), studentClassModel);
                }

                @Override
                public void deleteClass(StudentClassModel studentClassModel) {
                    //删除班级
                    MovieService.getInstance().deleteClassRecord(studentClassModel);
                    //刷新数据
                    classModels = MovieService.getInstance().getAllClasses();
                    //更新List
                    mainRecordAdapter.setItemDataChange(classModels);

                    // refreshUi reloads and rebuilds, so deleting the last class gives an empty
                    // list and switches to the empty panel. For example, with one class left,
                    // getAllClasses returns an empty list and the list view is hidden.
                    refreshUi();
                }
            });
        } else {
            contentRv.setVisibility(View.GONE);
            noneLl.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        classModels = MovieService.getInstance().getAllClasses();
    }


    @OnClick({R.id.add_top_tv, R.id.go_add_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_top_tv:
            case R.id.go_add_tv:
                // Both add buttons take the same path: ad first, then setup.
                playAd();
                break;
        }
    }

    /**
     * 看一个广告后进入
     */
    private void playAd() {
        // Navigation happens only in onAdClose, and the other callbacks are empty, so the setup
        // screen opens only after the ad is closed.
        App.getInstance().showTTad(getActivity(), new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                //跳转设置
                IntentManager.start2ClassSetActivity(getActivity());
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onSkippedVideo() {

            }
        });
    }


    /**
     * greenrobot EventBus finds this method by its name and delivers the event on the main thread,
     * which allows refreshUi to change views here.
     */
    public void onEventMainThread(UpdateClassNameEvent event) {
        refreshUi();
    }


    /**
     * Data must load before the UI is rebuilt, since initUi decides from classModels.
     */
    private void refreshUi() {
        initData();
        initUi();
    }

}
