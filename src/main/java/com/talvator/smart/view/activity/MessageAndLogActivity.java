/*
 * Runs a two-tab screen, Message at position 0 and Log at position 1, whose fragments sit in a
 * MyViewPager tied to a TabLayout, plus a search dialog for a date range and a keyword. initBase
 * fills the parallel title and fragment lists, builds the adapter and gives each tab a custom
 * view; the tab callbacks restyle those views and show only the chosen fragment. Dialog callbacks
 * write searchStartTime, searchEndTime and searchKey; confirming posts a clear event over EventBus
 * and asks the presenter for message or log data by tabPosition. The params methods read those
 * fields, and searchSuccess reposts results through EventBus.
 */
package com.talvator.smart.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvator.smart.R;
import com.talvator.smart.adapter.TabLayoutAdapter;
import com.talvator.smart.base.BaseActivity;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.MessageLogEvent;
import com.talvator.smart.presenter.MessageAndLogPresenter;
import com.talvator.smart.user.bean.bean.HomeRecordParams;
import com.talvator.smart.user.bean.bean.HomeRecordsBean;
import com.talvator.smart.utils.DateUtils;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.view.fragment.LogFragment;
import com.talvator.smart.view.fragment.MessageFragment;
import com.talvator.smart.view.view_interface.MessageAndLogViewIF;
import com.talvator.smart.widget.MyViewPager;
import com.talvator.smart.widget.TabLayoutUtils;
import com.talvator.smart.widget.dialog.MessageSearchDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class MessageAndLogActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, MessageAndLogViewIF {
    /**
     * Action string of the MessageLogEvent posted just before a log search is requested.
     */
    public static final String CLEAR_LIST_LOG = "com.talvator.clear_list_log";
    /**
     * Action string of the MessageLogEvent posted just before a message search is requested.
     */
    public static final String CLEAR_LIST_MESSAGE = "com.talvator.clear_list_message";
    private static final String TAG = "MessageAndLogActivity";





    @BindView(R.id.vp_content)
    MyViewPager vpContent;
    @BindView(R.id.iv_return)
    ImageView ivReturn;


    @BindView(R.id.tl_massage)
    TabLayout tlMassage;

    @BindView(R.id.iv_search)
    ImageView ivSearch;


    TabLayoutAdapter tabLayoutAdapter;
    /**
     * Tab titles in page order; index i here, in fragments and in the TabLayout must name the same
     * page, because onTabSelected picks a fragment by tab position.
     */
    ArrayList<String> titleText = new ArrayList<>();
    ArrayList<BaseFragment> fragments = new ArrayList<>();
    FragmentManager fragmentManager;


    //search time slot
    String searchEndTime = null, searchStartTime = null;
    //search keywords
    String searchKey = "";
    //Currently selected title cursor
    int tabPosition = 0;

    //Presenter
    MessageAndLogPresenter messageAndLogPresenter = new MessageAndLogPresenter(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * The log tab; the second gateway model's screen shows its own log.
     */
    protected BaseFragment logFragment() {
        return new LogFragment();
    }

    @Override
    public void initBase() {
        // Index 0, so the Message tab is selected when the screen opens.
        int positionCursor = 0;
        //Set Titles
        titleText.add(getResources().getString(R.string.message));
        titleText.add(getResources().getString(R.string.log));
        //Create Fragment
        MessageFragment messageFragment = new MessageFragment();
        fragments.add(messageFragment);
        // Taken from the overridable factory, so a subclass can supply its own log page while it
        // keeps position 1.
        fragments.add(logFragment());
        //Set up an adapter
        fragmentManager = getSupportFragmentManager();
        tabLayoutAdapter = new TabLayoutAdapter(this, fragmentManager, titleText, fragments);
        vpContent.setAdapter(tabLayoutAdapter);
        //Associate Tablayout and ViewPager
        tlMassage.setupWithViewPager(vpContent);
        tlMassage.addOnTabSelectedListener(this);
        //Set the customized TabLayout style
        for (int i = 0; i < tlMassage.getTabCount(); i++) {
            // The adapter's custom view must contain iv_tab_red and tv_tab_title; the tab
            // callbacks look both up and would throw NullPointerException without them.
            View tabView = tabLayoutAdapter.getTabView(i);
            TextView iv_tab_red = tabView.findViewById(R.id.iv_tab_red);
            // requireNonNull turns a missing tab at index i into an immediate
            // NullPointerException.
            Objects.requireNonNull(tlMassage.getTabAt(i)).setCustomView(tabView);
        }
        //Set the Tablayout style
        TabLayoutUtils.setTabLayoutToWrapContent(tlMassage);
        //Select the default selected label
        Objects.requireNonNull(tlMassage.getTabAt(positionCursor)).select();

    }

    @Override
    protected int getLayoutId() {
       return  R.layout.activity_message_and_log;
    }


    @Override
    public void initView() {
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        tlMassage.addOnTabSelectedListener(this);
    }


    @OnClick({R.id.iv_return, R.id.iv_search})
    public void onClickListener(View view) {
        // Both ImageViews share this handler, bound in the view binding; the id decides between
        // closing the screen and opening search.
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_search:
                showSearchDialog();
                break;
        }

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        LogUtils.e(TAG, "onTabSelected: 选中"+tab.getPosition());
        // Remembered for the search dialog: 0 searches messages, any other value searches logs.
        tabPosition = tab.getPosition();

        View customView = tab.getCustomView();

        // Hides the tab's red marker once the user opens that tab.
        customView.findViewById(R.id.iv_tab_red).setVisibility(View.GONE);
        TextView tv_tab_title = (TextView) customView.findViewById(R.id.tv_tab_title);
        tv_tab_title.setTextColor(ContextCompat.getColor(this, R.color.custom_main));

        // Hides every fragment and then shows only the one at the tab's position, all in a single
        // commit, so one page is visible at a time.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            transaction.hide(fragments.get(i));
        }
        transaction.show(fragments.get(tab.getPosition()));
        transaction.commit();

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        LogUtils.e(TAG, "onTabSelected: 未选"+tab.getPosition());
        View customView = tab.getCustomView();
        TextView tv_tab_title = (TextView) customView.findViewById(R.id.tv_tab_title);
        // Unselected titles go back to color_black_33, pairing with custom_main set on selection.
        tv_tab_title.setTextColor(ContextCompat.getColor(this, R.color.color_black_33));

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        LogUtils.e(TAG, "onTabSelected: 重选"+tab.getPosition());
        // Repeats the selected styling only; tabPosition and the shown fragment are left as they
        // are.
        View customView = tab.getCustomView();

        customView.findViewById(R.id.iv_tab_red).setVisibility(View.GONE);
        TextView tv_tab_title = (TextView) customView.findViewById(R.id.tv_tab_title);
        tv_tab_title.setTextColor(ContextCompat.getColor(this, R.color.custom_main));

    }


    /**
     * The dialog from the latest showSearchDialog call; the Confirm and Cancel handlers dismiss
     * through this field.
     */
    MessageSearchDialog messageSearchDialog;

    /**
     * Message Search Dialog Show
     */
    @Override
    public void showSearchDialog() {
        // A new dialog starts with an empty keyword field, and it reports only edits.
        searchKey = "";
        MessageSearchDialog.Builder builder = new MessageSearchDialog.Builder(mActivity);
        builder.setPositiveButton(getResources().getString(R.string.confirm), (view) -> {
            // Both bounds must have been set by the date callbacks first; Integer.valueOf throws
            // NumberFormatException on a null string.
            int endTime = Integer.valueOf(searchEndTime);
            int startTime = Integer.valueOf(searchStartTime);
            // For example start 1000 and end 900 gives 900 < 1000, so only a toast shows and the
            // dialog stays open.
            if (endTime < startTime) {
                showToast("开始时间要小于结束时间!");
            } else {
                if (messageSearchDialog != null) {
                    // The clear event goes out before the presenter request, so subscribers
                    // receive it ahead of results posted from searchSuccess.
                    if (tabPosition == 0) {
                        //notification
                        EventBus.getDefault().post(new MessageLogEvent(CLEAR_LIST_MESSAGE));
                        messageAndLogPresenter.searchMessageData();
                    } else {
                        //log
                        EventBus.getDefault().post(new MessageLogEvent(CLEAR_LIST_LOG));
                        messageAndLogPresenter.searchLogData();
                    }
                    // Dismissed only after a valid range has started a search.
                    messageSearchDialog.dismiss();

                }
            }

        });
        // Cancel just closes the dialog and leaves the stored search fields as they are.
        builder.setNegativeButton(getResources().getString(R.string.cancel), new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (messageSearchDialog != null) {
                    messageSearchDialog.dismiss();
                }
            }


        });

        // The dialog reports date picks and typing through this callback, which writes the fields
        // that the params methods and searchSuccess later read.
        messageSearchDialog = builder.create(new MessageSearchDialog.Builder.OnContentCallback() {
            @Override
            public void startTime(String timeS) {
                //get the start time of screening
                LogUtils.e(TAG, "startTime: " + timeS);
                // A start date D becomes D 00:00:00 and an end date becomes D 23:59:59, so picking
                // the same day for both covers that whole day.
                searchStartTime = DateUtils.date2TimeStamp(timeS + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
                LogUtils.e(TAG, "startTime: " + searchStartTime + "======" + timeS);
            }


            @Override
            public void endTime(String timeE) {
                //get the end time of screening
                searchEndTime = DateUtils.date2TimeStamp(timeE + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
                LogUtils.e(TAG, "endTime: " + searchEndTime + "======" + timeE);
            }

            @Override
            public void searchKeyword(String keyword) {
                LogUtils.e(TAG, "searchKeyword: " + keyword);
                // The keyword is not part of any request params; it only travels with the event
                // posted in searchSuccess.
                searchKey = keyword;
            }
        });

        // Window sizing is applied after show(): 20 dp padding on each side, full width and
        // content height.
        messageSearchDialog.show();
        Window dialogWindow = messageSearchDialog.getWindow();
        //Adjust the size of the pop-up window
        dialogWindow.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);

    }

    /**
     * Provide content search parameters for message
     */
    @Override
    public HomeRecordParams messageRecordParams() {
        // Action codes 16 and 21 to 23 select message records, what the Message list loads;
        // logRecordParams asks for 16 and 21, what the Log list shows.
        List<Integer> list = new ArrayList<>();
        list.add(16);
        list.add(21);
        list.add(22);
        list.add(23);
        HomeRecordParams homeRecordParams = new HomeRecordParams();
        // Long.valueOf reads the same timestamp strings as the Confirm handler, so it relies on
        // both bounds being set.
        homeRecordParams.setStart(Long.valueOf(searchStartTime));
        homeRecordParams.setEnd(Long.valueOf(searchEndTime));
        homeRecordParams.setAction(list);
        return homeRecordParams;
    }

    /**
     * Provide content search parameters for logs
     */
    @Override
    public HomeRecordParams logRecordParams() {

        List<Integer> list = new ArrayList<>();
        list.add(16);
        list.add(21);
        HomeRecordParams homeRecordParams = new HomeRecordParams();
        // Same time bounds as messageRecordParams; only the action list differs.
        homeRecordParams.setStart(Long.valueOf(searchStartTime));
        homeRecordParams.setEnd(Long.valueOf(searchEndTime));
        homeRecordParams.setAction(list);
        return homeRecordParams;
    }


    @Override
    public void onSuccess(String key) {
    }

    @Override
    public void searchSuccess(String key, List<HomeRecordsBean> recordsBeans) {
        // Reposts the caller's key, the current keyword and the records as one MessageLogEvent;
        // this activity does not display them itself.
        EventBus.getDefault().post(new MessageLogEvent(key, searchKey, recordsBeans));
    }


    @Override
    public String homeId() {
        // Reads the home id from the current home info held by the FbSPUtils instance.
        return  FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid();
    }


    @Override
    public void error(String errorCode) {

        // The code string is parsed as an int: "-1" and "41" show their own toasts, "1" shows
        // nothing, any other number shows the generic error, and a non-numeric string throws
        // NumberFormatException.
        switch (Integer.valueOf(errorCode)) {
            case -1:
                showToast(getResources().getString(R.string.toast_Other_exception));
                break;
            case 1:
                break;
            case 41:
                showToast(getResources().getString(R.string.message_No_operation_record));
                break;
            default:
                showToast(getResources().getString(R.string.toast_other_errors));
                break;
        }
    }


    @Override
    public void onFailure(String errorCode, String error) {
        // The error text is dropped; only the code picks the toast.
        error(errorCode);
    }
}
