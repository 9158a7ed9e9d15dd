package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad SDK's launcher, not the SDK itself: with no ad to show first, start()
 * shows the screen it was handed.
 */
public final class AdLauncher {

    private MIDlet midlet;
    private Displayable first;

    public AdLauncher(MIDlet m, String topZone, String bottomZone, Displayable firstScreen) {
        midlet = m;
        first = firstScreen;
    }

    public void start() {
        Display.getDisplay(midlet).setCurrent(first);
    }
}
