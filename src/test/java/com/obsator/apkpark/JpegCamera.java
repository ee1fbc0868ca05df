/*
 * Replaces Camera.takePicture under Robolectric so the JPEG callback receives real encoded bytes:
 * an all-black 640×360 RGB BufferedImage is written as JPEG with ImageIO and handed over together
 * with the real Camera object. The shutter and raw callbacks are never called.
 */
package com.obsator.apkpark;

import android.hardware.Camera;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/** Robolectric's host camera, handing its picture callback a real JPEG (the plain shadow hands an empty one). */
@Implements(Camera.class)
public class JpegCamera extends ShadowCamera {
    @RealObject
    private Camera camera;

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(new BufferedImage(640, 360, BufferedImage.TYPE_INT_RGB), "jpg", out);
        } catch (IOException e) {
            // The overridden method declares no checked exception, so an ImageIO failure is
            // rethrown unchecked.
            throw new UncheckedIOException(e);
        }
        jpeg.onPictureTaken(out.toByteArray(), camera);
    }
}
