/*
 * Hosts three child fragments (monitor, security and alarm record) stacked in one container and
 * switched by a TabLayout, so tab i shows fragments.get(i) and hides the others. initView creates
 * the children, or reuses them when the child FragmentManager still holds them under tags "0" to
 * "2", then adds the tabs and shows the monitor page first. onTabSelected swaps visibility and
 * shows the add button only on the monitor tab. The security tab first reads the current home's
 * stored version flag and, when it is set, starts a gateway version update instead of switching
 * pages. The add button opens the Wi-Fi connection screen only when fine-location permission is
 * already granted.
 */
package com.talvator.smart2.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TabLayout.Tab;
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

import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.SwitchHomeEvent;
import com.talvator.smart.single.GatewayVersionUptate;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.activity.gateway.ConnectionWIFIActivity;
import com.talvator.smart.view.fragment.monitor_security.AlarmRecordFragment;
import com.talvator.smart.view.fragment.monitor_security.MonitorFragment;
import com.talvator.smart.view.view_interface.SecurityAndMonitorViewIF;
import com.talvator.smart.widget.TabLayoutUtils;
import com.talvator.smart.widget.contact.ScreenUtils;
import com.talvator.smart2.view.fragment.monitor_security.SecurityFragment2;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des: 主页面二级下的TabLayout界面 监控，安全，告警
 */
public class SecurityAndMonitorFragment2 extends BaseFragment implements TabLayout.OnTabSelectedListener, SecurityAndMonitorViewIF {
    private static final String TAG = "SecurityAndMonitorFragm";
    public static final String SWITCH_FAMILY = "com.talvator.switch_family";
    @BindView(R.id.tl_monitor)
    TabLayout tlMonitor;
    @BindView(R.id.iv_left_image)
    public ImageView ivAdd;
    @BindView(R.id.fragment_content)
    FrameLayout fragmentContent;
    FragmentManager fragmentManager;
    FragmentTransaction transaction;

    Unbinder unbinder;
    List<String> titleText = new ArrayList<>();
    List<BaseFragment> fragments = new ArrayList<>();
    List<Tab> tabList = new ArrayList<>();
    @BindView(R.id.v)
    View v;
    /**
     * Kept as its own field so the forwarding methods reach the monitor page directly; it is null
     * until initView runs.
     */
    private MonitorFragment monitorFragment;
    /**
     * Written by onTabSelected on the security tab: the last checked home id and its version flag.
     */
    boolean isUpdateVersion = false;
    String currentHomeId = "";

    private static final int REQUEST_LOCATION = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_security_and_monitor;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Sizes the spacer view v to the status bar height so the content starts below it.
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusHeight(mContext);
        v.setLayoutParams(layoutParams);
        // Title order must match the fragments order below: index i is both tab i and fragment i.
        titleText.add(getResources().getString(R.string.Monitor));
        titleText.add(getResources().getString(R.string.security));
        titleText.add(getResources().getString(R.string.item_text_alarm_record));
        fragmentManager = getChildFragmentManager();
        // Children kept by the child manager across view recreation or restore are reused.
        boolean restored = fragmentManager.findFragmentByTag("0") != null;
        if (restored) {
            monitorFragment = (MonitorFragment) fragmentManager.findFragmentByTag("0");
            fragments.add(monitorFragment);
            fragments.add((BaseFragment) fragmentManager.findFragmentByTag("1"));
            fragments.add((BaseFragment) fragmentManager.findFragmentByTag("2"));
        } else {
            monitorFragment = new MonitorFragment();
            fragments.add(monitorFragment);
            fragments.add(new SecurityFragment2());
            fragments.add(new AlarmRecordFragment());
        }

        // Only new children are added, each in its own commit and tagged with its index so a later
        // restore can find it.
        for (int i = 0; !restored && i < fragments.size(); i++) {
            transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_content, fragments.get(i), String.valueOf(i));
            transaction.commit();
        }
        transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < titleText.size(); i++) {
            Tab tab = tlMonitor.newTab();
            tab.setText(titleText.get(i));
            tabList.add(tab);
            tlMonitor.addTab(tab);
            // These hide/show calls go to a new transaction that is committed after the loop
            // and sets the initial visibility.
            transaction.hide(fragments.get(i));
        }
        transaction.show(fragments.get(0));
        transaction.commit();
        TabLayoutUtils.setTabLayout(tlMonitor);
    }


    @Override
    public boolean onBack() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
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
        // Unregistering here lets initData register again when the view is rebuilt, since EventBus
        // throws on a second register of the same subscriber; the check skips unregistering when
        // it never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initListener() {
        tlMonitor.addOnTabSelectedListener(this);
        // The add button starts the permission check and, if that passes, the Wi-Fi connection
        // screen.
        ivAdd.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                requestPermission();
            }
        });
    }
     /**
      * Passes an activity-result bitmap on to the monitor page; monitorFragment must already be
      * set by initView.
      */
     public void getFirstOnActivityResultData(Bitmap data){
         monitorFragment.getSecondOnActivityResultData(data);
     }

      /**
       * Forwards the hidden flag to the monitor page's auto refresh.
       */
      public void autoRefresh(boolean isHidden){
          monitorFragment.autoRefresh(isHidden);
      }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
    }


    @Override
    public void onTabSelected(Tab tab) {
        Log.e(TAG, "onTabSelected: " + tab.getPosition());
        // Each selection builds and commits its own transaction, hiding the other two pages and
        // setting the add button for the tab.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (tab.getPosition() == 0) {
            ivAdd.setVisibility(View.VISIBLE);
            transaction.hide(fragments.get(1));
            transaction.hide(fragments.get(2));
            transaction.show(fragments.get(tab.getPosition()));
        } else if (tab.getPosition() == 1) {
            // If the flag for the current home id is true, the update flow starts and the
            // transaction is committed empty, so the previous page stays visible under the
            // security tab.
            currentHomeId = FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid();
            isUpdateVersion = FbSPUtils.getInstance().getCurrentHomeIdVersion(currentHomeId);
            if (isUpdateVersion) {
                GatewayVersionUptate.getInstance().versionUpdate(mContext);
            } else {
                transaction.hide(fragments.get(0));
                transaction.hide(fragments.get(2));
                transaction.show(fragments.get(tab.getPosition()));
                ivAdd.setVisibility(View.INVISIBLE);
            }
        } else if (tab.getPosition() == 2) {
            ivAdd.setVisibility(View.INVISIBLE);
            transaction.hide(fragments.get(0));
            transaction.hide(fragments.get(1));
            transaction.show(fragments.get(tab.getPosition()));
        }
        // Committed on every path, even when nothing was queued.
        transaction.commit();

    }

    @Override
    public void onTabUnselected(Tab tab) {
        Log.e(TAG, "onTabUnselected: " + tab.getPosition());
        transaction.hide(fragments.get(tab.getPosition()));
    }

    @Override
    public void onTabReselected(Tab tab) {
        Log.e(TAG, "onTabReselected: " + tab.getPosition());
    }




    private void requestPermission() {
        // Only ACCESS_FINE_LOCATION is checked; when it is missing a toast asks for the permission
        // and no system request is made.
        int permissionCheckCoarse = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionCheckCoarse != PackageManager.PERMISSION_GRANTED) {
            showToast(R.string.str_grant_permissions);  // 未授予定位权限时,提示该功能需要的权限
            return;
        }
        // The extra passes the monitor connection type to ConnectionWIFIActivity.
        Intent intent = new Intent(getActivity(), ConnectionWIFIActivity.class);
        intent.putExtra("com.talvator.connection_type", "com.talvator.monitor_type");
        startActivity(intent);
    }





    /**
     * Delivered on the main thread while the fragment is registered from initData; it only logs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(SwitchHomeEvent messageBean) {
        Log.e(TAG, "event: 切换家庭");
    }


    /**
     * Shows page index (0 to 2) and hides the rest without changing the TabLayout's selected tab
     * or the add button, so the tab strip can differ from the visible page.
     */
    public void setTabSelection(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            transaction.hide(fragments.get(i));
        }
        transaction.show(fragments.get(index));
        transaction.commit();
    }
}
