package unnamed;

/**
 * An insight with its times in epoch milliseconds (null when not sent) and where it came from.
 */
public final class Insight {
    public InsightSource source;
    public Long startTime;
    public Long endTime;
    public String details;
    public Long createdTime;
    public Long updatedTime;
}
