// Stand-in for kotlin PlatformImplementations SDK version holder (renamed).
package app.platform;

public class SdkVersion {
    public static Integer sdkInt;
}
