/*
 * Dagger factory that builds a new VersionRepository around the service returned by its provider
 * each time get() runs.
 */
package com.fenrevel.audiobooks4.repository;

import com.fenrevel.audiobooks4.network.BooksBaseApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds VersionRepository from a service provider; each get() creates a new repository.
 */
public final class VersionRepository_Factory implements Factory<VersionRepository> {
  private final Provider<BooksBaseApiService> serviceProvider;

  public VersionRepository_Factory(Provider<BooksBaseApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public VersionRepository get() {
    // The provider is read per call, so two get() calls may share one service or receive two,
    // depending on its binding.
    return newInstance(serviceProvider.get());
  }

  public static VersionRepository_Factory create(Provider<BooksBaseApiService> serviceProvider) {
    return new VersionRepository_Factory(serviceProvider);
  }

  public static VersionRepository newInstance(BooksBaseApiService service) {
    return new VersionRepository(service);
  }
}
