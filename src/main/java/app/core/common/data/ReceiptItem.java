package app.core.common.data;

/**
 * One line of a reprinted receipt: a label and its value, printed as "key : value". Built in
 * code, not from JSON.
 */
public class ReceiptItem {

    /**
     * Both fields stay null until set, and nothing here checks them.
     */
    public String key;

    public String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
