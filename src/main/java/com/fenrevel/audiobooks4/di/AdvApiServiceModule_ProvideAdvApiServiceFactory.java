/*
 * Adapts AdvApiServiceModule to a Factory: get forwards to the static provideAdvApiService, which
 * calls the module and rejects a null result. Nothing is cached, so each get asks the module
 * again.
 */
package com.fenrevel.audiobooks4.di;

import com.fenrevel.audiobooks4.network.AdvApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AdvApiServiceModule_ProvideAdvApiServiceFactory implements Factory<AdvApiService> {
  private final AdvApiServiceModule module;

  public AdvApiServiceModule_ProvideAdvApiServiceFactory(AdvApiServiceModule module) {
    this.module = module;
  }

  @Override
  public AdvApiService get() {
    return provideAdvApiService(module);
  }

  public static AdvApiServiceModule_ProvideAdvApiServiceFactory create(AdvApiServiceModule module) {
    return new AdvApiServiceModule_ProvideAdvApiServiceFactory(module);
  }

  // checkNotNullFromProvides throws a NullPointerException rather than letting a null service
  // enter the graph.
  public static AdvApiService provideAdvApiService(AdvApiServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdvApiService());
  }
}
