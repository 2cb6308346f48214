/*
 * Shows learned keys in a grid, one button per StudyKeyBean labelled with its key name. Each cell
 * has a delete icon whose visibility follows a single adapter-wide flag. setIsShowDelete changes
 * that flag and redraws every cell. Cells reuse their child lookups through a ViewHolder stored in
 * the view's tag.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.talvator.smart.R;
import com.talvator.smart.bean.StudyKeyBean;
import com.talvator.smart.presenter.CustomStudyPresenter;
import com.talvator.smart.presenter.presenter_interface.CustomStudyPresenterIF;
import com.talvator.smart.view.activity.device.infrared.CustomStudyActivity;

import java.util.List;

public class GridAdapter extends BaseAdapter {
    private static final String TAG = "GridAdapter";
    private Context context;
    private List<StudyKeyBean> datas;
    private boolean isShowDelete;
    final int position = 0;
    private CustomStudyPresenterIF customStudyPresenterIF;
    private CustomStudyActivity customStudyActivity = new CustomStudyActivity();
    private String uuid;
    private String firmwareVersion;

    public GridAdapter(Context context,  String uuid,String firmwareVersion, List<StudyKeyBean> datas) {
        this.context = context;
        // Field initializers run before the constructor body, so the activity object created in
        // the field declaration already exists when it is passed to the presenter here.
        this.customStudyPresenterIF = new CustomStudyPresenter(customStudyActivity);
        this.uuid = uuid;
        this.firmwareVersion = firmwareVersion;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // The count follows the list passed in, which must not be null. Items added to that list
        // later appear only after notifyDataSetChanged.
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when items move or are removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final StudyKeyBean studyKeyBean = (StudyKeyBean) getItem(i);
        ViewHolder mViewHolder = null;
        if (view == null) {
            // Inflating with a null parent means the item root's layout parameters from XML are
            // not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_custom_study, null);
            mViewHolder = new ViewHolder();
            mViewHolder.btnStudyKey = (Button) view.findViewById(R.id.btn_study);
            mViewHolder.deleteStudyKeyImg = (ImageView) view.findViewById(R.id.iv_delete_study_key);
            // This line looks up the same id as the line above, so both holder fields point to one
            // ImageView and the two visibility calls below leave it in the same state.
            mViewHolder.ivDeleteKey = (ImageView) view.findViewById(R.id.iv_delete_study_key);
            // The holder is stored in the tag so a recycled view skips findViewById on later
            // calls.
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }

        mViewHolder.btnStudyKey.setText(studyKeyBean.getKeyName());

        //是否显示删除按钮
        mViewHolder.deleteStudyKeyImg.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
        mViewHolder.ivDeleteKey.setVisibility(!isShowDelete ? View.GONE : View.VISIBLE);

        return view;
    }

    class ViewHolder {
        Button btnStudyKey;//已学习的按键
        ImageView deleteStudyKeyImg;//已学习按键的删除键图片
        ImageView ivDeleteKey;//已学习按键的删除键图片
    }

    //设置是否显示删除按钮
    public void setIsShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        // A full refresh makes getView run again for the visible cells, which is what applies the
        // new flag to their delete icons.
        notifyDataSetChanged();
    }
}
