/*
 * Dagger factory that makes a new SavedBooksRepository on every get(), passing it the service its
 * provider returns at that moment.
 */
package com.fenrevel.audiobooks4.repository;

import com.fenrevel.audiobooks4.network.BooksBaseApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SavedBooksRepository from a service provider; each get() creates a new repository.
 */
public final class SavedBooksRepository_Factory implements Factory<SavedBooksRepository> {
  private final Provider<BooksBaseApiService> serviceProvider;

  public SavedBooksRepository_Factory(Provider<BooksBaseApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SavedBooksRepository get() {
    // No caching: the provider is asked again on each call.
    return newInstance(serviceProvider.get());
  }

  public static SavedBooksRepository_Factory create(Provider<BooksBaseApiService> serviceProvider) {
    return new SavedBooksRepository_Factory(serviceProvider);
  }

  /**
   * Bypasses the provider, building straight from a service the caller already holds.
   */
  public static SavedBooksRepository newInstance(BooksBaseApiService service) {
    return new SavedBooksRepository(service);
  }
}
