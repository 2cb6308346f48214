/*
 * Fills the four annotated view fields of CountryListActivity by finding each view by id under a
 * root view, and sets them back to null on unbind. The single-argument constructor uses the
 * activity window's decor view as the root. Every lookup is required, so a missing id or a view of
 * the wrong class fails at binding time rather than later. unbind may run only once.
 */
package com.talvator.smart.view.activity.login_register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.widget.contact.CountryListView;
import com.talvator.smart.R;

public class CountryListActivity_ViewBinding implements Unbinder {
  private CountryListActivity target;

  @UiThread
  public CountryListActivity_ViewBinding(CountryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryListActivity_ViewBinding(CountryListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field's description when the id is absent or the view
    // cannot be cast to the given class.
    target.clvListview = Utils.findRequiredViewAsType(source, R.id.clv_listview, "field 'clvListview'", CountryListView.class);
    target.inputSearchQuery = Utils.findRequiredViewAsType(source, R.id.input_search_query, "field 'inputSearchQuery'", EditText.class);
    target.searchBarContainer = Utils.findRequiredViewAsType(source, R.id.searchBarContainer, "field 'searchBarContainer'", LinearLayout.class);
    target.tvNoSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_no_search_hint, "field 'tvNoSearchHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clvListview = null;
    target.inputSearchQuery = null;
    target.searchBarContainer = null;
    target.tvNoSearchHint = null;
  }
}
