/*
 * Builds the app's dependency graph: Builder collects four modules, default-constructing all but
 * AppModule, and build hands them to AppComponentImpl, whose initialize wires module factories
 * into repository factories. Each repository is wrapped in DoubleCheck, so one instance per
 * component is shared by every injection, while the context, database and API service providers
 * are left unwrapped and call their modules again on each get. The inject methods fill a target's
 * fields through its members injector, mixing those shared repositories with view model factories
 * built fresh on every call.
 */
package com.fenrevel.audiobooks4.di;

import android.content.Context;

import com.fenrevel.audiobooks4.MainActivity;
import com.fenrevel.audiobooks4.MainActivity_MembersInjector;
import com.fenrevel.audiobooks4.database.BooksDatabase;
import com.fenrevel.audiobooks4.network.AdvApiService;
import com.fenrevel.audiobooks4.network.BooksBaseApiService;
import com.fenrevel.audiobooks4.repository.AdvRepApi;
import com.fenrevel.audiobooks4.repository.AdvRepository;
import com.fenrevel.audiobooks4.repository.AdvRepository_Factory;
import com.fenrevel.audiobooks4.repository.BooksHistoryRepApi;
import com.fenrevel.audiobooks4.repository.BooksHistoryRepository;
import com.fenrevel.audiobooks4.repository.BooksHistoryRepository_Factory;
import com.fenrevel.audiobooks4.repository.BooksRepApi;
import com.fenrevel.audiobooks4.repository.BooksRepository;
import com.fenrevel.audiobooks4.repository.BooksRepository_Factory;
import com.fenrevel.audiobooks4.repository.CategoriesRepApi;
import com.fenrevel.audiobooks4.repository.CategoriesRepository;
import com.fenrevel.audiobooks4.repository.CategoriesRepository_Factory;
import com.fenrevel.audiobooks4.repository.OrderRepApi;
import com.fenrevel.audiobooks4.repository.OrderRepository_Factory;
import com.fenrevel.audiobooks4.repository.PlaylistRepApi;
import com.fenrevel.audiobooks4.repository.PlaylistRepository;
import com.fenrevel.audiobooks4.repository.PlaylistRepository_Factory;
import com.fenrevel.audiobooks4.repository.SavedBooksRepApi;
import com.fenrevel.audiobooks4.repository.SavedBooksRepository;
import com.fenrevel.audiobooks4.repository.SavedBooksRepository_Factory;
import com.fenrevel.audiobooks4.repository.VersionRepApi;
import com.fenrevel.audiobooks4.repository.VersionRepository;
import com.fenrevel.audiobooks4.repository.VersionRepository_Factory;
import com.fenrevel.audiobooks4.ui.AdvViewModel;
import com.fenrevel.audiobooks4.ui.ClearHistoryDialogFragment;
import com.fenrevel.audiobooks4.ui.ClearHistoryDialogFragment_MembersInjector;
import com.fenrevel.audiobooks4.ui.DeepLinkViewModel;
import com.fenrevel.audiobooks4.ui.VersionViewModel;
import com.fenrevel.audiobooks4.ui.books.BooksFragment;
import com.fenrevel.audiobooks4.ui.books.BooksFragment_MembersInjector;
import com.fenrevel.audiobooks4.ui.categories.CategoriesFragment;
import com.fenrevel.audiobooks4.ui.categories.CategoriesFragment_MembersInjector;
import com.fenrevel.audiobooks4.ui.categories.CategoriesViewModel;
import com.fenrevel.audiobooks4.ui.playback.ControlsFragment;
import com.fenrevel.audiobooks4.ui.playback.ControlsFragment_MembersInjector;
import com.fenrevel.audiobooks4.ui.playback.PlaybackFragment;
import com.fenrevel.audiobooks4.ui.playback.PlaybackFragment_MembersInjector;
import com.fenrevel.audiobooks4.ui.playback.PlaybackViewModel;
import com.fenrevel.audiobooks4.ui.playback.PlayerService;
import com.fenrevel.audiobooks4.ui.playback.PlayerService_CirclePlaybackStateUpdater_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAppComponent {
  // No instances; the only entry point is builder().
  private DaggerAppComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  // Holds the providers for one built component; the repository singletons live in its fields, so
  // two components built separately share none of them.
  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Fields come in pairs: a plain factory that constructs a new repository on each get, and a
     * bind field wrapping it in DoubleCheck, which is the one injection reads.
     */
    private Provider<CategoriesRepository> categoriesRepositoryProvider;

    private Provider<CategoriesRepApi> bindCategoriesRepositoryProvider;

    /**
     * Not wrapped in DoubleCheck, so it caches nothing: each get calls the module's
     * provideBooksDatabase again.
     */
    private Provider<BooksDatabase> provideBooksDatabaseProvider;

    private Provider<BooksHistoryRepository> booksHistoryRepositoryProvider;

    private Provider<BooksHistoryRepApi> bindBooksHistoryRepositoryProvider;

    private Provider<BooksBaseApiService> provideBooksBaseApiServiceProvider;

    private Provider<PlaylistRepository> playlistRepositoryProvider;

    private Provider<PlaylistRepApi> bindPlaylistRepositoryProvider;

    private Provider<SavedBooksRepository> savedBooksRepositoryProvider;

    private Provider<SavedBooksRepApi> bindSavedBooksRepositoryProvider;

    /**
     * Holds the OrderRepApi singleton; it is read only where ControlsFragment receives its order
     * repository.
     */
    private Provider<OrderRepApi> bindPlaylistRepositoryProvider2;

    private Provider<AdvApiService> provideAdvApiServiceProvider;

    /**
     * Assigned first in initialize, since the database factory and the adv repository factory both
     * take it.
     */
    private Provider<Context> provideContextProvider;

    private Provider<AdvRepository> advRepositoryProvider;

    private Provider<AdvRepApi> bindAdvRepositoryProvider;

    private Provider<BooksRepository> booksRepositoryProvider;

    private Provider<BooksRepApi> bindBooksRepositoryProvider;

    private Provider<VersionRepository> versionRepositoryProvider;

    private Provider<VersionRepApi> bindVersionRepositoryProvider;

    private AppComponentImpl(AppModule appModuleParam,
        BooksBaseApiServiceModule booksBaseApiServiceModuleParam,
        AdvApiServiceModule advApiServiceModuleParam,
        BooksDatabaseModule booksDatabaseModuleParam) {
      // Providers are only created here; nothing is resolved until an inject method calls get on
      // one.
      initialize(appModuleParam, booksBaseApiServiceModuleParam, advApiServiceModuleParam, booksDatabaseModuleParam);

    }

    /**
     * Each call builds a new factory, but its repository comes from the DoubleCheck provider, so
     * every such factory wraps the same CategoriesRepApi instance.
     */
    private CategoriesViewModel.Factory categoriesViewModelFactory() {
      return new CategoriesViewModel.Factory(bindCategoriesRepositoryProvider.get());
    }

    private PlaybackViewModel.Factory playbackViewModelFactory() {
      // Takes three repositories; the history repository passed here is the same instance the
      // fragments and the player's state updater receive directly.
      return new PlaybackViewModel.Factory(bindBooksHistoryRepositoryProvider.get(), bindPlaylistRepositoryProvider.get(), bindSavedBooksRepositoryProvider.get());
    }

    private AdvViewModel.Factory advViewModelFactory() {
      return new AdvViewModel.Factory(bindAdvRepositoryProvider.get());
    }

    private VersionViewModel.Factory versionViewModelFactory() {
      return new VersionViewModel.Factory(bindVersionRepositoryProvider.get());
    }

    private DeepLinkViewModel.Factory deepLinkViewModelFactory() {
      return new DeepLinkViewModel.Factory(bindBooksRepositoryProvider.get());
    }

    /**
     * Order matters: each create call reads fields already assigned, so the context must precede
     * the database, the database and base API service must precede the repositories, and each bind
     * field must follow its plain factory; moving a line earlier would pass null into a factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam,
        final BooksBaseApiServiceModule booksBaseApiServiceModuleParam,
        final AdvApiServiceModule advApiServiceModuleParam,
        final BooksDatabaseModule booksDatabaseModuleParam) {
      this.provideContextProvider = AppModule_ProvideContextFactory.create(appModuleParam);
      this.provideBooksDatabaseProvider = BooksDatabaseModule_ProvideBooksDatabaseFactory.create(booksDatabaseModuleParam, provideContextProvider);
      this.categoriesRepositoryProvider = CategoriesRepository_Factory.create(provideBooksDatabaseProvider);
      // DoubleCheck keeps the first object its wrapped factory returns; the raw Provider cast lets
      // a provider of CategoriesRepository be stored in a field declared for CategoriesRepApi.
      this.bindCategoriesRepositoryProvider = DoubleCheck.provider((Provider) categoriesRepositoryProvider);
      this.booksHistoryRepositoryProvider = BooksHistoryRepository_Factory.create(provideBooksDatabaseProvider);
      this.bindBooksHistoryRepositoryProvider = DoubleCheck.provider((Provider) booksHistoryRepositoryProvider);
      this.provideBooksBaseApiServiceProvider = BooksBaseApiServiceModule_ProvideBooksBaseApiServiceFactory.create(booksBaseApiServiceModuleParam);
      // PlaylistRepository is the only repository here given both the database and the base API
      // service.
      this.playlistRepositoryProvider = PlaylistRepository_Factory.create(provideBooksDatabaseProvider, provideBooksBaseApiServiceProvider);
      this.bindPlaylistRepositoryProvider = DoubleCheck.provider((Provider) playlistRepositoryProvider);
      this.savedBooksRepositoryProvider = SavedBooksRepository_Factory.create(provideBooksBaseApiServiceProvider);
      this.bindSavedBooksRepositoryProvider = DoubleCheck.provider((Provider) savedBooksRepositoryProvider);
      // OrderRepository takes no dependencies, so its factory needs no arguments and it has no
      // plain field of its own.
      this.bindPlaylistRepositoryProvider2 = DoubleCheck.provider((Provider) OrderRepository_Factory.create());
      this.provideAdvApiServiceProvider = AdvApiServiceModule_ProvideAdvApiServiceFactory.create(advApiServiceModuleParam);
      // AdvRepository is the only repository given the context, paired with the adv API service.
      this.advRepositoryProvider = AdvRepository_Factory.create(provideContextProvider, provideAdvApiServiceProvider);
      this.bindAdvRepositoryProvider = DoubleCheck.provider((Provider) advRepositoryProvider);
      this.booksRepositoryProvider = BooksRepository_Factory.create(provideBooksDatabaseProvider);
      this.bindBooksRepositoryProvider = DoubleCheck.provider((Provider) booksRepositoryProvider);
      this.versionRepositoryProvider = VersionRepository_Factory.create(provideBooksBaseApiServiceProvider);
      this.bindVersionRepositoryProvider = DoubleCheck.provider((Provider) versionRepositoryProvider);
    }

    /**
     * Each inject overload delegates to a private method that fills the target's fields and
     * returns it; the returned value is not used here.
     */
    @Override
    public void inject(CategoriesFragment categoriesFragment) {
      injectCategoriesFragment(categoriesFragment);
    }

    @Override
    public void inject(PlaybackFragment playbackFragment) {
      injectPlaybackFragment(playbackFragment);
    }

    @Override
    public void inject(ControlsFragment controlsFragment) {
      injectControlsFragment(controlsFragment);
    }

    @Override
    public void inject(ClearHistoryDialogFragment clearHistoryDialogFragment) {
      injectClearHistoryDialogFragment(clearHistoryDialogFragment);
    }

    @Override
    public void inject(PlayerService.CirclePlaybackStateUpdater circlePlaybackStateUpdater) {
      injectCirclePlaybackStateUpdater(circlePlaybackStateUpdater);
    }

    @Override
    public void inject(BooksFragment booksFragment) {
      injectBooksFragment(booksFragment);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    /**
     * Injects a fresh CategoriesViewModel.Factory plus the shared history repository.
     */
    private CategoriesFragment injectCategoriesFragment(CategoriesFragment instance) {
      CategoriesFragment_MembersInjector.injectCategoriesViewModelFactory(instance, categoriesViewModelFactory());
      CategoriesFragment_MembersInjector.injectBooksHistoryRepository(instance, bindBooksHistoryRepositoryProvider.get());
      return instance;
    }

    private PlaybackFragment injectPlaybackFragment(PlaybackFragment instance) {
      PlaybackFragment_MembersInjector.injectPlaybackViewModelFactory(instance, playbackViewModelFactory());
      return instance;
    }

    /**
     * ControlsFragment gets the most members: four shared repositories and a new
     * AdvViewModel.Factory, whose repository is the same instance injected on the line before it.
     */
    private ControlsFragment injectControlsFragment(ControlsFragment instance) {
      ControlsFragment_MembersInjector.injectPlaylistRepository(instance, bindPlaylistRepositoryProvider.get());
      ControlsFragment_MembersInjector.injectOrderRepository(instance, bindPlaylistRepositoryProvider2.get());
      ControlsFragment_MembersInjector.injectBooksHistoryRepository(instance, bindBooksHistoryRepositoryProvider.get());
      ControlsFragment_MembersInjector.injectAdvRepository(instance, bindAdvRepositoryProvider.get());
      ControlsFragment_MembersInjector.injectAdvViewModelFactory(instance, advViewModelFactory());
      return instance;
    }

    private ClearHistoryDialogFragment injectClearHistoryDialogFragment(
        ClearHistoryDialogFragment instance) {
      ClearHistoryDialogFragment_MembersInjector.injectBooksHistoryRepository(instance, bindBooksHistoryRepositoryProvider.get());
      return instance;
    }

    private PlayerService.CirclePlaybackStateUpdater injectCirclePlaybackStateUpdater(
        PlayerService.CirclePlaybackStateUpdater instance) {
      // The player's state updater gets the same history repository instance held by this
      // component for the fragments.
      PlayerService_CirclePlaybackStateUpdater_MembersInjector.injectBooksHistoryRepository(instance, bindBooksHistoryRepositoryProvider.get());
      return instance;
    }

    private BooksFragment injectBooksFragment(BooksFragment instance) {
      BooksFragment_MembersInjector.injectBooksHistoryRepository(instance, bindBooksHistoryRepositoryProvider.get());
      BooksFragment_MembersInjector.injectBooksRepository(instance, bindBooksRepositoryProvider.get());
      return instance;
    }

    /**
     * MainActivity receives two shared repositories and three new view model factories; the
     * version factory is the only place the version repository is passed to.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectBooksRepository(instance, bindBooksRepositoryProvider.get());
      MainActivity_MembersInjector.injectBooksHistoryRepository(instance, bindBooksHistoryRepositoryProvider.get());
      MainActivity_MembersInjector.injectVersionViewModelFactory(instance, versionViewModelFactory());
      MainActivity_MembersInjector.injectAdvViewModelFactory(instance, advViewModelFactory());
      MainActivity_MembersInjector.injectDeepLinkViewModelFactory(instance, deepLinkViewModelFactory());
      return instance;
    }
  }

  // Each setter rejects null and returns the builder for chaining; a module left unset is
  // default-constructed in build, except AppModule.
  public static final class Builder {
    private AppModule appModule;

    private BooksBaseApiServiceModule booksBaseApiServiceModule;

    private AdvApiServiceModule advApiServiceModule;

    private BooksDatabaseModule booksDatabaseModule;

    private Builder() {
    }

    /**
     * Only rejects null; the module is not stored, so passing one does not change the graph.
     */
    @Deprecated
    public Builder provideModule(ProvideModule provideModule) {
      Preconditions.checkNotNull(provideModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder booksBaseApiServiceModule(BooksBaseApiServiceModule booksBaseApiServiceModule) {
      this.booksBaseApiServiceModule = Preconditions.checkNotNull(booksBaseApiServiceModule);
      return this;
    }

    public Builder advApiServiceModule(AdvApiServiceModule advApiServiceModule) {
      this.advApiServiceModule = Preconditions.checkNotNull(advApiServiceModule);
      return this;
    }

    public Builder booksDatabaseModule(BooksDatabaseModule booksDatabaseModule) {
      this.booksDatabaseModule = Preconditions.checkNotNull(booksDatabaseModule);
      return this;
    }

    @Deprecated
    public Builder appBindModule(AppBindModule appBindModule) {
      Preconditions.checkNotNull(appBindModule);
      return this;
    }

    public AppComponent build() {
      // Fails if appModule was never set; the other three modules fall back to new instances. Each
      // call makes a new component with its own repository singletons.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (booksBaseApiServiceModule == null) {
        this.booksBaseApiServiceModule = new BooksBaseApiServiceModule();
      }
      if (advApiServiceModule == null) {
        this.advApiServiceModule = new AdvApiServiceModule();
      }
      if (booksDatabaseModule == null) {
        this.booksDatabaseModule = new BooksDatabaseModule();
      }
      return new AppComponentImpl(appModule, booksBaseApiServiceModule, advApiServiceModule, booksDatabaseModule);
    }
  }
}
