/*
 * Gson-mapped user profile whose short JSON keys differ from the Java names: mob, namear to
 * nameAr, namen to nameEn, email and status. nameAr has no getter and is read through its public
 * field.
 */
package app.model.user;

import com.google.gson.annotations.SerializedName;

public class UserData {

    @SerializedName("mob")
    public String mob;

    @SerializedName("namear")
    public String nameAr;

    @SerializedName("namen")
    public String nameEn;

    @SerializedName("email")
    public String email;

    @SerializedName("status")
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

    @Override
    public String toString() {
        // Labels each value with its JSON key rather than its Java field name, so the log matches
        // the server payload.
        return "ModelUserData{" +
                        "mob='" + mob + '\'' +
                        ", namear='" + nameAr + '\'' +
                        ", namen='" + nameEn + '\'' +
                        ", email='" + email + '\'' +
                        ", status='" + status + '\'' +
                        '}';
    }
}
