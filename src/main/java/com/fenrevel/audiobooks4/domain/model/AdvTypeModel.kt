/*
 * Holds ad settings as provider code strings, defaulting to OWN banners, no video or webview, and
 * adv pushes.
 */
package com.fenrevel.audiobooks4.domain.model

data class AdvTypeModel(
    val banner: String = OWN,
    val video: String = NONE,
    val webview: String = NONE,
    val push: String = FMS_ADV,
    val interstitial_period: Int = 2,
    val preTrial: Boolean = true,
    val myTargetBannerSlot: String = "",
    val myTargetInterstitialSlot: String = ""
)  {
    fun isInterstitial(): Boolean = (video != NONE) || (webview != NONE)
    /**
     * Webview wins when both are set: video=OWN, webview=MY_TARGET gives MY_TARGET.
     */
    fun getInterstitialProvider(): String = if(webview != NONE) webview else video
}
