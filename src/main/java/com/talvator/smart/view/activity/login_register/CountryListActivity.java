/*
 * Lets the user pick a country from a list and hands its phone code and name back to the calling
 * activity as the result. initBase loads the country list into a CountryListView, initView sets up
 * the toolbar and initListener wires clicks and search. Each edit to the search box cancels any
 * search task still running and starts a SearchListTask, which filters contactList off the UI
 * thread. Its onPostExecute then installs an adapter over the matches or the full list and sets
 * inSearchMode. Item clicks read inSearchMode to choose filterList or contactList, put
 * "PHONE_CODE" and "COUNTRY_NAME" extras in the result and finish the activity.
 */
package com.talvator.smart.view.activity.login_register;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvator.smart.adapter.CountryAdpater;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.CountryViewBean;
import com.talvator.smart.utils.CountryUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.widget.contact.ContactItemInterface;
import com.talvator.smart.widget.contact.CountryListView;
import com.talvator.smart.R;

import java.util.ArrayList;
import java.util.List;

public class CountryListActivity extends BaseToolBarActivity {


    @BindView(R.id.clv_listview)
    CountryListView clvListview;
    @BindView(R.id.input_search_query)
    EditText inputSearchQuery;
    @BindView(R.id.searchBarContainer)
    LinearLayout searchBarContainer;
    @BindView(R.id.tv_no_search_hint)
    TextView tvNoSearchHint;

    private Object searchLock = new Object();
    private String searchString;
    /**
     * Read and written on the UI thread. SearchListTask sets it when it swaps the adapter. Item clicks rely
     * on it to decide which list the clicked position indexes into.
     */
    boolean inSearchMode = false;
    private SearchListTask curSearchTask = null;

    /**
     * Holds the matches of the latest search. Each search builds a new list off the UI thread, and
     * it is assigned here on the UI thread together with the new adapter.
     */
    List<ContactItemInterface> filterList;
    List<ContactItemInterface> contactList;

    @Override
    public void initBase() {
        // Starts empty so that filterList is non-null before any search has finished.
        filterList = new ArrayList<>();

        // The full list is shared: the first adapter, every search task and the click handler in
        // full-list mode all index into it.
        contactList = CountryUtils.getSampleContactList();
        CountryAdpater countryAdpater = new CountryAdpater(this, R.layout.country_list_item, contactList);
        clvListview.setFastScrollEnabled(true);
        clvListview.setAdapter(countryAdpater);
    }

    @Override
    public void initView() {
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));

        setTopTitle(getString(R.string.country_code));
        setTopLeftButton(R.mipmap.icon_smart_return, new OnClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });

    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        clvListview.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the list behind the adapter currently shown, and
                // onPostExecute sets inSearchMode together with the adapter swap, so the flag and
                // the adapter stay matched. A click made after typing but before the search
                // completes still uses the previous list and adapter.
                CountryViewBean country = (CountryViewBean) (inSearchMode ? filterList.get(position) : contactList.get(position));
                // A null entry ends the picker with RESULT_CANCELED instead of a result; in both
                // branches the activity finishes.
                if (country != null) {
                    Intent intent = new Intent();
                    intent.putExtra("PHONE_CODE", country.getNumber());
                    intent.putExtra("COUNTRY_NAME", country.getCountryName());
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        });
        inputSearchQuery.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is trimmed and upper-cased, so " us " becomes "US" and can match
                // names, which are upper-cased before comparison; phone numbers are compared as
                // stored.
                searchString = inputSearchQuery.getText().toString().trim().toUpperCase();
                // Only a task that has not finished is cancelled. A cancelled AsyncTask gets
                // onCancelled instead of onPostExecute, so an older search cannot replace the
                // adapter after a newer one.
                if (null != curSearchTask && curSearchTask.getStatus() != AsyncTask.Status.FINISHED) {
                    try {
                        curSearchTask.cancel(true);
                    } catch (Exception e) {
                        Log.i("BaseToolBarActivity", "Fail to cancel running search task");
                    }
                }
                // An AsyncTask instance can be executed only once, so every edit gets a new task.
                curSearchTask = new SearchListTask();
                curSearchTask.execute(searchString);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_list;
    }


    private class SearchListTask extends AsyncTask<String, Void, String> {
        /**
         * Each task fills its own list, so a new search never changes a list that the screen is
         * already showing.
         */
        private final List<ContactItemInterface> results = new ArrayList<>();
        private boolean searchMode;

        @Override
        protected String doInBackground(String... values) {
            // An empty query leaves results empty.
            String searchString = values[0];
            // An empty query turns search mode off, and onPostExecute then restores the full list.
            searchMode = (searchString.length() > 0);

            if (searchMode) {
                for (ContactItemInterface contact : contactList) {
                    CountryViewBean country = (CountryViewBean) contact;
                    // Any substring match counts: the number as stored, the upper-cased name, or
                    // the upper-cased pinyin for Chinese entries only. For example, the query "86"
                    // matches every entry whose number contains "86".
                    if (country.getNumber().indexOf(searchString) > -1 ||
                            country.getCountryName().toUpperCase().indexOf(searchString) > -1
                            || (country.isChinese() && country.getPinyin().toUpperCase().indexOf(searchString) > -1)) {
                        results.add(contact);
                    }
                }
            }

            // The hint shows only when a non-empty query matched nothing: "ZZZ" with no match
            // makes it VISIBLE, while an empty query or any match makes it INVISIBLE.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (results.size() > 0) {
                        tvNoSearchHint.setVisibility(View.INVISIBLE);
                    } else {
                        if (searchMode) {
                            tvNoSearchHint.setVisibility(View.VISIBLE);
                        } else {
                            tvNoSearchHint.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Both fields are set before the adapter swap, all on the UI thread, so the click
            // handler sees the same list the new adapter shows.
            filterList = results;
            inSearchMode = searchMode;
            synchronized (searchLock) {
                // Both the adapter and the list view are told the mode, and a new adapter is built
                // for each result rather than reusing the old one.
                if (inSearchMode) {
                    CountryAdpater cl = new CountryAdpater(CountryListActivity.this, R.layout.country_list_item, filterList);
                    cl.setInSearchMode(true);
                    clvListview.setInSearchMode(true);
                    clvListview.setAdapter(cl);
                } else {
                    CountryAdpater cl = new CountryAdpater(CountryListActivity.this, R.layout.country_list_item, contactList);
                    cl.setInSearchMode(false);
                    clvListview.setInSearchMode(false);
                    clvListview.setAdapter(cl);
                }
            }
        }
    }
}
