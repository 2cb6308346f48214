/*
 * Shows one camera's details and lets the user rename it or format its memory card, using
 * ITHKDeviceManager for both actions. initBase reads the camera bean from the "Monitor" extra, and
 * initData fills the rows from that bean. initView creates the manager and registers a list
 * listener; on success, that listener refreshes the three storage rows from the list entry at the
 * "index" extra. The clickableFlag field is written by both paths and decides whether tapping the
 * memory-card row opens the format confirmation. Renaming updates the row, the SDK and the local
 * bean, then posts the bean on EventBus; formatting runs through the SDK, whose status listener
 * closes the wait dialog on each final result.
 */
package com.talvator.smart.view.activity.monitor;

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
import com.talvator.smart.R;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MonitorDeviceInfoActivity extends BaseToolBarActivity {

    @BindView(R.id.iv_Monitor_devName)
    ItemView ivMonitorDevName;
    @BindView(R.id.iv_Monitor_devIP)
    ItemView ivMonitorDevIP;
    @BindView(R.id.iv_Monitor_devMAC)
    ItemView ivMonitorDevMAC;
    @BindView(R.id.iv_Monitor_devFVersion)
    ItemView ivMonitorDevFVersion;
    @BindView(R.id.iv_Monitor_cameraType)
    ItemView ivMonitorCameraType;
    @BindView(R.id.iv_Monitor_SID)
    ItemView ivMonitorSID;
    @BindView(R.id.iv_Monitor_Dev_Memory_Card)
    ItemView ivMonitorDevMemoryCard;
    @BindView(R.id.iv_Monitor_Dev_Available_Size)
    ItemView ivMonitorDevAvailableSize;
    @BindView(R.id.iv_Monitor_Dev_Total_Size)
    ItemView ivMonitorDevTotalSize;

    /**
     * Held in a field because the dialog's button handlers are built before create() returns it;
     * they read it only when a button is clicked.
     */
    InputDialog mInputDialog;
    private static final String TAG = MonitorDeviceInfoActivity.class.getSimpleName();

    /**
     * Camera passed in by the caller. initData, the rename handler and the format handler all
     * dereference it, so the "Monitor" extra must be present.
     */
    private MonitorNewDeviceBean.DeviceListBean deviceBean;

    /**
     * Read again in the list callback to pick the entry at the "index" extra.
     */
    private Intent intent;//公共的intent
    /**
     * True only when the storage status is non-null and not "0"; the memory-card row ignores taps
     * while it is false.
     */
    private Boolean clickableFlag = false;

    ITHKDeviceManager ithkDeviceManager;
    /**
     * Replaced on every successful list callback.
     */
    private List<MonitorNewDeviceBean.DeviceListBean> deviceInfoBeanList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitor_device_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        deviceBean = (MonitorNewDeviceBean.DeviceListBean) getIntent().getSerializableExtra("Monitor");
    }

    @Override
    protected void initView() {
        setTopTitle(getString(R.string.str_monitor_device_info));
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        intent = getIntent();
        // initData registers the format listener on this manager, so initView must have run before
        // initData.
        ithkDeviceManager = new ITHKDeviceManager(this);
        ithkDeviceManager.getDeviceListPage(1, 100);
        //获取到设备（摄像机）列表
        ithkDeviceManager.setGetDeivceListListener(new ITHKStatusListener() {
            @Override
            public void ithkStatus(int returnId) {
                if (returnId == 0) {
                    //设备列表返回
                    System.out.println("摄像机列表->" + ithkDeviceManager.deviceListJsonChar);
                    // The list text is parsed with fastjson into SolrinorBean. Gson is used only for
                    // logging.
                    SolrinorBean solrinorBean = JSON.parseObject(ithkDeviceManager.deviceListJsonChar, SolrinorBean.class);
                    // The "index" extra defaults to 0, so without it the first camera in the list
                    // is used.
                    deviceInfoBeanList = solrinorBean.getDeviceList();
                    deviceInfoBeanList.get(intent.getIntExtra("index", 0));
                    // Three cases: a null status shows the "unavailable" text, "0" shows the
                    // no-card text, and any other value shows the format label and both sizes.
                    if (deviceInfoBeanList.get(intent.getIntExtra("index", 0)).getSdcardStatus() != null) {
                        if (deviceInfoBeanList.get(intent.getIntExtra("index", 0)).getSdcardStatus().equals("0")) {
                            clickableFlag = false;
                            ivMonitorDevMemoryCard.setRightText(mActivity.getResources().getString(R.string.no_storage_card));
                            ivMonitorDevAvailableSize.setRightText(mActivity.getResources().getString(R.string.no_storage_card));
                            ivMonitorDevTotalSize.setRightText(mActivity.getResources().getString(R.string.no_storage_card));
                        } else {
                            clickableFlag = true;
                            ivMonitorDevMemoryCard.setRightText(mActivity.getResources().getString(R.string.format));
                            // Sizes arrive as byte counts in text and are divided by
                            // 1024*1024*1024 (1073741824, which fits in an int). For example,
                            // "2147483648" gives 2.00 and shows "2.00GB". Text that is not a
                            // number throws NumberFormatException, and String.format uses the
                            // default locale's decimal separator.
                            ivMonitorDevAvailableSize.setRightText(String.format("%.2f", Float.valueOf(deviceInfoBeanList.get(intent.getIntExtra("index", 0)).getSdcardAvailable()) / (1024 * 1024 * 1024)) + "GB");
                            ivMonitorDevTotalSize.setRightText(String.format("%.2f", Float.valueOf(deviceInfoBeanList.get(intent.getIntExtra("index", 0)).getSdcardTotal()) / (1024 * 1024 * 1024)) + "GB");
                        }
                    } else {
                        clickableFlag = false;
                        ivMonitorDevMemoryCard.setRightText("获取不到");
                        ivMonitorDevAvailableSize.setRightText("获取不到");
                        ivMonitorDevTotalSize.setRightText("获取不到");
                    }
                    if (deviceInfoBeanList != null) {
                        int size = deviceInfoBeanList.size();
                    }
                } else if (returnId == -1) {
                    //网络超时
                    Toast.makeText(MonitorDeviceInfoActivity.this, "获取列表  ->  网络超时", Toast.LENGTH_SHORT).show();
                } else if (returnId == 6) {
                    //用户名不存在
                    Toast.makeText(MonitorDeviceInfoActivity.this, "获取列表  ->  用户名不存在", Toast.LENGTH_SHORT).show();
                } else if (returnId == 1) {
                    //提交参数信息错误
                    Toast.makeText(MonitorDeviceInfoActivity.this, "获取列表  ->  提交参数信息错误", Toast.LENGTH_SHORT).show();
                } else if (returnId == 2) {
                    //合作厂商代码错误
                    Toast.makeText(MonitorDeviceInfoActivity.this, "获取列表  ->  合作厂商代码错误", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // Tapping the name row opens the rename dialog, prefilled with the current name.
        ivMonitorDevName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditDevNameDialog(ivMonitorDevName);
            }
        });
    }


    /**
     * 显示修改设备名称的对话框
     */
    private void showEditDevNameDialog(ItemView itemView) {

        // The row's left text becomes the dialog title, and its current right text is the starting
        // input.
        InputDialog.Builder builder = new InputDialog.Builder(getContext());
        builder.setTitle(itemView.getLeftText())
                .setEditStr(itemView.getRightText());
        builder.setPositiveButton(getResources().getString(R.string.confirm), (dialog, which) -> {
            // Input is trimmed before every use, so "  Door  " is checked and stored as "Door";
            // blank input only shows a toast, and dismiss is not called.
            if (mInputDialog.getEditText().getText().toString().trim().length() > 0) {
                mInputDialog.dismiss();
                // The new name is compared with the row text, not with deviceBean's name; an
                // unchanged name closes the dialog with no SDK call and no event.
                if (itemView.getRightText().equals(mInputDialog.getEditText().getText().toString().trim())) {
                    return;//如果名字没有变则不做反应
                }
                itemView.setRightText(mInputDialog.getEditText().getText().toString().trim());
                //摄像机SDK中修改设备名称
                ithkDeviceManager.changeDeviceNameForSid(deviceBean.getSid(),mInputDialog.getEditText().getText().toString().trim());
                //本地摄像机 改变
                deviceBean.setName(mInputDialog.getEditText().getText().toString().trim());
                // The bean object itself is posted, so subscribers receive the same instance this
                // screen keeps using, with its new name and tag 2.
                deviceBean.setTag(2);
                //eventbus 把参数值带进去
                EventBus.getDefault().post(deviceBean);


            } else {
                showToast(getResources().getString(R.string.hint_not_null));
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mInputDialog.dismiss();
            }
        });
        // The dialog is created only after both buttons are configured, and the handlers above
        // read this field at click time.
        mInputDialog = builder.create();
        mInputDialog.show();

    }

    @Override
    protected void initData() {
        // Rows are filled from the passed-in bean first; the list callback may later overwrite the
        // three storage rows.
        ivMonitorDevName.setRightText(deviceBean.getName());
        ivMonitorDevIP.setRightText(deviceBean.getInnerIP());  //内网ip
        ivMonitorDevMAC.setRightText(deviceBean.getMacAddress());
        ivMonitorDevFVersion.setRightText(deviceBean.getVersion());
        ivMonitorCameraType.setRightText(deviceBean.getType());
        ivMonitorSID.setRightText(deviceBean.getSid());
        //存储卡总量、存储卡剩余量
        Log.e("sundata", new Gson().toJson(deviceBean));
        if (deviceBean.getSdcardStatus() != null) {
            // Here a "0" status shows a loading placeholder rather than the no-card text; the
            // no-card text is set only when the list callback later sees "0".
            if (deviceBean.getSdcardStatus().equals("0")) {
                clickableFlag = false;
                ivMonitorDevMemoryCard.setRightText("获取数据中...");
                ivMonitorDevAvailableSize.setRightText("获取数据中...");
                ivMonitorDevTotalSize.setRightText("获取数据中...");
            } else {
                clickableFlag = true;
                ivMonitorDevMemoryCard.setRightText(mActivity.getResources().getString(R.string.format));
                ivMonitorDevAvailableSize.setRightText(String.format("%.2f", Float.valueOf(deviceBean.getSdcardAvailable()) / (1024 * 1024 * 1024)) + "GB");
                ivMonitorDevTotalSize.setRightText(String.format("%.2f", Float.valueOf(deviceBean.getSdcardTotal()) / (1024 * 1024 * 1024)) + "GB");
            }
        } else {
            clickableFlag = false;
            ivMonitorDevMemoryCard.setRightText("获取不到");
            ivMonitorDevAvailableSize.setRightText("获取不到");
            ivMonitorDevTotalSize.setRightText("获取不到");
        }
        // One listener reports every format status. Progress (23) only updates the row text, while
        // each of the other handled codes closes the wait dialog and restores the format label.
        ithkDeviceManager.setSetCheckSdCardFormatListener(new ITHKStatusListener() {
            @Override
            public void ithkStatus(int returnId) {

                if (returnId == 23) {
                    //格式化进度
                    String formatSdStatusJsonChar = ithkDeviceManager.formatSdStatusJsonChar;
                    try {
                        // The "info" field is itself JSON text, so it is parsed a second time to
                        // read the progress value.
                        JSONObject jsonObject = new JSONObject(formatSdStatusJsonChar);
                        String info = jsonObject.optString("info");
                        JSONObject jsonObject1 = new JSONObject(info);
                        // The field name is spelled as the device sends it. The value is only
                        // logged, and the row shows fixed text instead.
                        String fomatPercent = jsonObject1.optString("fomatPercent");
                        ivMonitorDevMemoryCard.setRightText("正在格式化...");

                        Log.e("sdFormat", "ithkStatus: " + fomatPercent);
                    } catch (JSONException e) {
                        // Malformed progress text is printed and ignored, and the row and wait
                        // dialog stay as they were.
                        e.printStackTrace();
                    }

                } else if (returnId == 0) {
                    //格式化成功
                    ivMonitorDevMemoryCard.setRightText("格式化成功");
                    Log.e("sdFormat", "ithkStatus: 111111111");
                    dismissAwaitDialog();
                    ivMonitorDevMemoryCard.setRightText(mActivity.getResources().getString(R.string.format));
                    Toast.makeText(MonitorDeviceInfoActivity.this, "格式化成功", Toast.LENGTH_LONG).show();
                } else if (returnId == -1) {
                    //超时
                    Log.e("sdFormat", "ithkStatus: 2222222222");
                    dismissAwaitDialog();
                    ivMonitorDevMemoryCard.setRightText(mActivity.getResources().getString(R.string.format));
                    Toast.makeText(MonitorDeviceInfoActivity.this, "格式化超时", Toast.LENGTH_LONG).show();
                } else if (returnId == 22) {
                    //格式化失败
                    Log.e("sdFormat", "ithkStatus: 33333333333");
                    dismissAwaitDialog();
                    ivMonitorDevMemoryCard.setRightText(mActivity.getResources().getString(R.string.format));
                    Toast.makeText(MonitorDeviceInfoActivity.this, "格式化失败", Toast.LENGTH_LONG).show();
                } else if (returnId == 2) {
                    //厂商代码错误
                    Log.e("sdFormat", "ithkStatus: 4444444444444");
                    dismissAwaitDialog();
                    ivMonitorDevMemoryCard.setRightText(mActivity.getResources().getString(R.string.format));
                    Toast.makeText(MonitorDeviceInfoActivity.this, "厂商代码错误", Toast.LENGTH_LONG).show();
                } else if (returnId == 5) {
                    //设备不存在
                    Log.e("sdFormat", "ithkStatus: 555555555555555");
                    dismissAwaitDialog();
                    ivMonitorDevMemoryCard.setRightText(mActivity.getResources().getString(R.string.format));
                    Toast.makeText(MonitorDeviceInfoActivity.this, "设备不存在", Toast.LENGTH_LONG).show();
                }
            }
        });
        ivMonitorDevMemoryCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When storage is absent or unknown, the tap does nothing.
                if (clickableFlag) {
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
                        public void onNoDoubleClick(View view) {
                            // Sends the format request, then asks for its status; results arrive
                            // through the listener set earlier in initData.
                            ithkDeviceManager.setSdCardFormat(deviceBean.getSid());
                            ithkDeviceManager.checkSdCardFormat(deviceBean.getSid());
                            if (mCommonHintDialog != null)
                                mCommonHintDialog.dismiss();
                            // The wait dialog stays up until one of the final branches of the
                            // format listener dismisses it.
                            showAwaitDialog(R.string.monitor_sdformat);

                        }
                    });
                    mCommonHintDialog = builder.create();
                    mCommonHintDialog.show();
                    // The window is adjusted after show(), so the dialog spans the screen width
                    // with a 20dp inset on each side.
                    Window dialogWindow = mCommonHintDialog.getWindow();
                    dialogWindow.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialogWindow.setAttributes(lp);
                    Log.e("monitorinfoactivity", "onClick: 格式化~~~~~~~~~~~~" + deviceBean.getSid());
                }
            }
        });
    }
}
