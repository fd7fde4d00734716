/*
 * Declares a suspending lookup of an order's state, returned as a string.
 */
package com.fenrevel.audiobooks4.repository

interface OrderRepApi {

    suspend fun getOrderState(order_id: String): String
}
