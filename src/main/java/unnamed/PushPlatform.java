/*
 * Push platform kinds, each carrying an int code fixed at construction.
 */
package unnamed;

public enum PushPlatform {
    UNKNOWN(0),
    ANDROID_FIREBASE(23);

    private final int value;

    private PushPlatform(int value) {
        this.value = value;
    }
}
