// Plain stand-in for the myTarget ad SDK (not served): only the members the app calls; it does no ad work.
package com.my.target.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class MyTargetView extends FrameLayout {
    private int slotId;
    private MyTargetViewListener listener;

    public MyTargetView(@NonNull Context context) {
        super(context);
    }

    public MyTargetView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    public void setListener(MyTargetViewListener listener) {
        this.listener = listener;
    }

    /** Shows no ad: answers through the listener with onNoAd. */
    public void load() {
        // Always no ad, before load returns; the SDK fetches ads over the network.
        if (listener != null) listener.onNoAd("stand-in: no ad for slot " + slotId, this);
    }

    public void destroy() {
        listener = null;
    }

    public interface MyTargetViewListener {
        void onLoad(@NonNull MyTargetView myTargetView);

        void onNoAd(@NonNull String reason, @NonNull MyTargetView myTargetView);

        void onShow(@NonNull MyTargetView myTargetView);

        void onClick(@NonNull MyTargetView myTargetView);
    }
}
