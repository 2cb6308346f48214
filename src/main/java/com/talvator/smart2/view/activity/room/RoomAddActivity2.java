/*
 * Serves as the screen for adding a room or editing an existing one, reading the group and device
 * lists held on MyApplication.mHomeFragment2 and letting the user choose a name, an icon and a set
 * of devices. initBase picks add or edit mode from the "type" and "position" extras and wires the
 * save button; initData, which relies on mGroupBean having been set there, fills the name, icon
 * and a cloned device list that backs the adapter's selection flags. The field position is shared
 * state across these methods: it starts as a room-type index, is replaced by the edited group's
 * image order or by the icon returned from RoomChoiceActivity, and save treats the last room_type
 * index as "no icon chosen". Saving sends the presenter one list holding the new or edited group
 * plus every group that lost a device to it.
 */
package com.talvator.smart2.view.activity.room;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.view.activity.room.RoomChoiceActivity;
import com.talvator.smart.widget.ItemView;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart.widget.dialog.InputDialog;
import com.talvator.smart2.adapter.RoomDeviceRecycleAdapter2;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.GroupBean2;
import com.talvator.smart2.presenter.RoomAddPresenter2;
import com.talvator.smart2.presenter.presenter_interface.RoomAddPresenterIF2;
import com.talvator.smart2.view.view_interface.RoomAddViewIF2;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

public class RoomAddActivity2 extends BaseToolBarActivity implements RoomAddViewIF2 {

    @BindView(R.id.tv_icon)
    TextView tvIcon;
    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    @BindView(R.id.iv_room_name)
    ItemView ivRoomName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_room_pic)
    RelativeLayout rlRoomPic;
    RoomAddPresenterIF2 mRoomAddPresenterIF;
    RoomDeviceRecycleAdapter2 recycleAdapter;
    /**
     * Index into both the room_type array and FbImagesUtils.roomImages; the last room_type index
     * means no icon has been picked yet.
     */
    Integer position;
    /**
     * Holds one clone per shared device bean; index i here lines up with index i of
     * recycleAdapter.getSelectedList().
     */
    List<DeviceBean2> deviceList = new ArrayList<>();
    /**
     * Stays an empty list unless the home fragment's list exists, in which case it is that same
     * list object, used for duplicate-name checks.
     */
    List<GroupBean2> mGroupBeanList = new ArrayList<>();
    /**
     * Non-null only in edit mode (type 2); every add-versus-edit branch below tests it.
     */
    GroupBean2 mGroupBean;
    InputDialog mInputDialog;
    private static final int REQUEST_CODE = 1;

    @Override
    public void initBase() {
        if (MyApplication.mHomeFragment2 != null && MyApplication.mHomeFragment2.mGroupBeanList != null) {
            mGroupBeanList = MyApplication.mHomeFragment2.mGroupBeanList;
        }
        mRoomAddPresenterIF = new RoomAddPresenter2(this);
        position = getIntent().getIntExtra("position", 0);
        int type = getIntent().getIntExtra("type", 0);
        Log.e("BaseToolBarActivity", "initBase: " + position);
        // Type 2 means edit the group found at index position of the shared group list.
        if (type == 2) {
            mGroupBean = MyApplication.mHomeFragment2.mGroupBeanList.get(position);
        }
        String save = getResources().getString(R.string.save);
        // In add mode the incoming position is a room-type index. For example, with an 8-entry
        // room_type array, position 3 prefills entry 3 as the name and roomImages[3] as the icon,
        // while position 7 leaves both blank.
        if (mGroupBean == null) {
            if (getResources().getStringArray(R.array.room_type).length - 1 != position) {
                ivRoomName.setRightText(getResources().getStringArray(R.array.room_type)[position]);
                tvIcon.setBackgroundResource(FbImagesUtils.roomImages[position]);
            }
        } else {
            // In edit mode position switches from the list index to the group's image order, so
            // the icon check on save and the saved image order use the current icon.
            position = mGroupBean.getImgOrder();
        }
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        setTopTitle(getResources().getString(R.string.room_edit));//标题
        setTopLeftButton(R.mipmap.icon_return, new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });//设置返回按钮
        setTopRightButton(save, new OnClickListener() {
            @Override
            public void onClick() {
                // Checks run in order: empty name, then no icon chosen, then, only when adding, a
                // name already used by another group.
                if (ivRoomName.getRightText().length() <= 0) {
                    showToast(getResources().getString(R.string.room_name) + getResources().getString(R.string.hint_not_null));
                } else if (getResources().getStringArray(R.array.room_type).length - 1 == position) {
                    showToast(getResources().getString(R.string.room_icon) + getResources().getString(R.string.hint_not_null));
                } else {
                    if (mGroupBean == null) {
                        for (int i = 0; i < mGroupBeanList.size(); i++) {
                            if (mGroupBeanList.get(i).getName().equals(ivRoomName.getRightText().toString().trim())) {
                                showToast(getResources().getString(R.string.room_name_same));
                                return;
                            }
                        }
                    }
                    GroupBean2 newGroupBean = new GroupBean2();
                    // Editing keeps the group's existing order; a new group is saved with order 0.
                    if (mGroupBean != null) {//修改
                        newGroupBean.setOrder(mGroupBean.getOrder()).setImgOrder(position).setName(ivRoomName.getRightText());
                    } else {//添加
                        newGroupBean.setImgOrder(position).setName(ivRoomName.getRightText()).setOrder(0);
                    }

                    List<GroupBean2> groupBeanList = new ArrayList<>();
                    List<GroupBean2.Member> newMembers = new ArrayList<>();
                    // Only devices whose selection flag is set become members, each identified by
                    // device uid, child gateway id and index.
                    for (int i = 0; i < deviceList.size(); i++) {
                        if (recycleAdapter.getSelectedList().get(i)) {
                            newMembers.add(new GroupBean2.Member().setDeviceUid(deviceList.get(i).getDeviceUid())
                                    .setGatewayId(deviceList.get(i).getChildGatewayId()).setIndex(deviceList.get(i).getIndex()));
                        }
                    }
                    newGroupBean.setMembers(newMembers);
                    groupBeanList.add(newGroupBean);
                    // For each existing group, a selected device that currently belongs to a
                    // different group is removed from that group's member list, so it moves rather
                    // than sitting in two rooms. These groups are mutated in the shared list
                    // itself.
                    for (GroupBean2 gb : MyApplication.mHomeFragment2.mGroupBeanList) {
                        boolean isSelect = false;
                        for (int i = 0; i < deviceList.size(); i++) {
                            if (recycleAdapter.getSelectedList().get(i) && deviceList.get(i).getGroupBean() != null
                                    && !newGroupBean.getName().equals(deviceList.get(i).getGroupBean().getName())
                                    && gb.getName().equals(deviceList.get(i).getGroupBean().getName())) {
                                for (GroupBean2.Member member : gb.getMembers()) {
                                    if (member.getDeviceUid().equals(deviceList.get(i).getDeviceUid())
                                            && member.getGatewayId().equals(deviceList.get(i).getChildGatewayId())
                                            && member.getIndex().equals(deviceList.get(i).getIndex())) {
                                        // Removing inside the for-each is only followed by break,
                                        // which stops iteration before the modified list is read
                                        // again.
                                        gb.getMembers().remove(member);
                                        break;
                                    }
                                }
                                // Set even when no matching member was found, so that group is
                                // still sent for update.
                                isSelect = true;
                            }
                        }
                        if (isSelect) {
                            groupBeanList.add(gb);
                        }
                    }
                    // The first entry is the new or edited group; any following entries are groups
                    // that lost devices to it.
                    mRoomAddPresenterIF.addOrUpdateGroups(groupBeanList);
                }
            }
        });//设置右边文字注册点击事件
    }

    @Override
    public void initView() {
        tvTitle.setText(getResources().getString(R.string.room_icon));
    }

    @Override
    public void initListener() {
        // Tapping the name row opens the text dialog pre-filled with the current name.
        ivRoomName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog(ivRoomName);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_add;
    }

    @Override
    public void initData() {
        // initBase always titles the screen room_edit; add mode overrides it here with room_add.
        if (mGroupBean != null) {
            ivRoomName.setRightText(mGroupBean.getName());
            tvIcon.setBackgroundResource(FbImagesUtils.roomImages[mGroupBean.getImgOrder()]);
        } else {
            setTopTitle(getResources().getString(R.string.room_add));
        }
        // The adapter works on clones of the shared device beans rather than on the shared beans.
        for (int i = 0; i < MyApplication.mHomeFragment2.mDeviceBeanList.size(); i++) {
            deviceList.add(MyApplication.mHomeFragment2.mDeviceBeanList.get(i).clone());
        }
        rvDevice.setLayoutManager(new MyLinearLayoutManager(getContext()));

        recycleAdapter = new RoomDeviceRecycleAdapter2(mActivity, mGroupBean, deviceList, R.layout.item_room_device,
                new BaseViewHolder.onItemCommonClickListener() {//设备列表点击事件
                    @Override
                    public void onItemClickListener(int position) {
                        //选中
                        recycleAdapter.getSelectedList().set(position, !recycleAdapter.getSelectedList().get(position));
                        recycleAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onItemLongClickListener(int position) {

                    }
                });
        rvDevice.setAdapter(recycleAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the rl_room_pic click through the generated
        // RoomAddActivity2_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rl_room_pic)
    public void onViewClicked() {
        // Opens the icon picker with type 2 and expects the chosen index back in onActivityResult.
        Intent intent = new Intent();
        intent.setClass(mActivity, RoomChoiceActivity.class);
        intent.putExtra("type", 2);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 carries the chosen icon index in "position", which also clears the
        // no-icon state checked on save.
        if (requestCode == REQUEST_CODE && resultCode == 1) {
            position = data.getIntExtra("position", 0);
            tvIcon.setBackgroundResource(FbImagesUtils.roomImages[position]);
        }
    }

    @Override
    public String getRoomName() {
        return ivRoomName.getRightText();
    }

    @Override
    public void setRoomName(String name) {
        ivRoomName.setRightText(name);
    }

    @Override
    public GroupBean2 getGroupBean() {
        return mGroupBean;
    }

    /**
     * Builds an InputDialog titled with the row's left text and pre-filled with its right text.
     * Confirming in add mode only rewrites the row; in edit mode it goes straight to the
     * presenter.
     */
    public void showInputDialog(final ItemView itemView) {
        InputDialog.Builder builder = new InputDialog.Builder(getContext());
        builder.setTitle(itemView.getLeftText()).setEditStr(itemView.getRightText());
        builder.setPositiveButton(getResources().getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A name made only of spaces is rejected. The duplicate check below
                        // compares the untrimmed text, while the trimmed text is stored. An
                        // unchanged name is checked first and never counts as the same.
                        if (mInputDialog.getEditText().getText().toString().trim().length() > 0) {
                            for (int i = 0; i < mGroupBeanList.size(); i++) {
                                if (!itemView.getRightText().equals(mInputDialog.getEditText().getText().toString().trim())
                                        && mGroupBeanList.get(i).getName().equals(mInputDialog.getEditText().getText().toString())) {
                                    showToast(getResources().getString(R.string.room_name_same));
                                    return;
                                }
                            }
                            mInputDialog.dismiss();
                            // The dialog is already dismissed here, so an unchanged name simply
                            // closes it with no further work.
                            if (itemView.getRightText().equals(mInputDialog.getEditText().getText().toString().trim())) {
                                return;
                            }
                            if (mGroupBean != null) {
                                // The row has not been updated yet in this branch, so getRoomName
                                // still returns the old name alongside the new untrimmed text.
                                mRoomAddPresenterIF.updateGroupName(mGroupBean.getOrder(), mInputDialog.getEditText().getText().toString(), getRoomName());
                            } else {
                                itemView.setRightText(mInputDialog.getEditText().getText().toString().trim());
                            }
                        } else {
                            showToast(getResources()
                                    .getString(R.string.room_name) +
                                    getResources().getString(R.string.hint_not_null));
                        }
                    }

                });
        builder.setNegativeButton(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mInputDialog.dismiss();
                    }
                });
        // Stored before show so the button and text listeners can reach the dialog's EditText when
        // they fire.
        mInputDialog = builder.create();// 生成InputDialog
        mInputDialog.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the name at 10 characters: pasting 12 characters keeps the first 10, and
                // the nested text change at length 10 does not cut again. The cursor goes to the
                // trimmed length, which sits before any trailing spaces.
                if (s.length() > 10) {
                    mInputDialog.getEditText().setText(s.toString().substring(0, 10));
                    mInputDialog.getEditText().setSelection(mInputDialog.getEditText().getText().toString().trim().length());
                    showToast(getResources().getString(R.string.name_length_hint));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mInputDialog.show();// 展示Dialog
    }
}
