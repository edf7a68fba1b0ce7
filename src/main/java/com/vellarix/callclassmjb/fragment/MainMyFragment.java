/*
 * Shows a settings-style screen whose views ButterKnife binds when the view is created and
 * releases when it is destroyed. It fills in a version label and, when the share row is tapped,
 * sends a bundled QR-code image to one specific app through a send chooser. The Unbinder returned
 * by bind must be kept until onDestroyView, because that is the only place the bound view fields
 * are cleared.
 */
package com.vellarix.callclassmjb.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vellarix.callclassmjb.App;
import com.vellarix.callclassmjb.R;

public class MainMyFragment extends BaseFragment {

    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.contact_iv)
    ImageView contactIv;
    @BindView(R.id.contact_tv)
    TextView contactTv;
    @BindView(R.id.contact_more_iv)
    ImageView contactMoreIv;
    @BindView(R.id.contact_rl)
    RelativeLayout contactRl;
    @BindView(R.id.blank1)
    TextView blank1;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.share_rl)
    RelativeLayout shareRl;
    @BindView(R.id.blank2)
    TextView blank2;
    @BindView(R.id.version_iv)
    ImageView versionIv;
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.version_rl)
    RelativeLayout versionRl;
    @BindView(R.id.blank3)
    TextView blank3;
    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;
    private Unbinder unbinder;

    /**
     * The arguments bundle carries nothing; it only makes getArguments non-null for this instance.
     */
    public static MainMyFragment newInstance() {
        MainMyFragment fragment = new MainMyFragment();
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
        View view = inflater.inflate(R.layout.fragment_main_my, container, false);
        // Binding must come after inflation and before any use of the bound fields, such as
        // versionTv on the next line.
        unbinder = ButterKnife.bind(this,view);
        // The label is fixed text, so it does not follow the installed package's version.
        versionTv.setText("V1.2.0");
        return view;
    }

    @OnClick(R.id.share_rl)
    public void onClickToShare() {
        String imageUrl = "android.resource://" + App.getContext().getPackageName() + "/" + R.drawable.qr_code_icon;
        Uri imageUri = Uri.parse(imageUrl);
        Intent weChatIntent = new Intent();
        weChatIntent.setAction(Intent.ACTION_SEND); // 设置分享行为
        // setPackage limits the send to that one app, so the chooser offers only that app's
        // matching targets.
        weChatIntent.setPackage("com.tencent.mm");
        weChatIntent.putExtra(Intent.EXTRA_STREAM, imageUri); // 添加分享内容
        weChatIntent.setType("image/*"); // 设置分享内容的类型

// 如果没有选择，Android支持弹出自己的列表
        startActivity(Intent.createChooser(weChatIntent, "分享到"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and removes the share-row listener; each bind must be
        // unbound only once.
        unbinder.unbind();
    }
}
