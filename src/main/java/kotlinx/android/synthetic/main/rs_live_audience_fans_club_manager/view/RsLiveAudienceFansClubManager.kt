// Stands in for the view properties that the Kotlin Android Extensions plugin generated for
// rs_live_audience_fans_club_manager (the plugin is not in this build): each id is looked up with
// findViewById.
package kotlinx.android.synthetic.main.rs_live_audience_fans_club_manager.view

import android.view.View
import com.yy.mobile.R

val View.net_error: View get() = findViewById(R.id.net_error)
