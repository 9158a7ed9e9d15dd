package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.microedition.lcdui.List;

import org.junit.Test;

/**
 * Leaving through the exit screen saves the levels opened, and the next start restores them from
 * MicroEmulator's file record stores.
 */
public class ExitTest {

    @Test
    public void exitSavesTheLevelsOpenedAndTheNextStartRestoresThem() throws Exception {
        File home = new File("target/exit-home");
        deleteAll(home);
        System.setProperty("user.home", home.getAbsolutePath());
        StartMidlet midlet = Player.start("file");
        // As a won level leaves them: levels 1-3 open in Easy, 1-2 in Hard.
        GameCanvas.easyUnlocked = 3;
        GameCanvas.hardUnlocked = 2;

        Player.tap(180, 460);
        assertTrue(Player.current() instanceof List);
        Player.tap(50, 36);
        assertEquals(midlet.splash.gameView, Player.current());
        Player.tap(180, 460);
        Player.tap(50, 20);

        // A new start in this JVM keeps the static fields, so they go back to a fresh start's.
        GameCanvas.easyUnlocked = 1;
        GameCanvas.hardUnlocked = 1;
        GameStorage.maxLevelEasy = 1;
        GameStorage.maxLevelHard = 1;
        GameCanvas menu = Player.start("file").splash.gameView;
        assertEquals(3, GameCanvas.easyUnlocked);
        assertEquals(2, GameCanvas.hardUnlocked);
        Player.tap(180, 285);
        Player.tap(180, 350);
        assertFalse(menu.levelSelector.locked[2]);
        assertTrue(menu.levelSelector.locked[3]);
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            deleteAll(children[i]);
        }
        file.delete();
    }
}
