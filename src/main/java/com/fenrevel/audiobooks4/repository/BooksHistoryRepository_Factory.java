/*
 * Dagger factory that builds a fresh BooksHistoryRepository on every get() from whatever the
 * database provider returns at that moment.
 */
package com.fenrevel.audiobooks4.repository;

import com.fenrevel.audiobooks4.database.BooksDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds BooksHistoryRepository from a database provider; each get() creates a new repository.
 */
public final class BooksHistoryRepository_Factory implements Factory<BooksHistoryRepository> {
  private final Provider<BooksDatabase> databaseProvider;

  public BooksHistoryRepository_Factory(Provider<BooksDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BooksHistoryRepository get() {
    // Whether repositories share one database depends on how databaseProvider is bound, since it
    // is asked on each call.
    return newInstance(databaseProvider.get());
  }

  public static BooksHistoryRepository_Factory create(Provider<BooksDatabase> databaseProvider) {
    return new BooksHistoryRepository_Factory(databaseProvider);
  }

  public static BooksHistoryRepository newInstance(BooksDatabase database) {
    return new BooksHistoryRepository(database);
  }
}
