package app;

import java.util.TimerTask;

/**
 * Calls stepIn on the first seven runs and stepOut on every run after that. It never cancels
 * itself, so whoever scheduled it must stop it.
 */
final class FrameTask extends TimerTask {

    // variable to hold the local reference of the asset class
    private Assets canvas;
    // A frame counter for keeping a count of how many runs have elapsed
    private int frameCount = 0;

    // Public constructor
    // pre	:	c is an instance of the asset class
    // post	:	a local reference of the asset class is stored
    public FrameTask(Assets c) {
        canvas = c;
    }

    // Public implementation of run() method from TimerTask
    // pre 	:	Initial setup done by constructor
    // post	:	The canvas repainted to update time elapsed
    public final void run() {
        try {
            // Increment the frame counter
            frameCount++;
            // frameCount values 1 to 7 step in, and 8 and above step out.
            if (frameCount < 8) {
                canvas.stepIn();
            } else {
                canvas.stepOut();
            }
            // repaint the canvas
            canvas.repaint();
        } catch (Exception exception) {
            // The catch block repeats the step, so a run that throws still counts toward the
            // switch at 8.
            exception.printStackTrace();
            frameCount++;
            if (frameCount < 8) {
                canvas.stepIn();
            } else {
                canvas.stepOut();
            }
            // repaint the canvas
            canvas.repaint();
        }
    }
}
