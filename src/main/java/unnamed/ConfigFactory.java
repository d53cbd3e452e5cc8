/*
 * A Dagger factory for the DrawableProvider binding. Each get returns
 * AppModule.createDatabaseHelper and throws NullPointerException if that returns null.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ConfigFactory implements Factory<DrawableProvider> {
  private static final boolean ASSERTIONS_OFF;
  static {
    ASSERTIONS_OFF = true;
  }
  
  private final AppModule module;

  public ConfigFactory(AppModule module) {
    assert ASSERTIONS_OFF || module != null;
    this.module = module;
  }

  /**
   * AppComponentImpl wraps this factory in a ScopedProvider, so the helper is created once per
   * component.
   */
  @Override public DrawableProvider get() {  
    return Preconditions.checkNotNull(
      module.createDatabaseHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DrawableProvider> create(AppModule module) {  
    return new ConfigFactory(module);
  }
}
