/*
 * Shows a payment-required dialog whose HTML message depends on the repository's preTrial flag.
 * Pressing OK opens url with an ACTION_VIEW intent and then calls onAccept. A copy restored from
 * saved state is dismissed in onCreate before any dialog is built.
 */
package com.fenrevel.audiobooks4.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import androidx.fragment.app.DialogFragment
import com.fenrevel.audiobooks4.R
import com.fenrevel.audiobooks4.repository.AdvRepApi
import kotlinx.coroutines.runBlocking

/**
 * Constructor arguments are not saved in the fragment's arguments Bundle, so a copy rebuilt by the
 * framework's no-argument recreation path closes itself.
 */
class PaymentDialogFragment(
    val advRepository: AdvRepApi? = null,
    val url: String = "",
    val onAccept: () -> Unit = {}): DialogFragment(){

    companion object{
        const val TAG = "payment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy that the system rebuilds (rotation, process restore) is closed unshown.
        if (savedInstanceState != null) { showsDialog = false; dismiss() }
    }

    // The message is read when the dialog is built. On API 24 and newer, the legacy HTML mode is
    // used; older devices use the single-argument overload.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.payment_required)
            .setMessage(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(getMessage(), Html.FROM_HTML_MODE_LEGACY) else
                Html.fromHtml(getMessage())
            )
            .setPositiveButton(getString(R.string.ok)){ _,_ ->
                toPayment()
                // This runs after startActivity has returned, so the view intent has already been
                // dispatched.
                onAccept()
            }
            .create()
    }

    private fun getMessage(): String {
        // advRepository must be supplied, or the !! throws. runBlocking holds the calling thread
        // until loadAdvType returns.
        val preTrial = runBlocking { advRepository!!.loadAdvType().preTrial }
        return if (preTrial) getString(R.string.payment_message_pre_trial)
        else getString(R.string.payment_message)
    }

    private fun toPayment() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
