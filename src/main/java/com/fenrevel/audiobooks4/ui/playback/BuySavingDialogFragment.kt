package com.fenrevel.audiobooks4.ui.playback

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html

import androidx.fragment.app.DialogFragment

import com.fenrevel.audiobooks4.R

/**
 * The url is held only as a constructor argument, so a dialog recreated by the system would lack
 * it; that copy closes itself.
 */
class BuySavingDialogFragment(val url: String = "") : DialogFragment(){
    companion object{
        const val TAG = "buy_saving"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy that the system rebuilds (rotation, process restore) is closed unshown.
        if (savedInstanceState != null) { showsDialog = false; dismiss() }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext()).setTitle(R.string.payment_required)
            .setMessage(
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    Html.fromHtml(getString(R.string.saving_payment_message), Html.FROM_HTML_MODE_LEGACY)
                }
                else{
                    Html.fromHtml(getString(R.string.saving_payment_message))
                }
            )
            .setPositiveButton(getString(R.string.ok)){_, _ -> toPayment()}
        return builder.create()
    }

    private fun toPayment(){
        // The ACTION_VIEW intent lets another app open the payment url.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }
}
