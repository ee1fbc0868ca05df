/*
 * Shows the recognised plate and its photo, lets the operator correct the plate on a plate
 * keyboard, and submits it. initView reads the extras from PhotoCaptureActivity, restores the
 * saved choice among three radio buttons, and wires the confirm and retake buttons. confirmPlate
 * sends the plate to one of two endpoints, chosen by GlobalInfo.parkType. Replies come back
 * through the handler. On success it posts a PAI_ZHAO event with index, plate and image name
 * joined by "@" and closes the screen.
 */
package com.obsator.apkpark;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.obsator.apkpark.databinding.ActivityPaizhaoResultBinding;
import com.hjq.toast.ToastUtils;
import com.king.keyboard.KingKeyboard;
import com.zendatix.http.callback.JsonCallBack;

import java.io.File;
import java.time.LocalDateTime;
import java.util.Map;

import okhttp3.Call;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class PhotoResultActivity extends AppCompatActivity {

    private ActivityPaizhaoResultBinding binding;
    private String intentData;
    private int intentParkId;

    /**
     * Upload name from the capture screen. It is sent as imageName and carried in the success
     * event.
     */
    private String paizhaoImage;
    /**
     * Index 0, 1 or 2 of the chosen radio button. It is kept under "paiZhaoResultChoice" so the
     * next visit starts with it.
     */
    private int paizhaoIndex;

    private final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Text placed in the message bundle under "data", or "" when there is none.
            String data = msg.getData().getString("data", "");
            switch (msg.what) {
                case HandlerUtils.WHAT_TOAST_FAIL -> {
                    // A blank failure text shows nothing; a null reply is sent as "" and so stays
                    // silent.
                    if (StringUtils.isNoneBlank(data)) {
                        ToastUtils.show(data);
                    }
                }
                case HandlerUtils.WHAT_TOAST_SUCCESS -> {
                    String eventData = paizhaoIndex + "@" + binding.etPlate.getText() + "@" + paizhaoImage;
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageType.PAI_ZHAO, eventData));
                    finish();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPaizhaoResultBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initView();
    }

    private void initView() {
        binding.layoutChoice.setVisibility(View.GONE);
        // The choice row is visible only when GlobalInfo.inOut is 2, but the stored index is still
        // sent in the event otherwise.
        if (GlobalInfo.inOut == 2) {
            binding.layoutChoice.setVisibility(View.VISIBLE);
        }
        SPUtils sp = AAAUtils.getSp();
        paizhaoIndex = sp.getInt("paiZhaoResultChoice", 0);
        Integer[] radioIdCheck = new Integer[]{R.id.radio_button0, R.id.radio_button1, R.id.radio_button2};
        // The stored index is used as an array position, so it must be 0, 1 or 2.
        binding.rgChoice.check(radioIdCheck[paizhaoIndex]);

        binding.rgChoice.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_button0 -> paizhaoIndex = 0;
                case R.id.radio_button1 -> paizhaoIndex = 1;
                case R.id.radio_button2 -> paizhaoIndex = 2;
                // Any other id leaves the index as it was, and that value is stored again.
                default -> {
                }
            }
            sp.put("paiZhaoResultChoice", paizhaoIndex);
        });

        binding.confirmPlate.setOnClickListener(v -> confirmPlate());

        // intentData and intentParkId are read when the button is clicked, and they are set
        // further down, so the retake screen gets the values from this screen's intent.
        binding.rePhoto.setOnClickListener(v -> {
            Intent intent = new Intent(PhotoResultActivity.this, PhotoCaptureActivity.class);
            intent.putExtra("intentData", intentData);
            intent.putExtra("intentParkId", intentParkId);
            startActivity(intent);
            finish();
        });

        Intent intent = getIntent();
        intentData = intent.getStringExtra("intentData");
        intentParkId = intent.getIntExtra("intentParkId", 0);
        String plate = intent.getStringExtra("plate");
        String filePicPath = intent.getStringExtra("filePic");
        paizhaoImage = intent.getStringExtra("imageName");

        CommonUtils.resetImageViewSize(binding.plateImage);
        // The photo is loaded from the cache file path that the capture screen passed on.
        binding.plateImage.setImageBitmap(ImageUtils.getBitmap(new File(filePicPath)));

        KingKeyboard keyboard = new KingKeyboard(this, binding.keyboardParent);
        // The plate field is registered with keyboard type 1025, and the watcher below switches
        // layouts from there.
        keyboard.register(binding.etPlate, 1025);

        // The text is set before the watcher is added, so filling in the recognised plate does not
        // trigger a layout switch.
        binding.etPlate.setText(plate);
        binding.etPlate.addTextChangedListener(new PlateTextWatcher(keyboard));
    }

    private void confirmPlate() {
        String plate = String.valueOf(binding.etPlate.getText());
        int parkId = GlobalInfo.parkId;
        String operatorId = GlobalInfo.operatorId;
        Map<String, String> headers = HttpUtils.getDefaultHeaders();
        // A park type of "aiot", in any letter case, posts the order with the image name. Any
        // other type sends a GET with the plate, time and passage instead.
        if ("aiot".equalsIgnoreCase(GlobalInfo.parkType)) {
            QOkHttp.post(GlobalInfo.BASE_URL + "/gateway/record/mobilePostOrder/" + parkId + "/" + GlobalInfo.passageId + "/" + operatorId)
                    .addHeaders("eulb", String.valueOf(parkId))
                    .addHeaders("pId", String.valueOf(parkId))
                    .addParams("plate", plate)
                    .addParams("imageName", paizhaoImage)
                    .addParams("passageName", "")
                    .execute(new JsonCallBack<Result<Void>>() {
                        @Override
                        public void onSuccess(Call call, Result<Void> response) {
                            if (CommonUtils.isSuccess(response)) {
                                HandlerUtils.sendToastSuccessMessage(handler, "", response.getMsg());
                            } else {
                                HandlerUtils.sendToastFailMessage(handler, "", response != null ? response.getMsg() : "");
                            }
                        }

                        @Override
                        public void onFailure(Call call, Exception e) {
                            HandlerUtils.sendToastNetErrorMessage(handler, "");
                        }
                    });
        } else {
            Map<String, String> params = HttpUtils.getDefaultParams();
            // LocalDateTime.toString separates date and time with 'T', which becomes a space here;
            // fractional seconds may remain at the end.
            params.put("doTime", LocalDateTime.now().toString().replace("T", " "));
            params.put("inPassageId", String.valueOf(GlobalInfo.passageId));
            params.put("memo", "");
            params.put("operatorId", String.valueOf(operatorId));
            params.put("pId", String.valueOf(parkId));
            params.put("plate", plate);

            QOkHttp.get(GlobalInfo.BASE_URL + "/gateway/company/seat/updateInBuLuPlate")
                    .addHeaders(headers)
                    .addParams(params)
                    .execute(new JsonCallBack<Result<Void>>() {
                        @Override
                        public void onSuccess(Call call, Result<Void> response) {
                            if (CommonUtils.isSuccess(response)) {
                                HandlerUtils.sendToastSuccessMessage(handler, "", response.getMsg());
                            } else {
                                HandlerUtils.sendToastFailMessage(handler, "", response);
                            }
                        }

                        @Override
                        public void onFailure(Call call, Exception e) {
                            HandlerUtils.sendToastNetErrorMessage(handler, "");
                        }
                    });
        }
    }

}
