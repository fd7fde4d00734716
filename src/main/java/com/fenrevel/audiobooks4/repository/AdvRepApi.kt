/*
 * Defines the contract for fetching ad settings from the server and for storing and reloading them
 * locally.
 */
package com.fenrevel.audiobooks4.repository

import com.fenrevel.audiobooks4.domain.model.AdvTypeModel

interface AdvRepApi {

    suspend fun getAdvType(order_id: String): AdvTypeModel

    fun saveAdvType(advType: AdvTypeModel)

    fun loadAdvType(): AdvTypeModel

}
