/*
 * Provides the held Application as Context; Dagger needs this module instance passed in when
 * building the component.
 */
package com.fenrevel.audiobooks4.di

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides

@Module
class AppModule(
    var app: Application
) {
    @Provides
    fun provideContext(): Context = app
}
