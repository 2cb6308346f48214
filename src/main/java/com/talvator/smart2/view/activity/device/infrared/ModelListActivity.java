/*
 * Shows the models of one remote-control brand and type so the user can pick one. initBase reads
 * the brand, type, model names, device uuid, version number and match type from the launching
 * Intent. initData creates the adapter over modelBeanList and then asks the presenter for the
 * model list. getModelListSuccess parses the JSON reply, pairs each model name with its value, and
 * refreshes the list. An InfraredEvent carrying the match-finish string closes the screen.
 */
package com.talvator.smart2.view.activity.device.infrared;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.talvator.smart.adapter.ModelListRecyclerAdapter;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.ModelBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.massage_event.InfraredEvent;
import com.talvator.smart.presenter.ModelListPresenter;
import com.talvator.smart.presenter.presenter_interface.ModelListPresenterIF;
import com.talvator.smart.view.view_interface.ModelListViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelListActivity extends BaseToolBarActivity implements ModelListViewIF{
    private static final String TAG = "ModelListActivity";
    /**
     * The presenter receives this activity as its view, which lets it call back modelPath,
     * getModelListSuccess and onFailure.
     */
    ModelListPresenterIF modelListPresenterIF = new ModelListPresenter(this);
    @BindView(R.id.input_search_query)
    EditText inputSearchQuery;
    @BindView(R.id.searchBarContainer)
    LinearLayout searchBarContainer;
    @BindView(R.id.rv_model)
    RecyclerView rvModel;
    ModelListRecyclerAdapter adapter;

    /**
     * Replaced in initBase by the Intent's model-name list, and that list's order sets the row
     * order.
     */
    ArrayList<String> models = new ArrayList<>();
    List<ModelBean> modelBeanList = new ArrayList<>();
    String brandPath;
    String typePath;
    /**
     * Holds one JSON string value per model, filled in models order.
     */
    List<String> binsList = new ArrayList<>();
    String uuid;
    String versionNo;
    int matchType;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_model_list;
    }

    @Override
    protected void initBase() {
        brandPath = getIntent().getStringExtra("com.talvator.brand_root");
        typePath = getIntent().getStringExtra("com.talvator.remote_control_device_type");
        models = getIntent().getStringArrayListExtra("com.talvator.remote_control_device_models");
        uuid = getIntent().getStringExtra("com.talvator.remote_control_device_uuid");
        versionNo = getIntent().getStringExtra("com.talvator.remote_control_device_versionno");
        // Defaults to 0 when the extra is absent. It is passed on unchanged to the adapter.
        matchType = getIntent().getIntExtra("com.talvator.remote_control_device_matchtype",0);
        Log.e(TAG, "initBase: "+typePath+"..."+brandPath+"..."+models.size() );
    }

    @Override
    protected void initView() {
        setTopTitle(getResources().getString(R.string.Choose_a_model));
        setTopLeftButton(R.mipmap.icon_return,() ->{
            finish();
        });

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The adapter must exist before the request, because getModelListSuccess calls
        // notifyDataSetChanged on it.
        setAdapter();
        modelListPresenterIF.getModelList();
    }

    @Override
    public String modelPath() {

        // Joins type and brand with a slash, for example "typeA" and "brandB" give "typeA/brandB".
        // The same string is stored in every ModelBean.
        return typePath+"/"+brandPath;
    }

    @Override
    public void getModelListSuccess(String s) {
        Log.e(TAG, "getModelListSuccess: "+s );
        try {
            JSONObject jsonObject = new JSONObject(s);
            for (int i = 0 ; i < models.size() ; i++){
                // getString throws JSONException when a model name is not a key in the reply. The
                // catch below then stops the parse, leaving binsList partly filled and the rows
                // unchanged.
                binsList.add(jsonObject.getString(models.get(i)));
            }
            for (int i = 0;i<models.size();i++){
                // Index i pairs models.get(i) with binsList.get(i). For example, models
                // ["M1","M2"] and reply {"M1":"x","M2":"y"} give rows (M1,x,path) and (M2,y,path).
                modelBeanList.add(new ModelBean(models.get(i),binsList.get(i),typePath+"/"+brandPath));
            }
            // Works without handing over a new list because the adapter was built on this same
            // modelBeanList object.
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "getModelListSuccess: 解析json异常"+e.getMessage() );
        }



    }

    @Override
    public void setAdapter() {
       // The adapter gets this activity twice, as context and as view, plus the device uuid,
       // version number and match type read in initBase.
       adapter = new ModelListRecyclerAdapter(this,this,uuid,versionNo,matchType, modelBeanList,R.layout.item_model);
       rvModel.setLayoutManager(new MyLinearLayoutManager(this));
       rvModel.setAdapter(adapter);
    }

    /**
     * EventBus delivers this on the main thread, so finish() may be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InfraredEvent event){
        Log.e(TAG, "event: "+event.getObj() );
        if ("com.talvator.infrare_match_finish".equals(event.getObj())){
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the listener the adapter registered, once the activity is destroyed.
        adapter.unRegisterListener();
    }
    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
    }

    @Override
    public void onFailure(String type, String code) {
        super.onFailure(type, code);
        // Reports the error type through PublicErrorCode and then closes any await dialog still
        // shown.
        PublicErrorCode.deviceCloudError(type);
        dismissAwaitDialog();
        return;
    }
}
