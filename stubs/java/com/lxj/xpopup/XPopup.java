// Stand-in for the unserved XPopup library: only the members the app calls.
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public final class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private boolean touchOutside = true;
        private boolean backPressed = true;
        private boolean shadowBg = true;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(Boolean value) {
            touchOutside = value;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean value) {
            backPressed = value;
            return this;
        }

        /**
         * The flag is ignored here, and the same popup can be shown again after a dismiss; in
         * XPopup, true destroys the popup when it is dismissed.
         */
        public Builder isDestroyOnDismiss(boolean value) {
            return this;
        }

        public Builder atView(View view) {
            atView = view;
            return this;
        }

        public Builder hasShadowBg(Boolean value) {
            shadowBg = value;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.dismissOnTouchOutside = touchOutside;
            popup.dismissOnBackPressed = backPressed;
            popup.hasShadowBg = shadowBg;
            popup.atView = atView;
            return popup;
        }

        /**
         * srcView is not used and the image always loads as position 0, while XPopup uses srcView
         * to animate the viewer's opening and closing.
         */
        public BasePopupView asImageViewer(ImageView srcView, Object url, XPopupImageLoader loader) {
            return asCustom(new ImageViewerPopup(context, url, loader));
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirmListener) {
            return asConfirm(title, content, null, null, confirmListener, null, false);
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
                                       CharSequence confirmBtnText, OnConfirmListener confirmListener,
                                       OnCancelListener cancelListener, boolean isHideCancel) {
            return asCustom(new ConfirmPopup(context, title, content, cancelBtnText, confirmBtnText,
                    confirmListener, cancelListener, isHideCancel));
        }
    }

    /** Full-screen black dialog showing the image; a tap closes it. */
    static class ImageViewerPopup extends BasePopupView {
        private final Object url;
        private final XPopupImageLoader loader;

        ImageViewerPopup(Context context, Object url, XPopupImageLoader loader) {
            super(context);
            this.url = url;
            this.loader = loader;
        }

        @Override
        protected void onCreate() {
            ImageView iv = new ImageView(getContext());
            iv.setBackgroundColor(Color.BLACK);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setOnClickListener(v -> dismiss());
            addView(iv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            loader.loadImage(0, url, iv);
        }

        @Override
        protected Dialog createDialog() {
            Dialog d = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            d.setContentView(this);
            return d;
        }
    }

    /** An AlertDialog with title, content, confirm and (unless hidden) cancel buttons. */
    static class ConfirmPopup extends BasePopupView {
        private final CharSequence title, content, cancelText, confirmText;
        private final OnConfirmListener confirmListener;
        private final OnCancelListener cancelListener;
        private final boolean hideCancel;

        ConfirmPopup(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                     CharSequence confirmText, OnConfirmListener confirmListener,
                     OnCancelListener cancelListener, boolean hideCancel) {
            super(context);
            this.title = title;
            this.content = content;
            this.cancelText = cancelText;
            this.confirmText = confirmText;
            this.confirmListener = confirmListener;
            this.cancelListener = cancelListener;
            this.hideCancel = hideCancel;
        }

        @Override
        protected Dialog createDialog() {
            AlertDialog.Builder b = new AlertDialog.Builder(getContext())
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(confirmText != null ? confirmText : "确定", (d, w) -> {
                        if (confirmListener != null) confirmListener.onConfirm();
                    });
            if (!hideCancel) {
                b.setNegativeButton(cancelText != null ? cancelText : "取消", (d, w) -> {
                    if (cancelListener != null) cancelListener.onCancel();
                });
            }
            return b.create();
        }
    }
}
