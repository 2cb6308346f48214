/*
 * Creates a new room (group) or edits an existing one: the screen is in edit mode exactly when a
 * "groupBean" parcelable extra arrives. It copies the home fragment's group list, clones its
 * device list, tags each device with the group that lists its uuid, and shows the devices in a
 * selectable list. The chosen icon lives in the shared static MyApplication.selectGroupPic, set
 * from the intent or from RoomChoiceActivity's result. Saving compares the adapter's old and
 * current selection flags and passes the devices leaving their groups and the newly joined devices
 * to the presenter. initData depends on mGroupBean and mGroupBeanList already being filled by
 * initBase.
 */
package com.talvator.smart.view.activity.room;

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

import com.talvator.smart.R;
import com.talvator.smart.adapter.RoomDeviceRecycleAdapter;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.presenter.RoomAddPresenter;
import com.talvator.smart.presenter.presenter_interface.RoomAddPresenterIF;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.view.view_interface.RoomAddViewIF;
import com.talvator.smart.widget.ItemView;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart.widget.dialog.InputDialog;

import java.util.ArrayList;
import java.util.List;

public class RoomAddActivity extends BaseToolBarActivity implements RoomAddViewIF {

    /**
     * Tags the icon-picker launch so onActivityResult acts only on that reply.
     */
    private static final int REQUEST_CODE = 1;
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

    RoomDeviceRecycleAdapter recycleAdapter;

    RoomAddPresenterIF mRoomAddPresenterIF;

    /**
     * Copies of the home devices; index i here matches index i in the adapter's old and current
     * selection lists.
     */
    List<DeviceBean> deviceList = new ArrayList<>();
    /**
     * Room-type index from the intent, 0 when absent. In add mode it picks the preset name and
     * icon; in edit mode it locates the group's name in mGroupBeanList; getPic returns it.
     */
    Integer position;
    /**
     * Filled in initBase and used for duplicate-name checks and for group-name lookup by position.
     */
    List<GroupBean> mGroupBeanList = new ArrayList<>();
    /**
     * Non-null means edit mode.
     */
    GroupBean mGroupBean;
    InputDialog mInputDialog;


    @Override
    public void initBase() {
        // Copies element by element, so later changes to the home fragment's list don't change
        // this one's length; the GroupBean objects themselves are shared.
        for (int i = 0; i < MyApplication.mHomeFragment.mGroupBeanList.size(); i++) {
            mGroupBeanList.add(MyApplication.mHomeFragment.mGroupBeanList.get(i));
        }
        mRoomAddPresenterIF = new RoomAddPresenter(this);
        position = getIntent().getIntExtra("position", 0);
        Log.e("BaseToolBarActivity", "initBase: " + position);
        mGroupBean = getIntent().getParcelableExtra("groupBean");
        String saveText = getResources().getString(R.string.save);
        // Add mode. The last room_type entry means "no preset", so neither name nor icon is
        // applied. With 8 entries, position 7 leaves both blank, and saving is then refused
        // because selectGroupPic is 7.
        if (mGroupBean == null) {
            MyApplication.selectGroupPic = position;
            if ((getResources().getStringArray(R.array.room_type).length - 1) != position) {
                ivRoomName.setRightText(getResources().getStringArray(R.array.room_type)[position]);
                tvIcon.setBackgroundResource(FbImagesUtils.roomImages[position]);
            }
        } else {
            // Edit mode starts from the stored pic, so saving can tell whether the icon changed.
            MyApplication.selectGroupPic = mGroupBean.getPic();
        }
        //初始化状态栏
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));

        setTopTitle(getResources().getString(R.string.room_edit));
        setTopLeftButton(R.mipmap.icon_return, new BaseToolBarActivity.OnClickListener() {
            @Override
            public void onClick() {
                //返回
                finish();
            }
        });

        setTopRightButton(saveText, new BaseToolBarActivity.OnClickListener() {
            @Override
            public void onClick() {
                //保存
                if (ivRoomName.getRightText().length() <= 0) {
                    showToast(getResources().getString(R.string.room_name) +
                            getResources().getString(R.string.hint_not_null));
                    return;
                }
                // The last room_type index means no icon has been chosen yet.
                if (getResources().getStringArray(R.array.room_type).length - 1 == MyApplication.selectGroupPic) {
                    showToast(getResources().getString(R.string.room_icon) + getResources().getString(R.string.hint_not_null));
                    return;
                }
                // reGroupBeanList collects, keyed by previous group name, the devices leaving that
                // group. newaddGroupMemberList collects uuids that were newly selected.
                List<GroupBean> newaddGroupBeanList = new ArrayList<>();
                List<GroupBean> reGroupBeanList = new ArrayList<>();
                List<GroupBean.GroupMember> newaddGroupMemberList = new ArrayList<>();

                List<GroupBean.GroupMember> reGroupMemberList = new ArrayList<>();
                for (int i = 0; i < deviceList.size(); i++) {
                    List<GroupBean.GroupMember> groupMemberList = new ArrayList<>();
                    // Reset for each device, so a match found for one device doesn't carry over to
                    // the next.
                    boolean isContain = false;
                    // Was selected and now isn't, so the device leaves its group. Entries are
                    // merged by group name: two deselected devices from the same group give one
                    // GroupBean with two members.
                    if (recycleAdapter.getOldSelectedList().get(i) && !recycleAdapter.getSelectedList().get(i)) {
                        //以前是选中的，现在不选中
                        for (int j = 0; j < reGroupBeanList.size(); j++) {
                            if (deviceList.get(i).getGroupBean().getGroupName().
                                    equals(reGroupBeanList.get(j).getGroupName())) {
                                reGroupBeanList.get(j).getGroupMembers().add(new GroupBean.GroupMember()
                                        .setUuid(deviceList.get(i).getUuid()));
                                isContain = true;
                            }
                        }
                        // The first device seen for a group name starts that group's entry.
                        if (!isContain) {
                            groupMemberList.add(new GroupBean.GroupMember().setUuid(deviceList.get(i).getUuid()));
                            reGroupBeanList.add(new GroupBean()
                                    .setGroupName(deviceList.get(i).getGroupBean().getGroupName())
                                    .setGroupMembers(groupMemberList));
                        }
                    } else if (!recycleAdapter.getOldSelectedList().get(i) && recycleAdapter.getSelectedList().get(i)) {
                        //以前不是选中的，现在选中

                        newaddGroupMemberList.add(new GroupBean.GroupMember().setUuid(deviceList.get(i).getUuid()));

                        // A newly selected device that already belongs to another group is also
                        // listed as leaving that group, using the same merge by name as above.
                        if (deviceList.get(i).getGroupBean() != null) {
                            for (int j = 0; j < reGroupBeanList.size(); j++) {
                                if (deviceList.get(i).getGroupBean().getGroupName().
                                        equals(reGroupBeanList.get(j).getGroupName())) {
                                    reGroupBeanList.get(j).getGroupMembers().add(new GroupBean.GroupMember()
                                            .setUuid(deviceList.get(i).getUuid()));
                                    isContain = true;
                                }
                            }
                            if (!isContain) {
                                groupMemberList.add(new GroupBean.GroupMember().setUuid(deviceList.get(i).getUuid()));
                                reGroupBeanList.add(new GroupBean()
                                        .setGroupName(deviceList.get(i).getGroupBean().getGroupName())
                                        .setGroupMembers(groupMemberList));
                            }
                        }
                    }

                }

                // Edit mode. Integer.equals compares values, so the icon update is sent only when
                // the pick differs from the stored pic.
                if (mGroupBean != null) {
                    if (!mGroupBean.getPic().equals(MyApplication.selectGroupPic)) {
                        mRoomAddPresenterIF.updateGroupIcon(mGroupBean);
                    }

                    // New members are wrapped in one GroupBean named after the group at position
                    // in mGroupBeanList.
                    if (newaddGroupMemberList.size() > 0) {
                        newaddGroupBeanList.add(new GroupBean()
                                .setGroupName(mGroupBeanList.get(position).getGroupName())
                                .setGroupMembers(newaddGroupMemberList));
                    }
                    // Called even when both lists are empty.
                    mRoomAddPresenterIF.addGroupMember(reGroupBeanList, newaddGroupBeanList);
                } else {
                    //判断是否有相同的分组名称
                    for (int i = 0; i < mGroupBeanList.size(); i++) {
                        if (mGroupBeanList.get(i).getGroupName().equals(ivRoomName.getRightText().toString().trim())) {
                            showToast(getResources().getString(R.string.room_name_same));
                            return;
                        }
                    }
                    // Name, icon index and group are also exposed through getRoomName, getPic and
                    // getGroupBean.
                    mRoomAddPresenterIF.addGroup(reGroupBeanList, newaddGroupMemberList);
                }

            }
        });

    }

    @Override
    public void initView() {
        // tvTitle labels the icon row.
        tvTitle.setText(getResources().getString(R.string.room_icon));

    }

    @Override
    public void initListener() {
        ivRoomName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the name row opens the rename dialog.
                showInputDialog(ivRoomName);
            }
        });

    }

    @Override
    public void initData() {


        // Edit mode fills in the stored name and icon. Add mode replaces the room_edit title set
        // in initBase with room_add.
        if (mGroupBean != null) {
            ivRoomName.setRightText(mGroupBean.getGroupName());
            tvIcon.setBackgroundResource(FbImagesUtils.roomImages[mGroupBean.getPic()]);
        } else {
            setTopTitle(getResources().getString(R.string.room_add));
        }

        // Works on clones, not on the home fragment's device objects, since setSelectState is
        // applied to these entries.
        for (int i = 0; i < MyApplication.mHomeFragment.mDeviceBeanList.size(); i++) {
            deviceList.add(MyApplication.mHomeFragment.mDeviceBeanList.get(i).clone());
        }


        // Scans groups × members × devices. If a uuid is listed in several groups, the last group
        // scanned is the one kept.
        for (int i = 0; i < mGroupBeanList.size(); i++) {

            for (int j = 0; j < mGroupBeanList.get(i).getGroupMembers().size(); j++) {
                for (int k = 0; k < deviceList.size(); k++) {
                    if (mGroupBeanList.get(i).getGroupMembers().get(j).getUuid().
                            equals(deviceList.get(k).getUuid())) {
                        deviceList.get(k).setGroupBean(mGroupBeanList.get(i));
                    }
                }
            }

        }

        rvDevice.setLayoutManager(new MyLinearLayoutManager(getContext()));
        recycleAdapter = new RoomDeviceRecycleAdapter(mActivity, mGroupBean, deviceList, R.layout.item_room_device,
                new BaseViewHolder.onItemCommonClickListener() {
                    @Override
                    public void onItemClickListener(int postion) {

                        // Flips the flag at the tapped index, mirrors it onto the device, then
                        // redraws the whole list.
                        recycleAdapter.getSelectedList().set(postion, !recycleAdapter.getSelectedList().get(postion));
                        deviceList.get(postion).setSelectState(recycleAdapter.getSelectedList().get(postion));
                        recycleAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onItemLongClickListener(int position) {

                    }
                });
        rvDevice.setAdapter(recycleAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Type 2 makes RoomChoiceActivity return the picked index rather than open a new screen.
     */
    @OnClick(R.id.rl_room_pic)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setClass(mActivity, RoomChoiceActivity.class);
        intent.putExtra("type", 2);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RoomChoiceActivity replies with result code 1 and a "position" extra. Storing it in
        // selectGroupPic is what the save checks read.
        if (requestCode == REQUEST_CODE && resultCode == 1) {
            MyApplication.selectGroupPic = data.getIntExtra("position", 0);
            tvIcon.setBackgroundResource(FbImagesUtils.roomImages[MyApplication.selectGroupPic]);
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
    public Integer getPic() {
        // Returns the index received in the intent, not selectGroupPic.
        return position;
    }

    @Override
    public GroupBean getGroupBean() {
        return mGroupBean;
    }

    public void showInputDialog(final ItemView iv) {
        InputDialog.Builder builder = new InputDialog.Builder(getContext());
        builder.setTitle(iv.getLeftText()).setEditStr(iv.getRightText());
        //设置你的操作事项
        builder.setPositiveButton(getResources().getString(R.string.confirm),
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int d) {
                        // A blank or all-space entry gets a toast and the dialog stays open.
                        if (mInputDialog.getEditText().getText().toString().trim().length() > 0) {

                            for (int i = 0; i < mGroupBeanList.size(); i++) {

                                // The duplicate check uses the untrimmed text, while the save path
                                // trims it, so a name with extra spaces passes here. An unchanged
                                // name is checked first and never counts as the same.
                                if (!iv.getRightText().equals(mInputDialog.getEditText().getText().toString().trim())
                                        && mGroupBeanList.get(i).getGroupName().equals(
                                        mInputDialog.getEditText().getText().toString())) {
                                    showToast(getResources().getString(R.string.room_name_same));

                                    return;
                                }
                            }
                            // Dismissed only after the duplicate scan finds no match.
                            mInputDialog.dismiss();

                            // An unchanged trimmed name needs no further work.
                            if (iv.getRightText().
                                    equals(mInputDialog.getEditText().getText().toString().trim())) {
                                return;
                            }

                            // In edit mode the rename goes straight to the presenter with the
                            // group id. In add mode only the row text changes, and it is saved
                            // with the room later.
                            if (mGroupBean != null) {
                                mRoomAddPresenterIF.updateGroupName(mGroupBean.getGroupID(), mInputDialog.getEditText().getText().toString());
                            } else {
                                iv.setRightText(mInputDialog.getEditText().getText().toString().trim());
                            }
                        } else {
                            showToast(getResources().getString(R.string.room_name)
                                    + getResources().getString(R.string.hint_not_null));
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

        mInputDialog = builder.create();
        mInputDialog.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing an 11th character cuts the text to its first 10 and moves the cursor to
                // the end of the trimmed text. Because setText fires this callback again with
                // length 10, there is no loop.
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
        mInputDialog.show();
    }
}
