/*
 * Records microphone audio to a file, plays it back and hands it to an upload task, all driven by
 * the buttons of one screen. Each click handler calls a recording or playback helper and then sets
 * which buttons are enabled, so only the next valid actions can be pressed. Recording state and
 * the file name are kept in the static fields MediaParameter.Audio.Recording and
 * MediaParameter.Audio.FileName, which recording, playback and stopping all read. When a recording
 * stops, its path is stored through onRecordedAudioPath, and upload sends that path.
 */
package com.dradatro.utils;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.media.MediaParameter;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.FileUtils;

import java.io.File;
import java.io.IOException;

@SuppressLint("ShowToast")
public class Audio extends BaseActivity implements View.OnClickListener {

	final static public int TAKEAUDIO = 1;

	private MediaRecorder recorder;
	private MediaPlayer player;

	/**
	 * Read from the "MainSn" intent extra and sent as the mainSn query parameter on upload.
	 */
	private String mainSn;

	Button recordMicBt, playBt, recordStopBt, uploadAudio, playPauseBt,
			cancelBtn, playStop;
	FileUtils fileUtils;
	/**
	 * Set by onRecordedAudioPath when a recording stops; upload sends the file at this path.
	 */
	String uriPath;

	String path = "dradatro" + File.separator + "audio";
	String fileName;
	ImageView image;

	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		setContentView(R.layout.media_voice);

		initUi();
		mainSn = getIntent().getStringExtra("MainSn");
		fileUtils = new FileUtils();
	}

	@Override
	protected void onDestroy() {
		// Stops any recording still running so the recorder is released and the shared Recording
		// flag is cleared before the screen goes away.
		stopRecordAudioForSelf();
		if (player != null) {
			player.release();
			player = null;
		}
		super.onDestroy();
	}

	/** ui初始化 */
	private void initUi() {
		recordMicBt = (Button) findViewById(R.id.baseActivity_recordmic);
		recordStopBt = (Button) findViewById(R.id.baseActivity_recordStop);
		playBt = (Button) findViewById(R.id.baseActivity_play);
		playPauseBt = (Button) findViewById(R.id.baseActivity_playPause);
		playStop = (Button) findViewById(R.id.baseActivity_playStop);
		uploadAudio = (Button) findViewById(R.id.baseActivity_upload);
		cancelBtn = (Button) findViewById(R.id.baseActivity_cancel);
		image = (ImageView) findViewById(R.id.audio_img);
		image.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tools_audio_stop));

		recordMicBt.setOnClickListener(this);
		recordStopBt.setOnClickListener(this);
		playBt.setOnClickListener(this);
		playPauseBt.setOnClickListener(this);
		playStop.setOnClickListener(this);
		uploadAudio.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);

		// 设置按钮初始化状态
		recordStopBt.setEnabled(false);
		playBt.setEnabled(false);
		playPauseBt.setEnabled(false);
		uploadAudio.setEnabled(false);
		playStop.setEnabled(false);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.baseActivity_recordmic:
			// Playback is stopped before recording starts.
			playStopForSelf();
			recordAudioForSelf();
			// The flag stays false when recorder setup failed, because record rethrows and
			// recordAudioForSelf swallows the exception, so the buttons keep their current state.
			if (!MediaParameter.Audio.Recording) {
				break;
			}
			recordMicBt.setEnabled(false);
			recordStopBt.setEnabled(true);
			playBt.setEnabled(false);
			playPauseBt.setText(getString(R.string.playPause));
			playStop.setEnabled(false);
			playPauseBt.setEnabled(false);
			uploadAudio.setEnabled(false);
			image.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tools_audio_start));
			break;
		case R.id.baseActivity_recordStop:
			stopRecordAudioForSelf();
			recordMicBt.setEnabled(true);
			playBt.setEnabled(true);
			recordStopBt.setEnabled(false);
			playStop.setEnabled(false);
			playPauseBt.setEnabled(false);
			uploadAudio.setEnabled(true);
			recordMicBt.setText(getString(R.string.recordrestart));
			image.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tools_audio_stop));
			break;
		case R.id.baseActivity_play:
			playForSelf();
			playPauseBt.setEnabled(true);
			playStop.setEnabled(true);
			playBt.setEnabled(false);
			break;
		case R.id.baseActivity_playPause:
			playPauseForSelf();
			// The player was toggled just before this check. A "continue" label means it was
			// paused and has now resumed, so the label goes back to pause; otherwise it was just
			// paused and stop is disabled.
			if (this.getString(R.string.continuePlay).equalsIgnoreCase(
					playPauseBt.getText().toString())) {
				playPauseBt.setText(getString(R.string.playPause));
				playBt.setEnabled(false);
				playStop.setEnabled(true);
				break;
			} else {
				playPauseBt.setText(getString(R.string.continuePlay));
				playBt.setEnabled(false);
				playStop.setEnabled(false);
				break;
			}
		case R.id.baseActivity_playStop:
			// A stopped player is not prepared again here; the next play press builds a new one in
			// playForSelf.
			playStopForSelf();
			playBt.setEnabled(true);
			playPauseBt.setEnabled(false);
			playPauseBt.setText(getString(R.string.playPause));
			break;
		case R.id.baseActivity_upload:
			upload();
			break;
		case R.id.baseActivity_cancel:
			finish();
			break;
		}
	}

	@Override
	public void onRecordedAudioPath(String path) {
		super.onRecordedAudioPath(path);
		uriPath = path;
		Logger.debug("TestActivity...音频路径：" + path);
	}

	@Override
	public void onPlayCompletion() {
		super.onPlayCompletion();
		playBt.setEnabled(true);
	}

	/** 音频的上传 */
	private void upload() {
		// The base address comes from the "uploadUriPhoto" setting, and mainSn and the current
		// login name are appended as query parameters.
		String uri = CommonUtils.GetHttpUri(Audio.this, "uploadUriPhoto");
		String uploadUrl = uri + "&mainSn=" + mainSn + "&loginName="
				+ Session.currUserVO.loginName;
		new UploadFileUtils(Audio.this, mainSn, uploadUrl, uriPath, "")
				.execute();
	}

	/** 开始录音 */
	private void recordAudioForSelf() {
		try {
			recorder = new MediaRecorder();
			// A recorder is created on every call, but it is only configured and started when no
			// recording is marked as running.
			if (!MediaParameter.Audio.Recording) {
				record(0);
				MediaParameter.Audio.Recording = true;
				Logger.debug("开始录音...");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 录音 */
	private void record(int recordType) {
		if (recordType == 0) {
			try {
				// MediaRecorder needs this order: source, output format, encoder, output file,
				// then prepare and start.
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

				// The name is set from the current time in milliseconds only while it is null, and
				// the static field keeps it afterwards, so later recordings write to the same
				// file.
				if (MediaParameter.Audio.FileName == null) {
					MediaParameter.Audio.FileName = System.currentTimeMillis()
							+ ".wav";
				}
				FileUtils
						.createFileByState("media", MediaParameter.Audio.FileName);
				recorder.setOutputFile(this.getPath());

				recorder.prepare();
				recorder.start();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				recorder.release();
				throw e;
			} catch (IOException e) {
				e.printStackTrace();
				recorder.release();
				throw new IllegalStateException(e);
			}

		}
	}

	private String getPath() {
		// Resolves the file named in MediaParameter.Audio.FileName inside the "media" folder;
		// recording and playback both use this path.
		String filePath = FileUtils.getFilePath("media" + File.separator
				+ MediaParameter.Audio.FileName);
		return filePath;
	}

	/** 播放 */
	private void playForSelf() {
		try {
			String filePath = getPath();
			if (new File(filePath).exists()) {
				// Any earlier player is released before a new one is created for the recorded
				// file.
				if (player != null) {
					player.release();
				}
				player = new MediaPlayer();
				player.setDataSource(filePath);
				player.prepare();
				player.start();
				// The listener is added after start and calls onPlayCompletion, which enables the
				// play button again when playback ends.
				MediaPlayer.OnCompletionListener l = new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						onPlayCompletion();
					}
				};
				player.setOnCompletionListener(l);
			} else {
				Toast.makeText(this, "请先录音!", Toast.LENGTH_LONG)
						.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 播放暂停 */
	@SuppressLint("ShowToast")
	private void playPauseForSelf() {
		try {
			// Does nothing when no playback has been started yet.
			if (player != null) {
				if (player.isPlaying()) {
					player.pause();
				} else {
					player.start();
				}
			}
		} catch (Exception e) {
			Toast.makeText(this, "没有可暂停的文件!", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	/** 录音停止 */
	private void stopRecordAudioForSelf() {
		try {
			// Does nothing unless a recording is marked as running. The recorder is stopped before
			// its path is reported, and the flag is cleared last.
			if (MediaParameter.Audio.Recording) {
				recordStop();
				onRecordedAudioPath(this.getRecordFilePath());
				MediaParameter.Audio.Recording = false;
				Logger.debug("录音结束!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 取得录音录像文件 */
	private String getRecordFilePath() {
		// Returns the path whether or not the file exists; the log line is reached only when the
		// file is missing or the check throws.
		String filePath = "";
		try {
			filePath = this.getPath();
			if (new File(filePath).exists()) {
				return filePath;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.debug("录音录像文件路径" + filePath);
		return filePath;
	}

	private void recordStop() {
		// After stop, reset and release, this recorder cannot be used again; the next recording
		// creates a new one.
		recorder.stop();
		recorder.reset();
		recorder.release();
	}

	/** 播放停止 */
	@SuppressLint("ShowToast")
	private void playStopForSelf() {
		try {
			if (player != null) {
				player.stop();
			}
		} catch (Exception e) {
			Toast.makeText(this, "没有可停止的文件!", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

}
