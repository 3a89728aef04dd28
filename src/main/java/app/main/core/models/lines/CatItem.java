package app.main.core.models.lines;

/**
 * A category of lines for sale in BuyLines. BuyLines keeps a list of them but no code reads their
 * members yet, so it has none.
 */
public class CatItem {
}
