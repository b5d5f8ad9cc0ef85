package unnamed;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game canvas. It fills the 320x240 screen, shows the splash first, and a key press on the
 * splash starts a game that its own thread runs until the player has no lives left.
 */
public class GameShell extends Canvas implements Runnable, CommandListener
{
    InvadersWar midlet;
    int playerXPos, playerYPos;
    int Score;
    // the player's lives
    int arrCount;
    int EnemySpeed=6;
    boolean KeyPressedUp;
    boolean isSplash=true;

    Image splashImg;
    Image explosionImg;
    Image powerAniImg;
    Image playerImg;

    Enemy EnemyArr[]=new Enemy[6];
    Vector bombs=new Vector();
    Vector enemyBombs=new Vector();
    Vector powers=new Vector();
    Random random=new Random();
    Thread gameThread;
    Command exitCmd=new Command("Exit", Command.EXIT, 1);

    /*
     * @param midlet the midlet that shows this canvas
     */
    public GameShell(InvadersWar midlet) throws IOException{
        this.midlet=midlet;
        setFullScreenMode(true);
        explosionImg=Image.createImage("/explosion.png");
        powerAniImg=Image.createImage("/powerani.png");
        playerImg=Image.createImage("/player.png");
        // Both kinds of bomb draw bomb.png; loading it here gives their rectangles a size before
        // the first draw.
        Bomb.bombImg=Image.createImage("/bomb.png");
        addCommand(exitCmd);
        setCommandListener(this);
    }

    // loads the splash image, shown until a key is pressed
    public void loadSplash() throws IOException{
        splashImg=Image.createImage("/splash.png");
    }

    // starts a game: Score 0, 3 lives, nothing on screen
    void newGame(){
        Score=0;
        arrCount=3;
        playerXPos=10;
        playerYPos=100;
        KeyPressedUp=false;
        bombs.removeAllElements();
        enemyBombs.removeAllElements();
        powers.removeAllElements();
        for(int i=0;i<EnemyArr.length;i++){
            EnemyArr[i]=null;
        }
        isSplash=false;
    }

    public void run(){
        while(!isSplash){
            step();
            repaint();
            serviceRepaints();
            try{
                // An 80 ms sleep plus the step gives a bit under 12.5 frames a second.
                Thread.sleep(80);
            }
            catch(InterruptedException e){
            }
        }
    }

    // one frame of the game: flight, spawns, collisions, and game over
    synchronized void step(){
        // The player rises while UP is held and sinks otherwise, inside the play area.
        playerYPos+=KeyPressedUp ? -6 : 4;
        // This clamps to 36..190. Holding UP from 100 reaches 36 in 11 frames; sinking from 36
        // reaches 190 in 39.
        playerYPos=Math.max(36, Math.min(190, playerYPos));

        // About one frame in 15 tries to spawn into the first empty or dead slot. With all six
        // slots alive, nothing spawns.
        if(random.nextInt(15)==0){
            for(int i=0;i<EnemyArr.length;i++){
                if(EnemyArr[i]==null || !EnemyArr[i].isAlive){
                    EnemyArr[i]=new Enemy(this, random.nextInt(7));
                    break;
                }
            }
        }
        // About one frame in 120 adds a pickup, Life or Points with even odds.
        if(random.nextInt(120)==0){
            powers.addElement(new Power(this, random.nextInt(2)==0 ? Power.Life : Power.Points));
        }

        // Both bomb kinds use bomb.png's size for collisions, so the image must be loaded first,
        // as the constructor does.
        int bombW=Bomb.bombImg.getWidth(), bombH=Bomb.bombImg.getHeight();
        for(int i=0;i<EnemyArr.length;i++){
            Enemy e=EnemyArr[i];
            if(e==null || !e.isAlive){
                continue;
            }
            e.update();
            // Only subtypes up to BigEnemy fire, at a 1 in 40 chance per frame, and never while
            // exploding. The bomb starts at the enemy's position after that enemy's update.
            if(e.Subtype<=Enemy.BigEnemy && !e.BulletExplosion && random.nextInt(40)==0){
                EnemyBomb eb=new EnemyBomb(this);
                eb.EnemybombX=e.xPos;
                eb.EnemybombY=e.yPos;
                enemyBombs.addElement(eb);
            }
            // Bombs shoot enemies and heart clouds, not rods.
            if(e.Subtype<=Enemy.BigEnemy || e.Subtype==Enemy.Heart){
                for(int j=0;j<bombs.size();j++){
                    Bomb b=(Bomb)bombs.elementAt(j);
                    // The isAlive test keeps a spent bomb from hitting a second target. The
                    // BulletExplosion test keeps a second bomb from being used up on an enemy
                    // already exploding.
                    if(b.isAlive && !e.BulletExplosion && hit(b.bombX, b.bombY, bombW, bombH, e.xPos, e.yPos, e.width, e.height)){
                        e.BulletExplosion=true;
                        b.isAlive=false;
                    }
                }
            }
            // Any subtype that touches the player dies and costs one life, unless it is already
            // exploding.
            if(!e.BulletExplosion && hitsPlayer(e.xPos, e.yPos, e.width, e.height)){
                e.isAlive=false;
                arrCount--;
            }
        }

        // Walking backwards lets removeElementAt drop an element without skipping the one that
        // slides into its place; the bomb and pickup loops below do the same.
        for(int i=enemyBombs.size()-1;i>=0;i--){
            EnemyBomb eb=(EnemyBomb)enemyBombs.elementAt(i);
            eb.updateEnemyBomb();
            if(eb.isAlive && hitsPlayer(eb.EnemybombX, eb.EnemybombY, bombW, bombH)){
                eb.isAlive=false;
                arrCount--;
            }
            if(!eb.isAlive){
                enemyBombs.removeElementAt(i);
            }
        }
        for(int i=powers.size()-1;i>=0;i--){
            Power p=(Power)powers.elementAt(i);
            if(!p.isAlive){
                powers.removeElementAt(i);
            }
            else if(hitsPlayer(p.xPos, p.yPos, p.width, p.height)){
                p.PowerAnim=true;
            }
        }
        // Player bombs do not move here. The tests show drawBomb moving them, so a bomb that left
        // the screen or hit something is only dropped on the next step.
        for(int i=bombs.size()-1;i>=0;i--){
            if(!((Bomb)bombs.elementAt(i)).isAlive){
                bombs.removeElementAt(i);
            }
        }

        // Several hits in one frame can push lives below zero, so this uses <=. Setting isSplash
        // ends run's loop, and the next key press starts a fresh game.
        if(arrCount<=0){
            isSplash=true;
            midlet.alertFunction("Game Over", "Score: " + Score, AlertType.INFO, 3000);
        }
    }

    boolean hitsPlayer(int x, int y, int w, int h){
        return hit(playerXPos, playerYPos, playerImg.getWidth(), playerImg.getHeight(), x, y, w, h);
    }

    // true when the two rectangles overlap
    boolean hit(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2){
        // The comparisons are strict, so rectangles that only share an edge do not overlap, and a
        // zero width or height never hits.
        return x1<x2+w2 && x2<x1+w1 && y1<y2+h2 && y2<y1+h1;
    }

    /**
     * Paint and step lock the same canvas, so a frame is never drawn halfway through a step.
     */
    protected synchronized void paint(Graphics g){
        if(isSplash){
            g.drawImage(splashImg, 0, 0, 0);
            return;
        }
        g.setColor(0x000000);
        g.fillRect(0, 0, 320, 240);
        g.drawImage(playerImg, playerXPos, playerYPos, 0);
        for(int i=0;i<EnemyArr.length;i++){
            // Slots keep dead enemies until a spawn reuses them, and drawObjects gets those too.
            if(EnemyArr[i]!=null){
                EnemyArr[i].drawObjects(g);
            }
        }
        for(int i=0;i<bombs.size();i++){
            ((Bomb)bombs.elementAt(i)).drawBomb(g);
        }
        for(int i=0;i<enemyBombs.size();i++){
            ((EnemyBomb)enemyBombs.elementAt(i)).drawEnemyBomb(g);
        }
        for(int i=0;i<powers.size();i++){
            ((Power)powers.elementAt(i)).drawObjects(g);
        }
        g.setColor(0xFFFFFF);
        g.drawString("Score: " + Score, 5, 5, Graphics.TOP|Graphics.LEFT);
        // RIGHT anchoring at x 315 mirrors the score's 5 px margin.
        g.drawString("Lives: " + arrCount, 315, 5, Graphics.TOP|Graphics.RIGHT);
    }

    protected void keyPressed(int keyCode){
        // In full screen the phone shows no commands and hands the left soft key (-6), the one
        // that holds Exit, to the canvas.
        if(keyCode==-6){
            commandAction(exitCmd, this);
            return;
        }
        // Any key on the splash starts a game, each time on a new loop thread.
        if(isSplash){
            newGame();
            gameThread=new Thread(this);
            gameThread.start();
            return;
        }
        // Other keys are ignored. Each FIRE press adds one bomb, with no limit.
        switch(getGameAction(keyCode)){
            case UP:
                KeyPressedUp=true;
                break;
            case FIRE:
                bombs.addElement(new Bomb(this));
                break;
        }
    }

    protected void keyReleased(int keyCode){
        if(getGameAction(keyCode)==UP){
            KeyPressedUp=false;
        }
    }

    /**
     * Every command quits, since Exit is the only one added.
     */
    public void commandAction(Command c, Displayable d){
        midlet.QuitApp();
    }
}
