/*
 * Shows a pageable list of cloud monitor alarm records: a sid event or a message event starts a
 * pull-to-refresh, and scrolling to the end loads the next page. Refresh and load-more both go
 * through request, which posts the page number and sid string as JSON. On a reply, request appends
 * each record, its sid and its alarm time to three parallel lists, then handleResult fills the
 * date labels and setAdapter rebuilds the list adapter. The page, sid and lists are shared by the
 * refresh listeners, the network callback and the video click handler, so one row position indexes
 * all of them. EventBus registration in initData is undone in onDestroyView.
 */
package com.talvator.smart2.view.fragment.record;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvator.smart.adapter.MonitorAlarmRecycleAdapter;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.bean.MonitorAlarmBean;
import com.talvator.smart.bean.MonitorSidBean;
import com.talvator.smart.massage_event.MessageFinishEvent;
import com.talvator.smart.presenter.MonitorRecordPresenter;
import com.talvator.smart.presenter.presenter_interface.MonitorRecordPresenterIF;
import com.talvator.smart.utils.RetrofitManager;
import com.talvator.smart.view.activity.monitor.bean.AlarmMsgBean;
import com.talvator.smart.view.activity.monitor.bean.MonitorRecordBean;
import com.talvator.smart.view.activity.monitor.bean.MonitorRecordFragmentInfo;
import com.talvator.smart.view.monitorrequest_interface.MonitorRequest;
import com.talvator.smart.view.view_interface.MonitorRecordViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.google.gson.Gson;
import com.solrinor.camera.control.ITHKVideoView;
import com.kdlc.lczx.R;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

//关联云端
public class MonitorRecordFragment extends BaseFragment implements MonitorRecordViewIF, OnRefreshLoadMoreListener, MonitorAlarmRecycleAdapter.onClickVideoListener {
    /**
     * Page number of the next request; onRefresh resets it to 1, onLoadMore increments it before
     * requesting, and the callback decrements it again when a load-more gets no data or fails.
     */
    int page = 1;
    /**
     * Page size reported through size(); the scroll offset in request uses the literal 20,
     * matching this value.
     */
    int size = 20;
    @BindView(R.id.wdh_pull)
    WaterDropHeader wdhPull;
    @BindView(R.id.rv_listView)
    RecyclerView rvListView;
    @BindView(R.id.cf_up_pull)
    ClassicsFooter cfUpPull;
    @BindView(R.id.srl_pull)
    SmartRefreshLayout srlPull;
    /**
     * Set in onCreateView and released in onDestroyView; after that the bound view fields are
     * null.
     */
    Unbinder unbinder;
    private Activity mActivity;
    private MonitorAlarmRecycleAdapter adapter;
    private String sid;
    private List<MonitorAlarmBean> monitorAlarmList;
    /**
     * One label per record whose alarm time is longer than 8 characters, handed to the adapter
     * with monitorRecordList; refresh clears it together with the other lists.
     */
    private List<String> dateLabels = new ArrayList<>();
    /**
     * sidList and alarmTimeList run parallel to monitorRecordList: request appends one entry of
     * each per record, so onClickVideo can look both up by the adapter position.
     */
    private List<String> sidList;
    private List<String> alarmTimeList;
    private String clickName;
    private ITHKVideoView ithkVideoView;
    /**
     * Shared with the adapter created in setAdapter; refresh clears it in place and request
     * appends to it.
     */
    private List<MonitorRecordBean.DataBean> monitorRecordList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_monitor_record;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mActivity = this.getActivity();
    }

    @Override
    public void initListener() {
        srlPull.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroyView, so the two subscriber methods below
        // only fire while the view exists.
        EventBus.getDefault().register(this);
        sidList = new ArrayList<>();
        alarmTimeList = new ArrayList<>();
        // Built once from the host activity and reused for every video click.
        ithkVideoView = new ITHKVideoView(mActivity);

    }

    @Override
    public boolean onBack() {
        return false;
    }


    @Override
    public void setAdapter() {
        Log.e("onResponse_img_url: ", "setAdapter");
        // A new adapter is created on every response that carries data, wrapping the same list
        // objects.
        adapter = new MonitorAlarmRecycleAdapter(mActivity, monitorRecordList, R.layout.item_monitor_record, this, dateLabels, sidList);
        rvListView.setAdapter(adapter);
        rvListView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
    }

    @Override
    public Activity mActivity() {
        return mActivity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageFinishEvent(MessageFinishEvent event) {
        //接收到消息后，刷新记录页面
        if (event.isAutoRefreshFlag()) {
            // autoRefresh leads to onRefresh, which clears the lists and requests page 1.
            srlPull.autoRefresh();
            Log.e(TAG, "onMessageFinishEvent: autoRefresh");
        }
    }

    /**
     * sid列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void monitorSidEvent(MonitorSidBean sidEvent) {
        // The sids are joined with no separator, so "a1" and "b2" give "a1b2"; an empty list gives
        // an empty string.
        sid = "";
        for (int i = 0; i < sidEvent.getList().size(); i++) {
            sid += sidEvent.getList().get(i).getSid();
        }
        // The joined sid is sent on this refresh and on every later load-more.
        srlPull.autoRefresh();
        Log.e(TAG, "monitorSidEvent: " + sid);
    }

    /**
     * 0代表加载更多，1代表刷新
     */
    private void handleResult(List<MonitorRecordBean.DataBean> monitorAlarmMsgList, int i) {
        // Runs for every response with non-null data, so the wait dialog closes even when the page
        // is empty.
        dismissAwaitDialog();
        // Load-more is handed the new page and refresh the whole list; onRefresh clears dateLabels
        // first, so each record gets one entry.
        if (monitorAlarmMsgList.size() == 0) {
            // An empty page only stops the spinners; dateLabels and the record list keep their
            // current entries.
            dismissLoadMore();
        } else if (i == 0) {
            Log.e(TAG, "monitorAlarmMsgList.size " + monitorAlarmMsgList.size());
            srlPull.finishRefresh();
            srlPull.finishLoadMore();
            for (int j = 0; j < monitorAlarmMsgList.size(); j++) {
                if (monitorAlarmMsgList.get(j).getAlarmTime().length() > 8) {
                    // This checks the first 8 characters of the alarm time against dateLabels, so a
                    // repeated prefix adds "0". A time of 8 characters or fewer adds nothing, so
                    // dateLabels can end up shorter than monitorRecordList.
                    if (dateLabels.contains(monitorAlarmMsgList.get(j).getAlarmTime().substring(0, 8))) {
                        dateLabels.add("0");
                    } else {
                        // For load-more the label is the text before the first whitespace, which
                        // equals the 8-character prefix only when the space follows the eighth
                        // character.
                        dateLabels.add(monitorAlarmMsgList.get(j).getAlarmTime().split("\\s+")[0]);
                    }
                }
            }
        } else if (i == 1) {
            // The caller passes monitorRecordList itself for a refresh, so this assignment keeps
            // the same list.
            monitorRecordList = monitorAlarmMsgList;
            Log.e(TAG, "handleResult: ");
            srlPull.finishRefresh();
            srlPull.finishLoadMore();
            for (int j = 0; j < monitorAlarmMsgList.size(); j++) {
                if (monitorAlarmMsgList.get(j).getAlarmTime().length() > 8) {
                    if (dateLabels.contains(monitorAlarmMsgList.get(j).getAlarmTime().substring(0, 8))) {
                        dateLabels.add("0");
                    } else {
                        // For refresh the label is always the first 8 characters.
                        dateLabels.add(monitorAlarmMsgList.get(j).getAlarmTime().substring(0, 8));
                    }
                }
            }
        }
    }

    @Override
    public int page() {
        return page;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public void dismissLoadMore() {
        // srlPull is null once the view is unbound, and presenter or network callbacks can still
        // arrive then.
        if (srlPull != null) {
            srlPull.finishLoadMore();
            srlPull.finishRefresh();
        }
    }

    /**
     * TODO 暂时不用
     *
     * @param list 监控记录
     * @param flag 0为加载，1为刷新
     */
    @Override
    public void monitorAlarmMsgList(List<AlarmMsgBean> list, int flag) {

    }

    @Override
    public void onSuccess(String msg) {
        dismissAwaitDialog();
        dismissLoadMore();
    }

    @Override
    public void onFailure(String errCode, String body) {
        dismissAwaitDialog();
        dismissLoadMore();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated view fields after the base class has inflated the layout from
        // getLayoutId.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initData; the unbinder then nulls the view fields.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the reply arrives; the callback in request rolls it back on
        // an empty or failed reply.
        page++;
        request(page, 0, sid);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // All four lists are cleared before the request, so the response rebuilds them together
        // from page 1.
        monitorRecordList.clear();
        dateLabels.clear();
        sidList.clear();
        alarmTimeList.clear();
        page = 1;
        request(1, 1, sid);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClickVideo(int position) {
        // This finds the name and version by the sid at the clicked row. Nothing is played when
        // no MonitorAlarmBean is stored for that sid.
        monitorAlarmList = MyApplication.getDaoSession().queryRaw(MonitorAlarmBean.class, "where sid = ?", sidList.get(position));
        if (monitorAlarmList == null || monitorAlarmList.isEmpty()) {
            return;
        }
        // The sid and the alarm time come from the same clicked index of the parallel lists.
        ithkVideoView.playAlarmVideoForDeviceNew(sidList.get(position), monitorAlarmList.get(0).getName(),
                monitorAlarmList.get(0).getVersion(), alarmTimeList.get(position));
        Log.e("onClickVideo: ", sidList.get(position) + "~~~" + monitorAlarmList.get(0).getName() + "~~~" + monitorAlarmList.get(0).getVersion() + "~~~" + alarmTimeList.get(position));
    }

    /**
     * The presenter receives this fragment as its view interface, through which it reads page()
     * and size() and reports onSuccess or onFailure.
     */
    MonitorRecordPresenterIF recordPresenterIF = new MonitorRecordPresenter(this);

    private void request(int page, int flag, String sid) {
        // Serialized by Gson into the JSON request body, carrying the page number and the joined
        // sid.
        MonitorRecordFragmentInfo monitorRecordFragmentInfo = new MonitorRecordFragmentInfo(page, sid);
        Gson gson=new Gson();
        String jsonStr=gson.toJson(monitorRecordFragmentInfo);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, jsonStr);
        // enqueue runs the call asynchronously; the callback below may arrive after the view is
        // destroyed.
        RetrofitManager.getInstance(getActivity()).getRetrofit()
                .create(MonitorRequest.class).getMonitorList(body).enqueue(new retrofit2.Callback<MonitorRecordBean>() {
            @Override
            public void onResponse(Call<MonitorRecordBean> call, Response<MonitorRecordBean> response) {
                Log.e(TAG, "onResponse:   " + MonitorRecordFragment.this.page);
                // A null rvListView means the view was unbound before the reply, so nothing is
                // shown and a load-more page increment is undone.
                if (rvListView == null) {
                    if (flag == 0)
                        MonitorRecordFragment.this.page--;
                    return;
                }
                if (response.body() != null&&response.body().getData()!=null) {
                    int CurrentSize=response.body().getData().size();
                    // Each record adds one entry to monitorRecordList, sidList and alarmTimeList,
                    // keeping the three lists the same length.
                    for (int i=0;i<CurrentSize;i++){
                        monitorRecordList.add(response.body().getData().get(i));
                        Log.e(TAG, "onResponse: "+response.body().getData().get(i).getImg_url());
                        sidList.add(response.body().getData().get(i).getSid());
                        alarmTimeList.add(response.body().getData().get(i).getAlarmTime());
                    }
                    // Load-more hands only the new page to handleResult; refresh hands the whole
                    // accumulated list.
                    handleResult(flag == 0 ? response.body().getData() : monitorRecordList, flag);
                    setAdapter();
                    if (flag == 0) {
                        // Scrolls a few rows before where the new page starts: with page 3 the new
                        // rows begin at index 40 and the target is (3 - 1) * 20 - 3 = 37.
                        rvListView.scrollToPosition(((MonitorRecordFragment.this.page - 1) * 20) - MonitorRecordFragment.this.page);//添加后返回当前位置
                    }
                } else {
                    // A missing body or data is treated as no more records; only load-more rolls
                    // back the page.
                    if (flag == 0)
                        MonitorRecordFragment.this.page--;
                    dismissLoadMore();
                }
            }

            @Override
            public void onFailure(Call<MonitorRecordBean> call, Throwable t) {
                Log.d("!!!!!", "onResponse: --err--" + t.toString());
                // Any failure stops the dialog and spinners; only load-more rolls the page back.
                dismissAwaitDialog();
                dismissLoadMore();
                if (flag == 0) {
                    MonitorRecordFragment.this.page--;
                }
            }
        });
    }

}
