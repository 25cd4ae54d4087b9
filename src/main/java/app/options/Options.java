/*
 * Registry of command-line options, each stored under its key and, when it has one, under its long
 * name, plus a list of the keys of required options. Parser reads it: getRequiredOptions seeds the
 * missing-required list, hasOption and getOption resolve tokens after stripping hyphens, and
 * allOptions lets values be cleared before each parse.
 */
package app.options;

import androidx.appcompat.app.E_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Options implements Serializable {
    private Map shortOptions = new HashMap();
    private Map longOptions = new HashMap();
    private List requiredOptions = new ArrayList();
    private Map optionGroups = new HashMap();

    public Options addOption(Option opt) {
        String key = opt.getKey();
        if (opt.hasLongOpt()) {
            this.longOptions.put(opt.getLongOpt(), opt);
        }
        // Re-adding a required option moves its key to the end instead of duplicating it: adding
        // required a, then b, then a again gives [b, a].
        if (opt.isRequired()) {
            if (this.requiredOptions.contains(key)) {
                List list = this.requiredOptions;
                list.remove(list.indexOf(key));
            }
            this.requiredOptions.add(key);
        }
        this.shortOptions.put(key, opt);
        return this;
    }

    /**
     * The short map is checked first, so a name used both as a key and as a long name resolves to
     * the option stored under the key.
     */
    public Option getOption(String opt) {
        Map options;
        String opt2 = OptionUtil.stripHyphens(opt);
        if (this.shortOptions.containsKey(opt2)) {
            options = this.shortOptions;
        } else {
            options = this.longOptions;
        }
        return (Option) options.get(opt2);
    }

    /**
     * Returns null in every case; the value looked up in optionGroups is only passed to E_2.a.
     */
    public OptionGroup findGroup(Option opt) {
        E_2.a(this.optionGroups.get(opt.getKey()));
        return null;
    }

    /**
     * Returns the live list, not a copy. Parser.init copies it before removing anything.
     */
    public List getRequiredOptions() {
        return this.requiredOptions;
    }

    public boolean hasOption(String opt) {
        String opt2 = OptionUtil.stripHyphens(opt);
        return this.shortOptions.containsKey(opt2) || this.longOptions.containsKey(opt2);
    }

    /**
     * Every added option is stored in shortOptions under its key, so this copy lists each key's
     * latest option once.
     */
    List allOptions() {
        return new ArrayList(this.shortOptions.values());
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("[ Options: [ short ");
        buf.append(this.shortOptions.toString());
        buf.append(" ] [ long ");
        buf.append(this.longOptions);
        buf.append(" ]");
        return buf.toString();
    }
}
