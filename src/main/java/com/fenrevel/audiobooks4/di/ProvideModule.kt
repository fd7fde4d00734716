/*
 * Aggregates the modules that construct concrete objects: context, network services and the
 * database.
 */
package com.fenrevel.audiobooks4.di

import dagger.Module

@Module(
    includes = [
        AppModule::class,
        BooksBaseApiServiceModule::class,
        AdvApiServiceModule::class,
        BooksDatabaseModule::class
    ]
)
class ProvideModule
