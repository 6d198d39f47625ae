package unnamed;

/** Shared steps of data classes' hashCode and toString. */
public final class DataClassHelper {
    private DataClassHelper() {
    }

    /** (result + hash of the flag) * multiplier. */
    public static int mixBoolean(int result, int multiplier, boolean flag) {
        return (result + Boolean.hashCode(flag)) * multiplier;
    }

    public static void appendStrings(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }

    public static void appendStringInts(StringBuilder builder, String label1, int value1, String label2, int value2) {
        builder.append(label1).append(value1).append(label2).append(value2);
    }
}
