/*
 * Drives Main's canvas as a player would, using key presses, and treats each dbuffer call as one
 * frame. Game state is read from the canvas fields, and the image is checked for colours. Covers
 * walking, turning, walls, moving between rooms, messages, picking up the key and exiting.
 */
import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.*;

public class GameTest
{
	static final int ROOM1 = 0x6080A0, ROOM2 = 0x90B060, KEY = 0xFF00FF, HEAD = 0xFFD000;
	Main m;
	Main.MyCanvas c;
	Image img;
	
	@BeforeClass
	public static void host()
	{
		if (MIDletBridge.getMicroEmulator() == null) Headless.main(new String[0]);
	}
	
	@Before
	public void start()
	{
		img = Image.createImage(176, 220);
		// Clears the thread's MIDlet context before each fresh Main, so no context from an earlier
		// test carries over.
		MIDletBridge.setThreadMIDletContext(null);
		m = new Main();
		m.startApp();
		c = m.canvas;
	}
	
	int[] frame()
	{
		c.dbuffer(img.getGraphics());
		int[] px = new int[176 * 220];
		img.getRGB(px, 0, 176, 0, 0, 176, 220);
		return px;
	}
	
	/**
	 * Holds the key for n frames, then releases it, so the held state covers exactly those frames.
	 */
	void frames(int game, int n)
	{
		c.keyPressed(c.getKeyCode(game));
		for (int i = 0; i < n; i++) frame();
		c.keyReleased(c.getKeyCode(game));
	}
	
	static int at(int[] px, int x, int y)
	{
		// Pixels are stored row by row, 176 to a row; the mask drops alpha.
		return px[y * 176 + x] & 0xFFFFFF;
	}
	
	static boolean has(int[] px, int colour)
	{
		for (int i = 0; i < px.length; i++) if ((px[i] & 0xFFFFFF) == colour) return true;
		return false;
	}
	
	@Test
	public void startShowsRoomOneAndRobot()
	{
		int[] px = frame();
		assertEquals(ROOM1, at(px, 0, 0));
		assertTrue(has(px, HEAD));
		assertTrue(has(px, 0x2020FF));
	}
	
	@Test
	public void upWalksByHeadingAndCyclesFrames()
	{
		frames(Canvas.UP, 5);
		assertArrayEquals(new int[]{0, -25, 405, 5}, new int[]{c.x, c.y, c.z, c.r});
		frame();
		frame();
		assertEquals(0, c.r);
		c.keyPressed(c.getKeyCode(Canvas.UP));
		// Eighteen held frames bring r back to 0, one full cycle, with the head drawn on every
		// frame.
		for (int i = 0; i < 18; i++) assertTrue(has(frame(), HEAD));
		assertEquals(0, c.r);
		c.xr = 90;
		frames(Canvas.UP, 2);
		assertArrayEquals(new int[]{6, -7}, new int[]{c.x, c.y});
	}
	
	@Test
	public void turnsOnlyAtFramesEightAndSeventeen()
	{
		// The frame counter carries across holds: 8 LEFT frames reach neither turn frame, the next
		// 10 cover frames 8 and 17 (−90), and 9 RIGHT frames after the wrap cover frame 8 only
		// (−45).
		frames(Canvas.LEFT, 8);
		assertEquals(0, c.xr);
		frames(Canvas.LEFT, 10);
		assertEquals(-90, c.xr);
		frames(Canvas.RIGHT, 9);
		assertEquals(-45, c.xr);
	}
	
	@Test
	public void wallsHoldAndSidesChangeRooms()
	{
		c.y = 60;
		// At y 60, walking up is expected to be blocked.
		frames(Canvas.UP, 2);
		frame();
		assertEquals(60, c.y);
		c.x = -166;
		// Going past ±166 on x switches room and puts the robot at ∓160 in the new room.
		int[] px = frame();
		assertEquals(2, c.scen);
		assertEquals(160, c.x);
		assertEquals(ROOM2, at(px, 0, 0));
		assertEquals(KEY, at(px, 135, 75));
		c.x = 166;
		px = frame();
		assertEquals(-160, c.x);
		assertEquals(ROOM1, at(px, 0, 0));
	}
	
	@Test
	public void fireOpensOnlyWithTheKey()
	{
		c.x = 30;
		c.y = 60;
		frames(Canvas.FIRE, 1);
		assertEquals("CLOSE, need key", c.message);
		for (int i = 1; i < 99; i++) frame();
		// The message strip drawn in black stays for 100 frames in all, counting the FIRE frame:
		// it is present on the 100th frame and gone on the 101st.
		assertTrue(has(Arrays.copyOf(frame(), 176 * 15), 0));
		assertFalse(has(Arrays.copyOf(frame(), 176 * 15), 0));
		c.scen = 2;
		c.x = 0;
		frames(Canvas.FIRE, 1);
		assertEquals("Just my foto", c.message);
		c.x = -80;
		frames(Canvas.FIRE, 1);
		assertEquals("It's my plant", c.message);
		c.x = 70;
		frames(Canvas.FIRE, 1);
		assertEquals(1, c.k);
		assertEquals(KEY, at(frame(), 165, 5));
		c.scen = 1;
		c.x = 30;
		assertNotNull(MIDletBridge.getMIDletContext(m));
		// With the key held, using the door ends the MIDlet, so its context disappears.
		frames(Canvas.FIRE, 1);
		assertNull(MIDletBridge.getMIDletContext(m));
	}
}
