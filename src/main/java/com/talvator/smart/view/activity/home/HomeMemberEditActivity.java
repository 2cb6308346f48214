/*
 * Adds a member to a home, or edits an existing member, depending on whether a "HomeMember"
 * parcelable came in the intent. In edit mode the fields and the admin and camera switches start
 * from the member bean. Confirm compares them with the bean and passes only the changed parts to
 * the presenter's updateHomeMemberNickname, with null for an unchanged part. If nothing changed,
 * confirm just finishes. In add mode confirm validates the name and account, classifies the
 * account type and calls addHomeMember. The delete text asks the presenter to remove the member by
 * its objectid.
 */
package com.talvator.smart.view.activity.home;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.presenter.HomeMemberEditPresenter;
import com.talvator.smart.presenter.presenter_interface.HomeMemberEditPresenterIF;
import com.talvator.smart.user.bean.bean.HomeMemberBean;
import com.talvator.smart.user.bean.bean.HomeMemberNicknameParams;
import com.talvator.smart.user.bean.bean.HomeMemberParams;
import com.talvator.smart.user.bean.bean.HomeMemberPermissionParams;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.view.view_interface.HomeMemberEditViewIF;
import com.talvator.smart.widget.ItemInputView;
import com.kyleduo.switchbutton.SwitchButton;

public class HomeMemberEditActivity extends BaseToolBarActivity implements HomeMemberEditViewIF {


    @BindView(R.id.iiv_name)
    ItemInputView iivName;
    @BindView(R.id.iiv_account)
    ItemInputView iivAccount;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.sbtn_permission)
    SwitchButton sbtnPermission;
    @BindView(R.id.ll_permission)
    LinearLayout llPermission;
    @BindView(R.id.sbtn_camera_permission)
    SwitchButton sbtnCameraPermission;
    HomeMemberEditPresenterIF mHomeMemberEditPresenterIF;
    /**
     * Null means add mode. Otherwise it holds the member being edited, as passed by the caller.
     */
    HomeMemberBean mHomeMemberBean;

    /**
     * Home id from the intent. Every request built below carries it.
     */
    String home_id;

    @Override
    protected void initBase() {
        mHomeMemberBean = getIntent().getParcelableExtra("HomeMember");
        home_id = getIntent().getStringExtra("home_id");
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        mHomeMemberEditPresenterIF = new HomeMemberEditPresenter(this);
        // Confirm handler. The two outer branches are edit mode (bean present) and add mode (bean
        // absent).
        setTopRightButton(getResources().getString(R.string.confirm), () -> {
            if (mHomeMemberBean != null) {
                // An empty nickname is rejected in both modes before any request is made.
                if (getName().length() <= 0) {
                    showToast(mActivity.getString(R.string.member_nicknames_no_empty));
                    return;
                }
                // Inside this branch, `a == 6 == b` groups as `(a == 6) == b`, with the Boolean
                // from the switch unboxed. Each test is therefore true when the stored flag
                // matches the switch. The new nickname is always sent, and the permission params
                // are added only when at least one flag differs.
                if (!getName().equals(mHomeMemberBean.getNickname())) {
                    //更新昵称和权限
                    if (mHomeMemberBean.getPermission() == 6 == getPermission() &&
                            (mHomeMemberBean.getCamerapermission() == 1 == getCameraPermission())) {
                        //权限没变
                        mHomeMemberEditPresenterIF.updateHomeMemberNickname(new HomeMemberNicknameParams()
                                .setHomeid(home_id)
                                .setNickname(getName())
                                .setObjectId(mHomeMemberBean.getObjectid()), null);
                    } else {
                        //权限有改变
                        mHomeMemberEditPresenterIF.updateHomeMemberNickname(new HomeMemberNicknameParams()
                                .setHomeid(home_id)
                                .setNickname(getName())
                                .setObjectId(mHomeMemberBean.getObjectid()),
                                new HomeMemberPermissionParams()
                                        .setHomeid(home_id)
                                        .setObjectid(mHomeMemberBean.getObjectid())
                                        .setPermission(getPermission() ? 6 : 1)
                                        .setCamerapermission(getCameraPermission() ? 1 : 0));
                    }
                } else {
                    // Nickname unchanged. If both flags also match the bean, it reports success
                    // and closes without any request. Otherwise only the permission params are
                    // sent, with null for the nickname.
                    if (mHomeMemberBean.getPermission() == 6 == getPermission() &&
                            (mHomeMemberBean.getCamerapermission() == 1 == getCameraPermission())) {
                        //权限没变
                        showToast(getContext().getResources().getString(R.string.update_succeed));
                        finish();
                        return;
                    }
                    //权限有改变
                    mHomeMemberEditPresenterIF.updateHomeMemberNickname(null,
                            new HomeMemberPermissionParams()
                                    .setHomeid(home_id)
                                    .setObjectid(mHomeMemberBean.getObjectid())
                                    .setPermission(getPermission() ? 6 : 1)
                                    .setCamerapermission(getCameraPermission() ? 1 : 0));
                }
            } else {
                // Add mode. Both the nickname and the account must be non-empty.
                if (getName().length() <= 0) {
                    showToast(mActivity.getString(R.string.member_nicknames_no_empty));
                    return;
                }
                if (getAccount().length() <= 0) {
                    showToast(mActivity.getString(R.string.account_no_empty));
                    return;
                }
                int option = 0;
                //手机为1，邮箱为2，用户名为3
                if (getAccount().contains("@")) {
                    option = 2;
                } else if (getAccount().matches("[0-9]+")) {
                    option = 1;
                } else {
                    option = 3;
                }
                // Permission is 6 when the admin switch is checked and 1 otherwise. No camera
                // permission value is set in this request.
                mHomeMemberEditPresenterIF.addHomeMember(new HomeMemberParams()
                        .setHomeid(home_id)
                        .setAccount(getAccount())
                        .setNickname(getName())
                        .setPermission(sbtnPermission.isChecked() ? 6 : 1)
                        .setOption(option));
            }
        });
        setTopLeftButton(R.mipmap.icon_return, new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // In add mode initData makes this view invisible, because mHomeMemberBean is null there.
        tvDelete.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mHomeMemberEditPresenterIF.deleteHomeMember(home_id, mHomeMemberBean.getObjectid());
            }
        });
    }

    @Override
    protected void initData() {
        // Add mode gets its own title, a hidden delete view and 14-dp hint text for both input
        // fields.
        if (mHomeMemberBean == null) {
            setTopTitle(getResources().getString(R.string.home_member_add));
            tvDelete.setVisibility(View.INVISIBLE);
            // The second argument true makes 14 a dip size. The same span object covers the full
            // length of each hint string.
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
            Spannable span1 = new SpannableString(getResources().getString(R.string.home_member_add_hint));
            span1.setSpan(ass, 0, span1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Turns the span into an immutable spanned copy that is used as the hint.
            SpannedString spannedString1 = new SpannedString(span1);
            iivAccount.getEditText().setHint(spannedString1);
            Spannable span2 = new SpannableString(getResources().getString(R.string.home_member_add_nickname_hint));
            span2.setSpan(ass, 0, span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannedString spannedString2 = new SpannedString(span2);
            iivName.getEditText().setHint(spannedString2);
        } else {
            setTopTitle(getResources().getString(R.string.edit));
            iivName.setEditTextStr(mHomeMemberBean.getNickname());
            // The account field shows the member's objectid and is disabled, so the account cannot
            // be edited.
            iivAccount.setEditTextStr(mHomeMemberBean.getObjectid());
            iivAccount.getEditText().setEnabled(false);
            //如果是创建者
            if (mHomeMemberBean.getPermission() == 0) {
                // Permission 0 marks the member as creator. The permission switches and the delete
                // view are hidden for that member.
                llPermission.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
            }
            //如果是管理员
            sbtnPermission.setChecked(mHomeMemberBean.getPermission() == 6);
            // The switches mirror the bean: admin when permission is 6, camera when
            // camerapermission is 1. Confirm compares against these same rules to detect a change.
            sbtnCameraPermission.setChecked(mHomeMemberBean.getCamerapermission() == 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through HomeMemberEditActivity_ViewBinding, using the window
        // decor view as the root.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_member;
    }

    @Override
    public String getName() {
        return iivName.getEditTextStr();
    }

    @Override
    public String getAccount() {
        return iivAccount.getEditTextStr();
    }

    /**
     * Returns the admin switch state as a Boolean. The confirm handler compares it with == against
     * a primitive boolean, which unboxes it.
     */
    @Override
    public Boolean getPermission() {
        return sbtnPermission.isChecked();
    }

    public Boolean getCameraPermission() {
        return sbtnCameraPermission.isChecked();
    }
}
