/*
 * Entry point that builds the level store, the ad objects and the splash screen, shows the splash,
 * and saves the unlocked levels on exit. Field initializers run before the constructor body. As a
 * result, GameStorage has already loaded or seeded its record when the constructor loads it again
 * and copies the values into GameCanvas, and splash exists before its gameView is passed to
 * AdManager. showScreen and showOverlay both just make the given screen current.
 */
package app;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.AdLauncher;
import unnamed.AdManager;

public class StartMidlet extends MIDlet {

    public Display display = Display.getDisplay(this);
    public int screenWidth = 360;
    public int screenHeight = 640;
    public SplashCanvas splash = new SplashCanvas(this);

    ScoreStore highScores = new ScoreStore();
    GameStorage levelData = new GameStorage();
    private AdManager adManager;
    private AdLauncher adLauncher;
    
    public StartMidlet() {
        GameStorage.loadLevels();
        GameCanvas.easyUnlocked = GameStorage.maxLevelEasy;
        GameCanvas.hardUnlocked = GameStorage.maxLevelHard;
        adManager = new AdManager(this, splash.gameView);
        AdManager.setArea(screenWidth, screenHeight, 3, screenHeight - 20);
        adLauncher = new AdLauncher(this, "YOUR_ZONE_ID_1", "YOUR_ZONE_ID_2", splash);
        showScreen(splash);
    }

	public final void refresh() {
		AdManager.refresh();
	}

    public final void showScreen(Displayable d) { 
        display.setCurrent(d);
    }

    public final void showOverlay(Displayable d) {
        display.setCurrent(d);
    }

    /**
     * Shows the MIDlet's name, version and vendor until it is dismissed, then the options again.
     */
    public final void showAbout() {
        Alert about = new Alert("About", getAppProperty("MIDlet-Name") + "\nVersion " + getAppProperty("MIDlet-Version")
                + "\n" + getAppProperty("MIDlet-Vendor"), null, AlertType.INFO);
        // FOREVER keeps the alert up until the user dismisses it.
        about.setTimeout(Alert.FOREVER);
        showOverlay(about);
    }

    public void startApp() {
		this.adLauncher.start();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean destroy) {
		
        // Saves only when either mode's unlocked level exceeds the stored one, and then writes
        // both; e.g. stored 3 and 2 with unlocked 5 and 2 saves 5 and 2.
        if ((GameStorage.maxLevelEasy < GameCanvas.easyUnlocked) || (GameStorage.maxLevelHard < GameCanvas.hardUnlocked)) {
            levelData.saveLevels(GameCanvas.easyUnlocked, GameCanvas.hardUnlocked);
        }
        try {
            System.gc();
            notifyDestroyed();
        } catch (Exception exception) {
        	
            System.out.println("In Destroy=" + exception);
        }
    }
}
