// Stands in for the view properties that the Kotlin Android Extensions plugin generated for
// rs_medal_manager_component (the plugin is not in this build): each id is looked up with
// findViewById in the fragment's view.
package kotlinx.android.synthetic.main.rs_medal_manager_component

import android.view.View
import androidx.fragment.app.Fragment
import com.yy.mobile.R
import com.yy.mobile.fansclub.common.FansClubMedalsManagerView

val Fragment.layout_fans_manager: FansClubMedalsManagerView
    get() = requireView().findViewById(R.id.layout_fans_manager)
val Fragment.image_back: View get() = requireView().findViewById(R.id.image_back)
