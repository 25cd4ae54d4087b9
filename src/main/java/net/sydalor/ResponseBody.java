/*
 * Response body contract: body() returns the payload as z_2, and close() ends its use.
 */
package net.sydalor;

import okio.z_2;

public interface ResponseBody {

    z_2 body();

    void close();
}
