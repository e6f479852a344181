// Stands in for the view properties that the Kotlin Android Extensions plugin generated for
// layout_box_entry (the plugin is not in this build): each id is looked up with findViewById.
package kotlinx.android.synthetic.main.layout_box_entry.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.usertask.CircularProgressView

val View.tv_get: TextView get() = findViewById(R.id.tv_get)
val View.iv_red_dot: ImageView get() = findViewById(R.id.iv_red_dot)
val View.iv_box_icon: ImageView get() = findViewById(R.id.iv_box_icon)
val View.circle_progress: CircularProgressView get() = findViewById(R.id.circle_progress)
