package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game canvas. It fills the 320x240 screen, shows the splash first, and a key press on the
 * splash starts the play.
 */
public class GameShell extends Canvas
{
    InvadersWar midlet;
    int playerXPos, playerYPos;
    int Score;
    // the player's lives
    int arrCount;
    int EnemySpeed;
    boolean KeyPressedUp;
    boolean isSplash=true;

    Image splashImg;
    Image explosionImg;
    Image powerAniImg;

    /*
     * @param midlet the midlet that shows this canvas
     */
    public GameShell(InvadersWar midlet) throws IOException{
        this.midlet=midlet;
        setFullScreenMode(true);
        explosionImg=Image.createImage("/explosion.png");
        powerAniImg=Image.createImage("/powerani.png");
    }

    // loads the splash image, shown until a key is pressed
    public void loadSplash() throws IOException{
        splashImg=Image.createImage("/splash.png");
    }

    protected void paint(Graphics g){
        if(isSplash){
            g.drawImage(splashImg, 0, 0, 0);
        }
    }

    protected void keyPressed(int keyCode){
        if(isSplash){
            isSplash=false;
            repaint();
        }
    }
}
