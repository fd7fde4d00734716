/*
 * Function object that passes each call to the wrapped owner producer and returns whatever owner
 * it yields.
 */
package com.fenrevel.audiobooks4.ui.playback

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
