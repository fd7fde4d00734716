/*
 * Contract for fetching the latest version information as a VersionModel.
 */
package com.fenrevel.audiobooks4.repository

import com.fenrevel.audiobooks4.domain.model.VersionModel

interface VersionRepApi {

    suspend fun getNewVersion(): VersionModel

}
