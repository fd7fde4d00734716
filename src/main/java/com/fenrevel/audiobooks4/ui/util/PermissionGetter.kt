/*
 * Wraps the Activity Result permission request for a ComponentActivity and passes the user's grant
 * or denial to the onResult callback.
 */
package com.fenrevel.audiobooks4.ui.util

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionGetter(
    val activity: ComponentActivity,
    val onResult: (result: Boolean) -> Unit
) {
    /**
     * Registered while the object is built, so a PermissionGetter must be created before the
     * activity reaches STARTED; registering later throws.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> = activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            onResult(isGranted)
    }

    fun isGranted(permission: String): Boolean =
            ContextCompat.checkSelfPermission(
                activity,
                permission
            ) == PackageManager.PERMISSION_GRANTED

    fun requestPermission(
        permission: String
    ) {
        // An already granted permission returns early, so onResult is not called for it.
        if (isGranted(permission)) return

        requestPermissionLauncher.launch(
            permission
        )
        ActivityCompat.shouldShowRequestPermissionRationale(
            activity, permission
        )
    }
}
