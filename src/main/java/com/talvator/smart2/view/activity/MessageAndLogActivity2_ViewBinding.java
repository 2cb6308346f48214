package com.talvator.smart2.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;
import com.talvator.smart.widget.MyViewPager;

public class MessageAndLogActivity2_ViewBinding implements Unbinder {
  private MessageAndLogActivity2 target;

  /**
   * Clicked views are kept so unbind can remove their listeners after the target fields are
   * cleared.
   */
  private View ivReturnView;

  private View ivSearchView;

  @UiThread
  public MessageAndLogActivity2_ViewBinding(MessageAndLogActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageAndLogActivity2_ViewBinding(final MessageAndLogActivity2 target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; it throws if iv_return is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onClickListener'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after another, so a quick double
    // tap does not call finish or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.tlMassage = Utils.findRequiredViewAsType(source, R.id.tl_massage, "field 'tlMassage'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClickListener'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAndLogActivity2 target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tlMassage = null;
    target.ivSearch = null;
    target.vpContent = null;

    // Removing the listeners ends their hold on the activity through target, so the views do not
    // keep it reachable.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
