/*
 * Lays out and draws a vertical stack of image buttons and finds the one under the pointer. The
 * owner calls layout with the screen size before painting, then calls paintMenu on each repaint.
 * pressAt and dragTo only store the pointer; the hover test runs inside paintMenu, which writes
 * the public selectedIndex and hoveredLabel. reset clears the pointer and the selection and opens
 * any ad panel that pressAt focused. Entry 2 is left out when AdManager reports free apps as
 * disabled.
 */
package app;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.AdManager;

public final class MainMenu {

    private Image normalBtnBg;
    private Image rightArrow;
    private Image leftArrow;
    private Image[] normalImages;
    private Image[] hoverImages;
    private int screenHeight = 640;
    private int screenWidth = 360;
    private String[] labels;
    private int marginX = 0;
    private int itemHeight = 0;
    private int visibleCount = 0;
    private int topY = 0;
    public int selectedIndex = 0;
    private int scrollOffset = 0;
    private boolean freeAppsShown = false;
    public String hoveredLabel;
    private int pointerX = -10;
    private int pointerY = -10;
    private int pressState = 0;

    static {
        Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    }

    public MainMenu() {
		pressState = 0;
    }

    public final void layout(int w, int h) {
        screenWidth = w;
        screenHeight = h;

        // whether the "Free Apps" entry is shown
        if (AdManager.isFreeAppsEnabled() == true) {
            // paintMenu skips index 2 when it is false.
            freeAppsShown = true;
        } else {
            freeAppsShown = false;
        }

        try {

            // Six slots, one per label; normal image i and hover image i share their index with
            // labels[i].
            normalImages = new Image[6];
            hoverImages = new Image[6];
            normalBtnBg = ImageLoader.getInstance().loadImage("/MenuImage/buttonbg.png");

            for (int i = 0; i < 6; i++) {
                normalImages[i] = ImageLoader.getInstance().loadImage("/MenuImage/U_" + i + ".png");
				hoverImages[i]=ImageLoader.getInstance().loadImage("/MenuImage/" + i + ".png");
            }
            labels = new String[6];
            labels[0] = "Play";
            labels[1] = "Options";
            labels[2] = "Free Apps";
            labels[3] = "High Score";
            labels[4] = "Help";
            labels[5] = "Exit";
            leftArrow = ImageLoader.getInstance().loadImage("/MenuImage/left.png");
            // The right arrow is the left arrow image mirrored, so only one arrow file is loaded.
            rightArrow = Image.createImage(leftArrow, 0, 0, leftArrow.getWidth(), leftArrow.getHeight(), Sprite.TRANS_MIRROR);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reads the first button image, so the loop above must have filled index 0.
        itemHeight = normalImages[0].getHeight();
        marginX = screenHeight / 10;
        //determine the maximum number of menu entries that can fit on 
        //the screen.
        visibleCount = (screenHeight - marginX) / itemHeight;
        // e.g. height 640 and a 60-pixel button: marginX is 64, (640 - 64) / 60 = 9, and one less
        // gives 8.
        visibleCount--;
        //no initial selection while the ad manager is active
        if (AdManager.isActive()) {
            // -1 means no button is selected, the same value that reset and dragTo write.
            selectedIndex = -1;
        } else {
            selectedIndex = 0;
        }
        hoveredLabel = "";
        // menu has not yet scrolled, indicate so.
        scrollOffset = 0;
        topY = 220;
        pointerX = -10;
        pointerY = -10;
    }

    public final void paintMenu(Graphics g, int startX, int startY,
            int maxX, int maxY) {
        // Any exception below is caught and ignored, so drawing stops at the failing step without
        // a message.
        try {
            // set the clip for the entire menu so that we can avoid
            // defensive clipping
            g.setClip(0, marginX, screenWidth, screenHeight);

            // clear the highlighted label
            hoveredLabel = "";
            // compute what the position of the first menu item should be
            // Centres the button background. Example: width 360 with a 300-pixel background gives
            // x = 180 - 150 = 30.
            int x = screenWidth / 2 - normalBtnBg.getWidth() / 2;
            // Buttons start 50 pixels below topY, at y 270, and each following one sits its
            // background height plus 5 pixels lower.
            int y = topY + 50;
            //paint each menu item appropriatly
            for (int i = 0; i < normalImages.length; i++) {
                // skip the "Free Apps" entry when it is disabled
                if (freeAppsShown == false && i == 2) {
                    // Skipping increments i without moving y, so entry 3 takes entry 2's slot;
                    // with free apps off, five buttons are drawn, for indices 0, 1, 3, 4 and 5.
                    i += 1;
                }

                // Uses strict bounds on the background rectangle. A matching button sets
                // selectedIndex and hoveredLabel, so both reflect the pointer as of the latest
                // paint; when nothing matches, hoveredLabel stays empty while selectedIndex keeps
                // its earlier value.
                if (pointerX > x && pointerX < x + normalBtnBg.getWidth() && pointerY > y && pointerY < y + normalBtnBg.getHeight()) {
					selectedIndex = i;
					hoveredLabel = labels[i];
					g.drawImage(normalBtnBg, x, y, Graphics.TOP | Graphics.LEFT);
					g.drawImage(hoverImages[i], x + (normalBtnBg.getWidth() / 2 - hoverImages[i].getWidth() / 2),
						y + (normalBtnBg.getHeight() / 2 - hoverImages[i].getHeight() / 2),
						Graphics.TOP | Graphics.LEFT);

                    // draw the left and right arrows for indication
                    g.drawImage(leftArrow, x, y + (normalBtnBg.getHeight() / 2 - leftArrow.getHeight() / 2), Graphics.TOP | Graphics.LEFT);
                    g.drawImage(rightArrow, x + (normalBtnBg.getWidth() - rightArrow.getWidth()),
							y + (normalBtnBg.getHeight() / 2 - leftArrow.getHeight() / 2), Graphics.TOP | Graphics.LEFT);

                } else {
                    // draw the unselected menu entry
                    g.drawImage(normalBtnBg, x, y, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(normalImages[i], x + (normalBtnBg.getWidth() / 2 - normalImages[i].getWidth() / 2),
                            y + (normalBtnBg.getHeight() / 2 - normalImages[i].getHeight() / 2), Graphics.TOP | Graphics.LEFT);

                }
                y += normalBtnBg.getHeight() + 5;
            }
			// The ad area is reset on every paint, from y 220 to 107 pixels above the bottom.
			AdManager.setArea(screenWidth, screenHeight, 220, screenHeight - 107);
        } catch (Exception exception) {
        }
    }

    public final void pressAt(int x, int y) {
        this.pointerX = x;
        this.pointerY = y;

        if (AdManager.isActive()) {

            // The top ad tap band runs from y 225 down for the top ad's height, and the bottom
            // band ends 112 pixels above the screen bottom. A tap in a band focuses that panel, if
            // one is present, and unfocuses the other.
            if ((pointerY > (225)) && (pointerY < (225 + AdManager.getTopHeight()))) {
                if (AdManager.hasTop()) {
                    AdManager.setTopFocused(true);
                    AdManager.setBottomFocused(false);
                }

            } else if ((pointerY > (screenHeight - 112 - AdManager.getBottomHeight())) && (pointerY < (screenHeight - 112))) {
                if (AdManager.hasBottom()) {
                    AdManager.setBottomFocused(true);
                    AdManager.setTopFocused(false);
                }
            }
        }
		
    }

    /**
     * Clears both selectedIndex and hoveredLabel, so callers must read them before calling this;
     * -100 puts the pointer outside every button.
     */
    public final void reset() {
        pointerX = -100;
        pointerY = -100;
        selectedIndex = -1;
        hoveredLabel = "";
        if (AdManager.isTopFocused()) {
            AdManager.openTop();
            AdManager.setTopFocused(false);
            AdManager.setBottomFocused(false);
        } else if (AdManager.isBottomFocused()) {
            AdManager.openBottom();
            AdManager.setBottomFocused(false);
            AdManager.setTopFocused(false);
        }
    }

    public final void dragTo(int x, int y) {
        pointerX = x;
        pointerY = y;
        // The next paintMenu selects whichever button lies under the new position.
        selectedIndex = -1;
        hoveredLabel = "";
    }
	
}
