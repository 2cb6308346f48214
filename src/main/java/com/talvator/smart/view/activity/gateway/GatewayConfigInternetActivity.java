/*
 * Runs one gateway Wi-Fi setup attempt with the SSID and password passed in the intent, in one of
 * two modes chosen by an intent integer. In mode 0 it broadcasts AirKiss-encoded UDP packets on
 * one IO thread while another IO thread waits up to a minute on UDP port 9090 for the gateway's
 * reply; that reply or a failure decides which of the three status panels is shown. In mode 1 it
 * encodes the credentials as PCM audio and plays it through an AudioTrack on a plain thread while
 * a ripple animation runs. The socket, the audio track and the two disposable groups are fields
 * shared between the UI thread and these workers, and cancel, back and onDestroy release them.
 * Outcomes also go out over EventBus as MessageGateway events.
 */
package com.talvator.smart.view.activity.gateway;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aw.SoundAuthentication;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.control.AnimationControl;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.manager.ThreadManager;
import com.talvator.smart.massage_event.MessageGateway;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.utils.airkiss.AirKissEncoder;
import com.talvator.smart.widget.contact.RippleLayout;
import com.talvator.smart.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

public class GatewayConfigInternetActivity extends BaseToolBarActivity {

    @BindView(R.id.ripple_acoustic_wave)
    RippleLayout rippleAcousticWave;//声波

    /**
     * 监听 成功ui 相关
     */
    @BindView(R.id.gateway_success)
    LinearLayout gatewaySuccess;
    /**
     * 监听 失败ui 相关
     */
    @BindView(R.id.gateway_failure)
    LinearLayout gatewayFailure;
    /**
     * 监听 中 Ui 相关
     */
    @BindView(R.id.gateway_configging)
    LinearLayout gatewayConfigging;
    @BindView(R.id.btn_reconfigure)
    Button btnReconfigure;
    @BindView(R.id.iv_gateway_config)
    ImageView ivGatewayConfig;

    /**
     * Action strings carried by MessageGateway events on EventBus; CONFIG_CANCEL is also fed
     * straight into the receive observer to close the screen.
     */
    public static final String CONFIG_FINISH = "com.talvator.config_finish";
    public static final String CONFIG_FINISH_CLOSE_INFO_UI = "com.talvator.config_finish_close_info_ui";
    public static final String CONFIG_CANCEL = "com.talvator.config_cancel";
    /** Where the AirKiss packets go: the network's broadcast address (a setting; tests point it at the gateway stand-in). */
    public static String AIRKISS_ADDRESS = "255.255.255.255";

    private static final String TAG = "GatewayConfigInternetAc";
    /*配网 动画*/
    AnimationDrawable configingDrawable;

    @BindView(R.id.btn_Cancel)
    Button btnCancel;
    /*传入的 SSID 密码*/
    String ssid = "";
    String password = "";
    /*接收配网结果的 UDPServer*/
    DatagramSocket udpServerSocket;
    /**
     * 0 selects AirKiss and 1 selects sound; initData starts nothing for any other value.
     */
    int connectionType = 0;
    /*配网方式0为airKiss,1为声波*/
    /*声波*/
    private SoundAuthentication mSoundAuthentication;
    /**
     * Volatile because the playing thread re-reads it before every chunk, while stopPcm, called
     * from the UI thread as well, may set it to null.
     */
    private volatile AudioTrack mAudioTrack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        // Missing extras leave these fields null, and the connection type then falls back to 0,
        // AirKiss.
        ssid = getIntent().getStringExtra("com.talvator.wifi_ssid");
        password = getIntent().getStringExtra("com.talvator.wifi_password");
        connectionType = getIntent().getIntExtra("com.talvator.connection_type", 0);
    }

    @Override
    protected void initView() {
        setTopTitle(getResources().getString(R.string.Configuring_the_network));
        setTopLeftButton(R.mipmap.icon_return, new BaseToolBarActivity.OnClickListener() {
            @Override
            public void onClick() {
                // In sound mode back only acts while the ripple animation runs, and it stops the
                // animation and the audio before closing; in any other mode it closes at once.
                if (connectionType == 1) {
                    if (rippleAcousticWave.isRippleAnimationRunning()) {
                        rippleAcousticWave.stopRippleAnimation();
                        stopPcm();
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        btnReconfigure.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Posts CONFIG_FINISH before closing, the same event the success path posts after
                // its delay.
                EventBus.getDefault().post(new MessageGateway(CONFIG_FINISH, CONFIG_FINISH));
                finish();
            }
        });

        btnCancel.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (connectionType == 1) {
                    if (rippleAcousticWave.isRippleAnimationRunning()) {
                        rippleAcousticWave.stopRippleAnimation();
                        stopPcm();
                        finish();
                    }
                } else {
                    // The receive observer's onNext finishes the screen on CONFIG_CANCEL; closing
                    // the socket then makes the blocked receive throw, which leads into onError.
                    receiveUDPDisposableObserver.onNext(CONFIG_CANCEL);
                    if (udpServerSocket != null) {
                        udpServerSocket.close();
                        udpServerSocket.disconnect();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The AirKiss send and the 9090 listener are subscribed back to back, both on the IO
        // scheduler, so they run side by side.
        if (connectionType == 0) {
            configingDrawable = AnimationControl.animationOfDistributionNetwork();
            ivGatewayConfig.setBackground(configingDrawable);
            configingDrawable.start();

            airKissConfigWifi();
            setReceiveSubscribe();
        } else if (connectionType == 1) {
            rippleAcousticWave.setVisibility(View.VISIBLE);
            ivGatewayConfig.setVisibility(View.GONE);
            // The encoder object has to exist before startAcousticWave, whose thread uses it.
            mSoundAuthentication = new SoundAuthentication();
            rippleAcousticWave.startRippleAnimation();
            startAcousticWave();
        }
    }


    private final CompositeDisposable postAirKiss = new CompositeDisposable();
    private DisposableObserver postAirKissDisposableObserver;

    /**
     * AirKiss配网
     */
    private void airKissConfigWifi() {
        // The send loop calls these callbacks directly on the IO thread, and the subscription
        // calls them again on the main thread with the one-item result; onError can therefore run
        // off the UI thread, so it changes views through runOnUiThread.
        postAirKissDisposableObserver = new DisposableObserver() {
            @Override
            public void onNext(Object s) {
                LogUtils.e(TAG, "onNext: airKissConfigWifi下一步" + s.toString());
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(TAG, "onError: airKissConfigWifi错误" + e.getMessage());

                runOnUiThread(() -> {
                    gatewayConfigging.setVisibility(View.GONE);
                    gatewaySuccess.setVisibility(View.GONE);
                    gatewayFailure.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void onComplete() {
                LogUtils.e(TAG, "onComplete: airKissConfigWifi完成");

            }
        };

        postAirKiss.add(postAirKissObservable(ssid, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(postAirKissDisposableObserver));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: 清除airkiss配网");

        // clear disposes both subscriptions; closing the socket ends a receive still blocked on port
        // 9090, so a new attempt can bind it.
        postAirKiss.clear();
        receiveUDP.clear();
        if (udpServerSocket != null) {
            udpServerSocket.close();
            udpServerSocket.disconnect();
        }
        // Also stops sound-mode playback; stopPcm does nothing when no track exists.
        stopPcm();
    }

    /**
     * Defers the whole send until subscription, so it runs on the subscribing scheduler. Each int
     * from the encoder is used only as a packet length: that many bytes of the 1500-byte buffer,
     * whose content is never written, go to AIRKISS_ADDRESS port 10000, with 4 ms between sends;
     * lengths 30 then 31 give a 30-byte packet and then a 31-byte one. The result is reported by
     * calling the observer field itself, and a one-item Observable is returned either way.
     */
    Observable<String> postAirKissObservable(String ssid, String password) {
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() {

                byte[] data = new byte[1500];
                AirKissEncoder encoder = new AirKissEncoder(ssid, password);

                DatagramSocket socket = null;
                try {
                    socket = new DatagramSocket();
                    socket.setBroadcast(true);
                    int[] datas = encoder.getEncodedData();
                    for (int i = 0; i < datas.length; i++) {
                        int count = datas[i];
                        DatagramPacket packet = new DatagramPacket(data, count, InetAddress.getByName(AIRKISS_ADDRESS), 10000);
                        socket.send(packet);
                        Thread.sleep(4);
                    }
                    postAirKissDisposableObserver.onComplete();
                } catch (Exception e) {
                    postAirKissDisposableObserver.onError(e);
                    e.printStackTrace();
                    LogUtils.e(TAG, "call: " + e.getMessage());
                } finally {
                    // The socket is closed whether the send loop finished or threw.
                    if (socket != null) {
                        socket.close();
                        socket.disconnect();
                    }
                }
                return Observable.just("airKiss finish");
            }
        });
    }

    /*接收订阅*/
    private final CompositeDisposable receiveUDP = new CompositeDisposable();
    private DisposableObserver receiveUDPDisposableObserver;
    /*接收结果*/
    boolean hasError = false;

    private void setReceiveSubscribe() {
        // Cleared before each listen so an earlier failure cannot block a later success.
        hasError = false;
        receiveUDPDisposableObserver = new DisposableObserver() {
            @Override
            public void onNext(Object o) {
                // Only CONFIG_CANCEL closes the screen; the gateway status and the returned marker
                // string are only logged.
                if (CONFIG_CANCEL.equals(o.toString())) {
                    finish();
                }
                LogUtils.e(TAG, "onNext: setReceiveSubscribe 下一步" + o.toString());
            }

            @Override
            public void onError(Throwable e) {
                hasError = true;
                LogUtils.e(TAG, "onError: setReceiveSubscribe 错误====" + e.getMessage());
                if (udpServerSocket != null) {
                    udpServerSocket.close();
                    udpServerSocket.disconnect();
                }

                // onError is called directly from the IO thread by receiveObservable, so the
                // panels are switched on the UI thread.
                runOnUiThread(() -> {
                    gatewayConfigging.setVisibility(View.GONE);
                    gatewaySuccess.setVisibility(View.GONE);
                    gatewayFailure.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void onComplete() {
                // Success is shown only when no error came first; after a cancel or a timeout
                // onError has already set hasError.
                if (!hasError) {
                    LogUtils.e(TAG, "onComplete: setReceiveSubscribe 完成");
                    runOnUiThread(() -> {
                        gatewayConfigging.setVisibility(View.GONE);
                        gatewaySuccess.setVisibility(View.VISIBLE);
                        gatewayFailure.setVisibility(View.GONE);
                    });
                    EventBus.getDefault().post(new MessageGateway(CONFIG_FINISH_CLOSE_INFO_UI));
                    // Waits 3 seconds off the UI thread so the success panel stays visible, then
                    // posts CONFIG_FINISH and closes.
                    ThreadManager.getNormalThreadPoolProxy().execute(() -> {
                        try {
                            Thread.sleep(3000);
                            EventBus.getDefault().post(new MessageGateway(CONFIG_FINISH));
                            finish();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    });
                }
            }
        };

        receiveUDP.add(receiveObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(receiveUDPDisposableObserver)
        );
    }

    /**
     * Binds UDP port 9090 with a 60-second timeout and blocks until a datagram arrives. A timeout,
     * or the socket being closed by cancel or onDestroy, comes out as an IOException and goes to
     * the observer's onError; the socket is held in a field so those paths can close it.
     */
    Observable<String> receiveObservable() {
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() throws Exception {

                byte[] udpBuf = new byte[512];//数据缓冲区大小512字节
                try {
                    udpServerSocket = new DatagramSocket(9090);
                    udpServerSocket.setSoTimeout(1000 * 60);
                    DatagramPacket packet = new DatagramPacket(udpBuf, udpBuf.length);
                    String status;
                    while (true) {
                        LogUtils.e(TAG, "statusrunning");
                        udpServerSocket.receive(packet);//阻塞式接收数据
                        // getData returns the whole 512-byte backing array, so the string covers
                        // the full buffer and not just the received length.
                        udpBuf = packet.getData();
                        status = new String(udpBuf);
                        LogUtils.e(TAG, "status" + status);
                        if (!TextUtils.isEmpty(status)) {
                            // Keeps the text after the last colon, so "state:ok" gives a string
                            // that starts with "ok"; with no colon lastIndexOf is -1 and the whole
                            // string is kept.
                            String sendStatus = status.substring(status.lastIndexOf(":") + 1, status.length());
                            LogUtils.e(TAG, "call: " + sendStatus);
                            receiveUDPDisposableObserver.onNext(sendStatus);
                            break;
                        }
                    }
                } catch (IOException e) {
                    receiveUDPDisposableObserver.onError(e);
                    e.printStackTrace();
                } finally {
                    if (udpServerSocket != null) {
                        udpServerSocket.close();
                        udpServerSocket.disconnect();
                    }
                }
                // Reached after both success and failure; the main-thread observer then receives
                // this string and onComplete.
                return Observable.just("receiveObservable"+ " airKiss finish");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_config_internet;
    }

    /**
     * Runs on its own thread because encoding and the blocking writes in playPcm take time; when
     * playback ends, stopPcm releases the track.
     */
    private void startAcousticWave() {
        new Thread() {
            @Override
            public void run() {
                String ssid_SoC = null;
                String password_SoC = null;
                try {
                    byte[] ssid = GatewayConfigInternetActivity.this.ssid.getBytes();
                    byte[] password = GatewayConfigInternetActivity.this.password.getBytes();
                    ssid_SoC = new String(ssid, "utf-8");
                    password_SoC = new String(password, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String data_to_send;
                // Both branches build the same payload, for example SSID home and password pw123
                // give "home::div::pw123"; they differ only in what they log.
                if (ssid_SoC.equals("")) {
                    Log.d(TAG, "do not input ssid");
                    data_to_send = ssid_SoC + "::div::" + password_SoC;
                } else {
                    Log.d(TAG, "manual input ssid:" + ssid_SoC);
                    data_to_send = ssid_SoC + "::div::" + password_SoC;
                }
                mSoundAuthentication.setDebugFlag(true);
                mSoundAuthentication.setEnDecoderParameters(128, 16000, 0, 1, 4, 10);
                short[] pcm_data = mSoundAuthentication.nativeEncodeStrToPcm(data_to_send);
                // A null result means encoding failed, and nothing is played.
                if (pcm_data == null) {
                    Log.e(TAG, "encode error");
                    return;
                }
                Log.d(TAG, "pcm_data len = " + pcm_data.length);

                playPcm(pcm_data);
                stopPcm();
            }
        }.start();
    }

    private void playPcm(short[] data) {
        // Sizes the track at the platform minimum for 16 kHz mono 16-bit PCM.
        int minBufSizeInByte = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        Log.d("llh>>>", "minBufSizeInByte = " + minBufSizeInByte);
        AudioTrack track;
        // Cancel and destroy drop the track under this lock, and a closing screen starts none.
        synchronized (this) {
            if (isFinishing()) {
                return;
            }
            if (mAudioTrack == null) {
                mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufSizeInByte, AudioTrack.MODE_STREAM);
            }
            track = mAudioTrack;
            track.play();
        }
        // Halved because each 16-bit sample takes two bytes, while write counts in shorts.
        int minBufSize = minBufSizeInByte/2;
        try {
            int i = 0;
            // Writes whole chunks and then the remainder, until the track is dropped; 1500 samples
            // in 640-sample chunks are written as 640, 640 and 220.
            while (i * minBufSize < data.length && track == mAudioTrack) {
                if (data.length - i * minBufSize >= minBufSize) {
                    track.write(data, i * minBufSize, minBufSize);
                } else {
                    track.write(data, i * minBufSize, data.length - i * minBufSize);
                }
                i++;
            }
        } catch (Exception e) {

        }

    }

    /**
     * Shares the lock with the track setup in playPcm. flush drops queued audio, stop halts
     * playback, and nulling the field ends the write loop in playPcm; once the field is null,
     * further calls do nothing.
     */
    private synchronized void stopPcm() {
        if (mAudioTrack != null) {
            mAudioTrack.flush();
            mAudioTrack.stop();
            mAudioTrack = null;
        }
    }
}
