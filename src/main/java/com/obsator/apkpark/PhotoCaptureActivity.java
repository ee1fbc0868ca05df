/*
 * Photographs a vehicle plate, uploads the picture cropped to the lens box for recognition, and
 * then either opens a result screen or, for a manual shot, saves the record directly.
 * CameraTakeManager hands each shot to onSuccess, which writes the crop to the cache and posts it
 * through sendImgToAi. A recognised plate sends message 4000, which opens the next screen. An
 * unsuccessful reply or a blank plate sends 4001 one second later, and that message takes another
 * photo. The stopPhoto flag is shared by the click handler, the handler and the network callbacks,
 * and decides whether a reply counts as automatic or manual. With non-blank intentData the screen
 * uses the park given in intentParkId and hands over to CheckA.
 */
package com.obsator.apkpark;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ScreenUtils;
import com.hjq.toast.ToastUtils;
import com.zendatix.http.callback.JsonCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import okhttp3.Call;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * 拍照
 */
public class PhotoCaptureActivity extends AppCompatActivity {

    /**
     * Codes sent by saveNoPlate's callbacks to the handler, separate from the 4000 and 4001 codes
     * of the recognition loop.
     */
    private static final int MSG_SAVE_OK = 201;
    private static final int MSG_SAVE_FAIL = 202;

    /**
     * Plate and upload name of the last accepted reply. They are passed to the next screen or sent
     * by saveNoPlate.
     */
    private String plateContext = "";

    private String imageNameContext = "";

    /**
     * Always the same cache file, so each shot overwrites the previous one. Its path is passed to
     * the next screen.
     */
    private File filePic;

    private SurfaceView previewView;

    /**
     * 镜头框
     */
    private CameraLensView cameraLensView;

    private CameraTakeManager manager;

    /**
     * 闪烁灯
     */
    private ImageView lightView;

    /**
     * 闪灯状态
     */
    private boolean lightIsOpen;
    /**
     * 0 while capturing automatically, 1 after manual input is tapped, 2 once that shot has been
     * sent to be saved. A manual shot that fails sets it back to 0. It is read and written from
     * both the handler and the network callbacks.
     */
    private volatile int stopPhoto = 0;
    /**
     * Server message from a failed save. A null value shows the default network text instead.
     */
    private String errorMessage;
    private String intentData;
    private int intentParkId;

    /**
     * Starts as the global park and is replaced in onCreate when the screen was opened with
     * intentData.
     */
    private int parkId = GlobalInfo.parkId;

    /**
     * Runs on the looper of the thread that creates the activity. The network callbacks post here
     * rather than touching views or finishing the screen themselves.
     */
    private final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // A reply or retry that lands after the screen was closed does nothing.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case 4000 -> showResultPlate();
                case 4001 -> {
                    cameraLensView.setText("将车牌所在区域放入框内");
                    // Retakes only in automatic mode. While a manual shot or its save is under
                    // way, the loop stops here.
                    if (stopPhoto == 0) {
                        manager.takePhoto();
                    }
                }
                case MSG_SAVE_FAIL -> {
                    // Makes manual input usable again. Automatic capture is not restarted by this
                    // message, so the next shot comes from a further tap.
                    stopPhoto = 0;
                    ToastUtils.show(StringUtils.defaultString(errorMessage, "网络异常，请重试"));
                }
                case MSG_SAVE_OK -> finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paizhao);
        intentData = getIntent().getStringExtra("intentData");
        // toInt gives 0 when the extra is missing or not a number.
        intentParkId = NumberUtils.toInt(getIntent().getStringExtra("intentParkId"), 0);
        // With blank intentData the global park stays in use, even if intentParkId was supplied.
        if (StringUtils.isNotBlank(intentData)) {
            parkId = intentParkId;
        }
        cameraLensView = findViewById(R.id.camera_lens_view);
        cameraLensView.setCameraLensBitmap(null);
        // The lens box is screen-wide and uses the height from CommonUtils. onSuccess crops every
        // shot to this box.
        cameraLensView.setCameraLensSize(ScreenUtils.getScreenWidth(), CommonUtils.getIvHeight());

        previewView = findViewById(R.id.preview);

        lightView = findViewById(R.id.camera_light);
        // The icon and the torch are switched together. lightIsOpen starts false, so the first tap
        // turns the light on.
        lightView.setOnClickListener(v -> {
            if (lightIsOpen) {
                lightView.setImageResource(R.mipmap.light_03);
                manager.openOrCloseLight(false);
                lightIsOpen = false;
            } else {
                lightView.setImageResource(R.mipmap.light_01);
                manager.openOrCloseLight(true);
                lightIsOpen = true;
            }
        });
        findViewById(R.id.camera_cancel).setOnClickListener(view -> finish());

        TextView handInput = findViewById(R.id.camera_handInput);
        // Takes one more photo and marks it as manual, so its recognition result is saved as it is
        // instead of waiting for a readable plate. While a manual shot or its save is under way,
        // a further tap does nothing.
        handInput.setOnClickListener(view -> {
            if (stopPhoto != 0) {
                return;
            }
            stopPhoto = 1;
            manager.takePhoto();
        });
        initCameraTakeManager();
    }

    private void initCameraTakeManager() {
        manager = new CameraTakeManager(this, previewView, new CameraTakeListener() {
            @Override
            public void onSuccess(File file, Bitmap bitmap) {
                try {
                    // The crop is written as a JPEG at quality 100, flushed and closed, and only
                    // then uploaded.
                    filePic = new File(getCacheDir(), "mobile.jpg");
                    FileOutputStream outputStream = new FileOutputStream(filePic);
                    cameraLensView.cropCameraLensRectBitmap(bitmap, true)
                            .compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    sendImgToAi(filePic);
                } catch (IOException e) {
                    // After a write failure nothing is uploaded and no retry is scheduled, so
                    // automatic capture stops at this shot.
                    e.printStackTrace();
                    ToastUtils.show("未获取到拍照权限");
                }
            }

            @Override
            public void onFail(String message) {
                // A camera failure only shows its message; no further photo is scheduled.
                ToastUtils.show(message);
            }
        });
        // The first shot starts the automatic loop that message 4001 keeps going.
        manager.takePhoto();
    }

    private void showResultPlate() {
        // Both targets get the plate, the upload name and the file path, and this screen finishes
        // so that Back does not return to it. CheckA also receives intentData and intentParkId,
        // the latter as an int.
        if (StringUtils.isNotBlank(intentData)) {
            Intent intent = new Intent(PhotoCaptureActivity.this, CheckA.class);
            intent.putExtra("plate", plateContext);
            intent.putExtra("imageName", imageNameContext);
            intent.putExtra("filePic", filePic.getAbsolutePath());
            intent.putExtra("intentData", intentData);
            intent.putExtra("intentParkId", intentParkId);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(PhotoCaptureActivity.this, PhotoResultActivity.class);
            intent.putExtra("plate", plateContext);
            intent.putExtra("imageName", imageNameContext);
            intent.putExtra("filePic", filePic.getAbsolutePath());
            startActivity(intent);
            finish();
        }
    }


    private void sendImgToAi(File file) {
        String yyyyMMDDHH = DateTimeFormatter.ofPattern("yyyyMMddHH").format(LocalDateTime.now());
        String yyyyMMDDHHMMSS = DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(LocalDateTime.now());
        String suffixMobile = "mobile.jpg";
        // The name has the form yyyyMMddHH_yyyyMMddHHmmss_<10 random digits>_mobile.jpg. The same
        // name is kept as imageNameContext and later identifies the image to the save or result
        // screen.
        String imageName = String.join("_", yyyyMMDDHH, yyyyMMDDHHMMSS, RandomStringUtils.randomNumeric(10), suffixMobile);
        // A shot sent after manual input was tapped is the manual one; a reply to an earlier
        // automatic shot stays automatic.
        boolean manual = 1 == stopPhoto;
        Map<String, String> params = HttpUtils.getDefaultParams();
        params.put("imageName", imageName);
        // The park number sent with the upload is the one picked in onCreate.
        params.put("parkNumber", String.valueOf(parkId));
        QOkHttp.postFile(GlobalInfo.BASE_URL + "/gateway/record/eulb/getCloudAI2")
                .uploadFile("carImg", file)
                .addParams(params)
                .execute(new JsonCallBack<Result<JSONObject>>() {
                    @Override
                    public void onSuccess(Call call, Result<JSONObject> response) {
                        if (CommonUtils.isSuccess(response)) {
                            String plate = response.getData().getString("plate");
                            if (manual) {
                                // A null plate becomes "", so a manual shot is saved even when
                                // nothing was read.
                                plateContext = StringUtils.defaultString(plate);
                                imageNameContext = imageName;
                                saveNoPlate();
                                // Setting the flag to 2 blocks taps and automatic retakes until
                                // the save replies. A failed save resets it to 0, and a successful
                                // one finishes the screen.
                                stopPhoto = 2;
                                return;
                            }
                            // On an automatic shot, only a non-blank plate moves on to the result
                            // screen, and only while no manual shot is under way.
                            if (stopPhoto == 0 && StringUtils.isNotBlank(plate)) {
                                cameraLensView.setText("识别到车牌：" + plate);
                                plateContext = plate;
                                imageNameContext = imageName;
                                handler.sendEmptyMessage(4000);
                                return;
                            }
                        }
                        // A failed reply or a blank plate retries after 1000 ms through message
                        // 4001. A failed manual shot can be taken again.
                        if (manual) {
                            stopPhoto = 0;
                        }
                        // Message 4001 arrives 1000 ms later and takes another photo, but only if
                        // stopPhoto is still 0.
                        handler.sendEmptyMessageDelayed(4001, 1000);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (manual) {
                            stopPhoto = 0;
                        }
                        // A network failure does not send 4001, so automatic capture stops. A tap
                        // on manual input can still take a shot.
                        HandlerUtils.sendToastNetErrorMessage(handler, "拍照识别");
                    }
                });
    }

    private void saveNoPlate() {
        // The park that recognition used: intentParkId when the screen was opened with intentData.
        int parkId = this.parkId;
        Map<String, String> headers = HttpUtils.getDefaultHeaders();
        // The park id goes into both headers and the URL path.
        headers.put("eulb", String.valueOf(parkId));
        headers.put("pId", String.valueOf(parkId));
        Map<String, String> params = HttpUtils.getDefaultParams();
        params.put("plate", plateContext);
        params.put("imageName", imageNameContext);
        // The plate text, possibly "", also fills passageName.
        params.put("passageName", plateContext);
        // The path carries park, GlobalInfo.passageId and GlobalInfo.operatorId, in that order.
        QOkHttp.post(GlobalInfo.BASE_URL + "/gateway/record/mobilePostOrder/" + parkId + "/" + GlobalInfo.passageId + "/" + GlobalInfo.operatorId)
                .addHeaders(headers)
                .addParams(params)
                .execute(new JsonCallBack<Result<Void>>() {
                    @Override
                    public void onSuccess(Call call, Result<Void> response) {
                        if (CommonUtils.isSuccess(response)) {
                            handler.sendEmptyMessage(MSG_SAVE_OK);
                        } else {
                            errorMessage = response.getMsg();
                            handler.sendEmptyMessage(MSG_SAVE_FAIL);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        handler.sendEmptyMessage(MSG_SAVE_FAIL);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is created in onCreate, so it may be null if creation stopped earlier.
        if (manager != null) {
            manager.destroy();
        }
    }

}
