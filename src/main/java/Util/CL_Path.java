package Util;

import Constants.CL_Constants;

/** Classe chargee de construire les chemins en fonction du systeme d'exploitation. */
public class CL_Path implements CL_Constants
{

   
   /** Methode chargee d'indiquer le chemin par defaut.
    * @return Chemin par defaut.
    */
   public static String getDefault ()
   {      
      String sPath= "";
      
      // On Windows an empty prefix keeps paths relative to the working directory. Elsewhere,
      // "/opt/app" gives "/opt/app/SpySound/src/".
      if (CL_Browser.IsOSWindows ())
         sPath= "";
      else
         sPath= System.getProperty ("user.dir") + "/" + SOFTWARE + "/src/";
      
      return sPath;
   }
   
   
   /** Methode chargee d'indiquer le chemin absolu par defaut.
   * @return Chemin absolu par defaut.
   */
   public static String getAbsoluteDefault ()
   {      
      String sPath= "";
      
      if (CL_Browser.IsOSWindows ())
         sPath= System.getProperty ("user.dir").replace ("\\", "/") + "/";
      else
         sPath= System.getProperty ("user.dir") + "/" + SOFTWARE + "/src/";
      
      return sPath;
   }
}
