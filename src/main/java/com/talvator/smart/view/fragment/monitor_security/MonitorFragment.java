/*
 * Shows a paged list of cameras fetched through MonitorPresenter, with pull-to-refresh and
 * load-more driving the page counter. Each page arrives in monitorList, which merges it into
 * monitorDeviceBeanList and rebuilds the adapter. It also posts the sids of every listed camera on
 * EventBus and mirrors the page into the MonitorAlarmBean database table. Tapping a camera asks
 * the presenter for its playback times, and monitorVideoList opens WheelViewDialogActivity with
 * them and the sid remembered from the tap. Device-change events arriving over EventBus edit the
 * list or start a new refresh. Views and EventBus are bound in onCreateView and released in
 * onDestroyView.
 */
package com.talvator.smart.view.fragment.monitor_security;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvator.smart.R;
import com.talvator.smart.adapter.MonitorRecycleAdapter;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.bean.MonitorAlarmBean;
import com.talvator.smart.bean.MonitorSidBean;
import com.talvator.smart.presenter.MonitorPresenter;
import com.talvator.smart.presenter.presenter_interface.MonitorPresenterIF;
import com.talvator.smart.utils.talvator.Utils;
import com.talvator.smart.view.activity.monitor.WheelViewDialogActivity;
import com.talvator.smart.view.activity.monitor.bean.MonitorNewDeviceBean;
import com.talvator.smart.view.view_interface.MonitorViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart.widget.TimeSelectorView.TimeSelector;
import com.solrinor.camera.control.ITHKVideoView;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MonitorFragment extends BaseFragment implements MonitorViewIF, OnRefreshLoadMoreListener, MonitorRecycleAdapter.onClickVideoListener {
    @BindView(R.id.rv_listView)
    RecyclerView rvListView;
    @BindView(R.id.wdh_pull)
    WaterDropHeader wdhPull;
    @BindView(R.id.cf_up_pull)
    ClassicsFooter cfUpPull;
    @BindView(R.id.srl_pull)
    SmartRefreshLayout srlPull;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;

    MonitorRecycleAdapter adapter;
    /**
     * Replaced outright by the presenter's list in monitorList for page 1 and extended for later
     * pages, so the adapter must be rebuilt (setAdapter) whenever this reference changes.
     */
    List<MonitorNewDeviceBean.DeviceListBean> monitorDeviceBeanList = new ArrayList<>();
    List<Object> monitorVideoBeanList = new ArrayList<>();
    Unbinder unbinder;
    Activity mActivity;
    MonitorPresenterIF monitorPresenterIF;
    TimeSelector timeSelector;
    private final static String TAG = "MonitorFragment";
    /**
     * Page numbers start at 1. onRefresh resets the page to 1 and onLoadMore raises it before each
     * request, and the presenter can read it through page().
     */
    int page = 1;
    /**
     * Page size. A reply shorter than this tells monitorList that no further page exists; for
     * example, 7 items against 20 closes load-more.
     */
    int size = 20;
    private boolean autoRefreshFlag = false;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_monitor;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Captured once here and used later by setAdapter and the time selector.
        mActivity = getActivity();
    }


    @Override
    public void initListener() {
        // The fragment is its own listener, so the pull gestures land in onRefresh and onLoadMore
        // below.
        srlPull.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // The presenter is given this view, so its results come back through the MonitorViewIF
        // methods in this class.
        monitorPresenterIF = new MonitorPresenter(this);
    }

    @Override
    public boolean onBack() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class has inflated the layout, because the views must exist
        // before the @BindView fields can be filled.
        unbinder = ButterKnife.bind(this, view);
        // Registering here lets event() receive device beans. It must stay paired with the
        // unregister in onDestroyView, or the bus would keep posting to a dead view.
        EventBus.getDefault().register(this);
        return view;
    }

    //注销eventbus
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Unbinding sets the bound views to null, which is why monitorList and dismissLoadMore
        // check srlPull before using it.
        unbinder.unbind();
    }

    @Override
    public void setAdapter() {
        // Makes sure the monitorpicture folder exists on external storage before any item is
        // shown. The result of mkdirs is not checked.
        File appDir = new File(Environment.getExternalStorageDirectory() + "/monitorpicture/");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // A new adapter is built on every call so that it holds the current monitorDeviceBeanList
        // reference, which monitorList may have swapped.
        adapter = new MonitorRecycleAdapter(mActivity, monitorDeviceBeanList, R.layout.item_monitor, this);
        rvListView.setAdapter(adapter);
        rvListView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
    }

    /**
     * 保存当前条目的截图并刷新列表
     *
     * @param bitmap
     */
    public void getSecondOnActivityResultData(Bitmap bitmap) {
        if (adapter == null) {
            Log.e(TAG, "nullnullnullnullnullnullnullnullnullnullnullnull");
        } else {
            // The bitmap is saved under the name of the adapter's index, and the notify then
            // redraws the list. Without an adapter, the call only logs.
            Utils.saveBitmap(bitmap, String.valueOf(adapter.index));
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public Activity mActivity() {
        return getActivity();
    }

    @Override
    public void monitorList(List<MonitorNewDeviceBean.DeviceListBean> list) {
        //清空列表
        if (page == 1) {
            monitorDeviceBeanList.clear();
        }
        // The sids of all cameras listed (earlier pages and this one) go on to the alarm records,
        // as the home screen's list hands them on.
        MonitorSidBean sids = new MonitorSidBean();
        // This is a copy, so posting the sids never changes the shown list. On page 1 the clear
        // above leaves only this reply: for example, page 2 with 20 earlier cameras and 5 new ones
        // posts 25 sids, while page 1 posts only its own.
        List<MonitorNewDeviceBean.DeviceListBean> listed = new ArrayList<>(monitorDeviceBeanList);
        listed.addAll(list);
        sids.setList(listed);
        EventBus.getDefault().post(sids);
        // On page 1 the list is cleared first, even when the view is already gone and the method
        // returns early.
        if (srlPull == null) {
            return;
        }
        // If exactly 20 items come back, load-more stays open, because another page may exist.
        if (list.size() < size) {
            srlPull.finishLoadMore();
        }
        // An empty reply closes both the refresh and load-more indicators; on page 1 it also shows
        // the no-record view.
        if (list.size() == 0) {
            showToast(R.string.str_refresh_succeed);
            if (page == 1) {
                ll_no_record.setVisibility(View.VISIBLE);
                rvListView.setVisibility(View.GONE);
            }
            Log.e(TAG, "monitorList: 111111111");
            dismissAwaitDialog();
            dismissLoadMore();
        } else {
            // Page 1 keeps the presenter's list object itself, not a copy; later pages are appended.
            if (page == 1) {
                monitorDeviceBeanList = list;
            } else {
                monitorDeviceBeanList.addAll(list);
            }
            srlPull.finishRefresh();
            setAdapter();
            Log.e(TAG, "monitorList: 222222222222");
            ll_no_record.setVisibility(View.GONE);
            rvListView.setVisibility(View.VISIBLE);
            Log.e(TAG, "monitorList: " + list.size());
            // Safe to index here because this branch runs only when the list is not empty.
            Log.e(TAG, "sid:" + list.get(0).getSid());
            //删除数据库摄像机数据
            if (page == 1) {
                // Wiping the table on page 1 leaves rows only for the current listing; later pages
                // add to it.
                MyApplication.getDaoSession().deleteAll(MonitorAlarmBean.class);
            }
            // Each camera is stored with its name, sid and version. insertOrReplace overwrites a
            // row with the same key instead of failing on it.
            for (int i = 0; i < list.size(); i++) {
                MonitorAlarmBean monitorAlarmBean = new MonitorAlarmBean();
                monitorAlarmBean.setName(list.get(i).getName());
                monitorAlarmBean.setSid(list.get(i).getSid());
                monitorAlarmBean.setVersion(list.get(i).getVersion());
                //写入数据库
                MyApplication.getDaoSession().getMonitorAlarmBeanDao().insertOrReplace(monitorAlarmBean);
            }
        }
    }

    @Override
    public void monitorVideoList(String starttime) {
        // A time string shorter than 3 characters is treated as having no playback, and only a
        // toast is shown.
        if (starttime.length() < 3) {
            Toast.makeText(getActivity(), "摄像机暂时没有视频回放", Toast.LENGTH_SHORT).show();
        } else {
            dismissImmediatelyAwaitDialog();
            Intent intent = new Intent(mActivity(), WheelViewDialogActivity.class);
            intent.putExtra("timeData", starttime);
            // This sid was stored by the most recent onClickVideo.
            intent.putExtra("sid", sid);
            startActivity(intent);
        }
    }

    private void showTimeSelectDialog() {
        // The selector is built once, set to year-month-day with looping wheels, and reused by
        // later calls. Its handler does not read the chosen time.
        if (timeSelector == null) {
            timeSelector = new TimeSelector(mActivity, new TimeSelector.ResultHandler() {

                @Override
                public void handle(String time) {
                    new ITHKVideoView(mActivity);
                }
            });
            timeSelector.setMode(TimeSelector.MODE.YMD);
            timeSelector.setIsLoop(true);
        }
        timeSelector.show();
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
        // Both indicators are finished so that whichever one is running stops. The null check
        // covers calls that arrive after the view is unbound.
        if (srlPull != null) {
            srlPull.finishLoadMore();
            srlPull.finishRefresh();
        }
    }

    @Override
    public void onSuccess(String data) {

        dismissAwaitDialog();
        dismissLoadMore();

    }

    @Override
    public void onFailure(String errorCode, String message) {
        // A failure shows the server message and then closes the same dialog and indicators that a
        // success closes.
        showToast(message);
        dismissAwaitDialog();
        dismissLoadMore();

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request, so monitorList sees page > 1 and appends the
        // reply.
        page++;
        monitorPresenterIF.getMonitorList();
    }

    //在刷新的时候先清空列表
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The list is emptied before the request, and monitorList then replaces it with the page-1
        // reply.
        monitorDeviceBeanList.clear();
        page = 1;
        monitorPresenterIF.getMonitorList();
    }


    /**
     * Device events run on the main thread; getTag selects the action: 1 removes and reloads, 2
     * reloads, 3 replaces and reloads, 4 removes one item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MonitorNewDeviceBean.DeviceListBean deviceBean) {
        if (adapter == null) {
            // An event may come before the first list has loaded, so the adapter is created here
            // if needed.
            setAdapter();
        }
        if (deviceBean.getTag() == 1) {
            for (int i = 0; i < monitorDeviceBeanList.size(); i++) {
                if (deviceBean.getSid() == monitorDeviceBeanList.get(i).getSid()) {
                    monitorDeviceBeanList.remove(deviceBean);
                }
            }
            // Tag 1 calls onRefresh directly, which reloads without the pull animation. Tags 2 and
            // 3 call autoRefresh, which shows the header and then calls onRefresh through the
            // listener.
            onRefresh(srlPull);
            adapter.notifyDataSetChanged();
        }

        if (deviceBean.getTag() == 2) {
            srlPull.autoRefresh();
            adapter.notifyDataSetChanged();
        }
        if (deviceBean.getTag() == 3) {
            for (int i = 0; i < monitorDeviceBeanList.size(); i++) {
                if (deviceBean.getSid().equals(monitorDeviceBeanList.get(i).getSid())) {
                    // Tag 3 swaps in the event's bean at every position whose sid equals the
                    // event's sid.
                    monitorDeviceBeanList.set(i, deviceBean);

                }
            }
            srlPull.autoRefresh();
            adapter.notifyDataSetChanged();
        }

        if (deviceBean.getTag() == 4) {
            for (int i = 0; i < monitorDeviceBeanList.size(); i++) {
                if (deviceBean.getSid().equals(monitorDeviceBeanList.get(i).getSid())) {
                    monitorDeviceBeanList.remove(deviceBean.getIndex());
                }
            }
            // The screenshot is deleted under the event's index, the same name that
            // getSecondOnActivityResultData uses for saving.
            Utils.deleteBitmap(String.valueOf(deviceBean.getIndex()));
            // When the list is empty, the no-record view replaces the list.
            if (monitorDeviceBeanList.size() == 0) {
                ll_no_record.setVisibility(View.VISIBLE);
                rvListView.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            } else {
                ll_no_record.setVisibility(View.GONE);
                rvListView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void autoRefresh(boolean status) {
        // Starts the pull-to-refresh from code, which leads to onRefresh and a page-1 reload.
        srlPull.autoRefresh();
        Log.e(TAG, "autoRefresh: ");
    }

    /**
     * Stores the sid of the last tapped camera for monitorVideoList; clickedPosition stores where
     * that camera sits in the list.
     */
    private String sid;
    int clickedPosition;

    @Override
    public void onClickVideo(int position) {
        // This loading dialog is closed by monitorVideoList when playback times exist, or by
        // onSuccess or onFailure.
        showAwaitDialog(R.string.dialog_loading);
        monitorPresenterIF.getMonitorListVideo(monitorDeviceBeanList.get(position).getSid());  //获取视频时间字段
        sid = monitorDeviceBeanList.get(position).getSid();
        clickedPosition = position;
    }
}
