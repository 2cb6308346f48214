/*
 * Drives a multi-file infrared code-library match from a list of code-library models. Clicking a
 * row parses the model's JSON array of bin file names, then handles one file at a time: download
 * it, read it from external storage, hex-encode it and split it into 112-character packages. An
 * upload command goes to the device first, and the packages follow one by one as the device
 * reports back through the registered repeater listener. After each file the user picks
 * "download/update" to save that library or "unmatched" to move to the next file. binNameList,
 * fileTag, packageList and packageNumber are shared across these callbacks, so their order
 * matters.
 */
package com.talvator.smart.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.talvator.smart.adapter.adapter_interface.ModelListRecyclerAdapterIF;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.ModelBean;
import com.talvator.smart.device.callback.OnCodeLibraryBinCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.listener.OnIRepeaterListener;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.InfraredEvent;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.widget.dialog.CommonHintDialog;
import com.talvator.smart.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the list adapter and as the SDK device listener, so the upload sequence moves
 * forward only through the listener callbacks below.
 */
public class ModelListRecyclerAdapter extends BaseRecycleAdapter<ModelBean> implements ModelListRecyclerAdapterIF, OnIRepeaterListener {
    private Activity mActivity;
    private Context mContext;
    /**
     * The same list handed to the base adapter; bindData uses its size to find the last row.
     */
    private List<ModelBean> mDataList;
    /**
     * Loading dialog, created lazily by showAwaitDialog and closed with a delay by
     * dismissAwaitDialog.
     */
    PromptDialog promptDialog;

    /**
     * Bin file names for the row last clicked; cleared and refilled on each click, in the JSON
     * array's order.
     */
    private List<String> binNameList = new ArrayList<>();

    private String deviceUuid;
    private String versionNo;
    private int matchType;
    /**
     * Base path of the clicked model; the "unmatched" button reuses it to build the URL of the
     * next file.
     */
    private String binPath;
    /**
     * Holds the total package count after packages() runs, then counts down as the device confirms
     * each package; the same value is also sent as the upload state.
     */
    private int packageNumber;

    /**
     * The most recent match-result dialog; dismissDialog and both button handlers act on whichever
     * instance this holds.
     */
    private CommonHintDialog rCommonHintDialog;
    private int fileTag = 0;     //记录当前文件的下标

    /**
     * Hex packages of the current bin file; readBinFile replaces the whole list for each file.
     */
    private List<String> packageList = new ArrayList<>();
    /**
     * Both constants go into the InfraredEvent posted when a save report arrives.
     */
    public static final String INFRARE_MATCH_SUCEESS = "com.talvator.infrare_match_suceess";
    public static final String INFRARE_MATCH_FINISH = "com.talvator.infrare_match_finish";
    /**
     * Stays true until a save report for this device arrives; the 2-second timer started after a
     * save command reads it to decide whether the save failed.
     */
    private boolean isReportMark = true;

    private static final String TAG = "ModelListRecyclerAdapte";


    /**
     * The listener is registered here, so device reports reach this adapter from the moment it is
     * built until unRegisterListener is called.
     */
    public ModelListRecyclerAdapter(Activity mActivity, Context context, String deviceUuid,
                                    String versionNo, int matchType, List<ModelBean> modelBeanList, int layoutId) {
        super(context, modelBeanList, layoutId, null);
            this.deviceUuid = deviceUuid;
            this.versionNo = versionNo;
            this.matchType = matchType;
            this.mDataList =modelBeanList;
            this.mContext = context;
            this.mActivity = mActivity;
            /**
             *注册红外转发器监听
             */
            registerListener();
    }

    /**
     * Only the last row shows the fill line instead of the divider.
     */
    @Override
    public void bindData(BaseViewHolder baseViewHolder, final ModelBean data, int position) {
        baseViewHolder.setText(R.id.nameView, data.getName());
        View view = baseViewHolder.getView(R.id.v_line);
        View view1 = baseViewHolder.getView(R.id.v_fill_line);
        if (position == mDataList.size() - 1) {
            view.setVisibility(View.GONE);
            view1.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            view1.setVisibility(View.GONE);
        }
        // The click handler starts a fresh match run for this row's model, throwing away any state
        // left from an earlier row.
        baseViewHolder.setCommonClickListener(new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int cposition) {
                // The loading dialog stays up across the download, the read and the upload; each
                // failure path and the final report close it.
                showAwaitDialog(R.string.dialog_loading);
                binNameList.clear();
                packageList.clear();
                // Matching restarts from the first bin file of the new model.
                fileTag = 0;    //文件下标归零
                binPath = data.getPath();

                // Each array element is a JSON string whose object must have a "bin" key; a
                // missing key or bad JSON throws JSONException, which ends the run with a
                // parse-failure toast.
                String arrayContent = data.getArrayContent();
                try {
                    JSONArray jsonArray = new JSONArray(arrayContent);//解析数组

                    for (int i=0;i<jsonArray.length();i++){
                       String jsonArrayString = jsonArray.getString(i);
                        JSONObject jsonObject = new JSONObject(jsonArrayString);
                        String bin = jsonObject.getString("bin");
                        binNameList.add(bin);//解析码库数组中bin文件的名字，添加到列表中
                        Log.e(TAG, "onItemClickListener: i..." + jsonObject);
                    }
                    Log.e(TAG, "onItemClickListener: 有几个bin文件"+binNameList.size());
                    // With an empty array nothing is downloaded and the loading dialog stays open.
                    if (binNameList.size() > 0) {
                        Log.e(TAG, "onItemClickListener: " + fileTag + "..." + binNameList.get(fileTag));
                        downloadBinFile(data.getPath(), binNameList.get(fileTag));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissAwaitDialog();
                    Log.e(TAG, "onItemClickListener: 解析文件失败");
                    Toast.makeText(mContext, mContext.getResources().
                            getString(R.string.Parsing_file_failed),Toast.LENGTH_SHORT).show();


                }

            }

            // Long clicks are ignored.
            @Override
            public void onItemLongClickListener(int position) {


            }
        });
    }

    /**
     * 读取下载后的Bin文件
     *
     * @throws IOException
     */
    private void readBinFile(String binName) throws IOException {
        // Reads the downloaded file by name from the "infrared_bin" folder under external storage
        // and turns it into packages. It then sends the upload command with the package count, and
        // the device's reply continues the flow in onMatchingResult.
        File file;
        String filePath = new File(Environment.getExternalStorageDirectory(), "infrared_bin").getAbsolutePath();
        Log.e(TAG, "readBinFile: 路径 " + filePath);
        //设置一个file对象
        file = new File(filePath + "/" + binName);
        // If the file is absent at that fixed location, the FileNotFoundException reaches the
        // download callback's catch.
        if (!file.exists()) {
            throw new FileNotFoundException(mContext.getResources().
                    getString(R.string.The_file_does_not_exist));
        }
        // The output stream starts with a capacity equal to the file length, so it rarely has to
        // grow while reading.
        ByteArrayOutputStream bos = new ByteArrayOutputStream((int) file.length());
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(file));
            // The buffer is at least one byte, because reading into a zero-length buffer returns 0
            // instead of -1 and the loop would never end.
            int buf_size = Math.max(in.available(), 1);
            byte[] buffer = new byte[buf_size];
            Log.e(TAG, "readBinFile: buffer.length..." + buffer.length);
            int len = 0;
            while (-1 != (len = in.read(buffer, 0, buf_size))) {
                bos.write(buffer, 0, len);
            }
            Log.e(TAG, "readBinFile: 原始数据" + new String(bos.toByteArray()));
            // packages() also sets packageNumber, which must happen before the count is sent on
            // the next line.
            packageList = packages(toHexString1(bos.toByteArray()));
            updateInfraredCodeLibrary(deviceUuid, versionNo, matchType, packageNumber);//告诉设置码库数据上传指令


        } catch (IOException e) {
            e.printStackTrace();
            dismissAwaitDialog();
            Toast.makeText(mContext, mContext.getResources().
                    getString(R.string.Failed_to_read_file), Toast.LENGTH_SHORT).show();
            Log.e(TAG, "readBinFile: 读取文件异常" + e.getMessage());
            // The exception is rethrown, so the download callback's handler also dismisses the
            // loading dialog and shows its own toast.
            throw e;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                bos.close();
            }
        }

    }

    /**
     * 将byte数组转成十六进制 字符串
     *
     * @param bytesArray
     * @return
     */
    public static String toHexString1(byte[] bytesArray) {

        // Two lowercase hex characters per byte, so the string length is always twice the byte
        // count.
        StringBuffer md5str = new StringBuffer();
        // 把数组每一字节换成16进制连成字符串
        byte digital;
        for (int i = 0; i < bytesArray.length; i++) {
            digital = bytesArray[i];
            md5str.append(toHexString1(digital));
        }
        Log.e(TAG, "toHexString1: 数组转成十六进制字符串" + md5str.toString());
        return md5str.toString();

    }

    /**
     * 单个字节转成十六进制字符串
     *
     * @param b
     * @return
     */
    public static String toHexString1(byte b) {
        // Masking with 0xFF stops sign extension: byte -1 gives "ff" rather than "ffffffff".
        String s = Integer.toHexString(b & 0xFF);
        // Single digits get a leading zero, so 0x0A becomes "0a" and every byte takes exactly two
        // characters.
        if (s.length() == 1) {
            return '0' + s;
        } else {
            return s;
        }
    }

    /**
     * 将十六进制字符串以112个字符分包
     */
    private List<String> packages(String hexBinData) {
        // 112 hex characters hold 56 bytes of file data per package.
        int hexBinTag = 112;    //定义分包包含字符的个数
        int packageTag;         //记录字符串分成包的个数
        String packageStr;
        int hexBinDataLength = hexBinData.length();

        List<String> list = new ArrayList<>();
        //求余数
        int remainder = hexBinDataLength % hexBinTag;

        // Rounds the package count up; for example 250 characters give 250 / 112 = 2 with
        // remainder 26, so there are 3 packages.
        if (remainder == 0) {
            packageTag = hexBinDataLength / hexBinTag;  //除数
        } else {
            packageTag = hexBinDataLength / hexBinTag + 1;  //除数+1
        }

        // For 250 characters the pieces are [0,112), [112,224) and [224,250); only the last may be
        // shorter. Empty input gives no packages and a count of 0.
        for (int i = 0; i < packageTag; i++) {

            if (remainder == 0) {
                packageStr = hexBinData.substring(i * hexBinTag, (i + 1) * hexBinTag);
            } else {
                if (i == packageTag - 1) {
                    packageStr = hexBinData.substring(i * hexBinTag, hexBinData.length());
                } else {
                    packageStr = hexBinData.substring(i * hexBinTag, (i + 1) * hexBinTag);
                }

            }

            list.add(packageStr);

        }
        // This side effect sets the countdown that onUpdateCode uses.
        packageNumber = packageTag;
        return list;
    }

    /**
     * 显示提示文本弹出框
     */
    protected void showRightOkDialog(String message, View.OnClickListener nOnClickListener) {
        // Shows the outcome of the current file with two choices: save this library, or try the
        // next file.
        CommonHintDialog.Builder builder = new CommonHintDialog.Builder(mContext)
                .setContent(message)
                .setLayoutId(R.layout.custom_dialog_right_ok);
        // The negative button runs the caller's listener; onUpdateCode passes one that saves the
        // library.
        builder.setNegativeButton(mContext.getResources().
                getString(R.string.Download_update), nOnClickListener);

        // The "unmatched" handler depends on fileTag already being advanced past the file just
        // uploaded.
        builder.setPositiveButton(mContext.getResources().
                getString(R.string.Unmatched), new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {

                if (rCommonHintDialog != null) {
                    // Once every file has been tried, the run ends with a toast and no further
                    // download.
                    if (fileTag >= binNameList.size()) {

                        dismissAwaitDialog();

                        Log.e(TAG, "onMatchingResult: 所有文件无匹配码库");

                        Toast.makeText(mContext, mContext.getResources().
                                getString(R.string.All_files_have_no_matching_code_base)
                                , Toast.LENGTH_SHORT).show();

                    } else {
                        // Starts the whole download-read-upload cycle again for the next name in
                        // the list.
                        showAwaitDialog(R.string.dialog_loading);
                        downloadBinFile(binPath, binNameList.get(fileTag));
                    }

                    rCommonHintDialog.dismiss();
                }
            }
        });
        // The new dialog replaces the earlier reference, so later dismiss calls reach only this
        // one.
        rCommonHintDialog = builder.create();
        rCommonHintDialog.show();
        // Adds 20dp horizontal padding and makes the dialog full width with height wrapping its
        // content.
        Window dialogWindow = rCommonHintDialog.getWindow();
        dialogWindow.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);

        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);

    }


    /**
     * ● 使用参数中提供的URL下载远程bin文件。
     *
     * @param path
     */
    @Override
    public void downloadBinFile(String path, final String binName) {
        // The remote location is the model's path joined with the bin name by a slash.
        TalvaTorSdk.getDeviceInstance().downloadBinFile(path + "/" + binName, new OnCodeLibraryBinCallback() {
            @Override
            public void onDownloadSuccess(String filePath) {
                Log.e(TAG, "onDownloadSuccess: " + filePath);

                // The success path goes straight on to reading and packaging, so download, read
                // and upload command run back to back.
                try {
                    readBinFile(binName);
                } catch (IOException e) {
                    e.printStackTrace();
                    dismissAwaitDialog();
                    Log.e(TAG, "downloadBinFile: 下载文件失败");
                    Toast.makeText(mContext, mContext.getResources().
                            getString(R.string.Download_file_failed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDownloading(int progress) {
                Log.e(TAG, "onDownloading: " + progress);

            }

            // A download error ends the run; fileTag does not advance, so a later click starts
            // over from the first file.
            @Override
            public void onError(String errorCode, String msg) {
                Log.e(TAG, " downloadBinFileonError: " + errorCode + "..." + msg);
                dismissAwaitDialog();
                Log.e(TAG, "downloadBinFile:  downloadBinFile  下载文件失败");
                Toast.makeText(mContext, mContext.getResources().
                        getString(R.string.Download_file_failed), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * 该协议为红外遥控器上传其码库。
     *
     * @param deviceUuid
     * @param versionNo
     * @param matchType
     */
    @Override
    public void updateInfraredCodeLibrary(String deviceUuid, String versionNo,
                                          int matchType, Integer packCount) {

        // The package count is sent ahead of any data; the first package goes out only when
        // onMatchingResult arrives for this device.
        TalvaTorSdk.getDeviceInstance().updateInfraredCodeLibrary(deviceUuid, versionNo, matchType, packCount,
                new OnDeviceResultCallback() {

                    @Override
                    public void onSuccess(String... msg) {
                        Log.e(TAG, "onSuccess: " + msg[0]);
                    }

                    // A rejected upload command shows a toast and closes the loading dialog,
                    // leaving the current file's packages unsent.
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        Log.e(TAG, "updateInfraredCodeLibrary onError: " + errorCode + "..." + errorMessage);
                        Toast.makeText(mContext, mContext.getResources().
                                getString(R.string.Upload_code_library_failed), Toast.LENGTH_SHORT).show();

                        dismissAwaitDialog();
                    }
                });
    }

    /**
     * 该协议在分包数据上传时使用
     *
     * @param deviceUuid
     * @param state
     * @param pkgData
     */
    @Override
    public void infraredCodeLibrarySubPackageUpload(String deviceUuid, Integer state, String pkgData) {

        // The state argument is the number of packages still to send, counting down from the total
        // to 1.
        TalvaTorSdk.getDeviceInstance().infraredCodeLibrarySubPackageUpload(deviceUuid, state, pkgData, new OnDeviceResultCallback() {

            @Override
            public void onSuccess(String... msg) {
                Log.e(TAG, "infraredCodeLibrarySubPackageUpload  onSuccess: " + msg[0]);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "infraredCodeLibrarySubPackageUpload  onError: " + errorCode + "..." + errorMessage);

                Toast.makeText(mContext, mContext.getResources().
                        getString(R.string.Code_library_subcontract_upload_failed), Toast.LENGTH_SHORT).show();

                dismissAwaitDialog();
            }
        });
    }

    /**
     * 保存当前的红外代码库。
     *
     * @param deviceUuid
     * @param versionNo
     * @param matchType
     */
    @Override
    public void saveInfraredCodeLibrary(String deviceUuid, String versionNo, int matchType) {
        // Success here only confirms that the save command was sent; the real result comes through
        // onSaveCodeLibraryReport.
        TalvaTorSdk.getDeviceInstance().saveInfraredCodeLibrary(deviceUuid, versionNo, matchType, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... msg) {
                /**
                 * 真正保存码库结果需要等待 onSaveCodeLibraryReport
                 */
                Log.e(TAG, "saveInfraredCodeLibrary  onSuccess: 保存红外码库指令发送成功 ");
                // One 2-second countdown; the tick callback does nothing.
                new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    /**
                     * 当延时过后无通知结果返回，视为保存失败
                     */
                    @Override
                    public void onFinish() {

                        // If no save report has cleared the flag within 2 seconds, the save is
                        // treated as failed.
                        if (isReportMark) {
                            dismissDialog();
                            dismissAwaitDialog();
                            Toast.makeText(mContext, mContext.getResources().
                                    getString(R.string.Code_library_download_failed_to_save), Toast.LENGTH_SHORT).show();
                        }

                    }
                }.start();
            }

            // A failed save command closes both dialogs and shows a toast.
            @Override
            public void onError(String errorCode, String errorMessage) {
                dismissDialog();
                dismissAwaitDialog();
                Log.e(TAG, "onError: 保存红外码库失败" + errorCode + "..." + errorMessage);
                Toast.makeText(mContext, mContext.getResources().
                        getString(R.string.Saving_infrared_code_library_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adds this adapter as a device listener on the SDK's shared device instance.
     */
    @Override
    public void registerListener() {
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);
    }

    /**
     * Stops callbacks to this adapter; the owner has to call it.
     */
    @Override
    public void unRegisterListener() {
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);
    }

    /**
     * Safe to call before any match dialog exists.
     */
    @Override
    public void dismissDialog() {
        if (rCommonHintDialog != null) {
            rCommonHintDialog.dismiss();
        }
    }

    /**
     * 正在进行的码
     *
     * @param deviceUuid
     * @param codeformat
     * @param optkey
     */
    @Override
    public void onControlKey(String deviceUuid, int codeformat, int optkey) {

    }

    /**
     * 匹配结果
     *
     * @param iremoteUuid
     * @param result
     */
    @Override
    public void onMatchingResult(String iremoteUuid, int result, int indexNumber) {

        // Reports for other devices are ignored. The result value is only logged; the first
        // package is sent with the full count as its state.
        if (iremoteUuid.equals(deviceUuid)) {
            Log.e(TAG, "onMatchingResult: 红外数据上传的包数" + result);
            // An empty package list, for example from an empty file, sends nothing here.
            if (packageList.size() != 0) {
                infraredCodeLibrarySubPackageUpload(iremoteUuid, packageNumber, packageList.get(0));
            }
        }
    }

    /**
     * 码库上传上报
     *
     * @param deviceUuid
     * @param state
     */
    @Override
    public void onUpdateCode(String deviceUuid, String state) {
        // Each confirmation from the device advances the upload by one package.
        if (deviceUuid.equals(this.deviceUuid)) {

            Log.e(TAG, "onUpdateCode: 码库上传上报" + state);
            Log.e(TAG, "onUpdateCode: packageNumber " + packageNumber);
            // Worked case with 3 packages: the first was sent with state 3, then this step gives 2
            // and sends index 3-2=1, then 1 and index 2, then 0 and the file is complete.
            packageNumber--;
            if (packageNumber > 0) {
                infraredCodeLibrarySubPackageUpload(deviceUuid, packageNumber,
                        packageList.get(packageList.size() - packageNumber));
            } else {

                Log.e(TAG, "onMatchingResult: 当前文件的码组发送完成");

                // fileTag now points past the file just uploaded; the dialog's "unmatched" path
                // downloads binNameList.get(fileTag) when one remains.
                fileTag = fileTag + 1;  //匹配下个文件
                Log.e(TAG, "onUpdateCode: binNameList.size()" + binNameList.size() + "...fileTag..." + fileTag);

                // After the increment, fileTag is at least 1, so fileTag - 1 names the file just
                // uploaded and stays in range while fileTag is no more than the list size.
                if (mContext != null && fileTag <= binNameList.size()) {
                    // Choosing "download/update" closes this dialog and sends the save command for
                    // the file just uploaded.
                    showRightOkDialog(mContext.getResources().getString(R.string.Match_codebase_1) + binNameList.get(fileTag - 1) +
                            mContext.getResources().getString(R.string.Match_codebase_2), view -> {
                        dismissDialog();
                        showAwaitDialog(R.string.dialog_loading);
                        saveInfraredCodeLibrary(deviceUuid, versionNo, matchType);
                    });
                } else {
                    Log.e(TAG, "onUpdateCode: mContext空");
                }

            }

        }


    }


    /**
     * 保存码库上报
     *
     * @param deviceUuid
     * @param result     0 保存码库成功
     *                   1 空调码库上传成功
     *                   2 电视上传码库成功
     *                   3 电视盒上传码库成功
     */
    @Override
    public void onSaveCodeLibraryReport(String deviceUuid, int result) {
        // Any save report for this device ends the run, whatever its result code.
        if (deviceUuid.equals(this.deviceUuid)) {
            dismissDialog();
            dismissAwaitDialog();
            // Clearing the flag stops the pending 2-second timer from reporting a failure.
            isReportMark = false;
            // Tells EventBus subscribers that matching has finished, before any toast is shown.
            EventBus.getDefault().post(new InfraredEvent(INFRARE_MATCH_FINISH, INFRARE_MATCH_SUCEESS));
            // Results 1 to 3 get a toast for the type of library saved; 0 and any other value show
            // nothing extra.
            switch (result) {
                case 0:

                    break;
                case 1:

                    Toast.makeText(mContext, mContext.getResources().
                            getString(R.string.Air_conditioning_code_library_updated_successfully),Toast.LENGTH_SHORT).show();
                    break;
                case 2:

                    Toast.makeText(mContext, mContext.getResources().
                            getString(R.string.TV_code_library_updated_successfully),Toast.LENGTH_SHORT).show();
                    break;
                case 3:

                    Toast.makeText(mContext, mContext.getResources().
                            getString(R.string.The_set_top_box_code_library_was_updated_successfully), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;

            }


        }
    }

    /**
     * 流转发的进度
     *
     * @param progress
     * @param status
     * @param option
     */
    @Override
    public void onStudyReport(String progress, int status, int res, int option) {

    }

    /**
     * 码块数据上报
     *
     * @param deviceUuid
     * @param block
     */
    @Override
    public void onCodeBlock(String deviceUuid, String block) {


    }

    @Override
    public void onIRepeaterVer(String deviceUuid, String ver) {

    }

    /**
     * Reuses one dialog per adapter; the false argument is passed through to
     * PromptDialog.showLoading along with the text.
     */
    public void showAwaitDialog(int stringId) {
        if (promptDialog == null) {
            promptDialog = new PromptDialog(mActivity);
        }
        promptDialog.showLoading(mContext.getResources().getString(stringId), false);
    }

    /**
     * Closes the loading dialog one second later: a background thread sleeps, then dismisses on
     * the UI thread.
     */
    public void dismissAwaitDialog() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // If interrupted, the thread still goes on to dismiss the dialog.
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The dialog is a view of mActivity, so it has to be dismissed on the UI thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (promptDialog != null) {
                            promptDialog.dismissImmediately();
                        }
                    }
                });

            }
        }.start();

    }
}
