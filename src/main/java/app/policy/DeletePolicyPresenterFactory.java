package app.policy;

import api2.ApiService;

import o6.b_2;

public final class DeletePolicyPresenterFactory implements b_2<GalmelorPolicyRepository> {
  private final S6.a_2<ApiService> delegateProvider;

  public DeletePolicyPresenterFactory(S6.a_2<ApiService> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  public static DeletePolicyPresenterFactory create(S6.a_2<ApiService> delegateProvider) {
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
