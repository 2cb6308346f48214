/*
 * Butter Knife binder for SceneTimeBucketActivity. Its constructor looks up the four time rows,
 * the seven day views and the summary view by id and stores them in the activity's fields; unbind
 * clears them again. Binding has to happen before the activity's listeners and initData use those
 * fields, which are null until then.
 */
package com.talvator.smart2.view.activity.smart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;

public class SceneTimeBucketActivity_ViewBinding implements Unbinder {
  private SceneTimeBucketActivity target;

  @UiThread
  public SceneTimeBucketActivity_ViewBinding(SceneTimeBucketActivity target) {
    // Without an explicit root, it binds against the activity window's decor view, which holds the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneTimeBucketActivity_ViewBinding(SceneTimeBucketActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or has another type; the quoted field
    // name is used in that error.
    target.llTime1 = Utils.findRequiredViewAsType(source, R.id.ll_time_1, "field 'llTime1'", LinearLayout.class);
    target.llTime2 = Utils.findRequiredViewAsType(source, R.id.ll_time_2, "field 'llTime2'", LinearLayout.class);
    target.llTime3 = Utils.findRequiredViewAsType(source, R.id.ll_time_3, "field 'llTime3'", LinearLayout.class);
    target.llTime4 = Utils.findRequiredViewAsType(source, R.id.ll_time_4, "field 'llTime4'", LinearLayout.class);
    target.tvWeek0 = Utils.findRequiredViewAsType(source, R.id.tv_week_0, "field 'tvWeek0'", TextView.class);
    target.tvWeek1 = Utils.findRequiredViewAsType(source, R.id.tv_week_1, "field 'tvWeek1'", TextView.class);
    target.tvWeek2 = Utils.findRequiredViewAsType(source, R.id.tv_week_2, "field 'tvWeek2'", TextView.class);
    target.tvWeek3 = Utils.findRequiredViewAsType(source, R.id.tv_week_3, "field 'tvWeek3'", TextView.class);
    target.tvWeek4 = Utils.findRequiredViewAsType(source, R.id.tv_week_4, "field 'tvWeek4'", TextView.class);
    target.tvWeek5 = Utils.findRequiredViewAsType(source, R.id.tv_week_5, "field 'tvWeek5'", TextView.class);
    target.tvWeek6 = Utils.findRequiredViewAsType(source, R.id.tv_week_6, "field 'tvWeek6'", TextView.class);
    target.tvWeekSelect = Utils.findRequiredViewAsType(source, R.id.tv_week_select, "field 'tvWeekSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneTimeBucketActivity target = this.target;
    // A second unbind fails at once instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views once it is unbound.
    target.llTime1 = null;
    target.llTime2 = null;
    target.llTime3 = null;
    target.llTime4 = null;
    target.tvWeek0 = null;
    target.tvWeek1 = null;
    target.tvWeek2 = null;
    target.tvWeek3 = null;
    target.tvWeek4 = null;
    target.tvWeek5 = null;
    target.tvWeek6 = null;
    target.tvWeekSelect = null;
  }
}
