/*
 * Fills each row of the country list by writing the country's name and dialling code into the
 * row's nameView text, using the row layout the base contact-list adapter inflates.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.bean.CountryViewBean;
import com.talvator.smart.widget.contact.ContactItemInterface;
import com.talvator.smart.widget.contact.ContactListAdapter;

import java.util.List;

/**
 * Binds country rows for the contact-style list: the country name followed by its dialling code,
 * e.g. "China  +86".
 */
public class CountryAdpater extends ContactListAdapter {

    private static final String TAG = "CountryAdpater";

    public CountryAdpater(Context context, int row_layout, List<ContactItemInterface> items) {
        super(context, row_layout, items);
    }

    @Override
    public void populateDataForRow(View convertView, ContactItemInterface item, int position) {
        TextView tvCountryName = convertView.findViewById(R.id.nameView);
        // Items of any other type leave the row untouched, so a reused row keeps whatever text its
        // view already had.
        if (item instanceof CountryViewBean) {
            CountryViewBean country = (CountryViewBean) item;
            // The number is appended exactly as the bean returns it, after two spaces and a plus
            // sign.
            tvCountryName.setText(country.getCountryName() + "  +" + country.getNumber());
        }
    }
}
