/*
 * Connects a MyFragment to the views of an inflated layout. The constructor looks up each id in
 * source, casts the view and stores it in a field of the fragment. It also attaches debouncing
 * click listeners to three item views, and each one forwards to the fragment's onViewClicked.
 * unbind reverses this by clearing the fields and listeners. The constructor needs every listed id
 * to be present in source, and unbind must follow it exactly once.
 */
package com.talvator.smart2.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvator.smart.widget.MyItemView;
import com.kdlc.lczx.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings have already been cleared.
   */
  private MyFragment target;

  /**
   * Holds the clickable view so unbind can detach its listener; the two fields below do the same
   * for the other two clickable views.
   */
  private View view2131296893;

  private View view2131296898;

  private View view2131296922;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this description when the id is absent, so a
    // layout missing any of these ids makes binding fail outright.
    view = Utils.findRequiredView(source, R.id.miv_home_management, "field 'myHomeManagement' and method 'onViewClicked'");
    target.myHomeManagement = Utils.castView(view, R.id.miv_home_management, "field 'myHomeManagement'", MyItemView.class);
    view2131296893 = view;
    // DebouncingOnClickListener ignores taps that come too soon after a handled one, so a double
    // tap reaches onViewClicked once. All three listeners share one handler, which must tell them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one call, so a view of the wrong type
    // fails here rather than later when the field is used.
    target.mivGatewayManager = Utils.findRequiredViewAsType(source, R.id.miv_gateway_manager, "field 'mivGatewayManager'", MyItemView.class);
    target.ivMyUserPicture = Utils.findRequiredViewAsType(source, R.id.iv_my_user_picture, "field 'ivMyUserPicture'", ImageView.class);
    target.tvMyUsername = Utils.findRequiredViewAsType(source, R.id.tv_my_username, "field 'tvMyUsername'", TextView.class);
    target.tvMyUserid = Utils.findRequiredViewAsType(source, R.id.tv_my_userid, "field 'tvMyUserid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.miv_room_management, "field 'mivRoomManagement' and method 'onViewClicked'");
    target.mivRoomManagement = Utils.castView(view, R.id.miv_room_management, "field 'mivRoomManagement'", MyItemView.class);
    view2131296898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_about, "field 'myAbout' and method 'onViewClicked'");
    target.myAbout = Utils.castView(view, R.id.my_about, "field 'myAbout'", MyItemView.class);
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTemp = Utils.findRequiredViewAsType(source, R.id.ll_temp, "field 'llTemp'", LinearLayout.class);
    target.llHum = Utils.findRequiredViewAsType(source, R.id.ll_hum, "field 'llHum'", LinearLayout.class);
    target.llPm = Utils.findRequiredViewAsType(source, R.id.ll_pm, "field 'llPm'", LinearLayout.class);
    target.myScan = Utils.findRequiredViewAsType(source, R.id.tex_my_scan, "field 'myScan'", TextView.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    target.myLinear = Utils.findRequiredViewAsType(source, R.id.my_linear, "field 'myLinear'", LinearLayout.class);
    target.myViewHelp = Utils.findRequiredViewAsType(source, R.id.my_help_feedback, "field 'myViewHelp'", MyItemView.class);
    target.myViewSetting = Utils.findRequiredViewAsType(source, R.id.my_setting, "field 'myViewSetting'", MyItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws rather than passing silently, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the guard above trips on any later call.
    this.target = null;

    target.myHomeManagement = null;
    target.mivGatewayManager = null;
    target.ivMyUserPicture = null;
    target.tvMyUsername = null;
    target.tvMyUserid = null;
    target.mivRoomManagement = null;
    target.myAbout = null;
    target.llTemp = null;
    target.llHum = null;
    target.llPm = null;
    target.myScan = null;
    target.myToolbar = null;
    target.myLinear = null;
    target.myViewHelp = null;
    target.myViewSetting = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // fragment through their anonymous listeners.
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296898.setOnClickListener(null);
    view2131296898 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
  }
}
