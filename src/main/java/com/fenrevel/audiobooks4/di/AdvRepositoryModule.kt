/*
 * Dagger binding that supplies AdvRepository wherever AdvRepApi is requested, one instance per
 * component due to @Singleton.
 */
package com.fenrevel.audiobooks4.di

import com.fenrevel.audiobooks4.repository.AdvRepApi
import com.fenrevel.audiobooks4.repository.AdvRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface AdvRepositoryModule {
    @Binds
    @Singleton
    fun bindAdvRepository(advRepository: AdvRepository): AdvRepApi
}
