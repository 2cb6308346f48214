/*
 * Shows an infrared repeater's learned keys in a grid and lets the user add, name, send and save
 * them, as a new custom remote or as an edit of a stored one. The intent extras pick the mode. In
 * edit mode the keys come from the chosen child of the device bean. In add mode they come from the
 * repeater list that getInfrareListSuccess delivers. The grid adapter and the save methods share
 * one list, datas. The functionKey counter supplies the number of each new key, and its value is
 * overwritten when the repeater reports a learned key. Presenter results come back through
 * onSuccess and onFailure as string codes, and the repeater listener is registered in initBase and
 * removed in onDestroy.
 */
package com.talvator.smart2.view.activity.device.infrared;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.adapter.StringRecycleAdapter;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.device.bean.IRepeaterDeviceBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.EventMessage;
import com.talvator.smart.massage_event.MessageFinishEvent;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.InfraredRepeaterInfoBean;
import com.talvator.smart.view.activity.device.infrared.InfraredDeviceSettingActivity;
import com.talvator.smart.widget.MyGridView;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart.widget.dialog.BottomSelectDialog;
import com.talvator.smart.widget.dialog.InputDialog;
import com.talvator.smart.widget.popupwindow.CommonPopupWindow;
import com.talvator.smart2.adapter.GridAdapter2;
import com.talvator.smart2.bean.SceneActionItemBean;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.InfraredChildDevice;
import com.talvator.smart2.device.listener.OnIRepeaterListener;
import com.talvator.smart2.presenter.CustomStudyPresenter2;
import com.talvator.smart2.presenter.presenter_interface.CustomStudyPresenterIF2;
import com.talvator.smart2.view.view_interface.CustomStudyViewIF2;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义学习遥控器
 */
public class CustomStudyActivity2 extends BaseToolBarActivity implements CustomStudyViewIF2 {

    private static final String TAG = "CustomStudyActivity2";
    @BindView(R.id.gv_study_key)
    MyGridView gvStudyKey;
    @BindView(R.id.btn_add_study_key)
    Button btnAddStudyKey;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;

    /**
     * Created by showTypeDialog; its cancel and item click handlers read this field, so they only
     * work after the builder has assigned it.
     */
    CommonPopupWindow deviceMovePopupWindow;
    // gridView的Item显示删除图标
    ImageView ivDeleteKey;
    private GridAdapter2 gridAdapter;
    /**
     * The same list object is handed to gridAdapter in initView, so each add or remove here needs
     * notifyDataSetChanged to reach the grid.
     */
    private List<InfraredChildDevice.LearnObject> datas = new ArrayList<>();
    /**
     * funcId of the last tapped grid item; controlParam puts it in the command sent for that tap.
     */
    int keyValue;
    String deviceName;
    /**
     * From the "type" extra, defaulting to 1; 2 turns edit mode into picking one key for a scene
     * action.
     */
    int type;
    /**
     * UI类型
     * com.talvator.device_custom 添加自定义遥控器
     * com.talvator.device_custom_edit 编辑操作红外步进
     */
    String uiType;
    /**
     * Read from the "result" extra; edit mode indexes its child devices, and the learn listener
     * compares its gateway and uid, so both need it set.
     */
    DeviceBean2 deviceBean;
    InputDialog mInputDialog;
    /**
     * Index into deviceBean's child device list for edit mode; the extra defaults to 1, not 0.
     */
    int position;
    /**
     * functionKey starts at 44 and is the next key number handed out. getInfrareListSuccess raises
     * it past the largest learned key, and each newly named key takes it and adds one. In type 2
     * it is -1 ("no key chosen") until a key is tapped, and then that key.
     */
    Integer functionKey = 44, sumFunctionKey = 603;
    /**
     * Set by the device name dialog (mode 1) only after it passes the duplicate check;
     * getInfraredChildDevice uses it as the new remote's name.
     */
    String customName;
    String keyName = "";
    /**
     * 是否是完成操作
     */
    boolean isFinishActivity = false;

    /**
     * 修改按键名的时候 判断当前是点击在那个元素上面
     */
    int newPosition = 0;
    private boolean isShowDelete;
    List<String> listString = new ArrayList<>();
    /**
     * Built with this view at field initialisation, so it exists before initListener wires the
     * buttons to it.
     */
    CustomStudyPresenterIF2 customStudyPresenterIF = new CustomStudyPresenter2(this);
    private BottomSelectDialog bottomSelectDialog;
    //修改现有红外远程   记录存储所有网关的子设备小集合
    List<InfraredRepeaterInfoBean.StudyKey> studyKeybean = new ArrayList<>();
    /**
     * Gets one name per repeater entry on each getInfrareListSuccess call and is never cleared.
     */
    List<String> allChildName = new ArrayList<>();
    /**
     * Replaced, not merged, on each getInfrareListSuccess call; updateInfraredInfo rebuilds the
     * save list from it.
     */
    List<InfraredRepeaterInfoBean> getAllInfoList = new ArrayList<>();
    /**
     * Cleared and refilled by updateInfraredInfo; fixRepeaterInfoList returns this same object.
     */
    List<InfraredRepeaterInfoBean> fixInfoList = new ArrayList<>();
    //获取所有中继器的集合
    List<InfraredRepeaterInfoBean> allDeviceList = new ArrayList<>();
    final public static int REQUEST_CODE = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        // Any value other than the edit constant, null included, selects add mode in initView.
        uiType = getIntent().getStringExtra("com.talvator.device_custom");
        deviceName = getIntent().getStringExtra("com.talvator.device_name");
        type = getIntent().getIntExtra("type", 1);
        deviceBean = (DeviceBean2) getIntent().getSerializableExtra("result");
        position = getIntent().getIntExtra("position", 1);
        Log.e(TAG, "initBase: " + deviceName);
        // Paired with unRegisterListener in onDestroy; without that the SDK would keep a reference
        // to this finished activity.
        TalvaTorSdk.getDeviceInstance2().registerListener(mOnIRepeaterListener);
    }

    @Override
    protected void initView() {
        setTopLeftButton(R.mipmap.icon_return, this::finish);

        // Edit mode needs a valid position in deviceBean's child list, or get(position) throws.
        if ("com.talvator.device_custom_edit".equals(uiType)) {
            deviceName = deviceBean.getInfraredChildDevice().get(position).getName();
            setTopTitle(deviceName);
            btnAddStudyKey.setVisibility(View.GONE);
            tvPrompt.setVisibility(View.GONE);
            // Existing keys are copied in before the adapter is built at the end of initView, so
            // the first draw shows them.
            datas.addAll(deviceBean.getInfraredChildDevice().get(position).getLearnObjects());


            if (type == 2) {
                // -1 marks "no key chosen"; the item click handler replaces it with the tapped
                // funcId.
                functionKey = -1;
                setTopRightButton(getResources().getString(R.string.btn_complete), () -> {
                    // Only in scene-picking mode (type == 2): no key has been tapped yet.
                    if (functionKey == -1) {
                        showToast("请选择按键");
                        return;
                    }
                    // The scene action stores functionKey offset by 0x050000; for key 45 that is
                    // 327680 + 45 = 327725. The gateway, index, type and uid all come from
                    // deviceBean.
                    EventBus.getDefault().post(new EventMessage<>(EventMessage.code_scene_add_item).setData(new SceneActionItemBean().setDeviceBean(deviceBean).setAutoSceneBean(new AutoSceneBean().setType(1)
                            .setAction(new AutoSceneBean.Action().setType(1).setIrState(functionKey + 0x050000).setIndex(deviceBean.getIndex())
                                    .setGatewayId(deviceBean.getChildGatewayId()).setDeviceType(deviceBean.getDeviceType())
                                    .setDeviceUid(deviceBean.getDeviceUid())))));
                    finish();
                });
            } else {
                // Non-scene edit mode offers Delete for the whole device instead.
                showTopRightButton(2);
            }

        } else {
            btnAddStudyKey.setVisibility(View.VISIBLE);
            setTopTitle(getResources().getString(R.string.infrared_customize));
            showTopRightButton(1);

        }
        // In add mode datas is still empty here; getInfrareListSuccess fills it later and notifies
        // the adapter.
        gridAdapter = new GridAdapter2(this, datas);

        gvStudyKey.setAdapter(gridAdapter);
    }

    @Override
    protected void initListener() {

        // The loading dialog shown here is closed by showInputDialog, or by onSuccess and
        // onFailure.
        btnAddStudyKey.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showAwaitDialog(R.string.dialog_loading);
                customStudyPresenterIF.startMatchInfraredLearn();
            }
        });

        // The lambda's position parameter hides the activity field of the same name; datas is
        // indexed by the tapped grid slot.
        gvStudyKey.setOnItemClickListener((parent, view, position, id) -> {
            Log.e(TAG, "onItemClick: " + position);
            // keyValue is read by controlParam when the presenter sends the command. In scene
            // mode the tapped key is also the one Complete stores.
            keyValue = datas.get(position).getFuncId();
            if (type == 2) functionKey = keyValue;
            customStudyPresenterIF.sendControlCommand();
        });

    }

    @Override
    protected void initData() {
        listString.add("编辑");
        listString.add("重命名");
        listString.add("删除");
    }

    @Override
    public DeviceBean2 getDeviceBean() {
        return this.deviceBean;
    }

    @Override
    public Integer functionKey() {
        return this.functionKey;
    }

    @Override
    public String getName() {
        return this.deviceName;
    }

    /**
     * Fills the grid in add mode and sets functionKey above the stored key numbers. Example:
     * starting at 44, device A with keys 50 and 47 lifts it to 50 and then 51, and device B with
     * key 46 leaves the max alone but still adds one, giving 52.
     */
    @Override
    public void getInfrareListSuccess(List<InfraredRepeaterInfoBean> list) {
        getAllInfoList = list;
        Log.e(TAG, "getInfrareListSuccess: getAllInfoList" + list.size());
        for (int i = 0; i < list.size(); i++) {
            // Appended on every call, so a repeated result duplicates names.
            allChildName.add(list.get(i).getName());
            Log.e(TAG, "getInfrareListSuccess: deviceName..." + deviceName + "...list.get(i).getName()..." + list.get(i).getName());


            if (list.get(i).getStudyKeys() != null) {
                // Edit mode is skipped because initView already loaded that device's keys from
                // deviceBean. Add mode matches the device by deviceName.
                if (!"com.talvator.device_custom_edit".equals(uiType) && deviceName.equals(list.get(i).getName())) {
                    for (int j = 0; j < list.get(i).getStudyKeys().size(); j++) {
                        datas.add(new InfraredChildDevice.LearnObject().setDeviceType(5).setFuncId(list.get(i).getStudyKeys().get(j).getKeyNum())
                                .setLearnName(list.get(i).getStudyKeys().get(j).getKeyName()));
                    }
                }
                //取已有学习按键中最大的按键值
                for (int j = 0; j < list.get(i).getStudyKeys().size(); j++) {
                    if (functionKey < list.get(i).getStudyKeys().get(j).getKeyNum()) {
                        functionKey = list.get(i).getStudyKeys().get(j).getKeyNum();
                    }
                }
                // The increment runs once per device with a non-null key list, even an empty one,
                // so the result can be several above the largest key.
                functionKey = functionKey + 1;
            }
        }
        gridAdapter.notifyDataSetChanged();
    }


    @Override
    public InfraredChildDevice getInfraredChildDevice() {
        // Combines the name from the mode 1 dialog with the current datas list for the presenter's
        // add call.
        return new InfraredChildDevice().setName(this.customName).setLearnObjects(this.datas);
    }

    @Override
    public List<InfraredRepeaterInfoBean> fixRepeaterInfoList() {
        return fixInfoList;
    }

    /**
     * @param title        标题
     * @param FixDevieName 编辑类型...1代表保存自定义设备名,2代表添加按键名
     */
    @Override
    public void showInputDialog(String title, int FixDevieName) {
        // Closes the loading dialog from the add-key button before the input dialog appears.
        dismissAwaitDialog();

        InputDialog.Builder builder = new InputDialog.Builder(getContext());
        builder.setTitle(title);

        builder.setPositiveButton(getResources().getString(R.string.confirm), (dialog, which) -> {

            // Blank or whitespace-only input only shows a toast, and the dialog stays open.
            if (mInputDialog.getEditText().getText().toString().trim().length() > 0) {
                // Mode 1 rejects a name equal to any child name in deviceBean. The dialog stays
                // open so the user can try again, and addStudyKey runs only after a unique name.
                if (FixDevieName == 1) {
                    customName = mInputDialog.getEditText().getText().toString().trim();
                    for (int i = 0; i < deviceBean.getInfraredChildDevice().size(); i++) {
                        if (customName.equals(deviceBean.getInfraredChildDevice().get(i).getName())) {
                            showToast(getResources().getString(R.string.Duplicate_name_can_not_save));
                            return;
                        }
                    }

                    if (mInputDialog != null) {
                        mInputDialog.dismiss();
                        customStudyPresenterIF.addStudyKey();
                    }
                } else if (FixDevieName == 2) {
                    // Mode 2 gives the new key the current functionKey and then advances it. For
                    // example, a reported key 51 is stored as 51 and the counter moves to 52.
                    if (mInputDialog != null)
                        mInputDialog.dismiss();

                    keyName = mInputDialog.getEditText().getText().toString().trim();
                    datas.add(new InfraredChildDevice.LearnObject().setDeviceType(5).setFuncId(functionKey).setLearnName(keyName));
                    // Shows the delete icons so the newly added key can be removed straight away.
                    gridAdapter.setIsShowDelete(true);
                    gridAdapter.notifyDataSetChanged();
                    functionKey = functionKey + 1;
                }
            } else {
                showToast(getResources().getString(R.string.hint_not_null));
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
            if (mInputDialog != null) {
                mInputDialog.dismiss();
            }
        });
        // The button lambdas read the mInputDialog field, so they act on whichever dialog this
        // call created last.
        mInputDialog = builder.create();
        mInputDialog.show();
    }

    /**
     * 弹出提示
     */
    @Override
    public void showBottomDialog(List<String> list) {
        bottomSelectDialog = new BottomSelectDialog(this.mActivity, R.style.SelectDialog, (parent, view, position, id) -> {
            // Option 0 switches to key editing with a Confirm that saves. Option 1 opens the
            // settings screen for a rename, and onActivityResult handles what it returns.
            switch (position) {
                case 0:
                    gridAdapter.setIsShowDelete(true);
                    btnAddStudyKey.setVisibility(View.VISIBLE);
                    tvPrompt.setVisibility(View.VISIBLE);
                    showTopRightButton(3);
                    break;
                case 1:
                    Log.e(TAG, "showBottomDialog:重命名 ");
                    Intent intent = new Intent(this, InfraredDeviceSettingActivity.class);
                    intent.putExtra("com.talvator.device_name", deviceName);
                    intent.putExtra(com.talvator.smart.view.activity.device.infrared.InfraredDeviceSettingActivity.ACTIVITY_TYPE, 4);
                    startActivityForResult(intent, REQUEST_CODE);
                    break;
                case 2:
                    showAwaitDialog(R.string.Deleting);
                    break;
            }
        }, list, getResources().getString(R.string.Please_choose_the_type));

        bottomSelectDialog.setItemColorAndSize(ContextCompat.getColor(this, R.color.color_black_33), ContextCompat.getColor(this, R.color.color_black_33), 16, 16);
        // Showing a dialog on an activity that is finishing can fail with a bad window token, so
        // it is skipped then.
        if (!mActivity.isFinishing()) {
            bottomSelectDialog.show();
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * A key learned by the repeater: like onMatchingResultForLearn, its number becomes functionKey
     * and the user names it.
     */
    @Override
    public void onStudyReport(int keyIndex, int serial, int status) {
        functionKey = keyIndex;
        showInputDialog("请输入按键名字", 2);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void showTopRightButton(int type) {
        // Type 1 adds a new remote, type 2 deletes the edited device, and type 3 saves edited keys
        // and then closes.
        switch (type) {
            //添加自定义遥控器
            case 1:
                setTopRightButton(getResources().getString(R.string.confirm), () -> {
                    // Saving needs at least one learned key in the grid.
                    if (gridAdapter.getCount() == 0)
                        showToast("当前没有学习按键，无法保存");
                    else
                        showInputDialog("请输入自定义设备名字", 1);

                });

                break;
            //单个红外遥控器
            case 2:
                setTopRightButton(getResources().getString(R.string.delete), () -> {
                    showAwaitDialog(R.string.Deleting);
                    // The device is deleted by deviceName, which a rename may have changed;
                    // success arrives as the delete code in onSuccess.
                    customStudyPresenterIF.delete(deviceName);
                });
                break;
            case 3:
                setTopRightButton(getResources().getString(R.string.confirm), () -> {
                    Log.e(TAG, "showTopRightButton: 修改学习键 确定保存");
                    // This flag lets the fixStudyKey_success result close the screen; saves after
                    // a single key delete leave it open.
                    isFinishActivity = true;
                    updateInfraredInfo();
                });
                // Rebuilds the options menu so the toolbar picks up the new button.
                invalidateOptionsMenu();
                break;
        }
    }

    /**
     * 修复远程红外
     * 用当前按键重建同名设备的学习键列表,其余设备原样保留,再保存
     */
    @Override
    public void updateInfraredInfo() {
        // Cleared first so repeated saves do not stack duplicate entries.
        fixInfoList.clear();
        Log.e(TAG, "onSuccess: getAllInfoList.size()" + getAllInfoList.size());
        for (int i = 0; i < getAllInfoList.size(); i++) {
            // The entry whose name matches deviceName is replaced and the rest keep their order.
            // For [A, B] with deviceName B the list becomes [A, rebuilt B]. If no name matches,
            // nothing from datas is saved.
            if (getAllInfoList.get(i).getName().equals(deviceName)) {
                InfraredRepeaterInfoBean infraredRepeaterInfoBean = new InfraredRepeaterInfoBean();
                infraredRepeaterInfoBean.setStudy(true);
                infraredRepeaterInfoBean.setName(deviceName);
                infraredRepeaterInfoBean.setType(5);
                List<InfraredRepeaterInfoBean.StudyKey> studyKeyList = new ArrayList<>();
                // Keys are saved in grid order, as name plus funcId.
                for (int j = 0; j < datas.size(); j++) {
                    studyKeyList.add(new InfraredRepeaterInfoBean.StudyKey().setKeyName(datas.get(j).getLearnName()).setKeyNum(datas.get(j).getFuncId()));
                }
                infraredRepeaterInfoBean.setStudyKeys(studyKeyList);
                fixInfoList.add(infraredRepeaterInfoBean);
                //保存学习按键
            } else {
                fixInfoList.add(getAllInfoList.get(i));
            }
        }
        showAwaitDialog(R.string.save);
        // The outcome returns as fixStudyKey_success in onSuccess or as a failure.
        customStudyPresenterIF.fixStudyKey();

    }

    //按键点击
    @Override
    public IRepeaterDeviceBean controlParam() {
        // The command uses device type 5 with the funcId of the last tapped key.
        IRepeaterDeviceBean bean = new IRepeaterDeviceBean();
        bean.setInfraredDeviceType(5);
        bean.setFunctionKey(keyValue);
        return bean;
    }

    @Override
    public List<InfraredRepeaterInfoBean> prarmList() {
        // Hands out a new list, so changes made by the caller do not touch allDeviceList.
        return new ArrayList<>(allDeviceList);
    }

    @Override
    public void getAllInfraredDeviceSuccess(List<InfraredRepeaterInfoBean> list) {
        // Collects every repeater except the one named deviceName, and appends without clearing.
        for (InfraredRepeaterInfoBean info : list) {
            if (!deviceName.equals(info.getName())) {
                allDeviceList.add(info);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        TalvaTorSdk.getDeviceInstance2().unRegisterListener(mOnIRepeaterListener);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE) {
            // Result 1 carries a new name in "com.talvator.updateName". Result 2 closes this screen
            // too. data may be null if the setting screen finished without one.
            if (resultCode == 1) {
                if (data.getStringExtra("com.talvator.updateName") != null) {
                    // The new name also becomes the one that updateInfraredInfo and delete match
                    // against.
                    deviceName = data.getStringExtra("com.talvator.updateName");
                    setTopTitle(data.getStringExtra("com.talvator.updateName"));
                    Log.e(TAG, "onActivityResult: " + requestCode + "...." + resultCode + "..." + data.getStringExtra("com.talvator.updateName"));
                }
            } else if (resultCode == 2) {
                finish();
            }
        }

    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        // A single key removal drops datas[newPosition] and then saves the whole list again
        // through updateInfraredInfo.
        if ("com.talvator.Delete_a_single_learning_button_successfully".equals(result)) {
            datas.remove(newPosition);
            gridAdapter.notifyDataSetChanged();
            updateInfraredInfo();
        } else if ("com.talvator.fixStudyKey_success".equals(result)) {
            Log.e(TAG, "onSuccess: 修改按键成功");
            if (isFinishActivity) {
                finish();
                // finish() does not end the activity at once, so the event is still posted after
                // it.
                EventBus.getDefault().post(new MessageFinishEvent("com.talvator.infrared_save_success"));
            }
        } else if ("com.talvator.delete_infrared_device".equals(result)) {
            finish();
            EventBus.getDefault().post(new MessageFinishEvent("com.talvator.infrared_save_success"));
        }
        // Runs for every result code, closing whichever loading dialog is open.
        dismissAwaitDialog();
    }

    @Override
    public void onFailure(String errorCode, String errorType) {
        super.onFailure(errorCode, errorType);
        dismissAwaitDialog();
        // errorType picks the device cloud handler or the user system handler for the code.
        if ("com.talvator.device_code".equals(errorType))
            PublicErrorCode.deviceCloudError(errorCode);
        else {
            PublicErrorCode.userSystemError(errorCode);
        }
    }


    /**
     * 中继器回传
     */
    OnIRepeaterListener mOnIRepeaterListener = new OnIRepeaterListener() {

        @Override
        public void onAddChildDeviceForLearn(String gateway, String iRepeaterMac, InfraredChildDevice infraredUnit) {
        }

        @Override
        public void onDeleteChildDevice(String gateway, String iRepeaterMac, String iRepeaterName) {
        }

        @Override
        public void onMatchingResultForLearn(String gateway, String iRepeaterMac, int matchingResult, int keyValue) {
            // Only reports from this device's gateway and repeater uid are handled; others are
            // ignored.
            if (deviceBean.getChildGatewayId().equals(gateway) && deviceBean.getDeviceUid().equals(iRepeaterMac)) {
                Log.e(TAG, "onStudyReport: 学习成功");
                // The parameter keyValue hides the activity field, so the outer instance is named.
                // The learned key goes into functionKey, not into keyValue.
                CustomStudyActivity2.this.functionKey = keyValue;
                showInputDialog("请输入按键名字", 2);
            }
        }

        @Override
        public void onAddChildDevice(String gateway, String iRepeaterMac, InfraredChildDevice infraredUnit) {
        }

        @Override
        public void onMatchingResult(String gateway, String iRepeaterMac, int matchingResult) {
        }

        @Override
        public void onControlKey(String gateway, String iRepeaterMac, int deviceType, int funcId) {
        }


    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_study;
    }

    public void showTypeDialog() {
        // Builds a bottom popup listing four device types; tapping cancel or any item dismisses
        // it.
        View view = View.inflate(mActivity, R.layout.popup_home_device_move, null);

        RecyclerView rvContent = (RecyclerView) view.findViewById(R.id.rv_content);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.Please_choose_the_type);
        rvContent.setLayoutManager(new MyLinearLayoutManager(this.mActivity));
        // 取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceMovePopupWindow.dismiss();
            }
        });
        List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.device_air));
        list.add(getResources().getString(R.string.device_television));
        list.add(getResources().getString(R.string.device_Set_top_box));
        list.add(getResources().getString(R.string.other));

        rvContent.setAdapter(new StringRecycleAdapter(mActivity, list, R.layout.item_home_device_move, new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                deviceMovePopupWindow.dismiss();
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        }));
        deviceMovePopupWindow = new CommonPopupWindow.Builder(this.mActivity)
                .setView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                    }
                })
                .setOutsideTouchable(true)
                .create();
        // The popup is anchored to the bottom of the window with no offset.
        deviceMovePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

}
