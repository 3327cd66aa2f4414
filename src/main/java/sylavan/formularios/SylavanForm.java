/*
 * Builds the Swing dialog for estimation in complex samples and forwards its events to a
 * SylavanController. The constructor takes its title from the launching action and builds the
 * components in initComponents. It then creates the controller, runs its clearing action and
 * setPluginTransversalPolicy, and centres the window. Six read-only lists show the columns
 * assigned as strata, clusters, weight, means, proportions and grouping. List clicks, the four
 * action buttons, the load button, the menu item and window closing all reach the controller
 * through small private handlers that do nothing while it is still null.
 */
package sylavan.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import sylavan.interfaz.SylavanAccionPlugin;
import sylavan.peldetro.SylavanBundle;

import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.formatoNumeros.Formateador;

import filtro.vistas.JPanelFiltro;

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
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.TitledBorder;

/**
 * Formulario de la estimación en muestras complejas (SYLAVAN). Las columnas se asignan con el
 * asistente de datos y se muestran en listas de solo lectura.
 */
@SuppressWarnings({ "serial", "rawtypes" })
public class SylavanForm extends PluginForm {

	// Localised texts for every label, border title and button; each key used below must exist in
	// this bundle, because ResourceBundle.getString throws MissingResourceException otherwise.
	private static final ResourceBundle bundle = SylavanBundle.getBundle();

	// Null until the constructor creates it after initComponents; every handler checks it, so
	// events fired while the components are being built are ignored.
	private SylavanController controlador;

	public SylavanForm(Frame parent, boolean modal) {
		super(parent, modal);
		// El mismo título que da la acción, para que el menú de ventanas la encuentre
		titulo = SylavanAccionPlugin.getTituloPlugin();
		initComponents();
		controlador = new SylavanController(this, parent);
		// Both calls need the built components and the controller, so they come after both; the
		// clearing action runs once through its no-argument form before the dialog is shown.
		controlador.botonLimpiarActionPerformed();
		controlador.setPluginTransversalPolicy();
		new ColocarVentana().centrada(this, parent);
	}

	@Override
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

	// Creates every component, then configures the menu, window, entry panel, variable lists,
	// confidence field and buttons, and finally sets the dialog layout; titulo must already be
	// set, because the menu item and the window title read it here.
	private void initComponents() {
		menuVista = new JMenuItem();
		jPanelEntrada = new JPanel();
		jLabelAbrir = new JLabel();
		botonAutomatico = new JButton();
		jPanelVariables = new JPanel();
		jLEstratos = new JList();
		jLConglomerado = new JList();
		jLPonderacion = new JList();
		jListaMedias = new JList();
		jListaProporciones = new JList();
		jListaGrupos = new JList();
		jLabelNivel = new JLabel();
		jNivelConfianza = new JFormattedTextField(Formateador.formatoPorcentaje1);
		jLabelPorcentaje = new JLabel();
		filtro = new JPanelFiltro();
		botonOcultar = new JButton();
		botonCalcular = new JButton();
		botonLimpiar = new JButton();
		botonCerrar = new JButton();

		menuVista.setText(titulo);
		menuVista.setName(titulo);
		menuVista.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				menuVistaActionPerformed(evt);
			}
		});

		// Swing runs the windowClosing listeners before applying DISPOSE_ON_CLOSE, so
		// formWindowClosing can call liberarAsistente before the dialog is disposed.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(titulo);
		setIconImage(new ImageIcon(getClass().getResource("/sylavan/recursos/iconos/icono14x142.jpg")).getImage());
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		jPanelEntrada.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("entrada.automatica"),
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
		jLabelAbrir.setFont(new Font("SansSerif", 0, 12));
		jLabelAbrir.setText(bundle.getString("abrir.tabla.datos"));
		botonAutomatico.setIcon(new ImageIcon(getClass().getResource("/sylavan/recursos/iconos/abrir_Pequeno.png")));
		botonAutomatico.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonAutomaticoActionPerformed(evt);
			}
		});
		// The load button shares botonKeyPressed with the four action buttons.
		botonAutomatico.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				botonKeyPressed(evt);
			}
		});
		GroupLayout entradaLayout = new GroupLayout(jPanelEntrada);
		jPanelEntrada.setLayout(entradaLayout);
		entradaLayout.setHorizontalGroup(entradaLayout.createSequentialGroup().addContainerGap().addComponent(jLabelAbrir)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(botonAutomatico, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		entradaLayout.setVerticalGroup(entradaLayout.createParallelGroup(Alignment.CENTER).addComponent(jLabelAbrir)
				.addComponent(botonAutomatico, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE));

		// Listas de solo lectura con las columnas asignadas a cada variable
		jPanelVariables.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("variables.seleccionadas"),
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
		// listas and claves are parallel arrays in which index i pairs a list with its label key;
		// reordering one without the other mislabels a list and also breaks the height rule below,
		// which picks indices 3 and 4.
		JList[] listas = { jLEstratos, jLConglomerado, jLPonderacion, jListaMedias, jListaProporciones, jListaGrupos };
		String[] claves = { "variable.estratos.opcional", "variable.conglomerados.opcional", "variable.ponderacion.opcional",
				"variable.estimar.medias", "variable.estimar.proporciones", "variable.segmentar.resultados" };
		JLabel[] etiquetas = new JLabel[listas.length];
		JScrollPane[] paneles = new JScrollPane[listas.length];
		for (int i = 0; i < listas.length; i++) {
			etiquetas[i] = new JLabel(bundle.getString(claves[i]));
			etiquetas[i].setFont(new Font("SansSerif", 0, 12));
			listas[i].setFont(new Font("SansSerif", 0, 11));
			// Not focusable, so keyboard traversal skips the lists; interaction with them comes
			// through the mouse listener.
			listas[i].setFocusable(false);
			// Every list gets the same forwarding handler; the source of the MouseEvent is the
			// list that was clicked.
			listas[i].addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent evt) {
					listasMouseClicked(evt);
				}
			});
			paneles[i] = new JScrollPane(listas[i]);
		}
		GroupLayout variablesLayout = new GroupLayout(jPanelVariables);
		jPanelVariables.setLayout(variablesLayout);
		variablesLayout.setAutoCreateGaps(true);
		variablesLayout.setAutoCreateContainerGaps(true);
		GroupLayout.ParallelGroup columnaEtiquetas = variablesLayout.createParallelGroup(Alignment.LEADING);
		GroupLayout.ParallelGroup columnaListas = variablesLayout.createParallelGroup(Alignment.LEADING);
		GroupLayout.SequentialGroup filas = variablesLayout.createSequentialGroup();
		// Builds two columns, labels and 220-pixel-wide scroll panes, and one row per list, each
		// row aligning its label with its pane.
		for (int i = 0; i < listas.length; i++) {
			// Medias y proporciones admiten varias columnas; las demás, una
			int alto = (i == 3 || i == 4) ? 60 : 24;
			columnaEtiquetas.addComponent(etiquetas[i]);
			columnaListas.addComponent(paneles[i], GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE);
			// Minimum, preferred and maximum height are all fixed to alto: for i = 3
			// (jListaMedias) that is 60, and for i = 0 (jLEstratos) it is 24.
			filas.addGroup(variablesLayout.createParallelGroup(Alignment.LEADING).addComponent(etiquetas[i])
					.addComponent(paneles[i], GroupLayout.PREFERRED_SIZE, alto, GroupLayout.PREFERRED_SIZE));
		}
		variablesLayout.setHorizontalGroup(variablesLayout.createSequentialGroup().addGroup(columnaEtiquetas).addGroup(columnaListas));
		variablesLayout.setVerticalGroup(filas);

		jLabelNivel.setFont(new Font("SansSerif", 0, 12));
		jLabelNivel.setText(bundle.getString("nivel.de.confianza"));
		jNivelConfianza.setHorizontalAlignment(JTextField.RIGHT);
		jNivelConfianza.setFont(new Font("SansSerif", 0, 12));
		// The calls are static, yet still gated on controlador, so no handler runs during
		// construction.
		jNivelConfianza.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				if (null != controlador)
					SylavanController.seleccFormattedTextField(evt);
			}

			public void focusLost(FocusEvent evt) {
				if (null != controlador)
					SylavanController.jFormattedTextFieldFocusLost(evt);
			}
		});
		jNivelConfianza.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				if (null != controlador)
					SylavanController.jFormattedTextFieldKeyTyped(evt);
			}
		});
		jLabelPorcentaje.setFont(new Font("SansSerif", 0, 12));
		jLabelPorcentaje.setText("%");

		// botones and textos are parallel; every button gets the same action handler, which tells
		// the buttons apart by source, and the same key handler.
		JButton[] botones = { botonOcultar, botonCalcular, botonLimpiar, botonCerrar };
		String[] textos = { "ocultar", "calcular", "limpiar", "cerrar" };
		for (int i = 0; i < botones.length; i++) {
			botones[i].setText(bundle.getString(textos[i]));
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
		// A single leading-aligned column holds the entry panel, variable panel, confidence row,
		// filter (preferred width 420) and button row, where a growable gap of preferred 40 pushes
		// Ocultar to the left and the other three buttons to the right.
		layout.setHorizontalGroup(layout.createSequentialGroup().addContainerGap()
				.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addComponent(jPanelEntrada, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(jPanelVariables, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(layout.createSequentialGroup().addComponent(jLabelNivel).addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(jNivelConfianza, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(jLabelPorcentaje))
						.addComponent(filtro, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
						.addGroup(layout.createSequentialGroup().addComponent(botonOcultar)
								.addPreferredGap(ComponentPlacement.RELATED, 40, Short.MAX_VALUE).addComponent(botonCalcular)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(botonLimpiar)
								.addPreferredGap(ComponentPlacement.RELATED).addComponent(botonCerrar)))
				.addContainerGap());
		// Top to bottom in the same order; the filter panel is fixed at 39 pixels high, and the
		// confidence row and button row each share a baseline.
		layout.setVerticalGroup(layout.createSequentialGroup().addContainerGap()
				.addComponent(jPanelEntrada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(jPanelVariables, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(jLabelNivel)
						.addComponent(jNivelConfianza, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(jLabelPorcentaje))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(filtro, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(botonOcultar).addComponent(botonCalcular)
						.addComponent(botonLimpiar).addComponent(botonCerrar))
				.addContainerGap());
		pack();
	}

	// Dispatches on the identity of the event source, and a source matching none of the four
	// buttons is ignored; the Ocultar button maps to botonReducirActionPerformed.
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

	private void botonAutomaticoActionPerformed(ActionEvent evt) {
		if (null != controlador)
			controlador.botonAutomaticoActionPerformed(evt);
	}

	private void botonKeyPressed(KeyEvent evt) {
		if (null != controlador)
			SylavanController.botonKeyPressed(evt);
	}

	private void listasMouseClicked(MouseEvent evt) {
		if (null != controlador)
			controlador.listasMouseClicked(evt);
	}

	private void menuVistaActionPerformed(ActionEvent evt) {
		if (null != controlador)
			controlador.menuVistaActionPerformed(evt);
	}

	// Called when the window is closed from its frame; the Cerrar button goes through
	// botonesActionPerformed instead.
	private void formWindowClosing(WindowEvent evt) {
		if (null != controlador)
			controlador.liberarAsistente();
	}

	// Componentes gráficos
	JButton botonAutomatico;
	// Package-private so SylavanController, which shares this package, can reach them; JList is
	// used raw, and the rawtypes warning is suppressed at class level.
	JButton botonCalcular;
	JButton botonCerrar;
	JButton botonLimpiar;
	JButton botonOcultar;
	JPanelFiltro filtro;
	JList jLConglomerado;
	JList jLEstratos;
	JList jLPonderacion;
	private JLabel jLabelAbrir;
	private JLabel jLabelNivel;
	private JLabel jLabelPorcentaje;
	JList jListaGrupos;
	JList jListaMedias;
	JList jListaProporciones;
	JFormattedTextField jNivelConfianza;
	private JPanel jPanelEntrada;
	private JPanel jPanelVariables;
	JMenuItem menuVista;
}
