/*
 * Drives one parking-lane operator screen: it shows the latest pass-through record, the barrier
 * and device state, and the operator actions for the park and passage ids copied from GlobalInfo
 * when the object is built. Records reach the screen three ways: a startup "init" HTTP request, a
 * RabbitMQ topic queue read on a background thread, and EventBus seat or photo events. The first
 * two are posted to the main-thread handler, which parses each record, drops other lanes and stale
 * serial numbers, and fills the shared views before calling the subclass hook initUpRecord. Lane
 * video and the intercom call share the image area: isPlayingVideo and isPlayingCall keep them
 * apart, tuichujiankong tears both down, and GlobalInfo.timer ends a session after
 * GlobalInfo.FIVE_MINUTES_MS. Subclasses supply initView, which onCreate runs before commonView
 * looks up the shared views, plus initUpRecord and paiZhaoMessage.
 */
package com.obsator.apkpark;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.king.keyboard.KingKeyboard;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.BuiltinExchangeType;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;
import com.zendatix.http.callback.JsonCallBack;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import okhttp3.Call;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.easydarwin.video.EasyPlayerClient;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class Base extends AppCompatActivity {

    /**
     * Request code used for MonitorActivity, CallA and PhotoCaptureActivity; onActivityResult
     * ignores it and only sets isStartActivity.
     */
    public static final int REQUEST_CODE_SCAN = 6666;

    /**
     * Handler message codes; every case reads its payload from the message bundle's "data" string.
     */
    public static final int WHAT_CAPTURE_IMAGE = 104;

    public static final int WHAT_FREE_COUNT = 105;

    public static final int WHAT_MQ_RECORD = 201;

    public static final int WHAT_MQ_GATE = 202;

    public static final int WHAT_MONITOR_INFO = 301;

    public static final int WHAT_MONITOR_FAIL = 302;

    /**
     * Sent with a captured image URL; the handler shows it in place of the record image and
     * reveals the close button.
     */
    public static final int WHAT_MONITOR_SUCCESS = 303;

    public static final int WHAT_MONITOR_CLOSE = 304;

    public static final int WHAT_CALL_RESULT = 401;

    public static final int WHAT_DEVICE_STATE = 501;

    public static final long WHAT_5000 = 5_000;

    private final Base context = this;

    /**
     * Copied from GlobalInfo once, when the activity object is constructed, so later changes to
     * GlobalInfo.parkId do not affect this screen's filtering or requests.
     */
    private final int mParkId = GlobalInfo.parkId;

    private final int mPassageId = GlobalInfo.passageId;

    private ImageView ivImage;

    private TextView tvPlate;

    private TextView tvDoTime;

    private ConstraintLayout clBottom0;

    private Button gengduo0;

    private Button fanhui0;

    private ConstraintLayout clBottom1;

    private Button gengduo1;

    private Button fanhui1;

    private ImageView ivXiugaichepai;

    private TextView tvPlateType;

    protected TextView zhifuzhuangtai;

    private ImageView ivLuogan;

    private ImageView ivTaigan;

    protected TextView tvSeat;

    /**
     * Static list of reason names, replaced when the freeReason request succeeds and read by
     * mianfeikaizha; spinner positions map straight to indexes in this list.
     */
    static public List<String> freeReasonList = new ArrayList<>();

    /**
     * Last record accepted by initCommonUpRecord; null until the first record arrives, and read by
     * the plate, free-open and close-image actions.
     */
    protected UpRecord upRecord;

    /**
     * Highest serial number accepted so far; it starts at 0, so the first record with any serial
     * passes the staleness check.
     */
    private long serialNumber;

    private TextureView callPlayer;

    private SurfaceView videoPlayer;

    private Button ivGuanbi;

    private Button ivTuichu;

    private Button ivVoiceStart;

    private Button ivVoiceStop;

    /**
     * Set together with cloudcall_name and token by getCloudCallInfo on a background thread; a
     * blank token makes doYuyinduijiang refuse to call.
     */
    private String cloudcall_url;

    private String cloudcall_name;

    private String token;

    /**
     * Static so it outlives a single request callback; onDestroy clears it, and doYuyinduijiang
     * refuses to call while it is blank.
     */
    static public String cloudCallDeviceId;

    private EasyPlayerClient easyPlayerClient;

    /**
     * RTSP address built in doCloudCall and passed to CallA by monitorMax.
     */
    private String callUrl;

    /**
     * URL of the last main image given to loadImage; tapping ivImage opens it in the viewer or
     * retries loading it.
     */
    private String imageUrl;

    /**
     * Holds the cloud_down_barrior string returned by getSystemSet; it keeps "0" when that request
     * fails or reports no success.
     */
    public String cloudDownBarrior = "0";

    private AlertDialog alertDialog;

    public ZLoadingDialog loadingDialog;

    /**
     * True while ivImage shows the record image, false after a captured image replaces it.
     */
    public boolean showPlateImage = true;

    /**
     * Set true only when Glide reports the main image ready and false on failure or an unusable
     * URL; it decides whether a tap opens the viewer or reloads.
     */
    public boolean loadImageState = false;

    /**
     * True from doCloudCall until tuichujiankong releases the call player; lane video, the
     * maximize action and a new call are blocked meanwhile.
     */
    private boolean isPlayingCall = false;

    /**
     * Set before the lane player is built so that videoViewClose hides the surface even when
     * starting the player fails.
     */
    private boolean isPlayingVideo = false;

    /**
     * Stored only after the player's live() returns, and serialized into the MonitorActivity
     * intent by monitorMax.
     */
    private MonitorInfoVO monitorInfoVO;

    private MonitorPlayer monitorPlayer;

    /**
     * Set by onActivityResult and consumed by onRestart; when it is false, onRestart finishes the
     * screen.
     */
    public boolean isStartActivity = false;

    public boolean isScanStarted = false;

    public boolean isStop = false;

    /**
     * Time of the operator's last intercom request; seatMessage auto-starts a trigger "2" call
     * only within 5000 ms of it.
     */
    static public long lastCallClick;

    private Button btnMonitorMax;

    private String seatType;

    /**
     * Assigned on the MQ background thread and closed on another thread in onDestroy, together
     * with the two channels below.
     */
    private Connection parkConn;

    private Channel channelRecord;

    private Channel channelGate;

    /**
     * Looper.myLooper() is read while the activity object is being constructed, which Android does
     * on the main thread, so this handler runs every message there; the MQ consumers, request
     * callbacks and the timer reach the views only through it.
     */
    final Handler handler = new Handler(Looper.myLooper()) {

        @SuppressWarnings("ConstantConditions")
        @Override
        public void handleMessage(Message msg) {

            int what = msg.what;

            // A missing "data" extra yields an empty string rather than null, so the string checks
            // below need no null guard.
            String data = msg.getData().getString("data", "");

            // Any message except WHAT_MONITOR_INFO closes the loading dialog. During monitor
            // start-up it stays open until the player reports success or failure through a later
            // message.
            if (WHAT_MONITOR_INFO != what) {
                CommonUtils.dismissDialogZ(loadingDialog);
            }

            switch (what) {

                case WHAT_MQ_RECORD:
                    mqRecord(data);
                    break;

                case WHAT_MQ_GATE:
                    mqGate(data);
                    break;

                // 对讲 结果
                case WHAT_CALL_RESULT:

                    // The payload is a suffix beginning with "-" for failures; an empty payload
                    // means success and shows nothing.
                    if (StringUtils.isNotBlank(data)) {
                        ToastUtils.show("对讲 " + data);
                    }

                    break;

                case WHAT_DEVICE_STATE:
                    // Boolean.parseBoolean is true only for "true" in any letter case, so an empty
                    // or other payload marks the device offline. A true state clears the flag but
                    // leaves the status text as it is.
                    boolean deviceState = Boolean.parseBoolean(data);
                    deviceOffline = !deviceState;
                    if (deviceOffline) {
                        zhifuzhuangtai.setText("设备离线");
                    }
                    break;

                case WHAT_CAPTURE_IMAGE:
                    // showPlateImage becomes false so the close button can bring back the record
                    // image (the iv_guanbi case in click).
                    loadImage(ivImage, data, true);
                    showPlateImage = false;
                    ivGuanbi.setVisibility(View.VISIBLE);
                    break;

                case WHAT_FREE_COUNT:
                    showFreeCountDialog(data);
                    break;

                //region 通道监控

                case WHAT_MONITOR_INFO:
                    doTongdaojiankong(data);
                    break;

                // 通道监控 结果
                case WHAT_MONITOR_FAIL:
                    // The views are closed before tuichujiankong releases the players; a blank
                    // payload falls back to a generic playback-failed message.
                    videoViewClose();
                    if (StringUtils.isNotBlank(data)) {
                        ToastUtils.show("通道监控 " + data);
                    } else {
                        ToastUtils.show("通道监控  " + "播放失败");
                    }
                    tuichujiankong();
                    break;

                case WHAT_MONITOR_SUCCESS: {
                    try {

                        // Cancelling first keeps a single countdown for the shared
                        // GlobalInfo.timer. The new Timer fires once after FIVE_MINUTES_MS on its
                        // own thread and posts WHAT_MONITOR_CLOSE, so the teardown itself runs on
                        // this handler.
                        if (null != GlobalInfo.timer) {
                            GlobalInfo.timer.cancel();
                            GlobalInfo.timer = null;
                        }

                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                ToastUtils.show("通道监控 " + "播放结束");
                                HandlerUtils.sendMessage(handler, WHAT_MONITOR_CLOSE, "");
                            }
                        }, GlobalInfo.FIVE_MINUTES_MS);
                        GlobalInfo.timer = timer;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

                case WHAT_MONITOR_CLOSE:
                    tuichujiankong();
                    break;

                //endregion

                case HandlerUtils.WHAT_TOAST_SUCCESS:

                    if (StringUtils.isNoneBlank(data)) {
                        ToastUtils.show(data);
                    }

                    // A success toast also dismisses the current alertDialog, closing the dialog
                    // whose request succeeded; a failure toast leaves it open so the operator can
                    // retry.
                    if (null != alertDialog) {
                        alertDialog.dismiss();
                        alertDialog = null;
                    }

                    break;

                case HandlerUtils.WHAT_TOAST_FAIL:

                    if (StringUtils.isNoneBlank(data)) {
                        ToastUtils.show(data);
                    }

                    break;

                default:
                    break;
            }

        }

        /**
         * 处理 MQ 推送的 过车记录
         */
        private void mqRecord(String data) {

            UpRecord upRecord;

            // The payload shape is detected by substring: text containing "inRecordList" anywhere
            // is parsed as UpRecordAiot and converted, and anything else is parsed directly as
            // UpRecord.
            if (data.contains("inRecordList")) {
                UpRecordAiot upRecordAiot = JSON.parseObject(data, UpRecordAiot.class);
                upRecord = upRecordAiot2upRecord(upRecordAiot);
            } else {
                upRecord = JSON.parseObject(data, UpRecord.class);
            }

            // A null parse result ends the handling without touching the views.
            if (null == upRecord) {
                return;
            }

            // Example: a record with park 7 and passage 3 reaching a screen opened for park 7 and
            // passage 5 is ignored.
            int parkId = upRecord.getpId();
            int passageId = upRecord.getPassageId();

            // 只处理 当前车场 当前通道 的记录
            if (mParkId == parkId && mPassageId == passageId) {
                initCommonUpRecord(upRecord);
            }

        }

        // Applies a barrier push. State 1 shows ivTaigan, state 2 shows ivLuogan, and any other
        // state hides both. Flag 1 replaces the payment status with the event message in tvSeat;
        // any other flag shows the status again.
        private void mqGate(String data) {
            UpBarrier upBarrier = JSON.parseObject(data, UpBarrier.class);

            Integer state = upBarrier.getState();

            ivTaigan.setVisibility(View.GONE);
            ivLuogan.setVisibility(View.GONE);

            if (1 == state) {
                ivTaigan.setVisibility(View.VISIBLE);
            } else if (2 == state) {
                ivLuogan.setVisibility(View.VISIBLE);
            }

            zhifuzhuangtai.setVisibility(View.INVISIBLE);
            tvSeat.setVisibility(View.INVISIBLE);

            if (1 == upBarrier.getFlag()) {
                tvSeat.setVisibility(View.VISIBLE);
                tvSeat.setText(upBarrier.getEventMsg());
            } else {
                zhifuzhuangtai.setVisibility(View.VISIBLE);
            }

        }

    };

    protected boolean deviceOffline;

    private List<PassageVO> inPassageList;

    /**
     * Order matters: initView must come before commonView, which looks up the shared views, and
     * both must come before the requests and the MQ listener, whose results touch those views.
     * seatType is read last, but this still precedes any record, because records reach the views
     * only through handler messages run after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        CommonUtils.setStatusBar(this);

        GlobalInfo.isShowBox = true;

        // 初始化 差异化 View
        initView();

        // 初始化 通用 View
        commonView();

        // 初始化 车位 信息
        initPassageInfo();

        // MQ 监听
        listenerUpRecord();

        Intent intent = getIntent();
        String cloudCallData = intent.getStringExtra("cloudCallData");
        // When the screen is opened from a call notification, the call starts at once from the
        // JSON in the cloudCallData extra.
        if (StringUtils.isNotBlank(cloudCallData)) {
            CloudCallMQInfo mqInfo = JSON.parseObject(cloudCallData, CloudCallMQInfo.class);
            doCloudCall(mqInfo);
        }

        seatType = intent.getStringExtra("seatType");

    }

    /**
     * Looks up the shared views, sets the title from the park and passage names, wires the image
     * tap, and disables the intercom button when GlobalInfo.seatAllowed is false.
     */
    private void commonView() {

        TitleBar titleBar = findViewById(R.id.tb_header);
        titleBar.setTitle(GlobalInfo.parkName + "-" + GlobalInfo.passageName);
        titleBar.setOnTitleBarListener(new MyTitleBarListener(this));

        ivLuogan = findViewById(R.id.iv_luogan);
        ivTaigan = findViewById(R.id.iv_taigan);

        ivImage = findViewById(R.id.iv_image);
        ivGuanbi = findViewById(R.id.iv_guanbi);

        ivImage.setOnClickListener(v -> {

            // A loaded image opens in the full-screen XPopup viewer, using pic_error for failures;
            // an unloaded one is simply requested again.
            if (loadImageState) {

                new XPopup.Builder(context)
                        .asImageViewer(ivImage, imageUrl, new SmartGlideImageLoader(R.mipmap.pic_error))
                        .show();

                return;
            }

            loadImage(ivImage, imageUrl, true);

        });

        // Intercom is turned off visually and functionally: grey text, no click listener and no
        // compound drawables.
        if (!GlobalInfo.seatAllowed) {
            Button yuyinduijiang = findViewById(R.id.yuyinduijiang);
            yuyinduijiang.setTextColor(Color.GRAY);
            yuyinduijiang.setClickable(false);
            yuyinduijiang.setOnClickListener(null);
            yuyinduijiang.setCompoundDrawables(null, null, null, null);
        }

        callPlayer = findViewById(R.id.tv_player);
        videoPlayer = findViewById(R.id.sv_player);

        btnMonitorMax = findViewById(R.id.btn_monitor_max);
        ivTuichu = findViewById(R.id.iv_tuichu);
        ivVoiceStart = findViewById(R.id.iv_voice_start);
        ivVoiceStop = findViewById(R.id.iv_voice_stop);

        tvPlate = findViewById(R.id.tv_plate);
        ivXiugaichepai = findViewById(R.id.xiugaichepai);
        ivXiugaichepai.setVisibility(View.GONE);
        tvPlateType = findViewById(R.id.tv_plate_type);
        tvDoTime = findViewById(R.id.tv_do_time);
        zhifuzhuangtai = findViewById(R.id.zhifuzhuangtai);
        tvSeat = findViewById(R.id.tv_seat);

        clBottom0 = findViewById(R.id.cl_bottom_0);
        clBottom1 = findViewById(R.id.cl_bottom_1);

        gengduo0 = findViewById(R.id.gengduo_0);
        fanhui0 = findViewById(R.id.fanhui_0);

        gengduo1 = findViewById(R.id.gengduo_1);
        fanhui1 = findViewById(R.id.fanhui_1);

    }

    /**
     * Applies a record to the shared views and then to the subclass. Example of the staleness
     * rule: with 100 stored, serials 99 and 100 are dropped and 101 is accepted. A serial of 0
     * always passes and resets the stored value to 0, so the next positive serial is accepted too.
     */
    private void initCommonUpRecord(UpRecord upRecord) {

        long currentSerialNumber = upRecord.getSerialNumber();

        // 序列号 不大于 当前序列号 的视为旧数据
        if (0 != currentSerialNumber && currentSerialNumber <= serialNumber) {
            return;
        }
        serialNumber = currentSerialNumber;

        this.upRecord = upRecord;

        int inOut = upRecord.getInOut();

        // Blank plate and plate type fall back to fixed unlicensed-vehicle and temporary-vehicle
        // labels.
        tvPlate.setText(StringUtils.defaultIfBlank(upRecord.getPlate(), "无牌车"));
        tvPlateType.setText(StringUtils.defaultIfBlank(upRecord.getPlateType(), "临时车"));
        // inOut 2 labels the time as an exit time; any other value labels it as an entry time.
        tvDoTime.setText((2 == inOut ? "出场" : "入场") + "时间：" + upRecord.getDoTime());

        // Both bottom bars are reset to their collapsed state before pageState picks the one to
        // show.
        clBottom0.setVisibility(View.GONE);
        gengduo0.setVisibility(View.VISIBLE);
        fanhui0.setVisibility(View.GONE);

        clBottom1.setVisibility(View.GONE);
        gengduo1.setVisibility(View.VISIBLE);
        fanhui1.setVisibility(View.GONE);

        int pageState = upRecord.getPageState();

        // pageState 0 shows bottom bar 0 and disables plate editing. Any other value shows bottom
        // bar 1; value 2 enables editing, and value 1 enables it for entries (inOut 1) and
        // disables it for exits (inOut 2).
        if (0 == pageState) {

            clBottom0.setVisibility(View.VISIBLE);

            tvPlate.setOnClickListener(null);
            ivXiugaichepai.setVisibility(View.GONE);
            ivXiugaichepai.setOnClickListener(null);

        } else {

            clBottom1.setVisibility(View.VISIBLE);

            if (2 == pageState) {

                tvPlate.setOnClickListener(view -> xiugaichepai());
                ivXiugaichepai.setVisibility(View.VISIBLE);
                ivXiugaichepai.setOnClickListener(view -> xiugaichepai());

            } else if (1 == pageState) {

                if (1 == inOut) {

                    tvPlate.setOnClickListener(view -> xiugaichepai());
                    ivXiugaichepai.setVisibility(View.VISIBLE);
                    ivXiugaichepai.setOnClickListener(view -> xiugaichepai());

                } else if (2 == inOut) {

                    tvPlate.setOnClickListener(null);
                    ivXiugaichepai.setVisibility(View.GONE);
                    ivXiugaichepai.setOnClickListener(null);

                }

            }

        }

        // A new record always replaces a captured image, so the close button is hidden again.
        loadImage(ivImage, upRecord.getImageUrl(), true);
        showPlateImage = true;
        ivGuanbi.setVisibility(View.GONE);

        // 初始化 差异化 数据
        initUpRecord(upRecord);

        // Status table: pageState 0 shows "device offline" or the handle result (default
        // "handled"). For exits, pageState 1 shows paying and 2 shows waiting for manual handling.
        // Other nonzero pages show gate not opened.
        if (0 == pageState) {

            if (deviceOffline) {
                zhifuzhuangtai.setText("设备离线");
            } else {
                zhifuzhuangtai.setText(StringUtils.defaultIfBlank(upRecord.getHandleResult(), "已处理"));
            }

        } else {

            if (2 == inOut) {

                if (1 == pageState) {
                    zhifuzhuangtai.setText("支付中...");
                } else if (2 == pageState) {
                    zhifuzhuangtai.setText("等待人工处理");
                }

            } else {
                zhifuzhuangtai.setText("未开闸");
            }

        }

        // A non-blank seatType from the launching intent overrides every status chosen above.
        if (StringUtils.isNotBlank(seatType)) {
            zhifuzhuangtai.setText(seatType);
        }

    }

    /**
     * 通道监控 结果
     */
    private void doTongdaojiankong(String data) {

        MonitorInfoVO monitorInfoVO = JSON.parseObject(data, MonitorInfoVO.class);

        if (null == monitorInfoVO) {
            CommonUtils.dismissDialogZ(loadingDialog);
            ToastUtils.show("该通道无监控设备");
            return;
        }

        String memo = monitorInfoVO.getMemo();

        if (!"海康".equals(memo) && !"大华".equals(memo)) {
            CommonUtils.dismissDialogZ(loadingDialog);
            ToastUtils.show("暂不支持设备类型：" + memo);
            return;
        }

        // 等待 surface() 创建
        try {

            // Polls every 200 ms while the surface is still being created, for at most about 1000
            // ms (about five polls), blocking the handler thread meanwhile. A surface still being
            // created after that is reported as a monitor failure.
            SurfaceHolder holder = videoPlayer.getHolder();
            long startTime = System.currentTimeMillis();

            while (holder.isCreating() && (System.currentTimeMillis() - startTime < 1000)) {
                SystemClock.sleep(200);
            }

            if (holder.isCreating()) {

                HandlerUtils.sendMessage(handler, WHAT_MONITOR_FAIL, "");

                return;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The flag and the open views are set before the player is built, so the failure path's
        // videoViewClose also hides the surface.
        isPlayingVideo = true;

        videoPlayer.setVisibility(View.VISIBLE);
        videoViewOpen();

        try {

            if ("海康".equals(memo)) {
                // The player class is chosen by memo, and the handler is passed in so the player
                // can post success or failure back here.
                monitorPlayer = new HaikangPlayer(videoPlayer, handler, monitorInfoVO);
            } else if ("大华".equals(memo)) {
                monitorPlayer = new DahuaPlayer(videoPlayer, handler, monitorInfoVO);
            }

            // Any exception from building or starting the player is reported as WHAT_MONITOR_FAIL,
            // which closes the views and releases the player.
            monitorPlayer.live();

            this.monitorInfoVO = monitorInfoVO;

        } catch (Exception e) {
            HandlerUtils.sendMessage(handler, WHAT_MONITOR_FAIL, "");
        }

    }

    /**
     * Shows an image URL in the given view; only isMainImage calls record the URL and update
     * loadImageState through the listener.
     */
    void loadImage(ImageView imageView, String imageUrl, boolean isMainImage) {

        // Glide refuses loads for a destroyed activity, so calls arriving after the screen has
        // gone are ignored.
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }

        if (isMainImage) {
            this.imageUrl = imageUrl;
        }

        // Only URLs containing ".jpg" are loaded; for example "a.png" or a blank URL goes straight
        // to the error picture with loadImageState false, even for non-main images.
        if (!StringUtils.isBlank(imageUrl) && imageUrl.contains(".jpg")) {

            // Attached only for main images, so loading a secondary image cannot change
            // loadImageState.
            RequestListener<Drawable> listener = new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    imageView.setImageResource(R.mipmap.pic_error);
                    loadImageState = false;
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                    loadImageState = true;
                    // Images whose URL contains "screen" are shown CENTER_INSIDE, and all others
                    // are stretched with FIT_XY.
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                    if (StringUtils.contains(imageUrl, "screen")) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    }

                    // Returning false lets Glide still place the image or the error drawable
                    // itself.
                    return false;
                }

            };

            // Loads with a loading placeholder, an error picture and a 2000 ms timeout.
            Glide.with(this)
                    .load(imageUrl)
                    .placeholder(R.mipmap.pic_loading)
                    .error(R.mipmap.pic_error)
                    .listener(isMainImage ? listener : null)
                    .timeout(2000)
                    .into(imageView);

            return;
        }

        imageView.setImageResource(R.mipmap.pic_error);
        this.loadImageState = false;
    }

    /**
     * Fires independent requests for system settings, barrier state, device state, the intercom
     * device, free reasons and the initial record. Nothing orders their replies, and each one
     * updates its own state.
     */
    private void initPassageInfo() {

        // 获取 系统设置 cloud_down_barrior
        getSystemSet();

        // 初始化 道闸状态
        initBarrierState();

        Map<String, String> headers = HttpUtils.getDefaultHeaders();

        QOkHttp.get(GlobalInfo.BASE_URL + "/gateway/company/deviceStateListByParkId")
                .addHeaders(headers)
                .addParams("parkId", String.valueOf(mParkId))
                .execute(new JsonCallBack<Result<List<DeviceStateVO>>>() {
                    @Override
                    public void onSuccess(Call call, Result<List<DeviceStateVO>> result) {

                        if (CommonUtils.isNotSuccess(result)) {
                            return;
                        }

                        List<DeviceStateVO> data = result.getData();

                        if (CollectionUtils.isEmpty(data)) {
                            return;
                        }

                        // The first entry for this passage decides the state; no matching entry
                        // counts as offline. The result goes through the handler as
                        // WHAT_DEVICE_STATE.
                        boolean deviceState = data.stream()
                                .filter(deviceStateVO -> Objects.equals(deviceStateVO.getPassageId(), mPassageId))
                                .findFirst()
                                .map(DeviceStateVO::getDeviceState)
                                .orElse(false);

                        HandlerUtils.sendMessage(handler, WHAT_DEVICE_STATE, deviceState);

                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                    }
                });

        // 获取 通道 绑定的 对讲设备
        Map<String, String> headersMap = HttpUtils.getDefaultHeaders();
        // This endpoint also gets the park id in the "eulb" and "pId" headers, as do getSystemSet
        // and getCloudCallInfo.
        headersMap.put("eulb", String.valueOf(mParkId));
        headersMap.put("pId", String.valueOf(mParkId));
        QOkHttp.get(GlobalInfo.BASE_URL + "/gateway/record/seat/getVoice/" + mParkId + "/" + mPassageId + "/video")
                .addHeaders(headersMap)
                .execute(new JsonCallBack<Result<Map<String, String>>>() {
                    @Override
                    public void onSuccess(Call call, Result<Map<String, String>> result) {

                        if (CommonUtils.isSuccess(result)) {
                            try {
                                Map<String, String> map = result.getData();
                                // Any exception here, such as a null data map, is swallowed and
                                // leaves the device id unchanged. On success the cloud call info
                                // is fetched on a new thread because getCloudCallInfo blocks on
                                // its POST.
                                cloudCallDeviceId = map.get("deviceId");

                                // 获取 cloud call 信息
                                new Thread(Base.this::getCloudCallInfo).start();

                            } catch (Exception ignored) {
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                    }
                });

        // 免费开闸 可选的 免费原因 列表
        QOkHttp.post(GlobalInfo.BASE_URL + HttpUtils.getSeatUrl("freeReason"))
                .addHeaders(headers)
                .execute(new JsonCallBack<Result<List<Map<String, String>>>>() {
                    @Override
                    public void onSuccess(Call call, Result<List<Map<String, String>>> result) {

                        if (CommonUtils.isSuccess(result)) {

                            List<Map<String, String>> data = result.getData();

                            // Keeps only each entry's "name"; an entry without one adds a null
                            // item.
                            freeReasonList = data.stream()
                                    .map(map -> map.get("name"))
                                    .collect(Collectors.toList());

                        }

                    }

                    @Override
                    public void onFailure(Call call, Exception e) {

                    }
                });

        // 初始化 车位 信息
        QOkHttp.get(GlobalInfo.BASE_URL + HttpUtils.getSeatUrl("init"))
                .addHeaders(headers)
                .execute(new JsonCallBack<Result<UpRecord>>() {
                    @Override
                    public void onSuccess(Call call, Result<UpRecord> result) {

                        if (CommonUtils.isSuccess(result)) {

                            UpRecord data = result.getData();

                            if (null != data) {
                                // The initial record goes through the same WHAT_MQ_RECORD path as
                                // pushed records, so it gets the same lane filter and serial
                                // check. A non-success result or null data ends in a failure
                                // toast.
                                HandlerUtils.sendMessage(handler, WHAT_MQ_RECORD, data);
                                return;
                            }

                        }

                        HandlerUtils.sendToastFailMessage(handler, "", result);

                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        HandlerUtils.sendToastNetErrorMessage(handler, "");
                    }
                });

    }

    /**
     * Queries the barrier once and applies the same state mapping as mqGate: 1 shows ivTaigan, 2
     * shows ivLuogan, and anything else hides both.
     */
    private void initBarrierState() {

        // 仅 Index.ids 中的车场 查询道闸状态
        if (!Index.ids.contains(GlobalInfo.parkId)) {
            return;
        }

        Map<String, String> headers = HttpUtils.getDefaultHeaders();
        Map<String, String> params = HttpUtils.getDefaultParams();

        QOkHttp.get(GlobalInfo.BASE_URL + HttpUtils.getSeatUrl("initBarrier"))
                .addHeaders(headers)
                .addParams(params)
                .execute(new JsonCallBack<Result<UpBarrier>>() {
                    @Override
                    public void onSuccess(Call call, Result<UpBarrier> result) {

                        if (CommonUtils.isSuccess(result)) {

                            UpBarrier upBarrier = result.getData();

                            Integer state = upBarrier.getState();

                            ivTaigan.setVisibility(View.GONE);
                            ivLuogan.setVisibility(View.GONE);

                            if (1 == state) {
                                ivTaigan.setVisibility(View.VISIBLE);
                            } else if (2 == state) {
                                ivLuogan.setVisibility(View.VISIBLE);
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call call, Exception e) {

                    }
                });
    }

    /**
     * 获取系统设置 cloud_down_barrior 并存储
     */
    private void getSystemSet() {

        Map<String, String> headers = HttpUtils.getDefaultHeaders();
        headers.put("eulb", String.valueOf(mParkId));
        headers.put("pId", String.valueOf(mParkId));

        String url = GlobalInfo.BASE_URL + "/gateway/record/seat/system_set/" + mParkId + "/cloud_down_barrior";

        QOkHttp.get(url)
                .addHeaders(headers)
                .execute(new JsonCallBack<Result<String>>() {
                    @Override
                    public void onSuccess(Call call, Result<String> result) {

                        if (CommonUtils.isSuccess(result)) {

                            cloudDownBarrior = result.getData();

                        }

                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                    }
                });

    }

    /**
     * Blocking; it must run off the main thread. It POSTs the park id as a one-element JSON array,
     * e.g. "[12]" for park 12, and keeps the first data element when code is 2000 and its status
     * is not "fail". Any earlier return leaves the three fields as they were, initially null.
     */
    private void getCloudCallInfo() {

        String url = GlobalInfo.BASE_URL + "/gateway/record/eulb/getTalkCloudInfo";

        Map<String, String> headers = HttpUtils.getDefaultHeaders();
        headers.put("eulb", String.valueOf(mParkId));
        headers.put("pId", String.valueOf(mParkId));

        String content = "[" + mParkId + "]";

        String json;
        try {
            json = OkHttpClientUtils.doPost(url, headers, content);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        JSONObject resultJO;
        try {
            resultJO = JSON.parseObject(json);
        } catch (Exception e) {
            return;
        }

        int code = resultJO.getIntValue("code");
        if (2000 != code) {
            return;
        }

        JSONArray jsonArray = resultJO.getJSONArray("data");
        if (null == jsonArray || jsonArray.size() == 0) {
            return;
        }

        Object first = jsonArray.get(0);
        if (null == first) {
            return;
        }

        // Serializing and parsing again turns the first element into a JSONObject whatever type
        // fastjson used for it.
        JSONObject cloudInfo = JSON.parseObject(JSON.toJSONString(first));

        String status = cloudInfo.getString("status");
        if ("fail".equalsIgnoreCase(status)) {
            return;
        }

        cloudcall_url = cloudInfo.getString("cloudcall_url");
        cloudcall_name = cloudInfo.getString("cloudcall_name");
        token = cloudInfo.getString("token");

    }

    private void listenerUpRecord() {

        String[] urls = GlobalInfo.BASE_URL.split("://");
        if (2 != urls.length) {
            return;
        }

        String url = urls[1];

        boolean isAiot = "cloud-alias.example".equalsIgnoreCase(url);
        String host = isAiot ? "mq.example" : url;

        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost(host);
        // 5672 is the standard AMQP port.
        factory.setPort(5672);

        // The virtual host and the user name are both "park_<id>", e.g. "park_12", and the
        // password is the MD5 hex of that same string.
        String virtualHost = "park_" + mParkId;
        factory.setVirtualHost(virtualHost);
        factory.setUsername(virtualHost);
        factory.setPassword(DigestUtils.md5Hex(virtualHost));

        new Thread(() -> {

            try {

                // The current time in milliseconds names the queue, giving each opened screen its
                // own queue.
                String queue = System.currentTimeMillis() + "";

                parkConn = factory.newConnection();
                // A screen destroyed while this connected closed nothing; the connection ends here.
                if (isDestroyed()) {
                    parkConn.close();
                    return;
                }

                channelRecord = parkConn.createChannel();

                Map<String, Object> args = new HashMap<>();
                // The server deletes the queue after 6000 ms without use and drops messages older
                // than 5000 ms, so a screen that stops consuming does not receive a backlog later.
                // The queue is non-durable, non-exclusive and auto-deleted.
                args.put("x-expires", 6000);
                args.put("x-message-ttl", 5000);
                channelRecord.queueDeclare(queue, false, false, true, args);
                // On a topic exchange "*" matches routing keys of exactly one word, so every such
                // record on amq.topic reaches this queue; lane filtering happens later in
                // mqRecord.
                channelRecord.queueBind(queue, "amq.topic", "*");

                // Auto-acknowledged. Each body is decoded with the platform charset and posted as
                // WHAT_MQ_RECORD.
                channelRecord.basicConsume(queue, true, new DefaultConsumer(channelRecord) {

                    @Override
                    public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) throws IOException {

                        super.handleDelivery(consumerTag, envelope, properties, body);

                        try {
                            HandlerUtils.sendMessage(handler, WHAT_MQ_RECORD, new String(body));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });

                // The barrier subscription has its own try block, so a failure here leaves the
                // record subscription running.
                try {

                    String queueGate = queue + "_gate";
                    channelGate = parkConn.createChannel();
                    channelGate.queueDeclare(queueGate, false, false, true, args);
                    // Declares the topic exchange it binds to; redeclaring an existing exchange
                    // with the same type has no effect.
                    channelGate.exchangeDeclare("amqp.barrier", BuiltinExchangeType.TOPIC);
                    channelGate.queueBind(queueGate, "amqp.barrier", "*");

                    channelGate.basicConsume(queueGate, true, new DefaultConsumer(channelGate) {

                        @Override
                        public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) throws IOException {

                            super.handleDelivery(consumerTag, envelope, properties, body);

                            try {

                                HandlerUtils.sendMessage(handler, WHAT_MQ_GATE, new String(body));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                // Any failure while connecting or setting up the record queue shows a
                // connection-failed toast through the handler.
                HandlerUtils.sendToastFailMessage(handler, "", "MQ连接失败");
            }

        }).start();

    }

    /**
     * Clears the static intercom device id and the box flag, then closes the gate channel, the
     * record channel and the connection, in that order, on a background thread because closing
     * does network I/O.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        cloudCallDeviceId = null;
        GlobalInfo.isShowBox = false;

        if (null != alertDialog) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        new Thread(() -> {

            if (null != channelGate) {
                try {
                    channelGate.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (null != channelRecord) {
                try {
                    channelRecord.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (null != parkConn) {
                try {
                    parkConn.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }).start();

        // 退出监控
        tuichujiankong();

        finish();
    }

    /**
     * Video and the intercom are stopped whenever the screen leaves the foreground, not only when
     * it is destroyed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        tuichujiankong();
    }

    /**
     * Dialogs are dismissed when the screen stops, so none remain attached to a hidden window.
     */
    @Override
    protected void onStop() {
        super.onStop();

        CommonUtils.dismissDialogZ(loadingDialog);
        CommonUtils.dismissDialogA(alertDialog);

        if (!this.isStop) {
            this.isStop = true;
        }

    }

    /**
     * The screen survives a restart only while isStartActivity is true, and the flag is cleared as
     * it is used; otherwise it finishes. onActivityResult is the only method here that sets it.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        if (this.isStartActivity) {
            this.isStartActivity = false;
        } else {
            finish();
        }

        this.isStop = false;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        this.isStartActivity = true;

    }

    /**
     * Subclass hook for lane-specific fields; it runs after the shared fields are set and before
     * the status text is chosen.
     */
    abstract void initUpRecord(UpRecord upRecord);

    /**
     * Subclass hook run first in onCreate; the views that commonView looks up must exist once it
     * returns.
     */
    abstract void initView();

    /**
     * Subclass handler for PAI_ZHAO events, called on the main thread.
     */
    abstract void paiZhaoMessage(String data);

    /**
     * Delivered on the main thread: SEAT events go to seatMessage and PAI_ZHAO events go to the
     * subclass; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getType() == MessageEvent.MessageType.SEAT) {
            seatMessage(event.getData());
        } else if (event.getType() == MessageEvent.MessageType.PAI_ZHAO) {
            paiZhaoMessage(event.getData());
        }
    }

    /**
     * Hides the record image so video can use its area, and shows the maximize and exit buttons.
     */
    private void videoViewOpen() {
        ivImage.setVisibility(View.INVISIBLE);
        btnMonitorMax.setVisibility(View.VISIBLE);
        ivTuichu.setVisibility(View.VISIBLE);
    }

    /**
     * Hides only the players whose flags are set, then always brings back the record image and
     * hides the video controls.
     */
    private void videoViewClose() {

        if (isPlayingCall) {
            callPlayer.setVisibility(View.INVISIBLE);
            ivVoiceStart.setVisibility(View.GONE);
            ivVoiceStop.setVisibility(View.GONE);
        }

        if (isPlayingVideo) {
            videoPlayer.setVisibility(View.INVISIBLE);
        }

        // 车牌照片
        ivImage.setVisibility(View.VISIBLE);

        ivTuichu.setVisibility(View.GONE);
        btnMonitorMax.setVisibility(View.GONE);

    }

    /**
     * Converts by JSON round trip: fields with matching names are copied into UpRecord, and
     * inRecordList becomes the PlateMatchInfo list.
     */
    UpRecord upRecordAiot2upRecord(UpRecordAiot upRecordAiot) {

        List<PlateMatchInfo> plateMatchInfoList = JSON.parseArray(JSON.toJSONString(upRecordAiot.getInRecordList()), PlateMatchInfo.class);

        UpRecord upRecord = JSON.parseObject(JSON.toJSONString(upRecordAiot), UpRecord.class);

        upRecord.setPlateMatchInfoList(plateMatchInfoList);

        return upRecord;
    }

    /**
     * Ignored while a call is playing. Trigger "2" starts the call without asking only within 5000
     * ms of the operator's own request; e.g. an event 3000 ms after the click calls, one 6000 ms
     * after is dropped. Any other trigger asks first through a dialog.
     */
    private void seatMessage(String data) {

        if (isPlayingCall) {
            return;
        }

        CloudCallMQInfo mqInfo = JSON.parseObject(data, CloudCallMQInfo.class);

        if ("2".equals(mqInfo.getTrigger())) {

            long millis = System.currentTimeMillis();

            if (millis - lastCallClick <= 5000) {
                doCloudCall(mqInfo);
            }

        } else {
            showSeatDialog(mqInfo);
        }

    }

    /**
     * Replaces any open dialog with a non-cancelable prompt whose confirm button starts the call.
     */
    private void showSeatDialog(CloudCallMQInfo mqInfo) {

        // 展示 车位对讲 弹窗提醒
        CommonUtils.dismissDialogA(alertDialog);

        alertDialog = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("注意")
                .setMessage("接收到按键呼叫，是否立即去处理？")
                .setPositiveButton("确定", (dialog, which) ->
                        doCloudCall(mqInfo)
                )
                .setNegativeButton("取消", (dialog, which) ->
                        dialog.dismiss()
                )
                .create();

        alertDialog.show();
        CommonUtils.buttonStyle(alertDialog);

    }

    private void doCloudCall(CloudCallMQInfo mqInfo) {

        // A device reported "on", in any letter case, is not called.
        String online = mqInfo.getOnline();

        if ("on".equalsIgnoreCase(online)) {
            return;
        }

        String cloudCallIp = mqInfo.getCloud_ip();
        int cloudCallAudioPort = mqInfo.getCloud_audio();

        int videoPort = mqInfo.getCloud_video();
        if (StringUtils.isBlank(cloudCallIp) || 0 == videoPort) {
            return;
        }

        callUrl = "rtsp://" + cloudCallIp + ":" + videoPort + "/h.264";

        // 保存 对讲地址 供 startVoice 使用
        HashMap<String, Object> cloudCallInfo = new HashMap<>();
        cloudCallInfo.put("cloudCallIp", cloudCallIp);
        cloudCallInfo.put("cloudCallAudioPort", cloudCallAudioPort);
        // The tag keeps the IP and the audio port so that startVoice can restart talkback later.
        ivVoiceStart.setTag(cloudCallInfo);
        // The visible start button means talk is live; pressing it calls stopVoice.
        ivVoiceStart.setVisibility(View.VISIBLE);
        ivVoiceStop.setVisibility(View.GONE);

        // 播放器播放 呼叫的画面
        callPlayer.setVisibility(View.VISIBLE);
        videoViewOpen();

        // 切换最大化按钮
        btnMonitorMax.setVisibility(View.GONE);

        easyPlayerClient = new EasyPlayerClient(Init.context, "", callPlayer, null, null);
        easyPlayerClient.play(callUrl);

        isPlayingCall = true;

        TalkBack.start(cloudCallIp, cloudCallAudioPort);

        // Posting success starts the shared five-minute timer, which ends the call through
        // WHAT_MONITOR_CLOSE.
        HandlerUtils.sendMessage(handler, WHAT_MONITOR_SUCCESS, "");

    }

    /**
     * Opens lane video full screen in MonitorActivity with the serialized monitor info; nothing
     * happens while a call plays. The loading dialog stays until the next handler message or
     * onStop.
     */
    private void monitorMax() {

        if (isPlayingCall) {
            return;
        }

        loadingDialog = CommonUtils.createLoadDialog(context);

        Intent intent = null;

        if (isPlayingVideo) {
            intent = new Intent(this, MonitorActivity.class);
            intent.putExtra("data", JSON.toJSONString(this.monitorInfoVO));
        }

        if (isPlayingCall) {

            intent = new Intent(this, CallA.class);
            intent.putExtra("callUrl", callUrl);

        }

        startActivityForResult(intent, REQUEST_CODE_SCAN);

    }

    /**
     * Hides the video views first, then stops talkback, the call player and the lane player,
     * clears the monitor info and cancels the timer. Null checks guard the players, but everything
     * after the first exception in the try block is skipped.
     */
    private void tuichujiankong() {

        videoViewClose();

        try {

            TalkBack.stop();

            if (null != easyPlayerClient) {
                easyPlayerClient.stop();
                easyPlayerClient = null;
                isPlayingCall = false;
            }

            if (null != monitorPlayer) {
                monitorPlayer.stopLive();
                monitorPlayer = null;
                isPlayingVideo = false;
            }

            monitorInfoVO = null;

            if (null != GlobalInfo.timer) {
                GlobalInfo.timer.cancel();
                GlobalInfo.timer = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 通道监控
     */
    private void tongdaojiankong() {

        if (isPlayingCall) {
            return;
        }

        if (isPlayingVideo) {
            return;
        }

        loadingDialog = CommonUtils.createLoadDialog(context);

        Map<String, String> headers = HttpUtils.getDefaultHeaders();
        Map<String, String> params = HttpUtils.getDefaultParams();

        String url = "/gateway/company/seat/eulb/overallMonitorClient/" + mParkId + "/" + mPassageId;

        QOkHttp.get(GlobalInfo.BASE_URL + url)
                .addHeaders(headers)
                .addParams(params)
                .execute(new JsonCallBack<Result<MonitorInfoVO>>() {
                    @Override
                    public void onSuccess(Call call, Result<MonitorInfoVO> result) {

                        // A failure result ends with a toast and the loading dialog closed; no
                        // video state has been touched yet.
                        if (CommonUtils.isNotSuccess(result)) {
                            HandlerUtils.sendToastFailMessage(handler, "", result);
                            CommonUtils.dismissDialogZ(loadingDialog);
                            return;
                        }

                        HandlerUtils.sendMessage(handler, WHAT_MONITOR_INFO, JSON.toJSONString(result.getData()));

                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        HandlerUtils.sendToastNetErrorMessage(handler, "");
                        CommonUtils.dismissDialogZ(loadingDialog);
                    }
                });

    }

    /**
     * 修改车位
     */
    private void showFreeCountDialog(String data) {

        freeCountMap.clear();

        List<AreaVO> areaVOList = JSON.parseArray(data, AreaVO.class);

        View view = View.inflate(this, R.layout.dialog_xiugaikongwei, null);

        ListView lvFreeCount = view.findViewById(R.id.lv_free_count);
        lvFreeCount.setAdapter(new FreeCountAdapter(this, areaVOList));

        alertDialog = new AlertDialog.Builder(this)
                .setTitle("修改车位")
                .setView(view)
                .setNegativeButton("取消", (dialog, which) -> {
                    freeCountMap.clear();
                    dialog.dismiss();
                })
                .setPositiveButton("确定", null)
                .create();

        alertDialog.show();
        CommonUtils.buttonStyle(alertDialog);

        // 去除 flag 以便弹出软键盘
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // Set after show() replaces the default auto-dismiss. An empty map just closes the dialog;
        // otherwise one POST is sent for each changed area, e.g. two edited areas send two
        // requests, each with the old and new counts.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {

            if (freeCountMap.size() <= 0) {
                alertDialog.dismiss();
                return;
            }

            for (Map.Entry<Integer, Integer> entry : freeCountMap.entrySet()) {

                // 车位数组 下标
                Integer index = entry.getKey();

                // 新 车位数
                Integer freeCount = entry.getValue();

                AreaVO areaVO = areaVOList.get(index);

                int areaId = areaVO.getId();

                Map<String, String> params = HttpUtils.getDefaultParams();
                params.put("areaId", String.valueOf(areaId));
                params.put("newFreeCount", String.valueOf(freeCount));
                params.put("oldFreeCount", String.valueOf(areaVO.getFreeCount()));
                params.put("pId", String.valueOf(mParkId));

                String requestUrl = "/gateway/company/settings/freeCount/" + mParkId + "/" + areaId;

                HttpUtils.requestVoid(requestUrl, "POST", params, "修改车位", handler);

            }

            freeCountMap.clear();
            alertDialog.dismiss();

        });

    }

    // 剩余车位 修改 Adapter
    static public Map<Integer, Integer> freeCountMap = new HashMap<>();

    /**
     * 人工匹配
     */
    private void rengongpipei(View view) {

        String[] split = view.getTag().toString().split("@");

        Map<String, String> params = HttpUtils.getDefaultParams();
        params.put("matchPlate", split[0]);
        params.put("image", split[1]);

        HttpUtils.requestVoid("match", "POST", params, "人工匹配", handler);

    }

    /**
     * 补录入场
     */
    private void buluruchang() {

        // 补录入场 布局
        View view = View.inflate(this, R.layout.dialog_buluruchang, null);

        // 控件 赋值
        EditText etInTime = view.findViewById(R.id.et_in_time);
        EditText etStopTime = view.findViewById(R.id.et_stop_time);

        Spinner spInPassage = view.findViewById(R.id.sp_in_passage);

        // Built once and cached: the park matching mParkId (an empty ParkVO if none), and from it
        // only passages with inOut 1.
        if (CollectionUtils.isEmpty(inPassageList)) {
            List<ParkVO> list = GlobalInfo.parkVOList;
            ParkVO parkVO = list.stream().filter(e -> mParkId == e.getParkId()).findFirst().orElseGet(ParkVO::new);
            List<PassageVO> passageVOList = parkVO.getPassageVOList();
            inPassageList = passageVOList.stream().filter(e -> (1 == e.getInOut())).collect(Collectors.toList());
        }

        List<String> passageNames = inPassageList.stream().map(PassageVO::getPassageName).collect(Collectors.toList());

        // Prefilled with the current time until the operator enters a duration.
        etInTime.setText(TimeUtils.getNowString());

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, passageNames);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spInPassage.setAdapter(arrayAdapter);

        // 停车停了几小时
        etStopTime.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                String stopTime = s.toString();

                if (StringUtils.isBlank(stopTime)) {
                    return;
                }

                // Integer.MAX_VALUE marks input that is not a whole number; such input, like blank
                // input, leaves the time untouched.
                int stopHour = NumberUtils.toInt(stopTime, Integer.MAX_VALUE);

                if (Integer.MAX_VALUE == stopHour) {
                    return;
                }

                DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                String doTime = upRecord.getDoTime();

                LocalDateTime localDateTime;

                try {
                    // Example: doTime at 10:30:00 and 3 entered give 07:30:00, moving to the
                    // previous day when needed. An unparsable doTime falls back to the current
                    // time.
                    localDateTime = LocalDateTime.parse(doTime, dateTimeFormatter);
                } catch (Exception e) {
                    e.printStackTrace();
                    localDateTime = LocalDateTime.now();
                }

                etInTime.setText(dateTimeFormatter.format(localDateTime.minusHours(stopHour)));

            }

        });

        alertDialog = new AlertDialog.Builder(this)
                .setTitle("补录入场")
                .setView(view)
                .setNegativeButton("取消", (dialog, which) ->
                        dialog.dismiss()
                )
                .setPositiveButton("确定", null)
                .create();

        alertDialog.show();
        CommonUtils.buttonStyle(alertDialog);

        // 确定 按钮 点击 事件
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {

            // The spinner position indexes inPassageList directly, because the adapter was built
            // from that list in the same order.
            int inPassageIndex = spInPassage.getSelectedItemPosition();

            // 没有 入口车道 时 不处理
            if (CollectionUtils.isEmpty(inPassageList)) {
                return;
            }

            int passageInId = inPassageList.get(inPassageIndex).getPassageId();

            Map<String, String> params = HttpUtils.getDefaultParams();
            params.put("doTime", etInTime.getText().toString());
            params.put("memo", "");
            params.put("pId", String.valueOf(mParkId));
            params.put("passageInId", String.valueOf(passageInId));
            params.put("passageOutId", String.valueOf(mPassageId));

            HttpUtils.requestVoid("/gateway/company/seat/saveInsertInRecord", "GET", params, "补录入场", handler);

        });

    }

    /**
     * 免费开闸 接口
     */
    private void mianfeikaizha() {

        // 免费原因 布局
        View view = View.inflate(this, R.layout.dialog_mianfei, null);

        // 免费原因 布局 控件 赋值
        TextView tvFreeReason = view.findViewById(R.id.tv_free_reason);

        Spinner spFreeReason = view.findViewById(R.id.sp_free_reason);

        if (CollectionUtils.isNotEmpty(freeReasonList)) {

            tvFreeReason.setVisibility(View.VISIBLE);
            spFreeReason.setVisibility(View.VISIBLE);

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, freeReasonList);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFreeReason.setAdapter(arrayAdapter);

        } else {

            tvFreeReason.setVisibility(View.GONE);
            spFreeReason.setVisibility(View.GONE);

        }

        EditText etFreeReason = view.findViewById(R.id.et_free_reason);

        alertDialog = new AlertDialog.Builder(this)
                .setTitle("免费开闸")
                .setView(view)
                .setNegativeButton("取消", (dialog, which) ->
                        dialog.dismiss()
                )
                .setPositiveButton("确定", null)
                .create();

        alertDialog.show();
        CommonUtils.buttonStyle(alertDialog);

        // 开闸 弹窗 点击 事件
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {

            String freeReason = etFreeReason.getText().toString();

            // 输入 免费理由 空值判断, 未选中原因时 不取列表
            int position = spFreeReason.getSelectedItemPosition();
            // A typed reason wins. Otherwise a spinner position inside the list is used, and a
            // blank result sends nothing and leaves the dialog open.
            if (StringUtils.isBlank(freeReason) && position >= 0 && position < freeReasonList.size()) {
                freeReason = freeReasonList.get(position);
            }

            if (StringUtils.isBlank(freeReason)) {
                return;
            }

            Map<String, String> params = HttpUtils.getDefaultParams();
            params.put("freeReason", freeReason);
            // The current record's image is sent as well, so a record must already be shown.
            params.put("image", upRecord.getImage());

            HttpUtils.requestVoid("freeOpen", "POST", params, "", handler);

        });

    }

    /**
     * 修改车牌
     */
    void xiugaichepai() {

        String oldPlate = upRecord.getPlate();
        String image = upRecord.getImage();

        Dialog dialog = new Dialog(this, R.style.dialogStyle);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_modify_plate, null);

        // 绑定 EditText
        EditText etPlate = view.findViewById(R.id.et_plate);
        etPlate.setText(oldPlate);
        etPlate.setHint("请输入车牌");

        // 绑定 取消按钮
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());

        // 绑定 确定按钮
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {

            String newPlate = etPlate.getText().toString();

            // 车牌号 输入为空 Toast
            if (StringUtils.isBlank(newPlate)) {
                ToastUtils.show("车牌不能为空");
                return;
            }

            Map<String, String> params = HttpUtils.getDefaultParams();
            params.put("oldPlate", oldPlate);
            params.put("newPlate", newPlate);
            params.put("image", image);

            HttpUtils.requestVoid("modify", "POST", params, "", handler);

            dialog.dismiss();

        });

        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayout linearLayout = view.findViewById(R.id.keyboardParent);
        // KingKeyboard is attached in plate-province mode, and PlateTextWatcher receives it along
        // with every text change.
        KingKeyboard mKingKeyboard = new KingKeyboard(dialog, linearLayout);
        mKingKeyboard.register(etPlate, KingKeyboard.KEYBOARD_LICENSE_PLATE_PROVINCE);

        etPlate.addTextChangedListener(new PlateTextWatcher(mKingKeyboard));

        dialog.show();

    }

    /**
     * 手机拍照
     */
    private void shoujipaizhao() {

        // Opens the photo capture screen at once when camera permission is held; otherwise it asks
        // for it with request code 200.
        int cameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (PackageManager.PERMISSION_GRANTED == cameraPermission) {
            startActivityForResult(new Intent(this, PhotoCaptureActivity.class), REQUEST_CODE_SCAN);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 检查相机权限 result
        if (requestCode == 200 && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(this, PhotoCaptureActivity.class), REQUEST_CODE_SCAN);
        } else if (requestCode == 200) {
            Toast.makeText(this, "相机权限被拒绝", Toast.LENGTH_SHORT).show();
        }

        // 检查录音权限 result
        if (requestCode == 123 && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            doYuyinduijiang();
        } else if (requestCode == 123) {
            Toast.makeText(this, "语音权限被拒绝", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 语音对讲
     */
    private void yuyinduijiang() {

        // With microphone permission held the call starts; otherwise it asks with request code 123
        // and onRequestPermissionsResult continues.
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (PackageManager.PERMISSION_GRANTED == permission) {
            doYuyinduijiang();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 123);
        }
    }

    /**
     * Asks the cloud intercom to ring the lane device. The device id and token are required; the
     * result arrives as WHAT_CALL_RESULT, and the video itself starts later from a trigger "2"
     * seat event.
     */
    private void doYuyinduijiang() {

        if (isPlayingCall) {
            return;
        }

        if (isPlayingVideo) {
            return;
        }

        if (StringUtils.isBlank(cloudCallDeviceId)) {
            ToastUtils.show("当前通道未绑定 扫码对讲机");
            return;
        }

        if (StringUtils.isBlank(token)) {
            ToastUtils.show("对讲云信息配置错误");
            return;
        }

        // Stamped before the request so the device's answering event, arriving within 5000 ms, is
        // accepted by seatMessage.
        lastCallClick = System.currentTimeMillis();

        loadingDialog = CommonUtils.createLoadDialog(context);

        new Thread(() -> {

            String url = cloudcall_url + "/cloud/send_device_info/";
            HashMap<String, String> params = new HashMap<>();
            params.put("name", cloudcall_name);
            params.put("device", cloudCallDeviceId);
            params.put("Cgi", "setting2.cgi");
            params.put("token", token);
            // Form fields for the cloud call; "Data" carries the soft-trigger JSON as a literal
            // string.
            params.put("Data", "{\"softTrigger\": \"1\"}");

            try {

                String result = OkHttpClientUtils.doPost(url, null, params);

                if (StringUtils.isBlank(result)) {
                    HandlerUtils.sendMessage(handler, WHAT_CALL_RESULT, "-对讲云连接失败");
                    return;
                }

                JSONObject jsonObject = JSON.parseObject(result);
                String status = jsonObject.getString("status");

                if (!"success".equalsIgnoreCase(status)) {
                    HandlerUtils.sendMessage(handler, WHAT_CALL_RESULT, "-对讲云返回错误 " + result);
                }

                HandlerUtils.sendMessage(handler, WHAT_CALL_RESULT, "");

            } catch (Exception e) {
                HandlerUtils.sendMessage(handler, WHAT_CALL_RESULT, "-网络异常");
            }

        }).start();

    }

    /**
     * Central click handler dispatching by view id. ClickUtils.isInvalid filters rejected clicks,
     * and chongpai, rukoukaizha, shoufeikaizha and the plate buttons go through a confirm dialog
     * first.
     */
    public void click(View view) {

        if (ClickUtils.isInvalid()) {
            return;
        }

        switch (view.getId()) {

            case R.id.btn_monitor_max:
                monitorMax();
                break;

            case R.id.tongdaojiankong:
                tongdaojiankong();
                break;

            case R.id.shoujipaizhao:
                shoujipaizhao();
                break;

            case R.id.yuyinduijiang:
                yuyinduijiang();
                break;

            case R.id.chongpai:
                showMyDialog("重拍", "chongpai");
                break;

            case R.id.rukoukaizha:
                showMyDialog("入口开闸", "rukoukaizha");
                break;

            case R.id.mianfeikaizha:
                mianfeikaizha();
                break;

            case R.id.shoufeikaizha:
                showMyDialog("收费开闸", "shoufeikaizha");
                break;

            case R.id.btn_plate1:
            case R.id.btn_plate2:
            case R.id.btn_plate3:
                showMyDialog("人工匹配", "rengongpipei", view);
                break;

            case R.id.xiugaichepai:
                xiugaichepai();
                break;

            case R.id.iv_guanbi:

                // Restores the record image after a captured image, so a record must already be
                // shown.
                loadImage(ivImage, upRecord.getImageUrl(), true);
                showPlateImage = true;
                ivGuanbi.setVisibility(View.GONE);

                break;

            // The start button is the visible one while talking, so pressing it stops talk; the
            // stop button restarts it.
            case R.id.iv_voice_start:
                stopVoice();
                break;

            case R.id.iv_voice_stop:
                startVoice();
                break;

            case R.id.iv_tuichu:
                tuichujiankong();
                break;

            case R.id.buluruchang:
                buluruchang();
                break;

            default:
                break;

        }

    }

    /**
     * Shows the talking state and restarts talkback from the address doCloudCall stored in the
     * tag; an unparsable port becomes 0 through NumberUtils.toInt.
     */
    private void startVoice() {

        ivVoiceStart.setVisibility(View.VISIBLE);
        ivVoiceStop.setVisibility(View.GONE);

        Object tag = ivVoiceStart.getTag();

        if (tag instanceof HashMap) {

            HashMap<String, Object> cloudCallInfo = (HashMap<String, Object>) tag;

            String cloudCallIp = String.valueOf(cloudCallInfo.get("cloudCallIp"));
            String cloudCallAudioPort = String.valueOf(cloudCallInfo.get("cloudCallAudioPort"));

            TalkBack.start(cloudCallIp, NumberUtils.toInt(cloudCallAudioPort));

        }

    }

    /**
     * Shows the paused state and stops talkback while the call video keeps playing.
     */
    private void stopVoice() {

        ivVoiceStart.setVisibility(View.GONE);
        ivVoiceStop.setVisibility(View.VISIBLE);

        TalkBack.stop();

    }

    private void showMyDialog(String buttonTitle, String method) {
        showMyDialog(buttonTitle, method, null);
    }

    /**
     * Asks for confirmation with the action's title, and runs commonMethod only when it is
     * confirmed; the view is passed on for rengongpipei.
     */
    private void showMyDialog(String buttonTitle, String method, View view) {

        AlertDialog confirmDialog = new AlertDialog.Builder(this)
                .setTitle(buttonTitle)
                .setMessage("请再次确认操作：" + buttonTitle)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("确定", (dialog, which) -> commonMethod(method, view))
                .create();

        confirmDialog.show();
        CommonUtils.buttonStyle(confirmDialog);

    }

    /**
     * Maps each confirmed action key to its seat request; rengongpipei needs the clicked view's
     * tag, and an unknown key does nothing.
     */
    private void commonMethod(String method, View view) {

        switch (method) {

            case "chongpai":
                HttpUtils.requestVoid("capture", "POST", "重拍", handler);
                break;

            case "rukoukaizha":
                HttpUtils.requestVoid("open", "POST", "入口开闸", handler);
                break;

            case "shoufeikaizha":

                // 默认收费 开闸
                HttpUtils.requestVoid("openCharge", "GET", "收费开闸", handler);
                break;

            case "rengongpipei":
                rengongpipei(view);
                break;

            default:
                break;

        }

    }


}
