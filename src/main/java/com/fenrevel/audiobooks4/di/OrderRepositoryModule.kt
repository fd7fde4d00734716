/*
 * Binds OrderRepository as the singleton-scoped OrderRepApi; Dagger uses only the parameter and
 * return types here, not the method name.
 */
package com.fenrevel.audiobooks4.di

import com.fenrevel.audiobooks4.repository.OrderRepApi
import com.fenrevel.audiobooks4.repository.OrderRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface OrderRepositoryModule {
    @Binds
    @Singleton
    fun bindPlaylistRepository(orderRepository: OrderRepository): OrderRepApi
}
