/*
 * Asks the user to update the app. OK opens ver.url, and any dismissal closes the app through
 * ExitActivity when the installed version code is below ver.min_version_code.
 */
package com.fenrevel.audiobooks4.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.fenrevel.audiobooks4.AudioBooksApplication
import com.fenrevel.audiobooks4.ExitActivity
import com.fenrevel.audiobooks4.R
import com.fenrevel.audiobooks4.domain.model.VersionModel

class AppUpdateDialogFragment(
    val ver: VersionModel = VersionModel()
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy that the system rebuilds (rotation, process restore) is closed unshown;
        // MainActivity checks for the update again.
        if (savedInstanceState != null) { showsDialog = false; dismiss() }
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The message is ver.msg followed directly by the update_now string and " ?", so any
        // spacing between them must come from those strings.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.new_ver)
            .setMessage(ver.msg + getString(R.string.update_now) + " ?" )
            .setPositiveButton(this.getString(R.string.ok)) { di, i ->
                update()
            }
            .create()
        
        return dialog
    }
    
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, OK included, so with min_version_code 42 and installed 40 the
        // app exits even after the url is opened; both values are compared as Long.
        if (ver.min_version_code.toLong() > AudioBooksApplication.version_code.toLong())
            ExitActivity.exit(activity!!)
    }
    
    /**
     * Starting the activity throws ActivityNotFoundException if nothing on the device can view the
     * url.
     */
    private fun update() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ver.url)));
    }
    companion object {
        const val TAG = "app_update"
    }
}
