/*
 * Full-screen activity that plays the live stream named by the callUrl intent extra and opens with
 * a non-cancelable warning dialog about lowering the barrier. Both barrier buttons share one
 * ParkBarrierActions listener built with this activity and its handler. Playback is capped by a
 * Timer kept in the shared GlobalInfo.timer slot, which after GlobalInfo.FIVE_MINUTES_MS posts
 * WHAT_MONITOR_CLOSE to the handler. The handler, the exit icon, the dialog's cancel button and
 * onPause all go through doTuichuduijiang, which stops the player, cancels the timer and finishes.
 */
package com.obsator.apkpark;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.hjq.toast.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.easydarwin.video.EasyPlayerClient;

public class CallA extends AppCompatActivity {
    // 关闭监控页面
    public static final int WHAT_MONITOR_CLOSE = 304;
    /**
     * Set to null after stopping, so a repeat close call skips stop().
     */
    private EasyPlayerClient easyPlayerClient;

    private AlertDialog alertDialog;


    /**
     * Bound to the looper of the thread that builds the activity, so messages posted from the
     * Timer thread are handled there.
     */
    final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 关闭监控页面。
                case WHAT_MONITOR_CLOSE:
                    // The TimerTask runs on the Timer's own thread, so the close is routed through
                    // this handler instead of being done directly in run().
                    doTuichuduijiang();
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarVisibility(this, false); //隐藏statusBar
        setContentView(R.layout.activity_call);
        showMyDialog();
        findViewById(R.id.iv_tuichu).setOnClickListener(v -> {
            doTuichuduijiang();
        });
        ParkBarrierActions parkBarrierActions = new ParkBarrierActions(this,handler);
        findViewById(R.id.btn_taigan).setOnClickListener(parkBarrierActions);
        findViewById(R.id.btn_luogan).setOnClickListener(parkBarrierActions);


        Intent intent = getIntent();
        String callUrl = intent.getStringExtra("callUrl");


        easyPlayerClient = new EasyPlayerClient(this
                , "EasyPlayer is free!"
                , findViewById(R.id.call_max_player)
                , null
                , null
        );
        easyPlayerClient.play(callUrl);
        try {
            // A timer left in the global slot by an earlier screen is cancelled first so it cannot
            // close this one early.
            if (GlobalInfo.timer != null) {
                GlobalInfo.timer.cancel();
                GlobalInfo.timer = null;
            }
            Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    ToastUtils.show("通道监控 播放结束");
                    HandlerUtils.sendMessage(handler, WHAT_MONITOR_CLOSE, "");
                }
            };
            // Fires once; the task is not repeated.
            timer.schedule(timerTask, GlobalInfo.FIVE_MINUTES_MS);
            GlobalInfo.timer = timer;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The null checks let this run more than once, for example from the timer and then onPause,
     * without stopping the player or cancelling the timer twice.
     */
    private void doTuichuduijiang(){
        try{
            if(easyPlayerClient!=null){
                easyPlayerClient.stop();
                easyPlayerClient = null;
            }
            if (GlobalInfo.timer != null) {
                GlobalInfo.timer.cancel();
                GlobalInfo.timer = null;
            }
            this.finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 窗口显示说明
     */
    private void showMyDialog() {
        @SuppressLint("NewApi")
        Spanned msg = Html.fromHtml("本监控页面可以进行【抬杆】、【落杆】操作，但是需要注意：" + "<br/><br/>" +
                        "<b><font color=\"#FF0000\">落杆有危险，您需要对落杆操作引起的一切后果负责，请确认杆下没有人员或车辆经过，确定吗？</font></b>"
                , Html.FROM_HTML_MODE_LEGACY);
        // setCancelable(false) blocks back press and outside touch, so the dialog closes only
        // through its two buttons, and cancel leaves the page.
        alertDialog = new AlertDialog.Builder(CallA.this)
                .setTitle("注意事项")
                .setMessage(msg)
                .setNegativeButton("取消", (dialog, which) -> {
                    doTuichuduijiang();
                })
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss()).setCancelable(false)
                .create();
        alertDialog.show();
        CommonUtils.buttonStyle(alertDialog);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the page in any way ends the stream and the timer instead of letting them run in
        // the background.
        doTuichuduijiang();
        this.finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissed here so the dialog's window does not outlive the finished activity.
        if(alertDialog!=null){
            alertDialog.dismiss();
        }
    }
}
