package app;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import unnamed.AdManager;

/**
 * Canvas for the levels. `gameState` picks the screen: 0 the level grid, 1 a level in play. A
 * level is a board of bugs; a swap that lines up three or more of one colour clears them, and a
 * full meter opens the next level.
 */
public final class Assets extends Canvas {

    static final int COLUMNS = 8, ROWS = 8, CELL = 42, LEFT = 12, TOP = 90;
    static final int METER_Y = 440, REFRESH_Y = 472, REFRESH_WIDTH = 100, BUTTON_HEIGHT = 36;
    /**
     * The ad panels sit in the room that levelSelector.setup leaves above and below the grid: the
     * top panel's top at AD_TOP, the bottom panel's bottom AD_BOTTOM above the screen's bottom.
     */
    static final int AD_TOP = 5, AD_BOTTOM = 45;
    private static final int[] COLOURS = {0xE03030, 0x30C030, 0x3070F0, 0xF0D020, 0xC040E0};

    private GameCanvas canvas;
    public Image[] animationFrames;
    public int gameState = 0;
    public boolean easyMode;
    public Font titleFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    public Font textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    /**
     * FlashResetTask advances frame and, on its eighth run, clears flashing and visible.
     */
    public int frame = 0;
    public boolean flashing = false;
    public boolean visible = false;

    int level;
    int score;
    int meter;
    int[][] bugs = new int[COLUMNS][ROWS];
    boolean[][] matched = new boolean[COLUMNS][ROWS];
    private int lines;
    int selectedX = -1, selectedY = -1;
    private int fromX, fromY, toX, toY;
    private boolean swapping = false;
    private int offset = 0;
    /**
     * Runs FrameTask and FlashResetTask on one thread; null once the board has settled.
     */
    Timer animation;
    private FlashResetTask flash;
    private Timer ticker;
    private Random random = new Random();
    private Image background;
    private int pointerX = -10, pointerY = -10;

    public Assets(GameCanvas canvas) {
        this.canvas = canvas;
        this.setFullScreenMode(true);
        background = ImageLoader.getInstance().loadImage("/GameImage/bg.jpg");
    }

    protected void showNotify() {
        GameCanvas.hidden = false;
        if (ticker == null) {
            ticker = new Timer();
            ticker.schedule(new CanvasTicker(this), 0, 1000);
        }
    }

    protected void hideNotify() {
        GameCanvas.hidden = true;
        if (AdManager.isOverlayShown() == false && ticker != null) {
            ticker.cancel();
            ticker = null;
        }
    }

    /**
     * Level 1's meter fills with nine bugs; each level after it needs nine more.
     */
    int goal() {
        return 9 * (level + 1);
    }

    void startLevel(int index) {
        level = index;
        score = 0;
        meter = 0;
        deal();
        gameState = 1;
    }

    /**
     * Deals a new board with no line of three already on it.
     */
    void deal() {
        for (int x = 0; x < COLUMNS; x++) {
            for (int y = 0; y < ROWS; y++) {
                do {
                    bugs[x][y] = random.nextInt(COLOURS.length);
                } while ((x > 1 && bugs[x - 1][y] == bugs[x][y] && bugs[x - 2][y] == bugs[x][y])
                        || (y > 1 && bugs[x][y - 1] == bugs[x][y] && bugs[x][y - 2] == bugs[x][y]));
                matched[x][y] = false;
            }
        }
        selectedX = -1;
    }

    /**
     * Marks every bug that stands in a line of three or more of one colour, and counts them.
     */
    int findLines() {
        lines = 0;
        for (int x = 0; x < COLUMNS; x++) {
            for (int y = 0; y < ROWS; y++) {
                int colour = bugs[x][y];
                matched[x][y] = (x > 1 && bugs[x - 1][y] == colour && bugs[x - 2][y] == colour)
                        || (x > 0 && x < COLUMNS - 1 && bugs[x - 1][y] == colour && bugs[x + 1][y] == colour)
                        || (x < COLUMNS - 2 && bugs[x + 1][y] == colour && bugs[x + 2][y] == colour)
                        || (y > 1 && bugs[x][y - 1] == colour && bugs[x][y - 2] == colour)
                        || (y > 0 && y < ROWS - 1 && bugs[x][y - 1] == colour && bugs[x][y + 1] == colour)
                        || (y < ROWS - 2 && bugs[x][y + 1] == colour && bugs[x][y + 2] == colour);
                if (matched[x][y]) {
                    lines++;
                }
            }
        }
        return lines;
    }

    /**
     * The marked bugs go: each adds to the score and the meter, the bugs above fall and new ones
     * fill from the top.
     */
    void clearLines() {
        for (int x = 0; x < COLUMNS; x++) {
            int to = ROWS - 1;
            for (int y = ROWS - 1; y >= 0; y--) {
                if (matched[x][y]) {
                    matched[x][y] = false;
                    score += 10;
                    meter++;
                } else {
                    bugs[x][to--] = bugs[x][y];
                }
            }
            while (to >= 0) {
                bugs[x][to--] = random.nextInt(COLOURS.length);
            }
        }
    }

    private void swap() {
        int bug = bugs[fromX][fromY];
        bugs[fromX][fromY] = bugs[toX][toY];
        bugs[toX][toY] = bug;
    }

    /**
     * FrameTask's first seven runs move the two swapped bugs toward each other's cells.
     */
    public void stepIn() {
        offset += CELL / 7;
    }

    /**
     * FrameTask's later runs settle the move: the swap is made (Hard takes it back when it lines
     * up nothing), lines flash and clear until none is left, then the timer stops.
     */
    public void stepOut() {
        if (flashing) {
            return;
        }
        if (swapping) {
            swapping = false;
            offset = 0;
            swap();
            if (findLines() == 0 && !easyMode) {
                swap();
            }
        } else if (flash != null) {
            flash.cancel();
            flash = null;
            clearLines();
            findLines();
        }
        if (lines > 0) {
            frame = 0;
            flashing = true;
            visible = true;
            flash = new FlashResetTask(this);
            animation.schedule(flash, 100, 100);
            if (canvas.optionsMenu.soundOn) {
                SoundManager.play(2);
            }
            if (canvas.optionsMenu.vibrationOn) {
                canvas.context.midlet.display.vibrate(100);
            }
        } else {
            stopAnimation();
            if (meter >= goal()) {
                winLevel();
            }
        }
    }

    private void stopAnimation() {
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
        flash = null;
        swapping = false;
        flashing = false;
        visible = false;
        offset = 0;
    }

    /**
     * Opens the next level in the mode played, records the score and shows the grid again.
     */
    private void winLevel() {
        if (level + 1 < canvas.levelSelector.locked.length) {
            canvas.levelSelector.locked[level + 1] = false;
            canvas.levelSelector.marked[level + 1] = false;
            if (easyMode) {
                GameCanvas.easyUnlocked = Math.max(GameCanvas.easyUnlocked, level + 2);
            } else {
                GameCanvas.hardUnlocked = Math.max(GameCanvas.hardUnlocked, level + 2);
            }
        }
        try {
            RecordStore store = RecordStore.openRecordStore(canvas.context.midlet.highScores.storeName, true);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(bytes);
            data.writeUTF((easyMode ? "Easy " : "Hard ") + (level + 1));
            data.writeInt(score);
            store.addRecord(bytes.toByteArray(), 0, bytes.size());
            store.closeRecordStore();
        } catch (Exception exception) {
            System.out.println("Score not saved=" + exception);
        }
        gameState = 0;
        repaint();
    }

    public void paint(Graphics g) {
        g.drawImage(background, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        if (gameState == 0) {
            canvas.levelSelector.paint(g);
        } else {
            paintLevel(g);
        }
        g.setClip(0, 0, getWidth(), getHeight());
        if (AdManager.isEnabled()) {
            AdManager.setArea(getWidth(), getHeight(), AD_TOP, getHeight() - AD_BOTTOM);
            GameCanvas.clampPanels();
            AdManager.paintTop(g);
            AdManager.paintBottom(g);
        }
        Image back0 = ImageLoader.getInstance().loadImage("/back_0.png");
        Image back1 = ImageLoader.getInstance().loadImage("/back_1.png");
        g.drawImage(onBack(pointerX, pointerY) ? back1 : back0, getWidth() - back0.getWidth(), getHeight() - back0.getHeight() - 2, Graphics.TOP | Graphics.LEFT);
    }

    private void paintLevel(Graphics g) {
        g.setColor(0xFFFFFF);
        g.setFont(textFont);
        g.drawString((easyMode ? "Easy " : "Hard ") + (level + 1), LEFT, TOP - 35, Graphics.TOP | Graphics.LEFT);
        g.drawString("Score " + score, getWidth() - LEFT, TOP - 35, Graphics.TOP | Graphics.RIGHT);
        for (int x = 0; x < COLUMNS; x++) {
            for (int y = 0; y < ROWS; y++) {
                int px = LEFT + x * CELL, py = TOP + y * CELL;
                if (swapping && x == fromX && y == fromY) {
                    px += (toX - fromX) * offset;
                    py += (toY - fromY) * offset;
                } else if (swapping && x == toX && y == toY) {
                    px -= (toX - fromX) * offset;
                    py -= (toY - fromY) * offset;
                }
                // Bugs in a line blink while they flash, under the animation frame.
                if (!(flashing && matched[x][y] && frame % 2 == 1)) {
                    g.setColor(COLOURS[bugs[x][y]]);
                    g.fillArc(px + 4, py + 4, CELL - 8, CELL - 8, 0, 360);
                }
                if (visible && matched[x][y] && animationFrames[frame] != null) {
                    g.drawImage(animationFrames[frame], px + CELL / 2, py + CELL / 2, Graphics.HCENTER | Graphics.VCENTER);
                }
                if (x == selectedX && y == selectedY) {
                    g.setColor(0xFFFFFF);
                    g.drawRect(px, py, CELL - 1, CELL - 1);
                }
            }
        }
        g.setColor(0xFFFFFF);
        g.drawRect(LEFT, METER_Y, COLUMNS * CELL, 16);
        g.fillRect(LEFT, METER_Y, Math.min(meter, goal()) * COLUMNS * CELL / goal(), 16);
        g.drawRoundRect(LEFT, REFRESH_Y, REFRESH_WIDTH, BUTTON_HEIGHT, 10, 10);
        g.drawString("Refresh", LEFT + REFRESH_WIDTH / 2, REFRESH_Y + (BUTTON_HEIGHT - textFont.getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
    }

    private boolean onBack(int x, int y) {
        Image back0 = ImageLoader.getInstance().loadImage("/back_0.png");
        return x > getWidth() - back0.getWidth() && y > getHeight() - back0.getHeight();
    }

    protected void pointerPressed(int x, int y) {
        pointerX = x;
        pointerY = y;
        if (AdManager.isEnabled()) {
            // Pressing only marks an ad panel; the click fires on release.
            if (y > AD_TOP && y < AD_TOP + AdManager.getTopHeight() && AdManager.hasTop()) {
                AdManager.setTopPressed(true);
                AdManager.setBottomPressed(false);
            } else if (y > getHeight() - AD_BOTTOM - AdManager.getBottomHeight() && y < getHeight() - AD_BOTTOM && AdManager.hasBottom()) {
                AdManager.setBottomPressed(true);
                AdManager.setTopPressed(false);
            }
        }
        if (gameState == 0) {
            canvas.levelSelector.pointerPressed(x, y);
        }
        repaint();
    }

    protected void pointerDragged(int x, int y) {
        pointerX = x;
        pointerY = y;
        if (gameState == 0) {
            canvas.levelSelector.pointerDragged(x, y);
        }
        repaint();
    }

    protected void pointerReleased(int x, int y) {
        if (AdManager.isTopPressed()) {
            AdManager.clickTop();
        } else if (AdManager.isBottomPressed()) {
            AdManager.clickBottom();
        }
        AdManager.setTopPressed(false);
        AdManager.setBottomPressed(false);
        if (onBack(x, y)) {
            if (gameState == 0) {
                canvas.state = 0;
                canvas.context.midlet.showScreen(canvas);
            } else {
                stopAnimation();
                gameState = 0;
            }
        } else if (gameState == 0) {
            // selectedLevel is set by the grid's paint while an open level is under the pointer.
            if (canvas.levelSelector.selectedLevel >= 0) {
                startLevel(canvas.levelSelector.selectedLevel);
                canvas.levelSelector.selectedLevel = -1;
            }
            canvas.levelSelector.pointerReleased();
        } else if (animation == null) {
            touchBoard(x, y);
        }
        pointerX = -10;
        pointerY = -10;
        repaint();
    }

    /**
     * A touch on a bug picks it; a touch on a bug beside the picked one swaps the two. The
     * refresh button deals a new board.
     */
    private void touchBoard(int x, int y) {
        if (x > LEFT && x < LEFT + REFRESH_WIDTH && y > REFRESH_Y && y < REFRESH_Y + BUTTON_HEIGHT) {
            deal();
            return;
        }
        if (x < LEFT || y < TOP || x >= LEFT + COLUMNS * CELL || y >= TOP + ROWS * CELL) {
            return;
        }
        int cellX = (x - LEFT) / CELL, cellY = (y - TOP) / CELL;
        if (selectedX >= 0 && Math.abs(cellX - selectedX) + Math.abs(cellY - selectedY) == 1) {
            fromX = selectedX;
            fromY = selectedY;
            toX = cellX;
            toY = cellY;
            selectedX = -1;
            offset = 0;
            swapping = true;
            animation = new Timer();
            animation.schedule(new FrameTask(this), 40, 40);
        } else {
            selectedX = cellX;
            selectedY = cellY;
        }
    }
}
