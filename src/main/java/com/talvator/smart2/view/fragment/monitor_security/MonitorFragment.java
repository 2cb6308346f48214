/*
 * Shows a paged, pull-to-refresh list of camera devices and mirrors each page into the local
 * MonitorAlarmBean table. Pull-to-refresh and load-more set page and call the presenter's
 * getMonitorList. The fragment exposes page() and size() through its view interface, and results
 * come back through monitorList, onSuccess or onFailure. Tapping a device calls onClickVideo,
 * which stores its sid and requests its recordings; monitorVideoList then opens
 * WheelViewDialogActivity with the reply and that sid. While the view exists, EventBus
 * DeviceListBean events with tags 1 to 4 edit the list and trigger reloads.
 */
package com.talvator.smart2.view.fragment.monitor_security;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import com.talvator.smart.adapter.MonitorRecycleAdapter;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.bean.MonitorAlarmBean;
import com.talvator.smart.presenter.MonitorPresenter;
import com.talvator.smart.presenter.presenter_interface.MonitorPresenterIF;
import com.talvator.smart.utils.talvator.Utils;
import com.talvator.smart.view.activity.monitor.WheelViewDialogActivity;
import com.talvator.smart.view.activity.monitor.bean.MonitorNewDeviceBean;
import com.talvator.smart.view.view_interface.MonitorViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart.widget.TimeSelectorView.TimeSelector;
import com.solrinor.camera.control.ITHKVideoView;
import com.kdlc.lczx.R;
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

	private static final String TAG = "MonitorFragment";
	Unbinder unbinder;
	@BindView(R.id.rv_listView)
	RecyclerView rvListView;
	/**
	 * This is the list handed to the adapter; on page 1 it is replaced by the list object received
	 * from the presenter.
	 */
	List<MonitorNewDeviceBean.DeviceListBean> monitorDeviceBeanList = new ArrayList<>();
	List<Object> monitorVideoBeanList = new ArrayList<>();
	@BindView(R.id.wdh_pull)
	WaterDropHeader wdhPull;
	@BindView(R.id.cf_up_pull)
	ClassicsFooter cfUpPull;
	@BindView(R.id.srl_pull)
	SmartRefreshLayout srlPull;
	/**
	 * Pages are 1-based: load-more increments the page and refresh resets it to 1.
	 */
	int page = 1;
	/**
	 * Page size; any reply with fewer than 20 devices is treated as the last page.
	 */
	int size = 20;

	MonitorRecycleAdapter adapter;
	MonitorPresenterIF monitorPresenterIF;
	TimeSelector timeSelector;
	@BindView(R.id.ll_no_record)
	LinearLayout ll_no_record;
	/**
	 * Sid of the device last tapped for playback, forwarded to the playback activity.
	 */
	private String sid;
	private boolean autoRefreshFlag = false;
	Activity mActivity;
	int i;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_monitor;
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};


	@Override
	protected void initView(View view, Bundle savedInstanceState) {
		mActivity  = getActivity();
	}


	@Override
	public void initListener() {
		srlPull.setOnRefreshLoadMoreListener(this);
	}

	@Override
	protected void initData() {
		// The presenter is created with this view, so its callbacks arrive on the methods below.
		monitorPresenterIF = new MonitorPresenter(this);
	}

	@Override
	public boolean onBack() {
		return false;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		unbinder = ButterKnife.bind(this, view);
		// Registered only while the view exists and unregistered in onDestroyView, because event()
		// touches the bound views.
		EventBus.getDefault().register(this);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		unbinder.unbind();
	}

	@Override
	public void setAdapter() {
		//判断文件夹是否存在,如果不存在则创建文件夹
		File file = new File(Environment.getExternalStorageDirectory() +"/monitorpicture/");
		if (!file.exists()){
			file.mkdirs();
		}
		// A new adapter is built on each call, and monitorList calls this for every non-empty
		// page, so the adapter always wraps the current list object.
		adapter = new MonitorRecycleAdapter(mActivity,monitorDeviceBeanList, R.layout.item_monitor,this);
		rvListView.setAdapter(adapter);
		rvListView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
	}

	public void getSecondOnActivityResultData(Bitmap bitmap){
		if (adapter == null){
			Log.e(TAG, "nullnullnullnullnullnullnullnullnullnullnullnull");
		}else {
			// The bitmap is saved under the adapter's current index as its name; event tag 4
			// deletes a file by the same index-based name.
			Utils.saveBitmap(bitmap,String.valueOf(adapter.index));
			adapter.notifyDataSetChanged();
		}
	}


	@Override
	public Activity mActivity() {
		return getActivity();
	}

	@Override
	public void monitorList(List<MonitorNewDeviceBean.DeviceListBean> monitorDeviceBeanList) {
		// On page 1 the old list is emptied even if the view is gone and the method returns below.
		if (page == 1) {
			this.monitorDeviceBeanList.clear();
		}
		// srlPull is null after unbind, so replies that arrive after the view is gone stop here.
		if (srlPull == null) {
			return;
		}
		// For example, a reply of 7 devices with size 20 ends load-more, meaning no further page
		// is requested.
		if (monitorDeviceBeanList.size() < size) {
			srlPull.finishLoadMore();
		}
		// An empty reply ends both refresh and load-more; on page 1 it shows the no-record view.
		if (monitorDeviceBeanList.size() == 0) {
			showToast(R.string.str_refresh_succeed);
			if (page == 1) {
				ll_no_record.setVisibility(View.VISIBLE);
				rvListView.setVisibility(View.GONE);
			}
			Log.e(TAG, "monitorList: 111111111" );
			dismissAwaitDialog();
			dismissLoadMore();
		} else {
			// On page 1 the received list replaces the field, so later changes act on the
			// presenter's list object; later pages are appended.
			if (page == 1) {
				this.monitorDeviceBeanList = monitorDeviceBeanList;
			} else {
				this.monitorDeviceBeanList.addAll(monitorDeviceBeanList);
			}
			// In this branch the reply is non-empty, so get(0) below cannot fail.
			srlPull.finishRefresh();
			setAdapter();
			Log.e(TAG, "monitorList: 222222222222");
			ll_no_record.setVisibility(View.GONE);
			rvListView.setVisibility(View.VISIBLE);
			Log.e(TAG, "monitorList: "+monitorDeviceBeanList.size() );
			Log.e(TAG, "sid:" + monitorDeviceBeanList.get(0).getSid());

			// On page 1 the local device table is wiped; each page's devices are then added.
			if (page == 1) {
				MyApplication.getDaoSession().deleteAll(MonitorAlarmBean.class);
			}

			for (int i = 0;i<monitorDeviceBeanList.size();i++) {
				MonitorAlarmBean bean = new MonitorAlarmBean();
				bean.setName(monitorDeviceBeanList.get(i).getName());
				bean.setSid(monitorDeviceBeanList.get(i).getSid());
				bean.setVersion(monitorDeviceBeanList.get(i).getVersion());
				// insertOrReplace overwrites a row with the same key instead of failing, so a
				// device repeated across pages leaves a single row.
				MyApplication.getDaoSession().getMonitorAlarmBeanDao().insertOrReplace(bean);
			}
		}

	}

	@Override
	public void monitorVideoList(String data) {
		// Replies shorter than 3 characters count as having no recordings and only show a toast;
		// longer replies open the picker activity.
		if (data.length()<3){
			Toast.makeText(getActivity(), "摄像机暂时没有视频回放", Toast.LENGTH_SHORT).show();
		}else {
			dismissImmediatelyAwaitDialog();
			Intent intent = new Intent(mActivity(), WheelViewDialogActivity.class);
			intent.putExtra("timeData", data);
			// sid is the one stored by the most recent onClickVideo.
			intent.putExtra("sid", sid);
			startActivity(intent);
		}
	}


	private void showTimeSelectDialog() {
		// The selector is built on the first call and reused; later calls only show it again.
		if (timeSelector == null) {
			timeSelector = new TimeSelector(mActivity, new TimeSelector.ResultHandler() {

				@Override
				public void handle(String time) {
					ITHKVideoView ithkVideoView = new ITHKVideoView(mActivity);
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
		// Same null guard as in monitorList, since failure and success callbacks can also arrive
		// after the view is destroyed.
		if (srlPull != null) {
			srlPull.finishLoadMore();
			srlPull.finishRefresh();
		}
	}

	@Override
	public void onSuccess(String json) {
		dismissAwaitDialog();
		dismissLoadMore();
	}

	@Override
	public void onFailure(String content, String path) {
		// Only these two messages are shown to the user; any other failure still closes the dialog
		// and ends refresh or load-more.
		if (path.equals("摄像机没有内存卡")){
			showToast(path);
		}else if (path.equals("摄像机暂时没有回放视频")){
			showToast(path);
		}

		dismissAwaitDialog();
		dismissLoadMore();
	}


	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
		// The page is advanced before the request so that page() already reports the new value
		// when the presenter asks for it.
		page++;
		monitorPresenterIF.getMonitorList();
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		// The list is cleared and the page reset before the request, so the reply is handled as
		// page 1.
		monitorDeviceBeanList.clear();
		page = 1;
		monitorPresenterIF.getMonitorList();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void event(MonitorNewDeviceBean.DeviceListBean event) {
		// No non-empty page may have arrived yet, so the adapter is created here to keep the
		// notify calls below from failing.
		if (adapter == null) {
			setAdapter();
		}
		// Tag 1 removes on a matching sid and then reloads from page 1 through onRefresh.
		if (event.getTag() == 1) {
			for (int i = 0;i<monitorDeviceBeanList.size();i++) {
				if (event.getSid() == (monitorDeviceBeanList.get(i).getSid())){
					monitorDeviceBeanList.remove(event);
				}
			}
			onRefresh(srlPull);
			adapter.notifyDataSetChanged();
		}
		// Tag 2 only triggers a refresh.
		if (event.getTag() == 2){
			srlPull.autoRefresh();
			adapter.notifyDataSetChanged();
		}
		// Tag 3 replaces the matching entry in place with the event object and then refreshes.
		if (event.getTag() == 3) {
			for (int i = 0;i<monitorDeviceBeanList.size();i++) {
				if (event.getSid() == (monitorDeviceBeanList.get(i).getSid())){
					monitorDeviceBeanList.set(i,event);
				}
			}
			srlPull.autoRefresh();
			adapter.notifyDataSetChanged();
		}
		// Tag 4 removes the entry by the event's index, deletes the bitmap stored under that
		// index, and toggles the empty view without a reload.
		if (event.getTag() == 4){
			for (int i = 0;i<monitorDeviceBeanList.size();i++){
				if (event.getSid().equals(monitorDeviceBeanList.get(i).getSid())){
					monitorDeviceBeanList.remove(event.getIndex());
				}
			}
			Utils.deleteBitmap(String.valueOf(event.getIndex()));
			if (monitorDeviceBeanList.size() == 0) {
				ll_no_record.setVisibility(View.VISIBLE);
				rvListView.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
			}else {
				ll_no_record.setVisibility(View.GONE);
				rvListView.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * 刷新界面
	 */
	public void autoRefresh(boolean flag){
		// autoRefresh starts the refresh animation, which then calls onRefresh through the
		// listener set in initListener.
		srlPull.autoRefresh();
		Log.e(TAG, "autoRefresh: " );
	}

	@Override
	public void onClickVideo(int position) {
		// The dialog is closed later by monitorVideoList, onSuccess or onFailure.
		showAwaitDialog(R.string.dialog_loading);
		monitorPresenterIF.getMonitorListVideo(monitorDeviceBeanList.get(position).getSid());
		sid = monitorDeviceBeanList.get(position).getSid();
		// Keeps the tapped position in the field i.
		i = position;
	}
}
