/*
 * Connects the home fragment's eighteen view fields to the views in its layout and wires the
 * add-room text view to the fragment's onViewClicked handler. The constructor looks up every view
 * by id and throws an exception naming the field when a view is absent or of the wrong class.
 * unbind reverses this by nulling the same fields and removing the click listener. The binding
 * must be constructed before unbind, and unbind may run only once.
 */
package com.talvator.smart2.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvator.smart.widget.MyViewPager;
import com.kdlc.lczx.R;

public class HomeFragment2_ViewBinding implements Unbinder {
  private HomeFragment2 target;

  /**
   * Keeps the add-room view so that unbind can detach its click listener after the fragment's own
   * field has been nulled.
   */
  private View view2131297258;

  @UiThread
  public HomeFragment2_ViewBinding(final HomeFragment2 target, View source) {
    this.target = target;

    View view;
    target.tabRooms = Utils.findRequiredViewAsType(source, R.id.tab_rooms, "field 'tabRooms'", TabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", MyViewPager.class);
    target.ivHomeBg = Utils.findRequiredViewAsType(source, R.id.iv_home_bg, "field 'ivHomeBg'", ImageView.class);
    target.llHomeMassage = Utils.findRequiredViewAsType(source, R.id.ll_home_massage, "field 'llHomeMassage'", LinearLayout.class);
    target.llDeviceAdd = Utils.findRequiredViewAsType(source, R.id.ll_device_add, "field 'llDeviceAdd'", LinearLayout.class);
    target.tvHomeSceneMode = Utils.findRequiredViewAsType(source, R.id.tv_home_scene_mode, "field 'tvHomeSceneMode'", TextView.class);
    target.llHomeScene1 = Utils.findRequiredViewAsType(source, R.id.ll_home_scene_1, "field 'llHomeScene1'", LinearLayout.class);
    target.llHomeScene2 = Utils.findRequiredViewAsType(source, R.id.ll_home_scene_2, "field 'llHomeScene2'", LinearLayout.class);
    target.llHomeScene3 = Utils.findRequiredViewAsType(source, R.id.ll_home_scene_3, "field 'llHomeScene3'", LinearLayout.class);
    target.llHomeScene4 = Utils.findRequiredViewAsType(source, R.id.ll_home_scene_4, "field 'llHomeScene4'", LinearLayout.class);
    target.ablAppbarLayout = Utils.findRequiredViewAsType(source, R.id.abl_appbarLayout, "field 'ablAppbarLayout'", AppBarLayout.class);
    // This field is bound to the id include_home_scene rather than an id matching its name, and
    // the view with that id must be a LinearLayout.
    target.llHomeScene = Utils.findRequiredViewAsType(source, R.id.include_home_scene, "field 'llHomeScene'", LinearLayout.class);
    target.tvHomeFamily = Utils.findRequiredViewAsType(source, R.id.tv_home_family, "field 'tvHomeFamily'", TextView.class);
    // The view is fetched untyped first because it serves both the field and the click binding,
    // and the message names both uses so that a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.tv_home_room_add, "field 'tvHomeRoomAdd' and method 'onViewClicked'");
    target.tvHomeRoomAdd = Utils.castView(view, R.id.tv_home_room_add, "field 'tvHomeRoomAdd'", TextView.class);
    view2131297258 = view;
    // The debouncing listener drops repeat taps that arrive before the main thread's next pass, so
    // a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the fragment captured from the constructor argument, not this.target, so it
        // keeps working after the field is nulled; removing the listener in unbind is what stops
        // it.
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.pbSceneLoading = Utils.findRequiredViewAsType(source, R.id.pb_scene_loading, "field 'pbSceneLoading'", ProgressBar.class);
    target.pbRoomLoading = Utils.findRequiredViewAsType(source, R.id.pb_room_loading, "field 'pbRoomLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment2 target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRooms = null;
    target.vpPager = null;
    target.ivHomeBg = null;
    target.llHomeMassage = null;
    target.llDeviceAdd = null;
    target.tvHomeSceneMode = null;
    target.llHomeScene1 = null;
    target.llHomeScene2 = null;
    target.llHomeScene3 = null;
    target.llHomeScene4 = null;
    target.ablAppbarLayout = null;
    target.llHomeScene = null;
    target.tvHomeFamily = null;
    target.tvHomeRoomAdd = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.pbSceneLoading = null;
    target.pbRoomLoading = null;

    // The saved reference is needed here because target.tvHomeRoomAdd was nulled above.
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
  }
}
