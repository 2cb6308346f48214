/*
 * Connects RoomManagementActivity2's dgvRoomList and tvWindow to views found by id, by default
 * under the activity's decor view; a missing view or one of the wrong type makes the lookup fail.
 * unbind clears both fields.
 */
package com.talvator.smart2.view.activity.room;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

import org.askerov.dynamicgrid.DynamicGridView;

public class RoomManagementActivity2_ViewBinding implements Unbinder {
  private RoomManagementActivity2 target;

  @UiThread
  public RoomManagementActivity2_ViewBinding(RoomManagementActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomManagementActivity2_ViewBinding(RoomManagementActivity2 target, View source) {
    this.target = target;

    target.dgvRoomList = Utils.findRequiredViewAsType(source, R.id.dgv_room_list, "field 'dgvRoomList'", DynamicGridView.class);
    target.tvWindow = Utils.findRequiredViewAsType(source, R.id.tv_window, "field 'tvWindow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomManagementActivity2 target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dgvRoomList = null;
    target.tvWindow = null;
  }
}
