/*
 * Serializable value made of session details, an optional background time and an optional process
 * data map, with data-class equality, hashing, copy and text form. One constructor is for direct
 * use. The other takes a bit mask of the fields seen while decoding, requires sessionDetails and
 * sets absent optional fields to null. childSerializers has a lazy entry only at index 2, the
 * map's position, and null for the other two.
 */
package unnamed;

import java.util.Map;

public final class SessionData {
  public static final SessionDataCompanion Companion = new SessionDataCompanion();

  public static final LazyHolder[] childSerializers = new LazyHolder[]{
      null, null, LazyFactory.of(LazyMode.PUBLICATION, new LazyInitTask(8)),
  };

  public final SessionDetails sessionDetails;

  public final Time backgroundTime;

  public final Map processDataMap;

  public SessionData(SessionDetails sessionDetails, Time backgroundTime, Map processDataMap) {
    // getClass() acts as a null check and throws NullPointerException when sessionDetails is null.
    sessionDetails.getClass();
    this.sessionDetails = sessionDetails;
    this.backgroundTime = backgroundTime;
    this.processDataMap = processDataMap;
  }

  /**
   * Mask bit 1 stands for sessionDetails, 2 for backgroundTime and 4 for processDataMap; a set bit
   * keeps the source's value instead of the argument. With mask 6, only sessionDetails comes from
   * the arguments.
   */
  public static SessionData copy(SessionData source, SessionDetails sessionDetails, Time backgroundTime, Map processDataMap, int mask) {
    if ((mask & 1) != 0) {
      sessionDetails = source.sessionDetails;
    }

    if ((mask & 2) != 0) {
      backgroundTime = source.backgroundTime;
    }

    if ((mask & 4) != 0) {
      processDataMap = source.processDataMap;
    }

    source.getClass();
    sessionDetails.getClass();
    return new SessionData(sessionDetails, backgroundTime, processDataMap);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof SessionData)) {
      return false;
    } else {
      SessionData that = (SessionData) other;
      if (!Intrinsics.equalsNullable(this.sessionDetails, that.sessionDetails)) {
        return false;
      } else if (!Intrinsics.equalsNullable(this.backgroundTime, that.backgroundTime)) {
        return false;
      } else {
        return Intrinsics.equalsNullable(this.processDataMap, that.processDataMap);
      }
    }
  }

  @Override
  public int hashCode() {
    int result = this.sessionDetails.hashCode() * 31;
    Time backgroundTime = this.backgroundTime;
    // The time is hashed through its millis field, and a null time or map adds 0 before the next
    // multiply by 31.
    result = (result + (backgroundTime == null ? 0 : Long.hashCode(backgroundTime.millis))) * 31;
    Map processDataMap = this.processDataMap;
    return result + (processDataMap != null ? processDataMap.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "SessionData(sessionDetails=" + this.sessionDetails + ", backgroundTime=" + this.backgroundTime + ", processDataMap=" + this.processDataMap + ")";
  }

  public SessionData(int seenMask, SessionDetails sessionDetails, Time backgroundTime, Map processDataMap) {
    // Bit 1 (sessionDetails) must have been seen. throwMissingField reports the missing field, and
    // "throw null" ends the branch so the final fields count as assigned on every path.
    if (1 != (seenMask & 1)) {
      PluginExceptions.throwMissingField(seenMask, 1, SessionDataSerializer.INSTANCE.getDescriptor());
      throw null;
    } else {
      this.sessionDetails = sessionDetails;
      // With seenMask 5, for example, backgroundTime becomes null while the map is kept.
      if ((seenMask & 2) == 0) {
        this.backgroundTime = null;
      } else {
        this.backgroundTime = backgroundTime;
      }

      if ((seenMask & 4) == 0) {
        this.processDataMap = null;
      } else {
        this.processDataMap = processDataMap;
      }
    }
  }
}
