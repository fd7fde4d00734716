/*
 * Concrete binding for book_item that copies a BookModel's fields into the views and sends taps on
 * the overlay to the ItemClick handler. Pending changes live in mDirtyFlags: setItem sets 0x1,
 * setItemClick sets 0x2, and invalidateAll sets 0x4 and requests a rebind. executeBindings reads
 * and clears the flags under the object lock, refreshes text and image when the item or
 * full-refresh bit is set, and attaches the listener only on a full refresh. The click path reads
 * mItem and mItemClick at tap time, so either can change without rewiring the listener.
 */
package com.fenrevel.audiobooks4.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrevel.audiobooks4.R;
import com.fenrevel.audiobooks4.generated.callback.OnClickListener;
import com.google.android.material.card.MaterialCardView;

@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public class BookItemBindingImpl extends BookItemBinding implements OnClickListener.Listener {

    // Maps ids of views that have an id but no expression to their slots 9 to 17 in the bindings
    // array; slots 0 to 8 hold the views with expressions, as the constructor's casts show.
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description_lt, 9);
        sViewsWithIds.put(R.id.author_lt, 10);
        sViewsWithIds.put(R.id.author_iv, 11);
        sViewsWithIds.put(R.id.reader_lt, 12);
        sViewsWithIds.put(R.id.reader_iv, 13);
        sViewsWithIds.put(R.id.series_lt, 14);
        sViewsWithIds.put(R.id.series_iv, 15);
        sViewsWithIds.put(R.id.time_lt, 16);
        sViewsWithIds.put(R.id.time_iv, 17);
    }
    @NonNull
    private final MaterialCardView boundView0;
    @Nullable
    private final android.view.View.OnClickListener callback;

    public BookItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 18-slot array, indexes 0 to 17, matching the highest slot used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private BookItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[1]
            );
        // Views found through their layout tags have those tags cleared once mapped, and
        // setRootTag then links the root view to this binding.
        this.author.setTag(null);
        this.clickableOverlay.setTag(null);
        this.description.setTag(null);
        this.image.setTag(null);
        this.boundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.boundView0.setTag(null);
        this.reader.setTag(null);
        this.series.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // One listener with source id 1 is created and reused; its clicks come back through
        // _internalCallbackOnClick.
        this.callback = new OnClickListener(this, 1);
        // Runs after all fields are assigned, so the first bind sees every view in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, yet 0x4 & 0x5 is nonzero, so a full refresh still
                // redraws the item views and reattaches the listener.
                mDirtyFlags = 0x4L;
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
        // 1 = item, 2 = itemClick
        if (1 == variableId) {
            setItem((com.fenrevel.audiobooks4.domain.model.BookModel) variable);
        }
        else if (2 == variableId) {
            setItemClick((com.fenrevel.audiobooks4.ui.books.ItemClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.fenrevel.audiobooks4.domain.model.BookModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps other pending bits: setItemClick then setItem leaves 0x3 until the next
            // bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setItemClick(@Nullable com.fenrevel.audiobooks4.ui.books.ItemClick ItemClick) {
        this.mItemClick = ItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable field is registered, so field changes never trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs during this bind sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenrevel.audiobooks4.domain.model.BookModel item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemAuthor = null;
        java.lang.String itemImage = null;
        java.lang.String itemSeries = null;
        java.lang.String itemDescription = null;
        java.lang.String itemReader = null;
        java.lang.String itemTime = null;
        com.fenrevel.audiobooks4.ui.books.ItemClick itemClick = mItemClick;

        // 0x5 covers the item bit and the full-refresh bit; when only itemClick changed (0x2), the
        // view updates are skipped because the handler is read at tap time.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves all seven strings null, so every text view and the image are
                // set to null.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.author
                    itemAuthor = item.getAuthor();
                    // read item.image
                    itemImage = item.getImage();
                    // read item.series
                    itemSeries = item.getSeries();
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.reader
                    itemReader = item.getReader();
                    // read item.time
                    itemTime = item.getTime();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.author, itemAuthor);
            com.fenrevel.audiobooks4.util.BindingAdaptersKt.setSpanText(this.description, itemDescription, 7, 168);
            com.fenrevel.audiobooks4.util.BindingAdaptersKt.setImageUrl(this.image, itemImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reader, itemReader);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.series, itemSeries);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, itemTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        // The same callback object is reused, so it only needs attaching on the first bind or
        // after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.clickableOverlay.setOnClickListener(callback);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // itemClick
        com.fenrevel.audiobooks4.ui.books.ItemClick itemClick = mItemClick;
        // itemClick != null
        boolean itemClickJavaLangObjectNull = false;
        // item
        com.fenrevel.audiobooks4.domain.model.BookModel item = mItem;



        // With no handler set, the tap is dropped; the item is passed as it stands, possibly null.
        itemClickJavaLangObjectNull = (itemClick) != (null);
        if (itemClickJavaLangObjectNull) {
            itemClick.onClick(item);
        }
    }
    // The all-ones start value is overwritten with 0x4 by invalidateAll in the constructor.
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): itemClick
        flag 2 (0x4L): null
    flag mapping end*/
}
