/*
 * Exposes DEFAULT_BUFFER, the channel buffer size obtained through CsvParser.readLongProperty from
 * a named property and narrowed to int.
 */
package unnamed;

public final class ChannelDefaults {
    public static final ChannelDefaults INSTANCE = new ChannelDefaults();
    public static final int DEFAULT_BUFFER = (int) CsvParser.readLongProperty("kotlinx.coroutines.channels.defaultBuffer", 64L, 1L, 2147483646L);
}
