/*
 * Listens for myTarget banner ad events. Only a failed ad load produces any output, a Timber debug
 * log line.
 */
package com.fenrevel.audiobooks4

import com.my.target.ads.MyTargetView
import com.my.target.common.models.IAdLoadingError
import timber.log.Timber

private class MyTargetBannerListener : MyTargetView.MyTargetViewListener {
    override fun onNoAd(adLoadingError: IAdLoadingError, myTargetView: MyTargetView) {
        Timber.d("onNoAd() : adLoadingError = $adLoadingError, myTargetView = $myTargetView")
    }

    /**
     * Clicks, loads and shows are accepted with no action taken.
     */
    override fun onClick(myTargetView: MyTargetView) {
    }

    override fun onLoad(myTargetView: MyTargetView) {}

    override fun onShow(myTargetView: MyTargetView) {
    }
}
