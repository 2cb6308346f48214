/*
 * Runs the settings screen for one infrared remote, where the remote can be renamed or deleted.
 * The name, uuid, firmware version and a mode number come from the launching intent. Mode 4 turns
 * the bottom button into a confirm that only returns the rename. Both rename and delete first ask
 * the presenter for the full remote list with a request type (1 or 2). The presenter answers
 * through getAllInfraredDevice(list, type), which rebuilds infraredRepeaterInfoBeanList and then
 * calls saveInfraredDevice. The caller learns of a rename through result code 1 with the
 * UPDATE_NAME and IS_UPDATE extras, and of a delete through result code 2.
 */
package com.talvator.smart.view.activity.device.infrared;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.massage_event.MessageFinishEvent;
import com.talvator.smart.presenter.InfraredDeviceSettingPresenter;
import com.talvator.smart.presenter.presenter_interface.InfraredDeviceSettingPresenterIF;
import com.talvator.smart.user.bean.bean.InfraredRepeaterInfoBean;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.view.view_interface.InfraredDeviceSettingViewIF;
import com.talvator.smart.widget.ItemView;
import com.talvator.smart.widget.dialog.InputDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InfraredDeviceSettingActivity extends BaseToolBarActivity implements InfraredDeviceSettingViewIF {
    /**
     * Intent key for the mode number; 4 selects the rename-confirm layout, and a missing extra
     * reads as 0.
     */
    public static String ACTIVITY_TYPE = "com.talvator.activity_type";

    /**
     * 是否更改数据 结果码
     */
    public static final int RESULT_UPDATE_CODE = 1;
    /**
     * Set with an empty intent, and only after the presenter reports a successful delete.
     */
    public static final int RESULT_DELETE_CODE = 2;

    /**
     * Extras placed on every update result: the new name and a true flag.
     */
    public static final String UPDATE_NAME = "com.talvator.updateName";
    public static final String IS_UPDATE = "com.talvator.isUpdate";
    @BindView(R.id.iv_device_name)
    ItemView ivDeviceName;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    /**
     * Matches the remote inside the fetched list; after a successful rename it takes the new name,
     * so a second rename matches the renamed entry.
     */
    String initDeviceName = "";
    /**
     * Stays empty until a changed, non-blank name is confirmed; a non-empty value makes the back
     * button, the confirm button and onDestroy return an update result.
     */
    String newDeviceName = "";
    String deviceUuid = "";
    String firmwareVersion;
    int activityType;
    InputDialog mInputDialog;
    InfraredDeviceSettingPresenterIF infraredDeviceSettingPresenterIF =
            new InfraredDeviceSettingPresenter(this);
    /**
     * Rebuilt on each presenter callback and read back through prarmList.
     */
    List<InfraredRepeaterInfoBean> infraredRepeaterInfoBeanList = new ArrayList<>();

    private static final String TAG = "InfraredDeviceSettingAc";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infrared_device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        // These extras are not checked for presence; a missing key yields null from
        // getStringExtra.
        initDeviceName = getIntent().getStringExtra("com.talvator.device_name");
        deviceUuid = getIntent().getStringExtra("com.talvator.infrared_device_uuid");
        firmwareVersion = getIntent().getStringExtra("com.talvator.firmware_version");
        activityType = getIntent().getIntExtra(ACTIVITY_TYPE, 0);
        Log.e(TAG, "initBase: " + activityType);
    }

    @Override
    protected void initView() {
        if (activityType == 4) {
            btnDelete.setText(getResources().getString(R.string.confirm));
            setTopTitle(getResources().getString(R.string.device_rename));
        } else {
            setTopTitle(getResources().getString(R.string.setting));
        }
        // The back button returns the update result only when a new name was entered; otherwise
        // the caller gets no result.
        setTopLeftButton(R.mipmap.icon_return, () -> {
            Intent intent = new Intent();
            if (!"".equals(newDeviceName)) {
                intent.putExtra(UPDATE_NAME, newDeviceName);
                intent.putExtra(IS_UPDATE, true);
                setResult(RESULT_UPDATE_CODE, intent);
            }
            finish();
        });
        ivDeviceName.setRightText(initDeviceName);
    }

    @Override
    protected void initListener() {
        // The dialog title comes from the item's left label, so the literal passed here does not
        // reach the screen.
        ivDeviceName.setOnClickListener(view ->
                showInputDialog("修改名字"));

        // In mode 4 the button just finishes with any pending rename; otherwise it starts the
        // delete by fetching the list with request type 2.
        if (activityType == 4) {
            btnDelete.setOnClickListener(view -> {
                Intent intent = new Intent();
                if (!"".equals(newDeviceName)) {
                    intent.putExtra(UPDATE_NAME, newDeviceName);
                    intent.putExtra(IS_UPDATE, true);
                    setResult(RESULT_UPDATE_CODE, intent);
                }
                finish();
            });
        } else {
            // 2：删除
            btnDelete.setOnClickListener(view ->
                    infraredDeviceSettingPresenterIF.getAllInfraredDevice(2)
            );
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showInputDialog(String Title) {
        InputDialog.Builder mBuilder = new InputDialog.Builder(getContext());
        // The edit box is prefilled with the name currently shown on the item.
        mBuilder.setTitle(ivDeviceName.getLeftText()).setEditStr(ivDeviceName.getRightText());
        mBuilder.setPositiveButton(getResources().getString(R.string.confirm), (dialogInterface, i) -> {

            // Input is trimmed first, so a name of only spaces counts as empty and only raises a
            // toast.
            if (mInputDialog.getEditText().getText().toString().trim().length() > 0) {
                // An unchanged name closes the dialog without any request.
                if (ivDeviceName.getRightText().equals(mInputDialog.getEditText().
                        getText().toString().trim())) {
                    mInputDialog.dismiss();
                } else {
                    // The name is stored before the save runs; the dialog stays up until onSuccess
                    // reports the rename.
                    newDeviceName = mInputDialog.getEditText().getText().toString().trim();
                    // 1：重命名
                    infraredDeviceSettingPresenterIF.getAllInfraredDevice(1);
                }
            } else {
                showToast(getResources().getString(R.string.hint_not_null));
            }
        });
        mBuilder.setNegativeButton(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mInputDialog.dismiss();
                    }
                });
        mInputDialog = mBuilder.create();
        mInputDialog.show();
    }

    @Override
    public String deviceName() {
        return initDeviceName;
    }

    @Override
    public String bingId() {
        // Both credentials come from the first bind entry of the current home.
        return FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid();

    }

    @Override
    public String bingPassword() {
        return FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindstr();
    }

    @Override
    public String uuid() {
        return deviceUuid;
    }

    @Override
    public void getAllInfraredDevice(List<InfraredRepeaterInfoBean> list, int requestType) {
        // The list is cleared first, so repeated callbacks do not stack entries.
        infraredRepeaterInfoBeanList.clear();
        // Rename example: the list [A, B, A] with old name A and new name C becomes [C, B, A].
        if (requestType == 1) {
            boolean renamed = false;
            for (int i = 0; i < list.size(); i++) {
                // Remotes are matched by name. Only the first entry with the old name is
                // rewritten, so a later duplicate of the old name stays unchanged.
                if (!renamed && initDeviceName.equals(list.get(i).getName())) {
                    renamed = true;
                    // The new entry copies study flag, type and study keys from the old one, but
                    // its firmware version comes from the intent.
                    InfraredRepeaterInfoBean bean = new InfraredRepeaterInfoBean();
                    bean.setName(newDeviceName);
                    bean.setStudy(list.get(i).isStudy());
                    bean.setType(list.get(i).getType());
                    bean.setFirmwareVersion(firmwareVersion);
                    // Study keys are copied into new StudyKey objects, keeping number and name,
                    // only for studied remotes that have keys; other entries get none.
                    if (list.get(i).isStudy() && list.get(i).getStudyKeys() != null) {
                        List<InfraredRepeaterInfoBean.StudyKey> studyKeyList = new ArrayList<>();
                        for (int k = 0; k < list.get(i).getStudyKeys().size(); k++) {
                            InfraredRepeaterInfoBean.StudyKey studyKey =
                                    new InfraredRepeaterInfoBean.StudyKey();
                            studyKey.setKeyNum(list.get(i).getStudyKeys().get(k).getKeyNum());
                            studyKey.setKeyName(list.get(i).getStudyKeys().get(k).getKeyName());
                            studyKeyList.add(studyKey);
                        }
                        bean.setStudyKeys(studyKeyList);
                    }
                    infraredRepeaterInfoBeanList.add(bean);
                } else {
                    infraredRepeaterInfoBeanList.add(list.get(i));
                }
            }
            infraredDeviceSettingPresenterIF.saveInfraredDevice(requestType);
        } else if (requestType == 2) {
            for (int i = 0; i < list.size(); i++) {
                if (!initDeviceName.equals(list.get(i).getName())) {
                    infraredRepeaterInfoBeanList.add(list.get(i));
                }
            }
            // Any other request type leaves the list empty and saves nothing.
            infraredDeviceSettingPresenterIF.saveInfraredDevice(requestType);
        }
        Log.e(TAG, "getAllInfraredDevice: 处理后的列表" + infraredRepeaterInfoBeanList.size());
    }

    @Override
    public List<InfraredRepeaterInfoBean> prarmList() {
        // Returns a copy, so changes by the receiver do not touch the working list.
        return new ArrayList<>(infraredRepeaterInfoBeanList);
    }

    @Override
    public void onSuccess(String action) {
        // Delete success notifies EventBus subscribers, sets the delete result and closes the
        // screen.
        if (action.equals("com.talvator.delete_infrared_device")) {
            EventBus.getDefault().post(new MessageFinishEvent("com.talvator.delete_infrared_device"));
            setResult(RESULT_DELETE_CODE, new Intent());
            finish();
        } else if (action.equals("com.talvator.rename_infrared_device")) {
            // Rename success keeps the screen open: it closes the dialog, adopts the new name,
            // sets the update result, refreshes the label and posts the rename event.
            mInputDialog.dismiss();
            initDeviceName = newDeviceName;
            Intent intent = new Intent();
            intent.putExtra(UPDATE_NAME, newDeviceName);
            intent.putExtra(IS_UPDATE, true);
            setResult(RESULT_UPDATE_CODE, intent);
            ivDeviceName.setRightText(newDeviceName);
            EventBus.getDefault().post(new MessageFinishEvent("com.talvator.rename_infrared_device"));
        }
    }

    @Override
    public void onFailure(String info, String where) {
        // Only user-API errors are handled; other failures are ignored here.
        if (where.equals("com.talvator.user_api_error")) {
            PublicErrorCode.userSystemError(info);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Intent intent = new Intent();
        // Sets the update result again on destroy; a saved rename already reaches the caller
        // through the result set when the save succeeded.
        if (!"".equals(newDeviceName)) {
            intent.putExtra(UPDATE_NAME, newDeviceName);
            intent.putExtra(IS_UPDATE, true);
            setResult(RESULT_UPDATE_CODE, intent);
        }
    }
}
