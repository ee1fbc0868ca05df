/*
 * Binds the item_task layout, a CardView root that holds a plain View named line, the Button
 * task_grab and seven TextViews: task_memo, task_memo_0, task_park, task_park_0, task_time,
 * task_time_0 and task_type. Both inflate overloads create the tree and delegate to bind, which
 * resolves the nine IDs in that order. The holder is built only after all nine are found. Because
 * lookups happen once in bind, later reads of the fields do no searching.
 */
package com.obsator.apkpark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsator.apkpark.R;

public final class ItemTaskBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Typed as View, so any widget at ID line passes the check; only its presence is verified.
     */
    @NonNull
    public final View line;

    @NonNull
    public final Button taskGrab;

    @NonNull
    public final TextView taskMemo;

    /**
     * task_memo and task_memo_0 are separate IDs and separate TextViews, and the same holds for
     * the park and time pairs.
     */
    @NonNull
    public final TextView taskMemo0;

    @NonNull
    public final TextView taskPark;

    @NonNull
    public final TextView taskPark0;

    @NonNull
    public final TextView taskTime;

    @NonNull
    public final TextView taskTime0;

    @NonNull
    public final TextView taskType;

    /**
     * Seven of the ten parameters are TextViews, so argument order alone decides which view lands
     * in which field. bind passes them in field order.
     */
    private ItemTaskBinding(@NonNull CardView rootView, @NonNull View line, @NonNull Button taskGrab,
            @NonNull TextView taskMemo, @NonNull TextView taskMemo0, @NonNull TextView taskPark,
            @NonNull TextView taskPark0, @NonNull TextView taskTime, @NonNull TextView taskTime0,
            @NonNull TextView taskType) {
        this.rootView = rootView;
        this.line = line;
        this.taskGrab = taskGrab;
        this.taskMemo = taskMemo;
        this.taskMemo0 = taskMemo0;
        this.taskPark = taskPark;
        this.taskPark0 = taskPark0;
        this.taskTime = taskTime;
        this.taskTime0 = taskTime0;
        this.taskType = taskType;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTaskBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        missingId: {
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.task_grab;
            // Must be a Button: a view of another type at task_grab throws ClassCastException on
            // this assignment instead of reaching the break.
            Button taskGrab = ViewBindings.findChildViewById(rootView, id);
            if (taskGrab == null) {
                break missingId;
            }

            id = R.id.task_memo;
            TextView taskMemo = ViewBindings.findChildViewById(rootView, id);
            if (taskMemo == null) {
                break missingId;
            }

            id = R.id.task_memo_0;
            TextView taskMemo0 = ViewBindings.findChildViewById(rootView, id);
            if (taskMemo0 == null) {
                break missingId;
            }

            id = R.id.task_park;
            TextView taskPark = ViewBindings.findChildViewById(rootView, id);
            if (taskPark == null) {
                break missingId;
            }

            id = R.id.task_park_0;
            TextView taskPark0 = ViewBindings.findChildViewById(rootView, id);
            if (taskPark0 == null) {
                break missingId;
            }

            id = R.id.task_time;
            TextView taskTime = ViewBindings.findChildViewById(rootView, id);
            if (taskTime == null) {
                break missingId;
            }

            id = R.id.task_time_0;
            TextView taskTime0 = ViewBindings.findChildViewById(rootView, id);
            if (taskTime0 == null) {
                break missingId;
            }

            id = R.id.task_type;
            // Ninth and last lookup; a view missing here means the eight before it were all found.
            TextView taskType = ViewBindings.findChildViewById(rootView, id);
            if (taskType == null) {
                break missingId;
            }

            return new ItemTaskBinding((CardView) rootView, line, taskGrab, taskMemo, taskMemo0,
                    taskPark, taskPark0, taskTime, taskTime0, taskType);
        }
        // id still holds the failed lookup, for example R.id.task_park_0 when everything up to
        // task_park was found, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
