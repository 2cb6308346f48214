/*
 * Connects MyFragment's fields to views in a given layout and wires three of those views to the
 * fragment's click handler. The constructor looks up each view by id, casts it to the declared
 * type and stores it on the target. unbind later clears every stored field and detaches the three
 * listeners. unbind may run only once after construction, since a second call throws.
 */
package com.talvator.smart.view.fragment;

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

import com.talvator.smart.R;
import com.talvator.smart.widget.MyItemView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. unbind sets it to null, which also marks the binding as
   * cleared.
   */
  private MyFragment target;

  /**
   * Kept only so unbind can remove the click listener from the home management view. The next two
   * fields do the same for the room management and about views.
   */
  private View view2131296893;

  private View view2131296898;

  private View view2131296922;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.miv_home_management, "field 'myHomeManagement' and method 'onViewClicked'");
    target.myHomeManagement = Utils.castView(view, R.id.miv_home_management, "field 'myHomeManagement'", MyItemView.class);
    view2131296893 = view;
    // DebouncingOnClickListener drops a click that comes right after another one. All three
    // listeners forward the clicked View to the same onViewClicked, which must tell them apart by
    // that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views from here on are bound as fields only, without listeners. This includes the help and
    // setting items at the end, so this binding handles no clicks for them.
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
    // Clearing target first turns a repeated unbind into an exception rather than a second pass
    // over the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Each listener captures the fragment, so it is removed before the reference is dropped;
    // otherwise the views would keep the fragment reachable.
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296898.setOnClickListener(null);
    view2131296898 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
  }
}
