/*
 * Adapts BooksBaseApiServiceModule to a Factory: get forwards to the static
 * provideBooksBaseApiService, which calls the module and rejects a null result. No instance is
 * kept here, so every get asks the module for a new service.
 */
package com.fenrevel.audiobooks4.di;

import com.fenrevel.audiobooks4.network.BooksBaseApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BooksBaseApiServiceModule_ProvideBooksBaseApiServiceFactory implements Factory<BooksBaseApiService> {
  private final BooksBaseApiServiceModule module;

  public BooksBaseApiServiceModule_ProvideBooksBaseApiServiceFactory(
      BooksBaseApiServiceModule module) {
    this.module = module;
  }

  @Override
  public BooksBaseApiService get() {
    return provideBooksBaseApiService(module);
  }

  public static BooksBaseApiServiceModule_ProvideBooksBaseApiServiceFactory create(
      BooksBaseApiServiceModule module) {
    return new BooksBaseApiServiceModule_ProvideBooksBaseApiServiceFactory(module);
  }

  public static BooksBaseApiService provideBooksBaseApiService(BooksBaseApiServiceModule instance) {
    // checkNotNullFromProvides throws a NullPointerException rather than letting a null service
    // enter the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideBooksBaseApiService());
  }
}
