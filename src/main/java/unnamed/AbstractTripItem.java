/*
 * Marks trip items as implementing both ItemContract and ItemRole, adding no members.
 */
package unnamed;

public abstract class AbstractTripItem implements ItemContract, ItemRole {
}
