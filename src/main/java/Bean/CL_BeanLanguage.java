package Bean;

/** Classe decrivant une langue du fichier des langues. */
public class CL_BeanLanguage
{
   
   private int m_iIndex= 0;
   private String m_strEncoding= null;
   private String m_strCode= null;
   private String m_strCountry= null;
   
   
   /** @param _iIndex Indice de la langue. */
   public void setIndex (int _iIndex)
   {
      m_iIndex= _iIndex;
   }
   
   
   /** @param _strEncoding Encodage de la langue. */
   public void setEncoding (String _strEncoding)
   {
      m_strEncoding= _strEncoding;
   }
   
   
   /** @param _strCode Code (ISO2) de la langue. */
   public void setCode (String _strCode)
   {
      m_strCode= _strCode;
   }
   
   
   /** @param _strCountry Nom affiche de la langue. */
   public void setCountry (String _strCountry)
   {
      m_strCountry= _strCountry;
   }
   
   
   /** @return Indice de la langue. */
   public int getIndex ()
   {
      return m_iIndex;
   }
   
   
   /** @return Code (ISO2) de la langue. */
   public String getCode ()
   {
      return m_strCode;
   }
   
   
   /** @return Nom affiche de la langue. */
   public String getCountry ()
   {
      return m_strCountry;
   }
}
