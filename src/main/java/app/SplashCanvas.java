/*
 * Shows the splash and logo for the first five paints, loads the level icons on the sixth, then
 * builds the main menu and stops the timer. The timer starts each time the canvas is shown and is
 * cancelled when it is hidden. frame counts paint calls, so any repaint moves the sequence on.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;

public final class SplashCanvas extends Canvas {
	
	public  StartMidlet midlet;
	public Image splashImage;
	private Image logoImage;
	private Timer timer;
	public GameCanvas gameView;
	private int frame;
	
	public SplashCanvas(StartMidlet m) {
		frame = 0;
		setFullScreenMode(true);
		midlet = m;
		
		try {
			splashImage = ImageLoader.getInstance().loadImage("/AppImage/spalash.jpg");
			logoImage = Image.createImage("/logo.png");
		
		} catch (Exception ex) {
			System.out.println("Prob in Welcome Image Load=" + ex);
		}
		
		gameView = new GameCanvas(this);
	} // SplashCanvas

	public final void showNotify() {
		timer = new Timer();
		// FrameTask2 runs after 10 ms and then every second.
		timer.schedule(new FrameTask2(this), 10, 1000);
	} // showNotify

	public final void hideNotify() {
		timer.cancel();
	} // hideNotify

	public final void paint(Graphics g) {
		if ( frame < 5) {
			g.drawImage(splashImage, g.getClipWidth()/2, g.getClipHeight()/2, Graphics.VCENTER|Graphics.HCENTER);
			g.drawImage(logoImage, (this.getWidth() / 2),(this.getHeight() - this.getWidth() / 8), Graphics.VCENTER|Graphics.HCENTER);
		}else if( frame ==5 )
		{
			// load the level images while the splash is shown
			gameView.levelSelector.selectedIcons = new Image[100];
			gameView.levelSelector.unselectedIcons = new Image[100];
			for (int k = 0; k < 100 ; k++) 
			{
				gameView.levelSelector.selectedIcons[k] = ImageLoader.getInstance().loadImage("/LevelSelect/" + (k+1) + "_S.png");
				gameView.levelSelector.unselectedIcons[k] = ImageLoader.getInstance().loadImage("/LevelUnselect/" + (k+1) + "_US.png");
			}
		}
		else
		{
			gameView.buildMainMenu();
			AdManager.splashFinished();
			timer.cancel();
		}
		frame++;
	} // paint
	
	public final void refresh() {
		repaint();
	} // refresh
} // class SplashCanvas
