/*
 * Gson-mapped reply holding a single status string read from the key status; toString labels it
 * ModelUploadReciept in logs.
 */
package app.model.bank;

import com.google.gson.annotations.SerializedName;

public class UploadReceipt2 {

    @SerializedName("status")
    public String status;

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "ModelUploadReciept{" +
                        "status='" + status + '\'' +
                        '}';
    }
}
