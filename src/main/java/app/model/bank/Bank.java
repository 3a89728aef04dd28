/*
 * Mutable body pairing an id with a token, filled through setters; Gson writes the token under the
 * JSON key tooken, so renaming the Java field leaves the wire name unchanged.
 */
package app.model.bank;

import com.google.gson.annotations.SerializedName;

public class Bank {

    @SerializedName("tooken")
    public String token;
    @SerializedName("Id")
    public String id;

    public void setId(String id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "ModelBanks{" +
                        "tooken = '" + token + '\'' +
                        ",id = '" + id + '\'' +
                        "}";
    }
}
