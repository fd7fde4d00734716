/*
 * Fills the two repository fields of a BooksFragment from Dagger providers. injectMembers asks the
 * history provider first and the books provider second for an instance, then passes each one to a
 * static setter. The setters assign the fragment's fields directly, and they are public so callers
 * that already hold instances can use them alone.
 */
package com.fenrevel.audiobooks4.ui.books;

import com.fenrevel.audiobooks4.repository.BooksHistoryRepApi;
import com.fenrevel.audiobooks4.repository.BooksRepApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BooksFragment_MembersInjector implements MembersInjector<BooksFragment> {
  private final Provider<BooksHistoryRepApi> booksHistoryRepositoryProvider;

  private final Provider<BooksRepApi> booksRepositoryProvider;

  public BooksFragment_MembersInjector(
      Provider<BooksHistoryRepApi> booksHistoryRepositoryProvider,
      Provider<BooksRepApi> booksRepositoryProvider) {
    this.booksHistoryRepositoryProvider = booksHistoryRepositoryProvider;
    this.booksRepositoryProvider = booksRepositoryProvider;
  }

  public static MembersInjector<BooksFragment> create(
      Provider<BooksHistoryRepApi> booksHistoryRepositoryProvider,
      Provider<BooksRepApi> booksRepositoryProvider) {
    return new BooksFragment_MembersInjector(
        booksHistoryRepositoryProvider, booksRepositoryProvider);
  }

  @Override
  public void injectMembers(BooksFragment instance) {
    // Each injection makes a new get call on the provider, so whether fragments share one
    // repository depends on how the provider is scoped.
    injectBooksHistoryRepository(instance, booksHistoryRepositoryProvider.get());
    injectBooksRepository(instance, booksRepositoryProvider.get());
  }

  public static void injectBooksHistoryRepository(BooksFragment instance,
      BooksHistoryRepApi booksHistoryRepository) {
    // Direct field assignment, so the fragment's field cannot be private and must be visible from
    // this package.
    instance.booksHistoryRepository = booksHistoryRepository;
  }

  public static void injectBooksRepository(BooksFragment instance, BooksRepApi booksRepository) {
    instance.booksRepository = booksRepository;
  }
}
