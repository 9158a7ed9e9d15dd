package app;

import java.util.TimerTask;

/**
 * Advances the canvas flash frame; on the eighth run it resets the frame and clears flashing and
 * visible, which ends the flash.
 */
final class FlashResetTask extends TimerTask {

    // variable to hold the local reference of the asset class
    private Assets canvas;

    // Public constructor
    // pre	:	c is an instance of the asset class
    // post	:	a local reference of the asset class is stored
    public FlashResetTask(Assets c) {
        canvas = c;
    }

    // Public implementation of run() method from TimerTask
    // pre 	:	Initial setup done by constructor
    // post	:	The canvas repainted to update time elapsed
    public final void run() {
        try {
            canvas.frame++;
            if (canvas.frame == 8) {
                canvas.frame = 0;
                canvas.flashing = false;
                canvas.visible = false;
            }
            // repaint the canvas
            canvas.repaint();
        } catch (Exception exception) {
            // The catch block repeats the same step, so a run that throws still moves the frame
            // toward 8 and the flash still ends.
            exception.printStackTrace();
            canvas.frame++;
            if (canvas.frame == 8) {
                canvas.frame = 0;
                canvas.flashing = false;
                canvas.visible = false;
            }
            // repaint the canvas
            canvas.repaint();
        }
    }
}
