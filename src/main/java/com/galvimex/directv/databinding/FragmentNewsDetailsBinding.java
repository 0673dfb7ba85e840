/*
 * Declares the views of the news details layout and a bindable News article, with static factories
 * that inflate R.layout.fragment_news_details or bind a view already inflated from it. A subclass
 * supplies setBindedArticle, and getBindedArticle returns mBindedArticle as that subclass left it.
 * The factories that take no component pass DataBindingUtil.getDefaultComponent() to the overloads
 * that take one.
 */
package com.galvimex.directv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.R;
import com.galvimex.directv.model.news.News;

public abstract class FragmentNewsDetailsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView date;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView itemCategoryText;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final ImageView share;

    @NonNull
    public final TextView title;

    @NonNull
    public final WebView webview;

    /**
     * Holds the article shown on screen; it may be null, and it is written only through the
     * subclass's setBindedArticle.
     */
    @Bindable
    protected News mBindedArticle;

    /**
     * Keeps the views that the subclass looked up from the inflated layout; _localFieldCount goes
     * straight to ViewDataBinding.
     */
    protected FragmentNewsDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView back, TextView date, View divider, ImageView image, TextView itemCategoryText,
        NestedScrollView nestedScrollView, ImageView share, TextView title, WebView webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.date = date;
        this.divider = divider;
        this.image = image;
        this.itemCategoryText = itemCategoryText;
        this.nestedScrollView = nestedScrollView;
        this.share = share;
        this.title = title;
        this.webview = webview;
    }

    /**
     * Implemented by the subclass; the getter below reads the field that this setter stores into.
     */
    public abstract void setBindedArticle(@Nullable News bindedArticle);

    @Nullable
    public News getBindedArticle() {
        return mBindedArticle;
    }

    /**
     * Shorthand for the four-argument form using the default component.
     */
    @NonNull
    public static FragmentNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentNewsDetailsBinding>inflateInternal(inflater, R.layout.fragment_news_details, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent (null root, attachToRoot false), so the caller must add the
     * returned root view itself.
     */
    @NonNull
    public static FragmentNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentNewsDetailsBinding>inflateInternal(inflater, R.layout.fragment_news_details, null, false, component);
    }
    /**
     * The view passed in must come from fragment_news_details; the cast in the two-argument form
     * relies on that.
     */
    @NonNull
    public static FragmentNewsDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewsDetailsBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentNewsDetailsBinding)bind(component, view, R.layout.fragment_news_details);
    }
}
