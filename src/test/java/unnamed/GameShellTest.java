package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs InvadersWar in MicroEmulator's Headless host and plays it through its GameShell.
 */
public class GameShellTest
{
    static InvadersWar midlet;
    static GameShell gs;

    @BeforeClass
    public static void startMIDlet() throws Exception {
        Headless.main(new String[]{"--usesystemclassloader", "--resizableDevice", "320", "240", "unnamed.InvadersWar"});
        midlet = (InvadersWar) MIDletBridge.getCurrentMIDlet();
        gs = midlet.screen;
        // the display shows the screen set in startApp once its event thread has run
        for (int i = 0; i < 100 && midlet.display.getCurrent() != gs; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void startShowsSplashAndKeyLeavesIt() {
        assertSame(gs, midlet.display.getCurrent());
        assertEquals(320, gs.getWidth());
        assertEquals(240, gs.getHeight());
        assertNotNull(gs.splashImg);
        assertTrue(gs.isSplash);
        gs.keyPressed(gs.getKeyCode(Canvas.FIRE));
        assertFalse(gs.isSplash);
    }
}
