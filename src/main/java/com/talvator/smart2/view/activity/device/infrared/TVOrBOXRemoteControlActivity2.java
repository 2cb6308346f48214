/*
 * Acts as an on-screen infrared remote for a TV or set-top box that is a child of a gateway
 * device. The Intent supplies the gateway bean, the child's list index, and a mode. Each button
 * press stores a key value and asks the presenter to send it; controlParam hands over the child's
 * name, its type and that key. The SDK listener is registered in initBase and removed in
 * onDestroy, and it records the function key the gateway reports. In mode 2 the top-right button
 * turns that key into a scene action; otherwise it deletes the child device.
 */
package com.talvator.smart2.view.activity.device.infrared;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.device.bean.IRepeaterDeviceBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.massage_event.EventMessage;
import com.talvator.smart.massage_event.MessageFinishEvent;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart2.bean.SceneActionItemBean;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.InfraredChildDevice;
import com.talvator.smart2.device.listener.OnIRepeaterListener;
import com.talvator.smart2.presenter.TVOrBOXRemoteControlPresenter2;
import com.talvator.smart2.presenter.presenter_interface.TVOrBOXRemoteControlPresenterIF2;
import com.talvator.smart2.view.view_interface.TVOrBOXRemoteControlViewIF2;
import com.kdlc.lczx.R;

import org.greenrobot.eventbus.EventBus;

public class TVOrBOXRemoteControlActivity2 extends BaseToolBarActivity implements View.OnClickListener, TVOrBOXRemoteControlViewIF2 {

    private static final String TAG = "TVOrBOXRemoteControlAct";
    TVOrBOXRemoteControlPresenterIF2 tvOrBOXRemoteControlPresenterIF = new TVOrBOXRemoteControlPresenter2(this);
    @BindView(R.id.ib_ch_add)
    ImageButton ibChAdd;
    @BindView(R.id.ib_ch_sub)
    ImageButton ibChSub;
    @BindView(R.id.ib_up)
    ImageButton ibUp;
    @BindView(R.id.ib_down)
    ImageButton ibDown;
    @BindView(R.id.ib_left)
    ImageButton ibLeft;
    @BindView(R.id.ib_right)
    ImageButton ibRight;
    @BindView(R.id.btn_key_ok)
    Button btnKeyOk;
    @BindView(R.id.ib_vol_add)
    ImageButton ibVolAdd;
    @BindView(R.id.ib_vol_sub)
    ImageButton ibVolSub;
    @BindView(R.id.btn_1)
    Button btn1;
    @BindView(R.id.btn_2)
    Button btn2;
    @BindView(R.id.btn_3)
    Button btn3;
    @BindView(R.id.btn_4)
    Button btn4;
    @BindView(R.id.btn_5)
    Button btn5;
    @BindView(R.id.btn_6)
    Button btn6;
    @BindView(R.id.btn_7)
    Button btn7;
    @BindView(R.id.btn_8)
    Button btn8;
    @BindView(R.id.btn_9)
    Button btn9;
    @BindView(R.id.btn_0)
    Button btn0;
    @BindView(R.id.btn_mute)
    Button btnMute;
    @BindView(R.id.btn_clear)
    Button btnClear;
    @BindView(R.id.ib_switch)
    ImageButton ibSwitch;
    @BindView(R.id.ib_tv_av)
    ImageButton ibTvAv;
    @BindView(R.id.ib_menu)
    ImageButton ibMenu;
    @BindView(R.id.ib_exit)
    ImageButton ibExit;
    /**
     * Last key value chosen by a button. It stays -1 until the first press.
     */
    Integer keyValue = -1;
    /**
     * -1 means no function key has been reported yet, and while it is -1 the scene "complete"
     * button refuses to finish. It can be set by either onControlKey path.
     */
    int functionKey = -1;
    DeviceBean2 deviceBean;
    /**
     * Index into deviceBean's infrared child list. Title, control, delete and scene building all
     * use this same index; it defaults to 1 when the extra is missing.
     */
    int position;
    int type;
    public static final int REQUEST_CODE = 1;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tv_or_box_remote_control;
    }


    @Override
    protected void initBase() {
        deviceBean = (DeviceBean2) getIntent().getSerializableExtra("result");
        position = getIntent().getIntExtra("position", 1);
        type = getIntent().getIntExtra("type",1);
        // Paired with unRegisterListener in onDestroy, so the listener lives only as long as this
        // activity.
        TalvaTorSdk.getDeviceInstance2().registerListener(mOnIRepeaterListener);
    }

    @Override
    protected void initView() {
        // Throws if the Intent carried no device bean, because the title comes from the selected
        // child's name.
        setTopTitle(deviceBean.getInfraredChildDevice().get(position).getName());
        setTopLeftButton(R.mipmap.icon_return,() ->{
            finish();
        });
        // type 2: pick a key for a scene action; otherwise the device can be deleted
        if (type == 2){
            setTopRightButton(getResources().getString(R.string.btn_complete), () -> {
                if (functionKey==-1){
                    showToast("请选择按键");
                    return;
                }
                // The IR state packs the child's device type times 0x10000 plus the function key.
                // For example, type 3 with key 24 gives 3*65536+24 = 196632, so the key occupies
                // the low 16 bits while it stays below 0x10000. The gateway's index, child gateway
                // id, type and uid are copied into the action before the screen closes.
                EventBus.getDefault().post(new EventMessage(EventMessage.code_scene_add_item).setData(new SceneActionItemBean()
                        .setDeviceBean(deviceBean).setAutoSceneBean(new AutoSceneBean().setType(1).setAction(new AutoSceneBean.Action()
                                .setType(1).setIrState(deviceBean.getInfraredChildDevice().get(position).getDeviceType() * 0x10000 + functionKey)
                                .setIndex(deviceBean.getIndex()).setGatewayId(deviceBean.getChildGatewayId()).setDeviceType(deviceBean.getDeviceType()).setDeviceUid(deviceBean.getDeviceUid())))));
                finish();
            });
        }else {
            setTopRightButton(getResources().getString(R.string.delete), () -> {
                showAwaitDialog(R.string.requesting);
                // The child is deleted by name. On success a MessageFinishEvent is posted and the
                // screen closes; on error the dialog is removed and the error message is shown
                // while the screen stays open.
                TalvaTorSdk.getDeviceInstance2().deleteInfraredChildDevice(deviceBean, deviceBean.getInfraredChildDevice().get(position).getName(), new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... results) {
                        dismissImmediatelyAwaitDialog();
                        EventBus.getDefault().post(new MessageFinishEvent("com.talvator.delete_infrared_device"));
                        finish();
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        dismissImmediatelyAwaitDialog();
                        showToast(errorMsg);
                    }
                });
            });
        }
    }

    @Override
    protected void initListener() {
        // All 25 buttons share this activity as their listener, so onClick must dispatch on the
        // view ID.
        ibChAdd.setOnClickListener(this);
        ibChSub.setOnClickListener(this);
        ibUp.setOnClickListener(this);
        ibDown.setOnClickListener(this);
        ibLeft.setOnClickListener(this);
        ibRight.setOnClickListener(this);
        btnKeyOk.setOnClickListener(this);
        ibVolAdd.setOnClickListener(this);
        ibVolSub.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);
        btn0.setOnClickListener(this);
        btnMute.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        ibSwitch.setOnClickListener(this);
        ibTvAv.setOnClickListener(this);
        ibMenu.setOnClickListener(this);
        ibExit.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Each button ID maps to one fixed key value for sendControlCommand. An ID with no case
        // falls through and sends nothing.
        switch (v.getId()){
            case R.id.ib_switch:
                sendControlCommand(1);
                break;
            case R.id.ib_tv_av:
                sendControlCommand(2);
                break;
            case R.id.ib_ch_add:
                sendControlCommand(24);
                break;
            case R.id.ib_ch_sub:
                sendControlCommand(25);
                break;
            case R.id.ib_up:
                sendControlCommand(19);
                break;
            case R.id.ib_down:
                sendControlCommand(20);
                break;
            case R.id.ib_left:
                sendControlCommand(21);
                break;
            case R.id.ib_right:
                sendControlCommand(22);
                break;
            case R.id.btn_key_ok:
                sendControlCommand(23);
                break;
            case R.id.ib_vol_add:
                sendControlCommand(17);
                break;
            case R.id.ib_vol_sub:
                sendControlCommand(18);
                break;
            case R.id.btn_1:
                sendControlCommand(3);
                break;
            case R.id.btn_2:
                sendControlCommand(4);
                break;
            case R.id.btn_3:
                sendControlCommand(5);
                break;
            case R.id.btn_4:
                sendControlCommand(6);
                break;
            case R.id.btn_5:
                sendControlCommand(7);
                break;
            case R.id.btn_6:
                sendControlCommand(8);
                break;
            case R.id.btn_7:
                sendControlCommand(9);
                break;
            case R.id.btn_8:
                sendControlCommand(10);
                break;
            case R.id.btn_9:
                sendControlCommand(11);
                break;
            case R.id.btn_0:
                sendControlCommand(12);
                break;
            case R.id.btn_mute:
                sendControlCommand(15);
                break;
            case R.id.btn_clear:
                sendControlCommand(13);
                break;
            case R.id.ib_menu:
                sendControlCommand(16);
                break;
            case R.id.ib_exit:
                sendControlCommand(14);
                break;

        }
    }

    @Override
    public void onSuccess(String s) {

    }

    @Override
    public void onFailure(String type, String code) {
        // Only type "100" shows the failure toast. Every other type is ignored here.
        if (Integer.valueOf(type)==100) {
            showToast(getResources().getString(R.string.request_failure));
            return;
        }
    }

    @Override
    public IRepeaterDeviceBean controlParam() {
        IRepeaterDeviceBean iRepeaterDeviceBean = new IRepeaterDeviceBean();
        // The uuid field is filled with the child's name, which is the same value the delete call
        // uses to identify the child.
        iRepeaterDeviceBean.setUuid(deviceBean.getInfraredChildDevice().get(position).getName());
        iRepeaterDeviceBean.setInfraredDeviceType(deviceBean.getInfraredChildDevice().get(position).getDeviceType());
        // Carries whatever sendControlCommand stored last, or -1 if no button has been pressed.
        iRepeaterDeviceBean.setFunctionKey(keyValue);
        return iRepeaterDeviceBean;
    }

    @Override
    public void onControlKey(String action, int errorCode, int functionKey) {
        // Report from the presenter side. It overwrites any key the SDK listener recorded earlier.
        this.functionKey = functionKey;
        LogUtils.e(TAG, "onControlKey: functionKey===="+functionKey );
    }

    @Override
    public void sendControlCommand(int keyValue) {
        // The key is stored before the presenter call, because controlParam reads it from this
        // field rather than receiving it as an argument.
        this.keyValue = keyValue;
        tvOrBOXRemoteControlPresenterIF.sendControlCommand();
    }

    @Override
    public DeviceBean2 getDeviceBean() {
        return deviceBean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TalvaTorSdk.getDeviceInstance2().unRegisterListener(mOnIRepeaterListener);
    }
    /**
     * Only onControlKey acts; the other callbacks are left empty.
     */
    OnIRepeaterListener mOnIRepeaterListener  = new OnIRepeaterListener() {
        @Override
        public void onMatchingResultForLearn(String action, String uuid, int errorCode,int infraredType) {

        }

        @Override
        public void onMatchingResult(String action, String uuid, int errorCode) {

        }

        @Override
        public void onControlKey(String action, String uuid, int deviceType, int code) {
            // Matches on the gateway's uid, not the child's name, so a report for any child of
            // this gateway updates functionKey.
            if (deviceBean.getDeviceUid().equals(uuid)){
                functionKey = code;
            }
        }

        @Override
        public void onDeleteChildDevice(String action, String deviceUid, String errorCode) {
        }

        @Override
        public void onAddChildDeviceForLearn(String action, String uuid, InfraredChildDevice irChildDevice) {

        }

        @Override
        public void onAddChildDevice(String action, String deviceUid, InfraredChildDevice irChildDevice) {

        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 with a non-null new name updates the title. Result code 2 closes this
        // screen. Any other code is ignored.
        if (requestCode==REQUEST_CODE){
            if (resultCode ==1){
                if (data.getStringExtra("com.talvator.updateName")!= null){
                    setTopTitle(data.getStringExtra("com.talvator.updateName"));
                    Log.e(TAG, "onActivityResult: "+requestCode+"...."+resultCode+"..." +data.getStringExtra("com.talvator.updateName"));
                }
            }else if (resultCode==2){
                finish();
            }
        }
    }
}
