/*
 * Shows the message details screen by placing a WhatsAppDetailsFragment in the window's content
 * view. It wires a MessageDetailsPresenter to this activity for the activity's lifetime: the
 * presenter's view is set in onCreate and cleared in onDestroy.
 */
package com.ralvovo.fakemessage.messagedetails;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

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
        // A fresh presenter is made on every onCreate, including after rotation, and pointed at
        // this activity as its view.
        this.presenter = new MessageDetailsPresenter();
        this.presenter.view = this;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is added on the first onCreate only; after a configuration change the
        // fragment manager restores it.
        WhatsAppDetailsFragment whatsAppDetailsFragment = new WhatsAppDetailsFragment();
        if (savedInstanceState == null) {
            transaction.add(android.R.id.content, whatsAppDetailsFragment);
        }
        // The commit runs even when nothing was added, leaving an empty transaction.
        transaction.commit();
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
            // Dropping the view reference stops the presenter from holding on to the destroyed
            // activity.
            presenterBase.view = null;
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }
}
