/*
 * Keeps the KingKeyboard in step with the plate text: when the field becomes empty it returns to
 * the province board, and when it holds text it leaves that board through KEYCODE_MODE_CHANGE.
 * beforeTextChanged records the earlier length so onTextChanged can recognise the first character
 * typed into an empty field.
 */
package com.obsator.apkpark;

import android.text.Editable;
import android.text.TextWatcher;

import com.king.keyboard.KingKeyboard;

import org.apache.commons.lang3.StringUtils;

public class PlateTextWatcher implements TextWatcher {

    private final KingKeyboard kingKeyboard;
    /**
     * Length of the text before the current edit, 0 for null. Android calls beforeTextChanged
     * before onTextChanged, which reads this value.
     */
    private int beforeCount = 0;

    public PlateTextWatcher(KingKeyboard kingKeyboard) {
        this.kingKeyboard = kingKeyboard;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeCount = StringUtils.length(s);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int length = StringUtils.length(s);
        // Deleting the last character, for example, gives length 0 and brings back the province
        // board.
        if (length == 0 && kingKeyboard.getKeyboardType() != KingKeyboard.KEYBOARD_LICENSE_PLATE_PROVINCE) {
            kingKeyboard.sendKey(KingKeyboard.KEYCODE_LICENSE_PLATE_PROVINCE);
        }
        // For that first character, -2 is sent here; the board is then no longer 1025, so the
        // check below sends nothing more.
        if (1 == length && beforeCount == 0 && kingKeyboard.getKeyboardType() == KingKeyboard.KEYBOARD_LICENSE_PLATE_PROVINCE) {
            kingKeyboard.sendKey(KingKeyboard.KEYCODE_MODE_CHANGE);
        }
        if (length > 0 && kingKeyboard.getKeyboardType() == KingKeyboard.KEYBOARD_LICENSE_PLATE_PROVINCE) {
            kingKeyboard.sendKey(KingKeyboard.KEYCODE_MODE_CHANGE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
