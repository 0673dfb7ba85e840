/*
 * A UIView that lets a single listener handle the Back key before an input method sees it.
 */
package com.renrovo.divaandroidlib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class BackAwareConstraintLayout extends UIView {

    public interface onBackPressedListener {
        boolean onBackPressed();
    }

    onBackPressedListener onBackPressedListener;

    public BackAwareConstraintLayout(Context context) {
        this(context, null);
    }

    public BackAwareConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackAwareConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Only the key-up of Back goes to the listener, and its return value becomes the dispatch
        // result. Key-down, other keys, or the case with no listener fall through to the default
        // handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (onBackPressedListener != null) {
                return onBackPressedListener.onBackPressed();
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public void setOnBackPressedListener(BackAwareConstraintLayout.onBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }
}
