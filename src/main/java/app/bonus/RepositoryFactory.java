/*
 * Hands out a new BonusesBalanceStore on each get, built from whatever BonusesUseCase its single
 * provider returns at that moment; provide builds one from an instance the caller already holds.
 */
package app.bonus;

import app.loaders.BonusesUseCase;

public final class RepositoryFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider bonusesUseCaseProvider;

    public RepositoryFactory(dagger.internal.Provider provider) {
        this.bonusesUseCaseProvider = provider;
    }

    public static RepositoryFactory create(dagger.internal.Provider provider) {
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
