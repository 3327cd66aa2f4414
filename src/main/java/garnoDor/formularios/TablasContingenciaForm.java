/*
 * Builds a fixed-size dialog with an open-table row, three single-selection lists, an
 * include/exclude radio pair, a frequencies check box, three percentage check boxes, a filter
 * panel and four action buttons, and hands every user event to a TablasContingenciaController. The
 * constructor sets the window title, builds and packs every widget in initComponents, and only
 * then creates the controller with this dialog and its parent frame. Each listener added in
 * initComponents calls a private handler that tests the controller for null before delegating.
 * Widget fields with no access modifier are visible across the package, and four getters expose
 * the main buttons and the menu item.
 */
package garnoDor.formularios;

import garnoDor.interfaz.GarnoDorPlugin;
import garnoDor.peldetro.GarnoDorBundleBuilder;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginForm;

import filtro.vistas.JPanelFiltro;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

public class TablasContingenciaForm extends PluginForm 
{
	/**
	 * Instance field initializers run after the PluginForm constructor returns and before the rest
	 * of this class's constructor body, so the bundle is ready when initComponents reads it. Each
	 * lookup below uses getString, which throws MissingResourceException for an absent key, and
	 * that aborts construction of the dialog.
	 */
	private ResourceBundle bundle=GarnoDorBundleBuilder.getBundle();
	/**
	 * Fields without an access modifier are package-visible, so classes in garnoDor.formularios
	 * can read and change these widgets directly without going through getters.
	 */
	JButton botonAutomatico;	
	JButton botonCalcular; 
	JButton botonCerrar;
	JButton botonLimpiar;
	JButton botonOcultar;
	private ButtonGroup buttonGroup1;
	private ButtonGroup buttonGroup2;	
	JPanelFiltro filtro;	
	JCheckBox jCheckColumna; 
	JCheckBox jCheckFila; 
	JCheckBox jCheckFrecuencias;
	JCheckBox jCheckTotal;
	JList jLColumnas; 
	JList jLFilas; 
	JList jLResultados; 
	private JLabel jLabel1; 
	private JLabel jLabel2; 
	private JLabel jLabel5;
	private JLabel jLabel6; 
	private JLabel jLabel7; 
	private JPanel jPanel1; 
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4; 
	private JPanel jPanel5; 
	private JPanel jPanel6; 
	private JPanel jPanelPresentacion; 
	JRadioButton jRBExcluir; 
	JRadioButton jRBIncluir;
	private JScrollPane jScrollPane1; 
	private JScrollPane jScrollPane2; 
	private JScrollPane jScrollPane3; 
	JMenuItem menuVista;  
	/**
	 * Stays null from field initialization until the constructor assigns it after initComponents.
	 * Every private handler below tests it first, so a listener that fires in that gap does
	 * nothing.
	 */
	private TablasContingenciaController controlador;


	/**
	 * Order matters here. The inherited titulo must be set before initComponents, because that
	 * method reads it for the menu item's text and name and for the window title. The controller
	 * is created only after every widget exists. pack, the last step of initComponents, has
	 * already given the dialog its size before ColocarVentana is asked to center it, and resizing
	 * is locked last.
	 */
	public TablasContingenciaForm(java.awt.Frame parent, boolean modal) 
	{
		super(parent, modal); 
		this.titulo = GarnoDorPlugin.tituloTablasContingencia;
		this.initComponents();
		this.controlador = new TablasContingenciaController(this,parent);
		this.controlador.setPluginTransversalPolicy();
		new ColocarVentana().centrada(this, parent);
		this.setResizable(false);
	}

	/**
	 * Returns the same menu item that initComponents built, not a copy. This dialog never adds it
	 * to any of its own containers, and choosing it runs menuVistaActionPerformed wherever it is
	 * placed.
	 */
	public JMenuItem getPluginMenu() {
		return menuVista;
	}

	/**
	 * These getters return the very button instances the listeners are attached to. A caller that
	 * adds a listener to one or disables it therefore changes the live dialog.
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
	 * Creates every widget first, then configures them and nests GroupLayouts from the inside out.
	 * jPanel3 and jPanel6 go into jPanel2, jPanel5 goes into jPanel4, and jPanel1, jPanel4 and
	 * filtro go into jPanelPresentacion. The content pane then stacks jPanel2, jPanelPresentacion
	 * and the button row. Creating everything up front lets later listener and layout code refer
	 * to any widget regardless of order.
	 */
	private void initComponents() 
	{
		jLabel1 = new JLabel();  
		menuVista = new JMenuItem();  
		buttonGroup1 = new ButtonGroup();  
		buttonGroup2 = new ButtonGroup();  
		botonOcultar = new JButton();  
		jPanel2 = new JPanel();  
		jPanel3 = new JPanel();  
		jLabel2 = new JLabel();  
		botonAutomatico = new JButton();  
		jPanel6 = new JPanel();  
		jScrollPane1 = new JScrollPane();  
		jLFilas = new JList<Object>();  
		jScrollPane2 = new JScrollPane();  
		jLColumnas = new JList<Object>();  
		jScrollPane3 = new JScrollPane();  
		jLResultados = new JList<Object>();  
		jLabel5 = new JLabel();  
		jLabel6 = new JLabel();  
		jLabel7 = new JLabel();  
		jPanelPresentacion = new JPanel();  
		jPanel1 = new JPanel();  
		jRBIncluir = new JRadioButton();  
		jRBExcluir = new JRadioButton();  
		jPanel4 = new JPanel();  
		jCheckFrecuencias = new JCheckBox();  
		jPanel5 = new JPanel();  
		jCheckFila = new JCheckBox();  
		jCheckColumna = new JCheckBox();  
		jCheckTotal = new JCheckBox();  
		filtro = new JPanelFiltro();  
		botonCerrar = new JButton();  
		botonLimpiar = new JButton();  
		botonCalcular = new JButton();  

		jLabel1.setFont(new java.awt.Font("Arial", 0, 12));
		// The text passes through MessageFormat with an empty argument array. A single quote in
		// the bundle text is therefore read as quoting and dropped, and a placeholder such as {0}
		// is left in the output as written.
		jLabel1.setText(MessageFormat.format(bundle.getString("VARIABLES PARA:"), new Object[0])); 

		menuVista.setText(titulo); 
		menuVista.setName(titulo); 
		menuVista.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				menuVistaActionPerformed(evt);
			}
		});

		// When the window's close control is used, windowClosing first runs the listener added
		// just below, and the dialog is disposed afterwards instead of only being hidden.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(titulo); 
		// The icon must exist on the classpath at this absolute path. Otherwise getResource
		// returns null, the ImageIcon constructor fails and the dialog is never built. The same
		// holds for the icon of botonAutomatico.
		setIconImage(new javax.swing.ImageIcon(getClass().getResource("/garnoDor/recursos/iconos/icono14x142.jpg")).getImage());
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		// The check boxes get no listeners, so toggling them calls nothing in this class. Only the
		// buttons, the radio buttons, the lists, the menu item and the window itself are wired.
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

		// In Font, style 1 is bold and 0 is plain. The same pattern is used for every titled panel
		// below.
		jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelEntradaAutomatica.Text"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12))); 

		// An empty title gives jPanel3 a frame with no caption around the open-table row.
		jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("")); 

		jLabel2.setFont(new java.awt.Font("SansSerif", 0, 12));
		jLabel2.setText(bundle.getString("LabelAbrirtablaDatos.Text")); 

		botonAutomatico.setIcon(new javax.swing.ImageIcon(getClass().getResource("/garnoDor/recursos/iconos/abrir_Pequeno.png"))); 
		botonAutomatico.setToolTipText("");
		botonAutomatico.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonAutomaticoActionPerformed(evt);
			}
		});
		botonAutomatico.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				botonAutomaticoKeyPressed(evt);
			}
		});

		// The label sits at a fixed 105-pixel indent, and the button right after it is fixed at 30
		// pixels wide. The trailing gap prefers 168 pixels but can grow, so extra width ends up to
		// the right of the button instead of stretching either component.
		GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		jPanel3Layout.setHorizontalGroup(
				jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel3Layout.createSequentialGroup()
						.addGap(105, 105, 105)
						.addComponent(jLabel2)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(botonAutomatico, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(168, Short.MAX_VALUE))
				);
		// Vertically the button is fixed at 25 pixels and the label at 23, both aligned to the
		// top, with a growable gap below them.
		jPanel3Layout.setVerticalGroup(
				jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel3Layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(botonAutomatico, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		jPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder(null, bundle.getString("TituloPanellVariablesPara.Text"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12))); 

		jLFilas.setFont(new java.awt.Font("SansSerif", 0, 12));
		// Single selection allows at most one entry to be selected in each list. The list starts
		// disabled, and its mouse listener is attached from the start anyway.
		jLFilas.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		jLFilas.setEnabled(false);
		// Clicks on all three lists reach the same controller method, listasMouseClicked. Anything
		// that depends on which list was clicked can only come from the event itself.
		jLFilas.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jLFilasMouseClicked(evt);
			}
		});
		jScrollPane1.setViewportView(jLFilas);

		jLColumnas.setFont(new java.awt.Font("SansSerif", 0, 12));
		jLColumnas.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		jLColumnas.setEnabled(false);
		jLColumnas.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jLColumnasMouseClicked(evt);
			}
		});
		jScrollPane2.setViewportView(jLColumnas);

		jLResultados.setFont(new java.awt.Font("SansSerif", 0, 12));
		jLResultados.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		jLResultados.setEnabled(false);
		jLResultados.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jLResultadosMouseClicked(evt);
			}
		});
		jScrollPane3.setViewportView(jLResultados);

		jLabel5.setFont(new java.awt.Font("SansSerif", 0, 12));
		jLabel5.setText(bundle.getString("TablasContingenciaDatos.Dato1")); 

		jLabel6.setFont(new java.awt.Font("SansSerif", 0, 12));
		jLabel6.setText(bundle.getString("TablasContingenciaDatos.Dato2")); 

		jLabel7.setFont(new java.awt.Font("SansSerif", 0, 12));
		jLabel7.setText(bundle.getString("LabelSegmentarResultados.Text")); 

		GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
		jPanel6.setLayout(jPanel6Layout);
		// The three labels share a parallel group created with resizable set to false, so
		// GroupLayout holds that column at its preferred width: the largest preferred width among
		// the labels, jLabel7 asking for 202. Because each label's maximum is Short.MAX_VALUE, all
		// three stretch to that common width. A fixed 10-pixel gap follows, and then the scroll
		// panes, which prefer 184 pixels and take any extra width.
		jPanel6Layout.setHorizontalGroup(
				jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel6Layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, 202, Short.MAX_VALUE)
								.addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addGap(10, 10, 10)
								.addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(jScrollPane2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 184, Short.MAX_VALUE)
										.addComponent(jScrollPane3, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 184, Short.MAX_VALUE)
										.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 184, Short.MAX_VALUE))
										.addContainerGap())
				);
		// Each row pairs a label with its list, centered vertically. The first two scroll panes
		// are fixed at 23 and 22 pixels high, and the third prefers 24 and may grow.
		jPanel6Layout.setVerticalGroup(
				jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel6Layout.createSequentialGroup()
						.addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
								.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
										.addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
												.addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
												.addComponent(jLabel7))
												.addContainerGap())
				);

		// Links the first and third scroll panes so that GroupLayout gives both one shared height,
		// even though their size arguments differ (23 fixed against 24 growable).
		jPanel6Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jScrollPane1, jScrollPane3});

		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		// The non-resizable parallel group gives jPanel3 and jPanel6 the same width, the larger of
		// their preferred widths. The leading gap starts at 13 pixels and can grow, so both panels
		// move right when jPanel2 is given more room.
		jPanel2Layout.setHorizontalGroup(
				jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
						.addContainerGap(13, Short.MAX_VALUE)
						.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addComponent(jPanel3, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(jPanel6, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addContainerGap())
				);
		// Stacks jPanel3 above jPanel6 at their preferred heights, with an unrelated-size gap
		// between them and any slack below.
		jPanel2Layout.setVerticalGroup(
				jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel2Layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		jPanelPresentacion.setBorder(javax.swing.BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelDatos.Text"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12))); 

		jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelValoresAusentes.Text"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12))); 

		// buttonGroup1 makes the include and exclude options mutually exclusive, with include
		// selected by default. Only key presses on either radio button reach the controller.
		// Selecting one with the mouse changes the group's state without calling anything here.
		buttonGroup1.add(jRBIncluir);
		jRBIncluir.setFont(new java.awt.Font("SansSerif", 0, 12));
		jRBIncluir.setSelected(true);
		jRBIncluir.setText(bundle.getString("LabelIncluirEnTabla.Text")); 
		jRBIncluir.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				jRBIncluirKeyPressed(evt);
			}
		});

		buttonGroup1.add(jRBExcluir);
		jRBExcluir.setFont(new java.awt.Font("SansSerif", 0, 12));
		jRBExcluir.setText(bundle.getString("LabelExcluirDeTabla.Text")); 
		jRBExcluir.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				jRBExcluirKeyPressed(evt);
			}
		});

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup()
						.addGap(21, 21, 21)
						.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(jRBExcluir)
								.addComponent(jRBIncluir))
								.addContainerGap(21, Short.MAX_VALUE))
				);
		// The gap between the two radio buttons prefers 40 pixels and can grow. When the row
		// holding jPanel1 and jPanel4 gets taller, the exclude option moves down while keeping a
		// fixed 17-pixel bottom margin.
		jPanel1Layout.setVerticalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jRBIncluir)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 40, Short.MAX_VALUE)
						.addComponent(jRBExcluir)
						.addGap(17, 17, 17))
				);

		jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(null, bundle.getString("TituloPanelCeldasDeLaTabla.Text"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12))); 

		// Frequencies start checked, while jCheckFila, jCheckColumna and jCheckTotal start
		// cleared.
		jCheckFrecuencias.setFont(new java.awt.Font("SansSerif", 0, 12));
		jCheckFrecuencias.setSelected(true);
		jCheckFrecuencias.setText(bundle.getString("LabelFrecuencias.Text")); 

		jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(null, bundle.getString("LabelPorcentajes.Text"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12))); 

		jCheckFila.setFont(new java.awt.Font("SansSerif", 0, 12));
		jCheckFila.setText(bundle.getString("LabelFila.Text")); 

		jCheckColumna.setFont(new java.awt.Font("SansSerif", 0, 12));
		jCheckColumna.setText(bundle.getString("LabelColumna.Text")); 

		jCheckTotal.setFont(new java.awt.Font("SansSerif", 0, 12));
		jCheckTotal.setText(bundle.getString("LabelTotal.Text")); 

		GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
		jPanel5.setLayout(jPanel5Layout);
		// The three percentage boxes sit on one row: jCheckFila, then a growable gap that prefers
		// 13 pixels, jCheckColumna fixed at 77 pixels wide, then jCheckTotal. Vertically they
		// share a text baseline.
		jPanel5Layout.setHorizontalGroup(
				jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jCheckFila)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 13, Short.MAX_VALUE)
						.addComponent(jCheckColumna, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jCheckTotal))
				);
		jPanel5Layout.setVerticalGroup(
				jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel5Layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(jCheckColumna)
								.addComponent(jCheckTotal)
								.addComponent(jCheckFila))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
		jPanel4.setLayout(jPanel4Layout);
		// jCheckFrecuencias and jPanel5 share a non-resizable, right-aligned group. The check box
		// stretches to the wider of the two preferred widths, and extra space goes to the growable
		// gap on their left.
		jPanel4Layout.setHorizontalGroup(
				jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
								.addComponent(jCheckFrecuencias, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(jPanel5, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addContainerGap())
				);
		// The check box sits directly under the panel's title with no container gap above it.
		// jPanel5 follows after an unrelated-size gap, and any slack collects at the bottom.
		jPanel4Layout.setVerticalGroup(
				jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel4Layout.createSequentialGroup()
						.addComponent(jCheckFrecuencias)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		GroupLayout jPanelPresentacionLayout = new GroupLayout(jPanelPresentacion);
		jPanelPresentacion.setLayout(jPanelPresentacionLayout);
		// Horizontally, filtro prefers 435 pixels and spans the whole width. Below it in the
		// layout, jPanel1 takes any spare width while jPanel4 keeps its preferred width.
		jPanelPresentacionLayout.setHorizontalGroup(
				jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, jPanelPresentacionLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addComponent(filtro, GroupLayout.DEFAULT_SIZE, 435, Short.MAX_VALUE)
								.addGroup(jPanelPresentacionLayout.createSequentialGroup()
										.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
										.addContainerGap())
				);
		// Both panels of the top row have an unbounded maximum, so they stretch to the row's
		// height and come out equally tall. filtro sits underneath at its preferred height.
		jPanelPresentacionLayout.setVerticalGroup(
				jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanelPresentacionLayout.createSequentialGroup()
						.addGroup(jPanelPresentacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(jPanel4, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(filtro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addContainerGap())
				);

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

		botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text")); 
		botonCalcular.setToolTipText("");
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

		// The content pane uses a non-resizable, right-aligned parallel group, so jPanel2,
		// jPanelPresentacion and the button row line up to one shared width. In the button row,
		// the growable gap after botonOcultar keeps it at the left edge while botonCalcular,
		// botonLimpiar and botonCerrar stay together at the right.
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
										.addComponent(jPanelPresentacion, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.addContainerGap())
				);
		// From top to bottom: jPanel2, a fixed 5-pixel gap, jPanelPresentacion, then the four
		// buttons aligned on their text baseline.
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGap(5, 5, 5)
						.addComponent(jPanelPresentacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(botonCerrar)
								.addComponent(botonLimpiar)
								.addComponent(botonCalcular)
								.addComponent(botonOcultar))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
		// pack sizes the dialog from the preferred sizes set up above. The constructor relies on
		// this step having run before it centers the window and turns off resizing.
		pack();
	}

	private void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) {                                              
		if (null != controlador)
			controlador.botonCalcularActionPerformed(evt);
	}

	/**
	 * Calls the static TablasContingenciaController.botonKeyPressed, which needs no controller
	 * instance, so the null test only holds it back until construction finishes. This one static
	 * method handles key presses for all five buttons.
	 */
	private void botonCalcularKeyPressed(java.awt.event.KeyEvent evt) { 
		if (null != this.controlador){
			TablasContingenciaController.botonKeyPressed(evt);
		}
	}

	/**
	 * Handles the icon button in the open-table row at the top of the dialog.
	 */
	private void botonAutomaticoActionPerformed(java.awt.event.ActionEvent evt) {                                                
		if (null != controlador)
			controlador.botonAutomaticoActionPerformed(evt);
	}

	private void botonCerrarActionPerformed(java.awt.event.ActionEvent evt) {                                            
		if (null != controlador)
			controlador.botonCerrarActionPerformed(evt);
	}

	private void botonLimpiarActionPerformed(java.awt.event.ActionEvent evt) {                                             
		if (null != controlador)
			controlador.botonLimpiarActionPerformed(evt);
	}

	private void botonLimpiarKeyPressed(java.awt.event.KeyEvent evt) { 
		if (null != this.controlador){
			TablasContingenciaController.botonKeyPressed(evt);
		}
	}

	private void botonCerrarKeyPressed(java.awt.event.KeyEvent evt) { 
		if (null != this.controlador){
			TablasContingenciaController.botonKeyPressed(evt);
		}
	}

	private void botonAutomaticoKeyPressed(java.awt.event.KeyEvent evt) { 
		if (null != this.controlador){
			TablasContingenciaController.botonKeyPressed(evt);
		}
	}

	/**
	 * botonOcultar is routed to the controller's botonReducirActionPerformed, not to a method
	 * named after the button.
	 */
	private void botonOcultarActionPerformed(java.awt.event.ActionEvent evt) {                                             
		if (null != controlador)
			this.controlador.botonReducirActionPerformed(evt);
	}

	/**
	 * Reached through the menu item returned by getPluginMenu, not through any control inside this
	 * dialog's own layout.
	 */
	private void menuVistaActionPerformed(java.awt.event.ActionEvent evt) {                                          
		if (null != controlador)
			this.controlador.menuVistaActionPerformed(evt);
	}

	/**
	 * Fires for any key pressed while this radio button has focus, including keys that do not
	 * change the selection.
	 */
	private void jRBIncluirKeyPressed(java.awt.event.KeyEvent evt) { 
		if (null != controlador)
			this.controlador.opcionIncluirPressed(evt);
	}

	private void jRBExcluirKeyPressed(java.awt.event.KeyEvent evt) { 
		if (null != controlador)
			this.controlador.opcionExcluirPressed(evt);
	}

	/**
	 * The three list handlers differ only in which list registered them; all of them pass the raw
	 * mouse event on unchanged.
	 */
	private void jLFilasMouseClicked(java.awt.event.MouseEvent evt) { 
		if (null != controlador)
			this.controlador.listasMouseClicked(evt);
	}

	private void jLColumnasMouseClicked(java.awt.event.MouseEvent evt) { 
		if (null != controlador)
			this.controlador.listasMouseClicked(evt);
	}

	private void jLResultadosMouseClicked(java.awt.event.MouseEvent evt) { 
		if (null != controlador)
			this.controlador.listasMouseClicked(evt);
	}

	/**
	 * Runs only from windowClosing, before the disposal requested by DISPOSE_ON_CLOSE. A direct
	 * call to dispose() fires windowClosed rather than windowClosing, so it does not reach
	 * liberarAsistente through this path.
	 */
	private void formWindowClosing(java.awt.event.WindowEvent evt) {                                   
		if (null != controlador)
			this.controlador.liberarAsistente();
	}

	/**
	 * Key presses on botonOcultar go through the same shared static method as the other four
	 * buttons.
	 */
	private void botonOcultarKeyPressed(java.awt.event.KeyEvent evt) { 
		if (null != this.controlador){
			TablasContingenciaController.botonKeyPressed(evt);
		}
	}
}
