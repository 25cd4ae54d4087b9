/*
 * Builds a user agent string of space-separated name/version entries. The Dependency set given at
 * construction is formatted once into baseAgent. The DependencyHolder's set is read and formatted
 * on each getUserAgent call and appended after a space.
 */
package useragent;

import java.util.Iterator;
import java.util.Set;

import t3.c_2;
import t3.e_2;
import t3.r_2;

public class UserAgentImpl implements UserAgent {

    private final String baseAgent;
    private final DependencyHolder dependencies;

    UserAgentImpl(
            Set<Dependency> dependencies,
            DependencyHolder dependencyHolder
    ) {
        this.baseAgent = UserAgentImpl.formatDependencies(dependencies);
        this.dependencies = dependencyHolder;
    }

    public static c_2<UserAgent> componentDefinition() {
        return c_2.c(UserAgent.class)
                .b(r_2.o(Dependency.class))
                .f(UserAgentImpl::create)
                .d();
    }

    /**
     * Reads the Dependency set from componentResolver.d and pairs it with the instance returned by
     * DependencyHolder.getInstance.
     */
    private static UserAgent create(e_2 componentResolver) {
        return new UserAgentImpl(
                componentResolver.d(Dependency.class),
                DependencyHolder.getInstance()
        );
    }

    /**
     * Example: entries a/1 and b/2 give "a/1 b/2". A space is added only when another entry
     * follows, an empty set gives an empty string, and the order follows the set's iterator.
     */
    private static String formatDependencies(Set<Dependency> dependencies) {
        StringBuilder dependenciesStringBuilder = new StringBuilder();
        Iterator<Dependency> iterator = dependencies.iterator();

        while (iterator.hasNext()) {
            Dependency dependency = iterator.next();

            dependenciesStringBuilder
                    .append(dependency.getName())
                    .append('/')
                    .append(dependency.getVersion());

            if (iterator.hasNext()) {
                dependenciesStringBuilder.append(' ');
            }
        }

        return dependenciesStringBuilder.toString();
    }

    @Override
    public String getUserAgent() {
        // When the holder set is empty, baseAgent is returned as it is, with no trailing space.
        if (dependencies.getDependencies().isEmpty()) {
            return baseAgent;
        } else {
            return baseAgent + " " + UserAgentImpl.formatDependencies(
                    dependencies.getDependencies()
            );
        }
    }
}
