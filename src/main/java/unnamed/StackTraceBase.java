package unnamed;

/** A stack-trace position: class, method, line and file, as UnknownStackTraceElement gives them. */
public abstract class StackTraceBase {
    public abstract String getClassName();

    public abstract String getMethodName();

    public abstract int getLineNumber();

    public abstract String getFileName();
}
