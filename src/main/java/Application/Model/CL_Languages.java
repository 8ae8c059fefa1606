package Application.Model;

import Bean.CL_BeanLanguage;

import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/** <p>Cette classe admet une liste de méthodes permettant de gérer les langues (des méthodes statiques).</p>
 *  <p>Les langues sont stockées dans le fichier XMLFILE</p>
 */

public class CL_Languages {
	// Adresse du fichier XML des langues
	private static String XMLFILE = CL_Path.getDefault() + "XML/LANGUAGES.XML";

	/**
    *  Rechercher la liste de toutes les langues.<br/>
    *  @return ArrayList : liste des langues.
    */

	public static ArrayList<CL_BeanLanguage> selectAll() {
		// Instanciation de la liste des langues
		ArrayList<CL_BeanLanguage> al = new ArrayList<CL_BeanLanguage>();
		// Déclaration d'un noeud et instanciation des différents éléments du parser
		Node recordNode;
		// Each call reads and parses the whole file again. Nothing is cached, so edits to the file
		// show up on the next call.
		InputSource src;
		DOMParser parser;
		Document doc;

		// A missing or unreadable file, or malformed XML, is only printed. The caller then gets an
		// empty list, not null.
		try {
			// Récupération de l'arborescence DOM du fichier XML
			src = new InputSource(new FileInputStream(new File(XMLFILE)));
			parser = new DOMParser();
			// Désactivation des entités externes
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// With external entities turned off, the parser does not load other files or URLs that
			// a DOCTYPE in the file refers to.
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// This must be set before parse(). It makes the parser decode the byte stream as
			// UTF-8.
			src.setEncoding("UTF-8");
			parser.parse(src);
			doc = parser.getDocument();

			// Récupération de la liste des noeuds fils de la racine (toutes les langues)
			NodeList languageChildren = doc.getDocumentElement().getChildNodes();

			// Boucle de parcours des enregistrements
			for (int k = 0; k < languageChildren.getLength(); k++) {
				// Si le noeud est un enregistrement
				if (languageChildren.item(k).getNodeName().trim().equals("RECORD") == true) {
					// Récupération du noeud enregistrement et de la liste des noeuds fils
					recordNode = languageChildren.item(k);
					// The name test above skips text nodes such as the whitespace between tags.
					// Only direct children of the root named RECORD count as languages.
					NodeList recordChildren = recordNode.getChildNodes();
					// Instanciation d'un bean langue
					CL_BeanLanguage bm = new CL_BeanLanguage();

					// Boucle de parcours des champs de l'enregistrement
					for (int l = 0; l < recordChildren.getLength(); l++) {
						
						// indice (LAN_INDEX)
						if(recordChildren.item(l).getNodeName().trim().equals("LAN_INDEX") == true)
						{
							// A LAN_INDEX that is empty or not numeric throws
							// NumberFormatException. It is not caught here and leaves the method.
							// If a field appears twice in a record, the last value wins.
							bm.setIndex(Integer.parseInt(recordChildren.item(l).getTextContent().trim()));
						}
						// encodage (LAN_ENCODING)
						if(recordChildren.item(l).getNodeName().trim().equals("LAN_ENCODING") == true)
						{
							bm.setEncoding(recordChildren.item(l).getTextContent().trim());
						}
						// code (LAN_CODE)
						if(recordChildren.item(l).getNodeName().trim().equals("LAN_CODE") == true)
						{
							bm.setCode(recordChildren.item(l).getTextContent().trim());
						}
						// country (LAN_COUNTRY)
						if(recordChildren.item(l).getNodeName().trim().equals("LAN_COUNTRY") == true)
						{
							bm.setCountry(recordChildren.item(l).getTextContent().trim());
						}
					}
					// Every RECORD is added, even one with missing fields. Those fields keep the
					// bean's defaults.
					al.add(bm);
				}
			}
		}
		catch (SAXException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}

		// List order follows the order of the records in the file.
		return al;
	}


	/**
    *  Rechercher une langue par son code (ISO2).<br/>
    *  @param _sCode : code de la langue (ISO2) recherchée
    *  @return CL_BeanLanguage CL_BeanLanguage (ou NULL si rien trouvé)
    */
	public static CL_BeanLanguage selectByCode(String _sCode)
	{
		// Indicateur : langue trouvée dans l'enregistrement courant
		boolean ok = false;
		// Déclaration d'un bean
		CL_BeanLanguage bl;
		// Déclaration d'un noeud et instanciation des différents éléments du parser
		Node recordNode;
		InputSource src;
		DOMParser parser;
		Document doc;

		try {
			// Récupération de l'arborescence DOM du fichier XML
			src = new InputSource(new FileInputStream(new File(XMLFILE)));
			parser = new DOMParser();
			// Désactivation des entités externes
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			src.setEncoding("UTF-8");
			parser.parse(src);
			doc = parser.getDocument();

			// Récupération de la liste des noeuds fils de la racine (toutes les langues)
			NodeList languageChildren = doc.getDocumentElement().getChildNodes();

			// Boucle de parcours des enregistrements
			for (int k = 0; k < languageChildren.getLength(); k++) {
				// Si le noeud est un enregistrement
				if (languageChildren.item(k).getNodeName().trim().equals("RECORD") == true) {
					// Récupération du noeud enregistrement et de la liste des noeuds fils
					recordNode = languageChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					// This is reset for each record so that a match in an earlier record does not
					// carry over to the next one.
					ok=false;
					bl = new CL_BeanLanguage();

					// Boucle de parcours des champs de l'enregistrement
					for (int l = 0; l < recordChildren.getLength(); l++) {
						// index (LAN_INDEX)
						if(recordChildren.item(l).getNodeName().trim().equals("LAN_INDEX") == true)
						{
							bl.setIndex(Integer.parseInt(recordChildren.item(l).getTextContent().trim()));
						}
						// encoding (LAN_ENCODING)
						if(recordChildren.item(l).getNodeName().trim().equals("LAN_ENCODING") == true)
						{
							bl.setEncoding(recordChildren.item(l).getTextContent().trim());
						}
						// code (LAN_CODE)
						if(recordChildren.item(l).getNodeName().trim().equals("LAN_CODE") == true)
						{
							bl.setCode(recordChildren.item(l).getTextContent().trim());
							// The match is exact and case-sensitive after trimming. A null code
							// never matches.
							if(recordChildren.item(l).getTextContent().trim().equals(_sCode) == true)
							{
								ok=true;
							}
						}
						// country (LAN_COUNTRY)
						if(recordChildren.item(l).getNodeName().trim().equals("LAN_COUNTRY") == true)
						{
							bl.setCountry(recordChildren.item(l).getTextContent().trim());
						}
					}
					// This check runs after the inner loop, so fields placed after LAN_CODE are
					// still filled in. The first matching record in file order wins, and later
					// duplicates are ignored.
					if(ok == true)
					{
						return bl;
					}
				}
			}
		}
		catch (SAXException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		// Null is returned both when no code matches and when the file cannot be read or parsed.
		return null;
	}

	/**
    *  Rechercher une langue par son index.<br/>
    *  @param _iIndex : index de la langue recherchée
    *  @return CL_BeanLanguage (ou NULL si rien trouvé)
    */
	public static CL_BeanLanguage selectByIndex(int _iIndex)
	{
		// Indicateur : langue trouvée dans l'enregistrement courant
		boolean ok = false;
		// Déclaration d'un bean
		CL_BeanLanguage bl;
		// Déclaration d'un noeud et instanciation des différents éléments du parser
		Node recordNode;
		InputSource src;
		DOMParser parser;
		Document doc;

		try {
			// Récupération de l'arborescence DOM du fichier XML
			src = new InputSource(new FileInputStream(new File(XMLFILE)));
			parser = new DOMParser();
			// Désactivation des entités externes
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			src.setEncoding("UTF-8");
			parser.parse(src);
			doc = parser.getDocument();

			// Récupération de la liste des noeuds fils de la racine (toutes les langues)
			NodeList languageChildren = doc.getDocumentElement().getChildNodes();

			// Boucle de parcours des enregistrements
			for (int k = 0; k < languageChildren.getLength(); k++) {
				// Si le noeud est un enregistrement
				if (languageChildren.item(k).getNodeName().trim().equals("RECORD") == true) {
					// Récupération du noeud enregistrement et de la liste des noeuds fils
					recordNode = languageChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					// This is reset for each record, as in selectByCode.
					ok=false;
					// Instanciation d'un bean langue
					bl = new CL_BeanLanguage();

					// Boucle de parcours des champs de l'enregistrement
					for (int l = 0; l < recordChildren.getLength(); l++) {
						// index (LAN_INDEX)
						if(recordChildren.item(l).getNodeName().trim().equals("LAN_INDEX") == true)
						{
							// Parsing runs before the comparison below. A non-numeric index in any
							// record reached before the match throws, even if that record is not
							// the one searched for.
							bl.setIndex(Integer.parseInt(recordChildren.item(l).getTextContent().trim()));
							// The text is compared, not the parsed number. For example, "07" is
							// stored as index 7 but does not match 7, because "7" is not equal to
							// "07".
							if(recordChildren.item(l).getTextContent().trim().equals(_iIndex+"") == true)
							{
								ok=true;
							}
						}
						// encoding (LAN_ENCODING)
						if(recordChildren.item(l).getNodeName().trim().equals("LAN_ENCODING") == true)
						{
							bl.setEncoding(recordChildren.item(l).getTextContent().trim());
						}
						// code (LAN_CODE)
						if(recordChildren.item(l).getNodeName().trim().equals("LAN_CODE") == true)
						{
							bl.setCode(recordChildren.item(l).getTextContent().trim());
						}
						// country (LAN_COUNTRY)
						if(recordChildren.item(l).getNodeName().trim().equals("LAN_COUNTRY") == true)
						{
							bl.setCountry(recordChildren.item(l).getTextContent().trim());
						}
					}
					if(ok == true)
					{
						// The first record whose index matches is returned.
						return bl;
					}
				}
			}
		}
		catch (SAXException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}

		// Null means no match or a read or parse failure.
		return null;
	}

}
