/*
 * Wraps an existing FragmentActivity (origion) so that one object can be handed to code expecting
 * a FragmentActivity, while nearly every Activity and Context call is forwarded to that host.
 * Construction attaches a base context produced by a reflective factory and applies a theme
 * derived from the host. Resources and theme therefore come from that base context, while the
 * window, intent, fragments, lifecycle and ViewModels come from the host. Layout and menu
 * inflaters belong to the delegate: each is built lazily and cached, so views inflated through
 * them get this object as their context. A few hooks run the superclass handling before notifying
 * the host, and the content-view, theme and wallpaper setters always throw.
 */
package com.heytap.abt.fragment_support

import android.annotation.SuppressLint
import android.app.ActionBar
import android.app.Activity
import android.app.ActivityManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.TaskStackBuilder
import android.app.VoiceInteractor
import android.app.assist.AssistContent
import android.content.BroadcastReceiver
import android.content.ComponentCallbacks
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.os.UserHandle
import android.transition.Scene
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.ActionMode
import android.view.ContextMenu
import android.view.ContextThemeWrapper
import android.view.Display
import android.view.DragAndDropPermissions
import android.view.DragEvent
import android.view.KeyEvent
import android.view.KeyboardShortcutGroup
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.widget.Toolbar

import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.annotation.RequiresApi
import androidx.annotation.RestrictTo
import androidx.core.app.ComponentActivity
import androidx.core.app.SharedElementCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import androidx.loader.app.LoaderManager

import java.io.FileDescriptor
import java.io.InputStream
import java.io.PrintWriter

/**
 * origion is the host activity and the target of every forwarded call for the delegate's whole
 * life. The delegate's own Activity state is used only where an override calls super, where a
 * method is not overridden, or before construction finishes.
 */
class PluginFragmentActivityDelegate(private val origion: FragmentActivity):FragmentActivity() {
    private var themeInner: Resources.Theme?=null
    /**
     * Holds the inflater that getSystemService builds on the first layout-inflater request; null
     * until then, and returned unchanged on every later request.
     */
    private var inflater: LayoutInflater? = null
    /**
     * Holds the inflater that getMenuInflater builds on its first call; null until then.
     */
    private var menuInflater: MenuInflater? = null

    /**
     * False while the superclass constructor runs and until the init block's last statement.
     * getLifecycle checks this flag so it does not read origion before that property is assigned.
     */
    private var constructorFinished:Boolean=false

    /**
     * Kotlin runs this block after the superclass constructor returns and after origion is
     * assigned, so origion can be read here.
     */
    init {
        // The host's base context is what the reflective factory builds the new context from.
        val baseContext = origion.baseContext
        val factory = JavaReflector.forName("com.qihoo360.i.Factory2")
        // Calls the factory's createActivityContext(Activity, Context) with this delegate and the
        // host's base context. A null or non-Context result makes the cast on the next line throw,
        // which aborts construction.
        val proxy = factory.getMethod("createActivityContext",Activity::class.java,Context::class.java).call(this,baseContext)
        // This must come before the theme is set, because the theme is resolved against the base
        // context's resources. ContextWrapper accepts a base context only once, so this is the
        // delegate's only base.
        attachBaseContext(proxy as Context)
        try {
        // Calls super.setTheme directly because this class's own setTheme always throws. Casting
        // the host to ContextThemeWrapper holds for any Activity. Any exception, including one
        // from LoginManager.themeResource, is swallowed, leaving no theme resource set at this
        // point.
        super.setTheme(LoginManager.themeResource(origion as ContextThemeWrapper))
        }catch (e:Exception){}
        // Set last, so getLifecycle switches to the host only once the base context and theme are
        // in place.
        constructorFinished=true
    }


    /**
     * Only the layout inflater is served by the delegate; every other service name is answered by
     * the host. LayoutInflater.from(this), and any other caller asking this object for
     * LAYOUT_INFLATER_SERVICE, receives the same cached instance.
     */
    override fun getSystemService(name: String): Any? {
        if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (inflater == null) {
                // Clones the base context's inflater with this delegate as its context. Inflated
                // views therefore receive the delegate, and through it the base context's
                // resources and the theme from init, rather than the host.
                inflater = LayoutInflater.from(baseContext).cloneInContext(this)
            }
            return inflater
        }
        return origion.getSystemService(name)
    }

    /**
     * LayoutInflater.from(this) asks this delegate's getSystemService for the layout inflater, so
     * this returns the cached clone built above rather than the host's inflater.
     */
    override fun getLayoutInflater(): LayoutInflater {
        return LayoutInflater.from(this)
    }

    /**
     * Builds the MenuInflater on first use and caches it in the field. Both return paths hand back
     * that field, so once built the same instance is returned on every call.
     */
    override fun getMenuInflater(): MenuInflater {
        var localMenuInflater = menuInflater
        if (menuInflater == null) {
            var wrapper: Context = this
            // actionBar resolves through getActionBar below, which returns the host's action bar.
            // The theme is therefore taken from the host's bar when the host has one.
            val currentActionBar: ActionBar? = actionBar
            val themedContext: Context? = currentActionBar?.themedContext
            if (themedContext != null) {
                // Reuse the action bar's theme so inflated menus match its styling
                val num: Int? = ReflectionHelper.reflectObject(themedContext).field("mThemeResource").get<Int?>()
                // The reflective read targets the private mThemeResource field of the bar's themed
                // context. A null result, or having no action bar at all, leaves the wrapper as
                // this delegate, so menus then use the delegate's own theme.
                if (num != null) {
                    // Wraps the delegate rather than the themed context, so resources still come
                    // from this delegate and only the theme id changes. For a bar themed with
                    // resource id X, menus inflate against ContextThemeWrapper(this, X).
                    wrapper = ContextThemeWrapper(this, num.toInt())
                }
            }
            // Cached from here on; the action bar is not consulted again. A later change to the
            // host's bar or theme therefore does not reach menus inflated through this delegate.
            this.menuInflater = MenuInflater(wrapper)

            localMenuInflater = this.menuInflater
            // The field was just assigned a new MenuInflater, so the throw cannot fire here; the
            // elvis only gives the compiler a non-null value.
            return localMenuInflater ?: throw NullPointerException()
        }

        // Reached only when the cache was already set; it returns the cached inflater unchanged.
        return localMenuInflater ?: throw NullPointerException()
    }

    /**
     * Shared-element and postponed transitions are driven on the host, which owns the window where
     * they play.
     */
    override fun supportFinishAfterTransition() {
        origion.supportFinishAfterTransition()
    }

    override fun setEnterSharedElementCallback(callback: SharedElementCallback?) {
        origion.setEnterSharedElementCallback(callback)
    }

    override fun setExitSharedElementCallback(listener: SharedElementCallback?) {
        origion.setExitSharedElementCallback(listener)
    }

    override fun supportPostponeEnterTransition() {
        origion.supportPostponeEnterTransition()
    }

    override fun supportStartPostponedEnterTransition() {
        origion.supportStartPostponedEnterTransition()
    }

    /**
     * Runs the FragmentActivity handling on this delegate first, since the annotation requires the
     * super call, and then tells the host. The picture-in-picture hook below follows the same
     * order.
     */
    @CallSuper
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        origion.onMultiWindowModeChanged(isInMultiWindowMode)
    }

    @CallSuper
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        origion.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    /**
     * Unlike the two hooks above, configuration changes skip super and reach only the host.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        origion.onConfigurationChanged(newConfig)
    }

    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
        return origion.onCreatePanelMenu(featureId, menu)
    }

    /**
     * View creation during inflation is left to the host's factory hooks. A null return lets the
     * inflater fall back to its default view construction.
     */
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        return origion.onCreateView(parent, name, context, attrs)
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return origion.onCreateView(name, context, attrs)
    }

    override fun onLowMemory() {
        origion.onLowMemory()
    }

    override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean {
        return origion.onMenuItemSelected(featureId, item)
    }

    override fun onPanelClosed(featureId: Int, menu: Menu) {
        origion.onPanelClosed(featureId, menu)
    }

    override fun onStateNotSaved() {
        origion.onStateNotSaved()
    }

    override fun startPostponedEnterTransition() {
        origion.startPostponedEnterTransition()
    }

    override fun postponeEnterTransition() {
        origion.postponeEnterTransition()
    }

    override fun onPreparePanel(featureId: Int, view: View?, menu: Menu): Boolean {
        return origion.onPreparePanel(featureId, view, menu)
    }

    @Deprecated("")
    override fun supportInvalidateOptionsMenu() {
        origion.supportInvalidateOptionsMenu()
    }

    /**
     * Dumps the host's state, so the output describes the host rather than the delegate.
     */
    override fun dump(prefix: String, fd: FileDescriptor?, writer: PrintWriter, args: Array<String>?) {
        origion.dump(prefix, fd, writer, args)
    }

    override fun onAttachFragment(fragment: Fragment) {
        origion.onAttachFragment(fragment)
    }

    /**
     * Fragments committed through this delegate land in the host's FragmentManager. They share its
     * back stack and are saved and restored with the host.
     */
    override fun getSupportFragmentManager(): FragmentManager {
        return origion.supportFragmentManager
    }

    @Deprecated("")
    override fun getSupportLoaderManager(): LoaderManager {
        return origion.supportLoaderManager
    }

    /**
     * The activity is started from the host, so the result is delivered to the host's
     * onActivityResult. Per the Activity contract, a requestCode below 0 means no result comes
     * back.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        origion.startActivityForResult(intent, requestCode)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        origion.startActivityForResult(intent, requestCode, options)
    }

    /**
     * IntentSender launches follow the same rule: the host starts them and receives any result.
     */
    override fun startIntentSenderForResult(intent: IntentSender, requestCode: Int, fillInIntent: Intent?, flagsMask: Int, flagsValues: Int, extraFlags: Int) {
        origion.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags)
    }

    override fun startIntentSenderForResult(intent: IntentSender, requestCode: Int, fillInIntent: Intent?, flagsMask: Int, flagsValues: Int, extraFlags: Int, options: Bundle?) {
        origion.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        origion.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The fragment is passed on to the host's FragmentActivity implementation, so the host's rules
     * for routing the result back to that fragment, and its checks on requestCode, apply.
     */
    override fun startActivityFromFragment(fragment: Fragment, intent: Intent, requestCode: Int) {
        origion.startActivityFromFragment(fragment, intent, requestCode)
    }

    override fun startActivityFromFragment(fragment: Fragment, intent: Intent, requestCode: Int, options: Bundle?) {
        origion.startActivityFromFragment(fragment, intent, requestCode, options)
    }

    override fun startIntentSenderFromFragment(fragment: Fragment, intent: IntentSender, requestCode: Int, fillInIntent: Intent?, flagsMask: Int, flagsValues: Int, extraFlags: Int, options: Bundle?) {
        origion.startIntentSenderFromFragment(fragment, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options)
    }

    @Deprecated("")
    override fun onRetainCustomNonConfigurationInstance(): Any? {
        // Non-configuration instances are the host's, so a value retained by the host is what
        // callers of the delegate see.
        return origion.onRetainCustomNonConfigurationInstance()
    }

    @Deprecated("")
    override fun getLastCustomNonConfigurationInstance(): Any? {
        return origion.lastCustomNonConfigurationInstance
    }

    /**
     * The superclass constructor can call this before origion is assigned, because Kotlin sets
     * constructor properties only after super returns. Until constructorFinished is true, the
     * delegate therefore returns its own lifecycle. After that, observers added through the
     * delegate attach to the host's lifecycle and follow its states. Observers added during
     * construction stay on the delegate's own lifecycle.
     */
    override fun getLifecycle(): Lifecycle {
        if(!constructorFinished)return super.getLifecycle()
        return origion.lifecycle
    }

    /**
     * ViewModels obtained through the delegate live in the host's store, so they are shared with
     * the host and cleared together with it.
     */
    override fun getViewModelStore(): ViewModelStore {
        return origion.viewModelStore
    }

    @MainThread
    override fun onBackPressed() {
        origion.onBackPressed()
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    override fun putExtraData(extraData: ComponentActivity.ExtraData) {
        origion.putExtraData(extraData)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    override fun <T : ComponentActivity.ExtraData> getExtraData(extraDataClass: Class<T>): T {
        return origion.getExtraData(extraDataClass)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    override fun superDispatchKeyEvent(event: KeyEvent): Boolean {
        // Both key-dispatch entry points go to the host's window handling.
        return origion.superDispatchKeyEvent(event)
    }

    override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {
        return origion.dispatchKeyShortcutEvent(event)
    }

    /**
     * Searches the host's window content. The delegate never holds views of its own, because its
     * content-view setters always throw.
     */
    override fun <T : View> findViewById(id: Int): T {
        return origion.findViewById(id)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return origion.dispatchKeyEvent(event)
    }

    /**
     * The plugin sees the intent that started the host, and setIntent below replaces the host's
     * intent.
     */
    override fun getIntent(): Intent {
        return origion.intent
    }

    override fun setIntent(newIntent: Intent) {
        origion.setIntent(newIntent)
    }

    /**
     * The window and WindowManager are the host's; the delegate exposes no window of its own.
     */
    override fun getWindowManager(): WindowManager {
        return origion.windowManager
    }

    override fun getWindow(): Window {
        return origion.window
    }

    @Deprecated("")
    override fun getLoaderManager(): android.app.LoaderManager {
        return origion.loaderManager
    }

    override fun getCurrentFocus(): View? {
        return origion.currentFocus
    }

    /**
     * Lifecycle callbacks that carry a PersistableBundle are handed to the host unchanged.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        origion.onCreate(savedInstanceState, persistentState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle, persistentState: PersistableBundle) {
        origion.onRestoreInstanceState(savedInstanceState, persistentState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        origion.onPostCreate(savedInstanceState, persistentState)
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun isVoiceInteraction(): Boolean {
        return origion.isVoiceInteraction
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun isVoiceInteractionRoot(): Boolean {
        return origion.isVoiceInteractionRoot
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun getVoiceInteractor(): VoiceInteractor {
        return origion.voiceInteractor
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    override fun isLocalVoiceInteractionSupported(): Boolean {
        return origion.isLocalVoiceInteractionSupported
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    override fun startLocalVoiceInteraction(privateOptions: Bundle) {
        origion.startLocalVoiceInteraction(privateOptions)
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    override fun onLocalVoiceInteractionStarted() {
        origion.onLocalVoiceInteractionStarted()
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    override fun onLocalVoiceInteractionStopped() {
        origion.onLocalVoiceInteractionStopped()
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    override fun stopLocalVoiceInteraction() {
        origion.stopLocalVoiceInteraction()
    }

    /**
     * State saving writes into the host's bundles.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        origion.onSaveInstanceState(outState, outPersistentState)
    }

    @Deprecated("")
    override fun onCreateThumbnail(outBitmap: Bitmap, canvas: Canvas): Boolean {
        return origion.onCreateThumbnail(outBitmap, canvas)
    }

    override fun onCreateDescription(): CharSequence? {
        return origion.onCreateDescription()
    }

    /**
     * Assist data and content are filled in by the host.
     */
    override fun onProvideAssistData(data: Bundle) {
        origion.onProvideAssistData(data)
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onProvideAssistContent(outContent: AssistContent) {
        origion.onProvideAssistContent(outContent)
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    override fun onProvideKeyboardShortcuts(data: List<KeyboardShortcutGroup>, menu: Menu?, deviceId: Int) {
        origion.onProvideKeyboardShortcuts(data, menu, deviceId)
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun showAssist(args: Bundle): Boolean {
        return origion.showAssist(args)
    }

    /**
     * Reports full drawing on behalf of the host, whose window is the one drawn.
     */
    override fun reportFullyDrawn() {
        origion.reportFullyDrawn()
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
        origion.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    override fun isInMultiWindowMode(): Boolean {
        return origion.isInMultiWindowMode
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        origion.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    override fun isInPictureInPictureMode(): Boolean {
        return origion.isInPictureInPictureMode
    }

    @Deprecated("")
    @RequiresApi(api = Build.VERSION_CODES.N)
    override fun enterPictureInPictureMode() {
        origion.enterPictureInPictureMode()
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    override fun enterPictureInPictureMode(params: PictureInPictureParams): Boolean {
        return origion.enterPictureInPictureMode(params)
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    override fun setPictureInPictureParams(params: PictureInPictureParams) {
        origion.setPictureInPictureParams(params)
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    override fun getMaxNumPictureInPictureActions(): Int {
        return origion.maxNumPictureInPictureActions
    }

    /**
     * Configuration-change state is read from the host, so it reflects the host's restart, if any.
     */
    override fun getChangingConfigurations(): Int {
        return origion.changingConfigurations
    }

    override fun getLastNonConfigurationInstance(): Any? {
        return origion.lastNonConfigurationInstance
    }

    override fun onTrimMemory(level: Int) {
        origion.onTrimMemory(level)
    }

    @Deprecated("")
    override fun getFragmentManager(): android.app.FragmentManager {
        return origion.fragmentManager
    }

    @Deprecated("")
    override fun onAttachFragment(fragment: android.app.Fragment) {
        origion.onAttachFragment(fragment)
    }

    @Deprecated("")
    override fun startManagingCursor(c: Cursor) {
        origion.startManagingCursor(c)
    }

    @Deprecated("")
    override fun stopManagingCursor(c: Cursor) {
        origion.stopManagingCursor(c)
    }

    /**
     * getMenuInflater reads this to pick the theme used for menus.
     */
    override fun getActionBar(): ActionBar? {
        return origion.actionBar
    }

    override fun setActionBar(toolbar: Toolbar?) {
        origion.setActionBar(toolbar)
    }

    /**
     * The content transition manager and scene belong to the host's window.
     */
    override fun getContentTransitionManager(): TransitionManager {
        return origion.contentTransitionManager
    }

    override fun setContentTransitionManager(tm: TransitionManager) {
        origion.setContentTransitionManager(tm)
    }

    override fun getContentScene(): Scene {
        return origion.contentScene
    }

    override fun setFinishOnTouchOutside(finish: Boolean) {
        origion.setFinishOnTouchOutside(finish)
    }

    /**
     * Key, touch, trackball and generic-motion events are handled entirely by the host. The
     * Boolean results tell the dispatcher whether the host consumed the event.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return origion.onKeyDown(keyCode, event)
    }

    override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean {
        return origion.onKeyLongPress(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return origion.onKeyUp(keyCode, event)
    }

    override fun onKeyMultiple(keyCode: Int, repeatCount: Int, event: KeyEvent): Boolean {
        return origion.onKeyMultiple(keyCode, repeatCount, event)
    }

    override fun onKeyShortcut(keyCode: Int, event: KeyEvent): Boolean {
        return origion.onKeyShortcut(keyCode, event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return origion.onTouchEvent(event)
    }

    override fun onTrackballEvent(event: MotionEvent): Boolean {
        return origion.onTrackballEvent(event)
    }

    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        return origion.onGenericMotionEvent(event)
    }

    override fun onUserInteraction() {
        origion.onUserInteraction()
    }

    /**
     * Window callbacks come from the host's window, so they report the host's attributes, focus
     * and attachment.
     */
    override fun onWindowAttributesChanged(params: WindowManager.LayoutParams) {
        origion.onWindowAttributesChanged(params)
    }

    override fun onContentChanged() {
        origion.onContentChanged()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        origion.onWindowFocusChanged(hasFocus)
    }

    override fun onAttachedToWindow() {
        origion.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        origion.onDetachedFromWindow()
    }

    override fun hasWindowFocus(): Boolean {
        return origion.hasWindowFocus()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return origion.dispatchTouchEvent(ev)
    }

    override fun dispatchTrackballEvent(ev: MotionEvent): Boolean {
        return origion.dispatchTrackballEvent(ev)
    }

    override fun dispatchGenericMotionEvent(ev: MotionEvent): Boolean {
        return origion.dispatchGenericMotionEvent(ev)
    }

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent): Boolean {
        return origion.dispatchPopulateAccessibilityEvent(event)
    }

    /**
     * Menu panel creation, preparation and selection run on the host's menu callbacks.
     */
    override fun onCreatePanelView(featureId: Int): View? {
        return origion.onCreatePanelView(featureId)
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        return origion.onMenuOpened(featureId, menu)
    }

    override fun invalidateOptionsMenu() {
        origion.invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return origion.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return origion.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return origion.onOptionsItemSelected(item)
    }

    /**
     * Up navigation uses the host's parent and task stack.
     */
    override fun onNavigateUp(): Boolean {
        return origion.onNavigateUp()
    }

    override fun onNavigateUpFromChild(child: Activity): Boolean {
        return origion.onNavigateUpFromChild(child)
    }

    override fun onCreateNavigateUpTaskStack(builder: TaskStackBuilder) {
        origion.onCreateNavigateUpTaskStack(builder)
    }

    override fun onPrepareNavigateUpTaskStack(builder: TaskStackBuilder) {
        origion.onPrepareNavigateUpTaskStack(builder)
    }

    override fun onOptionsMenuClosed(menu: Menu) {
        origion.onOptionsMenuClosed(menu)
    }

    override fun openOptionsMenu() {
        origion.openOptionsMenu()
    }

    override fun closeOptionsMenu() {
        origion.closeOptionsMenu()
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo) {
        origion.onCreateContextMenu(menu, v, menuInfo)
    }

    /**
     * Registration and unregistration both go to the host, so a view registered through the
     * delegate can be unregistered through either object.
     */
    override fun registerForContextMenu(view: View) {
        origion.registerForContextMenu(view)
    }

    override fun unregisterForContextMenu(view: View) {
        origion.unregisterForContextMenu(view)
    }

    override fun openContextMenu(view: View) {
        origion.openContextMenu(view)
    }

    override fun closeContextMenu() {
        origion.closeContextMenu()
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        return origion.onContextItemSelected(item)
    }

    override fun onContextMenuClosed(menu: Menu) {
        origion.onContextMenuClosed(menu)
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onSearchRequested(searchEvent: SearchEvent?): Boolean {
        // Search requests are started and handled by the host.
        return origion.onSearchRequested(searchEvent)
    }

    override fun onSearchRequested(): Boolean {
        return origion.onSearchRequested()
    }

    override fun startSearch(initialQuery: String?, selectInitialQuery: Boolean, appSearchData: Bundle?, globalSearch: Boolean) {
        origion.startSearch(initialQuery, selectInitialQuery, appSearchData, globalSearch)
    }

    override fun triggerSearch(query: String, appSearchData: Bundle?) {
        origion.triggerSearch(query, appSearchData)
    }

    /**
     * Key-event capture is set on the host's window.
     */
    override fun takeKeyEvents(get: Boolean) {
        origion.takeKeyEvents(get)
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        // Rationale checks use the host's permission request history.
        return origion.shouldShowRequestPermissionRationale(permission)
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    override fun isActivityTransitionRunning(): Boolean {
        return origion.isActivityTransitionRunning
    }

    /**
     * Every start call is made from the host, so the host is the calling activity and the new
     * activity is launched relative to it.
     */
    override fun startActivity(intent: Intent) {
        origion.startActivity(intent)
    }

    override fun startActivity(intent: Intent, options: Bundle?) {
        origion.startActivity(intent, options)
    }

    override fun startActivities(intents: Array<Intent>) {
        origion.startActivities(intents)
    }

    override fun startActivities(intents: Array<Intent>, options: Bundle?) {
        origion.startActivities(intents, options)
    }

    override fun startIntentSender(intent: IntentSender, fillInIntent: Intent?, flagsMask: Int, flagsValues: Int, extraFlags: Int) {
        origion.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags)
    }

    override fun startIntentSender(intent: IntentSender, fillInIntent: Intent?, flagsMask: Int, flagsValues: Int, extraFlags: Int, options: Bundle?) {
        origion.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags, options)
    }

    /**
     * Returns the host's answer; false means the host itself is the best match and nothing was
     * started.
     */
    override fun startActivityIfNeeded(intent: Intent, requestCode: Int): Boolean {
        return origion.startActivityIfNeeded(intent, requestCode)
    }

    override fun startActivityIfNeeded(intent: Intent, requestCode: Int, options: Bundle?): Boolean {
        return origion.startActivityIfNeeded(intent, requestCode, options)
    }

    override fun startNextMatchingActivity(intent: Intent): Boolean {
        return origion.startNextMatchingActivity(intent)
    }

    override fun startNextMatchingActivity(intent: Intent, options: Bundle?): Boolean {
        return origion.startNextMatchingActivity(intent, options)
    }

    override fun startActivityFromChild(child: Activity, intent: Intent, requestCode: Int) {
        // Child-activity variants forward the child unchanged to the host.
        origion.startActivityFromChild(child, intent, requestCode)
    }

    override fun startActivityFromChild(child: Activity, intent: Intent, requestCode: Int, options: Bundle?) {
        origion.startActivityFromChild(child, intent, requestCode, options)
    }

    @Deprecated("")
    override fun startActivityFromFragment(fragment: android.app.Fragment, intent: Intent, requestCode: Int) {
        origion.startActivityFromFragment(fragment, intent, requestCode)
    }

    @Deprecated("")
    override fun startActivityFromFragment(fragment: android.app.Fragment, intent: Intent, requestCode: Int, options: Bundle?) {
        origion.startActivityFromFragment(fragment, intent, requestCode, options)
    }

    override fun startIntentSenderFromChild(child: Activity, intent: IntentSender, requestCode: Int, fillInIntent: Intent, flagsMask: Int, flagsValues: Int, extraFlags: Int) {
        origion.startIntentSenderFromChild(child, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags)
    }

    override fun startIntentSenderFromChild(child: Activity, intent: IntentSender, requestCode: Int, fillInIntent: Intent, flagsMask: Int, flagsValues: Int, extraFlags: Int, options: Bundle?) {
        origion.startIntentSenderFromChild(child, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options)
    }

    /**
     * Affects the host's next transition, so it takes effect on a start or finish that went
     * through the host.
     */
    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        origion.overridePendingTransition(enterAnim, exitAnim)
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    override fun getReferrer(): Uri? {
        return origion.referrer
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onProvideReferrer(): Uri {
        return origion.onProvideReferrer()
    }

    /**
     * Identifies whoever started the host for a result; null when the host was not started with
     * startActivityForResult.
     */
    override fun getCallingPackage(): String? {
        return origion.callingPackage
    }

    override fun getCallingActivity(): ComponentName? {
        return origion.callingActivity
    }

    /**
     * State queries and finishing all act on the host; finish() here closes the host activity
     * itself.
     */
    override fun setVisible(visible: Boolean) {
        origion.setVisible(visible)
    }

    override fun isFinishing(): Boolean {
        return origion.isFinishing
    }

    override fun isDestroyed(): Boolean {
        return origion.isDestroyed
    }

    override fun isChangingConfigurations(): Boolean {
        return origion.isChangingConfigurations
    }

    override fun recreate() {
        origion.recreate()
    }

    override fun finish() {
        origion.finish()
    }

    override fun finishAffinity() {
        origion.finishAffinity()
    }

    override fun finishFromChild(child: Activity) {
        origion.finishFromChild(child)
    }

    override fun finishAfterTransition() {
        origion.finishAfterTransition()
    }

    override fun finishActivity(requestCode: Int) {
        origion.finishActivity(requestCode)
    }

    override fun finishActivityFromChild(child: Activity, requestCode: Int) {
        origion.finishActivityFromChild(child, requestCode)
    }

    override fun finishAndRemoveTask() {
        origion.finishAndRemoveTask()
    }

    /**
     * Releasing an instance applies to the host activity.
     */
    override fun releaseInstance(): Boolean {
        return origion.releaseInstance()
    }

    override fun onActivityReenter(resultCode: Int, data: Intent) {
        origion.onActivityReenter(resultCode, data)
    }

    /**
     * The pending result is delivered to the host's onActivityResult.
     */
    override fun createPendingResult(requestCode: Int, data: Intent, flags: Int): PendingIntent {
        return origion.createPendingResult(requestCode, data, flags)
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Property assignment calls the host's setRequestedOrientation.
        origion.requestedOrientation=requestedOrientation
    }

    override fun getRequestedOrientation(): Int {
        return origion.requestedOrientation
    }

    /**
     * Task queries and moves concern the host's task.
     */
    override fun getTaskId(): Int {
        return origion.taskId
    }

    override fun isTaskRoot(): Boolean {
        return origion.isTaskRoot
    }

    override fun moveTaskToBack(nonRoot: Boolean): Boolean {
        return origion.moveTaskToBack(nonRoot)
    }

    /**
     * Both names describe the host rather than this class, so anything keyed by component name
     * treats the delegate as the host.
     */
    override fun getLocalClassName(): String {
        return origion.localClassName
    }

    override fun getComponentName(): ComponentName {
        return origion.componentName
    }

    override fun getPreferences(mode: Int): SharedPreferences {
        // Activity preferences are keyed by the host's local class name, so the delegate reads and
        // writes the host's preferences file.
        return origion.getPreferences(mode)
    }

    override fun setTitle(title: CharSequence) {
        // Property assignment calls the host's setTitle(CharSequence).
        origion.title=title
    }

    override fun setTitle(titleId: Int) {
        origion.setTitle(titleId)
    }

    @Deprecated("")
    override fun setTitleColor(textColor: Int) {
        origion.setTitleColor(textColor)
    }

    override fun setTaskDescription(taskDescription: ActivityManager.TaskDescription) {
        // The task description shown in recents is the host's.
        origion.setTaskDescription(taskDescription)
    }

    override fun isImmersive(): Boolean {
        return origion.isImmersive
    }

    @Deprecated("")
    override fun requestVisibleBehind(visible: Boolean): Boolean {
        return origion.requestVisibleBehind(visible)
    }

    @Deprecated("")
    override fun onVisibleBehindCanceled() {
        // Runs Activity's handling on the delegate before the host's, matching the other
        // super-then-host hooks.
        super.onVisibleBehindCanceled()
        origion.onVisibleBehindCanceled()
    }

    override fun onEnterAnimationComplete() {
        origion.onEnterAnimationComplete()
    }

    override fun setImmersive(i: Boolean) {
        // Immersive mode is read from and set on the host.
        origion.setImmersive(i)
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    override fun setVrModeEnabled(enabled: Boolean, requestedComponent: ComponentName) {
        // VR mode is toggled on the host.
        origion.setVrModeEnabled(enabled, requestedComponent)
    }

    override fun startActionMode(callback: ActionMode.Callback): ActionMode? {
        // Action modes start on the host's window. The started and finished callbacks below run
        // the superclass handling on the delegate first, then the host's.
        return origion.startActionMode(callback)
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun startActionMode(callback: ActionMode.Callback, type: Int): ActionMode? {
        return origion.startActionMode(callback, type)
    }

    override fun onWindowStartingActionMode(callback: ActionMode.Callback): ActionMode? {
        return origion.onWindowStartingActionMode(callback)
    }

    override fun onActionModeStarted(mode: ActionMode) {
        super.onActionModeStarted(mode)
        origion.onActionModeStarted(mode)
    }

    override fun onActionModeFinished(mode: ActionMode) {
        super.onActionModeFinished(mode)
        origion.onActionModeFinished(mode)
    }

    override fun shouldUpRecreateTask(targetIntent: Intent): Boolean {
        return origion.shouldUpRecreateTask(targetIntent)
    }

    override fun navigateUpTo(upIntent: Intent): Boolean {
        return origion.navigateUpTo(upIntent)
    }

    override fun navigateUpToFromChild(child: Activity, upIntent: Intent): Boolean {
        return origion.navigateUpToFromChild(child, upIntent)
    }

    override fun getParentActivityIntent(): Intent? {
        return origion.parentActivityIntent
    }

    /**
     * These are the platform SharedElementCallback overloads; the androidx overloads near the top
     * also forward to the host.
     */
    override fun setEnterSharedElementCallback(callback: android.app.SharedElementCallback) {
        origion.setEnterSharedElementCallback(callback)
    }

    override fun setExitSharedElementCallback(callback: android.app.SharedElementCallback) {
        origion.setExitSharedElementCallback(callback)
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    override fun requestDragAndDropPermissions(event: DragEvent): DragAndDropPermissions {
        // Drag-and-drop permissions are granted to the host.
        return origion.requestDragAndDropPermissions(event)
    }

    override fun startLockTask() {
        // Lock-task mode is entered and left by the host's task.
        origion.startLockTask()
    }

    override fun stopLockTask() {
        origion.stopLockTask()
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun showLockTaskEscapeMessage() {
        origion.showLockTaskEscapeMessage()
    }

    @RequiresApi(api = Build.VERSION_CODES.O_MR1)
    override fun setShowWhenLocked(showWhenLocked: Boolean) {
        // Lock-screen and screen-on flags go to the host's window.
        origion.setShowWhenLocked(showWhenLocked)
    }

    @RequiresApi(api = Build.VERSION_CODES.O_MR1)
    override fun setTurnScreenOn(turnScreenOn: Boolean) {
        origion.setTurnScreenOn(turnScreenOn)
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // Forwarded to the host. ContextThemeWrapper accepts an override only before its resources
        // are first used, so calling this on a running host throws IllegalStateException.
        origion.applyOverrideConfiguration(overrideConfiguration)
    }

    @Deprecated("")
    override fun getWallpaper(): Drawable {
        // Wallpaper reads go to the host, while the wallpaper setters at the end always throw.
        return origion.wallpaper
    }

    @Deprecated("")
    override fun peekWallpaper(): Drawable {
        return origion.peekWallpaper()
    }

    @Deprecated("")
    override fun getWallpaperDesiredMinimumWidth(): Int {
        return origion.wallpaperDesiredMinimumWidth
    }

    @Deprecated("")
    override fun getWallpaperDesiredMinimumHeight(): Int {
        return origion.wallpaperDesiredMinimumHeight
    }

    override fun sendBroadcast(intent: Intent) {
        // Broadcasts are sent from the host's context, so the sending package is the host's.
        origion.sendBroadcast(intent)
    }

    override fun sendBroadcast(intent: Intent, receiverPermission: String?) {
        origion.sendBroadcast(intent, receiverPermission)
    }

    override fun sendOrderedBroadcast(intent: Intent, receiverPermission: String?) {
        origion.sendOrderedBroadcast(intent, receiverPermission)
    }

    override fun sendOrderedBroadcast(intent: Intent, receiverPermission: String?, resultReceiver: BroadcastReceiver?, scheduler: Handler?, initialCode: Int, initialData: String?, initialExtras: Bundle?) {
        origion.sendOrderedBroadcast(intent, receiverPermission, resultReceiver, scheduler, initialCode, initialData, initialExtras)
    }

    @SuppressLint("MissingPermission")
    override fun sendBroadcastAsUser(intent: Intent, user: UserHandle) {
        origion.sendBroadcastAsUser(intent, user)
    }

    @SuppressLint("MissingPermission")
    override fun sendBroadcastAsUser(intent: Intent, user: UserHandle, receiverPermission: String?) {
        origion.sendBroadcastAsUser(intent, user, receiverPermission)
    }

    @SuppressLint("MissingPermission")
    override fun sendOrderedBroadcastAsUser(intent: Intent, user: UserHandle, receiverPermission: String?, resultReceiver: BroadcastReceiver, scheduler: Handler?, initialCode: Int, initialData: String?, initialExtras: Bundle?) {
        origion.sendOrderedBroadcastAsUser(intent, user, receiverPermission, resultReceiver, scheduler, initialCode, initialData, initialExtras)
    }

    @Deprecated("")
    @SuppressLint("MissingPermission")
    override fun sendStickyBroadcast(intent: Intent) {
        // Sticky broadcasts are sent and removed through the host's context.
        origion.sendStickyBroadcast(intent)
    }

    @Deprecated("")
    @SuppressLint("MissingPermission")
    override fun sendStickyOrderedBroadcast(intent: Intent, resultReceiver: BroadcastReceiver, scheduler: Handler?, initialCode: Int, initialData: String?, initialExtras: Bundle?) {
        origion.sendStickyOrderedBroadcast(intent, resultReceiver, scheduler, initialCode, initialData, initialExtras)
    }

    @Deprecated("")
    @SuppressLint("MissingPermission")
    override fun removeStickyBroadcast(intent: Intent) {
        origion.removeStickyBroadcast(intent)
    }

    @Deprecated("")
    @SuppressLint("MissingPermission")
    override fun sendStickyBroadcastAsUser(intent: Intent, user: UserHandle) {
        origion.sendStickyBroadcastAsUser(intent, user)
    }

    @Deprecated("")
    @SuppressLint("MissingPermission")
    override fun sendStickyOrderedBroadcastAsUser(intent: Intent, user: UserHandle, resultReceiver: BroadcastReceiver, scheduler: Handler?, initialCode: Int, initialData: String?, initialExtras: Bundle?) {
        origion.sendStickyOrderedBroadcastAsUser(intent, user, resultReceiver, scheduler, initialCode, initialData, initialExtras)
    }

    @Deprecated("")
    @SuppressLint("MissingPermission")
    override fun removeStickyBroadcastAsUser(intent: Intent, user: UserHandle) {
        origion.removeStickyBroadcastAsUser(intent, user)
    }

    override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter): Intent? {
        // Receivers are registered on the host's context, and unregisterReceiver below also goes
        // to the host, so the pairs match. A null receiver only returns the current sticky intent
        // matching the filter, without registering anything.
        return origion.registerReceiver(receiver, filter)
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter, flags: Int): Intent? {
        return origion.registerReceiver(receiver, filter, flags)
    }

    override fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter, broadcastPermission: String?, scheduler: Handler?): Intent? {
        return origion.registerReceiver(receiver, filter, broadcastPermission, scheduler)
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    override fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter, broadcastPermission: String?, scheduler: Handler?, flags: Int): Intent? {
        return origion.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags)
    }

    override fun unregisterReceiver(receiver: BroadcastReceiver) {
        // Must receive the same receiver instance that was registered; the framework throws
        // IllegalArgumentException for one it does not know.
        origion.unregisterReceiver(receiver)
    }

    override fun startService(service: Intent): ComponentName? {
        // Services are started and stopped from the host's context.
        return origion.startService(service)
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    override fun startForegroundService(service: Intent): ComponentName? {
        return origion.startForegroundService(service)
    }

    override fun stopService(name: Intent): Boolean {
        return origion.stopService(name)
    }

    override fun bindService(service: Intent, conn: ServiceConnection, flags: Int): Boolean {
        // Binding and unbinding both go to the host, so a connection must be unbound through the
        // delegate or the host, and the host's destruction ends it.
        return origion.bindService(service, conn, flags)
    }

    override fun unbindService(conn: ServiceConnection) {
        origion.unbindService(conn)
    }

    override fun startInstrumentation(className: ComponentName, profileFile: String?, arguments: Bundle?): Boolean {
        // Instrumentation is started from the host's context.
        return origion.startInstrumentation(className, profileFile, arguments)
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun getSystemServiceName(serviceClass: Class<*>): String? {
        return origion.getSystemServiceName(serviceClass)
    }

    override fun checkPermission(permission: String, pid: Int, uid: Int): Int {
        // Checks run against the host's context and return PackageManager.PERMISSION_GRANTED or
        // PERMISSION_DENIED. The enforce variants below throw SecurityException on denial.
        return origion.checkPermission(permission, pid, uid)
    }

    override fun checkCallingPermission(permission: String): Int {
        return origion.checkCallingPermission(permission)
    }

    override fun checkCallingOrSelfPermission(permission: String): Int {
        return origion.checkCallingOrSelfPermission(permission)
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun checkSelfPermission(permission: String): Int {
        return origion.checkSelfPermission(permission)
    }

    override fun enforcePermission(permission: String, pid: Int, uid: Int, message: String?) {
        origion.enforcePermission(permission, pid, uid, message)
    }

    override fun enforceCallingPermission(permission: String, message: String?) {
        origion.enforceCallingPermission(permission, message)
    }

    override fun enforceCallingOrSelfPermission(permission: String, message: String?) {
        origion.enforceCallingOrSelfPermission(permission, message)
    }

    override fun grantUriPermission(toPackage: String, uri: Uri, modeFlags: Int) {
        // URI grants and revocations are issued from the host's context.
        origion.grantUriPermission(toPackage, uri, modeFlags)
    }

    override fun revokeUriPermission(uri: Uri, modeFlags: Int) {
        origion.revokeUriPermission(uri, modeFlags)
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    override fun revokeUriPermission(targetPackage: String, uri: Uri, modeFlags: Int) {
        origion.revokeUriPermission(targetPackage, uri, modeFlags)
    }

    override fun checkUriPermission(uri: Uri, pid: Int, uid: Int, modeFlags: Int): Int {
        // URI permission checks and enforcement follow the same granted, denied or
        // SecurityException rules as the permission checks above.
        return origion.checkUriPermission(uri, pid, uid, modeFlags)
    }

    override fun checkCallingUriPermission(uri: Uri, modeFlags: Int): Int {
        return origion.checkCallingUriPermission(uri, modeFlags)
    }

    override fun checkCallingOrSelfUriPermission(uri: Uri, modeFlags: Int): Int {
        return origion.checkCallingOrSelfUriPermission(uri, modeFlags)
    }

    override fun checkUriPermission(uri: Uri?, readPermission: String?, writePermission: String?, pid: Int, uid: Int, modeFlags: Int): Int {
        return origion.checkUriPermission(uri, readPermission, writePermission, pid, uid, modeFlags)
    }

    override fun enforceUriPermission(uri: Uri, pid: Int, uid: Int, modeFlags: Int, message: String) {
        origion.enforceUriPermission(uri, pid, uid, modeFlags, message)
    }

    override fun enforceCallingUriPermission(uri: Uri, modeFlags: Int, message: String) {
        origion.enforceCallingUriPermission(uri, modeFlags, message)
    }

    override fun enforceCallingOrSelfUriPermission(uri: Uri, modeFlags: Int, message: String) {
        origion.enforceCallingOrSelfUriPermission(uri, modeFlags, message)
    }

    override fun enforceUriPermission(uri: Uri?, readPermission: String?, writePermission: String?, pid: Int, uid: Int, modeFlags: Int, message: String?) {
        origion.enforceUriPermission(uri, readPermission, writePermission, pid, uid, modeFlags, message)
    }

    override fun createPackageContext(packageName: String, flags: Int): Context {
        // New contexts are derived from the host, not from the base context attached in init, so
        // they carry the host's resources rather than the delegate's.
        return origion.createPackageContext(packageName, flags)
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    override fun createContextForSplit(splitName: String): Context {
        return origion.createContextForSplit(splitName)
    }

    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        return origion.createConfigurationContext(overrideConfiguration)
    }

    override fun createDisplayContext(display: Display): Context {
        return origion.createDisplayContext(display)
    }

    override fun isRestricted(): Boolean {
        // Restriction and storage-mode queries describe the host's context.
        return origion.isRestricted
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    override fun createDeviceProtectedStorageContext(): Context {
        return origion.createDeviceProtectedStorageContext()
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    override fun isDeviceProtectedStorage(): Boolean {
        return origion.isDeviceProtectedStorage
    }

    override fun registerComponentCallbacks(callback: ComponentCallbacks) {
        // Component callbacks are registered on the host, so they fire for the host's
        // configuration and memory events.
        origion.registerComponentCallbacks(callback)
    }

    override fun unregisterComponentCallbacks(callback: ComponentCallbacks) {
        origion.unregisterComponentCallbacks(callback)
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    override fun onPointerCaptureChanged(hasCapture: Boolean) {
        origion.onPointerCaptureChanged(hasCapture)
    }

    /**
     * Returns Nothing, so the compiler treats each caller as ending here; it always throws a
     * RuntimeException carrying the given name. FORBBIDEN("setTheme") throws with the message:
     * don't call Activity.setTheme() in plugin.
     */
    private fun FORBBIDEN(name:String): Nothing {
        throw RuntimeException("don't call Activity." + name + "() in plugin")
    }

    /**
     * Each content-view setter always throws; the only window the delegate exposes is the host's,
     * through getWindow and findViewById.
     */
    override fun setContentView(layoutResID: Int) {
        FORBBIDEN("setContentView")
    }

    override fun setContentView(view: View) {
        FORBBIDEN("setContentView")
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        FORBBIDEN("setContentView")
    }

    /**
     * This one reports under the setContentView name.
     */
    override fun addContentView(view: View, params: ViewGroup.LayoutParams) {
        FORBBIDEN("setContentView")
    }

    /**
     * Always throws, which is why init calls super.setTheme directly and getMenuInflater wraps the
     * delegate in a ContextThemeWrapper rather than setting a theme.
     */
    override fun setTheme(resid: Int) {
        FORBBIDEN("setTheme")
    }

    @Deprecated("")
    override fun setWallpaper(bitmap: Bitmap) {
        FORBBIDEN("setWallpaper")
    }

    @Deprecated("")
    override fun setWallpaper(data: InputStream) {
        FORBBIDEN("setWallpaper")
    }

    @Deprecated("")
    override fun clearWallpaper() {
        FORBBIDEN("setWallpaper")
    }
}
