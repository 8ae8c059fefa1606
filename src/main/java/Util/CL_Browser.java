package Util;

/** Classe chargee de reconnaitre le systeme d'exploitation. */
public class CL_Browser
{
   
   /** Methode chargee d'indiquer si le systeme est Windows.
    * @return Vrai sous Windows.
    */
   public static boolean IsOSWindows ()
   {
      return System.getProperty ("os.name").startsWith ("Windows");
   }
}
