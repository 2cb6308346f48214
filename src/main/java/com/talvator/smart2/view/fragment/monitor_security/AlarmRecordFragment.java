/*
 * Hosts two child record lists in one frame and switches between them with two buttons. initView
 * rebuilds the children from the child fragment manager's tags "0" and "1" when they exist, or
 * creates and adds them otherwise, then shows index 0. initListener wires each button to hide one
 * child, show the other and swap the button colours. Both steps share the fragments list and
 * fragmentManager, so the click handlers rely on initView having filled the list with exactly two
 * entries. ButterKnife binds the views in onCreateView and releases them in onDestroyView.
 */
package com.talvator.smart2.view.fragment.monitor_security;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.view.fragment.record.MonitorRecordFragment;
import com.talvator.smart.view.fragment.record.SecurityRecordFragment;
import com.kdlc.lczx.R;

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
    /**
     * Index 0 is the monitor record child and index 1 the security one; both click handlers
     * hard-code these positions.
     */
    List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    /**
     * Child fragment manager, set in initView and reused by every click handler to begin its own
     * transaction.
     */
    FragmentManager fragmentManager;
    /**
     * Holds only the startup transaction; the click handlers begin fresh local ones, because a
     * FragmentTransaction can be committed only once.
     */
    FragmentTransaction transaction;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alarm_record;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        fragmentManager = getChildFragmentManager();
        // Children kept by the child manager across view recreation or restore are reused.
        boolean restored = fragmentManager.findFragmentByTag("0") != null;
        // Cleared first so that a repeated initView on the same instance does not grow the list
        // past two entries and shift the indices the handlers use.
        fragments.clear();
        if (restored) {
            // The casts hold because the tagged children were added below as BaseFragment
            // subclasses.
            fragments.add((BaseFragment) fragmentManager.findFragmentByTag("0"));
            fragments.add((BaseFragment) fragmentManager.findFragmentByTag("1"));
        } else {
            fragments.add(new MonitorRecordFragment());
            fragments.add(new SecurityRecordFragment());
        }
        // One transaction adds and hides every child and then shows index 0, committed together.
        transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (!restored) {
                // The tag is the list index as a string, "0" or "1", which is exactly what the
                // restore lookup above searches for.
                transaction.add(R.id.fl_record, fragments.get(i), String.valueOf(i));
            }
            transaction.hide(fragments.get(i));
        }
        // The monitor child is shown and the monitor button is coloured as active to match a
        // monitor-first start.
        transaction.show(fragments.get(0));
        // commit only schedules the transaction, which runs later on the main thread rather than
        // at once.
        transaction.commit();
        // requireNonNull throws if the fragment is not attached to a context when the colours are
        // applied.
        btnMonitor.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.custom_main));
        btnSecurity.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.color_grey_99));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {
        btnMonitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new transaction per click, hiding security (1) and showing monitor (0).
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.hide(fragments.get(1));
                transaction.show(fragments.get(0));
                transaction.commit();
                btnMonitor.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.custom_main));
                btnSecurity.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.color_grey_99));
            }
        });
        btnSecurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this handler also sets the buttons' selected state, in addition to changing
                // their text colours.
                btnMonitor.setSelected(false);
                btnSecurity.setSelected(true);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.hide(fragments.get(0));
                transaction.show(fragments.get(1));
                btnMonitor.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.color_grey_99));
                btnSecurity.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.custom_main));
                // Committing after the colour change makes no difference, because the commit is
                // applied asynchronously anyway.
                transaction.commit();
            }
        });
    }

    @Override
    public boolean onBack() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super has produced the view, and the returned unbinder is kept so
        // onDestroyView can clear the fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the three view fields; a second unbind on the same binder throws.
        unbinder.unbind();
    }
}
