/*
 * Attaches ModelListActivity's search field, search bar container and model RecyclerView by
 * resource ID, and clears them again. The constructor fills the activity's fields from a source
 * view, and unbind() nulls them.
 */
package com.talvator.smart2.view.activity.device.infrared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

public class ModelListActivity_ViewBinding implements Unbinder {
  private ModelListActivity target;

  @UiThread
  public ModelListActivity_ViewBinding(ModelListActivity target) {
    // Searches the entire window through its decor view, so the content layout must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelListActivity_ViewBinding(ModelListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the ID is absent or the view has
    // another type.
    target.inputSearchQuery = Utils.findRequiredViewAsType(source, R.id.input_search_query, "field 'inputSearchQuery'", EditText.class);
    target.searchBarContainer = Utils.findRequiredViewAsType(source, R.id.searchBarContainer, "field 'searchBarContainer'", LinearLayout.class);
    target.rvModel = Utils.findRequiredViewAsType(source, R.id.rv_model, "field 'rvModel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelListActivity target = this.target;
    // Calling unbind() twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputSearchQuery = null;
    target.searchBarContainer = null;
    target.rvModel = null;
  }
}
