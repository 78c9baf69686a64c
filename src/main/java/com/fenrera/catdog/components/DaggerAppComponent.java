/*
 * Wires the application graph as chains of providers. The Builder collects three modules, and the
 * constructor links providers for context, network and database objects once. Each getter creates
 * a fresh child object that links its own chain onto those parent providers. Providers wrapped in
 * ScopedProvider hand out one cached instance for the life of their owner. So every child shares
 * one context, Volley queue, database access provider and thread pool provider, while each
 * controller is cached only inside the child that built it.
 */
package com.fenrera.catdog.components;

import android.content.Context;

import com.fenrera.catdog.controllers.LessonController;
import com.fenrera.catdog.controllers.QuizController;
import com.fenrera.catdog.controllers.QuizResultsController;
import com.fenrera.catdog.controllers.QuizzesListController;
import com.fenrera.catdog.controllers.StatsController;
import com.fenrera.catdog.dal.AsyncQuizDBGateway;
import com.fenrera.catdog.dal.AsyncQuizDBGateway_Factory;
import com.fenrera.catdog.dal.AsyncQuizzesListDBGateway;
import com.fenrera.catdog.dal.AsyncQuizzesListDBGateway_Factory;
import com.fenrera.catdog.dal.DBAccessProvider;
import com.fenrera.catdog.dal.DBContentValuesProvider;
import com.fenrera.catdog.dal.DBHelper;
import com.fenrera.catdog.dal.DBHelper_Factory;
import com.fenrera.catdog.dal.QuizDBGateway;
import com.fenrera.catdog.dal.QuizDBGateway_Factory;
import com.fenrera.catdog.dal.QuizzesListDBGateway;
import com.fenrera.catdog.dal.QuizzesListDBGateway_Factory;
import com.fenrera.catdog.modules.AppModule;
import com.fenrera.catdog.modules.AppModule_ProvideContextFactory;
import com.fenrera.catdog.modules.DataAccessModule;
import com.fenrera.catdog.modules.DataAccessModule_GetDBGatewayValuesProviderFactory;
import com.fenrera.catdog.modules.DataAccessModule_ProvideDBAccessProviderFactory;
import com.fenrera.catdog.modules.DataAccessModule_ProvideListPartitionerFactory;
import com.fenrera.catdog.modules.DataAccessModule_ProvideThreadPoolProviderFactory;
import com.fenrera.catdog.modules.LessonModule;
import com.fenrera.catdog.modules.LessonModule_ProvideLessonControllerFactory;
import com.fenrera.catdog.modules.LessonModule_ProvideLessonPageParserFactory;
import com.fenrera.catdog.modules.LessonModule_ProvideQuizAreaParserFactory;
import com.fenrera.catdog.modules.NetworkModule;
import com.fenrera.catdog.modules.NetworkModule_ProvideImageQueueListenersProviderFactory;
import com.fenrera.catdog.modules.NetworkModule_ProvideListenersProviderFactory;
import com.fenrera.catdog.modules.NetworkModule_ProvideRequestsBuilderFactory;
import com.fenrera.catdog.modules.NetworkModule_ProvideVolleyQueueFactory;
import com.fenrera.catdog.modules.QuizModule;
import com.fenrera.catdog.modules.QuizModule_ProvideQuizControllerFactory;
import com.fenrera.catdog.modules.QuizResultsModule;
import com.fenrera.catdog.modules.QuizResultsModule_ProvideLessonPageParserFactory;
import com.fenrera.catdog.modules.QuizResultsModule_ProvideQuizResultsAreaParserFactory;
import com.fenrera.catdog.modules.QuizResultsModule_ProvideQuizResultsControllerFactory;
import com.fenrera.catdog.modules.QuizzesListModule;
import com.fenrera.catdog.modules.QuizzesListModule_ProvideListControllerFactory;
import com.fenrera.catdog.modules.StatsModule;
import com.fenrera.catdog.modules.StatsModule_ProvideStatsControllerFactory;
import com.fenrera.catdog.network.RequestsBuilder;
import com.fenrera.catdog.network.VolleyQueue;
import com.fenrera.catdog.parsers.LessonPageParser;
import com.fenrera.catdog.parsers.QuizAreaParser;
import com.fenrera.catdog.parsers.QuizParser;
import com.fenrera.catdog.parsers.QuizParser_Factory;
import com.fenrera.catdog.parsers.QuizResultsAreaParser;
import com.fenrera.catdog.parsers.ResultsParser;
import com.fenrera.catdog.parsers.ResultsParser_Factory;
import com.fenrera.catdog.services.AvatarLoaderService;
import com.fenrera.catdog.services.AvatarLoaderService_Factory;
import com.fenrera.catdog.services.ImageQueueListenersProvider;
import com.fenrera.catdog.services.LessonLoaderFacade;
import com.fenrera.catdog.services.LessonLoaderFacade_Factory;
import com.fenrera.catdog.services.LessonLoaderService;
import com.fenrera.catdog.services.LessonLoaderService_Factory;
import com.fenrera.catdog.services.ListPartitioner;
import com.fenrera.catdog.services.QueueListenersProvider;
import com.fenrera.catdog.services.QuizResultsLoaderService;
import com.fenrera.catdog.services.QuizResultsLoaderService_Factory;
import com.fenrera.catdog.services.ThreadPoolProvider;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Children read the provider fields below through DaggerAppComponent.this, which works because the
 * constructor assigns all of them before any getter can be called.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached, so every consumer of the context, here and in all children, receives the same
   * instance.
   */
  private Provider<Context> provideContextProvider;
  /**
   * Cached, so one Volley queue instance backs every loader and controller built from this graph;
   * its factory reads the context provider above.
   */
  private Provider<VolleyQueue> provideVolleyQueueProvider;
  /**
   * Not wrapped in ScopedProvider, so nothing here caches its result between get calls; the same
   * holds for the requests builder, image listeners, value provider and list partitioner fields.
   */
  private Provider<QueueListenersProvider> provideListenersProvider;
  private Provider<RequestsBuilder> provideRequestsBuilderProvider;
  /**
   * Unscoped; in this class it is read only by the database access provider factory, whose result
   * is cached.
   */
  private Provider<DBHelper> dBHelperProvider;
  private Provider<DBAccessProvider> provideDBAccessProvider;
  private Provider<DBContentValuesProvider> getDBGatewayValuesProvider;
  private Provider<ListPartitioner> provideListPartitionerProvider;
  /**
   * Cached, so every asynchronous gateway in every child is handed the same thread pool provider
   * instance.
   */
  private Provider<ThreadPoolProvider> provideThreadPoolProvider;
  private Provider<ImageQueueListenersProvider> provideImageQueueListenersProvider;

  /**
   * Private, so instances come only from Builder.build, which has already filled in or defaulted
   * every module.
   */
  private DaggerAppComponent(Builder builder) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null builder fails at
    // the first field read in initialize.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory receives the provider object itself, not its value, so a
   * field must be assigned before any line that passes it on. Moving the context line below the
   * Volley queue or DBHelper lines would hand those factories a null provider.
   */
  private void initialize(final Builder builder) {

    // ScopedProvider makes the first get call through to the module and returns that same object
    // on every later call.
    this.provideContextProvider =
        ScopedProvider.create(AppModule_ProvideContextFactory.create(builder.appModule));
    this.provideVolleyQueueProvider =
        ScopedProvider.create(
            NetworkModule_ProvideVolleyQueueFactory.create(
                builder.networkModule, provideContextProvider));
    this.provideListenersProvider =
        NetworkModule_ProvideListenersProviderFactory.create(builder.networkModule);
    this.provideRequestsBuilderProvider =
        NetworkModule_ProvideRequestsBuilderFactory.create(builder.networkModule);
    // Uses a no-op members injector, so no fields are injected after construction; the only
    // dependency passed is the context provider.
    this.dBHelperProvider = DBHelper_Factory.create(MembersInjectors.noOp(), provideContextProvider);
    // Takes dBHelperProvider, so the line above must run first.
    this.provideDBAccessProvider =
        ScopedProvider.create(
            DataAccessModule_ProvideDBAccessProviderFactory.create(
                builder.dataAccessModule, dBHelperProvider));
    this.getDBGatewayValuesProvider =
        DataAccessModule_GetDBGatewayValuesProviderFactory.create(builder.dataAccessModule);
    this.provideListPartitionerProvider =
        DataAccessModule_ProvideListPartitionerFactory.create(builder.dataAccessModule);
    // Held at application level, so the pool provider outlives any single child component.
    this.provideThreadPoolProvider =
        ScopedProvider.create(
            DataAccessModule_ProvideThreadPoolProviderFactory.create(builder.dataAccessModule));
    // Kept apart from the plain listeners provider; only the avatar loader in the lesson child
    // reads it.
    this.provideImageQueueListenersProvider =
        NetworkModule_ProvideImageQueueListenersProviderFactory.create(builder.networkModule);
  }

  /**
   * Each getter builds a new child with new scoped providers. For example, two
   * getQuizzesListComponent calls yield two different list controllers that still share one Volley
   * queue. A null module throws NullPointerException in the child's constructor.
   */
  @Override
  public QuizzesListComponent getQuizzesListComponent(QuizzesListModule module) {
    return new QuizzesListComponentImpl(module);
  }

  @Override
  public StatsComponent getStatsComponent(StatsModule module) {
    return new StatsComponentImpl(module);
  }

  @Override
  public LessonComponent getLessonComponent(LessonModule module) {
    return new LessonComponentImpl(module);
  }

  @Override
  public QuizComponent getQuizComponent(QuizModule module) {
    return new QuizComponentImpl(module);
  }

  @Override
  public QuizResultsComponent getQuizResultsComponent(QuizResultsModule module) {
    return new QuizResultsComponentImpl(module);
  }

  /**
   * Holds modules until the graph is linked; its constructor is private, so it is reached only
   * through builder().
   */
  public static final class Builder {
    private AppModule appModule;
    private NetworkModule networkModule;
    private DataAccessModule dataAccessModule;

    private Builder() {
    }

    /**
     * Only appModule is required; the other two modules fall back to their no-argument
     * constructors. For example, builder().appModule(m).build() stores new NetworkModule and
     * DataAccessModule instances in this builder and links a graph from them.
     */
    public AppComponent build() {
      // There is no default for appModule, so leaving it unset fails here with
      // IllegalStateException.
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      // The default is written back into this builder. A second build on the same builder
      // therefore reuses these module objects but still creates a new component with its own
      // cached providers.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (dataAccessModule == null) {
        this.dataAccessModule = new DataAccessModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Returns this builder so calls can be chained before build.
     */
    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    /**
     * Passing null throws NullPointerException at once rather than meaning unset; to get the
     * default module, skip this call instead.
     */
    public Builder networkModule(NetworkModule networkModule) {
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    }

    public Builder dataAccessModule(DataAccessModule dataAccessModule) {
      if (dataAccessModule == null) {
        throw new NullPointerException("dataAccessModule");
      }
      this.dataAccessModule = dataAccessModule;
      return this;
    }
  }

  /**
   * Child for the quizzes list. It layers a synchronous list gateway, an asynchronous wrapper and
   * a cached list controller over the parent's providers.
   */
  private final class QuizzesListComponentImpl implements QuizzesListComponent {
    private final QuizzesListModule quizzesListModule;

    private Provider<QuizzesListDBGateway> quizzesListDBGatewayProvider;
    private Provider<AsyncQuizzesListDBGateway> asyncQuizzesListDBGatewayProvider;
    private Provider<QuizzesListController> provideListControllerProvider;

    /**
     * The module is checked before initialize reads it; a null surfaces as a NullPointerException
     * with no message.
     */
    private QuizzesListComponentImpl(QuizzesListModule quizzesListModule) {
      if (quizzesListModule == null) {
        throw new NullPointerException();
      }
      this.quizzesListModule = quizzesListModule;
      initialize();
    }

    private void initialize() {

      // Unscoped and local to this child, so it is not shared with the matching chain in
      // StatsComponentImpl.
      this.quizzesListDBGatewayProvider =
          QuizzesListDBGateway_Factory.create(
              DaggerAppComponent.this.provideDBAccessProvider,
              DaggerAppComponent.this.getDBGatewayValuesProvider);
      // Wraps the synchronous gateway provider with the parent's list partitioner and thread pool
      // provider; it must follow the line above, which assigns the provider it takes.
      this.asyncQuizzesListDBGatewayProvider =
          AsyncQuizzesListDBGateway_Factory.create(
              quizzesListDBGatewayProvider,
              DaggerAppComponent.this.provideListPartitionerProvider,
              DaggerAppComponent.this.provideThreadPoolProvider);
      // The only cached object in this child. The first provideQuizzesListController call builds
      // the controller from the module plus the context, queue, listeners, requests builder and
      // async gateway; later calls return that same controller.
      this.provideListControllerProvider =
          ScopedProvider.create(
              QuizzesListModule_ProvideListControllerFactory.create(
                  quizzesListModule,
                  DaggerAppComponent.this.provideContextProvider,
                  DaggerAppComponent.this.provideVolleyQueueProvider,
                  DaggerAppComponent.this.provideListenersProvider,
                  DaggerAppComponent.this.provideRequestsBuilderProvider,
                  asyncQuizzesListDBGatewayProvider));
    }

    @Override
    public QuizzesListController provideQuizzesListController() {
      return provideListControllerProvider.get();
    }
  }

  /**
   * Child for stats. It builds the same two-step list gateway chain as the quizzes list child, but
   * independently, and hands only the async gateway to the stats controller.
   */
  private final class StatsComponentImpl implements StatsComponent {
    private final StatsModule statsModule;

    private Provider<QuizzesListDBGateway> quizzesListDBGatewayProvider;
    private Provider<AsyncQuizzesListDBGateway> asyncQuizzesListDBGatewayProvider;
    private Provider<StatsController> provideStatsControllerProvider;

    private StatsComponentImpl(StatsModule statsModule) {
      if (statsModule == null) {
        throw new NullPointerException();
      }
      this.statsModule = statsModule;
      initialize();
    }

    private void initialize() {

      this.quizzesListDBGatewayProvider =
          QuizzesListDBGateway_Factory.create(
              DaggerAppComponent.this.provideDBAccessProvider,
              DaggerAppComponent.this.getDBGatewayValuesProvider);
      this.asyncQuizzesListDBGatewayProvider =
          AsyncQuizzesListDBGateway_Factory.create(
              quizzesListDBGatewayProvider,
              DaggerAppComponent.this.provideListPartitionerProvider,
              DaggerAppComponent.this.provideThreadPoolProvider);
      // Cached per child, so repeated provideStatsController calls on one StatsComponent return
      // one controller.
      this.provideStatsControllerProvider =
          ScopedProvider.create(
              StatsModule_ProvideStatsControllerFactory.create(
                  statsModule, asyncQuizzesListDBGatewayProvider));
    }

    @Override
    public StatsController provideStatsController() {
      return provideStatsControllerProvider.get();
    }
  }

  /**
   * Child for lessons. It combines a quiz gateway chain, two cached parsers, lesson and avatar
   * loaders and a facade, and caches the resulting lesson controller.
   */
  private final class LessonComponentImpl implements LessonComponent {
    private final LessonModule lessonModule;

    private Provider<QuizDBGateway> quizDBGatewayProvider;
    private Provider<AsyncQuizDBGateway> asyncQuizDBGatewayProvider;
    private Provider<LessonPageParser> provideLessonPageParserProvider;
    private Provider<QuizAreaParser> provideQuizAreaParserProvider;
    private Provider<QuizParser> quizParserProvider;
    private Provider<LessonLoaderService> lessonLoaderServiceProvider;
    private Provider<AvatarLoaderService> avatarLoaderServiceProvider;
    private Provider<LessonLoaderFacade> lessonLoaderFacadeProvider;
    private Provider<LessonController> provideLessonControllerProvider;

    private LessonComponentImpl(LessonModule lessonModule) {
      if (lessonModule == null) {
        throw new NullPointerException();
      }
      this.lessonModule = lessonModule;
      initialize();
    }

    /**
     * Lines run in dependency order: gateways, then parsers, then the two loaders that consume
     * them, then the facade, with the controller last. Each line passes providers that earlier
     * lines must already have assigned.
     */
    private void initialize() {

      this.quizDBGatewayProvider =
          QuizDBGateway_Factory.create(
              DaggerAppComponent.this.provideDBAccessProvider,
              DaggerAppComponent.this.getDBGatewayValuesProvider);
      // Unlike the list gateway, the async quiz gateway takes no partitioner, only the synchronous
      // gateway and the shared thread pool provider.
      this.asyncQuizDBGatewayProvider =
          AsyncQuizDBGateway_Factory.create(
              quizDBGatewayProvider, DaggerAppComponent.this.provideThreadPoolProvider);
      // Both parsers are cached within this child, and the QuizParser factory receives these
      // cached providers rather than the module.
      this.provideLessonPageParserProvider =
          ScopedProvider.create(LessonModule_ProvideLessonPageParserFactory.create(lessonModule));
      this.provideQuizAreaParserProvider =
          ScopedProvider.create(LessonModule_ProvideQuizAreaParserFactory.create(lessonModule));
      this.quizParserProvider =
          QuizParser_Factory.create(
              provideLessonPageParserProvider, provideQuizAreaParserProvider);
      // Takes the parser and async gateway chains from this child, and the context, queue,
      // requests builder and plain listeners from the parent.
      this.lessonLoaderServiceProvider =
          LessonLoaderService_Factory.create(
              DaggerAppComponent.this.provideContextProvider,
              DaggerAppComponent.this.provideVolleyQueueProvider,
              DaggerAppComponent.this.provideRequestsBuilderProvider,
              DaggerAppComponent.this.provideListenersProvider,
              quizParserProvider,
              asyncQuizDBGatewayProvider);
      // Unlike the lesson loader, takes the image listeners provider and no parser or gateway.
      this.avatarLoaderServiceProvider =
          AvatarLoaderService_Factory.create(
              DaggerAppComponent.this.provideContextProvider,
              DaggerAppComponent.this.provideVolleyQueueProvider,
              DaggerAppComponent.this.provideRequestsBuilderProvider,
              DaggerAppComponent.this.provideImageQueueListenersProvider);
      // Ties the async gateway and both loaders together; the controller below receives only this
      // facade provider.
      this.lessonLoaderFacadeProvider =
          LessonLoaderFacade_Factory.create(
              asyncQuizDBGatewayProvider, lessonLoaderServiceProvider, avatarLoaderServiceProvider);
      // Cached for this child; apart from the module, its only dependency is the facade provider.
      this.provideLessonControllerProvider =
          ScopedProvider.create(
              LessonModule_ProvideLessonControllerFactory.create(
                  lessonModule, lessonLoaderFacadeProvider));
    }

    @Override
    public LessonController provideLessonController() {
      return provideLessonControllerProvider.get();
    }
  }

  /**
   * Child for quizzes: only the quiz gateway chain and a cached controller, with no network
   * providers.
   */
  private final class QuizComponentImpl implements QuizComponent {
    private final QuizModule quizModule;

    private Provider<QuizDBGateway> quizDBGatewayProvider;
    private Provider<AsyncQuizDBGateway> asyncQuizDBGatewayProvider;
    private Provider<QuizController> provideQuizControllerProvider;

    private QuizComponentImpl(QuizModule quizModule) {
      if (quizModule == null) {
        throw new NullPointerException();
      }
      this.quizModule = quizModule;
      initialize();
    }

    private void initialize() {

      this.quizDBGatewayProvider =
          QuizDBGateway_Factory.create(
              DaggerAppComponent.this.provideDBAccessProvider,
              DaggerAppComponent.this.getDBGatewayValuesProvider);
      this.asyncQuizDBGatewayProvider =
          AsyncQuizDBGateway_Factory.create(
              quizDBGatewayProvider, DaggerAppComponent.this.provideThreadPoolProvider);
      // The first provideQuizController call builds the controller from the module and async
      // gateway; later calls on this child return it.
      this.provideQuizControllerProvider =
          ScopedProvider.create(
              QuizModule_ProvideQuizControllerFactory.create(
                  quizModule, asyncQuizDBGatewayProvider));
    }

    @Override
    public QuizController provideQuizController() {
      return provideQuizControllerProvider.get();
    }
  }

  /**
   * Child for quiz results. It mirrors the lesson child's parser-plus-gateway layout, with a
   * results area parser and a results loader in place of the lesson and avatar loaders.
   */
  private final class QuizResultsComponentImpl implements QuizResultsComponent {
    private final QuizResultsModule quizResultsModule;

    private Provider<LessonPageParser> provideLessonPageParserProvider;
    private Provider<QuizResultsAreaParser> provideQuizResultsAreaParserProvider;
    private Provider<ResultsParser> resultsParserProvider;
    private Provider<QuizDBGateway> quizDBGatewayProvider;
    private Provider<AsyncQuizDBGateway> asyncQuizDBGatewayProvider;
    private Provider<QuizResultsLoaderService> quizResultsLoaderServiceProvider;
    private Provider<QuizResultsController> provideQuizResultsControllerProvider;

    private QuizResultsComponentImpl(QuizResultsModule quizResultsModule) {
      if (quizResultsModule == null) {
        throw new NullPointerException();
      }
      this.quizResultsModule = quizResultsModule;
      initialize();
    }

    private void initialize() {

      // Cached separately from the lesson child's page parser, because each child owns its own
      // ScopedProvider even for the same type.
      this.provideLessonPageParserProvider =
          ScopedProvider.create(
              QuizResultsModule_ProvideLessonPageParserFactory.create(quizResultsModule));
      this.provideQuizResultsAreaParserProvider =
          ScopedProvider.create(
              QuizResultsModule_ProvideQuizResultsAreaParserFactory.create(quizResultsModule));
      // Must follow both parser lines, whose providers it receives.
      this.resultsParserProvider =
          ResultsParser_Factory.create(
              provideLessonPageParserProvider, provideQuizResultsAreaParserProvider);
      this.quizDBGatewayProvider =
          QuizDBGateway_Factory.create(
              DaggerAppComponent.this.provideDBAccessProvider,
              DaggerAppComponent.this.getDBGatewayValuesProvider);
      this.asyncQuizDBGatewayProvider =
          AsyncQuizDBGateway_Factory.create(
              quizDBGatewayProvider, DaggerAppComponent.this.provideThreadPoolProvider);
      // Same parent dependencies as the lesson loader, with the results parser in place of the
      // quiz parser.
      this.quizResultsLoaderServiceProvider =
          QuizResultsLoaderService_Factory.create(
              DaggerAppComponent.this.provideContextProvider,
              DaggerAppComponent.this.provideVolleyQueueProvider,
              DaggerAppComponent.this.provideRequestsBuilderProvider,
              DaggerAppComponent.this.provideListenersProvider,
              resultsParserProvider,
              asyncQuizDBGatewayProvider);
      // Cached per child; the controller receives only the loader service, not the gateway
      // directly.
      this.provideQuizResultsControllerProvider =
          ScopedProvider.create(
              QuizResultsModule_ProvideQuizResultsControllerFactory.create(
                  quizResultsModule, quizResultsLoaderServiceProvider));
    }

    @Override
    public QuizResultsController provideQuizResultsController() {
      return provideQuizResultsControllerProvider.get();
    }
  }
}
