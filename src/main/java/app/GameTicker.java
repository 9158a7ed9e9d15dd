package app;

import java.util.TimerTask;

import unnamed.AdManager;

/**
 * Same ad reporting as CanvasTicker, but it also drives the game canvas animation counter.
 */
final class GameTicker extends TimerTask {

    // variable to hold the local reference of the game canvas
    private GameCanvas canvas;
    // A tickCount value for keeping a count of how much time has elapsed
    private int tickCount;

    // Public constructor
    // pre	:	c is an instance of the game canvas
    // post	:	a local reference of the game canvas is stored
    public GameTicker(GameCanvas c) {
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
			AdManager.update(GameCanvas.hidden);
        }

        canvas.counter++;
        // The counter cycles through 0 to 9, so the canvas can use it as a ten-step animation
        // phase that wraps back to 0.
        if (canvas.counter == 10) {
            canvas.counter = 0;
        }
        // repaint the canvas
        canvas.repaint();
    }
}
