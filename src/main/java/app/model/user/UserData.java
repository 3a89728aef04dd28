package app.model.user;

import c.c.c.a.c_2;

/**
 * User profile; the Arabic and English names come from the short keys "namear" and "namen".
 */
public class UserData {

    @c_2("mob")
    public String mob;

    /**
     * nameAr has no getter, so callers read the field directly.
     */
    @c_2("namear")
    public String nameAr;

    @c_2("namen")
    public String nameEn;

    @c_2("email")
    public String email;

    @c_2("status")
    public String status;

    public String getEmail() {
        return email;
    }

    public String getMob() {
        return mob;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The labels use the JSON key spellings rather than the field names.
     */
    @Override
    public String toString() {
        return "ModelUserData{" +
                        "mob='" + mob + '\'' +
                        ", namear='" + nameAr + '\'' +
                        ", namen='" + nameEn + '\'' +
                        ", email='" + email + '\'' +
                        ", status='" + status + '\'' +
                        '}';
    }
}
