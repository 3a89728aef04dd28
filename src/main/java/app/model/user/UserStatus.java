package app.model.user;

import c.c.c.a.c_2;

/**
 * A bare status reply; its meaning comes from the string the server sends.
 */
public class UserStatus {

    @c_2("status")
    public String status;

    public String getStatus() {
        return status;
    }
}
