/*
 * Hashes a string into a 32-character lowercase hex MD5 digest, or returns an empty string if MD5
 * is unavailable.
 */
package com.fenrevel.audiobooks4.util

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object MD5 {
    fun getMd5(str: String): String {
        try {
            // Create MD5 Hash
            val digest = MessageDigest
                    .getInstance("MD5")
            val bytes = str.toByteArray()
            digest.update(bytes, 0, bytes.size)
            val messageDigest = digest.digest()

            // Create Hex String
            val i = BigInteger(1, messageDigest)
            var h = i.toString(16)
            // BigInteger drops leading zeros, so a digest starting with byte 0x0a gives only 31
            // hex digits and is padded back to 32.
            while (h.length < 32)
                h = "0$h"

            return h
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return ""
    }
}
