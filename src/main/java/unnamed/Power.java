/*
 * A pickup that spawns at the right edge at one of three heights and drifts left 5 pixels per
 * update, drawn from one half of a two-frame image. Setting PowerAnim makes the next draw switch
 * to the PowerAnimation subtype, which plays four frames from the shell's power animation image.
 * The pickup then dies, adds 20 to the shell's score and raises gs.arrCount by one, up to 4.
 * drawObjects calls update itself, so each draw also moves the pickup.
 */
package unnamed;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Power 
{
    GameShell gs;
    boolean isAlive=false;
    boolean PowerAnim = false;
    int xPos=0,yPos=0;
    int width=0,height=0;
    /**
     * Frame index of the pickup animation, from 0 to 3, which is reset to 0 when the animation
     * ends.
     */
    int PowerAnimationCnt =0;
    int Subtype=0;

    static Image LifeImg;
    static Image PointsImg;

    static final short Life=1;
    static final short Points=2;
    /**
     * Set only by drawObjects, once PowerAnim is true.
     */
    static final short PowerAnimation=3;



    public Power(GameShell gs, int type){

        this.gs=gs;
        isAlive=true;
        Subtype=type;

        switch(Subtype){

           case Life:
            
           try {

                if(LifeImg == null)
                    LifeImg = Image.createImage("/power.png");

                } catch (IOException ex) {
                    ex.printStackTrace();
                }

                // Width is one half of the two-frame image. Both subtypes load the same file into
                // separate static fields.
                width=LifeImg.getWidth()/2;
                height=LifeImg.getHeight();

                random();

                break;

           case Points:
                try {

                if(PointsImg == null)
                    PointsImg = Image.createImage("/power.png");

                } catch (IOException ex) {
                    ex.printStackTrace();
                }

                width=PointsImg.getWidth()/2;
                height=PointsImg.getHeight();

                random();

                break;
        }
    }

    public void drawObjects(Graphics g) {
        if(isAlive == false)
            return;
            try{
               switch(Subtype)
               {


                    case Life:

                     // Life shows the right half, offset by one frame width, and Points shows the
                     // left half.
                     get_Image(g,xPos,yPos,LifeImg,LifeImg.getWidth()/2*(1),0,LifeImg.getWidth()/2,LifeImg.getHeight());
                    if(PowerAnim){Subtype=PowerAnimation;}
               
                    break;

                    case Points:

                    get_Image(g,xPos,yPos,PointsImg,PointsImg.getWidth()/2*(0),0,PointsImg.getWidth()/2,PointsImg.getHeight());
                    if(PowerAnim) {Subtype=PowerAnimation;}
                    
                    break;
                     

                    case PowerAnimation:
                         // Four frames, with PowerAnimationCnt from 0 to 3, are drawn one per
                         // call. Each is one quarter of powerAniImg's width, so for a 96-pixel-wide
                         // image, frame 3 starts at x = 72.
                         if (PowerAnimationCnt<=3)
                        {

                            get_Image(g,xPos,yPos,gs.powerAniImg,PowerAnimationCnt*gs.powerAniImg.getWidth()/4,0,gs.powerAniImg.getWidth()/4,gs.powerAniImg.getHeight());
                            PowerAnimationCnt++;
                        }
                        else
                       {
                        // The cap keeps arrCount at 4 or below. Score and count change once, since
                        // later calls return early on isAlive.
                        if(gs.arrCount<4){gs.arrCount++;}
                        PowerAnimationCnt= 0;
                        isAlive=false;
                        gs.Score+=20;
                       }
                }
        }
            
            catch(Exception e)
            {
                e.printStackTrace();
            }
            // update runs after every draw, including the final one, and returns at once when the
            // pickup is dead or animating.
            update();
    }

    public void update(){
        // Once PowerAnim is set the pickup stops moving, so its animation plays where it was
        // collected.
        if((isAlive == false) || (PowerAnim == true))
            return;
                switch(Subtype)
                {
                    case Life:

                        xPos-=5;
                    // Pickups die as soon as x drops below 0, while enemies scroll on to -56.
                    if(xPos<0){
                        isAlive=false;
                    }
                    break;
                    case Points:
                        xPos-=5;
                    if(xPos< 0 ){
                        isAlive=false;
                    }
                    break;
            }
        }

     public void random(){

        // Each case puts the pickup at x 320, at y 150, 100 or 60.
        switch(getRandomInt(3)){
            case 0:
                xPos=320;
                yPos=150;
                break;
            case 1:
                xPos=320 ;
                yPos=100;
                break;
            case 2:
                xPos=320;
                yPos=60;
                break;
        }
    }

    Random random = new Random();

    int getRandomInt(int r)
    {
        // The unsigned shift by 1 makes the value non-negative, so random(), with r 3, gets 0, 1
        // or 2.
        return (random.nextInt() >>> 1) % r;
    }   

    /**
     * Crops the image to a width by height box at (xPos, yPos), offset by ofX and ofY, to show one
     * sprite frame.
     */
    void get_Image(Graphics g, int xPos, int yPos, Image image, int ofX, int ofY, int width, int height)
    {
        try
        {
            g.setClip(xPos, yPos, width, height);
            g.drawImage(image, xPos - ofX, yPos - ofY, 0);
            //reset the clip after drawing
            g.setClip(0, 0, 320, 240);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }



}
