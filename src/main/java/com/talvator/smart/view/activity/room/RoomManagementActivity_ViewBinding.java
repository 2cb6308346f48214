/*
 * Generated ButterKnife binder that fills the activity's two @BindView fields from the view tree
 * by resource ID and clears them again on unbind.
 */
package com.talvator.smart.view.activity.room;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

import org.askerov.dynamicgrid.DynamicGridView;

public class RoomManagementActivity_ViewBinding implements Unbinder {
  private RoomManagementActivity target;

  @UiThread
  public RoomManagementActivity_ViewBinding(RoomManagementActivity target) {
    // Without an explicit source, views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomManagementActivity_ViewBinding(RoomManagementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is absent or the view has the wrong type.
    target.dgvRoomList = Utils.findRequiredViewAsType(source, R.id.dgv_room_list, "field 'dgvRoomList'", DynamicGridView.class);
    target.tvWindow = Utils.findRequiredViewAsType(source, R.id.tv_window, "field 'tvWindow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomManagementActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dgvRoomList = null;
    target.tvWindow = null;
  }
}
