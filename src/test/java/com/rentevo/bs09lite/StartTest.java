package com.rentevo.bs09lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rentevo.bs09lite.gvl.GOMedia;

import javax.microedition.MidpTestRunner;
import javax.microedition.lcdui.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** BS09Activity started as a user starts it, through the intro and the sound prompt. */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class StartTest {

	// Runs the intro and answers the sound prompt with the key; the game then shows the menus.
	private GameDriver answerSoundPrompt(int key) throws Exception {
		GOMedia.audioClipBGM = null;
		GameDriver game = new GameDriver();
		game.waitFrames(5);
		assertEquals("CIandOutro state=0", game.view());
		game.waitFrames(40);
		assertEquals("CIandOutro state=2", game.view());
		game.press(key);
		game.waitFrames(20);
		assertEquals("CBBGMenuRun state=2", game.view());
		game.press(23);
		game.waitFrames(10);
		assertEquals("CBBGMenuRun state=3", game.view());
		return game;
	}

	@Test
	public void soundYesRunsToTheMainMenuWithSoundOn() throws Exception {
		GameDriver game = answerSoundPrompt(23);
		COption saved = new COption();
		assertTrue(saved.Load());
		assertEquals(1, saved.GetSound());
		// the main menu's music has started
		assertNotNull(GOMedia.audioClipBGM);
		game.stop();
	}

	@Test
	public void soundNoLeavesSoundOff() throws Exception {
		GameDriver game = answerSoundPrompt(4);
		COption saved = new COption();
		assertTrue(saved.Load());
		assertEquals(0, saved.GetSound());
		assertNull(GOMedia.audioClipBGM);
		game.stop();
	}
}
