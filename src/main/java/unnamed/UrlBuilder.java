/*
 * Parses a URL into editable parts and rebuilds it as a string. The constructor lowercases the
 * scheme, splits and decodes the path into segments, decodes the fragment and user info, and
 * parses the query into this object's own map entries. buildUrl escapes each part again and joins
 * them. equals, hashCode and toString all go through it, so two objects compare by their rebuilt
 * text plus their map entries.
 */
package unnamed;

import com.google.api.client.http.UrlEncodedParser;
import com.google.api.client.util.GenericData;
import com.google.api.client.util.Throwables;
import com.google.api.client.util.escape.CharEscapers;
import com.google.api.client.util.escape.PercentEscaper;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class UrlBuilder extends GenericData {

    /**
     * Characters listed here stay unescaped in the fragment; buildUrl percent-escapes all others.
     */
    public final static PercentEscaper fragmentEncoder = new PercentEscaper("=&-_.!~*\'()@:$,;/?:", false);

    public final String scheme;
    public final String host;
    public int port;
    public ArrayList pathSegments;
    public final String fragment;
    public final String userInfo;

    public UrlBuilder(String url) throws MalformedURLException {
        // stringToUrl rethrows a malformed string as IllegalArgumentException, so callers see that
        // instead of MalformedURLException.
        this(unnamed.UrlBuilder.stringToUrl(url));
    }

    public UrlBuilder(URL url) {
        super();

        String scheme = url.getProtocol();

        String host = url.getHost();
        int port = url.getPort();

        String fullPath = url.getPath();
        String ref = url.getRef();
        String query = url.getQuery();

        String userInfo = url.getUserInfo();

        this.port = -1;

        this.scheme = scheme.toLowerCase(Locale.US);
        this.host = host;
        this.port = port;

        ArrayList list;
        label:
        {

            // The path is split on each '/', so "/a/" gives the segments "", "a" and "". A leading
            // or trailing slash shows up as an empty segment, which appendPath turns back into the
            // slash.
            if (fullPath != null && fullPath.length() != 0) {
                list = new ArrayList();

                boolean hasMoreSegments = true;
                int start = 0;

                while (hasMoreSegments) {

                    int slash = fullPath.indexOf('/', start);
                    hasMoreSegments = slash != -1;

                    String segment = hasMoreSegments
                            ? fullPath.substring(start, slash)
                            : fullPath.substring(start);

                    String added;
                    try {
                        // URLDecoder turns '+' into a space, so the plus is escaped first to keep
                        // it literal in a path segment.
                        String replacedPlus = segment.replace("+", "%2B");

                        String charsetName = StandardCharsets.UTF_8.name();
                        added = URLDecoder.decode(replacedPlus, charsetName);
                    } catch (UnsupportedEncodingException e) {

                        SessionEventTransformer.throwRuntime(e);
                        list = null;
                        break label;
                    }

                    list.add(added);
                    start = slash + 1;
                }
                break label;
            }

            // An empty or missing path leaves pathSegments null, and buildUrl then writes no path
            // at all.
            list = null;
        }

        String decodedUserInfo = null;

        this.pathSegments = list;

        this.fragment = (ref != null) ? CharEscapers.decodeUri(ref) : null;

        if (query != null) {

            try {
                // Query pairs go into this object's own map, which buildUrl later reads back
                // through entrySet.
                UrlEncodedParser.parse(new StringReader(query), this, true);
            } catch (IOException e) {
                Throwables.propagate(e);
                throw null;
            }
        }

        if (userInfo != null) {
            decodedUserInfo = CharEscapers.decodeUri(userInfo);
        }

        this.userInfo = decodedUserInfo;
    }

    private static URL stringToUrl(String url) throws MalformedURLException {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public final UrlBuilder clone() {
        return this.copy();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        // To be equal, the objects must first pass GenericData's equality and then produce the
        // same rebuilt URL string.
        if (((UrlBuilder) this) == obj) {
            result = true;
        } else if (!super.equals(obj)) {
            result = false;
        } else {
            if (!(obj instanceof UrlBuilder)) {
                result = false;
            } else {
                UrlBuilder url = (UrlBuilder) obj;
                String thisString = this.buildUrl();
                String thatString = url.buildUrl();
                result = thisString.equals(thatString);
            }
        }

        return result;
    }

    public final void appendPath(StringBuilder output) {

        int size = pathSegments.size();

        // Segments are joined with '/', and empty ones add only the separator, so ["", "a", "b c"]
        // gives /a/b%20c.
        for(int i = 0; i < size; ++i) {

            String segment = (String) pathSegments.get(i);
            if (i != 0) {
                output.append('/');
            }

            if (segment.length() != 0) {

                String encoded = CharEscapers.escapeUriPath(segment);
                output.append(encoded);
            }
        }
    }

    public static void appendQuery(Set entries, StringBuilder out) {
        boolean isFirst = true;

        for (Map.Entry entry : (Set<Map.Entry>)entries) {

            Object value = entry.getValue();
            // Entries with a null value are skipped entirely. Collection values repeat the name,
            // so tag=[x, y] gives ?tag=x&tag=y.
            if (value != null) {

                Object key = entry.getKey();
                String name = (String) key;

                name = CharEscapers.escapeUriQuery(name);

                if (value instanceof Collection) {

                    Collection collection = (Collection) value;

                    for (Object item : collection) {
                        isFirst = appendQueryPair(isFirst, out, name, item);
                    }
                } else {

                    isFirst = appendQueryPair(isFirst, out, name, value);
                }
            }
        }
    }

    public static boolean appendQueryPair(boolean isFirst, StringBuilder out,
                                          String name, Object value) {

        // The first pair written gets '?' and later ones '&'; the updated flag is returned so the
        // caller can carry it across entries.
        if (isFirst) {
            out.append('?');
            isFirst = false;
        } else
            out.append('&');

        out.append(name);

        String raw = value.toString();
        name = CharEscapers.escapeUriQuery(raw);

        // When the escaped value is empty, only the name is written, so a flag with an empty value
        // gives ?flag.
        if (name.length() != 0) {

            out.append('=');
            out.append(name);
        }

        return isFirst;
    }

    public final String buildUrl() {

        StringBuilder s = new StringBuilder();

        StringBuilder stringBuilder1 = new StringBuilder();

        String scheme = this.scheme;
        scheme.getClass();

        stringBuilder1.append(scheme);
        stringBuilder1.append("://");

        String userInfo = this.userInfo;
        if (userInfo != null) {

            userInfo = CharEscapers.escapeUriUserInfo(userInfo);
            stringBuilder1.append(userInfo);
            stringBuilder1.append('@');
        }

        String host = this.host;
        host.getClass();

        stringBuilder1.append(host);
        int port = this.port;

        if (port != -1) {

            stringBuilder1.append(':');
            stringBuilder1.append(port);
        }

        s.append(stringBuilder1.toString());

        StringBuilder stringBuilder2 = new StringBuilder();

        if (this.pathSegments != null) {
            this.appendPath(stringBuilder2);
        }

        Set queryMapView = this.entrySet();
        appendQuery(queryMapView, stringBuilder2);

        String fragment = this.fragment;
        if (fragment != null) {

            stringBuilder2.append('#');
            PercentEscaper encoder = fragmentEncoder;

            fragment = encoder.escape(fragment);
            stringBuilder2.append(fragment);
        }

        s.append(stringBuilder2.toString());

        return s.toString();
    }

    public final UrlBuilder copy() {
        Object copy = super.clone();
        UrlBuilder clone = (UrlBuilder) copy;

        // The segment list is copied, so changing the clone's path does not change the original's.
        if (this.pathSegments != null) {
            clone.pathSegments = new ArrayList(this.pathSegments);
        }

        return clone;
    }

    @Override
    public final int hashCode() {

        // Hashing the rebuilt URL keeps hashCode in step with the string comparison in equals.
        String url = this.buildUrl();

        return url.hashCode();
    }

    @Override
    public final String toString() {
        return this.buildUrl();
    }
}
