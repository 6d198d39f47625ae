/*
 * Three alignment values, LEFT, CENTER and RIGHT, each a distinct constant usable in switches.
 */
package unnamed;

public enum Alignment2 {
    LEFT,
    CENTER,
    RIGHT
}
