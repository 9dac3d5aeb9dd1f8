/*
 * A plain holder of dialog texts, two button callbacks and an activity; the progress dialog reads
 * only the two listeners.
 */
package com.welmeza.any.anyordergoods.tools;

import android.app.Activity;

public class DialogInfo {

	public String titleText;
	public String contentText;
	public String leftText;
	public String rightText;
	public String leftCheckText;
	public String rightCheckText;
	public ClickEvent leftListener;
	public ClickEvent rightListener;
	public Activity ctx;


}
