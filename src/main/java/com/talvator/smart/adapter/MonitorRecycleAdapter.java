/*
 * Binds one camera device per row: the online status text, colour and dot come from the status
 * code, the name from the bean, and the preview from a JPEG on external storage named after the
 * row position, with a default image when it is absent. Each row wires three actions. Tapping the
 * preview records the position in index and starts live video with a CameraModelBean built from
 * the row's shake settings. The replay area hands the position to the listener given at
 * construction, and the settings area opens MonitorSettingActivity with the device and its
 * position.
 */
package com.talvator.smart.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.view.activity.monitor.MonitorSettingActivity;
import com.talvator.smart.view.activity.monitor.bean.MonitorNewDeviceBean;
import com.solrinor.bean.CameraModelBean;
import com.solrinor.camera.control.ITHKVideoView;

import java.io.File;
import java.util.List;

public class MonitorRecycleAdapter extends BaseRecycleAdapter<MonitorNewDeviceBean.DeviceListBean> {


    private static final String TAG = "MonitorRecycleAdapter";
    private Context mContext;
    private ITHKVideoView ithkVideoView;
    public static final String MONITOR_ATTRIBUTE = "com.talvator.minotor_attribute";

    private onClickVideoListener clickVideoListener;

    public MonitorRecycleAdapter(Context context, List<MonitorNewDeviceBean.DeviceListBean> dataList, int layoutId, MonitorRecycleAdapter.onClickVideoListener clickVideoListener) {
        super(context, dataList, layoutId, null);
        this.mContext = context;
        ithkVideoView = new ITHKVideoView(mContext);
        this.clickVideoListener = clickVideoListener;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void bindData(BaseViewHolder holder, MonitorNewDeviceBean.DeviceListBean data, int position) {
        TextView tv_online_status = holder.getView(R.id.tv_online_status);
        String status;
        // A status of 0 means offline; every other value, including unexpected codes, is shown as
        // online with the green colour and dot.
        if (data.getStatus()== 0) {
            status  = context.getString(R.string.off_line);
            tv_online_status.setTextColor(ContextCompat.getColor(context, R.color.color_grey_aa));
            holder.setBackgroundResource(R.id.tv_online_status_dot, R.drawable.shape_home_oval_gray);
        } else {
            status  = context.getString(R.string.on_line);
            tv_online_status.setTextColor(ContextCompat.getColor(context, R.color.color_point_green_4b));

            holder.setBackgroundResource(R.id.tv_online_status_dot, R.drawable.shape_home_oval_green);

        }
        holder.setText(R.id.tv_online_status, status);
        holder.setText(R.id.tv_monitor_name,data.getName() );
        ImageView imageView = holder.getView(R.id.iv_preview_background);
        // The picture file is keyed by list position, not by sid, so row 2 reads
        // monitorpicture/2.jpg under external storage and the picture follows the row rather than
        // the device.
        if (new File(Environment.getExternalStorageDirectory() + "/monitorpicture/", position + ".jpg").exists()) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/monitorpicture/" + position + ".jpg"));
        } else {
            // Clearing the drawable matters because a recycled holder may still show a bitmap
            // decoded for another row; the default image is then set as the background.
            imageView.setImageDrawable(null);
            imageView.setBackgroundResource(R.mipmap.device_img);
        }
        holder.setOnClickListener(R.id.iv_preview, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps the tapped position in the public index field, where code holding the
                // adapter can read which row's video was opened.
                MonitorRecycleAdapter.this.index = position;
                CameraModelBean cameraModelBean = new CameraModelBean();
                // Speaker and microphone hide flags are "0" for every device; only the shake
                // settings vary per row.
                cameraModelBean.setHideSpeaker("0");
                cameraModelBean.setHideMicrophone("0");
                // Only the exact string "1" turns shaking on; any other value is passed on as "0".
                if (data.getIsShake().equals("1")) {
                    cameraModelBean.setIsShake("1");
                } else {
                    cameraModelBean.setIsShake("0");
                }
                // The live view's joystick repeats its turns at the model's interval from the camera list.
                if (data.getShakeInterval() != null) {
                    cameraModelBean.setShakeInterval(data.getShakeInterval());
                }
                // Live video is started for this row's sid and name with the model built above.
                new ITHKVideoView(context).playRealTimeVideoOfDeviceNew(data.getSid(), data.getName(), cameraModelBean);
            }
        });


        holder.setOnClickListener(R.id.ll_camera_replay, new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Only the row position is handed over, so the listener must index the same list
                // this adapter was built with.
                clickVideoListener.onClickVideo(position);

            }

        });
        holder.setOnClickListener(R.id.ll_camera_setting, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, MonitorSettingActivity.class);
                // The whole device bean travels under the key "cemera" and the position under
                // "index", so the receiving activity must read these exact keys, and the bean must
                // be Serializable or Parcelable for putExtra to accept it.
                intent.putExtra("cemera", data);
                intent.putExtra("index", position);
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * Last row whose preview was tapped; it stays 0 until a preview is tapped.
     */
    public int index;
    public interface onClickVideoListener {
        void onClickVideo(int position);
    }
}
