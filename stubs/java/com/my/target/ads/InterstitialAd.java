// Plain stand-in for the myTarget ad SDK (not served): only the members the app calls; it does no ad work.
package com.my.target.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.my.target.common.models.IAdLoadingError;

public class InterstitialAd {
    private final int slotId;
    private InterstitialAdListener listener;

    public InterstitialAd(int slotId, @NonNull Context context) {
        this.slotId = slotId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Shows no ad: answers through the listener with onNoAd. */
    public void load() {
        IAdLoadingError error = new IAdLoadingError() {
            @Override
            public String toString() {
                return "stand-in: no ad for slot " + slotId;
            }
        };
        if (listener != null) listener.onNoAd(error, this);
    }

    /**
     * Empty here; in the SDK, show displays the loaded ad full screen.
     */
    public void show() {
    }

    public interface InterstitialAdListener {
        void onLoad(@NonNull InterstitialAd interstitialAd);

        void onNoAd(@NonNull IAdLoadingError adLoadingError, @NonNull InterstitialAd interstitialAd);

        void onClick(@NonNull InterstitialAd interstitialAd);

        void onDismiss(@NonNull InterstitialAd interstitialAd);

        void onVideoCompleted(@NonNull InterstitialAd interstitialAd);

        void onDisplay(@NonNull InterstitialAd interstitialAd);
    }
}
