package app.model.university;

import c.c.c.a.c_2;

/**
 * A university option: Key is the display text and Value the numeric code.
 */
public class UniversityListItem {

    @c_2("Key")
    public String key;

    @c_2("Value")
    public int value;

    /**
     * sFID has no getter and is used only in toString.
     */
    @c_2("SFID")
    public int sFID;

    public String getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "UniversityListItem{" +
                        "value = '" + value + '\'' +
                        ",sFID = '" + sFID + '\'' +
                        ",key = '" + key + '\'' +
                        "}";
    }
}
