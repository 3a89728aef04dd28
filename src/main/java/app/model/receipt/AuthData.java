/*
 * Mutable request body with an id and a token; the token is serialized under the JSON key tooken,
 * not token.
 */
package app.model.receipt;

import com.google.gson.annotations.SerializedName;

public class AuthData {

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

}
