package unnamed;

/**
 * The host a clickable TrackingField's tap goes to (the record map page): ClickHandler kind 18
 * handles the tap for it.
 */
public interface OnTrackingFieldClickListener {
}
