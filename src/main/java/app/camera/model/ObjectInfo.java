package app.camera.model;

import java.nio.ByteBuffer;

/**
 * The PTP ObjectInfo dataset of one object on the camera. Dates are the camera's
 * "yyyyMMdd'T'HHmmss" strings.
 */
public class ObjectInfo {
    public int storageId;
    public int objectFormat;
    public int protectionStatus;
    public int compressedSize;
    public int thumbFormat;
    public int thumbCompressedSize;
    public int thumbPixWidth;
    public int thumbPixHeight;
    public int imagePixWidth;
    public int imagePixHeight;
    public int depth;
    public int parentObject;
    public int associationType;
    public int associationDesc;
    public int sequenceNumber;
    public String filename;
    public String captureDate;
    public String modificationDate;
    public String keywords;

    /**
     * Reads the dataset from the buffer's position.
     */
    public ObjectInfo(ByteBuffer data, int length) {
        storageId = data.getInt();
        objectFormat = data.getShort() & 0xFFFF;
        protectionStatus = data.getShort() & 0xFFFF;
        compressedSize = data.getInt();
        thumbFormat = data.getShort() & 0xFFFF;
        thumbCompressedSize = data.getInt();
        thumbPixWidth = data.getInt();
        thumbPixHeight = data.getInt();
        imagePixWidth = data.getInt();
        imagePixHeight = data.getInt();
        depth = data.getInt();
        parentObject = data.getInt();
        associationType = data.getShort() & 0xFFFF;
        associationDesc = data.getInt();
        sequenceNumber = data.getInt();
        filename = readString(data);
        captureDate = readString(data);
        modificationDate = readString(data);
        keywords = readString(data);
    }

    /**
     * A PTP string: a count of UTF-16 units that includes the closing zero, then the units. A
     * count of 0 is the empty string.
     */
    public static String readString(ByteBuffer data) {
        if (!data.hasRemaining()) {
            return "";
        }
        int count = data.get() & 0xFF;
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            char c = data.getChar();
            if (c != 0) {
                text.append(c);
            }
        }
        return text.toString();
    }

    @Override
    public String toString() {
        return "ObjectInfo{format=" + objectFormat + ", size=" + compressedSize + ", file=" + filename
                + ", captured=" + captureDate + ", " + imagePixWidth + "x" + imagePixHeight + "}";
    }
}
