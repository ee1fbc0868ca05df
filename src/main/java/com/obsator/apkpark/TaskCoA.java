/*
 * Shows one task order, passed in as JSON under the intent extra "data", and lets the operator
 * attach one photo and commit the task, or hand a state-1 task to another operator. The chosen
 * photo's path is kept as the tag of ivSelectPic, and a null tag means no photo. The picker, the
 * delete button, the viewer and the commit button all read or reset that tag. Committing with a
 * photo first uploads the file, then the returned path goes through the handler to commitTask.
 * Without a photo, a confirm dialog calls commitTask with an empty path.
 */
package com.obsator.apkpark;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.obsator.apkpark.databinding.ActivityTaskCompleteBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.tamsiree.rxkit.view.RxToast;
import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.zendatix.http.callback.JsonCallBack;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;

import org.apache.commons.lang3.StringUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskCoA extends AppCompatActivity {

    private ActivityTaskCompleteBinding binding;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog can still be showing when the activity closes during a request, so it
        // is closed here as well as in the request callbacks.
        CommonUtils.dismissDialogZ(loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The XUI theme and status bar are set up before super.onCreate and before inflation, so
        // the views built below pick them up.
        XUI.initTheme(this);
        CommonUtils.setStatusBar(this);
        super.onCreate(savedInstanceState);
        binding = ActivityTaskCompleteBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        binding.title.setOnTitleBarListener(new MyTitleBarListener(this));
        initView();
    }

    /**
     * Parsed once in initView from the intent; the transfer and commit requests read its id.
     */
    private TaskOrderVO taskOrderVO;

    private void initView() {
        String data = getIntent().getStringExtra("data");
        taskOrderVO = JSON.parseObject(data, TaskOrderVO.class);

        binding.taskCommit.setOnClickListener(this::postImageFile);
        binding.taskType.setText(taskOrderVO.getTaskType());
        binding.taskMemo.setText(taskOrderVO.getMemo());
        binding.taskPark.setText(taskOrderVO.getParkName());
        binding.taskTime.setText(taskOrderVO.getCreateTime());

        // Hidden by default; only the state-1 branch below makes transfer visible.
        binding.taskTransfer.setVisibility(View.GONE);

        // The key array fixes the index order. The dialog's "which" index picks a name, and the
        // map turns that name back into the operator id. For example, which = 0 selects
        // operatorNames[0] and sends its mapped id. Item 0 is also preselected.
        String[] operatorNames = TaskA.operatorMap.keySet().toArray(new String[0]);
        binding.taskTransfer.setOnClickListener(v -> {
            DialogLoader.getInstance().showSingleChoiceDialog(
                    TaskCoA.this,
                    "请选择需要转派的操作员",
                    operatorNames,
                    0,
                    (dialog, which) -> transferTask(TaskA.operatorMap.get(operatorNames[which])),
                    "选择",
                    "取消"
            );
        });

        // State 1 gets submit mode, with transfer shown and delete hidden. State 2 gets modify
        // mode: commit starts grey and unclickable, and only the delete button or a newly picked
        // photo re-enables it. Any other state keeps the layout defaults.
        Integer state = taskOrderVO.getState();
        if (1 == state) {
            binding.title.setTitle("派单提交");
            binding.taskCommit.setText("提交");
            binding.taskTransfer.setVisibility(View.VISIBLE);
            binding.ivDelete.setVisibility(View.GONE);
        } else if (2 == state) {
            binding.title.setTitle("提交修改");
            binding.taskCommit.setText("修改");
            binding.taskCommit.setClickable(false);
            binding.taskCommit.setBackgroundResource(R.drawable.bnt_gray);
            String file = taskOrderVO.getFile();
            if (StringUtils.isBlank(file)) {
                binding.ivDelete.setVisibility(View.GONE);
            } else {
                loadImage(file);
                binding.ivDelete.setVisibility(View.VISIBLE);
                // The remote file string becomes the tag, so a tap opens the image viewer instead
                // of the picker.
                binding.ivSelectPic.setTag(file);
            }
        }

        // With no tag, a tap opens the gallery picker. Otherwise it opens a full-screen viewer of
        // the tagged path, with add_img as the loader's placeholder.
        binding.ivSelectPic.setOnClickListener(v -> {
            Object tag = v.getTag();
            if (Objects.isNull(tag)) {
                showAlbum();
            } else {
                new XPopup.Builder(this)
                        .asImageViewer(binding.ivSelectPic, Objects.toString(tag), new SmartGlideImageLoader(R.mipmap.add_img))
                        .show();
            }
        });

        // Clearing the tag makes the next tap open the picker again. It also re-enables commit, so
        // a state-2 task can be resubmitted without a photo.
        binding.ivDelete.setOnClickListener(view -> {
            binding.ivSelectPic.setImageResource(R.mipmap.add_img);
            binding.ivSelectPic.setTag(null);
            binding.ivDelete.setVisibility(View.GONE);
            binding.taskCommit.setClickable(true);
            binding.taskCommit.setBackgroundResource(R.drawable.bnt_normal);
        });
    }

    /**
     * Sends the task id, the company, the current operator and the chosen target operator. The
     * request runs on the io scheduler and its result is handled on the main thread. On success,
     * pressing the confirm button finishes the activity.
     */
    private void transferTask(Integer operatorId) {
        RetrofitWrapper.getInstance().create(RetrofitService.class).transferTask(
                        taskOrderVO.getId(),GlobalInfo.companyId,
                        GlobalInfo.operatorId, operatorId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result<Void>>() {
                    @Override
                    public void onCompleted() {
                        System.out.println("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        RxToast.error("网络错误，请重试");
                    }

                    @Override
                    public void onNext(Result<Void> result) {
                        System.out.println("result = " + result);
                        if (CommonUtils.isNotSuccess(result)) {
                            // A null result shows no toast, but it still returns without the
                            // success dialog.
                            if (null != result) {
                                ToastUtils.show("任务转派失败：" + result.getMsg());
                            }
                            return;
                        }
                        new XPopup.Builder(TaskCoA.this)
                                .asConfirm("任务转派", "转派成功！"
                                        , null, "确定", TaskCoA.this::finish, null, true)
                                .show();
                    }
                });
    }

    /**
     * Message code that carries the path returned by the upload into commitTask.
     */
    private static final int WHAT_OSS_DATA = 123;

    private ZLoadingDialog loadDialog;

    private void commitTask(String url) {
        // The photo path already opened a loading dialog before uploading, so only the no-photo
        // path, with an empty url, creates one here.
        if(StringUtils.isBlank(url)) loadDialog = CommonUtils.createLoadDialog(this);
        Map<String, String> defaultRequestHeaderMap = HttpUtils.getDefaultHeaders();
        Map<String, String> defaultRequestParamMap = HttpUtils.getDefaultParams();
        defaultRequestParamMap.put("taskOrderId", String.valueOf(taskOrderVO.getId()));
        defaultRequestParamMap.put("companyId", GlobalInfo.companyId);
        defaultRequestParamMap.put("operatorId", GlobalInfo.operatorId);
        // Holds the uploaded file's path, or "" when the task is committed without a photo.
        defaultRequestParamMap.put("filePath", url);
        QOkHttp
                .post(GlobalInfo.BASE_URL + "/gateway/company/app/task/commitTask")
                .addHeaders(defaultRequestHeaderMap)
                .addParams(defaultRequestParamMap)
                .execute(new JsonCallBack<Result<Void>>() {
                    @Override
                    public void onSuccess(Call call, Result<Void> response) {
                        if (CommonUtils.isNotSuccess(response)) {
                            // The failure goes through the handler, which closes the loading
                            // dialog and shows the toast text.
                            HandlerUtils.sendToastFailMessage(handler, "派单提交", response);
                            return;
                        }
                        CommonUtils.dismissDialogZ(loadDialog);
                        new XPopup.Builder(TaskCoA.this)
                                .asConfirm("派单提交", "提交成功！"
                                        , null, "确定", TaskCoA.this::finish, null, true)
                                .show();
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        CommonUtils.dismissDialogZ(loadDialog);
                        HandlerUtils.sendToastNetErrorMessage(handler, "派单提交");
                    }
                });
    }

    /**
     * Bound to Looper.myLooper() when the activity is constructed, so handleMessage runs on that
     * thread. The upload callback hands its result back through here.
     */
    private final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A missing "data" value becomes "", which commitTask treats as committing with no
            // photo.
            String data = msg.getData().getString("data", "");
            switch (msg.what) {
                // 4001 closes the loading dialog and carries toast text under the "data" key, and
                // blank text is ignored.
                case HandlerUtils.WHAT_TOAST_FAIL:
                    CommonUtils.dismissDialogZ(loadDialog);
                    if (StringUtils.isNoneBlank(data)) {
                        ToastUtils.show(data);
                    }
                    break;
                case WHAT_OSS_DATA:
                    commitTask(data);
                    break;
            }
        }
    };

    private void postImageFile(View view) {
        // Reached only through the commit button. With no tag the user must confirm a photo-less
        // commit; otherwise the tagged local file is uploaded first.
        Object tag = binding.ivSelectPic.getTag();
        if(Objects.isNull(tag)) {
            new XPopup.Builder(this)
                    .asConfirm("注意", "您还未添加图片，是否直接提交？",
                            ()->commitTask(""))
                    .show();
            return;
        }

        loadDialog = CommonUtils.createLoadDialog(this);
        // Sends the file in the form field "file" and the park id in the "eulb" header.
        QOkHttp.postFile(GlobalInfo.BASE_URL + "/gateway/settings/platform/uploadImage")
                .uploadFile("file", new File(Objects.toString(tag)))
                .addHeaders("eulb", String.valueOf(GlobalInfo.parkId))
                .execute(new JsonCallBack<Result<String>>() {
                    @Override
                    public void onSuccess(Call call, Result<String> response) {
                        if (CommonUtils.isNotSuccess(response)) {
                            HandlerUtils.sendToastFailMessage(handler, "上传图片", response);
                            return;
                        }
                        // The response data is the stored path of the image, which is forwarded as
                        // the filePath of the commit.
                        HandlerUtils.sendMessage(handler, WHAT_OSS_DATA, response.getData());
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        CommonUtils.dismissDialogZ(loadDialog);
                        HandlerUtils.sendToastNetErrorMessage(handler, "上传图片");
                    }
                });
    }

    private void showAlbum() {

        // Single-image selection with a camera button and compression at quality 30. The pick
        // comes back through onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true) // 是否可预览图片
                .isCamera(true) // 是否显示拍照按钮
                .isCompress(true)
                .minimumCompressSize(300)
                .compressQuality(30)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves the current photo and tag untouched.
        if ((resultCode == RESULT_OK) && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            // Only the first item is read because maxSelectNum is 1. The compressed path becomes
            // the tag, so that file is what gets uploaded.
            String compressPath = localMediaList.get(0).getCompressPath();
            loadImage(compressPath);
            binding.ivSelectPic.setTag(compressPath);
            binding.ivDelete.setVisibility(View.VISIBLE);
            binding.taskCommit.setClickable(true);
            binding.taskCommit.setBackgroundResource(R.drawable.bnt_normal);
        }
    }

    /**
     * Takes either a local path or a remote url, shows color_f6 while loading, and caches both
     * original and transformed data on disk.
     */
    private void loadImage(String url) {
        RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(url).apply(options).into(binding.ivSelectPic);
    }
}
