package rennevan.utilidades.presentacion;

import rennevan.formularios.RennevanForm;

import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;

/**
 * Controla el clic sobre componentes ajenas a tablas dentro de un
 * documento
 */
public class ComponentesEnDocumentoMouseAdapter extends MouseAdapter {

  /**
   * DocumentoUtil
   */
  protected DocumentoUtil documentoUtil;
  /**
   * Componente asociada al listener
   */
  protected JComponent componente;

  /**
   * Asocia el componente y el listener
   *
   * @param componente Componente a la que se asocia el listener
   * @param documento Documento que contiene la componente
   */
  public ComponentesEnDocumentoMouseAdapter(JComponent componente, DefaultStyledDocument documento) {
    this.componente = componente;
    this.documentoUtil = new DocumentoUtil(documento);
  }

  @Override
  public void mouseClicked(MouseEvent evt) {

    try {

      Container contenedor;
      // A position of -1 means the component is not directly in the document, so its ancestors are
      // tried until one is found.
      int pos = documentoUtil.getPosicionComponente(componente);

      // La posición puede depender de la componente padre
      contenedor = componente.getParent();
      while (pos == -1 && contenedor instanceof JComponent) {
        pos = documentoUtil.getPosicionComponente((JComponent) contenedor);
        contenedor = contenedor.getParent();
      }

      // Keeps climbing from there to the text pane that hosts the document.
      while(null != contenedor && !(contenedor instanceof JTextPane)) {
          contenedor = contenedor.getParent();
      }

      if(null != contenedor && contenedor instanceof JTextPane) {
          // Si se ha encontrado un JTextPane, selecciona la posición en la que se encuentra
          // el componente
          JTextPane editor = (JTextPane) contenedor;
          // An embedded component occupies one character, so selecting pos to pos + 1 selects it.
          editor.select(pos, pos + 1);
          editor.requestFocusInWindow();
      }

      // Comprobación del número de clicks
      if (null != evt && evt.getClickCount() == 2){

          Container padre = null;
          if(null != contenedor) {
              padre = contenedor.getParent();
          }

          while(null != padre && !(padre instanceof RennevanForm)){
              padre = padre.getParent();
          }

          if(null != padre){

              RennevanForm formRennevan = (RennevanForm) padre;

              formRennevan.mostrarEditor(evt);
          }

      }

    } catch (ClassCastException cce) {
    }

  }

  @Override
  public void mouseReleased(MouseEvent evt) {

    boolean esImagen = false;
    try {
      // A null name or parent throws NullPointerException, which leaves esImagen false; a child of
      // the image panel also counts as an image.
      esImagen = componente.getName().equalsIgnoreCase(Presentador.nombrePanelImagen) ||
        componente.getParent().getName().equalsIgnoreCase(Presentador.nombrePanelImagen);
    } catch (NullPointerException npe) {
    }
    // Button 1 is the primary button; only other buttons are passed on to the form.
    if ( (!componente.isEnabled() || esImagen) && evt.getButton() != 1 ) {

      // Si el componente está desactivado o es una imagen, el evento
      // se delega en el formulario que lo contiene
      Container padre;

      padre = componente.getParent();

      while(null != padre && !(padre instanceof RennevanForm)){
          padre = padre.getParent();
      }

      if(null != padre){

          RennevanForm formRennevan = (RennevanForm) padre;

          formRennevan.componentesEnEditorMouseReleased(evt);
      }

    }
  }

  @Override
  public void mousePressed(MouseEvent evt) {

    // Selects the component as soon as the button goes down; the null event skips the double-click
    // branch.
    mouseClicked(null);

  }
}
