/*
 * Binds each camera row with its online state, its name, a locally cached preview picture and
 * three actions. Tapping the preview starts live playback through the camera SDK, tapping replay
 * hands the position to the caller's listener, and tapping settings opens the settings screen with
 * the device and its position. Every handler is set again on each bind and captures that bind's
 * device and position.
 */
package com.talvator.smart2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.view.activity.monitor.MonitorSettingActivity;
import com.talvator.smart.view.activity.monitor.bean.MonitorNewDeviceBean;
import com.solrinor.bean.CameraModelBean;
import com.solrinor.camera.control.ITHKVideoView;
import com.kdlc.lczx.R;

import java.io.File;
import java.util.List;

public class MonitorRecycleAdapter extends BaseRecycleAdapter<MonitorNewDeviceBean.DeviceListBean> {
    private static final String TAG = "MonitorRecycleAdapter";
    public static final String MONITOR_ATTRIBUTE = "com.talvator.minotor_attribute";

    private Context mContext;
    private MonitorRecycleAdapter.onClickVideoListener clickVideoListener;
    /**
     * Public and written only when a preview is tapped, so it holds the position of the last row
     * whose live video was started.
     */
    public int index;
    private ITHKVideoView ithkVideoView;

    public MonitorRecycleAdapter(Context mContext, List<MonitorNewDeviceBean.DeviceListBean> homeInfoList, int itemlayoutId, MonitorRecycleAdapter.onClickVideoListener clickVideoListener) {
        super(mContext, homeInfoList, itemlayoutId, null);
        this.mContext = mContext;
        ithkVideoView = new ITHKVideoView(mContext);
        this.clickVideoListener = clickVideoListener;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void bindData(BaseViewHolder holder, MonitorNewDeviceBean.DeviceListBean monitorDeviceBean, final int position) {
        TextView tv_status = (TextView) holder.getView(R.id.tv_online_status);
        String status;
        // Only a status of 0 counts as offline; any other value is shown as online. Both branches
        // set the text colour and the dot, so a recycled row never keeps the previous row's state.
        if (monitorDeviceBean.getStatus() == 0) {
            status = context.getString(R.string.off_line);
            // setTextColor takes a colour value, so the resource id is resolved to a colour first.
            tv_status.setTextColor(context.getResources().getColor(R.color.color_grey_aa));
            holder.setBackgroundResource(R.id.tv_online_status_dot, R.drawable.shape_home_oval_gray);
        } else {
            status = context.getString(R.string.on_line);
            tv_status.setTextColor(context.getResources().getColor(R.color.color_point_green_4b));
            holder.setBackgroundResource(R.id.tv_online_status_dot, R.drawable.shape_home_oval_green);
        }
        holder.setText(R.id.tv_online_status, status);
        holder.setText(R.id.tv_monitor_name, monitorDeviceBean.getName());
        Bitmap bitmap;
        ImageView imageView = (ImageView) holder.getView(R.id.iv_preview_background);
        // The cached preview is looked up by list position rather than by device. For example, row
        // 2 reads monitorpicture/2.jpg under external storage, so reordering the list pairs
        // pictures with other cameras.
        if (new File(Environment.getExternalStorageDirectory() + "/monitorpicture/", position + ".jpg").exists()) {
            bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/monitorpicture/" + String.valueOf(position) + ".jpg");
            imageView.setImageBitmap(bitmap);
        } else {
            // The fallback clears any previous row's bitmap and shows the default background.
            imageView.setImageBitmap(null);
            imageView.setBackgroundResource(R.mipmap.device_img);
        }

        holder.setOnClickListener(R.id.iv_preview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The speaker and microphone flags are always "0". isShake becomes "1" only when
                // the device's value equals "1", and any other value gives "0".
                index = position;
                CameraModelBean selCamera = new CameraModelBean();
                selCamera.setHideSpeaker("0");
                selCamera.setHideMicrophone("0");
                if (monitorDeviceBean.getIsShake().equals("1")) {
                    selCamera.setIsShake("1");
                } else {
                    selCamera.setIsShake("0");
                }
                // A new view object is built for each tap and the sid and name are handed to the
                // SDK to play real-time video.
                ITHKVideoView ithkVideoView = new ITHKVideoView(context);
                ithkVideoView.playRealTimeVideoOfDeviceNew(monitorDeviceBean.getSid(), monitorDeviceBean.getName(), selCamera);

            }
        });
        // Uses the no-double-click listener so a quick second tap does not fire onClickVideo twice
        // for one row.
        holder.setOnClickListener(R.id.ll_camera_replay, new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickVideoListener.onClickVideo(position);
            }
        });
        holder.setOnClickListener(R.id.ll_camera_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_setting = new Intent(mContext, MonitorSettingActivity.class);
                // The whole device bean goes into the intent under the key "cemera", so the bean
                // type must be serialisable as an intent extra; the settings screen reads it and
                // "index" under these exact keys.
                intent_setting.putExtra("cemera", monitorDeviceBean);
                intent_setting.putExtra("index", position);
                mContext.startActivity(intent_setting);
            }
        });
    }

    public interface onClickVideoListener {
        void onClickVideo(int position);
    }
}
