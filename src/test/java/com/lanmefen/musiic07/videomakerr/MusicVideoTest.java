/*
 * Runs the whole path under Robolectric. Addmusics lists the songs and a tap picks one, then
 * AnimationActivity turns six pictures and a song into a video. The host's ffmpeg makes the test
 * song, and ffprobe and ffmpeg read the finished file's streams, length and colours at chosen
 * times.
 */
package com.lanmefen.musiic07.videomakerr;

import static com.lanmefen.musiic07.videomakerr.TestHelp.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.ListView;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MusicVideoTest {

    @Test
    public void theSongsAreListedAndATapPicksOne() throws Exception {
        File folder = new File(MyUtils.getBaseFolderPath(RuntimeEnvironment.getApplication()));
        // notes.txt lacks the .mp3 ending, so only two songs are listed.
        for (String name : new String[]{"rain.mp3", "dance.mp3", "notes.txt"}) {
            new File(folder, name).createNewFile();
        }
        Addmusics addmusics = Robolectric.buildActivity(Addmusics.class).setup().get();
        ListView songs = addmusics.findViewById(R.id.songlist);
        assertEquals(2, songs.getAdapter().getCount());

        // Addmusics sorts the names, so dance is item 0 and rain is item 1.
        shadowOf(songs).performItemClick(1);
        assertEquals("rain", Utils.posa);
        assertEquals(MyGallery.class.getName(), shadowOf(addmusics).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sixSavedPicturesBecomeAVideoWithTheSong() throws Exception {
        File sdcard = TestHelp.sdcard();
        File song = new File(MyUtils.getBaseFolderPath(RuntimeEnvironment.getApplication()), "tune.mp3");
        // The host ffmpeg makes a nine-second sine tone as the song, longer than the six-second
        // video that the assertions expect.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=duration=9", song.getPath());
        Utils.posa = "tune";
        // Loads the library's ffmpeg binary for the app before the video is made.
        FFmpeg.getInstance(RuntimeEnvironment.getApplication()).loadBinary(new LoadBinaryResponseHandler());
        // The folder is listed in no set order; d0 is red and d5 blue.
        MyCreation1.sdcardFiles.clear();
        for (int i : new int[]{3, 5, 0, 2, 4, 1}) {
            // Only d0 and d5 have their own colours, so their place in the video shows whether the
            // pictures were put back in order.
            int color = i == 0 ? Color.RED : i == 5 ? Color.BLUE : Color.GREEN;
            MyCreation1.sdcardFiles.add(TestHelp.picture(new File(sdcard, ".andy/d" + i + ".jpg"), 320, 320, color));
        }

        Robolectric.buildActivity(AnimationActivity.class).setup();
        // Encoding and mixing run in background tasks, so the test waits for MyMpegclass's final
        // toast.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Video saved at "));
        File[] videos = new File(sdcard, "Lyricalvideostatus/Video").listFiles((dir, name) -> name.startsWith("Temps_"));
        assertEquals(1, videos.length);
        assertTrue(videos[0].getName().endsWith(".mkv"));
        String probe = run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type:format=duration", "-of", "csv=p=0", videos[0].getPath());
        String[] lines = probe.trim().split("\n");
        assertEquals(Arrays.asList("video", "audio"), Arrays.asList(lines[0], lines[1]));
        // Six pictures at one second each give about six seconds, within 0.3.
        assertEquals(6.0, Double.parseDouble(lines[2]), 0.3);
        // Red is d0, so it shows at half a second; blue is d5, so it shows at 5.5 seconds.
        assertArrayEquals(new int[]{1, 0, 0}, dominantColourAt(videos[0], "0.5"));
        assertArrayEquals(new int[]{0, 0, 1}, dominantColourAt(videos[0], "5.5"));
        // The frame folder is expected to be gone once the video is made.
        await(() -> !new File(sdcard, "thumbi").exists());
    }

    /** Which of red, green and blue stands out in the video's picture at the time given. */
    static int[] dominantColourAt(File video, String seconds) throws Exception {
        // Scaling the frame to one pixel averages its colour, and rawvideo rgb24 writes that
        // pixel's three bytes to stdout.
        byte[] rgb = run("ffmpeg", "-v", "error", "-ss", seconds, "-i", video.getPath(), "-frames:v", "1", "-vf", "scale=1:1",
                "-f", "rawvideo", "-pix_fmt", "rgb24", "-").getBytes("ISO-8859-1");
        int[] dominant = new int[3];
        for (int i = 0; i < 3; i++) {
            // A channel above 160 of 255 counts as present, so pure red gives {1, 0, 0}.
            dominant[i] = (rgb[i] & 0xff) > 160 ? 1 : 0;
        }
        return dominant;
    }

    static String run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // ISO-8859-1 maps each byte to one char, so getBytes with the same charset returns the raw
        // pixel bytes unchanged.
        String output = new String(process.getInputStream().readAllBytes(), "ISO-8859-1");
        // A nonzero exit fails the test, with the tool's merged output as the message.
        assertFalse(output, process.waitFor() != 0);
        return output;
    }
}
