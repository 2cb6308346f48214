/*
 * Connects RoomAddActivity's annotated fields to views found by id under a root view, the window's
 * decor view by default. A required view that is missing or has the wrong type fails at bind time.
 * The icon row's clicks go through a debouncing listener to onViewClicked. unbind clears the
 * fields and the listener once.
 */
package com.talvator.smart.view.activity.room;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.talvator.smart.widget.ItemView;

public class RoomAddActivity_ViewBinding implements Unbinder {
  private RoomAddActivity target;

  private View rlRoomPicView;

  @UiThread
  public RoomAddActivity_ViewBinding(RoomAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomAddActivity_ViewBinding(final RoomAddActivity target, View source) {
    this.target = target;

    View view;
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    target.ivRoomName = Utils.findRequiredViewAsType(source, R.id.iv_room_name, "field 'ivRoomName'", ItemView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The icon row is looked up once, cast for the field, and kept so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_room_pic, "field 'rlRoomPic' and method 'onViewClicked'");
    target.rlRoomPic = Utils.castView(view, R.id.rl_room_pic, "field 'rlRoomPic'", RelativeLayout.class);
    rlRoomPicView = view;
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
    RoomAddActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIcon = null;
    target.rvDevice = null;
    target.ivRoomName = null;
    target.tvTitle = null;
    target.rlRoomPic = null;

    // Removing the listener stops clicks from calling into a released activity.
    rlRoomPicView.setOnClickListener(null);
    rlRoomPicView = null;
  }
}
