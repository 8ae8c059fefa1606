package Application.Model;

import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 *  Classe permettant de gérer les traductions. Ces traductions sont enregistrées en local dans XMLFILE (une par langue)
 */
public class CL_Translations {

    /**
     *  Traduire un message dans une langue.<br/>
     *  @param _iIndex : index du message à traduire
     *  @param _sLang : code langue (ISO2) du message
     *  @return le message à afficher dans la bonne langue (ou NULL si rien trouvé)
     */
	public static String translateByIndex(int _iIndex, String _sLang)
	{
        // Each language has its own file, named from the code. A missing file gives an
        // IOException, which ends in a null return.
        String XMLFILE = CL_Path.getDefault() + "XML/TRANSLATIONS_"+ _sLang + ".XML";
        boolean indexFound = false, langFound = false;
        Node recordNode;
        InputSource src;
        DOMParser parser;
        Document doc;

        try {
            // Récupération de l'arborescence DOM du fichier XML dans la langue choisie
            src = new InputSource(new FileInputStream(new File(XMLFILE)));
            parser = new DOMParser();
            // Désactivation des entités externes
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            src.setEncoding("UTF-8");
            parser.parse(src);
            doc = parser.getDocument();

            // Récupération de la liste des noeuds fils de la racine (toutes les traductions de tous les menus)
            NodeList translationChildren = doc.getDocumentElement().getChildNodes();

            // Boucle de parcours des enregistrements
            for (int k = 0; k < translationChildren.getLength(); k++) {

                // Si le noeud est un enregistrement
                if (translationChildren.item(k).getNodeName().trim().equals("RECORD") == true) {
                    // Récupération du noeud enregistrement et de la liste des noeuds fils
                    recordNode = translationChildren.item(k);
                    NodeList recordChildren = recordNode.getChildNodes();
                    // Both flags are reset for each record so matches from different records are
                    // not combined.
                    indexFound = false;
                    langFound = false;

                    // TRA_INDEX and TRA_LANGUE must both come before TRA_TEXTE in the record, in
                    // either order. TRA_LANGUE must also equal the code, even inside the
                    // language's own file.
                    for (int l = 0; l < recordChildren.getLength(); l++) {
                        // index (TRA_INDEX)
                        if (recordChildren.item(l).getNodeName().trim().equals("TRA_INDEX") == true&&recordChildren.item(l).getTextContent().trim().equals(_iIndex+"") == true) {
                            indexFound = true;
                        }
                        // langue (TRA_LANGUE)
                        if (recordChildren.item(l).getNodeName().trim().equals("TRA_LANGUE") == true&&recordChildren.item(l).getTextContent().trim().equals(_sLang) == true) {
                            langFound = true;
                        }
                        // texte du message à traduire (TRA_TEXTE)
                        if (indexFound ==true && langFound == true && recordChildren.item(l).getNodeName().trim().equals("TRA_TEXTE") == true) {
                            // The first matching record in file order is returned, trimmed.
                            return recordChildren.item(l).getTextContent().trim();
                        }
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
        return null;
    }
}
