/*
 * Supplies fragments and tab titles to a ViewPager from two parallel lists, where index i in the
 * title list labels fragment i. getCount comes from the fragment list, so the title list needs at
 * least as many entries as there are fragments. getTabView builds a custom tab view from a layout
 * and sets its title from the same title list.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseFragment;

import java.util.ArrayList;

public class TabLayoutAdapter extends FragmentPagerAdapter {

    private ArrayList<String> tab_title_list;
    private ArrayList<BaseFragment> fragment_list;
    /**
     * Only the four-argument constructor sets this, and getTabView needs it to get a
     * LayoutInflater.
     */
    private Context mContext;

    public TabLayoutAdapter(FragmentManager fm, ArrayList<String> tab_title_list, ArrayList<BaseFragment> fragment_list) {
        super(fm);

        this.tab_title_list = tab_title_list;
        this.fragment_list = fragment_list;
    }

    public TabLayoutAdapter(Context mContext, FragmentManager fm, ArrayList<String> tab_title_list, ArrayList<BaseFragment> fragment_list) {
        super(fm);

        this.tab_title_list = tab_title_list;
        this.fragment_list = fragment_list;
        this.mContext = mContext;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragment_list.get(position);

        return fragment;
    }

    @Override
    public int getCount() {
        return fragment_list.size();
    }

    /**
     * 此方法用来显示tab上的名字
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return tab_title_list.get(position);
    }

    public View getTabView(int position) {
        // Inflated with no parent, so the root's layout params are not applied here; the caller
        // attaches the returned view to a tab.
        View v = LayoutInflater.from(mContext).inflate(R.layout.tab_layout_red_point, null);
        TextView tab_title = (TextView) v.findViewById(R.id.tv_tab_title);
        tab_title.setText(tab_title_list.get(position));

        return v;
    }

}
