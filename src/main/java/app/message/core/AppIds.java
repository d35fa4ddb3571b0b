/*
 * Exposes four generated view ids as static constants; the private constructor keeps the class
 * from being instantiated.
 */
package app.message.core;

import com.ralvovo.fakemessage.R;

/**
 * View ids that the send dialog and the main screen look up.
 */
public final class AppIds {

    public static final int tvSend = R.id.tv_send;

    public static final int tvReceive = R.id.tv_receive;

    public static final int tvCancel = R.id.tv_cancel;

    public static final int mainViewPager = R.id.main_view_pager;

    private AppIds() {
    }
}
