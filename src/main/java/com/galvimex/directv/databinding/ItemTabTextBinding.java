/*
 * Wraps an inflated item_tab_text layout whose root view is a ParallelogramTextView, and hands
 * that view back from getRoot. inflate always builds the view unattached, adds it to the parent if
 * asked, and then passes it to bind, which does the null check and the cast.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvimex.directv.R;

@SuppressWarnings("unused")
public final class ItemTabTextBinding implements ViewBinding {
    @NonNull
    private final com.galvimex.directv.view.ParallelogramTextView rootView;

    private ItemTabTextBinding(
            @NonNull com.galvimex.directv.view.ParallelogramTextView rootView
            ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public com.galvimex.directv.view.ParallelogramTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTabTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTabTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view itself afterwards, so attachToParent
        // set to true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_tab_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("ConstantConditions")
    public static ItemTabTextBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a ParallelogramTextView fails here with a ClassCastException.
        return new ItemTabTextBinding((com.galvimex.directv.view.ParallelogramTextView) rootView
                );
    }

}
