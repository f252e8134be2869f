/*
 * Drives MyCreation1 with six picked pictures of different sizes and colours. Done must save them
 * as equal-size JPEGs and open AnimationActivity, a tap on a tile must go through CroppyActivity
 * and back, and back must open MyGallery. The shared static lists are cleared before each test
 * because they outlive the activities.
 */
package com.lanmefen.musiic07.videomakerr;

import static com.lanmefen.musiic07.videomakerr.TestHelp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyCreation1Test {

    MyCreation1 creation;

    @Before
    public void setUp() throws Exception {
        File pictures = new File(TestHelp.sdcard(), "Lyricalvideostatus/picked");
        MyConstant.allselectedImage.clear();
        MyCreation1.sdcardFiles.clear();
        for (int i = 0; i < 6; i++) {
            // Width grows by 40 and height drops by 30 per picture, so picture 2 is 280x240 and
            // picture 5 is 400x150.
            MyConstant.allselectedImage.add(TestHelp.picture(new File(pictures, i + ".jpg"), 200 + 40 * i, 300 - 30 * i, Color.rgb(40 * i, 100, 200)));
        }
        creation = Robolectric.buildActivity(MyCreation1.class).setup().get();
    }

    @Test
    public void doneSavesSixPicturesAndOpensTheVideo() throws Exception {
        creation.findViewById(R.id.dones).performClick();
        // The next activity starts only after the pictures are saved, which the test waits for.
        await(() -> shadowOf(creation).peekNextStartedActivity() != null);
        assertEquals(AnimationActivity.class.getName(), shadowOf(creation).getNextStartedActivity().getComponent().getClassName());

        View savelaycap = creation.findViewById(R.id.savelaycap);
        assertEquals(6, MyCreation1.sdcardFiles.size());
        for (int i = 0; i < 6; i++) {
            BitmapFactory.Options size = new BitmapFactory.Options();
            size.inJustDecodeBounds = true;
            // Whatever size each picture had, it is saved at the size of the savelaycap view.
            BitmapFactory.decodeFile("/sdcard/.andy/d" + i + ".jpg", size);
            assertEquals("image/jpeg", size.outMimeType);
            assertEquals(savelaycap.getWidth(), size.outWidth);
            assertEquals(savelaycap.getHeight(), size.outHeight);
        }
    }

    @Test
    public void aTileIsCroppedToTheDraggedFrame() throws Exception {
        GridView grid = creation.findViewById(R.id.selgrid);
        // Tapping tile 2 must record index 2 and its picture as the one to crop, then start the
        // cropper for a result with code 123.
        grid.getChildAt(2).performClick();
        assertEquals(2, Utils.myCurrentPos);
        assertEquals(new File(MyConstant.allselectedImage.get(2)), new File(Utilsa.seturi.getPath()));
        ShadowActivity.IntentForResult request = shadowOf(creation).getNextStartedActivityForResult();
        assertEquals(123, request.requestCode);
        assertEquals(CroppyActivity.class.getName(), request.intent.getComponent().getClassName());

        // The cropper is built from the very intent that MyCreation1 sent.
        CroppyActivity croppy = Robolectric.buildActivity(CroppyActivity.class, request.intent).setup().get();
        View crop = croppy.findViewById(R.id.cropview);
        // Picture 2 is 280x240, fitted into the view: the frame from (20, 30) to (220, 130) in
        // picture pixels becomes a 200x100 JPEG.
        float scale = Math.min(crop.getWidth() / 280f, crop.getHeight() / 240f);
        // The picture is scaled by the smaller of the two ratios and centred, so left and top are
        // the empty margins around it.
        float left = (crop.getWidth() - 280 * scale) / 2, top = (crop.getHeight() - 240 * scale) / 2;
        long now = SystemClock.uptimeMillis();
        // Down fixes the frame's first corner and up its opposite corner; the move in between only
        // resizes the frame on the way.
        crop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, left + 20 * scale, top + 30 * scale, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, left + 120 * scale, top + 80 * scale, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, left + 220 * scale, top + 130 * scale, 0));
        croppy.findViewById(R.id.cropdone).performClick();

        assertTrue(croppy.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(croppy).getResultCode());
        String cropped = MyConstant.allselectedImage.get(2);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cropped, size);
        assertEquals("image/jpeg", size.outMimeType);
        // A pixel of tolerance, because rounding the frame mapped back to picture pixels may shift
        // an edge.
        assertEquals(200, size.outWidth, 1);
        assertEquals(100, size.outHeight, 1);

        // Handing the result back makes MyCreation1 refresh its grid, so tile 2 then holds the
        // cropped picture's path.
        shadowOf(creation).receiveResult(request.intent, Activity.RESULT_OK, null);
        await(() -> !grid.isLayoutRequested());
        assertEquals(cropped, grid.getItemAtPosition(2));
    }

    @Test
    public void backOpensTheGallery() {
        creation.onBackPressed();
        Intent next = shadowOf(creation).getNextStartedActivity();
        assertEquals(MyGallery.class.getName(), next.getComponent().getClassName());
    }
}
