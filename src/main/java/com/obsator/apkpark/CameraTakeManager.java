/*
 * Opens the camera lazily, from takePhoto or when the preview surface is created, and follows the
 * surface lifecycle through the SurfaceHolder callback registered in the constructor. Shared flags
 * tie the paths together: surfaceReady tracks the surface, taking blocks overlapping captures
 * until onPicture or close, pending defers a refused capture to surfaceCreated, and destroyed
 * stops further work. A capture goes from takePicture to onPicture, which restarts the preview,
 * decodes a downsampled, rotated bitmap, writes the captured bytes and reports to the listener.
 * Open, preview and capture failures reach listener.onFail as messages.
 */
package com.obsator.apkpark;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Back camera (android.hardware.Camera) previewing on a SurfaceView. Each photo is saved to the
 * cache directory and handed to the listener as a bitmap turned to match the preview.
 */
@SuppressWarnings("deprecation")
public class CameraTakeManager implements SurfaceHolder.Callback {

    /**
     * Decoding halves the size until the longest side is at most this. A 4000x3000 photo gets
     * sample 2 and decodes to about 2000x1500.
     */
    private static final int MAX_SIDE = 2560;

    private final Activity activity;
    private final SurfaceHolder holder;
    private final CameraTakeListener listener;
    private Camera camera;
    /**
     * This is the clockwise degrees applied both to the preview display and to each decoded photo.
     */
    private int rotation;
    private boolean surfaceReady;
    private boolean taking;
    private boolean pending;
    private boolean destroyed;

    public CameraTakeManager(Activity activity, SurfaceView surfaceView, CameraTakeListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.holder = surfaceView.getHolder();
        holder.addCallback(this);
    }

    /**
     * Opens the camera first if needed. A call while a photo is being taken is dropped. If the
     * camera refuses before the preview surface exists, the photo is taken once it does.
     */
    public void takePhoto() {
        if (destroyed || taking || !open()) {
            return;
        }
        taking = true;
        try {
            camera.takePicture(null, null, (data, cam) -> onPicture(data));
        } catch (RuntimeException e) {
            taking = false;
            // The capture is deferred only while the surface is missing, and surfaceCreated
            // retries it.
            if (surfaceReady) {
                listener.onFail("拍照失败");
            } else {
                pending = true;
            }
        }
    }

    public void openOrCloseLight(boolean open) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            // The torch is switched only when the camera lists it. Parameter errors leave the
            // flash unchanged.
            if (modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                parameters.setFlashMode(open ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
        }
    }

    public void destroy() {
        // After this flag is set, surfaceCreated and takePhoto do nothing. Removing the callback
        // also stops future surface events.
        destroyed = true;
        pending = false;
        holder.removeCallback(this);
        close();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // This is set before open() so that open attaches this surface to the preview.
        surfaceReady = true;
        if (destroyed || !open()) {
            return;
        }
        try {
            // The preview is stopped and restarted so that the new surface replaces any earlier
            // display.
            camera.stopPreview();
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            listener.onFail("相机预览失败");
            return;
        }
        // This replays a capture that takePhoto deferred while the surface was missing.
        if (pending) {
            pending = false;
            takePhoto();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The camera stays open with only the preview stopped, and the next surfaceCreated
        // restarts it.
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    private boolean open() {
        if (camera != null) {
            return true;
        }
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            int id = -1;
            // The loop stops at the first back-facing camera.
            for (int i = 0; i < Camera.getNumberOfCameras() && id < 0; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    id = i;
                }
            }
            camera = id >= 0 ? Camera.open(id) : Camera.open();
            if (camera == null) {
                listener.onFail("没有可用的相机");
                return false;
            }
            // Example: sensor 90 with display 0 gives 90, and sensor 0 with display 270 gives
            // (0-270+360)%360 = 90. The +360 keeps the result non-negative. Without a back camera
            // the rotation stays 0.
            rotation = id >= 0 ? (info.orientation - displayDegrees() + 360) % 360 : 0;
            camera.setDisplayOrientation(rotation);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // Without a surface the preview starts with no display, and surfaceCreated attaches
            // one later.
            if (surfaceReady) {
                camera.setPreviewDisplay(holder);
            }
            camera.startPreview();
            return true;
        } catch (IOException | RuntimeException e) {
            // Releases whatever was opened before the failure.
            close();
            listener.onFail("打开相机失败");
            return false;
        }
    }

    private void close() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // Clearing this means a capture cut off by close does not block later takePhoto calls.
        taking = false;
    }

    private int displayDegrees() {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private void onPicture(byte[] data) {
        // Cleared first, so a later takePhoto works even when this capture fails or is dropped.
        taking = false;
        // The camera was closed while capturing, so the result is dropped.
        if (camera == null) {
            return;
        }
        try {
            // The preview stops after takePicture and must be restarted.
            camera.startPreview();
        } catch (RuntimeException e) {
        }
        Bitmap bitmap = decode(data);
        if (bitmap == null) {
            listener.onFail("拍照失败");
            return;
        }
        // The same file name is overwritten each time. It holds the bytes as captured, without the
        // sampling or rotation applied to the bitmap.
        File file = new File(activity.getCacheDir(), "camera_take.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            listener.onFail("照片保存失败");
            return;
        }
        listener.onSuccess(file, bitmap);
    }

    private Bitmap decode(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions so the sample size can be chosen before any
        // pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null || rotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return its source, so only a new bitmap lets the old one be recycled.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
