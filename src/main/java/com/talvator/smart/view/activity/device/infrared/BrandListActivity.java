/*
 * Shows the remote-control brands passed in by the launching intent as a fast-scrolling list that
 * the user can filter by typing. initBase turns each BrandBeanResponse into a BrandBean that
 * carries the pinyin of its Chinese name, and BrandListUtils builds contactList from them for the
 * adapter. Each text change starts a SearchListTask that filters contactList in the background and
 * then swaps in an adapter over either the matches or the full list. Tapping a row sends the
 * brand's root and models to ModelListActivity, together with the type, uuid, version and match
 * type received here. An InfraredEvent reporting a finished match closes the screen.
 */
package com.talvator.smart.view.activity.device.infrared;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.adapter.BrandListAdapter;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.BrandBean;
import com.talvator.smart.device.bean.BrandBeanResponse;
import com.talvator.smart.massage_event.InfraredEvent;
import com.talvator.smart.view.view_interface.BrandListViewIF;
import com.talvator.smart.widget.contact.ContactItemInterface;
import com.talvator.smart.widget.contact.CountryListView;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 品牌选择界面
 */
public class BrandListActivity extends BaseToolBarActivity implements BrandListViewIF {
    /**
     * Extra key under which the tapped brand's root is sent on.
     */
    public static final String BRAND_ROOT = "com.talvator.brand_root";
    private static final String TAG = "BrandListActivity";
    @BindView(R.id.input_search_query)
    EditText inputSearchQuery;
    @BindView(R.id.searchBarContainer)
    LinearLayout searchBarContainer;
    @BindView(R.id.tv_no_search_hint)
    TextView tvNoSearchHint;
    @BindView(R.id.clv_listview)
    CountryListView clvListview;
    List<BrandBeanResponse> list = new ArrayList<>();
    List<BrandBean> beanList = new ArrayList<>();
    /**
     * Holds the last search's matches; row clicks index into it instead of contactList while
     * inSearchMode is true.
     */
    List<ContactItemInterface> filterList;
    List<ContactItemInterface> contactList;
    /**
     * Guards the paired update of filterList and inSearchMode in onPostExecute.
     */
    private Object searchLock = new Object();
    private String searchString;
    boolean inSearchMode = false;
    /**
     * The most recently started search, kept so that a newer keystroke can cancel it.
     */
    private SearchListTask curSearchTask = null;
    List<String> models = new ArrayList<>();
    String versionNo;
    String typePath;
    String uuid;
    int matchType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_list;
    }

    @Override
    protected void initBase() {
        // This extra is required: if it is missing, list becomes null and the loop below throws.
        list = (List<BrandBeanResponse>) getIntent().getSerializableExtra("com.talvator.remote_control_device_brand");
        typePath = getIntent().getStringExtra("com.talvator.remote_control_device_type");
        uuid = getIntent().getStringExtra("com.talvator.remote_control_device_uuid");
        versionNo = getIntent().getStringExtra("com.talvator.remote_control_device_versionno");
        matchType = getIntent().getIntExtra("com.talvator.remote_control_device_matchtype", 0);
        for (BrandBeanResponse bean : list) {
            // Syllables are joined with an empty separator, so the pinyin of a multi-character
            // name is one unbroken string, which the search matches as a substring.
            String pinyin = Pinyin.toPinyin(bean.getNamech(), "");
            beanList.add(new BrandBean(bean.getNamech(), bean.getNameen(), bean.getRoot(), pinyin,bean.getModels()));
            Log.e(TAG, "initBase: getNameen:..." + bean.getNamech() + "..." + bean.getNameen() + "...getNamech:..." + bean.getNamech());
            // Overwritten on every pass, so after the loop it holds only the last brand's models;
            // each brand's own models travel inside its BrandBean.
            models=bean.getModels();

        }
        filterList = new ArrayList<>();
        BrandListUtils util = new BrandListUtils(beanList);
        contactList = util.getSampleContactList();
        BrandListAdapter adapter = new BrandListAdapter(this, R.layout.country_list_item, contactList);
        clvListview.setFastScrollEnabled(true);
        clvListview.setAdapter(adapter);
        // 通知刷新数据
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTopTitle(getResources().getString(R.string.Choose_a_brand));
        setTopLeftButton(R.mipmap.icon_return, this::finish);
    }

    @Override
    protected void initListener() {
        clvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes whichever list the current adapter shows; onPostExecute
                // switches the adapter and inSearchMode together, which keeps this lookup on the
                // same list.
                BrandBean item = (BrandBean) (inSearchMode ? filterList : contactList).get(position);
                if (item != null) {
                    Intent intent = new Intent(BrandListActivity.this, ModelListActivity.class);
                    intent.putExtra(BRAND_ROOT, item.getRoot());
                    intent.putExtra("com.talvator.remote_control_device_type", typePath);
                    intent.putExtra("com.talvator.remote_control_device_uuid", uuid);
                    intent.putExtra("com.talvator.remote_control_device_versionno", versionNo);
                    intent.putExtra("com.talvator.remote_control_device_matchtype", matchType);
                    // The cast requires getModels to return an ArrayList; any other List type
                    // would throw ClassCastException here.
                    intent.putStringArrayListExtra("com.talvator.remote_control_device_models",(ArrayList<String>)item.getModels());
                    startActivity(intent);
                }
            }
        });
        inputSearchQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed and uppercased so that matching ignores case and surrounding
                // spaces: typing " gree " searches for "GREE".
                searchString = inputSearchQuery.getText().toString().trim().toUpperCase();
                // A task still running for an older query is cancelled; a cancelled AsyncTask
                // skips onPostExecute, so its stale result never replaces filterList.
                if (curSearchTask != null
                        && curSearchTask.getStatus() != AsyncTask.Status.FINISHED) {
                    try {
                        curSearchTask.cancel(true);
                    } catch (Exception e) {
                        Log.i(TAG, "Fail to cancel running search task");
                    }

                }
                // A new task is created each time because an AsyncTask instance can be executed
                // only once.
                curSearchTask = new SearchListTask();
                curSearchTask.execute(searchString);
            }
        });
    }


    /**
     * Each instance keeps its own result list and flag, so overlapping searches never write into
     * each other's lists; only onPostExecute publishes them to the activity.
     */
    private class SearchListTask extends AsyncTask<String, Void, String> {
        private final List<ContactItemInterface> found = new ArrayList<>();
        private boolean searching;

        protected String doInBackground(String... values) {
            // Runs on a background thread and fills only this task's own list; filterList and
            // inSearchMode are set on the UI thread in onPostExecute.
            String query = values[0];
            // An empty query is not a search: found stays empty and onPostExecute restores the
            // full list.
            searching = query.length() > 0;
            if (searching) {
                for (ContactItemInterface entry : contactList) {
                    BrandBean entity = (BrandBean) entry;
                    // A brand matches if its Chinese name contains the query or, for Chinese names
                    // only, if its pinyin does; for example, the query "MEI" matches any brand
                    // whose pinyin contains MEI.
                    if (entity.getNamech().toUpperCase().indexOf(query) > -1 ||
                            (entity.isChinese() && entity.getPinyin().toUpperCase().indexOf(query) > -1)) {
                        found.add(entry);
                    }
                }
            }

            // Views may only be touched on the UI thread, so the hint update is posted there; the
            // hint shows only for a non-empty query with no matches.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (found.size() <= 0) {
                        if (searching) {
                            tvNoSearchHint.setVisibility(View.VISIBLE);

                        } else {
                            tvNoSearchHint.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        tvNoSearchHint.setVisibility(View.INVISIBLE);
                    }
                }
            });
            // The return value is not used; results reach the UI through found.
            return null;
        }

        protected void onPostExecute(String result) {
            synchronized (searchLock) {
                filterList = found;
                inSearchMode = searching;
                // A new adapter is built over the chosen list, and the search flag is set on both
                // the adapter and the list view so they render the same mode.
                if (inSearchMode) {
                    BrandListAdapter adapter = new BrandListAdapter(BrandListActivity.this, R.layout.country_list_item, filterList);
                    adapter.setInSearchMode(true);
                    clvListview.setInSearchMode(true);
                    clvListview.setAdapter(adapter);
                } else {
                    BrandListAdapter adapter = new BrandListAdapter(BrandListActivity.this, R.layout.country_list_item, contactList);
                    adapter.setInSearchMode(false);
                    clvListview.setInSearchMode(false);
                    clvListview.setAdapter(adapter);
                }
            }
        }

    }


    @Override
    public void onSuccess(String message) {
        super.onSuccess(message);

    }

    @Override
    public void onFailure(String message, String reason) {
        super.onFailure(message, reason);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InfraredEvent event) {
        // Comparing from the constant side means a null object in the event simply fails the test.
        if ("com.talvator.infrare_match_finish".equals(event.getObj())) {
            Log.e(TAG, "event: 红外宝更新码库匹配完成com.talvator.infrare_match_finish");
            finish();
        }
    }
}
