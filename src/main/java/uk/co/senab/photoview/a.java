/*
 * Turns double taps and confirmed single taps into zoom changes and tap callbacks on the
 * PhotoViewAttacher held in field a. The constructor sets that field through a(...). Both handlers
 * return false while the field is null.
 */
package uk.co.senab.photoview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class a implements GestureDetector.OnDoubleTapListener{

    public PhotoViewAttacher a;

    public a(PhotoViewAttacher photoViewAttacher) {
        a(photoViewAttacher);
    }

    public void a(PhotoViewAttacher photoViewAttacher) {
        this.a = photoViewAttacher;
    }


    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        if (a == null) {
            return false;
        }

        try {
            float scale = a.getScale();
            float x = ev.getX();
            float y = ev.getY();

            // Zoom steps through three levels around the tap point: with minimum 1, medium 1.75
            // and maximum 3, a scale of 1 goes to 1.75, then 3, then back to 1; any scale at or
            // above the maximum resets to the minimum.
            if (scale < a.getMediumScale()) {
                a.setScale(a.getMediumScale(), x, y, true);
            } else if (scale >= a.getMediumScale() && scale < a.getMaximumScale()) {
                a.setScale(a.getMaximumScale(), x, y, true);
            } else {
                a.setScale(a.getMinimumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // swallowed; the double tap still counts as handled
        }

        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent ev) {
        if (a == null) {
            return false;
        }

        ImageView imageView = a.getImageView();

        if (null != a.getOnPhotoTapListener()) {

            final RectF displayRect = a.getDisplayRect();

            if (null != displayRect) {
                final float x = ev.getX(), y = ev.getY();

                // Check to see if the user tapped on the photo
                if (displayRect.contains(x, y)) {
                    // Tap position as a fraction of the shown image: with a rect whose left is 100
                    // and width 400, a tap at x 300 gives 0.5. A hit returns true and skips the
                    // view tap listener.
                    float xResult = (x - displayRect.left) / displayRect.width();
                    float yResult = (y - displayRect.top) / displayRect.height();
                    a.getOnPhotoTapListener().onPhotoTap(imageView, xResult, yResult);
                    return true;
                }
            }
        }
        if (null != a.getOnViewTapListener()) {
            a.getOnViewTapListener().onViewTap(imageView, ev.getX(), ev.getY());
        }


        // A view tap, or a tap with no matching listener, still returns false.
        return false;
    }

}
