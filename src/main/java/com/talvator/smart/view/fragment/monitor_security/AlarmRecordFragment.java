/*
 * Shows two record lists in one container and toggles between them with two buttons. initView
 * creates the two children, or recovers them under tags 0 and 1 from the child manager, hides both
 * and shows index 0. It also colors the monitor button as active. Each click hides the other
 * child, shows its own and swaps the two text colors.
 */
package com.talvator.smart.view.fragment.monitor_security;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.view.fragment.record.MonitorRecordFragment;
import com.talvator.smart.view.fragment.record.SecurityRecordFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AlarmRecordFragment extends BaseFragment {

    @BindView(R.id.btn_monitor)
    Button btnMonitor;
    @BindView(R.id.btn_security)
    Button btnSecurity;
    @BindView(R.id.fl_record)
    FrameLayout flRecord;
    Unbinder unbinder;
    FragmentManager fragmentManager;
    FragmentTransaction transaction;
    /**
     * Index 0 is the monitor record child and index 1 the security record child; the click
     * handlers hard-code these positions.
     */
    List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alarm_record;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        fragmentManager = getChildFragmentManager();
        // Children kept by the child manager across view recreation or restore are reused.
        boolean restored = fragmentManager.findFragmentByTag("0") != null;
        // Cleared first because the list is a field: a second initView on the same instance would
        // otherwise grow it past two entries.
        fragments.clear();
        if (restored) {
            fragments.add((BaseFragment) fragmentManager.findFragmentByTag("0"));
            fragments.add((BaseFragment) fragmentManager.findFragmentByTag("1"));
        } else {
            //监测记录
            fragments.add(new MonitorRecordFragment());
            //安防记录
            fragments.add(new SecurityRecordFragment());
        }
        // Both record fragments are added so that switching later only hides and shows them; one
        // transaction adds and hides them and shows the first.
        transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            // Restored children are already attached, so only fresh ones are added; every child is
            // hidden either way.
            if (!restored) {
                transaction.add(R.id.fl_record, fragments.get(i), String.valueOf(i));
            }
            transaction.hide(fragments.get(i));
        }
        //默认显示监测记录
        transaction.show(fragments.get(0));
        transaction.commit();
        // requireNonNull throws if the fragment has no context, rather than passing null to
        // getColor.
        btnMonitor.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.custom_main));
        btnSecurity.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.color_grey_99));
    }

    @Override
    public void initListener() {
        btnMonitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.hide(fragments.get(1));
                ft.show(fragments.get(0));
                ft.commit();
                btnMonitor.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.custom_main));
                btnSecurity.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.color_grey_99));
            }
        });
        btnSecurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this handler sets the selected states; the monitor handler changes colors
                // alone.
                btnMonitor.setSelected(false);
                btnSecurity.setSelected(true);
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.hide(fragments.get(0));
                ft.show(fragments.get(1));
                btnMonitor.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.color_grey_99));
                btnSecurity.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.custom_main));
                // The commit comes after the color changes; the manager applies the transaction
                // asynchronously in either order.
                ft.commit();
            }
        });
    }

    @Override
    public boolean onBack() {
        return false;
    }
    @Override
    protected void initData() {
    }

}
