// Stand-in for OpenCV's Android loader (package-private in the served jars): loads the native
// library that org.openpnp's jar carries for this machine.
package org.opencv.android;

public class StaticHelper {
    public static boolean initOpenCV(boolean inCuda) {
        try {
            nu.pattern.OpenCV.loadLocally();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
