/*
 * Handles a newly chosen ad type for the main activity, given the ad type held before it.
 */
package com.fenrevel.audiobooks4

import com.fenrevel.audiobooks4.domain.model.AdvTypeModel

internal class AdvTypeChangeHandler(private val advType: AdvTypeModel, private val activity: MainActivity) :
    (AdvTypeModel) -> Unit {

    /**
     * When the type has changed, messaging for the old type is switched off and the new type is
     * saved. Messaging for the new type is switched on in every case.
     */
    override fun invoke(prevAdvType: AdvTypeModel) {
        if (advType != prevAdvType) {
            activity.setFirebaseMessaging(prevAdvType, false)
            activity.advViewModel.saveAdvType(advType)
        }
        activity.setFirebaseMessaging(advType, true)
    }
}
