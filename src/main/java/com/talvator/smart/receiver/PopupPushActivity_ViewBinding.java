package com.talvator.smart.receiver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class PopupPushActivity_ViewBinding implements Unbinder {
  private PopupPushActivity target;

  @UiThread
  public PopupPushActivity_ViewBinding(PopupPushActivity target) {
    // The popup activity sets activity_splash itself, so its window already holds iv_bg here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopupPushActivity_ViewBinding(PopupPushActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming ivBg when iv_bg is missing from the layout or is not an
    // ImageView.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupPushActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared so the activity keeps no view reference after unbinding.
    target.ivBg = null;
  }
}
