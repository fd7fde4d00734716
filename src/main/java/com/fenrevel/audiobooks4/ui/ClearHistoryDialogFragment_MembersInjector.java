/*
 * Dagger members injector for ClearHistoryDialogFragment: injectMembers asks its provider for one
 * history repository and writes it into the fragment, which must already exist.
 */
package com.fenrevel.audiobooks4.ui;

import com.fenrevel.audiobooks4.repository.BooksHistoryRepApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the dialog's history repository field directly; the field must stay visible to this package.
 */
public final class ClearHistoryDialogFragment_MembersInjector implements MembersInjector<ClearHistoryDialogFragment> {
  private final Provider<BooksHistoryRepApi> booksHistoryRepositoryProvider;

  public ClearHistoryDialogFragment_MembersInjector(
      Provider<BooksHistoryRepApi> booksHistoryRepositoryProvider) {
    this.booksHistoryRepositoryProvider = booksHistoryRepositoryProvider;
  }

  public static MembersInjector<ClearHistoryDialogFragment> create(
      Provider<BooksHistoryRepApi> booksHistoryRepositoryProvider) {
    return new ClearHistoryDialogFragment_MembersInjector(booksHistoryRepositoryProvider);
  }

  @Override
  public void injectMembers(ClearHistoryDialogFragment instance) {
    // The provider is asked on every call, so injecting the same fragment twice may swap in a
    // different repository.
    injectBooksHistoryRepository(instance, booksHistoryRepositoryProvider.get());
  }

  public static void injectBooksHistoryRepository(ClearHistoryDialogFragment instance,
      BooksHistoryRepApi booksHistoryRepository) {
    // Plain assignment; a null value is stored and replaces what was there.
    instance.booksHistoryRepository = booksHistoryRepository;
  }
}
