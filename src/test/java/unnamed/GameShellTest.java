/*
 * Each test starts InvadersWar in MicroEmulator's Headless host, waits for its GameShell to be on
 * the display, then drives newGame, step and paint straight from the test thread, painting into an
 * off-screen 320x240 image whose pixels can be read back. Swapping in a Random whose nextInt is
 * fixed decides every spawn and shot that step would roll. After each test, stopLoop raises
 * isSplash and joins any loop thread that a key press on the splash started.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Random;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts InvadersWar in MicroEmulator's Headless host for each test and plays it through its
 * GameShell, stepping and drawing the game from the test instead of the loop thread.
 */
public class GameShellTest
{
    InvadersWar midlet;
    GameShell gs;
    Image screen;
    Graphics g;

    // a Random that makes step() spawn and fire nothing, or everything it can
    static Random never = new Random() {
        // step only acts when a roll equals 0, so returning n - 1 makes no roll succeed.
        public int nextInt(int n) { return n - 1; }
    };
    static Random always = new Random() {
        // Every roll is 0: step spawns an enemy of Subtype 0 into the first free slot, adds a Life
        // pickup, and lets each enemy up to BigEnemy drop a bomb.
        public int nextInt(int n) { return 0; }
    };

    @Before
    public void startMIDlet() throws Exception {
        // The device is sized 320x240 to match the fixed 320x240 area that paint fills.
        Headless.main(new String[]{"--usesystemclassloader", "--resizableDevice", "320", "240", "unnamed.InvadersWar"});
        midlet = (InvadersWar) MIDletBridge.getCurrentMIDlet();
        gs = midlet.screen;
        // the display shows the screen set in startApp once its event thread has run
        waitFor(gs);
        screen = Image.createImage(320, 240);
        g = screen.getGraphics();
    }

    @After
    public void stopLoop() throws Exception {
        gs.isSplash = true;
        if (gs.gameThread != null) {
            gs.gameThread.join();
        }
    }

    // waits until the display shows the given screen, or any Alert for Alert.class
    void waitFor(Object current) throws InterruptedException {
        // Polls for about five seconds and returns quietly on timeout, so a screen that never
        // appears shows up as a failed assertion further on.
        for (int i = 0; i < 100; i++) {
            Object shown = midlet.display.getCurrent();
            if (shown == current || current == Alert.class && shown instanceof Alert) {
                return;
            }
            Thread.sleep(50);
        }
    }

    // a game with nothing spawning, as the splash's key starts it but without the loop thread
    void newGame() {
        gs.newGame();
        // Assigned after gs.newGame so the fixed Random is in place before the first step.
        gs.random = never;
    }

    void paint(int frames) {
        for (int i = 0; i < frames; i++) {
            gs.paint(g);
        }
    }

    Enemy enemy(int type, int x, int y) {
        Enemy e = new Enemy(gs, type);
        e.xPos = x;
        e.yPos = y;
        gs.EnemyArr[0] = e;
        return e;
    }

    @Test
    public void startShowsSplashAndKeyLeavesIt() throws Exception {
        assertSame(gs, midlet.display.getCurrent());
        assertEquals(320, gs.getWidth());
        assertEquals(240, gs.getHeight());
        assertNotNull(gs.splashImg);
        assertTrue(gs.isSplash);
        // Any key on the splash starts a game, with its own loop thread, which stopLoop ends
        // afterwards.
        gs.keyPressed(gs.getKeyCode(Canvas.FIRE));
        assertFalse(gs.isSplash);
        // a pause and resume, as the host does, goes on with the same game
        gs.Score = 30;
        MIDletBridge.getMIDletAccess(midlet).pauseApp();
        MIDletBridge.getMIDletAccess(midlet).startApp();
        assertSame(gs, midlet.screen);
        assertEquals(30, gs.Score);
    }

    @Test
    public void upRisesAndReleaseSinksWithinThePlayArea() {
        newGame();
        int y = gs.playerYPos;
        gs.keyPressed(gs.getKeyCode(Canvas.UP));
        gs.step();
        assertTrue(gs.KeyPressedUp);
        assertTrue(gs.playerYPos < y);
        // Each step moves up 6 from 100, so the clamp at 36 is reached after 11 steps, well inside
        // 50.
        for (int i = 0; i < 50; i++) gs.step();
        assertEquals(36, gs.playerYPos);
        gs.keyReleased(gs.getKeyCode(Canvas.UP));
        gs.step();
        assertFalse(gs.KeyPressedUp);
        assertTrue(gs.playerYPos > 36);
        // Sinking 4 per step takes 39 steps to get from 36 to 190.
        for (int i = 0; i < 50; i++) gs.step();
        assertEquals(190, gs.playerYPos);
    }

    @Test
    public void enemiesPickupsAndEnemyBombsSpawn() {
        newGame();
        gs.random = always;
        gs.step();
        Enemy e = gs.EnemyArr[0];
        assertEquals(0, e.Subtype);
        assertEquals(1, gs.powers.size());
        EnemyBomb eb = (EnemyBomb) gs.enemyBombs.elementAt(0);
        // The bomb is placed at the enemy, then moved once by the enemy-bomb loop in the same
        // step, so it is expected 15 to the left.
        assertEquals(e.xPos, eb.EnemybombX + 15);
        assertEquals(e.yPos, eb.EnemybombY);
        e.isAlive = false;
        // The dead enemy's slot counts as free, so the new spawn reuses slot 0 and slot 1 stays
        // empty.
        gs.step();
        assertNotSame(e, gs.EnemyArr[0]);
        assertNull(gs.EnemyArr[1]);
    }

    @Test
    public void fireDropsABombThatFliesRightAndIsDropped() {
        newGame();
        gs.keyPressed(gs.getKeyCode(Canvas.FIRE));
        Bomb b = (Bomb) gs.bombs.elementAt(0);
        assertEquals(gs.playerXPos + 60, b.bombX);
        paint(1);
        // The test expects each paint to move a bomb 15 to the right; twenty more paints take it
        // far enough that the next step drops it.
        assertEquals(gs.playerXPos + 75, b.bombX);
        paint(20);
        gs.step();
        assertEquals(0, gs.bombs.size());
    }

    @Test
    public void aBombExplodesAnEnemyForTenPointsOnceButNotARod() {
        newGame();
        Enemy e = enemy(Enemy.enemy2, 200, 100);
        // Rods are neither Heart nor at or below BigEnemy, so step never checks bombs against
        // them.
        Enemy rod = new Enemy(gs, Enemy.rod2);
        gs.EnemyArr[1] = rod;
        Bomb b = new Bomb(gs);
        b.bombX = 190;
        b.bombY = 110;
        gs.bombs.addElement(b);
        Bomb onRod = new Bomb(gs);
        onRod.bombX = rod.xPos;
        onRod.bombY = rod.yPos;
        gs.bombs.addElement(onRod);
        gs.step();
        assertTrue(e.BulletExplosion);
        assertFalse(b.isAlive);
        assertFalse(rod.BulletExplosion);
        assertTrue(onRod.isAlive);
        // The test expects the explosion to end within ten frames, with the enemy dead and 10
        // points scored.
        paint(10);
        assertFalse(e.isAlive);
        assertEquals(10, gs.Score);
    }

    @Test
    public void aPickupAnimatesThenAddsPointsAndALifeUpToFour() {
        newGame();
        for (int i = 0; i < 2; i++) {
            Power p = new Power(gs, Power.Life);
            p.xPos = gs.playerXPos;
            p.yPos = gs.playerYPos;
            gs.powers.addElement(p);
            gs.step();
            assertTrue(p.PowerAnim);
            paint(1);
            // the Life pickup shows its frame, the right half of power.png
            int[] drawn = new int[1], frame = new int[1];
            screen.getRGB(drawn, 0, 1, p.xPos, p.yPos, 1, 1);
            // The expected pixel is taken from the right half of LifeImg, at the same spot the
            // drawn pickup covers.
            Power.LifeImg.getRGB(frame, 0, 1, Power.LifeImg.getWidth() / 2, 0, 1, 1);
            assertEquals(frame[0], drawn[0]);
            paint(5);
            assertFalse(p.isAlive);
            // The second pickup still leaves four lives while the score grows by 20 each time, so
            // lives are capped at four.
            assertEquals(4, gs.arrCount);
        }
        assertEquals(40, gs.Score);
    }

    @Test
    public void hitsCostALifeAndKillWhatHitButExplosionsDoNot() {
        newGame();
        EnemyBomb eb = new EnemyBomb(gs);
        eb.EnemybombX = gs.playerXPos + 15;
        eb.EnemybombY = gs.playerYPos;
        gs.enemyBombs.addElement(eb);
        gs.step();
        assertEquals(2, gs.arrCount);
        assertFalse(eb.isAlive);
        assertEquals(0, gs.enemyBombs.size());
        Enemy e = enemy(Enemy.Heart, gs.playerXPos, gs.playerYPos);
        // step skips the player check for an exploding enemy, so this Heart costs no life.
        e.BulletExplosion = true;
        gs.step();
        assertEquals(2, gs.arrCount);
        e = enemy(Enemy.rod1, gs.playerXPos, gs.playerYPos);
        gs.step();
        assertEquals(1, gs.arrCount);
        assertFalse(e.isAlive);
    }

    @Test
    public void losingTheLastLifeShowsGameOverThenAKeyStartsAFreshGame() throws Exception {
        newGame();
        gs.Score = 30;
        gs.arrCount = 1;
        Enemy e = enemy(Enemy.BigEnemy, gs.playerXPos, gs.playerYPos);
        // The last life goes, so step sets isSplash and asks the midlet for a Game Over alert.
        gs.step();
        assertTrue(gs.isSplash);
        waitFor(Alert.class);
        Alert alert = (Alert) midlet.display.getCurrent();
        assertEquals("Score: 30", alert.getString());
        gs.keyPressed(gs.getKeyCode(Canvas.FIRE));
        assertFalse(gs.isSplash);
        // Joining the new loop thread here keeps the checks below from racing against its steps.
        stopLoop();
        assertEquals(0, gs.Score);
        assertEquals(3, gs.arrCount);
        assertNotSame(e, gs.EnemyArr[0]);
    }

    @Test
    public void theLeftSoftKeyChoosesExitAndDestroysTheMIDlet() throws Exception {
        // In full screen the left soft key code goes straight to commandAction and quits the
        // midlet.
        gs.keyPressed(-6);
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
            Thread.sleep(50);
        }
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
