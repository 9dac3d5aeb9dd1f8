// Stand-in for the Banner library's ImageLoader (com.youth.banner 1.4 API), written for this app: the app's
// subclass puts one banner image into the banner's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
