/**
 * Entry point that opens the drawing window with a blank title.
 */
public class AFaire
{
  public static void main(String[] args)
  { new PremDessin(" ");
  }
}
