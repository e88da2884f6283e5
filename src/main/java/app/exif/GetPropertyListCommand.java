/*
 * Asks the camera for its device property descriptors with operation 37385 and parses the reply
 * into a list of DevicePropDesc. execute dispatches the command and puts it back on the session
 * queue on code 8217. onResponse walks the reply one record at a time and uses readValue to size
 * each value by its data type. Callers read the list through getProperties once dispatch returns.
 */
package app.exif;

import app.camera.RequestContext;
import app.camera.command.Command;
import app.camera.model.DevicePropDesc;
import app.camera.model.PropertyRange;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class GetPropertyListCommand extends Command{
    /**
     * Null until a reply is parsed; each onResponse call replaces it with a new list instead of
     * appending to it.
     */
    public List<DevicePropDesc> properties;

    public GetPropertyListCommand(RequestContext session) {
        super(session);
    }

    @Override
    public void execute(RequestContext.Dispatcher dispatcher) {
        dispatcher.dispatch(this);
        // Device busy: queue the command again
        if (responseCode == 8217){
            session.enqueue(this, true);
        }
    }

    @Override
    public void onResponse(ByteBuffer buffer, int containerLength) {
        // Two leading header ints are skipped
        buffer.getInt();
        buffer.getInt();
        properties = new ArrayList<>();
        while(true) {
            // The loop runs until position reaches containerLength and does not check that a whole
            // record fits, so a truncated last record makes the getters throw
            // BufferUnderflowException.
            if (!(buffer.position() <= containerLength - 1)) break;
            DevicePropDesc dp = new DevicePropDesc();
            // Code and data type are masked to unsigned 16-bit values, so a raw short of -11755
            // becomes 53781; getSet stays signed.
            dp.setPropertyCode(buffer.getShort() & 0xFFFF);
            dp.setDataType((buffer.getShort() & 0xFFFF));
            dp.setGetSet(buffer.getShort());
            dp.setDefaultValue(readValue(buffer, dp.getDataType()));
            dp.setCurrentValue(readValue(buffer, dp.getDataType()));
            // The flag byte is signed, so a flag of 0x80 or more is negative; only flags 1 and 2
            // read extra data.
            dp.setFormFlag((short) buffer.get());
            switch (dp.getFormFlag()) {
                case 1:
                    PropertyRange range = new PropertyRange();
                    range.setMin(readValue(buffer, dp.getDataType()));
                    range.setMax(readValue(buffer, dp.getDataType()));
                    range.setStep(readValue(buffer, dp.getDataType()));
                    dp.setRange(range);
                    break;
                case 2:
                    // The count is a signed short, so a count of 0x8000 or more is negative and no
                    // values are read.
                    short size = buffer.getShort();
                    List vals = new ArrayList();
                    for (int i = 0; i < size; i++) {
                        vals.add(readValue(buffer, dp.getDataType()));
                    }
                    dp.setEnumValues(vals);
                    break;
            }
            properties.add(dp);
        }
    }

    @Override
    public void buildRequest(ByteBuffer buffer) {
        writeOperation(buffer, 37385);
    }

    /**
     * Types 1 and 3 give a signed Byte or Short, 2 and 4 mask and box as Integer (a 0xF0 byte is
     * 240 as type 2, -16 as type 1), 5 and 6 give Integer and 7 and 8 give Long. Any other type
     * returns Integer 0 without consuming bytes.
     */
    public final Object readValue(ByteBuffer buffer, int dataType) {
        if (dataType == 1) {
            return buffer.get();
        } else if (dataType == 2) {
            return buffer.get() & 0xFF;
        } else if (dataType == 3) {
            return buffer.getShort();
        } else if (dataType == 4) {
            return buffer.getShort() & 0xFFFF;
        } else if (dataType == 5 || dataType == 6) {
            return buffer.getInt();
        } else if (dataType == 7 || dataType == 8) {
            return buffer.getLong();
        }
        return 0;
    }

    public List<DevicePropDesc> getProperties() {
        return properties;
    }
}
