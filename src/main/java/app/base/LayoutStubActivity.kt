package app.base

import android.os.Bundle
import android.os.PersistableBundle
import android.view.ViewStub
import b.a.a.m
import com.ralvovo.fakemessage.R

abstract class LayoutStubActivity : m() {

    abstract fun getLayoutResId(): Int

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)

        // Needs a ViewStub with id layout_stub already in the content view; subclasses choose what
        // replaces it.
        val stub = findViewById<ViewStub>(R.id.layout_stub)
        stub.setLayoutResource(getLayoutResId())
        stub.inflate()
    }

}
