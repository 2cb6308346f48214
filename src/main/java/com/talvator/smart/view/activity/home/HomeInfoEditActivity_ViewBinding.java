/*
 * ButterKnife Unbinder that fills HomeInfoEditActivity's @BindView fields.
 * Utils.findRequiredViewAsType looks up each id under the source view and casts it to the field's
 * class, throwing if the view is missing or of another type. unbind sets every bound field to null
 * and drops the target.
 */
package com.talvator.smart.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvator.smart.R;
import com.talvator.smart.widget.ItemView;

public class HomeInfoEditActivity_ViewBinding implements Unbinder {
  private HomeInfoEditActivity target;

  @UiThread
  public HomeInfoEditActivity_ViewBinding(HomeInfoEditActivity target) {
    // Uses the window's decor view as the root, so every id must be somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeInfoEditActivity_ViewBinding(HomeInfoEditActivity target, View source) {
    this.target = target;

    target.ivHomeName = Utils.findRequiredViewAsType(source, R.id.iv_home_name, "field 'ivHomeName'", ItemView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.llHomePicture = Utils.findRequiredViewAsType(source, R.id.ll_home_picture, "field 'llHomePicture'", LinearLayout.class);
    target.ivHomeAddress = Utils.findRequiredViewAsType(source, R.id.iv_home_address, "field 'ivHomeAddress'", ItemView.class);
    target.llHomeQrcode = Utils.findRequiredViewAsType(source, R.id.ll_home_qrcode, "field 'llHomeQrcode'", LinearLayout.class);
    target.tvHomeMemberAdd = Utils.findRequiredViewAsType(source, R.id.tv_home_member_add, "field 'tvHomeMemberAdd'", TextView.class);
    target.tvHomeMemberAdd2 = Utils.findRequiredViewAsType(source, R.id.tv_home_member_add_2, "field 'tvHomeMemberAdd2'", TextView.class);
    target.tvHomeTurnOver = Utils.findRequiredViewAsType(source, R.id.tv_home_turn_over, "field 'tvHomeTurnOver'", TextView.class);
    target.tvHomeDelete = Utils.findRequiredViewAsType(source, R.id.tv_home_delete, "field 'tvHomeDelete'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeInfoEditActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomeName = null;
    target.ivImage = null;
    target.llHomePicture = null;
    target.ivHomeAddress = null;
    target.llHomeQrcode = null;
    target.tvHomeMemberAdd = null;
    target.tvHomeMemberAdd2 = null;
    target.tvHomeTurnOver = null;
    target.tvHomeDelete = null;
    target.rvContent = null;
  }
}
