/*
 * Picks which TLS connection spec to apply to a socket by walking an ordered list and remembering
 * where it stopped, so a later call resumes with the next spec. configureSecureSocket finds the
 * first compatible spec from nextModeIndex onward and records whether another compatible spec
 * remains. It then narrows the socket's enabled protocols and cipher suites to that spec, adding
 * TLS_FALLBACK_SCSV when isFallback is set. The same class also serves as a logging front: built
 * from a LoggerField, its four fields are passed unchanged to every log call.
 */
package unnamed;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class ConnectionSpecSelector
{
    /**
     * Holds either a List of TlsConnectionSpec or a LoggerField, depending on the constructor
     * used; configureSecureSocket casts it to List and the log methods cast it to LoggerField, so
     * an instance must only use the methods matching how it was built.
     */
    public final Object connectionSpecs;
    /**
     * In the list role, the index of the first spec not yet tried, moved past each spec that is
     * returned; in the logger role, the int passed first to every log call.
     */
    public int nextModeIndex;
    /**
     * In the list role, set to true when another compatible spec exists after the chosen one,
     * meaning a further fallback attempt is possible.
     */
    public boolean connectionShutdown;
    /**
     * When true, the configured cipher suites also carry TLS_FALLBACK_SCSV; the value is also
     * reported in the failure message.
     */
    public boolean isFallback;

    public ConnectionSpecSelector(LoggerField logger, final int level, final boolean b, final boolean c) {
        this.connectionSpecs = logger;
        this.nextModeIndex = level;
        this.connectionShutdown = b;
        this.isFallback = c;
    }

    /**
     * Leaves nextModeIndex at 0 and both flags false, so the first call starts at the head of the
     * list.
     */
    public ConnectionSpecSelector(final List<TlsConnectionSpec> list) {
        this.connectionSpecs = list;
    }

    /**
     * Example: specs [A, B, C] with nextModeIndex 0, where A is incompatible and B compatible,
     * returns B, sets nextModeIndex to 2 and sets connectionShutdown to whether C is compatible.
     */
    public TlsConnectionSpec configureSecureSocket(final SSLSocket sslSocket) throws UnknownServiceException {
        int index = this.nextModeIndex;
        final List list = (List) this.connectionSpecs;
        final int size = list.size();
        TlsConnectionSpec connectionSpec;
        while (true) {
            if (index >= size) {
                connectionSpec = null;
                break;
            }
            connectionSpec = (TlsConnectionSpec) list.get(index);
            if (connectionSpec.isCompatible(sslSocket)) {
                this.nextModeIndex = index + 1;
                break;
            }
            index++;
        }
        if (connectionSpec != null) {
            int next = this.nextModeIndex;
            final int size1 = list.size();
            int i;
            boolean fallbackPossible;
            // Another spec after this one could still be tried as a fallback.
            while (true) {
                // Resetting i here means the later TLS_FALLBACK_SCSV search always starts at index
                // 0.
                i = 0;
                if (next >= size1) {
                    fallbackPossible = false;
                    break;
                }
                if (((TlsConnectionSpec) list.get(next)).isCompatible(sslSocket)) {
                    fallbackPossible = true;
                    break;
                }
                next++;
            }
            this.connectionShutdown = fallbackPossible;
            final boolean fallback = this.isFallback;
            final String[] tlsVersionNames = connectionSpec.tlsVersionNames;
            final String[] cipherSuiteNames = connectionSpec.cipherSuiteNames;
            String[] cipherSuites;
            // A null name list means the spec sets no limit, so the socket's currently enabled
            // suites are kept as they are.
            if (cipherSuiteNames != null) {
                final String[] enabledCipherSuites = sslSocket.getEnabledCipherSuites();
                // Keeps only suites that are both enabled on the socket and named by the spec,
                // matching names with CipherSuiteOrder.BY_NAME.
                cipherSuites = HttpUtil.intersect(enabledCipherSuites, cipherSuiteNames, CipherSuiteOrder.BY_NAME);
            } else {
                cipherSuites = sslSocket.getEnabledCipherSuites();
            }
            String[] tlsVersions;
            if (tlsVersionNames != null) {
                final String[] enabledProtocols = sslSocket.getEnabledProtocols();
                tlsVersions = HttpUtil.intersect(enabledProtocols, tlsVersionNames, NaturalStringOrder.INSTANCE);
            } else {
                tlsVersions = sslSocket.getEnabledProtocols();
            }
            final String[] supportedCipherSuites = sslSocket.getSupportedCipherSuites();
            final EntryComparator comparator = CipherSuiteOrder.BY_NAME;
            final byte[] emptyBytes = HttpUtil.emptyByteArray;
            final int length = supportedCipherSuites.length;
            // Searches the supported suites rather than the enabled ones; i ends at the index of
            // TLS_FALLBACK_SCSV, or -1 when the socket does not support it.
            while (true) {
                if (i >= length) {
                    i = -1;
                    break;
                }
                if (comparator.compare(supportedCipherSuites[i], "TLS_FALLBACK_SCSV") == 0) {
                    break;
                }
                i++;
            }
            // Signal a fallback retry to the server with TLS_FALLBACK_SCSV.
            if (fallback && i != -1) {
                final String str = supportedCipherSuites[i];
                // Copies into an array one slot longer and places the signalling suite last.
                cipherSuites = Arrays.copyOf(cipherSuites, cipherSuites.length + 1);
                cipherSuites[cipherSuites.length - 1] = str;
            }
            // Rebuilds a spec from the chosen one, carrying over its flags but using the narrowed
            // arrays, so the socket receives only the intersected values.
            final TlsConnectionSpecBuilder builder = new TlsConnectionSpecBuilder(0);
            builder.tls = connectionSpec.tls;
            builder.cipherSuites = cipherSuiteNames;
            builder.tlsVersions = tlsVersionNames;
            builder.supportsTlsExtensions = connectionSpec.supportsTlsExtensions;
            builder.setCipherSuites(Arrays.copyOf(cipherSuites, cipherSuites.length));
            builder.setTlsVersions(Arrays.copyOf(tlsVersions, tlsVersions.length));
            final TlsConnectionSpec applied = builder.build();
            // The socket's protocols and suites are overwritten only when the rebuilt spec has a
            // non-null list for them.
            if (applied.tlsVersions() != null) {
                sslSocket.setEnabledProtocols(applied.tlsVersionNames);
            }
            if (applied.cipherSuites() != null) {
                sslSocket.setEnabledCipherSuites(applied.cipherSuiteNames);
            }
            // Returns the spec as it stands in the list, not the narrowed copy applied to the
            // socket.
            return connectionSpec;
        }
        // Reached when no spec from nextModeIndex onward is compatible, which includes an empty
        // list or an index already past the end.
        final boolean fallback = this.isFallback;
        final String string = String.valueOf(list);
        final String[] enabledProtocols = sslSocket.getEnabledProtocols();
        final String string2 = Arrays.toString(enabledProtocols);
        final String message = "Unable to find acceptable protocols. isFallback=" + fallback + ", modes=" + string
                + ", supported protocols=" + string2;
        throw new UnknownServiceException(message);
    }

    /**
     * Forwards the stored int and both flags with the message; the three argument slots are passed
     * as null.
     */
    public void logMessage(final String message) {
        ((LoggerField) connectionSpecs).log(nextModeIndex, connectionShutdown, isFallback, message, null, null, null);
    }

    public void logWithArg(final String message, final Object arg) {
        ((LoggerField) connectionSpecs).log(nextModeIndex, connectionShutdown, isFallback, message, arg, null, null);
    }

    /**
     * Takes the message last, unlike the other log methods, but forwards it in the same position.
     */
    public void logWithTwoArgs(final Object arg, final Object arg2, final String message) {
        ((LoggerField) connectionSpecs).log(nextModeIndex, connectionShutdown, isFallback, message, arg, arg2, null);
    }

    public void logWithThreeArgs(final String message, final Object arg, final Object arg2, final Object arg3) {
        ((LoggerField) connectionSpecs).log(nextModeIndex, connectionShutdown, isFallback, message, arg, arg2, arg3);
    }
}
