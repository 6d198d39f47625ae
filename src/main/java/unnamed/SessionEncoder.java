/*
 * Writes a SessionModel field by field to the kl1 writer, using one named descriptor per field in
 * a fixed order. The object to encode arrives as the first argument and the writer as the second.
 * The long startedAt goes through g, crashed through d and the int generatorType through e. Every
 * other field goes through a, with identifier first turned into bytes. One shared INSTANCE is
 * enough because the encoder keeps no per-call state.
 */
package unnamed;

import java.io.IOException;

public final class SessionEncoder implements jl1 {
    public static final SessionEncoder INSTANCE = new SessionEncoder();
    public static final tf0 GENERATOR = tf0.a("generator");
    public static final tf0 IDENTIFIER = tf0.a("identifier");
    public static final tf0 APP_QUALITY_SESSION_ID = tf0.a("appQualitySessionId");
    public static final tf0 STARTED_AT = tf0.a("startedAt");
    public static final tf0 ENDED_AT = tf0.a("endedAt");
    public static final tf0 CRASHED = tf0.a("crashed");
    public static final tf0 APP = tf0.a("app");
    public static final tf0 USER = tf0.a("user");
    /**
     * A descriptor with an empty name, used below for details.
     */
    public static final tf0 EMPTY_KEY = tf0.a("");
    public static final tf0 DEVICE = tf0.a("device");
    public static final tf0 EVENTS = tf0.a("events");
    public static final tf0 GENERATOR_TYPE = tf0.a("generatorType");

    @Override
    public final void a(Object object, Object object1) throws IOException {
        // The first argument must be a SessionModel, or a cast throws ClassCastException.
        j00 session = (j00) object;
        kl1 writer = (kl1) object1;
        String generator = ((SessionModel) session).generator;
        writer.a(GENERATOR, generator);
        SessionModel sessionModel = (SessionModel) session;
        // identifier is written as bytes in the charset held by k00.a, not as a string.
        byte[] bytes = sessionModel.identifier.getBytes(k00.a);
        writer.a(IDENTIFIER, bytes);
        writer.a(APP_QUALITY_SESSION_ID, sessionModel.appQualitySessionId);
        writer.g(STARTED_AT, sessionModel.startedAt);
        // endedAt is a nullable Long and is passed as is.
        writer.a(ENDED_AT, sessionModel.endedAt);
        writer.d(CRASHED, sessionModel.crashed);
        writer.a(APP, sessionModel.app);
        writer.a(USER, sessionModel.user);
        writer.a(EMPTY_KEY, sessionModel.details);
        writer.a(DEVICE, sessionModel.device);
        writer.a(EVENTS, sessionModel.events);
        writer.e(GENERATOR_TYPE, sessionModel.generatorType);
    }
}
