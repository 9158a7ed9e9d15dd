package app;

import javax.microedition.media.Manager;
import javax.microedition.media.control.ToneControl;

/**
 * Plays the game's short sounds. No sound files ship, so each sound is a tone.
 */
public final class SoundManager {

    public static void play(int sound) {
        try {
            Manager.playTone(ToneControl.C4 + sound * 4, 100, 80);
        } catch (Exception exception) {
            System.out.println("Sound not played=" + exception);
        }
    }
}
