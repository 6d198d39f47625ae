package unnamed;

import java.util.ArrayList;

/**
 * One row of a details list (DetailsAdapter). type picks the look: 1 a metric cell (half width),
 * 3 a section header, 6 an info row, 7 the trip's notes, 8 the trip's share link, 9 the trip's
 * Strava activity, 10 the trip's tags; all but 1 take the full width.
 */
public final class DetailRow {
    public int type;
    /** Icon drawable, 0 for none. */
    public int iconRes;
    /** Icon tint colour, 0 to keep the icon's own colours. */
    public int iconTint;
    public String title;
    public String value;
    public String subtitle;
    /**
     * 100 marks the row of the maximum speed, which shows the speed normalisation's progress and
     * the normalised speed (DetailsAdapter.setNormalizing / setNormalizedSpeed).
     */
    public int progress;
    /** Type 10: the trip's RecordTags. */
    public ArrayList tags;
    /** Types 8 and 9: the address that the row's link actions (copy, open, share) act on. */
    public String link;
}
