/*
 * Keeps one boolean flag in the private "config" preferences file: isFirstStart reads it, and set
 * writes it with apply, which saves in the background.
 */
package com.fenrevel.audiobooks4.ui.util

import android.content.Context

class FirstStart {
    companion object {
        private val FIRST_START = "first_start"

        /**
         * Returns true when the key was never written.
         */
        fun isFirstStart(context: Context): Boolean = context
            .getSharedPreferences("config", Context.MODE_PRIVATE)
            .getBoolean(FIRST_START, true)

        @Synchronized
        fun set(context: Context, isFirstStart: Boolean) {
            val prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putBoolean(FIRST_START, isFirstStart)
            editor.apply()
        }
    }
}
