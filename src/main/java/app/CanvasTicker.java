package app;

import java.util.TimerTask;

import unnamed.AdManager;

/**
 * Repaints an Assets canvas on every run and, every getTickInterval() runs, reports
 * GameCanvas.hidden to AdManager.
 */
final class CanvasTicker extends TimerTask {

    // variable to hold the local reference of the asset class
    private Assets canvas;
    // A tickCount value for keeping a count of how much time has elapsed
    private int tickCount;

    // Public constructor
    // pre	:	c is an instance of the asset class
    // post	:	a local reference of the asset class is stored
    public CanvasTicker(Assets c) {
        canvas = c;
    }

    // Public implementation of run() method from TimerTask
    // pre 	:	Initial setup done by constructor
    // post	:	The canvas repainted to update time elapsed
    public final void run() {
        // Increment the tickCount
        tickCount++;
		
        // periodically pass the hidden state to the ad manager
        if ((tickCount % AdManager.getTickInterval()) == 0) {			
			// With an interval of 5 this fires on runs 5, 10, 15 and so on; an interval of zero
			// would throw ArithmeticException.
			AdManager.update(GameCanvas.hidden);
        }

        // repaint the canvas
        canvas.repaint();
    }
}
