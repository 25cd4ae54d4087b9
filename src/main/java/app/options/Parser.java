/*
 * Base command-line parser. Subclasses supply flatten, which turns the raw arguments into a token
 * list. parseArguments clears old values, and init stores the Options and copies its required keys
 * into a working list. It then walks the tokens, sending option tokens to handleOption and the
 * rest to the result's args. Next it adds options named in Properties and finally throws if any
 * required key was never seen. The result, options and required-key list live in fields that each
 * parse overwrites, and checked errors escape through sneakyThrow.
 */
package app.options;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;

public abstract class Parser implements CommandLineParser {
    /**
     * The CommandLine being built by the current parse; replaced at the start of each
     * parseArguments call.
     */
    protected CommandLine result;
    private Options options;
    /**
     * Holds the keys of required options not yet seen; handleOption removes each key as its option
     * appears.
     */
    private List arguments;

    @Override
    public CommandLine parse(Options options, String[] arguments, boolean stopAtNonOption) {
        return parseArguments(options, arguments, null, stopAtNonOption);
    }

    protected abstract String[] flatten(Options options, String[] arguments, boolean stopAtNonOption);

    /**
     * getMissingRequired returns the same list on both calls. The catch rethrows
     * MissingOptionException unchanged, through sneakyThrow, so callers see it without a throws
     * clause.
     */
    protected void checkMissingRequired() {
        try {
            if (!getMissingRequired().isEmpty()) {
                throw new MissingOptionException(getMissingRequired());
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    protected Options getOptions() {
        return this.options;
    }

    protected List getMissingRequired() {
        return this.arguments;
    }

    public CommandLine parseArguments(Options options, String[] arguments, Properties properties, boolean stopAtNonOption) {
        // handleProperties adds values to the registered Option itself rather than to a clone, so
        // without this reset a value from an earlier parse would remain and block the empty-values
        // check there.
        for (Option option : (List<Option>) options.allOptions()) {
            option.clearValues();
        }
        // Must run before flatten and the token loop, because getOptions and getMissingRequired
        // read the fields it sets.
        init(options);
        this.result = new CommandLine();
        boolean eatTheRest = false;
        // A null array is treated as no arguments, so only properties and the required check
        // apply.
        if (arguments == null) {
            arguments = new String[0];
        }
        ListIterator iterator = Arrays.asList(flatten(getOptions(), arguments, stopAtNonOption)).listIterator();
        while (iterator.hasNext()) {
            String token = (String) iterator.next();
            // Example with stopAtNonOption true and tokens ["-a", "file", "-b"]: -a is handled as
            // an option, "file" becomes an arg and sets eatTheRest, so "-b" is added as an arg
            // too. With it false, -b is handled as an option.
            if ("--".equals(token)) {
                eatTheRest = true;
            } else if ("-".equals(token)) {
                if (stopAtNonOption) {
                    eatTheRest = true;
                } else {
                    this.result.addArg(token);
                }
            } else if (!token.startsWith("-")) {
                this.result.addArg(token);
                if (stopAtNonOption) {
                    eatTheRest = true;
                }
            } else if (!stopAtNonOption || getOptions().hasOption(token)) {
                handleOption(token, iterator);
            } else {
                this.result.addArg(token);
                eatTheRest = true;
            }
            // This inner loop empties the iterator, so the outer loop ends after it; any further
            // "--" tokens are dropped, not added.
            if (eatTheRest) {
                while (iterator.hasNext()) {
                    String str = (String) iterator.next();
                    if (!"--".equals(str)) {
                        this.result.addArg(str);
                    }
                }
            }
        }
        // Runs after the tokens, and result.hasOption there skips anything already given on the
        // command line, so command-line options win over properties.
        handleProperties(properties);
        checkMissingRequired();
        return this.result;
    }

    /**
     * Takes the following tokens as values until one is a registered option starting with "-", or
     * until addValueForProcessing throws. In both cases previous() steps back so the main loop
     * rereads that token. Example: for "-f a b -g" with -f taking values, a and b are added and
     * "-g" is left for the main loop. An unregistered "-z" would be taken as a value.
     */
    public void processValues(Option option, ListIterator iterator) throws MissingArgumentException {
        while (iterator.hasNext()) {
            String str = (String) iterator.next();
            if (getOptions().hasOption(str) && str.startsWith("-")) {
                iterator.previous();
                break;
            }
            try {
                option.addValueForProcessing(OptionUtil.stripQuotes(str));
            } catch (RuntimeException e) {
                iterator.previous();
                break;
            }
        }
        // Throws only when getValues() is null and the option's argument is not optional.
        if (option.getValues() == null && !option.isOptionalArg()) {
            throw new MissingArgumentException(option);
        }
    }

    /**
     * Clones the registered Option so that parsed values go onto the copy added to the result,
     * leaving the Options registry untouched. Any exception, checked or not, is rethrown through
     * sneakyThrow.
     */
    protected void handleOption(String token, ListIterator iterator) {
        try {
            if (getOptions().hasOption(token)) {
                Option option = (Option) getOptions().getOption(token).clone();
                if (option.isRequired()) {
                    // Removes the key from the working copy made in init, never from the list
                    // inside Options.
                    getMissingRequired().remove(option.getKey());
                }
                getOptions().findGroup(option);
                if (option.hasArg()) {
                    processValues(option, iterator);
                }
                this.result.addOption(option);
                return;
            }
            throw new UnrecognizedOptionException("Unrecognized option: "+token, token);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * For each property name not already in the result and known to Options: an option that takes
     * values gets the property value only if it has none yet, and any RuntimeException is ignored.
     * A flag option is added only for yes, true or 1, in any case, so "verbose=TRUE" adds it and
     * "verbose=no" is skipped.
     */
    protected void handleProperties(Properties properties) {
        if (properties == null) {
            return;
        }
        Enumeration propertyNames = properties.propertyNames();
        while (propertyNames.hasMoreElements()) {
            String key = propertyNames.nextElement().toString();
            if (!this.result.hasOption(key)) {
                Option option = getOptions().getOption(key);
                if (option == null) {
                    continue;
                }
                String value = properties.getProperty(key);
                if (option.hasArg()) {
                    if (option.getValues() == null || option.getValues().length == 0) {
                        try {
                            option.addValueForProcessing(value);
                        } catch (RuntimeException e) {
                        }
                    }
                } else if (!"yes".equalsIgnoreCase(value) && !"true".equalsIgnoreCase(value) && !"1".equalsIgnoreCase(value)) {
                    continue;
                }
                this.result.addOption(option);
            }
        }
    }

    protected void init(Options options) {
        this.options = options;
        // Copied so that removals during a parse do not change the required list held by Options.
        this.arguments = new ArrayList(options.getRequiredOptions());
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable is thrown as is. The declared
        // return type lets callers write "throw sneakyThrow(e)" to satisfy flow analysis, although
        // the method never returns.
        throw (T) thrown;
    }
}
