package unnamed;

/**
 * Library-internal role of the R8-merged comparator SortComparator, moved here verbatim (whole
 * lines, unchanged) because it needs a library internal that no served version has (Firebase
 * Crashlytics' CrashlyticsReport.CustomAttribute, whose copy stays out of the build) and nothing in
 * the app creates it. This file is kept out of the build (see the README).
 *
 * Role here: the default case, Crashlytics' ordering of custom attributes by key.
 */
public class SortComparatorLibraryRoles {

    // ---- moved from SortComparator.java lines 74-80 (numbering before the move)
            default: {
                // Default: compare CustomAttribute keys
                Object left = first;
                Object right = second;
                result = ((CustomAttribute) left).key.compareTo(((CustomAttribute) right).key);
                break;
            }

}
