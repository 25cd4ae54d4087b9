/*
 * Declares, without implementation, one request-response exchange: write headers and body, flush
 * and finish the request, read headers, open the response body, and cancel.
 */
package exchange;

import S7.B_2;
import S7.D_2;

import okio.z_2;

public interface Exchange {
    void finishRequest();

    X7.f_2 getConnection();

    long openResponseBodyLength(D_2 response);

    void cancel();

    void writeRequestHeaders(B_2 request);

    z_2 createRequestBody(B_2 request, long contentLength);

    D_2.a_2 readResponseHeaders(boolean expectContinue);

    okio.B_2 openResponseBody(D_2 response);

    void flushRequest();
}
