/*
 * Builds a scrollable list of home and user activity records for the current account. initData
 * shows a loading dialog and fires two presenter requests, and each success or failure callback
 * bumps loadTimes. Only when two callbacks have reported does putInDataToAdapter sort the
 * collected messageList newest first and copy it into allMessageList, the list the adapter draws.
 * Load-more paging walks backwards by feeding the last received record time into the next request,
 * and pull-to-refresh inserts newer records at the top. EventBus search events replace the shown
 * list with keyword matches, and both the EventBus registration and the view bindings end in
 * onDestroyView.
 */
package com.talvator.smart2.view.fragment;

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
import com.kdlc.lczx.R;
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
    Unbinder unbinder;
    Activity mActivity;
    MessageRecycleAdapter adapter;


    /**
     * Registration time of the last record in the latest home-record page, counting records later
     * filtered out; onLoadMore copies it into endTime.
     */
    String lastTime = null;
    /**
     * Upper time bound sent by homeParams; it is null on the first request, so the first page
     * carries no end limit.
     */
    String endTime = null;

    /**
     * Lower time bound for pull-to-refresh requests; while it is null, pullRefreshDatarecordParams
     * sends no start.
     */
    String startTime = null;

    String searchKey = "";//搜索关键字

    /**
     * Counts callbacks since the last merge, failures included; putInDataToAdapter merges once it
     * reaches 2 and then resets it to 0.
     */
    int loadTimes = 0;//成功次数

    /**
     * Created during field initialisation with this fragment as its view, so it exists before
     * initData issues requests.
     */
    MessagePresenterIF messagePresenterIF = new MessagePresenter(this);


    List<String> allHomeIds = new ArrayList<>();//所有的房间id 存储

    /**
     * Accumulates filtered records from both request types; pullRefreshSuccess reads its first
     * entry as the newest known time.
     */
    List<MessageBean> messageList = new ArrayList<MessageBean>();//接口返回的集合

    List<MessageBean> allMessageList = new ArrayList<MessageBean>();//recycleView中显示的集合


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subscriber was registered in initData; the ButterKnife unbind that follows nulls the
        // bound views, which is why later network callbacks check srlPull for null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    protected void initView(View layout, Bundle savedInstanceState) {
        mActivity = getActivity();
    }

    @Override
    public void initListener() {
        // Both gestures start disabled, so onLoadMore and onRefresh can only fire after something
        // enables them again.
        srlPull.setOnRefreshLoadMoreListener(this);
        //先不可以上划加载，更新
        srlPull.setEnableLoadMore(false);
        srlPull.setEnableRefresh(false);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // The dialog stays up until putInDataToAdapter sees two callbacks, a failure arrives, or a
        // search-result event is handled.
        showAwaitDialog(R.string.dialog_loading);
        // Must run before any reply comes back, since every merge path calls
        // adapter.notifyDataSetChanged.
        setAdapter();
        getAllHomeId();//获取所有homeId
        //走网络请求
        messagePresenterIF.getHomeRecord();
        messagePresenterIF.getUserRecord();
    }

    @Override
    public boolean onBack() {
        return false;
    }

    @Override
    public void onSuccess(String msg) {
        Log.e(TAG, "onSuccess: " + msg);
    }

    @Override
    public void onFailure(String code, String msg) {
        // A failure counts toward loadTimes like a success, so one failed and one successful
        // request still trigger the merge with whatever records did arrive.
        loadTimes++;
        if (srlPull != null) {
            srlPull.finishLoadMore();
            srlPull.finishRefresh();
        }
        dismissAwaitDialog();
        // The code string is parsed as an integer there, so a non-numeric code throws
        // NumberFormatException.
        error(code);
        putInDataToAdapter();
    }

    @Override
    public void setAdapter() {
        // The adapter is given allMessageList; every later change in this class goes to that list
        // followed by notifyDataSetChanged.
        adapter = new MessageRecycleAdapter(mActivity, allMessageList, R.layout.item_message, getActivity());
        rvMessage.setAdapter(adapter);
        rvMessage.setLayoutManager(new MyLinearLayoutManager(mActivity));
    }

    @Override
    public String homeId() {
        String homeid = FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid();
        return homeid;
    }

    @Override
    public HomeRecordParams homeParams() {
        HomeRecordParams param = new HomeRecordParams();
        // Long.valueOf throws NumberFormatException unless endTime is a decimal number; it only
        // ever holds a regitime copied in onLoadMore.
        if (endTime != null)
            param.setEnd(Long.valueOf(endTime));
        // Home records ask for action codes 16, 21, 22 and 23, while the refresh request asks only
        // for 16 and 21.
        param.setAction(Arrays.asList(16, 21, 22, 23));
        return param;
    }

    @Override
    public void getHomeRecordSuccess(List<HomeRecordsBean> list) {
        loadTimes++;
        // Fewer than 9 records is taken as the final page, so load more is switched off; the null
        // check covers replies that land after onDestroyView.
        if (list.size() < 9 && srlPull != null) {
            srlPull.setEnableLoadMore(false);
        }
        for (int i = 0; i < list.size(); i++) {
            HomeRecordsBean info = list.get(i);
            // Assigned before the filter, so lastTime follows the final record of the page even
            // when that record is dropped, keeping the paging bound moving.
            lastTime = info.getRegitime();
            LogUtils.e(TAG, "getHomeRecordSuccess: " + info.getSubject_username() + "bean.getSubject_nickname()" + info.getSubject_nickname());
            // Drops records whose object permission is -1, empty, 9 or 10, or whose subject
            // permission is 9 or 10.
            if ("-1".equals(info.getObject_permission()) || "".equals(info.getObject_permission()) ||
                    "9".equals(info.getObject_permission()) || "10".equals(info.getObject_permission()) ||
                    "10".equals(info.getSubject_permission()) || "9".equals(info.getSubject_permission()))
                continue;
            // Type 0 with empty home name and hide values marks a home record;
            // getUserRecordSuccess builds type 1 instead.
            messageList.add(new MessageBean(
                info.getSubject(),
                info.getObject(),
                info.getAction(),
                info.getHomeid(),
                info.getRegitime(),
                info.getObjectcomplement(),
                info.getSubject_nickname(),
                info.getObject_nickname(),
                info.getSubject_username(),
                info.getObject_username(),
                info.getSubject_permission(),
                info.getObject_permission(),
                0, "", ""));
        }
        if (srlPull != null) {
            srlPull.finishLoadMore();//结束底部刷新
        }
        // Merges only if the other reply has already counted; otherwise loadTimes stays at 1 and
        // the records wait in messageList.
        putInDataToAdapter();
    }

    /**
     * @return 房间下拉刷新参数
     */
    @Override
    public HomeRecordParams pullRefreshDatarecordParams() {
        HomeRecordParams param = new HomeRecordParams();
        LogUtils.e(TAG, "pullRefreshDataRecordParams: " + startTime);
        if (startTime != null)
            param.setStart(Long.valueOf(startTime));
        param.setAction(Arrays.asList(16, 21));
        return param;
    }

    /**
     * 房间信息下拉刷新成功
     */
    @Override
    public void pullRefreshSuccess(List<HomeRecordsBean> list) {
        LogUtils.e(TAG, "pullRefreshSuccess: 下拉刷新成功");
        // An empty refresh only stops the refresh animation and changes no data.
        if (list.size() == 0) {
            srlPull.finishRefresh();
            return;
        }
        //是否时间相同
        boolean isSameTime = messageList.get(0).getRegitime().equals(list.get(0).getRegitime());
        if (isSameTime) {
            // Every record is passed position 1, leaving position 0 for the entry already at the
            // top.
            for (int i = 0; i < list.size(); i++) {
                HomeRecordsBean bean = list.get(i);
                adapter.insert(new MessageBean(
                        bean.getSubject(),
                        bean.getObject(),
                        bean.getAction(),
                        bean.getHomeid(),
                        bean.getRegitime(),
                        bean.getObjectcomplement(),
                        bean.getSubject_nickname(),
                        bean.getObject_nickname(),
                        bean.getSubject_username(),
                        bean.getObject_username(),
                        bean.getSubject_permission(),
                        bean.getObject_permission(),
                        0, "", ""
                ), 1);

            }
        } else {
            // The single-argument MessageBean carries only a time and goes to position 0, ahead of
            // the records inserted at position 1 below it.
            adapter.insert(new MessageBean(list.get(0).getRegitime()), 0);//插入时间

            for (int i = 0; i < list.size(); i++) {
                HomeRecordsBean bean = list.get(i);
                adapter.insert(new MessageBean(
                        bean.getSubject(),
                        bean.getObject(),
                        bean.getAction(),
                        bean.getHomeid(),
                        bean.getRegitime(),
                        bean.getObjectcomplement(),
                        bean.getSubject_nickname(),
                        bean.getObject_nickname(),
                        bean.getSubject_username(),
                        bean.getObject_username(),
                        bean.getSubject_permission(),
                        bean.getObject_permission(),
                        0, "", ""
                ), 1);

            }
        }
        adapter.notifyDataSetChanged();
        srlPull.finishRefresh();
    }

    @Override
    public void error(String errorMsg) {
        LogUtils.e(TAG, "deviceCloudError: code" + errorMsg);
        int code = Integer.valueOf(errorMsg);
        // The isAdded check stops toasts once the fragment is detached; code 1 shows nothing, and
        // any code not listed gets the generic error message.
        if (!isAdded())
            return;
        switch (code) {
            case -1:
                showToast(R.string.toast_Other_exception);
                break;
            case 1:
                break;
            case 41:
                showToast(R.string.message_No_operation_record);
                break;
            case 102:
                showToast(R.string.toast_Request_timed_out);
                break;
            default:
                showToast(R.string.toast_other_errors);
                break;
        }
    }


    @Override
    public List<Integer> userParamList() {
        // Same action codes as homeParams, sent for user records.
        return Arrays.asList(16, 21, 22, 23);
    }

    /**
     * @param list 用户记录
     */
    @Override
    public void getUserRecordSuccess(List<UserRecordBean> list) {
        loadTimes++;
        for (int i = 0; i < list.size(); i++) {
            Log.e(TAG, "getUserRecordSuccess: " + list.get(i));
            UserRecordBean info = list.get(i);
            //跳过隐藏的记录
            if ("-1".equals(info.getHide()) || "1".equals(info.getHide())) {
                continue;
            }
            //22，23直接添加，其余按权限过滤
            if ("22".equals(info.getAction()) || "23".equals(info.getAction())) {
                // Type 1 with the home name and hide value marks a user record; nicknames are left
                // empty because these records are built without them. Actions other than 22 and 23
                // face the same permission filter as home records.
                messageList.add(new MessageBean(
                    info.getSubject(),
                    info.getObject(),
                    info.getAction(),
                    info.getHomeid(),
                    info.getRegitime(),
                    info.getObjectcomplement(),
                    "",
                    "",
                    info.getSubject_username(),
                    info.getObject_username(),
                    info.getSubject_permission(),
                    info.getObject_permission(),
                    1,
                    info.getHomename(),//房间名称
                    info.getHide()
                ));
            } else if ("-1".equals(info.getObject_permission()) || "".equals(info.getObject_permission()) ||
                    "9".equals(info.getObject_permission()) || "10".equals(info.getObject_permission()) ||
                    "9".equals(info.getSubject_permission()) || "10".equals(info.getSubject_permission()))//设置过滤条件
                continue;
            else
                messageList.add(new MessageBean(
                    info.getSubject(),
                    info.getObject(),
                    info.getAction(),
                    info.getHomeid(),
                    info.getRegitime(),
                    info.getObjectcomplement(),
                    "",
                    "",
                    info.getSubject_username(),
                    info.getObject_username(),
                    info.getSubject_permission(),
                    info.getObject_permission(),
                    1,
                    info.getHomename(),//房间名称
                    info.getHide()
                ));
        }
        // Shares the same two-callback gate as the home-record reply.
        putInDataToAdapter();
    }


    @Override
    public void getAllHomeId() {
        // Reads every home of the logged-in user; only homes with permission 0 are kept in
        // allHomeIds.
        List<User.HomeInfo> userInfo = TalvaTorSdk.getUserInstance().getUser().getHomeInfo();//获取所有的房间信息
        Log.e(TAG, "getAllHomeId: " + userInfo.size());
        for (int i = 0; i < userInfo.size(); i++) {
            if (userInfo.get(i).getPermission() == 0) {
                //权限为0的房间ID
                allHomeIds.add(userInfo.get(i).getHomeid());
            }
        }
    }

    @Override
    public List<String> allHomeIds() {
        return allHomeIds;
    }

    @Override
    public void putInDataToAdapter() {
        //已经接受2个返回数据结果时
        if (loadTimes > 1) {
            dismissAwaitDialog();
        } else return;
        //按时间排序
        listSorting(messageList);
        allMessageList.addAll(messageList);
        adapter.notifyDataSetChanged();
        // Resetting lets the next pair of callbacks trigger another merge.
        loadTimes = 0;//计次清空
    }


    @Override
    public void listSorting(List<MessageBean> messageList) {
        // Bubble sort, newest first: each pass moves the oldest remaining record to the end. With
        // times 1, 3, 2 the first pass swaps 1 and 3, then 1 and 2, giving 3, 2, 1; the second
        // pass swaps nothing. Equal times are never swapped, so their order stays.
        for (int a = 0; a < messageList.size() - 1; a++) {
            for (int b = 0; b < messageList.size() - 1 - a; b++) {//-1是防止指针超出了界限.
                // Each regitime must parse as a long, or NumberFormatException ends the sort.
                Long timeB = Long.valueOf(messageList.get(b).getRegitime());
                Long timeC = Long.valueOf(messageList.get(b + 1).getRegitime());
                if (timeC - timeB > 0) {//按时间降序
                    Collections.swap(messageList, b, b + 1);
                }
            }
        }
    }

    /**
     * Runs on the main thread, so it can touch the views and adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageLogEvent event) {
        // Clears the list the adapter shows, before the search results arrive.
        if (event.getEvent().equals("com.talvator.clear_list_message")) {
            // Only allMessageList is emptied; messageList keeps its records.
            allMessageList.clear();
            srlPull.setEnableLoadMore(false);//过滤后清空数据关闭上拉更新
            adapter.notifyDataSetChanged();
        } else if (event.getEvent().equals("com.talvator.message")) {
            // The new keyword replaces the stored one.
            searchKey = event.getKeyword();
            List<HomeRecordsBean> list = event.getList();
            for (int i = 0; i < list.size(); i++) {
                HomeRecordsBean info = list.get(i);
                LogUtils.e(TAG, "getHomeRecordSuccess: " + info.getSubject_username() + "bean.getSubject_nickname()" + info.getSubject_nickname());
                // An empty keyword adds every record; otherwise a record is kept when any of seven
                // text fields contains the keyword, a case-sensitive substring match. Search
                // results skip the permission filter and the sort.
                if ("".equals(searchKey)) {
                    allMessageList.add(new MessageBean(
                        info.getSubject(),
                        info.getObject(),
                        info.getAction(),
                        info.getHomeid(),
                        info.getRegitime(),
                        info.getObjectcomplement(),
                        info.getSubject_nickname(),
                        info.getObject_nickname(),
                        info.getSubject_username(),
                        info.getObject_username(),
                        info.getSubject_permission(),
                        info.getObject_permission(),
                        0, "", ""));
                } else if (info.getSubject_username().contains(searchKey)
                        || info.getSubject_nickname().contains(searchKey)
                        || info.getObject_username().contains(searchKey)
                        || info.getObject_nickname().contains(searchKey)
                        || info.getObjectcomplement().contains(searchKey)
                        || info.getObject().contains(searchKey)
                        || info.getSubject().contains(searchKey))
                    allMessageList.add(new MessageBean(
                            info.getSubject(),
                            info.getObject(),
                            info.getAction(),
                            info.getHomeid(),
                            info.getRegitime(),
                            info.getObjectcomplement(),
                            info.getSubject_nickname(),
                            info.getObject_nickname(),
                            info.getSubject_username(),
                            info.getObject_username(),
                            info.getSubject_permission(),
                            info.getObject_permission(),
                            0, "", ""));
            }
            dismissAwaitDialog();
            // The results go into allMessageList, which the adapter shows.
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * 上拉更新
     *
     * @param refreshLayout refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtils.e(TAG, "onLoadMore: ");
        // Waits 1000 ms before deciding whether another page is needed.
        refreshLayout.getLayout().postDelayed(() -> {
            //刷新判断时间和接口返回中最后一条信息的时间是否相等【相等则表示已经加载完成】
            if (endTime != null && endTime.equals(lastTime) ) {
                LogUtils.e(TAG, "run: 不需要加载更多");
                // The footer stays after the content, and no further load-more events are raised.
                srlPull.setEnableFooterFollowWhenLoadFinished(true);
                srlPull.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                srlPull.finishLoadMore();
            } else {
                // The next page ends at the last record already received.
                endTime = lastTime;
                messagePresenterIF.getHomeRecord();
            }
        }, 1000);
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        LogUtils.e(TAG, "onRefresh: 下拉刷新");
        messagePresenterIF.pullHomeRecord();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e(TAG, "onHiddenChanged: "+hidden );
    }
}
