/*
 * Binds RoomAddActivity2's annotated fields to views found under a root view and routes clicks on
 * rl_room_pic to onViewClicked through a debouncing listener. unbind nulls those fields, removes
 * the listener and can run only once per binding.
 */
package com.talvator.smart2.view.activity.room;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvator.smart.widget.ItemView;
import com.kdlc.lczx.R;

public class RoomAddActivity2_ViewBinding implements Unbinder {
  private RoomAddActivity2 target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View roomPicView;

  @UiThread
  public RoomAddActivity2_ViewBinding(RoomAddActivity2 target) {
    // Uses the window's decor view as the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomAddActivity2_ViewBinding(final RoomAddActivity2 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of the wrong type, naming the field in the
    // message.
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    target.ivRoomName = Utils.findRequiredViewAsType(source, R.id.iv_room_name, "field 'ivRoomName'", ItemView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_room_pic, "field 'rlRoomPic' and method 'onViewClicked'");
    target.rlRoomPic = Utils.castView(view, R.id.rl_room_pic, "field 'rlRoomPic'", RelativeLayout.class);
    roomPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomAddActivity2 target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIcon = null;
    target.rvDevice = null;
    target.ivRoomName = null;
    target.tvTitle = null;
    target.rlRoomPic = null;

    roomPicView.setOnClickListener(null);
    roomPicView = null;
  }
}
