/*
 * Offers three kinds of scene trigger: manual, timed and device link. Manual returns a type-2
 * condition directly. The other two start child screens with request codes 0 and 1, and
 * onActivityResult passes whatever they return straight back to this screen's caller and then
 * closes. The caller supplies the existing conditions under "list", and a "result" extra of 2
 * hides the manual option. Two EventBus message types also close the screen.
 */
package com.talvator.smart2.view.activity.smart;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.MessageSmart;
import com.talvator.smart.widget.MyItemView;
import com.talvator.smart2.bean.SceneConditionItemBean;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.kdlc.lczx.R;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加（编辑）场景条件的界面
 */

public class ScenesAddConditionActivity2 extends BaseToolBarActivity {
    @BindView(R.id.miv_manual)
    MyItemView mivManual;
    @BindView(R.id.miv_timing)
    MyItemView mivTiming;
    @BindView(R.id.miv_link)
    MyItemView mivLink;

    public static final String MANUAL_TRIGGER = "com.talvator.ManualTrigger";
    public static final String ADD_CONDITION = "com.talvator.AddCondition";
    /**
     * Conditions already on the scene, read from the "list" extra in initView; both the timing
     * path and the link path use it.
     */
    List<SceneConditionItemBean> sceneConditionItemBeanList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scenes_add_condition2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initBase() {

    }

    @Override
    public void initView() {
        setTopTitle(getResources().getString(R.string.scenes_add_condition));
        setTopLeftButton(R.mipmap.icon_return, () -> {
            ScenesAddConditionActivity2.this.finish();
        });
        sceneConditionItemBeanList = (List<SceneConditionItemBean>) getIntent().getSerializableExtra("list");
        // When the extra is absent it defaults to 1, which keeps the manual row visible.
        if (getIntent().getIntExtra("result", 1) == 2) {
            mivManual.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        //手动触发条件
        mivManual.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("result", new SceneConditionItemBean()
                        .setCondition(new AutoSceneBean.Event.Condition()
                                .setType(2)));
                // Returns condition type 2 under result code 2 without going through a child
                // screen.
                setResult(2, intent);
                finish();
            }
        });

        //定时触发条件
        mivTiming.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SceneConditionItemBean bean = new SceneConditionItemBean();

                // Reuses the existing type-0 condition so the timing screen edits it. If several
                // match, the last one wins; if none match, an empty bean is sent.
                for (SceneConditionItemBean itemBean : sceneConditionItemBeanList) {
                    if (itemBean.getCondition().getType().equals(0)) {
                        bean = itemBean;
                    }
                }

                Intent intent = new Intent(mActivity, TimingStartActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("result", bean);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
            }
        });

        //设备联动条件
        mivLink.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(mActivity, DeviceLinkActivity2.class);
                Bundle bundle = new Bundle();
                // The whole list goes to the link screen, cast to Serializable for the bundle.
                bundle.putSerializable("list", (Serializable) sceneConditionItemBeanList);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }
        });

    }

    /**
     * Runs on the main thread; either message type closes this screen.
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
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Forwards the child's result code and data unchanged for every request code, including a
        // cancelled child, then closes.
        setResult(resultCode, data);
        finish();
    }
}
