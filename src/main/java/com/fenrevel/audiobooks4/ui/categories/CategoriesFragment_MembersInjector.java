/*
 * Fills CategoriesFragment's view-model factory field and history repository field from two Dagger
 * providers. injectMembers gets the factory first and the repository second, passing each to a
 * static setter that assigns the field directly. The setters are public, so they can also be
 * called alone with instances already in hand.
 */
package com.fenrevel.audiobooks4.ui.categories;

import com.fenrevel.audiobooks4.repository.BooksHistoryRepApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoriesFragment_MembersInjector implements MembersInjector<CategoriesFragment> {
  private final Provider<CategoriesViewModel.Factory> categoriesViewModelFactoryProvider;

  private final Provider<BooksHistoryRepApi> booksHistoryRepositoryProvider;

  public CategoriesFragment_MembersInjector(
      Provider<CategoriesViewModel.Factory> categoriesViewModelFactoryProvider,
      Provider<BooksHistoryRepApi> booksHistoryRepositoryProvider) {
    this.categoriesViewModelFactoryProvider = categoriesViewModelFactoryProvider;
    this.booksHistoryRepositoryProvider = booksHistoryRepositoryProvider;
  }

  public static MembersInjector<CategoriesFragment> create(
      Provider<CategoriesViewModel.Factory> categoriesViewModelFactoryProvider,
      Provider<BooksHistoryRepApi> booksHistoryRepositoryProvider) {
    return new CategoriesFragment_MembersInjector(categoriesViewModelFactoryProvider, booksHistoryRepositoryProvider);
  }

  @Override
  public void injectMembers(CategoriesFragment instance) {
    // Each injection asks the providers again, so whether the same factory object is reused
    // depends on how its provider is scoped.
    injectCategoriesViewModelFactory(instance, categoriesViewModelFactoryProvider.get());
    injectBooksHistoryRepository(instance, booksHistoryRepositoryProvider.get());
  }

  public static void injectCategoriesViewModelFactory(CategoriesFragment instance,
      CategoriesViewModel.Factory categoriesViewModelFactory) {
    // Plain field assignment, so the fragment's field must not be private and must be reachable
    // from this package.
    instance.categoriesViewModelFactory = categoriesViewModelFactory;
  }

  public static void injectBooksHistoryRepository(CategoriesFragment instance,
      BooksHistoryRepApi booksHistoryRepository) {
    instance.booksHistoryRepository = booksHistoryRepository;
  }
}
