/*
 * Shows a paged list of monitor alarm records with pull-to-refresh and load-more, and plays a
 * record's alarm video when it is tapped. A refresh clears the lists and requests page 1;
 * load-more increments the page and requests it, and each successful response appends to the lists
 * and installs a new adapter. The record list, sidList and alarmTimeList are appended in the same
 * order, so a row index reads the same record in each of them. EventBus events set the device sid
 * filter or ask for an automatic refresh.
 */
package com.talvator.smart.view.fragment.record;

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

import com.talvator.smart.R;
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

public class MonitorRecordFragment extends BaseFragment implements MonitorRecordViewIF, OnRefreshLoadMoreListener,
        MonitorAlarmRecycleAdapter.onClickVideoListener {
    /**
     * Page number, starting at 1. onRefresh resets it, onLoadMore increments it before the
     * request, and a failed or empty load-more decrements it again.
     */
    int page = 1;
    /**
     * Reported through size(); request() sends only the page and sid.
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
    private MonitorAlarmRecycleAdapter adapter;
    /**
     * Date labels passed to the adapter. Entries are appended per page and cleared on refresh.
     */
    private List<String> dateLabels = new ArrayList<>();
    /**
     * Holds each record's sid in row order; onClickVideo reads it by the tapped position.
     */
    private List<String> sidList;
    /**
     * Holds each record's alarm time in row order, passed to the video player together with the
     * sid.
     */
    private List<String> alarmTimeList;
    private String clickName;
    private ITHKVideoView ithkVideoView;
    private String sid;
    private Activity mActivity;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    Unbinder unbinder;
    /**
     * The presenter is built at field initialisation with this fragment as its view.
     */
    MonitorRecordPresenterIF recordPresenterIF = new MonitorRecordPresenter(this);
    private List<MonitorRecordBean.DataBean> monitorRecordList = new ArrayList<>();
    private List<MonitorAlarmBean> monitorAlarmList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_monitor_record;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mActivity = getActivity();
    }

    @Override
    public void initListener() {
        srlPull.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Registers with EventBus here and unregisters in onDestroyView. The lists are created before
     * any adapter is built, because setAdapter passes sidList to the adapter.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        sidList = new ArrayList<>();
        alarmTimeList = new ArrayList<>();
        ithkVideoView = new ITHKVideoView(mActivity);
    }

    @Override
    public void setAdapter() {
        Log.e("onResponse_img_url: ", "setAdapter");
        adapter = new MonitorAlarmRecycleAdapter(mActivity, monitorRecordList, R.layout.item_monitor_record, this, dateLabels, sidList);
        rvListView.setAdapter(adapter);
        rvListView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
    }

    @Override
    public Activity mActivity() {
        return mActivity;
    }

    /**
     * autoRefresh shows the header and starts a refresh through the listener set in initListener,
     * which ends in onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageFinishEvent(MessageFinishEvent event) {
        if (event.isAutoRefreshFlag()) {
            srlPull.autoRefresh();
            Log.e(TAG, "onMessageFinishEvent: autoRefresh");
        }
    }

    /**
     * The sids are joined with no separator: "a" and "b" give "ab", and an empty list gives "".
     * The refresh that follows requests page 1 with this value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void monitorSidEvent(MonitorSidBean event) {
        sid = "";
        for (int i = 0; i < event.getList().size(); i++) {
            sid += event.getList().get(i).getSid();
        }
        srlPull.autoRefresh();
        Log.e(TAG, "monitorSidEvent: " + sid);
    }

    /**
     * An empty data list only closes the spinners. Otherwise one date label is appended for each
     * record whose alarm time is longer than eight characters. The label is "0" if that time's
     * first eight characters already appear among the labels; if not, load-more (refresh 0) uses
     * the text before the first whitespace and refresh (refresh 1) uses the first eight
     * characters.
     */
    private void handleResult(List<MonitorRecordBean.DataBean> data, int refresh) {
        dismissAwaitDialog();
        if (data.size() == 0) {
            dismissLoadMore();
        } else if (refresh == 0) {
            Log.e(TAG, "monitorAlarmMsgList.size " + data.size());
            srlPull.finishRefresh();
            srlPull.finishLoadMore();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getAlarmTime().length() > 8) {
                    if (dateLabels.contains(data.get(i).getAlarmTime().substring(0, 8))) {
                        dateLabels.add("0");
                    } else {
                        dateLabels.add(data.get(i).getAlarmTime().split("\\s+")[0]);
                    }
                }
            }

        } else if (refresh == 1) {
            // request() passes monitorRecordList itself for a refresh, so this assignment keeps
            // the same list object.
            monitorRecordList = data;
            Log.e(TAG, "handleResult: ");
            srlPull.finishRefresh();
            srlPull.finishLoadMore();
            for (int i = 0; i < data.size(); i++) {
                // Alarm times of eight characters or fewer add no label, so dateLabels can end up
                // shorter than the record list.
                if (data.get(i).getAlarmTime().length() > 8) {
                    if (dateLabels.contains(data.get(i).getAlarmTime().substring(0, 8))) {
                        dateLabels.add("0");
                    } else {
                        dateLabels.add(data.get(i).getAlarmTime().substring(0, 8));
                    }
                }
            }

        }
    }

    @Override
    public void monitorAlarmMsgList(List<AlarmMsgBean> alarmMsgs, int refresh) {

    }

    @Override
    public int page() {
        return page;
    }

    @Override
    public int size() {
        return size;
    }

    /**
     * Null check: unbind sets srlPull to null in onDestroyView, and network callbacks can still
     * arrive later.
     */
    @Override
    public void dismissLoadMore() {
        if (srlPull != null) {
            srlPull.finishLoadMore();
            srlPull.finishRefresh();
        }
    }

    @Override
    public void onSuccess(String msg) {
        dismissAwaitDialog();
        dismissLoadMore();
    }

    @Override
    public void onFailure(String code, String msg) {
        dismissAwaitDialog();
        dismissLoadMore();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * EventBus is unregistered before the views are unbound, so no event handler reaches a nulled
     * srlPull after this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        request(page, 0, sid);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The lists are read by the same row position, so they are cleared together.
        monitorRecordList.clear();
        dateLabels.clear();
        alarmTimeList.clear();
        sidList.clear();
        page = 1;
        request(1, 1, sid);
    }

    @Override
    public boolean onBack() {
        return false;
    }

    /**
     * The position must be valid in both sidList and alarmTimeList, since both are indexed by it
     * directly.
     */
    @Override
    public void onClickVideo(int position) {
        // Looks up the stored device by the sid at the tapped index. Nothing is played when no row
        // exists.
        monitorAlarmList = MyApplication.getDaoSession().queryRaw(MonitorAlarmBean.class, "where sid = ?", sidList.get(position));
        if (monitorAlarmList == null || monitorAlarmList.isEmpty()) {
            return;
        }
        ithkVideoView.playAlarmVideoForDeviceNew(sidList.get(position), monitorAlarmList.get(0).getName(), monitorAlarmList.get(0).getVersion(), alarmTimeList.get(position));
        Log.e("onClickVideo: ", sidList.get(position) + "~~~" + monitorAlarmList.get(0).getName() + "~~~" + monitorAlarmList.get(0).getVersion() + "~~~" + alarmTimeList.get(position));
    }

    /**
     * Sends the page and sid as a JSON body and handles the response asynchronously. A refresh of
     * 0 means load-more (append and scroll) and 1 means refresh; callbacks read and change the
     * shared page field rather than p.
     */
    private void request(int p, final int refresh, String sid) {
        final MonitorRecordFragmentInfo info = new MonitorRecordFragmentInfo(p, sid);
        Gson gson = new Gson();
        String json = gson.toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);

        Call<MonitorRecordBean> call = RetrofitManager.getInstance(getActivity()).
                getRetrofit().create(MonitorRequest.class).getMonitorList(requestBody);

        call.enqueue(new retrofit2.Callback<MonitorRecordBean>() {
            @Override
            public void onResponse(Call<MonitorRecordBean> call, Response<MonitorRecordBean> response) {
                Log.e(TAG, "onResponse:   "+page);
                // A null RecyclerView means the views were unbound before the response arrived, so
                // nothing is shown and a load-more page is given back.
                if (rvListView == null) {
                    if (refresh == 0) {
                        page--;
                    }
                    return;
                }
                if (response.body() != null &&    response.body().getData()!=null) {
                    // Each record goes into the three parallel lists in the same order, keeping
                    // their indexes aligned.
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        monitorRecordList.add(response.body().getData().get(i));
                        Log.e(TAG, "onResponse: " + response.body().getData().get(i).getImg_url());
                        sidList.add(response.body().getData().get(i).getSid());
                        alarmTimeList.add(response.body().getData().get(i).getAlarmTime());
                    }
                    // Load-more labels only the new page, because earlier labels stay in
                    // dateLabels; a refresh labels the whole cleared and refilled list.
                    handleResult(refresh == 0 ? response.body().getData() : monitorRecordList, refresh);
                    setAdapter();
                    if(refresh == 0){
                        // The scroll target is (page-1)*20-page: page 2 gives 18 and page 3 gives
                        // 37, near the first row of the new page.
                        rvListView.scrollToPosition((page-1)*20-page);
                    }
                } else {
                    // A missing body or data list is treated like a failed load-more.
                    if(refresh == 0){
                        page--;
                    }
                    dismissLoadMore();

                }
            }

            @Override
            public void onFailure(Call<MonitorRecordBean> call, Throwable t) {
                Log.d("!!!!!", "onResponse: " + "--err--" + t.toString());
                // Any failure closes the dialog and spinners. Only load-more failures roll back the
                // page.
                dismissAwaitDialog();
                dismissLoadMore();
                if (refresh == 0) {
                    page--;
                }
            }
        });
    }


}
