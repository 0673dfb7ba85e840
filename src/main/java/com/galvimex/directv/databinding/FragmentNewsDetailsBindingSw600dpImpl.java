/*
 * Fills the news details views from one News variable, putting its headline, formatted date and
 * sport name into the title, date and category text views. The article setter records the value
 * under flag 0x1, and invalidateAll records flag 0x2. Both then ask for a rebind, and
 * executeBindings consumes the flags and rewrites the texts if either is set. The remaining mapped
 * views, including the web view, image and share button, are only exposed as fields.
 */
package com.galvimex.directv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;

/**
 * Fills the views of fragment_news_details from its variables.
 */
public class FragmentNewsDetailsBindingSw600dpImpl extends FragmentNewsDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here decide the order in which the constructor casts the mapBindings array.
        // The root FrameLayout takes slot 0, so ten slots are needed.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.date, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.item_category_text, 5);
        sViewsWithIds.put(R.id.nested_scroll_view, 6);
        sViewsWithIds.put(R.id.share, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.webview, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentNewsDetailsBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentNewsDetailsBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.webkit.WebView) bindings[9]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting the flags clears any pending 0x1. That is harmless because 0x2 & 0x3
                // is 2, which still triggers the text updates.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable; its value must be a News or the cast throws. Other ids leave
        // the binding untouched and return false.
        if (2 == variableId) {
            setBindedArticle((com.galvimex.directv.model.news.News) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBindedArticle(@Nullable com.galvimex.directv.model.news.News BindedArticle) {
        this.mBindedArticle = BindedArticle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property-change listeners are told about id 2 first, then a rebind is requested so the
        // new article reaches the views.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a setBindedArticle racing with this pass
            // either lands in this snapshot or sets 0x1 again for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvimex.directv.model.news.News bindedArticle = mBindedArticle;

        // Worked case: invalidateAll leaves dirtyFlags at 0x2, and 0x2 & 0x3 is 2, so the texts
        // refresh even before any article is set.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no article set, each text is passed null rather than calling a getter on null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, bindedArticle != null ? bindedArticle.getHeadLine() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, bindedArticle != null ? bindedArticle.getFormattedDate() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemCategoryText, bindedArticle != null ? bindedArticle.getSportName() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bindedArticle
        flag 1 (0x2L): null
    flag mapping end*/
}
