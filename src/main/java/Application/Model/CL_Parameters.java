package Application.Model;

import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 *  Classe permettant de gérer les paramètres nécessaires sur le poste client. Ces paramètres sont enregistrés en local dans XMLFILE
 */
public class CL_Parameters {

    // Fichier XML contenant les paramètres de configuration du poste client
    private static String XMLFILE = CL_Path.getDefault() + "XML/CLIENTPARAMETERS.XML";

    /**
     *  Rechercher un paramêtre par son nom.<br/>
     *  @param _sName : nom du paramêtre recherché
     *  @return String : 'value' (valeur associée au paramêtre recherché)
     */
    public static String selectByName(String _sName) {
        boolean nameFound = false;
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

            // Récupération de la liste des noeuds fils de la racine (tous les paramêtres)
            NodeList parameterChildren = doc.getDocumentElement().getChildNodes();

            // Boucle de parcours des enregistrements
            for (int k = 0; k < parameterChildren.getLength(); k++) {
                // Si le noeud est un enregistrement
                if (parameterChildren.item(k).getNodeName().trim().equals("RECORD") == true) {
                    // Récupération du noeud enregistrement et de la liste des noeuds fils
                    recordNode = parameterChildren.item(k);
                    NodeList recordChildren = recordNode.getChildNodes();
                    // This is reset for each record, so a name matched in one record cannot select
                    // the value of another.
                    nameFound = false;

                    // Boucle de parcours des champs de l'enregistrement
                    for (int l = 0; l < recordChildren.getLength(); l++) {
                        // nom du paramètre recherché (PAR_NAME)
                        if (recordChildren.item(l).getNodeName().trim().equals("PAR_NAME") == true && recordChildren.item(l).getTextContent().trim().equals(_sName) == true) {
                            nameFound = true;
                        }
                        // valeur du paramètre recherché (PAR_VALUE)
                        if (nameFound == true && recordChildren.item(l).getNodeName().trim().equals("PAR_VALUE") == true) {
                            // The first matching record wins. An empty PAR_VALUE returns "", not
                            // null.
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

        // Null means the name is absent or the file could not be read or parsed.
        return null;
    }

    /**
     *  Mettre à jour un paramètre.<br/>
     *  @param _sName : nom du paramètre à mettre à jour
     *  @param _sValue : nouvelle valeur du paramètre
     */
    public static void updateRecord(String _sName, String _sValue) {
        boolean nameFound = false;
        // Instanciation des différents éléments du parser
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

            // Récupération de la liste des noeuds fils de la racine (tous les paramêtres)
            NodeList parameterChildren = doc.getDocumentElement().getChildNodes();

            // Boucle de parcours des enregistrements

            for (int k = 0; k < parameterChildren.getLength(); k++) {
                // Si le noeud est un enregistrement
                if (parameterChildren.item(k).getNodeName().trim().equals("RECORD") == true) {
                    // Récupération du noeud enregistrement et de la liste des noeuds fils
                    recordNode = parameterChildren.item(k);
                    NodeList recordChildren = recordNode.getChildNodes();
                    // This is reset for each record, as in selectByName.
                    nameFound = false;

                    // Boucle de parcours des champs de l'enregistrement
                    for (int l = 0; l < recordChildren.getLength(); l++) {
                        // nom du paramètre recherché (PAR_NAME)
                        if (recordChildren.item(l).getNodeName().trim().equals("PAR_NAME") == true && recordChildren.item(l).getTextContent().trim().equals(_sName) == true) {
                            nameFound = true;
                        }
                        // mise à jour de la valeur associée au nom recherché (PAR_VALUE)
                        if (nameFound == true && recordChildren.item(l).getNodeName().trim().equals("PAR_VALUE") == true) {
                            // A null value is stored as an empty string. Other values are stored
                            // trimmed.
                            if(_sValue == null) {
                                recordChildren.item(l).setTextContent("");
                            }
                            else {
                                recordChildren.item(l).setTextContent(_sValue.trim());
                            }
                        }
                    }
                }
            }
            // This runs only if the parse succeeded, so a read failure leaves the file untouched.
            // If the name is absent, the file is still rewritten with unchanged content.
            transformXml(doc);
        }
        catch (SAXException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     *  Transformer et écraser tout logiquement cet élément en un fichier XML.<br/>
     *  @param _document : nouvelles valeurs à mettre dans le fichier
     */
    public static void transformXml(Document _document) {
        try {
            Source source = new DOMSource(_document);
            // The result always goes to the parameters file, whatever document is passed. The
            // whole file is replaced.
            File file = new File(CL_Parameters.XMLFILE);
            Result resultat = new StreamResult(file);
            TransformerFactory fabrique = TransformerFactory.newInstance();
            Transformer transformer = fabrique.newTransformer();
            // Indenting adds whitespace text nodes. The readers here ignore them because they
            // select nodes by name.
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // This matches the UTF-8 encoding the readers set on their input.
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.transform(source, resultat);
        }
        catch (Exception e) {
            // Every failure, including a partial write, is only printed, so the caller cannot tell
            // the write failed.
            e.printStackTrace();
        }
    }
}
