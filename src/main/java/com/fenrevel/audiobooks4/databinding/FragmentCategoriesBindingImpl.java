/*
 * Connects a swipe-to-refresh layout to a categories view model. It watches two Boolean StateFlows
 * on the model, a network-error event and a refreshed state, and passes their values to
 * hideRefreshingIndicator. A pull gesture is sent to refreshDataFromRepository. setViewModel, flow
 * emissions arriving through onFieldChange, and invalidateAll each set a bit in mDirtyFlags and
 * request a rebind. executeBindings later takes the bits, clears them under the lock, and redoes
 * only the work those bits select.
 */
package com.fenrevel.audiobooks4.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrevel.audiobooks4.R;

public class FragmentCategoriesBindingImpl extends FragmentCategoriesBinding implements com.fenrevel.audiobooks4.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The recycler view has no expression but still needs a slot in the bindings array built
        // by mapBindings. It gets index 1; index 0 is the root swipe layout. The private
        // constructor casts both slots into the parent's constructor arguments.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }
    // listeners
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback1;

    public FragmentCategoriesBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 given to mapBindings is the size of the bindings array: slot 0 for the root and
        // slot 1 for the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentCategoriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        // This 2 is the count of observed local fields. Slot 0 is eventNetworkError and slot 1 is
        // isRefreshed. These must match the ids used by updateStateFlowRegistration and by the
        // switch in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        // Clears the tag that mapBindings used to find this view among the bound views.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.fenrevel.audiobooks4.generated.callback.OnRefreshListener(this, 1);
        // Marks the binding fully dirty, so the first executeBindings reads the model and attaches
        // the refresh listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x8 rather than OR-ing it in, which is enough because 0x8 lies
                // inside the 0xf mask. Example: dirtyFlags 0x8 gives 0x8 & 0xf != 0, so both flows
                // are read and the indicator is updated. It also gives 0x8 & 0x8 != 0, so the
                // listener is attached.
                mDirtyFlags = 0x8L;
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
        // Any id other than 3 leaves the binding untouched and returns false, telling the caller
        // this layout has no such variable.
        boolean variableSet = true;
        // 3 is the generated id of the "viewModel" variable
        if (3 == variableId) {
            setViewModel((com.fenrevel.audiobooks4.ui.categories.CategoriesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenrevel.audiobooks4.ui.categories.CategoriesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls inside the 0xf mask, so the flows are re-read and re-registered for the
            // new model. It is outside 0x8, so the refresh listener is not attached again. The
            // callback reads mViewModel at gesture time anyway.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot the flow was registered under in executeBindings. Any
                // other slot is ignored and returns false.
                return onChangeViewModelEventNetworkError((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsRefreshed((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEventNetworkError(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelEventNetworkError, int fieldId) {
        // Only fieldId 0, meaning the whole value changed, marks the flag dirty. Other ids return
        // false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRefreshed(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsRefreshed, int fieldId) {
        // Same rule as the error flow, but it sets bit 0x2 for isRefreshed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step. A change arriving during binding sets
            // new bits and triggers another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelIsRefreshed = null;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelEventNetworkError = null;
        java.lang.Boolean viewModelIsRefreshedGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEventNetworkErrorGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsRefreshedGetValue = false;
        com.fenrevel.audiobooks4.ui.categories.CategoriesViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelEventNetworkErrorGetValue = null;

        // Any of the four bits recomputes both values, because both feed a single
        // hideRefreshingIndicator call.
        if ((dirtyFlags & 0xfL) != 0) {



                // With a null model both flow locals stay null. The registrations below then drop
                // any earlier observation.
                if (viewModel != null) {
                    // read viewModel.eventNetworkError
                    viewModelEventNetworkError = viewModel.getEventNetworkError();
                    // read viewModel.isRefreshed
                    viewModelIsRefreshed = viewModel.isRefreshed();
                }
                // Registration is redone on every pass, so replacing the model or its flows stops
                // observing the old flow and starts observing the new one.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelEventNetworkError);
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelIsRefreshed);


                if (viewModelEventNetworkError != null) {
                    // read viewModel.eventNetworkError.getValue()
                    viewModelEventNetworkErrorGetValue = viewModelEventNetworkError.getValue();
                }
                if (viewModelIsRefreshed != null) {
                    // read viewModel.isRefreshed.getValue()
                    viewModelIsRefreshedGetValue = viewModelIsRefreshed.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.eventNetworkError.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelEventNetworkErrorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEventNetworkErrorGetValue);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isRefreshed.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsRefreshedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRefreshedGetValue);
        }
        // Only the bit set by invalidateAll attaches the listener. A plain model change or flow
        // emission leaves the existing listener in place.
        if ((dirtyFlags & 0x8L) != 0) {

            this.swipeRefreshLayout.setOnRefreshListener(mCallback1);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Both booleans go in one call, so the adapter always sees the error and refreshed
            // states from the same snapshot.
            com.fenrevel.audiobooks4.util.BindingAdaptersKt.hideRefreshingIndicator(this.swipeRefreshLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelEventNetworkErrorGetValue, androidxDatabindingViewDataBindingSafeUnboxViewModelIsRefreshedGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        // viewModel
        com.fenrevel.audiobooks4.ui.categories.CategoriesViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read once into a local, so the null check and the call act on the same
        // object even if setViewModel runs concurrently. A null model means the gesture is
        // ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.refreshDataFromRepository();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.eventNetworkError
        flag 1 (0x2L): viewModel.isRefreshed
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
