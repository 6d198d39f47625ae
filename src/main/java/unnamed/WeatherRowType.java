package unnamed;

/** The rows of the conditions (weather) list, in display order. */
public enum WeatherRowType {
    HEADER,
    LABEL,
    PRIMARY_CARD,
    HOURLY_CARD,
    HOURLY_CARD_HOLDER,
    AIR_CARD
}
