/*
 * Shows the remote-control models for one device type and brand, taken from the launching Intent,
 * and fills the list when the presenter reports a JSON result. initBase copies the extras, and
 * initData builds the adapter before it asks the presenter for the list. getModelListSuccess then
 * looks up each name from models in the JSON and appends ModelBean rows to the list the adapter
 * already holds. An InfraredEvent that carries the match-finished marker closes the screen.
 */
package com.talvator.smart.view.activity.device.infrared;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.adapter.ModelListRecyclerAdapter;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.ModelBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.massage_event.InfraredEvent;
import com.talvator.smart.presenter.ModelListPresenter;
import com.talvator.smart.presenter.presenter_interface.ModelListPresenterIF;
import com.talvator.smart.view.view_interface.ModelListViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelListActivity extends BaseToolBarActivity implements ModelListViewIF {

    private static final String TAG = "ModelListActivity";
    @BindView(R.id.input_search_query)
    EditText inputSearchQuery;
    @BindView(R.id.searchBarContainer)
    LinearLayout searchBarContainer;
    @BindView(R.id.rv_model)
    RecyclerView rvModel;

    String brandPath;
    String typePath;
    /**
     * Replaced in initBase by the Intent's string-list extra; its size sets the length of both
     * loops in getModelListSuccess.
     */
    ArrayList<String> models = new ArrayList<>();

    String uuid;
    String versionNo;
    int matchType;

    /**
     * Built when the field is initialised, with this activity as its view.
     */
    ModelListPresenterIF modelListPresenterIF = new ModelListPresenter(this);

    /**
     * The adapter holds this same list object, so rows appended here appear after
     * notifyDataSetChanged without a new adapter.
     */
    List<ModelBean> modelBeanList = new ArrayList<>();
    /**
     * Holds one JSON value per model, in the same index order as models.
     */
    List<String> binsList = new ArrayList<>();
    ModelListRecyclerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_model_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        brandPath = getIntent().getStringExtra("com.talvator.brand_root");
        typePath = getIntent().getStringExtra("com.talvator.remote_control_device_type");
        models = getIntent().getStringArrayListExtra("com.talvator.remote_control_device_models");
        uuid = getIntent().getStringExtra("com.talvator.remote_control_device_uuid");
        versionNo = getIntent().getStringExtra("com.talvator.remote_control_device_versionno");
        // Defaults to 0 when the extra is absent, and is passed unchanged to the adapter.
        matchType = getIntent().getIntExtra("com.talvator.remote_control_device_matchtype", 0);
        Log.e(TAG, "initBase: " + typePath + "..." + brandPath + "..." + models.size());
    }

    @Override
    protected void initView() {
        setTopTitle(getResources().getString(R.string.Choose_a_model));
        setTopLeftButton(R.mipmap.icon_return, this::finish);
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
        // Example: typePath "tv" and brandPath "acme" give "tv/acme"; each ModelBean stores the
        // same joined string.
        return typePath + "/" + brandPath;
    }

    @Override
    public void getModelListSuccess(String result) {
        Log.e(TAG, "getModelListSuccess: " + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getString throws JSONException for a model name that is not in the JSON; the catch
            // then logs it, and the adapter is not notified.
            for (int i = 0; i < models.size(); i++) {
                binsList.add(jsonObject.getString(models.get(i)));
            }
            // Pairs models[i] with binsList[i] by index to build each row.
            for (int i = 0; i < models.size(); i++) {
                modelBeanList.add(new ModelBean(models.get(i), binsList.get(i), typePath + "/" + brandPath));
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "getModelListSuccess: 解析json异常" + e.getMessage());
        }
    }

    @Override
    public void setAdapter() {
        adapter = new ModelListRecyclerAdapter(this, this, uuid, versionNo, matchType, modelBeanList, R.layout.item_model);
        rvModel.setLayoutManager(new MyLinearLayoutManager(this));
        rvModel.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InfraredEvent infraredEvent) {
        Log.e(TAG, "event: " + infraredEvent.getObj());
        // Only this exact string closes the screen; any other event is logged and ignored. MAIN
        // delivery runs this on the UI thread, so finish can be called directly.
        if ("com.talvator.infrare_match_finish".equals(infraredEvent.getObj())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the adapter remove the listener it registered, tied to this screen's lifetime.
        adapter.unRegisterListener();
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
    }

    @Override
    public void onFailure(String code, String msg) {
        super.onFailure(code, msg);
        // Passes the code to the shared cloud error handler, then hides any waiting dialog.
        PublicErrorCode.deviceCloudError(code);
        dismissAwaitDialog();
    }
}
