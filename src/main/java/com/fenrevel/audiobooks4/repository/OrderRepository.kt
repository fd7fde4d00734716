/*
 * Looks up an order's state by passing the app version code and the order id to the shared network
 * service.
 */
package com.fenrevel.audiobooks4.repository

import com.fenrevel.audiobooks4.AudioBooksApplication
import com.fenrevel.audiobooks4.network.BooksBaseApiService
import com.fenrevel.audiobooks4.network.BooksBaseNetwork
import javax.inject.Inject

class OrderRepository @Inject constructor() : OrderRepApi {

    override suspend fun getOrderState(order_id: String): String {
        return service.getOrderState(AudioBooksApplication.version_code, order_id)
    }
    /**
     * Resolved on each call, so it follows any replacement of BooksBaseNetwork.booksBaseService.
     */
    private val service: BooksBaseApiService
        get() = BooksBaseNetwork.booksBaseService

}
