/*
 * Declares the page operations a chat presenter drives: inflate a toolbar and a tab bar by layout
 * id, then set up one of six adapters.
 */
package app.chat.listener;

import app.base.MvpView;

/**
 * What MessagePresenter asks of a chat page: its toolbar and tab bar layouts, then its adapter.
 */
public interface FragmentCallbacks extends MvpView {

    void inflateToolbar(int layoutId);

    void inflateTabbar(int layoutId);

    void initWhatsappAdapter();

    void initFacebookAdapter();

    void initInstagramAdapter();

    void initSmsAdapter();

    void initTwitterAdapter();

    void initTwitterDarkAdapter();
}
