/*
 * Plays a live camera stream from a network video device on a SurfaceView using two native SDKs,
 * one for login and stream capture and one for decoding and display. live() reads the connection
 * fields and logs in once, initialising the network SDK first. It then opens a real-time play
 * handle and a decoder port, and RealDataCallBack feeds incoming frames into that port. Failures
 * reach the handler through messageFailBack and success through WHAT_MONITOR_SUCCESS, while
 * stopLive() closes the stream, logs out and cleans up so live() can start over.
 */
package com.obsator.apkpark;

import android.os.Handler;
import android.view.SurfaceView;

import com.company.NetSDK.CB_fRealDataCallBackEx;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY;
import com.company.NetSDK.NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY;
import com.company.NetSDK.NET_PARAM;
import com.company.PlaySDK.IPlaySDK;

import org.apache.commons.lang3.math.NumberUtils;

public class DahuaPlayer extends MonitorPlayer {

    /**
     * Login handle, where 0 means not logged in; the init callback compares incoming handles
     * against it.
     */
    private long mLogId;
    private long mPlayId;
    private int mPort;
    private boolean mInit = false;


    public DahuaPlayer(SurfaceView surfaceView, Handler handler, MonitorInfoVO monitorInfoVO) {
        super(surfaceView, handler, monitorInfoVO);
    }

    @Override
    public void live() {
        String ip = monitorInfoVO.getIp();
        int port = NumberUtils.toInt(monitorInfoVO.getPort());
        String user = monitorInfoVO.getUser();
        String pwd = monitorInfoVO.getPwd();
        // The stored channel number counts from 1 and the SDK's from 0, so "1" becomes channel 0;
        // NumberUtils.toInt yields 0 for a null or unparseable value, which gives -1.
        int number = NumberUtils.toInt(monitorInfoVO.getNumber()) - 1;
        try {
            live(ip, port, user, pwd, 3, number);
        } catch (Exception e) {
            messageFailBack("连接设备异常");
        }
    }

    private void init() {
        try {
            // The libraries load on every call. Init and the network settings run once for this
            // object until stopLive cleans the SDK up.
            INetSDK.LoadLibrarys();// init

            if (mInit) {
                return;
            }
            mInit = true;

            // 初始化
            INetSDK.Init((logId, type, reserved) -> {
                // Only errors for the current login are reported; calls for any other handle are
                // ignored.
                if (logId == mLogId) {
                    messageFailBack("播放发生异常");
                }
            });
            // 设置连接超时的时间
            NET_PARAM stNetParam = new NET_PARAM();
            stNetParam.nConnectTime = 2000;
            stNetParam.nWaittime = 2000;
            stNetParam.nSearchRecordTime = 2000;
            INetSDK.SetNetworkParam(stNetParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void login(String ip, int nPort, String user, String password) {
        init();
        NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY pInParam = new NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY();
        // Strings are encoded with the platform default charset and copied into the request's
        // fixed byte arrays; bytes past the copied length are left untouched.
        System.arraycopy(ip.getBytes(), 0, pInParam.szIP, 0, ip.getBytes().length);
        pInParam.nPort = nPort;
        System.arraycopy(user.getBytes(), 0, pInParam.szUserName, 0, user.getBytes().length);
        System.arraycopy(password.getBytes(), 0, pInParam.szPassword, 0, password.getBytes().length);
        pInParam.emSpecCap = 0;

        NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY pOutParam = new NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY();
        mLogId = INetSDK.LoginWithHighLevelSecurity(pInParam, pOutParam);
        // A zero handle means login failed; live() checks mLogId again and skips playback in that
        // case.
        if (mLogId == 0) {
            messageFailBack("连接设备失败");
        }
    }

    private void live(String ip, int nPort, String user, String password, int type, int channel) {
        // An existing login is reused, so only the first live() after construction or stopLive
        // logs in.
        if (this.mLogId == 0) {
            login(ip, nPort, user, password);
        }
        if (this.mLogId != 0) {
            this.mPlayId = INetSDK.RealPlayEx(mLogId, channel, type);
            if (this.mPlayId == 0) {
                messageFailBack("实时预览失败");
            } else {
                mPort = IPlaySDK.PLAYGetFreePort();
                if (IPlaySDK.PLAYOpenStream(mPort, null, 0, 2 * 1024 * 1024) != 0) {
                    if (IPlaySDK.PLAYPlay(mPort, surfaceView) != 0) {
                        // Data is routed to the decoder only once it is playing, and the success
                        // message goes out only after every step has succeeded.
                        INetSDK.SetRealDataCallBackEx(mPlayId, new RealDataCallBack(mPort), 1);
                        HandlerUtils.sendMessage(handler, MonitorActivity.WHAT_MONITOR_SUCCESS, "");
                    } else {
                        // The stream opened above is closed again so the port is not left open
                        // when playback cannot start.
                        IPlaySDK.PLAYCloseStream(mPort);
                        messageFailBack("实时预览失败 1");
                    }
                } else {
                    messageFailBack("实时预览失败 2");
                }
            }
        }
    }


    /**
     * 接收到的实时码流
     */
    static class RealDataCallBack implements CB_fRealDataCallBackEx {
        public int port;

        public RealDataCallBack(int port) {
            this.port = port;
        }

        @Override
        public void invoke(long lRealHandle, int dataType, byte[] buffer, int bufSize, int param) {
            // Only frames of data type 0 reach the decoder and other types are dropped; the whole
            // buffer array is passed rather than bufSize bytes.
            if (dataType == 0) {
                IPlaySDK.PLAYInputData(port, buffer, buffer.length);
            }
        }
    }

    @Override
    public void stopLive() {
        // The stream is stopped before logging out. Cleanup runs in finally, even if stopping or
        // logout throws; it voids the login, so a later live() initialises and logs in again.
        try {
            doStopLive();
            logout();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            INetSDK.Cleanup();// 清空所有
            mInit = false;
            mLogId = 0;
        }
    }

    private void doStopLive() {
        // The decoder is stopped and its stream closed before the network play handle is released;
        // zeroing mPlayId makes a second call do nothing.
        if (this.mPlayId != 0) {// 关闭实时监控
            IPlaySDK.PLAYStop(mPort);
            IPlaySDK.PLAYCloseStream(mPort);
            INetSDK.StopRealPlayEx(mPlayId);
            mPlayId = 0;
        }
    }


    private void logout() {
        if (mLogId != 0) {
            // mLogId is cleared here only when Logout reports success; stopLive clears it after
            // Cleanup in any case.
            if (INetSDK.Logout(mLogId)) {
                mLogId = 0;
            }
        }
    }

}
