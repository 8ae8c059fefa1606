package Util;

import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import java.util.Date;

/** Classe chargee de dater les controles de licence. */
public class CL_Base implements CL_Constants
{
   
   /** Methode chargee d'indiquer la date de reference : la plus recente entre aujourd'hui et
    * le parametre BASE (date d'enregistrement de la licence).
    * @return Date de reference.
    */
   public static Date getMaxDate ()
   {
      Date today= new Date ();
      
      try
      {
         Date base= DATEFORMATyyyyMMdd.parse (CL_Parameters.selectByName ("BASE"));
         if (base.after (today))
            return base;
      }
      catch (Exception e)
      {
         // BASE vide ou illisible : aujourd'hui.
      }
      
      return today;
   }
}
