/*
 * Confirms a naming dialog by storing the trimmed name and username on the host's main activity,
 * then closing the dialog if one is open.
 */
package app.chat.listener

import android.view.View
import android.widget.EditText
import app.chat.listener.MessageFragment.Companion.getMainActivity
import app.chat.listener.MessageFragment.Companion.getNameDialog

class ConfirmClickListener(
    private val host: MessageFragment,
    private val nameInput: EditText,
    private val usernameInput: EditText
):View.OnClickListener{

    override fun onClick(view: View?) {
        getMainActivity(host).setName(nameInput.text.toString().trim())
        getMainActivity(host).setUsername(usernameInput.text.toString().trim())
        getNameDialog(host)?.dismiss()
        // This runs after both setters so the pager redraws its pages with the new values; a null
        // adapter skips the refresh.
        getMainActivity(host).pagerAdapter?.notifyDataSetChanged()
    }
}
