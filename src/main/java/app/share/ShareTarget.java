/*
 * Chat styles a page can show; MainPagerAdapter picks one for each page.
 */
package app.share;

public enum ShareTarget {
    FACEBOOK,
    SMS,
    WHATSAPP,
    TWITTER,
    INSTAGRAM,
    TW_DARK,
    LINKEDIN,
}
