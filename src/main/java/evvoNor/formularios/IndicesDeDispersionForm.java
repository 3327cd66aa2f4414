package evvoNor.formularios;

import rennevan.aplicacion.Aplicacion;

import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

import evvoNor.interfaz.EvvoNorPlugin;
import evvoNor.peldetro.DesigualdadesBundle;

/**
 * Formulario para la Medicion de Desigualdades en Salud. Indices de Dispersion.
 */
public class IndicesDeDispersionForm extends PluginForm {

    /** The bundle. */
    private static final ResourceBundle bundle = DesigualdadesBundle.getBundle();

    /** The controlador. */
    private IndicesDeDispersionController controlador;

    /** The boton calcular. */
    JButton botonCalcular;

    /** The boton cerrar. */
    JButton botonCerrar;

    /** The boton limpiar. */
    JButton botonLimpiar;

    /** The boton ocultar. */
    JButton botonOcultar;

    /** The button group1. */
    private ButtonGroup buttonGroup1;

    /** The entrada J table. */
    JTable entradaJTable;

    /** The jB boton automatico. */
    JButton jBBotonAutomatico;

    /** The jB def tabla datos. */
    JButton jButDefTablaDatos;

    /** The jCBC calculo desv log media. */
    JCheckBox jCBCalculoDesvLogMedia;

    /** The jCBC calculo pearcy. */
    JCheckBox jCBCalculoPearcy;

    /** The jCBC calculo variante pearcy. */
    JCheckBox jCBCalculoVariantePearcy;

    /** The jCBC calculo variante varianza. */
    JCheckBox jCBCalculoVarianteVarianza;

    /** The jCBC calculo varianza. */
    JCheckBox jCBCalculoVarianza;

    /** The jCB valor ref pearcy. */
    JComboBox jCBValorRefPearcy;

    /** The jFTF indice pearcy. */
    JFormattedTextField jFTFIndicePearcy;

    /** The jLabel1. */
    private JLabel jLabel1;

    /** The jLabel2. */
    private JLabel jLabel2;

    /** The jLabel3. */
    private JLabel jLabel3;

    /** The jLabel6. */
    private JLabel jLabel6;

    /** The jPanel1. */
    private JPanel jPanel1;

    /** The jPanel2. */
    private JPanel jPanel2;

    /** The jPanel3. */
    private JPanel jPanel3;

    /** The jPanel7. */
    private JPanel jPanel7;

    /** The jPanel8. */
    private JPanel jPanel8;

    /** The jPanel calcular. */
    JPanel jPanelCalcular;

    /** The jPanel valor ref. */
    JPanel jPanelValorRef;

    /** The jRB definir. */
    JRadioButton jRBDefinir;

    /** The jRB minimo. */
    JRadioButton jRBMinimo;

    /** The jRB promedio. */
    JRadioButton jRBPromedio;

    /** The jScrollPaneTabla. */
    JScrollPane jScrollPaneTabla;

    /** The jSpinnerSalud1. */
    JSpinner jSpinnerSalud1;

    /** The jSpinnerUGD1. */
    JSpinner jSpinnerUGD1;

    /** The menu vista. */
    JMenuItem menuVista;

    /**
     * Creates new form IndicesDeDispersionForm.
     *
     * @param parent
     *            the parent
     * @param modal
     *            the modal
     */
    public IndicesDeDispersionForm(Frame parent, boolean modal) {
        super(parent, modal);
        // Titulo
        titulo = EvvoNorPlugin.tituloIndicesBasadosEnConceptoDisparidad;
        initComponents();
        // Inicializar la tabla de datos
        entradaJTable.setModel(new DefaultTableModel(
                new Object[][] { { "1", new Long(0), new Double(0) },
                        { "2", new Long(0), new Double(0) }, }, new String[] {
                        bundle.getString("UNIDADES"),
                        bundle.getString("POBLACI\u00d3N"), bundle.getString("SALUD 1") }) {

            // Definicion de los tipos de las columnas
            Class[] types = new Class[] { java.lang.String.class, java.lang.Long.class,
                    java.lang.Double.class };

            // types needs one entry per column. A model with more columns than entries would make
            // getColumnClass throw an ArrayIndexOutOfBoundsException. The class chosen here
            // decides the renderer and editor: the Long and Double columns get numeric editors
            // that refuse text they cannot parse.
            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }
        });
        // Inicializar el comboBox
        jCBValorRefPearcy.setModel(new DefaultComboBoxModel<>(new String[] { bundle
                .getString("M\u00cdNIMO"), bundle.getString("M\u00c1XIMO"), bundle.getString("DEFINIR") }));
        // para centrar comboBox
        jPanelValorRef.add(Box.createHorizontalGlue());
        jPanelValorRef.add(jCBValorRefPearcy);
        jPanelValorRef.add(Box.createHorizontalGlue());
        // Iniciar Controlador (Necesita como parametro a un formulario y al
        // padre del formulario)
        controlador = new IndicesDeDispersionController(this, parent);
        // Configurar la tabla
        controlador.configurartabla();
        // Inicializar el FocusTraversalPolicy
        controlador.setPluginTransversalPolicy();
        // Limpiar el formulario
        controlador.botonLimpiarActionPerformed();
        // Centrar el formulario en el centro del escritorio
        setLocationRelativeTo(null);
    }

    /**
     * This returns the menu item labeled with titulo, whose action listener forwards to the
     * controller.
     */
    public JMenuItem getPluginMenu() {
        return menuVista;
    }

    //Getters de la vista, determinan las acciones de los botones y demas elementos de la vista
    /**
     * Gets the boton calcular.
     *
     * @return the boton calcular
     */
    public JButton getBotonCalcular() {
        return botonCalcular;
    }

    /**
     * Gets the boton cerrar.
     *
     * @return the boton cerrar
     */
    public JButton getBotonCerrar() {
        return botonCerrar;
    }

    /**
     * Gets the boton ocultar.
     *
     * @return the boton ocultar
     */
    public JButton getBotonOcultar() {
        return botonOcultar;
    }

    /**
     * Gets the boton limpiar.
     *
     * @return the boton limpiar
     */
    public JButton getBotonLimpiar() {
        return botonLimpiar;
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT
     * modify this code. The content of this method is always regenerated by the Form Editor.
     */
    // GEN-BEGIN:initComponents
    private void initComponents() {
        jScrollPaneTabla = new JScrollPane();
        // Any selection change starts editing the chosen cell and selects all of its text, so
        // typing replaces the value instead of adding to it. The cast only holds while every
        // column's editor component is a JTextField, as the default String, Long and Double
        // editors are. A column with a Boolean or other non-text editor would throw a
        // ClassCastException here.
        entradaJTable = new JTable() {
            
            @Override
            public void changeSelection(int row, int column, boolean toggle, boolean extend) {
                super.changeSelection(row, column, toggle, extend);
                // editCellAt returns false for cells that cannot be edited, and the select-all
                // step is then skipped.
                if (editCellAt(row, column)) {
                    ((JTextField)getEditorComponent()).selectAll();
                }
            }
        };
        jPanelValorRef = new JPanel();
        jCBValorRefPearcy = new JComboBox<>();
        menuVista = new JMenuItem();
        buttonGroup1 = new ButtonGroup();
        jPanelCalcular = new JPanel();
        jCBCalculoVarianza = new JCheckBox();
        jCBCalculoVarianteVarianza = new JCheckBox();
        jPanel2 = new JPanel();
        jPanel1 = new JPanel();
        jRBMinimo = new JRadioButton();
        jRBDefinir = new JRadioButton();
        // The text this field accepts and shows is shaped by Formateador.formatoDecimales4.
        jFTFIndicePearcy = new JFormattedTextField(Formateador.formatoDecimales4);
        jRBPromedio = new JRadioButton();
        jCBCalculoPearcy = new JCheckBox();
        jCBCalculoVariantePearcy = new JCheckBox();
        jCBCalculoDesvLogMedia = new JCheckBox();
        botonOcultar = new JButton();
        botonCalcular = new JButton();
        botonLimpiar = new JButton();
        botonCerrar = new JButton();
        jPanel3 = new JPanel();
        jPanel7 = new JPanel();
        jLabel1 = new JLabel();
        jSpinnerUGD1 = new JSpinner();
        jSpinnerSalud1 = new JSpinner();
        jLabel2 = new JLabel();
        jPanel8 = new JPanel();
        jBBotonAutomatico = new JButton();
        jLabel3 = new JLabel();
        jLabel6 = new JLabel();
        jButDefTablaDatos = new JButton();

        jScrollPaneTabla.setAutoscrolls(true);

        entradaJTable.setFont(new Font("Arial", Font.PLAIN, 12));
        // This model is replaced by the localized one in the constructor, so these header strings
        // only matter until then.
        entradaJTable.setModel(new DefaultTableModel(new Object[][] { { "1", new Long(0), new Double(0) }, { "2", new Long(0), new Double(0) } },
            new String[] { "Unidades", "Poblaci\u00f3n", "Salud 1" }) {
            Class<?>[] types = new Class<?>[] { String.class, Long.class, Double.class };

            public Class<?> getColumnClass(int columnIndex) {
                return types[columnIndex];
            }
        });
        // With auto-resize off, columns keep their width and the scroll pane scrolls sideways when
        // there are many columns, instead of squeezing them.
        entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        entradaJTable.setColumnSelectionAllowed(true);
        // Columns cannot be dragged, so view and model column indices always stay equal.
        entradaJTable.getTableHeader().setReorderingAllowed(false);
        entradaJTable.getTableHeader().setFont(new Font("Arial", Font.PLAIN, 12));
        jScrollPaneTabla.setViewportView(entradaJTable);
        // With column selection allowed, a selection is a block of cells. Only one contiguous
        // range of columns can be chosen at a time.
        entradaJTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        jPanelValorRef.setBorder(BorderFactory.createTitledBorder("Valor de referencia"));
        jPanelValorRef.setLayout(new BoxLayout(jPanelValorRef, BoxLayout.X_AXIS));

        jCBValorRefPearcy.setModel(new DefaultComboBoxModel<>(new String[] { "M\u00ednimo", "M\u00e1ximo", "Definir" }));
        jCBValorRefPearcy.setMaximumSize(new Dimension(80, 22));
        jCBValorRefPearcy.setMinimumSize(new Dimension(80, 22));
        jCBValorRefPearcy.setPreferredSize(new Dimension(80, 22));
        jCBValorRefPearcy.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCBValorRefPearcyItemStateChanged(evt);
            }
        });

        
        menuVista.setText(titulo);
        menuVista.setName(titulo); // NOI18N
        menuVista.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });
        
        // Closing the window disposes the dialog directly, without going through the controller's
        // Cerrar handler.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        // getResource returns null when the image is not on the classpath, and ImageIcon then
        // fails. The dialog cannot be built without this file, and the same holds for the icon of
        // jBBotonAutomatico.
        setIconImage(new ImageIcon(getClass().getResource("/evvoNor/recursos/iconos/icono14x142.jpg")).getImage());
        // The dialog cannot be resized, so the size computed by pack at the end of this method is
        // final.
        setResizable(false);

        jPanelCalcular.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderCalcular.Text"),
            TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        // The font is read from Aplicacion once, at construction. Later changes to those settings
        // do not reach a form that is already open.
        jCBCalculoVarianza.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue())); // NOI18N
        jCBCalculoVarianza.setSelected(true);
        jCBCalculoVarianza.setText(bundle.getString("CBVarianzaentregrupos.Text")); // NOI18N
        // The action command comes from a separate bundle key, so it can differ from the text
        // shown on the box.
        jCBCalculoVarianza.setActionCommand(bundle.getString("LabelVarianzaentregrupos")); // NOI18N

        jCBCalculoVarianteVarianza.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue())); // NOI18N
        jCBCalculoVarianteVarianza.setSelected(true);
        // No action command is set for this box, so AbstractButton falls back to the box's text as
        // its action command.
        jCBCalculoVarianteVarianza.setText(bundle.getString("CBVarianzarelativaentregrupos.Text")); // NOI18N
        
        jPanel2.setBorder(BorderFactory.createTitledBorder(""));

        jPanel1.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderValordeReferencia"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
            new Font("SansSerif", 1, 12))); // NOI18N

        // buttonGroup1 keeps exactly one of the three radio buttons selected at a time. Selecting
        // jRBMinimo here sets the initial choice before any listener is attached.
        buttonGroup1.add(jRBMinimo);
        jRBMinimo.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue())); // NOI18N
        jRBMinimo.setSelected(true);
        jRBMinimo.setText(bundle.getString("LabelMinimo")); // NOI18N
        jRBMinimo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRBMinimoActionPerformed(evt);
            }
        });
        jRBMinimo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jRBMinimoKeyPressed(evt);
            }
        });

        buttonGroup1.add(jRBDefinir);
        jRBDefinir.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue())); // NOI18N
        jRBDefinir.setText(bundle.getString("LabelDefinir")); // NOI18N
        // Item listeners receive both SELECTED and DESELECTED events. The controller is therefore
        // called when Definir is chosen and again when another radio button takes its place.
        jRBDefinir.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRBDefinirItemStateChanged(evt);
            }
        });
        jRBDefinir.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jRBDefinirKeyPressed(evt);
            }
        });

        // jFTFIndicePearcy starts disabled, with value 0.0 and the name "MINIMO", consistent with
        // jRBMinimo being the initial choice.
        jFTFIndicePearcy.setHorizontalAlignment(JTextField.RIGHT);
        jFTFIndicePearcy.setEnabled(false);
        jFTFIndicePearcy.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jFTFIndicePearcy.setName("MINIMO"); // NOI18N
        jFTFIndicePearcy.setValue(0.0);
        jFTFIndicePearcy.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                jFTFIndicePearcyMouseClicked(evt);
            }
        });
        jFTFIndicePearcy.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                jFTFIndicePearcyFocusLost(evt);
            }

            public void focusGained(FocusEvent evt) {
                jFTFIndicePearcyFocusGained(evt);
            }
        });
        jFTFIndicePearcy.addKeyListener(new KeyAdapter() {

            public void keyTyped(KeyEvent evt) {
                jFTFIndicePearcyKeyTyped(evt);
            }
        });

        // jRBPromedio has no listeners of its own. A change to it reaches the controller only as
        // the deselect event of jRBDefinir, and only when Definir was the previous choice.
        buttonGroup1.add(jRBPromedio);
        jRBPromedio.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue())); // NOI18N
        jRBPromedio.setText(bundle.getString("LabelPromedio")); // NOI18N

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
            .addComponent(jRBDefinir)
            .addGap(26, 26, 26)
            .addComponent(jFTFIndicePearcy, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE))
            .addComponent(jRBMinimo)
            .addComponent(jRBPromedio))
            .addContainerGap(25, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jRBMinimo, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
            .addComponent(jRBDefinir)
            .addComponent(jFTFIndicePearcy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(jRBPromedio))
        );
       
        jCBCalculoPearcy.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue())); // NOI18N
        // All five calculation boxes start checked.
        jCBCalculoPearcy.setSelected(true);
        jCBCalculoPearcy.setText(bundle.getString("CBIndicePearcy-Keppel.Text")); // NOI18N
        jCBCalculoPearcy.setActionCommand(bundle.getString("LabelIndicedePearcyKeppel")); // NOI18N
        jCBCalculoPearcy.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                jCBCalculoPearcyItemStateChanged(evt);
            }
        });
        jCBCalculoPearcy.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jCBCalculoPearcyActionPerformed(evt);
            }
        });
        
        jCBCalculoVariantePearcy.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue())); // NOI18N
        jCBCalculoVariantePearcy.setSelected(true);
        jCBCalculoVariantePearcy.setText(bundle.getString("CBIndicePearcy-KeppelPonderado.Text")); // NOI18N
        jCBCalculoVariantePearcy.setActionCommand(bundle.getString("LabelIndicedePearcyKeppelponderado")); // NOI18N
        jCBCalculoVariantePearcy.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                jCBCalculoVariantePearcyItemStateChanged(evt);
            }
        });
        jCBCalculoVariantePearcy.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jCBCalculoVariantePearcyActionPerformed(evt);
            }
        });
        
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jCBCalculoVariantePearcy, GroupLayout.DEFAULT_SIZE, 229, Short.MAX_VALUE)
            .addComponent(jCBCalculoPearcy))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
            .addGap(30, 30, 30)
            .addComponent(jCBCalculoPearcy, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
            .addGap(18, 18, 18)
            .addComponent(jCBCalculoVariantePearcy, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
            .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(jPanel2Layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
            .addContainerGap())
        );

      
        jCBCalculoDesvLogMedia.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue())); // NOI18N
        jCBCalculoDesvLogMedia.setSelected(true);
        jCBCalculoDesvLogMedia.setText(bundle.getString("CHDesvLogMedia.Text")); // NOI18N
        jCBCalculoDesvLogMedia.setActionCommand(bundle.getString("LabelDesviacionLogaritmicaMedia")); // NOI18N
      
        
        GroupLayout jPanelCalcularLayout = new GroupLayout(jPanelCalcular);
        jPanelCalcular.setLayout(jPanelCalcularLayout);
        jPanelCalcularLayout.setHorizontalGroup(
            jPanelCalcularLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelCalcularLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanelCalcularLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(jPanelCalcularLayout.createSequentialGroup()
            .addGroup(jPanelCalcularLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jCBCalculoDesvLogMedia)
            .addComponent(jCBCalculoVarianza, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE)
            .addComponent(jCBCalculoVarianteVarianza, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE))
            .addGap(0, 0, Short.MAX_VALUE)))
            .addContainerGap())
        );
        jPanelCalcularLayout.setVerticalGroup(
            jPanelCalcularLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanelCalcularLayout.createSequentialGroup()
            .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 10, Short.MAX_VALUE)
            .addComponent(jCBCalculoDesvLogMedia)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jCBCalculoVarianza, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(jCBCalculoVarianteVarianza)
            .addContainerGap())
        );


        botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text")); // NOI18N
        botonOcultar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });

        botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text")); // NOI18N
        botonCalcular.setToolTipText("");
        botonCalcular.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonCalcularActionPerformed(evt);
            }
        });
        botonCalcular.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonCalcularKeyPressed(evt);
            }
        });

        botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text")); // NOI18N
        botonLimpiar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonLimpiarActionPerformed(evt);
            }
        });
        botonLimpiar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonLimpiarKeyPressed(evt);
            }
        });

        botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text")); // NOI18N
        botonCerrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonCerrarActionPerformed(evt);
            }
        });
        botonCerrar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonCerrarKeyPressed(evt);
            }
        });

        jPanel3.setBorder(BorderFactory.createTitledBorder(""));

        jPanel7.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBordeEntradaManual.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
            new Font("SansSerif", 1, 12))); // NOI18N

        jLabel1.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue())); // NOI18N
        jLabel1.setText(bundle.getString("LabelNumerodeclase.Text")); // NOI18N

        jSpinnerUGD1.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // The minimum is 2 and there is no upper bound, since the maximum is null. The value
        // starts at 2 and moves in steps of 1.
        jSpinnerUGD1.setModel(new SpinnerNumberModel(Integer.valueOf(2), Integer.valueOf(2), null, Integer.valueOf(1)));
        jSpinnerUGD1.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent evt) {
                jSpinnerUGD1StateChanged(evt);
            }
        });
        jSpinnerUGD1.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent evt) {
                jSpinnerUGD1FocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jSpinnerUGD1FocusLost(evt);
            }
        });

        jSpinnerSalud1.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // The range is 1 to 750, starting at 1, in steps of 1.
        jSpinnerSalud1.setModel(new SpinnerNumberModel(1, 1, 750, 1));
        jSpinnerSalud1.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent evt) {
                jSpinnerSalud1StateChanged(evt);
            }
        });
        jSpinnerSalud1.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent evt) {
                jSpinnerSalud1FocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                jSpinnerSalud1FocusLost(evt);
            }
        });

        jLabel2.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue())); // NOI18N
        jLabel2.setText(bundle.getString("LabelNumerodevariablesdesalud.Text")); // NOI18N

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1)
            .addComponent(jLabel2))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
            .addComponent(jSpinnerSalud1)
            .addComponent(jSpinnerUGD1, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
            .addContainerGap())
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
            .addComponent(jSpinnerUGD1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(jLabel1))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
            .addComponent(jSpinnerSalud1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(jLabel2))
            .addContainerGap(18, Short.MAX_VALUE))
        );

        jPanel8.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderEntradaAutomatica.Text"), TitledBorder.DEFAULT_JUSTIFICATION,
            TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        jBBotonAutomatico.setIcon(new ImageIcon(getClass().getResource("/evvoNor/recursos/iconos/abrir_Pequeno.png"))); // NOI18N
        jBBotonAutomatico.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBBotonAutomaticoActionPerformed(evt);
            }
        });
        jBBotonAutomatico.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jBBotonAutomaticoKeyPressed(evt);
            }
        });

        jLabel3.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue())); // NOI18N
        jLabel3.setText(bundle.getString("LabelAbrirDatos.Text")); // NOI18N

        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel8Layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jLabel3)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 8, Short.MAX_VALUE)
            .addComponent(jBBotonAutomatico, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
            .addGap(19, 19, 19)
            .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
            .addComponent(jLabel3)
            .addComponent(jBBotonAutomatico))
            .addContainerGap(35, Short.MAX_VALUE))
        );

        jLabel6.setFont(new Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue())); // NOI18N
        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setText(bundle.getString("LabelTablaDatos.Text")); // NOI18N

        jButDefTablaDatos.setText(bundle.getString("LabelBotonDefinir.Text")); // NOI18N
        jButDefTablaDatos.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButDefTablaDatosActionPerformed(evt);
            }
        });
        jButDefTablaDatos.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jButDefTablaDatosKeyPressed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addGroup(jPanel3Layout.createSequentialGroup()
            .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(jButDefTablaDatos, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))
            .addComponent(jPanel7, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addComponent(jPanel8, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel7, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(jButDefTablaDatos)
            .addComponent(jLabel6))
            .addGap(11, 11, 11))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
            .addGroup(layout.createSequentialGroup()
            .addComponent(botonOcultar)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(botonCalcular)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(botonLimpiar)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(botonCerrar))
            .addComponent(jPanelCalcular, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(jPanelCalcular, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGap(18, 18, 18)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(botonCerrar)
            .addComponent(botonLimpiar)
            .addComponent(botonCalcular)
            .addComponent(botonOcultar))
            .addContainerGap())
        );

        // pack sizes the dialog from the preferred sizes of the layouts above. It must stay after
        // every component and layout is set so that it measures the finished tree.
        pack();
    }// GEN-END:initComponents

    
    //Acciones para la vista, se llaman en el controlador
    
    private void menuVistaActionPerformed(ActionEvent evt) {
        // Every handler checks controlador because it is only assigned near the end of the
        // constructor. Any event delivered before then is dropped instead of raising a
        // NullPointerException.
        if (null != controlador) {
            controlador.menuVistaActionPerformed(evt);
        }
    }

    /**
     * Determina la accion para el jSpinnerUGD
     *
     * @param evt
     *            --> Evento que representa el cambio de estado de jSpinnerUGD
     */
    private void jSpinnerUGD1StateChanged(ChangeEvent evt) {
        if (null != controlador) {
            controlador.jSpinnerUGDStateChanged(evt);
        }
    }

    /**
     * Determina la accion para el jSpinnerUGD cuando gana el foco de entrada del teclado.
     *
     * @param evt
     *            --> Evento que represente el cambio en el foco de entrada del teclado
     */
    private void jSpinnerUGD1FocusGained(FocusEvent evt) {
        // Both spinners share the controller's jSpinnerFocusGained and jSpinnerFocusLost, so those
        // methods receive events from either spinner.
        if (null != controlador) {
            controlador.jSpinnerFocusGained(evt);
        }
    }

    /**
     * Determina la accion para el jSpinnerUGD cuando pierde el foco de entrada del teclado.
     *
     * @param evt
     *            --> Evento que represente el cambio en el foco de entrada del teclado
     */
    private void jSpinnerUGD1FocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jSpinnerFocusLost(evt);
        }
    }

    /**
     * Determina la accion para el jSpinnerSalud
     *
     * @param evt
     *            --> Evento que representa el cambio de estado de jSpinnerSalud
     */
    private void jSpinnerSalud1StateChanged(ChangeEvent evt) {
        if (null != controlador) {
            controlador.jSpinnerSaludStateChanged(evt);
        }
    }

    /**
     * Determina la accion para el jSpinnerSalud cuando gana el foco de entrada del teclado.
     *
     * @param evt
     *            --> Evento que represente el cambio en el foco de entrada del teclado
     */
    private void jSpinnerSalud1FocusGained(FocusEvent evt) {
        if (null != controlador) {
            controlador.jSpinnerFocusGained(evt);
        }
    }

    /**
     * Determina la accion para el jSpinnerSalud cuando pierde el foco de entrada del teclado.
     *
     * @param evt
     *            --> Evento que representa el cambio en el foco de entrada del teclado
     */
    private void jSpinnerSalud1FocusLost(FocusEvent evt) {
        if (null != controlador) {
            controlador.jSpinnerFocusLost(evt);
        }
    }

    /**
     * Determina la accion para el jBBotonAutomatico
     *
     * @param evt
     *            --> Evento que representa el cambio de estado de jBBotonAutomatico
     */
    private void jBBotonAutomaticoActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonAutomaticoActionPerformed(evt);
        }
    }

    /**
     * Determina la accion para el botonOcultar
     *
     * @param evt
     *            --> Evento que representa el cambio de estado de botonOcultar
     */
    private void botonOcultarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            // The Ocultar button is handled by the controller's botonReducirActionPerformed.
            controlador.botonReducirActionPerformed(evt);
        }
    }

    /**
     * Determina la accion para botonCalcular
     *
     * @param evt
     *            --> Evento que representa el cambio de estado de botonCalcular
     */
    private void botonCalcularActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonCalcularActionPerformed(evt);
        }
    }

    /**
     * Determina la accion para el botonCalcular al pulsar una tecla.
     *
     * @param evt
     *            --> Evento que representa el cambio de estado de botonCalcular
     */
    private void botonCalcularKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            // botonKeyPressed is static. The controlador check only keeps it from running before
            // the controller exists, and the same pattern applies to every key handler of the
            // buttons below.
            IndicesDeDispersionController.botonKeyPressed(evt);
        }
    }

    /**
     * Determina la accion para el botonLimpiar
     *
     * @param evt
     *            --> Evento que represente el cambio de estado de botonLimpiar
     */
    private void botonLimpiarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonLimpiarActionPerformed(evt);
        }
    }

    /**
     * Determina la accion para el boton Limpiar al pulsar una tecla.
     *
     * @param evt
     *            --> Evento que representa el cambio de estado de botonLimpiar
     */
    private void botonLimpiarKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            IndicesDeDispersionController.botonKeyPressed(evt);
        }
    }

    /**
     * Determina la accion para el boton Cerrar
     *
     * @param evt
     *            --> Evento que representa el cambio de estado de botonCerrar
     */
    private void botonCerrarActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.botonCerrarActionPerformed(evt);
        }
    }

    /**
     * Determina la accion para el botonCerrar al pulsar una tecla.
     *
     * @param evt
     *            --> Evento que representa el cambio de estado de botonCerrar
     */
    private void botonCerrarKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            IndicesDeDispersionController.botonKeyPressed(evt);
        }
    }

    /**
     * Determina la accion para el comboBox de los indices Pearcy
     *
     * @param evt
     */
    private void jCBValorRefPearcyItemStateChanged(ItemEvent evt) {}

    /**
     * Determina la accion para el BotonAutomatico al pulsar una tecla.
     *
     * @param evt
     *            --> Evento que representa el cambio de estado de jBBotonAutomatico
     */
    private void jBBotonAutomaticoKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            IndicesDeDispersionController.botonKeyPressed(evt);
        }
    }

    /**
     * Determina la accion para el jButDefTablaDatos
     *
     * @param evt
     *            --> Evento que representa el cambio de estado de jButDefTablaDatos
     */
    private void jButDefTablaDatosActionPerformed(ActionEvent evt) {
        if (null != controlador) {
            controlador.jButDefTablaDatosActionPerformed(evt);
        }
    }

    /**
     * Determina la accion para el jButDefTablaDatos al pulsar una tecla.
     *
     * @param evt
     *            --> Evento que representa el cambio de estado de jButDefTablaDatos
     */
    private void jButDefTablaDatosKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            IndicesDeDispersionController.botonKeyPressed(evt);
        }
    }

    /**
     * Determina la accion para el indice Pearcy
     *
     * @param evt
     */
    private void jCBCalculoPearcyItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jCBCalculoPearcyItemStateChanged(evt);
        }
    }

    /**
     * Determina la accion para el indice Pearcy
     *
     * @param evt
     */
    private void jCBCalculoVariantePearcyItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            // Item changes on the weighted box go to the same controller method as
            // jCBCalculoPearcy. That method therefore receives events from both boxes and can only
            // tell them apart through evt.getSource().
            controlador.jCBCalculoPearcyItemStateChanged(evt);
        }
    }

    /**
     * Determina la accion para el radiobutton Definir.
     *
     * @param evt
     */
    private void jRBDefinirItemStateChanged(ItemEvent evt) {
        if (null != controlador) {
            controlador.jRBDefinirtemStateChanged(evt);
        }
    }

    /**
     * Determina la accion para el jFTFIndicePearcy Seleccionar todo cuando se da clic el texto
     *
     * @param evt
     *            --> Evento que representa el cambio de estado de jFTFIndicePearcy
     */
    private void jFTFIndicePearcyMouseClicked(MouseEvent evt) {
        if (null != controlador) {
            // seleccText is static and acts on the field passed to it. It runs on both a click and
            // a focus gain, so the whole value is selected either way.
            IndicesDeDispersionController.seleccText(this.jFTFIndicePearcy);
        }
    }

    /**
     * Determina la accion para el jFTFIndicePearcy Seleccionar todo cuando gana el foco
     *
     * @param evt
     *            --> Evento que representa el cambio de estado de jFTFIndicePearcy
     */
    private void jFTFIndicePearcyFocusGained(FocusEvent evt) {
        if (null != controlador) {
            IndicesDeDispersionController.seleccText(this.jFTFIndicePearcy);
        }
    }

    /**
     * Determina la accion para el jFTFIndicePearcy cuando pierde el foco
     *
     * @param evt
     *            --> Evento que representa el cambio de estado de jFTFIndicePearcy
     */
    private void jFTFIndicePearcyFocusLost(FocusEvent evt) {
        if (null != controlador) {
            // The static focus-lost and key-typed handlers receive only the event, not the field
            // itself.
            IndicesDeDispersionController.jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Determina la accion para el jFTFIndicePearcy al escribir una tecla
     *
     * @param evt
     *            --> Evento que representa el cambio de estado de jFTFIndicePearcy
     */
    private void jFTFIndicePearcyKeyTyped(KeyEvent evt) {
        if (null != controlador) {
            IndicesDeDispersionController.jFormattedTextFieldKeyTyped(evt);
        }
    }

    /**
     * Determina la accion para el jRBMinimo al pulsar una tecla
     *
     * @param evt
     *            --> Evento que representa la pulsacion de tecla sobre jRBMinimo
     */
    private void jRBMinimoKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            // jRBMinimo and jRBDefinir both send their key presses to rbsKeyPressed.
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Determina la accion para el jRBDefinir al pulsar una tecla
     *
     * @param evt
     *            --> Evento que representa la pulsacion de tecla sobre jRBDefinir
     */
    private void jRBDefinirKeyPressed(KeyEvent evt) {
        if (null != controlador) {
            controlador.rbsKeyPressed(evt);
        }
    }

    /**
     * Determina la accion para el indice Variante Pearcy
     *
     * @param evt
     *            --> Evento que representa la accion sobre jCBCalculoVariantePearcy
     */
    private void jCBCalculoVariantePearcyActionPerformed(ActionEvent evt) {}

    private void jCBCalculoPearcyActionPerformed(ActionEvent evt) {}

    private void jRBMinimoActionPerformed(ActionEvent evt) {}

}
