/*
 * Hosts web extension fragments in one full-screen container and keeps a stack of their fragment
 * manager tags alongside the fragment back stack. An intent names the fragment class, a URI and an
 * extra bundle. onCreate adds the first fragment without a back stack entry, while onNewIntent
 * adds later ones with one. popBack and onBackPressed keep both stacks in step, and the tag list
 * survives recreation through the saved state.
 */
package com.heytap.webview.extension.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.heytap.webview.extension.R
import com.heytap.webview.extension.fragment.WebExtFragment

open class WebExtActivity : AppCompatActivity(), IFragmentHost {

    /**
     * Holds the tags of added fragments in push order; the top tag names the fragment asked to
     * handle back presses.
     */
    private lateinit var tagStack: Stack

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindowAndDecor()
        setContentView(R.layout.activity_webext_layout)
        // On recreation no fragment is added, because the fragment manager brings back its own
        // fragments. Only the tag list is read back, and an empty stack is used when the key is
        // missing.
        if (null != savedInstanceState) {
            val list = savedInstanceState.getStringArrayList("webext_tag_stack")
            tagStack = list?.let { Stack(list) } ?: Stack()
        } else {
            tagStack = Stack()
            processIntent(intent, false)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        processIntent(intent, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        tagStack.clear()
    }

    /**
     * Runs before setContentView; the layout flags let content extend under the status bar.
     */
    private fun initWindowAndDecor() {
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
        }
        val decor = window.decorView
        val options = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        decor.systemUiVisibility = options
    }

    @Suppress("UNCHECKED_CAST")
    private fun processIntent(intent: Intent, toStack: Boolean) {
        try {
            val fragment = intent.getSerializableExtra("webext_fragment") as Class<out WebExtFragment>
            startFragmentByName(intent, fragment, toStack)
        } catch (ignored: IllegalStateException) { }
    }

    private fun startFragmentByName(intent: Intent, fragment: Class<out WebExtFragment>, toStack: Boolean) {
        val uri: Uri = intent.getParcelableExtra("webext_uri")
        val extBundle = intent.getBundleExtra("webext_ext_bundle")
        val webExt = WebExtFragment.Builder()
            .setUri(uri)
            .addBundle(extBundle)
            .build(this, fragment)
        pushFragment(webExt, toStack)
    }

    private fun generateTag(fragment: WebExtFragment): String {
        return fragment.toString()
    }

    /**
     * The first fragment has no back stack entry, so it cannot be popped and the activity finishes
     * instead. For example, A from onCreate and then B from a new intent give tags [A, B]. One
     * popBack removes B, and a second empties the stack and finishes.
     */
    private fun pushFragment(fragment: WebExtFragment, toStack: Boolean) {
        val tag = generateTag(fragment)
        if (toStack) {
            supportFragmentManager.beginTransaction()
                .add(R.id.webext_activity_decor, fragment, tag)
                .addToBackStack(null)
                .commit()
        } else {
            supportFragmentManager.beginTransaction()
                .add(R.id.webext_activity_decor, fragment, tag)
                .commit()
        }
        tagStack.push(tag)
    }

    override fun topTag(): String? { return tagStack.top() }

    override fun popBack() {
        tagStack.pop()
        if (tagStack.empty()) {
            this.finish()
        } else {
            supportFragmentManager.popBackStackImmediate()
        }
    }

    private fun getFragment(tag: String?): WebExtFragment? {
        return tag?.let {
            supportFragmentManager.findFragmentByTag(tag)
        } as WebExtFragment?
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList("webext_tag_stack", tagStack.list)
    }

    /**
     * If goBack returns true, the fragment handled the press itself. Otherwise its tag is dropped
     * and the default handling pops the back stack or closes the activity.
     */
    override fun onBackPressed() {
        val webFrag = getFragment(tagStack.top())
        if (null == webFrag) {
            super.onBackPressed()
        } else {
            if (!webFrag.goBack()) {
                tagStack.pop()
                super.onBackPressed()
            }
        }
    }
}
