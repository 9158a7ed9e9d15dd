/*
 * Lays out a scrollable grid of level tiles, draws it each frame and turns pointer input into a
 * selected level index. setup fixes the tile size, the row count and the vertical bounds. It must
 * run before paint, and selectedIcons and unselectedIcons must hold an image for every item by
 * then. The pointer methods only record coordinates and the dragging flag. paint does the hit test
 * and writes selectedLevel, so a press selects nothing until the next paint. A long enough drag
 * shifts top, which paint uses as the y of the first row.
 */
package app;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final public class LevelSelector {

	private Font plainFont;
	private Font boldFont;
	private int anchorX;
	private int anchorY;
	/**
	 * Index of the unlocked tile under the pointer as found by the last paint, or -1; a drag, or a
	 * hit on a locked tile, sets it to -1.
	 */
	public int selectedLevel;
	private int pointerX;
	private int pointerY;
	private int itemCount;
	/**
	 * Sized for 100 levels; a true entry makes a hovered tile give -1 instead of its index.
	 */
	boolean[] locked ;
	private int dragThreshold;
	private int dragZone;
	/**
	 * A true entry draws lockIcon over that tile whether it is hovered or not.
	 */
	boolean[] marked;
	private Image itemBg;
	private Image lockIcon;
	
	Image[] selectedIcons;
	Image[] unselectedIcons;
	private int top;
	private int bottom;
	private int width;
	private int rowHeight;
	private int clipBottom;
	private int clipTop;
	private int columnX;
	private int scrollbarX;
	private int gap;
	private int scrollTop;
	private int scrollRange;
	private int columnsPerRow;
	private int rowCount;
	private int visibleRows;
	private int contentHeight;
	private boolean dragging = false;// flag for pointer drag event.

	// constructor: sets up the module:
	public LevelSelector() {
		plainFont = Font.getFont (Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		boldFont = Font.getFont (Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
		selectedLevel = -1;
		gap = 5;
		// A drag must leave a box 240 px wide (±120) and 40 px high (±20) around the press point
		// before it scrolls and clears the selection.
		dragThreshold = 240;
		dragZone = 40;
		locked = new boolean [100];
		marked = new boolean [100];
	}

	// lays out the level grid inside the given area:

	final public void setup( Image itemBgImage, Image lockImage, int newWidth,
			int newClipBottom, int newTop, int newBottom, int newItemCount) {
		itemBg = itemBgImage;
		lockIcon = lockImage;
		itemCount = newItemCount;

		// calculate the borders:
		top = newTop;
		clipTop = newTop;
		bottom = newBottom; // clipping:
		width = newWidth;
		clipBottom = newClipBottom;
		// calculate the grid layout as a number of columns x rows:
		columnX = 5;
		scrollbarX = newWidth-30;
		rowHeight = itemBg.getHeight()+gap;		

		// Columns that fit left of the scrollbar: width 360 gives scrollbarX 330, and a 70 px tile
		// plus the 5 px gap gives (330-5)/75 = 4. If no tile fits this is 0, and the next division
		// throws ArithmeticException.
		columnsPerRow = (scrollbarX-columnX) / (itemBg.getWidth()+gap);
		rowCount = itemCount / columnsPerRow;
		
		// Round up so a partial last row counts: 10 items in 4 columns give 10/4 = 2, plus one, so
		// 3 rows.
		if (itemCount% columnsPerRow != 0) {
			rowCount++;
		}

		contentHeight = newTop + rowHeight * rowCount;
		scrollTop = 0;
		scrollTop = newTop;

		scrollRange = newBottom - newTop;
		// Whole rows that fit between newTop and newBottom; the scrollbar and scrolling only apply
		// when rowCount exceeds it.
		visibleRows = scrollRange / rowHeight;

		plainFont.charWidth( 'a');
	
		// Off-screen pointer so the first paint hovers no tile.
		pointerX = -50;
		pointerY = -50;
		
	

		selectedLevel = -1;

		System.out.println("hahaha-------");
	}

	// rendering code:
	final public void paint(Graphics g) {
		try{

		g.setFont(plainFont);
		// Drawing is limited to the band from clipTop to bottom, so rows scrolled outside it are
		// cut off.
		g.setClip(0, clipTop, width, bottom - clipTop);

		if (itemCount > 0) {

			int k = 0;

			int row = 0 ;
			// paint places tiles on its own terms: x starts at 10, steps by the tile width plus 15
			// and wraps after every fourth item, whatever columnsPerRow is.
			columnX=10;
			for (k = 0; k < itemCount; k++) {
				// Bounds are exclusive, and the gap strip below each tile counts as no tile.
				if (pointerX > columnX
						&& pointerX < (columnX + itemBg.getWidth())
						&& pointerY > (top + rowHeight * row)
						&& pointerY < (top + rowHeight * row
								+ rowHeight - gap) )
				{
					if (dragging == false)
					{
						g.setFont(boldFont);
						if(locked[k] == false)
						{
						// Selection is written during drawing, so it follows whichever tile the
						// pointer is over at paint time.
						selectedLevel = k;
						}
						else
							selectedLevel = -1;

						g.drawImage(itemBg, columnX, top + rowHeight * row, 0);
						
						// The hovered tile uses selectedIcons, the others unselectedIcons; both
						// arrays must hold itemCount images before the first paint.
						g.drawImage(selectedIcons[k], columnX+(itemBg.getWidth()/2-selectedIcons[k].getWidth()/2), ( (top+ (itemBg.getHeight()/2 - selectedIcons[k].getHeight()/2)) + rowHeight * row), 0);
						
						if(marked[k]){
							g.drawImage(lockIcon, columnX+(itemBg.getWidth()/2 - selectedIcons[k].getWidth()/2)+lockIcon.getWidth()+26, ( (top+ (itemBg.getHeight()/2 - selectedIcons[k].getHeight()/2 +lockIcon.getHeight()/2)) + rowHeight * row)+15, 0);
						}
					} 
					else // dragging , draw normal
					{
						g.drawImage(itemBg, columnX, top + rowHeight * row, 0);
						g.drawImage(unselectedIcons[k], columnX+(itemBg.getWidth()/2-unselectedIcons[k].getWidth()/2), ( (top+(itemBg.getHeight()/2 - unselectedIcons[k].getHeight()/2)+ rowHeight * row)), 0);
						
						if(marked[k]){
							g.drawImage(lockIcon, columnX+(itemBg.getWidth()/2 - selectedIcons[k].getWidth()/2)+lockIcon.getWidth()+26, ( (top+ (itemBg.getHeight()/2 - selectedIcons[k].getHeight()/2 +lockIcon.getHeight()/2)) + rowHeight * row)+15, 0);
						}
					}

				}
				else
				{
					// unSelected ones
					g.drawImage(itemBg, columnX, top + rowHeight * row, 0);
					g.drawImage(unselectedIcons[k], columnX+(itemBg.getWidth()/2-unselectedIcons[k].getWidth()/2), ((top+(itemBg.getHeight()/2 - unselectedIcons[k].getHeight()/2)+ rowHeight * row)), 0);
					
					if(marked[k]){
						g.drawImage(lockIcon, columnX+(itemBg.getWidth()/2 - selectedIcons[k].getWidth()/2)+lockIcon.getWidth()+26, ( (top+ (itemBg.getHeight()/2 - selectedIcons[k].getHeight()/2 +lockIcon.getHeight()/2)) + rowHeight * row)+15, 0);
					}
					g.setClip(0, clipTop, width, bottom - clipTop);
				}
				
				
				
				// four levels per row
				if ((k + 1) % 4 == 0) 
				{
					row++;
					
					columnX=10;
				} else {
					columnX = columnX + itemBg.getWidth() + 15;
				}

			}

			if (rowCount > visibleRows) 
			{
				g.setColor(0);
				// After the next line this equals visibleRows * rowHeight; for example, 3 visible
				// rows of 80 px give a 240 px track.
				int scrollHeight = (rowCount * rowHeight);
				scrollHeight -= rowHeight * (rowCount - visibleRows);

				// border
				g.setColor(255, 255, 255);
				g.drawRoundRect(scrollbarX+20, clipTop, 7, scrollHeight-5, 2, 2);

				// scrollbar:
				g.setColor(125, 125, 125);			
				// The thumb's y moves by one sixth of top, so scrolling the content up (top
				// falling) moves the thumb down.
				g.fillRect(scrollbarX+22, clipTop-(top)/6 + gap/2, 4,  scrollHeight -3*rowHeight +3);
								
			}
			

		} // itemCount >0;
		else 
		{
			g.setFont(plainFont);
			g.setColor(0);
			g.drawString ( "No Match", (width/2) - (plainFont.stringWidth("no match")/2), top+ ((bottom - top)/2) - (plainFont.getHeight()/2), Graphics.TOP | Graphics.LEFT );
		}

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// This runs after the try even when drawing threw, so later drawing by the caller gets the
		// full width down to clipBottom.
		g.setClip(0, 0, width, clipBottom);
		
	}// private final void paint

	// handle pointer actions:
	final public void pointerPressed(int x, int y) {
		// A press outside the list band (bounds exclusive) parks the pointer off-screen so paint
		// hovers nothing; the anchor keeps its earlier value.
		if (y > clipTop && y < bottom)
		{
			pointerX = x;
			anchorX = x; 
			pointerY = y;
			anchorY = y; 
		}else {
			pointerX = -10;
			pointerY = -10;
		}

		dragging = false;// reset the drag
	}

	/**
	 * Parks the pointer so the next paint hovers nothing; selectedLevel is not cleared, so it
	 * keeps the index the last paint found.
	 */
	final public void pointerReleased() {
		dragging = false;// reset the drag

		// reset the pointer so nothing stays selected
		pointerX = -10;
		pointerY = -10;
	}

	final public void pointerDragged(int x, int y) {
		
		// The pointer is always tracked, even outside the band or during a small move, so paint
		// can hover the tile under the finger.
		pointerX = x;
		pointerY = y;
		
		if ( y> clipTop && y < bottom )
		{
			// small movements around the press point are not a drag
			if (x > anchorX - dragThreshold / 2
					&& x < anchorX + dragThreshold / 2
					&& y > anchorY - dragZone / 2
					&& y < anchorY + dragZone / 2) {
				dragging = false;
				return;
			}
			selectedLevel = -1;
			// draws without anything selected:
			dragging = true;
			if (rowCount > visibleRows)//scroll to check
			{
				dragging = true;
				// anchorY stays at the press point, so each event shifts top by a fifth of the
				// whole distance from it: a finger 100 px above the press point moves the list up
				// 20 px on every event.
				top -= ( anchorY - y )/5;
				scrollTop += (clipTop - top) / rowHeight;
				// Clamp so the first row never moves below clipTop.
				if (top > clipTop) {
					top = clipTop;
					scrollTop = clipTop;
				}
				// Clamp so the last row never rises above bottom: clipTop 100, bottom 500 and
				// contentHeight 660 give a lowest top of -60.
				if (top < bottom + clipTop - contentHeight) {
					top = bottom + clipTop - contentHeight;
					scrollTop = bottom - scrollRange;
				} else if (top < (bottom + clipTop - contentHeight / 2)) {
					scrollTop = (bottom + clipTop) / 2;
				}

			}
		}

	}
} // class LevelSelector
