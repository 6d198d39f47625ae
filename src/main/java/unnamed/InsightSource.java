package unnamed;

/** Where an Insight came from: the backend API. */
public enum InsightSource {
    API
}
