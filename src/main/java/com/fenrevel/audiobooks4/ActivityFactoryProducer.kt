/*
 * Returns the activity's default ViewModelProvider.Factory each time this function object is
 * invoked.
 */
package com.fenrevel.audiobooks4

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class ActivityFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
