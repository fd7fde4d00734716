/*
 * View-only holder for R.layout.fragment_playback, with no observed data and no rebinding. inflate
 * inflates the layout and hands its root to bind. bind looks up six required children by id and
 * returns them with the ConstraintLayout root. If any child is absent, bind stops at the first
 * missing one, checking in field order, and throws NullPointerException naming that id.
 */
package com.fenrevel.audiobooks4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenrevel.audiobooks4.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentPlaybackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button cancelSavingBn;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final ConstraintLayout loaderCl;

    @NonNull
    public final TextView savingTv;

    @NonNull
    public final TabLayout tab;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentPlaybackBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button cancelSavingBn, @NonNull ProgressBar loader,
            @NonNull ConstraintLayout loaderCl, @NonNull TextView savingTv,
            @NonNull TabLayout tab, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.cancelSavingBn = cancelSavingBn;
        this.loader = loader;
        this.loaderCl = loaderCl;
        this.savingTv = savingTv;
        this.tab = tab;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root is not attached and the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view afterwards, so bind receives the layout's
        // own root rather than the parent. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_playback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlaybackBinding bind(@NonNull View rootView) {
        // id holds the id currently being looked up, so after a break the error names the view
        // that was not found.
        int id;
        // Any break leaves this labelled block before the return and lands on the error path below
        // it.
        missingId: {
            id = R.id.cancel_saving_bn;
            Button cancelSavingBn = ViewBindings.findChildViewById(rootView, id);
            if (cancelSavingBn == null) {
                break missingId;
            }

            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.loader_cl;
            ConstraintLayout loaderCl = ViewBindings.findChildViewById(rootView, id);
            if (loaderCl == null) {
                break missingId;
            }

            id = R.id.saving_tv;
            TextView savingTv = ViewBindings.findChildViewById(rootView, id);
            if (savingTv == null) {
                break missingId;
            }

            id = R.id.tab;
            TabLayout tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the root of the layout to be a ConstraintLayout.
            return new FragmentPlaybackBinding((ConstraintLayout) rootView, cancelSavingBn, loader,
                    loaderCl, savingTv, tab, viewPager);
        }
        // getResourceName yields the full package:type/entry name. For example, a missing view
        // pager produces a message ending in ":id/view_pager".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
