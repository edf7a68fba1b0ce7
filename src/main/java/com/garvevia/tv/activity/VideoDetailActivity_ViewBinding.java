/*
 * Connects a VideoDetailActivity's fields to views in its layout and routes taps on twelve of
 * those views to the activity's handler methods, using ButterKnife's Unbinder contract. The
 * constructor looks up each view by resource id, casts it to the field's type and assigns it onto
 * the target. Clickable views also get a debouncing listener and are kept in this object's own
 * fields. unbind reverses all of that: it clears the target's fields and detaches every listener,
 * so it must follow construction and may run only once.
 */
package com.garvevia.tv.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;
import com.garvevia.tv.player.CookieVideoPlayer;
import com.garvevia.tv.widget.SlidingTabLayout;

/**
 * Holds the activity only between construction and unbind; a null target marks the bindings as
 * already cleared.
 */
public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  /**
   * Each of these twelve fields keeps a view that received a click listener, so unbind can detach
   * it even after the target's matching field has been nulled.
   */
  private View layoutBackView;

  private View ivRightView;

  private View ivPlayShareView;

  private View tvBriefView;

  private View ivDownloadView;

  private View ivShareView;

  private View layoutCommentTitleView;

  private View ivFavorView;

  private View tvMoreRecommendView;

  private View tvDescView;

  private View tvMoreView;

  private View ivAdView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's content
   * resolve; the content view must already be set, or the required lookups below fail.
   */
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: ButterKnife throws if an id is absent from source or the view
   * is not of the expected class, so a layout change that drops or retypes one of these ids fails
   * at bind time rather than at first use.
   */
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    View view;
    // The description string names both the field and the click method, so a failed lookup reports
    // which of the two needed this view.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onClickBack'");
    // The view is looked up once and then cast separately, so the same uncast reference can be
    // stored for listener removal while the typed one goes to the field.
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
    layoutBackView = view;
    // ButterKnife's debouncing listener drops a tap that arrives before clicks are re-enabled on
    // the main thread, so a rapid double tap calls onClickBack once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClickRight'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    // The play-area share icon and the ivShare icon bound further down both call onClickShare, so
    // the two entry points always behave the same.
    view = Utils.findRequiredView(source, R.id.iv_play_share, "field 'ivPlayShare' and method 'onClickShare'");
    target.ivPlayShare = Utils.castView(view, R.id.iv_play_share, "field 'ivPlayShare'", ImageView.class);
    ivPlayShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    // tvBrief and tvDesc further down both call onClickDesc; changing that handler affects taps on
    // either text view.
    view = Utils.findRequiredView(source, R.id.tv_brief, "field 'tvBrief' and method 'onClickDesc'");
    target.tvBrief = Utils.castView(view, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    tvBriefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDesc();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onClickDownload'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClickShare'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    target.tvFavor = Utils.findRequiredViewAsType(source, R.id.tv_favor, "field 'tvFavor'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // viewRecommend is bound as a plain View with no cast, so any view class at this id satisfies
    // the binding.
    target.viewRecommend = Utils.findRequiredView(source, R.id.view_recommend, "field 'viewRecommend'");
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_comment_title, "field 'layoutCommentTitle' and method 'onClickComment'");
    target.layoutCommentTitle = Utils.castView(view, R.id.layout_comment_title, "field 'layoutCommentTitle'", RelativeLayout.class);
    layoutCommentTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComment();
      }
    });
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    // ivFavor is clickable, while tvFavor above is bound without a listener; only taps on the icon
    // reach onClickFavor.
    view = Utils.findRequiredView(source, R.id.iv_favor, "field 'ivFavor' and method 'onClickFavor'");
    target.ivFavor = Utils.castView(view, R.id.iv_favor, "field 'ivFavor'", ImageView.class);
    ivFavorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFavor();
      }
    });
    // Any layout element with id videoplayer must be a CookieVideoPlayer or a subclass of it, or
    // the cast fails.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoPlayer'", CookieVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.tv_more_recommend, "field 'tvMoreRecommend' and method 'onMoreRecommendClicked'");
    target.tvMoreRecommend = Utils.castView(view, R.id.tv_more_recommend, "field 'tvMoreRecommend'", TextView.class);
    tvMoreRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreRecommendClicked();
      }
    });
    // The sliding tab strip and the pager are bound as independent fields; any linking of the two
    // is left to the activity.
    target.stlVideoDetailYuan = Utils.findRequiredViewAsType(source, R.id.stl_video_detail_yuan, "field 'stlVideoDetailYuan'", SlidingTabLayout.class);
    target.vpVideoDetailJi = Utils.findRequiredViewAsType(source, R.id.vp_video_detail_ji, "field 'vpVideoDetailJi'", ViewPager.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_playcount, "field 'tvPlayCount'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_desc, "field 'tvDesc' and method 'onClickDesc'");
    target.tvDesc = Utils.castView(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    tvDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDesc();
      }
    });
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClickItemMore'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemMore();
      }
    });
    target.layoutRecommend = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'layoutRecommend'", LinearLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.ivRedpacket = Utils.findRequiredViewAsType(source, R.id.iv_redpacket, "field 'ivRedpacket'", ImageView.class);
    // The three RecyclerViews (episodes, recommendations, comments) are only bound here; adapters
    // and layout managers must be set by the activity before they show content.
    target.recyclerViewJi = Utils.findRequiredViewAsType(source, R.id.recycleView_ji, "field 'recyclerViewJi'", RecyclerView.class);
    target.recyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recycleView_recommend, "field 'recyclerViewRecommend'", RecyclerView.class);
    target.layoutJi = Utils.findRequiredViewAsType(source, R.id.layout_ji, "field 'layoutJi'", LinearLayout.class);
    target.recyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recycleView_comment, "field 'recyclerViewComment'", RecyclerView.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
    // ivAd is the last clickable view bound; its listener is the last one detached in unbind.
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onClickAd'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    ivAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAd();
      }
    });
  }

  /**
   * Releases everything the constructor set up; a second call throws, because target was cleared
   * on the first.
   */
  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the target's views are nulled, so the guard above already holds
    // even though the rest of the method is still running.
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree; handler code that
    // runs after unbind would find these fields null.
    target.ivLeft = null;
    target.layoutBack = null;
    target.ivRight = null;
    target.ivPlayShare = null;
    target.layoutHeader = null;
    target.tvBrief = null;
    target.ivDownload = null;
    target.ivShare = null;
    target.tvFavor = null;
    target.tvShare = null;
    target.tvTitle = null;
    target.viewRecommend = null;
    target.tvComment = null;
    target.ivComment = null;
    target.layoutCommentTitle = null;
    target.layoutRoot = null;
    target.ivFavor = null;
    target.videoPlayer = null;
    target.tvMoreRecommend = null;
    target.stlVideoDetailYuan = null;
    target.vpVideoDetailJi = null;
    target.tvState = null;
    target.tvName = null;
    target.tvPlayCount = null;
    target.tvOther = null;
    target.tvSource = null;
    target.tvDesc = null;
    target.tvDownload = null;
    target.tvMore = null;
    target.layoutRecommend = null;
    target.tvRecommend = null;
    target.ivRedpacket = null;
    target.recyclerViewJi = null;
    target.recyclerViewRecommend = null;
    target.layoutJi = null;
    target.recyclerViewComment = null;
    target.layoutComment = null;
    target.tvNoComment = null;
    target.ivAd = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // holds the activity through the captured target.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivPlayShareView.setOnClickListener(null);
    ivPlayShareView = null;
    tvBriefView.setOnClickListener(null);
    tvBriefView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    layoutCommentTitleView.setOnClickListener(null);
    layoutCommentTitleView = null;
    ivFavorView.setOnClickListener(null);
    ivFavorView = null;
    tvMoreRecommendView.setOnClickListener(null);
    tvMoreRecommendView = null;
    tvDescView.setOnClickListener(null);
    tvDescView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    ivAdView.setOnClickListener(null);
    ivAdView = null;
  }
}
