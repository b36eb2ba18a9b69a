/*
 * Decodes a drawable resource off the main thread into a bitmap downsampled toward about 300×300
 * pixels, then shows it in an ImageView. The view is held through a weak reference, so a pending
 * task does not keep it alive. When decoding yields no bitmap, the view is hidden instead.
 */
package app.course;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class BitmapLoadTask extends AsyncTask<Integer, Void, Bitmap> {
    private final WeakReference<ImageView> imageViewRef;
    private int imageResId = 0;

    public BitmapLoadTask(ImageView imageView) {
        imageViewRef = new WeakReference<ImageView>(imageView);
    }

    /**
     * Returns the largest power of two that keeps both halved dimensions above the requested size.
     * Example: a 2000×1500 image for 300×300 gives halves of 1000×750. A factor of 2 leaves
     * 500×375, still above, so the factor becomes 4; 250 then fails and 4 is returned, so the
     * image decodes at about 500×375.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills options with the image dimensions only, without allocating pixels,
        // so the sample size can be chosen first.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeResource(res, resId, options);
        } catch (java.lang.OutOfMemoryError oom) {
            return null;
        }
    }

    @Override
    protected Bitmap doInBackground(Integer... params) {
        imageResId = params[0];
        return decodeSampledBitmap(QuizUtils.getAppResources(), imageResId, 300, 300);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A null bitmap collapses the target view rather than leaving it blank or stale.
        if (imageViewRef == null || bitmap == null) {
            final ImageView hiddenView = imageViewRef.get();
            if (hiddenView != null) {
                hiddenView.setVisibility(View.GONE);
            }
            return;
        }
        final ImageView imageView = imageViewRef.get();
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
