/*
 * Builds a TrustManagerFactory in its constructor, backed by a KeyStore that holds exactly two
 * certificates read from the raw resources named by SUB_CA and ROOT_CA. Each resource is read as
 * UTF-8 text, stripped of its armor lines and newlines, base64-decoded, and parsed as X.509. If
 * any step fails, construction throws. As a result, trustManagerFactory is non-null on every
 * instance that was built successfully.
 */
package payment.factory

import android.content.res.Resources
import android.util.Base64
import android.util.Log
import app.common.logMessage
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import javax.net.ssl.TrustManagerFactory
import ru.syredex.android.common.app.App

/**
 * Builds a TrustManagerFactory that trusts the sub and root CA certificates
 * bundled as raw resources.
 */
class CertTrustManager(private val resources: Resources) {

    /**
     * This is assigned only as the last step of a successful initTrustManagers.
     */
    var trustManagerFactory: TrustManagerFactory? = null
        private set

    companion object {
        private const val SUB_CA = "sub_ca"
        private const val ROOT_CA = "root_ca"
    }

    init {
        initTrustManagers()
    }

    private fun decodeToStream(base64: String): InputStream {
        // Malformed base64 makes decode throw IllegalArgumentException, which the catch in
        // initTrustManagers turns into its generic exception.
        val decodedBytes = Base64.decode(base64, Base64.NO_WRAP)
        return ByteArrayInputStream(decodedBytes)
    }

    private fun pemToStream(pem: String): InputStream {
        return decodeToStream(pem.stripPemHeaders())
    }

    private fun readRawResource(resName: String): String {
        // If the name is missing, getIdentifier returns 0 and openRawResource throws
        // NotFoundException, which is not an IOException and so reaches initTrustManagers.
        val inputStream =
            resources.openRawResource(resources.getIdentifier(resName, "raw", App.appComponent().context().packageName))
        val res = StringBuilder()
        try {
            val br = BufferedReader(
                InputStreamReader(
                    inputStream,
                    Charset.forName(StandardCharsets.UTF_8.name())
                )
            )
            br.use { reader ->
                var ch: Int
                // The text is read one char at a time until -1. On an IOException the error is
                // logged and the text read so far is returned.
                while (reader.read().also { ch = it } != -1) {
                    res.append(ch.toChar())
                }
            }
        } catch (e: IOException) {
            logMessage(Log.ERROR, "read pem error")
        }
        return res.toString()
    }

    private fun loadCertificateStream(resName: String): InputStream {
        val pem = readRawResource(resName)
        return pemToStream(pem)
    }

    // Plain (non-regex) replacements of whitespace markers and PEM armor lines.
    private fun String.stripPemHeaders(): String {
        // For example, a file with a BEGIN CERTIFICATE line, body lines separated by \n and an END
        // CERTIFICATE line leaves only the joined base64 body.
        return replace("\\s+", "")
            .replace("\n", "")
            .replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "")
            .replace("-----BEGIN CERTIFICATE-----", "")
            .replace("-----END CERTIFICATE-----", "")
    }

    private fun initTrustManagers() {
        try {

            val certificateFactory = CertificateFactory.getInstance("X.509")

            val subCert: Certificate =
                certificateFactory.generateCertificate(loadCertificateStream(SUB_CA))

            val rootCert: Certificate =
                certificateFactory.generateCertificate(loadCertificateStream(ROOT_CA))

            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // Loading with null creates an empty store, and that is required before
            // setCertificateEntry can be called.
            keyStore.load(null, null)
            // The aliases reuse the resource names and are distinct, so neither entry overwrites
            // the other.
            keyStore.setCertificateEntry(SUB_CA, subCert)
            keyStore.setCertificateEntry(ROOT_CA, rootCert)

            val tmFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm()
            )
            // Only these two certificates act as trust anchors for the factory's trust managers.
            tmFactory.init(keyStore)

            trustManagerFactory = tmFactory

        } catch (e: Exception) {
            // A missing resource, bad base64 or a parse failure all surface as this one message
            // from the constructor.
            throw Exception("Error during TrustManagerFactory initialization")
        }
    }
}
