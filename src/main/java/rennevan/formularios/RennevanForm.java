/*
 * Builds the application's main editing window: a Swing frame with two nested toolbars, a menu
 * bar, a left pane holding the calculation and module lists, a styled text editor on the right and
 * a two-part status bar at the bottom. The constructor first loads the shared resource bundle.
 * initComponents then creates, configures and nests every component and attaches small listeners.
 * Only after that is a RennevanFormController created and asked to register its own listeners.
 * Nearly every listener calls a private handler that forwards the event to that controller, so the
 * frame holds little behaviour of its own; the Editor interface methods hand components out to
 * other code, and the package-private fields let the controller reach them directly.
 */
package rennevan.formularios;

import rennevan.peldetro.EntornoRennevanBundle;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JProgressBar;
import javax.swing.JTextPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.MenuEvent;
import javax.swing.event.PopupMenuEvent;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyledEditorKit;

import plugins.entidades.Editor;

/**
 * Ventana principal de la aplicación donde se muestra la interfaz de la misma. Herramientas, menús laterales, botones, etc.
 */

public class RennevanForm extends JFrame implements Editor {

    /**
     * Holds the bundle from which every label, tooltip, action command, border title and even the
     * editor's content type are read. Nothing in this class reads it before the constructor
     * assigns it, because initComponents is private and only the constructor calls it.
     */
    private static ResourceBundle bundle;

    /**
     * Builds the whole window but never shows it: pack sizes it, and nothing here calls
     * setVisible. Because every component is created inside this constructor, an exception from a
     * bundle key or an icon path leaves no usable frame and reaches whoever called new
     * RennevanForm().
     */
    public RennevanForm() {
        // Must be assigned before initComponents, which reads every label, tooltip and action
        // command through this bundle. ResourceBundle.getString throws MissingResourceException
        // for an absent key, so each key used below must exist or the frame is never built. The
        // field is static, so all instances share the bundle of the most recent construction.
        bundle = EntornoRennevanBundle.getBundle();
        // initComponents runs while controlador is still null. Any event fired during it is
        // dropped by the null checks in the handlers, not queued for later.
        this.initComponents();

        //instanciado de controlador correspondiente
        controlador = new RennevanFormController(this);
        // Both scroll bars of the editor's scroll pane report to the controller as its
        // AdjustmentListener. Every scroll step, whether from the wheel, the arrows, dragging the
        // thumb or a programmatic change of the view, therefore reaches the same object. These two
        // registrations come first, before the five controller registration calls below.
        scrollEditor.getHorizontalScrollBar().addAdjustmentListener(controlador);
        scrollEditor.getVerticalScrollBar().addAdjustmentListener(controlador);

        // The controller is registered only after initComponents returns, so every component field
        // is already assigned when these calls run.
        controlador.registrarUndoRedoListeners();
        controlador.registrarSeleccionTransferHandler();
        controlador.registrarListenersDocumento();
        controlador.activarControladoraEstilos();
        controlador.activarControladoraIndice();

        // Both texts are read with the same keys initComponents already used for these two menus.
        // Because setText here runs after all the controller registration calls, any text those
        // calls gave jMenuHerramientas or jMenuAyuda is replaced again by the bundle value.
        String textoHerramientas = bundle.getString("RennevanForm.jMenuHerramientas.text");
        String textoAyuda = bundle.getString("RennevanForm.jMenuAyuda.text");

        jMenuHerramientas.setText(textoHerramientas);
        jMenuAyuda.setText(textoAyuda);
    }

/* MÉTODOS INTERFACES EDITOR --------------------------------------------*/

    public String getId() {
        // The identifier is Component.toString, which is built from the class name and
        // paramString, including the frame's current bounds, title and state. Calls made before
        // and after the frame is moved, resized or retitled therefore return different strings, so
        // a caller comparing ids must take them at comparable moments.
        return this.toString();
    }

    /**
     * The toolbar handed out also contains jToolBar2 as its last child, so buttons a caller adds
     * to it appear after the formatting controls, in the same row.
     */
    public Object getBarraDeHerramientas(String nombre) {
        // The name argument is not consulted; every call returns the main toolbar, jToolBar1.
        return this.jToolBar1;
    }

    /**
     * Returned as Object, so callers must cast it to JMenuBar. It holds six menus in the order
     * they are added at the end of initComponents: jMenuArchivos, jMenuEdicion, jMenuModulos,
     * jMenuHerramientas, jMenuVentana and jMenuAyuda.
     */
    public Object getBarraMenus() {
        return this.jMenuBar1;
    }

    /**
     * Each call fetches the document the editor holds at that moment. A reference kept across a
     * later setDocument or content-type change still points to the old document.
     */
    public DefaultStyledDocument getDocumento() {
        // The cast throws ClassCastException unless the editor kit installed for the editor's
        // content type produces a DefaultStyledDocument or a subclass of it.
        return (DefaultStyledDocument) getEditor().getStyledDocument();
    }

    /**
     * Returns the field itself, the single JTextPane created in initComponents. The same object is
     * also reachable by the package as the editor field.
     */
    public JTextPane getEditor() {
        return this.editor;
    }

    public JList getIndice() {
        // The "index" list is listaCalculos, shown in the upper-left pane. Its model is a
        // DefaultListModel that starts empty.
        return this.listaCalculos;
    }

    public JList getListaModulos() {
        // The module list occupies the lower-left pane and starts empty.
        return this.listaModulos;
    }


    public int notificarCalculo() {
        // Pre-increment, so the first call returns 1, the second 2, and so on. The counter is a
        // plain int without synchronization: numbers stay unique only while every call comes from
        // one thread, and it wraps to a negative value after Integer.MAX_VALUE.
        return ++calculoNum;
    }

    public JProgressBar getProgressBar() {
        // Returned hidden; it only appears once something calls setVisible(true) on it.
        return this.progressBar;
    }

    /**
     * Anything that changes this label, such as setText, also fires a property change that
     * labelProgresoPropertyChange forwards to the controller. Updating the progress text through
     * the returned label therefore doubles as a notification to the controller.
     */
    public JLabel getLabelProgreso() {
        return this.labelProgreso;
    }

    public void insertComponent(Component c) {
        // JTextPane replaces the current selection with the component, or inserts it at the caret
        // when nothing is selected.
        getEditor().insertComponent(c);
    }

    public void setCaretPosition(int pos) {
        // JTextComponent throws IllegalArgumentException when pos is negative or greater than the
        // document length.
        getEditor().setCaretPosition(pos);
    }

    /**
     * The label handed out here is not the one shown in the status bar. That one is
     * nomArchivoPresentado, a separate component that changes to this label do not update
     * directly.
     */
    public JLabel getNomArchivoOculto() {
        return this.nomArchivoOculto;
    }

    /**
     * The menu is handed out with its items already added, from the new-file item down to the exit
     * item. Items a caller appends land after the exit item.
     */
    public JMenu getJMenuArchivos() {
        return this.jMenuArchivos;
    }

    /**
     * jMenuContenido starts with no items of its own. Whatever a caller adds appears inside the
     * help menu's submenu, above the separator that follows it there.
     */
    public JMenu getJMenuContenido() {
        return this.jMenuContenido;
    }

    /**
     * jMenuModulos is added to the menu bar with no items. Until a caller fills it, opening it
     * shows an empty menu.
     */
    public JMenu getJMenuModulos() {
        return this.jMenuModulos;
    }

    public void setBotonPegarEnabled() {
        // The toolbar button and the menu item are enabled together. botonPegar only works through
        // pegarItem.doClick, which does nothing while pegarItem is disabled.
        this.botonPegar.setEnabled(true);
        this.pegarItem.setEnabled(true);
    }

/* FINAL MÉTODOS INTERFACES EDITOR --------------------------------------*/

    /**
     * Reenvía al controlador la liberación del ratón sobre componentes insertados en el editor
     *
     * @param evt MouseEvent
     */
    public void componentesEnEditorMouseReleased(MouseEvent evt) {
        // A component inserted into the editor receives its own mouse events instead of the
        // editor. Inserted components call this method so that a release over them reaches the
        // same controller logic as a release over the text.
        if (null != controlador) controlador.editorMouseReleased(evt);
    }

    /**
     * Delega en el controlador la muestra del editor
     *
     * @param evt MouseEvent
     */
    public void mostrarEditor(MouseEvent evt) {
        // Public so that code outside the frame can route a mouse event to the controller. Before
        // the controller exists the call does nothing and the event is lost.
        if (null != controlador)
            controlador.mostrarEditor(evt);
    }

    /**
     * @param nuevo indica si se debe abrir el cuadro de diálogo “Nuevo” (TRUE) o
     *              (“Abrir”) (FALSE)
     * @return boolean
     */

    public boolean abrirArchivo(boolean nuevo) {
        if (null != controlador) {
            // The result reports the controller's outcome. Without a controller nothing is opened
            // and false is returned.
            return controlador.abrirArchivo(nuevo);
        }

        return false;
    }


    /**
     * Every component is created in the first block before any is configured, so later blocks can
     * refer to any field, as the cut, copy and paste items do with editor. Each following block
     * sets one component's properties, attaches its listener and adds it to its parent. The outer
     * containers are then added to the content pane, the menu bar is installed, and pack runs
     * last.
     */
    private void initComponents() {

        nomArchivoOculto = new javax.swing.JLabel();
        popupLista = new javax.swing.JPopupMenu();
        itemSuprimir = new javax.swing.JMenuItem();
        itemDesmarcar = new javax.swing.JMenuItem();
        jSeparator10 = new javax.swing.JSeparator();
        itemEditarTdsGrafs = new javax.swing.JMenuItem();
        jToolBar2 = new javax.swing.JToolBar();
        comboTipoLetra = new javax.swing.JComboBox<>();
        jSeparator6 = new javax.swing.JToolBar.Separator();
        comboTamañoLetra = new javax.swing.JComboBox<>();
        jSeparator1 = new javax.swing.JToolBar.Separator();
        botonNegrita = new javax.swing.JButton();
        botonCursiva = new javax.swing.JButton();
        botonSubrayado = new javax.swing.JButton();
        jSeparator2 = new javax.swing.JToolBar.Separator();
        botonColor = new javax.swing.JButton();
        jSeparator3 = new javax.swing.JToolBar.Separator();
        // Each alignment button is built around a StyledEditorKit.AlignmentAction and later also
        // gets a listener that forwards to the controller, so one click both aligns the paragraph
        // and notifies the controller. The Action also sets the button's initial text, which
        // setText replaces further down.
        botonAlineaI = new javax.swing.JButton(new StyledEditorKit.AlignmentAction("AlineaIzqd", javax.swing.text.StyleConstants.ALIGN_LEFT));
        botonAlineaC = new javax.swing.JButton(new StyledEditorKit.AlignmentAction("AlineaCentro", javax.swing.text.StyleConstants.ALIGN_CENTER));
        botonAlineaD = new javax.swing.JButton(new StyledEditorKit.AlignmentAction("AlineaDerecha", javax.swing.text.StyleConstants.ALIGN_RIGHT));
        botonAlineaJ = new javax.swing.JButton(new StyledEditorKit.AlignmentAction("Justificar", javax.swing.text.StyleConstants.ALIGN_JUSTIFIED));
        jSeparator4 = new javax.swing.JToolBar.Separator();
        popupEditor = new javax.swing.JPopupMenu();
        jPanelCentral = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        botonNuevo = new javax.swing.JButton();
        botonAbrir = new javax.swing.JButton();
        botonGuardar = new javax.swing.JButton();
        jSeparator5 = new javax.swing.JToolBar.Separator();
        botonCortar = new javax.swing.JButton();
        botonCopiar = new javax.swing.JButton();
        botonPegar = new javax.swing.JButton();
        botonBorrar = new javax.swing.JButton();
        jSeparator11 = new javax.swing.JToolBar.Separator();
        botonDeshacer = new javax.swing.JButton();
        botonRehacer = new javax.swing.JButton();
        jSeparator12 = new javax.swing.JToolBar.Separator();
        botonVistaPreliminar = new javax.swing.JButton();
        botonImprimir = new javax.swing.JButton();
        jSplitPane1 = new javax.swing.JSplitPane();
        jPanel1 = new javax.swing.JPanel();
        scrollEditor = new javax.swing.JScrollPane();
        editor = new javax.swing.JTextPane();
        jPanel7 = new javax.swing.JPanel();
        jPanel8 = new javax.swing.JPanel();
        jSplitPane2 = new javax.swing.JSplitPane();
        jPanel9 = new javax.swing.JPanel();
        scrollIndiceCalculos = new javax.swing.JScrollPane();
        listaCalculos = new javax.swing.JList<>();
        jPanel10 = new javax.swing.JPanel();
        scrollModulosEnUso = new javax.swing.JScrollPane();
        listaModulos = new javax.swing.JList<>();
        jPanelEstado = new javax.swing.JPanel();
        subpanelTitulo = new javax.swing.JPanel();
        nomArchivoPresentado = new javax.swing.JLabel();
        subpanelInfo = new javax.swing.JPanel();
        labelProgreso = new javax.swing.JLabel();
        progressBar = new javax.swing.JProgressBar();
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenuArchivos = new javax.swing.JMenu();
        nuevoItem = new javax.swing.JMenuItem();
        abrirItem = new javax.swing.JMenuItem();
        jSeparator7 = new javax.swing.JSeparator();
        guardarItem = new javax.swing.JMenuItem();
        guardarComoItem = new javax.swing.JMenuItem();
        separador1 = new javax.swing.JSeparator();
        vistaPreItem = new javax.swing.JMenuItem();
        imprimirItem = new javax.swing.JMenuItem();
        separador2 = new javax.swing.JSeparator();
        salirItem = new javax.swing.JMenuItem();
        jMenuEdicion = new javax.swing.JMenu();
        deshacerItem = new javax.swing.JMenuItem();
        rehacerItem = new javax.swing.JMenuItem();
        jSeparator8 = new javax.swing.JSeparator();
        // The editor field must already hold the JTextPane, which is created further up; otherwise
        // getActions would be called on null. The DefaultEditorKit actions are TextActions.
        // Because the event source here is a menu item and not a text component, they act on the
        // most recently focused text component, which need not be this editor.
        cortarItem = new javax.swing.JMenuItem(getActionByName(editor, (DefaultEditorKit.cutAction)));
        copiarItem = new javax.swing.JMenuItem(getActionByName(editor, (DefaultEditorKit.copyAction)));
        copiarTablaHtml = new javax.swing.JMenuItem();
        copiarTablaTxt = new javax.swing.JMenuItem();
        copiarTablaRtf = new javax.swing.JMenuItem();
        copiarImagen = new javax.swing.JMenuItem();
        pegarItem = new javax.swing.JMenuItem(getActionByName(editor, (DefaultEditorKit.pasteAction)));
        separadorEditores = new javax.swing.JSeparator();
        editarTabla = new javax.swing.JMenuItem();
        editarGrafico = new javax.swing.JMenuItem();
        jSeparator9 = new javax.swing.JSeparator();
        borrarItem = new javax.swing.JMenuItem();
        selTodoItem = new javax.swing.JMenuItem();
        jMenuModulos = new javax.swing.JMenu();
        jMenuHerramientas = new javax.swing.JMenu();
        jMenuVentana = new javax.swing.JMenu();
        jMenuAyuda = new javax.swing.JMenu();
        jMenuContenido = new javax.swing.JMenu();
        jSeparator13 = new javax.swing.JSeparator();

        nomArchivoOculto.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        nomArchivoOculto.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // This label is never added to any container, so it is never displayed. Its property
        // changes, such as a new text, are what reach the controller through
        // nomArchivoOcultoPropertyChange.
        nomArchivoOculto.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            @Override
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                nomArchivoOcultoPropertyChange(evt);
            }
        });
        nomArchivoOculto.getAccessibleContext().setAccessibleName(bundle.getString("RennevanForm.nomArchivoOculto.AccessibleContext.accessibleName")); // NOI18N
        nomArchivoOculto.getAccessibleContext().setAccessibleDescription(bundle.getString("RennevanForm.nomArchivoOculto.AccessibleContext.accessibleDescription")); // NOI18N

        // Only the opening of popupLista is forwarded, and its cancel and close callbacks are
        // empty. The controller therefore learns of the popup only as it is about to appear, and
        // is told nothing when it closes.
        popupLista.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            @Override
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
            @Override
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
            }
            @Override
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                popupListaPopupMenuWillBecomeVisible(evt);
            }
        });

        itemSuprimir.setText(bundle.getString("RennevanForm.itemSuprimir.text")); // NOI18N
        itemSuprimir.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itemSuprimirActionPerformed(evt);
            }
        });
        popupLista.add(itemSuprimir);

        itemDesmarcar.setText(bundle.getString("RennevanForm.itemDesmarcar.text")); // NOI18N
        itemDesmarcar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itemDesmarcarActionPerformed(evt);
            }
        });
        popupLista.add(itemDesmarcar);
        popupLista.add(jSeparator10);

        itemEditarTdsGrafs.setText(bundle.getString("RennevanForm.itemEditarTdsGrafs.text")); // NOI18N
        // The third popup entry starts disabled, so it cannot be chosen until code with access to
        // the package-private field enables it.
        itemEditarTdsGrafs.setEnabled(false);
        itemEditarTdsGrafs.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itemEditarTdsGrafsActionPerformed(evt);
            }
        });
        popupLista.add(itemEditarTdsGrafs);

        jToolBar2.setRollover(true);

        // No model is given to comboTipoLetra in this class, so it starts as an empty JComboBox
        // with nothing selected. Its item listener hears nothing until entries are added or
        // chosen; adding the first entry to an empty default model selects it and fires an event.
        comboTipoLetra.setToolTipText(bundle.getString("RennevanForm.comboTipoLetra.toolTipText")); // NOI18N
        // The font combo can shrink to 50 pixels wide when the toolbar lacks room, but never grows
        // past 300. Its height is fixed at 21 pixels.
        comboTipoLetra.setMaximumSize(new java.awt.Dimension(300, 21));
        comboTipoLetra.setMinimumSize(new java.awt.Dimension(50, 21));
        comboTipoLetra.setPreferredSize(new java.awt.Dimension(300, 21));
        // A JComboBox item listener hears two events per change: DESELECTED for the old item and
        // SELECTED for the new one. Both reach the controller through
        // comboTipoLetraItemStateChanged, so the controller must tell them apart by
        // getStateChange.
        comboTipoLetra.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                comboTipoLetraItemStateChanged(evt);
            }
        });
        jToolBar2.add(comboTipoLetra);
        jToolBar2.add(jSeparator6);

        // The sizes are stored as Strings. Whatever reads the selection gets text such as "14" and
        // must parse it to obtain a number.
        comboTamañoLetra.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24", "26", "28", "36", "48", "72"}));
        // The size list is fixed at 8 to 72 points, and "12" must match one of its strings to be
        // selected. The selection is made before the item listener is added, so this initial
        // choice never reaches comboTamañoLetraItemStateChanged.
        comboTamañoLetra.setSelectedItem("12");
        comboTamañoLetra.setToolTipText(bundle.getString("RennevanForm.comboTamañoLetra.toolTipText")); // NOI18N
        comboTamañoLetra.setMaximumSize(new java.awt.Dimension(50, 21));
        comboTamañoLetra.setMinimumSize(new java.awt.Dimension(50, 21));
        comboTamañoLetra.setPreferredSize(new java.awt.Dimension(50, 21));
        // The size combo's listener likewise receives a DESELECTED and a SELECTED event for each
        // new choice. Choosing the item that is already selected fires neither, because the model
        // reports no change.
        comboTamañoLetra.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                comboTamañoLetraItemStateChanged(evt);
            }
        });
        jToolBar2.add(comboTamañoLetra);
        jToolBar2.add(jSeparator1);

        // Font style 1 is Font.BOLD; the italic button below uses 2, Font.ITALIC.
        botonNegrita.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        // Every icon path must exist on the classpath. getResource returns null for an absent
        // file, and new ImageIcon(null URL) throws, which aborts construction of the whole frame.
        botonNegrita.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/negrita.jpg"))); // NOI18N
        // Bold, italic and underline all take their text from the one key RennevanForm.text, so a
        // single bundle value labels all three buttons.
        botonNegrita.setText(bundle.getString("RennevanForm.text")); // NOI18N
        // This tooltip is a literal rather than a bundle value, so unlike the italic button's it
        // reads the same in every locale. The underline button below does the same.
        botonNegrita.setToolTipText("Negrita");
        // All formatting buttons forward to the same controller method,
        // botonesEdicionActionPerformed. The event's source and this action command, taken from
        // the bundle, are what tell them apart, so changing the bundle value changes what the
        // controller receives.
        botonNegrita.setActionCommand(bundle.getString("RennevanForm.botonNegrita.actionCommand")); // NOI18N
        // With no border and no filled content area, the button paints only its icon and text, so
        // the pressed icon set below is the only visual feedback of a click. The other formatting
        // buttons repeat these settings.
        botonNegrita.setBorder(null);
        botonNegrita.setContentAreaFilled(false);
        botonNegrita.setFocusPainted(false);
        // Equal minimum, preferred and maximum sizes pin the button at 22 by 22 pixels, so the
        // toolbar's box layout neither stretches nor squeezes it. The colour and alignment buttons
        // use the same size.
        botonNegrita.setMaximumSize(new java.awt.Dimension(22, 22));
        botonNegrita.setMinimumSize(new java.awt.Dimension(22, 22));
        botonNegrita.setName(""); // NOI18N
        botonNegrita.setPreferredSize(new java.awt.Dimension(22, 22));
        botonNegrita.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/negritaComportamiento.jpg"))); // NOI18N
        botonNegrita.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonNegritaActionPerformed(evt);
            }
        });
        jToolBar2.add(botonNegrita);

        botonCursiva.setFont(new java.awt.Font("Arial", 2, 11)); // NOI18N
        botonCursiva.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/cursiva.jpg"))); // NOI18N
        botonCursiva.setText(bundle.getString("RennevanForm.text")); // NOI18N
        botonCursiva.setToolTipText(bundle.getString("RennevanForm.toolTipText")); // NOI18N
        botonCursiva.setActionCommand(bundle.getString("RennevanForm.botonCursiva.actionCommand")); // NOI18N
        botonCursiva.setBorder(null);
        botonCursiva.setContentAreaFilled(false);
        botonCursiva.setFocusPainted(false);
        botonCursiva.setMaximumSize(new java.awt.Dimension(22, 22));
        botonCursiva.setMinimumSize(new java.awt.Dimension(22, 22));
        botonCursiva.setName(""); // NOI18N
        botonCursiva.setPreferredSize(new java.awt.Dimension(22, 22));
        botonCursiva.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/cursivaComportamiento.jpg"))); // NOI18N
        botonCursiva.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonCursivaActionPerformed(evt);
            }
        });
        jToolBar2.add(botonCursiva);

        botonSubrayado.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/subrayado.jpg"))); // NOI18N
        botonSubrayado.setText(bundle.getString("RennevanForm.text")); // NOI18N
        botonSubrayado.setToolTipText("Subrayado");
        botonSubrayado.setActionCommand(bundle.getString("RennevanForm.botonSubrayado.actionCommand")); // NOI18N
        botonSubrayado.setBorder(null);
        botonSubrayado.setContentAreaFilled(false);
        botonSubrayado.setFocusPainted(false);
        botonSubrayado.setMaximumSize(new java.awt.Dimension(22, 22));
        botonSubrayado.setMinimumSize(new java.awt.Dimension(22, 22));
        botonSubrayado.setName(""); // NOI18N
        botonSubrayado.setPreferredSize(new java.awt.Dimension(22, 22));
        botonSubrayado.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/subrayadoComportamiento.jpg"))); // NOI18N
        botonSubrayado.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonSubrayadoActionPerformed(evt);
            }
        });
        jToolBar2.add(botonSubrayado);
        botonSubrayado.getAccessibleContext().setAccessibleDescription(bundle.getString("RennevanForm.botonSubrayado.AccessibleContext.accessibleDescription")); // NOI18N

        jToolBar2.add(jSeparator2);

        botonColor.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/eleccionColores.jpg"))); // NOI18N
        botonColor.setText(bundle.getString("RennevanForm.botonColor.text")); // NOI18N
        botonColor.setToolTipText(bundle.getString("RennevanForm.botonColor.toolTipText")); // NOI18N
        botonColor.setActionCommand(bundle.getString("RennevanForm.botonColor.actionCommand")); // NOI18N
        botonColor.setBorder(null);
        botonColor.setContentAreaFilled(false);
        botonColor.setFocusPainted(false);
        botonColor.setMaximumSize(new java.awt.Dimension(22, 22));
        botonColor.setMinimumSize(new java.awt.Dimension(22, 22));
        botonColor.setPreferredSize(new java.awt.Dimension(22, 22));
        botonColor.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/coloresComportamiento.jpg"))); // NOI18N
        botonColor.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonColorActionPerformed(evt);
            }
        });
        jToolBar2.add(botonColor);
        jToolBar2.add(jSeparator3);

        botonAlineaI.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/alineadoIzquierda.jpg"))); // NOI18N
        botonAlineaI.setText(bundle.getString("RennevanForm.botonAlineaI.text")); // NOI18N
        botonAlineaI.setToolTipText(bundle.getString("RennevanForm.botonAlineaI.toolTipText")); // NOI18N
        // This action command does not change which alignment the AlignmentAction applies. That
        // action reads the command only when the event's source is the editor itself; here the
        // source is the button, so it applies the ALIGN_LEFT value it was built with. The command
        // matters only to the controller's handler.
        botonAlineaI.setActionCommand(bundle.getString("RennevanForm.botonAlineaI.actionCommand")); // NOI18N
        botonAlineaI.setBorder(null);
        botonAlineaI.setContentAreaFilled(false);
        botonAlineaI.setFocusPainted(false);
        botonAlineaI.setMaximumSize(new java.awt.Dimension(22, 22));
        botonAlineaI.setMinimumSize(new java.awt.Dimension(22, 22));
        botonAlineaI.setPreferredSize(new java.awt.Dimension(22, 22));
        botonAlineaI.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/alineadoIzquierdaComportamiento.jpg"))); // NOI18N
        // The AlignmentAction finds its target through TextAction. Because the event source is a
        // button, it uses the most recently focused text component, and it does nothing unless
        // that component is a JEditorPane, such as this editor.
        botonAlineaI.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonAlineaIActionPerformed(evt);
            }
        });
        jToolBar2.add(botonAlineaI);

        botonAlineaC.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/alineadoCentrado.jpg"))); // NOI18N
        botonAlineaC.setText(bundle.getString("RennevanForm.botonAlineaC.text")); // NOI18N
        botonAlineaC.setToolTipText(bundle.getString("RennevanForm.botonAlineaC.toolTipText")); // NOI18N
        botonAlineaC.setActionCommand(bundle.getString("RennevanForm.botonAlineaC.actionCommand")); // NOI18N
        botonAlineaC.setBorder(null);
        botonAlineaC.setContentAreaFilled(false);
        botonAlineaC.setFocusPainted(false);
        botonAlineaC.setMaximumSize(new java.awt.Dimension(22, 22));
        botonAlineaC.setMinimumSize(new java.awt.Dimension(22, 22));
        botonAlineaC.setPreferredSize(new java.awt.Dimension(22, 22));
        botonAlineaC.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/alineadoCentradoComportamiento.jpg"))); // NOI18N
        botonAlineaC.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonAlineaCActionPerformed(evt);
            }
        });
        jToolBar2.add(botonAlineaC);

        botonAlineaD.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/alineadoDerecha.jpg"))); // NOI18N
        botonAlineaD.setText(bundle.getString("RennevanForm.botonAlineaD.text")); // NOI18N
        botonAlineaD.setToolTipText(bundle.getString("RennevanForm.botonAlineaD.toolTipText")); // NOI18N
        botonAlineaD.setActionCommand(bundle.getString("RennevanForm.botonAlineaD.actionCommand")); // NOI18N
        botonAlineaD.setBorder(null);
        botonAlineaD.setContentAreaFilled(false);
        botonAlineaD.setFocusPainted(false);
        botonAlineaD.setMaximumSize(new java.awt.Dimension(22, 22));
        botonAlineaD.setMinimumSize(new java.awt.Dimension(22, 22));
        botonAlineaD.setPreferredSize(new java.awt.Dimension(22, 22));
        botonAlineaD.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/alineadoDerechaComportamiento.jpg"))); // NOI18N
        botonAlineaD.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonAlineaDActionPerformed(evt);
            }
        });
        jToolBar2.add(botonAlineaD);

        botonAlineaJ.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/justificar.jpg"))); // NOI18N
        botonAlineaJ.setText(bundle.getString("RennevanForm.botonAlineaJ.text")); // NOI18N
        botonAlineaJ.setToolTipText(bundle.getString("RennevanForm.botonAlineaJ.toolTipText")); // NOI18N
        botonAlineaJ.setActionCommand(bundle.getString("RennevanForm.botonAlineaJ.actionCommand")); // NOI18N
        botonAlineaJ.setBorder(null);
        botonAlineaJ.setContentAreaFilled(false);
        botonAlineaJ.setFocusPainted(false);
        // Unlike the other three alignment buttons, this one cannot take focus. Clicking it never
        // moves keyboard focus away from the component that had it.
        botonAlineaJ.setFocusable(false);
        botonAlineaJ.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botonAlineaJ.setMaximumSize(new java.awt.Dimension(22, 22));
        botonAlineaJ.setMinimumSize(new java.awt.Dimension(22, 22));
        botonAlineaJ.setPreferredSize(new java.awt.Dimension(22, 22));
        botonAlineaJ.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/justificarComportamiento.jpg"))); // NOI18N
        botonAlineaJ.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        botonAlineaJ.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonAlineaJActionPerformed(evt);
            }
        });
        jToolBar2.add(botonAlineaJ);
        jToolBar2.add(jSeparator4);

        // As with popupLista, only the opening of popupEditor reaches the controller. Cancelling
        // or closing it runs an empty callback.
        popupEditor.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            @Override
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
            @Override
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
            }
            @Override
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                popupEditorPopupMenuWillBecomeVisible(evt);
            }
        });

        // The close button does nothing by itself. Whether the frame actually closes is decided in
        // controlador.WindowClosing, so while the controller is null the window ignores the close
        // button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle(bundle.getString("RennevanForm.title")); // NOI18N
        // The frame is marked maximized before pack and before it is shown, so it first appears
        // filling the screen. The 640 by 480 minimum limits how small the user can make it once it
        // is restored.
        setExtendedState(javax.swing.JFrame.MAXIMIZED_BOTH);
        setIconImage(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/icono14x142.jpg")).getImage());
        setMinimumSize(new java.awt.Dimension(640, 480));
        // windowOpened fires only the first time the frame becomes visible. Because the
        // constructor never shows the frame, that happens after controlador is set, so the opened
        // event does reach the controller.
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
            @Override
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        addComponentListener(new java.awt.event.ComponentAdapter() {
            @Override
            public void componentResized(java.awt.event.ComponentEvent evt) {
                formComponentResized(evt);
            }
        });
        // The central panel uses BorderLayout: the toolbar row goes north and the outer split pane
        // fills the center. The status bar is added separately, south of the content pane itself.
        jPanelCentral.setLayout(new java.awt.BorderLayout());

        jToolBar1.setRollover(true);
        jToolBar1.setOpaque(false);

        botonNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/abrir.jpg"))); // NOI18N
        botonNuevo.setToolTipText(bundle.getString("RennevanForm.botonNuevo.toolTipText")); // NOI18N
        botonNuevo.setBorder(null);
        // Not focusable, so clicking this or any other button in the main row leaves keyboard
        // focus in the component that had it, normally the editor.
        botonNuevo.setFocusable(false);
        botonNuevo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botonNuevo.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/abrir_hover.jpg"))); // NOI18N
        botonNuevo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        botonNuevo.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonNuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(botonNuevo);

        botonAbrir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/Open.jpg"))); // NOI18N
        botonAbrir.setToolTipText(bundle.getString("RennevanForm.botonAbrir.toolTipText")); // NOI18N
        botonAbrir.setBorder(null);
        botonAbrir.setFocusable(false);
        botonAbrir.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botonAbrir.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/Open_hover.jpg"))); // NOI18N
        botonAbrir.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        botonAbrir.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonAbrirActionPerformed(evt);
            }
        });
        jToolBar1.add(botonAbrir);

        botonGuardar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/iconoSalvar_1.jpg"))); // NOI18N
        botonGuardar.setToolTipText(bundle.getString("RennevanForm.botonGuardar.toolTipText")); // NOI18N
        botonGuardar.setBorder(null);
        botonGuardar.setFocusable(false);
        botonGuardar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botonGuardar.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/iconoSalvar_2.jpg"))); // NOI18N
        botonGuardar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        botonGuardar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonGuardarActionPerformed(evt);
            }
        });
        jToolBar1.add(botonGuardar);
        jToolBar1.add(jSeparator5);

        botonCortar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/cortar.jpg"))); // NOI18N
        botonCortar.setToolTipText(bundle.getString("RennevanForm.botonCortar.toolTipText")); // NOI18N
        botonCortar.setBorder(null);
        botonCortar.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/cortar_02.jpg"))); // NOI18N
        // Cut, copy, paste and delete all start disabled, each with its own disabled icon. In this
        // class only setBotonPegarEnabled turns any of them on, and only paste.
        botonCortar.setEnabled(false);
        botonCortar.setFocusable(false);
        botonCortar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botonCortar.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/cortar_2.jpg"))); // NOI18N
        botonCortar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        botonCortar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonCortarActionPerformed(evt);
            }
        });
        jToolBar1.add(botonCortar);

        botonCopiar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/copiar.jpg"))); // NOI18N
        botonCopiar.setToolTipText(bundle.getString("RennevanForm.botonCopiar.toolTipText")); // NOI18N
        botonCopiar.setBorder(null);
        botonCopiar.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/copiar_02.jpg"))); // NOI18N
        botonCopiar.setEnabled(false);
        botonCopiar.setFocusable(false);
        botonCopiar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botonCopiar.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/copiar_2.jpg"))); // NOI18N
        botonCopiar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        botonCopiar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonCopiarActionPerformed(evt);
            }
        });
        jToolBar1.add(botonCopiar);

        botonPegar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/pegar.jpg"))); // NOI18N
        botonPegar.setToolTipText(bundle.getString("RennevanForm.botonPegar.toolTipText")); // NOI18N
        botonPegar.setBorder(null);
        botonPegar.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/pegar_02.jpg"))); // NOI18N
        botonPegar.setEnabled(false);
        botonPegar.setFocusable(false);
        botonPegar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botonPegar.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/pegar_hover.jpg"))); // NOI18N
        botonPegar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        botonPegar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonPegarActionPerformed(evt);
            }
        });
        jToolBar1.add(botonPegar);

        botonBorrar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/borrar.jpg"))); // NOI18N
        botonBorrar.setToolTipText(bundle.getString("RennevanForm.botonBorrar.toolTipText")); // NOI18N
        botonBorrar.setBorder(null);
        botonBorrar.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/borrar_DES.jpg"))); // NOI18N
        botonBorrar.setEnabled(false);
        botonBorrar.setFocusable(false);
        botonBorrar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botonBorrar.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/borrar_hover.jpg"))); // NOI18N
        botonBorrar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        botonBorrar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonBorrarActionPerformed(evt);
            }
        });
        jToolBar1.add(botonBorrar);
        botonBorrar.getAccessibleContext().setAccessibleDescription(bundle.getString("RennevanForm.botonBorrar.AccessibleContext.accessibleDescription")); // NOI18N

        jToolBar1.add(jSeparator11);

        // Undo and redo start enabled, unlike cut, copy, paste and delete, and are never given
        // disabled icons.
        botonDeshacer.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/deshacer.jpg"))); // NOI18N
        botonDeshacer.setToolTipText(bundle.getString("RennevanForm.botonDeshacer.toolTipText")); // NOI18N
        botonDeshacer.setBorder(null);
        botonDeshacer.setFocusable(false);
        botonDeshacer.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botonDeshacer.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/deshacer_2.jpg"))); // NOI18N
        botonDeshacer.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        botonDeshacer.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonDeshacerActionPerformed(evt);
            }
        });
        jToolBar1.add(botonDeshacer);

        botonRehacer.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/Rehacer.jpg"))); // NOI18N
        botonRehacer.setToolTipText(bundle.getString("RennevanForm.botonRehacer.toolTipText")); // NOI18N
        botonRehacer.setBorder(null);
        botonRehacer.setFocusable(false);
        botonRehacer.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botonRehacer.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/Rehacer_2.jpg"))); // NOI18N
        botonRehacer.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        botonRehacer.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonRehacerActionPerformed(evt);
            }
        });
        jToolBar1.add(botonRehacer);
        jToolBar1.add(jSeparator12);

        botonVistaPreliminar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/buscar.jpg"))); // NOI18N
        botonVistaPreliminar.setToolTipText(bundle.getString("RennevanForm.botonVistaPreliminar.toolTipText")); // NOI18N
        botonVistaPreliminar.setBorder(null);
        botonVistaPreliminar.setFocusable(false);
        botonVistaPreliminar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botonVistaPreliminar.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/buscar_2.jpg"))); // NOI18N
        botonVistaPreliminar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        botonVistaPreliminar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonVistaPreliminarActionPerformed(evt);
            }
        });
        jToolBar1.add(botonVistaPreliminar);

        botonImprimir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/impresora.jpg"))); // NOI18N
        botonImprimir.setToolTipText(bundle.getString("RennevanForm.botonImprimir.toolTipText")); // NOI18N
        botonImprimir.setBorder(null);
        botonImprimir.setFocusable(false);
        botonImprimir.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botonImprimir.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/impresora_2.jpg"))); // NOI18N
        botonImprimir.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        botonImprimir.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonImprimirActionPerformed(evt);
            }
        });
        jToolBar1.add(botonImprimir);
        // jToolBar2 is nested inside jToolBar1 instead of having its own place in the layout. The
        // formatting controls therefore sit in the same row, right after the print button, and
        // move with jToolBar1.
        jToolBar1.add(jToolBar2);

        jPanelCentral.add(jToolBar1, java.awt.BorderLayout.NORTH);

        // The left side holds the calculation and module lists and starts 270 pixels wide. The
        // default resize weight of 0 gives all extra width to the editor on the right.
        jSplitPane1.setDividerLocation(270);
        // A 12-pixel divider with one-touch arrows lets the user collapse either side with a
        // click. The 800 by 500 preferred size is what pack uses for this pane, instead of the
        // sizes its children would ask for.
        jSplitPane1.setDividerSize(12);
        jSplitPane1.setOneTouchExpandable(true);
        jSplitPane1.setPreferredSize(new java.awt.Dimension(800, 500));
        jSplitPane1.addComponentListener(new java.awt.event.ComponentAdapter() {
            @Override
            public void componentResized(java.awt.event.ComponentEvent evt) {
                jSplitPane1ComponentResized(evt);
            }
        });

        // A line border of thickness 0 draws nothing, so each titled border shows only its title
        // text from the bundle. jPanel9 and jPanel10 use the same pattern.
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0), 0), bundle.getString("RennevanForm.jPanel1.border.title"))); // NOI18N
        jPanel1.setLayout(new java.awt.BorderLayout());

        // JEditorPane installs a new kit and a fresh document only when this type differs from the
        // current kit's. Anything that holds the editor's document should obtain it after this
        // line.
        editor.setContentType(bundle.getString("RennevanForm.editor.contentType")); // NOI18N
        editor.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        // Built-in dragging of selected text is off. Mouse drags are still forwarded to the
        // controller through editorMouseDragged.
        editor.setDragEnabled(false);
        editor.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                editorMouseClicked(evt);
            }
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                editorMousePressed(evt);
            }
            @Override
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                editorMouseReleased(evt);
            }
        });
        // The caret listener fires on every caret move or selection change, whether from typing,
        // clicks, arrow keys or code calling setCaretPosition. editorCaretUpdate therefore runs
        // very often, including during programmatic edits.
        editor.addCaretListener(new javax.swing.event.CaretListener() {
            @Override
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                editorCaretUpdate(evt);
            }
        });
        editor.addComponentListener(new java.awt.event.ComponentAdapter() {
            @Override
            public void componentResized(java.awt.event.ComponentEvent evt) {
                editorComponentResized(evt);
            }
        });
        // mouseMoved fires continuously as the pointer crosses the editor. Every move event is
        // forwarded to the controller, so whatever it does there runs at pointer speed.
        editor.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            @Override
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                editorMouseDragged(evt);
            }
            @Override
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                editorMouseMoved(evt);
            }
        });
        // Key listeners run before the editor's key bindings. If the controller consumes a
        // key-pressed event, the editor does not act on that key.
        editor.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                editorKeyPressed(evt);
            }
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                editorKeyReleased(evt);
            }
        });
        scrollEditor.setViewportView(editor);

        jPanel1.add(scrollEditor, java.awt.BorderLayout.CENTER);

        // jPanel7 and jPanel8 are 2-pixel-wide strips placed east and west of the editor, keeping
        // its text off the panel edges.
        jPanel7.setMaximumSize(new java.awt.Dimension(2, 32767));
        jPanel7.setMinimumSize(new java.awt.Dimension(2, 100));
        jPanel7.setPreferredSize(new java.awt.Dimension(2, 100));

        javax.swing.GroupLayout jPanel7Layout = new javax.swing.GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
                jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 2, Short.MAX_VALUE)
        );
        jPanel7Layout.setVerticalGroup(
                jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 484, Short.MAX_VALUE)
        );

        jPanel1.add(jPanel7, java.awt.BorderLayout.EAST);

        // jPanel7 sets an explicit preferred size of 2 by 100, which overrides the 2 by 484 its
        // GroupLayout computes. jPanel8 sets no preferred size, so its preferred size is the
        // layout's 2 by 484.
        jPanel8.setMaximumSize(new java.awt.Dimension(2, 32767));
        jPanel8.setMinimumSize(new java.awt.Dimension(2, 100));

        javax.swing.GroupLayout jPanel8Layout = new javax.swing.GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
                jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 2, Short.MAX_VALUE)
        );
        jPanel8Layout.setVerticalGroup(
                jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 484, Short.MAX_VALUE)
        );

        jPanel1.add(jPanel8, java.awt.BorderLayout.WEST);

        jSplitPane1.setRightComponent(jPanel1);

        // This pixel location is replaced at once by the proportional setDividerLocation call that
        // follows.
        jSplitPane2.setDividerLocation(300);
        // The proportional divider location is computed from the pane's current height.
        jSplitPane2.setDividerLocation(0.33333);
        jSplitPane2.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        // With a resize weight of 0.75, the upper calculation list gets three quarters of any
        // change in height. For example, if the pane grows by 100 pixels, the calculations panel
        // gains 75 and the modules panel 25.
        jSplitPane2.setResizeWeight(0.75);

        jPanel9.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0), 0), bundle.getString("RennevanForm.jPanel9.border.title"))); // NOI18N
        jPanel9.setLayout(new java.awt.BorderLayout());

        listaCalculos.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        listaCalculos.setLayoutOrientation(javax.swing.JList.VERTICAL);
        // This second call replaces the MULTIPLE_INTERVAL_SELECTION set just above. The user can
        // select one contiguous run of calculations, not scattered ones.
        listaCalculos.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        // The model is a DefaultListModel, so code holding getIndice can cast getModel to
        // DefaultListModel to add or remove entries, as long as nothing installs a different
        // model.
        listaCalculos.setModel(new javax.swing.DefaultListModel<>());
        listaCalculos.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                listaCalculosMouseClicked(evt);
            }
            @Override
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                listaCalculosMouseReleased(evt);
            }
        });
        // Selection events also arrive while the user is still dragging across rows, with
        // getValueIsAdjusting true. listaValueChanged may therefore run several times for one
        // mouse gesture.
        listaCalculos.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            @Override
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                listaCalculosValueChanged(evt);
            }
        });
        listaCalculos.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                listaCalculosKeyPressed(evt);
            }
        });
        scrollIndiceCalculos.setViewportView(listaCalculos);

        jPanel9.add(scrollIndiceCalculos, java.awt.BorderLayout.CENTER);

        // In a VERTICAL_SPLIT pane the "left" component is the top one and the "right" component
        // is the bottom one.
        jSplitPane2.setLeftComponent(jPanel9);

        jPanel10.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0), 0), bundle.getString("RennevanForm.jPanel10.border.title"))); // NOI18N
        jPanel10.setLayout(new java.awt.BorderLayout());

        // Only one module can be selected at a time.
        listaModulos.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // Rows are painted by ListaModulosCellRenderer instead of the JList default renderer, so
        // how an entry looks depends on that class.
        listaModulos.setCellRenderer(new ListaModulosCellRenderer());
        listaModulos.setModel(new javax.swing.DefaultListModel<>());
        listaModulos.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            @Override
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                listaModulosValueChanged(evt);
            }
        });
        listaModulos.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            @Override
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                listaModulosMouseDragged(evt);
            }
        });
        // focusLost fires whenever the module list loses keyboard focus, including when focus
        // moves to another window or to a popup.
        listaModulos.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                listaModulosFocusLost(evt);
            }
        });
        scrollModulosEnUso.setViewportView(listaModulos);

        jPanel10.add(scrollModulosEnUso, java.awt.BorderLayout.CENTER);

        jSplitPane2.setRightComponent(jPanel10);

        // The outer split's left side is itself a split pane. This gives the nested layout: the
        // two lists stacked on the left, the editor panel on the right.
        jSplitPane1.setLeftComponent(jSplitPane2);

        jPanelCentral.add(jSplitPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanelCentral, java.awt.BorderLayout.CENTER);

        // Placed in the south slot of the content pane, the status bar gets the full frame width
        // and its preferred height of 27 pixels.
        jPanelEstado.setPreferredSize(new java.awt.Dimension(100, 27));
        // GridLayout(1, 2) gives the file-name half and the progress half of the status bar equal
        // widths, whatever their contents.
        jPanelEstado.setLayout(new java.awt.GridLayout(1, 2));

        subpanelTitulo.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        // FlowLayout sizes its components by preferred size only. The 300-pixel minimum and
        // 800-pixel maximum set on this label therefore have no effect on its width here.
        nomArchivoPresentado.setText(bundle.getString("RennevanForm.nomArchivoPresentado.text")); // NOI18N
        nomArchivoPresentado.setMaximumSize(new java.awt.Dimension(800, 25));
        nomArchivoPresentado.setMinimumSize(new java.awt.Dimension(300, 25));
        subpanelTitulo.add(nomArchivoPresentado);

        jPanelEstado.add(subpanelTitulo);

        // Right-aligned flow keeps the progress label and bar at the right edge. FlowLayout skips
        // invisible components, so while the bar is hidden the label sits flush right.
        subpanelInfo.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        labelProgreso.setText(bundle.getString("RennevanForm.labelProgreso.text")); // NOI18N
        // This listener hears every bound property change of the label, not only its text;
        // setFont, for example, fires a "font" change. controlador.labelProgresoPropertyChange
        // must tell them apart by property name.
        labelProgreso.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            @Override
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                labelProgresoPropertyChange(evt);
            }
        });
        subpanelInfo.add(labelProgreso);

        progressBar.setMaximumSize(new java.awt.Dimension(100, 21));
        progressBar.setMinimumSize(new java.awt.Dimension(0, 0));
        progressBar.setPreferredSize(new java.awt.Dimension(100, 16));
        progressBar.setRequestFocusEnabled(false);
        progressBar.setStringPainted(true);
        // Hidden until needed. setStringPainted makes it show its percentage text once it becomes
        // visible.
        progressBar.setVisible(false);
        subpanelInfo.add(progressBar);

        jPanelEstado.add(subpanelInfo);

        getContentPane().add(jPanelEstado, java.awt.BorderLayout.SOUTH);

        jMenuArchivos.setText(bundle.getString("RennevanForm.jMenuArchivos.text")); // NOI18N
        // Only this menu and salirItem get a non-empty name in this class. Code can find them
        // through Component.getName, while the other components keep a null or empty name.
        jMenuArchivos.setName("JMenuArchivos"); // NOI18N

        // The accelerator is registered through the menu bar for the whole window. Ctrl+U reaches
        // the new-file path from any component, unless the focused component has its own binding
        // for that key.
        nuevoItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_U, java.awt.event.InputEvent.CTRL_MASK));
        nuevoItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/014.jpg"))); // NOI18N
        nuevoItem.setText(bundle.getString("RennevanForm.nuevoItem.text")); // NOI18N
        nuevoItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nuevoItemActionPerformed(evt);
            }
        });
        jMenuArchivos.add(nuevoItem);

        abrirItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_A, java.awt.event.InputEvent.CTRL_MASK));
        abrirItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/05.jpg"))); // NOI18N
        abrirItem.setText(bundle.getString("RennevanForm.abrirItem.text")); // NOI18N
        abrirItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                abrirItemActionPerformed(evt);
            }
        });
        jMenuArchivos.add(abrirItem);
        jMenuArchivos.add(jSeparator7);

        guardarItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/07.jpg"))); // NOI18N
        guardarItem.setText(bundle.getString("RennevanForm.guardarItem.text")); // NOI18N
        guardarItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                guardarItemActionPerformed(evt);
            }
        });
        jMenuArchivos.add(guardarItem);

        guardarComoItem.setText(bundle.getString("RennevanForm.guardarComoItem.text")); // NOI18N
        guardarComoItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                guardarComoItemActionPerformed(evt);
            }
        });
        jMenuArchivos.add(guardarComoItem);
        jMenuArchivos.add(separador1);

        vistaPreItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/buscar16px.jpg"))); // NOI18N
        vistaPreItem.setText(bundle.getString("RennevanForm.vistaPreItem.text")); // NOI18N
        vistaPreItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                vistaPreItemActionPerformed(evt);
            }
        });
        jMenuArchivos.add(vistaPreItem);

        imprimirItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_P, java.awt.event.InputEvent.CTRL_MASK));
        imprimirItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/04.jpg"))); // NOI18N
        imprimirItem.setText(bundle.getString("RennevanForm.imprimirItem.text")); // NOI18N
        imprimirItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                imprimirItemActionPerformed(evt);
            }
        });
        jMenuArchivos.add(imprimirItem);
        jMenuArchivos.add(separador2);

        salirItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F4, java.awt.event.InputEvent.ALT_MASK));
        salirItem.setText(bundle.getString("RennevanForm.salirItem.text")); // NOI18N
        salirItem.setName("salirItem"); // NOI18N
        salirItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                salirItemActionPerformed(evt);
            }
        });
        jMenuArchivos.add(salirItem);

        jMenuBar1.add(jMenuArchivos);

        jMenuEdicion.setText(bundle.getString("RennevanForm.jMenuEdicion.text")); // NOI18N
        jMenuEdicion.addMenuListener(new javax.swing.event.MenuListener() {
            @Override
            public void menuCanceled(javax.swing.event.MenuEvent evt) {
            }
            @Override
            public void menuDeselected(javax.swing.event.MenuEvent evt) {
            }
            @Override
            public void menuSelected(javax.swing.event.MenuEvent evt) {
                // Forwarded each time the Edit menu is selected, giving the controller a chance to
                // update its items before the user picks one.
                jMenuEdicionMenuSelected(evt);
            }
        });

        deshacerItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_Z, java.awt.event.InputEvent.CTRL_MASK));
        deshacerItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/010.jpg"))); // NOI18N
        deshacerItem.setText(bundle.getString("RennevanForm.deshacerItem.text")); // NOI18N
        deshacerItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deshacerItemActionPerformed(evt);
            }
        });
        jMenuEdicion.add(deshacerItem);

        rehacerItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_Y, java.awt.event.InputEvent.CTRL_MASK));
        rehacerItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/011.jpg"))); // NOI18N
        rehacerItem.setText(bundle.getString("RennevanForm.rehacerItem.text")); // NOI18N
        rehacerItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rehacerItemActionPerformed(evt);
            }
        });
        jMenuEdicion.add(rehacerItem);
        jMenuEdicion.add(jSeparator8);

        // Unlike pegarItem, cortarItem and copiarItem receive no extra action listener. Choosing
        // them runs only the editor kit's cut or copy action, and no controller method is called.
        cortarItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_X, java.awt.event.InputEvent.CTRL_MASK));
        cortarItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/cortar_a.jpg"))); // NOI18N
        // The Action passed to the constructor set the item's label to the action's internal name.
        // This setText replaces it with the translated label. cortarItem, copiarItem and pegarItem
        // each do the same.
        cortarItem.setText(bundle.getString("RennevanForm.cortarItem.text")); // NOI18N
        cortarItem.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/cortar_b.jpg"))); // NOI18N
        cortarItem.setEnabled(false);
        jMenuEdicion.add(cortarItem);

        copiarItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C, java.awt.event.InputEvent.CTRL_MASK));
        copiarItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/copiar_a.jpg"))); // NOI18N
        copiarItem.setText(bundle.getString("RennevanForm.copiarItem.text")); // NOI18N
        copiarItem.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/copiar_b.jpg"))); // NOI18N
        copiarItem.setEnabled(false);
        jMenuEdicion.add(copiarItem);

        copiarTablaHtml.setText(bundle.getString("RennevanForm.copiarTablaHtml.text")); // NOI18N
        // The table and image copy items all start disabled. Once enabled through their
        // package-private fields, each calls crearObjetoTransferible with its own argument.
        copiarTablaHtml.setEnabled(false);
        copiarTablaHtml.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                copiarTablaHtmlActionPerformed(evt);
            }
        });
        jMenuEdicion.add(copiarTablaHtml);

        copiarTablaTxt.setText(bundle.getString("RennevanForm.copiarTablaTxt.text")); // NOI18N
        copiarTablaTxt.setEnabled(false);
        copiarTablaTxt.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                copiarTablaTxtActionPerformed(evt);
            }
        });
        jMenuEdicion.add(copiarTablaTxt);

        copiarTablaRtf.setText(bundle.getString("RennevanForm.copiarTablaRtf.text")); // NOI18N
        copiarTablaRtf.setEnabled(false);
        copiarTablaRtf.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                copiarTablaRtfActionPerformed(evt);
            }
        });
        jMenuEdicion.add(copiarTablaRtf);

        copiarImagen.setText(bundle.getString("RennevanForm.copiarImagen.text")); // NOI18N
        copiarImagen.setEnabled(false);
        copiarImagen.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                copiarImagenActionPerformed(evt);
            }
        });
        jMenuEdicion.add(copiarImagen);

        pegarItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_V, java.awt.event.InputEvent.CTRL_MASK));
        pegarItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/pegar_a.jpg"))); // NOI18N
        pegarItem.setText(bundle.getString("RennevanForm.pegarItem.text")); // NOI18N
        pegarItem.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/pegar_b.jpg"))); // NOI18N
        pegarItem.setEnabled(false);
        // pegarItem was built around the editor kit's paste Action, which is itself an action
        // listener. This adds a second one, so a single click runs both. Swing notifies action
        // listeners last-added first, so pegarItemActionPerformed runs before the paste action.
        pegarItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pegarItemActionPerformed(evt);
            }
        });
        jMenuEdicion.add(pegarItem);
        jMenuEdicion.add(separadorEditores);

        editarTabla.setText(bundle.getString("RennevanForm.editarTabla.text")); // NOI18N
        // editarTabla and editarGrafico also start disabled. When enabled and chosen, each
        // forwards to its own controller handler.
        editarTabla.setEnabled(false);
        editarTabla.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editarTablaActionPerformed(evt);
            }
        });
        jMenuEdicion.add(editarTabla);

        editarGrafico.setText(bundle.getString("RennevanForm.editarGrafico.text")); // NOI18N
        editarGrafico.setEnabled(false);
        editarGrafico.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editarGraficoActionPerformed(evt);
            }
        });
        jMenuEdicion.add(editarGrafico);
        jMenuEdicion.add(jSeparator9);

        borrarItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/borrar_a.jpg"))); // NOI18N
        borrarItem.setText(bundle.getString("RennevanForm.borrarItem.text")); // NOI18N
        borrarItem.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/borrar_b.jpg"))); // NOI18N
        borrarItem.setEnabled(false);
        borrarItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                borrarItemActionPerformed(evt);
            }
        });
        jMenuEdicion.add(borrarItem);

        // Ctrl+E goes to the controller's selTodoItemActionPerformed, not to the editor kit's
        // select-all action, so what gets selected is decided there.
        selTodoItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_E, java.awt.event.InputEvent.CTRL_MASK));
        selTodoItem.setText(bundle.getString("RennevanForm.selTodoItem.text")); // NOI18N
        selTodoItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selTodoItemActionPerformed(evt);
            }
        });
        jMenuEdicion.add(selTodoItem);

        jMenuBar1.add(jMenuEdicion);

        jMenuModulos.setText(bundle.getString("RennevanForm.jMenuModulos.text")); // NOI18N
        jMenuBar1.add(jMenuModulos);

        jMenuHerramientas.setText(bundle.getString("RennevanForm.jMenuHerramientas.text")); // NOI18N
        jMenuBar1.add(jMenuHerramientas);

        jMenuVentana.setText(bundle.getString("RennevanForm.jMenuVentana.text")); // NOI18N
        // The Window menu is shown but starts disabled.
        jMenuVentana.setEnabled(false);
        jMenuBar1.add(jMenuVentana);

        jMenuAyuda.setText(bundle.getString("RennevanForm.jMenuAyuda.text")); // NOI18N

        jMenuContenido.setText(bundle.getString("RennevanForm.jMenuContenido.text")); // NOI18N
        // jMenuContenido is a submenu inside the Help menu and is handed out by getJMenuContenido.
        jMenuAyuda.add(jMenuContenido);
        jMenuAyuda.add(jSeparator13);

        jMenuBar1.add(jMenuAyuda);

        // The menu bar is installed before pack, so pack includes its height in the frame's
        // preferred size.
        setJMenuBar(jMenuBar1);

        // pack creates the native peers, and JComponent.addNotify then fires an "ancestor"
        // property change on labelProgreso. That reaches labelProgresoPropertyChange while
        // controlador is still null. This is why every handler below checks for null before
        // forwarding.
        pack();
    }

    private void nuevoItemActionPerformed(ActionEvent evt) {
        // true asks abrirArchivo for the "new" dialog. The open item passes false instead.
        abrirArchivo(true);
    }

    private void formWindowClosing(WindowEvent evt) {
        if (null != controlador) {
            // This is the only path that can close the frame, because the default close operation
            // is DO_NOTHING_ON_CLOSE.
            controlador.WindowClosing(evt);
        }
    }

    private void comboTipoLetraItemStateChanged(ItemEvent evt) {
        if (null != controlador)
            controlador.comboTipoLetraItemStateChanged(evt);
    }

    private void botonCursivaActionPerformed(ActionEvent evt) {
        if (null != controlador)
            controlador.botonesEdicionActionPerformed(evt);
    }

    private void botonSubrayadoActionPerformed(ActionEvent evt) {
        if (null != controlador)
            controlador.botonesEdicionActionPerformed(evt);
    }

    private void comboTamañoLetraItemStateChanged(ItemEvent evt) {
        if (null != controlador)
            controlador.comboTamañoLetraItemStateChanged(evt);
    }

    private void botonNegritaActionPerformed(ActionEvent evt) {
        if (null != controlador)
            controlador.botonesEdicionActionPerformed(evt);
    }

    private void botonColorActionPerformed(ActionEvent evt) {
        if (null != controlador)
            controlador.botonesEdicionActionPerformed(evt);
    }

    private void botonAlineaDActionPerformed(ActionEvent evt) {
        if (null != controlador)
            controlador.botonesEdicionActionPerformed(evt);
    }

    private void botonAlineaCActionPerformed(ActionEvent evt) {
        if (null != controlador)
            controlador.botonesEdicionActionPerformed(evt);
    }

    /**
     * This listener was added after the AlignmentAction, which the button's constructor registered
     * as its first listener. Buttons notify listeners last-added first, so the controller runs
     * before the paragraph's alignment changes. The same holds for the other three alignment
     * handlers.
     */
    private void botonAlineaIActionPerformed(ActionEvent evt) {
        if (null != controlador)
            controlador.botonesEdicionActionPerformed(evt);
    }

    private void botonAlineaJActionPerformed(ActionEvent evt) {
        if (null != controlador)
            controlador.botonesEdicionActionPerformed(evt);
    }

    /**
     * Undo and redo go straight to the controller. The toolbar buttons reach the same code by
     * calling this handler and rehacerItemActionPerformed directly.
     */
    private void deshacerItemActionPerformed(ActionEvent evt) {
        if (null != controlador)
            controlador.deshacerItemActionPerformed(evt);
    }

    private void rehacerItemActionPerformed(ActionEvent evt) {
        if (null != controlador)
            controlador.rehacerItemActionPerformed(evt);
    }

    private void vistaPreItemActionPerformed(ActionEvent evt) {
        if (null != controlador)
            controlador.vistaPreItemActionPerformed(evt);
    }

    private void imprimirItemActionPerformed(ActionEvent evt) {
        if (null != controlador)
            controlador.imprimirItemActionPerformed(evt);
    }

    /**
     * No null check is needed here, because abrirArchivo checks controlador itself and returns
     * false without one.
     */
    private void abrirItemActionPerformed(ActionEvent evt) {
        abrirArchivo(false);

    }

    private void guardarComoItemActionPerformed(ActionEvent evt) {
        if (null != controlador)
            controlador.guardarComoItemActionPerformed(evt);
    }

    private void salirItemActionPerformed(ActionEvent evt) {
        if (null != controlador)
            controlador.salirItemActionPerformed(evt);
    }

    private void guardarItemActionPerformed(ActionEvent evt) {
        if (null != controlador)
            controlador.guardarItemActionPerformed(evt);
    }

    /**
     * Handles resizes of the frame itself. Resizes of the editor and of the outer split pane
     * arrive separately through editorComponentResized and jSplitPane1ComponentResized.
     */
    private void formComponentResized(ComponentEvent evt) {
        if (null != controlador)
            controlador.formComponentResized(evt);
    }

    private void nomArchivoOcultoPropertyChange(PropertyChangeEvent evt) {
        if (null != controlador)
            controlador.nomArchivoOcultoPropertyChange(evt);
    }

    private void botonNuevoActionPerformed(ActionEvent evt) {
        // Toolbar buttons reuse the menu handlers, so a toolbar button and its menu item always do
        // the same thing.
        nuevoItemActionPerformed(evt);

    }

    private void botonAbrirActionPerformed(ActionEvent evt) {
        abrirItemActionPerformed(evt);
    }

    private void botonGuardarActionPerformed(ActionEvent evt) {
        guardarItemActionPerformed(evt);
    }

    private void formWindowOpened(WindowEvent evt) {
        if (null != controlador) {
            controlador.windowOpened(evt);
        }
    }

    /**
     * Only the calculation list has a key listener in this class; keys pressed on the module list
     * are not forwarded.
     */
    private void listaCalculosKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.listaKeyPressed(evt);
        }
    }

    private void itemSuprimirActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            // The popup "delete" item, the delete toolbar button and the Edit menu delete item all
            // call the same borrarActionPerformed.
            controlador.borrarActionPerformed();
        }
    }

    private void copiarTablaHtmlActionPerformed(java.awt.event.ActionEvent evt) {
        // The HTML, plain-text and RTF table entries differ only in the MIME type passed to
        // crearObjetoTransferible.
        if (null != controlador)
            controlador.crearObjetoTransferible("text/html");
    }

    private void editorMouseDragged(MouseEvent evt) {
        if (null != controlador)
            controlador.editorMouseDragged(evt);
    }

    private void editorMousePressed(MouseEvent evt) {
    }

    private void editorMouseClicked(MouseEvent evt) {
    }

    private void pegarItemActionPerformed(java.awt.event.ActionEvent evt) {
        if (null != controlador)
            controlador.pegarItemActionPerformed(evt);
    }

    private void editorKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador)
            controlador.editorKeyPressed(evt);
    }

    private void labelProgresoPropertyChange(java.beans.PropertyChangeEvent evt) {
        if (null != controlador)
            controlador.labelProgresoPropertyChange(evt);
    }

    private void listaCalculosValueChanged(javax.swing.event.ListSelectionEvent evt) {
        if (null != controlador)
            controlador.listaValueChanged(evt);
    }

    private void editorCaretUpdate(CaretEvent evt) {
        if (null != controlador)
            controlador.editorCaretUpdate(evt);
    }

    /**
     * Neither delete handler passes its event on, because borrarActionPerformed takes no
     * arguments. The controller cannot tell whether the toolbar button, the menu item or the popup
     * item started the deletion.
     */
    private void botonBorrarActionPerformed(java.awt.event.ActionEvent evt) {
        if (null != controlador)
            controlador.borrarActionPerformed();
    }

    private void borrarItemActionPerformed(java.awt.event.ActionEvent evt) {
        if (null != controlador)
            controlador.borrarActionPerformed();
    }

    private void itemDesmarcarActionPerformed(java.awt.event.ActionEvent evt) {
        if (null != controlador)
            controlador.itemDesmarcarActionPerformed(evt);
    }

    private void listaCalculosMouseReleased(java.awt.event.MouseEvent evt) {
        if (null != controlador)
            controlador.listaMouseReleased(evt);
    }

    private void botonCortarActionPerformed(java.awt.event.ActionEvent evt) {
        // doClick on a disabled menu item fires no action. The cut, copy and paste toolbar buttons
        // therefore only work while the matching Edit menu item is enabled. doClick also holds the
        // button visibly pressed for a short delay on the calling thread.
        cortarItem.doClick();
    }

    private void botonCopiarActionPerformed(java.awt.event.ActionEvent evt) {
        copiarItem.doClick();
    }

    /**
     * Going through pegarItem.doClick means the toolbar paste button triggers everything the menu
     * item does, including the controller's pegarItemActionPerformed, not only the editor kit's
     * paste.
     */
    private void botonPegarActionPerformed(java.awt.event.ActionEvent evt) {
        pegarItem.doClick();
    }

    /**
     * Undo, redo, preview and print buttons call the menu handlers directly rather than through
     * doClick. Unlike cut, copy and paste, they work whatever the enabled state of the matching
     * menu item.
     */
    private void botonDeshacerActionPerformed(java.awt.event.ActionEvent evt) {
        deshacerItemActionPerformed(evt);
    }

    private void botonRehacerActionPerformed(java.awt.event.ActionEvent evt) {
        rehacerItemActionPerformed(evt);
    }

    private void botonVistaPreliminarActionPerformed(java.awt.event.ActionEvent evt) {
        vistaPreItemActionPerformed(evt);
    }

    private void botonImprimirActionPerformed(java.awt.event.ActionEvent evt) {
        imprimirItemActionPerformed(evt);
    }

    private void editorComponentResized(ComponentEvent evt) {
        if (null != controlador)
            controlador.editorResized(evt);
    }

    private void jSplitPane1ComponentResized(java.awt.event.ComponentEvent evt) {
        if (null != controlador)
            controlador.jSplitPane1Resized(evt);
    }

    private void listaModulosValueChanged(javax.swing.event.ListSelectionEvent evt) {
        if (null != controlador)
            controlador.listaModulosValueChanged(evt);
    }

    private void listaModulosMouseDragged(java.awt.event.MouseEvent evt) {
        if (null != controlador)
            controlador.listaModulosMouseDragged(evt);
    }

    private void listaModulosFocusLost(java.awt.event.FocusEvent evt) {
        if (null != controlador)
            controlador.listaModulosFocusLost(evt);
    }

    private void selTodoItemActionPerformed(java.awt.event.ActionEvent evt) {
        if (null != controlador)
            controlador.selTodoItemActionPerformed(evt);
    }

    private void editorKeyReleased(java.awt.event.KeyEvent evt) {
        if (null != controlador)
            controlador.editorKeyReleased(evt);
    }

    private void editorMouseMoved(java.awt.event.MouseEvent evt) {
        if (null != controlador)
            controlador.editorMouseMoved(evt);
    }

    private void editorMouseReleased(java.awt.event.MouseEvent evt) {
        if (null != controlador)
            controlador.editorMouseReleased(evt);
    }

    private void jMenuEdicionMenuSelected(MenuEvent evt) {
        if (null != controlador)
            controlador.jMenuEdicionMenuSelected(evt);
    }

    private void popupEditorPopupMenuWillBecomeVisible(PopupMenuEvent evt) {
        // popupMenuWillBecomeVisible fires before the popup is painted, so changes made by the
        // controller show on this opening.
        if (null != controlador)
            controlador.popupEditorPopupMenuWillBecomeVisible(evt);
    }

    /**
     * A single click on the list produces pressed, released and clicked events in that order.
     * listaCalculosMouseReleased therefore runs before this handler for the same click.
     */
    private void listaCalculosMouseClicked(java.awt.event.MouseEvent evt) {
        if (null != controlador)
            controlador.listaCalculosMouseClicked(evt);
    }

    private void copiarTablaTxtActionPerformed(ActionEvent evt) {
        if (null != controlador)
            controlador.crearObjetoTransferible("text/plain");
    }

    private void copiarTablaRtfActionPerformed(ActionEvent evt) {
        if (null != controlador)
            controlador.crearObjetoTransferible("text/rtf");
    }

    private void copiarImagenActionPerformed(ActionEvent evt) {
        if (null != controlador)
            controlador.crearObjetoTransferible("");
    }

    private void editarTablaActionPerformed(ActionEvent evt) {
        if (null != controlador)
            controlador.editarTablaActionPerformed(evt);
    }

    private void editarGraficoActionPerformed(ActionEvent evt) {
        if (null != controlador)
            controlador.editarGraficoActionPerformed(evt);
    }

    private void popupListaPopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
        if (null != controlador)
            controlador.popupListaPopupMenuWillBecomeVisible(evt);
    }

    private void itemEditarTdsGrafsActionPerformed(java.awt.event.ActionEvent evt) {
        if (null != controlador)
            controlador.itemEditarTdsGrafsActionPerformed(evt);
    }


    /**
     * Searches editor.getActions, which for a JTextPane combines the component's own actions with
     * those of its current editor kit. initComponents calls this before setContentType runs, so
     * the cut, copy and paste actions come from the JTextPane's initial StyledEditorKit. The menu
     * items keep those Action objects even if a new kit is installed later.
     */
    private javax.swing.Action getActionByName(JTextPane editor, String nombre) {
        javax.swing.Action[] actions = editor.getActions();
        // Scans the array from index 0. For DefaultEditorKit.cutAction, for example, the loop
        // stops at the first action whose name is "cut-to-clipboard".
        for (int i = 0; i < actions.length; i++) {
            javax.swing.Action action = actions[i];
            // The first action whose Action.NAME equals nombre wins, and null is returned when
            // none matches. A null nombre throws NullPointerException.
            if (nombre.equals(action.getValue(javax.swing.Action.NAME)))
                return action;
        }
        // A JMenuItem constructed with a null Action simply has no action attached, so a lookup
        // that finds nothing leaves the item with only the label and listeners set on it later.
        return null;
    }


    /**
     * Fields without the private modifier are reachable from the whole rennevan.formularios package,
     * which includes RennevanFormController. Renaming or narrowing them affects code there.
     */
    javax.swing.JMenuItem abrirItem;
    javax.swing.JMenuItem borrarItem;
    private javax.swing.JButton botonAbrir;
    private javax.swing.JButton botonAlineaC;
    private javax.swing.JButton botonAlineaD;
    private javax.swing.JButton botonAlineaI;
    private javax.swing.JButton botonAlineaJ;
    javax.swing.JButton botonBorrar;
    private javax.swing.JButton botonColor;
    javax.swing.JButton botonCopiar;
    javax.swing.JButton botonCortar;
    private javax.swing.JButton botonCursiva;
    javax.swing.JButton botonDeshacer;
    javax.swing.JButton botonGuardar;
    javax.swing.JButton botonImprimir;
    private javax.swing.JButton botonNegrita;
    private javax.swing.JButton botonNuevo;
    javax.swing.JButton botonPegar;
    javax.swing.JButton botonRehacer;
    private javax.swing.JButton botonSubrayado;
    javax.swing.JButton botonVistaPreliminar;
    /**
     * Declared with the raw JComboBox type, so getSelectedItem returns Object. For this combo that
     * object is one of the size Strings from its model.
     */
    javax.swing.JComboBox comboTamañoLetra;
    javax.swing.JComboBox comboTipoLetra;
    javax.swing.JMenuItem copiarImagen;
    javax.swing.JMenuItem copiarItem;
    javax.swing.JMenuItem copiarTablaHtml;
    javax.swing.JMenuItem copiarTablaRtf;
    javax.swing.JMenuItem copiarTablaTxt;
    javax.swing.JMenuItem cortarItem;
    private javax.swing.JMenuItem deshacerItem;
    javax.swing.JMenuItem editarGrafico;
    javax.swing.JMenuItem editarTabla;
    javax.swing.JTextPane editor;
    javax.swing.JMenuItem guardarComoItem;
    javax.swing.JMenuItem guardarItem;
    javax.swing.JMenuItem imprimirItem;
    private javax.swing.JMenuItem itemDesmarcar;
    javax.swing.JMenuItem itemEditarTdsGrafs;
    private javax.swing.JMenuItem itemSuprimir;
    javax.swing.JMenu jMenuArchivos;
    javax.swing.JMenu jMenuAyuda;
    private javax.swing.JMenuBar jMenuBar1;
    javax.swing.JMenu jMenuContenido;
    javax.swing.JMenu jMenuEdicion;
    javax.swing.JMenu jMenuHerramientas;
    javax.swing.JMenu jMenuModulos;
    javax.swing.JMenu jMenuVentana;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JPanel jPanelCentral;
    private javax.swing.JPanel jPanelEstado;
    private javax.swing.JToolBar.Separator jSeparator1;
    private javax.swing.JSeparator jSeparator10;
    private javax.swing.JToolBar.Separator jSeparator11;
    private javax.swing.JToolBar.Separator jSeparator12;
    private javax.swing.JSeparator jSeparator13;
    private javax.swing.JToolBar.Separator jSeparator2;
    private javax.swing.JToolBar.Separator jSeparator3;
    private javax.swing.JToolBar.Separator jSeparator4;
    private javax.swing.JToolBar.Separator jSeparator5;
    private javax.swing.JToolBar.Separator jSeparator6;
    private javax.swing.JSeparator jSeparator7;
    private javax.swing.JSeparator jSeparator8;
    private javax.swing.JSeparator jSeparator9;
    javax.swing.JSplitPane jSplitPane1;
    javax.swing.JSplitPane jSplitPane2;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    javax.swing.JLabel labelProgreso;
    /**
     * Both lists are declared with the raw JList type, so getSelectedValue and model elements come
     * back as Object and need a cast.
     */
    javax.swing.JList listaCalculos;
    javax.swing.JList listaModulos;
    javax.swing.JLabel nomArchivoOculto;
    javax.swing.JLabel nomArchivoPresentado;
    javax.swing.JMenuItem nuevoItem;
    javax.swing.JMenuItem pegarItem;
    javax.swing.JPopupMenu popupEditor;
    javax.swing.JPopupMenu popupLista;
    javax.swing.JProgressBar progressBar;
    private javax.swing.JMenuItem rehacerItem;
    javax.swing.JMenuItem salirItem;
    javax.swing.JScrollPane scrollEditor;
    javax.swing.JScrollPane scrollIndiceCalculos;
    javax.swing.JScrollPane scrollModulosEnUso;
    private javax.swing.JMenuItem selTodoItem;
    private javax.swing.JSeparator separador1;
    private javax.swing.JSeparator separador2;
    javax.swing.JSeparator separadorEditores;
    javax.swing.JPanel subpanelInfo;
    private javax.swing.JPanel subpanelTitulo;
    private javax.swing.JMenuItem vistaPreItem;
    /**
     * Assigned once, in the constructor, after initComponents. Because it is package-private,
     * other classes in the package can reach the controller through the frame.
     */
    RennevanFormController controlador;
    public boolean abriendoDocumento = false;

    /**
     * Last number handed out by notificarCalculo; 0 means none yet.
     */
    int calculoNum = 0;
}
