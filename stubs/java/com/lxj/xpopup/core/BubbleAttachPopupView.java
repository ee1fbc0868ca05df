// Stand-in for the unserved XPopup library: only the members the app calls.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/** A rounded bubble holding the layout, shown in a window just below atView. */
public class BubbleAttachPopupView extends BasePopupView {

    private final FrameLayout bubble;
    private final GradientDrawable bubbleBg = new GradientDrawable();

    public BubbleAttachPopupView(Context context) {
        super(context);
        bubble = new FrameLayout(context);
        bubbleBg.setColor(Color.WHITE);
        bubbleBg.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        bubble.setBackground(bubbleBg);
        addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected ViewGroup getImplParent() {
        return bubble;
    }

    public View getPopupImplView() {
        return bubble.getChildAt(0);
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubbleBg.setColor(color);
        return this;
    }

    public BubbleAttachPopupView setBubbleShadowSize(int size) {
        setPadding(size, size, size, size);
        bubble.setElevation(size);
        return this;
    }

    public BubbleAttachPopupView setBubbleShadowColor(int color) {
        if (Build.VERSION.SDK_INT >= 28) {
            bubble.setOutlineSpotShadowColor(color);
            bubble.setOutlineAmbientShadowColor(color);
        }
        return this;
    }

    @Override
    protected Dialog createDialog() {
        Dialog d = super.createDialog();
        Window w = d.getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.gravity = Gravity.TOP | Gravity.START;
            // The bubble always sits just below atView with left edges aligned and no arrow;
            // XPopup's bubble points an arrow at atView and can open above it when there is no
            // room below.
            if (atView != null) {
                int[] loc = new int[2];
                atView.getLocationOnScreen(loc);
                lp.x = loc[0];
                lp.y = loc[1] + atView.getHeight();
            }
            w.setAttributes(lp);
        }
        return d;
    }
}
