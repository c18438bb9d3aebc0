/*
 * Runs one level of a rolling-ball platformer on a character grid: it loads a Board, steps the
 * ball's physics each tick, and paints the world with the camera following the ball. Input from
 * keys, touch or tilt turns into acceleration and jumps, which can be recorded with tick
 * timestamps; when paused, the same recorded actions are replayed into the same methods. Each tick
 * moves the ball in ten sub-steps per axis against solid cells, then picks up items in the cells
 * it overlaps, and may rotate the whole grid. The grid copy in cells is edited during play, so
 * restartLevel reloads it from the untouched Board.
 */
package myApp;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Body;
import unnamed.InputRecorder;
import unnamed.MenuScreen;
import unnamed.RecordStorage;
import unnamed.Screen;
import unnamed.TiltSensor;

public abstract class GameController extends Screen { 
   /**
    * Source board kept unchanged so restartLevel can reload it.
    */
   private Board level;
   /**
    * stuck is true only after the ball landed on a solid cell, and gates jump; leftHeld and
    * rightHeld track which direction inputs are down.
    */
   private boolean stuck, leftHeld, rightHeld;
   /**
    * cells holds the live level as character codes, tiles a decorative grid twice as fine in each
    * direction, and size the ball diameter in world units.
    */
   private int cells[][], tiles[][], size;
   private Body ball;
   private int collected, totalCollectibles, levelNumber;
   /**
    * Shared by all instances: speed picks the frame delay in applySpeed, and zoom scales world
    * units to pixels in tenths, so 10 draws at 1x and 20 at 2x.
    */
   public static int speed, zoom;
   private int camX, camY;
   private Image topBar, background, completeWide, complete, ballImage;
   private MenuScreen menu;
   /**
    * While positive, tick only repaints and counts it down, so the physics is frozen.
    */
   private int skipFrames = 0;
   boolean recording, paused;
   /**
    * Counts ticks only while recording or paused; it stamps recorded actions and is matched
    * against nextEventTick during replay.
    */
   long tickCount;
   InputRecorder recorder;
   long nextEventTick;
   int nextEvent;
   private int pointerY;

   public abstract void onClose();
   public abstract void advance(); 

  /**
   * Sprite tables are built at the current zoom before the level loads and paints, which read
   * Sprites.cellSize and the sprite arrays.
   */
  public GameController(Board l, int levelNumber){
     applySpeed();
    String options[]={"Продолжить" , "Скорость игры", "Увеличение", "Повтор уровня", "Решение", "Выход"};
    menu=new MainMenu(this, "Меню", options, this, levelNumber );
   Sprites.buildSprites(zoom);
    loadImages();
    this.levelNumber = levelNumber;
    this.level = l; 
    loadLevel(level);
  }

  /**
   * Speeds 1 to 5 give frame delays from 75 down to 10; any other value leaves midlet.frameDelay
   * as it was.
   */
  static void applySpeed(){
     switch (speed){
     case 1: midlet.frameDelay=75; break;
     case 2: midlet.frameDelay=40; break;
     case 3: midlet.frameDelay=25; break;
     case 4: midlet.frameDelay=15; break;
     case 5: midlet.frameDelay=10; break;
     }
  }
  
  /**
   * Copies the board grid so that play edits such as pickups, springs and rotation never reach the
   * Board itself.
   */
  private void loadLevel(Board data) {
    cells = new int[data.grid.length][data.grid[0].length];
    for(int i=0;i<data.grid.length;i++) for(int j=0;j<data.grid[0].length;j++) cells[i][j]=data.grid[i][j];
    size = data.size;
    int c=Sprites.cellSize; 
    ball=new Body();
    // '2' marks the ball's start cell
    for (int i=0; i<cells.length;i++)
    for (int j=0; j<cells[0].length;j++)
    if (cells[i][j]=='2') {
        // The ball starts at the centre of its cell: with c=20, cell (3,5) gives x=70, y=110. If
        // several cells hold '2', the last one scanned wins.
        ball.x=i*c+c/2;
        ball.y=j*c+c/2;
        cells[i][j]='0';}
    collected=0;
    totalCollectibles = 0;
    for(int i=0; i<cells.length; i++) for(int j=0; j<cells[0].length; j++)
    if(cells[i][j] == '7') totalCollectibles++;
    // The decorative grid is drawn at half cell size; twenty random runs of up to five '1' tiles
    // are placed, each sometimes with a '7' tile above it, clipped at the grid edges.
    tiles = new int[cells.length << 1][cells[0].length << 1];
    for(int i=0; i<tiles.length; i++) for(int j=0; j<tiles[0].length; j++) tiles[i][j]='0';
    for(int k=0; k<20; k++) {
                int x = random.nextInt(tiles.length);
                int y = random.nextInt(tiles[0].length);
                int len = random.nextInt(6);
                int off = len == 0?0:random.nextInt(len);
                if(random.nextInt(2) == 1) {
                    if(x+off >= 0 && x+off < tiles.length && y-1 >= 0 && y-1 < tiles[0].length) tiles[x+off][y-1] = '7';}
                for(int l=0; l<len; l++) {
                    if(x+l >= 0 && x+l < tiles.length && y >= 0 && y < tiles[0].length) tiles[x+l][y] = '1';}}
    stuck=false;
    leftHeld=false;
    rightHeld=false;
    buildBallImage();
    centerCamera();
  }
  
  /**
   * ball.x is cast to int before scaling, so the camera centres on whole world units.
   */
  void centerCamera() { int bx = (int)ball.x*zoom/10; int by=(int)ball.y*zoom/10; camX = bx - width/2; camY = by - height/2;}
  
  public final void paint(Graphics g) {
    int c = Sprites.cellSize * zoom/10;
    int bx = (int)(ball.x * zoom/10);
    int by = (int)(ball.y * zoom/10);
    // The camera steps one pixel per axis toward the ball up to forty times, so it eases after the
    // ball instead of snapping; a gap of 100 pixels closes in three frames.
    for(int frames=0; frames<40; frames++) {
            int scx = bx - camX; int scy = by - camY;
            if(scx < width/2) camX--; if(scx > width/2) camX++;
            if(scy < height/2) camY--; if(scy > height/2) camY++;}
    int maxCamX = cells.length * c;
    int maxCamY = cells[0].length * c;
    // The upper bound is applied before the lower one, so a level narrower than the screen ends up
    // pinned at 0.
    if(camX + width >= maxCamX) camX = maxCamX - (width+1);
    if(camY + height >= maxCamY) camY = maxCamY - (height+1);
    if(camY<0) camY=0;
    if(camX<0) camX=0;
    // Only the cells between these column and row indices overlap the screen and are drawn.
    int i1 = camX / c; int i2 = (camX + width) / c;
    int j1 = camY / c; int j2 = (camY + height) / c;
    // Background scrolls at a quarter of the camera speed
    int bgW = background.getWidth(); int bgH = background.getHeight();
    int bgX = camX/4; int bgY = camY/4;
    while(bgX < 0) bgX += bgW; while(bgY < 0) bgY += bgH;
    for(int x = -(bgX % bgW); x < width+1; x += bgW)
      for(int y = -(bgY % bgH); y < height+1; y += bgH)
        g.drawImage(background, x, y, Graphics.TOP|Graphics.LEFT);
    // Decorative layer scrolls at half the camera speed
    int xxx=camX/2; int yyy=camY/2;
    int c1=Sprites.cellSize * zoom/10; 
    // Decorative tiles are c1/2 pixels wide, so dividing the half-speed offset by that gives the
    // visible tile range.
    int ti1 = xxx / (c1/2); int ti2 = (xxx+width) / (c1/2);
    int tj1 = yyy / (c1/2); int tj2 = (yyy+height) / (c1/2);
    g.setColor(color); 
    for(int i=ti1; i<=ti2; i++) {
      for(int j=tj1; j<=tj2; j++) {
                if(i >= tiles.length || j >= tiles[0].length) continue; 
                int x = i * (c1/2) - xxx;
                int y = j * (c1/2) - yyy;
                int sz = tiles[i][j] - '0';
                // Codes are indexes relative to '0'; letters map to sprite slots 10 to 16. A
                // pressed spring 'A' is drawn once and then reset to '8', so the compressed look
                // lasts one frame.
                if(sz != 0) { if(sz+'0'=='A') {sz=10; tiles[i][j]='8';} if(sz+'0'=='B') {sz=11;} if(sz+'0'=='C') {sz=12;} if(sz+'0'=='u') {sz=13;} if(sz+'0'=='d') {sz=14;} if(sz+'0'=='l') {sz=15;} if(sz+'0'=='r') {sz=16;}
                 Image img = Sprites.icons[sz]; if(img != null) { int cx = x + c1/4; int cy = y + c1/4; g.drawImage(img, cx - img.getWidth()/2, cy - img.getHeight()/2, Graphics.TOP|Graphics.LEFT); }}}}
    g.setColor(color); 
    for(int i=i1; i<=i2; i++) {
      for(int j=j1; j<=j2; j++) {
        if(i >= cells.length || j >= cells[0].length) continue;
                int x = i*c-camX; int y = j*c-camY;
                int sz = cells[i][j] - '0';
                if(sz != 0) {if(sz+'0'=='A') {sz=10; cells[i][j]='8';} if(sz+'0'=='B') {sz=11;} if(sz+'0'=='C') {sz=12;} if(sz+'0'=='u') {sz=13;} if(sz+'0'=='d') {sz=14;} if(sz+'0'=='l') {sz=15;} if(sz+'0'=='r') {sz=16;}
                // Each sprite is centred in its cell whatever its own size.
                Image img = Sprites.sprites[sz]; if(img != null) { int cx = x + c/2; int cy = y + c/2; int ssx = cx - img.getWidth()/2; int ssy = cy - img.getHeight()/2; g.drawImage(img, ssx, ssy, Graphics.TOP|Graphics.LEFT);}}}}    
    int sz2=size*zoom/10;
    bx=(int)ball.x * zoom/10;
    by=(int)ball.y * zoom/10;
    // Draws the ball so its centre sits on the scaled ball position; sz2 is the scaled diameter.
    g.drawImage(ballImage, bx-(camX+sz2/2), by-(camY+sz2/2), 0);
    if(zoom == 20) g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_MEDIUM)); else g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL)); 
    g.setColor(color); int cellS = Sprites.cellSize * zoom / 10; int barH = cellS * 3/4;
    // The translucent bar sits at the bottom of the screen, a second copy covering screens wider
    // than the 640-pixel image.
    g.drawImage(topBar, 0, height - barH, Graphics.TOP|Graphics.LEFT);
    if(width > topBar.getWidth()) g.drawImage(topBar, topBar.getWidth(), height - barH, Graphics.TOP|Graphics.LEFT);
    String txt = "Уровень: " + levelNumber;
    int fH = g.getFont().getHeight();
    g.drawString(txt, width - 10, height - (barH + fH) / 2, Graphics.RIGHT|Graphics.TOP);
    for(int i=0; i<totalCollectibles; i++) {
        // Slots are two thirds of a cell apart: with cellS=24, slots start at x=6, 22, 38 and so
        // on; collected ones show the '7' sprite, the rest an outline.
        int x = (i*cellS*2)/3 + cellS/4; int y = height - barH/2 - cellS/4; int s = cellS/2;
        if(i < collected) g.drawImage(Sprites.sprites[7], x, y, Graphics.TOP|Graphics.LEFT); 
        else g.drawRoundRect(x, y, s, s, s/4, s/4); }
    // The wide completion image is used only on screens wider than 200 pixels.
    if(collectedAll()) { if(width > 200) g.drawImage(completeWide, width/2, height/2, Graphics.HCENTER|Graphics.VCENTER); else g.drawImage(complete, width/2, height/2, Graphics.HCENTER|Graphics.VCENTER); }
  }
  
  void loadImages() {
    // A 640 by 40 ARGB buffer of black at alpha 0xA0 gives the translucent bar.
    int singleColor = 0xA0000000;
     int w = 640;
    int h = 40;
    int[] buffer = new int[w*h];
    for(int i=0; i<buffer.length; i++) buffer[i] = singleColor;
    topBar = Image.createRGBImage(buffer, w, h, true);
    // Zoom below 15 picks the first image folder, otherwise the second.
    String p = ""; if(zoom < 15) p = "/"+"1"+"z0"; else p = "/"+"2"+"z0";
    try { background = loadImage(p + "/bg.png"); complete = loadImage("/levelcomplete120.png"); completeWide = loadImage("/levelcomplete200.png"); } catch (Exception ex) { showExitMessage(ex.toString()); }
  }
  
  void buildBallImage() {
    // Rounds the scaled diameter to nearest: size 15 at zoom 10 gives (160+5)/10 = 16, at zoom 20
    // gives 32.
    int sz = ((size+1) * zoom + 5) / 10; int border = sz / 4;
    ballImage = RecordStorage.createCircleImage(sz, border, 0xFF00D000);
  }
  
  private boolean collectedAll() { return collected==totalCollectibles; }
   private boolean isClear(){
// Tests the cells covered by the ball's bounding box; only '1' counts as blocking, and cells
// outside the grid count as clear.
boolean result = true; int c=Sprites.cellSize; int cy1 = (int)((ball.y-size/2) / c); int cy2 = (int)((ball.y+size/2) / c); int cx1 = (int)((ball.x-size/2) / c); int cx2 = (int)((ball.x+size/2) / c);
for(int x = cx1; x <= cx2; x++) for(int y = cy1; y <= cy2; y++) if(x>=0&&y>=0&&x<cells.length&&y<cells[0].length&&cells[x][y] == '1') result = false; return result;}
  
  /**
   * Upward speed is half the ball's size, so a bigger ball jumps higher. Each recorded action is
   * its tick followed by one code letter, which tick matches on replay.
   */
  private void jump(){ if(!stuck) return; ball.vy=-size/2; if(recording){ recorder.addTime(tickCount); recorder.addAction('U'); }}
  private void moveLeft(){ leftHeld=true; ball.ax=-1.2; if(recording){ recorder.addTime(tickCount); recorder.addAction('L'); }}
  private void moveRight(){ rightHeld=true; ball.ax=1.2; if(recording){ recorder.addTime(tickCount); recorder.addAction('R'); }}
  /**
   * The release is recorded only if the key was held. Acceleration then follows whichever
   * direction is still held, so releasing left while right is down keeps pushing right.
   */
  private void stopLeft(){ if(leftHeld && recording){ recorder.addTime(tickCount); recorder.addAction('l'); } leftHeld=false; if(leftHeld) ball.ax=-1.2; else if(rightHeld) ball.ax=1.2; else ball.ax=0; }
  private void stopRight(){ if(rightHeld && recording){ recorder.addTime(tickCount); recorder.addAction('r'); } rightHeld=false; if(leftHeld) ball.ax=-1.2; else if(rightHeld) ball.ax=1.2; else ball.ax=0; }
  
  /**
   * The menu key works even while paused; all other keys are ignored then.
   */
  public final void keyPressed(int k){ if(!keysEnabled) return; if(k==keyCodes[5]) showMenu(); if(paused) return; if(k==keyCodes[0]) jump(); if(k==keyCodes[2]) moveLeft(); if(k==keyCodes[3]) moveRight(); 
  }
  
  public final void keyReleased(int k){ if(!keysEnabled) return; if(paused) return; if(k==keyCodes[2]) stopLeft(); if(k==keyCodes[3]) stopRight(); }
  
  /**
   * The top quarter opens the menu. With a tilt sensor any other tap jumps; otherwise the left and
   * right thirds steer and the middle third does nothing.
   */
  public final void pointerPressed(int x,int y){ if(!touchEnabled) return; pointerY = y; int third = width / 3; int twoThirds = third * 2; if(y<height/4){ showMenu(); return; } if(paused) return; if(tiltSensor!=null) { jump(); return; } if(x<third) { moveLeft(); return; } if(x>twoThirds) moveRight(); }
   
   public final void pointerReleased(int x,int y){ if(!touchEnabled) return; if(paused) return; stopLeft(); stopRight(); }
   
   /**
    * A drag more than a twentieth of the screen above the press point jumps; pointerY is not
    * moved, so further drags keep trying while the ball can jump.
    */
   public final void pointerDragged(int x,int y){ if(!touchEnabled) return; if(paused) return; if(y + height/20 < pointerY) jump(); }
   
   /**
    * '1' and 'C' are solid; 'B' becomes 'C' on first contact and blocks at once. Every other code
    * lets the ball pass.
    */
   private boolean collide(int cx,int cy){ int c2 = cells[cx][cy]; 
   if(c2=='1') return true; 
   if(c2=='C') return true; 
   if(c2=='B'){cells[cx][cy]='C';return true;} return false; } 
   
   /**
    * Movement is released before the menu opens so the ball does not keep rolling; during replay
    * the recorded stream is left alone.
    */
   private void showMenu(){ if(!paused){ stopLeft(); stopRight(); } menu.show(); }
  
   private boolean threadStarted = false;
   
   public final void tick(){
    if(recording || paused) tickCount++;
    if(paused){ 
       // Fires every recorded action stamped with this tick, up to ten of them, reading the next
       // action after each one.
       for(int i=0; i<10; i++){ 
        if(tickCount==nextEventTick) { 
          if(nextEvent=='U') jump(); if(nextEvent=='L') moveLeft(); if(nextEvent=='R') moveRight(); if(nextEvent=='l') stopLeft(); if(nextEvent=='r') stopRight(); nextEventTick = recorder.nextTime(); nextEvent = recorder.nextAction();
        } 
      }
    }
    if(threadStarted) return;
     // Collecting everything starts StartupThread once. From the next tick on, the physics below no
     // longer run.
     if(collectedAll()){ new StartupThread(this).start(); threadStarted = true; }
 if(skipFrames > 0) { skipFrames--; Screen.canvas.repaint(); return; }
   int c=Sprites.cellSize; 
  // Tilt replaces key acceleration; the axis depends on portrait or landscape, and readings
  // between -0.5 and 0.5 are treated as level.
  if(!paused){ if(tiltSensor!=null){ double a = 0; if(width < height) a =- ((TiltSensor)tiltSensor).x; else a = ((TiltSensor)tiltSensor).y;  if(a > -0.5 && a < 0.5) a = 0; ball.ax = a; }
   }
      int c2block;
        // Vertical speed is split into ten sub-steps so no step skips over a cell; it is
        // multiplied back after the loop.
        ball.vy /= 10.0;
 for(int i=0; i<10; i++) {
     ball.y+=ball.vy;
     int cy1=(int)((ball.y-size/2)/c); int cx1=(int)((ball.x-size/2)/c); int cx2=(int)((ball.x+size/2)/c); boolean hitT=false;
     for(int x=cx1; x<=cx2; x++){
         int y=cy1;
         if(x<0||y<0||x>=cells.length||y>=cells[0].length)continue; if(collide(x, y)) hitT=true;
     }
     // A hit overhead undoes the last sub-step and stops vertical motion.
     if(hitT){
         ball.y-=ball.vy;
         ball.vy=0;
         break;
     }
     int cy2=(int)((ball.y+size/2)/c); cx1=(int)((ball.x-size/2)/c); cx2=(int)((ball.x+size/2)/c); boolean hitB=false;
     for(int x=cx1; x<=cx2; x++){
         int y=cy2;
         if(x<0||y<0||x>=cells.length||y>=cells[0].length)continue; if(collide(x, y)) hitB=true;
     }
     if(hitB){
         ball.y-=ball.vy;
         ball.vy=0.0;
         // Landing sets stuck, allowing the next jump; any sub-step with vertical motion and no
         // floor clears it.
         stuck=true;
         break;
     }else{
         if(ball.vy!=0.0) stuck=false;
     }
     // Springs bounce the ball back while it falls
     cy2=(int)((ball.y+size/2)/c); cx1=(int)((ball.x-size/2)/c); cx2=(int)((ball.x+size/2)/c); hitB=false;
     for(int x=cx1; x<=cx2; x++){
         int y=cy2;
         if(x<0||y<0||x>=cells.length||y>=cells[0].length)continue; c2block=cells[x][y];
         if((c2block=='8'||c2block=='A')&&ball.vy>0){ hitB=true; cells[x][y]='A'; }
     }
     if(hitB){
        // Undoes all i+1 sub-steps and reverses the speed: vy 12 gives steps of 1.2, and a spring
        // found on the third step moves y back by 3.6 and leaves vy at -12 after rescaling.
        ball.y-=ball.vy*(i+1);
        ball.vy=-ball.vy;
        break;
     } 
 }
  
   ball.vy*=10.0; 
   // Horizontal motion uses the same ten sub-steps, checking the left column of cells and then the
   // right.
   ball.vx/=10.0;
   for(int i=0; i<10; i++){ 
        ball.x+=ball.vx; 
        int cy1=(int)((ball.y-size/2)/c); int cy2=(int)((ball.y+size/2)/c); int cx1=(int)((ball.x-size/2)/c); boolean hitL=false;
        for(int y=cy1; y<=cy2; y++){
            int x=cx1;
            if(x<0||y<0||x>=cells.length||y>=cells[0].length) continue;
            if(collide(x, y)) hitL=true;
        }
        if(hitL){
            ball.x-=ball.vx;
            ball.vx=0;
            break;
        }
        int cx2=(int)((ball.x+size/2)/c); cy1=(int)((ball.y-size/2)/c); cy2=(int)((ball.y+size/2)/c); boolean hitR=false;
        for(int y=cy1; y<=cy2; y++){
            int x=cx2;
            if(x<0||y<0||x>=cells.length||y>=cells[0].length) continue;  if(collide(x, y)) hitR=true;
        }
        if(hitR){ 
            ball.x-=ball.vx;
            ball.vx=0;
            break;
        }
    }
    ball.vx*=10.0;
  
    // Pickups are checked over every cell the ball overlaps after moving.
    int cy1 = (int)((ball.y-size/2)/c);
    int cy2 = (int)((ball.y+size/2)/c);
    int cx1 = (int)((ball.x-size/2)/c);
    int cx2 = (int)((ball.x+size/2)/c);

    int rotations = 0;
    for (int x = cx1; x <= cx2; x++) {
        for (int y = cy1; y <= cy2; y++) {
            if (x < 0||y<0||x>=cells.length||y>=cells[0].length) continue;
            if (cells[x][y] == '3') {
                cells[x][y] = '0';
                // '3' grows the ball and '4' shrinks it by 5; the image is rebuilt at the new
                // size.
                size+=5;
                buildBallImage();}
            if (cells[x][y] == '4') {
                cells[x][y] = '0';
                size-=5;
                buildBallImage();}
            if (cells[x][y] == '7') {
                cells[x][y] = '0';
                collected++;}
            if (cells[x][y] == '5') {
                cells[x][y] = '0';
                rotations++;}
            if (cells[x][y] == '9') {
                cells[x][y] = '0';
                // Three quarter turns, so '9' turns the level the opposite way to '5'.
                rotations += 3;
            }
        }
    }
    
    // Each rotation turns the level a quarter turn
    for (int r = 0; r < rotations; r++) {
            int rows = cells[0].length;
            int cols = cells.length;
            int[][] rotated = new int[rows][cols];
            for(int x=0; x<rotated.length; x++)
                for(int y=0; y<rotated[0].length; y++)
                    rotated[x][y] = cells[y][rows-1-x];      
            cells = rotated;     
            double oldX = ball.x;
            double oldY = ball.y;
            // The ball turns with the grid so it stays in the same cell: new x is the turned width
            // minus old y, and new y is old x. The camera moves by the same amount, scaled by the
            // zoom as on screen, so the view does not jump.
            ball.x = cells.length * c - oldY;
            ball.y = oldX;
            camX += (ball.x - oldX) * zoom / 10;
            camY += (ball.y - oldY) * zoom / 10;
            
            for(int x=0; x<cells.length; x++) {
                for(int y=0; y<cells[0].length; y++) {
                   // Arrow cells turn with the grid, one step of u, r, d, l per quarter turn.
                   if(cells[x][y] == 'u') cells[x][y] = 'r';
                   else if(cells[x][y] == 'r') cells[x][y] = 'd';
                   else if(cells[x][y] == 'd') cells[x][y] = 'l';
                   else if(cells[x][y] == 'l') cells[x][y] = 'u';
                }
            }
        }    
 // Gravity adds one unit to vertical speed each tick.
 ball.ay=1;
  ball.vx+=ball.ax;
  ball.vy+=ball.ay;
// Friction applies whenever neither direction is held, which includes tilt control; only
// horizontal speed is capped at 7.
if(!leftHeld&&!rightHeld) ball.vx*=0.6;
if(ball.vx>7.0)ball.vx=7.0;
if(ball.vx<-7.0)ball.vx=-7.0;
// Nudge the ball out of walls it overlaps
if(!isClear()) {
// Tries offsets of 1 to 4 units right, left, down and up, restoring the position after each failed
// probe; if none is clear the ball stays where it was.
for(int i=1; i<5; i++) {
ball.x+=i;
if(isClear())break;
ball.x-=(i*2);
if(isClear())break;
ball.x+=i;
ball.y+=i;
if(isClear())break;
ball.y-=(i*2);
if(isClear())break;
ball.y+=i;
}   
}
   Screen.canvas.repaint(); 
   }
   
   public final void dismiss(){ showMenu(); }

   /**
    * Reloads the untouched board and leaves recording and replay, so the level starts fresh.
    */
   static void restartLevel(GameController game) {
    applySpeed();
    game.loadLevel(game.level);
    game.buildBallImage();
    game.recording = false;
    game.paused = false;
    // This is cleared so completing the level again can start a new StartupThread.
    game.threadStarted = false;
    game.show();
   }
}
