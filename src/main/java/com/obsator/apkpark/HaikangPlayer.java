/*
 * Plays a device's live camera feed onto the inherited SurfaceView, using HCNetSDK for login and
 * preview and the PlayM4 Player for decoding. live() reads address, port, account and channel from
 * monitorInfoVO, logs in if needed, and opens a real-time preview. The preview's data callback
 * passes each packet to processRealData: a packet of type 1 claims a player port, opens the stream
 * and starts playback, and other packets are fed into that port. mLogId, mPlayId and mPort carry
 * state between these steps and hold -1 when unset. stopLive() stops the preview, frees the port,
 * logs out and cleans up the SDK, so the next live() starts with a fresh login.
 */
package com.obsator.apkpark;

import android.os.Handler;
import android.view.SurfaceView;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import com.hikvision.netsdk.NET_DVR_PREVIEWINFO;
import com.hikvision.netsdk.RealPlayCallBack;

import java.util.HashMap;
import java.util.Map;

import org.MediaPlayer.PlayM4.Player;
import org.apache.commons.lang3.math.NumberUtils;

public class HaikangPlayer extends MonitorPlayer {

    /**
     * Maps SDK error codes to descriptions; at every lookup a code that is not in the map falls
     * back to "其他错误".
     */
    private static final Map<Integer, String> NET_ERROR_MAP = new HashMap<>();
    /**
     * Channel handed to the preview. It is set only inside login, with the 32 offset applied there
     * when it applies.
     */
    private int chanNo;
    /**
     * Login handle from NET_DVR_Login_V30, -1 while not logged in. live() logs in only while it is
     * -1, and stopLive() puts it back to -1.
     */
    public int mLogId = -1;
    /**
     * Player port claimed in processRealData, -1 until a type 1 packet has been handled;
     * doStopLive stops, closes and frees this port.
     */
    public int mPort = -1;
    public int mPlayId = -1;
    /**
     * In this class mPlaybackId and mStopPlayback are only read, as conditions of the input retry
     * loop in processRealData.
     */
    public int mPlaybackId = -1;
    public boolean mStopPlayback;

    /**
     * 构造器
     */
    public HaikangPlayer(SurfaceView surfaceView, Handler handler, MonitorInfoVO monitorInfoVO) {
        super(surfaceView, handler, monitorInfoVO);
    }

    /**
     * 注册功能
     *
     * @param ip 设备 IP
     * @param port 端口
     * @param user 账号
     * @param pwd 密码
     */
    private void login(String ip, int port, String user, String pwd, int chanNo) {
        HCNetSDK hcNetSDK = HCNetSDK.getInstance();
        // Init must come before the other SDK calls. Each login runs it again, and stopLive()
        // pairs it with NET_DVR_Cleanup.
        hcNetSDK.NET_DVR_Init();
        // 连接时间
        hcNetSDK.NET_DVR_SetConnectTime(2000);
        // 重连时间
        hcNetSDK.NET_DVR_SetReconnect(2000, false);
        // 异常回调
        hcNetSDK.NET_DVR_SetExceptionCallBack((type, userId, handle) -> {
            // Reports only exceptions for the current login and preview; events for any other
            // handle are ignored.
            if (userId == mLogId && handle == mPlayId) {
                messageFailBack("播放发生异常");
            }
        });

        // 登录参数
        NET_DVR_DEVICEINFO_V30 deviceinfoV30 = new NET_DVR_DEVICEINFO_V30();

        // 注册设备
        mLogId = hcNetSDK.NET_DVR_Login_V30(ip, port, user, pwd, deviceinfoV30);

        if (mLogId == -1) {
            int errorCode = hcNetSDK.NET_DVR_GetLastError();
            messageFailBack("连接设备失败 错误码：" + errorCode + " 错误说明：" + NET_ERROR_MAP.getOrDefault(errorCode, "其他错误"));
        } else {
            // A device with 1 to 32 IP channels gets an offset of 32, so requested channel 1
            // becomes 33. With any other count the number is used as given.
            if (deviceinfoV30.byIPChanNum > 0 && deviceinfoV30.byIPChanNum <= 32) {
                this.chanNo = chanNo + 32;
            } else {
                this.chanNo = chanNo;
            }
        }
    }

    @Override
    public void live() {
        String ip = monitorInfoVO.getIp();
        // NumberUtils.toInt yields 0 for a null or non-numeric value, so a port of "abc" becomes 0
        // and the login fails through the SDK.
        int port = NumberUtils.toInt(monitorInfoVO.getPort());
        String user = monitorInfoVO.getUser();
        String pwd = monitorInfoVO.getPwd();
        int channelNumber = NumberUtils.toInt(monitorInfoVO.getNumber());
        try {
            // Stream type is always 1 here. Any exception from the SDK calls becomes a single
            // failure message.
            live(ip, port, user, pwd, 1, channelNumber);
        } catch (Exception e) {
            messageFailBack("连接设备异常");
        }
    }


    /**
     * 实时
     *
     * @param ip 设备地址
     * @param port 端口
     * @param user 账号
     * @param pwd 密码
     * @param channelNumber 通道号
     */
    private void live(String ip, int port, String user, String pwd, int dwStreamType, int channelNumber) {
        // 注册设备
        if (mLogId == -1) {
            // When a login already exists this is skipped, so chanNo from the earlier login is
            // reused and a new channelNumber has no effect until stopLive() resets mLogId.
            login(ip, port, user, pwd, channelNumber);
        }

        if (mLogId != -1) {
            // The callback ignores the preview handle and sends type, buffer and size on to
            // processRealData.
            RealPlayCallBack fRealDataCallBack = getRealPlayCallBack();
            NET_DVR_PREVIEWINFO previewinfo = new NET_DVR_PREVIEWINFO();
            previewinfo.lChannel = this.chanNo;
            previewinfo.dwStreamType = dwStreamType;
            previewinfo.bBlocked = 1;
            HCNetSDK hcNetSDK = HCNetSDK.getInstance();
            // Returns -1 on failure. On success the handle is kept so the exception callback and
            // doStopLive can match it.
            mPlayId = hcNetSDK.NET_DVR_RealPlay_V40(mLogId, previewinfo, fRealDataCallBack);
            if (mPlayId == -1) {
                int errorCode = hcNetSDK.NET_DVR_GetLastError();
                messageFailBack("实时预览失败 错误码：" + errorCode + " 错误说明：" + NET_ERROR_MAP.getOrDefault(errorCode, "其他错误"));
            }
        }
    }

    @Override
    public void stopLive() {
        try {
            // The preview is stopped before logging out, because its handle belongs to this login.
            doStopLive();
            logout(mLogId);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleanup runs even if stopping the preview or logging out throws. The ids are then
            // void, so a later live() logs in again.
            HCNetSDK.getInstance().NET_DVR_Cleanup();
            mLogId = -1;
            mPlayId = -1;
        }
    }


    /**
     * 停止播放摄像头数据
     */
    private void doStopLive() {
        // With no preview handle there is nothing to stop, and the port is left as it is.
        if (mPlayId != -1) {
            if (HCNetSDK.getInstance().NET_DVR_StopRealPlay(mPlayId)) {
                Player.getInstance().stopSound();
                // The port is freed only when both stop and closeStream succeed; if stop fails, &&
                // skips closeStream.
                if (Player.getInstance().stop(mPort) && Player.getInstance().closeStream(mPort)) {
                    Player.getInstance().freePort(mPort);
                }
            }
        }
    }

    /**
     * 退出登录
     *
     * @param id
     */
    private void logout(int id) {
        if (id != -1) {
            HCNetSDK.getInstance().NET_DVR_Logout_V30(id);
        }
    }

    private RealPlayCallBack getRealPlayCallBack() {
        return (realHandle, dataType, buffer, size) -> processRealData(dataType, buffer, size);
    }

    private void processRealData(int iDataType, byte[] pDataBuffer, int iDataSize) {
        if (1 == iDataType) {
            // Each type 1 packet claims a new port and overwrites mPort.
            mPort = Player.getInstance().getPort();
            if (mPort == -1) {
                int errorCode = Player.getInstance().getLastError(mPort);
                messageFailBack("获取端口失败 错误码：" + errorCode + " 错误说明：" + NET_ERROR_MAP.getOrDefault(errorCode, "其他错误"));
                return;
            }
            // A type 1 packet of size 0 only claims the port; the stream is not opened.
            if (iDataSize > 0) {
                if (!Player.getInstance().setStreamOpenMode(mPort, 0)) {
                    messageFailBack("设置流打开类型失败");
                    return;
                }
                //open stream
                if (!Player.getInstance().openStream(mPort, pDataBuffer, iDataSize, 2 * 1024 * 1024)) {
                    messageFailBack("打开流失败");
                    return;
                }
                //play
                if (!Player.getInstance().play(mPort, surfaceView.getHolder())) {
                    messageFailBack("播放视频失败");
                    return;
                }
                if (Player.getInstance().play(mPort, surfaceView.getHolder())) {
                    HandlerUtils.sendMessage(handler, MonitorActivity.WHAT_MONITOR_SUCCESS, "");
                }
            }
        } else {
            // Packets of any other type go to the port claimed last. If the player refuses one,
            // the loop retries it every 10 ms.
            if (!Player.getInstance().inputData(mPort, pDataBuffer, iDataSize)) {
                // Retries stop on success, after 4000 tries (about 40 s of sleeping), or as soon
                // as mPlaybackId is negative or mStopPlayback is set.
                for (int i = 0; i < 4000 && mPlaybackId >= 0 && !mStopPlayback; ++i) {
                    if (Player.getInstance().inputData(mPort, pDataBuffer, iDataSize)) {
                        break;
                    }
                    // Reports on tries 0, 100, …, 3900, so at most 40 failure messages for one
                    // packet.
                    if (i % 100 == 0) {
                        messageFailBack("输入数据失败 错误码" + Player.getInstance().getLastError(mPort));
                    }

                    try {
                        Thread.sleep(10L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }
}
