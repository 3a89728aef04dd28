package app.model;

/**
 * One tile of the home screen's services grid: its title and icon. Built in code, not from JSON.
 */
public class HomeItem {

    public String title;

    /**
     * Resource id of the tile's icon; it is read from the field, as there is no getter.
     */
    public int imageRes;

    public HomeItem(String title, int imageRes) {
        this.title = title;
        this.imageRes = imageRes;
    }

    public String getTitle() {
        return title;
    }
}
