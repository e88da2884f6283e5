package core;

/**
 * Switches shared by the camera code; debug logs every object info the camera sends.
 */
public final class AppConfig {
    public static boolean debug = false;

    private AppConfig() {
    }
}
