package unnamed;

/**
 * File content uploaded with a Drive create or update request: its MIME type and bytes (length of
 * them used).
 */
public final class MediaContent {
    public final String type;
    public final byte[] bytes;
    public final int length;

    public MediaContent(String type, byte[] bytes, int length) {
        this.type = type;
        this.bytes = bytes;
        this.length = length;
    }
}
