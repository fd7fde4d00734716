/*
 * Provides the activity's ViewModelStore lazily, and reads it again on each invocation.
 */
package com.fenrevel.audiobooks4

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ActivityStoreProducer2(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
