package useragent;

import android.content.Context;

import t3.c_2;
import t3.e_2;
import t3.r_2;

public abstract class UserAgentModule {
    /**
     * Fixed name and version, with no other components required.
     */
    public static c_2<Dependency> createDependency(
            String name,
            String version
    ) {
        return c_2.l(
                Dependency.create(name, version),
                Dependency.class
        );
    }

    public static c_2<Dependency> createDependencyWithContext(
            String name,
            ValueExtractor versionExtractor
    ) {
        // The version is computed when the component is resolved, so a Context component must be
        // registered.
        return c_2.m(Dependency.class)
                .b(r_2.k(Context.class))
                .f(componentResolver -> UserAgentModule.buildDependency(
                        name,
                        versionExtractor,
                        componentResolver)
                ).d();
    }

    private static Dependency buildDependency(
            String name,
            ValueExtractor extractor,
            e_2 componentResolver
    ) {
        // The extractor gets the resolved Context, and its result becomes the version unchanged.
        return Dependency.create(
                name,
                extractor.extract(componentResolver.a(Context.class))
        );
    }

    public interface ValueExtractor {
        /**
         * Extract a value to use for a dependency version from a given context.
         *
         * @param context the context to extract data from.
         * @return the extracted version value.
         */
        String extract(Object context);
    }
}
