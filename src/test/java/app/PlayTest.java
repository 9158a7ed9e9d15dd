/*
 * Plays levels by touch on one shared Assets canvas, reading and at times writing its bugs array
 * from the test thread while no animation runs. play opens level 1 of a mode, swap makes a move
 * and waits for the board to settle, and findMove tries swaps on the live board to find one of the
 * wanted kind.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A level played by touch, and the rules it rests on.
 */
public class PlayTest {

    static GameCanvas menu;
    static Assets level;

    @BeforeClass
    public static void start() throws Exception {
        menu = Player.start("memory").splash.gameView;
        level = menu.assets;
    }

    /** Opens level 1 of the mode from the main menu or the grid. */
    @Before
    public void openLevelOne() throws Exception {
        // Tests share one start; a test left on the level canvas is taken back with one back tap,
        // which from the grid shows the main menu.
        if (Player.current() == level) {
            Player.tap(330, 620);
            Player.waitFor(menu);
        }
    }

    private static void play(boolean easy) throws Exception {
        Player.tap(180, 285);
        Player.tap(180, easy ? 350 : 385);
        Player.tap(42, 82);
        assertEquals(1, level.gameState);
    }

    private static void touchCell(int x, int y) throws Exception {
        // Taps a cell's centre: cell (2, 6) is at x 12 + 84 + 21 = 117, y 90 + 252 + 21 = 363.
        Player.tap(Assets.LEFT + Assets.CELL * x + Assets.CELL / 2, Assets.TOP + Assets.CELL * y + Assets.CELL / 2);
    }

    private static void swap(int[] move) throws Exception {
        touchCell(move[0], move[1]);
        touchCell(move[2], move[3]);
        Player.waitForBoard(level);
    }

    /** The first swap of two side by side bugs that lines up three or more, or not. */
    private static int[] findMove(boolean makesLine) {
        for (int x = 0; x < Assets.COLUMNS; x++) {
            for (int y = 0; y < Assets.ROWS; y++) {
                for (int d = 0; d < 2; d++) {
                    // d 0 pairs a cell with its right neighbour and d 1 with the one below; pairs
                    // running off the board are skipped.
                    int toX = x + 1 - d, toY = y + d;
                    if (toX >= Assets.COLUMNS || toY >= Assets.ROWS) {
                        continue;
                    }
                    int bug = level.bugs[x][y];
                    level.bugs[x][y] = level.bugs[toX][toY];
                    level.bugs[toX][toY] = bug;
                    boolean lines = level.findLines() > 0;
                    level.bugs[toX][toY] = level.bugs[x][y];
                    level.bugs[x][y] = bug;
                    // findLines overwrites matched and the line count, so it runs again on the
                    // restored board to leave them as they were.
                    level.findLines();
                    if (lines == makesLine) {
                        return new int[] {x, y, toX, toY};
                    }
                }
            }
        }
        return null;
    }

    private static int[][] copy(int[][] bugs) {
        int[][] copy = new int[bugs.length][];
        for (int x = 0; x < bugs.length; x++) {
            copy[x] = (int[]) bugs[x].clone();
        }
        return copy;
    }

    @Test
    public void aFullMeterOpensTheNextLevelAndTheScoreShowsOnHighScore() throws Exception {
        play(true);
        // Level 1's goal is 9 bugs and each cleared bug scores 10, so a win scores at least 90; 40
        // moves bound the loop, and a tap at (60, 482) refreshes when no move lines up.
        for (int moves = 0; moves < 40 && level.gameState == 1; moves++) {
            int[] move = findMove(true);
            if (move == null) {
                Player.tap(60, Assets.REFRESH_Y + 10);
            } else {
                swap(move);
            }
        }
        assertEquals(0, level.gameState);
        assertFalse(menu.levelSelector.locked[1]);
        assertTrue(menu.levelSelector.locked[2]);
        assertEquals(2, GameCanvas.easyUnlocked);
        assertEquals(1, GameCanvas.hardUnlocked);
        Player.tap(42 + 79, 82);
        assertEquals(1, level.gameState);
        int score = level.score;

        Player.tap(330, 620);
        Player.tap(330, 620);
        Player.waitFor(menu);
        Player.tap(180, 390);
        assertEquals("Easy 1", ScoreStore.names[0]);
        assertTrue(ScoreStore.scores[0] >= 90);
        Player.tap(345, 625);
    }

    @Test
    public void onlyHardTakesBackASwapThatLinesUpNothing() throws Exception {
        play(false);
        int[][] before = copy(level.bugs);
        int[] move = findMove(false);
        swap(move);
        // Hard undoes a swap that lines up nothing, so the first cell keeps its bug and nothing is
        // scored.
        assertEquals(before[move[0]][move[1]], level.bugs[move[0]][move[1]]);
        assertEquals(0, level.score);

        Player.tap(330, 620);
        Player.tap(330, 620);
        Player.waitFor(menu);
        play(true);
        before = copy(level.bugs);
        move = findMove(false);
        swap(move);
        assertEquals(before[move[0]][move[1]], level.bugs[move[2]][move[3]]);
        assertEquals(before[move[2]][move[3]], level.bugs[move[0]][move[1]]);
    }

    @Test
    public void aLineFlashesThenClearsTheBugsAboveFallAndNewOnesFill() throws Exception {
        play(true);
        // No line on this board; swapping (2,6) and (2,7) lines up colour 4 at the bottom left.
        for (int x = 0; x < Assets.COLUMNS; x++) {
            for (int y = 0; y < Assets.ROWS; y++) {
                // (x + 2y) % 5 differs by 1 between side neighbours and by 2 between stacked ones,
                // so nothing lines up; with (1, 7) set to 4, the swap brings the 4 at (2, 6) down
                // beside 4s at (0, 7) and (1, 7).
                level.bugs[x][y] = (x + 2 * y) % 5;
            }
        }
        level.bugs[1][7] = 4;
        int[][] before = copy(level.bugs);
        touchCell(2, 6);
        touchCell(2, 7);
        boolean flashed = false;
        for (int i = 0; i < 100 && !flashed; i++) {
            flashed = level.flashing && level.matched[0][7] && level.matched[2][7];
            Thread.sleep(20);
        }
        assertTrue(flashed);
        Player.waitForBoard(level);
        for (int y = 1; y < Assets.ROWS; y++) {
            // Columns 0 to 2 each lost their bottom bug, so every bug above falls one row; column
            // 3 did not change.
            assertEquals(before[0][y - 1], level.bugs[0][y]);
            assertEquals(before[1][y - 1], level.bugs[1][y]);
            assertEquals(before[3][y], level.bugs[3][y]);
        }
        // After the swap (2, 6) held the old (2, 7) bug, which falls back into (2, 7).
        assertEquals(before[2][7], level.bugs[2][7]);
        assertEquals(before[2][0], level.bugs[2][1]);
        assertTrue(level.score >= 30);

        Player.tap(60, Assets.REFRESH_Y + 10);
        assertEquals(0, level.findLines());
        assertFalse(java.util.Arrays.deepEquals(before, level.bugs));
    }
}
