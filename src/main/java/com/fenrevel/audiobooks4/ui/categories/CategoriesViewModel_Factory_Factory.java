/*
 * Creates CategoriesViewModel.Factory objects for Dagger, handing each one a CategoriesRepApi
 * taken from a provider. get queries the provider on every call and delegates to newInstance.
 * newInstance only calls the Factory constructor, so code that already holds a repository can use
 * it without a provider.
 */
package com.fenrevel.audiobooks4.ui.categories;

import com.fenrevel.audiobooks4.repository.CategoriesRepApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoriesViewModel_Factory_Factory implements Factory<CategoriesViewModel.Factory> {
  private final Provider<CategoriesRepApi> repositoryProvider;

  public CategoriesViewModel_Factory_Factory(Provider<CategoriesRepApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CategoriesViewModel.Factory get() {
    // A new Factory is built on every get call, over whatever repository the provider returns at
    // that moment.
    return newInstance(repositoryProvider.get());
  }

  public static CategoriesViewModel_Factory_Factory create(
      Provider<CategoriesRepApi> repositoryProvider) {
    return new CategoriesViewModel_Factory_Factory(repositoryProvider);
  }

  public static CategoriesViewModel.Factory newInstance(CategoriesRepApi repository) {
    return new CategoriesViewModel.Factory(repository);
  }
}
