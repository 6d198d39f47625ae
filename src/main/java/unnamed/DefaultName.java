/*
 * Runtime-visible annotation carrying a name, "##default" when none is given.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultName {
    String value() default "##default";
}
