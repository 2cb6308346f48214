/*
 * Offers two choices, arm and disarm, as actions for a scene. Each one returns a
 * SceneActionItemBean to the calling activity and then closes. The bean wraps an AutoSceneBean of
 * type 1 whose Action has type 2 and names defense zone 1. The only difference between the two is
 * the defense state, 1 for arming and 0 for disarming. Nothing is loaded or sent from here; the
 * caller receives the bean under the "result" extra.
 */
package com.talvator.smart2.view.activity.smart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.widget.MyItemView;
import com.talvator.smart2.bean.SceneActionItemBean;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.kdlc.lczx.R;

public class PerformSecurityActivity2 extends BaseToolBarActivity {
    private static final String TAG = "PerformSecurityActivity2";
    public static final String ACTION_SECURITY = "com.talvator.action_security";
    @BindView(R.id.miv_arming)
    MyItemView mivArming;
    @BindView(R.id.miv_disarm)
    MyItemView mivDisarm;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perform_security;
    }

    @Override
    public void initBase() {

    }

    @Override
    public void initView() {
        setTopTitle(getResources().getString(R.string.Perform_Security));
        setTopLeftButton(R.mipmap.icon_return, () -> finish());
    }

    @Override
    public void initListener() {
        mivArming.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent=new Intent();
                // Arming: defense state 1 for the fixed zone name and zone id 1.
                intent.putExtra("result",new SceneActionItemBean().setAutoSceneBean(new AutoSceneBean().setType(1).setAction(new AutoSceneBean.Action().setType(2).setDefenseName("防区1").setDefenseState(1).setDefenseId(1))));
                // Result code 0 equals Activity.RESULT_CANCELED, so a caller that accepts only
                // RESULT_OK will drop this bean.
                setResult(0,intent);
                finish();
            }
        });
        mivDisarm.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent=new Intent();
                // Disarming: the same bean as arming except that the defense state is 0.
                intent.putExtra("result",new SceneActionItemBean().setAutoSceneBean(new AutoSceneBean().setType(1).setAction(new AutoSceneBean.Action().setType(2).setDefenseName("防区1").setDefenseState(0).setDefenseId(1))));
                setResult(0,intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }
}
