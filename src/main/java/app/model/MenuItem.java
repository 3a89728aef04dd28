package app.model;

/**
 * One entry of the drawer menu: a group (isGroup) or a child, its title and icon; a group with
 * hasChildren opens its child list. Built in code, not from JSON. Used as a map key by identity.
 */
public class MenuItem {

    public String title;

    public boolean isGroup;

    public boolean hasChildren;

    public int iconRes;

    /**
     * No equals or hashCode, so two items with the same title and icon are still different keys.
     */
    public MenuItem(String title, boolean isGroup, boolean hasChildren, int iconRes) {
        this.title = title;
        this.isGroup = isGroup;
        this.hasChildren = hasChildren;
        this.iconRes = iconRes;
    }
}
