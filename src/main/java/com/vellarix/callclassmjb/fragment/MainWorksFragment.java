/*
 * Lists the classes whose select flag is set and lets the user remove one from that list. It reads
 * all classes from the MovieService singleton, keeps the selected ones, and shows either a
 * RecyclerView of them or an empty-state panel. initData must run before initUI, because initUI
 * picks the panel from classModels. Both run in onCreateView and again in onResume, so each return
 * to the screen rebuilds the list and the adapter from the stored records.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellarix.callclassmjb.R;
import com.vellarix.callclassmjb.adapter.MainWorksAdapter;
import com.vellarix.callclassmjb.model.MovieService;
import com.vellarix.callclassmjb.model.StudentClassModel;

import java.util.ArrayList;
import java.util.List;

public class MainWorksFragment extends BaseFragment {
    @BindView(R.id.add_top_tv)
    TextView addTopTv;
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

    /**
     * Recreated by each initUI call that finds at least one selected class.
     */
    private MainWorksAdapter adapter;
    /**
     * Holds only the selected classes; the adapter and the delete callback both work on this list.
     */
    private List<StudentClassModel> classModels;
    private Unbinder unbinder;

    public static MainWorksFragment newInstance() {
        MainWorksFragment fragment = new MainWorksFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_works, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        initUI();
        return view;
    }

    /**
     * Starts from a new list each time, so repeated calls never duplicate entries. For example,
     * five stored classes with two selected yield a two-item list.
     */
    private void initData() {
        classModels = new ArrayList<>();
        List<StudentClassModel> all = MovieService.getInstance().getAllClasses();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).isSelect()) {
                classModels.add(all.get(i));
            }
        }

    }

    private void initUI() {
        // With one or more selected classes the list is shown; with zero, the empty panel is shown
        // instead.
        if (classModels != null && classModels.size() > 0) {
            noneLl.setVisibility(View.GONE);
            contentRv.setVisibility(View.VISIBLE);
            adapter = new MainWorksAdapter(getActivity(), classModels);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            contentRv.setLayoutManager(layoutManager);
            contentRv.setAdapter(adapter);
            // A delete clears the flag and saves the record first, so the next initData, for
            // example in onResume, leaves that class out.
            adapter.setItemClickListener(new MainWorksAdapter.OnRecordClickListener() {
                @Override
                public void deleteClass(StudentClassModel record) {
                    record.setSelect(false);
                    MovieService.getInstance().saveClassRecord(record);
                    // Removal relies on StudentClassModel equality. Removing the last item shows
                    // the empty panel.
                    classModels.remove(record);
                    adapter.setItemDataChange(classModels);
                    if (classModels.isEmpty()) {
                        initUI();
                    }
                }
            });
        } else {
            noneLl.setVisibility(View.VISIBLE);
            contentRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads here so that selections changed on other screens appear when the user returns.
        initData();
        initUI();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; adapter and classModels keep their values.
        unbinder.unbind();
    }
}
