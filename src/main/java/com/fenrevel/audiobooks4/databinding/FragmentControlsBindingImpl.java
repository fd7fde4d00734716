/*
 * Concrete binding for the controls layout. It shows the current book's title from the model's
 * book StateFlow, and routes the previous and next buttons to onPrevious and onNext. Bit 0x1 marks
 * a book emission, 0x2 a new model, and 0x4 a full invalidation. executeBindings consumes these
 * bits, re-registers the flow and sets the title. It attaches the click listeners only when 0x4 is
 * set. Click callbacks read mViewModel at click time, so they always act on the currently set
 * model.
 */
package com.fenrevel.audiobooks4.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrevel.audiobooks4.R;

public class FragmentControlsBindingImpl extends FragmentControlsBinding implements com.fenrevel.audiobooks4.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 25 hold views that need only their public fields. Slots 0 to 3 (root, title,
        // previous and next) carry expressions or listeners, and their tags are cleared in the
        // constructor.
        sViewsWithIds.put(R.id.controls_cl, 4);
        sViewsWithIds.put(R.id.volume_cl, 5);
        sViewsWithIds.put(R.id.volume_off_tb, 6);
        sViewsWithIds.put(R.id.volume_sbar, 7);
        sViewsWithIds.put(R.id.header_cl, 8);
        sViewsWithIds.put(R.id.countdown, 9);
        sViewsWithIds.put(R.id.play_list_cl, 10);
        sViewsWithIds.put(R.id.play_list_pb, 11);
        sViewsWithIds.put(R.id.play_list, 12);
        sViewsWithIds.put(R.id.timer_speed_cl, 13);
        sViewsWithIds.put(R.id.timer_iv, 14);
        sViewsWithIds.put(R.id.timer_spinner, 15);
        sViewsWithIds.put(R.id.speed_tv, 16);
        sViewsWithIds.put(R.id.speed_spinner, 17);
        sViewsWithIds.put(R.id.track_cl, 18);
        sViewsWithIds.put(R.id.track_time_tv, 19);
        sViewsWithIds.put(R.id.track_sbar, 20);
        sViewsWithIds.put(R.id.track_time_left_tv, 21);
        sViewsWithIds.put(R.id.play_btn_cl, 22);
        sViewsWithIds.put(R.id.r30_ib, 23);
        sViewsWithIds.put(R.id.play_pause_tb, 24);
        sViewsWithIds.put(R.id.f30_ib, 25);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentControlsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the size of the bindings array, covering slots 0 through 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        // One local field: only the book flow is observed, in slot 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageButton) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[22]
            , (android.widget.Spinner) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ToggleButton) bindings[24]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.Spinner) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.Spinner) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.SeekBar) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ToggleButton) bindings[6]
            , (android.widget.SeekBar) bindings[7]
            );
        // The root ScrollView gets a private field because the parent class declares no field for
        // it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tags on exactly the four views that mapBindings located by tag rather than by
        // id.
        this.mboundView0.setTag(null);
        this.nextIb.setTag(null);
        this.prevIb.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.fenrevel.audiobooks4.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.fenrevel.audiobooks4.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: dirtyFlags 0x4 gives 0x4 & 0x7 != 0, so the title is read and set. It
                // also gives 0x4 & 0x4 != 0, so both click listeners are attached.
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
        // Any id other than 3 returns false and changes nothing.
        boolean variableSet = true;
        // 3 is the generated id of the "viewModel" variable
        if (3 == variableId) {
            setViewModel((com.fenrevel.audiobooks4.ui.playback.ControlsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenrevel.audiobooks4.ui.playback.ControlsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is inside 0x7 but outside 0x4, so a new model refreshes the title without
            // attaching the listeners again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0, the book flow, is observed. Other slots return false.
                return onChangeViewModelBook((kotlinx.coroutines.flow.StateFlow<com.fenrevel.audiobooks4.domain.model.BookModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBook(kotlinx.coroutines.flow.StateFlow<com.fenrevel.audiobooks4.domain.model.BookModel> ViewModelBook, int fieldId) {
        // Only fieldId 0, meaning the whole value changed, marks the book dirty and returns true.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together means an emission during this pass schedules a
            // further pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBookGetValueTitle = null;
        com.fenrevel.audiobooks4.ui.playback.ControlsViewModel viewModel = mViewModel;
        kotlinx.coroutines.flow.StateFlow<com.fenrevel.audiobooks4.domain.model.BookModel> viewModelBook = null;
        com.fenrevel.audiobooks4.domain.model.BookModel viewModelBookGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.book
                    viewModelBook = viewModel.getBook();
                }
                // Re-registered on every pass, so a new model's flow replaces the old one. A null
                // flow stops observation.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelBook);


                if (viewModelBook != null) {
                    // read viewModel.book.getValue()
                    viewModelBookGetValue = viewModelBook.getValue();
                }


                // If the model, the flow or the book is null, the title stays null and the title
                // view is given null text.
                if (viewModelBookGetValue != null) {
                    // read viewModel.book.getValue().title
                    viewModelBookGetValueTitle = viewModelBookGetValue.getTitle();
                }
        }
        // Listeners are attached only after invalidateAll. They persist across later passes
        // because the callbacks look up the model when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.nextIb.setOnClickListener(mCallback3);
            this.prevIb.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any dirty bit, so the title always follows the latest book value read above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelBookGetValueTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given when each callback was created: 1 for the previous button and 2
        // for the next button.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.fenrevel.audiobooks4.ui.playback.ControlsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The model is read once into a local, so the null check and the call see the same
                // object. With no model set, the click is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onPrevious();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.fenrevel.audiobooks4.ui.playback.ControlsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Same null guard as the previous button, applied to the model read for this
                // click.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onNext();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.book
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
