/*
 * Connects TimingStartActivity2 to its layout and its weekday click handler. The constructor finds
 * each required view and assigns the widget fields. For the seven weekday views it also installs a
 * click listener that forwards to onListener, and keeps each such view in a clickedTvWeek field.
 * unbind sets the activity's fields to null and removes those listeners; the fields stay null
 * until binding, and unbind may run only once.
 */
package com.talvator.smart2.view.activity.smart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.addapp.pickers.widget.WheelListView;

import com.kdlc.lczx.R;

public class TimingStartActivity2_ViewBinding implements Unbinder {
  /**
   * Bound activity. unbind sets this to null so that a second call is detected.
   */
  private TimingStartActivity2 target;

  /**
   * Kept only so that unbind can remove the click listener from each weekday view after the
   * activity's own fields are cleared.
   */
  private View clickedTvWeek0;
  private View clickedTvWeek1;
  private View clickedTvWeek2;
  private View clickedTvWeek3;
  private View clickedTvWeek4;
  private View clickedTvWeek5;
  private View clickedTvWeek6;

  @UiThread
  public TimingStartActivity2_ViewBinding(TimingStartActivity2 target) {
    // Uses the window's decor view as the search root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimingStartActivity2_ViewBinding(final TimingStartActivity2 target, View source) {
    this.target = target;

    // Shared temporary for the views that are both fields and click targets. Each view is looked
    // up once, cast, remembered and given a listener before the variable is reused.
    View view;
    target.wlvHour = Utils.findRequiredViewAsType(source, R.id.wlv_hour, "field 'wlvHour'", WheelListView.class);
    target.wlvMinute = Utils.findRequiredViewAsType(source, R.id.wlv_minute, "field 'wlvMinute'", WheelListView.class);
    target.rlTimeSelect = Utils.findRequiredViewAsType(source, R.id.rl_time_select, "field 'rlTimeSelect'", RelativeLayout.class);
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    // The description names both the field and the method, so a missing view throws with a message
    // pointing at both uses.
    view = Utils.findRequiredView(source, R.id.tv_week_0, "field 'tvWeek0' and method 'onListener'");
    target.tvWeek0 = Utils.castView(view, R.id.tv_week_0, "field 'tvWeek0'", TextView.class);
    clickedTvWeek0 = view;
    // The anonymous listener captures target and passes the clicked view to onListener, which
    // tells the days apart by id. DebouncingOnClickListener filters rapid repeated clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week_1, "field 'tvWeek1' and method 'onListener'");
    target.tvWeek1 = Utils.castView(view, R.id.tv_week_1, "field 'tvWeek1'", TextView.class);
    clickedTvWeek1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week_2, "field 'tvWeek2' and method 'onListener'");
    target.tvWeek2 = Utils.castView(view, R.id.tv_week_2, "field 'tvWeek2'", TextView.class);
    clickedTvWeek2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week_3, "field 'tvWeek3' and method 'onListener'");
    target.tvWeek3 = Utils.castView(view, R.id.tv_week_3, "field 'tvWeek3'", TextView.class);
    clickedTvWeek3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week_4, "field 'tvWeek4' and method 'onListener'");
    target.tvWeek4 = Utils.castView(view, R.id.tv_week_4, "field 'tvWeek4'", TextView.class);
    clickedTvWeek4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week_5, "field 'tvWeek5' and method 'onListener'");
    target.tvWeek5 = Utils.castView(view, R.id.tv_week_5, "field 'tvWeek5'", TextView.class);
    clickedTvWeek5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week_6, "field 'tvWeek6' and method 'onListener'");
    target.tvWeek6 = Utils.castView(view, R.id.tv_week_6, "field 'tvWeek6'", TextView.class);
    clickedTvWeek6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    // A plain field lookup with no listener; showSelectWeek writes the day summary into this view.
    target.tvWeekSelect = Utils.findRequiredViewAsType(source, R.id.tv_week_select, "field 'tvWeekSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimingStartActivity2 target = this.target;
    // A repeat unbind finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wlvHour = null;
    target.wlvMinute = null;
    target.rlTimeSelect = null;
    target.v = null;
    target.tvWeek0 = null;
    target.tvWeek1 = null;
    target.tvWeek2 = null;
    target.tvWeek3 = null;
    target.tvWeek4 = null;
    target.tvWeek5 = null;
    target.tvWeek6 = null;
    target.tvWeekSelect = null;

    // Removing each listener drops the reference it holds to the activity, so views that outlive
    // the activity do not keep it reachable.
    clickedTvWeek0.setOnClickListener(null);
    clickedTvWeek0 = null;
    clickedTvWeek1.setOnClickListener(null);
    clickedTvWeek1 = null;
    clickedTvWeek2.setOnClickListener(null);
    clickedTvWeek2 = null;
    clickedTvWeek3.setOnClickListener(null);
    clickedTvWeek3 = null;
    clickedTvWeek4.setOnClickListener(null);
    clickedTvWeek4 = null;
    clickedTvWeek5.setOnClickListener(null);
    clickedTvWeek5 = null;
    clickedTvWeek6.setOnClickListener(null);
    clickedTvWeek6 = null;
  }
}
