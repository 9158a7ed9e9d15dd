package app;

import java.util.TimerTask;

/**
 * Calls the splash screen's refresh() on every run, so each run paints its next frame.
 */
final class FrameTask2 extends TimerTask {

    // variable to hold the local reference of the splash screen
    private SplashCanvas canvas;

    // Public constructor
    // pre	:	c is an instance of the splash screen
    // post	:	a local reference of the splash screen is stored
    public FrameTask2(SplashCanvas c) {
        canvas = c;
    }

    // Public implementation of run() method from TimerTask
    // pre 	:	Initial setup done by constructor
    // post	:	The canvas repainted to show its next frame
    public final void run() {
        canvas.refresh();
    }
}
