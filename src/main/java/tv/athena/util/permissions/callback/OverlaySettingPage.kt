package tv.athena.util.permissions.callback

/**
 * A settings page that can be opened for a result; start tells whether one was opened.
 */
interface OverlaySettingPage {
    fun start(requestCode: Int): Boolean
}
