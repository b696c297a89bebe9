package promo;

/**
 * A message to the user: a link message (actionType "link") opens link from its button.
 */
public final class PromoInfo {
    public boolean shouldShow;
    public String title;
    public String body;
    public String actionType;
    public String link;
}
