/*
 * Declares the data-binding holder for the book_item layout. It keeps typed references to the
 * layout's text, image and container views and two bindable variables, the BookModel shown and the
 * ItemClick handler. The setters are abstract, so BookItemBindingImpl supplies the logic that
 * marks changes and pushes values into the views. Each inflate and bind overload routes to
 * ViewDataBinding with R.layout.book_item and uses DataBindingUtil's default component when none
 * is given.
 */
package com.fenrevel.audiobooks4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevel.audiobooks4.R;
import com.fenrevel.audiobooks4.domain.model.BookModel;
import com.fenrevel.audiobooks4.ui.books.ItemClick;

@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public abstract class BookItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView authorIv;

  @NonNull
  public final LinearLayout authorLt;

  // Tappable view over the card; the concrete binding attaches the single click listener here.
  @NonNull
  public final View clickableOverlay;

  @NonNull
  public final TextView description;

  @NonNull
  public final FrameLayout descriptionLt;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView reader;

  @NonNull
  public final ImageView readerIv;

  @NonNull
  public final LinearLayout readerLt;

  @NonNull
  public final TextView series;

  @NonNull
  public final ImageView seriesIv;

  @NonNull
  public final LinearLayout seriesLt;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView timeIv;

  @NonNull
  public final LinearLayout timeLt;

  @NonNull
  public final TextView title;

  // Book being displayed; when it is null, the concrete binding gives every text view and the
  // image null values.
  @Bindable
  protected BookModel mItem;

  // Tap handler read at click time; while it is null, taps on the overlay do nothing.
  @Bindable
  protected ItemClick mItemClick;

  // _localFieldCount tells the base class how many observable fields to watch; BookItemBindingImpl
  // passes 0.
  protected BookItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView author, @NonNull ImageView authorIv, @NonNull LinearLayout authorLt,
      @NonNull View clickableOverlay, @NonNull TextView description,
      @NonNull FrameLayout descriptionLt, @NonNull ImageView image, @NonNull TextView reader,
      @NonNull ImageView readerIv, @NonNull LinearLayout readerLt, @NonNull TextView series,
      @NonNull ImageView seriesIv, @NonNull LinearLayout seriesLt, @NonNull TextView time,
      @NonNull ImageView timeIv, @NonNull LinearLayout timeLt, @NonNull TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.author = author;
    this.authorIv = authorIv;
    this.authorLt = authorLt;
    this.clickableOverlay = clickableOverlay;
    this.description = description;
    this.descriptionLt = descriptionLt;
    this.image = image;
    this.reader = reader;
    this.readerIv = readerIv;
    this.readerLt = readerLt;
    this.series = series;
    this.seriesIv = seriesIv;
    this.seriesLt = seriesLt;
    this.time = time;
    this.timeIv = timeIv;
    this.timeLt = timeLt;
    this.title = title;
  }

  // Abstract so the concrete binding can flag the change and schedule a rebind before views are
  // updated.
  public abstract void setItem(@Nullable BookModel item);

  @Nullable
  public BookModel getItem() {
    return mItem;
  }

  public abstract void setItemClick(@Nullable ItemClick itemClick);

  @Nullable
  public ItemClick getItemClick() {
    return mItemClick;
  }

  @NonNull
  public static BookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent, so any binding adapters it supplies apply to this
    // layout.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static BookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates book_item and builds the binding registered for that layout,
    // attaching it to parent only when attachToParent is true.
    return ViewDataBinding.<BookItemBinding>inflateInternal(inflater, R.layout.book_item, parent, attachToParent, component);
  }

  @NonNull
  public static BookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static BookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout params are not generated for any container, and the view
    // is left detached.
    return ViewDataBinding.<BookItemBinding>inflateInternal(inflater, R.layout.book_item, null, false, component);
  }

  @NonNull
  public static BookItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static BookItemBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding by layout id, so the cast holds only for a view inflated from
    // book_item.
    return (BookItemBinding)bind(component, view, R.layout.book_item);
  }
}
