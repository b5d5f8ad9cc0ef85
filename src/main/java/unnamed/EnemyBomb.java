/*
 * A projectile that moves left 15 pixels per updateEnemyBomb call until it passes the left edge,
 * with drawing and moving done by separate calls. Its position stays at 0 unless set after
 * construction. The image is loaded into a static field shared by all instances.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class EnemyBomb 
{
    GameShell gs;
    int EnemybombX;
    int EnemybombY;
    static Image EnemybombImg = null;
    static Image effectImg = null;
    boolean isAlive=false;
    Enemy EnemyArr[];

    public EnemyBomb(GameShell gs){
        this.gs= gs;
        isAlive=true;
    }

    public void drawEnemyBomb(Graphics g){
        if(EnemybombImg ==null){
            EnemybombImg =createImg("/bomb.png");
        }
        try
        {
            if(isAlive==true){
                get_Image(g, EnemybombX, EnemybombY, EnemybombImg, 0, 0, EnemybombImg.getWidth(), EnemybombImg.getHeight());
            }

        }
        catch(Exception e)
        {
            System.out.println("Exception in draw bomb :" + e.toString());
        }
    }

    // moves the bomb left until it leaves the screen
    public void updateEnemyBomb(){
        if(isAlive==true){
            // From x 5 the bomb steps to -10 and dies on the following call.
            if(EnemybombX >= 0){
                EnemybombX= EnemybombX-15;
            }

            else{
                isAlive=false;
                // Clears the shared image, so the next draw by any instance reloads it.
                EnemybombImg = null;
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
