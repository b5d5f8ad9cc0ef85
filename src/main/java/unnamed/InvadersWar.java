package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * This is the main midlet class
 */
public class InvadersWar extends MIDlet {
    // instance for the Display class

    public Display display;
    //instance for the GameShell class
    public GameShell screen = null;//GameShell class object
    /**
     * The midlet creates the game canvas, shows its splash, and handles exit.
     */
    String contentNameStr;

    protected void startApp() {
        try {
            // loads the display instace
            display = Display.getDisplay(this);
            //create instace of the Gameshell class

            // A resume runs startApp again and goes on with the same canvas.
            if(screen == null){
             screen = new GameShell(this);
             // The splash is loaded before the canvas is made current, so the first paint has it
             // available.
             screen.loadSplash();
            }
             display.setCurrent(screen);

        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    protected void pauseApp() {
    }

    /**
     * @param unconditional
     */
    protected void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    /**
     * @param title
     * @param txt
     * @param type
     * @param timeout
     */
    void alertFunction(String title, String txt, AlertType type, int timeout) {
        // There is no image (null), and the alert replaces whatever screen is currently shown.
        Alert alert = new Alert(title, txt, null, type);
        alert.setTimeout(timeout);
        display.setCurrent(alert);
    }

    public void exitMIDlet() {
        destroyApp(true);
        notifyDestroyed();
    }

    // exits the midlet after a short delay
    public void QuitApp(){
        // Exit runs on a timer thread 500 ms later instead of directly from the calling thread.
        Timer t = new Timer();
        TimerTask exitTask = new TimerTask() {

            public void run() {
                try {
                    destroyApp(true);
                    notifyDestroyed();

                } catch (Throwable e) {
                    System.out.println("Error in IASDK.exitAPP " + e);
                }
            }
        };
        t.schedule(exitTask, 500L);
    }
}
