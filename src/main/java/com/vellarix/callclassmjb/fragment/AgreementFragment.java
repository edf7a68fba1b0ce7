/*
 * Consent dialog for the user agreement and privacy policy. A tick box is modelled by two image
 * views, and which of them is visible is the checked state. Clicks on either icon or on the label
 * flip that state, and the two link texts open web pages through IntentManager. Confirm works only
 * in the checked state: it records the first-enter flag in AppInfoSPManager, posts LoadAdEvent and
 * closes. Cancel also posts LoadAdEvent and closes, but leaves the flag unchanged.
 */
package com.vellarix.callclassmjb.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellarix.callclassmjb.R;
import com.vellarix.callclassmjb.event.LoadAdEvent;
import com.vellarix.callclassmjb.manager.AppInfoSPManager;
import com.vellarix.callclassmjb.util.IntentManager;
import com.vellarix.callclassmjb.util.ToastManager;

import de.greenrobot.event.EventBus;

/**
 * @Describe: 政策同意页面
 */
public class AgreementFragment extends DialogFragment {


    /**
     * selectedIv and unselectedIv together form the tick box, and every handler sets both, so one
     * is shown and the other hidden.
     */
    @BindView(R.id.selected_iv)
    ImageView selectedIv;
    @BindView(R.id.unselected_iv)
    ImageView unselectedIv;
    @BindView(R.id.agree_select_tv)
    TextView agreeSelectTv;
    @BindView(R.id.user_agreement_tv)
    TextView userAgreementTv;
    @BindView(R.id.privacy_policy_tv)
    TextView privacyPolicyTv;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;


    View view;


    public static AgreementFragment newInstance() {
        Bundle args = new Bundle();

        AgreementFragment fragment = new AgreementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is built, which is why it is called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_agreement, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @OnClick({R.id.unselected_iv, R.id.agree_select_tv, R.id.selected_iv, R.id.privacy_policy_tv, R.id.user_agreement_tv, R.id.confirm_tv, R.id.cancel_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the empty box ticks it; tapping the ticked icon (selected_iv case) unticks
            // it.
            case R.id.unselected_iv:
                unselectedIv.setVisibility(View.GONE);
                selectedIv.setVisibility(View.VISIBLE);
                break;
            case R.id.agree_select_tv:
                // The label toggles, deciding from selectedIv alone: visible means ticked, so it
                // unticks; otherwise it ticks.
                if (selectedIv.getVisibility() == View.VISIBLE) {
                    unselectedIv.setVisibility(View.VISIBLE);
                    selectedIv.setVisibility(View.GONE);
                } else {
                    unselectedIv.setVisibility(View.GONE);
                    selectedIv.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.selected_iv:
                unselectedIv.setVisibility(View.VISIBLE);
                selectedIv.setVisibility(View.GONE);
                break;
            case R.id.user_agreement_tv:
                // Both link texts open an external page in a web view activity and leave the tick
                // state unchanged.
                IntentManager.start2OuterWebViewActivity("https://shimo.im/docs/Wh6YvRgWJ6w6kPVq/");
                break;
            case R.id.privacy_policy_tv:
                IntentManager.start2OuterWebViewActivity("https://shimo.im/docs/rccKkVHWW3YW68XH/");
                break;
            case R.id.confirm_tv:
                // Blocks only while the exact unticked pair is showing (empty box visible, tick
                // gone); any other visibility combination is allowed through.
                if (unselectedIv.getVisibility() == View.VISIBLE && selectedIv.getVisibility() == View.GONE) {
                    ToastManager.showToast("请先勾选已阅读");
                    return;
                }
                // The flag is written only on this path; cancel skips it and still closes.
                AppInfoSPManager.getInstance().setFirstEnterApp(true);
                EventBus.getDefault().post(new LoadAdEvent());
                dismissAllowingStateLoss();
                break;
            case R.id.cancel_tv:
                // Cancel posts the same LoadAdEvent as confirm, so whoever waits on it continues
                // whichever button is pressed.
                EventBus.getDefault().post(new LoadAdEvent());
                dismissAllowingStateLoss();
                break;
        }
    }


}
