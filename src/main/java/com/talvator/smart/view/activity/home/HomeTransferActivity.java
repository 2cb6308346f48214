/*
 * Lets the user pick one member of a home to receive ownership of it. The members arrive as the
 * parcelable list "data". Entries with permission 0 are removed, and the rest are shown with
 * single selection that a second tap clears. Confirm with a selection calls the SDK transferHome
 * with the home id and the chosen member's objectid. On success it returns result code 2 and
 * finishes. On error it shows a failure toast. Without a selection it shows a hint.
 */
package com.talvator.smart.view.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvator.smart.R;
import com.talvator.smart.adapter.HomeMemberRecycleAdapter;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.HomeMemberBean;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.widget.MyLinearLayoutManager;

import java.util.List;

public class HomeTransferActivity extends BaseToolBarActivity {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    HomeMemberRecycleAdapter recycleAdapter;
    String home_id;
    /**
     * Filtered copy of the intent list, so its indices line up with adapter positions.
     */
    List<HomeMemberBean> homeMemberList;

    @Override
    protected void initBase() {

        home_id = getIntent().getStringExtra("home_id");
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        setTopTitle(getResources().getString(R.string.home_transfer));
        setTopRightButton(getResources().getString(R.string.confirm), new OnClickListener() {
            @Override
            public void onClick() {
                // A selected position of -1 means no member is chosen.
                if (recycleAdapter.getSelectedPosition() != -1) {
                    TalvaTorSdk.getUserInstance().transferHome(home_id, homeMemberList.get(recycleAdapter.getSelectedPosition()).getObjectid(), new OnResultCallback() {
                        @Override
                        public void onSuccess(String... result) {
                            showToast(getResources().getString(R.string.home_transfer_succeed));
                            // Result code 2 tells the caller that ownership moved. The intent
                            // carries no data.
                            setResult(2, new Intent());
                            finish();
                        }

                        @Override
                        public void onError(String code, String message) {
                            showToast(getResources().getString(R.string.home_transfer_failure));
                        }
                    });
                } else {
                    showToast(getResources().getString(R.string.home_transfer_hint));
                }
            }
        });
        setTopLeftButton(R.mipmap.icon_return, new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        homeMemberList = getIntent().getParcelableArrayListExtra("data");
        // Walks backward so that a removal never shifts entries not yet visited. Example:
        // permissions [1, 0, 0, 6] become [1, 6]. A forward walk removing at i would skip the
        // second 0.
        for (int i = homeMemberList.size() - 1; i >= 0; i--) {
            if (homeMemberList.get(i).getPermission() == 0) {
                homeMemberList.remove(i);
            }
        }
        rvContent.setLayoutManager(new MyLinearLayoutManager(getContext()));
        recycleAdapter = new HomeMemberRecycleAdapter(mActivity, homeMemberList, R.layout.item_home_transfer, new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Tapping the selected row clears the selection. Tapping any other row moves the
                // selection to it.
                if (recycleAdapter.getSelectedPosition() == position) {
                    recycleAdapter.setSelectedPosition(-1);
                } else {
                    recycleAdapter.setSelectedPosition(position);
                }
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });
        rvContent.setAdapter(recycleAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_transfer;
    }
}
