/*
 * Connects the views of activity_register to RegisterActivity's fields and sends clicks on four of
 * them to its onListener method. The constructor looks up each ID under the source view, throwing
 * if a view is absent or of the wrong type, and keeps the clickable views so unbind can detach
 * their listeners. unbind clears every bound field and listener and may be called only once; a
 * second call throws IllegalStateException.
 */
package com.talvator.smart.view.activity.login_register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvator.smart.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View tvAreaCodeView;
  private View cbReadView;
  private View tvUserAgreementView;
  private View tvPrivacyView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'onListener'");
    target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    tvAreaCodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing the view on to
    // onListener; the same wiring is repeated for the agreement box and both text links.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.btnCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btnCode'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    view = Utils.findRequiredView(source, R.id.cb_read, "field 'cbRead' and method 'onListener'");
    target.cbRead = Utils.castView(view, R.id.cb_read, "field 'cbRead'", CheckBox.class);
    cbReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_Agreement, "field 'tvUserAgreement' and method 'onListener'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_Agreement, "field 'tvUserAgreement'", TextView.class);
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onListener'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    target.rlRead = Utils.findRequiredViewAsType(source, R.id.rl_read, "field 'rlRead'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target first marks the binding as released, which is what makes a second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAreaCode = null;
    target.etAccount = null;
    target.etCode = null;
    target.btnCode = null;
    target.btnNext = null;
    target.cbRead = null;
    target.tvUserAgreement = null;
    target.tvPrivacy = null;
    target.rlRead = null;

    // Listeners are removed so the views no longer refer back to the activity through onListener.
    tvAreaCodeView.setOnClickListener(null);
    tvAreaCodeView = null;
    cbReadView.setOnClickListener(null);
    cbReadView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
  }
}
