/*
 * Android bound service that speaks text jobs through the BaiduVoiceController singleton and
 * reports progress, completion and failure to one TtsNotifyCallback. A client binds, takes the
 * service from TtsServiceBinder, sets the callback, then calls speak(jobId, text), which fills the
 * single shared TtsJob and wakes TtsThread. The worker hands the not-yet-spoken text to the
 * synthesizer and sleeps. The Baidu listener then advances the job's progress, retries on errors
 * and ends the job. onCreate must run before speak or start, because it creates the job, the
 * thread and the main-looper Handler that every posted notification goes through.
 */
package com.pelratec.common.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.jalvabex.baselib.utils.LogUtils;
import com.pelratec.bookshelf.baiduvoice.BaiduVoiceController;

public class TtsServer extends Service {
	
	private static final String TAG = "TtsServer";
	private static final int sSampleRate = 16000;
	private static final int sStreamType = AudioManager.STREAM_MUSIC;
	private static final int sBuffSize = 8000;
	private static final int sSpeedOffest = Short.MIN_VALUE;
	private static final int sSpeedRange = 0xffff;
	/**
	 * Static slot for the internal callback. getService publishes it and release clears it.
	 */
	protected static TtsCallback sCallback = null;
	private AudioTrack mAudio = null;
	/**
	 * Counts errors in a row. Any progress or speech finish resets it to zero.
	 */
	private int mCurrentRetryCount = 0;
	private TtsThread mThread = null;
	private TtsCallback mInternalCallback = null;
	private TtsNotifyCallback mNotifyCallback = null;
	private Handler mHandler;
	private TtsJob mCurJob = null;
	/**
	 * Id of the job last handed to the synthesizer. Listener events are credited to this id.
	 */
	private int mSpeakRunningJobId = 0;
	
	/**
	 * The one reusable job: text, spoken position and running flag, guarded by its own monitor.
	 * mOffset is where the substring last sent to the synthesizer begins.
	 */
	class TtsJob
	{
		private String 	mBuf;
		private int 	mProgress;
		private int 	mOffset;
		private boolean mIsStart;
		private int     mJobId;

		TtsJob()
		{
			mIsStart = false;
			mProgress = 0;
			mOffset = 0;
			mJobId = 0;
		}

		public synchronized boolean isRunning()
		{
			return mIsStart;
		}
		
		/**
		 * A jobId of 0 ends whatever job is running. Any other id must match, so a late event for
		 * an older job leaves a newer one alone.
		 */
		public synchronized void finish(int jobId)
		{
			if (jobId == mJobId || jobId == 0)
				mIsStart = false;
		}
		
		public synchronized void setProgress(int progress)
		{
			mProgress = progress;
		}

		public synchronized int getProgress()
		{
			return mProgress;
		}
		
		public synchronized String getText()
		{
			// Clamps progress so substring never throws. With a 10-char text and progress 12, it
			// returns "".
			if (mProgress > mBuf.length())
			{
				mProgress = mBuf.length();
			}
			
			return mBuf.substring(mProgress);
		}
		
		public synchronized int getJobId()
		{
			return mJobId;
		}
		
		public synchronized void setText(int jobId, String buf)
		{
			mProgress = 0;
			mOffset = 0;
			mJobId = jobId;
			
			mBuf = new String(buf);
		}
		
		/**
		 * Takes the job lock and then the thread lock, waking the worker both for a new job and
		 * for a resume after failureRetry.
		 */
		public synchronized void start()
		{
			mIsStart = true;
			if (mThread != null)
			{
				synchronized (mThread) {
					mThread.notify();
				}
			}
		}
	}
	
	class TtsThread extends Thread
	{
		private boolean mIsStop = false;

		public void requestStop() 
		{
			mIsStop = true;
			try {
				synchronized (this) {
					notify();
				}
			} catch (Throwable e) {  
				e.printStackTrace();
			}
		}

		@Override
		public void run() 
		{
			while (true)
			{
				// Idle branch: no running job, so the worker parks and only re-checks stop and the
				// job after a notify.
				if (mCurJob == null || !mCurJob.isRunning())
				{
					synchronized (this) {
						try {
							// Parks until TtsJob.start() or requestStop() notifies this thread
							// object; after waking it checks for stop before looking at the job
							// again. The flag is read directly: isRunning() would take the job's
							// lock inside this one, the reverse of TtsJob.start().
							if (mCurJob == null || !mCurJob.mIsStart)
								this.wait();
						} catch (Exception e) { } 
					}
					
					if (mIsStop)
						break;
					continue;
				}
				
				String text;
				
				// Reads id, remaining text and offset under one lock so they describe the same job
				// even if speak replaces it meanwhile.
				synchronized(mCurJob)
				{
					mSpeakRunningJobId = mCurJob.getJobId();
					text = mCurJob.getText();
					mCurJob.mOffset = mCurJob.getProgress();
				}
				
				// Empty remaining text skips synthesis.
				if (!TextUtils.isEmpty(text))
				{
					BaiduVoiceController.ins().setSpeechSynthesizerListener(mBaiduListener);
					BaiduVoiceController.ins().speak(text);
					
					// Sleeps until TtsJob.start (a new job or a retry) or requestStop wakes it.
					// Completion alone does not wake it.
					synchronized (this) {
						try {
							this.wait();
						} catch (Exception e) { } 
					}
				}
				
				if (mIsStop)
					break;
			}
		}
	}

	private SpeechSynthesizerListener mBaiduListener = new SpeechSynthesizerListener(){
		@Override
		public void onError(String utteranceId, SpeechError error) {
			String errMsg = "null";
			if (error != null)
				errMsg = error.code + " " + error.description;
			
			// The first six errors each trigger a retry. The seventh in a row (count already 6)
			// reports failure for the running job.
			if (mCurrentRetryCount >= 6)
			{
				onFailure(mSpeakRunningJobId, errMsg);
			}
			else
			{
				mCurrentRetryCount++;
				failureRetry();
			}
			
			LogUtils.error(new RuntimeException("语音合成发生错误，retryCount=" + mCurrentRetryCount +
					" utteranceId=" + utteranceId + " errMsg=" + errMsg));
		}

		@Override
		public void onSynthesizeDataArrived(String utteranceId, byte[] data, int size) {
		}

		@Override
		public void onSynthesizeFinish(String utteranceId) {
		}

		@Override
		public void onSynthesizeStart(String utteranceId) {
		}

		@Override
		public void onSpeechFinish(String utteranceId) {
			mCurrentRetryCount = 0;
			onFinish(mSpeakRunningJobId);
		}

		@Override
		public void onSpeechProgressChanged(String utteranceId, int progress) {
			mCurrentRetryCount = 0;
			// Drops progress from an utterance whose job has been replaced. Otherwise it converts
			// the synthesizer's relative position to an absolute one.
			if (mCurJob == null || mCurJob.getJobId() != mSpeakRunningJobId)
				return ;
			
			synchronized (mCurJob) {
				// Example: a retry resumed at offset 40, and the synthesizer reports 10, so stored
				// progress becomes 50.
				mCurJob.setProgress(mCurJob.mOffset + progress);
			}
			final int curProgress = mCurJob.getProgress();
			if (mHandler != null && mNotifyCallback != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (mNotifyCallback != null) {
							mNotifyCallback.onProgress(mSpeakRunningJobId, curProgress);
						}
					}
				});
			}
		}

		@Override
		public void onSpeechStart(String utteranceId) {
		}
	};

	public class TtsServiceBinder extends Binder {
		public TtsServer getService() {
			// Binding through this method is what publishes the internal callback for data output.
			TtsServer.sCallback = 	mInternalCallback;
			return TtsServer.this;
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return new TtsServiceBinder();
	}
	
	@Override
	public void onCreate() {
		initTts();

		mThread = new TtsThread();

		mInternalCallback = new TtsServerCallback();
		mCurJob = new TtsJob();
		// Every posted notification runs on the main thread.
		mHandler = new Handler(Looper.getMainLooper());
		
		// Started last so run() already sees a non-null job.
		mThread.start();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (mThread != null) mThread.requestStop();
		releaseTts();
	}
	
	private boolean getStatus() {
		//如果尚未初始化，进行初始化
		if (!initTts()) {
			return false;
		}
		return true;
	}

	public synchronized boolean setSpeed(int speed) {
		if (!getStatus()) {
			return false;
		}
		if(!BaiduVoiceController.ins().isSuccess()) {
			return false;
		}
		// Speed goes to the synthesizer as a decimal string, for example 5 becomes "5".
		return BaiduVoiceController.ins().setSpeakSpeed("" + speed);
	}

	public synchronized boolean changeRole(int roleid) {
		if (!getStatus()) {
			return false;
		}
		String role;
		// Any roleid other than 1 selects speaker "0".
		if (roleid == 1) {
			role = "1";
		} else {
			role = "0";
		}

		return BaiduVoiceController.ins().setSpeaker(this, role);
	}

	public synchronized boolean setVolume(int volume) {
		return BaiduVoiceController.ins().setVolume("" + volume);
	}
	
	public synchronized boolean speak(int jobId, String text)
	{
		//如果尚未初始化，进行初始化
		getStatus();
		
		// Only one job at a time: the call returns false while one runs. The init result above is
		// not checked, so a job can be queued anyway.
		if (mCurJob.isRunning())
			return false;
		
		mCurJob.setText(jobId, text);
		mCurJob.start();
		
		return true;
	}
	
	public synchronized void stop() {
		if (mCurJob != null && mCurJob.isRunning()) {
			// Finishes regardless of id. Here onFinish reaches the callback on the caller's
			// thread, not through the Handler.
			mCurJob.finish(0);
			if (mNotifyCallback != null)
				mNotifyCallback.onFinish(mCurJob.getJobId());
		}

		if (getStatus()) {
			BaiduVoiceController.ins().stop();
		}
		
		// Flushing drops buffered PCM, so audio from the stopped job does not play later.
		if (mAudio != null && mAudio.getState() == AudioTrack.STATE_INITIALIZED) {
			mAudio.pause();
			mAudio.flush();
		}
	}

	public synchronized void pause() {
		// The synthesizer is paused only when the AudioTrack exists and is initialized.
		if (mAudio != null && mAudio.getState() == AudioTrack.STATE_INITIALIZED) {
			mAudio.pause();
			BaiduVoiceController.ins().pause();
		}
	}

	public synchronized boolean start() {
		// Lazily creates a 16 kHz mono 16-bit stream track. Its 8000-byte buffer holds 8000 /
		// (16000 × 2) = 0.25 s of audio.
		if (mAudio == null) {
			mAudio = new AudioTrack(sStreamType,  
					sSampleRate, 
					AudioFormat.CHANNEL_CONFIGURATION_MONO, 
					AudioFormat.ENCODING_PCM_16BIT, 
					sBuffSize,
					AudioTrack.MODE_STREAM);
		}
		if (mAudio != null && mAudio.getState() == AudioTrack.STATE_INITIALIZED) {
			mAudio.play();
		}
		
		// Re-starting a running job wakes the worker, which re-speaks from the saved progress.
		// This is how failureRetry resumes.
		if (mCurJob != null && mCurJob.isRunning()) {
			mCurJob.start();
		}
		
		return true;
	}

	public synchronized void failureRetry() {
		pause();
		start();
	}

	public synchronized void release() {
		// stop comes first so the job ends and the track is flushed before it is released.
		stop();
		if (mAudio != null) {
			mAudio.release();
			mAudio = null;
		}
		sCallback = null;
	}

	private boolean initTts() {
		return BaiduVoiceController.ins().init();
	}
	
	private void releaseTts() {
		BaiduVoiceController.ins().release();
	}

	public void setCallback(TtsNotifyCallback cb)
	{
		mNotifyCallback = cb;
	}

	private boolean play(byte[] buf, int offset, int length)
	{
		// Returns false only for a missing track or a bad range. After writing begins it returns
		// true, even if a write fails.
		if (mAudio == null || mAudio.getState() != AudioTrack.STATE_INITIALIZED)
			 return false;

		if (offset < 0 || length <= 0 || buf == null || buf.length < offset + length)
			return false;

		try {
			int res = 0;
			int written = 0;

			do {
	            // Writes in chunks until all bytes are in. Example: length 3200, writes of 2000
	            // then 1200 reach written = 3200 and stop.
	            res = mAudio.write(buf, offset + written, length - written);
	            if (mAudio.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
	            	mAudio.play();
	            }
	            if (res < 0)
	            	break;
	            
	            // A full buffer returns 0. It waits 100 ms on the service monitor and retries for
	            // as long as the job runs.
	            if (res == 0)
	            {
	            	synchronized (this) {
	            		try {
	            			this.wait(100);
	            		} catch (InterruptedException e) {
	            			e.printStackTrace();
	            		}
	            	}
	            	continue;
	            }

	            written += res;
	            if (written >= length)
	            	break;
            } while (mCurJob.isRunning());
		} catch (Exception e)
		{
			LogUtils.e(TAG, e.toString());
		}

		return true;
	}

	private synchronized void onFailure(final int jobId, final String msg)
	{
		// Ends the job only if the id matches, then posts the failure to the main thread.
		mCurJob.finish(jobId);
		//发提示给外部
		if (mHandler != null && mNotifyCallback != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mNotifyCallback != null) {
						mNotifyCallback.onSpeakFailure(jobId, msg);
					}
				}
			});
		}
	}
	
	private synchronized void onFinish(final int jobId)
	{
		// Ignores finishes for an idle job or another id, so a stale completion cannot end a newer
		// job.
		if (mCurJob == null || !mCurJob.isRunning()) {
			return ;
		}
		if (mCurJob.getJobId() != jobId) {
			return ;
		}
		mCurJob.finish(jobId);
		//发提示给外部
		if (mHandler != null && mNotifyCallback != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mNotifyCallback != null) {
						mNotifyCallback.onFinish(jobId);
					}
				}
			});
		}
	}

	class TtsServerCallback implements TtsCallback{

		@Override
		public void onProgress(int progress)
		{
			// Unlike the Baidu listener, this path stores progress as given, with no offset added.
			if (mCurJob == null || mCurJob.getJobId() != mSpeakRunningJobId)
				return ;
			
			mCurJob.setProgress(progress);
			
			final int curProgress = mCurJob.getProgress();
			
			//发提示给外部
			if (mHandler != null && mNotifyCallback != null)
			{
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (mNotifyCallback != null)
							mNotifyCallback.onProgress(mSpeakRunningJobId, curProgress);
					}
				});
			}
		}

		@Override
		public boolean onDataOutput(int size, byte[] buf)
		{
			// Routes produced PCM into the AudioTrack. The whole buffer is played from offset 0.
			return play(buf, 0, size);
		}
	}

	/**
	 * Producer-side hook: data output feeds playback, and progress updates the job.
	 */
	public interface TtsCallback
	{
		public boolean onDataOutput(int size, byte[] buf);
		public void onProgress(int progress);
	}

	/**
	 * Client notifications, each tagged with the job id.
	 */
	public interface TtsNotifyCallback
	{
		public void onProgress(int jobId, int progress);
		public void onFinish(int jobId);
		public void onSpeakFailure(int jobId, String msg);
	}
}
