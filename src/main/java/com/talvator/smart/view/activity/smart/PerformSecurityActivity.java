/*
 * Offers two choices, arm and disarm, and reports the chosen one by posting a MessageSmart on the
 * default EventBus before closing. Each message carries an icon resource, a localized label, a
 * numeric code and the ACTION_SECURITY type string. The code is 1 for arm and 2 for disarm, and
 * the type string lets subscribers tell these posts apart from other MessageSmart events.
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

public class PerformSecurityActivity extends BaseToolBarActivity {

    private static final String TAG = PerformSecurityActivity.class.getSimpleName();
    @BindView(R.id.miv_arming)
    MyItemView mivArming;
    @BindView(R.id.miv_disarm)
    MyItemView mivDisarm;

    /**
     * Type tag set on both posted messages; receivers match on this string.
     */
    public final static String ACTION_SECURITY = "com.talvator.action_security";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perform_security;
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
        setTopTitle(getResources().getString(R.string.Perform_Security));
        setTopLeftButton(R.mipmap.icon_return, this::finish);
    }

    @Override
    public void initListener() {
        mivArming.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                EventBus.getDefault().post(new MessageSmart(R.mipmap.icon_performsecurity_protection, getResources().getString(R.string.arming)
                        ,1,ACTION_SECURITY));
                // The post is made before finish, so the choice is handed to the bus even though
                // this screen closes right after.
                finish();
            }
        });
        mivDisarm.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                EventBus.getDefault().post(new MessageSmart(R.mipmap.icon_performsecurity_removal, getResources().getString(R.string.disarm),
                        2,ACTION_SECURITY));
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

}
