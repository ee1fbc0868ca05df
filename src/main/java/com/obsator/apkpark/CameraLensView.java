package com.obsator.apkpark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay for the camera preview: a lens frame in the centre, the area around it dimmed, and a
 * hint text below it.
 */
public class CameraLensView extends View {

    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect lensRect = new Rect();
    private Bitmap lensBitmap;
    private int lensWidth;
    private int lensHeight;
    private String text = "";

    public CameraLensView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Drawn stretched over the lens rect; null draws a plain frame.
     */
    public void setCameraLensBitmap(Bitmap bitmap) {
        lensBitmap = bitmap;
        postInvalidate();
    }

    /**
     * Lens size in px, centred in the view; 0 keeps the default (4/5 of the width, 16:9).
     */
    public void setCameraLensSize(int width, int height) {
        lensWidth = width;
        lensHeight = height;
        postInvalidate();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        postInvalidate();
    }

    /**
     * Cuts from a photo of the whole preview the part under the lens rect (view coordinates are
     * scaled to the bitmap's size). With recycle, the source bitmap is recycled afterwards.
     */
    public Bitmap cropCameraLensRectBitmap(Bitmap bitmap, boolean recycle) {
        if (getWidth() == 0 || getHeight() == 0) {
            return bitmap;
        }
        Rect rect = lensRect();
        float sx = bitmap.getWidth() / (float) getWidth();
        float sy = bitmap.getHeight() / (float) getHeight();
        int x = Math.min(Math.max(0, Math.round(rect.left * sx)), bitmap.getWidth() - 1);
        int y = Math.min(Math.max(0, Math.round(rect.top * sy)), bitmap.getHeight() - 1);
        int w = Math.max(1, Math.min(Math.round(rect.width() * sx), bitmap.getWidth() - x));
        int h = Math.max(1, Math.min(Math.round(rect.height() * sy), bitmap.getHeight() - y));
        Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, w, h);
        if (recycle && cropped != bitmap) {
            bitmap.recycle();
        }
        return cropped;
    }

    private Rect lensRect() {
        int w = getWidth();
        int h = getHeight();
        int lw = lensWidth > 0 ? Math.min(lensWidth, w) : w * 4 / 5;
        int lh = Math.min(lensHeight > 0 ? lensHeight : lw * 9 / 16, h);
        int left = (w - lw) / 2;
        int top = (h - lh) / 2;
        lensRect.set(left, top, left + lw, top + lh);
        return lensRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        Rect r = lensRect();
        canvas.drawRect(0, 0, w, r.top, maskPaint);
        canvas.drawRect(0, r.bottom, w, h, maskPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, maskPaint);
        canvas.drawRect(r.right, r.top, w, r.bottom, maskPaint);
        if (lensBitmap != null) {
            canvas.drawBitmap(lensBitmap, null, r, null);
        } else {
            float inset = framePaint.getStrokeWidth() / 2;
            canvas.drawRect(r.left + inset, r.top + inset, r.right - inset, r.bottom - inset, framePaint);
        }
        if (!text.isEmpty()) {
            canvas.drawText(text, w / 2f, r.bottom + textPaint.getTextSize() * 2, textPaint);
        }
    }
}
