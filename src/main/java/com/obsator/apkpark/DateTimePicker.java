/*
 * Builds a dialog picker with wrapping year-through-second wheels, whose chosen time goes to the
 * listener given at construction. Each call to init() builds and returns a new TimePickerView,
 * which this class does not keep.
 */
package com.obsator.apkpark;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class DateTimePicker {
    private final Context context;
    private final OnTimeSelectListener onTimeSelectListener;


    public DateTimePicker(Context context, OnTimeSelectListener onTimeSelectListener) {
        this.context = context;
        this.onTimeSelectListener = onTimeSelectListener;
    }


    public TimePickerView init() {
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January; the range runs from 1 January 2020 to 1
        // January 2099, each keeping the current time of day.
        startDate.set(2020, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 0, 1);

        //实例化当前日期
        Calendar selectedDate = Calendar.getInstance();
        // The initial selection is now with minutes and seconds zeroed, so 14:37:52 opens as
        // 14:00:00.
        selectedDate.set(Calendar.MINUTE, 0);
        selectedDate.set(Calendar.SECOND, 0);

        // The six true flags show year, month, day, hour, minute and second columns, and the
        // labels follow that same order.
        return new TimePickerBuilder(context, onTimeSelectListener)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .isCyclic(true)
                .isDialog(true)
                .build();


    }
}
