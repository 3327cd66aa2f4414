/*
 * Runs a dialog where the user picks how ages are grouped: one-year ages, five-year groups,
 * ten-year groups after an initial 0-4 group, or custom groups typed as from/to limits. Every
 * grouping ends with an open final group that starts at w; its upper limit is stored as 999 and
 * shown as "+". Choosing a radio button or changing w goes through jRBsItemStateChanged and setW,
 * which rebuild or trim the shared list model, while in custom mode añadirItem inserts each group
 * in order after checking limits and overlaps. Callers load groups with setModelo, show the dialog
 * with mostrarDialogo, which snapshots the state that Cancel or closing the window restores, and
 * read the result with getModelo. Accept hides the dialog only after checking that w fits the
 * chosen grouping, and the Tab order is recomputed whenever controls are enabled, disabled, shown
 * or hidden.
 */
package dranevik.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import dranevik.peldetro.DranevikBundle;
import dranevik.util.ItemListaEdad;

import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Listens to selection changes of its own list so the change and delete buttons follow whether a
 * custom group is selected.
 */
public class GruposEdadForm extends javax.swing.JDialog implements ListSelectionListener {

    /**
     * Groups shown in the list and handed out by getModelo, sorted by lower limit. In the
     * predefined modes it is regenerated from w; in custom mode it holds what the user added.
     * setModelo and Cancel replace it with a new object instead of clearing it, so code must
     * always go through the field rather than keep a reference.
     */
    private DefaultListModel modelo;
    /**
     * Copy of modelo taken by mostrarDialogo; Cancel rebuilds modelo from it.
     */
    private DefaultListModel modeloAntiguo;
    /**
     * Lower limit of the open final group, 85 until changed; every generated or typed closed group
     * must end below it. It is kept in step with jFTFLimiteInferiorW by that field's value
     * listener and by setW.
     */
    private Long w = 85L;
    /**
     * Floor for w applied by setW; 0 unless the three-argument constructor sets it.
     */
    private long minW = 0L;
    /**
     * w0 and nw0 hold the w field and the representation-width field as they were when the dialog
     * was shown, for Cancel to write back.
     */
    private Long w0;
    private Long nw0;
    private int opcion;
    /**
     * Radio selections captured by mostrarDialogo and written back by Cancel.
     */
    private boolean simplesSelecc0, quinquenalesSelecc0, decenalesSelecc0, otrosGruposSelecc0;
    /**
     * Source of every label and message text; being static, all instances share the same bundle.
     */
    public static ResourceBundle bundle = DranevikBundle.getBundle();

    /**
     * minW is stored only after the other constructor has already built the initial five-year
     * list, so it first limits w on the next setW call, for example when the w field changes or
     * setModelo runs.
     */
    public GruposEdadForm(javax.swing.JDialog parent, boolean modal, long minW) {

        this(parent, modal);
        this.minW = minW;

    }

    /**
     * Creates new form GruposEdadForm
     *
     * @param parent
     * @param modal
     */
    public GruposEdadForm(javax.swing.JDialog parent, boolean modal) {

        super(parent, modal);
        initComponents();

        // Configuracion de la lista
        modelo = new DefaultListModel();
        // The selection listener is added to the JList, not to the model, so it keeps working
        // after setModelo or Cancel install a new model.
        listaSelección.setModel(modelo);
        listaSelección.addListSelectionListener(this);

        // Al hacer click en listaSelección se cargan los límites del item seleccionado
        listaSelección.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {

                // A click only copies the clicked group's limits into the editing fields; the list
                // itself is not changed here.
                JList fuente = (JList) e.getSource();
                ItemListaEdad item = (ItemListaEdad) fuente.getSelectedValue();
                if (item == null) {
                    return;
                }

                jFTFDesde.setValue(item.getLimiteInferior());
                jFTFHasta.setValue(item.getLimiteSuperior());

                // 999 marks an open upper limit; the text is overwritten after setValue so the
                // field shows "+" instead of the number.
                if (item.getLimiteSuperior() == 999) {
                    jFTFHasta.setText("+");
                }

                jFTFDesde.requestFocusInWindow();

            }

        });
        
        // Selecting this radio fires its item listener, which builds the five-year list for w = 85
        // and repacks; the hides and the pack below then size the dialog without the custom-group
        // panel.
        jRBGruposEdadQuinquenales.setSelected(true);
        jLabelAmplitudW.setVisible(false);
        jFTFAmplitudRepresentacionW.setVisible(false);
        // The list panel is shown only in custom mode, by jRBOtrosGruposItemStateChanged.
        jPanelSelección.setVisible(false);

        this.pack();
        setResizable(false);

        setNewTransversalPolicy();

        this.addMouseMotionListener(new PluginForm.PluginFormMouseMotionListener());

        // Desplegar ventana en mitad del parent
        new ColocarVentana().centrada(this, parent);

    }

    /**
     * Rebuilds the Tab order from the controls that can take input right now: the w field, the
     * width field when visible, the one selected radio, and in custom mode the enabled editing
     * fields and buttons, followed by Accept and Cancel. It runs from the enabled/selected
     * property listeners and after each list rebuild, so the order follows controls being switched
     * on and off.
     */
    public void setNewTransversalPolicy() {

        // Administración del foco.
        Vector order = new Vector(18);
        order.add(jFTFLimiteInferiorW);
        if (jFTFAmplitudRepresentacionW.isVisible()) {
            order.add(jFTFAmplitudRepresentacionW);
        }
        // The radios share a ButtonGroup, so only the selected one is added and Tab skips the
        // other three.
        if (jRBEdadesSimples.isSelected()) {
            order.add(jRBEdadesSimples);
        }
        if (jRBGruposEdadQuinquenales.isSelected()) {
            order.add(jRBGruposEdadQuinquenales);
        }
        if (jRBGruposEdadDecenales.isSelected()) {
            order.add(jRBGruposEdadDecenales);
        }
        if (jRBOtrosGrupos.isSelected()) {
            order.add(jRBOtrosGrupos);
        }

        // The from/to fields and their buttons are reachable by Tab only in custom mode and only
        // while enabled.
        if (jRBOtrosGrupos.isSelected()) {
            if (jFTFDesde.isEnabled()) {
                order.add(jFTFDesde);
            }
            if (jFTFHasta.isEnabled()) {
                order.add(jFTFHasta);
            }
            if (botonAñadirGsEdad.isEnabled()) {
                order.add(botonAñadirGsEdad);
            }
            if (botonCambiarGsEdad.isEnabled()) {
                order.add(botonCambiarGsEdad);
            }
            if (botonEliminarGsEdad.isEnabled()) {
                order.add(botonEliminarGsEdad);
            }
        }
        order.add(botonAceptar);
        order.add(botonCancelar);
        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        setFocusTraversalPolicy(focuspolicy);
    }

    // Configura el formatofield "+" y depende de 999
    public static void camposConMasPosiblePropertyChange(PropertyChangeEvent evt) {

        if (evt.getPropertyName().equalsIgnoreCase("value")) {
            JFormattedTextField fuente = (JFormattedTextField) evt.getSource();
            long valor = PluginController.getLongFrom(fuente);
            if (valor == 999) {
                fuente.setValue(999L);
                fuente.setText("+");
                fuente.selectAll();
            }
        }
    }

    /**
     * Only enabled and selected changes affect which controls belong in the Tab order, so value
     * and other property events pass through without effect.
     */
    private void camposVariadosPropertyChange(PropertyChangeEvent evt) {

        if (evt.getPropertyName().equalsIgnoreCase("enabled")
                || evt.getPropertyName().equalsIgnoreCase("selected"))
        {

            // reprograma orden de foco
            setNewTransversalPolicy();

        }

    }

    /**
     * Takes the snapshot that Cancel restores, then shows the dialog. When the dialog was built
     * modal, super.setVisible(true) returns only after Accept, Cancel or closing has hidden it.
     */
    public void mostrarDialogo() {

        simplesSelecc0 = jRBEdadesSimples.isSelected();
        quinquenalesSelecc0 = jRBGruposEdadQuinquenales.isSelected();
        decenalesSelecc0 = jRBGruposEdadDecenales.isSelected();
        otrosGruposSelecc0 = jRBOtrosGrupos.isSelected();
        w0 = PluginController.getLongFrom(jFTFLimiteInferiorW);
        nw0 = PluginController.getLongFrom(jFTFAmplitudRepresentacionW);

        modeloAntiguo = new DefaultListModel();
        ItemListaEdad itemExistente;
        // Items are copied rather than shared because setW and the width field change items in
        // place; shared items would carry those edits into the snapshot. The width for the open
        // group is copied only when it is non-zero.
        for (int pos = 0; pos < modelo.size(); pos++) {
            itemExistente = (ItemListaEdad) modelo.getElementAt(pos);
            ItemListaEdad itemCopia
                    = new ItemListaEdad(itemExistente.getLimiteInferior(), itemExistente.getAmplitud(), itemExistente.getEtiqueta());
            if (itemExistente.getAmplitudRepresentarW() != 0) {
                itemCopia.setAmplitudRepresentarW(itemExistente.getAmplitudRepresentarW());
            }
            modeloAntiguo.add(pos, itemCopia);
        }

        // Centra la ventana.
        setLocationRelativeTo(getParent());

        // pinta ventana
        super.setVisible(true);

    }

    // Obliga a mostrar la ventana mediante mostrarDialogo()
    @Override
    public void setVisible(boolean b) {
        if (b) {
            throw new UnsupportedOperationException("No soportada use: mostrarDialogo().");
        } else {
            super.setVisible(b);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jRBEdadesSimples = new javax.swing.JRadioButton();
        jRBGruposEdadQuinquenales = new javax.swing.JRadioButton();
        jRBGruposEdadDecenales = new javax.swing.JRadioButton();
        jRBOtrosGrupos = new javax.swing.JRadioButton();
        jLabelDesde = new javax.swing.JLabel();
        jFTFDesde = new javax.swing.JFormattedTextField(Formateador.formatoEnteros3);
        botonAñadirGsEdad = new javax.swing.JButton();
        jLabelHasta = new javax.swing.JLabel();
        jFTFHasta = new javax.swing.JFormattedTextField(Formateador.formatoEnteros3);
        botonCambiarGsEdad = new javax.swing.JButton();
        botonEliminarGsEdad = new javax.swing.JButton();
        jPanelSelección = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        listaSelección = new javax.swing.JList();
        botonAceptar = new javax.swing.JButton();
        botonCancelar = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jFTFLimiteInferiorW = new javax.swing.JFormattedTextField(Formateador.formatoEnteros3);
        jLabelAmplitudW = new javax.swing.JLabel();
        jFTFAmplitudRepresentacionW = new javax.swing.JFormattedTextField(Formateador.formatoEnteros2);

        // Closing the window first runs formWindowClosing, which restores the snapshot like
        // Cancel, and only then is the dialog disposed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(bundle.getString("TituloBorderGruposEdad.Text")); // NOI18N
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, bundle.getString("GruposEdadForm.mensaje1"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12))); // NOI18N

        // All four radios join buttonGroup1, so selecting one deselects the others and fires item
        // events on both.
        buttonGroup1.add(jRBEdadesSimples);
        jRBEdadesSimples.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        jRBEdadesSimples.setText(bundle.getString("LabelEdadesSimples.Text")); // NOI18N
        jRBEdadesSimples.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jRBEdadesSimplesItemStateChanged(evt);
            }
        });
        jRBEdadesSimples.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jRBEdadesSimplesKeyPressed(evt);
            }
        });

        buttonGroup1.add(jRBGruposEdadQuinquenales);
        jRBGruposEdadQuinquenales.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        jRBGruposEdadQuinquenales.setText(bundle.getString("LabelGruposQuinquenales.Text")); // NOI18N
        jRBGruposEdadQuinquenales.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jRBGruposEdadQuinquenalesItemStateChanged(evt);
            }
        });
        jRBGruposEdadQuinquenales.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jRBGruposEdadQuinquenalesKeyPressed(evt);
            }
        });

        buttonGroup1.add(jRBGruposEdadDecenales);
        jRBGruposEdadDecenales.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        jRBGruposEdadDecenales.setText(bundle.getString("LabelGruposDecenales.Text")); // NOI18N
        jRBGruposEdadDecenales.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jRBGruposEdadDecenalesItemStateChanged(evt);
            }
        });
        jRBGruposEdadDecenales.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jRBGruposEdadDecenalesKeyPressed(evt);
            }
        });

        buttonGroup1.add(jRBOtrosGrupos);
        jRBOtrosGrupos.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        jRBOtrosGrupos.setText(bundle.getString("LabelOtrosGrupos.Text")); // NOI18N
        jRBOtrosGrupos.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jRBOtrosGruposItemStateChanged(evt);
            }
        });
        // Property changes of this radio feed camposVariadosPropertyChange, which refreshes the
        // Tab order.
        jRBOtrosGrupos.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            @Override
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                jRBOtrosGruposPropertyChange(evt);
            }
        });
        jRBOtrosGrupos.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jRBOtrosGruposKeyPressed(evt);
            }
        });

        jLabelDesde.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        jLabelDesde.setText(bundle.getString("LabelDesde.Text")); // NOI18N
        // Desde and Hasta start disabled, holding the default first custom group 0 to 4;
        // jRBOtrosGruposItemStateChanged enables them.
        jLabelDesde.setEnabled(false);

        jFTFDesde.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFTFDesde.setEnabled(false);
        jFTFDesde.setFont(new java.awt.Font("Arial", 0, 12));
        jFTFDesde.setValue(0L);
        jFTFDesde.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jFTFDesdeFocusGained(evt);
            }
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFTFDesdeFocusLost(evt);
            }
        });
        jFTFDesde.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            @Override
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                jFTFDesdePropertyChange(evt);
            }
        });
        jFTFDesde.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jFTFDesdeKeyTyped(evt);
            }
        });

        botonAñadirGsEdad.setText(bundle.getString("LabelBotonAñadir.Text")); // NOI18N
        botonAñadirGsEdad.setEnabled(false);
        botonAñadirGsEdad.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonAñadirGsEdadActionPerformed(evt);
            }
        });
        botonAñadirGsEdad.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            @Override
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                botonAñadirGsEdadPropertyChange(evt);
            }
        });
        botonAñadirGsEdad.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonAñadirGsEdadKeyPressed(evt);
            }
        });

        jLabelHasta.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        jLabelHasta.setText(bundle.getString("LabelHasta.Text")); // NOI18N
        jLabelHasta.setEnabled(false);

        jFTFHasta.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFTFHasta.setEnabled(false);
        // COMMIT keeps text that cannot be parsed, such as "+", in the field on focus loss instead
        // of reverting it; camposConMasPosibleFocusLost then decides what the text becomes.
        jFTFHasta.setFocusLostBehavior(javax.swing.JFormattedTextField.COMMIT);
        jFTFHasta.setFont(new java.awt.Font("Arial", 0, 12));
        jFTFHasta.setValue(4L);
        jFTFHasta.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jFTFHastaFocusGained(evt);
            }
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFTFHastaFocusLost(evt);
            }
        });
        jFTFHasta.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            @Override
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                // Two handlers run in this order for every property change: the "+" display for a
                // 999 value, then the Tab-order refresh for enabled changes.
                jFTFHastacamposConMasPosiblePropertyChange(evt);
                jFTFHastaPropertyChange(evt);
            }
        });
        jFTFHasta.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jFTFHastaKeyTyped(evt);
            }
        });

        botonCambiarGsEdad.setText(bundle.getString("LabelBotonCambiar.Text")); // NOI18N
        botonCambiarGsEdad.setEnabled(false);
        botonCambiarGsEdad.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonCambiarGsEdadActionPerformed(evt);
            }
        });
        botonCambiarGsEdad.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            @Override
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                botonCambiarGsEdadPropertyChange(evt);
            }
        });
        botonCambiarGsEdad.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonCambiarGsEdadKeyPressed(evt);
            }
        });

        botonEliminarGsEdad.setText(bundle.getString("LabelBotonEliminar.Text")); // NOI18N
        botonEliminarGsEdad.setEnabled(false);
        botonEliminarGsEdad.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonEliminarGsEdadActionPerformed(evt);
            }
        });
        botonEliminarGsEdad.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            @Override
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                botonEliminarGsEdadPropertyChange(evt);
            }
        });
        botonEliminarGsEdad.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonEliminarGsEdadKeyPressed(evt);
            }
        });


        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jRBEdadesSimples)
                    .addComponent(jRBGruposEdadQuinquenales)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jRBOtrosGrupos)
                            .addComponent(jRBGruposEdadDecenales)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(26, 26, 26)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addComponent(jLabelDesde)
                                    .addComponent(jLabelHasta))
                                .addGap(18, 18, 18)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(jFTFHasta)
                                    .addComponent(jFTFDesde, javax.swing.GroupLayout.DEFAULT_SIZE, 36, Short.MAX_VALUE))))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(botonEliminarGsEdad, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(botonAñadirGsEdad, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(botonCambiarGsEdad, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(207, 207, 207)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jRBEdadesSimples)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jRBGruposEdadQuinquenales)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jRBGruposEdadDecenales)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jRBOtrosGrupos)
                    .addComponent(botonAñadirGsEdad))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(botonCambiarGsEdad)
                    .addComponent(jFTFDesde, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelDesde))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(botonEliminarGsEdad)
                    .addComponent(jFTFHasta, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelHasta))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanelSelección.setBorder(javax.swing.BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderSeleccion.Text"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12))); // NOI18N

        listaSelección.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N

        // Items flow down and then across in 60-pixel columns. The selection mode allows a run of
        // rows, but every handler works on getSelectedValue, the first selected item.
        listaSelección.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        listaSelección.setFixedCellWidth(60);
        listaSelección.setLayoutOrientation(javax.swing.JList.VERTICAL_WRAP);
        jScrollPane1.setViewportView(listaSelección);

        javax.swing.GroupLayout jPanelSelecciónLayout = new javax.swing.GroupLayout(jPanelSelección);
        jPanelSelección.setLayout(jPanelSelecciónLayout);
        jPanelSelecciónLayout.setHorizontalGroup(
            jPanelSelecciónLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelSelecciónLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 211, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanelSelecciónLayout.setVerticalGroup(
            jPanelSelecciónLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelSelecciónLayout.createSequentialGroup()
                .addComponent(jScrollPane1)
                .addContainerGap())
        );

        botonAceptar.setText(bundle.getString("LabelBotonAceptar.Text")); // NOI18N
        botonAceptar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonAceptarActionPerformed(evt);
            }
        });
        botonAceptar.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonAceptarKeyPressed(evt);
            }
        });

        botonCancelar.setText(bundle.getString("LabelBotonCancelar.Text")); // NOI18N
        botonCancelar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonCancelarActionPerformed(evt);
            }
        });
        botonCancelar.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonCancelarKeyPressed(evt);
            }
        });

        jLabel1.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        jLabel1.setText(bundle.getString("LabelLimiteInfIntervaloFinalAbierto.Text")); // NOI18N

        jFTFLimiteInferiorW.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFTFLimiteInferiorW.setFont(new java.awt.Font("Arial", 0, 12));
        // The w field receives its start value before its value listener is registered below, so
        // construction does not call setW.
        jFTFLimiteInferiorW.setValue(Long.valueOf(w));
        jFTFLimiteInferiorW.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jFTFLimiteInferiorWFocusGained(evt);
            }
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFTFLimiteInferiorWFocusLost(evt);
            }
        });
        jFTFLimiteInferiorW.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            @Override
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                jFTFLimiteInferiorWPropertyChange(evt);
            }
        });
        jFTFLimiteInferiorW.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jFTFLimiteInferiorWKeyTyped(evt);
            }
        });

        jLabelAmplitudW.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        jLabelAmplitudW.setText(bundle.getString("AmplitudIntervaloFinalAbierto.Text")); // NOI18N

        jFTFAmplitudRepresentacionW.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFTFAmplitudRepresentacionW.setFont(new java.awt.Font("Arial", 0, 12));
        // 0 means no representation width for the open group; the field is shown only for single
        // ages and custom mode.
        jFTFAmplitudRepresentacionW.setValue(0L);
        jFTFAmplitudRepresentacionW.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                jFTFAmplitudRepresentacionWFocusGained(evt);
            }
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFTFAmplitudRepresentacionWFocusLost(evt);
            }
        });
        jFTFAmplitudRepresentacionW.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            @Override
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                jFTFAmplitudRepresentacionWPropertyChange(evt);
            }
        });
        jFTFAmplitudRepresentacionW.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jFTFAmplitudRepresentacionWKeyTyped(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(botonAceptar)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonCancelar))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jPanel1, 0, 295, Short.MAX_VALUE)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jLabelAmplitudW, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jFTFLimiteInferiorW, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jFTFAmplitudRepresentacionW, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanelSelección, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );

        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel1)
                            .addComponent(jFTFLimiteInferiorW, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jFTFAmplitudRepresentacionW, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabelAmplitudW))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(jPanelSelección, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(11, 11, 11)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(botonCancelar)
                    .addComponent(botonAceptar))
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Proceso para el manejo del foco y item del grupo de botones
    private void jRBEdadesSimplesItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jRBEdadesSimplesItemStateChanged

        jRBsItemStateChanged(evt);

    }//GEN-LAST:event_jRBEdadesSimplesItemStateChanged

    private void jRBGruposEdadQuinquenalesItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jRBGruposEdadQuinquenalesItemStateChanged

        jRBsItemStateChanged(evt);

    }//GEN-LAST:event_jRBGruposEdadQuinquenalesItemStateChanged

    private void jRBGruposEdadDecenalesItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jRBGruposEdadDecenalesItemStateChanged

        jRBsItemStateChanged(evt);

    }//GEN-LAST:event_jRBGruposEdadDecenalesItemStateChanged

    /**
     * Turns the custom-group editing controls and the list panel on when this radio is selected
     * and off when another radio takes over. Each setEnabled on a field or button fires its
     * property listener, so the Tab order is refreshed along the way.
     */
    private void jRBOtrosGruposItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jRBOtrosGruposItemStateChanged

        if (evt.getStateChange() == ItemEvent.DESELECTED) {
            botonAñadirGsEdad.setEnabled(false);
            jLabelDesde.setEnabled(false);
            jFTFDesde.setEnabled(false);
            jLabelHasta.setEnabled(false);
            jFTFHasta.setEnabled(false);
            jPanelSelección.setVisible(false);
        } else {
            botonAñadirGsEdad.setEnabled(true);
            jLabelDesde.setEnabled(true);
            jFTFDesde.setEnabled(true);
            jLabelHasta.setEnabled(true);
            jFTFHasta.setEnabled(true);
            jPanelSelección.setVisible(true);
        }

        // Desde and Hasta are reset to 0 and 4 whether the radio was selected or deselected.
        jFTFDesde.setValue(0L);
        jFTFHasta.setValue(4L);

        // On SELECTED the common handler clears the list and leaves it empty, so entering custom
        // mode starts with no groups; on DESELECTED it does nothing and the newly selected radio's
        // own event performs the rebuild.
        jRBsItemStateChanged(evt);

    }//GEN-LAST:event_jRBOtrosGruposItemStateChanged

    private void jRBOtrosGruposPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_jRBOtrosGruposPropertyChange

        camposVariadosPropertyChange(evt);

    }//GEN-LAST:event_jRBOtrosGruposPropertyChange

    private void botonEliminarGsEdadPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_botonEliminarGsEdadPropertyChange

        camposVariadosPropertyChange(evt);

    }//GEN-LAST:event_botonEliminarGsEdadPropertyChange

    /**
     * Removes the selected group and puts its limits back into Desde and Hasta for editing or
     * re-adding. It depends on the button being enabled only while a row is selected in custom
     * mode, as set in valueChanged. Deleting the open final group re-enables Add, which añadirItem
     * switched off when that group was added.
     */
    private void botonEliminarGsEdadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonEliminarGsEdadActionPerformed

        ItemListaEdad item = (ItemListaEdad) listaSelección.getSelectedValue();

        modelo.removeElement(item);

        jFTFDesde.setValue(item.getLimiteInferior());
        jFTFHasta.setValue(item.getLimiteSuperior());

        if (item.getLimiteSuperior() == 999) {
            jFTFHasta.setText("+");
            botonAñadirGsEdad.setEnabled(true);
        }

        jFTFDesde.requestFocusInWindow();


    }//GEN-LAST:event_botonEliminarGsEdadActionPerformed

    private void botonCambiarGsEdadPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_botonCambiarGsEdadPropertyChange

        camposVariadosPropertyChange(evt);

    }//GEN-LAST:event_botonCambiarGsEdadPropertyChange

    /**
     * Replaces the selected group with the limits in Desde and Hasta. The old group is removed
     * first so the overlap scan in añadirItem does not test the new limits against it; if
     * añadirItem rejects them, the old group returns at its former index and is reselected.
     * Example with w = 10 and list 0-4, 5-9, 10+: selecting 5-9 and entering 5 to 7 puts 5-7 at
     * index 1.
     */
    private void botonCambiarGsEdadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonCambiarGsEdadActionPerformed

        ItemListaEdad itemSeleccionado = (ItemListaEdad) listaSelección.getSelectedValue();
        int pos = modelo.indexOf(itemSeleccionado);
        // Add is switched back on when the open group is the one being changed, mirroring the
        // delete button.
        if (itemSeleccionado.getLimiteSuperior() == 999) {
            botonAñadirGsEdad.setEnabled(true);
        }

        modelo.removeElement(itemSeleccionado);

        if (!añadirItem()) {

            modelo.add(pos, itemSeleccionado);
            listaSelección.setSelectedValue(itemSeleccionado, true);

        }

    }//GEN-LAST:event_botonCambiarGsEdadActionPerformed

    private void botonAñadirGsEdadPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_botonAñadirGsEdadPropertyChange

        camposVariadosPropertyChange(evt);

    }//GEN-LAST:event_botonAñadirGsEdadPropertyChange

    /**
     * The boolean result of añadirItem matters only to the change button.
     */
    private void botonAñadirGsEdadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonAñadirGsEdadActionPerformed

        añadirItem();

    }//GEN-LAST:event_botonAñadirGsEdadActionPerformed

    private void jFTFHastaKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jFTFHastaKeyTyped

        // Hasta is the one editing field that also accepts "+" for an open upper limit.
        camposConMasPosibleKeyTyped(evt);

    }//GEN-LAST:event_jFTFHastaKeyTyped

    private void jFTFHastacamposConMasPosiblePropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_jFTFHastacamposConMasPosiblePropertyChange

        camposConMasPosiblePropertyChange(evt);

    }//GEN-LAST:event_jFTFHastacamposConMasPosiblePropertyChange

    private void jFTFHastaPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_jFTFHastaPropertyChange

        camposVariadosPropertyChange(evt);

    }//GEN-LAST:event_jFTFHastaPropertyChange

    private void jFTFHastaFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jFTFHastaFocusLost

        // Desde has no focus-lost handling; only Hasta can hold "+" text that needs sorting out.
        camposConMasPosibleFocusLost(evt);

    }//GEN-LAST:event_jFTFHastaFocusLost

    private void jFTFHastaFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jFTFHastaFocusGained

        PluginController.seleccFormattedTextField(evt);

    }//GEN-LAST:event_jFTFHastaFocusGained

    private void jFTFDesdeKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jFTFDesdeKeyTyped

        PluginController.jFormattedTextFieldKeyTyped(evt);

    }//GEN-LAST:event_jFTFDesdeKeyTyped

    private void jFTFDesdePropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_jFTFDesdePropertyChange

        camposVariadosPropertyChange(evt);

    }//GEN-LAST:event_jFTFDesdePropertyChange

    private void jFTFDesdeFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jFTFDesdeFocusLost
    }//GEN-LAST:event_jFTFDesdeFocusLost

    private void jFTFDesdeFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jFTFDesdeFocusGained

        PluginController.seleccFormattedTextField(evt);

    }//GEN-LAST:event_jFTFDesdeFocusGained

    private void botonCancelarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_botonCancelarKeyPressed

        PluginController.botonKeyPressed(evt);

    }//GEN-LAST:event_botonCancelarKeyPressed

    /**
     * Restores the snapshot from mostrarDialogo and hides the dialog without the checks Accept
     * makes. Order matters: setting the radios and the w field fires their listeners, which
     * regenerate or trim modelo, so the list is rebuilt from modeloAntiguo last, into a new model.
     * It is also called with null from formWindowClosing; the event argument is not read.
     */
    private void botonCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonCancelarActionPerformed

        // Restaura los valores antes de abrirla
        jRBEdadesSimples.setSelected(simplesSelecc0);
        jRBGruposEdadQuinquenales.setSelected(quinquenalesSelecc0);
        jRBGruposEdadDecenales.setSelected(decenalesSelecc0);
        jRBOtrosGrupos.setSelected(otrosGruposSelecc0);
        // A changed value goes through the w field's value listener and setW, which may raise it
        // to minW and regenerate a predefined list.
        jFTFLimiteInferiorW.setValue(w0);
        jFTFAmplitudRepresentacionW.setValue(nw0);

        modelo = new DefaultListModel();
        ItemListaEdad itemExistente;
        // Copies are placed in the new model so later edits to list items never reach
        // modeloAntiguo.
        for (int pos = 0; pos < modeloAntiguo.size(); pos++) {

            itemExistente = (ItemListaEdad) modeloAntiguo.getElementAt(pos);
            ItemListaEdad itemCopia
                    = new ItemListaEdad(itemExistente.getLimiteInferior(), itemExistente.getAmplitud(), itemExistente.getEtiqueta());
            if (itemExistente.getAmplitudRepresentarW() != 0) {
                itemCopia.setAmplitudRepresentarW(itemExistente.getAmplitudRepresentarW());
            }
            modelo.add(pos, itemCopia);
        }

        // setModel attaches the new model to the list, and updateUI then refreshes how the list is
        // drawn.
        listaSelección.setModel(modelo);
        listaSelección.updateUI();
        // Hides through the superclass directly; the overridden setVisible would accept false as
        // well.
        super.setVisible(false);

    }//GEN-LAST:event_botonCancelarActionPerformed

    private void botonAceptarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_botonAceptarKeyPressed

        PluginController.botonKeyPressed(evt);

    }//GEN-LAST:event_botonAceptarKeyPressed

    /**
     * Checks w for the chosen mode and hides the dialog only when it passes; each failure shows a
     * message and returns, and w errors put focus back on the w field. Rules: w above 0 in every
     * mode; at least one group in custom mode; a multiple of 5 for five-year groups; for ten-year
     * groups an odd multiple of 5 other than 5. Single ages need only w above 0.
     */
    private void botonAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonAceptarActionPerformed

        long wTemp = PluginController.getLongFrom(jFTFLimiteInferiorW);

        if (wTemp <= 0) {

            String mns = "<html>" + bundle.getString("intervalo.final.abierto.debe.ser.mayor.cero") + "</html>";

            JOptionPane.showMessageDialog(this, mns, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
            jFTFLimiteInferiorW.requestFocusInWindow();
            return;

        }

        if (jRBOtrosGrupos.isSelected()) {

            if (modelo.size() == 0) {

                JOptionPane.showMessageDialog(this,
                        "<HTML>" + bundle.getString("debera.anadir.al.menos.un.grupo.de.edad") + "</HTML>",
                        "Rennevan",
                        JOptionPane.INFORMATION_MESSAGE);
                return;

            }

        } else if (jRBGruposEdadQuinquenales.isSelected()) {

            if (wTemp % 5 != 0) {

                String mns = "<html>" + bundle.getString("intervalo.final.abierto.debe.ser.un.multiplo.de.cinco") + "</html>";

                JOptionPane.showMessageDialog(this, mns, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
                jFTFLimiteInferiorW.requestFocusInWindow();
                return;

            }

        } else if (jRBGruposEdadDecenales.isSelected()) {

            // With w > 0 this accepts 15, 25, 35 and so on: 85 passes, while 80 (even multiple of
            // ten) and 87 (not a multiple of 5) fail. These are exactly the w values
            // jRBsItemStateChanged produces for ten-year groups, whose 0-4 group plus 10-year
            // steps from 5 end right below them.
            if ((wTemp % 5 != 0)
                    || (wTemp % 10 == 0)
                    || (wTemp == 5))
            {

                String mns = "<html>" + bundle.getString("intervalo.final.abierto.debe.pertenecer.serie") + "</html>";

                JOptionPane.showMessageDialog(this, mns, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
                jFTFLimiteInferiorW.requestFocusInWindow();
                return;

            }

        }

        // Goes through the overridden setVisible, which hands false straight to the superclass.
        setVisible(false);

    }//GEN-LAST:event_botonAceptarActionPerformed

    private void jFTFLimiteInferiorWFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jFTFLimiteInferiorWFocusGained

        PluginController.seleccFormattedTextField(evt);

    }//GEN-LAST:event_jFTFLimiteInferiorWFocusGained

    private void jFTFLimiteInferiorWFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jFTFLimiteInferiorWFocusLost
    }//GEN-LAST:event_jFTFLimiteInferiorWFocusLost

    private void jFTFLimiteInferiorWKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jFTFLimiteInferiorWKeyTyped

        PluginController.jFormattedTextFieldKeyTyped(evt);

    }//GEN-LAST:event_jFTFLimiteInferiorWKeyTyped

    /**
     * Every committed change of the w field goes into setW, which raises it to minW if needed and
     * writes the field again; a raised value fires this listener once more, and that second pass
     * changes nothing. Example with minW 20: typing 10 calls setW(10), the field becomes 20, the
     * listener calls setW(20), and writing 20 again fires no event.
     */
    private void jFTFLimiteInferiorWPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_jFTFLimiteInferiorWPropertyChange

        if (evt.getPropertyName().equalsIgnoreCase("value")) {

            JFormattedTextField fuente = (JFormattedTextField) evt.getSource();
            w = PluginController.getLongFrom(fuente);
            setW(w);

        }

    }//GEN-LAST:event_jFTFLimiteInferiorWPropertyChange

    private void jRBEdadesSimplesKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jRBEdadesSimplesKeyPressed

        jRBKeyPressed(evt);

    }//GEN-LAST:event_jRBEdadesSimplesKeyPressed

    private void jRBGruposEdadQuinquenalesKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jRBGruposEdadQuinquenalesKeyPressed

        jRBKeyPressed(evt);

    }//GEN-LAST:event_jRBGruposEdadQuinquenalesKeyPressed

    private void jRBGruposEdadDecenalesKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jRBGruposEdadDecenalesKeyPressed

        jRBKeyPressed(evt);

    }//GEN-LAST:event_jRBGruposEdadDecenalesKeyPressed

    private void jRBOtrosGruposKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jRBOtrosGruposKeyPressed

        jRBKeyPressed(evt);

    }//GEN-LAST:event_jRBOtrosGruposKeyPressed

    private void botonAñadirGsEdadKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_botonAñadirGsEdadKeyPressed

        PluginController.botonKeyPressed(evt);

    }//GEN-LAST:event_botonAñadirGsEdadKeyPressed

    private void botonCambiarGsEdadKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_botonCambiarGsEdadKeyPressed

        PluginController.botonKeyPressed(evt);

    }//GEN-LAST:event_botonCambiarGsEdadKeyPressed

    private void botonEliminarGsEdadKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_botonEliminarGsEdadKeyPressed

        PluginController.botonKeyPressed(evt);

    }//GEN-LAST:event_botonEliminarGsEdadKeyPressed

    private void jFTFAmplitudRepresentacionWFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jFTFAmplitudRepresentacionWFocusGained

        PluginController.seleccFormattedTextField(evt);

    }//GEN-LAST:event_jFTFAmplitudRepresentacionWFocusGained

    private void jFTFAmplitudRepresentacionWFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jFTFAmplitudRepresentacionWFocusLost
    }//GEN-LAST:event_jFTFAmplitudRepresentacionWFocusLost

    /**
     * Copies a new width into the last list item, but only when that item starts at w, which is
     * the open final group once it exists. With an empty list or without an open group the number
     * only stays in the field, and añadirItem reads it when the open group is added.
     */
    private void jFTFAmplitudRepresentacionWPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_jFTFAmplitudRepresentacionWPropertyChange

        if (evt.getPropertyName().equalsIgnoreCase("value")) {

            JFormattedTextField fuente = (JFormattedTextField) evt.getSource();
            long nW = PluginController.getLongFrom(fuente);
            if (modelo.getSize() > 0) {

                ItemListaEdad item = (ItemListaEdad) modelo.get(modelo.getSize() - 1);
                if (item.getLimiteInferior() == w) {
                    item.setAmplitudRepresentarW(nW);
                }
            }
        }
    }//GEN-LAST:event_jFTFAmplitudRepresentacionWPropertyChange

    private void jFTFAmplitudRepresentacionWKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jFTFAmplitudRepresentacionWKeyTyped

        PluginController.jFormattedTextFieldKeyTyped(evt);

    }//GEN-LAST:event_jFTFAmplitudRepresentacionWKeyTyped

    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing

        // Passing null is enough, since Cancel does not look at its event.
        botonCancelarActionPerformed(null);

    }//GEN-LAST:event_formWindowClosing

    /**
     * Regenerates modelo for the selected mode. It runs on a SELECTED event or with null from setW
     * and ignores DESELECTED events. It first moves w to a value the mode accepts, disables the
     * custom buttons and hides and zeroes the width field, then fills the list, repacks and
     * refreshes the Tab order.
     */
    private void jRBsItemStateChanged(java.awt.event.ItemEvent evt) {

        if (null == evt || (evt.getStateChange() == ItemEvent.SELECTED)) {

            // Establecer de nuevo el w por si anteriormente se ha tenido otro w
            if (jRBGruposEdadQuinquenales.isSelected()) {

                // Rounds w up to the next multiple of 5 using integer division: 87 gives 87 / 5 *
                // 5 = 85, plus 5 = 90.
                if (w % 5 != 0) {

                    long nw = w / 5 * 5;
                    w = nw + 5;
                    // Writing the field re-enters through its value listener and setW, which
                    // rebuilds the list inside this call; the outer pass then clears and rebuilds
                    // it again with the same w. The decade branch below behaves the same way.
                    jFTFLimiteInferiorW.setValue(w);

                }

            } else if (jRBGruposEdadDecenales.isSelected()) {

                // Moves w into the series 15, 25, 35 and so on: floor to a multiple of 5, add 5,
                // lift anything below 15 to 15, and add another 5 when the result is an even
                // multiple of ten. Examples: 80 gives 85, 87 gives 90 and then 95, 10 gives 15, 3
                // gives 15.
                if ((w % 5 != 0) || (w % 10 == 0) || (w < 15)) {

                    long nw = w / 5 * 5;
                    w = nw + 5;
                    if (w < 15) {
                        w = 15L;
                    } else if (w % 10 == 0) {
                        w += 5;
                    }
                    jFTFLimiteInferiorW.setValue(w);

                }

            }

            // Change and delete are disabled in every mode here; in custom mode valueChanged turns
            // them back on once a row is selected.
            botonAñadirGsEdad.setEnabled(false);
            botonCambiarGsEdad.setEnabled(false);
            botonEliminarGsEdad.setEnabled(false);

            jLabelAmplitudW.setVisible(false);
            jFTFAmplitudRepresentacionW.setVisible(false);
            jFTFAmplitudRepresentacionW.setValue(0L);

            // Custom mode relies on this clear to start from an empty list.
            modelo.clear();

            if (jRBEdadesSimples.isSelected()) {

                // One group per year below w, then the open group: w = 3 gives 0, 1 and 2 with
                // amplitude 1, and 3 with amplitude 0.
                for (long i = 0; i < w; i++) {

                    ItemListaEdad item = new ItemListaEdad(i, 1);
                    modelo.addElement(item);

                }

                ItemListaEdad item = new ItemListaEdad(w, 0);
                modelo.addElement(item);

                // Single ages, like custom mode, show the width field for the open group.
                jLabelAmplitudW.setVisible(true);
                jFTFAmplitudRepresentacionW.setVisible(true);

            } else if (jRBGruposEdadQuinquenales.isSelected()) {

                // Five-year groups from 0 while below w, then the open group. With w = 85 this
                // gives 17 groups, 0-4 up to 80-84, and 85 open; when i + 5 reaches w the
                // amplitude becomes w - i.
                for (long i = 0; i < w; i += 5) {

                    ItemListaEdad item = new ItemListaEdad(i, 5);

                    // Para modificar la amplitud en caso necesario
                    // si 5 se pasa del w
                    if ((i + 5) >= w) {

                        item = new ItemListaEdad(i, w - i);

                    }

                    modelo.addElement(item);

                }

                ItemListaEdad item = new ItemListaEdad(w, 0);
                modelo.addElement(item);

            } else if (jRBGruposEdadDecenales.isSelected()) {

                // First group 0-4, or amplitude w when w is below 5, and no group at all when w is
                // 0; then ten-year groups starting at 5 and cut at w, then the open group. With w
                // = 85 this gives 0-4, 5-14, and so on up to 75-84, nine closed groups in all, and
                // 85 open.
                ItemListaEdad item = new ItemListaEdad(0, 5);
                if (w < 5) {

                    item = new ItemListaEdad(0, w);

                }

                if (w > 0) {

                    modelo.addElement(item);

                }

                for (long i = 5; i < w; i += 10) {

                    item = new ItemListaEdad(i, 10);
                    //si se pasa del w
                    if ((i + 10) >= w) {

                        item = new ItemListaEdad(i, w - i);

                    }

                    modelo.addElement(item);

                }

                // Every predefined mode ends with the open group at w, amplitude 0.
                item = new ItemListaEdad(w, 0);
                modelo.addElement(item);

            } else {

                // Custom mode: the list stays empty and Add is enabled, so groups are entered one
                // at a time through añadirItem.
                botonAñadirGsEdad.setEnabled(true);
                jLabelAmplitudW.setVisible(true);
                jFTFAmplitudRepresentacionW.setVisible(true);

            }

            // pack resizes the dialog for the panels and fields just shown or hidden.
            this.pack();

            setNewTransversalPolicy();

        }
    }

    // Establece la mecánica que el campo conMasPosible (formattedtextfield) tiene config
    // Debe aplicarse sobre KeyTyped de los formattedtextfield conMasPosible
    public static void camposConMasPosibleKeyTyped(KeyEvent evt) {

        JFormattedTextField campo = (JFormattedTextField) evt.getSource();
        char c = evt.getKeyChar();
        if (c == '+' || (c == KeyEvent.VK_ENTER && campo.getText().contains("+"))) {
            evt.consume();
            campo.setValue(999L);
            campo.setText("+");
            campo.selectAll();

        } else {

            PluginController.jFormattedTextFieldKeyTyped(evt);
            // El caso que un formatofield tenga incluido "+", se borrar
            if (campo.getText().contains("+")) {

                campo.setText(campo.getText().replace("+", ""));
            }

        }

    }

    // Para que no se produzca una excepción por valor no válido.
    // Debe aplicarse sobre FocusLost de los formattedtextfield conMasPosible
    public static void camposConMasPosibleFocusLost(java.awt.event.FocusEvent evt) {

        JFormattedTextField fuente = (JFormattedTextField) evt.getSource();
        String texto = fuente.getText().trim();
        long valor = PluginController.getLongFrom(fuente);
        if (!texto.equalsIgnoreCase("+")) {
            try {
                fuente.commitEdit();
            } catch (ParseException ex) {
                if (valor < 999) {
                    fuente.setText(String.valueOf(valor));
                } else {
                    fuente.setValue(999L);
                    fuente.setText("+");
                }
            }
        }
    }

    // Añade al la lista el item del edad
    private boolean añadirItem() {

        long limiteInferior = PluginController.getLongFrom(jFTFDesde);
        long limiteSuperior = PluginController.getLongFrom(jFTFHasta);

        // Rules in this order: Desde at least 0; Desde not above w; an open group only starting at
        // w; a closed group ending at w - 1 or below; Desde not above Hasta. With w = 85, 80-84
        // passes, 80-85 fails the fourth rule and 80-+ fails the third.
        if (limiteInferior < 0) {
            JOptionPane.showMessageDialog(this,
                    "<HTML>" + bundle.getString("operacion.no.permitida.debera.cumplirse.desde.cero") + "</HTML>",
                    "Rennevan",
                    JOptionPane.INFORMATION_MESSAGE);
            jFTFDesde.requestFocusInWindow();
            return false;
        }
        if (limiteInferior > w) {
            JOptionPane.showMessageDialog(this,
                    "<HTML>" + bundle.getString("operacion.no.permitida.limite.inferior.ultimo.grupo.abierto.definido.como") + " " + w + " .</HTML>",
                    "Rennevan", JOptionPane.INFORMATION_MESSAGE);
            jFTFDesde.requestFocusInWindow();
            return false;
        }
        // Caso: hasta abierto ("+") con desde distinto de w
        if ((limiteInferior != w) && (limiteSuperior == 999)) {

            JOptionPane.showMessageDialog(this,
                    "<HTML>" + bundle.getString("operacion.no.permitida.limite.inferior.ultimo.grupo.abierto.definido.como") + " " + w + " .</HTML>",
                    "Rennevan", JOptionPane.INFORMATION_MESSAGE);
            jFTFDesde.requestFocusInWindow();
            return false;

        }
        // Caso: hasta cerrado que alcanza o supera w
        if ((limiteSuperior > w - 1) && (limiteSuperior != 999)) {

            JOptionPane.showMessageDialog(this,
                    "<HTML>" + bundle.getString("operacion.no.permitida.limite.inferior.ultimo.grupo.abierto.definido.como") + " " + w + " .</HTML>",
                    "Rennevan", JOptionPane.INFORMATION_MESSAGE);
            jFTFDesde.requestFocusInWindow();
            return false;

        }
        // Case: desde > limite superior
        if (limiteInferior > limiteSuperior) {

            JOptionPane.showMessageDialog(this,
                    "<HTML>" + bundle.getString("operacion.no.permitida.debera.cumplirse.desde.hasta") + "</HTML>",
                    "Rennevan",
                    JOptionPane.INFORMATION_MESSAGE);
            jFTFHasta.requestFocusInWindow();
            return false;

        }

        // Amplitude counts both ends: 10 to 19 gives 19 + 1 - 10 = 10. The open group keeps
        // amplitude 0.
        int pos = 0;
        long amplitud = 0;
        if (limiteSuperior < 999) {
            amplitud = limiteSuperior + 1 - limiteInferior;
        }

        ItemListaEdad item = new ItemListaEdad(limiteInferior, amplitud);

        long nW = PluginController.getLongFrom(jFTFAmplitudRepresentacionW);
        // Desde can equal w only for the open group, because a closed group must end below w and
        // Desde may not exceed Hasta; so a width is attached to the open group only.
        if (w == limiteInferior && nW != 0) {
            item.setAmplitudRepresentarW(nW);
        }

        // Encontrar la posición ideal dentro de la lista
        while (pos < modelo.size()) {

            // The scan keeps modelo sorted and free of overlaps: it passes every group that starts
            // at or before the new one, rejecting if the new start equals that start or falls
            // within it, then stops at the first group starting later, rejecting if the new group
            // reaches into it. Example with w = 20 and list 0-4, 10-14, 20+: 5-9 lands at index 1,
            // while 5-12 is rejected and Hasta is set to 9.
            ItemListaEdad itemExistente = (ItemListaEdad) modelo.getElementAt(pos);
            if (null == itemExistente) {

                break;

            } else if (item.getLimiteInferior() >= itemExistente.getLimiteInferior()) {

                if (item.getLimiteInferior() == itemExistente.getLimiteInferior()
                        || item.getLimiteInferior() <= itemExistente.getLimiteSuperior())
                {

                    JOptionPane.showMessageDialog(this,
                            "<HTML>" + bundle.getString("operacion.no.permitida.grupo.edad.se.solapa") + "</HTML>",
                            "Rennevan",
                            JOptionPane.INFORMATION_MESSAGE);
                    jFTFDesde.requestFocusInWindow();
                    return false;

                }
                pos++;
                continue;

            } else if (item.getLimiteSuperior() >= itemExistente.getLimiteInferior()) {

                JOptionPane.showMessageDialog(this,
                        "<HTML>" + bundle.getString("operacion.no.permitida.grupo.edad.se.solapa") + "</HTML>",
                        "Rennevan",
                        JOptionPane.INFORMATION_MESSAGE);
                // Suggests the highest Hasta that would fit in front of the next group.
                jFTFHasta.setValue(itemExistente.getLimiteInferior() - 1);
                jFTFHasta.requestFocusInWindow();
                return false;

            }
            // The new group ends before this group starts, so pos is its insertion index.
            break;

        }

        // Se añade en la posición correcta
        modelo.add(pos, item);
        // Selecting the new row fires valueChanged, which enables change and delete.
        listaSelección.setSelectedValue(item, true);

        // Rellenar nuevo intervalo
        if (limiteSuperior < 999) {

            // Definir nuevo intervalo
            if (limiteSuperior + 1 >= w) {

                // Pre-fills the next group. If the added group ends at w - 1 the open group comes
                // next; otherwise the next group starts right after it with the same amplitude,
                // capped at w - 1. With w = 85: after 0-9 the fields show 10-19, after 70-79 they
                // show 80-84, after 80-84 they show 85 and "+".
                jFTFDesde.setValue(w);
                jFTFHasta.setValue(999L);
                jFTFHasta.setText("+");

            } else {

                jFTFDesde.setValue(limiteSuperior + 1);
                if (limiteSuperior + amplitud >= w) {

                    jFTFHasta.setValue(w - 1);

                } else {

                    jFTFHasta.setValue(limiteSuperior + amplitud);

                }

            }

            jFTFHasta.requestFocusInWindow();

        } else {

            // After the open group is added, Add stays disabled until that group is deleted or
            // changed, and focus moves to Accept.
            botonAñadirGsEdad.setEnabled(false);
            botonAceptar.requestFocusInWindow();

        }

        return true;

    }

    // Habilita botones cambiar y eliminar (sólo para caso otros grupos)
    // de edad
    @Override
    public void valueChanged(ListSelectionEvent e) {

        // In the predefined modes selection changes are ignored, so change and delete stay
        // disabled as jRBsItemStateChanged left them.
        if (jRBOtrosGrupos.isSelected()) {

            JList fuente = (JList) e.getSource();
            if (fuente.getSelectedIndex() != -1) {

                botonCambiarGsEdad.setEnabled(true);
                botonEliminarGsEdad.setEnabled(true);

            } else {

                botonCambiarGsEdad.setEnabled(false);
                botonEliminarGsEdad.setEnabled(false);

            }

        }

    }

    /**
     * Returns copies in list order, so a caller can keep or edit the result without touching the
     * dialog's items; the width is copied only when non-zero.
     */
    public ArrayList<ItemListaEdad> getModelo() {

        ArrayList<ItemListaEdad> m = new ArrayList<ItemListaEdad>();
        ItemListaEdad itemExistente, itemCopia;
        for (int pos = 0; pos < modelo.size(); pos++) {

            itemExistente = (ItemListaEdad) modelo.getElementAt(pos);

            itemCopia
                    = new ItemListaEdad(itemExistente.getLimiteInferior(), itemExistente.getAmplitud(), itemExistente.getEtiqueta());

            if (itemExistente.getAmplitudRepresentarW() != 0) {

                itemCopia.setAmplitudRepresentarW(itemExistente.getAmplitudRepresentarW());

            }

            m.add(pos, itemCopia);

        }

        return m;

    }

    // Copia los items al modelo de la lista y ajusta w según los grupos recibidos
    public void setModelo(ArrayList<ItemListaEdad> modeloAEstablecer) {

        // The width field is zeroed after modelo has become the new empty model, so its value
        // listener finds no item to change.
        modelo = new DefaultListModel();
        jFTFAmplitudRepresentacionW.setValue(0L);
        ItemListaEdad itemExistente;
        ItemListaEdad itemCopia;
        for (int pos = 0; pos < modeloAEstablecer.size(); pos++) {

            itemExistente = modeloAEstablecer.get(pos);
            itemCopia
                    = new ItemListaEdad(itemExistente.getLimiteInferior(), itemExistente.getAmplitud(), itemExistente.getEtiqueta());

            if (itemExistente.getAmplitudRepresentarW() != 0) {

                itemCopia.setAmplitudRepresentarW(itemExistente.getAmplitudRepresentarW());

            }

            modelo.add(pos, itemCopia);

            // An open group (amplitude 0) sets w to its lower limit. Otherwise, if the last group
            // is closed and ends above w, w is raised to its upper limit; for example a last group
            // ending at 19 with w at 15 calls setW(19).
            if (itemCopia.getAmplitud() == 0) {

                // setW runs while the list is still being filled: in custom mode it adjusts only
                // the copies made so far, and in a predefined mode it regenerates the list from
                // the new w.
                setW(itemCopia.getLimiteInferior());

            } else if (pos == modeloAEstablecer.size() - 1) {

                // Si el último grupo supera w, se amplía w hasta su límite superior
                if (w < itemCopia.getLimiteSuperior()) {

                    setW(itemCopia.getLimiteSuperior());

                }

            }

        }

        listaSelección.setModel(modelo);
        listaSelección.updateUI(); // actualiza la vista.

    }

    /**
     * The argument shadows the field. It is raised to minW if below it, then written to the field
     * and the w text field; setting the text field to a new value re-enters through its value
     * listener.
     */
    public void setW(long w) {

        if (w < minW) {

            w = minW;

        }
        this.w = w;
        jFTFLimiteInferiorW.setValue(w);

        // Custom mode adjusts the groups to the new w in place. Closed groups starting at or above
        // w are removed; a closed group reaching w gets amplitude w minus its lower limit; the
        // open group (amplitude 0) moves to start at w. Example with w lowered to 50: 55-64 is
        // removed, 45-54 gets amplitude 5, and the open group starts at 50.
        int pos = 0;
        //si algun intervalo se pasa del w lo anula
        if (!jRBEdadesSimples.isSelected()
                && !jRBGruposEdadQuinquenales.isSelected()
                && !jRBGruposEdadDecenales.isSelected())
        {

            ItemListaEdad item;
            for (; pos < modelo.size(); pos++) {

                item = (ItemListaEdad) modelo.get(pos);
                //si algun intervalo-item en el inicio se paso del w y tiene amplitud lo quita
                if (item.getLimiteInferior() >= w && item.getAmplitud() != 0) {

                    modelo.removeElement(item);
                    // Stepping pos back makes the loop look again at the element that shifted into
                    // the removed slot.
                    pos--;

                    //si algun intervalo se paso del nuevo w lo modifica y hace la amplitud menor
                } else if (item.getLimiteSuperior() >= w && item.getAmplitud() != 0) {

                    item.setAmplitud(w - item.getLimiteInferior());
                    //si algun Item: inicia con w y tiene amplitud = 0  lo modifica a limite inferior
                } else if (item.getAmplitud() == 0) {

                    item.setLimiteInferior(w);

                }

            }

        }
        // Para los grupos predefinidos se regenera la lista completa
        else {

            // Predefined modes regenerate the whole list from w, which jRBsItemStateChanged may
            // first round up to a value the mode accepts.
            jRBsItemStateChanged(null);

        }

        listaSelección.setModel(modelo);
        listaSelección.updateUI(); // actualiza la vista.

    }

    /**
     * Arrow keys cycle focus and selection through the four radios in display order and wrap
     * around: Down from the custom radio goes to single ages, Up from single ages goes to custom.
     * Each step selects a radio, so its item listener rebuilds the list.
     */
    private void jRBKeyPressed(java.awt.event.KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {

            if (evt.getSource().equals(jRBEdadesSimples)) {

                jRBGruposEdadQuinquenales.requestFocusInWindow();
                jRBGruposEdadQuinquenales.setSelected(true);

            } else if (evt.getSource().equals(jRBGruposEdadQuinquenales)) {

                jRBGruposEdadDecenales.requestFocusInWindow();
                jRBGruposEdadDecenales.setSelected(true);

            } else if (evt.getSource().equals(jRBGruposEdadDecenales)) {

                jRBOtrosGrupos.requestFocusInWindow();
                jRBOtrosGrupos.setSelected(true);

            } else if (evt.getSource().equals(jRBOtrosGrupos)) {

                jRBEdadesSimples.requestFocusInWindow();
                jRBEdadesSimples.setSelected(true);

            }

        } else if (evt.getKeyCode() == KeyEvent.VK_UP) {

            if (evt.getSource().equals(jRBEdadesSimples)) {

                jRBOtrosGrupos.requestFocusInWindow();
                jRBOtrosGrupos.setSelected(true);

            } else if (evt.getSource().equals(jRBGruposEdadQuinquenales)) {

                jRBEdadesSimples.requestFocusInWindow();
                jRBEdadesSimples.setSelected(true);

            } else if (evt.getSource().equals(jRBGruposEdadDecenales)) {

                jRBGruposEdadQuinquenales.requestFocusInWindow();
                jRBGruposEdadQuinquenales.setSelected(true);

            } else if (evt.getSource().equals(jRBOtrosGrupos)) {

                jRBGruposEdadDecenales.requestFocusInWindow();
                jRBGruposEdadDecenales.setSelected(true);

            }

        }

    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton botonAceptar;
    private javax.swing.JButton botonAñadirGsEdad;
    private javax.swing.JButton botonCambiarGsEdad;
    private javax.swing.JButton botonCancelar;
    private javax.swing.JButton botonEliminarGsEdad;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JFormattedTextField jFTFAmplitudRepresentacionW;
    private javax.swing.JFormattedTextField jFTFDesde;
    /**
     * Holds 999 with the text "+" when the group being entered is the open one.
     */
    private javax.swing.JFormattedTextField jFTFHasta;
    /**
     * Text field for w; its value listener keeps the w field in step.
     */
    private javax.swing.JFormattedTextField jFTFLimiteInferiorW;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabelAmplitudW;
    private javax.swing.JLabel jLabelDesde;
    private javax.swing.JLabel jLabelHasta;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanelSelección;
    /**
     * The radios and the list have package access, unlike the other controls, so other classes in
     * dranevik.formularios can reach them directly.
     */
    javax.swing.JRadioButton jRBEdadesSimples;
    javax.swing.JRadioButton jRBGruposEdadDecenales;
    javax.swing.JRadioButton jRBGruposEdadQuinquenales;
    javax.swing.JRadioButton jRBOtrosGrupos;
    private javax.swing.JScrollPane jScrollPane1;
    javax.swing.JList listaSelección;
    // End of variables declaration//GEN-END:variables

}
