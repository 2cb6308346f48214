/*
 * Application subclass whose onCreate sets up, in order, the GreenDAO session, the device SDK,
 * push channels, the VM policy, QR scanning, the notification flags, crash reporting and the image
 * save path, then runs cipher checks whose results are only logged. Its public static fields act
 * as process-wide shared state: main activity and fragment references, the gateway app info and
 * response, the notification switches, the download flag and the area list for the central-air
 * picker. The DAO session is stored in a private static field and read through getDaoSession, so
 * it stays null until onCreate has run.
 */
package com.talvator.smart.application;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.StrictMode;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.talvator.smart.app.bean.AppInfoBean;
import com.talvator.smart.bean.CentralAirNameBean;
import com.talvator.smart.dao.DaoMaster;
import com.talvator.smart.dao.DaoSession;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.single.CustomizeAliyunPush;
import com.talvator.smart.utils.AppUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.XXTEA;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.fragment.HomeFragment;
import com.talvator.smart.view.fragment.SmartFragment;
import com.talvator.smart2.view.activity.MainActivity2;
import com.talvator.smart2.view.fragment.HomeFragment2;
import com.talvator.smart2.view.fragment.SmartFragment2;
import com.tencent.bugly.crashreport.CrashReport;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends MultiDexApplication {
    private static final String TAG = "MyApplication";
    /**
     * Set to this application in onCreate, so code that has no Context can still reach one
     * afterwards.
     */
    public static Context applicationContext;
    public static MainActivity mMainActivity;
    public static MainActivity2 mMainActivity2;
    /** 网关app信息 */
    public static AppInfoBean appInfoBean;

    public static GatewayResponse gatewayResponse;
    public static Boolean NOTIFICATION_STATE = true;//通知总开关
    public static Boolean NOTIFICATION_VOICE_STATE = false;//通知声音
    public static Boolean NOTIFICATION_SHAKE_STATE = true;//通知震动
    public static HomeFragment mHomeFragment;
    public static HomeFragment2 mHomeFragment2;
    public static SmartFragment mSmartFragment;
    public static SmartFragment2 mSmartFragment2;
    public static boolean isDownloading;//是否正在下载升级包
    /**
     * Built by setupDatabase during onCreate and handed out by getDaoSession; null before that.
     */
    private static DaoSession daoSession;

    /** 设置预定义的分组背景图片 */
    public static int selectGroupPic = 0;
    public static String gatewayModel = "";

    /**
     * 用作存入对应区域中央空调的控制和查询指令时 选择区域的弹窗 数据源
     */
    public static List<CentralAirNameBean> centralAirNameList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first, so the DAO session already exists when any later step or component calls
        // getDaoSession.
        setupDatabase();
        applicationContext = this;
        //初始化飞比智能设备sdk
        TalvaTorSdk.init(this);

        // 初始化推送服务，只用处理一次，代码可移到应用入口处
        initCloudChannel(this);

        // 禁用StrictMode对FileUriExposure的调用检测
        //解决适配7.0崩溃
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        //初始化zxing
        ZXingLibrary.initDisplayOpinion(this);

        //初始化通知设置
        initNotify();

        //初始化bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        //图片存储路径,根据app包名设置图片保存路径不同
        AppUtils.SAVE_REAL_PATH = AppUtils.SAVE_PIC_PATH + "/" + AppUtils.getAppName(this.getApplicationContext());

        //box cipher 测试
        int[] data = {1, 2};
        int[] key2 = {609};
        // Fills key with one value per character of the ten-character string, each produced by
        // letterToNumber on a single-character substring.
        int[] key = new int[10];
        for (int i = 0; i < key.length; i++) {
            key[i] = letterToNumber("9ikejru43h".substring(i, i + 1));
        }
        // Logs the first word of XXTEA.encrypt(data, KEY) in binary and the second word of
        // XXTEA.encrypt(data, key) in decimal; neither result is kept.
        Log.e(TAG, "onCreate: " + Integer.toBinaryString(XXTEA.encrypt(data, KEY)[0]) + "..." + XXTEA.encrypt(data, key)[1]);

        String number = "Ac123456";
        // Logs each shifted character in turn; with shift 3, "Ac123456" comes out as D, f, 4, 5,
        // 6, 7, 8, 9.
        encodeData(number, 3);
    }

    /**
     * 26位字母转数字
     *
     * @param c
     * @return
     */
    public int letterToNumber(String c) {
        // Reads the string as a bijective base-26 numeral whose rightmost character is the lowest
        // digit, with 'A' worth 1 and 'Z' worth 26; an empty string returns 0.
        int num = 0;
        int z = "Z".charAt(0);
        int a = c.length();
        for (int i = 0; i < a; i++) {
            // Example: for "AB", i = 0 adds ('B' - 'A' + 1) * 26^0 = 2 and i = 1 adds 1 * 26^1 =
            // 26, giving 28; characters outside A to Z go through the same arithmetic, so 'a'
            // counts as 33.
            num += (int) ((c.charAt(a - i - 1) - "A".charAt(0) + 1) * Math.pow(((z - "A".charAt(0)) + 1), i));
        }
        return num;
    }

    public static final int[] KEY = {0, 0, 0, 0};

    /**
     * 初始化通知设置
     */
    private void initNotify() {
        // Runs after initCloudChannel, so on a first launch it reads the notification state that
        // method has just saved as true.
        NOTIFICATION_STATE = FbSPUtils.getInstance().getNotificationState();
        NOTIFICATION_VOICE_STATE = FbSPUtils.getInstance().getNotificationVoiceState();
        NOTIFICATION_SHAKE_STATE = FbSPUtils.getInstance().getNotificationShakeState();
    }


    /**
     * ======================================集成推送服务相关start=====================================
     */
    private void initCloudChannel(Context applicationContext) {
        // init has to come before getCloudPushService and register; the registration outcome
        // arrives later in the callback, which only logs it.
        PushServiceFactory.init(applicationContext);

        PushServiceFactory.getCloudPushService().register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "init cloudchannel success");
                Log.e(TAG, "onSuccess: getDeviceId" + PushServiceFactory.getCloudPushService().getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e(TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });

        MiPushRegister.register(applicationContext, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

        HuaWeiRegister.register(applicationContext);

        // 注册小米离线推送
        // 注册华为离线推送
        //首次启动时默认打开通知
        if (FbSPUtils.getInstance().getIsFirstLaunch()) {
            // Clears the first-launch flag before saving the default, so later launches skip this
            // block and keep the user's own notification setting.
            FbSPUtils.getInstance().saveIsFirstLaunch();
            FbSPUtils.getInstance().saveNotificationState(true);
            Log.e(TAG, "onSuccess: turnOnPushChannel success");
        }

        //自定义通知打开动作，推送通知创建时会回调该Receiver
        CustomizeAliyunPush.customizeAliyunPush();
    }

    /**
     * ======================================集成推送服务相关end=====================================
     */


    /**
     * 配置数据库
     */
    private void setupDatabase() {
        // GreenDAO's DevOpenHelper drops and recreates all tables when the schema version changes,
        // so stored rows do not survive a schema upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "wheelviewbean.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }


    public void encodeData(String number, int key) {
        // Shifts digits mod 10 and each letter case mod 26 by key while keeping the case, so 'Z'
        // with key 3 wraps to 'C'; a character in none of the three ranges leaves its byte at 0,
        // and nothing is returned.
        char[] ch = number.toCharArray();
        byte[] b = new byte[ch.length];
        for (int i = 0; i < ch.length; i++) {
            if ('0' <= ch[i] && '9' >= ch[i]) {
                // Example: '8' with key 3 gives (56 - 48 + 3) % 10 + 48 = 49, which is '1'.
                b[i] = (byte) (((ch[i] - 48 + key) % 10) + 48);
            } else if ('A' <= ch[i] && 'Z' >= ch[i]) {
                b[i] = (byte) (((ch[i] - 65 + key) % 26) + 65);
            } else if ('a' <= ch[i] && 'z' >= ch[i]) {
                b[i] = (byte) (((ch[i] - 97 + key) % 26) + 97);
            }
            Log.e(TAG, "encodeData: " + (char) b[i]);
        }
    }
}
