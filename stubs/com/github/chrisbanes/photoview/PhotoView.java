/*
 * Stand-in for com.github.chrisbanes.photoview.PhotoView, which no registry here serves. It hands
 * on to the served uk.co.senab.photoview.PhotoView (PhotoView library 1.2.4), which does the
 * pinch-zoom; only the constructor that layout inflation calls is here.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
