/*
 * Assigns BrandListActivity's four view fields from the layout and sets them back to null on
 * unbind.
 */
package com.talvator.smart2.view.activity.device.infrared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.widget.contact.CountryListView;
import com.kdlc.lczx.R;

public class BrandListActivity_ViewBinding implements Unbinder {
  private BrandListActivity target;

  @UiThread
  public BrandListActivity_ViewBinding(BrandListActivity target) {
    // Without an explicit source view, the lookup searches the whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandListActivity_ViewBinding(BrandListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, so a
    // layout missing any of these ids fails at bind time.
    target.inputSearchQuery = Utils.findRequiredViewAsType(source, R.id.input_search_query, "field 'inputSearchQuery'", EditText.class);
    target.searchBarContainer = Utils.findRequiredViewAsType(source, R.id.searchBarContainer, "field 'searchBarContainer'", LinearLayout.class);
    target.tvNoSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_no_search_hint, "field 'tvNoSearchHint'", TextView.class);
    target.clvListview = Utils.findRequiredViewAsType(source, R.id.clv_listview, "field 'clvListview'", CountryListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandListActivity target = this.target;
    // Unbinding is allowed once; clearing target makes a second call throw instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputSearchQuery = null;
    target.searchBarContainer = null;
    target.tvNoSearchHint = null;
    target.clvListview = null;
  }
}
