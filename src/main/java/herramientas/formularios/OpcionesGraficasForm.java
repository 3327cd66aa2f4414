/*
 * Builds a fixed-size Swing plugin dialog with two option panels: whether to edit before, and how
 * results are saved to a file (ask each time, or remember a choice between replacing and adding
 * sheets). The constructor sets the title, builds and lays out every component, and only then
 * creates an OpcionesGraficasController that gets this form and the parent frame. Every button,
 * menu and edit-option event goes to a private handler that forwards to the controller only once
 * it is non-null. The one rule kept locally is that the two sub-options are enabled exactly while
 * remember-choice is selected.
 */
package herramientas.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import rennevan.aplicacion.Aplicacion;

import caltaBex.formularios.PluginForm;

import herramientas.interfaz.OpcionesGraficasPlugin;
import herramientas.peldetro.HerramientasBundle;

import java.awt.Frame;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.LayoutStyle;

/**
 * Dialog for the graphics options plugin. Its "hide" button acts as accept: it saves the choices
 * and closes.
 */
public class OpcionesGraficasForm extends PluginForm {
    
    /**
     * Shared by every instance; every visible label comes from this bundle, so a missing key makes
     * getString throw MissingResourceException inside initComponents and the constructor fails.
     */
    private static final ResourceBundle bundle = HerramientasBundle.getBundle();

    
    /**
     * Menu para acceder al plugin.
     */
    JMenuItem menuVista;
    /**
     * Returned by getBotonOcultar, but its action listener runs the accept handler rather than
     * only hiding the dialog.
     */
    JButton botonOcultar;
    JButton botonCerrar;
    /**
     * Each group makes its pair of radio buttons mutually exclusive: edit options,
     * ask-or-remember, and replace-or-add-sheets.
     */
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.ButtonGroup buttonGroup3;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    /**
     * Public, so other classes can read and set the selections directly; the controller is handed
     * this form in the constructor.
     */
    public javax.swing.JRadioButton jRBAddHojas;
    public javax.swing.JRadioButton jRBEditarAntes;
    public javax.swing.JRadioButton jRBNoeditarAntes;
    public javax.swing.JRadioButton jRBPreguntarAntes;
    public javax.swing.JRadioButton jRBRecordarOpcion;
    public javax.swing.JRadioButton jRBReemplazar;
    /**
     * Null from field initialisation until the constructor assigns it after initComponents, which
     * is why every forwarding handler tests it first.
     */
    private OpcionesGraficasController controlador;
    
    /**
     * parent is used three times: as the dialog owner, as the controller's second argument, and as
     * the reference window for centring.
     */
    public OpcionesGraficasForm(final Frame parent, final boolean modal) {
        super(parent, modal);
        // Must be set before initComponents, which uses titulo for the menu item and the window
        // title.
        this.titulo = OpcionesGraficasPlugin.tituloOpcionesGraficas;
        initComponents();  
        // The controller is created after initComponents because setPluginTransversalPolicy and
        // configuraCheck read the buttons it builds.
        controlador = new OpcionesGraficasController(this, parent);
        controlador.setPluginTransversalPolicy();
        // This controller's implementation does nothing.
        controlador.botonLimpiarActionPerformed();
        controlador.configuraCheck();
        // Centred after pack() in initComponents, so the final size is known.
        new ColocarVentana().centrada(this, parent);       
    }
    
    /**
     * Returns the item built in initComponents, whose text and component name are both the plugin
     * title.
     */
    @Override
    public JMenuItem getPluginMenu() {
        return menuVista;
    }

    @Override
    public JButton getBotonCalcular() {
        // This dialog has no calculate button.
        return null;
    }

    /**
     * The same button whose listener runs botonCerrarActionPerformed, which disposes the dialog
     * whether or not the controller exists.
     */
    @Override
    public JButton getBotonCerrar() {
        return botonCerrar;
    }

    @Override
    public JButton getBotonLimpiar() {
        // Callers must not ask this form for a clear button; it throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Callers get the accept button here, because the hide button's listener runs
     * botonAceptarActionPerformed.
     */
    @Override
    public JButton getBotonOcultar() {
        return botonOcultar;
    }

    /**
     * Empty; the close button's own listener already forwards to the controller and disposes the
     * dialog, so nothing more happens in this hook.
     */
    @Override
    protected void lanzarCerradoDeVentanaUtilizandoBotonCerrar() {

    }

    /**
     * Creates all components first, then sets texts, fonts, listeners and borders, builds the
     * three GroupLayouts, and finally packs; it reads titulo, so it must run after the constructor
     * sets it.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        menuVista = new javax.swing.JMenuItem();
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        buttonGroup3 = new javax.swing.ButtonGroup();
        botonOcultar = new javax.swing.JButton();
        botonCerrar = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jRBEditarAntes = new javax.swing.JRadioButton();
        jRBNoeditarAntes = new javax.swing.JRadioButton();
        jPanel2 = new javax.swing.JPanel();
        jRBPreguntarAntes = new javax.swing.JRadioButton();
        jRBRecordarOpcion = new javax.swing.JRadioButton();
        jLabel1 = new javax.swing.JLabel();
        jRBReemplazar = new javax.swing.JRadioButton();
        jRBAddHojas = new javax.swing.JRadioButton();

        // The name is set to the same title string as the text, so the item can be looked up by
        // component name as well as shown.
        menuVista.setText(titulo);
        menuVista.setName(titulo);
        menuVista.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        // Closing the window disposes it, and formWindowClosing still lets the controller release
        // the assistant.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        // The icon is loaded from the classpath under another package's resource path.
        setIconImage(new ImageIcon(getClass().
                        getResource("/miraTra/recursos/iconos/icono14x142.jpg")).getImage());
        // Because the dialog is not resizable, the size chosen by pack() is the one the user sees;
        // the minimum only matters if that packed size were smaller.
        setMinimumSize(new java.awt.Dimension(50, 50));
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
        // The hide button runs the accept handler, which stores both settings and disposes the
        // dialog.
        botonOcultar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonAceptarActionPerformed(evt);
            }
        });
        // Key presses on either button go to the same static controller method, so both buttons
        // share one key-handling rule.
        botonOcultar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonOcultarKeyPressed(evt);
            }
        });

        botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text"));
        // Disposes the dialog after the controller's close handling. Unlike the hide button, it
        // does not go through botonAceptarActionPerformed.
        botonCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonCerrarActionPerformed(evt);
            }
        });
        botonCerrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonCerrarKeyPressed(evt);
            }
        });

        // Font style 1 is Font.BOLD for the panel titles, while the radio buttons and label below
        // use 0, Font.PLAIN, all at the application's font name and size.
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, bundle.getString("PanelOpcionesDeGraficas.text"),
                javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION,
                new java.awt.Font(Aplicacion.getNombreLetra(), 1, Aplicacion.getTamanoLetra())));

        // buttonGroup1 makes "edit before" and "embedded" mutually exclusive. Neither is selected
        // until configuraCheck runs.
        buttonGroup1.add(jRBEditarAntes);
        jRBEditarAntes.setFont(new java.awt.Font(Aplicacion.getNombreLetra(), 0, Aplicacion.getTamanoLetra()));
        jRBEditarAntes.setText(bundle.getString("OpcionEditarAntes.text"));
        // Action events fire on user clicks (or doClick), not on setSelected, so selections made
        // by configuraCheck do not reach these handlers.
        jRBEditarAntes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRBEditarAntesActionPerformed(evt);
            }
        });

        buttonGroup1.add(jRBNoeditarAntes);
        jRBNoeditarAntes.setFont(new java.awt.Font(Aplicacion.getNombreLetra(), 0, Aplicacion.getTamanoLetra()));
        jRBNoeditarAntes.setText(bundle.getString("OpcionNoEditar.Text"));
        jRBNoeditarAntes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRBNoeditarAntesActionPerformed(evt);
            }
        });

        // Stacks the two edit options in one column, edit-before on top, separated by an
        // unrelated-size gap.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jRBNoeditarAntes)
                .addComponent(jRBEditarAntes))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jRBEditarAntes)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jRBNoeditarAntes)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, bundle.getString("OpcionesGuardarResultadosFichero.text"),
                javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION,
                new java.awt.Font(Aplicacion.getNombreLetra(), 1, Aplicacion.getTamanoLetra())));

        // buttonGroup2 holds the ask-each-time and remember-choice options. Selecting one
        // deselects the other, which fires the item listener below.
        buttonGroup2.add(jRBPreguntarAntes);
        // This option has no listener of its own; selecting it deselects remember-choice, and that
        // deselection is what disables the two sub-options.
        jRBPreguntarAntes.setFont(new java.awt.Font(Aplicacion.getNombreLetra(), 0, Aplicacion.getTamanoLetra()));
        jRBPreguntarAntes.setText(bundle.getString("OpcionesGuardarResultadosFichero.preguntarAntes"));

        buttonGroup2.add(jRBRecordarOpcion);
        jRBRecordarOpcion.setFont(new java.awt.Font(Aplicacion.getNombreLetra(), 0, Aplicacion.getTamanoLetra()));
        jRBRecordarOpcion.setText(bundle.getString("OpcionesGuardarResultadosFichero.recordarOpcion"));
        // Fires on both selection and deselection. This keeps the replace and add-sheets options
        // enabled only while remember-choice is selected.
        jRBRecordarOpcion.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                rbRecordarOpcionListener(evt);
            }
        }
        );

        jLabel1.setFont(new java.awt.Font(Aplicacion.getNombreLetra(), 0, Aplicacion.getTamanoLetra()));
        jLabel1.setText(bundle.getString("OpcionesGuardarResultadosFichero.descripcion"));

        // Replace and add-sheets exclude each other; their group keeps whichever one is chosen
        // even while both are disabled.
        buttonGroup3.add(jRBReemplazar);
        jRBReemplazar.setFont(new java.awt.Font(Aplicacion.getNombreLetra(), 0, Aplicacion.getTamanoLetra()));
        jRBReemplazar.setText(bundle.getString("OpcionesGuardarResultadosFichero.reemplazar"));
        // Disabled at start. Only rbRecordarOpcionListener enables them, when remember-choice
        // becomes selected, including when configuraCheck selects it.
        jRBReemplazar.setEnabled(false);

        buttonGroup3.add(jRBAddHojas);
        jRBAddHojas.setFont(new java.awt.Font(Aplicacion.getNombreLetra(), 0, Aplicacion.getTamanoLetra()));
        jRBAddHojas.setText(bundle.getString("OpcionesGuardarResultadosFichero.addHojas"));
        jRBAddHojas.setEnabled(false);

        // The 21-pixel gap indents replace and add-sheets under remember-choice to show they
        // belong to it.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jRBPreguntarAntes)
                    .addComponent(jLabel1)
                    .addComponent(jRBRecordarOpcion)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jRBAddHojas)
                            .addComponent(jRBReemplazar))))
                .addGap(0, 0, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jRBPreguntarAntes)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jRBRecordarOpcion)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jRBReemplazar)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jRBAddHojas)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The buttons sit in one row starting 90 pixels from the left edge. Below it, the parallel
        // group is built with resizable false and each panel's maximum is Short.MAX_VALUE, so both
        // panels stretch to the width of the wider one.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(90, 90, 90)
                .addComponent(botonOcultar)
                .addGap(18, 18, 18)
                .addComponent(botonCerrar)
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Top to bottom: edit panel, save panel, then the two buttons aligned on their text
        // baseline; both panels are held at their preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(botonOcultar)
                    .addComponent(botonCerrar))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // This accessible name is a fixed literal and is not taken from the bundle.
        jPanel2.getAccessibleContext().setAccessibleName("GuardarResultados");

        // Sizes the dialog to the layout before the constructor centres it.
        pack();
    }// </editor-fold>

    /**
     * Disposal is unconditional, so the close button still closes the dialog if it is pressed
     * before the controller exists.
     */
    private void botonCerrarActionPerformed(java.awt.event.ActionEvent evt) {
        // The null checks cover events that arrive before the constructor assigns controlador.
        if (null != controlador) {
            controlador.botonCerrarActionPerformed(evt);
        }
        this.dispose();
    }

    private void botonCerrarKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            // botonKeyPressed is static and is called through the class, so the check only
            // prevents key handling before the controller exists.
            OpcionesGraficasController.botonKeyPressed(evt);
        }
    }

    /**
     * Runs only for a window-manager close request; calling dispose() from code does not raise
     * windowClosing, so the button handlers never reach this method.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        if (null != controlador) {
            // The assistant is released on window close. The close button disposes the window
            // directly.
            controlador.liberarAsistente();
        }
    }

    /**
     * Shares the static key handler with the close button, so both buttons react to keys in the
     * same way.
     */
    private void botonOcultarKeyPressed(java.awt.event.KeyEvent evt) {
        if (null != controlador) {
            OpcionesGraficasController.botonKeyPressed(evt);
        }
    }

    /**
     * The menu item is returned by getPluginMenu; a click does nothing until the controller is
     * set.
     */
    private void menuVistaActionPerformed(java.awt.event.ActionEvent evt) {
        if (null != controlador) {
            controlador.menuVistaActionPerformed(evt);
        }
    }

    /**
     * Unlike the close handler this does not dispose the dialog itself, so with a null controller
     * a click changes nothing.
     */
    private void botonAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        if (null != controlador) {
            try {
                // setProperty may throw IOException. It is logged here and the dialog remains
                // open.
                controlador.botonAceptarActionPerformed(evt);
            } catch (IOException ex) {
                Logger.getLogger(OpcionesGraficasForm.class.getName()).log(Level.SEVERE, null, ex);
            }
        } 
    }


    /**
     * The radio selection has already changed when the action event arrives, so if the controller
     * throws IOException the new selection stays visible while the error is only logged.
     */
    private void jRBEditarAntesActionPerformed(java.awt.event.ActionEvent evt) {
        if (null != controlador) {
            try {
                controlador.jRBEditarAntesActionPerformed(evt);
            } catch (IOException ex) {
                Logger.getLogger(OpcionesGraficasForm.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    private void jRBNoeditarAntesActionPerformed(java.awt.event.ActionEvent evt) {
        if (null != controlador) {
            try {
                controlador.jRBNoeditarAntesActionPerformed(evt);
            } catch (IOException ex) {
                Logger.getLogger(OpcionesGraficasForm.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

     /**
      * Reads isSelected instead of the event's state; both agree. Example: clicking
      * remember-choice fires SELECTED and enables both sub-options; clicking ask-each-time then
      * deselects it through buttonGroup2, fires DESELECTED and disables them, keeping their last
      * selection.
      */
     private void rbRecordarOpcionListener(java.awt.event.ItemEvent evt) {
        
        
        // Both sub-options follow the selection state of remember-choice.
        jRBReemplazar.setEnabled(jRBRecordarOpcion.isSelected());
        jRBAddHojas.setEnabled(jRBRecordarOpcion.isSelected());
       
    } 
}
