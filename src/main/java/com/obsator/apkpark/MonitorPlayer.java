/*
 * Abstract base that holds a SurfaceView, a Handler and a MonitorInfoVO for subclasses, which
 * implement live and stopLive; messageFailBack reports failure text to the Handler as
 * MonitorActivity.WHAT_MONITOR_FAIL.
 */
package com.obsator.apkpark;

import android.os.Handler;
import android.view.SurfaceView;

public abstract class MonitorPlayer {

    protected Handler handler;

    protected MonitorInfoVO monitorInfoVO;

    protected SurfaceView surfaceView;

    public MonitorPlayer(SurfaceView surfaceView, Handler handler, MonitorInfoVO monitorInfoVO) {
        this.surfaceView = surfaceView;
        this.handler = handler;
        this.monitorInfoVO = monitorInfoVO;
    }


    public abstract void live();

    public abstract void stopLive();

    protected void messageFailBack(String msg) {
        HandlerUtils.sendMessage(handler, MonitorActivity.WHAT_MONITOR_FAIL, msg);
    }
}
