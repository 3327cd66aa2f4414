package rennevan.subsistemas.copiarypegar;

import rennevan.formularios.RennevanForm;
import rennevan.subsistemas.undoRedo.UndoAdaptadora;
import rennevan.utilidades.presentacion.ComportamientoEnDocumento;
import rennevan.utilidades.presentacion.DocumentoUtil;

import java.awt.Container;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.TransferHandler;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Este objeto realiza la transferencia de los componentes de la selección del
 * editor de texto al portapapeles.
 * 
 */
public class SeleccionEnEditorTransferHandler extends TransferHandler
{

    private String nombre;
    private SeleccionEnEditor seleccionTmp;
    private SeleccionEnEditor ultimaSeleccionExportada;

    /**
     * Crea instancia de la clase
     * @param nombre El nombre del componente
     */
    public SeleccionEnEditorTransferHandler(String nombre)
    {
        this.nombre = nombre;
    }

    @Override
    public boolean canImport(JComponent comp, DataFlavor[] transferFlavors)
    {
        if (!(comp instanceof JTextPane)) {
            return false;
        }
        for (int i = 0; i < transferFlavors.length; i++) {
            String mime1 = transferFlavors[i].getMimeType().replaceAll(" ", "");
            // Spaces are removed on both sides, so "a; class=x" and "a;class=x" compare equal.
            // Case is also ignored.
            String mime2 = SeleccionTransferable.getMimeType().replaceAll(" ", ""); //se eliminan todos los espacios

            if (mime1.equalsIgnoreCase(mime2)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Transferable createTransferable(JComponent c)
    {
        if (c instanceof JTextPane) {
            JTextPane editor = (JTextPane) c;
            DefaultStyledDocument documento = (DefaultStyledDocument) editor.getStyledDocument();
            DocumentoUtil docutil = new DocumentoUtil(documento);

            int inicio = editor.getSelectionStart();
            int fin = editor.getSelectionEnd();
            // A missing or empty selection still yields a transferable, with empty text and no
            // attribute runs.
            SeleccionEnEditor seleccion = new SeleccionEnEditor("", inicio, fin);

            if (inicio != -1 && inicio != fin) {
                String text = editor.getSelectedText();
                seleccion = new SeleccionEnEditor(text, inicio, fin);
                seleccion.añadirAtributos(docutil);
            }

            // Kept so exportToClipboard can record this selection after the superclass has called
            // createTransferable.
            seleccionTmp = seleccion;

            return new SeleccionTransferable(seleccion);

        } else {
            seleccionTmp = null;
            return null;
        }
    }

    @Override
    public void exportToClipboard(JComponent comp, Clipboard clip, int action)
    {
        // The superclass call triggers createTransferable, which sets seleccionTmp, so
        // seleccionTmp is read only afterwards. The exportDone taking a Clipboard is an overload,
        // not the one TransferHandler calls itself. Calling it here is what enables paste and
        // removes text on MOVE.
        super.exportToClipboard(comp, clip, action);
        exportDone(comp, clip, action);

        ultimaSeleccionExportada = seleccionTmp;
    }

    /*
     * Activa el botón de pegar del formulario y, si la acción es MOVE,
     * elimina el texto seleccionado
     */
    public void exportDone(JComponent comp, Clipboard clip, int action)
    {
        // comp must be a JTextPane.
        JTextPane textPane = (JTextPane) comp;
        Container padre = textPane.getParent();
        // Climbs the container chain to the enclosing RennevanForm. If there is none, the paste
        // button is left unchanged.
        while (null != padre && !(padre instanceof RennevanForm)) {
            padre = padre.getParent();
        }
        if (null != padre) {
            RennevanForm formRennevan = (RennevanForm) padre;
            formRennevan.setBotonPegarEnabled();
        }

        if (action == TransferHandler.MOVE) {
            // On MOVE, the current selection is removed: start 4 and end 9 remove 5 characters.
            int inicio = textPane.getSelectionStart();
            int longitud = textPane.getSelectionEnd() - inicio;
            StyledDocument doc = textPane.getStyledDocument();
            try {
                doc.remove(inicio, longitud);
            } catch (BadLocationException e) {
                System.out.printf("BadLocation error: %s%n", e.getMessage());
            }
        }
    }

    @Override
    public int getSourceActions(JComponent c)
    {
        return TransferHandler.COPY_OR_MOVE;
    }

    /*
     * public boolean importData: Método que se encarga de agregar la información seleccionada 
     */
    @Override
    public boolean importData(JComponent comp, Transferable t)
    {
        DataFlavor flavor = null;
        DataFlavor[] flavors = t.getTransferDataFlavors();
        if (canImport(comp, flavors)) {
            try {
                JTextPane editor = (JTextPane) comp;
                DefaultStyledDocument documento = (DefaultStyledDocument) editor.getStyledDocument();
                DocumentoUtil docutil = new DocumentoUtil(documento);
                ComportamientoEnDocumento comportamiento = new ComportamientoEnDocumento(documento);

                SeleccionEnEditor seleccion = null;
                for (int i = 0; i < flavors.length; i++) {
                    // Matching here ignores case but not spaces. If several flavors match, the
                    // last one wins.
                    if (flavors[i].getMimeType().equalsIgnoreCase(SeleccionTransferable.getMimeType())) {
                        flavor = flavors[i];
                    }
                }
                seleccion = (SeleccionEnEditor) t.getTransferData(flavor);
                ArrayList<AttributeSet> atributos = seleccion.getListaAtributos();
                ArrayList<PosicionEnEditor> posiciones = seleccion.getPosicionesEnEditor();

                // Undo recording is blocked while the paste edits the document.
                UndoAdaptadora.setEditsBolqueados();
                // Se reemplaza la selección actual
                JTextPane textPane = (JTextPane) comp;
                // Removing the target selection first makes the pasted text replace it, inserted
                // at the caret.
                textPane.replaceSelection("");

                //se agrega desde la posicion del cursor
                int pos = textPane.getCaretPosition();
                String txt = seleccion.getTexto();

                /* Si el ultimo atributo es de imagen, se añade un espacio al texto,
                 * para evitar que se concatene con la informacion anterior al pegar
                 */
                if (atributos.size() > 0 && esComponenteImagen(atributos.get(atributos.size() - 1))) {
                    // When the character before the caret is a component, a leading space keeps
                    // the pasted content from joining it, and pos moves past that space. A
                    // trailing space is always added after an image.
                    if (null != docutil.getComponenteEn(pos - 1)) {
                        documento.insertString(pos, " ", null);
                        ++pos;
                    }
                    txt += " ";
                }

                //se agrega el texto seleccionado
                documento.insertString(pos, txt, null);

                //se agregan los atributos guardados
                for (int j = 0; j < atributos.size(); j++) {
                    UndoAdaptadora.setEditsBolqueados();
                    AttributeSet atribs = docutil.copiaAtributos(atributos.get(j));

                    PosicionEnEditor posicion = posiciones.get(j);
                    // Runs are applied back to back from pos using the stored lengths. Runs 5-12
                    // and 12-20 pasted at 100 style 100-107 and 107-115. The added trailing space
                    // gets no run. Passing false merges these attributes instead of replacing
                    // them.
                    documento.setCharacterAttributes(pos, posicion.getLargo(), atribs, false);
                    pos += posicion.getLargo();
                    UndoAdaptadora.setEditsDesbloqueados();
                }

                // Se aplica el comportamiento sobre todos los componentes del documento
                comportamiento.aplicarSobreTodosComponentes();
                UndoAdaptadora.setEditsDesbloqueados();

                return true;

            } catch (UnsupportedFlavorException ex) {
                Logger.getLogger(SeleccionEnEditorTransferHandler.class.getName()).log(Level.SEVERE, null, ex);
                return false;
            } catch (IOException ex) {
                Logger.getLogger(SeleccionEnEditorTransferHandler.class.getName()).log(Level.SEVERE, null, ex);
                return false;
            } catch (BadLocationException ex) {
                Logger.getLogger(SeleccionEnEditorTransferHandler.class.getName()).log(Level.SEVERE, null, ex);
                return false;
            }
        }
        return false;
    }

    /**
     * Devuelve el nombre del componente
     * @return nombre
     */
    public String getNombre()
    {
        return nombre;
    }

    /**
     * Devuelve la última selección copiada al portapapeles
     * @return la última selección
     */
    public SeleccionEnEditor getUltimaSeleccionExportada()
    {
        return ultimaSeleccionExportada;
    }

    /**
     * Comprueba si un conjunto de atributos es del tipo imagen
     * @param atribs El conjunto de atributos a comprobar
     * @return verdadero si es imagen y falso en caso contrario
     */
    private boolean esComponenteImagen(AttributeSet atribs)
    {
        Enumeration nombres = atribs.getAttributeNames();
        while (nombres.hasMoreElements()) {
            Object key = nombres.nextElement();
            // Attribute names are compared through toString(), so the key is matched by the text
            // "component".
            if ("component".equalsIgnoreCase(key.toString().trim())) {
                JComponent c = (JComponent) StyleConstants.getComponent(atribs);
                // The component must have a non-null name, and it counts as an image only when
                // that name is "panelImagen", ignoring case.
                if (c.getName().equalsIgnoreCase("panelImagen")) {
                    return true;
                }
            }
        }
        return false;
    }
}
