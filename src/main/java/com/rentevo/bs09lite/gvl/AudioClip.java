/*
 * Wraps one Android MediaPlayer built from a raw resource ID and tracks its state in two flags.
 * mPlaying is set by the play methods and cleared by the completion listener or by stop.
 * needReload is set once the player is gone or fails to restart, and GOMedia checks it to build a
 * fresh clip. stop and stopLooping release the player, so after either call play does nothing
 * until the clip is recreated.
 */
package com.rentevo.bs09lite.gvl;

import android.content.Context;
import android.media.MediaPlayer;

import javax.microedition.android.MidpActivity;

public class AudioClip {
	private String name;
	private boolean mLoop = false;
	public boolean mPlaying = false;
	public boolean needReload;
	private MediaPlayer mPlayer;
	
	public AudioClip(Context context, int resID){
		name = MidpActivity.mActivity.getResources().getResourceName(resID);
		try{
			mPlayer = MediaPlayer.create(MidpActivity.mActivity, resID);
		} catch( Exception e){
			e.printStackTrace();
		}
		needReload = false;
		
		if(mPlayer != null){
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
					mPlaying = false;
				}
			});
		}
	}
	
	public void setLooping(boolean _isLoop){
		mLoop = _isLoop;
		
		if(mPlayer != null)
			mPlayer.setLooping(true);
	}
	public void play(final int _vol){
		if(mPlayer != null){
			mPlaying = true;
			// Scales to the player's 0..1 range: a volume of 70 becomes 0.7.
			mPlayer.setVolume(_vol/100f, _vol/100f);
			mPlayer.start();
		}
	}
	
	public void playAgain(final int _vol){
		if(mPlayer != null){
			mPlaying = true;

			try {
				mPlayer.setVolume(_vol/100f, _vol/100f);
				mPlayer.seekTo(0);
				mPlayer.start();
			} catch (Exception e) {
				// Any failure while restarting marks the clip for recreation instead of
				// propagating.
				needReload = true;
			}
		}else{
			needReload = true;
		}
	}
	
	public boolean needReload(){
		return needReload;
	}
	
	public boolean isPlaying(){
		return (mPlayer != null) ? mPlayer.isPlaying() : false;
	}
	public synchronized void stop(){
		try{
			mLoop = false;
			
			// Only a clip marked as playing is stopped and released here; an idle clip keeps its
			// player.
			if(mPlaying){
				mPlaying = false;
				
				if(mPlayer != null)
					mPlayer.stop();
				release();
				
				needReload = true;
			}
		}catch (Exception e) {
		}
	}
	
	public synchronized void stopLooping(){
		try{
			mLoop = false;
			mPlaying = false;
			
			if(mPlayer != null)
				mPlayer.stop();
			release();
		}catch (Exception e) {
		}
	}
	
	public synchronized void loop(){
		mLoop = true;
		mPlaying = true;
		mPlayer.start();
	}
	
	public void release(){
		if(mPlayer != null){
			mPlayer.release();
			mPlayer = null;
		}
	}
	
}
