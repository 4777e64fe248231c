/*
 * Dagger factory that gets the RxJava Scheduler from AppModule.provideUIThreadScheduler() for
 * every get().
 */
package pro.zenroto.lifestory.android.app;

import dagger.internal.Factory;

import rx.Scheduler;

/**
 * Calls AppModule.provideUIThreadScheduler() on each get(); scoping is applied by the component.
 */
public final class AppModule_ProvideUIThreadSchedulerFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvideUIThreadSchedulerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // The module method runs on each call and nothing but the module is stored here; a null
    // scheduler fails below with a NullPointerException.
    Scheduler provided = module.provideUIThreadScheduler();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Scheduler> create(AppModule module) {
    return new AppModule_ProvideUIThreadSchedulerFactory(module);
  }
}
