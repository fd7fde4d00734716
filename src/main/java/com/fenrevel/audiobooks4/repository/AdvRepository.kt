/*
 * Fetches ad settings from AdvApiService and keeps a local copy in the private "adv_config"
 * SharedPreferences file. saveAdvType writes each field of an AdvTypeModel under its own key.
 * loadAdvType rebuilds the model from those keys, using fixed defaults for any key never written.
 * Both methods are synchronized on the repository instance, so a save and a load on the same
 * instance never interleave.
 */
package com.fenrevel.audiobooks4.repository

import android.content.Context

import com.fenrevel.audiobooks4.AudioBooksApplication
import com.fenrevel.audiobooks4.domain.model.AdvTypeModel
import com.fenrevel.audiobooks4.domain.model.FMS_ADV
import com.fenrevel.audiobooks4.domain.model.NONE
import com.fenrevel.audiobooks4.domain.model.OWN
import com.fenrevel.audiobooks4.network.AdvApiService

import javax.inject.Inject

class AdvRepository @Inject constructor(
    private val context: Context,
    private val service: AdvApiService
) : AdvRepApi {

    /**
     * Name of the SharedPreferences file; the constants below are the key for each field.
     */
    private val ADV_CONFIG = "adv_config"

    private val BANNER = "banner"
    private val VIDEO = "video"
    private val WEBVIEW = "webview"
    private val PUSH = "push"
    private val INTERSTITIAL_PERIOD = "interstitial_period"
    private val PRE_TRIAL = "pre_trial"
    private val TARGET_BANNER_SLOT = "target_banner_slot"
    private val TARGET_INTERSTITIAL_SLOT = "target_interstitial_slot"

    override suspend fun getAdvType(order_id: String): AdvTypeModel {

        // The version code is taken from the application object, so callers pass only the order
        // id.
        return service.getAdvType(AudioBooksApplication.version_code, order_id)

    }


    @Synchronized
    override fun saveAdvType(advType: AdvTypeModel) {

        val sharedPreferences = context.getSharedPreferences(ADV_CONFIG, Context.MODE_PRIVATE)

        // Each field is written in its own editor and applied separately. apply updates the
        // in-memory values at once and writes them to disk later, without blocking.
        sharedPreferences.edit()
            .putString(BANNER, advType.banner)
            .apply()

        sharedPreferences.edit()
            .putString(VIDEO, advType.video)
            .apply()

        sharedPreferences.edit()
            .putString(WEBVIEW, advType.webview)
            .apply()

        sharedPreferences.edit()
            .putString(PUSH, advType.push)
            .apply()

        sharedPreferences.edit()
            .putInt(INTERSTITIAL_PERIOD, advType.interstitial_period)
            .apply()

        sharedPreferences.edit()
            .putBoolean(PRE_TRIAL, advType.preTrial)
            .apply()

        sharedPreferences.edit()
            .putString(TARGET_BANNER_SLOT, advType.myTargetBannerSlot)
            .apply()

        sharedPreferences.edit()
            .putString(TARGET_INTERSTITIAL_SLOT, advType.myTargetInterstitialSlot)
            .apply()
    }

    @Synchronized
    override fun loadAdvType(): AdvTypeModel {

        val sharedPreferences = context.getSharedPreferences(ADV_CONFIG, Context.MODE_PRIVATE)

        // Defaults apply before the first save: banner OWN, video and webview NONE, push FMS_ADV.
        // A missing key returns the non-null default, which is what the `!!` on each string relies
        // on.
        val banner =  sharedPreferences.getString(BANNER, OWN)!!
        val video = sharedPreferences.getString(VIDEO, NONE)!!
        val webview = sharedPreferences.getString(WEBVIEW, NONE)!!
        val push = sharedPreferences.getString(PUSH, FMS_ADV)!!
        // With no saved settings, interstitialPeriod is 2, preTrial is true, and both slot ids are
        // empty strings.
        val interstitialPeriod = sharedPreferences.getInt(INTERSTITIAL_PERIOD, 2)
        val preTrial = sharedPreferences.getBoolean(PRE_TRIAL, true)
        val targetBannerSlot = sharedPreferences.getString(TARGET_BANNER_SLOT, "")!!
        val targetInterstitialSlot = sharedPreferences.getString(TARGET_INTERSTITIAL_SLOT, "")!!

        // The arguments are positional, so their order must match AdvTypeModel's constructor.
        return AdvTypeModel(
            banner,
            video,
            webview,
            push,
            interstitialPeriod,
            preTrial,
            targetBannerSlot,
            targetInterstitialSlot
        )
    }
}
