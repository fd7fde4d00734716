/*
 * On true, opens the payment dialog for PAYMENT_URL plus order_id, then reports the order state as
 * shown.
 */
package com.fenrevel.audiobooks4.ui.playback

import kotlinx.coroutines.flow.FlowCollector

class ShowOrderStateCollector(private val fragment: ControlsFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.showPaymentDialog(ControlsViewModel.PAYMENT_URL + fragment.viewModel.order_id)
            fragment.viewModel.setOrderStateShown()
        }
    }
}
