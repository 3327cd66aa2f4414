/*
 * Builds the Swing dialog for two-stage cluster sampling with strata and forwards every user event
 * to a MuestreoConglBiEstratController that it creates at the end of its constructor. The
 * constructor sets the title, lays out the components in initComponents, then creates the
 * controller. Until that assignment completes, each handler finds controlador null and drops the
 * event, so events raised by the setup itself, or by the controller's own constructor, never reach
 * it. The components are package-private fields, so the controller, which sits in the same
 * package, can read and change them. Every visible text comes from the shared bundle, keyed by the
 * Spanish phrase itself.
 */
package velmeLor.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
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
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

import muestreoSeleccionYEstimacion.interfaz.MuestreoSeleccionYEstimacionPlugin;

import velmeLor.peldetro.MuestreoBundle;

/**
 * Formulario del muestreo por conglomerados bietápico con estratificación. Es el propietario de
 * los diálogos Sub1, Sub3, Sub4 y Sub5 y de la tabla de datos (estrato, conglomerado, tamaño y, en
 * el muestreo de conglomerados dentro de estratos, la muestra de cada conglomerado).
 */
@SuppressWarnings("serial")
public class MuestreoConglBiEstratForm extends PluginForm {

	/**
	 * Shared by all instances. texto looks up every visible label here, and a key the bundle lacks
	 * makes getString throw MissingResourceException while the form is still being built.
	 */
	private static final ResourceBundle bundle = MuestreoBundle.getBundle();

	/**
	 * Stays null from the start of the constructor until the controller's constructor returns.
	 * Every event handler below checks it first, because components already fire events during
	 * initComponents and while the controller sets itself up.
	 */
	private MuestreoConglBiEstratController controlador;

	public MuestreoConglBiEstratForm(Frame parent, boolean modal) {
		super(parent, modal);
		// Must be set before initComponents, which copies it into the menu item and the window
		// title.
		titulo = MuestreoSeleccionYEstimacionPlugin.tituloMuestreoConglBiEstrat;
		initComponents();
		// El controlador crea los diálogos secundarios y sustituye el modelo de la tabla
		controlador = new MuestreoConglBiEstratController(this, parent);
		// Runs after initComponents has called pack, so the window already has its final size when
		// it is handed over together with parent.
		new ColocarVentana().centrada(this, parent);
	}

	@Override
	public JMenuItem getPluginMenu() {
		// The item built in initComponents; its action is forwarded to the controller's
		// menuVistaActionPerformed.
		return menuVista;
	}

	/**
	 * Public access to the four bottom buttons, whose clicks are otherwise routed through
	 * botonesActionPerformed.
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
	 * Formats the bundle text with no arguments so that MessageFormat still applies its quoting
	 * rules. A doubled apostrophe in the bundle comes out as one apostrophe, and a single
	 * apostrophe opens a quoted section and is dropped.
	 */
	private static String texto(String clave) {
		return MessageFormat.format(bundle.getString(clave), new Object[0]);
	}

	private void initComponents() {
		menuVista = new JMenuItem();
		buttonGroup1 = new ButtonGroup();
		jPanel2 = new JPanel();
		jPanel3 = new JPanel();
		jRBDatosIndividuales = new JRadioButton();
		jRBDatosAgregados = new JRadioButton();
		botonAutomatico1 = new JButton();
		botonAutomatico2 = new JButton();
		jPanel4 = new JPanel();
		jLabelEstratos = new JLabel();
		jSpinnerEstratos = new JSpinner();
		jLabelDefinir1 = new JLabel();
		botonDefinir1 = new JButton();
		jPanel5 = new JPanel();
		jComboTipoMuestreo = new JComboBox<String>();
		jPanelTabla = new JPanel();
		jScrollPane1 = new JScrollPane();
		// The override recurses rightwards along the row until editCellAt succeeds or the last
		// column is reached. On a row with no editable cell to the right, the selection simply
		// stays where super.changeSelection left it.
		entradaJTable = new JTable() {
			// Al entrar en una celda editable se selecciona su texto; si no lo es, se pasa a la siguiente
			@Override
			public void changeSelection(int row, int column, boolean toggle, boolean extend) {
				super.changeSelection(row, column, toggle, extend);
				// The cast assumes every editable column uses a text-field editor, as JTable's
				// default editors for text and numbers do.
				if (editCellAt(row, column)) {
					((JTextField) getEditorComponent()).selectAll();
				} else if (column + 1 < getColumnCount()) {
					// Example with three columns where only column 2 is editable: a click on
					// column 0 moves the selection to column 1, then to column 2, where editing
					// starts and its text is selected.
					changeSelection(row, column + 1, toggle, extend);
				}
			}
		};
		jPanelDatos = new JPanel();
		jLabelTablaDatos = new JLabel();
		jBDefinirTablaDatos = new JButton();
		jLabelEscoger = new JLabel();
		jCheckTamMuestra = new JCheckBox();
		jTamMuestra = new JFormattedTextField(Formateador.formatoEnteros);
		jCheckNumCongMuestra = new JCheckBox();
		jNumCongMuestra = new JFormattedTextField(Formateador.formatoEnteros);
		jCheckTamMuestraCdCongl = new JCheckBox();
		jTamMuestraCdCongl1 = new JFormattedTextField(Formateador.formatoEnteros);
		jLabelReparto = new JLabel();
		jLabelSeleccion = new JLabel();
		jLabelMuestra = new JLabel();
		botonDefinir4 = new JButton();
		jLabelConglomerado = new JLabel();
		jComboBoxMetodoSeleccion = new JComboBox<String>();
		jLabelMuestraConglomerado = new JLabel();
		jComboBoxTipoMuestra = new JComboBox<String>();
		jLabelTaMuCo = new JLabel();
		jTamMuestraCdCongl2 = new JFormattedTextField(Formateador.formatoEnteros);
		botonCargar1 = new JButton();
		jLabelPoMuCo = new JLabel();
		jPropMuestraCdCongl = new JFormattedTextField(Formateador.formatoPorcentaje1);
		jLabelPorcentaje = new JLabel();
		botonCargar2 = new JButton();
		jLabelMuToCO = new JLabel();
		botonDefinir2 = new JButton();
		jLabelPoToCo = new JLabel();
		botonDefinir3 = new JButton();
		jCheckOrdenar = new JCheckBox();
		jPanelPresentacion = new JPanel();
		jCheckPantalla = new JCheckBox();
		jCheckFichero = new JCheckBox();
		botonOcultar = new JButton();
		botonCalcular = new JButton();
		botonLimpiar = new JButton();
		botonCerrar = new JButton();

		// The item carries the same title as the window, and getPluginMenu hands it out.
		menuVista.setText(titulo);
		menuVista.setName(titulo);
		menuVista.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				menuVistaActionPerformed(evt);
			}
		});

		// Closing disposes the dialog. The window listener below runs first and lets the
		// controller release the assistant through liberarAsistente.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(titulo);
		setIconImage(new ImageIcon(getClass().getResource("/velmeLor/recursos/iconos/icono14x142.jpg")).getImage());
		// The user cannot resize the dialog; its size comes only from pack at the end of
		// initComponents.
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});
		// Every move of the window is forwarded to the controller's formComponentMoved.
		addComponentListener(new ComponentAdapter() {
			public void componentMoved(ComponentEvent evt) {
				formComponentMoved(evt);
			}
		});

		// ---- Entrada automática
		jPanel2.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
				new Font("SansSerif", 1, 12)));
		// Font style 1 is bold and style 0 is plain throughout, both at 12 points. jPanel2 above
		// gets an empty title, so it shows only a framed border around the automatic and manual
		// entry panels.
		jPanel3.setBorder(BorderFactory.createTitledBorder(null, texto("Entrada automática"), TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
		buttonGroup1.add(jRBDatosIndividuales);
		jRBDatosIndividuales.setFont(new Font("SansSerif", 0, 12));
		// Individual data is the starting choice. The item listener is added only afterwards, so
		// this selection raises no event for the controller.
		jRBDatosIndividuales.setSelected(true);
		jRBDatosIndividuales.setText(texto("Abrir datos individuales"));
		buttonGroup1.add(jRBDatosAgregados);
		jRBDatosAgregados.setFont(new Font("SansSerif", 0, 12));
		jRBDatosAgregados.setText(texto("Abrir datos agregados"));
		// Both radios share one item handler and one key handler. Because of the ButtonGroup,
		// selecting one deselects the other, so each change fires an item event on both radios.
		for (JRadioButton radio : new JRadioButton[] { jRBDatosIndividuales, jRBDatosAgregados }) {
			radio.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent evt) {
					jRadioButtonsItemStateChanged(evt);
				}
			});
			radio.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent evt) {
					jRBDatosKeyPressed(evt);
				}
			});
		}
		// El controlador distingue los dos botones por su nombre
		botonAutomatico1.setIcon(new ImageIcon(getClass().getResource("/velmeLor/recursos/iconos/abrir_Pequeno.png")));
		botonAutomatico1.setName("Datos Individuales");
		botonAutomatico2.setIcon(new ImageIcon(getClass().getResource("/velmeLor/recursos/iconos/abrir_Pequeno.png")));
		botonAutomatico2.setName("Datos Agregados");
		// Starts disabled, matching the initial choice of individual data in the radios above.
		botonAutomatico2.setEnabled(false);
		// Both buttons share botonAutomaticoActionPerformed for clicks and botonKeyPressed for
		// keys.
		for (JButton boton : new JButton[] { botonAutomatico1, botonAutomatico2 }) {
			boton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					botonAutomaticoActionPerformed(evt);
				}
			});
			boton.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent evt) {
					botonKeyPressed(evt);
				}
			});
		}
		// Two columns: the radios on the left and their 30-pixel icon buttons on the right, each
		// row centred vertically with 25-pixel-high buttons.
		GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		jPanel3Layout.setHorizontalGroup(jPanel3Layout.createSequentialGroup().addContainerGap()
				.addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING).addComponent(jRBDatosIndividuales)
						.addComponent(jRBDatosAgregados))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
						.addComponent(botonAutomatico1, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
						.addComponent(botonAutomatico2, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		jPanel3Layout.setVerticalGroup(jPanel3Layout.createSequentialGroup()
				.addGroup(jPanel3Layout.createParallelGroup(Alignment.CENTER).addComponent(jRBDatosIndividuales)
						.addComponent(botonAutomatico1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(jPanel3Layout.createParallelGroup(Alignment.CENTER).addComponent(jRBDatosAgregados)
						.addComponent(botonAutomatico2, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

		// ---- Entrada manual: estratos y conglomerados de cada estrato (Sub1)
		jPanel4.setBorder(BorderFactory.createTitledBorder(null, texto("Entrada manual"), TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
		jLabelEstratos.setFont(new Font("SansSerif", 0, 12));
		jLabelEstratos.setText(texto("Número de estratos:"));
		jSpinnerEstratos.setFont(new Font("SansSerif", 0, 12));
		// Starts at 2 strata, with a minimum of 2, a maximum of 9999 and a step of 1, so the
		// spinner never yields fewer than two strata.
		jSpinnerEstratos.setModel(new SpinnerNumberModel(2, 2, 9999, 1));
		jSpinnerEstratos.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				jSpinnerEstratosStateChanged(evt);
			}
		});
		// Focus changes on the strata spinner go to the controller methods
		// jSpinnerConglomeradosFocusGained and jSpinnerConglomeradosFocusLost.
		jSpinnerEstratos.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				jSpinnerEstratosFocusGained(evt);
			}

			public void focusLost(FocusEvent evt) {
				jSpinnerEstratosFocusLost(evt);
			}
		});
		jLabelDefinir1.setFont(new Font("SansSerif", 0, 12));
		jLabelDefinir1.setText(texto("Número de conglomerados:"));
		// Handled on its own through botonDefinir1ActionPerformed, not through the shared handler
		// of the data buttons below.
		botonDefinir1.setText(texto("DEFINIR"));
		botonDefinir1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonDefinir1ActionPerformed(evt);
			}
		});
		botonDefinir1.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				botonKeyPressed(evt);
			}
		});
		GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
		jPanel4.setLayout(jPanel4Layout);
		jPanel4Layout.setHorizontalGroup(jPanel4Layout.createSequentialGroup().addContainerGap()
				.addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING).addComponent(jLabelEstratos).addComponent(jLabelDefinir1))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
						.addComponent(jSpinnerEstratos, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
						.addComponent(botonDefinir1))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		jPanel4Layout.setVerticalGroup(jPanel4Layout.createSequentialGroup()
				.addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE).addComponent(jLabelEstratos)
						.addComponent(jSpinnerEstratos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE).addComponent(jLabelDefinir1).addComponent(botonDefinir1))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

		// The automatic and manual panels sit side by side and stretch to the same height.
		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(jPanel2Layout.createSequentialGroup().addContainerGap()
				.addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap());
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
				.addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

		// ---- Tipo de muestreo
		jPanel5.setBorder(BorderFactory.createTitledBorder(null, texto("Tipo de muestreo:"), TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
		jComboTipoMuestreo.setFont(new Font("SansSerif", 0, 12));
		// Index 0 spreads the sample conglomerates among the strata, and index 1 samples
		// conglomerates inside each stratum.
		jComboTipoMuestreo.setModel(new DefaultComboBoxModel<String>(new String[] {
				texto("CONGLOMERADOS REPARTIDOS ENTRE LOS ESTRATOS"), texto("CONGLOMERADOS DENTRO DE CADA ESTRATO") }));
		jComboTipoMuestreo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jComboTipoMuestreoItemStateChanged(evt);
			}
		});
		jPanel5.setLayout(new BorderLayout());
		jPanel5.add(jComboTipoMuestreo, BorderLayout.CENTER);

		// ---- Tabla de datos: en el muestreo de conglomerados dentro de estratos se ve aquí; si
		// no, en el diálogo que abre jBDefinirTablaDatos
		entradaJTable.setFont(new Font("SansSerif", 0, 12));
		// Starts empty with three blank headers. The controller replaces this model, so code that
		// keeps a reference to the model must take it after construction.
		entradaJTable.setModel(new DefaultTableModel(new Object[0][0], new String[] { "", "", "" }));
		// With column selection allowed and single selection on the columns, a click selects one
		// cell, which the changeSelection override then edits or skips.
		entradaJTable.setColumnSelectionAllowed(true);
		// Both press and click go to the same static handler, so one full click reaches it twice.
		entradaJTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				entradaJTableMouseClicked(evt);
			}

			public void mousePressed(MouseEvent evt) {
				entradaJTableMouseClicked(evt);
			}
		});
		entradaJTable.getTableHeader().setFont(new Font("SansSerif", 0, 12));
		entradaJTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jScrollPane1.setViewportView(entradaJTable);
		jPanelTabla.setLayout(new BorderLayout());
		// Width 480 and height 0. The main vertical layout fixes this panel at its preferred
		// height, so it takes no room until that preferred height changes. The width of 480 also
		// sets the least preferred width of the whole form.
		jPanelTabla.setPreferredSize(new Dimension(480, 0));

		// ---- Datos
		jPanelDatos.setBorder(BorderFactory.createTitledBorder(null, texto("Datos"), TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
		etiqueta(jLabelTablaDatos, "Tabla de datos:");
		jBDefinirTablaDatos.setText(texto("DEFINIR"));
		etiqueta(jLabelEscoger, "Escoger dos opciones:");
		// The three check boxes offer sample size, number of sample conglomerates and
		// per-conglomerate sample size, and all three share jCheckDatosItemStateChanged.
		casilla(jCheckTamMuestra, "Tamaño de la muestra: ");
		casilla(jCheckNumCongMuestra, "Número de conglomerados de la muestra:");
		casilla(jCheckTamMuestraCdCongl, "Tamaño de muestra a seleccionar en cada conglomerado:");
		for (JCheckBox casilla : new JCheckBox[] { jCheckTamMuestra, jCheckNumCongMuestra, jCheckTamMuestraCdCongl }) {
			casilla.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent evt) {
					jCheckDatosItemStateChanged(evt);
				}
			});
		}
		// The three fields start disabled at 0. campo sets the value before the value listener is
		// added here, so that initial 0 fires no property change to the controller.
		for (JFormattedTextField campo : new JFormattedTextField[] { jTamMuestra, jNumCongMuestra, jTamMuestraCdCongl1 }) {
			campo(campo);
			campo.setEnabled(false);
			// n, m y u: al cambiar uno se calcula el tercero
			campo.addPropertyChangeListener("value", new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent evt) {
					entradaPropertyChange(evt);
				}
			});
		}
		etiqueta(jLabelReparto, "Reparto de los conglomerados de la muestra: proporcional al tamaño de los estratos");
		etiqueta(jLabelSeleccion, "Selección de los conglomerados: probabilidades proporcionales al tamaño");

		etiqueta(jLabelMuestra, "Muestra de conglomerados de cada estrato:");
		botonDefinir4.setText(texto("DEFINIR"));
		etiqueta(jLabelConglomerado, "Seleccionar conglomerados usando:");
		jComboBoxMetodoSeleccion.setFont(new Font("SansSerif", 0, 12));
		// Index 0 selects conglomerates with probabilities proportional to size, and index 1 uses
		// simple random sampling.
		jComboBoxMetodoSeleccion.setModel(new DefaultComboBoxModel<String>(new String[] {
				texto("PROBABILIDADES PROPORCIONALES AL TAMAÑO"), texto("MUESTREO SIMPLE ALEATORIO") }));
		etiqueta(jLabelMuestraConglomerado, "Muestra en cada conglomerado:");
		jComboBoxTipoMuestra.setFont(new Font("SansSerif", 0, 12));
		// Five ways to fix the per-conglomerate sample, at indexes 0 to 4: constant size, size per
		// stratum, fixed percentage, percentage per stratum and imported sample.
		jComboBoxTipoMuestra.setModel(new DefaultComboBoxModel<String>(new String[] {
				texto("TAMAÑO CONSTANTE EN TODOS LOS CONGLOMERADOS"), texto("TAMAÑO FIJADO PARA CADA ESTRATO"),
				texto("PORCENTAJE FIJO EN CADA CONGLOMERADO"), texto("PORCENTAJE FIJADO PARA CADA ESTRATO"),
				texto("MUESTRA IMPORTADA") }));
		// Only the SELECTED half of a change is forwarded, since a combo also fires DESELECTED for
		// the item it leaves.
		jComboBoxTipoMuestra.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jComboBoxTipoMuestraItemStateChanged(evt);
			}
		});
		etiqueta(jLabelTaMuCo, "Tamaño de muestra a seleccionar en cada conglomerado:");
		// This size field and the percentage field get the common handlers. Unlike the three
		// fields above, they get no value listener and stay enabled.
		campo(jTamMuestraCdCongl2);
		botonCargar1.setText(texto("CARGAR"));
		etiqueta(jLabelPoMuCo, "Porcentaje de muestra a seleccionar en cada conglomerado:");
		campo(jPropMuestraCdCongl);
		jLabelPorcentaje.setFont(new Font("SansSerif", 0, 12));
		jLabelPorcentaje.setText("%");
		botonCargar2.setText(texto("CARGAR"));
		etiqueta(jLabelMuToCO, "Muestra en los conglomerados de cada estrato:");
		botonDefinir2.setText(texto("DEFINIR"));
		etiqueta(jLabelPoToCo, "Porcentaje de muestra en los conglomerados de cada estrato:");
		botonDefinir3.setText(texto("DEFINIR"));
		// Six data buttons share one action handler, which tells them apart by identity, and the
		// common key handler.
		for (JButton boton : new JButton[] { botonDefinir2, botonDefinir3, botonDefinir4, botonCargar1, botonCargar2,
				jBDefinirTablaDatos }) {
			boton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					botonesDatosActionPerformed(evt);
				}
			});
			boton.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent evt) {
					botonKeyPressed(evt);
				}
			});
		}
		// Toggling sorting is forwarded to the controller's CheckOrdenarItemStateChanged.
		casilla(jCheckOrdenar, "Ordenar la muestra ");
		jCheckOrdenar.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jCheckOrdenarItemStateChanged(evt);
			}
		});

		// Los componentes ocultos no ocupan sitio ni dejan huecos (huecos automáticos)
		GroupLayout datosLayout = new GroupLayout(jPanelDatos);
		jPanelDatos.setLayout(datosLayout);
		datosLayout.setAutoCreateGaps(true);
		datosLayout.setAutoCreateContainerGaps(true);
		// One left-aligned column of rows. Rows that hold several components are sequential
		// groups, and the three check boxes line up with their three fields in two parallel
		// columns, the fields 70 pixels wide.
		datosLayout.setHorizontalGroup(datosLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(datosLayout.createSequentialGroup().addComponent(jLabelTablaDatos).addComponent(jBDefinirTablaDatos))
				.addComponent(jLabelEscoger)
				.addGroup(datosLayout.createSequentialGroup()
						.addGroup(datosLayout.createParallelGroup(Alignment.LEADING).addComponent(jCheckTamMuestra)
								.addComponent(jCheckNumCongMuestra).addComponent(jCheckTamMuestraCdCongl))
						.addGroup(datosLayout.createParallelGroup(Alignment.LEADING)
								.addComponent(jTamMuestra, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
								.addComponent(jNumCongMuestra, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
								.addComponent(jTamMuestraCdCongl1, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)))
				.addComponent(jLabelReparto).addComponent(jLabelSeleccion)
				.addGroup(datosLayout.createSequentialGroup().addComponent(jLabelMuestra).addComponent(botonDefinir4))
				.addGroup(datosLayout.createSequentialGroup().addComponent(jLabelConglomerado).addComponent(jComboBoxMetodoSeleccion,
						GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGroup(datosLayout.createSequentialGroup().addComponent(jLabelMuestraConglomerado).addComponent(jComboBoxTipoMuestra,
						GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGroup(datosLayout.createSequentialGroup().addComponent(jLabelTaMuCo)
						.addComponent(jTamMuestraCdCongl2, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
						.addComponent(botonCargar1))
				.addGroup(datosLayout.createSequentialGroup().addComponent(jLabelPoMuCo)
						.addComponent(jPropMuestraCdCongl, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
						.addComponent(jLabelPorcentaje).addComponent(botonCargar2))
				.addGroup(datosLayout.createSequentialGroup().addComponent(jLabelMuToCO).addComponent(botonDefinir2))
				.addGroup(datosLayout.createSequentialGroup().addComponent(jLabelPoToCo).addComponent(botonDefinir3))
				.addComponent(jCheckOrdenar));
		// Rows stack from top to bottom in the same order as the horizontal groups, each aligned
		// on the text baseline.
		datosLayout.setVerticalGroup(datosLayout.createSequentialGroup()
				.addGroup(datosLayout.createParallelGroup(Alignment.BASELINE).addComponent(jLabelTablaDatos).addComponent(jBDefinirTablaDatos))
				.addComponent(jLabelEscoger)
				.addGroup(datosLayout.createParallelGroup(Alignment.BASELINE).addComponent(jCheckTamMuestra).addComponent(jTamMuestra,
						GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGroup(datosLayout.createParallelGroup(Alignment.BASELINE).addComponent(jCheckNumCongMuestra).addComponent(
						jNumCongMuestra, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGroup(datosLayout.createParallelGroup(Alignment.BASELINE).addComponent(jCheckTamMuestraCdCongl).addComponent(
						jTamMuestraCdCongl1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addComponent(jLabelReparto).addComponent(jLabelSeleccion)
				.addGroup(datosLayout.createParallelGroup(Alignment.BASELINE).addComponent(jLabelMuestra).addComponent(botonDefinir4))
				.addGroup(datosLayout.createParallelGroup(Alignment.BASELINE).addComponent(jLabelConglomerado).addComponent(
						jComboBoxMetodoSeleccion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGroup(datosLayout.createParallelGroup(Alignment.BASELINE).addComponent(jLabelMuestraConglomerado).addComponent(
						jComboBoxTipoMuestra, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGroup(datosLayout.createParallelGroup(Alignment.BASELINE).addComponent(jLabelTaMuCo).addComponent(jTamMuestraCdCongl2,
						GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(botonCargar1))
				.addGroup(datosLayout.createParallelGroup(Alignment.BASELINE).addComponent(jLabelPoMuCo).addComponent(jPropMuestraCdCongl,
						GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(jLabelPorcentaje).addComponent(botonCargar2))
				.addGroup(datosLayout.createParallelGroup(Alignment.BASELINE).addComponent(jLabelMuToCO).addComponent(botonDefinir2))
				.addGroup(datosLayout.createParallelGroup(Alignment.BASELINE).addComponent(jLabelPoToCo).addComponent(botonDefinir3))
				.addComponent(jCheckOrdenar));

		// ---- Presentación y botones
		jPanelPresentacion.setBorder(BorderFactory.createTitledBorder(null, texto("Presentar resultados"),
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
		casilla(jCheckPantalla, "En pantalla ");
		// Screen output starts selected before its listener is attached, so no event is raised.
		// File output starts unselected.
		jCheckPantalla.setSelected(true);
		jCheckPantalla.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jCheckPantallaItemStateChanged(evt);
			}
		});
		casilla(jCheckFichero, "En fichero");
		jCheckFichero.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jCheckFicheroItemStateChanged(evt);
			}
		});
		GroupLayout presentacionLayout = new GroupLayout(jPanelPresentacion);
		jPanelPresentacion.setLayout(presentacionLayout);
		// The two check boxes sit centred, with a fixed 60-pixel gap between them and flexible
		// margins of at least 80 pixels on each side.
		presentacionLayout.setHorizontalGroup(presentacionLayout.createSequentialGroup().addContainerGap(80, Short.MAX_VALUE)
				.addComponent(jCheckPantalla).addGap(60, 60, 60).addComponent(jCheckFichero).addContainerGap(80, Short.MAX_VALUE));
		presentacionLayout.setVerticalGroup(presentacionLayout.createParallelGroup(Alignment.BASELINE).addComponent(jCheckPantalla)
				.addComponent(jCheckFichero));

		// botones and claves are parallel arrays of equal length. Each button gets the bundle text
		// at the same index, and all four share botonesActionPerformed and botonKeyPressed.
		JButton[] botones = { botonOcultar, botonCalcular, botonLimpiar, botonCerrar };
		String[] claves = { "Ocultar", "Calcular", "Limpiar", "Cerrar" };
		for (int i = 0; i < botones.length; i++) {
			botones[i].setText(texto(claves[i]));
			botones[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					botonesActionPerformed(evt);
				}
			});
			botones[i].addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent evt) {
					botonKeyPressed(evt);
				}
			});
		}

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Panels stretch to the width of the widest one. In the button row, the flexible gap of at
		// least 60 pixels pushes Calcular, Limpiar and Cerrar to the right and leaves Ocultar on
		// the left.
		layout.setHorizontalGroup(layout.createSequentialGroup().addContainerGap()
				.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(jPanelTabla, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
						.addComponent(jPanelDatos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(jPanelPresentacion, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(layout.createSequentialGroup().addComponent(botonOcultar)
								.addPreferredGap(ComponentPlacement.RELATED, 60, Short.MAX_VALUE).addComponent(botonCalcular)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(botonLimpiar)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(botonCerrar)))
				.addContainerGap());
		// Every panel, the table panel included, is held at its preferred height, so the form's
		// height is their sum plus the gaps.
		layout.setVerticalGroup(layout.createSequentialGroup().addContainerGap()
				.addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(jPanelTabla, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(jPanelPresentacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(botonOcultar).addComponent(botonCalcular)
						.addComponent(botonLimpiar).addComponent(botonCerrar))
				.addContainerGap());
		// Sizes the window from the preferred sizes once, before the controller exists; the
		// constructor places the window only after this.
		pack();
	}

	/**
	 * Shared setup of a plain 12-point label whose text is the bundle entry for clave; casilla
	 * below does the same for check boxes.
	 */
	private static void etiqueta(JLabel etiqueta, String clave) {
		etiqueta.setFont(new Font("SansSerif", 0, 12));
		etiqueta.setText(texto(clave));
	}

	private static void casilla(JCheckBox casilla, String clave) {
		casilla.setFont(new Font("SansSerif", 0, 12));
		casilla.setText(texto(clave));
	}

	/**
	 * Campo numérico con los manejadores comunes de los campos con formato.
	 */
	private void campo(JFormattedTextField campo) {
		// Right-aligned and set to 0 here. Callers add any value listener after this call, so this
		// 0 is not reported.
		campo.setHorizontalAlignment(JTextField.RIGHT);
		campo.setFont(new Font("SansSerif", 0, 12));
		campo.setValue(0);
		campo.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				// Mouse click and focus gain both go to the static seleccFormattedTextField, which
				// receives only the event. The null check still holds these back until the
				// controller exists.
				if (null != controlador)
					MuestreoConglBiEstratController.seleccFormattedTextField(evt);
			}
		});
		campo.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				if (null != controlador)
					MuestreoConglBiEstratController.seleccFormattedTextField(evt);
			}

			// On focus loss, the field's handling is passed to the static
			// jFormattedTextFieldFocusLost.
			public void focusLost(FocusEvent evt) {
				if (null != controlador)
					MuestreoConglBiEstratController.jFormattedTextFieldFocusLost(evt);
			}
		});
		// Each typed key reaches jFormattedTextFieldKeyTyped before the field inserts the
		// character.
		campo.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				if (null != controlador)
					MuestreoConglBiEstratController.jFormattedTextFieldKeyTyped(evt);
			}
		});
	}

	/**
	 * Dispatches by identity among the four bottom buttons; botonOcultar maps to the controller's
	 * botonReducirActionPerformed.
	 */
	private void botonesActionPerformed(ActionEvent evt) {
		if (null == controlador)
			return;
		Object fuente = evt.getSource();
		if (fuente == botonCalcular) {
			controlador.botonCalcularActionPerformed(evt);
		} else if (fuente == botonLimpiar) {
			controlador.botonLimpiarActionPerformed(evt);
		} else if (fuente == botonCerrar) {
			controlador.botonCerrarActionPerformed(evt);
		} else if (fuente == botonOcultar) {
			controlador.botonReducirActionPerformed(evt);
		}
	}

	/**
	 * Botones de la zona de datos: Sub3 (botonDefinir4), Sub4 (botonDefinir2), Sub5
	 * (botonDefinir3), carga de la muestra de cada conglomerado y tabla de datos.
	 */
	private void botonesDatosActionPerformed(ActionEvent evt) {
		if (null == controlador)
			return;
		Object fuente = evt.getSource();
		if (fuente == botonDefinir2) {
			controlador.botonDefinir2ActionPerformed(evt);
		} else if (fuente == botonDefinir3) {
			controlador.botonDefinir3ActionPerformed(evt);
		} else if (fuente == botonDefinir4) {
			controlador.botonDefinir4ActionPerformed(evt);
		} else if (fuente == jBDefinirTablaDatos) {
			controlador.jBDefinirTablaActionPerformed(evt);
		} else {
			// Only botonCargar1 and botonCargar2 reach this branch, since they are the two
			// remaining buttons registered with this handler. Both share
			// botonCargarActionPerformed.
			controlador.botonCargarActionPerformed(evt);
		}
	}

	private void botonAutomaticoActionPerformed(ActionEvent evt) {
		if (null != controlador)
			controlador.botonAutomaticoActionPerformed(evt);
	}

	private void botonDefinir1ActionPerformed(ActionEvent evt) {
		if (null != controlador)
			controlador.botonDefinir1ActionPerformed(evt);
	}

	/**
	 * A static controller method; only the null check ties it to this form's setup.
	 */
	private void botonKeyPressed(KeyEvent evt) {
		if (null != controlador)
			MuestreoConglBiEstratController.botonKeyPressed(evt);
	}

	private void menuVistaActionPerformed(ActionEvent evt) {
		if (null != controlador)
			controlador.menuVistaActionPerformed(evt);
	}

	/**
	 * The button group fires one event for the radio being deselected and one for the radio being
	 * selected, and both reach the controller.
	 */
	private void jRadioButtonsItemStateChanged(ItemEvent evt) {
		if (null != controlador)
			controlador.jRadioButtonsItemStateChanged(evt);
	}

	private void jRBDatosKeyPressed(KeyEvent evt) {
		if (null != controlador)
			controlador.jRBDatosKeyPressed(evt);
	}

	private void jSpinnerEstratosStateChanged(ChangeEvent evt) {
		if (null != controlador)
			controlador.jSpinnerEstratosStateChanged(evt);
	}

	private void jSpinnerEstratosFocusGained(FocusEvent evt) {
		// Focus events of the strata spinner go to controller methods named for conglomerates.
		if (null != controlador)
			controlador.jSpinnerConglomeradosFocusGained(evt);
	}

	private void jSpinnerEstratosFocusLost(FocusEvent evt) {
		if (null != controlador)
			controlador.jSpinnerConglomeradosFocusLost(evt);
	}

	/**
	 * Solo la opción que se selecciona cambia el formulario.
	 */
	private void jComboTipoMuestreoItemStateChanged(ItemEvent evt) {
		if (null != controlador && evt.getStateChange() == ItemEvent.SELECTED)
			controlador.jComboBoxMuestreoItemStateChanged();
	}

	private void jComboBoxTipoMuestraItemStateChanged(ItemEvent evt) {
		// Only the newly selected sample type is forwarded, and the controller method takes no
		// event.
		if (null != controlador && evt.getStateChange() == ItemEvent.SELECTED)
			controlador.jComboBoxConglomeradoItemStateChanged();
	}

	private void jCheckDatosItemStateChanged(ItemEvent evt) {
		if (null != controlador)
			controlador.jCheckDatosItemStateChanged(evt);
	}

	/**
	 * Fired only for the value property of jTamMuestra, jNumCongMuestra and jTamMuestraCdCongl1.
	 */
	private void entradaPropertyChange(PropertyChangeEvent evt) {
		if (null != controlador)
			controlador.entradaPropertyChange(evt);
	}

	private void jCheckOrdenarItemStateChanged(ItemEvent evt) {
		if (null != controlador)
			controlador.CheckOrdenarItemStateChanged(evt);
	}

	private void jCheckPantallaItemStateChanged(ItemEvent evt) {
		if (null != controlador)
			controlador.jCheckPantallaItemStateChanged(evt);
	}

	private void jCheckFicheroItemStateChanged(ItemEvent evt) {
		if (null != controlador)
			controlador.jCheckFicheroItemStateChanged(evt);
	}

	/**
	 * Receives both presses and clicks on the table.
	 */
	private void entradaJTableMouseClicked(MouseEvent evt) {
		if (null != controlador)
			MuestreoConglBiEstratController.jtableMouseClicked(evt);
	}

	private void formComponentMoved(ComponentEvent evt) {
		if (null != controlador)
			controlador.formComponentMoved(evt);
	}

	/**
	 * Runs just before the dialog is disposed.
	 */
	private void formWindowClosing(WindowEvent evt) {
		if (null != controlador)
			controlador.liberarAsistente();
	}

	// Componentes gráficos
	JButton botonAutomatico1;
	/**
	 * Package-private components are read and changed by the controller in the same package; the
	 * private ones are only laid out here.
	 */
	JButton botonAutomatico2;
	JButton botonCalcular;
	JButton botonCargar1;
	JButton botonCargar2;
	JButton botonCerrar;
	JButton botonDefinir1;
	JButton botonDefinir2;
	JButton botonDefinir3;
	JButton botonDefinir4;
	JButton botonLimpiar;
	JButton botonOcultar;
	/**
	 * Groups only the two data radios.
	 */
	private ButtonGroup buttonGroup1;
	JTable entradaJTable;
	JButton jBDefinirTablaDatos;
	JCheckBox jCheckFichero;
	JCheckBox jCheckNumCongMuestra;
	JCheckBox jCheckOrdenar;
	JCheckBox jCheckPantalla;
	JCheckBox jCheckTamMuestra;
	JCheckBox jCheckTamMuestraCdCongl;
	JComboBox<String> jComboBoxMetodoSeleccion;
	JComboBox<String> jComboBoxTipoMuestra;
	JComboBox<String> jComboTipoMuestreo;
	JLabel jLabelConglomerado;
	private JLabel jLabelDefinir1;
	JLabel jLabelEscoger;
	private JLabel jLabelEstratos;
	JLabel jLabelMuToCO;
	JLabel jLabelMuestra;
	JLabel jLabelMuestraConglomerado;
	JLabel jLabelPoMuCo;
	JLabel jLabelPoToCo;
	JLabel jLabelPorcentaje;
	JLabel jLabelReparto;
	JLabel jLabelSeleccion;
	JLabel jLabelTaMuCo;
	JLabel jLabelTablaDatos;
	JFormattedTextField jNumCongMuestra;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JPanel jPanelDatos;
	private JPanel jPanelPresentacion;
	/**
	 * Holds the table area; its preferred height decides how much room the table takes in the
	 * form.
	 */
	JPanel jPanelTabla;
	JFormattedTextField jPropMuestraCdCongl;
	JRadioButton jRBDatosAgregados;
	JRadioButton jRBDatosIndividuales;
	JScrollPane jScrollPane1;
	JSpinner jSpinnerEstratos;
	JFormattedTextField jTamMuestra;
	JFormattedTextField jTamMuestraCdCongl1;
	JFormattedTextField jTamMuestraCdCongl2;
	/**
	 * Returned by getPluginMenu.
	 */
	JMenuItem menuVista;
}
