/*
 * Builds a per-instance id string from the current time, a process-wide counter and the process
 * id, followed by part of a digest fixed once per process. The ten bytes are hex-encoded, and the
 * first 20 characters are joined with the first 12 characters of baseId, then upper-cased.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class UniqueId {

    /**
     * Computed once at class load from a random UUID and the time, so every id made in this
     * process shares the same suffix.
     */
    public final static String baseId = AbstractBase.digest(UUID.randomUUID().toString() +
            System.currentTimeMillis());

    /**
     * Keeps only the low 16 bits, big-endian, so 70000 (0x11170) gives the bytes 0x11 and 0x70.
     */
    public static byte[] toShortBytes(long value) {
        var bb = ByteBuffer.allocate(2);
        bb.putShort((short) value);
        bb.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) bb).position(0);
        return bb.array();
    }

    public static final AtomicLong counter = new AtomicLong(0);

    public final String uniqueId;

    public UniqueId() {
        var date = (new Date()).getTime();
        // length: 4 bytes
        var s = date/1000;
        // length: 2 bytes
        var ms = date % 1000;

        var bb = ByteBuffer.allocate(4);
        bb.putInt((int) s);
        bb.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) bb).position(0);
        var seconds = bb.array();

        var millis = toShortBytes(ms);
        // length: 2 bytes
        var c = toShortBytes(counter.incrementAndGet());
        // length: 2 bytes
        var pid = toShortBytes(Integer.valueOf(android.os.Process.myPid()).shortValue());

        // seconds (4 bytes), milliseconds (2 bytes), counter (2 bytes), process id (2 bytes)
        var bytes = new byte[]{
                seconds[0],
                seconds[1],
                seconds[2],
                seconds[3],

                millis[0],
                millis[1],

                c[0],
                c[1],

                pid[0],
                pid[1],
        };

        var hex = AbstractBase.toHex(bytes);
        uniqueId = String.format(Locale.US,
                "%s%s%s%s",
                hex.substring(0, 12),
                hex.substring(12, 16),
                hex.subSequence(16, 20),
                baseId.substring(0, 12)
        ).toUpperCase(Locale.US);

    }

    @Override
    public final String toString() {
        return uniqueId;
    }
}
