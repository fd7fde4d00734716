package com.fenrevel.audiobooks4.ui.playback

import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import androidx.fragment.app.DialogFragment
import com.fenrevel.audiobooks4.R

/**
 * The delete callback is held only as a constructor argument, so a fragment recreated by the
 * system will not have it; that copy closes itself.
 */
class DelSavedDialogFragment(val onDelete: () -> Unit = {}) : DialogFragment() {
    companion object {
        const val TAG = "delete"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy that the system rebuilds (rotation, process restore) is closed unshown.
        if (savedInstanceState != null) { showsDialog = false; dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.del_book)
            .setMessage(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    Html.fromHtml(getString(R.string.del_book_message), Html.FROM_HTML_MODE_LEGACY)
                else Html.fromHtml(getString(R.string.del_book_message))
            )
            .setPositiveButton(getString(R.string.ok)) { _, _ -> onDelete() }
            .create()
    }
}
