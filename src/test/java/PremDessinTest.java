/*
 * Tests a drawing window by starting it through AFaire.main or Squelette.main and finding the
 * frames that appeared by comparing Frame.getFrames() before and after. Synthetic mouse and key
 * events are sent straight to the frame with dispatchEvent. A Robot then reads screen pixels
 * relative to the frame's on-screen origin, and any colour other than orange counts as drawn. The
 * robot field is set only in nouvelles, so ouvre or nouvelles must run before dessine.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * Drives PremDessin through its own listeners and reads what it drew back from the screen.
 */
public class PremDessinTest
{
  /**
   * Frames opened during the current test, disposed by ferme; frames that existed before the test
   * are never added.
   */
  private final List<Frame> ouvertes = new ArrayList<Frame>();
  private Robot robot;

  @After
  public void ferme()
  { for (Frame f : ouvertes) f.dispose();
  }

  private PremDessin ouvre() throws Exception
  { List<Frame> avant = Arrays.asList(Frame.getFrames());
    AFaire.main(new String[0]);
    // Takes the first new frame; the cast fails if it is not a PremDessin.
    return (PremDessin) nouvelles(avant).get(0);
  }

  private List<Frame> nouvelles(List<Frame> avant) throws Exception
  { robot = new Robot();
    // Waits for the event queue to drain, then 500 ms more, so frames opened by main are listed
    // and showing.
    robot.waitForIdle(); robot.delay(500);
    List<Frame> nouv = new ArrayList<Frame>(Arrays.asList(Frame.getFrames()));
    nouv.removeAll(avant);
    ouvertes.addAll(nouv);
    return nouv;
  }

  /**
   * Mouse event with no modifiers and a click count of 1, at coordinates relative to the frame's
   * top-left corner, handled synchronously by dispatchEvent.
   */
  private void souris(PremDessin f, int type, int x, int y)
  { f.dispatchEvent(new MouseEvent(f, type, System.currentTimeMillis(), 0, x, y, 1, false));
  }

  private void touche(PremDessin f, int modifiers, int code, char c)
  { f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, code, c));
  }

  private boolean dessine(PremDessin f, int x, int y)
  { robot.waitForIdle();
    Point o = f.getLocationOnScreen();
    // The background is taken to be orange, so a pixel counts as drawn only when its colour
    // differs.
    return !robot.getPixelColor(o.x + x, o.y + y).equals(Color.orange);
  }

  @Test
  public void lesDeuxDebutsOuvrentLaFenetre() throws Exception
  { List<Frame> avant = Arrays.asList(Frame.getFrames());
    AFaire.main(new String[0]);
    Squelette.main(new String[0]);
    List<Frame> nouv = nouvelles(avant);
    // Each entry point must open exactly one new frame.
    assertEquals(2, nouv.size());
    for (Frame f : nouv)
    { assertTrue(f.isShowing());
      assertEquals(" ", f.getTitle());
      assertEquals(800, f.getWidth());
      assertEquals(500, f.getHeight());
    }
  }

  /** Press, click then three drags: five vertices; returns the middle of each segment. */
  private int[][] ligneBrisee(PremDessin f)
  { souris(f, MouseEvent.MOUSE_PRESSED, 200, 250);
    souris(f, MouseEvent.MOUSE_CLICKED, 200, 400);
    souris(f, MouseEvent.MOUSE_DRAGGED, 600, 400);
    souris(f, MouseEvent.MOUSE_DRAGGED, 600, 150);
    souris(f, MouseEvent.MOUSE_DRAGGED, 300, 150);
    // The first midpoint assumes the line starts at the window centre (400,250): halfway to
    // (200,250) is (300,250). Likewise (200,250) to (200,400) gives (200,325).
    return new int[][] {{300, 250}, {200, 325}, {400, 400}, {600, 275}, {450, 150}};
  }

  @Test
  public void laSourisTraceUneLigneBriseeDepuisLeCentre() throws Exception
  { PremDessin f = ouvre();
    for (int[] m : ligneBrisee(f)) assertTrue(m[0] + "," + m[1], dessine(f, m[0], m[1]));
    // (400,300) lies on no segment, so it must remain background.
    assertTrue(!dessine(f, 400, 300));
  }

  @Test
  public void lesTouchesDessinentAuDernierPointDeLaSouris() throws Exception
  { PremDessin f = ouvre();
    souris(f, MouseEvent.MOUSE_MOVED, 100, 100);
    touche(f, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_C, 'c');
    souris(f, MouseEvent.MOUSE_ENTERED, 300, 100);
    touche(f, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_D, 'D');
    souris(f, MouseEvent.MOUSE_RELEASED, 500, 100);
    touche(f, InputEvent.ALT_DOWN_MASK, KeyEvent.VK_R, 'r');
    souris(f, MouseEvent.MOUSE_MOVED, 100, 300);
    touche(f, 0, KeyEvent.VK_C, 'c');
    // Key shapes are drawn near the last mouse position whatever the event type; here it is
    // (100,100), and (130,130) must stay empty.
    assertTrue(dessine(f, 130, 100) && dessine(f, 160, 130) && !dessine(f, 130, 130));
    assertTrue(dessine(f, 315, 115));
    assertTrue(dessine(f, 540, 100) && dessine(f, 580, 190) && !dessine(f, 540, 145));
    // 'c' without Ctrl at (100,300) must draw nothing.
    assertTrue(!dessine(f, 130, 300) && !dessine(f, 160, 330));
  }

  @Test
  public void unRepeintRemetToutCeQuiEstGarde() throws Exception
  { PremDessin f = ouvre();
    int[][] milieux = ligneBrisee(f);
    souris(f, MouseEvent.MOUSE_MOVED, 100, 100);
    touche(f, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_C, 'c');
    touche(f, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_D, 'D');
    touche(f, InputEvent.ALT_DOWN_MASK, KeyEvent.VK_R, 'r');
    Graphics g = f.getGraphics();
    // Paints orange over the whole window so that only a repaint can bring the drawing back; the
    // next line confirms the erase.
    g.setColor(Color.orange); g.fillRect(0, 0, 800, 500); g.dispose();
    assertTrue(!dessine(f, 300, 250) && !dessine(f, 160, 130));
    f.repaint();
    // repaint is asynchronous, so the test waits before reading pixels.
    robot.delay(500);
    for (int[] m : milieux) assertTrue(m[0] + "," + m[1], dessine(f, m[0], m[1]));
    assertTrue(dessine(f, 160, 130));
    assertTrue(dessine(f, 115, 115));
    assertTrue(dessine(f, 180, 150));
    // paint draws into the context it is given, not only onto the screen.
    BufferedImage image = new BufferedImage(800, 500, BufferedImage.TYPE_INT_RGB);
    f.paint(image.getGraphics());
    // A new TYPE_INT_RGB image starts black, so any non-black pixel must come from paint.
    int noir = Color.black.getRGB();
    for (int[] m : milieux) assertTrue(m[0] + "," + m[1], image.getRGB(m[0], m[1]) != noir);
    assertTrue(image.getRGB(160, 130) != noir && image.getRGB(115, 115) != noir && image.getRGB(180, 150) != noir);
  }
}
