/*
 * Shows a paged list of ranked albums for one type id taken from the fragment arguments, loading
 * ten per page with pull-to-refresh and load-more. onCreateView binds a freshly inflated view,
 * then getArgs reads the type and calls initUi, which sets up the adapter and listeners and
 * requests page 0. Every successful response is appended to beanList. The first page lands in an
 * empty list because refresh and initUi clear it before requesting. A failed load-more steps page
 * back so the same page is requested next time, and tapping a row opens that album's detail
 * screen.
 */
package com.garvevia.tv.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.MovieRankTypeAdapter;
import com.garvevia.tv.bean.FoundRankMovieTypeBean;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.httprequest.HttpApiServiceProvider;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.util.ToastManager;
import com.garvevia.tv.widget.MyRecyclerView;
import com.garvevia.tv.widget.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FoundRankTypeFragment extends BaseFragment {

    View view;
    /**
     * Tells the callbacks whether the pending request is a first page, so they stop the refresh
     * indicator or the load-more indicator.
     */
    private boolean isFirstLoad = true;
    private int pageSize = 10;
    private int type;
    private int page = 0;
    private boolean isLast;

    @BindView(R.id.rv_fragment_found_rank_type)
    RefreshRecyclerView rvFragmentFoundRankType;

    LinearLayoutManager linearLayoutManager;

    MovieRankTypeAdapter adapter;

    List<FoundRankMovieTypeBean> beanList = new ArrayList<>();

    /**
     * The type goes into the arguments bundle, the only place getArgs reads it from; a fragment
     * created without this factory has no arguments.
     */
    public static FoundRankTypeFragment newInstance(int type) {
        FoundRankTypeFragment fragment = new FoundRankTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike FoundRankFragment, a new view is inflated and bound on every call, so initUi and
        // its first request run again each time the view is recreated.
        view = inflater.inflate(R.layout.fragment_found_rank_type, container, false);
        ButterKnife.bind(this, view);
        // Runs after binding because initUi uses the bound recycler view.
        getArgs();
        return view;
    }

    private void initUi() {
        adapter = new MovieRankTypeAdapter(beanList);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFragmentFoundRankType.setLayoutManager(linearLayoutManager);
        rvFragmentFoundRankType.setAdapter(adapter);

        //点击
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The album id is turned into a String by concatenation before it is passed on.
                IntentManager.start2ExplorerDetailActivity(getContext(), beanList.get(position).getAlbumTitle(), beanList.get(position).getAlbumId() + "");
            }
        });

        //刷新
        rvFragmentFoundRankType.setRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isFirstLoad = true;
                page = 0;
                // Refresh empties the list before requesting, so the appended response becomes the
                // whole list; notifying first removes the old rows at once.
                beanList.clear();
                adapter.notifyDataSetChanged();
                getRankMovie();
            }
        });
        //加载更多
        rvFragmentFoundRankType.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, after page 0 is shown, load-more requests page 1; if that fails,
                // onFail returns page to 0.
                page++;
                getRankMovie();
            }
        });

        // A recreated view starts again from the first page.
        isFirstLoad = true;
        page = 0;
        beanList.clear();
        getRankMovie();
    }

    private void getArgs() {
        // A bundle without the "type" key gives 0.
        type = getArguments().getInt("type");
        Log.e("FoundRankTypeFragment", "type:" + type);
        initUi();
    }

    private void getRankMovie() {
        HttpApiServiceProvider.getInstance().provideApiService().getRankTypeMovie(type, page, pageSize)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<FoundRankMovieTypeBean>>() {
                    @Override
                    protected void onSuccess(List<FoundRankMovieTypeBean> data, String msg) {
                        if (isFirstLoad) {//首页初始加载或者刷新
                            rvFragmentFoundRankType.refreshComplete();
                            isFirstLoad = false;
                        } else {//上拉加载更多
                            rvFragmentFoundRankType.loadMoreComplete();
                        }
                        // Both branches append, and a null or empty response adds nothing, leaving
                        // the list as it was.
                        if (data != null && data.size() > 0) {
                            beanList.addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        if (isFirstLoad) {
                            rvFragmentFoundRankType.refreshComplete();
                        } else {
                            rvFragmentFoundRankType.loadMoreComplete();
                            // The page was not loaded, so the next load-more asks for it again.
                            page--;
                        }
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                        // Reuses onFail to stop the indicator and roll back the page, then adds
                        // the toast.
                        onFail(0, null);
                        ToastManager.showToast(R.string.request_failed);
                    }
                });
    }
}
