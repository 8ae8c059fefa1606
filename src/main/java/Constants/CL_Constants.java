package Constants;

import java.text.SimpleDateFormat;

/** Classe contenant les constantes de l'application. */
public interface CL_Constants
{        
    /** Nom du logiciel. */
   String SOFTWARE= "SpySound";
   /** Format des dates de licence (mois et annee). */
   SimpleDateFormat DATEFORMATMMyyyy= new SimpleDateFormat ("MMyyyy");
   /** Format de la date du parametre BASE. */
   SimpleDateFormat DATEFORMATyyyyMMdd= new SimpleDateFormat ("yyyyMMdd");
}
