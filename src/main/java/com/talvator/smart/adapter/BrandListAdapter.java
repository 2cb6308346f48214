/*
 * Fills each row of a contact-style list with a brand's name, choosing the Chinese or the English
 * name from the app's current language setting. Row inflation and item handling come from
 * ContactListAdapter, which calls populateDataForRow to bind a row.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvator.smart.bean.BrandBean;
import com.talvator.smart.single.CurrentAPPLanguage;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.widget.contact.ContactItemInterface;
import com.talvator.smart.widget.contact.ContactListAdapter;
import com.talvator.smart.R;

import java.util.List;

public class BrandListAdapter extends ContactListAdapter {

    private static final String TAG = "BrandListAdapter";

    public BrandListAdapter(Context context, int row_layout, List<ContactItemInterface> items) {
        super(context, row_layout, items);
    }

    @Override
    public void populateDataForRow(View convertView, ContactItemInterface item, int position) {
        TextView tvBrandName = convertView.findViewById(R.id.nameView);
        // Items that are not BrandBean leave the row's text as it already was, which for a
        // recycled view is the previous row's name.
        if (item instanceof BrandBean) {
            BrandBean brandBean = (BrandBean) item;
            if(CurrentAPPLanguage.getInstance().isZh()){
                tvBrandName.setText(brandBean.getNamech());
            }else{
                tvBrandName.setText(brandBean.getNameen());
            }
            LogUtils.e(TAG, "populateDataForRow:" + tvBrandName);
        }
    }
}
