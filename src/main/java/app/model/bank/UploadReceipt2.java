package app.model.bank;

import c.c.c.a.c_2;

/**
 * Status reply after a receipt upload.
 */
public class UploadReceipt2 {

    @c_2("status")
    public String status;

    public String getStatus() {
        return status;
    }

    /**
     * The label "ModelUploadReciept" differs from the class name.
     */
    @Override
    public String toString() {
        return "ModelUploadReciept{" +
                        "status='" + status + '\'' +
                        '}';
    }
}
