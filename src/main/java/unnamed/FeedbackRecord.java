package unnamed;

/**
 * One row of the FEEDBACK table (SyleVelFeedback.db): the user's message with the app and device
 * details sent along with it. id is the row id; IS_SEND is not kept here.
 */
public final class FeedbackRecord {
    public long id;
    public String email;
    public float rating;
    public String text;
    public String appName;
    public String appVersionName;
    public long appVersionCode;
    public String deviceModel;
    public String deviceOs;
    public String deviceOsVersion;
    public String deviceSdk;
    public int deviceDpi;
    public int deviceScreenWidth;
    public int deviceScreenHeight;
    public String deviceLocale;
    public int deviceRoot;
}
