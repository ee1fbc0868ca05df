// Stand-in for the unserved XQRCode library's camera scanner: returns the code text it is given, or cancels.
package com.xuexiang.xqrcode.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.xuexiang.xqrcode.XQRCode;

/** With a result_data extra it answers RESULT_OK, result_type 1 and that text; otherwise RESULT_CANCELED. */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String data = getIntent().getStringExtra(XQRCode.RESULT_DATA);
        if (data != null) {
            setResult(RESULT_OK, new Intent()
                    .putExtra(XQRCode.RESULT_TYPE, XQRCode.RESULT_SUCCESS)
                    .putExtra(XQRCode.RESULT_DATA, data));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
