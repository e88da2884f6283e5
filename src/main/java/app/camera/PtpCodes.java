/*
 * Turns a PTP response code into a readable name for log messages; any code without a name here
 * comes back as hex instead.
 */
package app.camera;

/**
 * Names of the PTP response codes that a session reports.
 */
public final class PtpCodes {
    private PtpCodes() {
    }

    public static String codeToString(int code) {
        switch (code) {
            case 0x2001: return "OK";
            case 0x2002: return "General Error";
            case 0x2003: return "Session Not Open";
            case 0x2005: return "Operation Not Supported";
            case 0x2009: return "Invalid ObjectHandle";
            case 0x2019: return "Device Busy";
            case 0x201E: return "Session Already Open";
            // An unnamed code prints as at least four lowercase hex digits, so 0x201D gives
            // "0x201d".
            default: return String.format("0x%04x", code);
        }
    }
}
