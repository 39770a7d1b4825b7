/*
 * Records from the microphone into MyQalam/Adhan.amr on external storage, in AMR narrowband. The
 * record button creates and starts a MediaRecorder kept in a field. The stop button stops and
 * releases it, then closes the screen.
 */
package com.DorvoRix.Evrotia;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.io.IOException;

/**
 * Records an azaan from the microphone to MyQalam/Adhan.amr under external storage, the file
 * that the settings preview and the Azaan screen play.
 */
public class AudioRecorder extends Activity {

	private MediaRecorder recorder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audio_recorder);
		Button record = (Button) findViewById(R.id.btnRecord);
		record.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				File audiofile = new File(Environment.getExternalStorageDirectory()
						+ "/MyQalam" + "/Adhan.amr");
				// The MyQalam folder is made first so the recorder has a directory to write its
				// output file into.
				audiofile.getParentFile().mkdirs();
				recorder = new MediaRecorder();
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				recorder.setOutputFile(audiofile.getAbsolutePath());
				try {
					recorder.prepare();
					recorder.start();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
		Button stop = (Button) findViewById(R.id.btnStop);
		stop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (recorder != null) {
					// The recorder is stopped before it is released, and the field is nulled so a
					// second stop press only closes the screen.
					recorder.stop();
					recorder.release();
					recorder = null;
				}
				finish();
			}
		});
	}
}
