/*
 * Drives the main menu and the screens it opens by touches at fixed points of a 360 by 640 screen,
 * checking state numbers, printed output and pixels. One started midlet and its menu canvas serve
 * every test, so each test must come back to the main menu, which the After check enforces;
 * TextLayout is also checked on its own with a monospace font.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The menus, the ad panels and the turned-device notice, by touch from the main menu; each test
 * ends there again.
 */
public class MenusTest {

    static StartMidlet midlet;
    static GameCanvas menu;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Player.start("memory");
        menu = midlet.splash.gameView;
    }

    @After
    public void backOnTheMainMenu() {
        // Test order is not fixed, so this check is what lets any test begin on the main menu with
        // state 0.
        assertSame(menu, Player.current());
        assertEquals(0, menu.state);
    }

    @Test
    public void theSplashGivesWayToTheSixMainMenuButtons() throws Exception {
        String[] labels = {"Play", "Options", "Free Apps", "High Score", "Help", "Exit"};
        int from = Player.printed().length();
        for (int i = 0; i < labels.length; i++) {
            // Main menu rows sit 35 pixels apart from y 285: Play at 285, Options at 320, Free
            // Apps at 355, High Score at 390, Help at 425 and Exit at 460, as the other tests tap
            // them.
            Player.press(180, 285 + 35 * i);
            assertEquals(labels[i], menu.mainMenu.hoveredLabel);
            // Each press is ended by a drag to 320 pixels below its row rather than by a tap on
            // the row.
            Player.drag(180, 285 + 35 * i, 605 + 35 * i);
        }
        // The rows stand clear of the ad panels' touch bands.
        assertFalse(Player.printed().substring(from).contains("Ad opened"));
    }

    @Test
    public void optionsKeepTheAdsShowAboutAndToggleSoundAndVibration() throws Exception {
        int from = Player.printed().length();
        Player.tap(180, 320);
        assertEquals(1, menu.state);
        Player.tap(180, 315);
        assertTrue(Player.printed().contains("Remove Ads: not paid"));
        Player.press(180, 315);
        assertEquals("Remove Ads", menu.optionsMenu.hint);
        Player.drag(180, 315, 15);

        Player.tap(180, 350);
        Alert about = (Alert) Player.current();
        assertEquals("Bugs Match\nVersion 1.0.0\nBugs Match Team", about.getString());
        Player.softButton(Alert.DISMISS_COMMAND);
        assertSame(menu, Player.current());
        assertEquals(1, menu.state);

        Player.tap(180, 385);
        // Sound and vibration begin off in this start, so the first tap on each turns it on and
        // the second tap on sound turns it off again.
        assertTrue(menu.optionsMenu.soundOn);
        Player.tap(180, 420);
        assertTrue(menu.optionsMenu.vibrationOn);
        Player.tap(180, 385);
        assertFalse(menu.optionsMenu.soundOn);
        Player.tap(330, 620);
        assertFalse(Player.printed().substring(from).contains("Ad opened"));
    }

    @Test
    public void freeAppsGoesToTheAdService() throws Exception {
        Player.tap(180, 355);
        assertTrue(Player.printed().contains("Ad opened: Free Apps"));
    }

    @Test
    public void highScoreListsTheBestFourOrNoData() throws Exception {
        Player.tap(180, 390);
        assertEquals(2, menu.state);
        // A fresh memory store holds no scores, so the list starts empty.
        assertEquals(0, ScoreStore.names.length);
        Player.tap(345, 625);

        RecordStore store = RecordStore.openRecordStore("GemsNJewels", true);
        int[] points = {40, 90, 10, 70, 50};
        for (int i = 0; i < points.length; i++) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(bytes);
            data.writeUTF("Easy " + (i + 1));
            data.writeInt(points[i]);
            store.addRecord(bytes.toByteArray(), 0, bytes.size());
        }
        store.closeRecordStore();
        Player.tap(180, 390);
        // Of 40, 90, 10, 70 and 50 the best four are kept, highest first: 90 from Easy 2, then 70,
        // 50 and 40, and the 10 of Easy 3 is left out.
        assertEquals("Easy 2", ScoreStore.names[0]);
        assertEquals(90, ScoreStore.scores[0]);
        assertEquals(70, ScoreStore.scores[1]);
        assertEquals(50, ScoreStore.scores[2]);
        assertEquals(40, ScoreStore.scores[3]);
        // Each id still names its own record: "Easy n" is record n.
        for (int i = 0; i < ScoreStore.ids.length; i++) {
            // Record IDs in a new record store start at 1, so the record added for Easy n has id
            // n.
            assertEquals("Easy " + ScoreStore.ids[i], ScoreStore.names[i]);
        }
        Player.tap(345, 625);
    }

    @Test
    public void helpShowsTheWrappedTextAndGoesBack() throws Exception {
        Player.tap(180, 425);
        assertTrue(Player.current() instanceof HelpScreen);
        Player.drag(180, 400, 300);
        Player.tap(330, 620);
    }

    @Test
    public void textBreaksAtNewLinesAndBetweenWordsWithinTheWidth() {
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        TextLayout layout = new TextLayout();
        // The width is ten monospace characters: "one two three" is 13 and breaks after "two", "
        // six" loses its leading space, the empty paragraph gives "", and the alphabet splits 10,
        // 10, 6.
        int width = font.stringWidth("three four");
        layout.wrap("one two three four five\n six\n\nabcdefghijklmnopqrstuvwxyz", width, font);
        Vector lines = layout.getLines();
        assertEquals("one two", lines.elementAt(0));
        assertEquals("three four", lines.elementAt(1));
        assertEquals("five", lines.elementAt(2));
        assertEquals("six", lines.elementAt(3));
        assertEquals("", lines.elementAt(4));
        assertEquals("abcdefghij", lines.elementAt(5));
        // The empty string makes this string concatenation, since two Objects from the Vector
        // cannot be added.
        assertEquals("abcdefghijklmnopqrstuvwxyz", lines.elementAt(5) + "" + lines.elementAt(6) + lines.elementAt(7));
        assertEquals(8, lines.size());
    }

    @Test
    public void playOffersEasyHardAndBack() throws Exception {
        int from = Player.printed().length();
        Player.tap(180, 285);
        // State 3 is the mode choice; Easy is at 350 and Hard at 385, and each opens the level
        // grid on the Assets canvas.
        assertEquals(3, menu.state);
        Player.tap(330, 620);
        assertEquals(0, menu.state);
        int[] modes = {350, 385};
        for (int i = 0; i < modes.length; i++) {
            Player.tap(180, 285);
            Player.tap(180, modes[i]);
            assertSame(menu.assets, Player.current());
            assertEquals(i == 0, menu.assets.easyMode);
            Player.tap(330, 620);
            Player.waitFor(menu);
        }
        assertFalse(Player.printed().substring(from).contains("Ad opened"));
    }

    @Test
    public void theLevelGridOpensOnlyTheSavedLevelsScrollsAndStartsAnOpenOne() throws Exception {
        Player.tap(180, 285);
        Player.tap(180, 350);
        Assets grid = menu.assets;
        // Level 2 wears the lock, level 1 does not.
        assertEquals(0xC03030, Player.pixel(150, 92));
        assertFalse(Player.pixel(71, 92) == 0xC03030);
        Player.tap(121, 82);
        assertEquals(0, grid.gameState);
        Player.tap(42, 82);
        assertEquals(1, grid.gameState);
        // Back from a level goes to the grid, not the menu, because Assets only sets gameState 0
        // there.
        Player.tap(330, 620);
        assertEquals(0, grid.gameState);

        int[] before = Player.column(150, 50, 550);
        Player.drag(180, 400, 150);
        assertFalse(Arrays.equals(before, Player.column(150, 50, 550)));
        Player.tap(330, 620);
        Player.waitFor(menu);
    }

    @Test
    public void adPanelsOpenOnPressAndReleaseAndTheTickerReportsHidden() throws Exception {
        // clampPanels makes the 320x50 panel 320x40: its outline ends at y 259.
        assertEquals(0xFFFFFF, Player.pixel(20, 259));
        assertFalse(Player.pixel(20, 263) == 0xFFFFFF);
        Player.tap(180, 240);
        assertTrue(Player.printed().contains("Ad opened: top panel"));
        Thread.sleep(5500);
        assertTrue(Player.printed().contains("Ad update: hidden="));
    }

    @Test
    public void aTurnedJ205ShowsTheNoticeAndIgnoresTouches() throws Exception {
        // A J205 turned wider than tall shows the notice, white at x 4, and the Play tap leaves
        // state 0.
        System.setProperty("microedition.platform", "J205");
        try {
            Player.resize(640, 360);
            assertEquals(0xFFFFFF, Player.pixel(4, 180));
            Player.tap(180, 285);
            assertEquals(0, menu.state);
        } finally {
            // Both settings are restored even on failure, since every later test taps portrait
            // coordinates.
            System.setProperty("microedition.platform", "MicroEmulator");
            Player.resize(360, 640);
        }
    }
}
