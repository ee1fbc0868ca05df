/*
 * Launches the app with StartTest.launch, renders the reached activity's decor view into an ARGB
 * bitmap with native graphics, and prints the activity's name and its visible texts. If the latest
 * dialog is showing, it is drawn centred over the screen and its texts are printed too. The
 * picture is saved as target/screen.png and its path is printed.
 */
package com.obsator.apkpark;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The start command (README): launches the app from its launcher activity and shows the screen it reaches. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends Harness {
    @Test
    public void start() throws Exception {
        Activity screen = StartTest.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = screen.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        root.draw(canvas);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(root);
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            // The dialog is centred by shifting the canvas by half the size difference, e.g. a
            // 1080-wide screen and a 900-wide dialog give a shift of 90.
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
            System.out.println("Dialog:");
            print(d);
        }
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void print(View v) {
        // A hidden view is skipped with its whole subtree; depth first, only TextViews with
        // non-empty text are printed, indented by two spaces.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
