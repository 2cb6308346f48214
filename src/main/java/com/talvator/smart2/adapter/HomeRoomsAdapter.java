/*
 * Pages a list of fragments with titles, but bypasses the state-based paging so that fragments
 * stay in the FragmentManager and are hidden or shown rather than removed. getItemPosition forces
 * every page to be re-created on each data change. instantiateItem then reconciles what the
 * superclass returns with the current list, and destroyItem only hides. The fragment list and the
 * title list are read by the same position, so they must have matching lengths.
 */
package com.talvator.smart2.adapter;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.talvator.smart.utils.LogUtils;

import java.util.List;

public class HomeRoomsAdapter extends FragmentStatePagerAdapter {

     String TAG= getClass().getName();
    private List<Fragment> mFragmentList ;
    private List<String> mTilteLis ;
    boolean isFirst=true;
    FragmentManager fm;

    public HomeRoomsAdapter(FragmentManager fm, List<Fragment>  mFragmentList , List<String>  mTilteLis ) {
        super(fm);
        this.fm=fm;
        this.mFragmentList = mFragmentList;
        this.mTilteLis = mTilteLis;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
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
        // 不保存view树
        return null;
    }

    /**
     * super.instantiateItem may return a fragment it cached earlier for this position, which can
     * differ from the current list entry once the list has been replaced.
     */
    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        Fragment listed = mFragmentList.get(position);
        if (fragment != listed) {
            // The superclass cache still holds the page from before the list changed; it is
            // hidden unless it is still listed at another position.
            if (fragment.isAdded() && !mFragmentList.contains(fragment)) {
                // commitAllowingStateLoss lets these transactions run after the host has saved its
                // state, where commit() would throw.
                fm.beginTransaction().hide(fragment).commitAllowingStateLoss();
            }
            fragment = listed;
            if (!fragment.isAdded()) {
                fm.beginTransaction().add(container.getId(), fragment).commitAllowingStateLoss();
                // Runs the add at once so that isAdded() is already true for the show below.
                fm.executePendingTransactions();
            }
        }
        if (fragment.isAdded()) {
            fm.beginTransaction().show( fragment).commitAllowingStateLoss();
            LogUtils.e(TAG,"instantiateItem:"+position);
        }
        return fragment;
    }
    /**
     * The superclass is not called, so the fragment stays added and is only hidden. The bound
     * check skips positions past the end of a list that has since shrunk.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (position<=(mFragmentList.size()-1)){
            Fragment fragment = mFragmentList.get(position);
            if (fragment.isAdded()) {
                fm.beginTransaction().hide( fragment).commitAllowingStateLoss();

            }
        }

        LogUtils.e(TAG,"destroyItem:"+position);

    }

    /**
     * POSITION_NONE makes the pager treat every page as gone after notifyDataSetChanged, so
     * instantiateItem runs again for each visible position.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
