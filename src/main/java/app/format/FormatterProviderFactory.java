/*
 * Provider that builds an AndroidResourceProvider from a Context. On every get it asks
 * contextProvider for a fresh Context and constructs a new instance, so nothing is cached. of and
 * provideInstance create the factory or an instance directly.
 */
package app.format;

import android.content.Context;

public final class FormatterProviderFactory implements javax.inject.Provider {
    private final javax.inject.Provider contextProvider;

    public FormatterProviderFactory(javax.inject.Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final AndroidResourceProvider get() {
        return provideInstance((Context) contextProvider.get());
    }

    public static AndroidResourceProvider provideInstance(Context context) {
        return new AndroidResourceProvider(context);
    }

    public static FormatterProviderFactory of(javax.inject.Provider contextProvider) {
        return new FormatterProviderFactory(contextProvider);
    }
}
