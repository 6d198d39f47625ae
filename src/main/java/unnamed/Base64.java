/*
 * Builds the standard Base64 alphabet once, at class load, as the UTF-8 bytes of its 64
 * characters; the URL-safe alphabet is encoded too but discarded.
 */
package unnamed;

public abstract class Base64 {
    public static final byte[] STANDARD_ALPHABET;

    static {
        ByteEncoding instance = ByteEncoding.INSTANCE;
        STANDARD_ALPHABET = EncodedBytes.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        // URL-safe alphabet; the result is not stored
        EncodedBytes.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
