/*
 * Callback for a book button click on the list item at a given position.
 */
package com.yy.mobile.ui.onlinebusiness;

import android.view.View;

public interface BookButtonClickListener{
	void bookButtonClick(View view, int position);
}
