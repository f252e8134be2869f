package com.lanmefen.musiic07.videomakerr;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

/**
 * Puts the song together with the video that Videocommandclass.BgMixer encoded.
 */
public class MyMpegclass {

	/**
	 * Writes the video stream of video with the song from second audioStart into outputPath, at
	 * most VideoEnd seconds long and no longer than the video, then tells the user where it is.
	 */
	public static class BgMixer extends AsyncTask<Void, Void, Boolean> {
		String video;
		int VideoEnd;
		int audioStart;
		String outputPath;
		String audioPath;
		Context context;
		ProgressDialog progressDialog;

		public BgMixer(String video, int VideoEnd, int audioStart, String outputPath, String audioPath, Context context) {
			this.video = video;
			this.VideoEnd = VideoEnd;
			this.audioStart = audioStart;
			this.outputPath = outputPath;
			this.audioPath = audioPath;
			this.context = context;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("Processing...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		public Boolean doInBackground(Void... voids) {
			Process process = null;
			try {
				process = Runtime.getRuntime().exec(new String[]{
						Videocommandclass.getFFmpeg(context),
						"-y",
						"-i",
						video,
						"-ss",
						String.valueOf(audioStart),
						"-i",
						audioPath,
						"-map",
						"0:v",
						"-map",
						"1:a",
						"-c",
						"copy",
						"-t",
						String.valueOf(VideoEnd),
						"-shortest",
						outputPath});
				// Holds this background thread until ffmpeg exits, so the video is complete when
				// the user is told of it.
				while (true) {
					if (Videocommandclass.isProcessCompleted(process)) {
						break;
					}
				}
			} catch (IOException e) {
				Log.e("ERROR_", e.toString());
			} finally {
				Videocommandclass.destroyProcess(process);
			}
			return true;
		}

		@Override
		public void onPostExecute(Boolean bool) {
			super.onPostExecute(bool);
			progressDialog.dismiss();
			MyUtils.Toast(context, "Video saved at " + outputPath);
		}
	}
}
