/*
 * Shares the platform file separator and a UTF-8 charset, which also serves as the default
 * charset.
 */
package app.zip;

import java.io.File;
import java.nio.charset.Charset;

public abstract class ZipConstants {

    public static final String FILE_SEPARATOR = File.separator;

    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    public static final Charset DEFAULT_CHARSET = UTF8_CHARSET;

}
