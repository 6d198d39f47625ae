/*
 * Holds one shared trip's feed data as plain mutable fields; each getter and setter only reads or
 * writes its own field, with no checks or derived values.
 */
package unnamed;

import java.util.List;

/**
 * News feed entry of a shared activity (action_type 1): the trip's summary, preview image, and its
 * media, likes and comments (null when the feed sent none).
 */
public final class ActivityNewsFeedItem extends NewsFeedItem {
    /**
     * Until a setter runs, numeric fields read as 0 and the name, preview URL and lists read as
     * null, so an unsent value cannot be told apart from zero.
     */
    private int startMode;
    private long startDateTimeMillis;
    /**
     * A raw sport id: ActivityType.getById turns it into a sport and throws
     * IllegalArgumentException for an id that no sport has.
     */
    private int sportId;
    private String name;
    private long durationSeconds;
    private float distanceMeters;
    private float elevationGain;
    private float caloriesBurned;
    private float hydrationMilliliters;
    private String previewImageUrl;
    private List<MediaItem> media;
    private List<LikeItem> likes;
    /**
     * Unlike media and likes, comments carry no element type, so readers must check each entry's
     * class before using it.
     */
    private List<Object> comments;

    public int getStartMode() { return startMode; }
    public void setStartMode(int startMode) { this.startMode = startMode; }
    public long getStartDateTimeMillis() { return startDateTimeMillis; }
    public void setStartDateTimeMillis(long startDateTimeMillis) { this.startDateTimeMillis = startDateTimeMillis; }
    public int getSportId() { return sportId; }
    public void setSportId(int sportId) { this.sportId = sportId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public long getDurationSeconds() { return durationSeconds; }
    public void setDurationSeconds(long durationSeconds) { this.durationSeconds = durationSeconds; }
    public float getDistanceMeters() { return distanceMeters; }
    public void setDistanceMeters(float distanceMeters) { this.distanceMeters = distanceMeters; }
    public float getElevationGain() { return elevationGain; }
    public void setElevationGain(float elevationGain) { this.elevationGain = elevationGain; }
    public float getCaloriesBurned() { return caloriesBurned; }
    public void setCaloriesBurned(float caloriesBurned) { this.caloriesBurned = caloriesBurned; }
    public float getHydrationMilliliters() { return hydrationMilliliters; }
    public void setHydrationMilliliters(float hydrationMilliliters) { this.hydrationMilliliters = hydrationMilliliters; }
    public String getPreviewImageUrl() { return previewImageUrl; }
    public void setPreviewImageUrl(String previewImageUrl) { this.previewImageUrl = previewImageUrl; }
    /**
     * The lists are stored and returned as given, not copied, so changes made to a returned list
     * show in this item.
     */
    public List<MediaItem> getMedia() { return media; }
    public void setMedia(List<MediaItem> media) { this.media = media; }
    public List<LikeItem> getLikes() { return likes; }
    public void setLikes(List<LikeItem> likes) { this.likes = likes; }
    public List<Object> getComments() { return comments; }
    public void setComments(List<Object> comments) { this.comments = comments; }
}
