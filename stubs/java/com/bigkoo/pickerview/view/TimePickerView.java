// Stand-in for the unserved Android-PickerView library: only the members the app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** A Dialog with a DatePicker, a 24-hour TimePicker and a seconds picker, each shown if its type parts are on. */
public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar start;
    private final Calendar end;
    private final boolean[] type;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start,
                          Calendar end, boolean[] type) {
        this.context = context;
        this.listener = listener;
        this.date = date != null ? date : Calendar.getInstance();
        this.start = start;
        this.end = end;
        this.type = type;
    }

    public void show(View v) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        DatePicker datePicker = new DatePicker(context);
        if (start != null) datePicker.setMinDate(start.getTimeInMillis());
        if (end != null) datePicker.setMaxDate(end.getTimeInMillis());
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(date.get(Calendar.MINUTE));
        NumberPicker secondPicker = new NumberPicker(context);
        secondPicker.setMinValue(0);
        secondPicker.setMaxValue(59);
        secondPicker.setValue(date.get(Calendar.SECOND));
        // Year, month and day share one DatePicker, and hours and minutes share one TimePicker.
        // Any one flag of a group therefore shows the whole group, unlike the library's one wheel
        // per flag.
        datePicker.setVisibility(type[0] || type[1] || type[2] ? View.VISIBLE : View.GONE);
        timePicker.setVisibility(type[3] || type[4] ? View.VISIBLE : View.GONE);
        secondPicker.setVisibility(type[5] ? View.VISIBLE : View.GONE);
        Button confirm = new Button(context);
        confirm.setText("确定");
        layout.addView(datePicker);
        layout.addView(timePicker);
        layout.addView(secondPicker);
        layout.addView(confirm);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(layout);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(scroll);
        confirm.setOnClickListener(b -> {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(type[0] ? datePicker.getYear() : date.get(Calendar.YEAR),
                    type[1] ? datePicker.getMonth() : date.get(Calendar.MONTH),
                    type[2] ? datePicker.getDayOfMonth() : date.get(Calendar.DAY_OF_MONTH),
                    type[3] ? timePicker.getHour() : 0, type[4] ? timePicker.getMinute() : 0,
                    type[5] ? secondPicker.getValue() : 0);
            dialog.dismiss();
            listener.onTimeSelect(c.getTime(), v);
        });
        dialog.show();
    }
}
