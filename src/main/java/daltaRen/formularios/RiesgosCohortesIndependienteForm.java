/*
 * Builds a fixed-size dialog holding a nine-column table of cause, sex, age group and numeric
 * values, buttons that define or open inputs, an output choice by sex, and screen or file check
 * boxes. The constructor sets the title, builds and lays out every component in initComponents,
 * makes the table header taller, then creates RiesgosCohortesIndependienteController with this
 * form and asks it to set focus traversal and configure the table. Every listener calls a private
 * handler here that forwards the event to that controller, and drops the event while the
 * controller is still null. The buttons, check boxes, combo, table and menu item are
 * package-private fields, and four buttons and the menu item also have getters.
 */
package daltaRen.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginForm;

import daltaRen.interfaz.DaltaRenPlugin;
import daltaRen.peldetro.DaltaRenBundle;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

/**
 * Clase utilizada como interfaz gráfica para introducir las tasas de riesgo y
 * los datos de mortalidad de cohortes independientes
 * 
 */
public class RiesgosCohortesIndependienteForm extends PluginForm {

	/**
	 * Assigned only after initComponents returns, so it is null while the components are built and
	 * wired; every forwarding handler below checks it before use.
	 */
	private RiesgosCohortesIndependienteController controlador;
	
	/**
	 * Static, so it is loaded once when the class initializes and shared by all instances;
	 * initComponents reads every localized label, header, border title and combo entry from it.
	 */
	public static ResourceBundle bundle = DaltaRenBundle
			.getBundle();
	
	/**
	 * Package-private so that RiesgosCohortesIndependienteController, which is referenced without
	 * an import and so sits in this package, can reach the widgets directly.
	 */
	JButton botonAbrirMO;
	JButton botonAbrirRiesgos;
	JButton botonAbrirTMCP;
	JButton botonCalcular;
	JButton botonCausasDefuncion;
	JButton botonCerrar;
	JButton botonGruposEdad;
	JButton botonLimpiar;
	JButton botonOcultar;
	JButton botonTablaMO;
	JButton botonTablaRiesgos;
	JButton botonTablaTMCP;
	JCheckBox jCheckFichero;
	JCheckBox jCheckPantalla2;
	/**
	 * Holds three entries, set in initComponents from the bundle keys for both sexes, men and
	 * women, in that index order.
	 */
	JComboBox jComboResultadosPara;
	private JLabel jLabel1;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanelPresentacion3;
	JScrollPane jScrollPane1;
	private JLabel labelAbrirMO;
	private JLabel labelAbrirRiesgos;
	private JLabel labelAbrirTMCP;
	private JLabel labelCausasDefuncion;
	private JLabel labelGruposEdad;
	private JLabel labelTablaMO;
	private JLabel labelTablaRiesgos;
	private JLabel labelTablaTMCP;
	/**
	 * Returned by getPluginMenu; initComponents sets both its text and its component name to the
	 * dialog title.
	 */
	JMenuItem menuVista;
	/**
	 * Built in initComponents with a nine-column model, of which only columns 3 to 8 accept edits.
	 */
	JTable tablaCohortesIndep;

	/**
	 * Creates new form RiesgosCohortesIndependienteForm
	 * 
	 * @param parent Frame padre
	 * @param modal Indica si el formulario es modal o no
	 */
	public RiesgosCohortesIndependienteForm(final Frame parent, final boolean modal) {
		super(parent, modal);
		// Must be set before initComponents, which reads titulo for the menu item text, its name
		// and the window title.
		titulo = DaltaRenPlugin.tituloRiesgosCohortesIndep;

		// Creates, wires and lays out every component and ends with pack(), so the header size
		// read next is a real laid-out size and not zero.
		initComponents();

		// The header width is kept and its preferred height grows by 10 pixels, so a header packed
		// at 20 pixels asks for 30; the last six column titles are html with subscripts.
		int ancho = (int) tablaCohortesIndep.getTableHeader().getSize()
				.getWidth();
		int alto = (int) tablaCohortesIndep.getTableHeader().getSize()
				.getHeight();
		tablaCohortesIndep.getTableHeader().setPreferredSize(
				new Dimension(ancho, alto + 10));

		// Built only after the components exist and receives this form and the parent frame; until
		// this line any event reaching a handler below is ignored.
		controlador = new RiesgosCohortesIndependienteController(this, parent);

		// Focus traversal and table setup are handed to the controller, so they must come after
		// its creation; centering comes last, once the dialog has its packed size.
		controlador.setPluginTransversalPolicy();
		controlador.configurartabla();
		// Colocamos la ventana centrada respecto al padre
		new ColocarVentana().centrada(this, parent);

	}
	
	/**
	 * Exposes the menu item that initComponents wires to menuVistaActionPerformed.
	 */
	public JMenuItem getPluginMenu() {
		return menuVista;
	}

	/**
	 * These getters give code outside the package the main action buttons, whose fields are
	 * package-private.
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
	 * This method is called from within the constructor to initialize the
	 * form.
	 */
	// <editor-fold defaultstate="collapsed"
	// desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {
		// Every component is created before any is configured, so the listeners and layouts below
		// can refer to all of them.
		this.jScrollPane1 = new JScrollPane();
		// Anonymous JTable subclass: moving the selection to a cell also starts editing it and
		// selects the editor's text, so typing replaces the old number instead of adding to it.
		this.tablaCohortesIndep = new JTable(){
		    public void changeSelection(final int rowIndex, final int columnIndex, final boolean toggle, final boolean extend) {
		        super.changeSelection(rowIndex, columnIndex, toggle, extend);
		        // editCellAt returns false for columns 0 to 2, which the model marks read-only, so
		        // the cast only runs for Integer and Double columns, whose default JTable editors
		        // are JTextField based.
		        if (editCellAt(rowIndex, columnIndex)) {
		            ((JTextField)getEditorComponent()).selectAll();
		        }
		    }
		};
		this.menuVista = new JMenuItem();
		this.botonOcultar = new JButton();
		this.botonCerrar = new JButton();
		this.botonLimpiar = new JButton();
		this.botonCalcular = new JButton();
		this.jPanel1 = new JPanel();
		this.labelCausasDefuncion = new JLabel();
		this.labelGruposEdad = new JLabel();
		this.botonCausasDefuncion = new JButton();
		this.botonGruposEdad = new JButton();
		this.jLabel1 = new JLabel();
		this.jComboResultadosPara = new JComboBox();
		this.jPanel2 = new JPanel();
		this.labelAbrirRiesgos = new JLabel();
		this.botonAbrirRiesgos = new JButton();
		this.labelAbrirTMCP = new JLabel();
		this.botonAbrirTMCP = new JButton();
		this.labelAbrirMO = new JLabel();
		this.botonAbrirMO = new JButton();
		this.jPanel3 = new JPanel();
		this.labelTablaRiesgos = new JLabel();
		this.labelTablaTMCP = new JLabel();
		this.botonTablaRiesgos = new JButton();
		this.botonTablaTMCP = new JButton();
		this.labelTablaMO = new JLabel();
		this.botonTablaMO = new JButton();
		this.jPanelPresentacion3 = new JPanel();
		this.jCheckPantalla2 = new JCheckBox();
		this.jCheckFichero = new JCheckBox();

		// Style 0 is plain; every font set in this form is 12 point.
		this.jScrollPane1.setFont(new Font("SansSerif", 0, 12));

		this.tablaCohortesIndep.setFont(new Font("SansSerif", 0, 12));
		// Starts with two rows that differ only in the sex column, 1 and 2, both for cause 1 and
		// age group 1, with zero rates and MO 0; the first three headers come from the bundle.
		this.tablaCohortesIndep.setModel(new DefaultTableModel(new Object[][] {
				{ new Integer(1), new Integer(1), new Integer(1), new Double(0.0), new Double(0.0), new Double(0.0), new Double(0.0), new Double(0.0), new Integer(0) },
				{ new Integer(1), new Integer(2), new Integer(1), new Double(0.0), new Double(0.0), new Double(0.0), new Double(0.0), new Double(0.0), new Integer(0) }
			}, new String[] { bundle.getString("LabelCausa.Text"),
				bundle.getString("LabelSexo.Text"), bundle.getString("grupo.edad"),
				"<html>R<sub>f</sub></html>", "<html>C<sub>lc</sub></html>", "<html>N<sub>lc</sub></html>",
				"<html>S*<sub>lc</sub></html>", "<html>N*<sub>lc</sub></html>", "MO" }) {
			// The declared classes make JTable choose number renderers and editors, so an entry
			// that cannot be parsed as an Integer or Double is refused by the editor and the old
			// value stays.
			Class[] types = new Class[] { Integer.class, Integer.class,
					Integer.class, Double.class, Double.class, Double.class,
					Double.class, Double.class, Integer.class };
			// Indexes 0 to 2, the cause, sex and age group keys, stay fixed; the five Double
			// columns at 3 to 7 and MO at 8 can be edited.
			boolean[] canEdit = new boolean[] { false, false, false, true,
					true, true, true, true, true };

			// Expects an index from 0 to 8; any other index throws ArrayIndexOutOfBoundsException
			// from the array lookup.
			public Class getColumnClass(final int columnIndex) {
				return this.types[columnIndex];
			}

			public boolean isCellEditable(final int rowIndex, final int columnIndex) {
				return this.canEdit[columnIndex];
			}
		});
		// Starts disabled, so the table does not react to the mouse until it is enabled again.
		this.tablaCohortesIndep.setEnabled(false);
		// Columns cannot be dragged to a new order, so view and model column indexes stay equal,
		// which the fixed per-index settings below and in the model rely on.
		this.tablaCohortesIndep.getTableHeader().setReorderingAllowed(false);
		this.jScrollPane1.setViewportView(this.tablaCohortesIndep);
		this.tablaCohortesIndep.getTableHeader().setFont(new Font("SansSerif", 0, 12));

		// The guard only matters if the model produced no columns; with the nine-column model
		// above, indexes 0 to 8 all exist.
		if (this.tablaCohortesIndep.getColumnModel().getColumnCount() > 0) {
			this.tablaCohortesIndep.getColumnModel().getColumn(0).setResizable(false);
			this.tablaCohortesIndep.getColumnModel().getColumn(1).setResizable(false);
			this.tablaCohortesIndep.getColumnModel().getColumn(2).setResizable(false);
			this.tablaCohortesIndep.getColumnModel().getColumn(3).setResizable(false);
			this.tablaCohortesIndep.getColumnModel().getColumn(4).setResizable(false);
			this.tablaCohortesIndep.getColumnModel().getColumn(5).setResizable(false);
			this.tablaCohortesIndep.getColumnModel().getColumn(6).setResizable(false);
			this.tablaCohortesIndep.getColumnModel().getColumn(7).setResizable(false);
			this.tablaCohortesIndep.getColumnModel().getColumn(8).setResizable(false);
		}

		// Text and name both carry the title from the constructor, so the menu item reads the same
		// as the window caption.
		this.menuVista.setText(titulo);
		this.menuVista.setName(titulo);
		this.menuVista.addActionListener(new ActionListener() {

			public void actionPerformed(final ActionEvent evt) {
				menuVistaActionPerformed(evt);
			}
		});

		// Closing from the window frame disposes the dialog instead of only hiding it;
		// setResizable(false) below keeps the size that pack() computes.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle(titulo);
		// The icon comes from the classpath; if the resource were absent, getResource would return
		// null and building the ImageIcon would throw.
		setIconImage((new ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/icono14x142.jpg")).getImage()));
		setResizable(false);

		// botonOcultar gets only an action listener, which forwards to the controller's
		// botonReducirActionPerformed.
		botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
		botonOcultar.addActionListener(new ActionListener() {

			public void actionPerformed(final ActionEvent evt) {
				botonOcultarActionPerformed(evt);
			}
		});

		botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text"));
		botonCerrar.addActionListener(new ActionListener() {

			public void actionPerformed(final ActionEvent evt) {
				botonCerrarActionPerformed(evt);
			}
		});
		// Key presses on this and the other buttons all reach one controller method,
		// botonKeyPressed, while clicks reach a method specific to each button.
		botonCerrar.addKeyListener(new KeyAdapter() {
			public void keyPressed(final KeyEvent evt) {
				botonCerrarKeyPressed(evt);
			}
		});

		botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text"));
		botonLimpiar.addActionListener(new ActionListener() {

			public void actionPerformed(final ActionEvent evt) {
				botonLimpiarActionPerformed(evt);
			}
		});
		botonLimpiar.addKeyListener(new KeyAdapter() {
			public void keyPressed(final KeyEvent evt) {
				botonLimpiarKeyPressed(evt);
			}
		});

		botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text"));
		botonCalcular.addActionListener(new ActionListener() {

			public void actionPerformed(final ActionEvent evt) {
				botonCalcularActionPerformed(evt);
			}
		});
		botonCalcular.addKeyListener(new KeyAdapter() {
			public void keyPressed(final KeyEvent evt) {
				botonCalcularKeyPressed(evt);
			}
		});

		// An empty title gives jPanel1 a framed border with no caption, unlike the captioned
		// panels below.
		this.jPanel1.setBorder(BorderFactory.createTitledBorder(""));

		this.labelCausasDefuncion.setFont(new Font("SansSerif", 0, 12));
		this.labelCausasDefuncion.setText(bundle.getString("LabelCausasDefuncion.Text"));

		this.labelGruposEdad.setFont(new Font("SansSerif", 0, 12));
		this.labelGruposEdad.setText(bundle.getString("LabelGruposEdad.Text"));

		// The LabelBotonDefinir text is shared by this button, botonGruposEdad and the three table
		// buttons in jPanel3.
		this.botonCausasDefuncion.setText(bundle.getString("LabelBotonDefinir.Text"));
		this.botonCausasDefuncion.addActionListener(new ActionListener() {

			public void actionPerformed(final ActionEvent evt) {
				botonCausasDefuncionActionPerformed(evt);
			}
		});
		this.botonCausasDefuncion.addKeyListener(new KeyAdapter() {
			public void keyPressed(final KeyEvent evt) {
				botonCausasDefuncionKeyPressed(evt);
			}
		});

		this.botonGruposEdad.setText(bundle.getString("LabelBotonDefinir.Text"));
		this.botonGruposEdad.addActionListener(new ActionListener() {

			public void actionPerformed(final ActionEvent evt) {
				botonGruposEdadActionPerformed(evt);
			}
		});
		this.botonGruposEdad.addKeyListener(new KeyAdapter() {
			public void keyPressed(final KeyEvent evt) {
				botonGruposEdadKeyPressed(evt);
			}
		});

		this.jLabel1.setFont(new Font("SansSerif", 0, 12));
		this.jLabel1.setText(bundle.getString("LabelResultadosPara.Text"));

		this.jComboResultadosPara.setFont(new Font("SansSerif", 0, 12));
		// Selection index follows this array: 0 for both sexes, 1 for men, 2 for women; reordering
		// it changes what each index means.
		this.jComboResultadosPara.setModel(new DefaultComboBoxModel(new String[] {bundle.getString("LabelHombresYMujeres.Text"), bundle.getString("LabelHombres.Text"), bundle.getString("LabelMujeres.Text") }));
		// A change of entry arrives as two events, DESELECTED for the old entry and SELECTED for
		// the new one, and both are forwarded.
		this.jComboResultadosPara.addItemListener(new ItemListener() {

			public void itemStateChanged(final ItemEvent evt) {
				jComboResultadosParaItemStateChanged(evt);
			}
		});

		// Horizontally: a 49-pixel indent, the two label-and-button rows, a 54-pixel gap, the
		// caption, then the combo, which may shrink to 0, prefers 150 pixels and can grow to the
		// panel edge.
		GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
		this.jPanel1.setLayout(jPanel1Layout);
		// In these layouts Short.MAX_VALUE lets a gap or component grow without limit.
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING,
				jPanel1Layout.createSequentialGroup()
				.addGap(49, 49, 49)
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
				.addGroup(jPanel1Layout.createSequentialGroup()
				.addComponent(this.labelGruposEdad)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(this.botonGruposEdad))
				.addGroup(jPanel1Layout.createSequentialGroup()
				.addComponent(this.labelCausasDefuncion)
				.addGap(18, 18, 18)
				.addComponent(this.botonCausasDefuncion)))
				.addGap(54, 54, 54)
				.addComponent(this.jLabel1)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(this.jComboResultadosPara, 0, 150, Short.MAX_VALUE)
				.addContainerGap()));

		// Vertically, the caption and combo are centred against the block of two rows; the causes
		// row is centre-aligned while the age-group row aligns on text baselines.
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(this.jLabel1)
				.addComponent(this.jComboResultadosPara, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGroup(jPanel1Layout.createSequentialGroup()
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(this.labelCausasDefuncion)
				.addComponent(this.botonCausasDefuncion))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(this.labelGruposEdad)
				.addComponent(this.botonGruposEdad))))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// Font style 1 is bold.
		this.jPanel2.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderEntradaAutomatica.Text"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));

		this.labelAbrirRiesgos.setFont(new Font("SansSerif", 0, 12));
		this.labelAbrirRiesgos.setText(bundle.getString("LabelAbrirRiesgos.Text"));

		// The three open buttons show the same small icon and carry no text; the label to the left
		// of each is what tells them apart.
		this.botonAbrirRiesgos.setIcon(new ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/abrir_Pequeno.png")));
		this.botonAbrirRiesgos.addActionListener(new ActionListener() {

			public void actionPerformed(final ActionEvent evt) {
				botonAbrirRiesgosActionPerformed(evt);
			}
		});
		this.botonAbrirRiesgos.addKeyListener(new KeyAdapter() {
			public void keyPressed(final KeyEvent evt) {
				botonAbrirRiesgosKeyPressed(evt);
			}
		});

		this.labelAbrirTMCP.setFont(new Font("SansSerif", 0, 12));
		// The html wrapper lets the label text break over several lines within its width. Bottom
		// alignment keeps the last line level with the button
		// beside it.
		this.labelAbrirTMCP.setText("<html>" + bundle.getString("LabelAbrirTasasMCP.Text") + "</html>");
		this.labelAbrirTMCP.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);

		this.botonAbrirTMCP.setIcon(new ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/abrir_Pequeno.png")));
		this.botonAbrirTMCP.addActionListener(new ActionListener() {

			public void actionPerformed(final ActionEvent evt) {
				botonAbrirTMCPActionPerformed(evt);
			}
		});
		this.botonAbrirTMCP.addKeyListener(new KeyAdapter() {
			public void keyPressed(final KeyEvent evt) {
				botonAbrirTMCPKeyPressed(evt);
			}
		});

		this.labelAbrirMO.setFont(new Font("SansSerif", 0, 12));
		this.labelAbrirMO.setText(bundle.getString("LabelAbrirMortalidadObservada.Text"));

		this.botonAbrirMO.setIcon(new ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/abrir_Pequeno.png")));
		this.botonAbrirMO.addActionListener(new ActionListener() {

			public void actionPerformed(final ActionEvent evt) {
				botonAbrirMOActionPerformed(evt);
			}
		});
		this.botonAbrirMO.addKeyListener(new KeyAdapter() {
			public void keyPressed(final KeyEvent evt) {
				botonAbrirMOKeyPressed(evt);
			}
		});

		// Horizontally, the three labels stack in one column, labelAbrirTMCP preferring 180
		// pixels, beside a centred column of icon buttons fixed at 37, 37 and 36 pixels wide.
		GroupLayout jPanel2Layout = new GroupLayout(this.jPanel2);
		this.jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel2Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
				.addComponent(this.labelAbrirMO, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(this.labelAbrirRiesgos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addComponent(this.labelAbrirTMCP, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(this.botonAbrirRiesgos, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
				.addComponent(this.botonAbrirTMCP, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
				.addComponent(this.botonAbrirMO, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE))
				.addContainerGap()));


		// Vertically, botonAbrirTMCP sits below a gap that can shrink to 0 and prefers 15, so it
		// drops toward the bottom of the wrapped label, which keeps 4 pixels under it;
		// botonAbrirRiesgos and botonAbrirTMCP are fixed at 24 pixels high.
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel2Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(this.labelAbrirRiesgos)
				.addComponent(this.botonAbrirRiesgos, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel2Layout.createSequentialGroup()
				.addGap(0, 15, Short.MAX_VALUE)
				.addComponent(this.botonAbrirTMCP, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
				.addGroup(jPanel2Layout.createSequentialGroup()
				.addComponent(this.labelAbrirTMCP, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGap(4, 4, 4)))
				.addGap(18, 18, 18)
				.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(this.botonAbrirMO)
				.addComponent(this.labelAbrirMO))
				.addContainerGap()));

		this.jPanel3.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderEntradaManual.Text"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));

		this.labelTablaRiesgos.setFont(new Font("SansSerif", 0, 12));
		this.labelTablaRiesgos.setText(bundle.getString("LabelTablaRiesgos.Text"));

		this.labelTablaTMCP.setFont(new Font("SansSerif", 0, 12));
		// This label also wraps through html and sits at the bottom,
		// next to its button.
		this.labelTablaTMCP.setText("<html>" + bundle.getString("LabelTablaTasasMCP.Text") + "</html>");
		this.labelTablaTMCP.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);

		this.botonTablaRiesgos.setText(bundle.getString("LabelBotonDefinir.Text"));
		this.botonTablaRiesgos.addActionListener(new ActionListener() {

			public void actionPerformed(final ActionEvent evt) {
				botonTablaRiesgosActionPerformed(evt);
			}
		});
		// Fires on any bound property change of the button, not just enabled state; pack() raises
		// ancestor changes while controlador is still null, and the handler drops those.
		this.botonTablaRiesgos.addPropertyChangeListener(new PropertyChangeListener() {

			public void propertyChange(final PropertyChangeEvent evt) {
				botonTablaRiesgosPropertyChange(evt);
			}
		});
		this.botonTablaRiesgos.addKeyListener(new KeyAdapter() {
			public void keyPressed(final KeyEvent evt) {
				botonTablaRiesgosKeyPressed(evt);
			}
		});


		// Action and property change events have TMCP-specific handlers, while key presses share
		// botonKeyPressed like every other button.
		this.botonTablaTMCP.setText(bundle.getString("LabelBotonDefinir.Text"));
		this.botonTablaTMCP.addActionListener(new ActionListener() {

			public void actionPerformed(final ActionEvent evt) {
				botonTablaTMCPActionPerformed(evt);
			}
		});
		this.botonTablaTMCP.addPropertyChangeListener(new PropertyChangeListener() {

			public void propertyChange(final PropertyChangeEvent evt) {
				botonTablaTMCPPropertyChange(evt);
			}
		});
		this.botonTablaTMCP.addKeyListener(new KeyAdapter() {
			public void keyPressed(final KeyEvent evt) {
				botonTablaTMCPKeyPressed(evt);
			}
		});

		this.labelTablaMO.setFont(new Font("SansSerif", 0, 12));
		this.labelTablaMO.setText(bundle.getString("LabelTablaMortalidadObservada.Text"));

		this.botonTablaMO.setText(bundle.getString("LabelBotonDefinir.Text"));
		this.botonTablaMO.addActionListener(new ActionListener() {

			public void actionPerformed(final ActionEvent evt) {
				botonTablaMOActionPerformed(evt);
			}
		});
		this.botonTablaMO.addPropertyChangeListener(new PropertyChangeListener() {

			public void propertyChange(final PropertyChangeEvent evt) {
				botonTablaMOPropertyChange(evt);
			}
		});
		this.botonTablaMO.addKeyListener(new KeyAdapter() {
			public void keyPressed(final KeyEvent evt) {
				botonTablaMOKeyPressed(evt);
			}
		});

		GroupLayout jPanel3Layout = new GroupLayout(this.jPanel3);
		this.jPanel3.setLayout(jPanel3Layout);
		// Horizontally, the risks and MO labels share a column, then a gap of at least 18 pixels
		// that prefers 39, then the 71-pixel buttons; the TMCP row is separate: label preferring
		// 192 pixels, an 18-pixel gap, its 71-pixel button.
		jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel3Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel3Layout.createSequentialGroup()
				.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
				.addComponent(this.labelTablaRiesgos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(this.labelTablaMO, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGap(18, 39, Short.MAX_VALUE)
				.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(this.botonTablaRiesgos, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
				.addComponent(this.botonTablaMO, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)))
				.addGroup(jPanel3Layout.createSequentialGroup()
				.addComponent(this.labelTablaTMCP, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE)
				.addGap(18, 18, 18)
				.addComponent(this.botonTablaTMCP, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap()));



		// Vertically, the TMCP label is fixed at 35 pixels with 4 pixels under it, and the
		// trailing alignment puts its button level with the bottom, where the label text sits.
		jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel3Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(this.labelTablaRiesgos)
				.addComponent(this.botonTablaRiesgos))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
				.addComponent(this.botonTablaTMCP)
				.addGroup(jPanel3Layout.createSequentialGroup()
				.addComponent(this.labelTablaTMCP, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
				.addGap(4, 4, 4)))
				.addGap(18, 18, 18)
				.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(this.labelTablaMO)
				.addComponent(this.botonTablaMO))
				.addContainerGap(14, Short.MAX_VALUE)));


		// Unlike the other captioned panels, this caption uses Arial instead of SansSerif, still
		// bold and 12 point.
		this.jPanelPresentacion3.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderPresentarResultados.Text"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));

		this.jCheckPantalla2.setFont(new Font("SansSerif", 0, 12));
		// Selected before its listener is attached, so this initial state produces no event for
		// the controller; jCheckFichero starts unselected.
		this.jCheckPantalla2.setSelected(true);
		this.jCheckPantalla2.setText(bundle.getString("LabelEnPantalla.Text"));
		this.jCheckPantalla2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		this.jCheckPantalla2.addItemListener(new ItemListener() {

			public void itemStateChanged(final ItemEvent evt) {
				jCheckPantalla2ItemStateChanged(evt);
			}
		});

		this.jCheckFichero.setFont(new Font("SansSerif", 0, 12));
		this.jCheckFichero.setText(bundle.getString("LabelEnFichero.Text"));
		this.jCheckFichero.addItemListener(new ItemListener() {

			public void itemStateChanged(final ItemEvent evt) {
				jCheckFicheroItemStateChanged(evt);
			}
		});

		GroupLayout jPanelPresentacion3Layout = new GroupLayout(this.jPanelPresentacion3);
		this.jPanelPresentacion3.setLayout(jPanelPresentacion3Layout);
		// Horizontally: a 104-pixel indent, the screen box at 126 pixels, a gap preferring 134
		// that can grow, the file box at 169 pixels and a 31-pixel margin, 564 pixels preferred in
		// all.
		jPanelPresentacion3Layout.setHorizontalGroup(jPanelPresentacion3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanelPresentacion3Layout.createSequentialGroup()
				.addGap(104, 104, 104)
				.addComponent(this.jCheckPantalla2, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 134, Short.MAX_VALUE)
				.addComponent(this.jCheckFichero, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE)
				.addGap(31, 31, 31)));


		// Both check boxes share a baseline row, followed by a gap of at least 12 pixels below.
		jPanelPresentacion3Layout.setVerticalGroup(jPanelPresentacion3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanelPresentacion3Layout.createSequentialGroup()
				.addGroup(jPanelPresentacion3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(this.jCheckFichero)
				.addComponent(this.jCheckPantalla2))
				.addContainerGap(12, Short.MAX_VALUE)));


		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The outer parallel group does not resize, so its width is the widest preferred child;
		// jPanel1, the output panel and the button row stretch to it, jPanel3 keeps its preferred
		// width and jPanel2 fills the rest. In the button row a stretchable gap keeps botonOcultar
		// on the left and Calcular, Limpiar and Cerrar on the right.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING,
				layout.createSequentialGroup()
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
				.addGroup(GroupLayout.Alignment.TRAILING,
				layout.createSequentialGroup()
				.addComponent(this.botonOcultar)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(this.botonCalcular)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(this.botonLimpiar)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(this.botonCerrar))
				.addComponent(this.jPanelPresentacion3, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(this.jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(layout.createSequentialGroup()
				.addComponent(this.jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(this.jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
				.addContainerGap()));


		// Vertically, jPanel1 and the output panel keep preferred heights; jPanel2 and jPanel3
		// share one bottom-aligned row, with jPanel3 allowed to shrink to 0, and the four buttons
		// share a baseline.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(this.jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
				.addComponent(this.jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(this.jPanel3, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGap(11, 11, 11)
				.addComponent(this.jPanelPresentacion3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(this.botonLimpiar)
				.addComponent(this.botonCalcular)
				.addComponent(this.botonCerrar)
				.addComponent(this.botonOcultar))
				.addContainerGap()));


		// Sizes the dialog to the preferred sizes of these layouts; since resizing is off this is
		// its final size, and the constructor reads the header size only after this call.
		pack();
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Evento del botón calcular
	 * 
	 * @param evt Evento
	 */
	private void botonCalcularActionPerformed(final ActionEvent evt) {
		// Clicks on Calcular go straight to the controller; the null check covers events arriving
		// before the constructor has assigned controlador.
		if (null != controlador) {
			controlador.botonCalcularActionPerformed(evt);
		}
	}

	/**
	 * Evento del botón calcular
	 * 
	 * @param evt Evento
	 */
	private void botonCalcularKeyPressed(final KeyEvent evt) {
		// Shares botonKeyPressed with the other buttons; the event's source tells the controller
		// which button had focus.
		if (null != controlador) {
			controlador.botonKeyPressed(evt);
		}
	}

	/**
	 * Evento del botón cerrar
	 * 
	 * @param evt Evento
	 */
	private void botonCerrarActionPerformed(final ActionEvent evt) {
		// The form adds nothing before or after this call, so what Cerrar does is decided entirely
		// by the controller.
		if (null != controlador) {
			controlador.botonCerrarActionPerformed(evt);
		}
	}

	/**
	 * Evento del botón limpiar
	 * 
	 * @param evt Evento
	 */
	private void botonLimpiarActionPerformed(final ActionEvent evt) {
		// This form resets nothing itself; the whole reaction to Limpiar is in the controller.
		if (null != controlador) {
			controlador.botonLimpiarActionPerformed(evt);
		}
	}

	/**
	 * Evento del botón limpiar
	 * 
	 * @param evt Evento
	 */
	private void botonLimpiarKeyPressed(final KeyEvent evt) {
		// Same shared key handler, reached here with Limpiar as the event source.
		if (null != controlador) {
			controlador.botonKeyPressed(evt);
		}
	}

	/**
	 * Evento del botón cerrar
	 * 
	 * @param evt Evento
	 */
	private void botonCerrarKeyPressed(final KeyEvent evt) {
		// Same shared key handler, reached here with Cerrar as the event source.
		if (null != controlador) {
			controlador.botonKeyPressed(evt);
		}
	}

	/**
	 * Evento del botón ocultar
	 * 
	 * @param evt Evento
	 */
	private void botonOcultarActionPerformed(final ActionEvent evt) {

		// The Ocultar button is served by the controller method named botonReducirActionPerformed;
		// the names differ, so keep both sides in step when renaming either.
		if (null != controlador) {
			controlador.botonReducirActionPerformed(evt);
		}
	}

	/**
	 * Evento del menú vista
	 * 
	 * @param evt Evento
	 */
	private void menuVistaActionPerformed(final ActionEvent evt) {
		// Reached when the menu item returned by getPluginMenu is chosen.
		if (null != controlador) {
			controlador.menuVistaActionPerformed(evt);
		}
	}

	/**
	 * Evento del botón causas de defuncion
	 * 
	 * @param evt Evento
	 */
	private void botonCausasDefuncionActionPerformed(final ActionEvent evt) {
		// Forwards clicks on the define button next to the causes of death label.
		if (null != controlador) {
			controlador.botonCausasDefuncionActionPerformed(evt);
		}
	}

	/**
	 * Evento para el check de resultados en pantalla
	 * 
	 * @param evt Evento
	 */
	private void jCheckPantalla2ItemStateChanged(final ItemEvent evt) {
		// jCheckPantalla2 reaches the controller's jCheckPantallaItemStateChanged; both selection
		// and deselection are forwarded, so every toggle is seen.
		if (null != controlador) {
			controlador.jCheckPantallaItemStateChanged(evt);
		}
	}

	/**
	 * Evento para el check de resultados en fichero
	 * 
	 * @param evt Evento
	 */
	private void jCheckFicheroItemStateChanged(final ItemEvent evt) {
		// Forwarded for both SELECTED and DESELECTED; since jCheckFichero starts unselected, its
		// first event is a selection.
		if (null != controlador) {
			controlador.jCheckFicheroItemStateChanged(evt);
		}
	}

	/**
	 * Evento para el botón definir los grupos de edad
	 * 
	 * @param evt Evento
	 */
	private void botonGruposEdadActionPerformed(final ActionEvent evt) {
		if (null != controlador) {
			// Forwards clicks on the age-group define button to its own controller method.
			controlador.botonGruposEdadActionPerformed(evt);
		}
	}

	/**
	 * Evento para el botón en entrada de datos automática para abrir las tasas
	 * de riesgo
	 * 
	 * @param evt Evento
	 */
	private void botonAbrirRiesgosActionPerformed(final ActionEvent evt) {
		if (null != controlador) {
			// The risks open button uses botonAutomaticoActionPerformed with no suffix, while the
			// TMCP and MO open buttons use the suffixed variants further down.
			controlador.botonAutomaticoActionPerformed(evt);
		}
	}

	/**
	 * Evento KeyPressed para el botón en entrada de datos automática para abrir
	 * las tasas de riesgo
	 * 
	 * @param evt Evento
	 */
	private void botonAbrirRiesgosKeyPressed(final KeyEvent evt) {
		if (null != controlador) {
			// Same shared key handler, here with the risks open button as source.
			controlador.botonKeyPressed(evt);
		}
	}

	/**
	 * Evento para el botón en entrada de datos manual para abrir la tabla
	 * de riesgos
	 * 
	 * @param evt Evento
	 */
	private void botonTablaRiesgosActionPerformed(final ActionEvent evt) {
		if (null != controlador) {
			// Forwards clicks on the manual risks table button.
			controlador.botonTablaRiesgosActionPerformed(evt);
		}
	}

	/**
	 * Evento para el botón en entrada de datos manual para abrir la tabla de
	 * tasas TMCP
	 * 
	 * @param evt Evento
	 */
	private void botonTablaTMCPActionPerformed(final ActionEvent evt) {
		if (null != controlador) {
			// Forwards clicks on the manual TMCP table button.
			controlador.botonTablaTMCPActionPerformed(evt);
		}

	}

	/**
	 * Evento para el botón en entrada de datos manual para abrir la tabla de
	 * mortalidad observada
	 * 
	 * @param evt Evento
	 */
	private void botonTablaMOActionPerformed(final ActionEvent evt) {
		if (null != controlador) {
			// Forwards clicks on the manual observed mortality table button.
			controlador.botonTablaMOActionPerformed(evt);
		}

	}

	/**
	 * Evento de cambio de propiedad del botón de la tabla de riesgos
	 * 
	 * @param evt Evento
	 */
	private void botonTablaRiesgosPropertyChange(final PropertyChangeEvent evt) {
		if (null != controlador) {
			// Called for every property change on botonTablaRiesgos, so it can run far more often
			// than the click handler and with unrelated property names.
			controlador.botonTablaRiesgosPropertyChange(evt);
		}
	}

	/**
	 * Evento de cambio de propiedad del botón de la tabla de mortalidad
	 * observada
	 * 
	 * @param evt Evento
	 */
	private void botonTablaMOPropertyChange(final PropertyChangeEvent evt) {
		if (null != controlador) {
			// The MO table button's property changes go to botonTablaMortalidadPropertyChange,
			// whose name does not match this handler's.
			controlador.botonTablaMortalidadPropertyChange(evt);
		}
	}

	/**
	 * Evento de cambio de propiedad del botón de la tabla de tasas TMCP
	 * 
	 * @param evt Evento
	 */
	private void botonTablaTMCPPropertyChange(final PropertyChangeEvent evt) {
		if (null != controlador) {
			// Called for every property change on botonTablaTMCP, including those raised by layout
			// and enabling.
			controlador.botonTablaTMCPPropertyChange(evt);
		}
	}

	/**
	 * Evento para el botón en entrada de datos automática para abrir las tasas
	 * TMCP
	 * 
	 * @param evt Evento
	 */
	private void botonAbrirTMCPActionPerformed(final ActionEvent evt) {
		if (null != controlador) {
			// TMCP open button, served by the TMCP variant of the automatic handler.
			controlador.botonAutomaticoTMCPActionPerformed(evt);
		}
	}

	/**
	 * Evento para el botón en entrada de datos automática para abrir la
	 * mortalidad observada
	 * 
	 * @param evt Evento
	 */
	private void botonAbrirMOActionPerformed(final ActionEvent evt) {
		if (null != controlador) {
			// MO open button, served by the MO variant of the automatic handler.
			controlador.botonAutomaticoMOActionPerformed(evt);
		}
	}

	/**
	 * Evento para el combo de resultados para hombres y/o mujeres
	 * 
	 * @param evt Evento
	 */
	private void jComboResultadosParaItemStateChanged(final ItemEvent evt) {
		if (null != controlador) {
			// Receives both halves of each combo change, the deselect of the old entry and the
			// select of the new one.
			controlador.jComboResultadosParaItemStateChanged(evt);
		}
	}

	/**
	 * Evento KeyPressed para el botón causas de defuncion
	 * 
	 * @param evt Evento
	 */
	private void botonCausasDefuncionKeyPressed(final KeyEvent evt) {
		if (null != controlador) {
			// Shared key handler, here with the causes define button as source.
			controlador.botonKeyPressed(evt);
		}
	}

	/**
	 * Evento KeyPressed para el botón definir grupos de edad
	 * 
	 * @param evt Evento
	 */
	private void botonGruposEdadKeyPressed(final KeyEvent evt) {
		if (null != controlador) {
			// Shared key handler, here with the age-group define button as source.
			controlador.botonKeyPressed(evt);
		}
	}

	/**
	 * Evento KeyPressed para el botón en entrada de datos manual para abrir
	 * la tabla de riesgos
	 * 
	 * @param evt Evento
	 */
	private void botonTablaRiesgosKeyPressed(final KeyEvent evt) {
		if (null != controlador) {
			// Shared key handler, here with the manual risks table button as source.
			controlador.botonKeyPressed(evt);
		}
	}

	/**
	 * Evento KeyPressed para el botón en entrada de datos manual para abrir
	 * la tabla de tasas TMCP
	 * 
	 * @param evt Evento
	 */
	private void botonTablaTMCPKeyPressed(final KeyEvent evt) {
		if (null != controlador) {
			// Shared key handler, here with the manual TMCP table button as source.
			controlador.botonKeyPressed(evt);
		}
	}

	/**
	 * Evento KeyPressed para el botón en entrada de datos manual para abrir
	 * la tabla de mortalidad observada
	 * 
	 * @param evt Evento
	 */
	private void botonTablaMOKeyPressed(final KeyEvent evt) {
		if (null != controlador) {
			// Shared key handler, here with the manual MO table button as source.
			controlador.botonKeyPressed(evt);
		}
	}

	/**
	 * Evento KeyPressed para el botón en entrada de datos automática para abrir
	 * las tasas TMCP
	 * 
	 * @param evt Evento
	 */
	private void botonAbrirTMCPKeyPressed(final KeyEvent evt) {
		if (null != controlador) {
			// Shared key handler, here with the TMCP open button as source.
			controlador.botonKeyPressed(evt);
		}
	}

	/**
	 * Evento KeyPressed para el botón en entrada de datos automática para abrir
	 * la mortalidad observada
	 * 
	 * @param evt Evento
	 */
	private void botonAbrirMOKeyPressed(final KeyEvent evt) {
		if (null != controlador) {
			// Shared key handler, here with the MO open button as source; it is the last of the
			// key handlers forwarded to botonKeyPressed.
			controlador.botonKeyPressed(evt);
		}
	}
}
