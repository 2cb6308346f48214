/*
 * Pages fragments from a given list, with titles from a parallel list indexed by the same
 * position. getItemPosition makes every page count as changed, so notifyDataSetChanged rebuilds
 * all pages through instantiateItem. That method reconciles the superclass's cached fragment with
 * the list entry, hiding a stale one and adding and showing the listed one. destroyItem hides
 * pages instead of removing them, so they stay attached to the FragmentManager.
 */
package com.talvator.smart.adapter;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.talvator.smart.utils.LogUtils;

import java.util.List;

public class HomeRoomsAdapter extends FragmentStatePagerAdapter {
    String TAG = getClass().getName();
    FragmentManager fm;
    private List<Fragment> mFragmentList;
    private List<String> mTilteLis;


    public HomeRoomsAdapter(FragmentManager fm, List<Fragment> mFragmentList, List<String> mTilteLis) {
        super(fm);
        this.fm = fm;
        this.mFragmentList = mFragmentList;
        this.mTilteLis = mTilteLis;
    }

    boolean isFirst = true;

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE for every object makes the pager destroy and recreate each
            // page on a data change.
            return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mTilteLis.get(position);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the adapter keeps no saved fragment state when the pager's state is
        // restored.
        return null;
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        Fragment listed = mFragmentList.get(position);
        if (fragment != listed) {
            // The superclass cache still holds the page from before the list changed; it is
            // hidden unless it is still listed at another position.
            if (fragment.isAdded() && !mFragmentList.contains(fragment)) {
                fm.beginTransaction().hide(fragment).commitAllowingStateLoss();
            }
            fragment = listed;
            // The listed fragment is added into the pager's container and the add is run at once,
            // so isAdded is true for the show below.
            if (!fragment.isAdded()) {
                fm.beginTransaction().add(container.getId(), fragment).commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
        }
        // Only an added fragment can be shown. Running the transaction now makes a page hidden
        // earlier by destroyItem visible before it is returned.
        if (fragment.isAdded()) {
            fm.beginTransaction().show(fragment).commitAllowingStateLoss();
            fm.executePendingTransactions();
            LogUtils.e(TAG, "instantiateItem:" + position);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The guard skips positions past the end after the list shrank. The fragment hidden is the
        // list's current entry at that position, not the object passed in.
        if (position <= mFragmentList.size() - 1) {
            Fragment fragment = mFragmentList.get(position);
            if (fragment.isAdded()) {
                fm.beginTransaction().hide(fragment).commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
        }
        LogUtils.e(TAG, "destroyItem:" + position);
    }

}
