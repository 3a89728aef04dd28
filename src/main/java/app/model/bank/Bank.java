package app.model.bank;

import c.c.c.a.c_2;

/**
 * Request body carrying a token and an id.
 */
public class Bank {

    /**
     * The JSON key is spelled "tooken"; changing it would change what the server receives.
     */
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

    @Override
    public String toString() {
        return "ModelBanks{" +
                        "tooken = '" + token + '\'' +
                        ",id = '" + id + '\'' +
                        "}";
    }
}
