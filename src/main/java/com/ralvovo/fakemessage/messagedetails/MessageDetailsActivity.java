package com.ralvovo.fakemessage.messagedetails;

import android.os.Bundle;

import b.l.a.A;
import b.l.a.a_2;

import app.base.LayoutStubActivity;
import app.base.PresenterBase;
import app.details.whatsapp.MessageDetailsPresenter;
import app.details.whatsapp.MessageDetailsView;
import app.details.whatsapp.WhatsAppDetailsFragment;

import com.ralvovo.fakemessage.R;

public final class MessageDetailsActivity extends LayoutStubActivity implements MessageDetailsView {

    public MessageDetailsPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets its view here, and onDestroy clears it so the presenter keeps no
        // reference to a destroyed activity.
        this.presenter = new MessageDetailsPresenter();
        PresenterBase presenterBase = this.presenter;
        if (presenterBase != null) {
            presenterBase.view = this;
            A supportFragmentTransactionManager = d().a();
            // A new fragment is added on every onCreate, including after a configuration change.
            WhatsAppDetailsFragment whatsAppDetailsFragment = new WhatsAppDetailsFragment();
            a_2 mFragmentTransactionManager = (a_2) supportFragmentTransactionManager;
            // 16908290 is android.R.id.content
            mFragmentTransactionManager.a(16908290, whatsAppDetailsFragment, null, 1);
            mFragmentTransactionManager.a();
            return;
        }
        h.a.a.b_2.b("presenter");
        throw null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_message_details;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PresenterBase presenterBase = this.presenter;
        if (presenterBase != null) {
            // A null presenter here means onCreate never ran, and that case ends in a throw.
            presenterBase.view = null;
        } else {
            h.a.a.b_2.b("presenter");
            throw null;
        }
    }
}
