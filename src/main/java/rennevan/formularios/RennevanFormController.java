package rennevan.formularios;

import renraLia.vistas.DialogoRenraLia;

import rennevan.aplicacion.Aplicacion;
import rennevan.peldetro.EntornoRennevanBundle;
import rennevan.subsistemas.almacenamiento.AlmacenadorVista;
import rennevan.subsistemas.almacenamiento.RecuperadorVista;
import rennevan.subsistemas.controlCambios.ControladoraCambiosTablas;
import rennevan.subsistemas.controlCambios.ControladoraCambiosTexto;
import rennevan.subsistemas.controlEstilos.ControladoraEstilos;
import rennevan.subsistemas.copiarypegar.ObjetoTransferable;
import rennevan.subsistemas.copiarypegar.SeleccionEnEditor;
import rennevan.subsistemas.copiarypegar.SeleccionEnEditorTransferHandler;
import rennevan.subsistemas.impresion.RennevanPrintPreview;
import rennevan.subsistemas.impresion.RennevanPrintable;
import rennevan.subsistemas.undoRedo.PegarEdit;
import rennevan.subsistemas.undoRedo.ReemplazarComponentesEdit;
import rennevan.subsistemas.undoRedo.UndoAdaptadora;
import rennevan.utilidades.presentacion.ComportamientoEnDocumento;
import rennevan.utilidades.presentacion.DocumentoUtil;
import rennevan.utilidades.presentacion.Presentador;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.CaretEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.MenuEvent;
import javax.swing.event.PopupMenuEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyleConstants;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;
import javax.swing.undo.UndoableEditSupport;

import org.jfree.chart.JFreeChart;

/**
 * Controladora de eventos para el formulario principal de Rennevan.
 */
public class RennevanFormController implements AdjustmentListener {

    /* Enlace al archivo de peldetro */
    private static final ResourceBundle bundle = EntornoRennevanBundle.getBundle();

    private RennevanForm vista;

    /* Indica si el documento se ha guardado correctamente */
    public boolean guardado;

    /**
     * Indica si se han producido cambios en el documento desde el último
     * guardado
     */
    public boolean huboCambios;

    // //Vars para Undo/Redo////////////////////////////////////////////////
    private UndoManager undo_redo_manager;
    private UndoableEditSupport undo_redo_support;
    private UndoAdaptadora undoAdaptadora;

    private SeleccionEnEditorTransferHandler transferHandler = null;

    private ControladoraEstilos controladoraEstilos;

    private boolean seleccionLista, retenidoV;

    // Se almacena una lista de las cartas que se encuentran actualmente
    // seleccionadas en el documento al mostrar el menu de la lista.
    private ArrayList<Presentador.PanelCarta> cartasSeleccionadas;

    // Componente seleccionado en el editor (solo si es el unico de la
    // seleccion)
    private JComponent compSeleccionado;

    // Editor de tablas
    private EditorTablas editorTablas;

    // Ventana de busqueda y remplazo
    private JFindReplace buscaReemplaza;

    /**
     * Constructor de la clase. Inicializa atributos y eventos/listeners.
     */
    RennevanFormController(final RennevanForm vista) {
        this.vista = vista;
        // se anhade listener para el scrollpanel de los calculos
        // ( para que inicialize mirando hacia abajo)
        this.vista.scrollIndiceCalculos.getVerticalScrollBar().addComponentListener(
                new ComponentAdapter() {
                    @Override
                    public void componentShown(ComponentEvent e) {
                        if (null != vista.listaCalculos
                                && null != vista.listaCalculos.getModel()) {
                            // With an empty list the index passed is -1.
                            vista.listaCalculos.ensureIndexIsVisible(vista.listaCalculos.getModel().getSize() - 1);
                        }
                    }
                });

    }

    // ////////////////////Creacion de controladoras secundarias ///////////////////////////////////
    void activarControladoraEstilos() {
        // se anaden las controladoras de estilos
        controladoraEstilos = new ControladoraEstilos(vista, undo_redo_support);
    }

    void activarControladoraIndice() {
        // se anhade la controladora del indice
        ControladoraIndice controladora = this.new ControladoraIndice();
        // Each call starts a new pool and a new worker that runs until the form is no longer
        // displayable.
        Executors.newCachedThreadPool().execute(controladora);
    }

    // ///////////////////////////Tipos Anidados auxiliares ////////////////////
    /* Controla la actualizacion del indice de calculos en segundo plano */
    private class ControladoraIndice extends SwingWorker<Void, Void> {

        @Override
        public Void doInBackground() {
            // Polls the editor text every 500 ms while the form is displayable and rebuilds the
            // calculation index from the bracketed titles in it. The loop, and the worker thread,
            // end once the form is no longer displayable.
            while (vista.isDisplayable()) {
                try {
                    // 0.5 seg parece ser un tiempo adecuado
                    long st = 500;
                    Thread.sleep(st);
                } catch (InterruptedException ex) {
                    Logger.getLogger(RennevanFormController.class.getName()).log(Level.SEVERE, null, ex);
                }
                boolean cambio = false;
                boolean elimino = false;
                boolean anhadio = false;
                // The scan works on a copy of the list model. The list shown is replaced only when
                // something actually differs.
                DefaultListModel modelo = new DefaultListModel();
                DefaultListModel modeloL = (DefaultListModel) vista.listaCalculos.getModel();
                for (Object elemento : modeloL.toArray()) {
                    modelo.addElement(elemento);
                }
                String texto = vista.getEditor().getText();
                if (null == texto) {
                    texto = "";
                }
                // se obtienen los calculos eliminados
                for (int i = 0; i < modelo.size(); i++) {
                    // A calculation counts as present only if its title is still followed by ":"
                    // somewhere in the text. The index is moved back after removing an entry so
                    // the next one is not skipped.
                    if (!texto.contains(modelo.get(i).toString() + ":")) {
                        elimino = true;
                        modelo.remove(i--);
                    }
                }
                // indice para recorrer los calculos ya
                // eliminados
                int index = 0;
                // se obtienen los calculos cambiados o
                // anhadidos
                for (int i = 0; i < texto.length(); i++) {
                    // Each pass finds the next "[", its "]" and the ":" after that; the title is
                    // the text from "[" up to the ":". For example "[3] Media: 4.2" gives the
                    // number "3" and the title "[3] Media".
                    i = texto.indexOf("[", i);
                    if (i != -1) {
                        int cierre = texto.indexOf("]", i);
                        if (cierre != -1) {
                            int fin = texto.indexOf(":", cierre);
                            // si es un titulo
                            if (fin != -1) {
                                try {
                                    String indTitulo = texto.substring(i + 1, cierre);
                                    // Bracketed text that is not a plain integer, such as "[a]",
                                    // raises NumberFormatException. That match is ignored, and the
                                    // search resumes after its "]", so a later title is not skipped.
                                    int calculoNum = Integer.parseInt(indTitulo);
                                    String titulo = texto.substring(i, fin);
                                    // para continuar numerando los calculos por el
                                    // anterior
                                    // si se ejecuta la opcion de abrir (se cargan
                                    // calculos anteriores de otro archivo)
                                    if (calculoNum > vista.calculoNum) {
                                        // vista.calculoNum is only ever raised, never lowered, to
                                        // the highest number found. After an opened file is
                                        // loaded, new calculations continue from the last number
                                        // in it.
                                        vista.calculoNum = calculoNum;
                                    }
                                    // When more titles are found than the copy holds, the title is
                                    // appended. The comparison below then matches, so this alone
                                    // sets only anhadio.
                                    if (index >= modelo.getSize()) {
                                        anhadio = true;
                                        modelo.add(index, titulo);
                                    }
                                    // Titles are matched without regard to case. An entry whose
                                    // title differs is overwritten in place, keeping the list in
                                    // text order.
                                    if (!modelo.get(index).toString().equalsIgnoreCase(titulo)) {
                                        cambio = true;
                                        modelo.set(index, titulo);
                                    }
                                    index++;
                                    // se continua la busqueda tras el titulo
                                    i = fin;
                                } catch (NumberFormatException e) {
                                    i = cierre;
                                }
                            } else {
                                // Scanning stops at the first "[" that lacks a later "]" or ":".
                                break;
                            }
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                }// fin for i
                // se eliminan los ultimos si se obtuvieron del texto menos
                // que cuando se inicio la iteracion
                while (index < modelo.size()) {
                    elimino = true;
                    modelo.remove(index);
                }
                // The model is swapped only on a real difference, because setModel on a JList
                // clears its selection and this runs every half second. The swap is done on the
                // event thread, where the list's listeners read the model and its selection.
                if (elimino || cambio || anhadio) {
                    SwingUtilities.invokeLater(() -> vista.listaCalculos.setModel(modelo));
                }
                // si se anhadio un calculo se actualiza automaticamente
                // a la ultima posicion
                if (anhadio && !cambio && !elimino) {
                    // The list jumps to the last entry only when entries were added and nothing
                    // was removed or changed. This is repeated until the last index is really
                    // visible. Sin área visible (índice oculto o plegado) no se espera.
                    while (vista.listaCalculos.isShowing() && !vista.listaCalculos.getVisibleRect().isEmpty()
                            && vista.listaCalculos.getLastVisibleIndex() < modelo.size() - 1) {
                        vista.listaCalculos.ensureIndexIsVisible(modelo.size() - 1);
                        vista.listaCalculos.repaint();
                    }// fin while
                }// fin si anhadio

            }// fin while form visible
            return null;
        }// fin doInBackground

    }

    /* Ejecuta el Scroll al elemento seleccionado en el indice */
    private class ScrollAndArrow extends SwingWorker<Void, Void> {

        /**
         * The rectangle is computed once, when the worker is created. A position that cannot be
         * mapped falls back to an empty rectangle at 0,0.
         */
        private Rectangle r;

        // se obtiene el rectangulo de la posicion indicada en el editor
        private ScrollAndArrow(int indice) {
            try {
                r = vista.getEditor().modelToView(indice);
            } catch (BadLocationException ex) {
                Logger.getLogger(RennevanFormController.class.getName()).log(Level.SEVERE, null, ex);
                r = new Rectangle(0, 0, 0, 0);
            }
        }

        // dibuja la flecha a la izquierda de la posicion seleccionada
        public void dibujarFlecha() {
            // The arrow is drawn straight onto the editor's graphics, 20 px left of the position,
            // and is not part of the document. Any repaint erases it.
            ImageIcon icono = new ImageIcon(getClass().getResource("/rennevan/recursos/Iconos/flechader.gif"));
            vista.getEditor().getGraphics().drawImage(icono.getImage(), r.x - 20, r.y, Color.white, null);
        }

        @Override
        public Void doInBackground() {
            // Scrolls up to 5 times, 200 ms apart, until the top of the visible area is at or
            // above the target. Then it pauses 50 ms before drawing the arrow.
            int iter = 0;
            do {// es una chapuza hasta que encuentre otro modo de
                // scrollear el jTextpane
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ex) {
                    Logger.getLogger(RennevanFormController.class.getName()).log(Level.SEVERE, null, ex);
                }

                vista.getEditor().scrollRectToVisible(r);
                vista.getEditor().repaint();
                // mientras la y de visibleRect (la coordenada superior de los
                // rectangulo visibles) sea mayor que la y de la seleccion o hasta
                // cinco iteraciones
            } while (vista.getEditor().getVisibleRect().y > r.y && ++iter < 5);

            // una pausa independientemente para estabilizar los valores(y dar
            // tiempo al scroll)
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                Logger.getLogger(RennevanFormController.class.getName()).log(Level.SEVERE, null, ex);
            }
            dibujarFlecha();
            return null;
        }

    }

    // /////////////////// Interfaces implementadas /////////////////////

    // /// AdjustmentListener ///
    @Override
    public void adjustmentValueChanged(AdjustmentEvent e) {
        // Scrolling repaints over the arrow, so it is drawn again at the selection start on every
        // adjustment while a calculation is selected.
        int sel = vista.listaCalculos.getSelectedIndex();
        if (sel != -1) {
            ScrollAndArrow sar = new ScrollAndArrow(vista.getEditor().getSelectionStart());
            sar.dibujarFlecha();
        }

    }
    // ////FIN AdjustmentListener ////

    // ///////////// Eventos ////////////

    void borrarActionPerformed() {
        String mensaje = "";
        // Nothing happens when no calculation is selected. The confirmation lists each selected
        // title.
        Object[] calculos = vista.listaCalculos.getSelectedValues();
        if (calculos.length < 1) {
            return;
        } else {
            // Se incluyen los calculos a borrar en el mensaje de confirmacion.
            if (calculos.length == 1) {
                mensaje += bundle.getString("se.eliminara.el.bloque.de.resultados");
            } else if (calculos.length > 1) {
                mensaje += bundle.getString("se.eliminaran.los.bloques.de.resultados");
            }
            for (Object calculo : calculos) {
                mensaje += "     " + calculo + "...\n";
            }
            mensaje += bundle.getString("desea.continuar");
        }

        int opcion = JOptionPane.showConfirmDialog(vista, mensaje, "Rennevan", JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);

        if (opcion == JOptionPane.YES_OPTION) {
            // se borra seleccion
            vista.getEditor().replaceSelection("");
        }
    }

    void editarGraficoActionPerformed(ActionEvent evt) {
        if (null != compSeleccionado) {
            if (compSeleccionado instanceof Presentador.PanelCarta) {
                JComponent compAntiguo = compSeleccionado;
                DocumentoUtil docutil = new DocumentoUtil(vista.getDocumento());
                int pos = docutil.getPosicionComponente(compSeleccionado);
                // se guarda la posicion del cursor en el editor
                Rectangle r = null;
                try {
                    r = vista.getEditor().modelToView(pos);
                } catch (BadLocationException ex) {

                }
                // se obtienen las dimensiones actuales
                Presentador.PanelCarta panelCarta = (Presentador.PanelCarta) compSeleccionado;
                DialogoRenraLia renraLia = new DialogoRenraLia(vista, true, panelCarta.getWidth(),
                        panelCarta.getHeight(), new JFreeChart[] { panelCarta.getChart() });

                // se quita el borde de seleccion
                compSeleccionado.setBorder(null);

                renraLia.setVisible(true);
                // A non-null result from getImagenes is taken as acceptance. Otherwise the
                // document is left as it was.
                if (renraLia.getImagenes() != null) {
                    // Edits are blocked around the replacement and unblocked only after the
                    // ReemplazarComponentesEdit has been posted. That edit pairs the old component
                    // with the one now at pos.
                    UndoAdaptadora.setEditsBolqueados();
                    // se inserta la grafica editada como imagen
                    Presentador p = new Presentador(vista);
                    // This relies on the editor selection still covering the chart that made it
                    // compSeleccionado.
                    p.insertaGrafico(renraLia.getImagenes().get(0),
                            renraLia.getCartas().get(0));
                    // se registra el edit para las operacion de deshacer
                    UndoableEdit edit = new ReemplazarComponentesEdit(compAntiguo, docutil.getComponenteEn(pos),
                            vista.editor);
                    undo_redo_support.postEdit(edit);
                    UndoAdaptadora.setEditsDesbloqueados();
                    // se coloca la vista en la posicion previa a la edicion
                    // para que se aprecie el cambio
                    vista.editor.scrollRectToVisible(r);
                }// fin si se presiono aceptar
            }// fin si es PanelCarta
        }

    }// fin metodo

    void itemEditarTdsGrafsActionPerformed(ActionEvent evt) {
        if (null != cartasSeleccionadas && cartasSeleccionadas.size() > 0) {
            int s = cartasSeleccionadas.size();
            // These arrays are index-aligned with cartasSeleccionadas. Results from the dialog are
            // read back with the same index i.
            int[] anchos = new int[s];
            int[] altos = new int[s];
            JFreeChart[] cartas = new JFreeChart[s];
            for (int i = 0; i < s; i++) {
                anchos[i] = cartasSeleccionadas.get(i).getWidth();
                altos[i] = cartasSeleccionadas.get(i).getHeight();
                cartas[i] = cartasSeleccionadas.get(i).getChart();
            }
            DialogoRenraLia renraLia = new DialogoRenraLia(vista, true, anchos, altos, cartas);

            renraLia.setVisible(true);

            if (renraLia.getImagenes() != null) {
                // The selection start is kept so the caret can be put back there after the
                // replacements.
                int selStrt = vista.editor.getSelectionStart();
                // se coloca el cursor al inicio de la seleccion
                vista.editor.select(selStrt, selStrt);

                DocumentoUtil docutil = new DocumentoUtil(vista.getDocumento());
                Presentador p = new Presentador(vista);
                int i = 0;
                // se bloquean los edits durante los reemplazos
                UndoAdaptadora.setEditsBolqueados();
                for (Presentador.PanelCarta panelCarta : cartasSeleccionadas) {

                    // The position is looked up from the component itself on each pass.
                    int pos = docutil.getPosicionComponente(panelCarta);
                    // selecciono la grafica del listado
                    vista.editor.select(pos, pos + 1);
                    panelCarta.setBorder(null);
                    // se realiza la insercion de la grafica
                    p.insertaGrafico(renraLia.getImagenes().get(i),
                            renraLia.getCartas().get(i));
                    // se registra el edit para las operacion de deshacer
                    UndoableEdit edit = new ReemplazarComponentesEdit(panelCarta, docutil.getComponenteEn(pos),
                            vista.editor);
                    undo_redo_support.postEdit(edit);
                    i++;
                }

                UndoAdaptadora.setEditsDesbloqueados();

                vista.editor.select(selStrt, selStrt);
            }
        }

    }// fin metodo

    void editarTablaActionPerformed(ActionEvent evt) {

        if (null != compSeleccionado) {
            JComponent compAntiguo = compSeleccionado;
            editorTablas = new EditorTablas(vista, true);

            // se editara una copia de la tabla seleccionada
            DocumentoUtil docutil = new DocumentoUtil(vista.getDocumento());
            // A copy of the table is edited, so dismissing the editor leaves the original
            // untouched.
            JComponent copia = docutil.copiaComponente(compSeleccionado);

            // para obtener la copia con las propiedades genericas de la tabla
            ComportamientoEnDocumento comp = new ComportamientoEnDocumento(vista.getDocumento());
            comp.aplicarSobreComponente(copia);

            editorTablas.añadirParaEdicion(copia);
            int pos = docutil.getPosicionComponente(compSeleccionado);
            // se calcula la posicion en la pantalla de la tabla
            // se guarda la posicion del cursor en el editor
            Rectangle r = null;
            try {
                r = vista.getEditor().modelToView(pos);
                // se hace un scroll hasta el inicio de la tabla
                vista.scrollEditor.scrollRectToVisible(r);
                // se saca la posicion del editor sumando las
                // ubicaciones de los paneles que lo contienen
                Point locEditor = new Point(0, 0);
                // Adds up the x and y of every ancestor of the editor, giving the editor's origin
                // within the top-level window.
                for (Container c = vista.getEditor().getParent(); null != c; c = c.getParent()) {
                    locEditor = new Point(locEditor.x + c.getX(), locEditor.y + c.getY());
                }

                // se obtiene ahora la posicion de la tabla en la pantalla
                Point locEnPant = vista.getEditor().getLocationOnScreen();
                // The table's on-screen point is shifted by fixed offsets of -12 and -28.
                Point locTabla = new Point(locEnPant.x + r.x - 12, locEnPant.y + r.y - 28);

                // se comprueban las dos condiciones para colocar el marco de la
                // tabla en una posicion u otra
                if (r.getHeight() < vista.scrollEditor.getHeight()
                        && compSeleccionado.getWidth() < vista.scrollEditor.getWidth()) {
                    // se muestra el editor en base a la tabla
                    // si se sale por arriba o abajo de la vista del editor,
                    // no se editara
                    if (locTabla.y < 0 || locTabla.y > locEditor.y + vista.scrollEditor.getHeight()) {
                        // This returns before the border is cleared or the dialog shown, so
                        // nothing is edited when the table's top is outside the editor view.
                        return;
                    }// se coloca junto a la componente de la tabla
                    editorTablas.setLocation(locTabla);
                } else if (r.getHeight() >= vista.scrollEditor.getHeight()
                        && compSeleccionado.getWidth() < vista.scrollEditor.getWidth()) {
                    // si solo alto es superior se muestra en base al x de la tabla
                    editorTablas.setLocation(locTabla.x, locEditor.y);
                } else if (r.getHeight() < vista.scrollEditor.getHeight()
                        && compSeleccionado.getWidth() >= vista.scrollEditor.getWidth()) {
                    // si solo el ancho es superior
                    // si se sale por arriba o abajo de la vista del editor,
                    // no se editara
                    if (locTabla.y < 0 || locTabla.y > locEditor.y + vista.scrollEditor.getHeight()) {
                        return;
                    }
                    // se muestra el editor en base al y de la tabla
                    editorTablas.setLocation(locEditor.x, locTabla.y);
                } else // se muestra en la posicion del editor
                {
                    editorTablas.setLocation(locEditor);
                }

            } catch (BadLocationException ex) {

            }

            // se quita el borde de seleccion
            compSeleccionado.setBorder(null);

            editorTablas.setVisible(true);

            if (editorTablas.isAceptado()) {
                // se reemplaza el componente antiguo por su copia modificada
                UndoAdaptadora.setEditsBolqueados();
                // insertComponent replaces the current selection. This relies on the selection
                // still being the old table, and the copy then gets the document behaviour applied
                // again.
                vista.editor.insertComponent(copia);
                comp.aplicarSobreComponente(copia);
                // se registra el edit para las operacion de deshacer
                UndoableEdit edit = new ReemplazarComponentesEdit(compAntiguo, docutil.getComponenteEn(pos),
                        vista.editor);
                undo_redo_support.postEdit(edit);
                UndoAdaptadora.setEditsDesbloqueados();

                // se coloca la vista en la posicion previa a la edicion
                // para que se aprecie el cambio
                vista.editor.scrollRectToVisible(r);
            }

        }

    }// fin metodo

    void editorCaretUpdate(CaretEvent e) {
        // Durante la apertura del documento no se procesan los cambios del
        // cursor.
        if (vista.abriendoDocumento) {
            return;
        }

        // compSeleccionado is cleared on every caret move and set again only below.
        compSeleccionado = null;
        // Se comprueba que la seleccion no contenga los calculos resaltados.
        if (!seleccionLista) {
            String texto = vista.getEditor().getSelectedText();
            if (null != texto) {
                DefaultListModel modelo = (DefaultListModel) vista.listaCalculos.getModel();
                for (int i : vista.listaCalculos.getSelectedIndices()) {
                    if (!texto.contains(modelo.get(i).toString() + ":")) {
                        vista.listaCalculos.setSelectedIndex(-1);
                        vista.listaCalculos.clearSelection();
                        vista.getEditor().repaint();
                    }
                }
            } else {
                vista.listaCalculos.setSelectedIndex(-1);
                vista.listaCalculos.clearSelection();
                vista.getEditor().repaint();
            }
        }

        // Si hay algun texto selecionado, activo botones y menus.
        int lon = Math.abs(e.getDot() - e.getMark());
        if (lon == 0) {
            vista.cortarItem.setEnabled(false);
            vista.botonCortar.setEnabled(false);
            vista.copiarItem.setEnabled(false);
            vista.botonCopiar.setEnabled(false);
            vista.copiarTablaHtml.setEnabled(false);
            vista.copiarTablaTxt.setEnabled(false);
            vista.copiarTablaRtf.setEnabled(false);
            vista.copiarImagen.setEnabled(false);
            vista.editarTabla.setEnabled(false);
            vista.editarGrafico.setEnabled(false);
        }// Si hay algun componente seleccionado, activo las opciones de
        // copiarlo
        else {
            vista.cortarItem.setEnabled(true);
            vista.botonCortar.setEnabled(true);
            vista.copiarItem.setEnabled(true);
            vista.botonCopiar.setEnabled(true);
            vista.copiarTablaHtml.setEnabled(false);
            vista.copiarTablaTxt.setEnabled(false);
            vista.copiarTablaRtf.setEnabled(false);
            vista.copiarImagen.setEnabled(false);
            vista.editarTabla.setEnabled(false);
            vista.editarGrafico.setEnabled(false);

            // Se comprueba que la seleccion tenga algun componente
            String texto = vista.getEditor().getSelectedText();

            // getSelectedText is not null here because dot and mark differ. Components are
            // searched for only when the selection has no visible text once line feeds are
            // removed.
            texto = texto.replace("\n", "");
            if (texto.trim().equalsIgnoreCase("")) {
                int inicio = vista.getEditor().getSelectionStart();
                int fin = vista.getEditor().getSelectionEnd();
                // se consideran los componentes en el caso en el que sea uno solo
                int comps = 0;
                JComponent c = null;
                // Each embedded component occupies one character of the document, so counting per
                // position counts components.
                for (int pos = inicio; pos < fin; pos++) {
                    AttributeSet atributos = vista.getDocumento().getCharacterElement(pos).getAttributes();
                    JComponent atributoComp = (JComponent) StyleConstants.getComponent(atributos);
                    if (atributoComp != null) {
                        c = atributoComp;
                        comps++;
                    }
                }
                // Se comprueba el tipo de componente, y se activan
                // las opciones correspondientes.
                if (comps == 1) {
                    compSeleccionado = c;
                    if (c.getName().equalsIgnoreCase(Presentador.nombrePanelImagen)) {
                        vista.copiarImagen.setEnabled(true);
                        if (compSeleccionado instanceof Presentador.PanelCarta) {
                            vista.editarGrafico.setEnabled(true);
                        }
                    } else {
                        vista.copiarTablaHtml.setEnabled(true);
                        vista.copiarTablaTxt.setEnabled(true);
                        vista.copiarTablaRtf.setEnabled(true);
                        vista.editarTabla.setEnabled(true);
                    }
                }
            }
        }
        aplicaSeleccion();

    }// fin metodo

    void editorMouseDragged(MouseEvent evt) {
        aplicaSeleccion();
    }

    void editorMouseMoved(MouseEvent evt) {
        // The default cursor is shown only in a strip of the left margin, from x = 2 to
        // margin.left - 10. With the 36 px margin set below, that is x from 2 to 25.
        int finCambioCursor = vista.getEditor().getMargin().left - 10;
        if (finCambioCursor < 1) {
            finCambioCursor = 1;
        }

        if (evt.getX() > 1 && evt.getX() < finCambioCursor) {
            vista.getEditor().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } else {
            vista.getEditor().setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
        }
    }

    void editorResized(ComponentEvent evt) {
        /* El panel contenedor del editor ha sido redimensionado */
        int ancho = vista.editor.getWidth();
        int anchoDisp = vista.jSplitPane1.getWidth() - vista.jSplitPane1.getInsets().right
                - vista.jSplitPane1.getDividerSize();
        // The editor's expected width is the larger of 560 and two thirds of the available width.
        // For example, a split pane 1200 wide with a 10 px divider and no right inset gives 1190,
        // then 793, and a divider location of 1190 - 793 - 15 = 382.
        int porcionAnchoDisp = anchoDisp * 2 / 3;
        int anchoEsp = 560;

        if (anchoEsp < porcionAnchoDisp) {
            anchoEsp = porcionAnchoDisp;
        }

        int divLoc = anchoDisp - anchoEsp - 15;
        // The divider is moved only when the editor is narrower than the expected width.
        if (ancho < anchoEsp) {
            vista.jSplitPane1.setDividerLocation(divLoc);
        }

        // Re-runs the list selection so the selected range and the arrow are redrawn after the
        // resize.
        listaValueChanged(null);
    }

    void listaCalculosMouseClicked(MouseEvent evt) {
        listaValueChanged(null);
    }// fin metodo

    void mostrarEditor(MouseEvent evt) {
        JComponent componente = (JComponent) evt.getSource();

        boolean esImagen = false;
        // una manera cutre pero rapida de discernir que es
        try {
            // If the component or its parent is named as an image panel, the chart editor is
            // opened. A null name throws and is treated as not an image, so the table editor is
            // opened.
            esImagen = (componente.getName().equalsIgnoreCase(Presentador.nombrePanelImagen)
                    || componente.getParent().getName().equalsIgnoreCase(Presentador.nombrePanelImagen));
        } catch (NullPointerException npe) {
            // se captura si la linea de igualacion del name devuelve null
        }

        if (!esImagen) {
            editarTablaActionPerformed(null);
        } else {
            editarGraficoActionPerformed(null);
        }
    }// fin metodo

    void popupEditorPopupMenuWillBecomeVisible(PopupMenuEvent evt) {

        // The same menu items are shared by the Edit menu and the popup, so they are taken out of
        // one before being put into the other. Disabled table and image options are left out, and
        // the separator is kept only if an editor option is enabled.
        vista.jMenuEdicion.remove(vista.cortarItem);
        vista.jMenuEdicion.remove(vista.copiarItem);
        vista.jMenuEdicion.remove(vista.copiarTablaHtml);
        vista.jMenuEdicion.remove(vista.copiarTablaTxt);
        vista.jMenuEdicion.remove(vista.copiarTablaRtf);
        vista.jMenuEdicion.remove(vista.copiarImagen);
        vista.jMenuEdicion.remove(vista.pegarItem);
        vista.jMenuEdicion.remove(vista.separadorEditores);
        vista.jMenuEdicion.remove(vista.editarTabla);
        vista.jMenuEdicion.remove(vista.editarGrafico);

        // se sustituyen en el menu popup
        int i = 0;
        vista.popupEditor.add(vista.cortarItem, i++);
        vista.popupEditor.add(vista.copiarItem, i++);
        if (vista.copiarTablaHtml.isEnabled()) {
            vista.popupEditor.add(vista.copiarTablaHtml, i++);
        } else {
            vista.popupEditor.remove(vista.copiarTablaHtml);
        }
        if (vista.copiarTablaTxt.isEnabled()) {
            vista.popupEditor.add(vista.copiarTablaTxt, i++);
        } else {
            vista.popupEditor.remove(vista.copiarTablaTxt);
        }
        if (vista.copiarTablaRtf.isEnabled()) {
            vista.popupEditor.add(vista.copiarTablaRtf, i++);
        } else {
            vista.popupEditor.remove(vista.copiarTablaRtf);
        }
        if (vista.copiarImagen.isEnabled()) {
            vista.popupEditor.add(vista.copiarImagen, i++);
        } else {
            vista.popupEditor.remove(vista.copiarImagen);
        }
        vista.popupEditor.add(vista.pegarItem, i++);
        if (!(vista.editarTabla.isEnabled() || vista.editarGrafico.isEnabled())) {
            vista.popupEditor.remove(vista.separadorEditores);
        } else {
            vista.popupEditor.add(vista.separadorEditores, i++);
        }

        if (vista.editarTabla.isEnabled()) {
            vista.popupEditor.add(vista.editarTabla, i++);
        } else {
            vista.popupEditor.remove(vista.editarTabla);
        }
        if (vista.editarGrafico.isEnabled()) {
            vista.popupEditor.add(vista.editarGrafico, i++);
        } else {
            vista.popupEditor.remove(vista.editarGrafico);
        }

    }// fin metodo

    void jMenuEdicionMenuSelected(MenuEvent evt) {

        vista.popupEditor.remove(vista.cortarItem);
        vista.popupEditor.remove(vista.copiarItem);
        vista.popupEditor.remove(vista.copiarTablaHtml);
        vista.popupEditor.remove(vista.copiarTablaTxt);
        vista.popupEditor.remove(vista.copiarTablaRtf);
        vista.popupEditor.remove(vista.copiarImagen);
        vista.popupEditor.remove(vista.pegarItem);
        vista.popupEditor.remove(vista.separadorEditores);
        vista.popupEditor.remove(vista.editarTabla);
        vista.popupEditor.remove(vista.editarGrafico);

        // se sustituyen en el menu
        int i = 3;
        vista.jMenuEdicion.add(vista.cortarItem, i++);
        vista.jMenuEdicion.add(vista.copiarItem, i++);
        if (vista.copiarTablaHtml.isEnabled()) {
            vista.jMenuEdicion.add(vista.copiarTablaHtml, i++);
        } else {
            vista.jMenuEdicion.remove(vista.copiarTablaHtml);
        }
        if (vista.copiarTablaTxt.isEnabled()) {
            vista.jMenuEdicion.add(vista.copiarTablaTxt, i++);
        } else {
            vista.jMenuEdicion.remove(vista.copiarTablaTxt);
        }
        if (vista.copiarTablaRtf.isEnabled()) {
            vista.jMenuEdicion.add(vista.copiarTablaRtf, i++);
        } else {
            vista.jMenuEdicion.remove(vista.copiarTablaRtf);
        }
        if (vista.copiarImagen.isEnabled()) {
            vista.jMenuEdicion.add(vista.copiarImagen, i++);
        } else {
            vista.jMenuEdicion.remove(vista.copiarImagen);
        }

        vista.jMenuEdicion.add(vista.pegarItem, i++);
        if (!(vista.editarTabla.isEnabled() || vista.editarGrafico.isEnabled())) {
            vista.jMenuEdicion.remove(vista.separadorEditores);
        } else {
            vista.jMenuEdicion.add(vista.separadorEditores, i++);
        }
        if (vista.editarTabla.isEnabled()) {
            vista.jMenuEdicion.add(vista.editarTabla, i++);
        } else {
            vista.jMenuEdicion.remove(vista.editarTabla);
        }
        if (vista.editarGrafico.isEnabled()) {
            vista.jMenuEdicion.add(vista.editarGrafico, i++);
        } else {
            vista.jMenuEdicion.remove(vista.editarGrafico);
        }

    }// fin metodo

    void jSplitPane1Resized(ComponentEvent evt) {
        /* El panel contenedor del editor ha sido redimensionado */
        int ancho = vista.editor.getWidth();
        int anchoDisp = vista.jSplitPane1.getWidth() - vista.jSplitPane1.getInsets().right
                - vista.jSplitPane1.getDividerSize();
        int porcionAnchoDisp = anchoDisp * 2 / 3;
        int anchoEsp = 560;

        if (anchoEsp < porcionAnchoDisp) {
            anchoEsp = porcionAnchoDisp;
        }

        int divLoc = anchoDisp - anchoEsp - 15;
        // The opposite case to editorResized: the divider moves, and jSplitPane2 is shown, only
        // when the editor is wider than expected and the divider would stay beyond 100.
        if (ancho > anchoEsp && divLoc > 100) {
            vista.jSplitPane2.setVisible(true);
            vista.jSplitPane1.setDividerLocation(divLoc);
        }

    }// fin metodo

    void itemDesmarcarActionPerformed(ActionEvent evt) {
        vista.listaCalculos.setSelectedIndex(-1);
        vista.listaCalculos.clearSelection();
        vista.editor.setSelectionEnd(vista.editor.getSelectionStart());
        vista.getEditor().repaint();
        // se le devuelve el foco al editor
        vista.editor.requestFocusInWindow();
    }// fin metodo

    void listaModulosFocusLost(FocusEvent evt) {
        // se borra la seleccion
        vista.listaModulos.clearSelection();
    }// fin metodo

    void listaModulosMouseDragged(MouseEvent evt) {
        // se borra la seleccion
        vista.listaModulos.clearSelection();
    }// fin metodo

    void listaModulosValueChanged(ListSelectionEvent evt) {

        if (!evt.getValueIsAdjusting() && vista.listaModulos.getSelectedIndex() != -1) {
            // se reestablecen la seleccion
            vista.listaCalculos.clearSelection();
            // se repinta el editor para borrar la marca de seleccion
            vista.getEditor().update(vista.getEditor().getGraphics());
            // Collapses the editor selection to its end.
            vista.getEditor().setSelectionStart(vista.getEditor().getSelectionEnd());
            aplicaSeleccion();

            // se comprueba que el raton haya sobrepasado el localizador
            if (null != vista.listaModulos.getMousePosition() && vista.listaModulos.getMousePosition().getX() > 25) {
                for (int i = 0; i < vista.jMenuVentana.getMenuComponentCount(); i++) {
                    try {
                        JMenuItem item = (JMenuItem) vista.jMenuVentana.getMenuComponent(i);
                        if (item.getText().equals(vista.listaModulos.getSelectedValue())) {
                            item.doClick();
                            return;
                        }
                    } catch (ClassCastException cce) {
                    }
                }
            }
        }
    }// fin metodo

    void listaValueChanged(ListSelectionEvent e) {
        if (null != e && e.getValueIsAdjusting()) {
            return;
        }
        if (vista.listaCalculos.getSelectedIndex() != -1) {
            // seleccionLista stays true while the caret is moved below, so editorCaretUpdate does
            // not clear the list selection that caused the move.
            seleccionLista = true;
            vista.botonBorrar.setEnabled(true);
            vista.borrarItem.setEnabled(true);

            DefaultListModel modelo = (DefaultListModel) vista.listaCalculos.getModel();
            String texto = vista.getEditor().getText();

            if (null != texto) {
                // con el toolkit de Windows se eliminan los saltos de linea
                // del texto
                String awt = System.getProperties().getProperty("awt.toolkit");
                // Line feeds are stripped only under that toolkit, before the text offsets are
                // used as caret positions.
                if (null != awt && awt.equalsIgnoreCase("sun.awt.windows.WToolkit")) {
                    texto = texto.replaceAll("\n", "");
                }
            } else {
                texto = "";
            }

            // fromIndex moves forward past each title found, at start + length - 1, so that
            // repeated titles are matched in list order.
            int indice1 = -1, indice2 = -1, fromIndex = 0;

            for (int i = 0; i < modelo.size(); i++) {
                String elemento = modelo.getElementAt(i).toString();

                indice1 = texto.indexOf(elemento, fromIndex);
                if (indice1 != -1) {
                    fromIndex = indice1 + elemento.length() - 1;
                }

                // The caret range is grown across consecutive selected entries. indice2 ends at
                // the start of the first unselected entry after them, or at the text end if the
                // run reaches the last entry. For example, with "[1] A", "[2] B" and "[3] C" and
                // the first two selected, the range runs from "[1] A" to the start of "[3] C".
                while (indice1 != -1 && vista.listaCalculos.isSelectedIndex(i)) {
                    i++;
                    if (i < modelo.size()) {
                        String sig = modelo.getElementAt(i).toString();
                        indice2 = texto.indexOf(sig, fromIndex);
                        if (indice2 != -1) {
                            fromIndex = indice2 + sig.length() - 1;
                        }
                    } else {
                        indice2 = texto.length();
                    }
                }
                // Only the first run of selected entries found in the text is selected in the
                // editor.
                if (indice1 != -1 && indice2 != -1) {
                    break;
                }
            }

            if (indice1 != -1 && indice2 != -1) {
                vista.getEditor().setCaretPosition(indice1);
                vista.getEditor().moveCaretPosition(indice2);

                // The scroll and the arrow are done by a worker, so this handler returns without
                // waiting for them.
                ScrollAndArrow sar = this.new ScrollAndArrow(indice1);
                Executors.newCachedThreadPool().execute(sar);
            }
            vista.editor.requestFocusInWindow();
            seleccionLista = false;
        } else {// se ha hecho una seleccion vacia
            vista.botonBorrar.setEnabled(false);
            vista.borrarItem.setEnabled(false);
        }

    }// fin metodo

    // el indicador de progreso se mostrara mientras tenga texto
    void labelProgresoPropertyChange(PropertyChangeEvent evt) {
        // The progress bar is visible exactly while the label has non-blank text.
        vista.progressBar.setVisible(!vista.labelProgreso.getText().trim().equalsIgnoreCase(""));
    }// fin metodo

    void botonesEdicionActionPerformed(ActionEvent evt) {
        controladoraEstilos.botonesEdicionActionPerformed(evt);
    }

    /**
     * Collects each chart in the editor selection once, and enables "edit all charts" only if at
     * least one was found.
     */
    void popupListaPopupMenuWillBecomeVisible(PopupMenuEvent evt) {
        // se registran las cartas que hay en la seleccion del documento
        cartasSeleccionadas = new ArrayList<Presentador.PanelCarta>();

        int inicio = vista.getEditor().getSelectionStart();
        int fin = vista.getEditor().getSelectionEnd();

        for (int pos = inicio; pos < fin; pos++) {
            AttributeSet atributos = vista.getDocumento().getCharacterElement(pos).getAttributes();
            JComponent atributoComp = (JComponent) StyleConstants.getComponent(atributos);
            if (atributoComp != null && atributoComp instanceof Presentador.PanelCarta
                    && !cartasSeleccionadas.contains(atributoComp)) {
                cartasSeleccionadas.add((Presentador.PanelCarta) atributoComp);
            }
        }
        if (cartasSeleccionadas.size() > 0) {
            vista.itemEditarTdsGrafs.setEnabled(true);
        } else {
            vista.itemEditarTdsGrafs.setEnabled(false);
        }
    }

    void vistaPreItemActionPerformed(ActionEvent evt) {
        vista.editor.setSelectionStart(vista.getEditor().getSelectionEnd());
        new RennevanPrintPreview(vista, true);
    }

    void comboTamañoLetraItemStateChanged(ItemEvent evt) {
        controladoraEstilos.comboTamañoLetraItemStateChanged(evt);
    }

    void comboTipoLetraItemStateChanged(ItemEvent evt) {
        controladoraEstilos.comboTipoLetraItemStateChanged(evt);
    }

    /**
     * Only the first component in the selection is copied, in the given format. Paste is disabled
     * afterwards.
     */
    void crearObjetoTransferible(String formato) {
        int inicio = vista.getEditor().getSelectionStart();
        int fin = vista.getEditor().getSelectionEnd();

        int pos = inicio;
        while (pos < fin) {
            AttributeSet atributos = vista.getDocumento().getCharacterElement(pos).getAttributes();
            JComponent c = (JComponent) StyleConstants.getComponent(atributos);
            if (c != null) {
                // se copia el primer componente de la seleccion al portapapeles
                Clipboard portapapeles = Toolkit.getDefaultToolkit().getSystemClipboard();
                ObjetoTransferable transferible = new ObjetoTransferable(c, formato);
                portapapeles.setContents(transferible, null);
                vista.botonPegar.setEnabled(false);
                vista.pegarItem.setEnabled(false);
                break;
            }
            pos++;
        }

    }// fin metodo

    void deshacerItemActionPerformed(ActionEvent evt) {
        // se bloquean los edits mientras se deshace
        UndoAdaptadora.setEditsBolqueados();
        try {
            if (undo_redo_manager.canUndo()) {
                undo_redo_manager.undo();
            }
        } catch (Exception e) {
        } finally {
            UndoAdaptadora.setEditsDesbloqueados();
        }
    }

    void editorKeyReleased(KeyEvent evt) {
        // se libera la tecla V
        if (evt.getKeyCode() == KeyEvent.VK_V) {
            retenidoV = false;
        }
    }

    /**
     * Holding Ctrl+V pastes only once, until V is released. The event is consumed so the editor's
     * own paste does not run as well.
     */
    void editorKeyPressed(KeyEvent evt) {
        // si se presiono control
        if (evt.isControlDown()) {
            if (evt.getKeyCode() == KeyEvent.VK_V) {
                evt.consume();
                // si no se ha retenido v, se simula clic sobre el item de pegar
                if (!retenidoV) {
                    vista.pegarItem.doClick();
                }
                retenidoV = true;
            } else if (evt.getKeyCode() == KeyEvent.VK_B || evt.getKeyCode() == KeyEvent.VK_L) {
                // Ctrl+B abre la busqueda y Ctrl+L el reemplazo
                buscaReemplaza = new JFindReplace(vista, true, vista.getEditor(), vista.scrollEditor,
                        evt.getKeyCode() == KeyEvent.VK_B);
                buscaReemplaza.setVisible(true);
            }
        }
        else // se borran los calculos seleccionados si se pulsa la tecla borrar
        {
            // The Delete key deletes the selected calculations through listaKeyPressed, which
            // repeats this same check.
            if (evt.getKeyChar() == KeyEvent.VK_DELETE && vista.listaCalculos.getSelectedIndex() != -1) {
                listaKeyPressed(evt);
            }

        }
    }

    void formComponentResized(ComponentEvent evt) {
        // The displayed file name is given half the window width before being shortened.
        vista.nomArchivoPresentado.setSize((int) vista.getSize().getWidth() / 2,
                vista.nomArchivoPresentado.getHeight());
        // Se sincroniza la longitud del texto mostrado respecto del oculto.

        ajustaNomArchivo();

        ajustarMargenesEditor();

    }

    /**
     * huboCambios is cleared only when the save succeeds.
     */
    void guardarComoItemActionPerformed(ActionEvent evt) {
        AlmacenadorVista almacenadora = new AlmacenadorVista(vista);
        guardado = almacenadora.guardarComo();
        if (guardado) {
            huboCambios = false;
        }
    }

    void guardarItemActionPerformed(ActionEvent evt) {
        AlmacenadorVista almacenadora = new AlmacenadorVista(vista);
        // An empty hidden file name means the document has never been saved, so Save As is used.
        if (vista.getNomArchivoOculto().getText().equalsIgnoreCase("")) {
            // Llama al dialogo guardar como, si nunca ha sido guardado
            guardado = almacenadora.guardarComo();
        } else {
            File file = new File(vista.getNomArchivoOculto().getText());
            guardado = almacenadora.guardarArchivo(file);
        }
        if (guardado) {
            huboCambios = false;
        }
    }

    void imprimirItemActionPerformed(ActionEvent evt) {
        // se deselecciona el texto y se coloca el cursor al final de la
        // seleccion
        vista.editor.setSelectionStart(vista.getEditor().getSelectionEnd());
        RennevanPrintable printable = new RennevanPrintable(vista, false);
        printable.imprimirConDialogo();
    }

    void listaKeyPressed(KeyEvent evt) {
        int index = vista.listaCalculos.getSelectedIndex();
        if (index != -1 && evt.getKeyChar() == KeyEvent.VK_DELETE) {
            evt.consume();
            borrarActionPerformed();
        }
    }

    void listaMouseReleased(MouseEvent evt) {
        int index = vista.listaCalculos.getSelectedIndex();
        if (index != -1) {
            // The list popup opens only for a button other than the left one, and only when a
            // calculation is selected.
            if (evt.getButton() != MouseEvent.BUTTON1) {
                vista.popupLista.show(evt.getComponent(), evt.getX(), evt.getY());
            }
        }
    }

    void editorMouseReleased(MouseEvent evt) {
        // lon is start minus end, so only whether it is zero matters.
        int lon = vista.editor.getSelectionStart() - vista.getEditor().getSelectionEnd();
        if (evt.getButton() != MouseEvent.BUTTON1 && (lon != 0 || vista.pegarItem.isEnabled())) {
            vista.popupEditor.show(evt.getComponent(), evt.getX(), evt.getY());
        }
    }

    void nomArchivoOcultoPropertyChange(PropertyChangeEvent evt) {
        String tituloRennevan = EntornoRennevanBundle.getBundle().getString("RennevanForm.title");

        if (vista.getNomArchivoOculto().getText().trim().equalsIgnoreCase("")) {
            vista.setTitle(tituloRennevan);
        } else {
            File lastOpened = new File(vista.getNomArchivoOculto().getText());
            String nombreArchivo = lastOpened.getName();
            // The extension after the last dot is removed. "estudio.final.xml" becomes
            // "estudio.final", and a name like ".xml" leaves nothing, so the plain title is used.
            if (nombreArchivo.lastIndexOf(".") != -1) {
                nombreArchivo = nombreArchivo.substring(0, nombreArchivo.lastIndexOf("."));
            }
            nombreArchivo = nombreArchivo.trim();
            if (null != lastOpened) {
                if (null == nombreArchivo || "".equals(nombreArchivo)) {
                    vista.setTitle(tituloRennevan);
                } else {
                    vista.setTitle(nombreArchivo + "-Rennevan");
                }
            }
        }

        ajustaNomArchivo();

    }

    /**
     * Order matters here. The new document is set before listeners are attached to it, and the
     * undo support is created before the style and table controllers that receive it. Numbering
     * restarts at 0, and guardado = true means no save prompt follows.
     */
    void resetDocumento() {
        // Se elimina la referencia al fichero
        vista.nomArchivoOculto.setText("");
        // Se crea un documento vacio y se vuelven a crear
        // los listeners de undo/redo asociados
        vista.getEditor().setDocument(new DefaultStyledDocument());
        registrarUndoRedoListeners();
        registrarListenersDocumento();
        activarControladoraEstilos();
        Aplicacion.nuevoArchivo();
        vista.calculoNum = 0;
        huboCambios = false;
        // No va a pregunta salvar al hacer nuevo, abrir archivo, si se acaba de
        // abrir el programa
        guardado = true;
    }

    /**
     * Returns false when the user cancels or closes the prompt, or the save fails, leaving the
     * document untouched.
     * Answering No discards the changes. With nuevo, only an empty document is created.
     */
    boolean abrirArchivo(boolean nuevo) {
        if (huboCambios) {
            int opcion = JOptionPane.showConfirmDialog(vista,
                    bundle.getString("desea.guardar.los.cambios.efectuados.en.el.documento"), "Rennevan",
                    JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
            if (opcion == JOptionPane.YES_OPTION) {
                guardarItemActionPerformed(null);
                if (!guardado) {
                    vista.getEditor().requestFocusInWindow();
                    return false;
                }
            } else if (opcion == JOptionPane.CANCEL_OPTION || opcion == JOptionPane.CLOSED_OPTION) {
                vista.getEditor().requestFocusInWindow();
                return false;
            }
        }

        resetDocumento();

        if (!nuevo) {
            RecuperadorVista recuperador = new RecuperadorVista(vista);
            return recuperador.abrir();
        }
        return true;
    }

    void pegarItemActionPerformed(ActionEvent evt) {
        // se registra el edit de pegado
        añadePegarEdit();
    }

    // Se registran los listeners de cambios del documento
    void registrarListenersDocumento() {
        // The table listener is given undo_redo_support, so registrarUndoRedoListeners must run
        // before this.
        vista.editor.getStyledDocument().addDocumentListener(new ControladoraCambiosTexto(vista, this));
        vista.editor.getStyledDocument().addDocumentListener(
                new ControladoraCambiosTablas(vista, this, undo_redo_support));
    }

    void registrarSeleccionTransferHandler() {
        transferHandler = new SeleccionEnEditorTransferHandler("RennevanHandler");
        vista.editor.setTransferHandler(transferHandler);
    }

    void registrarUndoRedoListeners() {
        // UNDO/REDO DEL SISTEMA
        undo_redo_manager = new UndoManager();
        // UndoableEditSupport sobre el que se lanzan los diferentes UndoableEdit
        // de los listeners propios
        undo_redo_support = new UndoableEditSupport();
        // Edits reach the one UndoManager from two sources, through the adapter: those posted to
        // undo_redo_support and those from the document itself.
        undoAdaptadora = new UndoAdaptadora(undo_redo_manager);
        undo_redo_support.addUndoableEditListener(undoAdaptadora);
        // Listener de las acciones fundamentales que se ejecutan sobre el documento
        vista.getDocumento().addUndoableEditListener(undoAdaptadora);
    }

    void rehacerItemActionPerformed(ActionEvent evt) {
        try {
            if (undo_redo_manager.canRedo()) {
                // Any exception from redo is ignored.
                undo_redo_manager.redo();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The application exits only when there are no changes, when the user answers No, or when the
     * user answers Yes and the save succeeds.
     */
    void salirItemActionPerformed(ActionEvent evt) {
        boolean salir = false;
        if (huboCambios) {
            int opcion = JOptionPane.showConfirmDialog(vista,
                    bundle.getString("desea.guardar.los.cambios.efectuados.en.el.documento"), "Rennevan",
                    JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
            if (opcion == JOptionPane.YES_OPTION) {
                guardarItemActionPerformed(evt);
                if (guardado) {
                    salir = true;
                }

            } else if (opcion == JOptionPane.NO_OPTION) {
                salir = true;
            } else if (opcion == JOptionPane.CANCEL_OPTION) {
                vista.getEditor().requestFocusInWindow();
            }
        } else {
            salir = true;
        }

        if (salir) {
            System.exit(0);
        }
    }

    void selTodoItemActionPerformed(ActionEvent evt) {
        DefaultListModel modelo = (DefaultListModel) vista.listaCalculos.getModel();
        int s = modelo.getSize();
        if (s > 0) {
            int[] indices = new int[s];
            for (int i = 0; i < s; i++) {
                indices[i] = i;
            }
            vista.listaCalculos.setSelectedIndices(indices);
        }
    }

    void windowOpened(WindowEvent e) {
        cargarComboTipoLetra();
        huboCambios = false;
    }

    /**
     * After confirming, the exit item may still ask to save pending changes.
     */
    void WindowClosing(WindowEvent evt) {
        int opcion = JOptionPane.showConfirmDialog(vista, bundle.getString("se.cerrara.el.archivo.desea.continuar"),
                "Rennevan", JOptionPane.YES_NO_OPTION);

        if (opcion == JOptionPane.YES_OPTION) {
            vista.salirItem.doClick();
        }
    }

    // /////////////////// Metodos de apoyo ////////////////////////////////

    /** Ajusta los margenes del contenido del area de texto */
    void ajustarMargenesEditor() {

        // Margen izquierdo y derecho: 0.5 pulgada
        Insets insets = new Insets(10, 36, 0, 36);
        // At 72 pixels per inch, 36 px is half an inch.
        vista.getEditor().setMargin(insets);

    }// fin metodo

    private void ajustaNomArchivo() {
        int longTexto = vista.getNomArchivoOculto().getText().length();
        // Capacity is the window width divided by 12. For example, a window 600 wide holds 50
        // characters, so an 80-character path is cut at 80 - 50 + 5 = 35 and shown as "..." plus
        // its last 45 characters.
        int capacidad = (int) (vista.getSize().getWidth() / 12);// 12 es un valor que
        // se obtiene del
        // tamaño de la
        // fuente
        if (longTexto > capacidad) {
            vista.nomArchivoPresentado
                    .setText("..." + vista.getNomArchivoOculto().getText().substring(longTexto - capacidad + 5));
        } else {
            vista.nomArchivoPresentado.setText(vista.getNomArchivoOculto().getText());
        }
    }

    private void añadePegarEdit() {
        // datos del objeto que se reemplaza/elimina
        DefaultStyledDocument documento = (DefaultStyledDocument) vista.editor.getStyledDocument();
        DocumentoUtil docutil = new DocumentoUtil(documento);
        // rangos de la posicion en el text pane donde insertar el texto
        int inicio = vista.editor.getSelectionStart();
        int fin = vista.editor.getSelectionEnd();

        // por si no hay seleccion
        SeleccionEnEditor datosReemplazados = new SeleccionEnEditor("", inicio, fin);
        // Only a non-empty selection records the replaced text together with its attributes.
        // Otherwise an empty text spanning inicio..fin is recorded.
        if (inicio != -1 && inicio != fin) {
            // se obtiene el texto seleccionado
            String text = vista.editor.getSelectedText();
            datosReemplazados = new SeleccionEnEditor(text, inicio, fin);
            datosReemplazados.añadirAtributos(docutil);
        }

        // The pasted data is the transfer handler's last exported selection, so
        // registrarSeleccionTransferHandler must have run first.
        SeleccionEnEditor datosPegados = transferHandler.getUltimaSeleccionExportada();
        // se registra el edit
        UndoableEdit edit = new PegarEdit(inicio, datosPegados, datosReemplazados, vista.editor);

        undo_redo_support.postEdit(edit);
    }

    /**
     * Carga los nombres de las fuentes disponibles en el combo de estilos de
     * fuentes.
     */
    @SuppressWarnings("unchecked")
    private void cargarComboTipoLetra() {
        // Se carga la lista de fuentes
        String[] fuentes = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        for (String fuente : fuentes) {
            vista.comboTipoLetra.addItem(fuente);
            // se selecciona el Tahoma como fuente predeterminada
            if (fuente.trim().equalsIgnoreCase("Tahoma")) {
                vista.comboTipoLetra.setSelectedItem(fuente);
            }

        }
    }

    /**
     * Components inside [inicio, fin) get a 3 px border in the editor's selection colour, and
     * components before inicio or after fin lose their border. Position fin itself is left
     * untouched by both loops.
     */
    private void aplicaSeleccion() {
        int inicio = vista.getEditor().getSelectionStart();
        int fin = vista.getEditor().getSelectionEnd();
        AttributeSet atributos;
        // se marcan los componentes que hay dentro de la seleccion
        for (int pos = inicio; pos < fin; pos++) {
            atributos = vista.getEditor().getStyledDocument().getCharacterElement(pos).getAttributes();
            Enumeration nombres = atributos.getAttributeNames();
            while (nombres.hasMoreElements()) {
                Object key = nombres.nextElement();
                if ("component".equalsIgnoreCase(key.toString().trim())) {
                    // se obtiene la instancia del componente
                    JComponent c = (JComponent) StyleConstants.getComponent(atributos);
                    // se añade borde de seleccion
                    c.setBorder(BorderFactory.createMatteBorder(3, 3, 3, 3, vista.getEditor().getSelectionColor()));
                }
            }
        }
        // se recorre todo el documento comprobando el borde de cada componente
        // se desseleccionan el resto de componentes
        for (int pos = 0; pos < vista.getEditor().getDocument().getLength(); pos++) {
            if (pos < inicio || pos > fin) {
                atributos = vista.getEditor().getStyledDocument().getCharacterElement(pos).getAttributes();
                Enumeration nombres = atributos.getAttributeNames();
                while (nombres.hasMoreElements()) {
                    Object key = nombres.nextElement();
                    if ("component".equalsIgnoreCase(key.toString().trim())) {
                        // se obtiene la instancia del componente
                        JComponent c = (JComponent) StyleConstants.getComponent(atributos);
                        // se elimina borde de seleccion, en caso de tenerlo
                        c.setBorder(null);
                    }
                }
            }
        }
    }

}
