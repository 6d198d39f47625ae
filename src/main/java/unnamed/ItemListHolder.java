/*
 * Holds one mutable list, created empty, that callers fill directly.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemListHolder {
    public final ArrayList items;

   public ItemListHolder() {
      this.items = new ArrayList();
   }
}
