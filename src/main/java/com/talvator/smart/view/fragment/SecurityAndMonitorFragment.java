/*
 * Hosts three child screens under one tab bar and switches between them by hiding and showing,
 * never replacing. initView builds the tab titles and the children in matching index order. It
 * adds each child under its index as a tag so a later view recreation can find it again, then
 * commits one transaction that leaves only index 0 visible. onTabSelected maps the tab position to
 * the same index; the security tab first checks a stored version flag for the current home. The
 * add button opens the Wi-Fi connection screen only when location permission is already granted.
 */
package com.talvator.smart.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.SwitchHomeEvent;
import com.talvator.smart.single.GatewayVersionUptate;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.activity.gateway.ConnectionWIFIActivity;
import com.talvator.smart.view.fragment.monitor_security.AlarmRecordFragment;
import com.talvator.smart.view.fragment.monitor_security.MonitorFragment;
import com.talvator.smart.view.fragment.monitor_security.SecurityFragment;
import com.talvator.smart.view.view_interface.SecurityAndMonitorViewIF;
import com.talvator.smart.widget.TabLayoutUtils;
import com.talvator.smart.widget.contact.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecurityAndMonitorFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, SecurityAndMonitorViewIF {
    private static final String TAG = "SecurityAndMonitorFragm";
    public static final String SWITCH_FAMILY = "com.talvator.switch_family";
    @BindView(R.id.iv_left_image)
    public ImageView ivAdd;
    @BindView(R.id.tl_monitor)
    TabLayout tlMonitor;
    @BindView(R.id.fragment_content)
    FrameLayout fragmentContent;
    @BindView(R.id.v)
    View v;
    Unbinder unbinder;

    /**
     * Titles, children and tabs share one index order, so tab i always stands for
     * fragments.get(i); onTabSelected and setTabSelection rely on this.
     */
    List<String> titleText = new ArrayList<>();
    List<BaseFragment> fragments = new ArrayList<>();
    List<TabLayout.Tab> tabList = new ArrayList<>();
    FragmentManager fragmentManager;
    FragmentTransaction transaction;
    private static final int REQUEST_LOCATION = 1;
    /**
     * Result of the last version check for currentHomeId; true sends the user to the gateway
     * update instead of showing the security child.
     */
    boolean isUpdateVersion = false;
    /**
     * Read again from preferences each time tab 1 is selected, so a switched home is picked up on
     * the next selection.
     */
    String currentHomeId = "";

    /**
     * Kept apart from the list so the bitmap and refresh calls can reach the monitor child with
     * its own type.
     */
    private MonitorFragment monitorFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is stored so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        LogUtils.e(TAG, "onStart: 111111111");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e(TAG, "onResume: 111111111");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The isRegistered check keeps this from unregistering when initData never registered this
        // instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusHeight(mContext);//Toobar要在状态栏下面
        v.setLayoutParams(layoutParams);
        // Titles are added in the same order as the children below, so tab 0 is the monitor child,
        // 1 security and 2 alarm records.
        titleText.add(getResources().getString(R.string.Monitor));
        titleText.add(getResources().getString(R.string.security));
        titleText.add(getResources().getString(R.string.item_text_alarm_record));
        fragmentManager = getChildFragmentManager();
        // Children kept by the child manager across view recreation or restore are reused.
        boolean restored = fragmentManager.findFragmentByTag("0") != null;
        if (restored) {
            // The cast holds because tag 0 is only ever given to a MonitorFragment on a fresh
            // start.
            monitorFragment = (MonitorFragment) fragmentManager.findFragmentByTag("0");
            fragments.add(monitorFragment);
            fragments.add((BaseFragment) fragmentManager.findFragmentByTag("1"));
            fragments.add((BaseFragment) fragmentManager.findFragmentByTag("2"));
        } else {
            monitorFragment = new MonitorFragment();
            //监测
            fragments.add(monitorFragment);
            //安防
            fragments.add(new SecurityFragment());
            // 报警记录
            fragments.add(new AlarmRecordFragment());
        }

        // One transaction adds the children, hides them all and shows the first, committed
        // together.
        transaction = fragmentManager.beginTransaction();
        // Adds run only on a fresh start; restored children are already attached under tags 0, 1
        // and 2.
        for (int i = 0; !restored && i < fragments.size(); i++) {
            transaction.add(R.id.fragment_content, fragments.get(i), String.valueOf(i));
        }
        // Loops over the titles but indexes the children, so both lists must have the same size,
        // three here.
        for (int i = 0; i < titleText.size(); i++) {
            TabLayout.Tab tab = tlMonitor.newTab();
            tab.setText(titleText.get(i));
            tabList.add(tab);
            tlMonitor.addTab(tab);
            transaction.hide(fragments.get(i));
        }
        // After all three are hidden, showing index 0 leaves the monitor child visible, matching
        // the first tab added.
        transaction.show(fragments.get(0));
        transaction.commit();
        TabLayoutUtils.setTabLayout(tlMonitor);
    }
    @Override
    public void initListener() {
        tlMonitor.addOnTabSelectedListener(this);
        ivAdd.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                requestPermission();
            }
        });
    }

    /**
     * Forwards the bitmap to the monitor child; monitorFragment is only set in initView, so this
     * must not run before it.
     */
    public void getFirstOnActivityResultData(Bitmap bitmap){
        monitorFragment.getSecondOnActivityResultData(bitmap);
    }

    /**
     * Passes the flag straight to the monitor child, with the same need for initView to have run
     * first.
     */
    public void autoRefresh(boolean isAutoRefresh){
        monitorFragment.autoRefresh(isAutoRefresh);
    }

    @Override
    protected void initData() {
        // Pairs with the conditional unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Log.e(TAG, "onTabSelected: " + tab.getPosition());
        // One transaction per selection; it is committed at the end even when a branch hides or
        // shows nothing.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Tab 0 makes ivAdd visible; tabs 1 and 2 use INVISIBLE, which keeps the icon's space in
        // the layout.
        if (tab.getPosition() == 0) {
            ivAdd.setVisibility(View.VISIBLE);
            //点击监测，隐藏安防，报警记录
            ft.hide(fragments.get(1));
            ft.hide(fragments.get(2));
            ft.show(fragments.get(tab.getPosition()));
        } else if (tab.getPosition() == 1) {
            //点击安防，隐藏监测，报警记录
            currentHomeId = FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid();
            isUpdateVersion = FbSPUtils.getInstance().getCurrentHomeIdVersion(currentHomeId);
            // When the flag is true only the update is started: no child is hidden or shown and
            // ivAdd is untouched, so the previous child stays on screen while tab 1 is selected.
            if (isUpdateVersion){
                GatewayVersionUptate.getInstance().versionUpdate(mContext);
            }else {
                ft.hide(fragments.get(0));
                ft.hide(fragments.get(2));
                ft.show(fragments.get(tab.getPosition()));
                ivAdd.setVisibility(View.INVISIBLE);
            }
        } else if (tab.getPosition() == 2) {
            ivAdd.setVisibility(View.INVISIBLE);
            //点击报警记录，隐藏监测，安防
            ft.hide(fragments.get(0));
            ft.hide(fragments.get(1));
            ft.show(fragments.get(tab.getPosition()));
        }
        ft.commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Log.e(TAG, "onTabUnselected: " + tab.getPosition());
        transaction.hide(fragments.get(tab.getPosition()));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Log.e(TAG, "onTabReselected: " + tab.getPosition());
    }

    /**
     * 检查定位权限，已授权则进入连接页面
     */
    private void requestPermission() {
        // Only checks the permission; when it is missing a toast is shown and no request is made.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showToast(R.string.str_grant_permissions);
        } else {
            Intent intent = new Intent(getActivity(), ConnectionWIFIActivity.class);
            intent.putExtra("com.talvator.connection_type", "com.talvator.monitor_type");
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(SwitchHomeEvent event) {
        Log.e(TAG, "event: 切换家庭");
    }

    /**
     * Fragment切换
     * @param index 要显示的fragment下标
     */
    public void setTabSelection(int index) {
        // Hides every child, then shows index. An index outside 0..2 throws from List.get before
        // commit, so none of the hides take effect. Unlike onTabSelected, this does not change
        // ivAdd or the selected tab.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            // 把所有的fragment隐藏
            transaction.hide(fragments.get(i));
        }
        //设置显示哪个Fragment
        transaction.show(fragments.get(index));
        transaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_security_and_monitor;
    }

    @Override
    public boolean onBack() {
        return false;
    }
}
