/*
 * Runs a falling-egg puzzle on a board of 9 columns by 13 rows, indexed Grid[column][row]. New
 * Game builds fresh cells, marks the bottom row and the right column as settled, and drops a group
 * of three eggs into column 4. A background thread then works under the applet's lock every 50 ms.
 * Each tick it passes the last key code to the active group, moves the sprites, rebuilds each
 * cell's egg link from the sprite positions, hatches settled lines of three, and drops eggs that
 * have lost their support. It spawns a new group once no cell is both occupied and unsettled. Key
 * events on the AWT thread write KeyPress, which the loop reads and then clears.
 */
package Incubator1;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import sun.audio.AudioData;
import sun.audio.AudioDataStream;
import sun.audio.AudioDevice;
import sun.audio.AudioPlayer;
import sun.audio.AudioStream;
import sun.audio.ContinuousAudioDataStream;

/**
 * Applet that runs the egg game on a 9x13 Grid; a background thread advances play every 50 ms
 * while t is that thread.
 */
public class Incubator1_2 extends Applet  implements Runnable {
  Thread t;
  XYLayout xYLayout1 = new XYLayout();
  boolean isStandalone = false;
  Image ImageBuffer; //Component image
  Graphics GraphicsBuffer;
  /**
   * Holds every egg sprite in the order they were added, along with image and sound tables keyed
   * by name ("Egg" plus a color number, "Biki", "Silence").
   */
  SpriteManager Sprites;
  Sprite aSprite;
  Sprite bSprite;
  AudioStream AS;
  AudioData AD = null;
  AudioDataStream ADS;
  Cell[][] Grid; // Board Spaces
  /**
   * The falling group: Lead is the lowest egg at row 2, Middle is at row 1 and Rear is at row 0
   * when the group is spawned.
   */
  ActiveGroup AG;
  /**
   * Recounted from zero each tick; zero means no cell is both occupied and unsettled, which lets
   * run spawn the next group.
   */
  int ActiveCount;
  int SpriteIndex;
  /**
   * Holds the key code from the latest keyPressed event, including auto-repeats. Both key release
   * and each tick set it back to 0, so the group sees a given press only once.
   */
  int KeyPress;
  /**
   * Set to 6 or 8 by the Beginner checkbox and read only by CreateEggs, so a change takes effect
   * with the next group.
   */
  int Colors=8; // Number of different egg-colors
    Label label1 = new Label();
    TextArea textArea1 = new TextArea("",29,50,TextArea.SCROLLBARS_NONE);
    Button NewGameButton = new Button();
    Label label2 = new Label();
    Label Score = new Label();
    /**
     * Goes up by 25 for each hatched cell and is reset by New Game.
     */
    int ScoreVal=0;
    /**
     * Stays false until the first New Game, so run does nothing but sleep and repaint until then.
     */
    boolean InPlay=false;
    Checkbox Beginner = new Checkbox();
  //Get a parameter value
  public String getParameter(String key, String def) {
    // When standalone, reads a system property; otherwise reads the applet parameter, and uses def
    // when that parameter is absent.
    return isStandalone ? System.getProperty(key, def) :
      (getParameter(key) != null ? getParameter(key) : def);
  }

  public void init() {
    try {
      jbInit();
    }
    catch(Exception e) {
      // A failure here is only printed, and init returns with the interface partly built.
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {

    label1.setBackground(new Color(224, 224, 224));
    label1.setFont(new Font("SansSerif", Font.BOLD, 18));
    label1.setText("Incubator BK2000-C");
    // A click prints the state of the cell under the pointer.
    addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        this_mouseClicked(e);
      }
    });
    // Key events reach this listener only while the applet has focus, which is why New Game and
    // the checkbox call requestFocus.
    addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent e) {
        this_keyReleased(e);
      }

      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }

      public void keyTyped(KeyEvent e) {
        this_keyTyped(e);
      }
    });
    xYLayout1.setWidth(400);
    xYLayout1.setHeight(400);
    this.setLayout(xYLayout1);
    // The array is allocated here, but every cell stays null until New Game fills it.
    Grid=new Cell[9][13];
    Sprites = new SpriteManager();
    // createImage returns null for a component without a peer, which is why main calls addNotify
    // before init.
    ImageBuffer=createImage(400,400); //Make a buffer to use for flicker reduction
    GraphicsBuffer=ImageBuffer.getGraphics();
    textArea1.setBackground(new Color(224, 224, 224));
    textArea1.setText("This computer automated incubator is a state of the art egg hatching device."
    +"  Eggs feed from the top.  Use the left and right arrow keys to move the column of eggs."
    +"  Use the up arrow to rotate the egg colors.  Use the down arrow or space bar to drop."
    +"  Three eggs aligned vertically, horizontally, or diagonally will hatch."
    +"  If the eggs reach the fill line, the incubator will malfunction and the game is over."
    +"  Press new game to begin.");
    textArea1.setEditable(false);
    NewGameButton.setFont(new Font("Dialog", Font.BOLD, 14));
    NewGameButton.setName("NewGameButton");
    NewGameButton.setLabel("New Game");
    NewGameButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        NewGameButton_actionPerformed(e);
      }
    });
    label2.setBackground(Color.black);
    label2.setFont(new Font("SansSerif", Font.BOLD, 16));
    label2.setForeground(Color.green);
    label2.setText("Score");
    label2.setAlignment(Label.CENTER);
    Score.setText("0");
    Score.setForeground(Color.green);
    Score.setName("Score");
    Score.setFont(new Font("SansSerif", Font.BOLD, 16));
    Score.setBackground(Color.black);
    Score.setAlignment(Label.CENTER);
    Beginner.setBackground(new Color(224, 224, 224));
    Beginner.setLabel("Beginner Level");
    Beginner.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        Beginner_itemStateChanged(e);
      }
    });
    // The controls fill the right panel, from x 210 to 390; paint uses x 5 to 200 for the board.
    this.add(label1, new XYConstraints(210, 10, 180, 26));
    this.add(textArea1, new XYConstraints(210, 36, 180, 277));
    this.add(NewGameButton, new XYConstraints(210, 347, 93, 40));
    this.add(Score, new XYConstraints(310, 367, 80, 21));
    this.add(label2, new XYConstraints(310, 346, 80, 21));
    this.add(Beginner, new XYConstraints(210, 319, -1, -1));

  }

  //Start the applet
  public void start() {
    // A new thread is made on each start; stop or the next start ends the old one by changing t,
    // which run checks every tick.
    t=new Thread(this);
    t.start();
  }

  //Stop the applet
  public void stop() {
    // Clearing t makes run's loop condition false, so the thread exits after its current tick.
    t=null;
  }

  //Destroy the applet
  public void destroy() {
  }

  //Get Applet information
  public String getAppletInfo() {
    return "Applet Information";
  }

  //Get parameter info
  public String[][] getParameterInfo() {
    return null;
  }

  //Main method: does a browser's part for the applet in a Frame
  public static void main(String[] args) {
    Incubator1_2 applet = new Incubator1_2();
    // Makes getParameter read system properties instead of applet parameters.
    applet.isStandalone = true;
    applet.setStub(new AppletStub() {
      public boolean isActive() {
        return true;
      }

      public URL getDocumentBase() {
        return getCodeBase();
      }

      public URL getCodeBase() {
        // The code base is the location the class was loaded from, either a directory or a jar;
        // the document base reuses it.
        return Incubator1_2.class.getProtectionDomain().getCodeSource().getLocation();
      }

      public String getParameter(String name) {
        return System.getProperty(name);
      }

      public AppletContext getAppletContext() {
        // No browser context exists here, so getAppletContext returns null when run standalone.
        return null;
      }

      public void appletResize(int width, int height) {
      }
    });
    Frame frame = new Frame("Incubator");
    frame.add(applet);
    frame.addNotify(); // init's createImage needs a peer; nothing paints before the frame shows
    applet.init();
    frame.pack();
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
    frame.setVisible(true);
    // The game thread starts only once the frame is visible.
    applet.start();
  }

  //Call image update
  public void update(Graphics g){
    // Unlike the default update, this does not clear the screen first. It paints the whole frame
    // into the off-screen buffer and then copies it in one draw, which avoids flicker.
    paint(GraphicsBuffer);
    g.drawImage(ImageBuffer,0,0,this);

  }

  public void paint(Graphics g) {
    g.setColor(new Color(192,192,192));
    // Paints a grey background, the darker board well at x 5 to 200, and the lighter side panel at
    // x 205 to 395.
    g.fillRect(0,0,400,400);
    g.setColor(new Color(128,128,128));
    g.fillRect(5,5,195,390);
    g.setColor(new Color(224,224,224));
    g.fillRect(205,5,190,390);
    g.setColor(new Color(0,0,0));
    // Draws a black horizontal line across the top of the board at y 15.
    g.drawLine(10,15,190,15);
    // Sprites are drawn last so they appear on top of the background.
    Sprites.DrawSprites(g,this);

  }
  /**
   * Spawns three eggs in column 4, at rows 2, 1 and 0, each with an independent random color. A
   * color is (int)(random*Colors+1): with 8 colors, 0.999 gives 8.992, which becomes 8, so the
   * range is 1 to 8. With 6 colors the range 1 to 6 is shifted to 2 to 7. The pixel position is
   * 10+23*column by 10+31*row, so the lead egg sits at (102, 72). The casts require
   * AddSprite("Egg") to append an EggSprite.
   */
  public void CreateEggs(){
    int EggColor = (int)(Math.random()*Colors+1); // Color ranges from 1-Colors
    if (Colors==6){ // Beginner level
      EggColor++; // 6 colors ranges from 2-7
    }
    Sprites.AddSprite("Egg");
    SpriteIndex=(Sprites.Sprites.size()-1);
    aSprite=(Sprite)Sprites.Sprites.elementAt(Sprites.Sprites.size()-1);
    aSprite.AddImage((Image)Sprites.Images.get("Egg"+Integer.toString(EggColor)));
    aSprite.SetCurrX(10+23*4);
    aSprite.SetCurrY(10+31*2);
    ((EggSprite)Sprites.Sprites.elementAt(SpriteIndex)).SetEggColor(EggColor);
    ((EggSprite)Sprites.Sprites.elementAt(SpriteIndex)).SetGrid(4,2);
    Grid[4][2].Occupy(aSprite,EggColor,false,Sprites,t);
    // AG must already exist, which is why New Game creates it before calling this.
    AG.Lead=((EggSprite)Sprites.Sprites.elementAt(SpriteIndex));

    EggColor = (int)(Math.random()*Colors+1);
    if (Colors==6){
      EggColor++;
    }
    Sprites.AddSprite("Egg");
    SpriteIndex=(Sprites.Sprites.size()-1);
    aSprite=(Sprite)Sprites.Sprites.elementAt(Sprites.Sprites.size()-1);
    aSprite.AddImage((Image)Sprites.Images.get("Egg"+Integer.toString(EggColor)));
    aSprite.SetCurrX(10+23*4);
    aSprite.SetCurrY(10+31*1);
    ((EggSprite)Sprites.Sprites.elementAt(SpriteIndex)).SetEggColor(EggColor);
    ((EggSprite)Sprites.Sprites.elementAt(SpriteIndex)).SetGrid(4,1);
    Grid[4][1].Occupy(aSprite,EggColor,false,Sprites,t);
    AG.Middle=((EggSprite)Sprites.Sprites.elementAt(SpriteIndex));
    EggColor = (int)(Math.random()*Colors+1);
    if (Colors==6){
      EggColor++;
    }
    Sprites.AddSprite("Egg");
    SpriteIndex=(Sprites.Sprites.size()-1);
    aSprite=(Sprite)Sprites.Sprites.elementAt(Sprites.Sprites.size()-1);
    aSprite.AddImage((Image)Sprites.Images.get("Egg"+Integer.toString(EggColor)));
    aSprite.SetCurrX(10+23*4);
    aSprite.SetCurrY(10+31*0);
    ((EggSprite)Sprites.Sprites.elementAt(SpriteIndex)).SetEggColor(EggColor);
    ((EggSprite)Sprites.Sprites.elementAt(SpriteIndex)).SetGrid(4,0);
    Grid[4][0].Occupy(aSprite,EggColor,false,Sprites,t);
    AG.Rear=((EggSprite)Sprites.Sprites.elementAt(SpriteIndex));
  }


  /**
   * Each tick follows this order: input, movement, grid rebuild, hatching, unsettling, then
   * spawning.
   */
  public void run() {
    while (t==Thread.currentThread()){
      synchronized (this){ // New Game rebuilds the board under the same lock
      if (InPlay&&!Full()){
        AG.KeyPressed(KeyPress,Grid,Sprites,t);
        KeyPress=0;
        Sprites.MoveSprites(Grid, AG,t);
        AG.Move(Grid,Sprites,t); // Update grid with current location of active group
        ActiveCount=0;
        for (int i=0;i<9;i++){
          for (int j=0;j<13;j++){
            // Only the Egg and EggColor links are cleared here; the Occupied and Settled flags
            // carry over between ticks.
            if (Grid[i][j].Egg!=null){
              Grid[i][j].Egg=null; // clear board eggs
              Grid[i][j].EggColor=0;} // clear board eggcolors
            else
              Grid[i][j].EggColor=0;
            if (Grid[i][j].GetOccupied()&&Grid[i][j].GetSettled()==false){
              ActiveCount++;
            }
          }
        }
        // Each cell's egg and color are rebuilt from the sprites' own grid coordinates, so
        // matching in MarkHatched sees where the eggs are this tick.
        for (int i=0; i<Sprites.Sprites.size();i++){ // for every sprite in the spritemanager
          aSprite=(Sprite)Sprites.Sprites.elementAt(i);
          if (aSprite.GetName()=="Egg"){
            Grid[aSprite.GetGridX()][aSprite.GetGridY()].Egg=aSprite;
            Grid[aSprite.GetGridX()][aSprite.GetGridY()].EggColor=aSprite.GetEggColor();
          }
        }
        Incubate(); // hatches the eggs
        Unsettle(); // drops eggs that no longer have someone else to settle on.
        // A new group appears only when nothing is falling, the top row is clear and a game is
        // running.
        if(ActiveCount==0&&!Full()&&InPlay){ // If the last group has settled and the feedline isnt full, then create new group.
          CreateEggs();
        }
      }
      }
      // The sleep happens outside the lock, so New Game on the event thread can take the lock
      // between ticks.
      try{Thread.sleep(50);}
      catch (Exception exc){
        System.out.println(exc.toString());
      }
      // repaint leads to update, which does the buffered draw.
      this.repaint();
    }
  }
  void this_keyReleased(KeyEvent e) {
    KeyPress=0;
  }

  void this_keyPressed(KeyEvent e) {
    KeyPress=e.getKeyCode();
  }

  void this_keyTyped(KeyEvent e) {

  }
  /**
   * Returns true when any of columns 0 to 7 has a settled cell in row 0. Column 8 is left out
   * because New Game marks the whole right column settled, which would otherwise always count as
   * full.
   */
  boolean Full(){
    for (int i=0;i<8;i++){
      if (Grid[i][0].GetSettled()){
        return true;}
    }
    return false;
  }
  /**
   * Scores each marked cell once, even if it belongs to two lines, because the mark is cleared
   * after it is handled. A single line of three scores 75. The sound plays at most once per tick.
   */
  void Incubate(){
    boolean Hatch=false;
    MarkHatched();
    for (int i=0;i<9;i++){
      for (int j=0;j<13;j++){
        if (Grid[i][j].Hatched){
          Grid[i][j].SetSettled(false,Sprites,t);
          Grid[i][j].SetActive(true);
          // Egg is set here because a hatched cell matched a nonzero color, and run sets EggColor
          // together with Egg.
          Grid[i][j].Egg.SetDeltaY(5);
          Grid[i][j].Egg.Hatch(Grid, Sprites,t);
          Grid[i][j].Hatched=false;
          ScoreVal+=25;
          Score.setText(Integer.toString(ScoreVal));
          Hatch=true;
        }
      }
    }
    if (Hatch){
      Sprites.PlaySoundEffect(new AudioDataStream((AudioData)Sprites.Sounds.get("Biki")));
    }
  }
  /**
   * For each settled, colored cell taken as the middle of a line, checks both diagonals, the
   * horizontal and the vertical, and marks all three cells of any match. For example, settled
   * color-3 eggs at (2,5), (3,5) and (4,5) match when (3,5) is the middle. Row 0 is never used as
   * a middle, and column 0 checks only the vertical because it has no left neighbour. Requiring
   * all three cells to be settled means falling eggs never hatch.
   */
  void MarkHatched(){
    for (int i=0;i<9;i++){
      for (int j=0;j<13;j++){
        if (i!=0){ // All but the left column
          if (j!=0){ // All but the top row
            if (Grid[i][j].EggColor!=0&&Grid[i][j].GetSettled()){

              if (Grid[i-1][j-1].EggColor==Grid[i][j].EggColor&&Grid[i+1][j+1].EggColor==Grid[i][j].EggColor
              &&Grid[i-1][j-1].GetSettled()&&Grid[i+1][j+1].GetSettled()
              ){
                Grid[i-1][j-1].Hatched=true;
                Grid[i][j].Hatched=true;
                Grid[i+1][j+1].Hatched=true;

              }
              //Top-right and bottom left
              if (Grid[i-1][j+1].EggColor==Grid[i][j].EggColor&&Grid[i+1][j-1].EggColor==Grid[i][j].EggColor
              &&Grid[i-1][j+1].GetSettled()&&Grid[i+1][j-1].GetSettled()
              ){
                Grid[i-1][j+1].Hatched=true;
                Grid[i][j].Hatched=true;
                Grid[i+1][j-1].Hatched=true;
              }
              // Horizontal
              if (Grid[i-1][j].EggColor==Grid[i][j].EggColor&&Grid[i+1][j].EggColor==Grid[i][j].EggColor
              &&Grid[i-1][j].GetSettled()&&Grid[i+1][j].GetSettled()
              ){
                Grid[i-1][j].Hatched=true;
                Grid[i][j].Hatched=true;
                Grid[i+1][j].Hatched=true;
              }
              // Vertical
              if (Grid[i][j-1].EggColor==Grid[i][j].EggColor&&Grid[i][j+1].EggColor==Grid[i][j].EggColor
              &&Grid[i][j-1].GetSettled()&&Grid[i][j+1].GetSettled()
              ){
                Grid[i][j-1].Hatched=true;
                Grid[i][j].Hatched=true;
                Grid[i][j+1].Hatched=true;
              }
            }
          }
        }
        else{ // Left column
          if (j!=0&&Grid[i][j].EggColor!=0&&Grid[i][j].GetSettled()){
            // Vertical
            if (Grid[i][j-1].EggColor==Grid[i][j].EggColor&&Grid[i][j+1].EggColor==Grid[i][j].EggColor
            &&Grid[i][j-1].GetSettled()&&Grid[i][j+1].GetSettled()
            ){
              Grid[i][j-1].Hatched=true;
              Grid[i][j].Hatched=true;
              Grid[i][j+1].Hatched=true;
            }
          }
        }
      }
    }
  }

  /**
   * Scans each column from the bottom up, so when a lower cell is unsettled, the cell above it
   * sees that on the next step. A whole stack above a gap therefore starts falling in the same
   * pass, at DeltaY 10, which is twice the hatching speed.
   */
  void Unsettle(){ // Set settled eggs without a settled cell below them active again
    for (int i=0;i<9;i++){
      for (int j=12;j>-1;j--){
        if (Grid[i][j].GetOccupied()&&!Grid[i][j].Hatched&&Grid[i][j].GetSettled()&&!Grid[i][j+1].GetSettled()){
          Grid[i][j].SetSettled(false,Sprites,t);
          Grid[i][j].SetActive(true);
          Grid[i][j].Egg.SetDeltaY(10);
        }
      }
    }
  }

  void this_mouseClicked(MouseEvent e) {
    // Converts the pixel to a cell using the 23 by 31 cell size and the 10-pixel margin, so (102,
    // 72) maps to (4, 2).
    int GX=(e.getX()-10)/23;
    int GY=(e.getY()-10)/31;
    if (GX>8||GY>12||Grid[GX][GY]==null){ // Right of the board, or before New Game
      return;
    }
    // Prints the column, row, color, settled flag and occupied flag with no separators between
    // them.
    System.out.print(GX);
    System.out.print(GY);
    System.out.print(Grid[GX][GY].EggColor);
    System.out.print(Grid[GX][GY].GetSettled());
    System.out.println(Grid[GX][GY].GetOccupied());
  }

  /**
   * Holds the same lock as run's tick, so the board is never rebuilt in the middle of a tick.
   */
  synchronized void NewGameButton_actionPerformed(ActionEvent e) {
    for(int i=0;i<9;i++){ // Grid is X*Y
      for (int j=0;j<13;j++){
        Grid[i][j]=new Cell(); // Cell is a class I made with a method 'occupy' and other goodies.
        Grid[i][j].EggColor=0;
        Grid[i][j].Egg=null;
        Grid[i][j].Occupied=false;
        Grid[i][j].Settled=false;
        Grid[i][j].Hatched=false;
      }
    }
    // The settled bottom row acts as the floor and the settled column 8 acts as a wall for eggs in
    // the columns beside them.
    for(int i=0; i<9;i++){ // Bottom settled
      Grid[i][12].SetSettled(true,Sprites,t);
    }
    for(int j=0; j<13;j++){ // Right wall settled
      Grid[8][j].SetSettled(true,Sprites,t); // Eggs shouldnt be able to pass through this.
    }
    AG = new ActiveGroup();
    // The sprites are cleared before CreateEggs, which relies on its new sprites being the last
    // elements.
    Sprites.Sprites.removeAllElements();
    CreateEggs();
    InPlay=true;
    ScoreVal=0;
    Score.setText(Integer.toString(ScoreVal));
    Sprites.Sprites.trimToSize();
    // Reopens the audio device and starts a looping stream of the "Silence" sound through the
    // shared player.
    AudioDevice.device.close();
    AudioDevice.device.open();
    AudioPlayer.player.start(new ContinuousAudioDataStream((AudioData)Sprites.Sounds.get("Silence")));
    // Focus comes back to the applet so the arrow keys reach its listener instead of the button.
    requestFocus();
System.out.println(this.getCodeBase());
  }

  void Beginner_itemStateChanged(ItemEvent e) {
    if (Beginner.getState()==true){ // Beginner level.
      Colors=6; // Use only six egg colors
    }
    else{
      Colors=8; // Use all eight egg colors
    }
    if (InPlay){
      // Clicking the checkbox takes focus, so during a game focus is handed back to keep the keys
      // working.
      requestFocus();
    }
  }
}
