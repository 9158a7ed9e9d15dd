package app;

import java.util.TimerTask;

/**
 * Calls the help screen's tick() on every run.
 */
final class TickTask extends TimerTask {

    // variable to hold the local reference of the help screen
    private HelpScreen screen;

    // Public constructor
    // pre	:	s is an instance of the help screen
    // post	:	a local reference of the help screen is stored
    public TickTask(HelpScreen s) {
        screen = s;
    }

    // Public implementation of run() method from TimerTask
    // pre 	:	Initial setup done by constructor
    // post	:	the help screen has ticked
    public final void run() {
        screen.tick();
    }
}
