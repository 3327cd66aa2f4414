/*
 * Builds the dialog for two-category agreement among several observers: a spinner for the number
 * of subjects, a three-column table of observer counts and positive classifications per subject, a
 * confidence-level field and a row of buttons. The form holds no logic of its own. Each listener
 * forwards its event to Concordancia3_2CatController, either to the instance kept in controlador
 * or to a static method of that class. The constructor builds every component first and only then
 * creates the controller, so each listener checks controlador for null and drops events fired
 * during construction. The package-private fields let the controller, which is in the same
 * package, reach the components directly.
 */
package norsaTra.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import norsaTra.interfaz.NorsaTraPlugin;
import norsaTra.peldetro.ConcordanciaBundle;

import caltaBex.formularios.PluginForm;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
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

/**
 * Formulario de concordancia entre varios observadores con dos categorías:
 * número de sujetos, tabla con el número de observadores y de clasificaciones
 * positivas de cada sujeto, nivel de confianza y carga automática de datos.
 * Todo evento se reenvía a Concordancia3_2CatController.
 */
public class Concordancia3_2CatForm extends PluginForm {

    /**
     * Initialised before the constructor body runs, so initComponents can already read every
     * label, panel title and column header from it.
     */
    private final ResourceBundle bundle = ConcordanciaBundle.getBundle();

    /**
     * Package-private so the controller, in the same package, can read and change these
     * components; the getters below expose four of the buttons and the menu item.
     */
    JMenuItem menuVista;
    JButton botonAutomatico;
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    JTable entradaJTable;
    JScrollPane jScrollPane1;
    JSpinner jSpinnerSujetos;
    JFormattedTextField jNivelConfianza;

    /**
     * Private because they are only used for layout and labels inside initComponents.
     */
    private JPanel jPanelDatos;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel5;
    private JLabel jLabel7;

    /** Nulo hasta que el constructor lo asigna tras initComponents */
    private Concordancia3_2CatController controlador;

    /**
     * The order of steps matters. titulo must hold the title before initComponents reads it for
     * the menu item and the window title. The components must exist before the controller is built
     * around them. Centring needs the size that pack gives at the end of initComponents.
     */
    public Concordancia3_2CatForm(Frame parent, boolean modal) {
        super(parent, modal);
        titulo = NorsaTraPlugin.tituloConcordancia3_2Cat;
        initComponents();
        // From here on the null checks in the listeners pass, and events reach the controller.
        controlador = new Concordancia3_2CatController(this, parent);
        controlador.setPluginTransversalPolicy();
        // Runs after initComponents has set the table model with its two starting rows.
        controlador.configurarEntradaJTable();
        new ColocarVentana().centrada(this, parent);
    }

    /**
     * Menu item labelled with the title; choosing it calls the controller's
     * menuVistaActionPerformed.
     */
    public JMenuItem getPluginMenu() {
        return menuVista;
    }

    public JButton getBotonCalcular() {
        return botonCalcular;
    }

    public JButton getBotonCerrar() {
        return botonCerrar;
    }

    public JButton getBotonOcultar() {
        return botonOcultar;
    }

    public JButton getBotonLimpiar() {
        return botonLimpiar;
    }

    /**
     * Creates every component, then configures the confidence panel, the manual-entry and
     * automatic-entry panels, the table and the buttons, and lays them out on the content pane. It
     * runs while controlador is still null, which is why every listener registered here checks it
     * before forwarding.
     */
    private void initComponents() {
        menuVista = new JMenuItem();
        jPanelDatos = new JPanel();
        jLabel5 = new JLabel();
        // Una cifra decimal y dos enteras como máximo: 95 se muestra 95,0 o 95.0 según el idioma
        NumberFormat nivelConfianzaFormat = NumberFormat.getNumberInstance();
        nivelConfianzaFormat.setMaximumFractionDigits(1);
        nivelConfianzaFormat.setMinimumFractionDigits(1);
        nivelConfianzaFormat.setMaximumIntegerDigits(2);
        jNivelConfianza = new JFormattedTextField(nivelConfianzaFormat);
        jLabel1 = new JLabel();
        jPanel2 = new JPanel();
        jLabel7 = new JLabel();
        jSpinnerSujetos = new JSpinner();
        jPanel3 = new JPanel();
        jLabel2 = new JLabel();
        botonAutomatico = new JButton();
        jScrollPane1 = new JScrollPane();
        // La celda seleccionada entra en edición con su texto seleccionado; una celda no
        // editable (la columna de sujetos) pasa la selección a la columna siguiente
        entradaJTable = new JTable() {
            @Override
            public void changeSelection(int row, int column, boolean toggle, boolean extend) {
                // The selection moves first. editCellAt then returns false for a cell the model
                // marks as not editable, which sends control to the else branch.
                super.changeSelection(row, column, toggle, extend);
                // The default editor of the Integer columns is a text field, so the cast holds.
                // Selecting its whole content lets a typed number replace the old value.
                if (editCellAt(row, column)) {
                    ((JTextField) getEditorComponent()).selectAll();
                } else if (!isCellEditable(row, column) && column + 1 < getColumnCount()) {
                    // Example: a click on row 3, column 0, which is not editable, moves the
                    // selection to row 3, column 1 and opens that cell for editing. The check
                    // against getColumnCount stops the step at the last column.
                    changeSelection(row, column + 1, toggle, extend);
                }
            }
        };
        botonOcultar = new JButton();
        botonCalcular = new JButton();
        botonLimpiar = new JButton();
        botonCerrar = new JButton();

        // The text and the component name are both the title.
        menuVista.setText(titulo);
        menuVista.setName(titulo);
        menuVista.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Null while initComponents is still running; see the constructor.
                if (null != controlador) {
                    controlador.menuVistaActionPerformed(evt);
                }
            }
        });

        // Closing from the title bar disposes the dialog. The window listener below hands that
        // closing event to the controller's liberarAsistente.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        // The icon is loaded from the classpath. If the resource is missing, getResource gives
        // null and building the ImageIcon fails, so the form cannot be created.
        setIconImage(new ImageIcon(getClass().getResource("/norsaTra/recursos/iconos/icono14x142.jpg")).getImage());
        // Fixed size: the window keeps the size that pack computes from the layout below.
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                if (null != controlador) {
                    controlador.liberarAsistente();
                }
            }
        });

        // Nivel de confianza en porcentaje
        jPanelDatos.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelDatos.Text"),
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
        jLabel5.setFont(new Font("SansSerif", 0, 12));
        jLabel5.setText(bundle.getString("LabelNivelConfianza.Text"));
        jNivelConfianza.setHorizontalAlignment(SwingConstants.RIGHT);
        jNivelConfianza.setFont(new Font("SansSerif", 0, 12));
        // Default confidence of 95 percent, held as a Double that the format shows with one
        // decimal.
        jNivelConfianza.setValue(95.0);
        // A click and a focus gain both call the same static helper of the controller. The null
        // check keeps events that arrive before construction ends from reaching it, as with the
        // instance handlers.
        jNivelConfianza.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                if (null != controlador) {
                    Concordancia3_2CatController.seleccFormattedTextField(evt);
                }
            }
        });
        jNivelConfianza.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                if (null != controlador) {
                    Concordancia3_2CatController.seleccFormattedTextField(evt);
                }
            }

            // On focus loss the controller's static handler receives the event, whose source is
            // this field.
            public void focusLost(FocusEvent evt) {
                if (null != controlador) {
                    Concordancia3_2CatController.jFormattedTextFieldFocusLost(evt);
                }
            }
        });
        // Each typed character reaches the controller's static handler before the field inserts
        // it, so the handler can consume the event to keep that character out.
        jNivelConfianza.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                if (null != controlador) {
                    Concordancia3_2CatController.jFormattedTextFieldKeyTyped(evt);
                }
            }
        });
        jLabel1.setFont(new Font("SansSerif", 0, 12));
        jLabel1.setText("%");
        GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
        jPanelDatos.setLayout(jPanelDatosLayout);
        // Horizontally: an 18-pixel indent, the label, the field fixed at 39 pixels, the percent
        // sign, and a trailing gap that absorbs any extra width.
        jPanelDatosLayout.setHorizontalGroup(jPanelDatosLayout.createSequentialGroup().addGap(18, 18, 18)
                .addComponent(jLabel5)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jNivelConfianza, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        // Baseline alignment keeps the label, the number and the percent sign on one text line.
        jPanelDatosLayout.setVerticalGroup(jPanelDatosLayout.createSequentialGroup()
                .addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel5).addComponent(jNivelConfianza).addComponent(jLabel1))
                .addContainerGap());

        // Entrada manual: número de sujetos, una fila de la tabla por sujeto
        jPanel2.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelEntradaManual.Text"),
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
        jLabel7.setFont(new Font("SansSerif", 0, 12));
        jLabel7.setText(bundle.getString("LabelNumeroSujetos.Text"));
        jSpinnerSujetos.setFont(new Font("SansSerif", 0, 12));
        // Empieza en 2, como las dos filas del modelo de la tabla
        jSpinnerSujetos.setModel(new SpinnerNumberModel(2, 2, 9999, 1));
        // The model allows 2 to 9999 in steps of 1. Every change of value, whether from the arrows
        // or from accepted typed text, goes to the controller's instance handler.
        jSpinnerSujetos.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                if (null != controlador) {
                    controlador.jSpinnerSujetosStateChanged(evt);
                }
            }
        });
        // Focus gain and focus loss on the spinner go to two further instance handlers of the
        // controller.
        jSpinnerSujetos.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                if (null != controlador) {
                    controlador.jSpinnerSujetosFocusGained(evt);
                }
            }

            public void focusLost(FocusEvent evt) {
                if (null != controlador) {
                    controlador.jSpinnerSujetosFocusLost(evt);
                }
            }
        });
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The spinner keeps a fixed width of 56 pixels whatever its value.
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createSequentialGroup().addContainerGap()
                .addComponent(jLabel7)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSpinnerSujetos, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(20, Short.MAX_VALUE));
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createSequentialGroup().addGap(18, 18, 18)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel7).addComponent(jSpinnerSujetos, GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(18, Short.MAX_VALUE));

        // Entrada automática de datos
        jPanel3.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelEntradaAutomatica.Text"),
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
        jLabel2.setFont(new Font("SansSerif", 0, 12));
        jLabel2.setText(bundle.getString("LabelAbrirDatos.Text"));
        // Icon-only button, loaded from the classpath like the window icon. Its action goes to the
        // controller's botonAutomaticoActionPerformed.
        botonAutomatico.setIcon(new ImageIcon(getClass().getResource("/norsaTra/recursos/iconos/abrir_Pequeno.png")));
        botonAutomatico.setToolTipText("");
        botonAutomatico.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    controlador.botonAutomaticoActionPerformed(evt);
                }
            }
        });
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The label is fixed at 97 pixels wide and the button at 30. Vertically they are 23 and 25
        // pixels tall and centred on each other.
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createSequentialGroup().addContainerGap()
                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(botonAutomatico, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(26, Short.MAX_VALUE));
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createSequentialGroup().addGap(18, 18, 18)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addComponent(botonAutomatico, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(18, Short.MAX_VALUE));

        // Dos filas de partida; la columna 0 (sujeto) no es editable y el controlador la numera
        entradaJTable.setFont(new Font("SansSerif", 0, 12));
        // Each row is one subject. Column 0 starts as null and gets its text from the controller;
        // columns 1 and 2 start at 0.
        entradaJTable.setModel(new DefaultTableModel(
                new Object[][]{{null, 0, 0}, {null, 0, 0}},
                new String[]{"", bundle.getString("CabeceraTablaNumeroObservadores.Text"),
                    bundle.getString("CabeceraTablaClasificaciones.Text")}) {
            // These column classes make JTable use its Integer renderer and editor for columns 1
            // and 2. Those cells are right-aligned, and the editor does not commit text that is
            // not a whole number.
            Class[] types = new Class[]{String.class, Integer.class, Integer.class};
            boolean[] canEdit = new boolean[]{false, true, true};

            @Override
            public Class getColumnClass(int columnIndex) {
                // Indexed by model column. The table has exactly three columns, matching the three
                // header texts.
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                // Editability depends only on the column, so every row added later follows the
                // same rule. Column 0 is read-only, which the changeSelection override relies on.
                return canEdit[columnIndex];
            }
        });
        // Allowing column selection and setting single selection on the column model means one
        // cell at a time is selected, not whole rows.
        entradaJTable.setColumnSelectionAllowed(true);
        entradaJTable.getTableHeader().setFont(new Font("SansSerif", 0, 12));
        // Columns cannot be dragged, so view column indexes stay equal to model indexes. Both
        // changeSelection and the per-column arrays of the model assume that.
        entradaJTable.getTableHeader().setReorderingAllowed(false);
        entradaJTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Handled on mouse press, although it is forwarded to the static method named
        // jtableMouseClicked.
        entradaJTable.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                if (null != controlador) {
                    Concordancia3_2CatController.jtableMouseClicked(evt);
                }
            }
        });
        jScrollPane1.setViewportView(entradaJTable);
        // Preferred widths of 50, 150 and 150 pixels, 350 in all. The scroll pane gets a preferred
        // width of 400 in the content-pane layout.
        entradaJTable.getColumnModel().getColumn(0).setPreferredWidth(50);
        entradaJTable.getColumnModel().getColumn(1).setPreferredWidth(150);
        entradaJTable.getColumnModel().getColumn(2).setPreferredWidth(150);

        // The action of botonOcultar goes to botonReducirActionPerformed.
        botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
        botonOcultar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    controlador.botonReducirActionPerformed(evt);
                }
            }
        });
        botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text"));
        botonCalcular.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    controlador.botonCalcularActionPerformed(evt);
                }
            }
        });
        botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text"));
        botonLimpiar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    controlador.botonLimpiarActionPerformed(evt);
                }
            }
        });
        botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text"));
        botonCerrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (null != controlador) {
                    controlador.botonCerrarActionPerformed(evt);
                }
            }
        });
        // Todos los botones comparten el manejo de teclado del controlador
        KeyAdapter teclaBoton = new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (null != controlador) {
                    Concordancia3_2CatController.botonKeyPressed(evt);
                }
            }
        };
        // The automatic-load button gets the same key handler as the four bottom buttons.
        for (JButton boton : new JButton[]{botonAutomatico, botonOcultar, botonCalcular, botonLimpiar, botonCerrar}) {
            boton.addKeyListener(teclaBoton);
        }

        // Horizontally everything sits in one column: the manual and automatic entry panels side
        // by side, then the table, the confidence panel and the button row. In the button row a
        // growing gap pushes botonCalcular, botonLimpiar and botonCerrar to the right and leaves
        // botonOcultar on the left.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createSequentialGroup().addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                        .addComponent(jPanelDatos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(botonOcultar)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(botonCalcular)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(botonLimpiar)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(botonCerrar)))
                .addContainerGap());
        // Vertically the two entry panels share a non-resizable parallel group, so both stretch to
        // the height of the taller one. The table's scroll pane has a preferred height of 146
        // pixels.
        layout.setVerticalGroup(layout.createSequentialGroup().addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(botonOcultar).addComponent(botonCalcular)
                        .addComponent(botonLimpiar).addComponent(botonCerrar))
                .addContainerGap());
        // Sizes the window from the preferred sizes above. It must come after the layout is set
        // and before the constructor centres the window.
        pack();
    }
}
