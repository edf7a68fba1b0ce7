/*
 * A dialog, built on the framework android.app.DialogFragment, that shows the amount passed to
 * newInstance. The amount travels through the arguments bundle: handleIntent reads it, and initUI
 * then shows either the number with the tip visible or a fixed message with the tip hidden.
 * Closing the dialog posts a ViewPacketDismissEvent on the default EventBus so other code can
 * react.
 */
package com.garvevia.tv.fragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvevia.tv.R;
import com.garvevia.tv.event.ViewPacketDismissEvent;
import com.garvevia.tv.util.MyLog;

import de.greenrobot.event.EventBus;

public class GrapRedPacketResultFragment extends DialogFragment {
    private View view;

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    private float money;

    public static GrapRedPacketResultFragment newInstance(float money) {
        GrapRedPacketResultFragment fragment = new GrapRedPacketResultFragment();
        Bundle args = new Bundle();
        args.putFloat("money", money);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_grap_redpacket_result, container, false);
        ButterKnife.bind(this, view);

        handleIntent();
        initUI();
        return view;
    }

    /**
     * Without arguments, money stays 0, so initUI shows the fixed message.
     */
    private void handleIntent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            money = getArguments().getFloat("money");
        }
    }

    private void initUI() {
        MyLog.d("TEST-----money:" + money);
        // String.valueOf on a float always shows a decimal part; for example, 2f becomes "2.0" and
        // 1.5f becomes "1.5".
        tvMoney.setText(String.valueOf(money));
        // Zero or a negative amount replaces the number just set with the fixed text.
        if (money > 0) {
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvMoney.setText("红包抢完了");
            tvTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The event is posted before the superclass handles the dismissal.
        EventBus.getDefault().post(new ViewPacketDismissEvent());
        super.onDismiss(dialog);
    }
}
