/*
 * Stand-in for Android's native face detector (android.media.FaceDetector, libFFTEm), which
 * Robolectric lacks: a Robolectric shadow of findFaces. Like the real one it reads only an RGB_565
 * picture of even width and of the size given to the constructor. It finds no face on a picture
 * of one colour, and otherwise one face placed from the picture's size: midpoint at the centre
 * column, 40% down, eyes a quarter of the width apart. A scaled picture's outermost rows and
 * columns may be only partly covered and blend with the black behind them, so "one colour" is
 * judged inside that one-pixel edge.
 */
package stubs;

import android.graphics.Bitmap;
import android.media.FaceDetector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(FaceDetector.class)
public class ShadowFaceDetector {

    @RealObject
    private FaceDetector realDetector;

    @Implementation
    protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        if (width != (int) ReflectionHelpers.getField(realDetector, "mWidth")
                || height != (int) ReflectionHelpers.getField(realDetector, "mHeight")) {
            throw new IllegalArgumentException("bitmap size doesn't match initialization");
        }
        if (bitmap.getConfig() != Bitmap.Config.RGB_565 || width % 2 != 0 || isOneColour(bitmap)) {
            return 0;
        }
        FaceDetector.Face face = ReflectionHelpers.callConstructor(FaceDetector.Face.class,
                ClassParameter.from(FaceDetector.class, realDetector));
        ReflectionHelpers.setField(face, "mConfidence", 0.6f);
        ReflectionHelpers.setField(face, "mMidPointX", width / 2f);
        ReflectionHelpers.setField(face, "mMidPointY", height * 0.4f);
        ReflectionHelpers.setField(face, "mEyesDist", width / 4f);
        // Unlike the real findFaces, this never checks that faces holds maxFaces entries, so an
        // empty array fails here rather than with IllegalArgumentException.
        faces[0] = face;
        return 1;
    }

    private static boolean isOneColour(Bitmap bitmap) {
        int width = bitmap.getWidth() - 2, height = bitmap.getHeight() - 2;
        if (width < 1 || height < 1) {
            return true;
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 1, 1, width, height);
        for (int pixel : pixels) {
            if (pixel != pixels[0]) {
                return false;
            }
        }
        return true;
    }
}
