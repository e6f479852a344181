// Stands in for the view properties that the Kotlin Android Extensions plugin generated for
// op_view_pk_logo (the plugin is not in this build): each id is looked up with findViewById.
package kotlinx.android.synthetic.main.op_view_pk_logo.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView
import com.teldafen.mobile.heytap.pk.R

val View.tv_left_name: TextView get() = findViewById(R.id.tv_left_name)
val View.tv_right_name: TextView get() = findViewById(R.id.tv_right_name)
val View.tv_left_identity: TextView get() = findViewById(R.id.tv_left_identity)
val View.tv_right_identity: TextView get() = findViewById(R.id.tv_right_identity)
val View.iv_left_portrait: ImageView get() = findViewById(R.id.iv_left_portrait)
val View.iv_right_portrait: ImageView get() = findViewById(R.id.iv_right_portrait)
val View.pkSvga: SVGAImageView get() = findViewById(R.id.pkSvga)
