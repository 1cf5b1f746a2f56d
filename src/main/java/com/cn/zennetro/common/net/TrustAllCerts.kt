/*
 * Wraps the platform's default X509 trust manager: every client and server check and the
 * accepted-issuer list are handed to it, and the nested verifier asks the platform's default
 * hostname verifier. createSslSocketFactory builds a TLS socket factory on top of this manager.
 */
package com.cn.zennetro.common.net

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TrustAllCerts : X509TrustManager {
    /**
     * Resolved on the first check or issuer query rather than at construction, then reused for
     * every later call.
     */
    private val defaultTrustManager: X509TrustManager by lazy { platformTrustManager() }

    override fun checkClientTrusted(certificates: Array<out X509Certificate>?, authType: String?) {
        defaultTrustManager.checkClientTrusted(certificates, authType)
    }

    override fun checkServerTrusted(x509Certificates: Array<out X509Certificate>?, authType: String?) {
        // A null chain is rejected with IllegalArgumentException before it reaches the delegate.
        if (x509Certificates == null) {
            throw IllegalArgumentException("Check Server x509Certificates is null")
        }
        defaultTrustManager.checkServerTrusted(x509Certificates, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = defaultTrustManager.acceptedIssuers

    class TrustAllHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String, session: SSLSession): Boolean =
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }

    companion object {
        private fun platformTrustManager(): X509TrustManager {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory load the platform's default trusted certificates;
            // first() throws NoSuchElementException if no X509 manager comes back.
            factory.init(null as KeyStore?)
            return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }
        fun createSslSocketFactory(): SSLSocketFactory? {
            var ssfFactory: SSLSocketFactory? = null
            try {
                val sc = SSLContext.getInstance("TLS")
                // Null key managers mean no client certificate is offered; an exception from
                // getInstance or init is swallowed, so the caller gets null.
                sc.init(null, arrayOf<TrustManager>(TrustAllCerts()), SecureRandom())
                ssfFactory = sc.socketFactory
            } catch (e: Exception) {
            }
            return ssfFactory
        }
    }
}
