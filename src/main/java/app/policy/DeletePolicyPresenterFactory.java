package app.policy;

import api2.ApiService;

import dagger.internal.Factory;

public final class DeletePolicyPresenterFactory implements Factory<GalmelorPolicyRepository> {
  private final javax.inject.Provider<ApiService> delegateProvider;

  public DeletePolicyPresenterFactory(javax.inject.Provider<ApiService> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  public static DeletePolicyPresenterFactory create(javax.inject.Provider<ApiService> delegateProvider) {
    return new DeletePolicyPresenterFactory(delegateProvider);
  }

  /**
   * Builds an GalmelorPolicyRepository, despite the factory's name.
   */
  public static GalmelorPolicyRepository newInstance(ApiService delegate) {
    return new GalmelorPolicyRepository(delegate);
  }

  /**
   * Each call resolves the provider again and builds a new GalmelorPolicyRepository around the
   * ApiService it returns.
   */
  @Override
  public GalmelorPolicyRepository get() {
    return newInstance(delegateProvider.get());
  }
}
