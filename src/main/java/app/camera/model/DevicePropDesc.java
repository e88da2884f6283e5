package app.camera.model;

import java.util.List;

/**
 * A device property as the camera describes it: code, data type, whether it can be set, its
 * default and current value, and its form (a range or a list of values).
 */
public class DevicePropDesc {
    public int propertyCode;
    public int dataType;
    public short getSet;
    public Object defaultValue;
    public Object currentValue;
    public short formFlag;
    public PropertyRange range;
    public List enumValues;

    public int getPropertyCode() {
        return propertyCode;
    }

    public void setPropertyCode(int propertyCode) {
        this.propertyCode = propertyCode;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setGetSet(short getSet) {
        this.getSet = getSet;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(Object currentValue) {
        this.currentValue = currentValue;
    }

    public short getFormFlag() {
        return formFlag;
    }

    public void setFormFlag(short formFlag) {
        this.formFlag = formFlag;
    }

    public void setRange(PropertyRange range) {
        this.range = range;
    }

    public void setEnumValues(List enumValues) {
        this.enumValues = enumValues;
    }
}
