/*
 * Applies text styles from the editing buttons and the font family and size combos to the editor's
 * selection, and records each change for undo. Every request goes through aplicarEstilo. With a
 * non-empty selection it reads the attribute values over the range, applies the StyledEditorKit
 * action plus DocumentoUtil's version for embedded components, and reads the values again. It then
 * posts one BotonesEdicionEdit holding both lists. Each style action runs after
 * UndoAdaptadora.setEditsBolqueados, and the method then calls setEditsDesbloqueados and refocuses
 * the editor.
 */
package rennevan.subsistemas.controlEstilos;

import rennevan.formularios.RennevanForm;
import rennevan.peldetro.EntornoRennevanBundle;
import rennevan.subsistemas.undoRedo.BotonesEdicionEdit;
import rennevan.subsistemas.undoRedo.UndoAdaptadora;
import rennevan.utilidades.presentacion.DocumentoUtil;

import java.awt.Color;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.undo.UndoableEdit;
import javax.swing.undo.UndoableEditSupport;

public class ControladoraEstilos {

    //Mensajes i18n
    private static final ResourceBundle bundle = EntornoRennevanBundle.getBundle();
    //Referencias a la vista
    private RennevanForm vista;
    private UndoableEditSupport undo_redo_support;
    /**
     * Created once in the constructor from the view's document at that time.
     */
    private DocumentoUtil docutil;

    public ControladoraEstilos(RennevanForm vista, UndoableEditSupport undo_redo_support) {
        this.vista = vista;
        this.undo_redo_support = undo_redo_support;
        docutil = new DocumentoUtil(vista.getDocumento());
    }

    public void botonesEdicionActionPerformed(ActionEvent evt) {
        // The command is lowercased and trimmed, then matched case-insensitively against
        // StyleConstants names, so a button whose command is "Bold" yields "bold". valor stays
        // null because the toggles need no value and the foreground color is asked of the user.
        String nombreEstilo = evt.getActionCommand().toLowerCase().trim();
        Object valor = null;
        this.aplicarEstilo(nombreEstilo, valor);
    }

    public void comboTipoLetraItemStateChanged(ItemEvent evt) {
        JComboBox comboTipoLetra = (JComboBox) evt.getSource();
        Object item = comboTipoLetra.getSelectedItem();
        // A null selection clears the combo's action and refocuses the editor without styling.
        // Only SELECTED events apply a style, so the DESELECTED event for the previous item does
        // not apply it a second time.
        if (null != item) {
            if (evt.getStateChange() == ItemEvent.SELECTED) {
                // "family" matches StyleConstants.FontFamily's name, which selects the font-family
                // branch.
                this.aplicarEstilo("family", item.toString());
            }
        } else {
            comboTipoLetra.setAction(null);
            this.vista.getEditor().requestFocusInWindow();
        }
    }

    public void comboTamañoLetraItemStateChanged(ItemEvent evt) {
        JComboBox comboTamañoLetra = (JComboBox) evt.getSource();
        Object item = comboTamañoLetra.getSelectedItem();
        if (null != item) {
            if (evt.getStateChange() == ItemEvent.SELECTED) {
                // "size" matches StyleConstants.FontSize. The item text must parse as an integer,
                // or Integer.valueOf throws NumberFormatException.
                this.aplicarEstilo("size", Integer.valueOf(item.toString()));
            }
        } else {
            comboTamañoLetra.setAction(null);
            this.vista.getEditor().requestFocusInWindow();
        }
    }

    private void aplicarEstilo(String nombreEstilo, Object valor) {
        int inicio = this.vista.getEditor().getSelectionStart();
        int fin = this.vista.getEditor().getSelectionEnd();
        // With an empty selection nothing is styled and no edit is posted, but focus is still
        // returned and edits are unblocked.
        if (inicio != fin) {
            // Taken before the change so the posted edit can hold both the old and the new values
            // for the same range.
            ArrayList valores_atributo_anterior = this.docutil.get_valores_atribuo(nombreEstilo, inicio, fin);
            // False means the color chooser was cancelled or the style name is unknown. The early
            // return skips posting an edit and also the unblock and refocus below. The cancel path
            // handles those itself, and the unknown-name path never blocked edits.
            if (!aplicarEstiloPorNombreEntre(nombreEstilo, valor, inicio, fin)) {
                return;
            }
            ArrayList valores_atributo = this.docutil.get_valores_atribuo(nombreEstilo, inicio, fin);
            UndoableEdit edit = new BotonesEdicionEdit(this.vista.getDocumento(), nombreEstilo, valores_atributo, valores_atributo_anterior, inicio, fin);
            this.undo_redo_support.postEdit(edit);
        }
        this.vista.getEditor().requestFocusInWindow();
        UndoAdaptadora.setEditsDesbloqueados();
    }

    private boolean aplicarEstiloPorNombreEntre(String nombreEstilo, Object valorAtributo, int inicio, int fin) throws HeadlessException {
        if (nombreEstilo.equalsIgnoreCase(StyleConstants.Bold.toString())) {
            UndoAdaptadora.setEditsBolqueados();
            // A StyledEditorKit action given a null event works on the focused text component, so
            // the editor must hold or have last held focus. getBold is read at inicio after the
            // toggle, so the embedded components get the text's new state.
            new StyledEditorKit.BoldAction().actionPerformed(null);
            this.docutil.aplicarEstiloComponentesEntre(nombreEstilo, this.docutil.getBold(inicio), inicio, fin);
        } else if (nombreEstilo.equalsIgnoreCase(StyleConstants.Italic.toString())) {
            UndoAdaptadora.setEditsBolqueados();
            new StyledEditorKit.ItalicAction().actionPerformed(null);
            this.docutil.aplicarEstiloComponentesEntre(nombreEstilo, this.docutil.getItalic(inicio), inicio, fin);
        } else if (nombreEstilo.equalsIgnoreCase(StyleConstants.Underline.toString())) {
            UndoAdaptadora.setEditsBolqueados();
            new StyledEditorKit.UnderlineAction().actionPerformed(null);
            this.docutil.aplicarEstiloComponentesEntre(nombreEstilo, this.docutil.getUnderline(inicio), inicio, fin);
        } else if (nombreEstilo.equalsIgnoreCase(StyleConstants.Foreground.toString())) {
            UndoAdaptadora.setEditsBolqueados();
            // The initial color is black. A null result means the user cancelled.
            Color color = JColorChooser.showDialog(this.vista, bundle.getString("paleta.de.colores"), Color.BLACK);
            if (null == color) {
                UndoAdaptadora.setEditsDesbloqueados();
                this.vista.getEditor().requestFocusInWindow();
                return false;
            }
            // "nuevocolor" is only the action's name. The color passed with it is what gets
            // applied.
            new StyledEditorKit.ForegroundAction("nuevocolor", color).actionPerformed(null);
            this.docutil.aplicarEstiloComponentesEntre(nombreEstilo, color, inicio, fin);
        } else if (nombreEstilo.equalsIgnoreCase(StyleConstants.FontFamily.toString())) {
            UndoAdaptadora.setEditsBolqueados();
            String valor = valorAtributo.toString();
            Action action = new StyledEditorKit.FontFamilyAction(nombreEstilo, valor);
            action.actionPerformed(null);
            this.docutil.aplicarEstiloComponentesEntre(nombreEstilo, valor, inicio, fin);
        } else if (nombreEstilo.equalsIgnoreCase(StyleConstants.FontSize.toString())) {
            UndoAdaptadora.setEditsBolqueados();
            // The value must be an Integer, which comboTamañoLetraItemStateChanged supplies
            // through Integer.valueOf.
            int valor = (Integer) valorAtributo;
            Action action = new StyledEditorKit.FontSizeAction(nombreEstilo, valor);
            action.actionPerformed(null);
            this.docutil.aplicarEstiloComponentesEntre(nombreEstilo, valor, inicio, fin);
        } else {
            this.vista.getEditor().requestFocusInWindow();
            return false;
        }
        return true;
    }
}
