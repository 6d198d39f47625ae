/*
 * Four constants naming dimension behaviours; they carry no fields.
 */
package unnamed;

public enum DimensionBehaviour {
    FIXED, WRAP_CONTENT, MATCH_CONSTRAINT, MATCH_PARENT
}
