/*
 * Shows smart scenes with a name, an action image, a scene icon, a device count and up to nine
 * device thumbnails. Tapping a row opens the scene activity with the scene bean under SCENES_INFO,
 * unless the current home's permission value is 1, in which case a no-permission toast appears
 * instead. Scenes of type 1 also show a run button, which asks the device SDK to start the scene
 * by its id and shows a toast with the outcome.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.SmartModeBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.view.activity.smart.SmartScenesActivity;

import java.util.List;

public class SmartScenesListRecycleAdapter extends BaseRecycleAdapter<SmartModeBean> {
    /**
     * The extra key under which the tapped SmartModeBean is passed to the scene activity.
     */
    public static final String SCENES_INFO = "com.talvator.scenes_info";

    private static final String TAG = "SmartScenesListRecycleA";

    /**
     * Shadows the base adapter's context and is used for toasts and for starting the activity.
     */
    private Context context;

    public SmartScenesListRecycleAdapter(Context context, List<SmartModeBean> datas, int layoutId) {
        super(context, datas, layoutId, null);
        this.context = context;
    }

    /**
     * 重写此方法实现数据的绑定
     *
     * @param holder 统一的ViewHolder
     * @param data   具体的数据项
     */
    @Override
    public void bindData(final BaseViewHolder holder, final SmartModeBean data, final int i) {
        holder.setText(R.id.tv_scenes_name, data.getScenesName());
        holder.setImageResource(R.id.iv_action, data.getModeActionImg());
        ImageView ivScenes = (ImageView) holder.getView(R.id.iv_scenes);
        // getScenesImage is an index into the small home icon array, not a resource id.
        ivScenes.setImageResource(FbImagesUtils.homeSmallIcons[data.getScenesImage()]);

        //设备数量
        holder.setText(R.id.tv_device_sum, data.getDeviceNum());

        //设备绑定个数
        ImageView imageView1 = (ImageView) holder.getView(R.id.iv_device1);
        ImageView imageView2 = (ImageView) holder.getView(R.id.iv_device2);
        ImageView imageView3 = (ImageView) holder.getView(R.id.iv_device3);
        ImageView imageView4 = (ImageView) holder.getView(R.id.iv_device4);
        ImageView imageView5 = (ImageView) holder.getView(R.id.iv_device5);
        ImageView imageView6 = (ImageView) holder.getView(R.id.iv_device6);
        ImageView imageView7 = (ImageView) holder.getView(R.id.iv_device7);
        ImageView imageView8 = (ImageView) holder.getView(R.id.iv_device8);
        ImageView imageView9 = (ImageView) holder.getView(R.id.iv_device9);
        // Only scene type 1 shows the run button. INVISIBLE keeps its space, so the row layout
        // does not shift between scene types.
        if (data.getSceneType().intValue() != 1){
            holder.setVisibility(R.id.iv_click, View.INVISIBLE);
        }else {
            holder.setVisibility(R.id.iv_click, View.VISIBLE);
        }

        // All nine thumbnails are hidden first, so a recycled row never keeps thumbnails from an
        // earlier scene, and the loop then reveals slots in order from the first.
        imageView1.setVisibility(View.INVISIBLE);
        imageView2.setVisibility(View.INVISIBLE);
        imageView3.setVisibility(View.INVISIBLE);
        imageView4.setVisibility(View.INVISIBLE);
        imageView5.setVisibility(View.INVISIBLE);
        imageView6.setVisibility(View.INVISIBLE);
        imageView7.setVisibility(View.INVISIBLE);
        imageView8.setVisibility(View.INVISIBLE);
        imageView9.setVisibility(View.INVISIBLE);
        //设置可见的imageView
        for (int j = 0; j < data.getDeviceImage().length; j++) {
            // Slot j shows entry j. Entries past the ninth match no case and are ignored, so 12
            // device images reveal only 9 slots.
            switch (j) {
                case 0:
                    imageView1.setImageResource(data.getDeviceImage()[j]);
                    imageView1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    imageView2.setImageResource(data.getDeviceImage()[j]);
                    imageView2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    imageView3.setImageResource(data.getDeviceImage()[j]);
                    imageView3.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    imageView4.setImageResource(data.getDeviceImage()[j]);
                    imageView4.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    imageView5.setImageResource(data.getDeviceImage()[j]);
                    imageView5.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    imageView6.setImageResource(data.getDeviceImage()[j]);
                    imageView6.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    imageView7.setImageResource(data.getDeviceImage()[j]);
                    imageView7.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    imageView8.setImageResource(data.getDeviceImage()[j]);
                    imageView8.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    imageView9.setVisibility(View.VISIBLE);
                    break;
            }
        }

        holder.setCommonClickListener(new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                        // The permission is read on every tap, so a change in the current home
                        // takes effect without a rebind.
                        int permission = FbSPUtils.getInstance().getCurrentHomeInfo().getPermission();
                     if(permission==1){
                         Toast.makeText(context, context.getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                         return;
                     }

                // Resets the run button's pressed look before the activity opens.
                ImageView ivClick=(ImageView) holder.getView(R.id.iv_click);
                ivClick.setPressed(false);
                Intent intent = new Intent(context, SmartScenesActivity.class);
                // The fixed value 2 goes under "scenes" with the bean; the chosen putExtra
                // overload requires the bean to be Serializable or Parcelable.
                intent.putExtra("scenes", 2);
                intent.putExtra(SCENES_INFO, data);
                context.startActivity(intent);


            }

            @Override
            public void onItemLongClickListener(int position) {
            }
        });


        // The run button has its own listener, apart from the row tap, and does not check the home
        // permission.
        holder.setOnClickListener(R.id.iv_click, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalvaTorSdk.getDeviceInstance().startScene(data.getScenesId(), new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... results) {
                        Log.e(TAG, "startScene...onSuccess: " + results[0]);
                        // Both callbacks only log and toast, and the list is not refreshed after a
                        // scene runs.
                        Toast.makeText(context, R.string.trigger_scene_success, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        Log.e(TAG, "startScene...onError: " + errorCode + "..." + errorMessage);
                        Toast.makeText(context, R.string.trigger_scene_failure, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
