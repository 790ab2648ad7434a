/*
 * Static sound front end over AudioClip, with deferred effect playback and immediate looping
 * background music. playSound and SOUND_PLAY only record a pending sndID; processMedia, when
 * called later, plays that request through play and then clears it. initialize must run first,
 * because play uses the three preloaded clips for IDs 5 to 7. Other IDs build a fresh clip that
 * replaces the previous effect. NSOUND_PLAY starts background music at once for IDs 2 to 4, and
 * setVolume only turns sound on or off.
 */
package com.rentevo.bs09lite.gvl;

import com.rentevo.bs09lite.GameMIDlet;
import com.rentevo.bs09lite.R;

import javax.microedition.android.MidpActivity;
import javax.microedition.lcdui.Display;

public class GOMedia {
	public static final int MAX_VOLUME = 80;
	private static final int PLAY_NONE = -99;
	/**
	 * Pending effect ID, or PLAY_NONE when nothing is queued.
	 */
	private static int sndID = PLAY_NONE;
	public static boolean isLoop;
	public static AudioClip audioClipBGM;
	public static AudioClip audioClipSFX;
	public static AudioClip[] audioClipReserved;
	private static boolean isSoundON;
	private static boolean isVibrationON;
	private static int nSndID = PLAY_NONE;

	public static void initialize() {
		sndID = PLAY_NONE;
		nSndID = PLAY_NONE;
		audioClipReserved = new AudioClip[3];
		audioClipReserved[0] = new AudioClip(MidpActivity.mActivity, R.raw.sound_05);
		audioClipReserved[1] = new AudioClip(MidpActivity.mActivity, R.raw.sound_06);
		audioClipReserved[2] = new AudioClip(MidpActivity.mActivity, R.raw.sound_07);
	}

	public static void stop() {
		if (audioClipSFX != null) {
			isLoop = false;
			sndID = PLAY_NONE;
			audioClipSFX.stop();
		}
	}

	public static void stopBGM() {
	}

	public static void playSound(int _soundID, boolean _isLoop) {
		if (isSoundON) {
			isLoop = _isLoop;
			sndID = convertSoundID(_soundID);
		} else {
			isLoop = false;
			sndID = PLAY_NONE;
		}
	}

	private static void play() {
		switch (sndID) {
		case 5:
			// A preloaded clip that was stopped has lost its player, so it is rebuilt from the
			// same resource before playing.
			if (audioClipReserved[0] != null && audioClipReserved[0].needReload()) {
				clearPlayer(audioClipReserved[0]);
				audioClipReserved[0] = new AudioClip(MidpActivity.mActivity, R.raw.sound_05);
				audioClipReserved[0].play(70);
			} else if (audioClipReserved[0] != null) {
				audioClipReserved[0].play(70);
			} else {
				audioClipReserved[0].needReload = true;
			}
			break;
		case 6:
			if (audioClipReserved[1] != null && audioClipReserved[1].needReload()) {
				clearPlayer(audioClipReserved[1]);
				audioClipReserved[1] = new AudioClip(MidpActivity.mActivity, R.raw.sound_06);
				audioClipReserved[1].play(70);
			} else if (audioClipReserved[1] != null) {
				audioClipReserved[1].play(70);
			} else {
				audioClipReserved[1].needReload = true;
			}
			break;
		case 7:
			if (audioClipReserved[2] != null && audioClipReserved[2].needReload()) {
				clearPlayer(audioClipReserved[2]);
				audioClipReserved[2] = new AudioClip(MidpActivity.mActivity, R.raw.sound_07);
				audioClipReserved[2].play(70);
			} else if (audioClipReserved[2] != null) {
				audioClipReserved[2].play(70);
			} else {
				audioClipReserved[2].needReload = true;
			}
			break;
		default:
			clearPlayer(audioClipSFX);
			// raw resources are numbered consecutively from the first raw id
			audioClipSFX = new AudioClip(MidpActivity.mActivity, 2130968576 + sndID);
			audioClipSFX.play(70);
		}

		// Clearing the request means each playSound call plays at most once.
		sndID = PLAY_NONE;
	}

	public static void processMedia() {
		if (sndID != PLAY_NONE && !isLoop) {
			play();
		}
	}

	public static void setVolume(int vol) {
		// Only the sign matters: any positive volume turns sound on, and clips always play at 70.
		if (vol <= 0)
			isSoundON = false;
		else
			isSoundON = true;
	}

	public static int getVolume() {
		return 0;
	}

	private static int convertSoundID(int _id) {
		int _rtn = _id;
		return _rtn;
	}

	public static void SOUND_PLAY(int _nID, boolean _bLOOP) {
		playSound(_nID, _bLOOP);
	}

	public static void SOUND_RESERVE(int _nID) {
		playSound(_nID, false);
	}

	public static void SOUND_STOP() {
		stop();
		nSoundStop();
	}

	public static void NSOUND_PLAY(int _nID, boolean _bLOOP) {
		if (isSoundON) {
			nSndID = _nID;
			
			switch (nSndID) {
			case 2:
			case 3:
			case 4:
				// Incrementing here and subtracting 1 below makes the resource offset equal the
				// requested ID, e.g. ID 3 plays the resource at base plus 3.
				++nSndID;
				
				// A background track that is still playing is left alone rather than restarted.
				if (audioClipBGM != null && audioClipBGM.isPlaying()){
					nSndID = PLAY_NONE;
					return;
				}
				System.out.println("Play loop sound");
				clearPlayer(audioClipBGM);
				audioClipBGM = new AudioClip(MidpActivity.mActivity, 2130968576 + nSndID - 1);
				audioClipBGM.setLooping(true);
	            audioClipBGM.play(70);
				break;
			default:
				break;
			}
		} else {
			isLoop = false;
		}

		nSndID = PLAY_NONE;
	}

	public static void NSOUND_PLAY(int _nID) {
		NSOUND_PLAY(_nID, false);
	}

	public static void nSoundStop() {
		nSndID = PLAY_NONE;
		if (audioClipBGM != null) {
			nSndID = PLAY_NONE;
            audioClipBGM.stopLooping();
            
		}
	}

	public static void clearPlayer(AudioClip _player) {
		if (_player != null) {
			// stop releases only a clip marked as playing, so release runs again here to free an
			// idle one; release skips a player that is already freed.
			_player.stop();
			_player.release();
		}
	}

	public static void Vibrator(int _time) {
		if (isVibrationON)
			Display.getDisplay(GameMIDlet.getInstants()).vibrate(_time);
	}

	public static void setIsVibtationON(boolean _isON) {
		isVibrationON = _isON;
	}
}
