/*
 * Caches child views per parent view so repeated lookups skip findViewById; one shared instance
 * keeps a SparseArray keyed by view id in each parent's tag.
 */
package com.obsator.apkpark;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ViewHolder {

    /**
     * Class initialization creates the single instance once, on the first getInstance call.
     */
    private static class SingleHolder {
        private static final ViewHolder sViewHolder = new ViewHolder();
    }

    public static ViewHolder getInstance() {
        return SingleHolder.sViewHolder;
    }

    private ViewHolder() {
    }

    /**
     * The parent's tag must be unset or this SparseArray; any other tag object makes the cast
     * throw ClassCastException.
     */
    public <T extends View> T get(View view, int id) {
        @SuppressWarnings("unchecked")
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // An id not found caches null, so findViewById runs again on every later call.
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        @SuppressWarnings("unchecked")
        T t = (T) childView;
        return t;
    }

    /**
     * Returns this so setter calls can be chained.
     */
    public  ViewHolder setText(View view, int id, String text) {
        TextView textView = get(view, id);
        textView.setText(text);
        return this;
    }

    public  ViewHolder setText(View view, int id, int resId) {
        TextView textView = get(view, id);
        textView.setText(resId);
        return this;
    }

    public  void setImageTextRight(View view, int id, Drawable drawable){
        TextView textView = get(view, id);
        // Puts the drawable right of the text at its intrinsic size and clears the other three
        // sides.
        textView.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);

    }

}
