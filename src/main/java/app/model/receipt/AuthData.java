package app.model.receipt;

import c.c.c.a.c_2;

/**
 * Token and id body; the key "tooken" is spelled as the server expects.
 */
public class AuthData {

    @c_2("tooken")
    public String token;

    @c_2("Id")
    public String id;

    public void setId(String id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
