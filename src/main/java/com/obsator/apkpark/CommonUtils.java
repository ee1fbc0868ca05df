/*
 * Static helpers for the UI: reading a Result (code 2000 means success), sizing views to a 16:9
 * box of screen width, showing and dismissing loading, alert and QR dialogs, and ordering names.
 * The rest works through GlobalInfo's static fields: sendGangTing finds the chosen park and
 * passage in GlobalInfo.parkVOList, writes park, passage, direction and area into GlobalInfo, then
 * opens In or Out. getTongdaoma and getParkIdListStr read those statics afterwards, so their
 * output reflects the latest selection.
 */
package com.obsator.apkpark;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.hjq.toast.ToastUtils;
import com.xuexiang.xqrcode.XQRCode;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.text.Collator;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class CommonUtils {
    /**
     * 接口是否返回成功
     */
    public static boolean isSuccess(Result baseHttpEntity) {
        // Defined as the negation of isNotSuccess, so a null result also counts as not successful.
        return !isNotSuccess(baseHttpEntity);
    }

    /**
     * 接口是否返回失败
     */
    public static boolean isNotSuccess(Result baseHttpEntity) {
        // A null result, or any code other than 2000, counts as failure.
        if (baseHttpEntity == null) {
            return true;
        }
        return baseHttpEntity.getCode() != 2000;
    }

    /**
     * 获取接口返回失败信息
     */
    public static String getFailMsg(Result baseHttpEntity) {
        // StringUtils.isBlank also treats whitespace-only messages as missing, so the generic text
        // is returned for null, empty or blank.
        if (baseHttpEntity == null || StringUtils.isBlank(baseHttpEntity.getMsg())) {
            return "接口返回失败";
        }
        return baseHttpEntity.getMsg();
    }

    /**
     * 根据屏幕宽度，16:9 重置 ImageView 的宽高
     */
    public static void resetImageViewSize(View iv) {
        // The view must already have layout params; the width and height are overwritten in place
        // and then reapplied.
        ViewGroup.LayoutParams param = iv.getLayoutParams();
        // 宽度填满屏幕
        param.width = ScreenUtils.getScreenWidth();
        param.height = getIvHeight();
        iv.setLayoutParams(param);
    }

    /**
     * 获取 16:9 下 ImageView 的高度
     */
    public static int getIvHeight() {
        // 108/192 equals 9/16. Multiplying first means truncation happens once: width 1080 gives
        // 116640 / 192 = 607.
        // 宽度为屏幕宽度，比例为 16:9
        return ScreenUtils.getScreenWidth() * 108 / 192;
    }

    /**
     * 创建加载 Dialog
     */
    public static ZLoadingDialog createLoadDialog(Context context) {
        // The dialog is shown before being returned and cannot be cancelled by the user, so the
        // caller must keep it and close it with dismissDialogZ.
        ZLoadingDialog loadDialog = new ZLoadingDialog(context);
        // 加载 Dialog
        loadDialog
                .setLoadingBuilder(Z_TYPE.ELASTIC_BALL)
                .setLoadingColor(Color.BLACK)
                .setHintText("请求发送中 请稍候...")
                .setHintTextSize(14)
                .setCancelable(false)
                .show();
        return loadDialog;
    }

    /**
     * 销毁加载 Dialog
     */
    public static void dismissDialogZ(ZLoadingDialog loadingDialog) {
        // Null is ignored so callers can dismiss without first checking whether a dialog was
        // created.
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
    }

    /**
     * 销毁加载 Dialog
     */
    public static void dismissDialogA(AlertDialog alertDialog) {
        if (alertDialog == null) {
            return;
        }
        alertDialog.dismiss();
    }

    /**
     * 设置状态栏
     */
    public static void setStatusBar(Activity activity) {
        int color = ContextCompat.getColor(activity, R.color.title_blue);
        StatusBarUtils.setStatusBarSingleColor(activity, color, 1.0f);
    }

    /**
     * 显示二维码
     * @param context 上下文
     * @param title 弹窗标题
     * @param textContent 二维码内容
     */
    public static void showQrCode(Context context, String title, String textContent) {
        // The QR code is a square 80% of screen width, e.g. 1080 px wide gives 864 x 864.
        int width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        Bitmap qrCodeBitmap = null;
        try {
            // No logo is passed; if generation throws, only a toast is shown and no dialog opens.
            qrCodeBitmap = XQRCode.createQRCodeWithLogo(textContent, width, width, null);
        } catch (Exception e) {
            ToastUtils.show("生成二维码失败!");
            return;
        }

        ImageView iv = new ImageView(context);
        iv.setImageBitmap(qrCodeBitmap);
        // The dialog has just the negative button, which closes it.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(iv)
                .setNegativeButton("确定", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * Builds the payment URL from the current GlobalInfo values, in one of two formats chosen by
     * park type.
     */
    public static String getTongdaoma() {

        String payUrl = "";
        // Comparing from the literal side means a null parkType takes the else branch instead of
        // failing.
        if("aiot".equalsIgnoreCase(GlobalInfo.parkType)){
            payUrl = GlobalInfo.BASE_URL  + "/gateway/payment/innerpay/eulb/channelcode/"
                    + GlobalInfo.parkId + "/" + GlobalInfo.passageId + "/"
                    + GlobalInfo.inOut;
        }else{
            // Device local time formatted as 14 digits, year down to seconds, is sent as the t
            // parameter.
            String time = DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(LocalDateTime.now());
            payUrl = GlobalInfo.BASE_URL + "/gateway/payment/eulb/pay/NOP?p=" + GlobalInfo.parkPathVariable + "&c=" +
                    GlobalInfo.passageId + "&t=" + time + "&f=" + GlobalInfo.inOut ;
        }
        return payUrl;
    }

    /**
     * Expects a dialog whose positive and negative buttons already exist (AlertDialog buttons are
     * only available once it has been created, normally after show), and whose button params are
     * LinearLayout params, as the casts require.
     */
    public static void buttonStyle(AlertDialog alertDialog) {
        if (alertDialog == null) {
            return;
        }

        // 取消按钮
        Button bt_nvg = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        LinearLayout.LayoutParams ll_nvg = (LinearLayout.LayoutParams) bt_nvg.getLayoutParams();
        ll_nvg.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高
        ll_nvg.width = ViewGroup.LayoutParams.WRAP_CONTENT; //宽
        ll_nvg.gravity = Gravity.CENTER;
        // Margins are in pixels: 100 right on the negative and 100 left on the positive button
        // leave 200 px between them.
        ll_nvg.setMargins(0, 20, 100, 20);
        bt_nvg.setLayoutParams(ll_nvg);
        bt_nvg.setTextSize(16);

        // 确定按钮
        Button bt_pst = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        LinearLayout.LayoutParams ll_pst = (LinearLayout.LayoutParams) bt_pst.getLayoutParams();
        ll_pst.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ll_pst.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        ll_pst.gravity = Gravity.CENTER;
        ll_pst.setMargins(100, 20, 0, 20);
        bt_pst.setLayoutParams(ll_pst);
        bt_pst.setTextSize(16);
    }


    /**
     * Orders two names: only when both start with a character in U+4E00 to U+9FA5 is the
     * Chinese-locale Collator used; otherwise StringUtils.compare orders by char values, so an
     * empty string or a mixed pair such as "A" against a Chinese name uses plain ordering.
     */
    public static int compareNames(String str1, String str2) {
        String firstCharacter1 = StringUtils.substring(str1, 0, 1);
        String firstCharacter2 = StringUtils.substring(str2, 0, 1);
        boolean characterIsChinese1 = Pattern.matches("[\\u4E00-\\u9FA5]", firstCharacter1);
        boolean characterIsChinese2 = Pattern.matches("[\\u4E00-\\u9FA5]", firstCharacter2);
        if (characterIsChinese1 && characterIsChinese2) {
            return Collator.getInstance(Locale.CHINA).compare(str1, str2);
        } else {
            return StringUtils.compare(str1, str2);
        }
    }

    /**
     * Joins the park ids of GlobalInfo.parkVOList with commas, e.g. ids 3 and 17 give "3,17"; a
     * null or empty list gives "".
     */
    public static String getParkIdListStr() {
        List<ParkVO> parkVOList = GlobalInfo.parkVOList;
        if (CollectionUtils.isEmpty(parkVOList)) {
            return "";
        }

        List<String> parkIdList = parkVOList.stream()
                .map(ParkVO::getParkId)
                .map(String::valueOf)
                .collect(Collectors.toList());
        if (CollectionUtils.isEmpty(parkIdList)) {
            return "";
        }

        return String.join(",", parkIdList);
    }


    /**
     * 设置全局静态变量，打开 Activity
     */
    public static void sendGangTing(Context context, SeatItem seatItem) {
        // 设置场库信息（GlobalInfo）
        int parkId = seatItem.getParkId();
        // An unknown park id shows a toast and returns before any GlobalInfo field changes.
        ParkVO parkVO = getParkVO(parkId);
        if(parkVO == null){
            ToastUtils.show("场库信息不存在！");
            return;
        }
        String parkName = seatItem.getParkName();
        int passageId = seatItem.getPassageId();
        String passageName = seatItem.getPassageName();
        String parkType = parkVO.getParkType();
        String parkPathVariable = parkVO.getParkPathVariable();

        PassageVO passageVO = getPassageVO(parkVO, passageId);
        // If the passage is not found, direction and area both fall back to 1, which later opens
        // In.
        int inOut = 1, areaId = 1;
        if (passageVO != null) {
            inOut = passageVO.getInOut();
            // Direction 1 takes areaId, every other direction takes oldAreaId.
            if(1 == inOut) {
                areaId = passageVO.getAreaId();
            } else{
                areaId = passageVO.getOldAreaId();
            }

        }
        // The globals are written before the activity starts, so the opened screen and
        // getTongdaoma see this selection.
        GlobalInfo.parkId = parkId;
        GlobalInfo.parkName = parkName;
        GlobalInfo.parkType = parkType;
        GlobalInfo.parkPathVariable = parkPathVariable;
        GlobalInfo.passageId = passageId;
        GlobalInfo.passageName = passageName;
        GlobalInfo.inOut = inOut;
        GlobalInfo.areaId = areaId;

        // The intent needs a context, so a missing one falls back before it is built.
        if (context == null) {
            context = Init.context;
        }
        // 打开 Activity
        Intent intent = null;
        // Only direction 2 opens Out; any other value, including the fallback 1, opens In.
        if(2 == inOut) {
            intent = new Intent(context, Out.class);
        } else {
            intent = new Intent(context, In.class);
        }

        // The cloud call data is attached only for this exact seat type.
        if("按键呼叫".equals(seatItem.getSeatType())) {
            intent.putExtra("cloudCallData", seatItem.getData());
        }

        // Any seat type containing this text, not only an exact match, adds a seatType extra.
        if(seatItem.getSeatType().contains("道闸")){
            intent.putExtra("seatType", seatItem.getSeatType());
        }

        // 没有 activity 上下文情况下，必须加此 flag
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static PassageVO getPassageVO(ParkVO parkVO, int passageId) {
        // Linear scan; the first passage with a matching id wins and null means none matched.
        for (PassageVO passageVO : parkVO.getPassageVOList()) {
            if (passageVO.getPassageId() == passageId) {
                return passageVO;
            }
        }

        return null;
    }

    private static ParkVO getParkVO(int parkId) {
        // Searches the shared GlobalInfo.parkVOList, so results depend on what was last loaded
        // there; the first match wins.
        for (ParkVO parkVO : GlobalInfo.parkVOList) {
            if (parkVO.getParkId() == parkId) {
                return parkVO;
            }
        }

        return null;
    }

}
