/*
 * Binds VersionRepository to VersionRepApi so consumers depend on the interface; @Singleton shares
 * a single instance.
 */
package com.fenrevel.audiobooks4.di

import com.fenrevel.audiobooks4.repository.VersionRepApi
import com.fenrevel.audiobooks4.repository.VersionRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface VersionRepositoryModule {
    @Binds
    @Singleton
    fun bindVersionRepository(versionRepository: VersionRepository): VersionRepApi
}
