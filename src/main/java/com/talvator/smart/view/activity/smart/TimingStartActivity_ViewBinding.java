/*
 * Connects TimingStartActivity's two wheel pickers, its RelativeLayout, the view v, seven day
 * labels and the summary label to the layout. Clicks on the seven day labels are routed to
 * onListener. Each clickable view is kept in its own field so unbind can detach its listener.
 * unbind also nulls the activity fields and refuses a second call. Every lookup is required and
 * throws if an id is missing or the view has the wrong type.
 */
package com.talvator.smart.view.activity.smart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.addapp.pickers.widget.WheelListView;

import com.talvator.smart.R;

public class TimingStartActivity_ViewBinding implements Unbinder {
  private TimingStartActivity target;

  /**
   * Click targets retained so unbind can remove the listeners installed in the constructor.
   */
  private View tvWeek0Click;
  private View tvWeek1Click;
  private View tvWeek2Click;
  private View tvWeek3Click;
  private View tvWeek4Click;
  private View tvWeek5Click;
  private View tvWeek6Click;

  @UiThread
  public TimingStartActivity_ViewBinding(TimingStartActivity target) {
    // Uses the decor view so lookups span the full window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimingStartActivity_ViewBinding(final TimingStartActivity target, View source) {
    this.target = target;

    target.wlvHour = Utils.findRequiredViewAsType(source, R.id.wlv_hour, "field 'wlvHour'", WheelListView.class);
    target.wlvMinute = Utils.findRequiredViewAsType(source, R.id.wlv_minute, "field 'wlvMinute'", WheelListView.class);
    target.rlTimeSelect = Utils.findRequiredViewAsType(source, R.id.rl_time_select, "field 'rlTimeSelect'", RelativeLayout.class);
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    View view;
    // The view is found once, cast for the field and reused as the click source. The description
    // names both the field and the method so a missing id reports each.
    view = Utils.findRequiredView(source, R.id.tv_week_0, "field 'tvWeek0' and method 'onListener'");
    target.tvWeek0 = Utils.castView(view, R.id.tv_week_0, "field 'tvWeek0'", TextView.class);
    tvWeek0Click = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so one tap toggles a day once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    // Days 1 to 6 repeat the same pattern. Every label calls the same onListener, which switches
    // on the view id.
    view = Utils.findRequiredView(source, R.id.tv_week_1, "field 'tvWeek1' and method 'onListener'");
    target.tvWeek1 = Utils.castView(view, R.id.tv_week_1, "field 'tvWeek1'", TextView.class);
    tvWeek1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week_2, "field 'tvWeek2' and method 'onListener'");
    target.tvWeek2 = Utils.castView(view, R.id.tv_week_2, "field 'tvWeek2'", TextView.class);
    tvWeek2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week_3, "field 'tvWeek3' and method 'onListener'");
    target.tvWeek3 = Utils.castView(view, R.id.tv_week_3, "field 'tvWeek3'", TextView.class);
    tvWeek3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week_4, "field 'tvWeek4' and method 'onListener'");
    target.tvWeek4 = Utils.castView(view, R.id.tv_week_4, "field 'tvWeek4'", TextView.class);
    tvWeek4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week_5, "field 'tvWeek5' and method 'onListener'");
    target.tvWeek5 = Utils.castView(view, R.id.tv_week_5, "field 'tvWeek5'", TextView.class);
    tvWeek5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week_6, "field 'tvWeek6' and method 'onListener'");
    target.tvWeek6 = Utils.castView(view, R.id.tv_week_6, "field 'tvWeek6'", TextView.class);
    tvWeek6Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    // Looked up last and not clickable, so no listener is stored for it.
    target.tvWeekSelect = Utils.findRequiredViewAsType(source, R.id.tv_week_select, "field 'tvWeekSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimingStartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the null check above throw if unbind is called again.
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

    // Removing each listener drops the view's reference to the anonymous class, which holds the
    // activity. The click fields are then nulled too.
    tvWeek0Click.setOnClickListener(null);
    tvWeek0Click = null;
    tvWeek1Click.setOnClickListener(null);
    tvWeek1Click = null;
    tvWeek2Click.setOnClickListener(null);
    tvWeek2Click = null;
    tvWeek3Click.setOnClickListener(null);
    tvWeek3Click = null;
    tvWeek4Click.setOnClickListener(null);
    tvWeek4Click = null;
    tvWeek5Click.setOnClickListener(null);
    tvWeek5Click = null;
    tvWeek6Click.setOnClickListener(null);
    tvWeek6Click = null;
  }
}
