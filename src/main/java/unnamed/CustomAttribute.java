/*
 * Immutable key/value attribute whose equality and hash depend on both strings, so it can act as a
 * set element or map key. Both strings must be non-null because equals and hashCode dereference
 * them.
 */
package unnamed;

public final class CustomAttribute extends BaseAttribute {
  public final String key;
  public final String value;

  public CustomAttribute(String string, String string2) {
    this.key = string;
    this.value = string2;
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    } else if (object instanceof BaseAttribute) {
      CustomAttribute customAttribute = (CustomAttribute) object;
      String string = customAttribute.key;
      if (this.key.equals(string) && this.value.equals(customAttribute.value)) return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int n = 1000003;
    // Mixes the key hash with the prime 1000003 before XOR-ing in the value hash, so swapping key
    // and value usually changes the result.
    int n2 = (this.key.hashCode() ^ n) * n;
    return this.value.hashCode() ^ n2;
  }

  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder("CustomAttribute{key=");
    stringBuilder.append(this.key);
    stringBuilder.append(", value=");
    return StringUtils.finish(stringBuilder, this.value, "}");
  }
}
