/*
 * Copies values from five dagger Providers into fields of an already created MainActivity.
 * injectMembers asks each provider for one value and passes it to the matching static inject
 * method, which only assigns the field. Those static methods can also be called alone with a value
 * already in hand. Nothing is returned, and the activity is changed in place.
 */
package com.fenrevel.audiobooks4;

import com.fenrevel.audiobooks4.repository.BooksHistoryRepApi;
import com.fenrevel.audiobooks4.repository.BooksRepApi;
import com.fenrevel.audiobooks4.ui.AdvViewModel;
import com.fenrevel.audiobooks4.ui.DeepLinkViewModel;
import com.fenrevel.audiobooks4.ui.VersionViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's two repository fields and three view-model factory fields directly; those
 * fields must stay visible to this package.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks them again; whether
   * that gives a new object depends on how each provider is bound.
   */
  private final Provider<BooksRepApi> booksRepositoryProvider;

  private final Provider<BooksHistoryRepApi> booksHistoryRepositoryProvider;

  private final Provider<VersionViewModel.Factory> versionViewModelFactoryProvider;

  private final Provider<AdvViewModel.Factory> advViewModelFactoryProvider;

  private final Provider<DeepLinkViewModel.Factory> deepLinkViewModelFactoryProvider;

  /**
   * Nothing is checked for null here; a null provider fails only when injectMembers calls its
   * get().
   */
  public MainActivity_MembersInjector(
      Provider<BooksRepApi> booksRepositoryProvider,
      Provider<BooksHistoryRepApi> booksHistoryRepositoryProvider,
      Provider<VersionViewModel.Factory> versionViewModelFactoryProvider,
      Provider<AdvViewModel.Factory> advViewModelFactoryProvider,
      Provider<DeepLinkViewModel.Factory> deepLinkViewModelFactoryProvider) {
    this.booksRepositoryProvider = booksRepositoryProvider;
    this.booksHistoryRepositoryProvider = booksHistoryRepositoryProvider;
    this.versionViewModelFactoryProvider = versionViewModelFactoryProvider;
    this.advViewModelFactoryProvider = advViewModelFactoryProvider;
    this.deepLinkViewModelFactoryProvider = deepLinkViewModelFactoryProvider;
  }

  /**
   * Same as the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<MainActivity> create(
      Provider<BooksRepApi> booksRepositoryProvider,
      Provider<BooksHistoryRepApi> booksHistoryRepositoryProvider,
      Provider<VersionViewModel.Factory> versionViewModelFactoryProvider,
      Provider<AdvViewModel.Factory> advViewModelFactoryProvider,
      Provider<DeepLinkViewModel.Factory> deepLinkViewModelFactoryProvider) {
    return new MainActivity_MembersInjector(
        booksRepositoryProvider,
        booksHistoryRepositoryProvider,
        versionViewModelFactoryProvider,
        advViewModelFactoryProvider,
        deepLinkViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each get() runs just before its assignment, so if a provider throws, fields already set keep
    // their new values and the later ones stay as they were.
    injectBooksRepository(instance, booksRepositoryProvider.get());
    injectBooksHistoryRepository(instance, booksHistoryRepositoryProvider.get());
    injectVersionViewModelFactory(instance, versionViewModelFactoryProvider.get());
    injectAdvViewModelFactory(instance, advViewModelFactoryProvider.get());
    injectDeepLinkViewModelFactory(instance, deepLinkViewModelFactoryProvider.get());
  }

  /**
   * A plain assignment: a null argument is stored as null, and any earlier value is replaced.
   */
  public static void injectBooksRepository(MainActivity instance, BooksRepApi booksRepository) {
    instance.booksRepository = booksRepository;
  }

  public static void injectBooksHistoryRepository(MainActivity instance,
      BooksHistoryRepApi booksHistoryRepository) {
    instance.booksHistoryRepository = booksHistoryRepository;
  }

  public static void injectVersionViewModelFactory(MainActivity instance,
      VersionViewModel.Factory versionViewModelFactory) {
    instance.versionViewModelFactory = versionViewModelFactory;
  }

  public static void injectAdvViewModelFactory(MainActivity instance,
      AdvViewModel.Factory advViewModelFactory) {
    instance.advViewModelFactory = advViewModelFactory;
  }

  public static void injectDeepLinkViewModelFactory(MainActivity instance,
      DeepLinkViewModel.Factory deepLinkViewModelFactory) {
    instance.deepLinkViewModelFactory = deepLinkViewModelFactory;
  }
}
