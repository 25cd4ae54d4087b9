/*
 * A closeable download result exposing a success flag, content type, file name and an input stream
 * that may throw IOException.
 */
package net.alvatec;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface DownloadResponse extends Closeable {

    boolean isSuccessful();

    String getContentType();

    String getFileName();

    InputStream openStream() throws IOException ;

}
