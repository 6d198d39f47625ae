package unnamed;

import java.util.Arrays;
import java.util.logging.Logger;

public abstract class ot0 {
    public static final Logger logger = Logger.getLogger(ot0.class.getName());

    // Sorts a throwaway array of HTTP method names.
    static {
        Arrays.sort(new String[]{"DELETE", "GET", "POST", "PUT"});
    }
}
