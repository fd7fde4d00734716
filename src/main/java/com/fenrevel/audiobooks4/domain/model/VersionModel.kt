package com.fenrevel.audiobooks4.domain.model

/**
 * Holds version codes, a message and a url; every field defaults to empty.
 */
class VersionModel(
    val min_version_code: String = "",
    val version_code: String = "",
    val msg: String = "",
    val url: String = "",
)
