/*
 * An X509TrustManager that forwards every client check, server check and accepted-issuer query to
 * the platform's default X509 trust manager, which is resolved once in the constructor.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {
    private final X509TrustManager platformDefault;

    TrustAllManager() {
        this.platformDefault = defaultTrustManager();
    }

    /**
     * Initialising the default-algorithm factory with a null KeyStore loads the system's default
     * trust store, and the first X509TrustManager it offers is used. A security error becomes an
     * IllegalStateException, and so does a factory with no X509 manager. Construction therefore
     * fails instead of yielding a manager with nothing to delegate to.
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    public final void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        this.platformDefault.checkClientTrusted(x509CertificateArr, str);
    }

    public final void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        this.platformDefault.checkServerTrusted(x509CertificateArr, str);
    }

    public final X509Certificate[] getAcceptedIssuers() {
        return this.platformDefault.getAcceptedIssuers();
    }
}
