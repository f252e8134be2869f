/*
 * Builds an H.264 MP4 from numbered JPEG frames by running an ffmpeg binary from the app's files
 * directory as a child process. That MP4 is then passed to MyMpegclass.BgMixer along with an mp3.
 * The constructor must run before any BgMixer executes, because it sets the static mContext used
 * by the dialog, the binary path and the follow-up task. BgMixer works in three stages: its
 * pre-step shows a blocking progress dialog, its background step encodes into a temp file, and its
 * post-step records that path in Utils.maropath, removes the frame folder and starts the next
 * task.
 */
package com.lanmefen.musiic07.videomakerr;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.VideoView;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import java.io.File;
import java.io.IOException;

public class Videocommandclass {

	/**
	 * Static fields are shared by every BgMixer, so building a second instance replaces the
	 * context for all of them.
	 */
	static FFmpeg ffmpeg;
	static Context mContext;
	static MediaMetadataRetriever mediaMetadataRetriever;
	static String folder_path;
	long maxDur;

	public Videocommandclass(Context mContext){
		this.mContext=mContext;
		ffmpeg=FFmpeg.getInstance(this.mContext);
	}


	/**
	 * The existence of the file is not checked; if it is missing, exec throws IOException and
	 * doInBackground returns false.
	 */
	public static String getFFmpeg(Context context) {
		File filesDirectory = getFilesDirectory(context);
		return filesDirectory.getAbsolutePath() + File.separator + "ffmpeg";
	}

	public static void destroyProcess(Process process) {
		if (process != null) {
			process.destroy();
		}
	}

	/**
	 * A null process counts as finished, so a caller polling this method cannot loop forever on
	 * it.
	 */
	public static boolean isProcessCompleted(Process process) {
		if (process == null) {
			return true;
		}
		try {
			// exitValue() throws while the process is still running
			process.exitValue();
			return true;
		} catch (IllegalThreadStateException e) {
			return false;
		}
	}

	public static File getFilesDirectory(Context context) {
		return context.getFilesDir();
	}


	public static class BgMixer extends AsyncTask<Void, Void, Boolean> {
		int startVideo = 0;
		String tmpPath;
		VideoView videoView;
		String inputFile;
		String outputPath;
		int VideoEnd;
		int audioStart;
		int duration;
		ProgressDialog progressDialog;
		String audioPathName;


		public BgMixer(int startVideo, String path) {
			this.startVideo = startVideo;
			this.outputPath = path;


		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(mContext);
			progressDialog.setMessage("Processing...");
			progressDialog.setCancelable(false);
			progressDialog.show();
			Log.e("ss13333 ", "in Pre");
		}

		@Override
		public Boolean doInBackground(Void... voids) {
			Log.e("UpdateAudioVideo ", "in Background");
			// Overwrites the static folder_path on each run.
			folder_path = Environment.getExternalStorageDirectory() + "/Lyricalvideostatus";
			File myDirectory = new File(folder_path);
			if (!myDirectory.exists()) {
				myDirectory.mkdir();
			}
			File folder_1 = new File(folder_path + "/Video").getAbsoluteFile();
			if (!folder_1.exists()) {
				folder_1.mkdir();
			}

			// Creates any missing parent folders in case the mkdir calls above failed.
			folder_1.mkdirs();
			tmpPath = folder_1 + File.separator + "tm.mp4";
			File fil = new File(tmpPath);
			// Removes a temp file left by an earlier run.
			if (fil.exists()) {
				fil.delete();
			}
			Process process = null;
			try {

				// Frames are read at 8 per second, so 40 images give a 5-second clip; yuv420p
				// keeps the output playable on common players, and the ultrafast preset favours
				// speed over file size.
				process = Runtime.getRuntime().exec(new String[]{
						getFFmpeg(mContext),
						"-y",
						"-r",
						"8",
						"-i",
						Environment.getExternalStorageDirectory() + "/thumbi/d%d.jpg",
						"-vcodec",
						"libx264",
						"-pix_fmt",
						"yuv420p",
						"-preset",
						"ultrafast",
						tmpPath});
				// Polls until ffmpeg exits; the exit code is not read, so true is returned whether
				// encoding worked or not.
				while (true) {
					if (isProcessCompleted(process)) {
						break;
					}
				}


			} catch (IOException e) {
				Log.e("ERROR_", e.toString());
				return false;
			} finally {
				destroyProcess(process);
			}

			// False only when ffmpeg could not be started; onPostExecute then stops.
			return true;
		}

		@Override
		public void onPostExecute(Boolean started) {
			super.onPostExecute(started);
			progressDialog.dismiss();
			if (!started) {
				return;
			}
			Utils.maropath=tmpPath;
			if (new File("/sdcard/thumbi").exists()) {
				try {
					// The rm command runs in its own process and is not waited for.
					Runtime.getRuntime().exec("rm -r " + "/sdcard/thumbi");
				} catch (IOException e) {
				}
			}
			// A timestamp of 123 ms gives "Temps_123.mkv", so each run gets a new name.
			String videoName = "Temps_" + System.currentTimeMillis() + ".mkv";
			File videoFolder = new File(Environment.getExternalStorageDirectory() + "/Lyricalvideostatus/Video");
			videoFolder.mkdirs();
			File videoFile = new File(videoFolder, videoName);
			if (videoFile.exists()) {
				videoFile.delete();
			}
			// Hands off the temp MP4, the new .mkv path and the mp3 named after Utils.posa; the
			// meaning of 30 and 0 depends on MyMpegclass.
			MyMpegclass.BgMixer bg = new MyMpegclass.BgMixer(tmpPath,30,0, videoFile.getPath(), Environment.getExternalStorageDirectory() + "/Lyricalvideostatus/"+Utils.posa+".mp3",mContext);
			bg.execute();
		}

	}


}
