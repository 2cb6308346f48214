/*
 * Supplies ViewPager pages from two parallel lists: fragment i is page i, and title i is its tab
 * label. getTabView inflates a custom tab view showing that title. It needs the four-argument
 * constructor, because the three-argument one leaves the context null.
 */
package com.talvator.smart2.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvator.smart.base.BaseFragment;
import com.kdlc.lczx.R;

import java.util.ArrayList;

public class TabLayoutAdapter extends FragmentPagerAdapter {

    /**
     * Must be at least as long as fragment_list, since getCount uses the fragment count and titles
     * are read by the same index.
     */
    private ArrayList<String> tab_title_list;
    /**
     * Decides the page count and holds the fragment instances returned for each position.
     */
    private ArrayList<BaseFragment> fragment_list;
    private Context mContext;

    public TabLayoutAdapter(FragmentManager fm, ArrayList<String> tab_title_list, ArrayList<BaseFragment> fragment_list) {
        super(fm);
        this.tab_title_list = tab_title_list;
        this.fragment_list = fragment_list;
    }
    public TabLayoutAdapter(Context context, FragmentManager fm, ArrayList<String> tab_title_list, ArrayList<BaseFragment> fragment_list) {
        super(fm);
        this.tab_title_list = tab_title_list;
        this.fragment_list = fragment_list;
        this.mContext = context;
    }

    /**
     * Returns the stored instance. FragmentPagerAdapter calls this only when its manager holds no
     * fragment for that position yet.
     */
    @Override
    public Fragment getItem(int position) {
        return fragment_list.get(position);
    }

    @Override
    public int getCount() {
        return fragment_list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tab_title_list.get(position);
    }
    public View getTabView(int position){
        // Inflated with a null parent, so the root layout params of tab_layout_red_point are not
        // applied until the view is attached to a tab.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_layout_red_point, null);
        TextView title = view.findViewById(R.id.tv_tab_title);
        title.setText(tab_title_list.get(position));
        return view;
    }
}
