/*
 * Shows the automatic scenes held in the application-wide list whose first condition has type 2,
 * and lets the user pick one to associate with a scene switch. The entries already linked to the
 * switch arrive in the "result" extra and are read in initView, which must run before setAdapter
 * walks them. Tapping a row posts the chosen scene on EventBus and closes the screen. The caller
 * does not get the choice back through an activity result. The presenter reports back through
 * getAllScenesSuccess and onFailure.
 */
package com.talvator.smart2.view.activity.smart;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.massage_event.EventMessage;
import com.talvator.smart.massage_event.MessageSmart;
import com.talvator.smart.presenter.PerformScenesPresenter;
import com.talvator.smart.presenter.presenter_interface.PerformScenesPresenterIF;
import com.talvator.smart.view.view_interface.PerformScenesViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart2.adapter.PerformScenesRecyclerAdapter2;
import com.talvator.smart2.bean.SceneSwitchBingDeviceOrSceneBean2;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PerformScenesActivity2 extends BaseToolBarActivity implements PerformScenesViewIF {
    /**
     * Built with this activity as its view, so the presenter's callbacks arrive in the
     * PerformScenesViewIF methods below.
     */
    PerformScenesPresenterIF performScenesPresenterIF = new PerformScenesPresenter(this);

    @BindView(R.id.rv_scenes)
    RecyclerView rvScenes;
    /**
     * Rows shown by the adapter; filled once in setAdapter and emptied again by
     * getAllScenesSuccess.
     */
    List<AutoSceneBean> sceneBeanList = new ArrayList<>();
    PerformScenesRecyclerAdapter2 adapter;
    String type="";
    List<SceneSwitchBingDeviceOrSceneBean2> scenesSwitchBeanList =new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perform_scenes;
    }

    @Override
    public void initBase() {
        // Reads the extra under this key; the value is not read anywhere else in this class.
        type=getIntent().getStringExtra("com.talvator.scenes_switch_add_link");
    }

    @Override
    public void initView() {
        setTopLeftButton(R.mipmap.icon_return, () -> finish());
        // Unchecked cast: the caller must put a serializable List of
        // SceneSwitchBingDeviceOrSceneBean2 under "result".
        scenesSwitchBeanList= (List<SceneSwitchBingDeviceOrSceneBean2>) getIntent().getSerializableExtra("result");
        setTopTitle(getResources().getString(R.string.scene_switch_Associated_scene));

    }

    @Override
    public void initData() {
        setAdapter();
    }

    @Override
    public void postMessage() {
        // Posts MessageSmart with code 1 to any EventBus subscriber.
        EventBus.getDefault().post(new MessageSmart(1));
    }


    @Override
    public void initListener() {

    }

    @Override
    public void setAdapter() {
                // only scenes whose first condition is of type 2 are offered
                for (AutoSceneBean autoSceneBean : MyApplication.mSmartFragment2.autoSceneBeanList) {
                    // get(0) throws if a scene has no conditions; equals(2) matches only when
                    // getType() yields an Integer equal to 2.
                    if (autoSceneBean.getEvent().getConditions().get(0).getType().equals(2)) {
                        // scenesSwitchBeanList must be non-null here whenever a type-2 scene
                        // exists, so the "result" extra is required.
                        for(SceneSwitchBingDeviceOrSceneBean2 scenesSwitchBean:scenesSwitchBeanList){
                            if(!TextUtils.isEmpty(scenesSwitchBean.getSceneName())){
                                autoSceneBean.getName().equals(scenesSwitchBean.getSceneName());
                            }
                        }
                        // Each type-2 scene is added once per pass, so calling setAdapter again
                        // would append duplicates.
                        sceneBeanList.add(autoSceneBean);

                    }
                }

        adapter = new PerformScenesRecyclerAdapter2(this, sceneBeanList, R.layout.item_perform_scenes, new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // position indexes sceneBeanList, so the posted scene is the one at the tapped
                // row; subscribers pick it up by code_scene_switch_add_scene.
                EventBus.getDefault().post(new EventMessage<>(EventMessage.code_scene_switch_add_scene).setData(sceneBeanList.get(position)));
                finish();
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });
        rvScenes.setLayoutManager(new MyLinearLayoutManager(this));
        rvScenes.setAdapter(adapter);

    }


    @Override
    public void getAllScenesSuccess(List<SceneBean> autoSceneBeanList) {
        // Ignores the received list and leaves the screen with no rows, then refreshes the adapter
        // so the RecyclerView shows that.
        sceneBeanList.clear();
        adapter.notifyDataSetChanged();
        dismissAwaitDialog();
    }


    @Override
    public void onFailure(String errorCode, String msg) {
        // The wait dialog is closed before the error code is handed over, so it is not left open
        // on failure.
        dismissAwaitDialog();
        PublicErrorCode.deviceCloudError(errorCode);
    }

    @Override
    public void onSuccess(String msg) {

    }
}
