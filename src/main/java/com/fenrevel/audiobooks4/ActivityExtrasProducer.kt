/*
 * Supplies CreationExtras for creating view models, and prefers a producer passed in by the
 * caller.
 */
package com.fenrevel.audiobooks4

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * If the producer is null, the activity's default creation extras are returned instead.
     */
    override fun invoke() = extrasProducer?.let { it() } ?: activity.defaultViewModelCreationExtras
}
