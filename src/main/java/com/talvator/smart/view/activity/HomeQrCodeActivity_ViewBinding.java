/*
 * Binds the five view fields of HomeQrCodeActivity to views looked up by id and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches the root it is given. Every lookup is required: a view that is absent
 * or of another type makes findRequiredViewAsType throw, naming the quoted field in its message.
 */
package com.talvator.smart.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class HomeQrCodeActivity_ViewBinding implements Unbinder {
  private HomeQrCodeActivity target;

  @UiThread
  public HomeQrCodeActivity_ViewBinding(HomeQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeQrCodeActivity_ViewBinding(HomeQrCodeActivity target, View source) {
    this.target = target;

    target.llHomeQrcodeFailure = Utils.findRequiredViewAsType(source, R.id.ll_home_qrcode_failure, "field 'llHomeQrcodeFailure'", LinearLayout.class);
    target.tvOverdueTime = Utils.findRequiredViewAsType(source, R.id.tv_overdue_time, "field 'tvOverdueTime'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.llHomeQrcodeSucceed = Utils.findRequiredViewAsType(source, R.id.ll_home_qrcode_succeed, "field 'llHomeQrcodeSucceed'", LinearLayout.class);
    target.tvHomeRetry = Utils.findRequiredViewAsType(source, R.id.tv_home_retry, "field 'tvHomeRetry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeQrCodeActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.llHomeQrcodeFailure = null;
    target.tvOverdueTime = null;
    target.ivQrCode = null;
    target.llHomeQrcodeSucceed = null;
    target.tvHomeRetry = null;
  }
}
