package com.fenrevel.audiobooks4.util

import android.content.Context
import android.provider.Settings
import java.util.UUID

object OrderId {
    fun getOrderId(id: String): String = try {
        MD5.getMd5(id)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    private const val PREF_UNIQUE_ID = "PREF_UNIQUE_ID"
    private const val PREF_ORDER_ID = "PREF_ORDER_ID"

    // Retrieves a unique ID: the hash of a saved, device or random ID, which is then saved.
    fun getOrderId(context: Context): String {
        // Once stored, the hashed ID is returned unchanged on every later call.
        context.getSavedId(PREF_ORDER_ID)?.let { return it }

        // Read cached random ID
        var uniqueId = context.getSavedId(PREF_UNIQUE_ID)

        // Read ANDROID_ID if no ID was saved
        if (uniqueId == null) uniqueId = context.getAndroidId()

        // If there are no IDs, read the build ID or use a random one
        if (uniqueId == null) uniqueId = getBuildId() ?: UUID.randomUUID().toString()

        // Calls the String overload; the raw ID is never stored, only its hash.
        var uniqueIdMd5: String = getOrderId(uniqueId)

        // Cache the hashed ID to use next time
        context.saveId(PREF_ORDER_ID, uniqueIdMd5)

        return uniqueIdMd5
    }

    @Synchronized
    fun Context.getSavedId(key: String): String? {
        val shPref = getSharedPreferences(PREF_UNIQUE_ID, Context.MODE_PRIVATE)
        return shPref.getString(key, null)
    }

    // Saves the specified ID by its key.
    @Synchronized
    fun Context.saveId(key: String, key_value: String) {
        val shPref = getSharedPreferences(PREF_UNIQUE_ID, Context.MODE_PRIVATE)
        shPref.edit().putString(key, key_value).apply()
    }

    // Reads and returns ANDROID_ID from system on API 26+. Returns null if it doesn't exist or malformed.
    fun Context.getAndroidId(): String? {
        var id: String? = null
        // Below API 26 no ANDROID_ID is read, so the build ID or a random UUID is used.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            try {
                id = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            } catch (e: Exception) { }
        }

        val needLength = 16
        // Only a 16-character value is accepted; any other length falls back as if absent.
        if (id == null || id.length != needLength) return null
        return id
    }

    // Gets the build ID. Returns null if it is unknown.
    fun getBuildId(): String? =
        if (android.os.Build.ID == android.os.Build.UNKNOWN) null else android.os.Build.ID
}
