package unnamed;

/**
 * Sets the injected field on SettingsFragment2 from the provider, creating no other object.
 */
public final class SettingsFragmentMembersInjector implements eft<SettingsFragment2> {
  private final efy<LocalDao> provider;

  public SettingsFragmentMembersInjector(efy<LocalDao> provider) {  assert provider != null;
    this.provider = provider;
  }

  public static eft<SettingsFragment2> create(efy<LocalDao> provider) {
      return new SettingsFragmentMembersInjector(provider);
  }

  @Override
  public void a(SettingsFragment2 instance) {
    if (instance == null) {
      // Fails fast so a missing fragment shows up as a clear error instead of a silent skip.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.searchHistory = provider.b();
  }
}
