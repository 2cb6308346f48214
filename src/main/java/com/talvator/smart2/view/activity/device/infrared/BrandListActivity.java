/*
 * Shows a searchable, fast-scrolling list of remote-control brands received through the launching
 * Intent, and passes the chosen brand on to ModelListActivity. initBase reads the brand responses
 * and device extras. It turns each response into a BrandBean that carries a pinyin spelling of its
 * Chinese name, and has BrandListUtils build contactList, which backs the first adapter. Each edit
 * of the search box cancels any unfinished SearchListTask and starts a new one. The task filters
 * contactList on a worker thread, then in onPostExecute replaces filterList and inSearchMode and
 * swaps in a new adapter. The click handler reads from whichever list inSearchMode selects, so
 * positions match the adapter on screen.
 */
package com.talvator.smart2.view.activity.device.infrared;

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

import com.talvator.smart.adapter.BrandListAdapter;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.BrandBean;
import com.talvator.smart.device.bean.BrandBeanResponse;
import com.talvator.smart.massage_event.InfraredEvent;
import com.talvator.smart.view.view_interface.BrandListViewIF;
import com.talvator.smart.widget.contact.ContactItemInterface;
import com.talvator.smart.widget.contact.CountryListView;
import com.github.promeg.pinyinhelper.Pinyin;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：品牌列表
 */
public class BrandListActivity extends BaseToolBarActivity implements BrandListViewIF {

    private static final String TAG =  BrandListActivity.class.getSimpleName();
    @BindView(R.id.input_search_query)
    EditText inputSearchQuery;
    @BindView(R.id.searchBarContainer)
    LinearLayout searchBarContainer;
    @BindView(R.id.tv_no_search_hint)
    TextView tvNoSearchHint;
    @BindView(R.id.clv_listview)
    CountryListView clvListview;

    /**
     * Replaced in initBase by the Intent extra; the empty list is only what it holds before that.
     */
    List<BrandBeanResponse> list =new ArrayList<>();

    /**
     * One BrandBean per response, in the order of the Intent list, handed to BrandListUtils.
     */
    List<BrandBean> beanList=new ArrayList<>();
    /**
     * Full list shown when not searching; SearchListTask reads it on its worker thread.
     */
    List<ContactItemInterface> contactList;
    List<ContactItemInterface> filterList;
    private String searchString;
    private Object searchLock=new Object();
    /**
     * Chooses whether click positions index filterList or contactList; changed only together with
     * filterList in onPostExecute.
     */
    boolean inSearchMode=false;
    /**
     * Most recently started search, replaced on every text change.
     */
    private SearchListTask curSearchTask=null;
    public static final String BRAND_ROOT="com.talvator.brand_root";

    /**
     * After initBase it holds the models of the last response in the Intent list.
     */
    List<String> models=new ArrayList<>();
    String typePath;
    String uuid;
    String versionNo;
    /**
     * Falls back to 0 when the launching Intent has no match-type extra.
     */
    int matchType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initBase() {

        // The loop below iterates this list directly, so the launching screen must supply a
        // serializable List<BrandBeanResponse> under this key.
        list= (List<BrandBeanResponse>) getIntent().getSerializableExtra("com.talvator.remote_control_device_brand");
        typePath=getIntent().getStringExtra("com.talvator.remote_control_device_type");
        uuid=getIntent().getStringExtra("com.talvator.remote_control_device_uuid");
        versionNo=getIntent().getStringExtra("com.talvator.remote_control_device_versionno");
        matchType=getIntent().getIntExtra("com.talvator.remote_control_device_matchtype",0);
        for (BrandBeanResponse beanResponse :
                list) {
            // An empty separator runs the syllables together; search later matches the query
            // against this string for Chinese names.
            String pinyin = Pinyin.toPinyin( beanResponse.getNamech(),"");
            beanList.add(new BrandBean( beanResponse.getNamech(),beanResponse.getNameen(),beanResponse.getRoot(),pinyin,beanResponse.getModels()));
            Log.e(TAG, "initBase: getNameen:..."+beanResponse.getNamech()+"..."+beanResponse.getNameen()+"...getNamech:..."+beanResponse.getNamech());
            models=beanResponse.getModels();
        }

        filterList=new ArrayList<>();
        // contactList holds new BrandBean objects rebuilt from BrandListUtils' maps, and its order
        // follows HashMap iteration rather than the Intent order.
        contactList=new BrandListUtils(beanList).getSampleContactList();
        BrandListAdapter mAdapter=new BrandListAdapter(this,R.layout.country_list_item, contactList);
        clvListview.setFastScrollEnabled(true);
        clvListview.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }
    @Override
    protected void initView() {
        setTopTitle(getResources().getString(R.string.Choose_a_brand));
        setTopLeftButton(R.mipmap.icon_return,this::finish);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        clvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The cast holds because both lists contain only BrandBean instances built by
                // BrandListUtils.
                BrandBean brandBean = ((BrandBean) (inSearchMode ? filterList : contactList).get(position));

                if(brandBean!=null){
                    Intent intent=new Intent(BrandListActivity.this, ModelListActivity.class);
                    intent.putExtra(BRAND_ROOT,brandBean.getRoot());
                    intent.putExtra("com.talvator.remote_control_device_type",typePath);
                    intent.putExtra("com.talvator.remote_control_device_uuid", uuid);
                    intent.putExtra("com.talvator.remote_control_device_versionno", versionNo);
                    intent.putExtra("com.talvator.remote_control_device_matchtype", matchType);
                    // The models list must really be an ArrayList, or this cast throws
                    // ClassCastException.
                    intent.putStringArrayListExtra("com.talvator.remote_control_device_models", (ArrayList<String>) brandBean.getModels());
                    startActivity(intent);

                }
            }
        });

        inputSearchQuery.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            public void afterTextChanged(Editable cs) {
                // Trimmed and upper-cased once here, so SearchListTask compares it with
                // upper-cased names; for example " ab " becomes "AB".
                searchString = inputSearchQuery.getText().toString().trim().toUpperCase();
                // Only an unfinished task is cancelled; a cancelled AsyncTask does not run
                // onPostExecute, so an older search cannot overwrite the results of a newer one.
                if (curSearchTask!=null && curSearchTask.getStatus()!= AsyncTask.Status.FINISHED)   {
                    try {
                        curSearchTask.cancel(true);
                    } catch (Exception e) {
                        Log.i(TAG, "Fail to cancel running search task");
                    }

                }
                // An AsyncTask instance can execute only once, so every change needs a fresh task.
                curSearchTask= new SearchListTask();
                curSearchTask.execute(searchString);
            }
        });

    }
    /**
     * Filters contactList on a worker thread into its own resultList, then publishes the list and
     * the search flag to the activity on the UI thread.
     */
    private class SearchListTask extends AsyncTask<String, Void, String> {

        private List<ContactItemInterface> resultList = new ArrayList<>();
        private boolean resultSearchMode = false;

        @Override
        protected String doInBackground(String... params) {
            // Results are built in this task's own fields on the worker thread; filterList and
            // inSearchMode are only assigned in onPostExecute on the UI thread.
            String keyword=params[0];
            // A query that is empty after trimming leaves resultList empty and the flag false,
            // which brings back the full list.
            resultSearchMode=(keyword.length() > 0);
            if (resultSearchMode) {
                for (ContactItemInterface contact : contactList) {
                    BrandBean item = (BrandBean) contact;
                    // A brand matches if the keyword appears in its upper-cased Chinese name, or,
                    // for Chinese entries, in its upper-cased pinyin; the English name is not
                    // checked.
                    if ((item.getNamech().toUpperCase().indexOf(keyword) > -1) ||
                            (item.isChinese()==true && item.getPinyin().toUpperCase().indexOf(keyword) > -1)) {
                        resultList.add(contact);
                    }
                }
            }
            // Views may only be touched on the UI thread; the hint becomes visible only when a
            // non-empty query found nothing.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(resultList.size() > 0)    {
                        tvNoSearchHint.setVisibility(View.INVISIBLE);
                    }else {
                        if (resultSearchMode){
                            tvNoSearchHint.setVisibility(View.VISIBLE);
                        }else {
                            tvNoSearchHint.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });
            // The result is unused; onPostExecute reads the task's fields instead.
            return null;
        }


        @Override
        protected void onPostExecute(String noResult) {
            // Both fields change together, so the click handler never pairs a new list with an old
            // flag.
            synchronized (searchLock) {
                filterList = resultList;
                inSearchMode = resultSearchMode;
                if (inSearchMode) {
                    BrandListAdapter cAdapter=new BrandListAdapter(BrandListActivity.this,R.layout.country_list_item, filterList);
                    cAdapter.setInSearchMode(true);
                    clvListview.setInSearchMode(true);
                    clvListview.setAdapter(cAdapter);
                }else{
                    BrandListAdapter cAdapter=new BrandListAdapter(BrandListActivity.this,R.layout.country_list_item, contactList);
                    cAdapter.setInSearchMode(false);
                    clvListview.setInSearchMode(false);
                    clvListview.setAdapter(cAdapter);
                }
            }

        }
    }
    /**
     * Delivered on the main thread, so finish() runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InfraredEvent lightEvent){
        if("com.talvator.infrare_match_finish".equals(lightEvent.getObj())){
            Log.e(TAG, "event: 红外宝更新码库匹配完成com.talvator.infrare_match_finish");
            finish();
        }
    }
    @Override
    public void onSuccess(String url) {
        super.onSuccess(url);
    }

    @Override
    public void onFailure(String url, String msg) {
        super.onFailure(url, msg);
    }


    /**
     * The layout must contain the four view ids bound in BrandListActivity_ViewBinding.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_list;
    }
}
