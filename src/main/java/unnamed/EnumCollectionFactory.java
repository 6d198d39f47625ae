/*
 * Builds an empty enum-keyed collection for a reflected generic type. Kind 0 yields an EnumMap and
 * any other kind yields an EnumSet, each keyed by the type's first type argument. The type is
 * checked on every construct call rather than in the constructor, so a bad type fails only when an
 * instance is requested.
 */
package unnamed;

import java.util.EnumMap;
import java.util.EnumSet;

public final class EnumCollectionFactory implements com.google.gson.internal.ObjectConstructor {
    public final int kind;
    public final java.lang.reflect.Type type;

    public EnumCollectionFactory(java.lang.reflect.Type type, int kind) {
        this.kind = kind;
        this.type = type;
    }

    @Override
    public final Object construct() {
        int k = kind;
        java.lang.reflect.Type type = this.type;
        switch (k) {
            case 0: {
                if (!(type instanceof java.lang.reflect.ParameterizedType)) {
                    throw new ProcessingException("Invalid EnumMap type: " + type);
                }
                java.lang.reflect.Type arg = ((java.lang.reflect.ParameterizedType) type).getActualTypeArguments()[0];
                // EnumMap<Color, String> passes with Color.class. A wildcard argument such as
                // EnumMap<? extends Color, V> is not a Class and throws ProcessingException; the
                // EnumSet branch below behaves the same way.
                if (!(arg instanceof Class<?>)) {
                    throw new ProcessingException("Invalid EnumMap type: " + type);
                }
                return new EnumMap<>((Class) arg);
            }
            default: {
                if (!(type instanceof java.lang.reflect.ParameterizedType)) {
                    throw new ProcessingException("Invalid EnumSet type: " + type);
                }
                java.lang.reflect.Type arg = ((java.lang.reflect.ParameterizedType) type).getActualTypeArguments()[0];
                if (!(arg instanceof Class<?>)) {
                    throw new ProcessingException("Invalid EnumSet type: " + type);
                }
                return EnumSet.noneOf((Class) arg);
            }
        }
    }
}
