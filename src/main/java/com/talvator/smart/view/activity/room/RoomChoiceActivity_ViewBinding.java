/*
 * Finds RoomChoiceActivity's grid view by id under a root view, the decor view by default, and
 * fails if it is missing or has the wrong type. unbind nulls the field and throws if called a
 * second time.
 */
package com.talvator.smart.view.activity.room;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class RoomChoiceActivity_ViewBinding implements Unbinder {
  private RoomChoiceActivity target;

  @UiThread
  public RoomChoiceActivity_ViewBinding(RoomChoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomChoiceActivity_ViewBinding(RoomChoiceActivity target, View source) {
    this.target = target;

    target.gvRooms = Utils.findRequiredViewAsType(source, R.id.gv_rooms, "field 'gvRooms'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomChoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvRooms = null;
  }
}
