/*
 * Root Dagger graph built from ProvideModule (context, network services, database) and
 * AppBindModule (repository bindings); its @Singleton scope makes each @Singleton binding a single
 * instance per component. Each inject method fills the @Inject members of the given Android class,
 * which the framework creates, so that class must call inject on itself before using those
 * members.
 */
package com.fenrevel.audiobooks4.di

import com.fenrevel.audiobooks4.MainActivity
import com.fenrevel.audiobooks4.ui.ClearHistoryDialogFragment
import com.fenrevel.audiobooks4.ui.books.BooksFragment
import com.fenrevel.audiobooks4.ui.categories.CategoriesFragment
import com.fenrevel.audiobooks4.ui.playback.ControlsFragment
import com.fenrevel.audiobooks4.ui.playback.PlaybackFragment
import com.fenrevel.audiobooks4.ui.playback.PlayerService
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        ProvideModule::class,
        AppBindModule::class
    ]
)
interface AppComponent {
    fun inject(mainActivity: MainActivity)
    fun inject(clearHistoryDialogFragment: ClearHistoryDialogFragment)
    fun inject(booksFragment: BooksFragment)
    fun inject(categoriesFragment: CategoriesFragment)
    fun inject(controlsFragment: ControlsFragment)
    fun inject(playbackFragment: PlaybackFragment)
    fun inject(circlePlaybackStateUpdater: PlayerService.CirclePlaybackStateUpdater)
}
