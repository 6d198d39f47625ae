package unnamed;

/**
 * Library-internal roles of the R8-merged class SessionEventTransformer, moved here verbatim (whole lines,
 * unchanged) because they need library internals that no served version has and nothing in the
 * app creates them. This file is kept out of the build (see the README).
 *
 * SessionEventTransformer first also implemented PayloadTransformer and InstanceFactory, for these
 * roles: Firebase Sessions' event encoder (apply: SessionEvent through the internal
 * SessionEventEncoders), Firebase components' instance factory (create: the registrars' minified
 * static members and a ComponentOwner constructor), and two throw helpers of an internal
 * CodedError that nothing calls. The app's throw helpers, the (int) constructor and the logging
 * FailureListener stay.
 */
public class SessionEventTransformerLibraryRoles {
    // The component index, as SessionEventTransformer holds it.
    public int componentIndex;

    // ---- moved from SessionEventTransformer.java lines 21-30 (numbering before the move)
    public SessionEventTransformerLibraryRoles(final ComponentOwner owner) {
        super();
        // The owner is ignored; index 0 makes create fall through to the default branch.
        this.componentIndex = 0;
    }

    public static void throwCodedError10() {
        throw new CodedError(10, false);
    }

    // ---- moved from SessionEventTransformer.java lines 95-98 (numbering before the move)
    public static void throwCodedError5() {
        throw new CodedError(5, false);
    }

    // ---- moved from SessionEventTransformer.java lines 107-145 (numbering before the move)
    // Encodes a session event as JSON bytes.
    @Override
    public Object apply(Object o) {
        SessionEvent sessionEvent = (SessionEvent) o;
        String jsonString = SessionEventEncoders.ENCODER.encode(sessionEvent);
        Log.d("FirebaseSessions", "Session Event Type: " + sessionEvent.eventType.name());
        // The JSON is sent as UTF-8 bytes.
        byte[] bytes = jsonString.getBytes(TextCharsets.UTF_8);
        // getClass() guards against a null array.
        bytes.getClass();
        return bytes;
    }

    @Override
    public Object create(DriveServiceBuilder module) {
        // 1, 2 and 3 return three different scheduled executors, 4 the default executor, 13 the
        // installations component and 15 the sessions component. Every other index, including 0,
        // falls through to the last return.
        switch (this.componentIndex) {
            case 1:
                var scheduledExecutorService_1 = (ScheduledExecutorService)ExecutorsRegistrar.a.get();
                return scheduledExecutorService_1;
            case 2:
                var scheduledExecutorService_2 = (ScheduledExecutorService)ExecutorsRegistrar.c.get();
                return scheduledExecutorService_2;
            case 3:
                var scheduledExecutorService_3 = (ScheduledExecutorService)ExecutorsRegistrar.b.get();
                return scheduledExecutorService_3;
            case 4:
                LazyValue executorLazy = ExecutorsRegistrar.a;
                return DefaultExecutor.INSTANCE;
            case 13:
                return FirebaseInstallationsRegistrar.a(module);
            case 15:
                return FirebaseSessionsRegistrar.b(module);
        }
        return FirebaseSessionsRegistrar.a(module);
    }

}
