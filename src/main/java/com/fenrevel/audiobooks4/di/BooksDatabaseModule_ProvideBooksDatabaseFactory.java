/*
 * Adapts BooksDatabaseModule to a Factory: get resolves a Context from the injected provider, then
 * passes it to the static provideBooksDatabase, which calls the module and rejects a null result.
 * No instance is kept, so each get repeats both steps.
 */
package com.fenrevel.audiobooks4.di;

import android.content.Context;

import com.fenrevel.audiobooks4.database.BooksDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BooksDatabaseModule_ProvideBooksDatabaseFactory implements Factory<BooksDatabase> {
  private final BooksDatabaseModule module;

  private final Provider<Context> contextProvider;

  public BooksDatabaseModule_ProvideBooksDatabaseFactory(BooksDatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BooksDatabase get() {
    // The context is fetched per call rather than at construction, so this factory can be built
    // before anything resolves the context.
    return provideBooksDatabase(module, contextProvider.get());
  }

  public static BooksDatabaseModule_ProvideBooksDatabaseFactory create(BooksDatabaseModule module,
      Provider<Context> contextProvider) {
    return new BooksDatabaseModule_ProvideBooksDatabaseFactory(module, contextProvider);
  }

  public static BooksDatabase provideBooksDatabase(BooksDatabaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideBooksDatabase(context));
  }
}
