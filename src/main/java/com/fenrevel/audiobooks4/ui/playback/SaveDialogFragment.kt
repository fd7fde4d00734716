package com.fenrevel.audiobooks4.ui.playback

import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import androidx.fragment.app.DialogFragment
import com.fenrevel.audiobooks4.R

/**
 * The onSave lambda is held only in the constructor, so a dialog that the system recreates after a
 * configuration change is built without it and closes itself.
 */
class SaveDialogFragment(val onSave: () -> Unit = {}): DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy that the system rebuilds (rotation, process restore) is closed unshown.
        if (savedInstanceState != null) { showsDialog = false; dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.save_book)
            .setMessage(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(getString(R.string.save_book_message), Html.FROM_HTML_MODE_LEGACY)
            else Html.fromHtml(getString(R.string.save_book_message)))
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                // Respond to positive button press
                onSave()

            }
            .create()
    }

    companion object {
        const val TAG = "save"
    }
}
