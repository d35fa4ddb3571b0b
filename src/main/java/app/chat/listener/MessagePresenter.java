/*
 * Turns a ShareTarget into calls on the page view. setCallback stores the page in the inherited
 * view field, and setType reads it back through getView and calls it without a null check, so
 * setCallback must come first. For every handled target the toolbar is inflated before the tab
 * bar, and only then is the matching adapter set up.
 */
package app.chat.listener;

import app.base.PresenterBase;
import app.share.ShareTarget;

import com.ralvovo.fakemessage.R;

/**
 * Sets up one chat page for its ShareTarget through the fragment that setCallback hands in.
 */
public final class MessagePresenter extends PresenterBase<FragmentCallbacks> {

    public void setCallback(FragmentCallbacks callback) {
        view = callback;
    }

    /**
     * Inflates the target's toolbar and tab bar, then installs its adapter. A target without a
     * page (LINKEDIN) gets nothing.
     */
    public void setType(ShareTarget target) {
        FragmentCallbacks page = getView();
        // Switching on a null target throws NullPointerException before any page call.
        switch (target) {
            case WHATSAPP:
                inflate(page, R.layout.toolbar_whatsapp, R.layout.tabbar_whatsapp);
                page.initWhatsappAdapter();
                break;
            case FACEBOOK:
                inflate(page, R.layout.toolbar_facebook, R.layout.tabbar_facebook);
                page.initFacebookAdapter();
                break;
            case INSTAGRAM:
                inflate(page, R.layout.toolbar_instagram, R.layout.tabbar_instagram);
                page.initInstagramAdapter();
                break;
            case SMS:
                inflate(page, R.layout.toolbar_sms, R.layout.tabbar_sms);
                page.initSmsAdapter();
                break;
            case TWITTER:
                inflate(page, R.layout.toolbar_twitter, R.layout.tabbar_twitter);
                page.initTwitterAdapter();
                break;
            case TW_DARK:
                inflate(page, R.layout.toolbar_tw_dark, R.layout.tabbar_tw_dark);
                page.initTwitterDarkAdapter();
                break;
        }
    }

    /**
     * Keeps the toolbar-then-tab-bar order in one place for all six targets.
     */
    private static void inflate(FragmentCallbacks page, int toolbarId, int tabbarId) {
        page.inflateToolbar(toolbarId);
        page.inflateTabbar(tabbarId);
    }
}
