/*
 * Gives a PlayerService.CirclePlaybackStateUpdater its history repository by assigning the field
 * from a Provider. create only wraps the constructor. injectMembers fetches one value per call and
 * passes it to the static setter, which does no null check.
 */
package com.fenrevel.audiobooks4.ui.playback;

import com.fenrevel.audiobooks4.repository.BooksHistoryRepApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the updater's history repository field directly; the field must stay visible to this
 * package.
 */
public final class PlayerService_CirclePlaybackStateUpdater_MembersInjector implements MembersInjector<PlayerService.CirclePlaybackStateUpdater> {
  private final Provider<BooksHistoryRepApi> booksHistoryRepositoryProvider;

  public PlayerService_CirclePlaybackStateUpdater_MembersInjector(
      Provider<BooksHistoryRepApi> booksHistoryRepositoryProvider) {
    this.booksHistoryRepositoryProvider = booksHistoryRepositoryProvider;
  }

  public static MembersInjector<PlayerService.CirclePlaybackStateUpdater> create(
      Provider<BooksHistoryRepApi> booksHistoryRepositoryProvider) {
    return new PlayerService_CirclePlaybackStateUpdater_MembersInjector(
        booksHistoryRepositoryProvider);
  }

  @Override
  public void injectMembers(PlayerService.CirclePlaybackStateUpdater instance) {
    // One provider lookup per injection; injecting the same updater twice replaces the earlier
    // repository with whatever the provider returns the second time.
    injectBooksHistoryRepository(instance, booksHistoryRepositoryProvider.get());
  }

  public static void injectBooksHistoryRepository(PlayerService.CirclePlaybackStateUpdater instance,
      BooksHistoryRepApi booksHistoryRepository) {
    instance.booksHistoryRepository = booksHistoryRepository;
  }
}
