/*
 * Shows one combined list of home, user and device operation records for the signed-in account,
 * sorted newest first. initData fires three presenter requests and one gateway request back to
 * back. Each success or failure handler bumps loadTimes and calls putInDataToAdapter, and the
 * collected logBeanList is copied into the adapter's list once the fourth completion arrives. The
 * LogViewIF methods build request parameters from the account's homes, split by permission.
 * Pull-to-refresh is switched off and load-more reports no more data at once, so the list is
 * filled only by initData.
 */
package com.talvator.smart2.view.fragment;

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

import com.talvator.smart.adapter.LogRecycleAdapter;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.bean.MessageBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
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
import com.talvator.smart.utils.FbCommonUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.LogViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.kdlc.lczx.R;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//log页面
public class LogFragment2 extends BaseFragment implements LogViewIF, OnRefreshLoadMoreListener  {

    /**
     * Built in the constructor rather than in a lifecycle method, so it already exists when
     * initData issues the three record requests.
     */
    LogPresenterIF logPresenterIF;

    @BindView(R.id.wdh_pull)
    WaterDropHeader wdhPull;
    @BindView(R.id.cf_up_pull)
    ClassicsFooter cfUpPull;
    /**
     * Holds the regitime of the most recently processed home or user record; each record
     * overwrites it, so it is neither a minimum nor a maximum.
     */
    String lastTime = null;
    /**
     * When non-null, homeRecordEndTime and deviceRecordEndTime become the end bound of the home
     * and device requests; while they are null, no end bound is set.
     */
    String homeRecordEndTime = null;
    String userRecordEndTime = null;
    String deviceRecordEndTime = null;
    String startTime = null;
    LogRecycleAdapter adapter;
    @BindView(R.id.tv_No_records)
    TextView tvNoRecords;
    @BindView(R.id.rv_log)
    RecyclerView rvLog;
    @BindView(R.id.srl_pull)
    SmartRefreshLayout srlPull;
    Unbinder unbinder;
    /**
     * Backs the adapter and stays empty until putInDataToAdapter copies the sorted records in, so
     * it must stay the same list object the adapter was given.
     */
    List<MessageBean> logAllBeanList = new ArrayList<>();
    /**
     * Collects home, user and device records and the gateway's operation log from the four
     * requests before they are sorted and shown.
     */
    List<MessageBean> logBeanList = new ArrayList<>();
    /**
     * Replaced in initData with the account's homes; the id filters and home-name lookups below
     * read it.
     */
    List<User.HomeInfo> homeInfoList = new ArrayList<>();
    /**
     * Reused buffers: allHomeIds and memberHomeIds clear and refill them on every call and return
     * the same list object.
     */
    List<String> allHomeIds = new ArrayList<>();
    List<String> menberHomeIds = new ArrayList<>();
    /**
     * Counts finished record requests, successes and failures alike; the list is filled only once
     * it passes 3.
     */
    int loadTimes = 0;

    public LogFragment2() {
        logPresenterIF =new LogPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_log;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated root and keeps the returned Unbinder so that
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initView(View rootView, Bundle saveInstanceState) {
        Log.e(TAG, "initView: ");
    }

    @Override
    public void initListener() {
        srlPull.setOnRefreshLoadMoreListener(this);
        // 上拉加载触发距离设置为0.8（列表滚动到80%自动加载更多）
        srlPull.setFooterTriggerRate(0.8f);
        // With refresh disabled, a pull-down gesture does not reach onRefresh; only load-more
        // stays active.
        srlPull.setEnableRefresh(false);
    }


    @Override
    protected void initData() {
        /**
         * Get the home info of the current logged in account
         * */
        homeInfoList = TalvaTorSdk.getUserInstance().getUser().getHomeInfo();
        // The adapter must exist before any request completes, because putInDataToAdapter calls
        // notifyDataSetChanged on it.
        setAdapter();


        // The dialog stays open until putInDataToAdapter sees all four requests done, or a
        // failure triggers dismissal.
        showAwaitDialog(R.string.dialog_loading);

        // The three requests are started without waiting for each other; the count in loadTimes,
        // not the order of replies, decides when the list is filled.
        logPresenterIF.getHomeRecord();
        logPresenterIF.getUserRecord();
        logPresenterIF.getDeviceRecord();

        // The fourth request goes straight to the gateway. Its success path feeds deviceRecordList
        // and its error path counts itself, so either outcome moves the count on by one.
        TalvaTorSdk.getDeviceInstance2().getOperateRecord(null, null, 30, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... param) {
                // param[1] is the gateway's reply: its operations, shown as device records of the
                // current home; the gateway does not know who operated, so no user name is given.
                List<DeviceOperation> operations = FbCommonUtils.mGson.fromJson(FbCommonUtils.mGson.fromJson(param[1], JsonObject.class).get("params"),
                        new TypeToken<List<DeviceOperation>>() {
                        }.getType());
                for (DeviceOperation operation : operations) {
                    operation.setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename()).setUsername("");
                }
                deviceRecordList(operations);
            }

            @Override
            public void onError(String errorcode, String errormsg) {
                // onError does not close the dialog itself; putInDataToAdapter closes it only if
                // this is the fourth completion.
                loadTimes++;
                putInDataToAdapter();
            }
        });

    }

    //初始化log适配器
    private void setAdapter() {
        // The adapter is given logAllBeanList itself, so later additions to that list appear after
        // notifyDataSetChanged.
        adapter = new LogRecycleAdapter(getContext(), logAllBeanList, R.layout.item_log);
        rvLog.setAdapter(adapter);
        rvLog.setLayoutManager(new MyLinearLayoutManager(getActivity()));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageLogEvent log) {
        if (log.getEvent().equals("com.talvator.log")) {


        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSuccess(String support) {
        super.onSuccess(support);
        Log.e(TAG, "onSuccess: " + support);

    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        // A failure still counts toward the four, so one failed request does not keep the list
        // waiting forever.
        loadTimes++;
        // srlPull is null after the views are unbound, so a failure that arrives after
        // onDestroyView skips these layout calls.
        if (srlPull != null) {
            srlPull.finishLoadMore();
            srlPull.finishRefresh();
        }


        dismissAwaitDialog();
        // The list itself is still filled only if this failure is the fourth completion.
        putInDataToAdapter();
        // errorCode must be a decimal integer string because it is parsed before the switch; code
        // 41 is only logged, and every other code goes to PublicErrorCode.userSystemError.
        switch (Integer.valueOf(errorCode)) {

            case 41:
                Log.e(TAG, "onFailure: 没有数据");
                break;
            default:
                PublicErrorCode.userSystemError(errorCode);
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
    public boolean onBack() {
        return false;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public HomeRecordParams pullRefreshDataRecordParams() {

        return null;
    }

    @Override
    public void pullRefreshSuccess(List<HomeRecordsBean> result) {

    }

    /**
     * 家庭操作记录获取参数数据
     */
    @Override
    public HomeRecordParams homeRecordParams() {
        // Requests up to 200 home records, limited to action types 16 and 21.
        Integer[] typeMessageArray = {16, 21};
        HomeRecordParams params = new HomeRecordParams();
        params.setLimit(200);
        if (homeRecordEndTime != null) {
            // A stored end time must parse as a long.
            params.setEnd(Long.valueOf(homeRecordEndTime));
        }

        params.setAction(Arrays.asList(typeMessageArray));
        return params;

    }

    @Override
    public List<Integer> operationList() {

        // A fixed list of action codes returned to the caller; nothing in this fragment reads
        // these values itself.
        return Arrays.asList(14, 19, 20);
    }

    @Override
    public List<String> allHomeIds() {
        // The list is cleared first so repeated calls do not pile up duplicates; for example,
        // homes with permissions 0, 1, 6 and 2 put only the first id here.
        allHomeIds.clear();
        Log.e(TAG, "getAllHomeId: " + homeInfoList.size());
        for (int i = 0; i < homeInfoList.size(); i++) {
            if (homeInfoList.get(i).getPermission() == 0) {
                allHomeIds.add(homeInfoList.get(i).getHomeid());
            }
        }
        return allHomeIds;
    }

    public List<String> memberHomeIds() {
        // Same rebuild as allHomeIds but for permissions 1 and 6. With permissions 0, 1, 6 and 2,
        // the second and third ids land here and the fourth home is in neither list.
        menberHomeIds.clear();
        Log.e(TAG, "getAllHomeId: " + homeInfoList.size());
        for (int i = 0; i < homeInfoList.size(); i++) {
            if (homeInfoList.get(i).getPermission() == 1 || homeInfoList.get(i).getPermission() == 6) {
                menberHomeIds.add(homeInfoList.get(i).getHomeid());
            }

        }
        return menberHomeIds;
    }

    /**
     * 获取到家庭操作记录数据
     *
     * @param result
     */
    @Override
    public void getHomeRecordSuccess(List<HomeRecordsBean> result) {
        Log.e(TAG, "getHomeRecordSuccess: 家庭记录数据长度" + result.size());
        // The count rises before the loop, so an empty result still counts as one of the four
        // completions.
        loadTimes++;

        for (int i = 0; i < result.size(); i++) {
            String homeName = "";
            HomeRecordsBean homeRecordsBeans = result.get(i);
            // After the loop lastTime holds the last record's time, whether or not that record
            // passes the permission filter below.
            lastTime = homeRecordsBeans.getRegitime();
            LogUtils.e(TAG, "getHomeRecordSuccess: " + homeRecordsBeans.getSubject_username() + "bean.getSubject_nickname()" + homeRecordsBeans.getSubject_nickname());
            // If several homes share the id the last match wins; with no match the name stays
            // empty.
            for (User.HomeInfo homeInfo : homeInfoList) {
                if (homeInfo.getHomeid().equals(result.get(i).getHomeid())) {
                    homeName = homeInfo.getHomename();
                }
            }
            // only records whose object_permission is 9 or 10 are listed
            if ("9".equals(homeRecordsBeans.getObject_permission()) || "10".equals(homeRecordsBeans.getObject_permission())) {
                // Type 0 marks a home record. The trailing empty string sits where the user-record
                // call below passes getHide().
                logBeanList.add(new MessageBean(homeRecordsBeans.getSubject(),
                        homeRecordsBeans.getObject(),
                        homeRecordsBeans.getAction(),
                        homeRecordsBeans.getHomeid(),
                        homeRecordsBeans.getRegitime(),
                        homeRecordsBeans.getObjectcomplement(),
                        homeRecordsBeans.getSubject_nickname(),
                        homeRecordsBeans.getObject_nickname(),
                        homeRecordsBeans.getSubject_username(),
                        homeRecordsBeans.getObject_username(),
                        homeRecordsBeans.getSubject_permission(),
                        homeRecordsBeans.getObject_permission(),
                        0,
                        homeName,
                        ""));
            }
        }

        putInDataToAdapter();
    }


    // fills the adapter once all four record requests have finished
    private void putInDataToAdapter() {
        // Passes only after the fourth finished request; e.g. home, user, gateway and a failed
        // device call give 4.
        if (loadTimes > 3) {
            dismissAwaitDialog();
            // Sorting happens on logBeanList before the copy, so the adapter list receives the
            // records newest first.
            listSorting(logBeanList);
            // Adding without clearing first means a fifth finished request would append the same
            // records again.
            logAllBeanList.addAll(logBeanList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取到用户记录数据
     *
     * @param result
     */
    @Override
    public void getUserRecordSuccess(List<UserRecordBean> result) {
        Log.e(TAG, "getUserRecordSuccess: 用户记录数据长度" + result.size());
        // As with home records, the count rises before the loop, so an empty list still counts.
        loadTimes++;

        for (int i = 0; i < result.size(); i++) {
            MessageBean messageBean;
            UserRecordBean userRecordBeans = result.get(i);

            //防止隐藏消息记录被添加进列表
            if (!"-1".equals(userRecordBeans.getHide())){
                // Unlike the home-record loop, lastTime here only follows records that are kept.
                lastTime = userRecordBeans.getRegitime();
                // Type 1 marks a user record. Nicknames are passed as empty strings, and the home
                // name comes from the record itself rather than from a lookup in homeInfoList.
                logBeanList.add(messageBean = new MessageBean(userRecordBeans.getSubject(),
                                userRecordBeans.getObject(),
                                userRecordBeans.getAction(),
                                userRecordBeans.getHomeid(),
                                userRecordBeans.getRegitime(),
                                userRecordBeans.getObjectcomplement(),
                                "",
                        "",
                        userRecordBeans.getSubject_username(),
                        userRecordBeans.getObject_username(),
                        userRecordBeans.getSubject_permission(),
                        userRecordBeans.getObject_permission(),
                        1,
                        userRecordBeans.getHomename(),
                        userRecordBeans.getHide()));
            }
        }

        putInDataToAdapter();

    }

    /**
     * 上拉加载：没有更多数据
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Every load-more gesture ends at once in the no-more-data state, so the list never pages
        // beyond what initData loaded.
        srlPull.finishLoadMoreWithNoMoreData();

    }

    /**
     * 冒泡排序算法，改变数据库传递进入的数据中用户操作消息的列表顺序
     * 让消息按照时间倒叙，最先发生的消息在列表最底下，最后面发生的消息在列表的最上面
     */
    @Override
    public void listSorting(List<MessageBean> logBeanList) {
        // Bubble sort, newest first. For example, times 5, 9, 7 become 9, 5, 7 and then 9, 7, 5 in
        // the first pass, and the second pass swaps nothing.
        for (int i = 0; i < logBeanList.size() - 1; i++) {
            for (int j = 0; j < logBeanList.size() - 1 - i; j++) {
                // The swap happens only when the later time is strictly greater, so records with
                // equal times keep their relative order; every regitime must parse as a long.
                if ((Long.valueOf(logBeanList.get(j + 1).getRegitime()) - Long.valueOf(logBeanList.get(j).getRegitime())) > 0)// this larger
                {
                    Collections.swap(logBeanList, j, j + 1);
                }
            }
        }
    }

    @Override
    public DeviceOperationFilterParam param() {
        DeviceOperationFilterParam filterParam = new DeviceOperationFilterParam();
        List<DeviceOperationFilterParam.Hmdevoperation> hmdevoperationList = new ArrayList<>();
        // Owner homes (permission 0) are queried for all their device operations, with no object
        // filter.
        hmdevoperationList.add(new DeviceOperationFilterParam.Hmdevoperation().setHomeid(allHomeIds()));
        List<String> listObjectId = new ArrayList<>();
        listObjectId.add(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getObjectid());
        // Member homes are added as a second filter restricted to the current user's object id,
        // and only when there is at least one. memberHomeIds runs twice here and rebuilds the same
        // list each time.
        if (memberHomeIds().size() != 0) {
            hmdevoperationList.add(new DeviceOperationFilterParam.Hmdevoperation().setHomeid(memberHomeIds()).setObjectid(listObjectId));
        }
        // Device records are capped at 200, and the end time is added only when one is stored.
        filterParam.setHmdevoperation(hmdevoperationList)
                .setLimit(200);


        if (deviceRecordEndTime != null) {

            filterParam.setEndtime(deviceRecordEndTime);
        }
        return filterParam;

    }

    @Override
    public void deviceRecordList(List<DeviceOperation> result) {
        // The gateway reply from initData comes through here; each call counts as one completion
        // no matter how many operations it holds.
        loadTimes++;
        Log.e(TAG, "deviceRecordList: " + result.toString());
        for (DeviceOperation deviceOperationBean : result) {
            // Operations for which DeviceActionCode has no text for the action and expand pair are
            // dropped.
            if (DeviceActionCode.getInstance().deviceCodeString(deviceOperationBean.getAction(),deviceOperationBean.getExpand())!= null){
                // Type 2 marks a device record.
                logBeanList.add(new MessageBean(2, deviceOperationBean.getHomename(),
                        deviceOperationBean.getUptime(),
                        deviceOperationBean.getUsername(),
                        deviceOperationBean.getAction(),
                        deviceOperationBean.getExpand(),
                        deviceOperationBean.getName()));
            }
        }
        putInDataToAdapter();
    }

}
