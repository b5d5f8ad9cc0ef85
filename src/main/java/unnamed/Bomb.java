/*
 * Launches a projectile from the player's position and moves it right across a 320-pixel-wide
 * screen. Each drawBomb call draws the image and then steps the bomb, so one draw per frame is
 * also one move. The image is loaded once into a static field shared by all bombs.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * This class has the functions reated To bomb
 */
public class Bomb
{
    GameShell gs;
    boolean isAlive=false;
    boolean isBomb=false;
    int bombX;
    int bombY;

    int countAni=0;
    int count=0;
    /**
     * Shared by every Bomb and loaded on the first draw; it stays null if loading fails.
     */
    static Image bombImg=null;
    static Image effectImg=null;

    /*
     * @param gs
     */
    public Bomb(GameShell gs){
        this.gs=gs;
        isAlive=true;
        // Starts 60 pixels right of and 15 below the player's position.
        bombX=gs.playerXPos+60;
        bombY=gs.playerYPos+15;

    }

    /*
     * @param g
     */
    public void drawBomb(Graphics g){
        if(bombImg==null){
            bombImg=createImg("/bomb.png");
        }
        try
        {
            if(isAlive==true){
                g.drawImage(bombImg, bombX, bombY, 0);
            }

        }
        catch(Exception e)
        {
            System.out.println("Exception in draw bomb :" + e.toString());
        }
        // Movement happens here, so also calling updateBomb separately would move the bomb twice
        // per frame.
        updateBomb();
    }

    // moves the bomb right until it leaves the screen
    public void updateBomb(){
        if(isAlive==true){
            // From x 310 the bomb steps to 325, is drawn once off-screen, then dies on the next
            // call.
            if(bombX< 320){
                bombX= bombX+15;
            }
            else{
                isAlive=false;
            }
        }
    }

    /**
     * Crops the image to a width by height box at (xPos, yPos), then restores the full-screen
     * clip.
     */
    void get_Image(Graphics g, int xPos, int yPos, Image image, int ofX, int ofY, int width, int height)
    {
        try
        {
            g.setClip(xPos, yPos, width, height);
            g.drawImage(image, xPos - ofX, yPos - ofY, 0);
            g.setClip(0, 0, 320, 240);
        }
        catch(Exception e)
        {
            System.out.println("exception: " + e.toString());
        }
    }

    /*
     * @param path of the image
     */
    public Image createImg(String path)
    {
    try
    {
        return Image.createImage(path);
    }
    catch(Exception e)
    {
        System.out.println("Error in Create Image" + path + " " + e.toString());
            return null;
        }
    }

}
