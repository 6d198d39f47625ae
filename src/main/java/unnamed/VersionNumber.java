/*
 * Comparable version value whose no-argument constructor always sets code 132117, so all instances
 * built that way compare, test and hash as equal.
 */
package unnamed;

public final class VersionNumber implements Comparable {
    public static final VersionNumber CURRENT = new VersionNumber();
    public final int code;

    public VersionNumber() {
        this.code = 132117;
    }

    @Override
    public final int compareTo(Object other) {
        // Orders by code difference; other must be a VersionNumber or the cast throws.
        return code - ((VersionNumber) other).code;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other){
            return true;
        }
        if (!(other instanceof VersionNumber)){
            return false;
        }
        return code == ((VersionNumber) other).code;
    }

    @Override
    public final int hashCode() {
        return code;
    }

    @Override
    public final String toString() {
        // The text is fixed and is not computed from code.
        return "2.4.21";
    }
}
