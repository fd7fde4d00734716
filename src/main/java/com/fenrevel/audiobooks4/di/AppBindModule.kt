/*
 * Groups every repository binding module so AppComponent installs them through one include; a new
 * repository needs its module added here.
 */
package com.fenrevel.audiobooks4.di

import dagger.Module

@Module(
    includes = [
        VersionRepositoryModule::class,
        AdvRepositoryModule::class,
        PlaylistRepositoryModule::class,
        OrderRepositoryModule::class,
        BooksHistoryRepositoryModule::class,
        BooksRepositoryModule::class,
        CategoriesRepositoryModule::class,
        SavedBooksRepositoryModule::class
    ]
)
class AppBindModule
