/*
 * Shows the code returned by the presenter's getHomeInviteCode as a QR image for the home id given
 * in the intent. initBase creates the presenter, initData reads "home_id" and makes the request,
 * and the presenter answers through setQrCode. setQrCode switches between the success layout
 * holding the QR image and the failure layout holding a retry button. Retry asks the presenter
 * again with the same saved home id.
 */
package com.talvator.smart.view.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.presenter.HomeQrCodePresenter;
import com.talvator.smart.presenter.presenter_interface.HomeQrCodePresenterIF;
import com.talvator.smart.utils.QRCodeUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.view.view_interface.HomeQrCodeViewIF;

public class HomeQrCodeActivity extends BaseToolBarActivity implements HomeQrCodeViewIF {
    @BindView(R.id.ll_home_qrcode_failure)
    LinearLayout llHomeQrcodeFailure;
    @BindView(R.id.tv_overdue_time)
    TextView tvOverdueTime;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.ll_home_qrcode_succeed)
    LinearLayout llHomeQrcodeSucceed;
    @BindView(R.id.tv_home_retry)
    TextView tvHomeRetry;
    /**
     * Created in initBase; initListener and initData both call it, so initBase must run before
     * either of them.
     */
    HomeQrCodePresenterIF mHomeQrCodePresenterIF;
    /**
     * Saved in initData from the "home_id" extra so the retry button requests the same home again.
     */
    String homeId;

    @Override
    protected void initBase() {
        mHomeQrCodePresenterIF = new HomeQrCodePresenter(this);
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        setTopTitle(getResources().getString(R.string.home_qr_code));
    }

    @Override
    protected void initListener() {
        setTopLeftButton(R.mipmap.icon_return, new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        tvHomeRetry.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mHomeQrCodePresenterIF.getHomeInviteCode(homeId);

            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        homeId = getIntent().getStringExtra("home_id");
        mHomeQrCodePresenterIF.getHomeInviteCode(homeId);
    }

    @Override
    public void setQrCode(String qrCode, String time) {
        // A null or empty code shows the failure layout; any other code is encoded into a 500 by
        // 500 bitmap and the success layout is shown.
        if (qrCode != null && qrCode.length() > 0) {
            ivQrCode.setImageBitmap(QRCodeUtils.createQRImage(qrCode, 500, 500, null));
            // The expiry label always shows the fixed value "10".
            String expTime = "10";
            tvOverdueTime.setText(expTime);
            llHomeQrcodeFailure.setVisibility(View.GONE);
            llHomeQrcodeSucceed.setVisibility(View.VISIBLE);
        }else{
            llHomeQrcodeSucceed.setVisibility(View.GONE);
            llHomeQrcodeFailure.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; until this runs, tvHomeRetry and the other views are null.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_qr_code;
    }
}
