/*
 * Gives a PlaybackFragment its view-model factory by assigning the field from a Provider.
 * injectMembers fetches one value per call and passes it to the static
 * injectPlaybackViewModelFactory, which can also be called on its own.
 */
package com.fenrevel.audiobooks4.ui.playback;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's view-model factory field directly; the field must stay visible to this
 * package.
 */
public final class PlaybackFragment_MembersInjector implements MembersInjector<PlaybackFragment> {
  private final Provider<PlaybackViewModel.Factory> playbackViewModelFactoryProvider;

  public PlaybackFragment_MembersInjector(
      Provider<PlaybackViewModel.Factory> playbackViewModelFactoryProvider) {
    this.playbackViewModelFactoryProvider = playbackViewModelFactoryProvider;
  }

  public static MembersInjector<PlaybackFragment> create(
      Provider<PlaybackViewModel.Factory> playbackViewModelFactoryProvider) {
    return new PlaybackFragment_MembersInjector(playbackViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PlaybackFragment instance) {
    // The provider is asked on every call, not once at construction, so each injection gets
    // whatever the provider returns at that moment.
    injectPlaybackViewModelFactory(instance, playbackViewModelFactoryProvider.get());
  }

  public static void injectPlaybackViewModelFactory(PlaybackFragment instance,
      PlaybackViewModel.Factory playbackViewModelFactory) {
    instance.playbackViewModelFactory = playbackViewModelFactory;
  }
}
