/*
 * Screen for building, using and editing a custom infrared remote on a repeater. The screen is
 * either in new-remote mode or in edit mode, and in edit mode type 2 lets the user pick a key for
 * a scene. initBase reads the intent extras and registers the presenter's device listener.
 * initData requests the stored remotes, and the success callbacks fill the key grid, the list of
 * remote names and the next free key number. Learning a key, naming it, deleting keys and saving
 * whole remote lists are separate asynchronous requests. Their outcomes come back through
 * onStudyReport, onSuccess and onFailure, which also end the wait dialog each request opens.
 */
package com.talvator.smart.view.activity.device.infrared;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.adapter.GridAdapter;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.StudyKeyBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.IRepeaterDeviceBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.InfraredTreasureSceneEvent;
import com.talvator.smart.massage_event.MessageFinishEvent;
import com.talvator.smart.presenter.CustomStudyPresenter;
import com.talvator.smart.presenter.presenter_interface.CustomStudyPresenterIF;
import com.talvator.smart.user.bean.bean.InfraredRepeaterInfoBean;
import com.talvator.smart.view.view_interface.CustomStudyViewIF;
import com.talvator.smart.widget.MyGridView;
import com.talvator.smart.widget.dialog.BottomSelectDialog;
import com.talvator.smart.widget.dialog.InputDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义学习遥控器
 * <p>
 * A custom remote of an infrared repeater is a named list of learned keys, kept with the other
 * remotes of the repeater on the server (InfraredRepeaterInfoBean, type 5). New keys are learned
 * on the repeater under the next free key number (from 44 on) and named by the user. Opened with
 * "com.talvator.device_custom" = AddTelecontrolDeviceActivity.DEVICE_CUSTOM_ADD to make a new
 * remote, or "com.talvator.device_custom_edit" to use and edit an existing one; type 2 picks a key
 * for a scene.
 */
public class CustomStudyActivity extends BaseToolBarActivity implements CustomStudyViewIF {

    private static final String TAG = "CustomStudyActivity";
    final public static int REQUEST_CODE = 1;
    /**
     * The infrared device type of custom remotes.
     */
    private static final int CUSTOM_TYPE = 5;

    @BindView(R.id.gv_study_key)
    MyGridView gvStudyKey;
    @BindView(R.id.btn_add_study_key)
    Button btnAddStudyKey;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;

    /**
     * Built when the activity object is created, handing it this view, so it exists before
     * initBase registers its listener.
     */
    CustomStudyPresenterIF customStudyPresenterIF = new CustomStudyPresenter(this);
    private GridAdapter gridAdapter;
    /**
     * The same list object is given to GridAdapter, so every change here shows only after
     * notifyDataSetChanged. A grid position is an index into this list.
     */
    private List<StudyKeyBean> datas = new ArrayList<>();
    /**
     * Set only by the "edit" menu entry. While true, tapping a key deletes it instead of sending
     * it.
     */
    private boolean isShowDelete;

    /**
     * Null or any other value than the edit string means new-remote mode (see isEdit).
     */
    String uiType;
    String deviceName;
    DeviceBean deviceBean;
    String firmwareVersion;
    /**
     * Defaults to 1 when the extra is absent. Only the value 2, and only in edit mode, changes
     * behaviour.
     */
    int type;

    /**
     * The key number the next learned key is stored under.
     */
    Integer functionKey = 44;
    /**
     * The key sent by controlParam.
     */
    int keyValue;
    /**
     * The key picked for a scene (type 2); -1 until one is picked.
     */
    int sceneKey = -1;
    String sceneKeyName;
    String customName;
    /**
     * Set by the confirm of edit mode, so that a successful save closes the screen.
     */
    boolean isFinishActivity = false;
    /**
     * The position of the key being deleted.
     */
    int newPosition = 0;

    /**
     * The order matters: positions 0, 1 and 2 are the edit, rename and delete cases of
     * showBottomDialog.
     */
    List<String> listString = new ArrayList<>();
    private BottomSelectDialog bottomSelectDialog;
    InputDialog mInputDialog;

    /**
     * Every remote of the repeater, as the server holds them.
     */
    List<InfraredRepeaterInfoBean> getAllInfoList = new ArrayList<>();
    /**
     * Every remote of the repeater but this one.
     */
    List<InfraredRepeaterInfoBean> allDeviceList = new ArrayList<>();
    /**
     * Rebuilt by each updateInfraredInfo call and returned without copying by fixRepeaterInfoList.
     */
    List<InfraredRepeaterInfoBean> fixInfoList = new ArrayList<>();
    /**
     * Names of every stored remote, refreshed with each list reply. A new remote may not take one
     * of them.
     */
    List<String> allChildName = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_study;
    }

    @Override
    protected void initBase() {
        uiType = getIntent().getStringExtra("com.talvator.device_custom");
        deviceName = getIntent().getStringExtra("com.talvator.device_name");
        deviceBean = (DeviceBean) getIntent().getSerializableExtra("com.talvator.device_bean");
        firmwareVersion = getIntent().getStringExtra("com.talvator.firmware_version");
        // The presenter listener registered here needs the matching unRegisterDevListener in
        // onDestroy, or it outlives the screen.
        type = getIntent().getIntExtra("type", 1);
        // Removed again in onDestroy.
        customStudyPresenterIF.registerDevListener();
    }

    @Override
    protected void initView() {
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        setTopTitle(deviceName);
        // In edit mode the add button and prompt stay hidden until the "edit" menu entry shows
        // them again.
        if (isEdit()) {
            btnAddStudyKey.setVisibility(View.GONE);
            tvPrompt.setVisibility(View.GONE);
            if (type == 2) {
                setTopRightButton(getResources().getString(R.string.btn_complete), () -> {
                    // sceneKey is set only by tapping a key in the grid. Without a tap the scene
                    // cannot be completed.
                    if (sceneKey == -1) {
                        showToast("请选择按键");
                        return;
                    }
                    // The picked key goes back to the scene screen through EventBus as type 5 plus
                    // key number, device uuid and key name. The screen then closes.
                    InfraredTreasureSceneEvent event = new InfraredTreasureSceneEvent()
                            .setInfraredDeviceType(CUSTOM_TYPE)
                            .setFunctionKey(sceneKey)
                            .setUuid(deviceBean.getUuid());
                    event.setKeyName(sceneKeyName);
                    EventBus.getDefault().post(event);
                    finish();
                });
            } else {
                // A remote that is used rather than picked from gets the settings menu.
                showTopRightButton(2);
            }
        } else {
            btnAddStudyKey.setVisibility(View.VISIBLE);
            setTopTitle(getResources().getString(R.string.infrared_customize));
            showTopRightButton(1);
        }
        // Built after the mode is set up, with the shared datas list, so later replies only need
        // to notify the adapter.
        gridAdapter = new GridAdapter(this, deviceBean.getUuid(), firmwareVersion, datas);
        gvStudyKey.setAdapter(gridAdapter);
    }

    @Override
    protected void initData() {
        listString.add("编辑");
        listString.add("重命名");
        listString.add("删除");
        // Two independent requests. The keys arrive in getInfrareListSuccess and the other remotes
        // in getAllInfraredDeviceSuccess.
        customStudyPresenterIF.getAllStudyKey();
        customStudyPresenterIF.getAllInfraredDevice();
    }

    @Override
    protected void initListener() {
        btnAddStudyKey.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The wait dialog is closed when the learning report arrives or a failure is
                // reported.
                showAwaitDialog(R.string.dialog_loading);
                customStudyPresenterIF.addStudyKey();
            }
        });

        gvStudyKey.setOnItemClickListener((parent, view, position, id) -> {
            StudyKeyBean studyKeyBean = datas.get(position);
            if (isShowDelete) {
                // While the delete icons show, a tap deletes the key from the repeater.
                newPosition = position;
                showAwaitDialog(R.string.Deleting);
                customStudyPresenterIF.deleteStudyKey(studyKeyBean.getKeyNum(), uuid(), firmwareVersion);
            } else {
                // keyValue feeds controlParam for the send. sceneKey and sceneKeyName keep the
                // same key for a scene pick.
                keyValue = studyKeyBean.getKeyNum();
                sceneKey = keyValue;
                sceneKeyName = studyKeyBean.getKeyName();
                customStudyPresenterIF.sendControlCommand();
            }
        });
    }

    private boolean isEdit() {
        // Calling equals on the constant gives false for a null extra rather than throwing.
        return "com.talvator.device_custom_edit".equals(uiType);
    }

    @Override
    public String uuid() {
        return deviceBean.getUuid();
    }

    @Override
    public String firmwareVersion() {
        return firmwareVersion;
    }

    @Override
    public Integer functionKey() {
        return functionKey;
    }

    @Override
    public Integer infraredDeviceType() {
        return CUSTOM_TYPE;
    }

    @Override
    public IRepeaterDeviceBean controlParam() {
        // Built fresh on every call, so it always carries the most recently tapped key.
        return new IRepeaterDeviceBean()
                .setUuid(deviceBean.getUuid())
                .setFirmwareVersion(firmwareVersion)
                .setInfraredDeviceType(CUSTOM_TYPE)
                .setFunctionKey(keyValue);
    }

    /**
     * The keys on screen as the server stores them.
     */
    private List<InfraredRepeaterInfoBean.StudyKey> studyKeys() {
        // Copies each grid entry's name and number in grid order. This is the form in which keys
        // are saved to the server.
        List<InfraredRepeaterInfoBean.StudyKey> studyKeyList = new ArrayList<>();
        for (StudyKeyBean bean : datas) {
            studyKeyList.add(new InfraredRepeaterInfoBean.StudyKey().setKeyName(bean.getKeyName()).setKeyNum(bean.getKeyNum()));
        }
        return studyKeyList;
    }

    /**
     * Every remote of the repeater plus the new one, for saving a new custom remote.
     */
    @Override
    public List<InfraredRepeaterInfoBean> list() {
        // A copy, so getAllInfoList is left untouched. The new remote is appended last, with the
        // name the type 1 dialog stored in customName.
        List<InfraredRepeaterInfoBean> list = new ArrayList<>(getAllInfoList);
        list.add(new InfraredRepeaterInfoBean().setStudy(true).setName(customName).setType(CUSTOM_TYPE)
                .setFirmwareVersion(firmwareVersion).setStudyKeys(studyKeys()));
        return list;
    }

    /**
     * Every remote of the repeater but this one, for deleting this remote.
     */
    @Override
    public List<InfraredRepeaterInfoBean> prarmList() {
        // A copy, so changes to the returned list do not reach allDeviceList.
        return new ArrayList<>(allDeviceList);
    }

    @Override
    public List<InfraredRepeaterInfoBean> fixRepeaterInfoList() {
        return fixInfoList;
    }

    /**
     * In edit mode the keys of this remote are shown; the next key number is one more than the
     * largest one any remote of the repeater uses.
     */
    @Override
    public void getInfrareListSuccess(List<InfraredRepeaterInfoBean> list) {
        // Keeps the reply itself. rename and updateInfraredInfo later read and change these same
        // objects.
        getAllInfoList = list;
        allChildName.clear();
        datas.clear();
        // functionKey only grows here. For example, if the stored keys are 44, 45 and 50, it ends
        // at 51, and with no stored keys it stays 44.
        for (InfraredRepeaterInfoBean info : list) {
            allChildName.add(info.getName());
            // A remote with no keys still adds its name, so the name stays taken.
            if (info.getStudyKeys() == null) {
                continue;
            }
            // A remote is matched by name only. deviceName comes from the intent or from a rename.
            boolean isThis = isEdit() && deviceName != null && deviceName.equals(info.getName());
            for (InfraredRepeaterInfoBean.StudyKey studyKey : info.getStudyKeys()) {
                if (isThis) {
                    datas.add(new StudyKeyBean(studyKey.getKeyName(), studyKey.getKeyNum()));
                }
                // A key with a null number is shown but cannot raise the next number.
                if (studyKey.getKeyNum() != null && studyKey.getKeyNum() >= functionKey) {
                    functionKey = studyKey.getKeyNum() + 1;
                }
            }
        }
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void getAllInfraredDeviceSuccess(List<InfraredRepeaterInfoBean> infraredRepeaterInfoBeans) {
        allDeviceList.clear();
        for (InfraredRepeaterInfoBean info : infraredRepeaterInfoBeans) {
            // In new-remote mode every remote is kept. In edit mode the remote named deviceName is
            // left out.
            if (!isEdit() || deviceName == null || !deviceName.equals(info.getName())) {
                allDeviceList.add(info);
            }
        }
    }

    /**
     * @param result    the infrared device type of the report
     * @param functionKey the key number the code was learned under
     * @param status    0 when the code was learned
     */
    @Override
    public void onStudyReport(int result, int functionKey, int status) {
        dismissAwaitDialog();
        if (status == 0) {
            // The number the repeater reports replaces the local one, so the key is named under
            // the number it was actually stored at.
            this.functionKey = functionKey;
            showInputDialog("请输入按键名字", 2);
        } else {
            showToast(getResources().getString(R.string.request_failure));
        }
    }

    /**
     * @param info title
     * @param type 1 names the new custom remote and saves it, 2 names the key just learned
     */
    @Override
    public void showInputDialog(String info, int type) {
        // Clears any wait dialog left open by the request that led here.
        dismissAwaitDialog();
        InputDialog.Builder builder = new InputDialog.Builder(getContext());
        builder.setTitle(info);
        builder.setPositiveButton(getResources().getString(R.string.confirm), (dialog, which) -> {
            // Trimmed input. The returns below come before dismiss, so an empty or duplicate name
            // leaves the dialog open.
            String text = mInputDialog.getEditText().getText().toString().trim();
            if (text.length() == 0) {
                showToast(getResources().getString(R.string.hint_not_null));
                return;
            }
            if (type == 1) {
                // This is an exact comparison against the trimmed text, so "TV " and "TV" count as
                // the same name.
                if (allChildName.contains(text)) {
                    showToast(getResources().getString(R.string.Duplicate_name_can_not_save));
                    return;
                }
                customName = text;
                mInputDialog.dismiss();
                showAwaitDialog(R.string.save);
                customStudyPresenterIF.saveStudyKey();
            } else if (type == 2) {
                mInputDialog.dismiss();
                // The key enters the grid only here and reaches the server only on save or
                // confirm. For example, a report of 46 adds key 46 and moves functionKey to 47.
                datas.add(new StudyKeyBean(text, functionKey));
                functionKey = functionKey + 1;
                gridAdapter.notifyDataSetChanged();
            }
        });
        // For type 2, cancelling means the learned key never enters the grid.
        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> mInputDialog.dismiss());
        // A new dialog is created on every call, and the confirm lambda reads the field when it is
        // clicked, so it sees this dialog.
        mInputDialog = builder.create();
        mInputDialog.show();
    }

    /**
     * Edit, rename or delete this remote.
     */
    @Override
    public void showBottomDialog(List<String> data) {
        bottomSelectDialog = new BottomSelectDialog(this.mActivity, R.style.SelectDialog, (parent, view, position, id) -> {
            switch (position) {
                case 0:
                    // Enters key-editing mode. The adapter shows delete marks, taps delete keys,
                    // keys can be added again, and the right button becomes confirm.
                    isShowDelete = true;
                    gridAdapter.setIsShowDelete(true);
                    btnAddStudyKey.setVisibility(View.VISIBLE);
                    tvPrompt.setVisibility(View.VISIBLE);
                    showTopRightButton(3);
                    break;
                case 1:
                    // The rename happens on the settings screen. Its result returns to
                    // onActivityResult under REQUEST_CODE.
                    Intent intent = new Intent(this, InfraredDeviceSettingActivity.class);
                    intent.putExtra("com.talvator.device_name", deviceName);
                    intent.putExtra("com.talvator.infrared_device_uuid", deviceBean.getUuid());
                    intent.putExtra("com.talvator.firmware_version", firmwareVersion);
                    intent.putExtra(InfraredDeviceSettingActivity.ACTIVITY_TYPE, 4);
                    startActivityForResult(intent, REQUEST_CODE);
                    break;
                case 2:
                    showAwaitDialog(R.string.Deleting);
                    // onSuccess closes the screen when the delete result comes back.
                    customStudyPresenterIF.saveInfraredDevice();
                    break;
            }
            // The dialog closes after any choice, including positions the switch does not handle.
            bottomSelectDialog.dismiss();
        }, data, getResources().getString(R.string.Please_choose_the_type));
        bottomSelectDialog.setItemColorAndSize(ContextCompat.getColor(this, R.color.color_black_33), ContextCompat.getColor(this, R.color.color_black_33), 16, 16);
        // Showing a dialog on a finishing activity is avoided.
        if (!mActivity.isFinishing()) {
            bottomSelectDialog.show();
        }
    }

    /**
     * @param visibility 1 save a new remote, 2 the menu of an existing remote, 3 confirm the edit
     */
    @Override
    public void showTopRightButton(int visibility) {
        switch (visibility) {
            case 1:
                setTopRightButton(getResources().getString(R.string.save), () -> {
                    // A remote with no learned keys cannot be saved.
                    if (datas.size() == 0)
                        showToast("当前没有学习按键，无法保存");
                    else
                        showInputDialog("请输入自定义设备名字", 1);
                });
                break;
            case 2:
                setTopRightButton(getResources().getString(R.string.setting), () -> showBottomDialog(listString));
                break;
            case 3:
                setTopRightButton(getResources().getString(R.string.confirm), () -> {
                    // Set before the save, so the save's success closes the screen. Saves started
                    // by a key delete leave it as it is.
                    isFinishActivity = true;
                    updateInfraredInfo();
                });
                // Rebuilds the options menu for the toolbar.
                invalidateOptionsMenu();
                break;
        }
    }

    /**
     * Saves the keys on screen as this remote's keys; the other remotes stay as they are.
     */
    @Override
    public void updateInfraredInfo() {
        fixInfoList.clear();
        // Keeps the stored order, replacing only the entry named deviceName with the grid's keys
        // and that entry's firmware version. If no name matches, this remote is not in the list.
        for (InfraredRepeaterInfoBean info : getAllInfoList) {
            if (deviceName != null && deviceName.equals(info.getName())) {
                fixInfoList.add(new InfraredRepeaterInfoBean().setStudy(true).setName(deviceName).setType(CUSTOM_TYPE)
                        .setFirmwareVersion(info.getFirmwareVersion()).setStudyKeys(studyKeys()));
            } else {
                fixInfoList.add(info);
            }
        }
        showAwaitDialog(R.string.save);
        customStudyPresenterIF.fixStudyKey();
    }

    @Override
    public void finishActivity() {
        dismissAwaitDialog();
        finish();
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        // After the repeater drops the key, the grid entry at newPosition goes, and the remaining
        // keys are saved at once.
        if (CustomStudyPresenter.DELETE_A_SINGLE_LEARNING_BUTTON_SUCCESSFULLY.equals(result)) {
            datas.remove(newPosition);
            gridAdapter.notifyDataSetChanged();
            updateInfraredInfo();
        } else if (CustomStudyPresenter.FIXSTUDYKEY_SUCCESS.equals(result)) {
            if (isFinishActivity) {
                // The finish event is posted after finish so other screens can react to the saved
                // remote.
                finish();
                EventBus.getDefault().post(new MessageFinishEvent("com.talvator.infrared_save_success"));
            }
        } else if ("com.talvator.delete_infrared_device".equals(result)) {
            finish();
            EventBus.getDefault().post(new MessageFinishEvent("com.talvator.infrared_save_success"));
        }
        dismissAwaitDialog();
    }

    @Override
    public void onFailure(String errorCode, String errorType) {
        super.onFailure(errorCode, errorType);
        dismissAwaitDialog();
        // DEVICE_CODE selects the device-cloud error table; any other type uses the user-system
        // table.
        if (CustomStudyPresenter.DEVICE_CODE.equals(errorType))
            PublicErrorCode.deviceCloudError(errorCode);
        else {
            PublicErrorCode.userSystemError(errorCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1: renamed, 2: deleted
        if (requestCode == REQUEST_CODE) {
            if (resultCode == InfraredDeviceSettingActivity.RESULT_UPDATE_CODE) {
                // The stored entry is renamed too, so a later updateInfraredInfo still finds this
                // remote under its new name.
                if (data.getStringExtra("com.talvator.updateName") != null) {
                    for (InfraredRepeaterInfoBean info : getAllInfoList) {
                        if (deviceName != null && deviceName.equals(info.getName())) {
                            info.setName(data.getStringExtra("com.talvator.updateName"));
                            break;
                        }
                    }
                    deviceName = data.getStringExtra("com.talvator.updateName");
                    setTopTitle(deviceName);
                    Log.e(TAG, "onActivityResult: " + deviceName);
                }
            } else if (resultCode == InfraredDeviceSettingActivity.RESULT_DELETE_CODE) {
                // The remote was deleted on the settings screen, so this screen has nothing left
                // to show.
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerDevListener in initBase.
        customStudyPresenterIF.unRegisterDevListener();
    }
}
