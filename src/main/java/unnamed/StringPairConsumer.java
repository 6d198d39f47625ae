/*
 * Callback taking two strings, plus one shared DefaultValueFactory constant.
 */
package unnamed;

public interface StringPairConsumer {
    DefaultValueFactory defaultValue = new DefaultValueFactory(29);

    void accept(String p1, String p2);
}
