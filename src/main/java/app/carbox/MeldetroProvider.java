/*
 * Dagger factory that builds CarBoxPreferences from a Context provider and a Moshi provider.
 * create only wraps the two providers; get asks each provider on every call and hands the results
 * to newInstance, which constructs a new CarBoxPreferences each time, so this factory itself keeps
 * no shared instance.
 */
package app.carbox;

import com.squareup.moshi.Moshi;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MeldetroProvider implements Factory {
    private final Provider contextProvider;
    private final Provider settingsProvider;

    public MeldetroProvider(Provider contextProvider, Provider settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    public static MeldetroProvider create(Provider contextProvider, Provider settingsProvider) {
        return new MeldetroProvider(contextProvider, settingsProvider);
    }

    public static CarBoxPreferences newInstance(Context context, Moshi settings) {
        return new CarBoxPreferences(context, settings);
    }

    @Override
    public CarBoxPreferences get() {
        // Provider order matters: the first must yield a Context and the second a Moshi, or these
        // casts throw.
        return newInstance((Context) this.contextProvider.get(), (Moshi) this.settingsProvider.get());
    }
}
