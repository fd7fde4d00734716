/*
 * Stores one fragment name in the shared "config" preferences file: set writes it, and get and
 * hasName read it back.
 */
package com.fenrevel.audiobooks4.ui.util

import android.content.Context

class LastFragment {
    companion object {
        private val LAST_FRAGMENT = "last_fragment"

        fun get(context: Context): String? = context
            .getSharedPreferences("config", Context.MODE_PRIVATE)
            .getString(LAST_FRAGMENT, null)

        fun set(context: Context, fragment: String) {
            val prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putString(LAST_FRAGMENT, fragment)
            editor.apply()
        }

        /**
         * Returns false when nothing is saved, because get gives null and the elvis operator
         * supplies false; otherwise it is an exact, case-sensitive match.
         */
        fun hasName(context: Context, fragment: String): Boolean =
            get(context)?.let {
                if (it == fragment)
                    true
                else
                    false
            } ?: false
    }
}
