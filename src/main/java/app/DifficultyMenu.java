/*
 * Draws a three-entry mode picker, made of two centred stacked buttons and a back icon in the
 * bottom-right corner, and tracks which entry the pointer is over. initLayout must run first: it
 * loads every image, fills the labels and parks the pointer off screen. Hit testing happens inside
 * paintMenu while drawing, so selected and hoverLabel only change on the repaint after handlePress
 * or handleDrag stores coordinates. The owning canvas reads both fields on release and then calls
 * clearPointer.
 */
package app;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.AdManager;

public final class DifficultyMenu {
    private String[] labels;
    /**
     * Index of the highlighted entry, or -1 for none; paintMenu sets it, and clearPointer and
     * handleDrag reset it to -1.
     */
    public int selected = 0;
    private int buttonHeight = 0;
    private int visibleRows = 0;
    private int listTop = 0;
    private int screenWidth = 360;
    private int screenHeight = 640;
    private int margin = 0;
    private int scrollOffset = 0;
    /**
     * Label of the entry under the pointer, empty when none; the caller compares it with "Easy",
     * "Hard" and "Back".
     */
    public String hoverLabel;
    private Image buttonBackground;
    private Image arrowLeft;
    private Image arrowRight;
    private Image[] normalIcons;
    private Image[] selectedIcons;
    private int page = 0;
    /**
     * Starts off screen so no entry matches before the first press.
     */
    private int pointerX = -10, pointerY = -10;
    private static final Font menuFont = Font.getFont(
            Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM
    );


    public DifficultyMenu() {
       this.page = 0;
    }
    /**
     * The title argument is not read; paintMenu dereferences the images loaded here, so this must
     * be called before any paint.
     */
    public void initLayout(String title, int screenWidth, int screenHeight) {

        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        AdManager.loadAds();
        try {
            normalIcons = new Image[3];
            selectedIcons = new Image[3];
            buttonBackground = ImageLoader.getInstance().loadImage("/MenuImage/buttonbg.png");
            // Only indices 0 and 1 come from the mode images; index 2 is the back icon, loaded
            // from separate paths below.
            for (int j = 0; j < 2; j++) {
                normalIcons[j] = ImageLoader.getInstance().loadImage("/MenuImage/ModeU_" + j + ".png");
                selectedIcons[j] = ImageLoader.getInstance().loadImage("/MenuImage/ModeS_" + j + ".png");
            }
            normalIcons[2] = ImageLoader.getInstance().loadImage("/back_0.png");
            selectedIcons[2] = ImageLoader.getInstance().loadImage("/back_1.png");
            labels = new String[3];
            labels[2] = "Back";
            labels[0] = "Easy";
            labels[1] = "Hard";
            arrowLeft = ImageLoader.getInstance().loadImage("/MenuImage/left.png");
            // The right arrow is the left arrow mirrored horizontally, so only one arrow file is
            // needed.
            arrowRight = Image.createImage(arrowLeft, 0, 0, arrowLeft.getWidth(), arrowLeft.getHeight(), Sprite.TRANS_MIRROR);

        } catch (Exception e) {
            // After a load failure the method carries on, and the layout below still needs
            // normalIcons[0] to be loaded.
            e.printStackTrace();
        }
        buttonHeight = normalIcons[0].getHeight();
        // A tenth of the screen height, e.g. 640 gives 64; paintMenu clips everything above it.
        margin = screenHeight / 10;
        // With height 640, margin 64 and 48 px buttons: 576 / 48 = 12, reduced to 11 by the next
        // line.
        visibleRows = (screenHeight - margin) / buttonHeight;
        visibleRows--;
        // With ads enabled nothing starts highlighted; otherwise the first entry does.
        if(AdManager.isEnabled()){
           selected = -1;
        }else{
           selected = 0;
           
        }
        hoverLabel = "";
        scrollOffset = 0;
        // Fixed y of the first button, independent of screen height.
        listTop = 335;
        pointerX = -10;
        pointerY = -10;
    }

    public void paintMenu(Graphics g , int clipX, int clipY, int clipW, int clipH) {
        try {
            g.setClip(0,margin,screenWidth,screenHeight);
            hoverLabel = "";
            // Left edge that centres the button background horizontally.
            int x = screenWidth / 2 - buttonBackground.getWidth() / 2;
            int top = listTop;
            for (int i = 0; i < normalIcons.length; i++) {
                // The first two entries are stacked buttons; the last is handled as the corner
                // back icon.
                if(i < normalIcons.length -1){
                    // Strict comparisons, so a pointer exactly on a button edge does not select
                    // it.
                    if((pointerX > x && pointerX <(x+buttonBackground.getWidth())) && (pointerY>top && pointerY<top+buttonBackground.getHeight())){
                        selected = i;
                        hoverLabel = labels[i];
                        g.drawImage(buttonBackground, x, top, Graphics.TOP|Graphics.LEFT);
                        g.drawImage(selectedIcons[i], x + (buttonBackground.getWidth() / 2 - selectedIcons[i].getWidth() / 2), top + (buttonBackground.getHeight() / 2 - selectedIcons[i].getHeight() / 2), Graphics.TOP|Graphics.LEFT);
                        g.drawImage(arrowLeft, x, top + (buttonBackground.getHeight() / 2 - arrowLeft.getHeight() / 2), Graphics.TOP|Graphics.LEFT);
                        g.drawImage(arrowRight, x + (buttonBackground.getWidth() - arrowRight.getWidth()), top + (buttonBackground.getHeight() / 2 - arrowLeft.getHeight() / 2), Graphics.TOP | Graphics.LEFT);
                    }else{
                        g.drawImage(buttonBackground, x, top, Graphics.TOP|Graphics.LEFT);
                        g.drawImage(normalIcons[i], x + (buttonBackground.getWidth() / 2 - normalIcons[i].getWidth() / 2), top + (buttonBackground.getHeight() / 2 - normalIcons[i].getHeight() / 2), Graphics.TOP|Graphics.LEFT);
                    }
                    // Next button sits 5 px below the previous one.
                    top += buttonBackground.getHeight() + 5;
                }else{
                    // the last entry is the back button in the bottom-right corner
                    if(pointerX >(screenWidth-normalIcons[2].getWidth()) && pointerY>(screenHeight-normalIcons[2].getHeight())){
                    hoverLabel = labels[i];
                    selected = i;
                    // Drawn 2 px above the bottom edge, while the hit area above uses the icon's
                    // full height from the screen bottom.
                    g.drawImage(selectedIcons[2],screenWidth-normalIcons[2].getWidth(),screenHeight-normalIcons[2].getHeight()-2,Graphics.TOP|Graphics.LEFT);
                    }else{
                        g.drawImage(normalIcons[2],screenWidth-normalIcons[2].getWidth(),screenHeight-normalIcons[2].getHeight()-2,Graphics.TOP|Graphics.LEFT);
                    }

                }
            }

        }
        catch (Exception e) {
        }
    }

    /**
     * Only stores the point for the next paint to hit-test; with ads enabled it also flags the top
     * ad for y between 292 and 292+5+top height, or the bottom ad just above y 450, clearing the
     * other flag so at most one is set.
     */
    public void handlePress(int x, int y) {
        pointerX = x; pointerY = y;
        if(AdManager.isEnabled()){
            if(pointerY>292 && pointerY<(292+5+AdManager.getTopHeight()) ){
                if(AdManager.hasTopAd()){
                    AdManager.setTopPressed(true);
                    AdManager.setBottomPressed(false);
                }
            }else if(pointerY>(450-AdManager.getBottomHeight()) && pointerY<450 && AdManager.hasBottomAd()){
                AdManager.setBottomPressed(true);
                AdManager.setTopPressed(false);
            }
        }
    }
    /**
     * Moving the pointer to -100 ensures the next paint highlights nothing.
     */
    public void clearPointer() {
        pointerX = -100;
        pointerY = -100;
        selected = -1;
        hoverLabel = "";
    }
    /**
     * Clears the selection, but the next paint reselects whatever entry lies under the new point.
     */
    public void handleDrag(int x, int y) {
        pointerX = x; pointerY = y;
        selected = -1; hoverLabel = "";
    }
}
