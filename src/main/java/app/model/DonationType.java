package app.model;

/**
 * One kind of donation a charity offers (zakat, alms, ...): the name shown in the spinner and the
 * code of the kind, which the payment sends as its note. Built in code, not from JSON.
 */
public class DonationType {

    public String name;

    public String id;

    public String getName() {
        return name;
    }

    /**
     * The note is the kind's id as set by setId; null until it is set.
     */
    public String getNote() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }
}
