/*
 * Full-screen canvas that runs the front-end menus as a state machine: 0 main menu, 1 options, 2
 * high-score table, 3 mode picker. paint draws the splash background and the active screen, then,
 * when ads are enabled, lays out, clamps and draws the two ad panels. Pointer events go to the
 * active menu object, and pointerReleased reads that menu's selection and label to switch state,
 * show another screen or start a game. Starting a game stops the one-second repaint timer, hands
 * the display to the Assets canvas and fills the level selector's lock tables from the static
 * unlock counts.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;

public final class GameCanvas extends Canvas{
    SplashCanvas context;
    /**
     * The same object as context, also kept in a static field.
     */
    static SplashCanvas splash;
    /**
     * 0 main menu, 1 options, 2 high scores, 3 mode picker; paint and all pointer handlers branch
     * on it.
     */
    public int state=0;
    
    private String[] menuItems;
    MainMenu mainMenu;
    MenuScreen optionsMenu;
    private DifficultyMenu difficultyMenu;
    LevelSelector levelSelector;
    Assets assets;
    int counter=0;
    /**
     * Number of leading levels left unlocked when an easy game starts; static, so it outlives this
     * canvas.
     */
    public static int easyUnlocked=1;
    public static int hardUnlocked=1;
    /**
     * True between hideNotify and the next showNotify.
     */
    public static boolean hidden=false;
    private Image logoImage;
    private Image backgroundImage;
    private Image lockImage;
    private HelpScreen helpScreen;
    private Timer repaintTimer;
    /**
     * Only used by the high-score screen to highlight its back icon.
     */
    private int pointerX = -10, pointerY = -10;

    public GameCanvas(SplashCanvas context){
        this.context=context;
        splash=context;
        this.setFullScreenMode(true);
        mainMenu = new MainMenu();
        difficultyMenu = new DifficultyMenu();
        optionsMenu = new MenuScreen();
        levelSelector = new LevelSelector();
        assets=new Assets(this);
        // Ten frames loaded from /animation/0.png to /animation/9.png.
        assets.animationFrames = new Image[10];
        for (int i = 0; i < 10; i++){
            assets.animationFrames[i] = ImageLoader.getInstance().loadImage("/animation/" + i + ".png");
        }
        logoImage = ImageLoader.getInstance().loadImage("/GameImage/levcel-com.png");
        backgroundImage = ImageLoader.getInstance().loadImage("/BG.png");
        lockImage = ImageLoader.getInstance().loadImage("/lock.png");
        helpScreen = new HelpScreen(context.midlet, this);
    }
    public void showNotify() {
        hidden = false;
        // The repaint timer restarts on showing only when ads are enabled.
        if (AdManager.isEnabled()) {
            this.startTimer();
        }
    }

    public void hideNotify() {
        hidden = true;
        // The timer keeps running while hidden if AdManager reports itself active.
        if(!AdManager.isActive()) {
            this.stopTimer();
        }
    }

    public void sizeChanged(int w, int h) {
        repaint();
    }
    public void startTimer() {
        // The null check stops a second timer from being created; stopTimer nulls the field so a
        // new one can be made later.
        if (repaintTimer == null) {
            repaintTimer = new Timer();
            // The ticker runs immediately and then every 1000 ms.
            repaintTimer.schedule(new GameTicker(this), 0, 1000);
        }
    }

    private void stopTimer() {
        if (repaintTimer != null) {
            // A cancelled java.util.Timer cannot be rescheduled, hence the field is cleared.
            repaintTimer.cancel();
            repaintTimer = null;
        }
    }

    public void buildMainMenu() {
        menuItems = new String[6];
        int index = 0;
        menuItems[index++] = "Play";
        menuItems[index++] = "Options";
        menuItems[index++] = "Free Apps";
        menuItems[index++] = "High Score";
        menuItems[index++] = "Help";
        menuItems[index++] = "Exit";
        mainMenu.layout(context.midlet.screenWidth, context.midlet.screenHeight);
    }
    public void paint( Graphics g){
        // Menus are drawn when the canvas width or height equals the midlet's screen size, or the
        // device model string is not "J205"; otherwise the else branch shows a notice.
        if(this.getWidth()==context.midlet.screenWidth || this.getHeight()==context.midlet.screenHeight || !AdManager.getModel().equals("J205")){
            g.drawImage(context.splashImage,g.getClipWidth()/2,g.getClipHeight()/2,Graphics.HCENTER|Graphics.VCENTER);
            if(state==0){
                mainMenu.paintMenu(g,0,0,0,0);
            }else if(state==1){
                optionsMenu.paint(g,0,0,0,0);
            }else if(state==2){
                g.drawImage(logoImage,context.midlet.screenWidth/2-logoImage.getWidth()/2,context.midlet.screenHeight/2-logoImage.getHeight()/2,Graphics.TOP|Graphics.LEFT);
                g.setColor(0xffffff);
                g.setFont(assets.titleFont);
                g.drawString("High Score",context.midlet.screenWidth/2-assets.titleFont.stringWidth("High Score")/2,context.midlet.screenHeight/2-logoImage.getHeight()/2+5,Graphics.TOP|Graphics.LEFT);
                g.setColor(0xffffff);
                g.setFont(assets.textFont);
                if(context.midlet.highScores.names==null || context.midlet.highScores.names.length <=0 ){
                    g.drawString("No Data",context.midlet.screenWidth/2-assets.textFont.stringWidth("No Data")/2,context.midlet.screenHeight/2-logoImage.getHeight()/2+logoImage.getHeight()/2,Graphics.TOP|Graphics.LEFT);
                }else {
                    int total = context.midlet.highScores.names.length;
                    // At most four score rows are drawn.
                    if(context.midlet.highScores.names.length > 4){
                        total = 4;
                    }
                    for(int row = 0;row < total;row++){
                        // Row y is the logo top + 30 + row * (font height + 4); with a 16 px font,
                        // rows are 20 px apart.
                        g.drawString(context.midlet.highScores.names[row],10,context.midlet.screenHeight/2-logoImage.getHeight()/2+30 + (row)*(assets.textFont.getHeight()+4),Graphics.TOP|Graphics.LEFT);
                        g.drawString(""+context.midlet.highScores.scores[row], context.midlet.screenWidth-assets.textFont.stringWidth(""+context.midlet.highScores.scores[row])-10,context.midlet.screenHeight/2-logoImage.getHeight()/2+30 + (row)*(assets.textFont.getHeight()+4),Graphics.TOP|Graphics.LEFT);
                    }
                }
                // Both back icons are fetched through ImageLoader on every paint of this screen.
                Image back0 = ImageLoader.getInstance().loadImage("/back_0.png");
                Image back1 = ImageLoader.getInstance().loadImage("/back_1.png");
                // Highlighted when the pointer lies in the icon-sized box in the bottom-right
                // corner.
                if(pointerX > (this.getWidth()-back0.getWidth()) && pointerY > (this.getHeight()-back0.getHeight()) ){
                    g.drawImage(back1,this.getWidth()-back0.getWidth(),this.getHeight()-back0.getHeight()-2,Graphics.TOP|Graphics.LEFT);
                }else{
                    g.drawImage(back0,this.getWidth()-back0.getWidth(),this.getHeight()-back0.getHeight()-2,Graphics.TOP|Graphics.LEFT);
                }
            }else if(state==3){
                difficultyMenu.paintMenu(g,0,0,0,0);
            }
            // Resets the clip to the full screen, because the mode picker clips off its top margin
            // and the ad panels are drawn outside the menu area.
            g.setClip(0,0,context.midlet.screenWidth,context.midlet.screenHeight);
            if(AdManager.isEnabled()){
                if(state==2){
                    // These offsets match the press bands: 170/480 in pointerPressed for state 2,
                    // and 292 for the top band in DifficultyMenu.handlePress.
                    AdManager.layout(context.midlet.screenWidth, context.midlet.screenHeight, 170, 480);
                }else if(state==3){
                    AdManager.layout(context.midlet.screenWidth, context.midlet.screenHeight, 292, 448);
                }
                // Sizes are clamped on every paint, just before drawing.
                clampPanels();
                AdManager.paintTop(g);
                AdManager.paintBottom(g);
            }
        }else{
            g.setColor(0);
            g.fillRect(0,0,this.getWidth(),this.getHeight());
            g.setColor(255,255,255);
            g.setFont(assets.textFont);
            // The white box is four text lines tall and starts two lines above centre, so the two
            // messages sit in its middle.
            g.fillRoundRect(0,this.getHeight()/2-(assets.textFont.getHeight()<<1),this.getWidth(),(assets.textFont.getHeight()<<2),10,10);
            g.setColor(0);
            g.drawString("Not supported in this mode",this.getWidth()/2-assets.textFont.stringWidth("Not supported in this mode")/2,this.getHeight()/2-assets.textFont.getHeight(),Graphics.TOP|Graphics.LEFT);
            g.drawString("Please turn into Normal mode",this.getWidth()/2-assets.textFont.stringWidth("Please turn into Normal mode")/2,this.getHeight()/2,Graphics.TOP|Graphics.LEFT);
        }
    }
    protected void pointerDragged(int x, int y) {
        if(!AdManager.isTopPressed() || !AdManager.isBottomPressed()){
            if (state == 0) {
               mainMenu.dragTo(x, y);
            }else if(state==1){
               optionsMenu.handleDrag(x,y);
            }else if(state==2){
               // The high-score screen only records the point so paint can highlight the back
               // icon.
               pointerX=x; pointerY=y;
            }else if(state==3){
               difficultyMenu.handleDrag(x, y);
            }
        }
        repaint();
    }

    public void pointerPressed(int x, int y) {
        // In the unsupported mode a press changes nothing but still triggers a repaint.
        if(this.getWidth()==context.midlet.screenWidth || this.getHeight()==context.midlet.screenHeight || !AdManager.getModel().equals("J205")){
            pointerX=x; pointerY=y;
            if (state == 0) {
                mainMenu.pressAt(x, y);
            }else if(state==1){
                optionsMenu.handlePointer(x,y);
            }else if(state==2){
                if(AdManager.isEnabled()){
                    // Top band is y 170 to 170 + top height + 5, bottom band is 480 - bottom
                    // height - 5 to 480; only one pressed flag is left set.
                    if(pointerY>170 && pointerY<(170+AdManager.getTopHeight()+5)){
                        if(AdManager.hasTopAd()){
                            AdManager.setTopPressed(true);
                            AdManager.setBottomPressed(false);
                        }
                    }else if(pointerY>(480-AdManager.getBottomHeight()-5) && pointerY<480 && AdManager.hasBottomAd()){
                        AdManager.setBottomPressed(true);
                        AdManager.setTopPressed(false);
                    }
                }
            }else if(state==3){
                difficultyMenu.handlePress(x, y);
            }
        }
        repaint();
    }

    public void pointerReleased(int x, int y) {
        // A pressed ad is activated and both flags are cleared before the menu handling below, so
        // that handling still runs for the same release.
        if(AdManager.isTopPressed()){
            AdManager.clickTop();
            AdManager.setTopPressed(false);
            AdManager.setBottomPressed(false);
        }else if(AdManager.isBottomPressed()){
            AdManager.clickBottom();
            AdManager.setBottomPressed(false);
            AdManager.setTopPressed(false);
        }
        if(this.getWidth()==context.midlet.screenWidth ||this.getHeight()==context.midlet.screenHeight || !AdManager.getModel().equals("J205")){
           if (state == 0) {
               // A non-negative index means the last paint found an entry under the pointer.
               if(mainMenu.selectedIndex>=0){
                   System.out.println("Selected Item "+mainMenu.hoveredLabel);
                   if(mainMenu.hoveredLabel.equals("Play"))
                   {
                       // The mode picker is re-initialised on each entry, reloading its images and
                       // resetting its selection.
                       difficultyMenu.initLayout("Mode", context.midlet.screenWidth,context.midlet.screenHeight);
                       state=3;

                   }
                   else if(mainMenu.hoveredLabel.equals("Free Apps")){

                       AdManager.openFreeApps();
                   }else if(mainMenu.hoveredLabel.equals("Options")){

                       optionsMenu.init("Game", context.midlet.screenWidth, context.midlet.screenHeight);
                       state=1;
                   } else if(mainMenu.hoveredLabel.equals("Help")){

                       context.midlet.showScreen(helpScreen);
                   } else if(mainMenu.hoveredLabel.equals("High Score")){

                       context.midlet.highScores.loadRecords();
                       state=2;
                   } else if(mainMenu.hoveredLabel.equals("Exit")){
                       context.midlet.display.setCurrent(AdManager.getExitScreen());
                   }
               }
               // Parking the pointer and resetting the menu after every release keeps a highlight
               // from sticking.
               pointerX=-100; pointerY=-100;
               mainMenu.reset();
           }else if(state==1){
               if(optionsMenu.selected>=0){
                   System.out.println("Selected Item "+optionsMenu.hint);
                   if(optionsMenu.hint.equals("Remove Ads")){
                       AdManager.removeAds();
                   }else if(optionsMenu.hint.equals("About")){
                       context.midlet.showAbout();
                   }else if(optionsMenu.hint.equals("Back")){

                       returnToMainMenu();
                   }
               }
               pointerX=-100; pointerY=-100;
               // Called after every release on the options screen, whether or not an entry was
               // chosen.
               optionsMenu.toggleOption();
           }else if(state==2){
               // The back target is a fixed 30 x 30 px corner, independent of the icon size drawn
               // in paint.
               if(pointerX >(this.getWidth()-30) && pointerY>(this.getHeight()-30)){
                   state=0;
               }
               pointerX=-100;
               pointerY=-100;
           }
           else if (state == 3) {
               if(difficultyMenu.selected>=0){
                   System.out.println("Selected Item "+difficultyMenu.hoverLabel);
                   if(difficultyMenu.hoverLabel.equals("Easy"))
                   {
                       startEasyGame();
                   }else if(difficultyMenu.hoverLabel.equals("Hard")){
                       startHardGame();
                   } else if(difficultyMenu.hoverLabel.equals("Back")){

                       returnToMainMenu();
                   }
               }
               pointerX=-100; pointerY=-100;
               // Drops the picker's selection so the next paint starts clean.
               difficultyMenu.clearPointer();
           }
        }
        repaint();
    }
    /**
     * Steps run in order: stop the timer, show the game canvas, lock levels 1-99, load level data,
     * then unlock the first easyUnlocked levels. For example, easyUnlocked = 3 leaves levels 0-2
     * open and 3-99 locked; the count is read only after loadLevels has run.
     */
    private void startEasyGame() {
        stopTimer();
        assets.gameState = 0;
        context.midlet.display.setCurrent(assets);
        int i=0;
        assets.easyMode = true;
        levelSelector.locked[i] = false;
        levelSelector.marked[i] = false;
        // Both lock arrays must hold at least 100 entries.
        for(i=1; i<100; i++){
            levelSelector.locked[i] = true;
            levelSelector.marked[i] = true;
        }
        context.midlet.levelData.loadLevels();
        // With zero or fewer unlocked, only level 0 stays open, from the step above.
        if(easyUnlocked >0){
            for(i= 0; i<easyUnlocked; i++){
                levelSelector.locked[i] = false;
                levelSelector.marked[i] = false;
            }
        }
        // The level grid fits between the top ad (+10 px) and the bottom ad (-50 px) and holds 100
        // levels.
        levelSelector.setup(backgroundImage, lockImage, context.midlet.screenWidth, context.midlet.screenHeight, AdManager.getTopHeight()+10, this.getHeight()-AdManager.getBottomHeight()-50, 100);
        repaint();
    }
    /**
     * Same sequence as startEasyGame, but with easyMode false and hardUnlocked as the count.
     */
    private void startHardGame() {
        stopTimer();
        assets.gameState = 0;
        context.midlet.display.setCurrent(assets);
        assets.easyMode = false;
        int i=0;
        levelSelector.locked[i] = false;
        levelSelector.marked[i] = false;
        for(i=1; i<100; i++){
            levelSelector.locked[i] = true;
            levelSelector.marked[i] = true;
        }
        context.midlet.levelData.loadLevels();
        if(hardUnlocked >0){
            for(i= 0; i<hardUnlocked; i++){
                levelSelector.locked[i] = false;
                levelSelector.marked[i] = false;
            }
        }
        levelSelector.setup(backgroundImage, lockImage, context.midlet.screenWidth, context.midlet.screenHeight, AdManager.getTopHeight()+10, this.getHeight()-AdManager.getBottomHeight()-50, 100);
        repaint();
    }
    private void returnToMainMenu() {
        // The main menu is laid out again before it becomes the active state.
        mainMenu.layout(context.midlet.screenWidth, context.midlet.screenHeight);
        state = 0;
    }
    /**
     * Caps each panel's height at 40 and widens any panel narrower than 300 to 330; a 250 x 50 top
     * panel becomes 250 x 40, then 330 x 40.
     */
    public static void clampPanels() {
        if (AdManager.isEnabled()) {
            if ((AdManager.getTopHeight()> 40)) {
                AdManager.setTopSize(AdManager.getTopWidth(), 40);
            }
            if ((AdManager.getTopWidth() < 300)) {
                AdManager.setTopSize(330, AdManager.getTopHeight());
            }
            if ((AdManager.getBottomHeight()>40)) {
                AdManager.setBottomSize(AdManager.getBottomWidth(), 40);
            }
            if ((AdManager.getBottomWidth() < 300)) {
                AdManager.setBottomSize(330, AdManager.getBottomHeight());
            }
        }
    }
}
