package com.welmeza.any.anyordergoods.tools;

import android.app.Activity;

/**
 * The same one-button dialog as CommonDialog, under the name TeleservicesActivity uses.
 */
public class CommonDialog2 extends CommonDialog {
    public CommonDialog2(Activity context) {
        super(context);
    }
}
