package app.chat.listener

import android.view.View
import android.widget.EditText
import app.chat.listener.MessageFragment.Companion.getMainActivity
import app.chat.listener.MessageFragment.Companion.getNameDialog

class ConfirmClickListener(
    private val host: MessageFragment,
    private val firstInput: EditText,
    private val secondInput: EditText
):View.OnClickListener{

    override fun onClick(p0: View?) {
        // Both values are stored trimmed.
        getMainActivity(host).setName(firstInput.text.toString().trim())
        getMainActivity(host).setUsername(secondInput.text.toString().trim())
        getNameDialog(host)?.dismiss()
        // Rebinds every row so already shown messages pick up the new values.
        getMainActivity(host).pagerAdapter?.notifyDataSetChanged()
    }
}
