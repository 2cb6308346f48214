/*
 * Lists scenes in a RecyclerView under a toolbar whose title depends on a string extra from the
 * starting intent. initBase reads the extra into type, and initView compares type against a fixed
 * string to pick the title. The screen also handles the PerformScenesViewIF callbacks: it
 * dismisses the wait dialog on failure and replaces its list when scenes are delivered.
 * postMessage broadcasts a MessageSmart on the default EventBus.
 */
package com.talvator.smart.view.activity.smart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.adapter.PerformScenesRecyclerAdapter;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.massage_event.MessageSmart;
import com.talvator.smart.presenter.PerformScenesPresenter;
import com.talvator.smart.presenter.presenter_interface.PerformScenesPresenterIF;
import com.talvator.smart.view.view_interface.PerformScenesViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PerformScenesActivity extends BaseToolBarActivity implements PerformScenesViewIF {

    @BindView(R.id.rv_scenes)
    RecyclerView rvScenes;
    /**
     * The presenter is created at field initialisation, before onCreate runs, with this activity
     * as its view.
     */
    PerformScenesPresenterIF performScenesPresenterIF = new PerformScenesPresenter(this);
    List<SceneBean> sceneBeanList = new ArrayList<>();
    PerformScenesRecyclerAdapter adapter;
    /**
     * Starts empty, but getStringExtra returns null when the extra is absent, so type can become
     * null. That is why the comparison in initView puts the constant first.
     */
    String type="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perform_scenes;
    }

    @Override
    public void initBase() {
        Intent intent = getIntent();
        type = intent.getStringExtra("com.talvator.scenes_switch_add_link");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        if ("com.talvator.scenes_switch".equals(type)){

            setTopTitle(getResources().getString(R.string.scene_switch_Associated_scene));
        }else{
            setTopTitle(getResources().getString(R.string.Perform_Scenes));
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        setAdapter();
    }


    @Override
    public void postMessage() {
        // Posts a MessageSmart built from the single int 1 to every subscriber of the default
        // EventBus.
        EventBus.getDefault().post(new MessageSmart(1));
    }

    @Override
    public void onSuccess(String success) {

    }


    @Override
    public void onFailure(String codeCloud, String errorMsg) {
        // The wait dialog is closed before the cloud error code is handled, so it does not stay up
        // after a failed request.
        dismissAwaitDialog();
        PublicErrorCode.deviceCloudError(codeCloud);
    }

    @Override
    public void setAdapter() {
        // The adapter reads MyApplication.mSmartFragment directly, so that static reference must
        // be set before initData runs, or this line throws a NullPointerException.
        adapter = new PerformScenesRecyclerAdapter(this, MyApplication.mSmartFragment.sceneBeanList
                ,R.layout.item_perform_scenes);
        rvScenes.setLayoutManager(new MyLinearLayoutManager(this));
        rvScenes.setAdapter(adapter);
    }



    @Override
    public void getAllScenesSuccess(List<SceneBean> sceneBeanList) {
        // Clear then addAll keeps the same list object, so holders of sceneBeanList see the new
        // contents. notifyDataSetChanged then redraws, and the wait dialog is closed last.
        this.sceneBeanList.clear();
        this.sceneBeanList.addAll(sceneBeanList);
        adapter.notifyDataSetChanged();
        dismissAwaitDialog();
    }
}
