package app.bonus;

import app.loaders.BonusesUseCase;

/**
 * Every get() builds a new BonusesBalanceStore from whatever BonusesUseCase the provider returns.
 */
public final class RepositoryFactory implements o6.b_2 {
    private final S6.a_2 bonusesUseCaseProvider;

    public RepositoryFactory(S6.a_2 provider) {
        this.bonusesUseCaseProvider = provider;
    }

    public static RepositoryFactory create(S6.a_2 provider) {
        return new RepositoryFactory(provider);
    }

    public static BonusesBalanceStore provide(BonusesUseCase bonusesUseCase) {
        return new BonusesBalanceStore(bonusesUseCase);
    }

    @Override
    public BonusesBalanceStore get() {
        return provide((BonusesUseCase) this.bonusesUseCaseProvider.get());
    }
}
