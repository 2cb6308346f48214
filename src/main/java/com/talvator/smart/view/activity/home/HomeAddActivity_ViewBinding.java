/*
 * Connects the activity's view fields to its layout: the constructor looks up each of the five
 * views by id and assigns it to the matching field, and unbind clears them all again.
 */
package com.talvator.smart.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.talvator.smart.widget.ItemInputView;

public class HomeAddActivity_ViewBinding implements Unbinder
{
  private HomeAddActivity target;

  @UiThread
  public HomeAddActivity_ViewBinding(HomeAddActivity target)
  {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // inflated or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeAddActivity_ViewBinding(HomeAddActivity target, View source)
  {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type; the description
    // string names the field in that error.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
    target.iivHomeName = Utils.findRequiredViewAsType(source, R.id.iiv_home_name, "field 'iivHomeName'", ItemInputView.class);
    target.iivHomeAddress = Utils.findRequiredViewAsType(source, R.id.iiv_home_address, "field 'iivHomeAddress'", ItemInputView.class);
    target.llHomePic = Utils.findRequiredViewAsType(source, R.id.ll_home_pic, "field 'llHomePic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    // A second unbind finds target already null and throws; nulling the fields drops the
    // activity's references to its views.
    HomeAddActivity target = this.target;
    if (target == null)
      {
        throw new IllegalStateException("Bindings already cleared.");
      }
    this.target = null;

    target.ivImage = null;
    target.tvCreate = null;
    target.iivHomeName = null;
    target.iivHomeAddress = null;
    target.llHomePic = null;
  }
}
