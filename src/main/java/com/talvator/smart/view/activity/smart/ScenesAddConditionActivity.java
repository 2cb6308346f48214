/*
 * Lets the user pick how a scene is triggered: manual, timed or linked to a device. The manual
 * choice is settled here by posting a MessageSmart with the manual-trigger icon and label, then
 * closing. The other two choices open TimingStartActivity or DeviceLinkActivity and leave this
 * screen open. The screen then listens on the EventBus and closes when a message with either of
 * two type strings arrives.
 */
package com.talvator.smart.view.activity.smart;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.MessageSmart;
import com.talvator.smart.widget.MyItemView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScenesAddConditionActivity extends BaseToolBarActivity {

    @BindView(R.id.miv_manual)
    MyItemView mivManual;
    @BindView(R.id.miv_timing)
    MyItemView mivTiming;
    @BindView(R.id.miv_link)
    MyItemView mivLink;
    public static final String MANUAL_TRIGGER = "com.talvator.ManualTrigger";
    public static final String ADD_CONDITION = "com.talvator.AddCondition";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_scenes_add_condition;
    }

    @Override
    public void initBase() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setTopTitle(getResources().getString(R.string.scenes_add_condition));
        setTopLeftButton(R.mipmap.icon_return, () -> finish());
    }

    @Override
    public void initListener() {
        mivManual.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                EventBus.getDefault().post(new MessageSmart(R.mipmap.icon_manualtrigger, getResources().getString(R.string.scenes_manual_trigger)));
                finish();
            }
        });
        mivTiming.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // This screen does not finish here; it stays until a matching message reaches
                // Event.
                startActivity(TimingStartActivity.class,false);
            }
        });
        mivLink.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(DeviceLinkActivity.class,false);
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Delivered on the main thread. Either type string closes this screen, and any other type is
     * ignored. Because getMsgType returns one value, at most one branch runs per message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageSmart messageSmart) {
        if ("com.talvator.condition_type".equals(messageSmart.getMsgType())) {
            finish();
        }
        if ("com.talvator.timing".equals(messageSmart.getMsgType())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, this destroyed activity receives no further MessageSmart events
        // from the default bus.
        EventBus.getDefault().unregister(this);
    }
}
