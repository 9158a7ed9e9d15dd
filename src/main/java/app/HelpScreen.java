/*
 * Shows a full-screen, scrollable page of help text over a background image, with a back image
 * that returns to the parent canvas, and the two ad panels drawn by AdManager. The text is wrapped
 * into lines, recalculateLayout works out how many rows fit and resets the scroll, and paint draws
 * the lines starting at scrollTop along with a scrollbar. pointerPressed records the press y and
 * any ad focus, and pointerDragged moves the hover point. pointerReleased scrolls by one line,
 * opens a focused ad, or goes back. When the size test in paint fails, a rotate message is drawn
 * and the pointer handlers leave the state unchanged.
 */
package app;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;

public final class HelpScreen extends Canvas {

    private Image background;
    private Image transparentOverlay;
    private StartMidlet midlet;			//reference to the main midlet
    private GameCanvas parent;
    private static Font font;
    private Image backButtonImage;
	private Timer ticker;
    private int frameCount = 0;
    /**
     * -10 lies outside the back image's hit area, so no hover shows until a pointer event arrives.
     */
    private int pointerX = -10;
    private int pointerY = -10;
    private boolean backHovered = false;
    /**
     * pressY is set on press and compared with releaseY on release to tell an upward swipe from a
     * downward one; equal values scroll nothing.
     */
    private int pressY, releaseY = 0;
    private String helpText = "* There are two different modes \u2013 Easy, & Hard. \n " +
            "* In the Easy mode, move a Bug with its adjacent Bug to make a set of 3 or more Bugs " +
            "of the same colour. \n * In the Hard mode you cannot move a " +
            "Bug if the action is not resulting in a match of Bugs. \n * When " +
            "the meter at the bottom of the screen is filled, you will move to " +
            "the next level. \n * If you cannot make a match, You can refresh " +
            "the board from the 'refresh' button. It will bring a new set of " +
            "Bugs on the screen. \n * You can change the sound & vibrations " +
            "settings from the 'Options' button in the main menu. \n " +
            "\n  \n \n \n ";
    private int headerY = 30, textX = 3,
            listTop = headerY + 30;
    /**
     * Starts at visibleLines - 1, the last visible row; scrolling moves it one line at a time, and
     * scrollTop follows when the row crosses the window edge.
     */
    private int selectedLine;
    private Vector lines;
    private TextLayout textLayout;
    private int lineCount;
    private int visibleLines;
    private int maxScroll;
    private int scrollTop;
	

    public HelpScreen(StartMidlet midlet, GameCanvas parent) {
        this.midlet = midlet;						//assign the value to the reference
		this.parent = parent;
        this.setFullScreenMode(true);
		font  = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		backButtonImage = ImageLoader.getInstance().loadImage("/MenuImage/backbuttonselect.png");
		background = ImageLoader.getInstance().loadImage("/GameImage/bg.jpg");
		transparentOverlay = ImageLoader.getInstance().loadImage("/GameImage/transparent.png");
		textLayout = new TextLayout();
		// Text is wrapped to the canvas width minus 20 pixels; paint draws it starting at x 10, clear of
		// the scrollbar.
		textLayout.wrap(helpText, this.getWidth() - 20, font);
		lines = textLayout.getLines();

		// Needs backButtonImage and lines to be set above, since the row count and the list top
		// come from them.
		recalculateLayout();

	}
	
	  /**
     * Called when this Canvas is hidden; stops the ticker unless the
     * ad manager still needs it.
     */
    protected final void hideNotify() {
		GameCanvas.hidden = true;
        // The timer is kept while an ad overlay is showing; showNotify then finds it non-null and
        // does not start a second one.
        if (AdManager.isOverlayShown() == false && ticker != null) {
            ticker.cancel();
            ticker = null;			

        }
    }

    /**
     * Called when this Canvas is made visible.
     */
    protected final void showNotify() {
		GameCanvas.hidden = false;
        //Begin the ticker and start forcing repaints so we can have a smooth
        //animations
        if (ticker == null) {
            ticker = new Timer();
            ticker.schedule(
                    new TickTask(this),
                    //First event is triggered after 100 ms
                    100,
                    //Period between calls to run() is 1 seconds
                    1000);
        }
    }
   
    /**
     * Counts calls and, every AdManager.getTickInterval() calls, passes the hidden flag to
     * AdManager and restarts the count; serviceRepaints makes the repaint finish before this
     * returns.
     */
    public final void tick() {
		frameCount++;
        if (frameCount == AdManager.getTickInterval()) {
            AdManager.update(GameCanvas.hidden);
            frameCount = 0; // Reset frame count to 0.
        }
		this.repaint();
		this.serviceRepaints();
    }

    private void recalculateLayout() {
        lineCount = lines.size();
        listTop = backButtonImage.getHeight() + 30;
        // Rows that fit between two back-image heights, each row being the font height plus 2
        // pixels; e.g. screen height 640, back image 40 and font 14 give 560 / 16 = 35 rows.
        // maxScroll is the number of lines beyond that window, and is negative when all of them
        // fit.
        visibleLines = (midlet.screenHeight - (backButtonImage.getHeight() << 1)) / (font.getHeight() + 2);
        selectedLine = visibleLines - 1;
        maxScroll = lineCount - visibleLines;
        scrollTop = 0;
    }

    public final void sizeChanged(int w, int h) {
        // Re-wraps to the new width and resets the scroll, since the old line list and row count
        // no longer match.
        textLayout.wrap(helpText, this.getWidth() - 20, font);
        lines = textLayout.getLines();
        recalculateLayout();
        repaint();
    }

    public final void paint(Graphics g) {
        // Normal drawing runs if the width matches the MIDlet's screen width, or the height
        // matches its screen height, or the device model differs from the one named; otherwise the
        // rotate message below is drawn.
        if (this.getWidth() == (midlet.screenWidth)||this.getHeight()== midlet.screenHeight||!AdManager.getDeviceModel().equals("J205")){
		g.drawImage(background, midlet.screenWidth / 2 - background.getWidth() / 2, midlet.screenHeight / 2 - background.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
		g.drawImage(transparentOverlay, midlet.screenWidth / 2 - background.getWidth() / 2, midlet.screenHeight / 2 - background.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
		g.setFont(font);
        // Clips the text and scrollbar to all but the bottom 100 pixels, keeping them off the back
        // image area; the full clip is restored before the back image is drawn.
        g.setClip(0, 0, getWidth(), getHeight() - 100);
        g.setColor(0xFFFFFF);
		textX = 10;
		// Reset on every paint because the line loop below advances listTop row by row; without
		// this the text would slide further down on each repaint.
		listTop = backButtonImage.getHeight() + 30;

        // draw the required number of strings, starting at the first visible line
        final int maxLines = Math.min(visibleLines, lineCount);
        int line = scrollTop;

                    // draw scrollbar
                    if (maxScroll > 0) {
            final int scrollBarHeight = visibleLines * (font.getHeight() + 2);
            // The track is split into maxScroll + 1 steps and the remainder is added to the thumb,
            // so its last position ends at the track bottom; e.g. a 160-pixel track with maxScroll
            // 4 gives a 32-pixel thumb that sits at listTop + 128 when scrollTop is 4.
            final int scrollHeight = scrollBarHeight / (maxScroll + 1);
            final int remainingPixels = scrollBarHeight % (maxScroll + 1);
            // draw entire scrollbar rectangle
            g.setColor(0x00D8DDF9);


            g.fillRect(getWidth() - 4 - 3, listTop, 4, scrollBarHeight);
            g.setColor(0xD2D2D2);
            g.drawRect(getWidth() - 4 - 3, listTop, 4, scrollBarHeight);
            // draw 'draggable' portion of scrollbar
            g.setColor(0x000000);
            g.fillRect(getWidth() - 4 - 3, listTop + (scrollHeight * line), 4, scrollHeight + remainingPixels);
        }
		// draw the title
		g.setColor(0xFFFFFF);
		// Drawn above the first line, before the loop advances listTop.
		g.drawString("Help", midlet.screenWidth / 2 - font.stringWidth("Help") / 2, listTop - 20 - font.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
		
		for (int i = 0; i < maxLines; i++, line++) {
            g.drawString((String) lines.elementAt(line), textX, listTop, Graphics.TOP | Graphics.LEFT);
            listTop += (font.getHeight() + 2);
        }

	g.setClip(0, 0, getWidth(), getHeight());
        // Cleared on each paint and set only when the pointer lies in the back image's
        // bottom-right rectangle, so pointerReleased acts on the hover from the latest paint.
        backHovered = false;
        final Image backImage = ImageLoader.getInstance().loadImage("/back_0.png"),
                backPressedImage = ImageLoader.getInstance().loadImage("/back_1.png");


                if (pointerX > getWidth() - backImage.getWidth() && pointerY > getHeight() - backImage.getHeight()) {
            g.drawImage(backPressedImage, getWidth() - backImage.getWidth(), getHeight() - backImage.getHeight() - 2, Graphics.TOP | Graphics.LEFT);
            backHovered = true;
        } else {
            g.drawImage(backImage, getWidth() - backImage.getWidth(), getHeight() - backImage.getHeight() - 2, Graphics.TOP | Graphics.LEFT);
        }
		
		}
		else
		{
			g.setColor(0xFFFFFF);
			g.setFont(font);//set Default font
			g.setColor(0x000000);
			g.fillRect(0, 0, this.getWidth(), this.getHeight());
			g.setColor(255, 255, 255);
			g.drawString("This application does not", this.getWidth()/2, this.getHeight()/2-font.getHeight(),
					Graphics.HCENTER | Graphics.BASELINE);
			g.drawString(" support Landscape mode.", this.getWidth()/2, this.getHeight()/2,
					Graphics.HCENTER | Graphics.BASELINE);
			g.drawString("Please shift your device", this.getWidth()/2, this.getHeight()/2+font.getHeight(),
					Graphics.HCENTER | Graphics.BASELINE);
			g.drawString(" to Portrait mode.", this.getWidth()/2, this.getHeight()/2+2*font.getHeight(),
					Graphics.HCENTER | Graphics.BASELINE);
		
		}		
		
        if (AdManager.isActive()) {
            // The bottom ad limit, screen height minus back image height minus 3, is the same
            // value pointerPressed uses for its bottom tap band.
            AdManager.setArea(midlet.screenWidth, midlet.screenHeight, 0, (midlet.screenHeight - backButtonImage.getHeight() - 3));
			GameCanvas.clampPanels();
            AdManager.paintTop(g);
            AdManager.paintBottom(g);
        }
		
    }

    public final void pointerDragged(int x, int y) {
        pointerX = x;
        pointerY = y;
        repaint();
    }

    public final void pointerReleased(int x, int y) {
        if (this.getWidth() == (midlet.screenWidth)||this.getHeight()== midlet.screenHeight||!AdManager.getDeviceModel().equals("J205")){
			
		releaseY = y;
		// Going back first resets the layout, so the page reopens at its top.
		if (backHovered) {
			recalculateLayout();
			parent.state = 0;
			midlet.showScreen(parent);
		}
		backHovered = false;
		pointerX = -10;
		pointerY = -10;
		// A release opens whichever ad panel the press focused, then clears both focus flags.
		if (AdManager.isTopFocused()) {
            AdManager.openTop();
            AdManager.setTopFocused(false);
            AdManager.setBottomFocused(false);
        } else if (AdManager.isBottomFocused()) {
            AdManager.openBottom();
            AdManager.setBottomFocused(false);
            AdManager.setTopFocused(false);
        }

		// A release above the press, an upward swipe, moves one line down; e.g. with 35 rows and
		// 40 lines, selectedLine goes from 34 to 35, which reaches scrollTop + 35, so scrollTop
		// becomes 1. Movement stops once selectedLine is lineCount - 1.
		if (pressY > releaseY)//move/scroll the selected item down
		{
			if (lineCount > visibleLines) {
				//move/scroll the selected item down
				if (selectedLine == lineCount - 1) {
					//already on the last entry in the list, so we cannot move any further
					selectedLine = lineCount - 1;
                    System.out.println("Hello -------------1-----------     " + selectedLine);
				} else {
					selectedLine += 1;
					if (selectedLine >= scrollTop + visibleLines) {
						//but we need to scroll the viewing window so that more items
						//can be seen.
						scrollTop += 1;
					}
				}

			} else {
				//everything fits on one screen at once
			}

			// An upward swipe also gives the bottom ad panel focus, and the next release opens it.
			if (AdManager.isActive()) {
				if (AdManager.hasBottom()) {
					if (AdManager.isBottomFocused() == false) {
						AdManager.setBottomFocused(true);
						AdManager.setTopFocused(false);
					}


				}

			}

		} else if (pressY < releaseY)//move/scroll the selected item up
		{
			// A downward swipe moves back one line, lowering scrollTop when the new selectedLine
			// is below scrollTop + visibleLines, and stops at visibleLines - 1, the last row of
			// the first page.
			if (lineCount > visibleLines) {
				//move/scroll the selected item up
				if (selectedLine == visibleLines - 1)//on the first page's last line, can't go up any further
				{
					selectedLine = visibleLines - 1;
                    System.out.println("Hello -------------2-----------    " + selectedLine);
				} else {
					selectedLine -= 1;
					if (selectedLine < scrollTop + visibleLines) {
						//but we need to scroll the viewing window so that more items
						//can be seen.
						scrollTop -= 1;
					}
				}
			} else {
				//everything fits on one screen at once
			}

		}
		}
		repaint();
    }

    public final void pointerPressed(int x, int y) {
        if (this.getWidth() == (midlet.screenWidth) || this.getHeight() == midlet.screenHeight || !AdManager.getDeviceModel().equals("J205")) {
		pressY = y;
		if (AdManager.isActive()) {
            // A tap in the top band focuses the top ad, and a tap in the band just above the back
            // image row, as tall as the bottom ad, focuses the bottom ad; focusing one panel
            // unfocuses the other.
            if (((x > (0))) && (x < (midlet.screenWidth)) && ((y > (0))) && (y < (AdManager.getTopHeight()))) {
                if (AdManager.hasTop()) {
                    AdManager.setTopFocused(true);
                    AdManager.setBottomFocused(false);
                }
            } else if ((y > (midlet.screenHeight - backButtonImage.getHeight() - AdManager.getBottomHeight() - 3)) && (y < (midlet.screenHeight - backButtonImage.getHeight() - 3))) {
                if (AdManager.hasBottom()) {
                    AdManager.setBottomFocused(true);
                    AdManager.setTopFocused(false);
                }
            }
        }

        pointerX = x;
        pointerY = y;

		}
		repaint();
	}
}
