// Stand-in for the unserved KingKeyboard library: only the members the app calls.
package com.king.keyboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

/** A plate keyboard added to the parent: a province board and a letters/digits board. */
public class KingKeyboard {

    public static final int KEYBOARD_LICENSE_PLATE_PROVINCE = 1025;
    public static final int KEYBOARD_LICENSE_PLATE_NUMBER = 1026;
    /** Switches between the province and the letters/digits boards. */
    public static final int KEYCODE_MODE_CHANGE = -2;
    public static final int KEYCODE_DELETE = -5;
    /** Switches back to the province board. */
    public static final int KEYCODE_LICENSE_PLATE_PROVINCE = -102;

    private static final String[] PROVINCE_ROWS = {"京津沪渝冀豫云辽黑湘", "皖鲁新苏浙赣鄂桂甘晋", "蒙陕吉闽贵粤青藏川宁", "琼使领警学港澳挂"};
    private static final String[] NUMBER_ROWS = {"1234567890", "QWERTYUP", "ASDFGHJKL", "ZXCVBNM"};

    private final Context context;
    private final ViewGroup parent;
    private final LinearLayout keyboardView;
    private final Map<EditText, Integer> registered = new HashMap<>();
    private EditText current;
    private int keyboardType = KEYBOARD_LICENSE_PLATE_PROVINCE;

    public KingKeyboard(Activity activity, ViewGroup parent) {
        this((Context) activity, parent);
    }

    public KingKeyboard(Dialog dialog, ViewGroup parent) {
        this(dialog.getContext(), parent);
    }

    private KingKeyboard(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
        keyboardView = new LinearLayout(context);
        keyboardView.setOrientation(LinearLayout.VERTICAL);
        keyboardView.setVisibility(View.GONE);
    }

    public void register(EditText editText, int keyboardType) {
        registered.put(editText, keyboardType);
        editText.setShowSoftInputOnFocus(false);
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) show(editText);
        });
        editText.setOnClickListener(v -> show(editText));
    }

    private void show(EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        if (current != editText) {
            current = editText;
            switchTo(registered.get(editText));
        }
        if (keyboardView.getParent() == null) parent.addView(keyboardView);
        keyboardView.setVisibility(View.VISIBLE);
    }

    public boolean isShow() {
        return keyboardView.getParent() != null && keyboardView.getVisibility() == View.VISIBLE;
    }

    public void hide() {
        keyboardView.setVisibility(View.GONE);
    }

    public int getKeyboardType() {
        return keyboardType;
    }

    /** Mode keys switch the board, KEYCODE_DELETE deletes, other codes type their character. */
    public void sendKey(int keyCode) {
        if (keyCode == KEYCODE_MODE_CHANGE) {
            switchTo(keyboardType == KEYBOARD_LICENSE_PLATE_PROVINCE ? KEYBOARD_LICENSE_PLATE_NUMBER : KEYBOARD_LICENSE_PLATE_PROVINCE);
        } else if (keyCode == KEYCODE_LICENSE_PLATE_PROVINCE) {
            switchTo(KEYBOARD_LICENSE_PLATE_PROVINCE);
        } else if (current != null) {
            Editable text = current.getText();
            int s = Math.max(0, Math.min(current.getSelectionStart(), current.getSelectionEnd()));
            int e = Math.max(current.getSelectionStart(), current.getSelectionEnd());
            if (keyCode == KEYCODE_DELETE) {
                if (s != e) text.delete(s, e);
                else if (s > 0) text.delete(s - 1, s);
            } else if (keyCode > 0) {
                text.replace(s, Math.max(s, e), String.valueOf((char) keyCode));
            }
        }
    }

    private void switchTo(int type) {
        if (type == keyboardType && keyboardView.getChildCount() > 0) return;
        keyboardType = type;
        keyboardView.removeAllViews();
        String[] rows = type == KEYBOARD_LICENSE_PLATE_PROVINCE ? PROVINCE_ROWS : NUMBER_ROWS;
        for (int i = 0; i < rows.length; i++) {
            LinearLayout row = new LinearLayout(context);
            for (char c : rows[i].toCharArray()) addKey(row, String.valueOf(c), c);
            if (i == rows.length - 1) {
                addKey(row, type == KEYBOARD_LICENSE_PLATE_PROVINCE ? "ABC" : "省", type == KEYBOARD_LICENSE_PLATE_PROVINCE
                        ? KEYCODE_MODE_CHANGE : KEYCODE_LICENSE_PLATE_PROVINCE);
                addKey(row, "删除", KEYCODE_DELETE);
            }
            keyboardView.addView(row);
        }
    }

    private void addKey(LinearLayout row, String label, int code) {
        // Each key here is a plain Button that calls sendKey, whereas the library draws its boards
        // from XML keyboard layouts in a KeyboardView.
        Button key = new Button(context);
        key.setText(label);
        key.setMinWidth(0);
        key.setMinimumWidth(0);
        key.setPadding(0, 0, 0, 0);
        key.setOnClickListener(v -> sendKey(code));
        row.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }
}
