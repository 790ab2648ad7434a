/*
 * Runs the game's single canvas and its frame loop on one thread. The first pass through run()
 * loads fonts, string tables, managers and options, then reserves the intro view. After that, each
 * frame does four things in order. It applies any view switch reserved by ChangeRunnable, hands
 * the one buffered key to the current CBBRunnable, calls its Run, and repaints synchronously. It
 * then sleeps for the rest of the frame period. Key and touch input from the UI thread only fills
 * the buffered key slot. hideNotify makes the loop pause behind a resume screen until a key is
 * pressed, and a frame exception is shown on screen until a key is pressed.
 */
package com.rentevo.bs09lite;

import android.content.Intent;

import com.rentevo.bs09lite.gvl.BBStr;
import com.rentevo.bs09lite.gvl.GOMedia;
import com.rentevo.bs09lite.gvl.GVGraphics;

import java.net.URISyntaxException;

import javax.microedition.android.MidpActivity;
import javax.microedition.android.NewsViewTask;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas implements Runnable {

	/**
	 * View IDs stored in m_nRsvID and handled by changeView; an ID with no case there only clears
	 * the reservation when a view already exists.
	 */
	static final int BB_RUNNABLE_NONE = 0;
	static final int BB_RUNNABLE_CERTI = 0x0100;
	static final int BB_RUNNABLE_RENTEVO_CI = 0x0101;
	static final int BB_RUNNABLE_TITLE = 0x0102;
	static final int BB_RUNNABLE_MENU = 0x0103;
	static final int BB_RUNNABLE_GAME = 0x0104;
	static final int BB_RUNNABLE_SEASON_MENU = 0x0105;
	static final int BB_RUNNABLE_RAISE_MENU = 0x0106;
	static final int BB_RUNNABLE_MISSION_MENU = 0x0107;
	static final int BB_RUNNABLE_LOADING = 0x0200;
	static final int BB_RUNNABLE_LOAD_COMPLETE = 0x0201;
	static final int BB_RUNNABLE_RENTEVO_OUTRO = 0x0202;
	static final int BB_RUNNABLE_MOREGAMES = 0x0203;
	static final int BB_RUNNABLE_BUY_FULLVERSION = 0x0204;
	static final int BB_RUNNABLE_END = 0x0500;

	/**
	 * the GameCanvas is singleton.
	 */
	public static GameCanvas canvas = null;

	/**
	 * Overwritten by applyJadSettings during startup.
	 */
	public static String version = "1.0.0";
	private static String gid = "14228";
	// key sequence that toggles the cheat mode
	private static final int[] cheatKey = new int[] {
			12, 13,
			15, 10,
			10
	};

	public static Image imgResume;
	public static boolean isCheatON;
	/**
	 * Index of the next expected element of cheatKey; completing the whole sequence toggles
	 * isCheatON and sets this back to 0.
	 */
	private int cheatCount;

	private boolean checkNotify;
	private boolean checkNotify2;

	public Thread mainThread;
	private boolean m_bPause;
	private boolean m_bRun;
	private boolean m_bTimeCtrl;
	/**
	 * Reserved view ID; BB_RUNNABLE_NONE means no switch is pending, otherwise the loop's next
	 * frame calls changeView.
	 */
	private int m_nRsvID;
	private int m_nCurID;

	private CBBRunnable m_pRunnable;
	private CBBRunnable nextRunnable;

	private long nStartTime;
	private long nDelta;
	/**
	 * Frame length in milliseconds; 1000 / 18 gives 55 by integer division.
	 */
	private int m_nPeriod;
	private static final int DEFAULT_TIMER_FPS = 18;

	/**
	 * Static, so setExecptionText can be called from anywhere; paint shows exceptionStr while it
	 * is true, and keyPressed clears it.
	 */
	private static boolean isException = false;
	private static String exceptionStr;

	/**
	 * While true the loop skips view logic, and paint draws the resume screen instead of the view.
	 */
	private boolean isCallIn;

	public boolean onResume;
	private boolean isCallNotified;
	private boolean isResumed;
	/**
	 * Counts frames since GameMIDlet.resumeApp set onResume; the loop repaints only after it
	 * passes 5.
	 */
	public int resumeCount;

	/**
	 * -1 marks no reserved state; see HasRsvState and ResetRsvState.
	 */
	public static int m_nRsvState;
	public boolean isStarted;
	boolean isKeyLocked;

	/**
	 * Last pad area that produced a key, so holding or dragging within one area sends its key
	 * once; reset to -99 on release.
	 */
	int draggedKeyHistory;
	public static final int LOADING_BAR_W = 150;
	public static final int LOADING_BAR_H = 14;
	public static final int LOADING_BAR_INNER_W = 106;
	public static final int LOADING_BAR_INNER_H = 15;
	
	/**
	 * The thread is only created here; Start sets the frame rate and starts it.
	 */
	public GameCanvas() {
		canvas = this;
		mainThread = new Thread(this);
		isStarted = false;
		isCheatON = false;
		ResetRsvState();
	}

	/**
	 * Called once, on the game thread, before the first frame. The screen size is recorded first
	 * because later steps such as the JKeyboard setup read GVGraphics.lcdWidth. It ends by
	 * reserving the intro view, so the first loop iteration creates it.
	 */
	public void evAppStart() {
		// The game starts running from here
		setFullScreenMode(true);
		GVGraphics.setLCDSize(getWidth(), getHeight());

		imgResume = GVGraphics.createImage("resume");

		CBBGStatic.SetWightFont(new Font("/font_5_9.pzx", 5, 9, 4, 1, 0));
		CBBGStatic.SetBlacFont(new Font("/font_5_9.pzx", 5, 9, 4, 1, 1));
		CBBGStatic.SelectBFont(0);

		CBBGStatic.m_tMenuStr = new BBStr();
		CBBGStatic.m_tGameStr = new BBStr();

		CBBGStatic.m_tMenuStr.setStrData(CBBStringLoader
				.LoadBBS("/BBF_Tbl.bbs"));
		CBBGStatic.m_tGameStr.setStrData(CBBStringLoader
				.LoadBBS("/BBF_Game.bbs"));
		CBBGStatic.SetPlayData(new CBBGPlayData());

		CBBGMenuResMgr.initialize();
		GOMedia.initialize();
		new CUIMgr();
		new CIFile();
		new CBBGModeData();
		new CScreenMng();

		new CBBGLevelData();
		new CPitchPattern();
		CBBState.initialize();
		GKeyPad.getInstance().initialize();

		CParticleMng pParticleSingleton = new CParticleMng();
		pParticleSingleton.InitParticleSystem();
		pParticleSingleton.LoadParticleImage("particleimg.pzx");
		pParticleSingleton.SetSelectImage(0);

		JKeyboard.getInstance().initialize(GVGraphics.lcdWidth, 200);

		/**
		 * create & load option
		 */
		CBBGStatic.m_pcOption = new COption();
		// if reading failed.
		if (CBBGStatic.m_pcOption.Load() == false) {
			// resetting default data.
			CBBGStatic.m_pcOption.SetDefault();
			// Defaults are saved and applied only when loading fails; a successful Load is not
			// followed by Apply here.
			CBBGStatic.m_pcOption.Save();
			CBBGStatic.m_pcOption.Apply();
		}

		applyJadSettings();
		ChangeRunnable(BB_RUNNABLE_RENTEVO_CI);

	}

	/**
	 * Reads versionName of a fixed package from the package manager; any exception, such as that
	 * package being absent, falls back to "1.0.0".
	 */
	public void applyJadSettings() {
		try {
			version = MidpActivity.mActivity.getPackageManager().getPackageInfo("com.rentevo.bs09", 0).versionName;
		} catch (Exception e) {
			version = "1.0.0";
		}
	}

	/**
	 * Draws nothing until startup has finished. The call-in resume screen takes priority over the
	 * exception text, which takes priority over the view; the view is drawn over a black
	 * full-screen fill.
	 */
	@Override
	public void paint(Graphics g) {
		checkNotify2 = checkNotify | checkNotify2;
		checkNotify = true;

		GVGraphics.setGraphics(g);

		if (isStarted) {
			if (isCallIn) {
				drawResumeScreen();
			} else if (isException) {
				drawException();
			} else {
				if (m_pRunnable != null) {
					GVGraphics.fillRect(0, 0, GVGraphics.lcdWidth,
							GVGraphics.lcdHeight,
							0xff000000);
					m_pRunnable.onDraw();
				}
			}

		}
	}

	@Override
	public void run() {
		if (!isStarted) {
			// This will be run when the game starts
			evAppStart();
			isStarted = true;
		}

		while (m_bRun) {
			try {
				nStartTime = System.currentTimeMillis();
				if (isCallIn) {
					checkNotify = false;

					if (onResume) {
						resumeCount++;
						// The resume screen is redrawn only from the sixth frame after resuming
						// onward.
						if (resumeCount > 5) {
							repaint();
						}
					}

					// isResumed is set by keyPressed, so any key press ends the call-in pause.
					if (isResumed) {
						processResume();
					}
				} else {
					if (isException) {
						repaint();
					} else {
						synchronized (this) {
							// The view switch happens before key delivery and Run, so a key
							// buffered during a switch goes to the new view.
							if (m_nRsvID != BB_RUNNABLE_NONE) {
								changeView();
							}
							// -99 marks an empty key slot; one key is delivered per frame and then
							// the slot is cleared.
							if (CBBGStatic.GetRsvKey() != -99) {
								m_pRunnable.KeyPressed(CBBGStatic
										.GetRsvKey());
								CBBGStatic.SetRsvKey(-99);
							}

							if (m_pRunnable != null) {
								m_pRunnable.Run();
							}
						}
						// paint() will be invoked by repaint()
						checkNotify = false;
						repaint();
						// serviceRepaints blocks until paint has finished, so the frame is fully
						// drawn before media processing and the sleep.
						serviceRepaints();
						GOMedia.processMedia();
						// if there is call-in, call manageCallIn()
						if (isCallNotified) {
							manageCallIn();
						}
					}
				}

				// ESTA LINEA DETIENE EL LOOP PRINCIPAL POR CIERTOS
				// MILISEGUNDOS PARA ASI CONTROLAR LOS FPS
				long sleepTime = m_nPeriod
						- (System.currentTimeMillis() - nStartTime);

				// Example: with a 55 ms period and a 20 ms frame, the thread sleeps 35 ms; a frame
				// of 55 ms or more only yields.
				if (sleepTime > 0) {
					try {
						Thread.sleep(sleepTime);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Thread.yield();
				}

			} catch (Exception e) {
				// exceptions during a frame are logged and shown until the next key
				e.printStackTrace();
				setExecptionText(e.toString());
			}

		}
		// Reached once m_bRun is false, after Stop or BB_RUNNABLE_END.
		GameMIDlet.getInstants().notifyDestroyed();
	}

	public void releaseCurrentView() {
		if (m_pRunnable != null) {
			m_pRunnable.ReleaseObj();
			m_pRunnable = null;
		}
	}

	/**
	 * Sound stops for every reserved ID, END included. The MOREGAMES and BUY_FULLVERSION cases
	 * keep the current view and call Stop through openBrowser or openMarket, which ends the loop.
	 */
	private void changeView() {
		GOMedia.SOUND_STOP();
		GOMedia.nSoundStop();

		switch (m_nRsvID) {
			case BB_RUNNABLE_MENU:
				releaseCurrentView();
				m_pRunnable = new CBBGMenuRun();
				MidpActivity.mActivity.hideAdMobBanner();
				break;

			case BB_RUNNABLE_SEASON_MENU:
				releaseCurrentView();
				m_pRunnable = new CSeasonMenu();
				MidpActivity.mActivity.hideAdMobBanner();
				break;

			case BB_RUNNABLE_RAISE_MENU:
				releaseCurrentView();
				m_pRunnable = new CRaiseMenu();
				MidpActivity.mActivity.hideAdMobBanner();
				break;

			case BB_RUNNABLE_MISSION_MENU:
				releaseCurrentView();
				m_pRunnable = new CMissionMenu();
				MidpActivity.mActivity.hideAdMobBanner();
				break;

			case BB_RUNNABLE_GAME:
				releaseCurrentView();
				m_pRunnable = new CBBGGameRun();
				break;

			case BB_RUNNABLE_RENTEVO_CI:

				releaseCurrentView();
				m_pRunnable = new CIandOutro(0);

				break;
			case BB_RUNNABLE_RENTEVO_OUTRO:

				releaseCurrentView();
				m_pRunnable = new CIandOutro(1);
				MidpActivity.mActivity.hideAdMobBanner();
				NewsViewTask.hideNewsView();
				break;
			case BB_RUNNABLE_MOREGAMES:
				MidpActivity.mActivity.hideAdMobBanner();
				openBrowser();
				break;

			case BB_RUNNABLE_BUY_FULLVERSION:
				MidpActivity.mActivity.tracker.trackPageView("/BB2009_BUY_FULLVERSION");
				MidpActivity.mActivity.tracker.dispatch();
				openMarket();
				break;

			case BB_RUNNABLE_END:
				m_bRun = false;
				break;
		}

		// If there is still no view, m_nRsvID stays set and changeView runs again next frame.
		if (m_pRunnable != null) {
			m_nCurID = m_nRsvID;
			m_nRsvID = BB_RUNNABLE_NONE;
		}

	}

	/**
	 * Touch input also arrives here through pointerPressed and pointerDragged, so every key feeds
	 * the cheat check. A key that breaks the sequence resets the count without being tested as its
	 * first element.
	 */
	@Override
	public void keyPressed(int keyCode) {

		if (cheatKey[cheatCount] == keyCode) {
			cheatCount++;
			if (cheatCount == cheatKey.length) {
				isCheatON = !isCheatON;
				cheatCount = 0;
			}
		} else {
			cheatCount = 0;
		}

		// During a call-in, a key only resumes. While an exception is shown, a key only dismisses
		// it. Otherwise the key is buffered for the loop.
		if (isCallIn) {
			isResumed = true;
		} else if (isException) {
			isException = false;
		} else {
			if (keyCode == -910) {
				keyCode = 23;
			}
			// update key-event
			if(CBBGStatic.GetRsvKey() == -99) {
				// A key pressed while another is still buffered in the same frame is dropped.
				CBBGStatic.SetRsvKey(keyCode);
			}
		}

	}

	@Override
	public void keyReleased(int keyCode) {
	}

	/**
	 * Only records the request; a later call before the next frame replaces an earlier one.
	 */
	public void ChangeRunnable(int nRunnableID) {
		m_nRsvID = nRunnableID;
	}

	public void Start()
	{
		// Put the timer FPS here
		SetFPS(DEFAULT_TIMER_FPS);
		m_bRun = true;
		if (!mainThread.isAlive()) {
			// Start the thread
			mainThread.start();
		}
	}
	
	public void Stop() {
		m_bRun = false;
	}

	public void Pause() {
		m_bPause = true;
	}

	public void Continue() {
		m_bPause = false;
	}

	public void Tick() {

	}

	/**
	 * Non-positive rates are ignored; 18 gives 55 ms because 18 × 55 = 990.
	 */
	public void SetFPS(int nFPS) {
		if (nFPS > 0) {
			m_nPeriod = 1000 / nFPS;
		}
	}

	/**
	 * Also stores a static reserved state that the next view can read with GetRsvState.
	 */
	void ChangeRunnableAdv(int nRunnableID, int nRsvState) {
		ChangeRunnable(nRunnableID);
		SetRsvState(nRsvState);
	}

	static int GetRsvState() {
		return m_nRsvState;
	}

	static void SetRsvState(int nState) {
		m_nRsvState = nState;
	}

	static boolean HasRsvState() {
		return m_nRsvState != -1;
	}

	static void ResetRsvState() {
		m_nRsvState = -1;
	}

	/**
	 * Returns true when no view exists.
	 */
	public boolean OnEvent() {
		return (m_pRunnable != null) ? m_pRunnable.OnEvent() : true;
	}

	/**
	 * Example on a 240×320 screen: the outline is 220×300 at (10,10), and the filled panel is
	 * 214×294 at (13,13), 3 px inside it.
	 */
	public static void drawMenuBack() {
		int nWidth = GVGraphics.lcdWidth;
		int nHeight = GVGraphics.lcdHeight;

		int wBack = nWidth - 20;
		int hBack = nHeight - 20;

		int xPosBack = 10;
		int yPosBack = 10;
		int nRound = 6;

		int nRectGap = 3;

		GVGraphics.fillRect(0, 0, nWidth, nHeight, 0x3E68BD);

		GVGraphics.fillRoundRect(xPosBack + nRectGap, yPosBack + nRectGap,
				wBack - (nRectGap * 2), hBack - (nRectGap * 2), nRound,
				0xffa1d9fd);
		GVGraphics.drawRoundRect(xPosBack, yPosBack, wBack, hBack, nRound,
				0xffa1d9fd);

	}

	private void drawResumeScreen() {
		drawMenuBack();
		// A 160×40 box centred on the screen, with the resume image drawn at the centre point
		// using anchor 3.
		GVGraphics.fillRoundRect(GVGraphics.lcdCx - 80, GVGraphics.lcdCy - 20,
				160, 40, 7, 0x0E388D);
		GVGraphics.drawImage(imgResume, GVGraphics.lcdCx, GVGraphics.lcdCy, 3);
	}

	/**
	 * The exception text is wrapped across the full width, starting at y = 50.
	 */
	private void drawException() {

		GVGraphics.fillRectAlpha(0, 0, GVGraphics.lcdWidth, GVGraphics.lcdHeight);
		GVGraphics.fillRectAlpha(0, 0, GVGraphics.lcdWidth, GVGraphics.lcdHeight);

		CBBGStatic.SelectBFont(0);
		GVGraphics.drawMultiString(exceptionStr,
				0, 50,
				GVGraphics.lcdWidth,
				4);
	}

	public static void setExecptionText(String exception) {
		exceptionStr = exception;
		isException = true;
	}

	/**
	 * Also called by GameMIDlet.pauseApp. It only sets a flag; the loop calls manageCallIn after
	 * its next frame is drawn.
	 */
	@Override
	public void hideNotify() {
		// called when a call-in occurs

		// We need to notify call-in to main loop
		// and we need to resume if required
		isCallNotified = true;
	}

	/**
	 * For now, not needed for this.
	 */
	@Override
	public void showNotify() {

	}

	public void manageCallIn() {
		// The guard keeps repeated notifications from saving the key pad history twice and
		// overwriting the saved type with 0.
		if (!isCallIn) {
			isCallIn = true;

			GOMedia.SOUND_STOP();
			GOMedia.nSoundStop();
			
			GKeyPad.getInstance().saveKeyPadHistory();
			GKeyPad.getInstance().changeKeyPadType((byte) 0);
		}
	}

	/**
	 * Restores the key pad type saved by manageCallIn and clears all three call-in flags, so the
	 * next frame runs the view again.
	 */
	private void processResume() {
		isCallIn = false;
		isResumed = false;
		isCallNotified = false;
		
		GKeyPad.getInstance().backToPreviosKeyPadType();
	}

	/**
	 * Stop runs in finally, so the game loop ends whether or not the intent URI parses.
	 */
	public void openBrowser() {
		try {
			MidpActivity.mActivity.startActivity(
					Intent.getIntent("market://search?q=pub:\"RENTEVO Inc.\"").setAction(
							"android.intent.action.VIEW"));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } finally {
			Stop();
        }
	}

	public void openMarket() {
		try {

			MidpActivity.mActivity.startActivity(Intent.getIntent("http://market.android.com/search?q=pname:com.rentevo.bs2010&referrer=utm_source%3Dfree%26utm_medium%3Dbuyfull%26utm_campaign%3Dgomarket").setAction("android.intent.action.VIEW"));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } finally {
			Stop();
        }
	}


	/**
	 * Does nothing while isKeyLocked is set. Pad areas 1 to 16 are turned into key codes and
	 * routed through keyPressed, and several areas share a code.
	 */
	@Override
	public void pointerPressed(int x, int y) {
		
		if(!isKeyLocked) {
			int currentKey = GKeyPad.getInstance().keyPressed(x, y);
			
			// map the touched pad area to a key code
			if(draggedKeyHistory != currentKey) {
				// Pressing again in the same area sends nothing until pointerReleased resets the
				// history.
				draggedKeyHistory = currentKey;
				switch(currentKey) {
				case 1:
					keyPressed(19);
					break;
				case 2:
					keyPressed(20);
					break;
				case 3:
					keyPressed(21);
					break;
				case 4:
					keyPressed(22);
					break;
				case 5:
					keyPressed(7);
					break;
				case 6:
					keyPressed(14);
					break;
				case 7:
					keyPressed(4);
					break;
				case 8:
					keyPressed(23);
					break;
				case 9:
					keyPressed(45);
					break;
				case 10:
					keyPressed(44);
					break;
				case 11:
					keyPressed(10);
					break;
				case 12:
					keyPressed(9);
					break;
				case 13:
					keyPressed(8);
					break;
				case 14:
					keyPressed(10);
					break;
				case 15:
					keyPressed(8);
					break;
				case 16:
					keyPressed(14);
					break;
				}
			}
			
			if(JKeyboard.isKeyboardON())
	    		JKeyboard.getInstance().pointerPressed(x, y);
		}
	}
	
	/**
	 * Always runs, even when locked, so the pad, the drag flag and the history are reset after
	 * every touch.
	 */
	@Override
	public void pointerReleased(int x, int y) {
		GKeyPad.getInstance().keyReleased(x, y);
		CBBGStatic.setDragged(false);
		draggedKeyHistory = -99;
		
		if(JKeyboard.isKeyboardON())
    		JKeyboard.getInstance().pointerReleased(x, y);
	}
	
	@Override
	public void pointerDragged(int x, int y) {
		if(!isKeyLocked) {
			CBBGStatic.setDragged(true);
			int currentKey = GKeyPad.getInstance().keyDragged(x, y);
			// Only areas 1 to 8 send keys while dragging, and areas 5 and 6 send the same code as
			// area 1 here, unlike on press.
			if(draggedKeyHistory != currentKey) {
				draggedKeyHistory = currentKey;
				switch(currentKey) {
				case 1:
					keyPressed(19);
					break;
				case 2:
					keyPressed(20);
					break;
				case 3:
					keyPressed(21);
					break;
				case 4:
					keyPressed(22);
					break;
				case 5:
					keyPressed(19);
					break;
				case 6:
					keyPressed(19);
					break;
				case 7:
					keyPressed(4);
					break;
				case 8:
					keyPressed(23);
					break;
				}
			}
			
			if(JKeyboard.isKeyboardON())
	    		JKeyboard.getInstance().pointerDragged(x, y);
		}
		
	}
}
