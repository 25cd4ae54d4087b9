package app.carbox;

import D4.t_2;

import android.content.Context;

import app.di.Factory;
import javax.inject.Provider;

/**
 * Builds a new CarBoxPreferences on every get(), taking the context and settings from the two
 * providers.
 */
public final class MeldetroProvider implements Factory {
    private final Provider contextProvider;
    private final Provider settingsProvider;

    public MeldetroProvider(Provider provider, Provider provider2) {
        this.contextProvider = provider;
        this.settingsProvider = provider2;
    }

    public static MeldetroProvider create(Provider provider, Provider provider2) {
        return new MeldetroProvider(provider, provider2);
    }

    public static CarBoxPreferences newInstance(Context context, t_2 settings) {
        return new CarBoxPreferences(context, settings);
    }

    @Override
    public CarBoxPreferences get() {
        // Provider order matters: the first must yield a Context and the second a t_2, or these
        // casts throw.
        return newInstance((Context) this.contextProvider.get(), (t_2) this.settingsProvider.get());
    }
}
