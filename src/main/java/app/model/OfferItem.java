package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One offer from the offers list: its title, details and picture. The list loads imageUrl as it
 * is; the details screen builds the picture's address from image, the photo's file name on the
 * server.
 */
public class OfferItem {

    @SerializedName("Title")
    public String title;

    @SerializedName("Details")
    public String details;

    /**
     * A file name only; it must be joined to the server's address before it can be loaded.
     */
    @SerializedName("Image")
    public String image;

    /**
     * A full address, which the list loads as it is.
     */
    @SerializedName("ImageUrl")
    public String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public String getImage() {
        return image;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
