/*
 * Keeps all ad state in static fields shared by every instance and every alias method, so a setter
 * under one name changes what the getters under the others return. The constructor must run before
 * splashFinished or getExitScreen, which use the midlet and view it stores. Values given to
 * setArea and the size setters place the rectangles that paintTop and paintBottom draw, while the
 * pressed setters only store flags and the open, remove and update calls only print.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.List;

import app.StartMidlet;

/**
 * Stand-in for the ad and billing SDK, not the SDK itself. It acts as the service would for a
 * user who has not paid, with no network: ads are on, the top and bottom panels are plain
 * rectangles, opening one only prints what was opened, and Remove Ads answers unpaid. Names that
 * mean one thing share one state.
 */
public final class AdManager {

    private static StartMidlet midlet;
    private static Canvas gameView;
    private static int areaWidth = 360;
    private static int topY = 0, bottomY = 640;
    private static int topWidth = 320, topHeight = 50;
    private static int bottomWidth = 320, bottomHeight = 50;
    private static boolean topPressed, bottomPressed;

    public AdManager(StartMidlet m, Canvas view) {
        midlet = m;
        gameView = view;
    }

    public static boolean isEnabled() { return true; }
    public static boolean isActive() { return isEnabled(); }
    public static boolean isAdsEnabled() { return isEnabled(); }
    public static boolean isFreeAppsEnabled() { return true; }
    public static boolean isOverlayShown() { return false; }
    public static int getTickInterval() { return 5; }

    public static String getModel() { return System.getProperty("microedition.platform"); }
    public static String getDeviceModel() { return getModel(); }

    public static boolean hasTop() { return isEnabled(); }
    public static boolean hasTopAd() { return hasTop(); }
    public static boolean hasBottom() { return isEnabled(); }
    public static boolean hasBottomAd() { return hasBottom(); }

    public static int getTopWidth() { return topWidth; }
    public static int getTopHeight() { return topHeight; }
    public static int getTopAdHeight() { return topHeight; }
    public static int getBottomWidth() { return bottomWidth; }
    public static int getBottomHeight() { return bottomHeight; }
    public static int getBottomAdHeight() { return bottomHeight; }
    public static void setTopSize(int w, int h) { topWidth = w; topHeight = h; }
    public static void setBottomSize(int w, int h) { bottomWidth = w; bottomHeight = h; }

    /** The top panel's top stands at top, the bottom panel's bottom at bottom; both are centred. */
    public static void setArea(int width, int height, int top, int bottom) {
        areaWidth = width;
        topY = top;
        bottomY = bottom;
    }
    public static void layout(int width, int height, int top, int bottom) { setArea(width, height, top, bottom); }
    public static void placeAds(int width, int height, int top, int bottom) { setArea(width, height, top, bottom); }

    public static void paintTop(Graphics g) { paintPanel(g, topY, topWidth, topHeight); }
    public static void paintBottom(Graphics g) { paintPanel(g, bottomY - bottomHeight, bottomWidth, bottomHeight); }

    private static void paintPanel(Graphics g, int y, int w, int h) {
        g.setColor(0xFFFFFF);
        g.drawRect((areaWidth - w) / 2, y, w - 1, h - 1);
        g.drawString("Ad", areaWidth / 2, y + 2, Graphics.TOP | Graphics.HCENTER);
    }

    public static boolean isTopPressed() { return topPressed; }
    public static boolean isTopFocused() { return topPressed; }
    public static boolean isTopAdPressed() { return topPressed; }
    public static boolean isBottomPressed() { return bottomPressed; }
    public static boolean isBottomFocused() { return bottomPressed; }
    public static boolean isBottomAdPressed() { return bottomPressed; }
    public static void setTopPressed(boolean b) { topPressed = b; }
    public static void setTopFocused(boolean b) { topPressed = b; }
    public static void setTopAdPressed(boolean b) { topPressed = b; }
    public static void setBottomPressed(boolean b) { bottomPressed = b; }
    public static void setBottomFocused(boolean b) { bottomPressed = b; }
    public static void setBottomAdPressed(boolean b) { bottomPressed = b; }

    public static void openTop() { System.out.println("Ad opened: top panel"); }
    public static void clickTop() { openTop(); }
    public static void openTopAd() { openTop(); }
    public static void openBottom() { System.out.println("Ad opened: bottom panel"); }
    public static void clickBottom() { openBottom(); }
    public static void openBottomAd() { openBottom(); }
    public static void openFreeApps() { System.out.println("Ad opened: Free Apps"); }

    /** The billing stand-in: the purchase is never paid, so the ads stay. */
    public static void removeAds() { System.out.println("Remove Ads: not paid, ads stay"); }

    /** With no network there is nothing to load or refresh. */
    public static void loadAds() { }
    public static void refresh() { }

    public static void update(boolean hidden) { System.out.println("Ad update: hidden=" + hidden); }

    public static void splashFinished() { Display.getDisplay(midlet).setCurrent(gameView); }

    public static Displayable getExitScreen() {
        List exit = new List("Exit", List.IMPLICIT, new String[] {"Exit", "Back"}, null);
        exit.setCommandListener(new CommandListener() {
            public void commandAction(Command c, Displayable d) {
                if (((List) d).getSelectedIndex() == 0) {
                    midlet.destroyApp(true);
                } else {
                    Display.getDisplay(midlet).setCurrent(gameView);
                }
            }
        });
        return exit;
    }
}
