/*
 * Exercises MyGallery against rows put into Robolectric's media store: folder list and counts,
 * switching folders, the limit of six picked pictures, the Next check, back, and an empty store.
 * Each row's picture is a real file written at the path the store reports. Rows are read from the
 * RecyclerViews only once they are laid out, so most steps wait with TestHelp.await.
 */
package com.lanmefen.musiic07.videomakerr;

import static com.lanmefen.musiic07.videomakerr.TestHelp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyGalleryTest {

    MyGallery gallery;

    @Before
    public void setUp() {
        MyConstant.allselectedImage.clear();
    }

    /** A media store row with its picture file, as a phone's media scanner leaves them. */
    static File insertPictures(String folder, int count) throws Exception {
        File picture = null;
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (int i = 0; i < count; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, folder + i + ".jpg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, folder + "/");
            // All rows of one folder share the bucket id folder.hashCode(), which groups them into
            // one bucket.
            values.put(MediaStore.Images.Media.BUCKET_ID, folder.hashCode());
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // The picture file is written at the DATA path the store gives for the new row.
            try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                cursor.moveToFirst();
                picture = new File(TestHelp.picture(new File(cursor.getString(0)), 40, 30, Color.RED));
            }
        }
        // The last picture written, or null when count is zero.
        return picture;
    }

    void openGallery() throws Exception {
        insertPictures("Travel", 4);
        insertPictures("Family", 3);
        gallery = Robolectric.buildActivity(MyGallery.class).setup().get();
        // Travel is inserted first, so its four images fill the grid at the start.
        await(() -> recycler(R.id.recycleImage).getChildCount() == 4 && recycler(R.id.recyclefolder).getChildCount() == 2);
    }

    RecyclerView recycler(int id) {
        return gallery.findViewById(id);
    }

    /** The row at position, once the list is laid out again after a change. */
    View row(int recyclerId, int position) throws Exception {
        // A holder exists only once its row is laid out, so the wait also covers a list redrawn
        // after a tap.
        await(() -> recycler(recyclerId).findViewHolderForAdapterPosition(position) != null);
        return recycler(recyclerId).findViewHolderForAdapterPosition(position).itemView;
    }

    void tap(int recyclerId, int position) throws Exception {
        row(recyclerId, position).performClick();
    }

    @Test
    public void foldersAreListedAndTheFirstFillsTheGridAndATapSwitches() throws Exception {
        openGallery();
        assertEquals("Travel", ((TextView) row(R.id.recyclefolder, 0).findViewById(R.id.setfolder)).getText());
        assertEquals("4", ((TextView) row(R.id.recyclefolder, 0).findViewById(R.id.settotals)).getText());
        assertEquals("3", ((TextView) row(R.id.recyclefolder, 1).findViewById(R.id.settotals)).getText());
        // The gallery also prepares the ffmpeg binary, which must be executable by then.
        assertTrue(new File(Videocommandclass.getFFmpeg(gallery)).canExecute());

        tap(R.id.recyclefolder, 1);
        await(() -> recycler(R.id.recycleImage).getChildCount() == 3);
        assertTrue(row(R.id.recyclefolder, 1).isSelected());
    }

    @Test
    public void aFolderGoneSinceTheScanCountsNone() throws Exception {
        // The row stays in the store, but its file and folder are deleted; the expected count of 0
        // shows the count is not the number of rows.
        File picture = insertPictures("Gone", 1);
        picture.delete();
        picture.getParentFile().delete();
        gallery = Robolectric.buildActivity(MyGallery.class).setup().get();
        assertEquals("0", ((TextView) row(R.id.recyclefolder, 0).findViewById(R.id.settotals)).getText());
    }

    @Test
    public void sixAreSelectedAtMostAndNextWantsSix() throws Exception {
        openGallery();
        View strip = gallery.findViewById(R.id.selina);
        // A second tap on the same picture unpicks it, and the strip hides when nothing is picked.
        tap(R.id.recycleImage, 0);
        assertEquals(R.drawable.checkbox_selected, checkMark(0));
        assertEquals(View.VISIBLE, strip.getVisibility());
        tap(R.id.recycleImage, 0);
        assertEquals(R.drawable.checkbox_up, checkMark(0));
        assertEquals(View.GONE, strip.getVisibility());

        // Four taps in Travel and three in Family make seven: the seventh is refused with a toast,
        // so six stay picked and Family's picture 2 stays unchecked.
        for (int i = 0; i < 4; i++) {
            tap(R.id.recycleImage, i);
        }
        tap(R.id.recyclefolder, 1);
        await(() -> recycler(R.id.recycleImage).getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            tap(R.id.recycleImage, i);
        }
        assertEquals("Select Only 6 Images", ShadowToast.getTextOfLatestToast());
        assertEquals(6, MyConstant.allselectedImage.size());
        assertEquals(R.drawable.checkbox_up, checkMark(2));

        // Closing the first picked picture leaves five, too few for Next.
        row(R.id.recycleselected, 0).findViewById(R.id.close).performClick();
        assertEquals(5, MyConstant.allselectedImage.size());
        gallery.findViewById(R.id.btnnext).performClick();
        assertEquals("You need to select 6 Images", ShadowToast.getTextOfLatestToast());

        // Family's picture 2, refused earlier, now makes six.
        tap(R.id.recycleImage, 2);
        gallery.findViewById(R.id.btnnext).performClick();
        await(() -> shadowOf(gallery).peekNextStartedActivity() != null);
        assertEquals(MyCreation1.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    int checkMark(int position) throws Exception {
        // The check mark is told apart by the drawable resource it was made from.
        return shadowOf(((ImageView) row(R.id.recycleImage, position).findViewById(R.id.checkbox)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void backOpensAddmusics() throws Exception {
        openGallery();
        gallery.onBackPressed();
        assertEquals(Addmusics.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noImagesAtAllAreToldOf() throws Exception {
        // With no rows inserted, the gallery must report that no images were found.
        gallery = Robolectric.buildActivity(MyGallery.class).setup().get();
        await(() -> "No Image Found".equals(ShadowToast.getTextOfLatestToast()));
    }
}
