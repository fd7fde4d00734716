/*
 * Dagger factory whose get() reads a database from its provider and wraps it in a new
 * CategoriesRepository each time.
 */
package com.fenrevel.audiobooks4.repository;

import com.fenrevel.audiobooks4.database.BooksDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds CategoriesRepository from a database provider; each get() creates a new repository.
 */
public final class CategoriesRepository_Factory implements Factory<CategoriesRepository> {
  private final Provider<BooksDatabase> databaseProvider;

  public CategoriesRepository_Factory(Provider<BooksDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CategoriesRepository get() {
    return newInstance(databaseProvider.get());
  }

  public static CategoriesRepository_Factory create(Provider<BooksDatabase> databaseProvider) {
    return new CategoriesRepository_Factory(databaseProvider);
  }

  /**
   * Skips the provider entirely, so a caller holding a BooksDatabase can build the repository
   * directly.
   */
  public static CategoriesRepository newInstance(BooksDatabase database) {
    return new CategoriesRepository(database);
  }
}
