/*
 * Holds public toolbar settings: title resource or text, navigation icon, and navigation toggle.
 */
package com.welmeza.any.anyordergoods.pickerimage.view;

import com.welmeza.any.anyordergoods.R;

public class ToolBarOptions {
	
	public int titleId = 0;

	public String titleString;

	public int navigateId = R.drawable.back;
	
	
	public boolean isNeedNavigate = true;

}
