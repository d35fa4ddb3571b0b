/*
 * Fragment whose view is its details layout, inflated through Fragment's layout-id constructor.
 */
package app.details.whatsapp;

import androidx.fragment.app.Fragment;

import com.ralvovo.fakemessage.R;

public final class WhatsAppDetailsFragment extends Fragment {

    public WhatsAppDetailsFragment() {
        super(R.layout.fragment_whatsapp_details);
    }
}
