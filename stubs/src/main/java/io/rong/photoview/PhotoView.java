// Stand-in for the RongCloud IM kit's zoomable image view (io.rong.photoview.PhotoView), which can't be had here:
// no registry serves it. A plain ImageView that shows the whole picture centred.
package io.rong.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
