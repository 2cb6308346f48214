/*
 * Shows one home's editable details (name, address, picture, QR code and member list) and sends
 * each edit to a presenter built around this screen. The home is found by the intent's id among
 * the homes of the user held by the SDK, and homeInfo stays null until that lookup succeeds, so
 * click handlers return early while it is null. Members are sorted into creators, then permission
 * 6, then permission 1, shown through the adapter, and then patched in place by SDK member
 * callbacks that are registered in initListener and unregistered in onDestroy. Results from the
 * transfer and crop screens either close this screen or send a new picture.
 */
package com.talvator.smart2.view.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.talvator.smart.adapter.HomeEditMembersRecycleAdapter;
import com.talvator.smart.base.BasePhotoActivity;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.HomeInfoUpdateEvent;
import com.talvator.smart.presenter.HomeInfoEditPresenter;
import com.talvator.smart.presenter.presenter_interface.HomeInfoEditPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.HomeMemberBean;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.callback.OnHomeMemberListener;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.view.activity.HomeQrCodeActivity;
import com.talvator.smart.view.view_interface.HomeInfoEditViewIF;
import com.talvator.smart.widget.ItemView;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart.widget.dialog.BottomSelectDialog;
import com.talvator.smart.widget.dialog.InputDialog;
import com.kdlc.lczx.R;
import com.soundcloud.android.crop.Crop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeInfoEditActivity extends BasePhotoActivity implements HomeInfoEditViewIF {
    @BindView(R.id.iv_home_name)
    ItemView ivHomeName;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.ll_home_picture)
    LinearLayout llHomePicture;
    @BindView(R.id.iv_home_address)
    ItemView ivHomeAddress;
    @BindView(R.id.ll_home_qrcode)
    LinearLayout llHomeQrcode;
    @BindView(R.id.tv_home_member_add)
    TextView tvHomeMemberAdd;
    @BindView(R.id.tv_home_member_add_2)
    TextView tvHomeMemberAdd2;
    @BindView(R.id.tv_home_turn_over)
    TextView tvHomeTurnOver;
    @BindView(R.id.tv_home_delete)
    TextView tvHomeDelete;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Created in initBase with this activity as its view; it receives the update, delete and
     * member requests.
     */
    HomeInfoEditPresenterIF mHomeInfoEditPresenterIF;
    User.HomeInfo homeInfo;

    InputDialog mInputDialog;
    HomeEditMembersRecycleAdapter recycleAdapter;
    boolean[] changeTag = new boolean[2];
    Uri picUri;
    /**
     * Handed to the adapter when the adapter is built; every edit made here is followed by
     * notifyDataSetChanged.
     */
    List<HomeMemberBean> homeMemberList = new ArrayList<>();
    String home_id;//家庭编号
    BottomSelectDialog cameraDialog;
    /**
     * Read from the intent with a default of 1; the delete button sends a delete request only when
     * this is above 1.
     */
    int creatorSum;


    @Override
    public void initBase() {
        mHomeInfoEditPresenterIF = new HomeInfoEditPresenter(this);
        // updateInfo matches this id against the user's homes; without it no home is found and the
        // screen stays inert.
        home_id = getIntent().getStringExtra("home_id");
        creatorSum = getIntent().getIntExtra(HomeManagementActivity.CREATOR_SUM, 1);
    }

    @Override
    public void initListener() {
        tvHomeTurnOver.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (homeInfo == null) {
                    return;
                }
                // With one member or fewer only a hint is shown; otherwise the whole member list
                // goes to the transfer screen.
                if (homeMemberList != null && homeMemberList.size() > 1) {
                    Intent intent = new Intent(mActivity, HomeTransferActivity.class);
                    intent.putParcelableArrayListExtra("data", (ArrayList) homeMemberList);
                    intent.putExtra("home_id", homeInfo.getHomeid());
                    // Request code 1 is checked in onActivityResult, where result code 2 closes
                    // this screen.
                    startActivityForResult(intent, 1);
                } else {
                    showToast(getResources().getString(R.string.home_transfer_hint_2));
                }
            }
        });
        tvHomeMemberAdd2.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (homeInfo == null) {
                    return;
                }
                // Opens the member editor with only the home id, unlike item clicks, which also
                // pass the member.
                Intent intent = new Intent(getContext(), HomeMemberEditActivity.class);
                intent.putExtra("home_id", homeInfo.getHomeid());
                startActivity(intent);
            }
        });
        llHomePicture.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (homeInfo == null) {
                    return;
                }
                showCameraDialog();
            }
        });
        setTopLeftButton(R.mipmap.icon_return, new BaseToolBarActivity.OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        ivHomeName.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (homeInfo == null) {
                    return;
                }
                showInputDialog(ivHomeName);
            }
        });
        ivHomeAddress.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (homeInfo == null) {
                    return;
                }
                showInputDialog(ivHomeAddress);
            }
        });
        llHomeQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeInfo == null) {
                    return;
                }
                Intent intent = new Intent(mActivity, HomeQrCodeActivity.class);
                intent.putExtra("home_id", homeInfo.getHomeid());
                startActivity(intent);
            }
        });
        tvHomeDelete.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (homeInfo == null) {
                    return;
                }
                // At 1 or less only a notice with a cancel button appears and nothing is sent;
                // above 1 the confirmation sends deleteHome, and deleteHomeSuccess, when called,
                // closes the screen.
                if (creatorSum <= 1) {
                    showSingleCommonDialog(getResources().getString(R.string.home_delete_hint),
                            getResources().getString(R.string.cancel)
                            , new OnNoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    if (mSingleCommonDialog != null) {
                                        mSingleCommonDialog.dismiss();
                                    }
                                }
                            });
                } else {
                    showCommonHintDialog(getResources().getString(R.string.home_delete_hint_2)
                            , new OnNoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    mHomeInfoEditPresenterIF.deleteHome(homeInfo.getHomeid());
                                    if (mCommonHintDialog != null) {
                                        mCommonHintDialog.dismiss();
                                    }
                                }
                            });
                }
            }
        });
        // The listener is a field initialised at construction, so it already exists here;
        // onDestroy unregisters it.
        TalvaTorSdk.getUserInstance().registerListener(mOnHomeMemberListener);
    }

    @Override
    public void initData() {
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        setTopTitle(getResources().getString(R.string.edit));
        rvContent.setLayoutManager(new MyLinearLayoutManager(getContext()));
        recycleAdapter = new HomeEditMembersRecycleAdapter(mActivity, homeMemberList, R.layout.item_home_edit_member, new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Members with permission 0 are not opened; any other member opens the editor with
                // the member and the home id.
                if (homeMemberList.get(position).getPermission().intValue() != 0) {
                    Intent intent = new Intent(getContext(), HomeMemberEditActivity.class);
                    intent.putExtra("HomeMember", homeMemberList.get(position));
                    intent.putExtra("home_id", homeInfo.getHomeid());
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClickListener(int position) {
            }
        });
        rvContent.setAdapter(recycleAdapter);
        // Must run before the member request below: it fills homeInfo, which the request reads.
        // If the home id is not found, homeInfo stays null and no members are requested.
        updateInfo(null);//先更新
        if (homeInfo != null) {
            mHomeInfoEditPresenterIF.getHomeMemberInfo(homeInfo.getHomeid());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through HomeInfoEditActivity_ViewBinding; until this runs
        // those fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_info_edit;
    }

    @Override
    public void initView() {

    }


    @Override
    public String getHomeName() {
        // Returns the text on screen rather than homeInfo's value, so it reflects the last display
        // refresh.
        return ivHomeName.getRightText();
    }

    @Override
    public String getAddress() {
        return ivHomeAddress.getRightText();
    }


    /**
     * Opens an input dialog prefilled with the row's current value; the address row uses the
     * builder form that takes an extra 0.
     */
    @Override
    public void showInputDialog(final ItemView itemView) {
        InputDialog.Builder builder;
        if (itemView == ivHomeAddress) {
            builder = new InputDialog.Builder(getContext(), 0);
        } else {
            builder = new InputDialog.Builder(getContext());
        }
        builder.setTitle(itemView.getLeftText())
                .setEditStr(itemView.getRightText());
        builder.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Blank input only shows a toast and is not dismissed by this handler; input equal
                // to the current value is dismissed without a request.
                if (mInputDialog.getEditText().getText().toString().trim().length() > 0) {
                    mInputDialog.dismiss();
                    if (itemView.getRightText().equals(mInputDialog.getEditText().getText().toString().trim())) {
                        return;
                    }
                    // The field is chosen by comparing the dialog title with the home_name and
                    // home_address strings, so a row whose left text matches neither sends
                    // nothing; each request carries only the home id and that one field.
                    if (mInputDialog.getTitleTextView().getText().toString().trim().equals(getResources().getString(R.string.home_name))) {
                        mHomeInfoEditPresenterIF.updateHomeInfo(new User.HomeInfo()
                                .setHomeid(homeInfo.getHomeid())
                                .setHomename(mInputDialog.getEditText().getText().toString().trim()));
                    } else if (mInputDialog.getTitleTextView().getText().toString().trim().equals(getResources().getString(R.string.home_address))) {
                        mHomeInfoEditPresenterIF.updateHomeInfo(new User.HomeInfo()
                                .setHomeid(homeInfo.getHomeid())
                                .setAddress(mInputDialog.getEditText().getText().toString().trim()));
                    }
                } else {
                    showToast(getResources().getString(R.string.hint_not_null));
                }
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mInputDialog.dismiss();
                    }
                });

        // The button handlers read mInputDialog, so it must be assigned here before any click can
        // arrive.
        mInputDialog = builder.create();
        mInputDialog.show();
    }

    /**
     * Refreshes the header from the SDK's cached user and, when bean is non-null, rebuilds the
     * member list; a null bean leaves the list and its order untouched.
     */
    @Override
    public void updateInfo(List<HomeMemberBean> bean) {
        //获取家庭信息
        List<User.HomeInfo> homeInfoList = TalvaTorSdk.getUserInstance().getUser().getHomeInfo();
        // There is no break, so with duplicate ids the last match wins; homeInfo is not reset
        // first, so on a later call a missing id keeps the previous home and skips the toast
        // below.
        for (int i = 0; i < homeInfoList.size(); i++) {
            if (homeInfoList.get(i).getHomeid().equals(home_id)) {
                homeInfo = homeInfoList.get(i);
            }
        }
        if (homeInfo == null) {
            showToast(getResources().getString(R.string.request_failure));
            return;
        }
        //获取家庭名字
        if (homeInfo.getHomename() != null && homeInfo.getHomename().length() > 0) {
            ivHomeName.setRightText(homeInfo.getHomename());
        }
        //获取家庭地址
        if (homeInfo.getAddress() != null && homeInfo.getAddress().length() > 0) {
            ivHomeAddress.setRightText(homeInfo.getAddress());
        }
        //获取家庭图片
        if (homeInfo.getPic() != null && homeInfo.getPic().length() > 0) {
            //有图片，显示图片
            Glide.with(getContext()).load(homeInfo.getPic()).apply(options).into(ivImage);
        } else {
            //没有图片显示默认图片
            if (Util.isOnMainThread()) {
                // The default image is loaded only on the main thread; off it the image view keeps
                // what it showed.
                Glide.with(getContext()).load(R.mipmap.icon_familypictures).apply(options).into(ivImage);
            }
        }
        //获取家庭成员信息
        if (bean != null) {
            //排序，找出所有创建者
            homeMemberList.clear();
            // Moves each creator to the front of bean, which reorders the caller's list; e.g.
            // permissions [1,6,0,1,0] become [0,0,1,6,1] after moves at i=2 and i=4, and the three
            // passes below then give 0,0,6,1,1. A member whose permission is not 0, 6 or 1 is left
            // out of the shown list.
            for (int i = 0; i < bean.size(); i++) {
                if (bean.get(i).getPermission().intValue() == 0) {
                    bean.add(0, bean.remove(i));
                }
            }
            for (int i = 0; i < bean.size(); i++) {
                if (bean.get(i).getPermission().intValue() == 0) {
                    homeMemberList.add(bean.get(i));
                }
            }
            //再找出权限为6的成员
            for (int i = 0; i < bean.size(); i++) {
                if (bean.get(i).getPermission().intValue() == 6) {
                    homeMemberList.add(bean.get(i));
                }
            }
            //最后找出权限为1的成员
            for (int i = 0; i < bean.size(); i++) {
                if (bean.get(i).getPermission().intValue() == 1) {
                    homeMemberList.add(bean.get(i));
                }
            }
            recycleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteHomeSuccess() {
        finish();
    }


    @Override
    protected void handleCrop(int resultCode, Intent result) {
        // The cropped file's path is sent as the new picture; this method does not set the image
        // view itself.
        if (resultCode == RESULT_OK) {
            LogUtils.e("BaseToolBarActivity", "handleCrop: " + Crop.getOutput(result));
            picUri = Crop.getOutput(result);
            mHomeInfoEditPresenterIF.updateHomeInfo(new User.HomeInfo()
                    .setHomeid(homeInfo.getHomeid())
                    .setPic(Crop.getOutput(result).getPath()));
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Passes null so only the header is refreshed and the member list keeps its current order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHomeInfo(HomeInfoUpdateEvent event) {
        updateInfo(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Result code 2 from the transfer screen closes this screen; any other result keeps it
            // open.
            if (resultCode == 2) {//成功转让
                finish();
            }
        }
    }


    /**
     * Each callback scans homeMemberList for the member id, acts only if homeId equals this
     * screen's home, and stops at the first match.
     */
    OnHomeMemberListener mOnHomeMemberListener = new OnHomeMemberListener() {
        @Override
        public void onPermissionChanged(String homeId, String objectId, int permission, int camerapermission) {
            for (int i = 0; i < homeMemberList.size(); i++) {
                if (homeInfo.getHomeid().equals(homeId)) {
                    if (homeMemberList.get(i).getObjectid().equals(objectId)) {
                        if (!homeMemberList.get(i).getPermission().equals(permission)) {
                            // Runs only when the permission differs: 1 moves the member to the
                            // end, 0 to the front, 6 to the place described below, and any other
                            // value changes nothing.
                            switch (permission) {
                                case 1:
                                    homeMemberList.get(i).setPermission(permission).setCamerapermission(camerapermission);
                                    homeMemberList.add(homeMemberList.remove(i));
                                    break;
                                case 0:
                                    homeMemberList.get(i).setPermission(permission).setCamerapermission(camerapermission);
                                    homeMemberList.add(0, homeMemberList.remove(i));
                                    break;
                                case 6:
                                    // Inserted after the last member that already has permission
                                    // 6, or after the last creator when no member has 6 yet.
                                    for (int j = homeMemberList.size() - 1; j >= 0; j--) {
                                        // If no member has permission 6 or 0, the member keeps
                                        // both its old permission and its position.
                                        if (homeMemberList.get(j).getPermission().equals(6) || homeMemberList.get(j).getPermission().equals(0)) {
                                            homeMemberList.get(i).setPermission(permission).setCamerapermission(camerapermission);
                                            // If i is before j, removing i shifts that member
                                            // left by one, so inserting at j lands right after
                                            // it; for example, i=0 and j=2 puts it at index 2.
                                            homeMemberList.add(j >= i ? j : j + 1, homeMemberList.remove(i));
                                            break;
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Runs for every matched member, even when its permission was already
                        // equal and nothing changed.
                        recycleAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }

        @Override
        public void onNickNameChanged(String homeId, String objectId, String nickname) {
            for (int i = 0; i < homeMemberList.size(); i++) {
                if (homeInfo.getHomeid().equals(homeId)) {
                    if (homeMemberList.get(i).getObjectid().equals(objectId)) {
                        // Only the nickname changes; the member keeps its position.
                        homeMemberList.get(i).setNickname(nickname);
                        recycleAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }

        @Override
        public void addHomeMember(String homeId, String objectId) {

        }

        @Override
        public void deleteHomeMember(String homeId, String objectId) {
            for (int i = 0; i < homeMemberList.size(); i++) {
                if (homeInfo.getHomeid().equals(homeId)) {
                    if (homeMemberList.get(i).getObjectid().equals(objectId)) {
                        // Removing inside the loop cannot skip an element here because the loop
                        // breaks right after.
                        homeMemberList.remove(i);
                        recycleAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener so the SDK stops calling back into this
        // screen.
        if (mOnHomeMemberListener != null) {
            TalvaTorSdk.getUserInstance().unRegisterListener(mOnHomeMemberListener);
        }
        // Glide refuses an activity already marked destroyed, as it is by the time onDestroy
        // runs, so the pause is skipped then; Glide clears this screen's requests itself.
        if (!isFinishing() && !isDestroyed()) {
            Glide.with(this).pauseRequests();
        }
    }
}
