/*
 * Confirms clearing the book history. On OK the repository field is injected from the
 * application's appComponent, and the clear runs on Dispatchers.IO.
 */
package com.fenrevel.audiobooks4.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.fenrevel.audiobooks4.AudioBooksApplication
import com.fenrevel.audiobooks4.R
import com.fenrevel.audiobooks4.repository.BooksHistoryRepApi
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClearHistoryDialogFragment : DialogFragment(){

    @Inject
    lateinit var booksHistoryRepository: BooksHistoryRepApi

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.clear_history)
            .setMessage(getString(R.string.clear_history) + " ?" )
            .setPositiveButton(this.getString(R.string.ok)) { di, i ->
                clearHistory()
            }
            .create()

        return dialog
    }
    /**
     * The field is filled only here, so it stays unset until OK is pressed. The CoroutineScope is
     * not tied to the fragment, so the clear goes on after the dialog closes.
     */
    private fun clearHistory() {
        //TODO изменить инкект репозитория
        (activity?.application as AudioBooksApplication)
            .appComponent
            .inject(this)
        CoroutineScope(Dispatchers.IO).launch {
            booksHistoryRepository.clearBooksFromHistory()
        }
    }

    companion object {
        const val TAG = "clear_history"
    }
}
