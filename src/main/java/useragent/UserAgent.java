package useragent;

/**
 * UserAgentImpl joins injected and holder-supplied dependencies into this string.
 */
public interface UserAgent {
    /**
     * Returns the user agent string.
     *
     * @return space-separated entries in the format `name/version`.
     */
    String getUserAgent();
}
