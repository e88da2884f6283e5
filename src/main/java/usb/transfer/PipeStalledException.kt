/*
 * Marks an IOException raised when a USB transfer fails with errno EPIPE, meaning the endpoint is
 * stalled.
 */
package usb.transfer

import java.io.IOException

public class PipeStalledException : IOException("EPIPE, endpoint seems to be stalled")
