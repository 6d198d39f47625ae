package unnamed;

public final class TimedSnapshot {

    public final TempFileContext fileContext;

    public final long startTimeNano;
    public final long elapsedTimeMillis;

    public final TripEventListener listener;

    public TimedSnapshot(TempFileContext baseImagePath, long startTimeNano, long elapsedTimeMillis, TripEventListener options, UploadResponse onTakeoffComplete) {
        this.fileContext = baseImagePath;
        this.startTimeNano = startTimeNano;
        this.elapsedTimeMillis = elapsedTimeMillis;
        this.listener = options;
    }
}
