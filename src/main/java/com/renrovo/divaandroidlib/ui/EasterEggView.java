/*
 * Gives every child added to this container a click listener that counts rapid clicks. A click
 * less than 500 ms after the previous one raises the count, and any slower click restarts it at 1.
 * The tenth count resets it to zero and notifies the registered listener, if any.
 */
package com.renrovo.divaandroidlib.ui;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.renrovo.divaandroidlib.logging.Logger;

public class EasterEggView extends UIView {
    private int easterEggClick = 0;
    private long easterLastClick = 0;
    private OnEasterEggListener onEasterEggListener;

    public EasterEggView(@NonNull Context context) {
        this(context, null);
    }

    public EasterEggView(@NonNull Context context, @Nullable AttributeSet attrs){
        this(context, attrs, 0);
    }

    public EasterEggView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        // Replaces any click listener the child already had, so children cannot keep their own
        // click handling.
        child.setOnClickListener(view -> {
            long curClick = System.currentTimeMillis();
            Logger.debug(curClick - easterLastClick);
            // Example: clicks at 0, 300 and 600 ms give counts 1, 2, 3. A gap of 500 ms or more
            // restarts the count at 1.
            if (curClick - easterLastClick < 500) {
                easterEggClick++;
            } else {
                easterEggClick = 1;
            }
            easterLastClick = curClick;
            // Resetting to 0 means ten more quick clicks are needed for the next trigger.
            if (easterEggClick == 10) {
                easterEggClick = 0;
                if (onEasterEggListener != null) {
                    onEasterEggListener.onEasterEgg();
                }
            }
        });
    }

    @Override
    protected void dispose() {
        onEasterEggListener = null;
        // Clears listeners only on children present at disposal time.
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            child.setOnClickListener(null);
        }
    }

    public void setOnEasterEggListener(OnEasterEggListener onEasterEggListener) {
        this.onEasterEggListener = onEasterEggListener;
    }

    public interface OnEasterEggListener {
        void onEasterEgg();
    }
}
