/*
 * A modal-capable Swing dialog that collects tabulated data for a line chart: two spinners set the
 * number of lines and of categories, an editable table holds the values, and five buttons hide,
 * generate, clear, close or load data automatically. The constructor builds every component and
 * listener in initComponents, then creates a GraficosLineasController with this dialog and its
 * parent, and asks it for a keyboard focus policy and an initial clear of the data. Each listener
 * forwards its event to the matching controller method through a private handler. Each handler
 * first checks that the controller exists, because the listeners are registered before the
 * controller is assigned.
 */
package garnoDor.formularios;

import garnoDor.interfaz.GarnoDorPlugin;
import garnoDor.peldetro.GarnoDorBundleBuilder;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginForm;

import java.awt.Font;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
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
import javax.swing.border.TitledBorder;

@SuppressWarnings("serial")
public class GraficosLineasForm extends PluginForm{
	
	/**
	 * The field initializer runs after super returns but before the rest of the constructor body,
	 * so the bundle is ready when initComponents reads every label, border title and table header
	 * from it.
	 */
	private ResourceBundle bundle = GarnoDorBundleBuilder.getBundle();	
	
	/**
	 * Unlike the private labels and panels, the buttons, table, scroll pane, spinners and menu
	 * item are package-private, so other classes in garnoDor.formularios can reach them directly
	 * as well as through the getters.
	 */
	JButton botonAutomatico;
	JButton botonCalcular;
	JButton botonCerrar;
	JButton botonLimpiar;
	JButton botonOcultar;
	JTable entradaJTable;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JPanel jPanel1;
	private JPanel jPanel3;
	private JPanel jPanelDatos;
	JScrollPane jScrollPane1;
	JSpinner jSpinnerCategorias;
	JSpinner jSpinnerLineas;
	JMenuItem menuVista;

	/**
	 * Stays null until the constructor assigns it after initComponents, so every event handler
	 * below tests it before forwarding.
	 */
	private GraficosLineasController controlador;
	
	/**
	 * The steps run in a fixed order: titulo is set before initComponents because that method uses
	 * it for the menu item and the window title, and the controller is built only after the
	 * components exist, since it is handed this dialog.
	 */
	public GraficosLineasForm(java.awt.Frame parent, boolean modal) {
		// Inicializacion del plugin
		super(parent, modal);

		// Nombre para el plugin
		titulo=GarnoDorPlugin.tituloGraficosLineasAccion;

		// Inicializacion de los componentes graficos
		initComponents();
		
		// Inicializacion de controlador
		controlador = new GraficosLineasController(this,parent);
			
		//Asignamos la politica de seleccion del teclado
		controlador.setPluginTransversalPolicy();
		
		// The no-argument overload, unlike the button handler, which passes an ActionEvent; it
		// puts the table and spinners into their starting state before the dialog is shown.
		controlador.botonLimpiarActionPerformed();

		//Centramos el plugin respecto a su padre
		new ColocarVentana().centrada(this,parent);
	}
	
	/**
	 * Returns the menu item that initComponents labels with titulo; choosing it forwards to the
	 * controller's menuVistaActionPerformed.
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
	 * Creates all components, wires each listener to a private handler, lays out three nested
	 * GroupLayout panels inside the content pane, and finally packs the dialog.
	 */
	private void initComponents() {
		menuVista = new JMenuItem();
		jPanelDatos = new JPanel();
		jPanel3 = new JPanel();
		jLabel2 = new JLabel();
		botonAutomatico = new JButton();
		jScrollPane1 = new JScrollPane();
		
		//Tabla que selecciona el texto de la celda al entrar en edicion
		entradaJTable = new JTable()
		{
			// After the normal selection change, editing of the newly selected cell is started at
			// once. When editing begins, all the editor's text is selected, so typing replaces the
			// old value instead of appending to it. The cast relies on the editor component being
			// a JTextField, as it is for JTable's default String and Double editors.
			public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) 
			{
				super.changeSelection(rowIndex, columnIndex, toggle, extend);
				// if we are going to edit then prepare the textfield
				if (editCellAt(rowIndex, columnIndex))
				{
					((JTextField)getEditorComponent()).selectAll();
				}
			}
		};
		
		jPanel1 = new JPanel();
		jLabel1 = new JLabel();
		jLabel3 = new JLabel();
		jSpinnerLineas = new JSpinner();
		jSpinnerCategorias = new JSpinner();
		botonOcultar = new JButton();
		botonCerrar = new JButton();
		botonLimpiar = new JButton();
		botonCalcular = new JButton();

		// The same titulo serves as both text and component name of the menu entry, and below as
		// the window title.
		menuVista.setText(titulo);
		menuVista.setName(titulo);
		menuVista.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuVistaActionPerformed(evt);
			}
		});

		// With DISPOSE_ON_CLOSE, the windowClosing listener added below still runs before the
		// dialog is disposed, which gives the controller a chance to release its resources.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(titulo);
		setIconImage(
				new ImageIcon(getClass().getResource("/garnoDor/recursos/iconos/icono14x142.jpg"))
				.getImage());
		// The window is not resizable, so the size computed by pack at the end of initComponents
		// is kept.
		setResizable(false);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		jPanelDatos.setBorder(javax.swing.BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelDatosTabulados.Text"), 
				javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12)));
		jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelEntradaAutomatica.Text"), 
				javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12)));
		jLabel2.setFont(new java.awt.Font("SansSerif", 0, 12));
		jLabel2.setText(bundle.getString("LabelAbrirtablaDatos.Text"));
		botonAutomatico.setIcon(new ImageIcon(getClass().getResource("/garnoDor/recursos/iconos/abrir_Pequeno.png")));
		botonAutomatico.setToolTipText("");
		botonAutomatico.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonAutomaticoActionPerformed(evt);
			}
		});
		botonAutomatico.addKeyListener(new java.awt.event.KeyAdapter(){
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonAutomaticoKeyPressed(evt);
			}
		});

		GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		jPanel3Layout.setHorizontalGroup(
				jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel3Layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(botonAutomatico, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
		jPanel3Layout.setVerticalGroup(
				jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel3Layout.createSequentialGroup()
						.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(botonAutomatico, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 47, Short.MAX_VALUE))
								.addContainerGap())
				);

		entradaJTable.setFont(new java.awt.Font("SansSerif", 0, 12));
		// The starting model has two rows, labelled "1" and "2", each with a value of 0.0. This
		// matches the categories spinner's minimum of 2 and the lines spinner's minimum of 1, so
		// there is one value column, whose header is the bundle message followed by " 1".
		entradaJTable.setModel(new javax.swing.table.DefaultTableModel(
				new Object [][] {
						{"1", new Double(0)},
						{"2", new Double(0)}
				},
				new String [] {
						bundle.getString("TituloTablaCategorias.Text"),
						bundle.getString("GraficosLineasController.mensaje1") + " 1"
				}
				) {
			// Declaring column 1 as Double makes JTable pick its numeric renderer and editor for
			// the values, while column 0 stays plain text; getColumnClass simply indexes this
			// array.
			Class[] types = new Class [] {
					java.lang.String.class, java.lang.Double.class
			};

			public Class getColumnClass(int columnIndex) {
				return types [columnIndex];
			}
		});
		// With auto-resize off, columns keep their own widths and the scroll pane scrolls
		// horizontally as more line columns are added.
		entradaJTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
		// Together with the single-interval column selection set below, the user can select a
		// contiguous block of cells, not only whole rows.
		entradaJTable.setColumnSelectionAllowed(true);
		entradaJTable.getTableHeader().setReorderingAllowed(false);
		jScrollPane1.setViewportView(entradaJTable);
		entradaJTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

		jPanel1.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("LabelNumeroDe.Text"),
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 12)));
		jLabel1.setFont(new java.awt.Font("SansSerif", 0, 12));
		// The bundle text is passed through MessageFormat with an empty argument array. This
		// resolves any quote escaping in the text without substituting anything.
		jLabel1.setText(MessageFormat.format(bundle.getString("Número de líneas:"), new Object[] {}));
		jLabel3.setFont(new java.awt.Font("SansSerif", 0, 12));
		jLabel3.setText(bundle.getString("LabelCategorias.Text"));
		jSpinnerLineas.setFont(new java.awt.Font("SansSerif", 0, 12));
		// Lines range from 1 to 99 in steps of 1, starting at 1; every change goes to the
		// controller's jSpinnerLineasStateChanged.
		jSpinnerLineas.setModel(new SpinnerNumberModel(1, 1, 99, 1));
		jSpinnerLineas.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				jSpinnerLineasStateChanged(evt);
			}
		});
		// Both spinners share the controller's jSpinnerFocusGained and jSpinnerFocusLost, so focus
		// behaviour is the same for each.
		jSpinnerLineas.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				jSpinnerLineasFocusGained(evt);
			}
			public void focusLost(java.awt.event.FocusEvent evt) {
				jSpinnerLineasFocusLost(evt);
			}
		});
		jSpinnerCategorias.setFont(new java.awt.Font("SansSerif", 0, 12));
		// Categories range from 2 to 999, starting at 2, which matches the two rows of the initial
		// table model.
		jSpinnerCategorias.setModel(new SpinnerNumberModel(2, 2, 999, 1));
		jSpinnerCategorias.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				jSpinnerCategoriasStateChanged(evt);
			}
		});

		jSpinnerCategorias.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				jSpinnerCategoriasFocusGained(evt);
			}
			public void focusLost(java.awt.event.FocusEvent evt) {
				jSpinnerCategoriasFocusLost(evt);
			}
		});

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(jPanel1Layout.createSequentialGroup()
										.addComponent(jLabel1)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 47, Short.MAX_VALUE)
										.addComponent(jSpinnerLineas, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))
										.addGroup(jPanel1Layout.createSequentialGroup()
												.addComponent(jLabel3)
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 23, Short.MAX_VALUE)
												.addComponent(jSpinnerCategorias, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)))
												.addContainerGap())
				);
		jPanel1Layout.setVerticalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup()
						.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(jLabel1)
								.addComponent(jSpinnerLineas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
										)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
												.addComponent(jSpinnerCategorias, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
														.addContainerGap(15, Short.MAX_VALUE))
				);

		GroupLayout jPanelDatosLayout = new GroupLayout(jPanelDatos);
		jPanelDatos.setLayout(jPanelDatosLayout);
		jPanelDatosLayout.setHorizontalGroup(
				jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanelDatosLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 434, Short.MAX_VALUE)
								.addGroup(jPanelDatosLayout.createSequentialGroup()
										.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
										.addContainerGap())
				);
		// The table's scroll pane has a fixed height of 134 pixels, while the two small panels
		// above it are allowed to stretch to the same height as each other.
		jPanelDatosLayout.setVerticalGroup(
				jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanelDatosLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(jPanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE)
								.addContainerGap())
				);

		botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
		botonOcultar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonOcultarActionPerformed(evt);
			}
		});
		botonOcultar.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonOcultarKeyPressed(evt);
			}
		});

		botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text"));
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

		botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text"));
		botonLimpiar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonLimpiarActionPerformed(evt);
			}
		});
		botonLimpiar.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonLimpiarKeyPressed(evt);
			}
		});
		
		botonCalcular.setText(bundle.getString("LabelBotonGenerarGrafico.Text"));
		botonCalcular.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonCalcularActionPerformed(evt);
			}
		});
		
		botonCalcular.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonCalcularKeyPressed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The hide button sits on the left and is pushed away by a flexible gap; generate, clear
		// and close are grouped on the right, all under the data panel.
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
								.addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addGroup(layout.createSequentialGroup()
										.addComponent(botonOcultar)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(botonCalcular)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(botonLimpiar)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(botonCerrar)))
										.addContainerGap())
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jPanelDatos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 11, Short.MAX_VALUE)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(botonCerrar)
								.addComponent(botonLimpiar)
								.addComponent(botonCalcular)
								.addComponent(botonOcultar))
								.addContainerGap())
				);

		// The dialog is sized to the components' preferred sizes; the constructor later centres it
		// over its parent using this size.
		pack();
	}

	/**
	 * Every handler from here on follows the same pattern: it does nothing while the controller is
	 * null and otherwise passes the event on unchanged.
	 */
	private void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) { 
		if(null!=controlador)
			controlador.botonCalcularActionPerformed(evt);
	}

	/**
	 * All five buttons route key presses to the single botonKeyPressed of the controller, which
	 * receives the event and so can tell which button was its source.
	 */
	private void botonCalcularKeyPressed(java.awt.event.KeyEvent evt){
		if(null!=controlador)
			controlador.botonKeyPressed(evt);
	}

	private void botonCerrarActionPerformed(java.awt.event.ActionEvent evt) {
		if(null!=controlador)
			controlador.botonCerrarActionPerformed(evt);
	}

	/**
	 * The same controller reset that the constructor calls without an event, here with the
	 * button's ActionEvent.
	 */
	private void botonLimpiarActionPerformed(java.awt.event.ActionEvent evt) {
		if(null!=controlador)
			controlador.botonLimpiarActionPerformed(evt);
	}
	
	private void botonLimpiarKeyPressed(java.awt.event.KeyEvent evt){
		if(null!=controlador)
			controlador.botonKeyPressed(evt);
	}

	private void botonCerrarKeyPressed(java.awt.event.KeyEvent evt){
		if(null!=controlador)
			controlador.botonKeyPressed(evt);
	}

	/**
	 * The hide button is served by the controller's botonReducirActionPerformed; no other
	 * component uses that method.
	 */
	private void botonOcultarActionPerformed(java.awt.event.ActionEvent evt) {
		if(null!=controlador)
			controlador.botonReducirActionPerformed(evt);
	}

	private void menuVistaActionPerformed(java.awt.event.ActionEvent evt) { 
		if(null!=controlador)
			controlador.menuVistaActionPerformed(evt);
	}

	private void botonAutomaticoKeyPressed(java.awt.event.KeyEvent evt) {
		if(null!=controlador)
			controlador.botonKeyPressed(evt);
	}

	/**
	 * Fired by the small open-icon button in the automatic entry panel.
	 */
	private void botonAutomaticoActionPerformed(java.awt.event.ActionEvent evt) {
		if(null!=controlador)
			controlador.botonAutomaticoActionPerformed(evt);
	}

	private void jSpinnerCategoriasFocusGained(java.awt.event.FocusEvent evt) {
		if(null!=controlador)
			controlador.jSpinnerFocusGained(evt);
	}

	private void jSpinnerCategoriasFocusLost(java.awt.event.FocusEvent evt) {
		if(null!=controlador)
			controlador.jSpinnerFocusLost(evt);
	}

	/**
	 * Unlike the focus events, the categories and lines spinners each have their own controller
	 * method for value changes.
	 */
	private void jSpinnerCategoriasStateChanged(javax.swing.event.ChangeEvent evt) {
		if(null!=controlador)
			controlador.jSpinnerCategoriasStateChanged(evt);
	}    

	private void jSpinnerLineasStateChanged(javax.swing.event.ChangeEvent evt) {
		if(null!=controlador)
			controlador.jSpinnerLineasStateChanged(evt);
	}                                           

	private void jSpinnerLineasFocusGained(java.awt.event.FocusEvent evt) {
		if(null!=controlador)
			controlador.jSpinnerFocusGained(evt);
	}

	private void jSpinnerLineasFocusLost(java.awt.event.FocusEvent evt) {
		if(null!=controlador)
			controlador.jSpinnerFocusLost(evt);
	}
	
	/**
	 * Runs when the user closes the window, before DISPOSE_ON_CLOSE disposes it, so the
	 * controller's liberarAsistente always sees the dialog still intact.
	 */
	private void formWindowClosing(java.awt.event.WindowEvent evt) {
		if(null!=controlador)
			controlador.liberarAsistente();
	}
	
	/**
	 * Keys pressed on the hide button go to the controller's botonKeyPressed, like the other
	 * buttons.
	 */
	private void botonOcultarKeyPressed (java.awt.event.KeyEvent evt) {
		// Same null guard as the other handlers; the method is reached only through the key
		// listener added in initComponents.
		if(null!=controlador)
			controlador.botonKeyPressed(evt);
	}
}
