/*
 * Shows a QR code for a home's invite code. It reads the home id from the "home_id" extra and asks
 * the HomeQrCodePresenter for the code. The presenter reports back through setQrCode, which shows
 * the QR image or the failure layout. The retry text repeats the request for the same home id.
 */
package com.talvator.smart2.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.presenter.HomeQrCodePresenter;
import com.talvator.smart.presenter.presenter_interface.HomeQrCodePresenterIF;
import com.talvator.smart.utils.QRCodeUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.view.view_interface.HomeQrCodeViewIF;
import com.kdlc.lczx.R;

/**
 * Acts as the view half of the presenter pair: the presenter is given this activity and reports
 * back through setQrCode.
 */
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
     * Taken from the "home_id" extra in initData and reused by the retry button; it is null if the
     * extra is missing.
     */
    String homeId;
    HomeQrCodePresenterIF mHomeQrCodePresenterIF;

    @Override
    protected void initBase() {
        mHomeQrCodePresenterIF = new HomeQrCodePresenter(this);
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        setTopTitle(getResources().getString(R.string.home_qr_code));
    }

    @Override
    protected void initView() {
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
                // Retries with the stored homeId, and the result again arrives through setQrCode.
                mHomeQrCodePresenterIF.getHomeInviteCode(homeId);
            }
        });

    }

    @Override
    protected void initData() {
        homeId = getIntent().getStringExtra("home_id");
        mHomeQrCodePresenterIF.getHomeInviteCode(homeId);
    }

    @Override
    public void setQrCode(String codeStr, String time) {
        // A null or empty code counts as failure and shows the failure layout instead of an image.
        if (codeStr != null && codeStr.length() > 0) {
            //使用工具类生成二维码
            Bitmap qrCodeBitmap = QRCodeUtils.createQRImage(codeStr, 500, 500, null);
            //显示到一个ImageView上面
            ivQrCode.setImageBitmap(qrCodeBitmap);
            tvOverdueTime.setText("10");
            // Exactly one of the two layouts is visible after each call, so a later success hides
            // an earlier failure and vice versa.
            llHomeQrcodeFailure.setVisibility(View.GONE);
            llHomeQrcodeSucceed.setVisibility(View.VISIBLE);
        } else {
            llHomeQrcodeSucceed.setVisibility(View.GONE);
            llHomeQrcodeFailure.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_qr_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the content view; until this runs, those fields are
        // null.
        ButterKnife.bind(this);

    }
}
