/*
 * Dagger factory that, on every get(), asks its database and service providers for one value each
 * and builds a new PlaylistRepository from the pair; nothing is cached between calls.
 */
package com.fenrevel.audiobooks4.repository;

import com.fenrevel.audiobooks4.database.BooksDatabase;
import com.fenrevel.audiobooks4.network.BooksBaseApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds PlaylistRepository from database and service providers; each get() creates a new one.
 */
public final class PlaylistRepository_Factory implements Factory<PlaylistRepository> {
  private final Provider<BooksDatabase> databaseProvider;

  private final Provider<BooksBaseApiService> serviceProvider;

  public PlaylistRepository_Factory(Provider<BooksDatabase> databaseProvider,
      Provider<BooksBaseApiService> serviceProvider) {
    this.databaseProvider = databaseProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PlaylistRepository get() {
    // Arguments are read in constructor order, database first, then service; a throwing provider
    // means no repository is built.
    return newInstance(databaseProvider.get(), serviceProvider.get());
  }

  public static PlaylistRepository_Factory create(Provider<BooksDatabase> databaseProvider,
      Provider<BooksBaseApiService> serviceProvider) {
    return new PlaylistRepository_Factory(databaseProvider, serviceProvider);
  }

  public static PlaylistRepository newInstance(BooksDatabase database,
      BooksBaseApiService service) {
    // Builds from values already in hand without touching any provider.
    return new PlaylistRepository(database, service);
  }
}
