/*
 * Dagger factory that builds a new BooksRepository on every get(); create only wraps the provider,
 * and newInstance builds from a database already in hand.
 */
package com.fenrevel.audiobooks4.repository;

import com.fenrevel.audiobooks4.database.BooksDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds BooksRepository from a database provider; each get() creates a new repository.
 */
public final class BooksRepository_Factory implements Factory<BooksRepository> {
  private final Provider<BooksDatabase> databaseProvider;

  public BooksRepository_Factory(Provider<BooksDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BooksRepository get() {
    // The provider is asked again on each call, so no repository or database is cached here.
    return newInstance(databaseProvider.get());
  }

  public static BooksRepository_Factory create(Provider<BooksDatabase> databaseProvider) {
    return new BooksRepository_Factory(databaseProvider);
  }

  public static BooksRepository newInstance(BooksDatabase database) {
    return new BooksRepository(database);
  }
}
