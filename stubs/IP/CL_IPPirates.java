package IP;

/**
 * STAND-IN : remplace l'interrogation du registre en ligne des pirates de l'éditeur, qui n'est pas
 * disponible. Comme un serveur de licences injoignable, il refuse toujours.
 */
public class CL_IPPirates
{
	/**
	 * Interrogation du registre
	 * 
	 * @param _user
	 *            nom de l'utilisateur
	 * @return toujours 1 (bloqué)
	 */
	public static int forceTest (final String _user)
	{
		return 1;
	}
}
