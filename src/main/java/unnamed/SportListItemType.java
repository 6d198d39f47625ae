package unnamed;

/** Rows of the sport picker: a section label or a sport. */
public enum SportListItemType {
    LABEL,
    SPORT
}
