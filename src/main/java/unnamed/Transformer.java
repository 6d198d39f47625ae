/*
 * Single-method contract mapping one Entity to another Entity.
 */
package unnamed;

public interface Transformer {
   Entity transform(Entity input);
}
