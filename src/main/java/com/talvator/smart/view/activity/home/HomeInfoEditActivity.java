/*
 * Screen for editing one home: its name, address and picture, its member list, and the QR code,
 * transfer and delete actions. initBase reads the home id and creator count from the launching
 * intent. initData sets up the member list and calls updateInfo(null), which looks up the home in
 * the SDK user's home list; if it is found, the presenter is asked for members, which come back
 * through updateInfo with a non-null list. Name, address and picture edits go to the presenter's
 * updateHomeInfo. An SDK member listener, registered in initListener and removed in onDestroy,
 * patches homeMemberList in place.
 */
package com.talvator.smart.view.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.talvator.smart.R;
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
import com.soundcloud.android.crop.Crop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改家庭信息页面
 */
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
     * Created in initBase with this activity as its view, so presenter results come back through
     * updateInfo and deleteHomeSuccess.
     */
    HomeInfoEditPresenterIF mHomeInfoEditPresenterIF;

    /**
     * Looked up from the SDK user's home list by home_id in updateInfo; stays null if no home
     * matches, and the click handlers that need it then do nothing.
     */
    User.HomeInfo homeInfo;

    /**
     * Read from the "home_id" intent extra; updateInfo matches it against the ids in the SDK
     * user's home list.
     */
    String home_id;

    HomeEditMembersRecycleAdapter recycleAdapter;

    /**
     * Backing list handed to recycleAdapter in initData. It is changed in place (cleared and
     * refilled in updateInfo, reordered or trimmed by the member listener) and then followed by
     * notifyDataSetChanged, so replacing the reference would leave the adapter showing a stale
     * list.
     */
    List<HomeMemberBean> homeMemberList = new ArrayList<>();

    boolean[] changeTag = new boolean[2];

    BottomSelectDialog cameraDialog;
    /**
     * Rebuilt on every showInputDialog call; the button callbacks read the typed text and title
     * through this field rather than through the builder.
     */
    InputDialog mInputDialog;
    /**
     * Set to the crop output URI in handleCrop.
     */
    Uri picUri;
    //创建者的数量
    int creatorSum;
    @Override
    public void initBase() {
        mHomeInfoEditPresenterIF = new HomeInfoEditPresenter(this);
        home_id = getIntent().getStringExtra("home_id");
        // Falls back to 1 when the extra is absent, which makes the delete button show the
        // blocking dialog instead of the confirmation.
        creatorSum = getIntent().getIntExtra(HomeManagementActivity.CREATOR_SUM,1);
    }

    @Override
    public void initListener() {

        tvHomeTurnOver.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (homeInfo == null) {
                    return;
                }
                // Transfer needs at least two members; with zero or one, only a hint toast is
                // shown. The cast works because homeMemberList is created as an ArrayList. Request
                // code 1 is matched in onActivityResult.
                if (homeMemberList != null && homeMemberList.size() > 1) {
                    Intent intent = new Intent(mActivity, HomeTransferActivity.class);
                    intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) homeMemberList);
                    intent.putExtra("home_id", homeInfo.getHomeid());
                    startActivityForResult(intent,1);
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

        // The toolbar back button finishes the screen without any homeInfo check.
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
                //如果创建者数量小于等于1，则不允许删除
                if (creatorSum <= 1) {
                    showSingleCommonDialog(getResources().getString(R.string.home_delete_hint), getResources().getString(R.string.cancel), new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if (mSingleCommonDialog != null) {
                                mSingleCommonDialog.dismiss();
                            }
                        }
                    });

                } else {
                    showCommonHintDialog(getResources().getString(R.string.home_delete_hint_2), new OnNoDoubleClickListener() {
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

        // Paired with unRegisterListener in onDestroy, so the SDK stops calling into this activity
        // after it is destroyed.
        TalvaTorSdk.getUserInstance().registerListener(mOnHomeMemberListener);
    }

    @Override
    public void initData() {
        //浅色状态栏
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));

        setTopTitle(getResources().getString(R.string.edit));
        rvContent.setLayoutManager(new MyLinearLayoutManager(getContext()));
        // Tapping a row opens the member editor with that member bean and the home id. Rows with
        // permission 0 (creators) ignore taps.
        recycleAdapter = new HomeEditMembersRecycleAdapter(mActivity, homeMemberList, R.layout.item_home_edit_member, new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                if (homeMemberList.get(position).getPermission() != 0) {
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

        // With a null list, updateInfo only resolves homeInfo and fills the header. Members are
        // requested only when that lookup succeeded, so an unknown home_id leaves the list empty.
        updateInfo(null);

        if (this.homeInfo != null) {
            mHomeInfoEditPresenterIF.getHomeMemberInfo(this.homeInfo.getHomeid());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_info_edit;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the views of this activity's window.
        ButterKnife.bind(this);
    }

    @Override
    public String getHomeName() {
        return ivHomeName.getRightText();
    }

    @Override
    public String getAddress() {
        return ivHomeAddress.getRightText();
    }

    @Override
    public void showInputDialog(final ItemView itemView) {
        InputDialog.Builder builder = null;
        if (itemView == ivHomeAddress) {
            builder = new InputDialog.Builder(getContext(),0);
        }else {
            builder = new InputDialog.Builder(getContext());
        }

        builder.setTitle(itemView .getLeftText()).setEditStr(itemView.getRightText());
        builder.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //输入不为空
                if (mInputDialog.getEditText().getText().toString().trim().length() > 0) {

                    mInputDialog.dismiss();

                    //没有改变//不做任何操作
                    if (itemView.getRightText().equals(mInputDialog.getEditText().getText().toString().trim())) {
                        return;
                    }

                    // The field to change is chosen by comparing the dialog title with the
                    // home_name and home_address strings. Each update carries only the home id and
                    // that one field, and a title matching neither sends nothing.
                    if (mInputDialog.getTitleTextView().getText().toString().trim().equals(getResources().getString(R.string.home_name))) {
                        mHomeInfoEditPresenterIF.updateHomeInfo(new User.HomeInfo().setHomeid(homeInfo.getHomeid()).setHomename(mInputDialog.getEditText().getText().toString().trim()));
                    } else if (mInputDialog.getTitleTextView().getText().toString().trim().equals(getResources().getString(R.string.home_address))) {
                        mHomeInfoEditPresenterIF.updateHomeInfo(new User.HomeInfo().setHomeid(homeInfo.getHomeid()).setAddress(mInputDialog.getEditText().getText().toString().trim()));
                    }
                } else {
                    showToast(getResources().getString(R.string.hint_not_null));
                }
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mInputDialog.dismiss();
            }
        });

        mInputDialog = builder.create();
        mInputDialog.show();
    }

    @Override
    public void updateInfo(List<HomeMemberBean> homeMembers) {
        List<User.HomeInfo> infoList = TalvaTorSdk.getUserInstance().getUser().getHomeInfo();
        for (int i = 0; i < infoList.size(); i++) {
            if (infoList.get(i).getHomeid().equals(home_id)) {
                this.homeInfo = infoList.get(i);
            }
        }

        //未找到对应的家庭信息
        if (homeInfo == null) {
            showToast(getResources().getString(R.string.request_failure));
            return;
        }

        // An empty or null name or address leaves the row's current text unchanged.
        if (this.homeInfo.getHomename() != null && this.homeInfo.getHomename().length() > 0) {
            ivHomeName.setRightText(this.homeInfo.getHomename());
        }

        if (this.homeInfo.getAddress() != null && this.homeInfo.getAddress().length() > 0) {
            ivHomeAddress.setRightText(this.homeInfo.getAddress());
        }

        if (this.homeInfo.getPic() != null && this.homeInfo.getPic().length() > 0) {
            Glide.with(getContext()).load(this.homeInfo.getPic()).apply(options).into(ivImage);
        } else {
            // The default picture is loaded only when this runs on the main thread.
            if (Util.isOnMainThread()) {
                Glide.with(getContext()).load(R.mipmap.icon_familypictures).apply(options).into(ivImage);
            }
        }

        // Displayed order is creators (0), then admins (6), then regular users (1). Members with
        // any other permission are left out of homeMemberList. The first loop moves creators to
        // the front of the caller's list, changing that list. Example: input [A:1, B:0, C:6] gives
        // [B, C, A].
        if (homeMembers != null) {
            homeMemberList.clear();
            //#0  把所有创建者排到第0位
            for (int i = 0; i < homeMembers.size(); i++) {
                if (homeMembers.get(i).getPermission() == 0) {
                    homeMembers.add(0,homeMembers.remove(i));
                }
            }
            for (int i = 0; i < homeMembers.size(); i++) {
                if (homeMembers.get(i).getPermission() == 0) {
                    homeMemberList.add(homeMembers.get(i));
                }
            }

            for (int i = 0; i < homeMembers.size(); i++) {
                if (homeMembers.get(i).getPermission() == 6) {
                    homeMemberList.add(homeMembers.get(i));
                }
            }
            for (int i = 0; i < homeMembers.size(); i++) {
                if (homeMembers.get(i).getPermission() == 1) {
                    homeMemberList.add(homeMembers.get(i));
                }
            }
            recycleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteHomeSuccess() {
        // Presenter callback after deleteHome succeeds; closes this screen.
        finish();
    }

    @Override
    protected void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            LogUtils.e("BaseToolBarActivity", "handleCrop: " + Crop.getOutput(result));
            picUri = Crop.getOutput(result);
            mHomeInfoEditPresenterIF.updateHomeInfo(new User.HomeInfo().setHomeid(homeInfo.getHomeid()).setPic(Crop.getOutput(result).getPath()));
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Delivered on the main thread. It passes null, so only homeInfo and the header rows are
     * refreshed and the member list is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHomeInfo(HomeInfoUpdateEvent homeInfoUpdateEvent) {
        updateInfo(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 from the transfer screen (request 1) closes this screen as well.
        if (requestCode == 1 && resultCode == 2) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mOnHomeMemberListener != null) {
            TalvaTorSdk.getUserInstance().unRegisterListener(mOnHomeMemberListener);
        }

        //解决activity关闭，Glide加载问题
        if (!isFinishing() && !isDestroyed()) {
            Glide.with(this).pauseRequests();
        }

    }

    /**
     * Each callback compares home_id with homeInfo's id inside its loop over homeMemberList. With
     * an empty list it does nothing, and events for other homes leave the list unchanged.
     */
    OnHomeMemberListener mOnHomeMemberListener = new OnHomeMemberListener() {
        @Override
        public void addHomeMember(String home_id, String objectid) {

        }

        @Override
        public void onPermissionChanged(String home_id, String objectid, int permission, int camerapermission) {
            // Finds the member by objectid. When the permission differs, it updates permission and
            // camera permission and moves the entry: a creator goes to the front, and a regular
            // user goes to the end. The adapter is notified once a match is found, even if the
            // permission was unchanged.
            for (int i = 0; i < homeMemberList.size(); i++) {
                if (homeInfo.getHomeid().equals(home_id)) {
                    if (homeMemberList.get(i).getObjectid().equals(objectid)) {
                        if (!homeMemberList.get(i).getPermission().equals(permission)) {
                            switch (permission) {
                                case 0://创建者
                                    homeMemberList.get(i).setPermission(permission).setCamerapermission(camerapermission);
                                    homeMemberList.add(0,homeMemberList.remove(i));
                                    break;
                                case 1://普通用户
                                    homeMemberList.get(i).setPermission(permission).setCamerapermission(camerapermission);
                                    homeMemberList.add(homeMemberList.remove(i));
                                    break;
                                case 6://管理员
                                    // A new admin (6) goes right after the last existing admin,
                                    // scanning from the end, or after the creator when no admin
                                    // is listed yet.
                                    for (int j = homeMemberList.size() - 1; j >= 0; j--) {
                                        if (homeMemberList.get(j).getPermission().equals(6) || homeMemberList.get(j).getPermission().equals(0)) {
                                            homeMemberList.get(i).setPermission(permission).setCamerapermission(camerapermission);
                                            // remove(i) shifts later entries down by one, so the
                                            // index depends on which side of i the anchor lies. In
                                            // [C0, A6, M1, N1], making M (i=2) admin finds A at
                                            // j=1, giving [C, A, M, N]. In [C0, M1, A6, N1], with
                                            // i=1, A is at j=2, so M is inserted at 2, again just
                                            // after A.
                                            homeMemberList.add(j >= i ? j : j + 1,homeMemberList.remove(i));
                                            break;
                                        }
                                    }
                                    break;
                            }
                        }
                        recycleAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }

        @Override
        public void onNickNameChanged(String home_id, String objectid, String nickName) {
            // Updates the nickname of the first member whose objectid matches, then stops.
            for (int i = 0; i < homeMemberList.size(); i++) {
                if (homeInfo.getHomeid().equals(home_id)) {
                    if (homeMemberList.get(i).getObjectid().equals(objectid)) {
                        homeMemberList.get(i).setNickname(nickName);
                        recycleAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }

        @Override
        public void deleteHomeMember(String home_id, String objectid) {
            // Removes only the first member whose objectid matches.
            for (int i = 0; i < homeMemberList.size(); i++) {
                if (homeInfo.getHomeid().equals(home_id)) {
                    if (homeMemberList.get(i).getObjectid().equals(objectid)) {
                        homeMemberList.remove(i);
                        recycleAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    };
}
