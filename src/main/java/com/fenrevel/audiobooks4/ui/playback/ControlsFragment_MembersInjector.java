/*
 * Sets five dependencies on a ControlsFragment by direct field assignment, each taken from its own
 * Provider. The constructor or create stores the providers; injectMembers asks each one for a
 * value when it runs and passes it to the matching static inject method. Whether a call gets a new
 * or a shared object depends on how each provider is scoped. Each static inject method can also be
 * called alone to set one field.
 */
package com.fenrevel.audiobooks4.ui.playback;

import com.fenrevel.audiobooks4.repository.AdvRepApi;
import com.fenrevel.audiobooks4.repository.BooksHistoryRepApi;
import com.fenrevel.audiobooks4.repository.OrderRepApi;
import com.fenrevel.audiobooks4.repository.PlaylistRepApi;
import com.fenrevel.audiobooks4.ui.AdvViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's four repository fields and the ad view-model factory field directly; those
 * fields must stay visible to this package.
 */
public final class ControlsFragment_MembersInjector implements MembersInjector<ControlsFragment> {
  /**
   * Providers are kept unresolved; nothing is fetched until injectMembers runs.
   */
  private final Provider<PlaylistRepApi> playlistRepositoryProvider;

  private final Provider<OrderRepApi> orderRepositoryProvider;

  private final Provider<BooksHistoryRepApi> booksHistoryRepositoryProvider;

  private final Provider<AdvRepApi> advRepositoryProvider;

  private final Provider<AdvViewModel.Factory> advViewModelFactoryProvider;

  public ControlsFragment_MembersInjector(
      Provider<PlaylistRepApi> playlistRepositoryProvider,
      Provider<OrderRepApi> orderRepositoryProvider,
      Provider<BooksHistoryRepApi> booksHistoryRepositoryProvider,
      Provider<AdvRepApi> advRepositoryProvider,
      Provider<AdvViewModel.Factory> advViewModelFactoryProvider) {
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.booksHistoryRepositoryProvider = booksHistoryRepositoryProvider;
    this.advRepositoryProvider = advRepositoryProvider;
    this.advViewModelFactoryProvider = advViewModelFactoryProvider;
  }

  public static MembersInjector<ControlsFragment> create(
      Provider<PlaylistRepApi> playlistRepositoryProvider,
      Provider<OrderRepApi> orderRepositoryProvider,
      Provider<BooksHistoryRepApi> booksHistoryRepositoryProvider,
      Provider<AdvRepApi> advRepositoryProvider,
      Provider<AdvViewModel.Factory> advViewModelFactoryProvider) {
    // Same as calling the constructor; it only returns the object typed as the MembersInjector
    // interface.
    return new ControlsFragment_MembersInjector(
        playlistRepositoryProvider,
        orderRepositoryProvider,
        booksHistoryRepositoryProvider,
        advRepositoryProvider,
        advViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ControlsFragment instance) {
    // The five assignments run in a fixed order and none reads another field, so the order does
    // not change the outcome. If a provider throws, fields assigned before it keep their new
    // values and the later ones are left as they were.
    injectPlaylistRepository(instance, playlistRepositoryProvider.get());
    injectOrderRepository(instance, orderRepositoryProvider.get());
    injectBooksHistoryRepository(instance, booksHistoryRepositoryProvider.get());
    injectAdvRepository(instance, advRepositoryProvider.get());
    injectAdvViewModelFactory(instance, advViewModelFactoryProvider.get());
  }

  public static void injectPlaylistRepository(ControlsFragment instance,
      PlaylistRepApi playlistRepository) {
    // Assigns whatever it is given with no null check, so a null from the provider leaves the
    // field null.
    instance.playlistRepository = playlistRepository;
  }

  public static void injectOrderRepository(ControlsFragment instance, OrderRepApi orderRepository) {
    instance.orderRepository = orderRepository;
  }

  public static void injectBooksHistoryRepository(ControlsFragment instance,
      BooksHistoryRepApi booksHistoryRepository) {
    instance.booksHistoryRepository = booksHistoryRepository;
  }

  public static void injectAdvRepository(ControlsFragment instance, AdvRepApi advRepository) {
    instance.advRepository = advRepository;
  }

  public static void injectAdvViewModelFactory(ControlsFragment instance,
      AdvViewModel.Factory advViewModelFactory) {
    instance.advViewModelFactory = advViewModelFactory;
  }
}
