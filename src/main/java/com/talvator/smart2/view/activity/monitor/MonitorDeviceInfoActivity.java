/*
 * Shows the details of one camera passed in as a serialized bean, lets the user rename it, and
 * formats its SD card. initBase reads the bean, initView creates an ITHKDeviceManager and requests
 * the first device page, and initData fills the rows from the bean and registers the format
 * listener. When the list request succeeds, its callback overwrites the storage rows with values
 * from the list entry at the "index" extra. clickableFlag is set by both paths and decides whether
 * tapping the memory-card row opens the format dialog. Renames go to the manager and are posted on
 * EventBus, and format results come back through the manager's status listener.
 */
package com.talvator.smart2.view.activity.monitor;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.view.activity.monitor.bean.SolrinorBean;
import com.talvator.smart.view.activity.monitor.bean.MonitorNewDeviceBean;
import com.talvator.smart.widget.ItemView;
import com.talvator.smart.widget.dialog.CommonHintDialog;
import com.talvator.smart.widget.dialog.InputDialog;
import com.google.gson.Gson;
import com.solrinor.camera.control.ITHKDeviceManager;
import com.solrinor.camera.control.ITHKStatusListener;
import com.kdlc.lczx.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 摄像机详细页面
 */
public class MonitorDeviceInfoActivity extends BaseToolBarActivity {

    @BindView(R.id.iv_Monitor_devName) ItemView ivMonitorDevName;
    @BindView(R.id.iv_Monitor_devIP) ItemView ivMonitorDevIP;
    @BindView(R.id.iv_Monitor_devMAC) ItemView ivMonitorDevMAC;
    @BindView(R.id.iv_Monitor_devFVersion) ItemView ivMonitorDevFVersion;
    @BindView(R.id.iv_Monitor_cameraType) ItemView ivMonitorCameraType;
    @BindView(R.id.iv_Monitor_SID) ItemView ivMonitorSID;
    @BindView(R.id.iv_Monitor_Dev_Memory_Card) ItemView ivMonitorDevMemoryCard;
    @BindView(R.id.iv_Monitor_Dev_Available_Size) ItemView ivMonitorDevAvailableSize;
    @BindView(R.id.iv_Monitor_Dev_Total_Size) ItemView ivMonitorDevTotalSize;

    // 字节换算为GB
    private static final float GIGABYTE = 1024 * 1024 * 1024;

    /**
     * Kept in a field so the dialog's button handlers can read the edit text and dismiss it; it is
     * replaced each time the rename dialog is built.
     */
    private InputDialog mInputDialog;
    private final static String TAG = "MonitorDeviceInfoActivity";
    /**
     * True only when the last SD status seen was non-null and not "0"; the memory-card row ignores
     * taps otherwise.
     */
    private Boolean clickableFlag = false;
    /**
     * Bean from the "Monitor" extra; its sid addresses the rename and format requests, and its
     * name is updated in place after a rename.
     */
    private MonitorNewDeviceBean.DeviceListBean deviceBean;
    private Intent intent;
    /**
     * Device list parsed from the manager's JSON on a successful list callback; it stays null
     * until then.
     */
    private List<MonitorNewDeviceBean.DeviceListBean> deviceInfoBeanList;
    ITHKDeviceManager ithkDeviceManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitor_device_info;
    }

    @Override
    protected void initBase() {
        // getSerializableExtra returns null when the extra is missing, and initData uses this bean
        // without a check, so callers must supply it.
        deviceBean  = (MonitorNewDeviceBean.DeviceListBean)getIntent().getSerializableExtra("Monitor");
    }

    @Override
    protected void initView() {
        setTopTitle(getString(R.string.str_monitor_device_info));
        setTopLeftButton(R.mipmap.icon_return, this::finish);

        intent = getIntent();
        // Created here and also used by initData and the rename dialog, so initView must run
        // before either of them.
        ithkDeviceManager = new ITHKDeviceManager(this);
        //获取设备列表
        ithkDeviceManager.getDeviceListPage(1, 100);
        // Status 0 means the manager's deviceListJsonChar holds the list; -1, 6, 1 and 2 only show
        // a toast, and any other code is ignored.
        ithkDeviceManager.setGetDeivceListListener(new ITHKStatusListener() {
            @Override
            public void ithkStatus(int i) {
                if(i == 0){// 能够获取设备列表
                    System.out.println("摄像机列表->"+ ithkDeviceManager.deviceListJsonChar);
                    // fastjson parses the list, and the entry at the "index" extra (0 when absent)
                    // is picked, so that index must lie within the returned list.
                    SolrinorBean dmi = JSON.parseObject(ithkDeviceManager.deviceListJsonChar,SolrinorBean.class);
                    deviceInfoBeanList = dmi.getDeviceList();
                    MonitorNewDeviceBean.DeviceListBean deviceBean = deviceInfoBeanList.get(intent.getIntExtra("index", 0));
                    // Same three-way rule as initData, except that status "0" now shows the
                    // no-storage-card text instead of the loading placeholder; null disables
                    // formatting and shows "获取不到".
                    if(deviceBean.getSdcardStatus() != null){
                        if (deviceBean.getSdcardStatus().equals("0")){
                            clickableFlag = false;
                            ivMonitorDevMemoryCard.setRightText(mActivity.getResources().getString(R.string.no_storage_card));
                            ivMonitorDevAvailableSize.setRightText(mActivity.getResources().getString(R.string.no_storage_card));
                            ivMonitorDevTotalSize.setRightText(mActivity.getResources().getString(R.string.no_storage_card));
                        }else {
                            clickableFlag = true;
                            ivMonitorDevMemoryCard.setRightText(mActivity.getResources().getString(R.string.format));
                            // Sizes are converted as in initData; for example, a total of
                            // 32212254720 bytes becomes "30.00GB".
                            ivMonitorDevAvailableSize.setRightText(String.format("%.2f", Float.valueOf(deviceInfoBeanList.get(intent.getIntExtra("index", 0)).getSdcardAvailable())/GIGABYTE)+"GB");
                            ivMonitorDevTotalSize.setRightText(String.format("%.2f", Float.valueOf(deviceInfoBeanList.get(intent.getIntExtra("index", 0)).getSdcardTotal())/GIGABYTE)+"GB");
                        }
                    }else {
                        clickableFlag = false;
                        ivMonitorDevMemoryCard.setRightText("获取不到");
                        ivMonitorDevAvailableSize.setRightText("获取不到");
                        ivMonitorDevTotalSize.setRightText("获取不到");
                    }
                    if (deviceInfoBeanList != null){
                        int count = deviceInfoBeanList.size();
                    }
                } else if (i == -1){
                    Toast.makeText(MonitorDeviceInfoActivity.this, "获取列表  ->  网络超时", Toast.LENGTH_SHORT).show();
                } else if (i == 6){
                    Toast.makeText(MonitorDeviceInfoActivity.this, "获取列表  ->  用户名不存在", Toast.LENGTH_SHORT).show();
                } else if (i == 1){
                    Toast.makeText(MonitorDeviceInfoActivity.this, "获取列表  ->  提交参数信息错误", Toast.LENGTH_SHORT).show();
                } else if (i == 2){
                    Toast.makeText(MonitorDeviceInfoActivity.this, "获取列表  ->  合作厂商代码错误", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // Only the name row is wired here; the memory-card row gets its listener in initData.
        ivMonitorDevName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDevNameDialog(ivMonitorDevName);
            }
        });
    }

    /**
     * The dialog is titled with the row's left label and prefilled with its current value, and it
     * is stored in mInputDialog before showing so that the button lambdas, which run later, can
     * read it.
     */
    private void showEditDevNameDialog(final ItemView view) {
        InputDialog.Builder builder = new InputDialog.Builder(getContext());
        builder.setTitle(view.getLeftText()).setEditStr(view.getRightText());
        builder.setPositiveButton(getResources().getString(R.string.confirm), (dialog1, which) -> {
            // Input is trimmed; empty or blank text shows a toast and leaves the dialog open so
            // the user can try again.
            if (mInputDialog.getEditText().getText().toString().trim().length() > 0){
                mInputDialog.dismiss();
                // An unchanged name closes the dialog without sending anything to the camera or
                // posting an event.
                if (view.getRightText().equals(mInputDialog.getEditText().getText().toString().trim())) return;
                view.setRightText(mInputDialog.getEditText().getText().toString().trim());
                // The label is updated first, then the camera is renamed by sid, then the shared
                // bean gets the new name and tag 2 and is posted on the default EventBus for
                // subscribers elsewhere.
                ithkDeviceManager.changeDeviceNameForSid(deviceBean.getSid(),mInputDialog.getEditText().getText().toString().trim());
                deviceBean.setName(mInputDialog.getEditText().getText().toString().trim());
                deviceBean.setTag(2);
                EventBus.getDefault().post(deviceBean);
            }else {
                showToast(getResources().getString(R.string.hint_not_null));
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
    protected void initData() {
        // The identity rows come straight from the intent bean; the storage rows below start from
        // the bean's values and may be replaced later by the list callback.
        ivMonitorDevName.setRightText(deviceBean.getName());
        ivMonitorDevIP.setRightText(deviceBean.getInnerIP());
        ivMonitorDevMAC.setRightText(deviceBean.getMacAddress());
        ivMonitorDevFVersion.setRightText(deviceBean.getVersion());
        ivMonitorCameraType.setRightText(deviceBean.getType());
        ivMonitorSID.setRightText(deviceBean.getSid());
        Log.e("sundata",new Gson().toJson(deviceBean));

        // A null status shows "获取不到", "0" shows a loading placeholder until the list arrives, and
        // any other value enables formatting and shows the available and total sizes in GB.
        if(deviceBean.getSdcardStatus() != null){
            if (deviceBean.getSdcardStatus().equals("0")){
                clickableFlag = false;
                ivMonitorDevMemoryCard.setRightText("获取数据中...");
                ivMonitorDevAvailableSize.setRightText("获取数据中...");
                ivMonitorDevTotalSize.setRightText("获取数据中...");
            }else {
                clickableFlag = true;
                ivMonitorDevMemoryCard.setRightText(mActivity.getResources().getString(R.string.format));
                ivMonitorDevAvailableSize.setRightText(String.format("%.2f", Float.valueOf(deviceBean.getSdcardAvailable())/GIGABYTE)+"GB");
                ivMonitorDevTotalSize.setRightText(String.format("%.2f", Float.valueOf(deviceBean.getSdcardTotal())/GIGABYTE)+"GB");
            }
        }else {
            clickableFlag = false;
            ivMonitorDevMemoryCard.setRightText("获取不到");
            ivMonitorDevAvailableSize.setRightText("获取不到");
            ivMonitorDevTotalSize.setRightText("获取不到");
        }

        // 格式化
        ithkDeviceManager.setSetCheckSdCardFormatListener(new ITHKStatusListener() {

            // Codes 0, -1, 22, 2 and 5 end the operation: each dismisses the wait dialog opened by
            // the confirm button, restores the row's format label and shows a result toast. Other
            // codes leave the wait dialog up.
            @Override
            public void ithkStatus(int i) {
                //格式化中
                if (i == 23) {
                    // Progress arrives as JSON whose "info" field is itself a JSON string, so it
                    // is parsed twice; "fomatPercent" is only logged while the row shows a fixed
                    // in-progress text, and malformed JSON is printed and then ignored.
                    String msg = ithkDeviceManager.formatSdStatusJsonChar;
                    try{
                        JSONObject jsontry = new JSONObject(msg);
                        jsontry = new JSONObject(jsontry.optString("info"));
                        String form1 = jsontry.optString("fomatPercent");
                        ivMonitorDevMemoryCard.setRightText("正在格式化...");
                        Log.e("sdFormat", "ithkStatus: "+ form1);
                    }catch(JSONException e){
                        e.printStackTrace();
                    }
                } else if (i == 0) {
                    ivMonitorDevMemoryCard.setRightText("格式化成功");
                    Log.e("sdFormat", "ithkStatus: 111111111");
                    dismissAwaitDialog();
                    ivMonitorDevMemoryCard.setRightText(mActivity.getResources().getString(R.string.format));
                    Toast.makeText(MonitorDeviceInfoActivity.this, "格式化成功", Toast.LENGTH_LONG).show();
                    return;
                } else if (i == -1) {
                    Log.e("sdFormat", "ithkStatus: 2222222222");
                    dismissAwaitDialog();
                    ivMonitorDevMemoryCard.setRightText(mActivity.getResources().getString(R.string.format));
                    Toast.makeText(MonitorDeviceInfoActivity.this, "格式化超时", Toast.LENGTH_LONG).show();
                    return;
                } else if (i == 22) {
                    Log.e("sdFormat", "ithkStatus: 33333333333");
                    dismissAwaitDialog();
                    ivMonitorDevMemoryCard.setRightText(mActivity.getResources().getString(R.string.format));
                    Toast.makeText(MonitorDeviceInfoActivity.this, "格式化失败", Toast.LENGTH_LONG).show();
                    return;
                } else if (i == 2) {
                    Log.e("sdFormat", "ithkStatus: 4444444444444");
                    dismissAwaitDialog();
                    ivMonitorDevMemoryCard.setRightText(mActivity.getResources().getString(R.string.format));
                    Toast.makeText(MonitorDeviceInfoActivity.this, "厂商代码错误", Toast.LENGTH_LONG).show();
                    return;
                } else if (i == 5) {
                    Log.e("sdFormat", "ithkStatus: 555555555555555");
                    dismissAwaitDialog();
                    ivMonitorDevMemoryCard.setRightText(mActivity.getResources().getString(R.string.format));
                    Toast.makeText(MonitorDeviceInfoActivity.this, "设备不存在", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        });

        // Taps do nothing unless clickableFlag is true; otherwise a confirmation dialog warns that
        // the card's data will be lost.
        ivMonitorDevMemoryCard.setOnClickListener(new View.OnClickListener() {
            // 格式化
            @Override
            public void onClick(View v) {
                if(clickableFlag) {
                    //格式化
                    CommonHintDialog.Builder builder = new CommonHintDialog.Builder(mActivity)
                            .setContent("清除SD卡内存，数据将丢失")
                            .setContentGravity(Gravity.LEFT)
                            .setLayoutId(R.layout.custom_dialog_right_ok);
                    builder.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mCommonHintDialog != null)
                                mCommonHintDialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("确定", new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Starts the format, then begins querying its status for the same sid;
                            // the results reach the listener registered above, which closes the
                            // wait dialog shown next.
                            ithkDeviceManager.setSdCardFormat(deviceBean.getSid());
                            // 查询sd卡格式化状态
                            ithkDeviceManager.checkSdCardFormat(deviceBean.getSid());
                            if (mCommonHintDialog != null)
                                mCommonHintDialog.dismiss();
                            showAwaitDialog(R.string.monitor_sdformat);
                        }
                    });
                    mCommonHintDialog = builder.create();
                    mCommonHintDialog.show();
                    // Applied after show(): 20dp side padding on the decor view plus MATCH_PARENT
                    // width makes the dialog span the screen with 20dp margins, while its height
                    // wraps the content.
                    Window window = mCommonHintDialog.getWindow();
                    window.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(attributes);
                    Log.e("monitorinfoactivity", "onClick: 格式化~~~~~~~~~~~~" + deviceBean.getSid());
                }
            }
        });
    }
}
