package Constants;

/** Classe contenant les constantes de l'application. */
public interface CL_Constants
{        
    /** Nom du logiciel. */
   String SOFTWARE= "SpySound";
}
