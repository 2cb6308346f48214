/*
 * Binds the search field, the search bar container and the model RecyclerView of ModelListActivity
 * by resource id under a root view; unbind clears those three fields once.
 */
package com.talvator.smart.view.activity.device.infrared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class ModelListActivity_ViewBinding implements Unbinder {
  private ModelListActivity target;

  @UiThread
  public ModelListActivity_ViewBinding(ModelListActivity target) {
    // Searches from the window decor view, so the activity's content must be set first, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelListActivity_ViewBinding(ModelListActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type raises an error that names the quoted field.
    target.inputSearchQuery = Utils.findRequiredViewAsType(source, R.id.input_search_query, "field 'inputSearchQuery'", EditText.class);
    target.searchBarContainer = Utils.findRequiredViewAsType(source, R.id.searchBarContainer, "field 'searchBarContainer'", LinearLayout.class);
    target.rvModel = Utils.findRequiredViewAsType(source, R.id.rv_model, "field 'rvModel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelListActivity target = this.target;
    // A repeat unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputSearchQuery = null;
    target.searchBarContainer = null;
    target.rvModel = null;
  }
}
