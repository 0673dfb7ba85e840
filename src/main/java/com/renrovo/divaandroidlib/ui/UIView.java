/*
 * Base ConstraintLayout for the SDK's custom views, with a three-step lifecycle. The constructor
 * calls inflateLayout, initializeComponents later passes the engine to every nested UIView and
 * then to this view's initialize, and disposeComponents tears down in the same order, children
 * first. Subclasses override the three empty protected hooks, and the public entry points are
 * final, so the traversal order cannot be overridden.
 */
package com.renrovo.divaandroidlib.ui;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.renrovo.divaandroidlib.DivaEngine;

public abstract class UIView extends ConstraintLayout {

    // region Constructor

    public UIView(Context context) {
        this(context, null);
    }

    public UIView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs inside the base constructor, before any subclass field initializers, so an override
        // should only inflate and look up views.
        inflateLayout(context);
    }

    // endregion

    // region initialize and dispose

    public final void initializeComponents(@NonNull DivaEngine divaEngine) {
        initializeSubViews(this, divaEngine);
        initialize(divaEngine);
    }

    public final void disposeComponents() {
        disposeSubViews(this);
        dispose();
    }

    // endregion


    /**
     * Inflate the layout of the view
     *
     * @param context The context, passed from the constructor
     */
    protected void inflateLayout(Context context) {}

    /**
     * Initialize a new custom view previously inflated
     *
     * @param divaEngine The root of SDK
     */
    protected void initialize(@NonNull DivaEngine divaEngine) {}

    /**
     * Dispose a custom view
     */
    protected void dispose() { }

    // region private

    private void initializeSubViews(ViewGroup rootView, DivaEngine divaEngine) {
        // Depth-first walk: a nested UIView handles its own subtree through initializeComponents,
        // so the walk does not descend into it, while plain ViewGroups are searched recursively.
        for (int i = 0 ; i < rootView.getChildCount() ; i++) {
            final View view = rootView.getChildAt(i);
            if (view instanceof UIView) {
                ((UIView)view).initializeComponents(divaEngine);
            } else if (view instanceof ViewGroup) {
                initializeSubViews((ViewGroup)view, divaEngine);
            }
        }
    }

    /**
     * Mirrors the initialize walk, so every nested UIView is disposed before this view's own
     * dispose runs.
     */
    private void disposeSubViews(ViewGroup rootView) {
        for (int i = 0 ; i < rootView.getChildCount() ; i++) {
            final View view = rootView.getChildAt(i);
            if (view instanceof UIView) {
                ((UIView)view).disposeComponents();
            } else if (view instanceof ViewGroup) {
                disposeSubViews((ViewGroup)view);
            }
        }
    }

    // endregion
}
