package app.base

import android.os.Bundle
import android.view.ViewStub
import androidx.appcompat.app.AppCompatActivity
import com.ralvovo.fakemessage.R

abstract class LayoutStubActivity : AppCompatActivity() {

    abstract fun getLayoutResId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view is the layout_stub ViewStub; subclasses choose what replaces it.
        setContentView(R.layout.layout_stub)
        val stub = findViewById<ViewStub>(R.id.layout_stub)
        stub.setLayoutResource(getLayoutResId())
        stub.inflate()
    }

}
