package unnamed;

/**
 * Fills SongActionsImpl.localDao from the provider each time a(...) is called.
 */
public final class SongActionsMembersInjector implements eft<SongActionsImpl> {
  private final efy<LocalDao> daoProvider;

  public SongActionsMembersInjector(efy<LocalDao> daoProvider) {  
    // The assert only runs when assertions are enabled, so a null provider can otherwise get
    // through and fail later in a(...).
    assert daoProvider != null;
    this.daoProvider = daoProvider;
  }

  public static eft<SongActionsImpl> create(efy<LocalDao> daoProvider) {  
      return new SongActionsMembersInjector(daoProvider);
  }

  @Override
  public void a(SongActionsImpl instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection takes a fresh value from the provider.
    instance.localDao = daoProvider.b();
  }
}
