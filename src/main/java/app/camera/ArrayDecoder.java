package app.camera;

import java.nio.ByteBuffer;

/**
 * Reads PTP arrays: a 32-bit count, then the elements.
 */
public final class ArrayDecoder {
    private ArrayDecoder() {
    }

    public static Integer[] readIntegerArray(ByteBuffer buffer) {
        Integer[] values = new Integer[buffer.getInt()];
        for (int i = 0; i < values.length; i++) {
            values[i] = buffer.getInt();
        }
        return values;
    }
}
