/*
 * Dagger factory that, on every get(), reads one value from each of its two providers and passes
 * them to the AdvRepository constructor; newInstance does the same with values the caller already
 * holds.
 */
package com.fenrevel.audiobooks4.repository;

import android.content.Context;

import com.fenrevel.audiobooks4.network.AdvApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds AdvRepository from context and ad service providers; each get() creates a new one.
 */
public final class AdvRepository_Factory implements Factory<AdvRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AdvApiService> serviceProvider;

  public AdvRepository_Factory(Provider<Context> contextProvider,
      Provider<AdvApiService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AdvRepository get() {
    // The context provider is asked before the service provider; if either throws, no repository
    // is built.
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  public static AdvRepository_Factory create(Provider<Context> contextProvider,
      Provider<AdvApiService> serviceProvider) {
    return new AdvRepository_Factory(contextProvider, serviceProvider);
  }

  public static AdvRepository newInstance(Context context, AdvApiService service) {
    return new AdvRepository(context, service);
  }
}
