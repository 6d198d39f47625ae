/*
 * Message type with an id, two boolean fields and two repeated lists, points of RoutePoint and
 * segments of RouteSegment, built on ProtoMessageBase. Readers return the lists directly; the
 * index setters first replace a list that is not mutable with HashUtil.mutableCopy, then write the
 * element. dynamicMethod answers the base class's numbered requests for metadata, instances,
 * builders and the parser.
 */
package unnamed;

import java.util.List;

public final class RouteMessage extends ProtoMessageBase {
    private static final RouteMessage DEFAULT_INSTANCE;
    // Field names are looked up by reflection through the message info.
    private int zzb;
    private int zzd;
    private boolean zzg;
    private boolean zzh;
    private MessageList zze = ImmutableMessageList.EMPTY;
    private MessageList zzf = ImmutableMessageList.EMPTY;

    static {
        RouteMessage instance = new RouteMessage();
        DEFAULT_INSTANCE = instance;
        ProtoMessageBase.registerDefaultInstance(RouteMessage.class, instance);
    }

    public final int getSegmentCount() {
        return this.zzf.size();
    }

    public final RouteSegment getSegment(int i) {
        return (RouteSegment) this.zzf.get(i);
    }

    public final void setPoint(int i, RoutePoint routePoint) {
        MessageList points = this.zze;
        if (!((AbstractMessageList) points).isMutable) {
            this.zze = HashUtil.mutableCopy(points);
        }
        this.zze.set(i, routePoint);
    }

    public final void setSegment(int i, RouteSegment routeSegment) {
        MessageList segments = this.zzf;
        if (!((AbstractMessageList) segments).isMutable) {
            this.zzf = HashUtil.mutableCopy(segments);
        }
        this.zzf.set(i, routeSegment);
    }

    @Override // unnamed.ProtoMessageBase
    public final Object dynamicMethod(int step) {
        // The step is shifted down by one: step 1 returns the byte 1, 3 the message info, 4 a new
        // empty message, 5 a builder over the default, 6 the default itself, 7 the parser; 2 and
        // any other value return null.
        int i = step - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", RoutePoint.class, "", RouteSegment.class, "", ""});
        }
        if (i == 3) {
            return new RouteMessage();
        }
        if (i == 4) {
            return new ProtoBuilderWrapper(DEFAULT_INSTANCE);
        }
        if (i != 5) {
            if (i == 6) {
                return ProtoMessageBase.parserFor(RouteMessage.class);
            }
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public final int getId() {
        return this.zzd;
    }

    public final List getPoints() {
        return this.zze;
    }

    public final int getPointCount() {
        return this.zze.size();
    }

    public final RoutePoint getPoint(int i) {
        return (RoutePoint) this.zze.get(i);
    }

    public final MessageList getSegments() {
        return this.zzf;
    }

    /**
     * Presence is bit 0 of zzb; getId returns zzd whether or not this bit is set.
     */
    public final boolean hasId() {
        return (this.zzb & 1) != 0;
    }
}
