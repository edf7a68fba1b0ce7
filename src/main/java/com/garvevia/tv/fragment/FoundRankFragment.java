/*
 * Shows a paged ranking of videos for one channel and one time period, and lets the user switch
 * either of them through two choice dialogs. The fields state, type, page and isFirstLoad are
 * shared by the refresh, load-more and dialog handlers. Each handler sets these fields and then
 * calls getRankMovie, whose callbacks read isFirstLoad to decide whether a response replaces the
 * list or is appended to it. The channel dialog is built on the first tap from a server request,
 * while the period dialog is built locally during initUI. Tapping a row opens the detail screen
 * for that video.
 */
package com.garvevia.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.MovieRankAdapter;
import com.garvevia.tv.bean.FoundRankMovieBean;
import com.garvevia.tv.bean.VideoChannel;
import com.garvevia.tv.dialogfragment.RankChooseTypeDialogFragment;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.httprequest.HttpApiServiceProvider;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.util.ToastManager;
import com.garvevia.tv.widget.MyRecyclerView;
import com.garvevia.tv.widget.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FoundRankFragment extends BaseFragment {

    private View view;

    /**
     * True while the pending response is a first page (initial load, refresh, or a new channel or
     * period); onSuccess clears it, so later responses are treated as load-more.
     */
    private boolean isFirstLoad = true;
    private int pageSize = 10;
    private int state = 0;//0:今日 1:本周 2:本月 3:全部
    /**
     * Channel id sent with each request; replaced by the id chosen in the channel dialog.
     */
    private int type = 1;
    /**
     * Zero-based page index sent to the server: load-more increments it before requesting, and a
     * failed load-more decrements it back.
     */
    private int page = 0;
    private boolean isLast;

    /**
     * Created only when getChannels succeeds, so it stays null until then.
     */
    RankChooseTypeDialogFragment rankChooseTypeDialogFragment;
    /**
     * Built in setDateData during initUI, so it exists before any click reaches onViewClicked.
     */
    RankChooseTypeDialogFragment rankChooseTypeDateDialogFragment;

    @BindView(R.id.tv_rank_text)
    TextView tvRankText;

    @BindView(R.id.tv_rank_more)
    TextView tvRankMore;

    @BindView(R.id.rv_found_rank_movie)
    RefreshRecyclerView rvFoundRankMovie;

    MovieRankAdapter adapter;

    /**
     * Backing list shared with the adapter; item clicks index into it by adapter position, so it
     * must keep the same order as the rows shown.
     */
    List<FoundRankMovieBean> beans = new ArrayList<>();

    @BindView(R.id.iv_found_rank_sort)
    ImageView ivFoundRankSort;

    /**
     * Empty until getChannels succeeds; onViewClicked checks its size to decide whether to fetch
     * channels or reuse the dialog.
     */
    List<VideoChannel> videoChannels = new ArrayList<>();
    List<VideoChannel> videoDateChannels = new ArrayList<>();

    public static FoundRankFragment newInstance() {
        return new FoundRankFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in the field, so later calls return the same view and
        // initUI, with its first request, runs once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_found_rank, null, false);
            ButterKnife.bind(this, view);
            initUI();
        }
        return view;
    }

    private void initUI() {
        adapter = new MovieRankAdapter(beans);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFoundRankMovie.setLayoutManager(manager);
        rvFoundRankMovie.setAdapter(adapter);

        //刷新
        rvFoundRankMovie.setRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting isFirstLoad makes onSuccess take the replace branch; the list is not
                // cleared here, so the old rows stay visible until new data arrives.
                isFirstLoad = true;
                page = 0;
                getRankMovie();
            }
        });

        //加载更多
        rvFoundRankMovie.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getRankMovie();
            }
        });

        //点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                IntentManager.start2VideoDetailActivity(getContext(), beans.get(position).getVideoId());
            }
        });
        // The first request uses the field defaults: period 0, channel 1, page 0.
        getRankMovie();
        setDateData();
    }

    //获取数据
    private void getRankMovie() {
        // Period, channel, page and page size are read from the fields at call time, so set them
        // before calling.
        HttpApiServiceProvider.getInstance().provideApiService().getRankMovie(state, type, page, pageSize)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<FoundRankMovieBean>>() {
                    @Override
                    protected void onSuccess(List<FoundRankMovieBean> data, String msg) {
                        if (isFirstLoad) {//首页初始加载或者刷新
                            rvFoundRankMovie.refreshComplete();
                            isFirstLoad = false;
                            // A first page that is null or has no items leaves the previous items
                            // in place rather than emptying the list.
                            if (data != null && data.size() > 0) {
                                beans.clear();
                                beans.addAll(data);
                                adapter.notifyDataSetChanged();
                            }
                        } else {//上拉加载更多
                            // Load-more appends; for example, with pageSize 10, once pages 0 and 1
                            // have succeeded the list holds up to 20 items.
                            rvFoundRankMovie.loadMoreComplete();
                            if (data != null && data.size() > 0) {
                                beans.addAll(data);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        // Only the indicator of the pending operation is stopped; after a failed
                        // first page, page is still 0.
                        if (isFirstLoad) {
                            rvFoundRankMovie.refreshComplete();
                        } else {
                            rvFoundRankMovie.loadMoreComplete();
                            // The page was not loaded, so the next load-more asks for it again.
                            page--;
                        }
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                        // Routes exceptions through onFail so the indicator stops and a failed
                        // load-more's page is rolled back, then shows a toast that onFail alone
                        // does not show.
                        onFail(0, null);
                        ToastManager.showToast(R.string.request_failed);
                    }
                });
    }


    @OnClick({R.id.tv_rank_text, R.id.tv_rank_more, R.id.iv_found_rank_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rank_text:
                // The first tap fetches channels and shows the dialog when they arrive; if that
                // request fails, the list stays empty and the next tap tries again.
                if (videoChannels.size() <= 0) {
                    getChannels();
                } else {
                    // Reuses the dialog built by the earlier successful getChannels.
                    rankChooseTypeDialogFragment.show(getFragmentManager(), "ChooseRankType");
                }
                break;
            case R.id.tv_rank_more:
                rankChooseTypeDateDialogFragment.show(getFragmentManager(), "ChooseRankDate");
                break;

            case R.id.iv_found_rank_sort:
                break;
        }
    }

    /**
     * Fetches the channel list and, on success, builds and shows the channel dialog and connects
     * its choice to type.
     */
    private void getChannels() {
        com.garvevia.tv.http.HttpApiServiceProvider.getInstance().provideApiService().videoChannels()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<VideoChannel>>() {
                    @Override
                    protected void onSuccess(List<VideoChannel> data, String msg) {
                        // Keeps the response list itself and appends to it one extra entry, with
                        // both ids set to 888, as its last item.
                        videoChannels = data;
                        videoChannels.add(new VideoChannel(888, "取消", 888));

                        rankChooseTypeDialogFragment = RankChooseTypeDialogFragment.newInstance(videoChannels, 2);
                        rankChooseTypeDialogFragment.show(getFragmentManager(), "ChooseRankType");
                        rankChooseTypeDialogFragment.setOnTypeClickListener(new RankChooseTypeDialogFragment.OnTypeClickListener() {
                            @Override
                            public void onMyClick(int typeId, String channelName) {
                                // Choosing a channel resets paging and empties the list at once,
                                // so rows from the previous channel are not shown while the new
                                // first page loads.
                                tvRankText.setText(channelName + "排行榜");
                                type = typeId;
                                page = 0;
                                isFirstLoad = true;
                                beans.clear();
                                adapter.notifyDataSetChanged();
                                getRankMovie();
                            }
                        });
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                    }
                });
    }

    /**
     * Builds the period choices locally; each entry's first id is the period number later written
     * into state, followed by the same extra 888 entry used in the channel list.
     */
    private void setDateData() {
        videoDateChannels.add(new VideoChannel(0, "今日排行榜", 0));
        videoDateChannels.add(new VideoChannel(1, "本周排行榜", 0));
        videoDateChannels.add(new VideoChannel(2, "本月排行榜", 0));
        videoDateChannels.add(new VideoChannel(3, "全部排行榜", 0));
        videoDateChannels.add(new VideoChannel(888, "取消", 888));

        rankChooseTypeDateDialogFragment = RankChooseTypeDialogFragment.newInstance(videoDateChannels, 3);
        rankChooseTypeDateDialogFragment.setOnTypeClickListener(new RankChooseTypeDialogFragment.OnTypeClickListener() {
            @Override
            public void onMyClick(int stateId, String channelName) {
                // Keeps the first two characters of the chosen name as the short period label; a
                // name with fewer than two characters would make substring throw.
                tvRankMore.setText(channelName.substring(0, 2));
                // Same reset as a channel change: page 0, an empty list and a fresh first-page
                // request, now for the chosen period.
                state = stateId;
                page = 0;
                isFirstLoad = true;
                beans.clear();
                adapter.notifyDataSetChanged();
                getRankMovie();
            }
        });
    }

}
