/*
 * Builds a fixed-size Swing dialog, on top of PluginForm, where the user fills a table of units
 * with population, a socioeconomic value and health values. The user also sets ordering, grouping,
 * variable direction and which measures to compute. The constructor works in a set order: it
 * assigns titulo, then initComponents creates, wires, lays out and packs every component, then
 * localized models replace the fixed ones. Last, it creates a Comparacion2a2VarOrdenadasController
 * with this dialog and the parent frame and has it set traversal and clear the form. Each listener
 * calls a private handler here that forwards to that controller, and most of those handlers check
 * controlador first and do nothing while it is still null. Most component fields have package
 * access, so classes in evvoNor.formularios can read and change them directly.
 */
package evvoNor.formularios;

import rennevan.aplicacion.Aplicacion;

import caltaBex.formularios.PluginForm;

import java.awt.Component;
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
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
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
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import evvoNor.interfaz.EvvoNorPlugin;

/**
 * Dialog built on PluginForm that lays out the input table, the option panels and the action
 * buttons, and hands user actions to a Comparacion2a2VarOrdenadasController.
 */
public class Comparacion2a2VarOrdenadasForm extends PluginForm {

  /**
   * Assigned by the field initializer, which runs after PluginForm's constructor returns and
   * before the rest of this constructor, so initComponents and the model swaps can already use it.
   * Every localized text here comes from getString on it, which throws MissingResourceException
   * for a key the bundle lacks, so one absent key stops construction of the dialog.
   */
  private ResourceBundle bundle = EvvoNorPlugin.bundle;
  /**
   * Set once, at the end of the constructor, to the object that receives every forwarded event.
   * Events raised while initComponents and the model swaps run find it null.
   */
  private Comparacion2a2VarOrdenadasController controlador;
  /**
   * The four action buttons are returned by the getters below and have package access; their click
   * and key listeners are attached in initComponents, before any other object can reach them.
   */
  JButton botonCalcular;
  JButton botonCerrar;
  JButton botonLimpiar;
  JButton botonOcultar;
  private ButtonGroup buttonGroup1;
  private ButtonGroup buttonGroup2;
  /**
   * Holds the three ordering radio buttons, jRBOrdenarPorSocioeco, jRBOrdenarPorSalud and
   * jRBOrdenarPorIdentificador, so at most one of them is selected at a time.
   */
  private ButtonGroup buttonGroup3;
  /**
   * The data grid: one row per unit, with columns for the unit label (String), population (Long),
   * socioeconomic value (Double) and the first health value (Double).
   */
  JTable entradaJTable;
  /**
   * Shows only an icon and no text; a click goes to the controller's
   * botonAutomaticoActionPerformed and key presses go to the shared botonKeyPressed.
   */
  JButton jBBotonAutomatico;
  /**
   * A click on this button goes to the controller method of the same name,
   * jButDefTablaDatosActionPerformed.
   */
  JButton jButDefTablaDatos;
  /**
   * Every item change of this box, checked or unchecked, from a click or from setSelected, goes to
   * the controller's jCBAgruparPorItemStateChanged.
   */
  JCheckBox jCBAgruparPor;
  /**
   * Together with the next box, jCBCalcularDiferenciaPonderadaTasaExtremas,
   * jCBCalcularDiferenciaTasaExtremas, jCBCalcularRiesgoPobRelativo and
   * jCBRiesgoAtribuiblePoblacional, this is one of six calculation boxes that all start checked;
   * jCBCalcularComparacionReferente is not one of them and starts unchecked.
   */
  JCheckBox jCBCalcularCocientePonderadoTasasExtremas;
  JCheckBox jCBCalcularCocienteTasasExtremas;
  /**
   * Protected, so subclasses of this form can reach it too; a click calls the controller's
   * selectComparacionReferente directly.
   */
  protected JCheckBox jCBCalcularComparacionReferente;
  JCheckBox jCBCalcularDiferenciaPonderadaTasaExtremas;
  JCheckBox jCBCalcularDiferenciaTasaExtremas;
  JCheckBox jCBCalcularRiesgoPobRelativo;
  /**
   * Placed in the ordering panel beneath jRBOrdenarPorSocioeco, indented 21 pixels with
   * jCBAgruparPor beside it; its selected index keeps the same meaning in every language, while
   * its text does not.
   */
  JComboBox jCBOrdenarPorAgrup;
  JCheckBox jCBRiesgoAtribuiblePoblacional;
  /**
   * Of the three sentido combos, the socioeconomic one is the only one with no listener attached.
   */
  JComboBox jCBSentidoIdentificador;
  JComboBox jCBSentidoSalud;
  JComboBox jCBSentidoSocioec;
  /**
   * A user click, or doClick, goes to the controller's selectIncludeSocioen; setSelected from code
   * fires no ActionEvent, so it does not reach the controller.
   */
  JCheckBox jChBEstratificacion;
  /**
   * Uses a ChangeListener, so, unlike jChBEstratificacion, setSelected calls made from code also
   * reach the controller's selectTamano.
   */
  JCheckBox jChBTamano;
  /**
   * Protected, like the comparison check box it sits beside; initComponents gives it no items and
   * leaves it disabled.
   */
  protected JComboBox jComboBoxReferente;
  /**
   * Protected labels, reachable from subclasses; jLSentidoSalud labels the health sentido combo
   * and jLTasaPoblacional labels the population-rate field.
   */
  protected JLabel jLSentidoSalud;
  protected JLabel jLTasaPoblacional;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JLabel jLabel3;
  private JLabel jLabel4;
  /**
   * Labels for the identifier and the socioeconomic sentido combos, with package access so classes
   * in this package can enable them or change their text.
   */
  JLabel jLvaridentificador;
  JLabel jLvarsocioeconomica;
  /**
   * Of these containers, jPanel9 holds the manual-entry panel jPanel7, the file panel jPanel8,
   * jLabel4 and the define button; jPanel1 holds the ordering panel jPanel5, the sentido panel
   * jPanel2 and the calculation panel jPanel6, which in turn holds jPanel10 and jPanel11.
   */
  private JPanel jPanel1;
  private JPanel jPanel10;
  private JPanel jPanel11;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JPanel jPanel4;
  private JPanel jPanel5;
  private JPanel jPanel6;
  private JPanel jPanel7;
  private JPanel jPanel8;
  private JPanel jPanel9;
  /**
   * The socioeconomic and health ordering buttons both send key presses to the controller's shared
   * jRBKeyPressed.
   */
  JRadioButton jRBOrdenarPorIdentificador;
  JRadioButton jRBOrdenarPorSalud;
  JRadioButton jRBOrdenarPorSocioeco;
  JRadioButton jRBSaludNegativas;
  JRadioButton jRBSaludPositivas;
  /**
   * Hosts entradaJTable as its viewport view.
   */
  JScrollPane jScrollPaneTabla;
  /**
   * Each value change goes to the controller's jSpinnerSaludStateChanged; focus gain and loss go
   * to the two handlers it shares with jSpinnerUGD.
   */
  JSpinner jSpinnerSalud;
  /**
   * Count of classes; each value change goes to the controller's jSpinnerUGDStateChanged.
   */
  JSpinner jSpinnerUGD;
  /**
   * Population-rate input, right-aligned; after initComponents it formats and parses through a
   * plain NumberFormatter, and its focus and click events go to the controller.
   */
  JFormattedTextField jTFTasaPoblacional;
  /**
   * Returned by getPluginMenu; its text and name are titulo as it stood when initComponents ran.
   */
  JMenuItem menuVista;

  /**
   * Constructor (Creates new form). Crea el dialogo
   * @param parent Componente padre
   * @param modal indica si es un formulario modal
   */
  public Comparacion2a2VarOrdenadasForm(Frame parent, boolean modal) {
      // Runs PluginForm's setup with the owner frame and modality; parent stays a local and is
      // also handed to the controller below.
      super(parent, modal);
      // titulo must be set before initComponents, which reads it for the window title and for the
      // text and name of menuVista. Swapping these two calls would leave both showing whatever
      // titulo held before.
      titulo = EvvoNorPlugin.tituloIndicesComp2a2VarOrdenadas;
      initComponents();
      // Replaces the model built in initComponents so the headers come from the bundle instead of
      // fixed Spanish text. The two starting rows and the column types are the same in both
      // models.
      entradaJTable.setModel(
              new DefaultTableModel(
              new Object[][]{
                {"1", new Long(0), new Double(0.0), new Double(0.0)},
                {"2", new Long(0), new Double(0.0), new Double(0.0)}
              },
              new String[]{
                bundle.getString("UNIDADES"), bundle.getString("POBLACIÓN"), bundle.getString("SOCIOECONÓMICA"), bundle.getString("SALUD 1")
              }) {
              // Column classes choose the default renderers and editors: Long for population,
              // Double for the socioeconomic and health values. getColumnClass indexes this array
              // directly, so a model with more than four columns would throw
              // ArrayIndexOutOfBoundsException.
              Class[] types = new Class[]{
                String.class, Long.class, Double.class, Double.class
              };

              // getColumnClass steers JTable's default renderer and editor for each column. For
              // column 1 it returns Long.class, so population gets the number editor, which
              // right-aligns and stays in editing with a red border when the text does not parse
              // as a Long, for example 12.5. Every cell, the unit label included, is editable,
              // because the model does not override isCellEditable.
              @Override
              public Class getColumnClass(int columnIndex) {
                  return types[columnIndex];
              }
          });
      // All three sentido combos keep positive at index 0 and negative at index 1, the same order
      // as the fixed lists in initComponents. A selected index therefore means the same thing
      // before and after the swap.
      jCBSentidoSocioec.setModel(new DefaultComboBoxModel<String>(new String[]{bundle.getString("POSITIVA"),
                bundle.getString("NEGATIVA")}));
      jCBSentidoSalud.setModel(new DefaultComboBoxModel<String>(new String[]{bundle.getString("POSITIVA"),
                bundle.getString("NEGATIVA")}));
      jCBSentidoIdentificador.setModel(new DefaultComboBoxModel<String>(new String[]{bundle.getString("POSITIVA"),
                bundle.getString("NEGATIVA")}));
      // Localized grouping options in the order quintiles, cuartiles, terciles, matching the fixed
      // list set in initComponents.
      jCBOrdenarPorAgrup.setModel(new DefaultComboBoxModel<String>(new String[]{bundle.getString("QUINTILES"),
                bundle.getString("CUARTILES"),bundle.getString("TERCILES")}));
      // The controller is created only after every component and model exists. Until this
      // assignment controlador is null, which is why the event handlers below check it before
      // delegating.
      controlador = new Comparacion2a2VarOrdenadasController(this, parent);
      // Runs on the controller right after it is built and before the clear call, so the traversal
      // setup is in place before the constructor returns.
      controlador.setPluginTransversalPolicy();
      // Calls the no-argument clear routine once the controller exists, so the dialog opens in the
      // state that routine sets up.
      controlador.botonLimpiarActionPerformed();
      // Repeats the non-resizable setting from initComponents after the controller calls, so the
      // packed size still cannot be changed by dragging.
      this.setResizable(false);
      // Centers the dialog on screen. pack() has already run at the end of initComponents, so the
      // position is computed from the final size.
      this.setLocationRelativeTo(null);
  }

  /**
   * The menu item's text and name are the dialog title. Choosing it calls
   * controlador.menuVistaActionPerformed.
   */
  public JMenuItem getPluginMenu() {
    // Returns the single item created in initComponents; each call gives the same object.
    return menuVista;
  }

  /**
   * Each getter returns the button built in initComponents with its listeners already attached, so
   * any listener a caller adds runs alongside the forwarding handler.
   */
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
   * This method is called from within the constructor to initialize the form.
   */
      private void initComponents() {//GEN-BEGIN:initComponents
          // Every component is created up front, before any is configured, so the later listener
          // wiring and layout code can refer to any field, whatever the order of those steps.
          jPanel3 = new JPanel();
          menuVista = new JMenuItem();
          jPanel4 = new JPanel();
          jRBSaludPositivas = new JRadioButton();
          jRBSaludNegativas = new JRadioButton();
          buttonGroup1 = new ButtonGroup();
          buttonGroup2 = new ButtonGroup();
          buttonGroup3 = new ButtonGroup();
          jScrollPaneTabla = new JScrollPane();
          // Selecting a cell starts editing it at once and selects the editor's text, so typing
          // replaces the value instead of appending to it. The cast assumes every column's editor
          // component is a JTextField, as the default editors for String, Long and Double are. Any
          // other editor on any column would throw ClassCastException here.
          entradaJTable = new JTable() {

              @Override
              public void changeSelection(int row, int column, boolean toggle, boolean extend) {
                  // super.changeSelection first updates the selection and scrolls to the cell;
                  // editCellAt returns false for a cell it cannot edit, and then the cast is
                  // skipped. For example, a click on row 1, column 2 selects that cell, opens its
                  // Double editor and selects its text, so typing 3.5 replaces the old 0.0.
                  super.changeSelection(row, column, toggle, extend);
                  if (editCellAt(row, column)) {
                      ((JTextField) this.getEditorComponent()).selectAll();
                  }
              }
          };
          botonOcultar = new JButton();
          botonCerrar = new JButton();
          botonLimpiar = new JButton();
          botonCalcular = new JButton();
          jPanel1 = new JPanel();
          jPanel2 = new JPanel();
          jLvarsocioeconomica = new JLabel();
          jCBSentidoSocioec = new JComboBox<>();
          jLSentidoSalud = new JLabel();
          jCBSentidoSalud = new JComboBox<>();
          jLvaridentificador = new JLabel();
          jCBSentidoIdentificador = new JComboBox<>();
          jPanel5 = new JPanel();
          jRBOrdenarPorSocioeco = new JRadioButton();
          jRBOrdenarPorSalud = new JRadioButton();
          jCBOrdenarPorAgrup = new JComboBox<>();
          jCBAgruparPor = new JCheckBox();
          jRBOrdenarPorIdentificador = new JRadioButton();
          jPanel6 = new JPanel();
          jCBCalcularComparacionReferente = new JCheckBox();
          jComboBoxReferente = new JComboBox<>();
          jPanel10 = new JPanel();
          jCBCalcularDiferenciaTasaExtremas = new JCheckBox();
          jCBCalcularCocientePonderadoTasasExtremas = new JCheckBox();
          jCBCalcularCocienteTasasExtremas = new JCheckBox();
          jCBCalcularDiferenciaPonderadaTasaExtremas = new JCheckBox();
          jPanel11 = new JPanel();
          jCBCalcularRiesgoPobRelativo = new JCheckBox();
          jCBRiesgoAtribuiblePoblacional = new JCheckBox();
          jLTasaPoblacional = new JLabel();
          // Allows exactly one decimal and at most two integer digits. For example, 7 shows as 7.0
          // (separator per default locale), and formatting 123.4 gives 23.4, because NumberFormat
          // drops the extra leading digits.
          NumberFormat nivelConfianzaFormat = NumberFormat.getNumberInstance();
          nivelConfianzaFormat.setMaximumFractionDigits(1);
          nivelConfianzaFormat.setMinimumFractionDigits(1);
          nivelConfianzaFormat.setMaximumIntegerDigits(2);
          jTFTasaPoblacional = new JFormattedTextField(nivelConfianzaFormat);
          jPanel9 = new JPanel();
          jPanel7 = new JPanel();
          jLabel1 = new JLabel();
          jSpinnerUGD = new JSpinner();
          jSpinnerSalud = new JSpinner();
          jLabel2 = new JLabel();
          jChBEstratificacion = new JCheckBox();
          jChBTamano = new JCheckBox();
          jPanel8 = new JPanel();
          jBBotonAutomatico = new JButton();
          jLabel3 = new JLabel();
          jLabel4 = new JLabel();
          jButDefTablaDatos = new JButton();

          jPanel3.setBorder(BorderFactory.createTitledBorder(bundle.getString("LabelVariableSocioeconomica.Text")));

          GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
          jPanel3.setLayout(jPanel3Layout);
          jPanel3Layout.setHorizontalGroup(
              jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGap(0, 206, Short.MAX_VALUE)
          );
          jPanel3Layout.setVerticalGroup(
              jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGap(0, 30, Short.MAX_VALUE)
          );

          jPanel3.getAccessibleContext().setAccessibleName(bundle.getString("LabelVariableSocioeconomica.Text"));

          menuVista.setText(titulo);
          menuVista.setName(titulo);
          // A click goes to menuVistaActionPerformed, which forwards to the controller only once
          // controlador is set.
          menuVista.addActionListener(new ActionListener() {

              public void actionPerformed(ActionEvent evt) {
                  menuVistaActionPerformed(evt);
              }
          });

          jPanel4.setBorder(BorderFactory.createTitledBorder(bundle.getString("LabelVariablesSalud.Text")));

          // Positive health variables are the default, and buttonGroup2 keeps the two radio
          // buttons exclusive.
          buttonGroup2.add(jRBSaludPositivas);
          // Style 1 is Font.BOLD; these two radio buttons use a fixed bold Tahoma at 11 points,
          // while most other controls take their font from Aplicacion.
          jRBSaludPositivas.setFont(new Font("Tahoma", 1, 11)); // NOI18N
          jRBSaludPositivas.setSelected(true);
          jRBSaludPositivas.setText(bundle.getString("LabelVariablesPositivas.Text"));

          buttonGroup2.add(jRBSaludNegativas);
          jRBSaludNegativas.setFont(new Font("Tahoma", 1, 11)); // NOI18N
          jRBSaludNegativas.setText(bundle.getString("LabelVariablesNegativas.Text"));
          jRBSaludNegativas.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent evt) {
                  jRBSaludNegativasActionPerformed(evt);
              }
          });

          GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
          jPanel4.setLayout(jPanel4Layout);
          // The two health-sign buttons sit in one row, 14 pixels from the left edge and 18 pixels
          // apart; the trailing gap is at least 26 pixels and stretches with the panel.
          jPanel4Layout.setHorizontalGroup(
              jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(jPanel4Layout.createSequentialGroup()
                  .addGap(14, 14, 14)
                  .addComponent(jRBSaludPositivas)
                  .addGap(18, 18, 18)
                  .addComponent(jRBSaludNegativas)
                  .addContainerGap(26, Short.MAX_VALUE))
          );
          // Both buttons share a baseline, and the container gap below them stretches, so any
          // extra height falls beneath them.
          jPanel4Layout.setVerticalGroup(
              jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(jPanel4Layout.createSequentialGroup()
                  .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                      .addComponent(jRBSaludPositivas)
                      .addComponent(jRBSaludNegativas))
                  .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
          );

          jScrollPaneTabla.setAutoscrolls(true);

          // Style 0 is Font.PLAIN; the table body and its header both use plain Arial at 12
          // points, set separately.
          entradaJTable.setFont(new Font("Arial", 0, 12));
          // The column order here, label, population, socioeconomic, health, is the order that the
          // index-based column code just below relies on.
          entradaJTable.setModel(new DefaultTableModel(
              new Object[][]{
                  {"1", new Long(0), new Double(0.0), new Double(0.0)},
                  {"2", new Long(0), new Double(0.0), new Double(0.0)}
              },
              new String[]{
                  "Unidades", "Población", "Socioeconómica", "Salud 1"
              }) {
              Class[] types = new Class[]{
                  String.class, Long.class, Double.class, Double.class
              };

              // The same index lookup as in the constructor's model; it applies only until that
              // model replaces this one.
              public Class getColumnClass(int columnIndex) {
                  return types[columnIndex];
              }
          });
          // Columns keep their own widths, and the scroll pane scrolls horizontally instead of
          // squeezing every column into the viewport.
          entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
          // Row selection is also on by default, so enabling column selection gives single-cell
          // selection: a click selects one cell rather than a whole row, and the changeSelection
          // override then opens that cell for editing.
          entradaJTable.setColumnSelectionAllowed(true);
          // Keeping columns in place keeps view column indexes equal to model indexes.
          entradaJTable.getTableHeader().setReorderingAllowed(false);
          entradaJTable.getTableHeader().setFont(new Font("Arial", 0, 12));
          jScrollPaneTabla.setViewportView(entradaJTable);
          // Limits column selection to one contiguous run. For example, dragging from column 1 to
          // column 3 selects columns 1, 2 and 3, and the selection can never hold two separate
          // runs.
          entradaJTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
          // The check only proves that one column exists, but getColumn(3) needs four. The model
          // set just above provides them.
          if (entradaJTable.getColumnModel().getColumnCount() > 0) {
              entradaJTable.getColumnModel().getColumn(0).setResizable(false);
              entradaJTable.getColumnModel().getColumn(1).setResizable(false);
              entradaJTable.getColumnModel().getColumn(3).setResizable(false);
          }

          // Closing from the window frame disposes the dialog; that path does not go through
          // botonCerrar or the controller.
          setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
          // The constructor set titulo just before calling this method, so the window title
          // matches menuVista's text.
          setTitle(titulo);
          setFont(new Font("SansSerif", 0, 12));
          // getResource returns null when this path is not on the class path, and ImageIcon then
          // throws. A moved icon file therefore breaks construction of the dialog.
          setIconImage(new ImageIcon(getClass().getResource("/evvoNor/recursos/iconos/icono14x142.jpg")).getImage());
          // pack at the end of this method runs after this call, so the dialog takes its packed
          // size and keeps it.
          setResizable(false);

          botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
          // Ocultar has only an action listener, while Calcular, Limpiar and Cerrar each also have
          // a key listener.
          botonOcultar.addActionListener(new ActionListener() {

              public void actionPerformed(ActionEvent evt) {
                  botonOcultarActionPerformed(evt);
              }
          });

          botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text"));
          // A click on Cerrar goes to the controller's botonCerrarActionPerformed; the window's
          // own close control does not.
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

          botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text"));
          // A click on Limpiar goes to the controller's one-argument botonLimpiarActionPerformed,
          // while the constructor calls the no-argument one directly.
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

          botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text"));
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

          // A null border argument makes the TitledBorder use the look and feel's default titled
          // border; the title is bold SansSerif at 12 points, and jPanel2, jPanel5, jPanel6,
          // jPanel7 and jPanel8 follow the same pattern.
          jPanel1.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderDatos.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));

          jPanel2.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderSentidoVariables.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));

          // The font name, style and size are read from Aplicacion's static getters at this
          // moment; a Font never changes once made, so a later change in Aplicacion does not reach
          // controls already built.
          jLvarsocioeconomica.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          jLvarsocioeconomica.setText(bundle.getString("LabelSocioeconomica.Text"));

          jCBSentidoSocioec.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          jCBSentidoSocioec.setModel(new DefaultComboBoxModel<>(new String[]{"Positiva", "Negativa"}));

          jLSentidoSalud.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          jLSentidoSalud.setText(bundle.getString("LabelSalud.Text"));

          jCBSentidoSalud.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          jCBSentidoSalud.setModel(new DefaultComboBoxModel<>(new String[]{"Positiva", "Negativa"}));
          jCBSentidoSalud.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent evt) {
                  jCBSentidoSaludActionPerformed(evt);
              }
          });

          jLvaridentificador.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          jLvaridentificador.setText(bundle.getString("LabelIdentificadordeclase.Text"));
          // The identifier label and its sentido combo start disabled.
          jLvaridentificador.setEnabled(false);

          jCBSentidoIdentificador.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          jCBSentidoIdentificador.setModel(new DefaultComboBoxModel<>(new String[]{"Positiva", "Negativa"}));
          jCBSentidoIdentificador.setEnabled(false);
          jCBSentidoIdentificador.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent evt) {
                  jCBSentidoIdentificadorActionPerformed(evt);
              }
          });

          GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
          jPanel2.setLayout(jPanel2Layout);
          // Two columns: the three labels stacked on the left after an 18-pixel gap, then the
          // three combos on the right. The combo group is created non-resizable, so its width is
          // the widest preferred width and each combo fills it, with 44 pixels left before the
          // edge.
          jPanel2Layout.setHorizontalGroup(
              jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(jPanel2Layout.createSequentialGroup()
                  .addGap(18, 18, 18)
                  .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                      .addComponent(jLvarsocioeconomica)
                      .addComponent(jLSentidoSalud)
                      .addComponent(jLvaridentificador))
                  .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                  .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                      .addComponent(jCBSentidoSalud, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                      .addComponent(jCBSentidoSocioec, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                      .addComponent(jCBSentidoIdentificador, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                  .addGap(44, 44, 44))
          );
          
          // The three sentido combos share one width, the widest of their preferred sizes.
          jPanel2Layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{jCBSentidoIdentificador, jCBSentidoSalud, jCBSentidoSocioec});

          // Each row centres a label on its combo vertically, and the look and feel's UNRELATED
          // gap separates the rows.
          jPanel2Layout.setVerticalGroup(
              jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(jPanel2Layout.createSequentialGroup()
                  .addContainerGap()
                  .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                      .addComponent(jCBSentidoSocioec, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                      .addComponent(jLvarsocioeconomica))
                  .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                  .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                      .addComponent(jCBSentidoSalud, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                      .addComponent(jLSentidoSalud))
                  .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                  .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                      .addComponent(jCBSentidoIdentificador, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                      .addComponent(jLvaridentificador))
                  .addContainerGap())
          );

          jPanel5.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderOrdenar.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
          // The jPanel1 layout fixes this panel's width at 332 pixels and takes 152 as its
          // preferred height, so in the packed dialog those numbers decide its size rather than
          // 286 and 148.
          jPanel5.setPreferredSize(new Dimension(286, 148));

          buttonGroup3.add(jRBOrdenarPorSocioeco);
          jRBOrdenarPorSocioeco.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          jRBOrdenarPorSocioeco.setText(bundle.getString("LabelVariableSocioeconomica.Text"));
          // Item events arrive when this button becomes selected and again when it loses the
          // selection to another button in buttonGroup3, so the controller sees one event for each
          // switch to or from this button.
          jRBOrdenarPorSocioeco.addItemListener(new ItemListener() {

              public void itemStateChanged(ItemEvent evt) {
                  jRBOrdenarPorSocioecoItemStateChanged(evt);
              }
          });
          jRBOrdenarPorSocioeco.addActionListener(new ActionListener() {

              public void actionPerformed(ActionEvent evt) {
                  jRBOrdenarPorSocioecoActionPerformed(evt);
              }
          });
          // Key presses here and on jRBOrdenarPorSalud both go to the controller's jRBKeyPressed.
          jRBOrdenarPorSocioeco.addKeyListener(new KeyAdapter() {

              public void keyPressed(KeyEvent evt) {
                  jRBOrdenarPorSocioecoKeyPressed(evt);
              }
          });

          buttonGroup3.add(jRBOrdenarPorSalud);
          jRBOrdenarPorSalud.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          jRBOrdenarPorSalud.setText(bundle.getString("LabelVariableSalud.Text"));
          jRBOrdenarPorSalud.addActionListener(new ActionListener() {

              public void actionPerformed(ActionEvent evt) {
                  jRBOrdenarPorSaludActionPerformed(evt);
              }
          });
          jRBOrdenarPorSalud.addKeyListener(new KeyAdapter() {

              public void keyPressed(KeyEvent evt) {
                  jRBOrdenarPorSaludKeyPressed(evt);
              }
          });

          jCBOrdenarPorAgrup.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          jCBOrdenarPorAgrup.setModel(new DefaultComboBoxModel<>(new String[]{"Quintiles", "Cuartiles", "Terciles"}));
          // Starts disabled while jCBAgruparPor starts unchecked.
          jCBOrdenarPorAgrup.setEnabled(false);

          jCBAgruparPor.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          jCBAgruparPor.setText(bundle.getString("LabelAgrupar.Text"));
          // An ItemListener fires for setSelected calls from code as well as for clicks, so
          // resetting this box in code also reaches the controller.
          jCBAgruparPor.addItemListener(new ItemListener() {
              public void itemStateChanged(ItemEvent evt) {
                  jCBAgruparPorItemStateChanged(evt);
              }
          });

          buttonGroup3.add(jRBOrdenarPorIdentificador);
          jRBOrdenarPorIdentificador.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          jRBOrdenarPorIdentificador.setText(bundle.getString("LabelNoOrdenar.Text"));
          // Identifier ordering starts disabled, and no button in buttonGroup3 is selected at
          // construction.
          jRBOrdenarPorIdentificador.setEnabled(false);
          // This ChangeListener also fires on rollover and press, so selectordenarporindetificador
          // can run without the selection changing.
          jRBOrdenarPorIdentificador.addChangeListener(new ChangeListener() {
              public void stateChanged(ChangeEvent evt) {
                  jRBOrdenarPorIdentificadorStateChanged(evt);
              }
          });
          jRBOrdenarPorIdentificador.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent evt) {
                  jRBOrdenarPorIdentificadorActionPerformed(evt);
              }
          });
          jRBOrdenarPorIdentificador.addKeyListener(new KeyAdapter() {
              public void keyPressed(KeyEvent evt) {
                  jRBOrdenarPorIdentificadorKeyPressed(evt);
              }
          });

          GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
          jPanel5.setLayout(jPanel5Layout);
          // The health, socioeconomic and identifier buttons share one left edge 14 pixels in; the
          // agrupar check box and its combo are indented a further 21 pixels, and the combo is
          // fixed at 91 pixels wide.
          jPanel5Layout.setHorizontalGroup(
              jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(jPanel5Layout.createSequentialGroup()
                  .addGap(14, 14, 14)
                  .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                      .addComponent(jRBOrdenarPorSalud)
                      .addGroup(jPanel5Layout.createSequentialGroup()
                          .addGap(21, 21, 21)
                          .addComponent(jCBAgruparPor)
                          .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                          .addComponent(jCBOrdenarPorAgrup, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE))
                      .addComponent(jRBOrdenarPorSocioeco)
                      .addComponent(jRBOrdenarPorIdentificador))
                  .addContainerGap(63, Short.MAX_VALUE))
          );
          // Top to bottom: socioeconomic, the agrupar row, health, then identifier; the last two
          // are fixed at 28 pixels tall, with 10 pixels left below.
          jPanel5Layout.setVerticalGroup(
              jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(jPanel5Layout.createSequentialGroup()
                  .addComponent(jRBOrdenarPorSocioeco)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                  .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                      .addComponent(jCBOrdenarPorAgrup, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                      .addComponent(jCBAgruparPor))
                  .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                  .addComponent(jRBOrdenarPorSalud, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(jRBOrdenarPorIdentificador, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                  .addGap(10, 10, 10))
          );

          jPanel6.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderCalcular.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));

          jCBCalcularComparacionReferente.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          jCBCalcularComparacionReferente.setText(bundle.getString("LabelComparacioncontrareferente.Text"));
          jCBCalcularComparacionReferente.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent evt) {
                  jCBCalcularComparacionReferenteActionPerformed(evt);
              }
          });

          jComboBoxReferente.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          jComboBoxReferente.setEnabled(false);
          jComboBoxReferente.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent evt) {
                  jComboBoxReferenteActionPerformed(evt);
              }
          });

          jPanel10.setBorder(BorderFactory.createTitledBorder(""));
          // The jPanel6 layout fixes its width at 312 pixels and lets its height follow the row it
          // shares with jPanel11.
          jPanel10.setPreferredSize(new Dimension(270, 171));

          jCBCalcularDiferenciaTasaExtremas.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          // The four extreme-rate measures start checked. setSelected runs before the listeners
          // are added, so no handler fires for the initial state.
          jCBCalcularDiferenciaTasaExtremas.setSelected(true);
          jCBCalcularDiferenciaTasaExtremas.setText(bundle.getString("LabelDiferenciaTasaExtremas.Text"));
          // Item listeners also see setSelected calls from code, so the four extreme-rate boxes
          // re-run ConfigurarDialogo whenever the user or the code flips them.
          jCBCalcularDiferenciaTasaExtremas.addItemListener(new ItemListener() {

              public void itemStateChanged(ItemEvent evt) {
                  jCBCalcularDiferenciaTasaExtremasItemStateChanged(evt);
              }
          });
          jCBCalcularDiferenciaTasaExtremas.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent evt) {
                  jCBCalcularDiferenciaTasaExtremasActionPerformed(evt);
              }
          });

          jCBCalcularCocientePonderadoTasasExtremas.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          jCBCalcularCocientePonderadoTasasExtremas.setSelected(true);
          jCBCalcularCocientePonderadoTasasExtremas.setText(bundle.getString("LabelCocientePonderadoTasaExtremas.Text"));
          jCBCalcularCocientePonderadoTasasExtremas.addItemListener(new ItemListener() {

              public void itemStateChanged(ItemEvent evt) {
                  jCBCalcularCocientePonderadoTasasExtremasItemStateChanged(evt);
              }
          });

          jCBCalcularCocienteTasasExtremas.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          jCBCalcularCocienteTasasExtremas.setSelected(true);
          jCBCalcularCocienteTasasExtremas.setText(bundle.getString("LabelCocienteTasaExtremas.Text"));
          jCBCalcularCocienteTasasExtremas.addItemListener(new ItemListener() {

              public void itemStateChanged(ItemEvent evt) {
                  jCBCalcularCocienteTasasExtremasItemStateChanged(evt);
              }
          });

          jCBCalcularDiferenciaPonderadaTasaExtremas.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          jCBCalcularDiferenciaPonderadaTasaExtremas.setSelected(true);
          jCBCalcularDiferenciaPonderadaTasaExtremas.setText(bundle.getString("LabelDiferenciaPonderadaTasaExtremas.Text"));
          jCBCalcularDiferenciaPonderadaTasaExtremas.addItemListener(new ItemListener() {

              public void itemStateChanged(ItemEvent evt) {
                  jCBCalcularDiferenciaPonderadaTasaExtremasItemStateChanged(evt);
              }
          });
          jCBCalcularDiferenciaPonderadaTasaExtremas.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent evt) {
                  jCBCalcularDiferenciaPonderadaTasaExtremasActionPerformed(evt);
              }
          });

          // The four extreme-rate boxes form one column, and the vertical group below sets their
          // order on screen: jCBCalcularCocienteTasasExtremas,
          // jCBCalcularCocientePonderadoTasasExtremas, jCBCalcularDiferenciaTasaExtremas,
          // jCBCalcularDiferenciaPonderadaTasaExtremas. That order differs from the order in which
          // they are configured above.
          GroupLayout jPanel10Layout = new GroupLayout(jPanel10);
          jPanel10.setLayout(jPanel10Layout);
          jPanel10Layout.setHorizontalGroup(
              jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(jPanel10Layout.createSequentialGroup()
                  .addContainerGap()
                  .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                      .addComponent(jCBCalcularCocienteTasasExtremas)
                      .addComponent(jCBCalcularCocientePonderadoTasasExtremas)
                      .addComponent(jCBCalcularDiferenciaTasaExtremas)
                      .addComponent(jCBCalcularDiferenciaPonderadaTasaExtremas))
                  .addContainerGap(81, Short.MAX_VALUE))
          );
          // Each box gets a fixed height of 38 pixels, with the look and feel's RELATED gap
          // between them.
          jPanel10Layout.setVerticalGroup(
              jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(jPanel10Layout.createSequentialGroup()
                  .addContainerGap()
                  .addComponent(jCBCalcularCocienteTasasExtremas, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(jCBCalcularCocientePonderadoTasasExtremas, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(jCBCalcularDiferenciaTasaExtremas, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(jCBCalcularDiferenciaPonderadaTasaExtremas, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                  .addContainerGap())
          );

          jPanel11.setBorder(BorderFactory.createTitledBorder(""));

          jCBCalcularRiesgoPobRelativo.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          jCBCalcularRiesgoPobRelativo.setSelected(true);
          jCBCalcularRiesgoPobRelativo.setText(bundle.getString("LabelRiesgoAtribuibleRelativo.Text"));
          // A ChangeListener on a check box fires on every button-model change, including press,
          // arm and rollover, not only when the selection flips. ConfigurarDialogo can therefore
          // run several times per click.
          jCBCalcularRiesgoPobRelativo.addChangeListener(new ChangeListener() {
              public void stateChanged(ChangeEvent evt) {
                  jCBCalcularRiesgoPobRelativoStateChanged(evt);
              }
          });
          jCBCalcularRiesgoPobRelativo.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent evt) {
                  jCBCalcularRiesgoPobRelativoActionPerformed(evt);
              }
          });

          jCBRiesgoAtribuiblePoblacional.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          // Starts checked before its listener is attached, so the initial state triggers no
          // ConfigurarDialogo call.
          jCBRiesgoAtribuiblePoblacional.setSelected(true);
          jCBRiesgoAtribuiblePoblacional.setText(bundle.getString("LabelRiesgoAtribuible.Text"));
          // The action command is the localized label, so its value changes with the bundle
          // language.
          jCBRiesgoAtribuiblePoblacional.setActionCommand(bundle.getString("LabelRiesgoAtribuible.Text"));
          // Same as the relative-risk box: ConfigurarDialogo runs on every model change, not only
          // on selection.
          jCBRiesgoAtribuiblePoblacional.addChangeListener(new ChangeListener() {
              public void stateChanged(ChangeEvent evt) {
                  jCBRiesgoAtribuiblePoblacionalStateChanged(evt);
              }
          });

          jLTasaPoblacional.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          // Right alignment puts the label's text against the field that follows it in the layout.
          jLTasaPoblacional.setHorizontalAlignment(SwingConstants.RIGHT);
          // MessageFormat.format still processes the pattern with no arguments. A pair of single
          // quotes in the bundle text shows as one, and literal braces must be quoted.
          jLTasaPoblacional.setText(MessageFormat.format(bundle.getString("LabelTasaPoblacional.Text"), new Object[0]));

          // This replaces the formatter factory, so the format passed to the constructor no longer
          // governs display or parsing. From here on the field uses a plain NumberFormatter.
          jTFTasaPoblacional.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter()));
          jTFTasaPoblacional.setHorizontalAlignment(SwingConstants.RIGHT);
          jTFTasaPoblacional.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          jTFTasaPoblacional.addFocusListener(new FocusAdapter() {

              public void focusGained(FocusEvent evt) {
                  jTFTasaPoblacionalFocusGained(evt);
              }

              public void focusLost(FocusEvent evt) {
                  jTFTasaPoblacionalFocusLost(evt);
              }
          });
          jTFTasaPoblacional.addMouseListener(new MouseAdapter() {

              public void mouseClicked(MouseEvent evt) {
                  jTFTasaPoblacionalMouseClicked(evt);
              }
          });

          GroupLayout jPanel11Layout = new GroupLayout(jPanel11);
          jPanel11.setLayout(jPanel11Layout);
          // The two risk boxes and the label-plus-field row share one left edge; the field is
          // fixed at 76 pixels wide beside its label.
          jPanel11Layout.setHorizontalGroup(
              jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(jPanel11Layout.createSequentialGroup()
                  .addContainerGap()
                  .addGroup(jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                      .addComponent(jCBCalcularRiesgoPobRelativo)
                      .addGroup(jPanel11Layout.createSequentialGroup()
                          .addComponent(jLTasaPoblacional)
                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                          .addComponent(jTFTasaPoblacional, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE))
                      .addComponent(jCBRiesgoAtribuiblePoblacional))
                  .addContainerGap())
          );
          // Top to bottom: a 23-pixel gap, jCBRiesgoAtribuiblePoblacional,
          // jCBCalcularRiesgoPobRelativo, 18 pixels, the rate label and field on one baseline,
          // then 25 pixels.
          jPanel11Layout.setVerticalGroup(
              jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(jPanel11Layout.createSequentialGroup()
                  .addGap(23, 23, 23)
                  .addComponent(jCBRiesgoAtribuiblePoblacional, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(jCBCalcularRiesgoPobRelativo, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                  .addGap(18, 18, 18)
                  .addGroup(jPanel11Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                      .addComponent(jLTasaPoblacional)
                      .addComponent(jTFTasaPoblacional, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                  .addGap(25, 25, 25))
          );

          GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
          jPanel6.setLayout(jPanel6Layout);
          // jPanel10 and the referent row form a left column at least 312 pixels wide, and the
          // referent combo stretches across whatever the check box leaves. jPanel11 sits 26 pixels
          // to the right and takes the remaining width.
          jPanel6Layout.setHorizontalGroup(
              jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(jPanel6Layout.createSequentialGroup()
                  .addContainerGap()
                  .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                      .addGroup(jPanel6Layout.createSequentialGroup()
                          .addComponent(jCBCalcularComparacionReferente)
                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                          .addComponent(jComboBoxReferente, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                      .addComponent(jPanel10, GroupLayout.PREFERRED_SIZE, 312, GroupLayout.PREFERRED_SIZE))
                  .addGap(26, 26, 26)
                  .addComponent(jPanel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addContainerGap())
          );
          // jPanel10 and jPanel11 share the top row, and the comparison check box and its combo
          // sit 18 pixels below, on one baseline.
          jPanel6Layout.setVerticalGroup(
              jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(jPanel6Layout.createSequentialGroup()
                  .addGap(7, 7, 7)
                  .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                      .addComponent(jPanel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                      .addComponent(jPanel10, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                  .addGap(18, 18, 18)
                  .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                      .addComponent(jCBCalcularComparacionReferente, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                      .addComponent(jComboBoxReferente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                  .addContainerGap())
          );

          GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
          jPanel1.setLayout(jPanel1Layout);
          // jPanel5, 332 pixels wide, and jPanel2 sit side by side, 18 pixels apart; jPanel6 below
          // them spans the width of that row.
          jPanel1Layout.setHorizontalGroup(
              jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(jPanel1Layout.createSequentialGroup()
                  .addContainerGap()
                  .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                      .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                      .addGroup(jPanel1Layout.createSequentialGroup()
                          .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, 332, GroupLayout.PREFERRED_SIZE)
                          .addGap(18, 18, 18)
                          .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                  .addContainerGap())
          );
          // The top row is as tall as the taller of jPanel5 and jPanel2, and jPanel6 keeps its
          // preferred height 18 pixels below it.
          jPanel1Layout.setVerticalGroup(
              jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(jPanel1Layout.createSequentialGroup()
                  .addGap(6, 6, 6)
                  .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                      .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE)
                      .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                  .addGap(18, 18, 18)
                  .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addContainerGap())
          );

          jPanel9.setBorder(BorderFactory.createTitledBorder(""));

          jPanel7.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBordeEntradaManual.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));

          jLabel1.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          jLabel1.setText(bundle.getString("LabelNumerodeclase.Text"));

          jSpinnerUGD.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          // At least two classes and no upper limit. It starts at 2, matching the two rows the
          // table is created with.
          jSpinnerUGD.setModel(new SpinnerNumberModel(Integer.valueOf(2), Integer.valueOf(2), null, Integer.valueOf(1)));
          // The listener is added after setModel, so the starting value of 2 causes no call to the
          // controller.
          jSpinnerUGD.addChangeListener(new ChangeListener() {
              public void stateChanged(ChangeEvent evt) {
                  jSpinnerUGDStateChanged(evt);
              }
          });
          jSpinnerUGD.addFocusListener(new FocusAdapter() {

              public void focusGained(FocusEvent evt) {
                  jSpinnerUGDFocusGained(evt);
              }

              public void focusLost(FocusEvent evt) {
                  jSpinnerUGDFocusLost(evt);
              }
          });

          jSpinnerSalud.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          // Allows 1 to 750 health variables and starts at 1, matching the single health column in
          // the initial table.
          jSpinnerSalud.setModel(new SpinnerNumberModel(1, 1, 750, 1));
          jSpinnerSalud.addChangeListener(new ChangeListener() {
              public void stateChanged(ChangeEvent evt) {
                  jSpinnerSaludStateChanged(evt);
              }
          });
          jSpinnerSalud.addFocusListener(new FocusAdapter() {

              public void focusGained(FocusEvent evt) {
                  jSpinnerSaludFocusGained(evt);
              }

              public void focusLost(FocusEvent evt) {
                  jSpinnerSaludFocusLost(evt);
              }
          });

          jLabel2.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          jLabel2.setText(bundle.getString("LabelNumerodevariablesdesalud.Text"));

          jChBEstratificacion.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          // Selected before the action listener is added, so selectIncludeSocioen is not called
          // for the initial state.
          jChBEstratificacion.setSelected(true);
          jChBEstratificacion.setText(bundle.getString("LabelEstratificaci\u00f3n.Text"));
          jChBEstratificacion.addActionListener(new ActionListener() {

              public void actionPerformed(ActionEvent evt) {
                  jChBEstratificacionActionPerformed(evt);
              }
          });

          jChBTamano.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          // Selected before its listeners are added, so selectTamano does not see the initial
          // state.
          jChBTamano.setSelected(true);
          jChBTamano.setText(bundle.getString("LabelTamanoPoblacionData.Text"));
          // selectTamano receives every button-model change of this box, including rollover and
          // press, not only selection changes.
          jChBTamano.addChangeListener(new ChangeListener() {

              public void stateChanged(ChangeEvent evt) {
                  jChBTamanoStateChanged(evt);
              }
          });
          jChBTamano.addActionListener(new ActionListener() {

              public void actionPerformed(ActionEvent evt) {
                  jChBTamanoActionPerformed(evt);
              }
          });

          GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
          jPanel7.setLayout(jPanel7Layout);
          // The two spinner rows are right-aligned in one column, with a stretching gap between
          // each label and its spinner; the two check boxes below sit 10 pixels in from the edge.
          jPanel7Layout.setHorizontalGroup(
              jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(jPanel7Layout.createSequentialGroup()
                  .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                      .addGroup(jPanel7Layout.createSequentialGroup()
                          .addContainerGap()
                          .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                              .addGroup(GroupLayout.Alignment.TRAILING, jPanel7Layout.createSequentialGroup()
                                  .addComponent(jLabel2)
                                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                  .addComponent(jSpinnerSalud, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE))
                              .addGroup(GroupLayout.Alignment.TRAILING, jPanel7Layout.createSequentialGroup()
                                  .addComponent(jLabel1)
                                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                  .addComponent(jSpinnerUGD, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))))
                      .addGroup(jPanel7Layout.createSequentialGroup()
                          .addGap(10, 10, 10)
                          .addComponent(jChBTamano))
                      .addGroup(jPanel7Layout.createSequentialGroup()
                          .addGap(10, 10, 10)
                          .addComponent(jChBEstratificacion)))
                  .addContainerGap(10, Short.MAX_VALUE))
          );
          
          // Both spinners share one width.
          jPanel7Layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{jSpinnerSalud, jSpinnerUGD});

          // Top to bottom: the classes row, the health-variables row, then jChBEstratificacion 18
          // pixels lower and jChBTamano 8 pixels below it.
          jPanel7Layout.setVerticalGroup(
              jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(jPanel7Layout.createSequentialGroup()
                  .addContainerGap()
                  .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                      .addComponent(jSpinnerUGD, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                      .addComponent(jLabel1))
                  .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                  .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                      .addComponent(jLabel2)
                      .addComponent(jSpinnerSalud, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                  .addGap(18, 18, 18)
                  .addComponent(jChBEstratificacion)
                  .addGap(8, 8, 8)
                  .addComponent(jChBTamano)
                  .addContainerGap())
          );

          jPanel8.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderEntradaAutomatica.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
          // The jPanel9 layout gives this panel a preferred width of 303 and a preferred height of
          // 174, so those numbers, rather than these, shape the packed dialog.
          jPanel8.setPreferredSize(new Dimension(286, 170));

          jBBotonAutomatico.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          // Same class-path rule as the window icon: a missing resource makes ImageIcon throw
          // during construction.
          jBBotonAutomatico.setIcon(new ImageIcon(getClass().getResource("/evvoNor/recursos/iconos/abrir_Pequeno.png")));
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

          jLabel3.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          jLabel3.setText(bundle.getString("LabelAbrirDatos.Text"));

          GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
          jPanel8.setLayout(jPanel8Layout);
          // The open-data label starts 61 pixels from the left, and the icon button, fixed at 41
          // pixels wide, follows 27 pixels after it.
          jPanel8Layout.setHorizontalGroup(
              jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(jPanel8Layout.createSequentialGroup()
                  .addGap(61, 61, 61)
                  .addComponent(jLabel3)
                  .addGap(27, 27, 27)
                  .addComponent(jBBotonAutomatico, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                  .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
          );
          // Both the icon button and its label sit 54 pixels below the top of the panel.
          jPanel8Layout.setVerticalGroup(
              jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(jPanel8Layout.createSequentialGroup()
                  .addGap(54, 54, 54)
                  .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                      .addComponent(jBBotonAutomatico)
                      .addComponent(jLabel3))
                  .addContainerGap())
          );

          jLabel4.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
          // Right alignment puts the label's text next to the define button.
          jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
          // Passed through MessageFormat for the same quoting rules as the population-rate label.
          jLabel4.setText(MessageFormat.format(bundle.getString("LabelTablaDatos.Text"), new Object[0]));

          jButDefTablaDatos.setText(bundle.getString("LabelBotonDefinir.Text"));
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

          GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
          jPanel9.setLayout(jPanel9Layout);
          // Horizontally, a stretching gap pushes jLabel4 and the define button, fixed at 80
          // pixels, to the right and keeps them 219 pixels from the right edge. jPanel7 and
          // jPanel8 share the other row, starting 12 pixels in.
          jPanel9Layout.setHorizontalGroup(
              jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(GroupLayout.Alignment.TRAILING, jPanel9Layout.createSequentialGroup()
                  .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addComponent(jLabel4)
                  .addGap(52, 52, 52)
                  .addComponent(jButDefTablaDatos, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                  .addGap(219, 219, 219))
              .addGroup(jPanel9Layout.createSequentialGroup()
                  .addGap(12, 12, 12)
                  .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addGap(18, 18, 18)
                  .addComponent(jPanel8, GroupLayout.DEFAULT_SIZE, 303, Short.MAX_VALUE)
                  .addContainerGap())
          );
          // jPanel7 and jPanel8 share the top row under a 15-pixel gap, and the label and define
          // button follow below on one baseline.
          jPanel9Layout.setVerticalGroup(
              jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(jPanel9Layout.createSequentialGroup()
                  .addGap(15, 15, 15)
                  .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                      .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                      .addComponent(jPanel8, GroupLayout.DEFAULT_SIZE, 174, Short.MAX_VALUE))
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                      .addComponent(jLabel4)
                      .addComponent(jButDefTablaDatos))
                  .addContainerGap())
          );

          GroupLayout layout = new GroupLayout(getContentPane());
          getContentPane().setLayout(layout);
          // The button row, jPanel1 and jPanel9 share one column, with 18 pixels on the left and
          // 25 on the right. In the button row a stretching gap pushes Calcular, Limpiar and
          // Cerrar to the right while Ocultar stays on the left.
          layout.setHorizontalGroup(
              layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(layout.createSequentialGroup()
                  .addGap(18, 18, 18)
                  .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                      .addGroup(layout.createSequentialGroup()
                          .addComponent(botonOcultar)
                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                          .addComponent(botonCalcular)
                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                          .addComponent(botonLimpiar)
                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                          .addComponent(botonCerrar))
                      .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                      .addComponent(jPanel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                  .addGap(25, 25, 25))
          );
          // Top to bottom: jPanel9 with the data entry, 18 pixels, jPanel1 with the options, 18
          // pixels, then the four buttons on one baseline; each panel keeps its preferred height.
          layout.setVerticalGroup(
              layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                  .addContainerGap()
                  .addComponent(jPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addGap(18, 18, 18)
                  .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addGap(18, 18, 18)
                  .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                      .addComponent(botonOcultar)
                      .addComponent(botonCerrar)
                      .addComponent(botonLimpiar)
                      .addComponent(botonCalcular))
                  .addContainerGap())
          );

          // pack() sizes the dialog to the preferred sizes above. Because the dialog is not
          // resizable, that size is final.
          pack();
      }//GEN-END:initComponents

    /**
     * Forwards to the controller. The handler does nothing while controlador is still null during
     * construction.
     */
    private void botonCalcularActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonCalcularActionPerformed
        if (null != controlador) {
            controlador.botonCalcularActionPerformed(evt);
        }
    }//GEN-LAST:event_botonCalcularActionPerformed

    /**
     * The Calcular, Limpiar, Cerrar and Automatico buttons all share the controller's
     * botonKeyPressed.
     */
    private void botonCalcularKeyPressed(KeyEvent evt) {//GEN-FIRST:event_botonCalcularKeyPressed
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }//GEN-LAST:event_botonCalcularKeyPressed

    /**
     * The window's own close control never reaches this handler, because it follows
     * DISPOSE_ON_CLOSE and fires no action on this button.
     */
    private void botonCerrarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonCerrarActionPerformed
        if (null != controlador) {
            controlador.botonCerrarActionPerformed(evt);
        }
    }//GEN-LAST:event_botonCerrarActionPerformed

    /**
     * Passes the event to the one-argument controller method; the constructor calls the
     * no-argument one directly to set the opening state.
     */
    private void botonLimpiarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonLimpiarActionPerformed
        if (null != controlador) {
            controlador.botonLimpiarActionPerformed(evt);
        }
    }//GEN-LAST:event_botonLimpiarActionPerformed

    /**
     * Goes to the same controller method as the Calcular and Cerrar key handlers; evt.getSource()
     * is the one thing that tells the controller which button had focus.
     */
    private void botonLimpiarKeyPressed(KeyEvent evt) {//GEN-FIRST:event_botonLimpiarKeyPressed
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }//GEN-LAST:event_botonLimpiarKeyPressed

    private void botonCerrarKeyPressed(KeyEvent evt) {//GEN-FIRST:event_botonCerrarKeyPressed
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }//GEN-LAST:event_botonCerrarKeyPressed

    /**
     * The ocultar button maps to the controller's reduce action.
     */
    private void botonOcultarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonOcultarActionPerformed
        if (null != controlador) {
            controlador.botonReducirActionPerformed(evt);
        }
    }//GEN-LAST:event_botonOcultarActionPerformed

    /**
     * Runs when menuVista is chosen; callers reach that item through getPluginMenu.
     */
    private void menuVistaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_menuVistaActionPerformed
        if (null != controlador) {
            controlador.menuVistaActionPerformed(evt);
        }
    }//GEN-LAST:event_menuVistaActionPerformed

    /**
     * Fires for each change of the health spinner's value; arrow steps stop at 1 and at 750, so a
     * click past either end changes nothing and fires nothing.
     */
    private void jSpinnerSaludStateChanged(ChangeEvent evt) {//GEN-FIRST:event_jSpinnerSaludStateChanged
        if (null != controlador) {
            controlador.jSpinnerSaludStateChanged(evt);
        }
    }//GEN-LAST:event_jSpinnerSaludStateChanged

    /**
     * Fires for each change of the classes count; the down arrow stops at 2, while the up arrow
     * has no limit because the model's maximum is null.
     */
    private void jSpinnerUGDStateChanged(ChangeEvent evt) {//GEN-FIRST:event_jSpinnerUGDStateChanged
        if (null != controlador) {
            controlador.jSpinnerUGDStateChanged(evt);
        }
    }//GEN-LAST:event_jSpinnerUGDStateChanged

    /**
     * Both spinners share the same focus-gained and focus-lost handlers in the controller.
     */
    private void jSpinnerUGDFocusGained(FocusEvent evt) {//GEN-FIRST:event_jSpinnerUGDFocusGained
        // evt's source is the spinner whose listener fired, so the one shared controller method
        // can tell jSpinnerUGD and jSpinnerSalud apart.
        if (null != controlador) {
            controlador.jSpinnerFocusGained(evt);
        }
    }//GEN-LAST:event_jSpinnerUGDFocusGained

    private void jSpinnerUGDFocusLost(FocusEvent evt) {//GEN-FIRST:event_jSpinnerUGDFocusLost
        if (null != controlador) {
            controlador.jSpinnerFocusLost(evt);
        }
    }//GEN-LAST:event_jSpinnerUGDFocusLost

    private void jSpinnerSaludFocusGained(FocusEvent evt) {//GEN-FIRST:event_jSpinnerSaludFocusGained
        if (null != controlador) {
            controlador.jSpinnerFocusGained(evt);
        }
    }//GEN-LAST:event_jSpinnerSaludFocusGained

    private void jSpinnerSaludFocusLost(FocusEvent evt) {//GEN-FIRST:event_jSpinnerSaludFocusLost
        if (null != controlador) {
            controlador.jSpinnerFocusLost(evt);
        }
    }//GEN-LAST:event_jSpinnerSaludFocusLost

    /**
     * Only item changes on the socioeconomic ordering button reach the controller. The other
     * ordering buttons route through key, change or empty action handlers.
     */
    private void jRBOrdenarPorSocioecoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jRBOrdenarPorSocioecoItemStateChanged
        // The controller method's name is used as it stands; it receives both SELECTED and
        // DESELECTED events from jRBOrdenarPorSocioeco, and ItemEvent.getStateChange tells them
        // apart.
        if (null != controlador) {
            controlador.jRBOrdenatemStateChanged(evt);
        }
    }//GEN-LAST:event_jRBOrdenarPorSocioecoItemStateChanged

    /**
     * Receives both the check and the uncheck of jCBAgruparPor, from clicks and from setSelected
     * alike; evt.getStateChange returns ItemEvent.SELECTED or ItemEvent.DESELECTED.
     */
    private void jCBAgruparPorItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jCBAgruparPorItemStateChanged
        if (null != controlador) {
            controlador.jCBAgruparPorItemStateChanged(evt);
        }
    }//GEN-LAST:event_jCBAgruparPorItemStateChanged

    private void jRBOrdenarPorSocioecoKeyPressed(KeyEvent evt) {//GEN-FIRST:event_jRBOrdenarPorSocioecoKeyPressed
        if (null != controlador) {
            controlador.jRBKeyPressed(evt);
        }
    }//GEN-LAST:event_jRBOrdenarPorSocioecoKeyPressed

    private void jRBOrdenarPorSaludKeyPressed(KeyEvent evt) {//GEN-FIRST:event_jRBOrdenarPorSaludKeyPressed
        if (null != controlador) {
            controlador.jRBKeyPressed(evt);
        }
    }//GEN-LAST:event_jRBOrdenarPorSaludKeyPressed

    /**
     * Forwards clicks on the icon button; key presses on the same button reach botonKeyPressed
     * through jBBotonAutomaticoKeyPressed.
     */
    private void jBBotonAutomaticoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jBBotonAutomaticoActionPerformed
        if (null != controlador) {
            controlador.botonAutomaticoActionPerformed(evt);
        }
    }//GEN-LAST:event_jBBotonAutomaticoActionPerformed

    private void jBBotonAutomaticoKeyPressed(KeyEvent evt) {//GEN-FIRST:event_jBBotonAutomaticoKeyPressed
        if (null != controlador) {
            controlador.botonKeyPressed(evt);
        }
    }//GEN-LAST:event_jBBotonAutomaticoKeyPressed

    private void jCBCalcularDiferenciaTasaExtremasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCBCalcularDiferenciaTasaExtremasActionPerformed
    }//GEN-LAST:event_jCBCalcularDiferenciaTasaExtremasActionPerformed

    private void jCBCalcularDiferenciaPonderadaTasaExtremasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCBCalcularDiferenciaPonderadaTasaExtremasActionPerformed
    }//GEN-LAST:event_jCBCalcularDiferenciaPonderadaTasaExtremasActionPerformed

    private void jRBOrdenarPorSaludActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRBOrdenarPorSaludActionPerformed
    }//GEN-LAST:event_jRBOrdenarPorSaludActionPerformed

    private void jCBCalcularRiesgoPobRelativoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCBCalcularRiesgoPobRelativoActionPerformed
    }//GEN-LAST:event_jCBCalcularRiesgoPobRelativoActionPerformed

    private void jRBSaludNegativasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRBSaludNegativasActionPerformed
    }//GEN-LAST:event_jRBSaludNegativasActionPerformed

    private void jRBOrdenarPorIdentificadorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRBOrdenarPorIdentificadorActionPerformed
    }//GEN-LAST:event_jRBOrdenarPorIdentificadorActionPerformed

    private void jRBOrdenarPorIdentificadorKeyPressed(KeyEvent evt) {//GEN-FIRST:event_jRBOrdenarPorIdentificadorKeyPressed
    }//GEN-LAST:event_jRBOrdenarPorIdentificadorKeyPressed

    /**
     * Calls the controller without a null check, so it assumes the constructor has already
     * assigned controlador.
     */
    private void jCBCalcularComparacionReferenteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCBCalcularComparacionReferenteActionPerformed
        // A JCheckBox fires its action after the selection flips, so the controller sees the new
        // checked state; setSelected from code fires no action and never reaches this line.
        controlador.selectComparacionReferente();
    }//GEN-LAST:event_jCBCalcularComparacionReferenteActionPerformed

    private void jCBSentidoIdentificadorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCBSentidoIdentificadorActionPerformed
    }//GEN-LAST:event_jCBSentidoIdentificadorActionPerformed

    /**
     * Only user clicks and doClick reach this handler; a setSelected call from code on
     * jChBEstratificacion produces no ActionEvent.
     */
    private void jChBEstratificacionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jChBEstratificacionActionPerformed
        if (null != controlador) {
            controlador.selectIncludeSocioen(evt);
        }
    }//GEN-LAST:event_jChBEstratificacionActionPerformed

    private void jRBOrdenarPorSocioecoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRBOrdenarPorSocioecoActionPerformed
    }//GEN-LAST:event_jRBOrdenarPorSocioecoActionPerformed

    /**
     * Unlike jChBEstratificacion, this also runs for setSelected calls from code. A ChangeEvent
     * carries only its source, with no old or new value, so jChBTamano's state has to be read from
     * the box itself.
     */
    private void jChBTamanoStateChanged(ChangeEvent evt) {//GEN-FIRST:event_jChBTamanoStateChanged
        if (null != controlador) {
            controlador.selectTamano(evt);
        }
    }//GEN-LAST:event_jChBTamanoStateChanged

    private void jChBTamanoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jChBTamanoActionPerformed
    }//GEN-LAST:event_jChBTamanoActionPerformed

    private void jComboBoxReferenteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jComboBoxReferenteActionPerformed
    }//GEN-LAST:event_jComboBoxReferenteActionPerformed

    private void jCBSentidoSaludActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCBSentidoSaludActionPerformed
    }//GEN-LAST:event_jCBSentidoSaludActionPerformed

    /**
     * Forwards clicks on jButDefTablaDatos to the controller method of the same name.
     */
    private void jButDefTablaDatosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButDefTablaDatosActionPerformed
        if (null != controlador) {
            controlador.jButDefTablaDatosActionPerformed(evt);
        }
    }//GEN-LAST:event_jButDefTablaDatosActionPerformed

    private void jButDefTablaDatosKeyPressed(KeyEvent evt) {//GEN-FIRST:event_jButDefTablaDatosKeyPressed
    }//GEN-LAST:event_jButDefTablaDatosKeyPressed

    /**
     * The ChangeEvent gives only its source, so whether jRBOrdenarPorIdentificador is selected has
     * to be read from the button itself.
     */
    private void jRBOrdenarPorIdentificadorStateChanged(ChangeEvent evt) {//GEN-FIRST:event_jRBOrdenarPorIdentificadorStateChanged
        if (null != controlador) {
            controlador.selectordenarporindetificador(evt);
        }
    }//GEN-LAST:event_jRBOrdenarPorIdentificadorStateChanged

    /**
     * All six calculation check boxes re-run ConfigurarDialogo. The four extreme-rate boxes do so
     * on item changes, the two risk boxes on every button-model change.
     */
    private void jCBRiesgoAtribuiblePoblacionalStateChanged(ChangeEvent evt) {//GEN-FIRST:event_jCBRiesgoAtribuiblePoblacionalStateChanged
        if (null != controlador) {
            controlador.ConfigurarDialogo();
        }
    }//GEN-LAST:event_jCBRiesgoAtribuiblePoblacionalStateChanged

    private void jCBCalcularRiesgoPobRelativoStateChanged(ChangeEvent evt) {//GEN-FIRST:event_jCBCalcularRiesgoPobRelativoStateChanged
        if (null != controlador) {
            controlador.ConfigurarDialogo();
        }
    }//GEN-LAST:event_jCBCalcularRiesgoPobRelativoStateChanged

    /**
     * Runs for both the check and the uncheck, and for setSelected calls from code; the event
     * itself is not passed on to the controller.
     */
    private void jCBCalcularCocienteTasasExtremasItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jCBCalcularCocienteTasasExtremasItemStateChanged
        if (null != controlador) {
            controlador.ConfigurarDialogo();
        }
    }//GEN-LAST:event_jCBCalcularCocienteTasasExtremasItemStateChanged

    private void jCBCalcularCocientePonderadoTasasExtremasItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jCBCalcularCocientePonderadoTasasExtremasItemStateChanged
        if (null != controlador) {
            controlador.ConfigurarDialogo();
        }
    }//GEN-LAST:event_jCBCalcularCocientePonderadoTasasExtremasItemStateChanged

    private void jCBCalcularDiferenciaTasaExtremasItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jCBCalcularDiferenciaTasaExtremasItemStateChanged
        if (null != controlador) {
            controlador.ConfigurarDialogo();
        }
    }//GEN-LAST:event_jCBCalcularDiferenciaTasaExtremasItemStateChanged

    private void jCBCalcularDiferenciaPonderadaTasaExtremasItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jCBCalcularDiferenciaPonderadaTasaExtremasItemStateChanged
        if (null != controlador) {
            controlador.ConfigurarDialogo();
        }
    }//GEN-LAST:event_jCBCalcularDiferenciaPonderadaTasaExtremasItemStateChanged

    /**
     * A mouse click and a focus gain both go to seleccFormattedTextField. Focus loss goes to a
     * separate handler.
     */
    private void jTFTasaPoblacionalMouseClicked(MouseEvent evt) {//GEN-FIRST:event_jTFTasaPoblacionalMouseClicked
        // The click and the focus-gained handlers share one controller method that takes the
        // event, so a click on a field that already has focus still reaches it. A click on a field
        // without focus produces both a focus gain and a click.
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }//GEN-LAST:event_jTFTasaPoblacionalMouseClicked

    private void jTFTasaPoblacionalFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTFTasaPoblacionalFocusGained
        if (null != controlador) {
            controlador.seleccFormattedTextField(evt);
        }
    }//GEN-LAST:event_jTFTasaPoblacionalFocusGained

    /**
     * Focus loss goes to jFormattedTextFieldFocusLost; the field also keeps JFormattedTextField's
     * default focus-lost behaviour, COMMIT_OR_REVERT, which commits valid text and reverts invalid
     * text.
     */
    private void jTFTasaPoblacionalFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTFTasaPoblacionalFocusLost
        if (null != controlador) {
            controlador.jFormattedTextFieldFocusLost(evt);
        }
    }//GEN-LAST:event_jTFTasaPoblacionalFocusLost
   
}
