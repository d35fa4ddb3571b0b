/*
 * On a send click, passes the input field's text to the host's main activity, or shows a long
 * toast if the field is blank or holds only whitespace.
 */
package app.chat.listener

import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.chat.listener.MessageFragment.Companion.getMainActivity
import com.ralvovo.fakemessage.R

class SendClickListener(private val host: MessageFragment, private val input: EditText):View.OnClickListener{
    override fun onClick(view: View?) {
        if (input.text.toString().trim().isEmpty()) {
            Toast.makeText(
                getMainActivity(host),
                host.getString(R.string.bos_birakmayin), Toast.LENGTH_LONG
            ).show()
        } else {

            // The text is sent untrimmed, so leading and trailing spaces are kept; only the blank
            // check trims.
            getMainActivity(host).sendMessage(input.text.toString())

            // The field is cleared only after a send, so rejected whitespace stays in it.
            input.setText("")
        }
    }

}
