/*
 * Plays a live camera feed for one monitor described by a JSON intent extra, choosing a player
 * implementation from its memo, and shows a warning dialog on start. The player, the timer task
 * and the barrier-button helper report back by posting what-codes to one Handler, which routes
 * failures and timeouts into doTuichujiankong. A successful start arms a five-minute Timer kept in
 * the static GlobalInfo.timer. The exit routine stops the player, cancels that timer and finishes
 * the activity.
 */
package com.obsator.apkpark;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.hjq.toast.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;

public class MonitorActivity extends AppCompatActivity {
    public static final int WHAT_MONITOR_FAIL = 302;
    public static final int WHAT_MONITOR_SUCCESS = 303;
    public static final int WHAT_MONITOR_CLOSE = 304;

    private MonitorPlayer player;
    private AlertDialog alertDialog;

    /**
     * Built while the activity is constructed on the main thread, so every message, including ones
     * posted from the Timer thread, is handled on the UI thread.
     */
    final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // A missing "data" value yields "", which the blank check below turns into the generic
            // playback-failure toast.
            String text = msg.getData().getString("data", "");
            switch (msg.what) {
                case WHAT_MONITOR_FAIL: {
                    if (StringUtils.isNotBlank(text))
                        ToastUtils.show("通道监控 " + text);
                    else
                        ToastUtils.show("通道监控 " + " 播放失败");

                    doTuichujiankong();
                    break;
                }
                case WHAT_MONITOR_SUCCESS: {
                    try {
                        // Any countdown left by an earlier start is cancelled first, so only one
                        // auto-close is pending at a time.
                        if (GlobalInfo.timer != null) {
                            GlobalInfo.timer.cancel();
                            GlobalInfo.timer = null;
                        }
                        Timer timer = new Timer();
                        // After five minutes of playback the page
                        // closes itself. The task runs on the Timer thread, so it posts
                        // WHAT_MONITOR_CLOSE instead of finishing directly.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                ToastUtils.show("通道监控" + " 播放结束");
                                HandlerUtils.sendMessage(handler, WHAT_MONITOR_CLOSE, "");
                            }
                        }, GlobalInfo.FIVE_MINUTES_MS);
                        // Stored statically so doTuichujiankong can cancel it when the page closes
                        // early.
                        GlobalInfo.timer = timer;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case WHAT_MONITOR_CLOSE: {
                    doTuichujiankong();
                    break;
                }

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarVisibility(this, false);
        setContentView(R.layout.activity_monitor);
        initView();
    }

    private void initView() {
        showMyDialog();

        // The "data" extra carries a MonitorInfoVO serialized as JSON, and its memo selects the
        // player class.
        MonitorInfoVO monitorInfo = JSON.parseObject(getIntent().getStringExtra("data"), MonitorInfoVO.class);
        SurfaceView surfaceView = findViewById(R.id.sv_max_player);
        String memo = monitorInfo.getMemo();
        // Construction errors are posted as WHAT_MONITOR_FAIL, which closes the page; a memo
        // matching neither brand leaves player null.
        try {
            // 监控控制层
            if ("海康".equals(memo))
                player = new HaikangPlayer(surfaceView, handler, monitorInfo);
            else if ("大华".equals(memo))
                player = new DahuaPlayer(surfaceView, handler, monitorInfo);
        } catch (Exception e) {
            HandlerUtils.sendMessage(handler, WHAT_MONITOR_FAIL, "");
        }

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Playback starts only once the surface exists, because the player was given this
                // SurfaceView; any exception here, including one from an unset player, is posted
                // as a failure.
                try {
                    player.live();
                } catch (Exception e) {
                    HandlerUtils.sendMessage(handler, WHAT_MONITOR_FAIL, "");
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });

        findViewById(R.id.iv_tuichu).setOnClickListener(v -> doTuichujiankong());

        // A single ParkBarrierActions instance handles both barrier buttons and is given the same
        // handler as the player.
        ParkBarrierActions actions = new ParkBarrierActions(this, handler);

        findViewById(R.id.btn_taigan).setOnClickListener(actions);
        findViewById(R.id.btn_luogan).setOnClickListener(actions);
    }

    /**
     * Nulling player means a second call, for example from onPause after a close message, skips
     * stopLive; cancelling the shared timer stops its task from posting a close later.
     */
    private void doTuichujiankong() {
        try {
            if (player != null) {
                player.stopLive();
                player = null;
            }
            if (GlobalInfo.timer != null) {
                GlobalInfo.timer.cancel();
                GlobalInfo.timer = null;
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside touch, so the user must either confirm to
     * stay or cancel to leave the page.
     */
    private void showMyDialog() {
        String msg = "本监控页面可以进行【抬杆】、【落杆】操作，但是需要注意：<br/><br/>"
                + "<b><font color=\"#FF0000\">落杆有危险，您需要对落杆操作引起的一切后果负责，请确认杆下没有人员或车辆经过，确定吗？</font></b>";
        Spanned htmlMark = Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY);
        alertDialog = new AlertDialog.Builder(this).setTitle("注意事项").setMessage(htmlMark)
                .setNegativeButton("取消", (dialog, which) -> doTuichujiankong())
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss()).setCancelable(false).create();
        alertDialog.show();
        // Styling happens after show() because an AlertDialog creates its buttons when it is
        // shown.
        CommonUtils.buttonStyle(alertDialog);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground always stops playback and closes the monitor page.
        doTuichujiankong();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing here keeps the dialog from outliving the activity window.
        if (alertDialog != null)
            alertDialog.dismiss();
    }
}
