/*
 * Models one opponent or obstacle, chosen by a numeric subtype, that spawns at the right edge (x
 * 320) at one of a few fixed heights and scrolls left. The constructor loads the subtype's image
 * once into a static field and sets its size and start position. Each frame, update moves it and
 * drawObjects renders its current sprite frame. Setting BulletExplosion turns a hittable subtype
 * into the explosion subtype on its next draw. The explosion then plays six frames from the
 * shell's explosion image before the enemy is marked dead and the shell's score rises by 10.
 */
package unnamed;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Enemy implements XTPLUtils
{
    GameShell gs;
    boolean isAlive = false;
    boolean BulletExplosion;
    int xPos = 0,yPos =0;
    int State = 0;
    int cnt = 0;
    int width=0,height=0;
    int Subtype=0;
    int Heartl=0;
    int DogL=0;
    /**
     * Counts explosion frames from 0 to 5 and is reset to 0 when the explosion ends.
     */
    int ExplosionCnt =0;

   static Image enemyImg;
   static Image SnakeLeftImg;
   static Image BigEnemyImg;
   static Image rod1Img;
   static Image rod2Img;
   static Image HeartImg;
   static Image PowerImg;

    /**
     * Subtype codes: enemy2, enemy1 and enemy3 share one three-frame sheet, while rod2 and rod1
     * load the same two-frame image into separate fields. The explosion code is set only by
     * drawObjects.
     */
    static final short enemy1=1;
    static final short enemy2=0;
    static final short enemy3=2;
    static final short BigEnemy=3;
    static final short rod1=5;
    static final short rod2=4;
    static final short Heart=6;
    static final short explosion=7;

    static final int STEADY = 0;


    public Enemy(GameShell gs, int type){

        this.gs=gs;
        isAlive=true;
        Subtype=type;
        State=STEADY;

        switch(Subtype){
            case enemy2:
            case enemy1:
            case enemy3:
                            try {
                                if(enemyImg==null){
                                    enemyImg=Image.createImage("/enemy.png");
                                }

                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                // Width is one frame of the three-frame sheet. If the image was never loaded,
                // enemyImg is still null here and getWidth throws out of the constructor.
                width= enemyImg.getWidth()/3;
                height=enemyImg.getHeight();

                switch(getRandomInt(2)){
                    case 0:
                        xPos=320;
                        yPos=30;
                        break;
                    case 1:
                        xPos=320;
                         yPos=80;
                         break;
                }
                // left() sets the final start position, at x 320 and one of three heights.
                left();
            break;

            case BigEnemy:
                try {
                    if(BigEnemyImg==null){
                        BigEnemyImg=Image.createImage("/enemy_2.png");
                    }

                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                width= BigEnemyImg.getWidth();
                height=BigEnemyImg.getHeight();
                left();
            break;

            case rod2:
                          try {
                                if(rod2Img==null){
                                    rod2Img=Image.createImage("/object.png");
                                }

                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                width= rod2Img.getWidth();
                height=rod2Img.getHeight();

                // getRandomInt(1) is always 0, so rod2 always starts at (320, 40).
                switch(getRandomInt(1)){
                    case 0:
                        xPos=320;
                        yPos=40;
                    return;
                    }
                return;

            case rod1:
                            try {
                                if(rod1Img==null){
                                    rod1Img=Image.createImage("/object.png");
                                }

                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                width= rod1Img.getWidth();
                height=rod1Img.getHeight();

                // Likewise rod1 always starts at (320, 130).
                switch(getRandomInt(1)){
                    case 0:
                        xPos=320;
                        yPos=130;
                        return;
                    }
                    break;

            case Heart:
                try {

                if(HeartImg == null)
                    HeartImg = Image.createImage("/heartcloud.png");

                } catch (IOException ex) {
                    ex.printStackTrace();
                }


                width=HeartImg.getWidth();
                height=HeartImg.getHeight();

                // The heart picks its start with random(), whose three heights differ from those
                // in left().
                random();
                break;
        }
    }

    Random random = new Random();

    /**
     * The unsigned shift by 2 clears the sign bit, so the remainder lies from 0 to r-1. r must be
     * positive, or the % throws ArithmeticException.
     */
    int getRandomInt(int r)
    {
        return (random.nextInt() >>> 2) % r;
    }

    public void left(){
        switch(getRandomInt(3)){
            case 0:

                xPos=320 ;
                yPos=78;
                break;
            case 1:
                xPos=320 ;
                yPos=123;
                break;
            case 2:
                xPos=320 ;
                yPos=35;
                break;
        }
    }

    public void random(){

        switch(getRandomInt(3)){
            case 0:
                xPos=320;
                yPos=129;
                break;
            case 1:
                xPos=320 ;
                yPos=90;
                break;
            case 2:
                xPos=320;
                yPos=30;
                break;
        }
    }

    public void drawObjects(Graphics g) {
        if(isAlive == false)
            return;
            try{
                switch(State)
                {
                    case STEADY:

                    //draw enemy frames and objects
                    switch(Subtype)
                    {
                        case enemy2:
                            System.out.println(yPos);
                            // enemy2 uses sheet frame 0, enemy3 frame 1 and enemy1 frame 2. For a
                            // 90-pixel-wide sheet, enemy1's frame starts at x 60.
                            get_Image(g,xPos,yPos,enemyImg,enemyImg.getWidth()/3*(0),0,enemyImg.getWidth()/3,enemyImg.getHeight());
                            // A hit only switches the subtype here. The first explosion frame is
                            // drawn on the next call.
                            if(BulletExplosion) {Subtype=explosion;}
                        break;

                        case enemy1:
                            get_Image(g,xPos,yPos,enemyImg,enemyImg.getWidth()/3*(2),0,enemyImg.getWidth()/3,enemyImg.getHeight());
                            if(BulletExplosion) {Subtype=explosion;}
                        break;

                        case enemy3:
                            get_Image(g,xPos,yPos,enemyImg,enemyImg.getWidth()/3*(1),0,enemyImg.getWidth()/3,enemyImg.getHeight());
                            if(BulletExplosion) {Subtype=explosion;}
                        break;

                        case BigEnemy:
                            g.drawImage(BigEnemyImg, xPos, yPos, 0);
                            if(BulletExplosion) {Subtype=explosion;}
                        break;

                        case rod2:
                            // rod2 shows the right half of the object image and rod1 the left
                            // half. Neither checks BulletExplosion, so the hit flag never makes
                            // them explode.
                            get_Image(g,xPos,yPos,rod2Img,rod2Img.getWidth()/2*(1),0,rod2Img.getWidth()/2,rod2Img.getHeight());
                        break;
                        case rod1:
                            get_Image(g,xPos,yPos,rod1Img,rod1Img.getWidth()/2*(0),0,rod1Img.getWidth()/2,rod1Img.getHeight());
                        break;

                        case Heart:
                            // Heartl cycles through 0 and 1 in update(). Each step moves the
                            // frame offset by half the image width.
                            get_Image(g,xPos,yPos,HeartImg,HeartImg.getWidth()/2*Heartl,0,HeartImg.getWidth()/2,HeartImg.getHeight());
                            if(BulletExplosion) {Subtype=explosion;}
                        break;

                        case explosion:
                                // Six frames, with counts 0 to 5, are drawn, each one sixth of the
                                // shell's explosion image. For a 120-pixel-wide image, count 3
                                // starts at x 60, and the seventh call ends the explosion.
                                if (ExplosionCnt<=5)
                            {
                                get_Image(g,xPos,yPos,gs.explosionImg,ExplosionCnt*gs.explosionImg.getWidth()/6,0,gs.explosionImg.getWidth()/6,gs.explosionImg.getHeight());
                                ExplosionCnt++;
                            }
                            else
                            {
                                // Death and the 10-point score happen once, because later calls
                                // return early on isAlive.
                                ExplosionCnt= 0;
                                isAlive=false;
                                gs.Score+=10;
                            }
                        break;
                    }
                    break;
                }

            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
    }

    /**
     * Draws one sprite-sheet frame: the clip limits drawing to a width by height box at (xPos,
     * yPos), and the image is shifted left by ofX and up by ofY so that the wanted region lands in
     * that box.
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

    public void update(){
        if(isAlive == false)
            return;

        if(State == STEADY){

            // The explosion subtype matches no case, so an exploding enemy holds its position
            // until its animation ends.
            switch(Subtype){
                case enemy2:
                case enemy1:
                case BigEnemy:
                // The speed comes from the shell. The enemy dies once x reaches -56, so from 320
                // at speed 8 that takes 47 updates.
                xPos-=gs.EnemySpeed;
                if(xPos<= -56){
                    isAlive=false;
                }
                break;
                case enemy3:
                    xPos-=gs.EnemySpeed;
                if(xPos<= -56){
                    isAlive=false;
                }

                // DogL cycles through 0, 1, 2 and back to 0.
                if(DogL<2)
                    DogL++;
                else
                    DogL=0;

                break;

              case rod2:


                    // Rods move a fixed 8 pixels per update, independent of the shell's enemy
                    // speed.
                    xPos-=8;
                    if(xPos<= -56){
                        isAlive=false;
                    }



                break;

                case rod1:

                    xPos-=8;
                     if(xPos<= -56){
                        isAlive=false;
                    }


                break;

                case Heart:

                        // With up held, the heart rises 5 pixels per update and stops at y 36.
                        // Otherwise it sinks 5 and stops at y 167. It moves left 10 in both cases.
                        if (gs.KeyPressedUp == true)
                        {
                            yPos-=5;
                            xPos-=10;

                            if(yPos <= 36)
                            {
                                yPos = 36;
                            }
                            else if(yPos >= 190)
                            {
                                yPos = 190;
                            }
                        }

                        else if (gs.KeyPressedUp == false)
                        {
                            yPos+=5;
                            xPos-=10;
                            if(yPos >= 167){
                                yPos = 167;
                            }
                        }


                    if(xPos<= -56){
                        isAlive=false;
                    }

                    if(Heartl<1)
                        Heartl++;
                    else
                        Heartl=0;



                break;
            }

        }
    } //end of enemy update function


}
