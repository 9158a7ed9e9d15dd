/*
 * Draws the options menu as a column of centred image buttons with a back button in the
 * bottom-right corner, and turns pointer events into option toggles and ad clicks. init loads one
 * of two image and label sets, chosen by whether ads are enabled, and must run before paint. paint
 * hit-tests the pointer against each button and sets selected and hint for the one under it.
 * handlePointer records the press and flags a pressed ad. On release, toggleOption acts on those
 * flags and on the selected value that a paint in between set, then clears them.
 */
package app;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.AdManager;

public  final class MenuScreen {

	/**
	 * class to handle the options menu buttons
	 */

	private int buttonHeight;
	private int maxVisible;
	private int startY ;
	private int screenHeight;
	private int screenWidth ;
	private int topMargin;
	private int scrollOffset;
	private String[] labels;	
	/**
	 * Index into labels of the button under the pointer at the last paint, or -1. In ad mode index
	 * 0 is Remove Ads, so each option sits one higher than it does without ads.
	 */
	public int selected;
	/**
	 * Label of the button under the pointer at the last paint, or an empty string.
	 */
	public String hint;
	private Image buttonBg;
	private Image leftArrow;
	private Image rightArrow;
	/**
	 * Normal-state images. With images, the pressed-state set, each toggle option owns an on/off
	 * pair at consecutive indexes, and the last slot holds the back button.
	 */
	private Image[] upImages;
	private Image[] images ;
	
	private int unusedCounter ;
	private int pointerX ;
	private int pointerY ;
	/**
	 * Copy of AdManager.isAdsEnabled taken in init; it picks the image set, the label order and
	 * which selected values toggleOption acts on.
	 */
	private boolean adMode ;
	public boolean soundOn ;
	public boolean vibrationOn;
	
	static {
		Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	}
	
	public MenuScreen() {
		// initializing the class setting its parameters
		selected = 0;
		buttonHeight = 0;
		maxVisible = 0;
		startY = 0;
		screenHeight = 640;
		screenWidth = 360;
		topMargin = 0;
		scrollOffset = 0;
		unusedCounter = 0;
		// Off-screen pointer so nothing is hovered before the first press.
		pointerX = -10;
		pointerY = -10;
		adMode =true;
		soundOn =false;
		vibrationOn=false;
		
	}
	
	/**
	 * initialization routine, called to set up the UI elements.
	 * 
	 * @param title
	 *            unused
	 * @param sw
	 *            SCREEN WIDTH
	 * @param sh
	 *            SCREEN HEIGHT
	 */
	public final void init(String title, int sw, int sh) {
		screenWidth = sw;
		screenHeight = sh;
		
		if(AdManager.isAdsEnabled()== true)
		adMode=true;
		else
			adMode =false;
		
		try {
			
			// Without ads: six image pairs numbered 1 to 6 and four labels; slot 5 is then
			// overwritten with the back images.
			if(adMode == false)
			{
				upImages = new Image[6];
				images=new Image[6];
				labels = new String[4];
			
				buttonBg = ImageLoader.getInstance().loadImage("/MenuImage/buttonbg.png");
							
				for(int i=0;i<6;i++)
				{
				upImages[i] = ImageLoader.getInstance().loadImage("/MenuImage/O_U_"+(i+1)+".png"); //#image loading
				images[i] = ImageLoader.getInstance().loadImage("/MenuImage/O_"+(i+1)+".png");
				}
				
				labels[0]="About";
				labels[1]="Sound On";
				labels[2]="Vibration On";
				labels[3]="Back";

				upImages[5] = ImageLoader.getInstance().loadImage("/back_0.png");
				images[5] = ImageLoader.getInstance().loadImage("/back_1.png");
			}
			else
			{
			// With ads: seven image pairs numbered 0 to 6 and five labels, with Remove Ads first
			// and the back images in slot 6.
			upImages = new Image[7];
			images=new Image[7];
			
			labels = new String[5];
			
			buttonBg = ImageLoader.getInstance().loadImage("/MenuImage/buttonbg.png");

			
			for(int i=0;i<7;i++)
			{
			upImages[i] = ImageLoader.getInstance().loadImage("/MenuImage/O_U_"+i+".png"); //#image loading
			images[i] = ImageLoader.getInstance().loadImage("/MenuImage/O_"+i+".png");
			}
			
			labels[0]="Remove Ads";
			labels[1]="About";
			labels[2]="Sound On";
			labels[3]="Vibration On";
			labels[4]="Back";

			
			
			upImages[6] = ImageLoader.getInstance().loadImage("/back_0.png");
			images[6] = ImageLoader.getInstance().loadImage("/back_1.png");
			}
			
			leftArrow = ImageLoader.getInstance().loadImage("/MenuImage/left.png");
			// The right arrow is the left arrow mirrored, so one arrow file serves both sides.
			rightArrow = Image.createImage(leftArrow, 0, 0, leftArrow.getWidth(), leftArrow.getHeight(), Sprite.TRANS_MIRROR);
			
		} catch (Exception e) {
			e.printStackTrace();
		} // try - catch

		buttonHeight = upImages[0].getHeight(); // estimating the height from the
											// first button image

		
		topMargin = screenHeight/10;
		
		// For example, a 640 px screen gives a topMargin of 64; with 60 px buttons (640-64)/60 =
		// 9, and one less for the back button leaves 8.
		maxVisible = (screenHeight - topMargin) / buttonHeight;
		maxVisible--; // making arrangement for the back button
		
		// With ads nothing starts selected; without ads the first button does.
		if(AdManager.isAdsEnabled()== true)
		selected = -1;
		else
			selected =0;
		
		hint = "";
		scrollOffset = 0;

		// position where the first row of button should be placed vertically
		startY = 300;
		
		pointerX = -10;
		pointerY = -10;

	}

	/**
	 * basic render routine, called when a frame is to be drawn.
	 * 
	 * @param g
	 *            graphics object to render into
	 * @param x
	 *            unused
	 * @param y
	 *            unused
	 * @param w
	 *            unused
	 * @param h
	 *            unused
	 */
	public final void paint(Graphics g, int x, int y, int w, int h) {
		try{
	
		g.setClip(0,topMargin,screenWidth,screenHeight);
		
		
		// Cleared every frame, so hint only names a button while the pointer is over it.
		hint="";
		// The x that centres the button background; all stacked buttons share it.
		int x1=screenWidth/2-buttonBg.getWidth()/2;
		int yy=startY;
		
		// k walks the image arrays alongside i. A toggle row uses an on/off pair and advances k by
		// 2, and a plain row in ad mode advances it by 1. With ads, Remove Ads is 0, About 1,
		// sound 2/3, vibration 4/5 and back 6. Without ads, About is 0 (k stays 0 after it), sound
		// 1/2, vibration 3/4 and back 5.
		int k=0;
		
		for (int i = 0; i < labels.length; i++) {
			if( i<labels.length -1)
			{
			// Exclusive bounds. The pointer stays where it was pressed or dragged, so a held press
			// keeps the button highlighted across frames.
			if (pointerX > x1 &&	pointerX < (x1+ buttonBg.getWidth()) 
					&& pointerY > yy && pointerY < (yy + buttonBg.getHeight()) )
			{
				selected = i;

				g.drawImage(buttonBg, x1, yy, Graphics.TOP | Graphics.LEFT);
				if(adMode == false)
				{
				if(i == 1)
				{
					if(soundOn == true)
					{
						// Runs on every paint while the pointer rests on the sound button with
						// sound on; the label is rewritten to match the state.
						SoundManager.play(1);
						g.drawImage(images[k+1],x1+(buttonBg.getWidth()/2-images[k+1].getWidth()/2), yy+(buttonBg.getHeight()/2-images[k+1].getHeight()/2), Graphics.TOP | Graphics.LEFT);	
						labels[i]="Sound On";
					}
					else
					{
					g.drawImage(images[k+2],x1+(buttonBg.getWidth()/2-images[k+2].getWidth()/2), yy+(buttonBg.getHeight()/2-images[k+2].getHeight()/2), Graphics.TOP | Graphics.LEFT);						
					labels[i]="Sound Off";
					}
					k=k+2;
				}
				else if(i == 2)
				{
				if(vibrationOn ==true)
				{
					// Vibrates for 10 ms on every paint while the pointer rests on the vibration
					// button with vibration on.
					GameCanvas.splash.midlet.display.vibrate(10);
					g.drawImage(images[k+1],x1+(buttonBg.getWidth()/2-images[k+1].getWidth()/2), yy+(buttonBg.getHeight()/2-images[k+1].getHeight()/2), Graphics.TOP | Graphics.LEFT);	
					labels[i]="Vibration On";
					
				}
				else
				{
				g.drawImage(images[k+2],x1+(buttonBg.getWidth()/2-images[k+2].getWidth()/2), yy+(buttonBg.getHeight()/2-images[k+2].getHeight()/2), Graphics.TOP | Graphics.LEFT);						
				labels[i]="Vibration Off";
				}
				k=k+2;	
				}
				else if(i==0)
				{
					g.drawImage(images[k],x1+(buttonBg.getWidth()/2-images[k].getWidth()/2), yy+(buttonBg.getHeight()/2-images[k].getHeight()/2), Graphics.TOP | Graphics.LEFT);
		
				}
				else
				{
					g.drawImage(images[5],x1+(buttonBg.getWidth()/2-images[5].getWidth()/2), yy+(buttonBg.getHeight()/2-images[5].getHeight()/2), Graphics.TOP | Graphics.LEFT);
				}
				}
				else
				{
					if(i==2)
					{
						if(soundOn == true)
						{
							SoundManager.play(1);
							g.drawImage(images[k],x1+(buttonBg.getWidth()/2-images[k].getWidth()/2), yy+(buttonBg.getHeight()/2-images[k].getHeight()/2), Graphics.TOP | Graphics.LEFT);	
							labels[i]="Sound On";
						}
						else
						{
						g.drawImage(images[k+1],x1+(buttonBg.getWidth()/2-images[k+1].getWidth()/2), yy+(buttonBg.getHeight()/2-images[k+1].getHeight()/2), Graphics.TOP | Graphics.LEFT);						
						labels[i]="Sound Off";
						}
						k=k+2;
					}
					else if(i == 3)
					{
					if(vibrationOn ==true)
					{
						GameCanvas.splash.midlet.display.vibrate(10);
						g.drawImage(images[k],x1+(buttonBg.getWidth()/2-images[k].getWidth()/2), yy+(buttonBg.getHeight()/2-images[k].getHeight()/2), Graphics.TOP | Graphics.LEFT);	
						labels[i]="Vibration On";
						
					}
					else
					{
					g.drawImage(images[k+1],x1+(buttonBg.getWidth()/2-images[k+1].getWidth()/2), yy+(buttonBg.getHeight()/2-images[k+1].getHeight()/2), Graphics.TOP | Graphics.LEFT);						
					labels[i]="Vibration Off";
					}
					k=k+2;
					}
					else
					{
					g.drawImage(images[k],x1+(buttonBg.getWidth()/2-upImages[k].getWidth()/2), yy+(buttonBg.getHeight()/2-upImages[k].getHeight()/2), Graphics.TOP | Graphics.LEFT);
					k=k+1;
					}
				}

				hint = labels[i];

				// The arrows frame the highlighted button at its left and right edges, centred
				// vertically.
				g.drawImage(leftArrow, x1, yy+(buttonBg.getHeight()/2-leftArrow.getHeight()/2), Graphics.TOP | Graphics.LEFT);
				g.drawImage(rightArrow, x1+buttonBg.getWidth()-(rightArrow.getWidth()), yy+(buttonBg.getHeight()/2-leftArrow.getHeight()/2), Graphics.TOP | Graphics.LEFT);
			} else{
				
				g.drawImage(buttonBg, x1, yy, Graphics.TOP | Graphics.LEFT);
				if(adMode == false)
				{
				if(i == 1)
				{	
					if(soundOn == true)
					{
						g.drawImage(upImages[k+1],x1+(buttonBg.getWidth()/2-upImages[k+1].getWidth()/2), yy+(buttonBg.getHeight()/2-upImages[k+1].getHeight()/2), Graphics.TOP | Graphics.LEFT);	
					}
					else
					{
					g.drawImage(upImages[k+2],x1+(buttonBg.getWidth()/2-upImages[k+2].getWidth()/2), yy+(buttonBg.getHeight()/2-upImages[k+2].getHeight()/2), Graphics.TOP | Graphics.LEFT);						
					}
					k=k+2;
					
				}
				else if(i==2)
				{
				if(vibrationOn ==true)
				{
					g.drawImage(upImages[k+1],x1+(buttonBg.getWidth()/2-upImages[k+1].getWidth()/2), yy+(buttonBg.getHeight()/2-upImages[k+1].getHeight()/2), Graphics.TOP | Graphics.LEFT);	
				}
				else
				{
				g.drawImage(upImages[k+2],x1+(buttonBg.getWidth()/2-upImages[k+2].getWidth()/2), yy+(buttonBg.getHeight()/2-upImages[k+2].getHeight()/2), Graphics.TOP | Graphics.LEFT);						
				}
				k=k+2;	
				}
				else if(i== 0)
				{
					g.drawImage(upImages[k],x1+(buttonBg.getWidth()/2-upImages[k].getWidth()/2), yy+(buttonBg.getHeight()/2-upImages[k].getHeight()/2), Graphics.TOP | Graphics.LEFT);
				}
				else
				{
					g.drawImage(upImages[5],x1+(buttonBg.getWidth()/2-upImages[5].getWidth()/2), yy+(buttonBg.getHeight()/2-upImages[5].getHeight()/2), Graphics.TOP | Graphics.LEFT);
				}
				
				}
				else
				{
					if(i==2)
					{
						if(soundOn == true)
						{
							g.drawImage(upImages[k],x1+(buttonBg.getWidth()/2-upImages[k].getWidth()/2), yy+(buttonBg.getHeight()/2-upImages[k].getHeight()/2), Graphics.TOP | Graphics.LEFT);	
						}
						else
						{
						g.drawImage(upImages[k+1],x1+(buttonBg.getWidth()/2-upImages[k+1].getWidth()/2), yy+(buttonBg.getHeight()/2-upImages[k+1].getHeight()/2), Graphics.TOP | Graphics.LEFT);						
						}
						k=k+2;
						
					}
					else if(i==3)
					{
					if(vibrationOn ==true)
					{
						g.drawImage(upImages[k],x1+(buttonBg.getWidth()/2-upImages[k].getWidth()/2), yy+(buttonBg.getHeight()/2-upImages[k].getHeight()/2), Graphics.TOP | Graphics.LEFT);	
						
					}
					else
					{
					g.drawImage(upImages[k+1],x1+(buttonBg.getWidth()/2-upImages[k+1].getWidth()/2), yy+(buttonBg.getHeight()/2-upImages[k+1].getHeight()/2), Graphics.TOP | Graphics.LEFT);						
					}
					k=k+2;	
					}
					else 
					{
						g.drawImage(upImages[k],x1+(buttonBg.getWidth()/2-upImages[k].getWidth()/2), yy+(buttonBg.getHeight()/2-upImages[k].getHeight()/2), Graphics.TOP | Graphics.LEFT);
						k=k+1;
    				}
    				
    				
				}
			}
			// The next button goes 5 px below this one.
			yy +=  buttonBg.getHeight()+5;

			}
			else 
			{
				// the last entry is the back button in the bottom right corner
				if(pointerX >(screenWidth - upImages[i+2].getWidth()) && pointerY >(screenHeight - upImages[i+2].getHeight()))
				{
				// Hit whenever the pointer is right of and below the image's top-left corner, so
				// any press in that corner selects Back.
				hint = labels[i];	
				selected=i;	
				 g.drawImage(images[i+2], screenWidth-upImages[i+2].getWidth() ,screenHeight - upImages[i+2].getHeight() -2 , Graphics.TOP | Graphics.LEFT);
				}
				else
				{				
					g.drawImage(upImages[i+2], screenWidth-upImages[i+2].getWidth() ,screenHeight - upImages[i+2].getHeight() - 2, Graphics.TOP | Graphics.LEFT);
				}
			}

		}	

		// The ads get the same y bounds that handlePointer tests; a 640 px screen gives 262 and
		// 486.
		AdManager.placeAds(screenWidth, screenHeight, (screenHeight/4 + 102), (screenHeight/2 + 166) );
		
		}
		catch(Exception e)
		{
			
		}
	}
	
	
	
	
	/**
	 * pointer pressed: remembers the position and checks the ad areas.
	 * 
	 * @param x
	 * @param y
	 */
	public final void handlePointer(int x, int y)
	{
		// Only records the press; paint decides which button it hits.
		pointerX = x;
		pointerY = y;
		
		// Reads the live AdManager setting, not adMode.
		if(AdManager.isAdsEnabled()== true)
		{
		// The top band runs from 102 px below a quarter of the height down by the top ad's height
		// plus 5. Pressing it clears the bottom flag, so here at most one flag is left set.
		if(pointerY >  (screenHeight/4) + 102 && pointerY < (screenHeight/4) + 102 + AdManager.getTopAdHeight() + 5)
		{
			if(AdManager.hasTopAd())
			{
				AdManager.setTopAdPressed(true);
				AdManager.setBottomAdPressed(false);
			}
			
		}
		else if( pointerY > ((screenHeight/2) + 166) - AdManager.getBottomAdHeight()-5 && pointerY < (screenHeight/2) + 166)
		{
			// The bottom band ends 166 px below mid-height and reaches up by the bottom ad's
			// height plus 5.
			if(AdManager.hasBottomAd())
			{
				AdManager.setBottomAdPressed(true);
				AdManager.setTopAdPressed(false);
			}
		}
		}
	}
		
	
	/**
	 * pointer released: opens a pressed ad and toggles the selected option.
	 */
	
	public final void toggleOption()
	{
		// Both flags are cleared after opening, so one release opens at most one ad.
		if(AdManager.isTopAdPressed())
		{
			AdManager.openTopAd();
			AdManager.setTopAdPressed(false);
			AdManager.setBottomAdPressed(false);
		}
		else if(AdManager.isBottomAdPressed())
		{
			AdManager.openBottomAd();
			
			AdManager.setBottomAdPressed(false);
			AdManager.setTopAdPressed(false);
		}
		
		
		// Option indexes shift by one in ad mode because Remove Ads comes first: sound is 1
		// without ads and 2 with them, vibration 2 and 3.
		if(adMode == false)
		   {
			if(selected == 1)
	    	{
				if(soundOn == true)
				{
					soundOn=false;
				}
				else
				{
					soundOn =true;
				}
	    	}
			else if(selected == 2)
			 {
				if(vibrationOn == true)
				{
					vibrationOn=false;
				}
				else
				{
					vibrationOn =true;
				}
			 }
		   }
		   else
		   {
			   if(selected == 2)
		    	{
					if(soundOn == true)
					{
						soundOn=false;
					}
					else
					{
						soundOn =true;
					}
		    	}
				else if(selected == 3)
				 {
					if(vibrationOn == true)
					{
						vibrationOn=false;
					}
					else
					{
						vibrationOn =true;
					}
				 }
		   }
		
		// Everything is reset after acting, so callers must read selected and hint before calling
		// this.
		pointerX = -100;
		pointerY = -100;
		selected =-1;
		hint = "";

		
	}

	public final void handleDrag(int x, int y)
	{
		pointerX = x;
		pointerY = y;
		
		// The selection is cleared here, but the next paint sets it again if the new point lies on
		// a button.
		selected =-1;
		hint = "";
	}
	
	
	
	
} // class MenuScreen:
