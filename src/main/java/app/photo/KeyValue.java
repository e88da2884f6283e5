/*
 * Pairs a String key and value with an int count in plain mutable fields; count starts at 0, key
 * and value at null, and the setters store their arguments without checks.
 */
package app.photo;

public class KeyValue {

    public String key;
    public String value;
    public int count;

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public int getCount() {
        return count;
    }

    public void setValue(String value) {
        this.value = value;
    }


    public void setKey(String key) {
        this.key = key;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
