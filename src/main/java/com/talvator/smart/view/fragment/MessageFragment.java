/*
 * Shows a newest-first log built from home-table and user-table records in a pull-to-refresh list.
 * initData registers for events, builds the adapter over allMessageList, collects home ids and
 * sends both record requests through the presenter. Every success or failure callback raises
 * loadTimes, and putInDataToAdapter sorts messageList and appends it to allMessageList only once
 * two replies have come in. Paging state sits in endTime and lastTime: onLoadMore copies lastTime
 * into endTime before asking for older home records. MessageLogEvent posts on the main thread can
 * clear the shown list or append keyword-filtered rows.
 */
package com.talvator.smart.view.fragment;

import android.app.Activity;
import android.os.Bundle;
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
import com.talvator.smart.adapter.MessageRecycleAdapter;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.bean.MessageBean;
import com.talvator.smart.massage_event.MessageLogEvent;
import com.talvator.smart.presenter.MessagePresenter;
import com.talvator.smart.presenter.presenter_interface.MessagePresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.HomeRecordParams;
import com.talvator.smart.user.bean.bean.HomeRecordsBean;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.bean.bean.UserRecordBean;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.MessageViewIF;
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
 * Serves as the MessageViewIF handed to the presenter, which supplies request parameters and takes
 * its results; it also takes SmartRefresh refresh and load-more callbacks.
 */
public class MessageFragment extends BaseFragment implements MessageViewIF, OnRefreshLoadMoreListener {

    private static final String TAG = "MessageFragment";
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.srl_pull)
    SmartRefreshLayout srlPull;
    @BindView(R.id.wdh_pull)
    WaterDropHeader wdhPull;
    @BindView(R.id.cf_up_pull)
    ClassicsFooter cfUpPull;
    /**
     * Set in initView and used as the adapter's context and the layout manager's context.
     */
    Activity mActivity;

    /**
     * Home最新数据的开始时间与结束时间
     */
    String endTime = null;
    /**
     * Read only by pullRefreshDatarecordParams, which adds a start bound only when this is
     * non-null.
     */
    String startTime = null;
    /**
     * Holds the regitime of the last row in the most recent home reply; onLoadMore compares it
     * with endTime to decide whether another page is worth asking for.
     */
    String lastTime = null;

    /**
     * 搜索的关键字
     */
    String searchKey = "";

    /**
     * Built at field initialisation with this fragment as its view; requests go out from initData,
     * onLoadMore and onRefresh.
     */
    MessagePresenterIF messagePresenterIF = new MessagePresenter(this);
    MessageRecycleAdapter adapter;

    /**
     * 用户信息中permission为0的所有家的homeid
     * 处理用户的日志
     */
    List<String> allHomeIds = new ArrayList<>();
    /**
     * 记录日志的修改
     */
    List<MessageBean> messageList = new ArrayList<>();

    /**
     * 记录加载的次数，home表和user表两次请求都返回后才显示在adapter中
     */
    int loadTimes = 0;

    /**
     * Comes from ButterKnife.bind in onCreateView and is released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * 所有消息集合
     */
    List<MessageBean> allMessageList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated view; unbinding later sets them back to
        // null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData, so events stop arriving once the views are
        // unbound.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mActivity = getActivity();
    }

    @Override
    public void initListener() {
        srlPull.setOnRefreshLoadMoreListener(this);
        // Both gestures start off; the only later calls in this class are
        // setEnableLoadMore(false), so neither is switched back on here.
        srlPull.setEnableLoadMore(false);
        srlPull.setEnableRefresh(false);
    }

    @Override
    protected void initData() {
        // Registers for MessageLogEvent before any request goes out. onDestroyView unregisters
        // it.
        EventBus.getDefault().register(MessageFragment.this);
        //显示等待对话框
        showAwaitDialog(R.string.dialog_loading);
        //设置adapter
        setAdapter();
        //赋值allHomeIds
        getAllHomeId();
        // Two requests are in flight; loadTimes counts their replies so the list is filled only
        // after both return.
        messagePresenterIF.getHomeRecord();
        messagePresenterIF.getUserRecord();
    }

    @Override
    public void onSuccess(String result) {
        // Only logs the result.
        Log.e(TAG, "onSuccess: " + result);
    }

    /**
     * 请求出错
     *
     * @param errorCode
     */
    @Override
    public void onFailure(String errorCode, String message) {
        //加载次数+1
        loadTimes++;
        // srlPull is null after unbind, so a reply that lands after onDestroyView skips the
        // refresh layout.
        if (null != srlPull) {
            //上拉加载处理完成
            srlPull.finishLoadMore();
            //下拉加载处理完成
            srlPull.finishRefresh();
        }
        dismissAwaitDialog();
        error(errorCode);
        // A failure still counts as a reply, so one failure plus one success still shows whatever
        // messageList holds.
        putInDataToAdapter();
    }

    @Override
    public void setAdapter() {
        // The adapter is built over allMessageList; later code changes that list and then calls
        // notifyDataSetChanged.
        adapter = new MessageRecycleAdapter(mActivity, allMessageList, R.layout.item_message, getActivity());
        rvMessage.setAdapter(adapter);
        rvMessage.setLayoutManager(new MyLinearLayoutManager(mActivity));
    }

    @Override
    public String homeId() {
        return FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid();
    }

    /**
     * 上拉加载home表
     *
     * @return
     */
    @Override
    public HomeRecordParams homeParams() {
        HomeRecordParams params = new HomeRecordParams();
        //从最后显示的一条数据的时间继续加载
        if (null != endTime) {
            // endTime must be a numeric string, or Long.valueOf throws NumberFormatException.
            params.setEnd(Long.valueOf(endTime));
        }
        params.setAction(Arrays.asList(16, 21, 22, 23));
        return params;
    }

    /**
     * 上拉加载 home表请求成功
     *
     * @param list
     */
    @Override
    public void getHomeRecordSuccess(List<HomeRecordsBean> list) {
        //加载次数+1
        loadTimes++;
        // A page of fewer than 9 rows turns load-more off, e.g. 8 rows disables it while 9 leaves
        // it as it was.
        if (list.size() < 9 && srlPull != null) {
            srlPull.setEnableLoadMore(false);
        }
        //遍历Home表的数据
        for (int i = 0; i < list.size(); i++) {
            //遍历循环展示home表中的每条数据
            HomeRecordsBean bean = list.get(i);
            //获取除最后一次的时间
            lastTime = bean.getRegitime();
            //如果permission的值为"-1" "10" 空值 或者 9，在日志中不展示
            LogUtils.e(TAG, "getHomeRecordSuccess: "+bean.getSubject_username()+"bean.getSubject_nickname()"+bean.getSubject_nickname());
            // Keeps a row only if its object permission is not "-1", "", "9" or "10" and its
            // subject permission is not "9" or "10"; a subject permission of "" or "-1" still
            // passes.
            if (!"-1".equals(bean.getObject_permission()) && !"".equals(bean.getObject_permission())&& !"9".equals(bean.getObject_permission())&&!"10".equals(bean.getObject_permission())&& !"10".equals(bean.getSubject_permission())&&!"9".equals(bean.getSubject_permission())) {
                //将信息添加到记录日志条集合中
                messageList.add(new MessageBean(bean.getSubject(), bean.getObject(), bean.getAction(), bean.getHomeid(), bean.getRegitime(), bean.getObjectcomplement(), bean.getSubject_nickname(), bean.getObject_nickname(),bean.getSubject_username(),bean.getObject_username(),bean.getSubject_permission(),bean.getObject_permission(),0,"",""));
            }
        }
        if (srlPull!= null) {
            //上拉加载处理完成
            srlPull.finishLoadMore();
        }
        // Counts as one of the two replies putInDataToAdapter waits for.
        putInDataToAdapter();
    }

    /**
     * 下拉刷新的home表行参数
     */
    @Override
    public HomeRecordParams pullRefreshDatarecordParams() {
        HomeRecordParams params = new HomeRecordParams();
        LogUtils.e(TAG, "pullRefreshDataRecordParams: "+startTime);
        if (null != startTime) {
            params.setStart(Long.valueOf(startTime));
        }
        // The refresh request asks for actions 16 and 21 only, a shorter list than homeParams
        // sends.
        params.setAction(Arrays.asList(16, 21));
        return params;
    }

    /**
     * 下拉刷新的接口请求成功
     *
     * @param list
     */
    @Override
    public void pullRefreshSuccess(List<HomeRecordsBean> list) {
        // Does not touch loadTimes or messageList; rows go straight into the adapter.
        LogUtils.e(TAG, "pullRefreshSuccess: 下拉刷新成功");
        // An empty reply only ends the refresh animation.
        if (list.size() == 0) {
            srlPull.finishRefresh();
        } else {
            //在数据之上添加数据可以采用刷新列表改值的方式
            if (messageList.get(0).getRegitime().equals(list.get(0).getRegitime())) {
                for (int i = 0; i < list.size(); i++) {
                    //遍历循环展示home中的每条数据
                    HomeRecordsBean bean = list.get(i);
                    //在adapter的第二个位置插入新的数据
                    adapter.insert(new MessageBean(bean.getSubject(), bean.getObject(), bean.getAction(), bean.getHomeid(), bean.getRegitime(), bean.getObjectcomplement(), bean.getSubject_nickname(), bean.getObject_nickname(),bean.getSubject_username(),bean.getObject_username(),bean.getSubject_permission(),bean.getObject_permission(),0,"",""),1);
                }
            } else {
                //在adapter的顶部插入新的时间
                adapter.insert(new MessageBean(list.get(0).getRegitime()),0);
                for (int i = 0; i < list.size(); i++) {
                    //遍历循环展示home中的每条数据
                    HomeRecordsBean bean = list.get(i);
                    //在时间之后插入新的数据
                    adapter.insert(new MessageBean(bean.getSubject(), bean.getObject(), bean.getAction(), bean.getHomeid(), bean.getRegitime(), bean.getObjectcomplement(), bean.getSubject_nickname(), bean.getObject_nickname(),bean.getSubject_username(),bean.getObject_username(),bean.getSubject_permission(),bean.getObject_permission(),0,"",""),1);
                }
            }
            adapter.notifyDataSetChanged();
            srlPull.finishRefresh();
        }
    }

    @Override
    public void error(String errcode) {
        LogUtils.e(TAG, "deviceCloudError: code" + errcode);
        // errcode must be numeric, or Integer.valueOf throws NumberFormatException before any
        // toast.
        int code = Integer.valueOf(errcode);
        // Toasts are skipped while the fragment is not attached.
        if (isAdded()) {
            switch (code) {
                case 102:
                    showToast(R.string.toast_Request_timed_out);
                    break;
                case -1:
                    showToast(R.string.toast_Other_exception);
                    break;
                // Code 1 shows no toast at all.
                case 1:
                    break;
                case 41:
                    showToast(R.string.message_No_operation_record);
                    break;
                default:
                    showToast(R.string.toast_other_errors);
            }
        }
    }

    //下面是有关user表的信息

    @Override
    public List<Integer> userParamList() {
        // The same action codes that homeParams sends for the home table.
        return Arrays.asList(16, 21, 22, 23);
    }


    /**
     * 请求user表成功
     *
     * @param list
     */
    @Override
    public void getUserRecordSuccess(List<UserRecordBean> list) {
        //加载次数+1
        loadTimes++;
        for (int i = 0; i < list.size(); i++) {
            //遍历循环展示home表中的每条数据
            Log.e(TAG, "getUserRecordSuccess: "+String.valueOf(list.get(i) ));
            UserRecordBean bean = list.get(i);
            // Rows whose hide value is "-1" or "1" are dropped.
            if (!"-1".equals(bean.getHide()) && !"1".equals(bean.getHide())) {
                // Actions "22" and "23" are kept without the permission check; every user row
                // carries empty nicknames, 1 where home rows pass 0, plus its home name and hide
                // value.
                if ("22".equals(bean.getAction()) || "23".equals(bean.getAction())) {
                    //将信息添加到记录日志条集合中
                    messageList.add(new MessageBean(bean.getSubject(), bean.getObject(), bean.getAction(), bean.getHomeid(), bean.getRegitime(), bean.getObjectcomplement(), "", "",bean.getSubject_username(),bean.getObject_username(),bean.getSubject_permission(),bean.getObject_permission(),1,bean.getHomename(),bean.getHide()));
                    continue;
                }
                //如果permission的值为"-1" "10"或者9，在日志中不展示
                if ("-1".equals(bean.getObject_permission()) || "".equals(bean.getObject_permission())|| "9".equals(bean.getObject_permission())||"10".equals(bean.getObject_permission())|| "9".equals(bean.getSubject_permission())||"10".equals(bean.getSubject_permission())){
                    continue;
                }
                //将信息添加到记录日志条集合中
                messageList.add(new MessageBean(bean.getSubject(), bean.getObject(), bean.getAction(), bean.getHomeid(), bean.getRegitime(), bean.getObjectcomplement(), "", "",bean.getSubject_username(),bean.getObject_username(),bean.getSubject_permission(),bean.getObject_permission(),1,bean.getHomename(),bean.getHide()));
            }
        }
        // Unlike getHomeRecordSuccess, this does not end any load-more animation.
        putInDataToAdapter();
    }

    /**
     * 获取用户信息中permission为0的所有家的homeid
     */
    @Override
    public void getAllHomeId() {
        // Only homes whose permission is 0 are added to allHomeIds.
        List<User.HomeInfo> homeList = TalvaTorSdk.getUserInstance().getUser().getHomeInfo();
        Log.e(TAG, "getAllHomeId: "+homeList.size());
        //获取每个家的homeId
        for (int i = 0; i < homeList.size(); i++) {
            if (homeList.get(i).getPermission() == 0) {
                allHomeIds.add(homeList.get(i).getHomeid());
            }
        }
    }

    @Override
    public List<String> allHomeIds() {
        // Returns the field itself, so callers see later additions.
        return allHomeIds;
    }

    @Override
    public void putInDataToAdapter() {
        //home表和user表的请求都已返回
        if (loadTimes > 1) {
            dismissAwaitDialog();
            // Sorts newest first before the rows are appended to the shown list.
            listSorting(messageList);
            allMessageList.addAll(messageList);
            adapter.notifyDataSetChanged();
            loadTimes = 0;
        }
    }

    /**
     * 集合的排序
     *
     * @param messageList
     */
    @Override
    public void listSorting(List<MessageBean> messageList) {
        Long date1;
        Long date2;
        // Bubble sort that swaps neighbours when the later one is newer, so the newest rows rise
        // to the front and equal times keep their order. For regitimes [100, 300, 200], the first
        // pass gives [300, 100, 200] and then [300, 200, 100]. Every regitime must parse as a
        // long.
        for (int i = 0; i < messageList.size() - 1; i++) {
            for (int j = 0; j < messageList.size() - 1 - i; j++) {
                date1 = Long.valueOf(messageList.get(j).getRegitime());
                date2 = Long.valueOf(messageList.get(j + 1).getRegitime());
                if ((date2 - date1) > 0) {
                    Collections.swap(messageList, j, j + 1);
                }
            }
        }
    }


    //接受Eventbus的传入的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageLogEvent event) {
        // The event string is compared exactly; any other value is ignored.
        if (event.getEvent().equals("com.talvator.clear_list_message")) {
            // Clears only the shown list; messageList keeps its rows.
            allMessageList.clear();
            srlPull.setEnableLoadMore(false);
            adapter.notifyDataSetChanged();
        } else if (event.getEvent().equals("com.talvator.message")){
            //赋值searchKey
            searchKey = event.getKeyword();
            //获取新的集合进行add
            List<HomeRecordsBean> list = event.getList();
            // Applies the same permission filter as getHomeRecordSuccess. With an empty searchKey
            // every surviving row is added; otherwise a row is added only if one of seven fields
            // contains the key as a case-sensitive substring. Rows are appended in the order
            // received, without sorting.
            for (int i = 0; i < list.size(); i++) {
                //遍历循环展示home表中的每条数据
                HomeRecordsBean bean = list.get(i);
                LogUtils.e(TAG, "getHomeRecordSuccess: "+bean.getSubject_username()+"bean.getSubject_nickname()"+bean.getSubject_nickname());
                // The same rows as getHomeRecordSuccess keeps: none with permission "-1", "", "9" or "10".
                if ("-1".equals(bean.getObject_permission()) || "".equals(bean.getObject_permission())|| "9".equals(bean.getObject_permission())||"10".equals(bean.getObject_permission())|| "10".equals(bean.getSubject_permission())||"9".equals(bean.getSubject_permission())) {
                    continue;
                }
                //如果有搜索的关键字，在添加到集合中的时候就要判断是否包含关键字
                if ("".equals(searchKey)){
                    //将信息添加到记录日志条集合中
                    allMessageList.add(new MessageBean(bean.getSubject(), bean.getObject(), bean.getAction(), bean.getHomeid(), bean.getRegitime(), bean.getObjectcomplement(), bean.getSubject_nickname(), bean.getObject_nickname(),bean.getSubject_username(),bean.getObject_username(),bean.getSubject_permission(),bean.getObject_permission(),0,"",""));
                } else {
                    //如果搜索的关键字包含在此条记录内，就进行展示
                    if (bean.getSubject_username().contains(searchKey) ||
                            bean.getSubject_nickname().contains(searchKey) ||
                            bean.getObject_username().contains(searchKey) ||
                            bean.getObject_nickname().contains(searchKey)||
                            bean.getObjectcomplement().contains(searchKey)||
                            bean.getObject().contains(searchKey)||
                            bean.getSubject().contains(searchKey)) {
                        //将信息添加到记录日志条集合中
                        allMessageList.add(new MessageBean(bean.getSubject(), bean.getObject(), bean.getAction(), bean.getHomeid(), bean.getRegitime(), bean.getObjectcomplement(), bean.getSubject_nickname(), bean.getObject_nickname(),bean.getSubject_username(),bean.getObject_username(),bean.getSubject_permission(),bean.getObject_permission(),0,"",""));
                    }
                }
            }
            // Closes any wait dialog still showing before the list is redrawn.
            dismissAwaitDialog();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The body runs 1000 ms later, posted on the refresh layout's view.
        LogUtils.e(TAG, "onLoadMore: ");
        //进行一些网络请求
        refreshLayout.getLayout().postDelayed(() -> {
            //不需要加载更多了
            if (endTime != null && endTime.equals(lastTime)) {
                // If endTime already equals lastTime, the last request ended at the same row, so
                // the footer is marked as having no more data and no request is sent.
                LogUtils.e(TAG, "run: 不需要加载更多");
                srlPull.setEnableFooterFollowWhenLoadFinished(true);
                srlPull.finishLoadMoreWithNoMoreData();
                srlPull.finishLoadMore();
                return;
            }
            // The oldest regitime seen becomes the end bound that homeParams sends, e.g. a last
            // row at 1700 makes the next request end at 1700.
            endTime = lastTime;
            messagePresenterIF.getHomeRecord();
        }, 1000);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        LogUtils.e(TAG, "onRefresh: 下拉刷新");
        // Starts the pull-to-refresh request.
        messagePresenterIF.pullHomeRecord();
    }

    @Override
    public boolean onBack() {
        // Returns false for every back press.
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e(TAG, "onHiddenChanged: " + hidden);
    }
}
