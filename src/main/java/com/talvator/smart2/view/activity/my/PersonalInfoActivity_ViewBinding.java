/*
 * Wires the personal-info screen's views into the fields of a PersonalInfoActivity and later
 * releases them. The constructor looks up each view by resource id under a source view, by default
 * the activity window's decor view, and assigns it to the matching field. unbind clears the same
 * fields. Binding must come first, and unbind may be called only once, since it throws when the
 * target reference is already gone.
 */
package com.talvator.smart2.view.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.widget.ItemView;
import com.kdlc.lczx.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private PersonalInfoActivity target;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required. ButterKnife's findRequiredViewAsType throws IllegalStateException,
    // quoting the given field description, when the id is absent under source or the view is not
    // of the requested class. A layout missing any of these nineteen ids therefore fails here
    // rather than later with a null field.
    target.btnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btnExit'", Button.class);
    target.rLayout = Utils.findRequiredViewAsType(source, R.id.rl_personal_data_headimg, "field 'rLayout'", RelativeLayout.class);
    target.ivHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_personal_data_headimg, "field 'ivHeadimg'", ImageView.class);
    target.mvName = Utils.findRequiredViewAsType(source, R.id.mv_personal_data_name, "field 'mvName'", ItemView.class);
    target.mvSex = Utils.findRequiredViewAsType(source, R.id.mv_personal_data_sex, "field 'mvSex'", ItemView.class);
    target.mvBirthday = Utils.findRequiredViewAsType(source, R.id.mv_personal_data_birthday, "field 'mvBirthday'", ItemView.class);
    target.tvPhoneNumberState = Utils.findRequiredViewAsType(source, R.id.tv_personal_data_phone_number_state, "field 'tvPhoneNumberState'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_personal_data_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvEmailState = Utils.findRequiredViewAsType(source, R.id.tv_personal_data_email_state, "field 'tvEmailState'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_personal_data_email, "field 'tvEmail'", TextView.class);
    target.tvWechatState = Utils.findRequiredViewAsType(source, R.id.tv_personal_data_wechat_state, "field 'tvWechatState'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_personal_data_wechat, "field 'tvWechat'", TextView.class);
    target.tvFacebookState = Utils.findRequiredViewAsType(source, R.id.tv_personal_data_facebook_state, "field 'tvFacebookState'", TextView.class);
    target.tvFacebook = Utils.findRequiredViewAsType(source, R.id.tv_personal_data_facebook, "field 'tvFacebook'", TextView.class);
    target.mvChangepassword = Utils.findRequiredViewAsType(source, R.id.mv_personal_data_changepassword, "field 'mvChangepassword'", ItemView.class);
    target.lyPersonalDataPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ly_personal_data_phone_number, "field 'lyPersonalDataPhoneNumber'", LinearLayout.class);
    target.lyPersonalDataEmail = Utils.findRequiredViewAsType(source, R.id.ly_personal_data_email, "field 'lyPersonalDataEmail'", LinearLayout.class);
    target.lyPersonalDataWechat = Utils.findRequiredViewAsType(source, R.id.ly_personal_data_wechat, "field 'lyPersonalDataWechat'", LinearLayout.class);
    target.lyPersonalDataFacebook = Utils.findRequiredViewAsType(source, R.id.ly_personal_data_facebook, "field 'lyPersonalDataFacebook'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so the activity's fields can still
    // be reset after this binding stops referencing it.
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing here makes any later call throw at the check above.
    this.target = null;

    // Drops every view reference set in the constructor, mirroring its nineteen assignments, so
    // the activity no longer holds these views after unbinding.
    target.btnExit = null;
    target.rLayout = null;
    target.ivHeadimg = null;
    target.mvName = null;
    target.mvSex = null;
    target.mvBirthday = null;
    target.tvPhoneNumberState = null;
    target.tvPhoneNumber = null;
    target.tvEmailState = null;
    target.tvEmail = null;
    target.tvWechatState = null;
    target.tvWechat = null;
    target.tvFacebookState = null;
    target.tvFacebook = null;
    target.mvChangepassword = null;
    target.lyPersonalDataPhoneNumber = null;
    target.lyPersonalDataEmail = null;
    target.lyPersonalDataWechat = null;
    target.lyPersonalDataFacebook = null;
  }
}
