/*
 * Binds the search box, its container, the no-results hint and the brand list of BrandListActivity
 * to its fields by id, and clears them on unbind.
 */
package com.talvator.smart.view.activity.device.infrared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.talvator.smart.widget.contact.CountryListView;

public class BrandListActivity_ViewBinding implements Unbinder {
  private BrandListActivity target;

  @UiThread
  public BrandListActivity_ViewBinding(BrandListActivity target) {
    // With no root given, the views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandListActivity_ViewBinding(BrandListActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing or the view has another type,
    // so the layout must contain all four.
    target.inputSearchQuery = Utils.findRequiredViewAsType(source, R.id.input_search_query, "field 'inputSearchQuery'", EditText.class);
    target.searchBarContainer = Utils.findRequiredViewAsType(source, R.id.searchBarContainer, "field 'searchBarContainer'", LinearLayout.class);
    target.tvNoSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_no_search_hint, "field 'tvNoSearchHint'", TextView.class);
    target.clvListview = Utils.findRequiredViewAsType(source, R.id.clv_listview, "field 'clvListview'", CountryListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandListActivity target = this.target;
    // A second unbind throws; the activity reference is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputSearchQuery = null;
    target.searchBarContainer = null;
    target.tvNoSearchHint = null;
    target.clvListview = null;
  }
}
