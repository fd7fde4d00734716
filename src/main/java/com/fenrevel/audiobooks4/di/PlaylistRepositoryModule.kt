/*
 * Binds PlaylistRepository as the PlaylistRepApi implementation, with one instance shared across
 * the component through @Singleton.
 */
package com.fenrevel.audiobooks4.di

import com.fenrevel.audiobooks4.repository.PlaylistRepApi
import com.fenrevel.audiobooks4.repository.PlaylistRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface PlaylistRepositoryModule {
    @Binds
    @Singleton
    fun bindPlaylistRepository(playlistRepository: PlaylistRepository): PlaylistRepApi
}
