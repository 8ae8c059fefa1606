package IP;

/**
 * STAND-IN : remplace le lien vers le registre en ligne des licences de l'éditeur, qui n'est pas
 * disponible. Rien n'est envoyé : l'utilisateur et le message sont écrits sur la sortie d'erreur.
 */
public class CL_IP
{
	/**
	 * Signalement d'un utilisateur au registre
	 * 
	 * @param _user
	 *            nom de l'utilisateur
	 * @param _message
	 *            message
	 */
	public static void insertIP (final String _user, final String _message)
	{
		System.err.println("CL_IP (stand-in) : " + _user + " : " + _message);
	}
}
