/*
 * Makes CategoriesRepository the injected CategoriesRepApi, with one component-wide instance
 * because of the @Singleton scope.
 */
package com.fenrevel.audiobooks4.di

import com.fenrevel.audiobooks4.repository.CategoriesRepApi
import com.fenrevel.audiobooks4.repository.CategoriesRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface CategoriesRepositoryModule {
    @Binds
    @Singleton
    fun bindCategoriesRepository(categoriesRepository: CategoriesRepository): CategoriesRepApi
}
