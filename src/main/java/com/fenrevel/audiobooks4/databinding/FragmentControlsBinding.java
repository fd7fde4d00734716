/*
 * Abstract holder for the controls layout. It exposes every id'd view as a public final field,
 * plus the bound ControlsViewModel. Static inflate and bind methods pass
 * R.layout.fragment_controls to ViewDataBinding's inflateInternal and bind, using the default
 * binding component unless one is given. setViewModel is left to the subclass, which stores the
 * model and schedules the rebind that pushes model data into the views. All view fields are
 * assigned once in the constructor.
 */
package com.fenrevel.audiobooks4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevel.audiobooks4.R;

public abstract class FragmentControlsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout controlsCl;
    @NonNull
    public final android.widget.TextView countdown;
    @NonNull
    public final android.widget.ImageButton f30Ib;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerCl;
    @NonNull
    public final android.widget.ImageButton nextIb;
    @NonNull
    public final androidx.constraintlayout.motion.widget.MotionLayout playBtnCl;
    @NonNull
    public final android.widget.Spinner playList;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout playListCl;
    @NonNull
    public final android.widget.ProgressBar playListPb;
    @NonNull
    public final android.widget.ToggleButton playPauseTb;
    @NonNull
    public final android.widget.ImageButton prevIb;
    @NonNull
    public final android.widget.ImageButton r30Ib;
    @NonNull
    public final android.widget.Spinner speedSpinner;
    @NonNull
    public final android.widget.TextView speedTv;
    @NonNull
    public final android.widget.ImageView timerIv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout timerSpeedCl;
    @NonNull
    public final android.widget.Spinner timerSpinner;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout trackCl;
    @NonNull
    public final android.widget.SeekBar trackSbar;
    @NonNull
    public final android.widget.TextView trackTimeLeftTv;
    @NonNull
    public final android.widget.TextView trackTimeTv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout volumeCl;
    @NonNull
    public final android.widget.ToggleButton volumeOffTb;
    @NonNull
    public final android.widget.SeekBar volumeSbar;
    @Bindable
    protected com.fenrevel.audiobooks4.ui.playback.ControlsViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass watches. The views must
     * arrive in exactly the parameter order, which the subclass produces by casting entries of its
     * bindings array.
     */
    protected FragmentControlsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout controlsCl, android.widget.TextView countdown
        , android.widget.ImageButton f30Ib, androidx.constraintlayout.widget.ConstraintLayout headerCl
        , android.widget.ImageButton nextIb, androidx.constraintlayout.motion.widget.MotionLayout playBtnCl
        , android.widget.Spinner playList, androidx.constraintlayout.widget.ConstraintLayout playListCl
        , android.widget.ProgressBar playListPb, android.widget.ToggleButton playPauseTb
        , android.widget.ImageButton prevIb, android.widget.ImageButton r30Ib
        , android.widget.Spinner speedSpinner, android.widget.TextView speedTv, android.widget.ImageView timerIv
        , androidx.constraintlayout.widget.ConstraintLayout timerSpeedCl, android.widget.Spinner timerSpinner
        , android.widget.TextView title, androidx.constraintlayout.widget.ConstraintLayout trackCl
        , android.widget.SeekBar trackSbar, android.widget.TextView trackTimeLeftTv
        , android.widget.TextView trackTimeTv, androidx.constraintlayout.widget.ConstraintLayout volumeCl
        , android.widget.ToggleButton volumeOffTb, android.widget.SeekBar volumeSbar
    ) {
        // The superclass must be set up first because it allocates the listener slots sized by
        // _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.controlsCl = controlsCl;
        this.countdown = countdown;
        this.f30Ib = f30Ib;
        this.headerCl = headerCl;
        this.nextIb = nextIb;
        this.playBtnCl = playBtnCl;
        this.playList = playList;
        this.playListCl = playListCl;
        this.playListPb = playListPb;
        this.playPauseTb = playPauseTb;
        this.prevIb = prevIb;
        this.r30Ib = r30Ib;
        this.speedSpinner = speedSpinner;
        this.speedTv = speedTv;
        this.timerIv = timerIv;
        this.timerSpeedCl = timerSpeedCl;
        this.timerSpinner = timerSpinner;
        this.title = title;
        this.trackCl = trackCl;
        this.trackSbar = trackSbar;
        this.trackTimeLeftTv = trackTimeLeftTv;
        this.trackTimeTv = trackTimeTv;
        this.volumeCl = volumeCl;
        this.volumeOffTb = volumeOffTb;
        this.volumeSbar = volumeSbar;
    }

    /**
     * The implementation stores the model, sets its dirty bit and requests a rebind. Until it is
     * called, the views show no model data and button clicks do nothing.
     */
    public abstract void setViewModel(@Nullable com.fenrevel.audiobooks4.ui.playback.ControlsViewModel viewModel);

    @Nullable
    public com.fenrevel.audiobooks4.ui.playback.ControlsViewModel getViewModel() {
        // Returns null until setViewModel has been called with a non-null model.
        return mViewModel;
    }

    @NonNull
    public static FragmentControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default component from DataBindingUtil, which may be null if
        // none was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding. When attachToRoot is true,
        // root must be non-null to receive the view.
        return ViewDataBinding.<FragmentControlsBinding>inflateInternal(inflater, R.layout.fragment_controls, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentControlsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attaching, the caller must add the returned root view itself.
        return ViewDataBinding.<FragmentControlsBinding>inflateInternal(inflater, R.layout.fragment_controls, null, false, component);
    }
    public static FragmentControlsBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, such as a fragment's view, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentControlsBinding bind(@NonNull View view, @Nullable Object component) {
        // The superclass bind returns a ViewDataBinding for the layout id. The cast relies on the
        // view coming from R.layout.fragment_controls.
        return (FragmentControlsBinding)bind(component, view, R.layout.fragment_controls);
    }
}
