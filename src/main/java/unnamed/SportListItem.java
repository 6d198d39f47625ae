package unnamed;

/**
 * One row of the sport picker: a section label (sport and config null) or a sport with its
 * auto-pause setting; paddingDp is the row's top padding.
 */
public final class SportListItem {
    public final SportListItemType type;
    public final String title;
    public final ActivityType sport;
    public final AutoPauseMode config;
    public final int paddingDp;

    public SportListItem(SportListItemType type, String title, ActivityType sport, AutoPauseMode config, int paddingDp) {
        this.type = type;
        this.title = title;
        this.sport = sport;
        this.config = config;
        this.paddingDp = paddingDp;
    }
}
