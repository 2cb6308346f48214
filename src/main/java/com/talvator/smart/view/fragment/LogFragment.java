/*
 * Shows one list of home, user and device records for the signed-in user, newest first. initData
 * sends three presenter requests. Each success callback turns its records into MessageBean rows in
 * the shared logBeanList and increments loadTimes, and onFailure increments it too. So
 * putInDataToAdapter only sorts the batch and moves it into the displayed logAllBeanList once the
 * third response of any kind has arrived. homeRecordParams, operationList and param build the
 * query inputs that the LogViewIF contract exposes, and a MessageLogEvent can clear the displayed
 * list or append home records that match a keyword.
 */
package com.talvator.smart.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvator.smart.R;
import com.talvator.smart.adapter.LogRecycleAdapter;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.bean.MessageBean;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.massage_event.MessageLogEvent;
import com.talvator.smart.presenter.LogPresenter;
import com.talvator.smart.presenter.presenter_interface.LogPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.single.DeviceActionCode;
import com.talvator.smart.user.bean.bean.DeviceOperation;
import com.talvator.smart.user.bean.bean.DeviceOperationFilterParam;
import com.talvator.smart.user.bean.bean.HomeRecordParams;
import com.talvator.smart.user.bean.bean.HomeRecordsBean;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.bean.bean.UserRecordBean;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.LogViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 日志界面
 */
public class LogFragment extends BaseFragment implements LogViewIF, OnRefreshLoadMoreListener {

    /**
     * Set to the regitime of each home or user record as it is processed, so it ends up holding
     * the last record in arrival order, not necessarily the oldest.
     */
    String lastTime = null;
    // 家庭记录 endTime
    String homeRecordEndTime = null;
    // 用户记录 endTime
    String userRecordEndTime = null;
    // 设备记录 endTime
    String deviceRecordEndTime = null;
    String startTime = null;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.wdh_pull)
    WaterDropHeader wdhPull;
    @BindView(R.id.cf_up_pull)
    ClassicsFooter cfUpPull;
    @BindView(R.id.tv_No_records)
    TextView tvNoRecords;
    @BindView(R.id.rv_log)
    RecyclerView rvLog;
    @BindView(R.id.srl_pull)
    SmartRefreshLayout srlPull;
    /**
     * 最终显示的界面的集合
     */
    List<MessageBean> logAllBeanList = new ArrayList<>();
    /**
     * 用来添加进适配器集合的子项
     */
    List<MessageBean> logBeanList = new ArrayList<>();

    /**
     * 当前用户的家庭列表
     */
    List<User.HomeInfo> homeInfoList = new ArrayList<>();
    /**
     * allHomeIds and memberHomeIds clear and refill these same instances on every call, so a list
     * handed out earlier changes with the next call.
     */
    List<String> allHomeIds = new ArrayList<>();
    List<String> menberHomeIds = new ArrayList<>();


    LogRecycleAdapter adapter;
    /**
     * Counts responses from the three requests, successes and failures alike; putInDataToAdapter
     * only acts once this passes 2.
     */
    int loadTimes = 0;


    /**
     * Created with this fragment as its view, so its results come back through the LogViewIF
     * callbacks below.
     */
    LogPresenterIF logPresenterIF = new LogPresenter(this);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_log;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, which supplies the inflated root that the
        // @BindView ids are looked up in.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in initData; without it the bus would keep delivering
        // MessageLogEvent to a fragment whose views are gone.
        EventBus.getDefault().unregister(LogFragment.this);
        unbinder.unbind();
    }

    @Override
    public boolean onBack() {
        return false;
    }

    @Override
    protected void initView(View inflate, Bundle inflater) {
        Log.e(TAG, "initView: ");
    }


    @Override
    public void initListener() {
        srlPull.setOnRefreshLoadMoreListener(this);
        // Load-more fires when the footer is pulled to 0.8 of its height; pull-down refresh is
        // switched off, so the user cannot start onRefresh.
        srlPull.setFooterTriggerRate(0.8f);
        srlPull.setEnableRefresh(false);
    }

    @Override
    protected void initData() {
        // Read before the requests start because allHomeIds, memberHomeIds and the home-name
        // lookup in getHomeRecordSuccess all scan this list.
        homeInfoList = TalvaTorSdk.getUserInstance().getUser().getHomeInfo();
        EventBus.getDefault().register(LogFragment.this);
        // The adapter must exist before any callback or event calls notifyDataSetChanged on it.
        setAdapter();
        // 显示加载 dialog，三类记录都返回后关闭
        showAwaitDialog(R.string.dialog_loading);
        // 获取家庭记录
        logPresenterIF.getHomeRecord();

        // 获取用户记录
        logPresenterIF.getUserRecord();

        // 获取设备记录
        logPresenterIF.getDeviceRecord();
    }

    private void setAdapter() {
        // The adapter is given logAllBeanList itself, so any change to that list needs
        // notifyDataSetChanged before it shows.
        adapter = new LogRecycleAdapter(getContext(), logAllBeanList, R.layout.item_log);
        rvLog.setAdapter(adapter);
        rvLog.setLayoutManager(new MyLinearLayoutManager(getActivity()));
    }

    /**
     * Runs on the main thread, so it may touch the views and the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageLogEvent event) {

        // Clears only the displayed list; logBeanList and loadTimes keep their values.
        if (event.getEvent().equals("com.talvator.clear_list_log")) {
            logAllBeanList.clear();
            adapter.notifyDataSetChanged();
        } else if (event.getEvent().equals("com.talvator.log")) {
            // A record is shown only if its object permission is "9" or "10" and the keyword
            // occurs inside any of seven text fields.
            String key = event.getKeyword();
            for (HomeRecordsBean bean : event.getList()) {
                // 只保留被操作对象权限为 9 或 10 的记录，搜索的关键字包含在此条记录内，就进行展示
                if (("9".equals(bean.getObject_permission()) || "10".equals(bean.getObject_permission()))
                        && (bean.getSubject_username().contains(key) || bean.getSubject_nickname().contains(key)
                        || bean.getObject_username().contains(key) || bean.getObject_nickname().contains(key)
                        || bean.getObjectcomplement().contains(key) || bean.getObject().contains(key) || bean.getSubject().contains(key))) {
                    // Unlike getHomeRecordSuccess, the home name comes from the currently selected
                    // home, not from the record's homeid, and these rows are appended unsorted
                    // after what is already shown.
                    logAllBeanList.add(new MessageBean(bean.getSubject(), bean.getObject(), bean.getAction(), bean.getHomeid(),
                            bean.getRegitime(), bean.getObjectcomplement(), bean.getSubject_nickname(), bean.getObject_nickname(),
                            bean.getSubject_username(), bean.getObject_username(), bean.getSubject_permission(), bean.getObject_permission(),
                            0, FbSPUtils.getInstance().getCurrentHomeInfo().getHomename(), ""));
                }
            }
            // The empty-state text tracks the displayed list after each keyword pass.
            tvNoRecords.setVisibility(logAllBeanList.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(String success) {
        super.onSuccess(success);
        Log.e(TAG, "onSuccess: " + success);
    }

    @Override
    public void onFailure(String errorCode, String erroDesc) {
        // A failure still counts toward the three expected responses, so the batch is still
        // flushed when one request fails.
        loadTimes++;
        if (srlPull != null) {
            srlPull.finishLoadMore();
            srlPull.finishRefresh();
        }
        dismissAwaitDialog();
        putInDataToAdapter();

        // Integer.valueOf throws NumberFormatException if errorCode is not a decimal number.
        int code = Integer.valueOf(errorCode);
        switch (code) {
            // Code 41 is only logged; every other code goes to PublicErrorCode.userSystemError.
            case 41:
                //没有数据
                Log.e(TAG, "onFailure: 没有数据");
                break;
            default:
                PublicErrorCode.userSystemError(errorCode);
                break;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.e(TAG, "onHiddenChanged: 隐藏页面");
        }

    }

    @Override
    public HomeRecordParams homeRecordParams() {
        // Asks for up to 200 records with action codes 16 and 21; the end bound is only sent once
        // homeRecordEndTime has been set.
        Integer[] homeRecordName = {16, 21};
        HomeRecordParams params = new HomeRecordParams();
        params.setLimit(200);
        if (homeRecordEndTime != null) {
            params.setEnd(Long.valueOf(homeRecordEndTime));
        }
        params.setAction(Arrays.asList(homeRecordName));
        return params;
    }

    @Override
    public List<Integer> operationList() {
        Integer[] operationArry = {14, 19, 20};
        return Arrays.asList(operationArry);
    }

    /**
     * 权限为 0 的家庭 id 集合
     */
    @Override
    public List<String> allHomeIds() {
        // Collects the ids of homes whose permission is 0; for example, permissions [0, 1, 0] give
        // the first and third home ids.
        allHomeIds.clear();
        Log.e(TAG, "getAllHomeId: " + homeInfoList.size());
        for (int i = 0; i < homeInfoList.size(); i++) {
            if (homeInfoList.get(i).getPermission() == 0) {
                allHomeIds.add(homeInfoList.get(i).getHomeid());
            }
        }

        return allHomeIds;
    }

    /**
     * 权限为 1 或 6（家庭成员）的家庭 id 集合
     */
    public List<String> memberHomeIds() {
        menberHomeIds.clear();
        Log.e(TAG, "getAllHomeId: " + homeInfoList.size());
        for (int i = 0; i < homeInfoList.size(); i++) {
            // Homes with permission 1 or 6 are counted here; permission 0 homes go to allHomeIds
            // instead.
            if (homeInfoList.get(i).getPermission() == 1 || homeInfoList.get(i).getPermission() == 6) {
                menberHomeIds.add(homeInfoList.get(i).getHomeid());
            }

        }
        return menberHomeIds;
    }


    /**
     * Keeps home records whose object permission is "9" or "10" and tags them as type 0, with the
     * home name found in homeInfoList.
     */
    @Override
    public void getHomeRecordSuccess(List<HomeRecordsBean> homeRecordsBeans) {
        Log.e(TAG, "getHomeRecordSuccess: 家庭记录数据长度" + homeRecordsBeans.size());
        loadTimes++;
        for (int j = 0; j < homeRecordsBeans.size(); j++) {
            HomeRecordsBean bean = homeRecordsBeans.get(j);
            lastTime = bean.getRegitime();
            LogUtils.e(TAG, "getHomeRecordSuccess: " + bean.getSubject_username() + "bean.getSubject_nickname()" + bean.getSubject_nickname());
            String homeName = "";
            // 拿到HomeName
            for (User.HomeInfo homeInfo : homeInfoList) {
                // The loop has no break, so if two homes share an id the later one's name wins;
                // when nothing matches, the name stays empty.
                if (homeInfo.getHomeid().equals(homeRecordsBeans.get(j).getHomeid())) {
                    homeName = homeInfo.getHomename();
                }
            }
            // 只保留被操作对象权限为 9 或 10 的记录
            if ("9".equals(bean.getObject_permission()) || "10".equals(bean.getObject_permission())) {
                logBeanList.add(new MessageBean(bean.getSubject(), bean.getObject(), bean.getAction(), bean.getHomeid(),
                        bean.getRegitime(), bean.getObjectcomplement(), bean.getSubject_nickname(), bean.getObject_nickname(),
                        bean.getSubject_username(), bean.getObject_username(), bean.getSubject_permission(), bean.getObject_permission(),
                        0, homeName, ""));
            }

        }
        putInDataToAdapter();
    }


    /**
     * Flushes only on the third response or later: it dismisses the dialog, sorts logBeanList
     * newest first and appends it to the displayed list.
     */
    private void putInDataToAdapter() {
        if (loadTimes > 2) {
            dismissAwaitDialog();
            listSorting(logBeanList);
            logAllBeanList.addAll(logBeanList);
            // 刷新数据
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * User records are tagged as type 1 with empty nicknames, and they carry their own home name
     * and hide value.
     */
    @Override
    public void getUserRecordSuccess(List<UserRecordBean> userRecordBeans) {
        Log.e(TAG, "getUserRecordSuccess: 用户记录数据长度" + userRecordBeans.size());
        loadTimes++;
        for (int i = 0; i < userRecordBeans.size(); i++) {
            UserRecordBean userRecordBean = userRecordBeans.get(i);
            // 跳过隐藏的记录
            if ("-1".equals(userRecordBean.getHide())) {
                // Records whose hide value is "-1" are left out entirely, and lastTime is not
                // updated for them.
                continue;
            } else {
                lastTime = userRecordBean.getRegitime();
                logBeanList.add(new MessageBean(userRecordBean.getSubject(), userRecordBean.getObject(), userRecordBean.getAction(),
                        userRecordBean.getHomeid(), userRecordBean.getRegitime(), userRecordBean.getObjectcomplement(),
                        "", "", userRecordBean.getSubject_username(), userRecordBean.getObject_username(),
                        userRecordBean.getSubject_permission(), userRecordBean.getObject_permission(), 1, userRecordBean.getHomename(), userRecordBean.getHide()));
            }
        }
        putInDataToAdapter();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public HomeRecordParams pullRefreshDataRecordParams() {
        return null;
    }


    /**
     * RecyclerView的上拉加载更多
     */

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more ends at once and marks the footer as having no more data, so only the first
        // batch ever appears.
        srlPull.finishLoadMoreWithNoMoreData();
    }


    @Override
    public void pullRefreshSuccess(List<HomeRecordsBean> homeRecordsBeans) {

    }

    /**
     * Bubble sort into descending regitime: adjacent entries swap when the right one is later. For
     * example, [100, 300, 200] becomes [300, 100, 200], then [300, 200, 100] in the first pass.
     * Equal times never swap, so they keep their arrival order, and Long.valueOf throws on a
     * regitime that is not numeric.
     */
    @Override
    public void listSorting(List<MessageBean> list) {
        // 按时间从新到旧排序
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = 0; j < list.size() - 1 - i; j++) {
                Long tiem1 = Long.valueOf(list.get(j).getRegitime());
                Long time2 = Long.valueOf(list.get(j + 1).getRegitime());
                if (time2 - tiem1 > 0) {
                    Collections.swap(list, j, j + 1);
                }
            }
        }
    }

    /**
     * Builds one filter group for homes with permission 0 and no user restriction. Only when the
     * user belongs to member homes does it add a second group, limited to those homes and the
     * user's own object id.
     */
    @Override
    public DeviceOperationFilterParam param() {
        DeviceOperationFilterParam param = new DeviceOperationFilterParam();
        List<DeviceOperationFilterParam.Hmdevoperation> hmdevoperations = new ArrayList<>();
        hmdevoperations.add(new DeviceOperationFilterParam.Hmdevoperation().setHomeid(allHomeIds()));
        List<String> userId = new ArrayList<>();
        userId.add(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getObjectid());
        // 当集合长度为零时说明没有作为成员的家庭
        if (memberHomeIds().size() != 0) {
            // 当存在成员家庭时需要添加数据
            hmdevoperations.add(new DeviceOperationFilterParam.Hmdevoperation().setHomeid(memberHomeIds()).setObjectid(userId));
        }

        // Limit 200 matches the home-record query; endtime is only set once deviceRecordEndTime is
        // not null.
        param.setHmdevoperation(hmdevoperations).setLimit(200);
        if (deviceRecordEndTime != null) {
            param.setEndtime(deviceRecordEndTime);
        }
        return param;
    }

    /**
     * Device records become type-2 rows and are kept only when DeviceActionCode gives a non-null
     * text for their action and expand values.
     */
    @Override
    public void deviceRecordList(List<DeviceOperation> records) {
        loadTimes++;
        Log.e(TAG, "deviceRecordList: " + records.toString());
        for (DeviceOperation record : records) {
            // 过滤部分显示语句
            if (DeviceActionCode.getInstance().deviceCodeString(record.getAction(), record.getExpand()) != null) {
                logBeanList.add(new MessageBean(2, record.getHomename(), record.getUptime(), record.getUsername(),
                        record.getAction(), record.getExpand(), record.getName()));
            }
        }
        putInDataToAdapter();

    }


}
