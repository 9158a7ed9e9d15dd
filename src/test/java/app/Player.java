package app;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Runs the MIDlet in MicroEmulator's Headless launcher and touches its screen as a player does.
 */
final class Player {

    /** What the game and the ad stand-in print. */
    static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    /** Starts the MIDlet and waits through the splash to the main menu. */
    static StartMidlet start(String rms) throws InterruptedException {
        System.setOut(new PrintStream(printed, true));
        Headless.main(new String[] {"--rms", rms, "--resizableDevice", "360", "640", "--appclassloader", "system",
                "app.StartMidlet", "--propertiesjad", System.getProperty("midlet.attributes")});
        StartMidlet midlet = (StartMidlet) MIDletBridge.getCurrentMIDlet();
        waitFor(midlet.splash);
        waitFor(midlet.splash.gameView);
        return midlet;
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        return display().getCurrent();
    }

    static void waitFor(Displayable screen) throws InterruptedException {
        for (int i = 0; i < 200 && current() != screen; i++) {
            Thread.sleep(100);
        }
        Thread.sleep(300);
    }

    /** Waits until a level's board has settled after a move. */
    static void waitForBoard(Assets assets) throws InterruptedException {
        for (int i = 0; i < 100 && assets.animation != null; i++) {
            Thread.sleep(100);
        }
        Thread.sleep(200);
    }

    private static J2SEInputMethod touch() {
        return (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
    }

    static void press(int x, int y) throws InterruptedException {
        touch().pointerPressed(x, y);
        Thread.sleep(250);
    }

    static void release(int x, int y) throws InterruptedException {
        touch().pointerReleased(x, y);
        Thread.sleep(400);
    }

    static void tap(int x, int y) throws InterruptedException {
        press(x, y);
        release(x, y);
    }

    /** Presses at x, fromY, drags in steps to toY and lets go. */
    static void drag(int x, int fromY, int toY) throws InterruptedException {
        press(x, fromY);
        for (int y = fromY; y != toY; y += fromY < toY ? 10 : -10) {
            touch().pointerDragged(x, y);
            Thread.sleep(30);
        }
        release(x, toY);
    }

    /** A touch on a soft button of a screen that is not full-screen sends its command. */
    static void softButton(Command command) throws InterruptedException {
        display().commandAction(command, current());
        Thread.sleep(400);
    }

    /** Turns the device, as MicroEmulator's Resize does. */
    static void resize(int width, int height) throws InterruptedException {
        ((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, width, height));
        display().sizeChanged();
        display().repaint();
        Thread.sleep(400);
    }

    static int pixel(int x, int y) {
        J2SEMutableImage screen = (J2SEMutableImage) DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
        return ((BufferedImage) screen.getImage()).getRGB(x, y) & 0xFFFFFF;
    }

    /** The colours of the screen's pixels from fromY down to toY at x. */
    static int[] column(int x, int fromY, int toY) {
        int[] colours = new int[toY - fromY];
        for (int y = fromY; y < toY; y++) {
            colours[y - fromY] = pixel(x, y);
        }
        return colours;
    }

    static String printed() {
        return printed.toString();
    }
}
