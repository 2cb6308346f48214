/*
 * Links LoginActivity's fields to views found by resource id and sends clicks from nine of those
 * views to the activity's onListener method. The two-argument constructor does all the work. Each
 * field that only needs a view is looked up with a type check. Each clickable view is looked up
 * once, cast into its field, kept in a private view field and given a debounced listener. unbind
 * undoes this in two steps: it nulls every activity field, then detaches and forgets each
 * listener. Binding has to run after the layout is inflated, and unbind has to run exactly once.
 */
package com.talvator.smart.view.activity.login_register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvator.smart.R;

/**
 * Binds LoginActivity's views by id. Every clickable view sends its clicks to
 * target.onListener(View), so that method must tell the views apart by id.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, and a null value here is how a repeated
   * unbind is detected.
   */
  private LoginActivity target;

  /**
   * These fields keep the clickable views so unbind can detach their listeners. Each field is set
   * when its listener is attached.
   */
  private View view2131296394;
  private View view2131297274;
  private View view2131297241;
  private View view2131296754;
  private View view2131296773;
  private View view2131297177;
  private View view2131297183;
  private View view2131297317;
  private View view2131296755;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so the layout must be inflated before binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view whose subtree holds every id listed below. The one-argument constructor
   * passes the window's decor view.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // Kept so that unbind later clears the fields of this same activity.
    this.target = target;

    // A scratch reference shared by every clickable lookup. Each view is copied into its own field
    // right after lookup, because the next lookup overwrites this one.
    View view;
    // findRequiredViewAsType throws at bind time if the id is absent or the view has another type.
    // The quoted string names the field in that error.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // btnLogin is bound only as a field. This binding attaches no click listener to it.
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    // The view is looked up untyped first and then cast. That way the same reference serves both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_login_mode, "field 'tvLoginMode' and method 'onListener'");
    target.tvLoginMode = Utils.castView(view, R.id.tv_login_mode, "field 'tvLoginMode'", TextView.class);
    view2131297274 = view;
    // The debouncing listener drops further clicks that arrive in quick succession. This stops a
    // double tap from firing onListener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, so onListener gets the same object the field holds and
        // can branch on its id. target is declared final so this anonymous listener can capture
        // it.
        target.onListener(p0);
      }
    });
    // ivLoginWeChat and ivFacebook get no listener here, so their clicks are not routed to
    // onListener by this binding.
    target.ivLoginWeChat = Utils.findRequiredViewAsType(source, R.id.iv_login_weChat, "field 'ivLoginWeChat'", ImageView.class);
    target.ivFacebook = Utils.findRequiredViewAsType(source, R.id.iv_facebook, "field 'ivFacebook'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onListener'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    view2131297241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onListener'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131297317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_remove, "field 'ivRemove' and method 'onListener'");
    target.ivRemove = Utils.castView(view, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    view2131296754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_visual, "field 'ivVisual' and method 'onListener'");
    target.ivVisual = Utils.castView(view, R.id.iv_visual, "field 'ivVisual'", ImageView.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Country_Name, "field 'tvCountryName' and method 'onListener'");
    target.tvCountryName = Utils.castView(view, R.id.tv_Country_Name, "field 'tvCountryName'", TextView.class);
    view2131297177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onListener'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    // btnCodeLogin, like btnLogin, is bound without a listener, unlike btnCode just above it.
    target.btnCodeLogin = Utils.findRequiredViewAsType(source, R.id.btn_code_login, "field 'btnCodeLogin'", Button.class);
    target.cvLogin = Utils.findRequiredViewAsType(source, R.id.cv_login, "field 'cvLogin'", CardView.class);
    target.cvCodeLogin = Utils.findRequiredViewAsType(source, R.id.cv_code_login, "field 'cvCodeLogin'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_account_login, "field 'tvAccountLogin' and method 'onListener'");
    target.tvAccountLogin = Utils.castView(view, R.id.tv_account_login, "field 'tvAccountLogin'", TextView.class);
    view2131297183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove2, "field 'ivRemove2' and method 'onListener'");
    target.ivRemove2 = Utils.castView(view, R.id.iv_remove2, "field 'ivRemove2'", ImageView.class);
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListener(p0);
      }
    });
    // rlArea, llOtherLogin and rlAccount are bound as fields only. No clicks are routed from them.
    target.rlArea = Utils.findRequiredViewAsType(source, R.id.rl_area, "field 'rlArea'", RelativeLayout.class);
    // v1 is bound as a plain View, with no type check.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.llOtherLogin = Utils.findRequiredViewAsType(source, R.id.ll_other_login, "field 'llOtherLogin'", LinearLayout.class);
    target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still reaches the
    // activity.
    LoginActivity target = this.target;
    // A second unbind throws, so whoever owns this binding must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any code that reads one of these fields sees null. Activity code that runs
    // after unbind must not dereference them.
    target.etAccount = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvLoginMode = null;
    target.ivLoginWeChat = null;
    target.ivFacebook = null;
    target.tvForgetPassword = null;
    target.tvRegister = null;
    target.ivLogo = null;
    target.ivRemove = null;
    target.ivVisual = null;
    target.tvCountryName = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnCode = null;
    target.btnCodeLogin = null;
    target.cvLogin = null;
    target.cvCodeLogin = null;
    target.tvAccountLogin = null;
    target.ivRemove2 = null;
    target.rlArea = null;
    target.v1 = null;
    target.llOtherLogin = null;
    target.rlAccount = null;

    // Listeners are cleared because they capture the activity. Without this, the views could keep
    // a destroyed activity reachable.
    view2131297274.setOnClickListener(null);
    // Clearing this field also drops the binding's own reference to the view, after its listener
    // has been removed on the line above.
    view2131297274 = null;
    view2131297241.setOnClickListener(null);
    view2131297241 = null;
    view2131297317.setOnClickListener(null);
    view2131297317 = null;
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131297177.setOnClickListener(null);
    view2131297177 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131297183.setOnClickListener(null);
    view2131297183 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
  }
}
