/*
 * Connects RGBLightActivity's view fields to the views with matching ids under a root view, and
 * releases them in unbind. The lookups and the clearing cover the same 21 fields, so a field added
 * to one list belongs in the other too. Fields are written directly from this class, so in
 * RGBLightActivity they must be visible within the package. The one-argument constructor searches
 * the activity's decor view.
 */
package com.talvator.smart.view.activity.device.light;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.talvator.smart.widget.ColorPickerView;

public class RGBLightActivity_ViewBinding implements Unbinder {
  private RGBLightActivity target;

  @UiThread
  public RGBLightActivity_ViewBinding(RGBLightActivity target) {
    // Delegates with the window's decor view, which holds the views only after the activity has
    // set its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RGBLightActivity_ViewBinding(RGBLightActivity target, View source) {
    this.target = target;

    // Each call looks up the id under source and casts it to the given class; the quoted field
    // name appears in the error thrown when the id is absent or the type differs.
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    target.tvLineStatus = Utils.findRequiredViewAsType(source, R.id.tv_line_status, "field 'tvLineStatus'", TextView.class);
    target.ivLightStatus = Utils.findRequiredViewAsType(source, R.id.iv_light_status, "field 'ivLightStatus'", ImageView.class);
    // The colour panel is the app's own ColorPickerView, so the view with this id must be of that
    // class.
    target.cpvColorPanel = Utils.findRequiredViewAsType(source, R.id.cpv_color_panel, "field 'cpvColorPanel'", ColorPickerView.class);
    target.rlColorPanel = Utils.findRequiredViewAsType(source, R.id.rl_color_panel, "field 'rlColorPanel'", RelativeLayout.class);
    // The five colour swatches and the five add buttons share the indices 1 to 5, and each pair is
    // bound to ids with the same number.
    target.ivLightColor1 = Utils.findRequiredViewAsType(source, R.id.iv_light_color_1, "field 'ivLightColor1'", ImageView.class);
    target.ivLightColor2 = Utils.findRequiredViewAsType(source, R.id.iv_light_color_2, "field 'ivLightColor2'", ImageView.class);
    target.ivLightColor3 = Utils.findRequiredViewAsType(source, R.id.iv_light_color_3, "field 'ivLightColor3'", ImageView.class);
    target.ivLightColor4 = Utils.findRequiredViewAsType(source, R.id.iv_light_color_4, "field 'ivLightColor4'", ImageView.class);
    target.ivLightColor5 = Utils.findRequiredViewAsType(source, R.id.iv_light_color_5, "field 'ivLightColor5'", ImageView.class);
    target.ibLightColorAdd1 = Utils.findRequiredViewAsType(source, R.id.ib_light_color_add_1, "field 'ibLightColorAdd1'", ImageButton.class);
    target.ibLightColorAdd2 = Utils.findRequiredViewAsType(source, R.id.ib_light_color_add_2, "field 'ibLightColorAdd2'", ImageButton.class);
    target.ibLightColorAdd3 = Utils.findRequiredViewAsType(source, R.id.ib_light_color_add_3, "field 'ibLightColorAdd3'", ImageButton.class);
    target.ibLightColorAdd4 = Utils.findRequiredViewAsType(source, R.id.ib_light_color_add_4, "field 'ibLightColorAdd4'", ImageButton.class);
    target.ibLightColorAdd5 = Utils.findRequiredViewAsType(source, R.id.ib_light_color_add_5, "field 'ibLightColorAdd5'", ImageButton.class);
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
    target.ibSwitch = Utils.findRequiredViewAsType(source, R.id.ib_switch, "field 'ibSwitch'", ImageButton.class);
    target.llAutoChangeColor = Utils.findRequiredViewAsType(source, R.id.ll_auto_change_color, "field 'llAutoChangeColor'", LinearLayout.class);
    // The saturation and brightness controls are both SeekBars.
    target.seekbarSat = Utils.findRequiredViewAsType(source, R.id.seekbar_sat, "field 'seekbarSat'", SeekBar.class);
    target.seekbarBright = Utils.findRequiredViewAsType(source, R.id.seekbar_bright, "field 'seekbarBright'", SeekBar.class);
    target.ibAutoChangeColor = Utils.findRequiredViewAsType(source, R.id.ib_auto_change_color, "field 'ibAutoChangeColor'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RGBLightActivity target = this.target;
    // A second unbind fails here because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    // Each field bound above is set to null, so the views can be collected once the activity
    // releases them.
    target.ivPoint = null;
    target.tvLineStatus = null;
    target.ivLightStatus = null;
    target.cpvColorPanel = null;
    target.rlColorPanel = null;
    target.ivLightColor1 = null;
    target.ivLightColor2 = null;
    target.ivLightColor3 = null;
    target.ivLightColor4 = null;
    target.ivLightColor5 = null;
    target.ibLightColorAdd1 = null;
    target.ibLightColorAdd2 = null;
    target.ibLightColorAdd3 = null;
    target.ibLightColorAdd4 = null;
    target.ibLightColorAdd5 = null;
    target.llBackground = null;
    target.ibSwitch = null;
    target.llAutoChangeColor = null;
    target.seekbarSat = null;
    target.seekbarBright = null;
    target.ibAutoChangeColor = null;
  }
}
