/*
 * Swing dialog that lets the user define age groups at two levels: aggregated groups, each shown
 * as a PanelListaDesagregados stacked in panelAgregados in ascending value order, and finer
 * disaggregated groups listed inside whichever aggregated panels enclose their age range. The top
 * section builds the aggregated panels either from two preset ranges (35–64 and 65 upward) or from
 * contiguous ranges the user enters. The lower section fills the panel lists from a preset (same
 * as aggregated, five-year or ten-year) or from user entries, with mapDesagregaciones, mapDesde
 * and mapHasta holding the current disaggregation keyed by group value. mostrarDialogo snapshots
 * the state before showing the dialog; Cancel and window closing rebuild it from that snapshot,
 * while Aceptar flattens the lists into the parallel arrays read through getGes and getGruposGes.
 * Ages above limSupEdad display as "+" and are stored as 999, the open upper bound.
 */
package daltaRen.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import daltaRen.peldetro.DaltaRenBundle;
import daltaRen.util.ItemListaEdad;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.FieldPosition;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.NumberFormatter;

/**
 * Also acts as the ListSelectionListener of every panel list it creates, so valueChanged can keep
 * at most one list selected across all panels.
 */
public class GruposEdadForm extends javax.swing.JDialog implements
		ListSelectionListener {
	// hashmaps de mapeo de datos del modelo de los grupos de edad
	public HashMap<Long, String> mapAgregaciones = new HashMap<Long, String>(); // almacena
																				// las
																				// etiquetas
																				// de
																				// las
																				// Agregaciones
																				// para
																				// mostrar
																				// figuras
																				// e
																				// informes
	public HashMap<Long, String> mapDesagregaciones = new HashMap<Long, String>();
	/**
	 * mapDesde and mapHasta share the keys of mapDesagregaciones and give each disaggregated group
	 * its lower and upper age. Every add, remove and preset fill updates all three together, and
	 * añadirAModelosGruposDeEdad reads them to refill the panel lists.
	 */
	private HashMap<Long, Long> mapDesde = new HashMap<Long, Long>();
	private HashMap<Long, Long> mapHasta = new HashMap<Long, Long>();
	// hashmaps de seleccion copia de seguridad
	private ArrayList<Long> clavesI = null;
	private HashMap<Long, Long> mapDesdeI = null;
	private HashMap<Long, Long> mapHastaI = null;
	private ArrayList<Long> clavesII = null;
	private HashMap<Long, Long> mapDesdeII = null;
	private HashMap<Long, Long> mapHastaII = null;
	// array de estructura de grupos de edad finales
	private int[] ges, gruposGes;
	/**
	 * Owner window, kept so mostrarDialogo can re-center the dialog on it each time it is shown.
	 */
	private JDialog parent;
	/**
	 * True only while valueChanged clears the other lists, so the deselection events this causes
	 * don't disable the Change and Delete buttons.
	 */
	private boolean ajustando;
	/**
	 * Panel whose list holds the current selection, or null when no list has one; Change and
	 * Delete act on its selected item.
	 */
	private PanelListaDesagregados panelSeleccionado = null;
	// valores de las opciones
	private boolean opcionGruposRiesgosUsuales;
	/**
	 * Radio and check states copied by mostrarDialogo and written back by Cancel.
	 */
	private boolean opcionOtrosGruposRiesgos;
	private boolean opcion35a64;
	private boolean opcion65aMas;
	private boolean opcionIgRiesgos;
	private boolean opcionQuinquenales;
	private boolean opcionDecenales;
	private boolean opcionPMOOtros;
	/**
	 * Set only by setSoloOtros and not part of the snapshot. When true, Clear resets the range
	 * fields to 0 and 999 instead of 35 and 64.
	 */
	private boolean opcionRiesgosOtros;

	/**
	 * Highest age entered as a number. Larger values mean no upper limit and are normalised to 999
	 * by the hasta fields. Example: committing 120 in a hasta field turns it into 999, which
	 * displays as "+".
	 */
	private static long limSupEdad = 99;
	// formateador de visualizacion de los numeros
	private static NumberFormat formato = Formateador.formatoEnteros2;
	/**
	 * Formats any number above limSupEdad as "+" and parses "+" back to 999; every other value
	 * goes to a locale NumberFormat obtained from getNumberInstance. It backs the two hasta fields
	 * through formateadorMasPosible.
	 */
	private static NumberFormat formatoMP = new NumberFormat() {

		@Override
		public StringBuffer format(double number, StringBuffer toAppendTo,
				FieldPosition pos) {
			// The long overload below applies the same test. Example: 100 formats as "+", 64 as
			// "64".
			if (number > limSupEdad)
				return new StringBuffer("+");
			else
				return getNumberInstance().format(number, toAppendTo, pos);
		}

		@Override
		public StringBuffer format(long number, StringBuffer toAppendTo,
				FieldPosition pos) {
			if (number > limSupEdad)
				return new StringBuffer("+");
			else
				return getNumberInstance().format(number, toAppendTo, pos);
		}

		@Override
		public Number parse(String source, ParsePosition parsePosition) {
			// The index is moved to the end so the whole text counts as consumed; a ParsePosition
			// left at 0 would mark the parse as failed.
			if (source.equalsIgnoreCase("+")) {
				parsePosition.setIndex(source.length());
				return 999L;
			}
			else
				return getNumberInstance().parse(source, parsePosition);
		}

	};
	static {
		// Whole numbers with one to three integer digits, set on formatoMP's own fields.
		formatoMP.setMinimumFractionDigits(0);
		formatoMP.setMaximumFractionDigits(0);
		formatoMP.setMinimumIntegerDigits(1);
		formatoMP.setMaximumIntegerDigits(3);
	}
	/**
	 * Formatter shared by both hasta fields, which is what lets them accept "+" as input.
	 */
	private static NumberFormatter formateadorMasPosible = new NumberFormatter(
			formatoMP);

	/**
	 * Localized texts for labels and messages, looked up by key throughout the dialog.
	 */
	public static ResourceBundle bundle = DaltaRenBundle
			.getBundle();

	/** Creates new form GruposEdadForm */
	public GruposEdadForm(JDialog parent, boolean modal,
			boolean soloPreestablecidos, boolean soloOtros) {
		// inicializaMapas must run before the selections below. Selecting the usual groups fires
		// the checkbox handlers, which add panels 1 and 2 and call jRBsItemStateChanged while no
		// lower-section radio is selected yet, so the lists are filled from these pre-set
		// five-year maps.
		super(parent, modal);
		inicializaMapas();
		initComponents();
		this.parent = parent;
		// Selecting this radio fires its ItemListener, which enables and selects both checkboxes;
		// each checkbox listener then adds its panel (1 for 35–64, 2 for 65–999). The two
		// setSelected calls that follow find the boxes already selected, so they fire no further
		// events.
		jRBGruposRiesgosUsuales.setSelected(true);
		jCheck35a64.setSelected(true);
		jCheck65aMas.setSelected(true);
		// Runs jRBsItemStateChanged, which reloads the same eleven five-year groups and
		// redistributes them into panels 1 and 2.
		jRBGruposPMOQuinquenales.setSelected(true);
		// soloPreestablecidos wins when both flags are true. Each size replaces the one pack()
		// chose in initComponents.
		if (soloPreestablecidos)
			setSoloPreestablecidos();
		else if (soloOtros)
			setSoloOtros();
		else
			setSize(479, 580);
		// Built last so the focus order reflects the final visibility and enabled states of every
		// control.
		setNewTransversalPolicy();
		addMouseMotionListener(new PluginForm.PluginFormMouseMotionListener());
		new ColocarVentana().centrada(this, parent);
	}

	/**
	 * Hides the choice between usual and user-defined aggregated groups and the entry panel,
	 * leaving only the preset checkboxes, and shrinks the dialog. From the constructor,
	 * setNewTransversalPolicy runs right after and skips the hidden radios.
	 */
	public void setSoloPreestablecidos() {
		jRBOtrosGruposRiesgos.setVisible(false);
		jRBGruposRiesgosUsuales.setVisible(false);
		panelOtros.setVisible(false);
		setSize(479, 430);
	}

	/**
	 * Forces user-defined aggregated groups with no preset choices. Selecting
	 * jRBOtrosGruposRiesgos deselects both checkboxes, which removes panels 1 and 2, disables the
	 * five- and ten-year options and switches the lower section to user entries. Those handlers
	 * write 1, 35 and 64 into the fields, and the lines below overwrite the ranges with the full 0
	 * to 999.
	 */
	public void setSoloOtros() {
		// Read later by Clear, and so by Cancel, to pick 0 and 999 as the default range.
		opcionRiesgosOtros = true;
		jRBOtrosGruposRiesgos.setSelected(true);
		jRBOtrosGruposRiesgos.setVisible(false);
		jRBGruposRiesgosUsuales.setVisible(false);
		jCheck35a64.setVisible(false);
		jCheck65aMas.setVisible(false);
		jRBGruposPMOQuinquenales.setVisible(false);
		jRBGruposPMODecenales.setVisible(false);
		jFTFDesdeGruposRiesgos.setValue(0L);
		jFTFHastaGruposRiesgos.setValue(999L);
		jFTFDesdeGruposPMO.setValue(0L);
		jFTFHastaGruposPMO.setValue(999L);
		setSize(479, 410);
	}

	/**
	 * Records the current state so Cancel can restore it, then centers and shows the dialog. For a
	 * modal dialog setVisible blocks until Aceptar or Cancel hides it, after which getGes,
	 * getGruposGes and mapAgregaciones hold the outcome.
	 */
	public void mostrarDialogo() {
		// copia de las opciones seleccionadas para poder ser reestablecidas
		// desde cancelar para dejarlo todo como estaba
		opcionGruposRiesgosUsuales = jRBGruposRiesgosUsuales.isSelected();
		opcionOtrosGruposRiesgos = jRBOtrosGruposRiesgos.isSelected();
		opcion35a64 = jCheck35a64.isSelected();
		opcion65aMas = jCheck65aMas.isSelected();
		opcionIgRiesgos = jRBGruposPMOIgualRiesgos.isSelected();
		opcionQuinquenales = jRBGruposPMOQuinquenales.isSelected();
		opcionDecenales = jRBGruposPMODecenales.isSelected();
		opcionPMOOtros = jRBGruposPMOOtros.isSelected();
		// copia de seguridad de los datos
		// inicializa los datos de los mapas de seleccion copia de seguridad
		// a null para que si esta accediendo de nuevo no se pueda acceder a los
		// anteriores
		mapHastaII = null;
		mapDesdeII = null;
		mapHastaI = null;
		mapDesdeI = null;
		// si las opciones escogidas son riesgos otros
		if (opcionOtrosGruposRiesgos) {
			// inicializando los datos de los mapas de seleccion copia de
			// seguridad
			clavesI = new ArrayList<Long>();
			mapDesdeI = new HashMap<Long, Long>();
			mapHastaI = new HashMap<Long, Long>();
			// recorremos todos los paneles para guardar sus datos
			for (int i = 0; i < panelAgregados.getComponentCount(); ++i) {
				PanelListaDesagregados panel = (PanelListaDesagregados) panelAgregados
						.getComponent(i);
				clavesI.add(Long.valueOf(panel.getValor()));
				// Keys are panel values, which añadirPanelDesagredados keeps unique by updating an
				// existing panel instead of adding a second one.
				mapDesdeI.put((long) panel.getValor(), (long) panel.getDesde());
				mapHastaI.put((long) panel.getValor(), (long) panel.getHasta());
			}
		}
		// Only user-entered disaggregated groups need saving; the preset ones are rebuilt in code
		// when Cancel reselects their radio.
		if (opcionPMOOtros) {
			// inicializando los datos de los mapas de seleccion copia de
			// seguridad
			clavesII = new ArrayList<Long>();
			mapDesdeII = new HashMap<Long, Long>();
			mapHastaII = new HashMap<Long, Long>();
			// recorremos todos los paneles
			for (int p = 0; p < panelAgregados.getComponentCount(); ++p) {
				PanelListaDesagregados panel = (PanelListaDesagregados) panelAgregados
						.getComponent(p);
				DefaultListModel modelo = panel.getModeloLista();
				// recorremos el modelo para guardar datos
				for (int i = 0; i < modelo.size(); ++i) {
					ItemListaEdad item = (ItemListaEdad) modelo.get(i);
					clavesII.add(Long.valueOf(item.getValue()));

					// item.getValue() is the disaggregated group key; the bounds come straight
					// from the item.
					mapDesdeII.put(item.getValue(), item.getDesde());
					mapHastaII.put(item.getValue(), item.getHasta());
				}
			}
		}
		// seteo de la ventana
		new ColocarVentana().centrada(this, parent);
		this.setVisible(true);
	}

	/*
	 * metodo que establece la politica de foco segun las opciones marcadas y
	 * los componentes visibles o activos
	 */
	public void setNewTransversalPolicy() {
		// Lists the focusable controls in on-screen order: top section, then lower section, then
		// the two dialog buttons. It keeps only controls the user can reach: radios while visible,
		// sub-fields only under their selected radio, and fields or buttons only while enabled.
		// camposVariadosPropertyChange calls it again whenever an enabled or selected property
		// changes.
		Vector order = new Vector(18);
		if (jRBGruposRiesgosUsuales.isVisible())
			order.add(jRBGruposRiesgosUsuales);
		// The checkboxes are added whenever usual groups are selected, regardless of their own
		// enabled state.
		if (jRBGruposRiesgosUsuales.isSelected()) {
			order.add(jCheck35a64);
			order.add(jCheck65aMas);
		}
		if (jRBOtrosGruposRiesgos.isVisible())
			order.add(jRBOtrosGruposRiesgos);
		if (jRBOtrosGruposRiesgos.isSelected()) {
			if (jFTFDesdeGruposRiesgos.isEnabled())
				order.add(jFTFDesdeGruposRiesgos);
			if (jFTFHastaGruposRiesgos.isEnabled())
				order.add(jFTFHastaGruposRiesgos);
			if (botonAñadirGsRiesgos.isEnabled())
				order.add(botonAñadirGsRiesgos);
			if (botonLimpiarGsRiesgos.isEnabled())
				order.add(botonLimpiarGsRiesgos);
		}
		// Lower-section radios are tested for enabled rather than visible, because the five- and
		// ten-year options are disabled in user-defined aggregate mode.
		if (jRBGruposPMOIgualRiesgos.isEnabled())
			order.add(jRBGruposPMOIgualRiesgos);
		if (jRBGruposPMOQuinquenales.isEnabled())
			order.add(jRBGruposPMOQuinquenales);
		if (jRBGruposPMODecenales.isEnabled())
			order.add(jRBGruposPMODecenales);
		if (jRBGruposPMOOtros.isEnabled())
			order.add(jRBGruposPMOOtros);
		if (jRBGruposPMOOtros.isSelected()) {
			if (jFTFValorGruposPMO.isEnabled())
				order.add(jFTFValorGruposPMO);
			if (jFTFDesdeGruposPMO.isEnabled())
				order.add(jFTFDesdeGruposPMO);
			if (jFTFHastaGruposPMO.isEnabled())
				order.add(jFTFHastaGruposPMO);
			if (botonAñadirGsPMO.isEnabled())
				order.add(botonAñadirGsPMO);
			if (botonCambiarGsPMO.isEnabled())
				order.add(botonCambiarGsPMO);
			if (botonEliminarGsPMO.isEnabled())
				order.add(botonEliminarGsPMO);
		}
		// Aceptar and Cancelar close the cycle and are always included.
		order.add(botonAceptar);
		order.add(botonCancelar);
		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(
				order);
		setFocusTraversalPolicy(focuspolicy);
	}

	/**
	 * Inserts item into a list model kept in ascending value order and refuses any item whose
	 * label matches an existing one, ignoring case. pos counts the items with a smaller value, and
	 * that count is the insertion index. Example: values 1, 3 and 5 with a new 4 give pos 2 and
	 * the list 1, 3, 4, 5. On a duplicate label it tells the user and returns false.
	 */
	private boolean addItemModelo(ItemListaEdad item, DefaultListModel modelo) {
		int pos = 0;
		boolean existe = false;
		// recorriendo el modelo
		for (int i = 0; i < modelo.size(); ++i) {
			ItemListaEdad itemExistente = (ItemListaEdad) modelo.get(i);
			// se añade al ultimo si es mayor que el resto
			if (item.getValue() > itemExistente.getValue())
				++pos;
			// si la etiqueta del item existe marcamos que ya existe
			if (itemExistente.getEtiqueta().equalsIgnoreCase(item.getEtiqueta()))
				existe = true;
		}
		// si no existe lo añadimos y devolvemos true, si existe escribimos un
		// mensaje y devolvemos false
		if (!existe) {
			modelo.add(pos, item);
			return true;
		} else {
			// The message pattern takes "<HTML>" as its first argument and the duplicated label as
			// its second.
			String cadena = MessageFormat.format(
					bundle.getString("GruposEdadForm.mensaje1"),
					"<HTML>",
					item.getEtiqueta());
			JOptionPane.showMessageDialog(this, cadena + ".", "Rennevan",
					JOptionPane.INFORMATION_MESSAGE);
			jFTFDesdeGruposPMO.requestFocusInWindow();
			return false;
		}
	}

	/**
	 * Adds a user-defined disaggregated group to the first panel, in value order, whose range
	 * encloses desde to hasta, and records it in the three maps. It returns that panel's index. It
	 * returns -1 when the key is already used, the label already exists in that panel, or no panel
	 * encloses the range; each failure shows a message and focuses the field to correct. Example:
	 * with panels 35–64 and 65–999, the range 40–49 gives 0 and 60–69 gives -1.
	 */
	private int añadirDesagredado(int valor, int desde, int hasta) {
		// si existe la clave valor (no se pueden repetir)
		if (mapDesagregaciones.containsKey((long) valor)) {
			String cadena = MessageFormat.format(
					bundle.getString("GruposEdadForm.mensaje2"),
					"<HTML>");
			JOptionPane.showMessageDialog(this, cadena + " " + valor
					+ ".", "Rennevan", JOptionPane.INFORMATION_MESSAGE);
			jFTFValorGruposPMO.requestFocusInWindow();
			return -1;
		} else {
			ItemListaEdad item = new ItemListaEdad(valor, desde, hasta);
			// recorremos el panel de agregados
			for (int i = 0; i < panelAgregados.getComponentCount(); ++i) {
				PanelListaDesagregados panel = (PanelListaDesagregados) panelAgregados
						.getComponent(i);
				// si el desde esta por debajo y el hasta por encima
				if ((panel.getDesde() <= desde) & (panel.getHasta() >= hasta)) {
					// se coge el modelo
					DefaultListModel modelo = panel.getModeloLista();
					// se intenta añadir el item al modelo, si no existe y lo ha
					// podido añadir
					if (addItemModelo(item, modelo)) {
						// The index is looked up after insertion because addItemModelo chooses the
						// position itself.
						int index = modelo.indexOf(item);
						// seleccionamos el item en la lista
						panel.listaDesagregados.setSelectedIndex(index);
						panel.listaDesagregados.ensureIndexIsVisible(index);
						// se añade a los hashmaps el item
						String etiqueta = item.getEtiqueta().replace(" " + bundle.getString("GruposEdadForm.mensaje8"), "");
						etiqueta = etiqueta.replace(bundle.getString("GruposEdadForm.mensaje9"), "+");
						etiqueta = etiqueta.replace(" " + bundle.getString("GruposEdadForm.mensaje10") + " ", "-");
						mapDesagregaciones.put((long) valor, etiqueta);
						mapDesde.put((long) valor, (long) desde);
						mapHasta.put((long) valor, (long) hasta);
						// The panel index lets añadirGrupoPMO search onward from this panel for
						// the next free range.
						return i;
					} else
						return -1;
				}
			}
			// Reached only when no panel encloses the range.
			String cadena = MessageFormat.format(
					bundle.getString("GruposEdadForm.mensaje3"),
					"<HTML>",
					item.getEtiqueta());
			JOptionPane.showMessageDialog(this, cadena + ".", "Rennevan",
					JOptionPane.INFORMATION_MESSAGE);
			jFTFHastaGruposPMO.requestFocusInWindow();
			return -1;
		}
	}

	/**
	 * Reads the three lower-section fields and adds that group through añadirDesagredado; on
	 * success it prepares the fields for the next contiguous group. Returns whether the group was
	 * added. Example with panels 35–64 and 65–999: adding 1 for 35–44 leaves 2, 45 and 64 in the
	 * fields, and adding 2 for 45–64 then moves past the first panel and leaves 3, 65 and 999.
	 */
	private boolean añadirGrupoPMO() {
		long valor = PluginController.getLongFrom(jFTFValorGruposPMO);
		long desde = PluginController.getLongFrom(jFTFDesdeGruposPMO);
		long hasta = PluginController.getLongFrom(jFTFHastaGruposPMO);
		// Equal bounds are rejected too, so a group always spans at least two ages.
		if (hasta <= desde) {
			String cadena = MessageFormat.format(
					bundle.getString("GruposEdadForm.mensaje4"),
					"<HTML>");
			JOptionPane.showMessageDialog(this, cadena + ".", "Rennevan",
					JOptionPane.INFORMATION_MESSAGE);
			jFTFHastaGruposPMO.requestFocusInWindow();
			return false;
		} else {
			int p = añadirDesagredado((int) valor, (int) desde, (int) hasta);
			if (p != -1) {
				++valor;
				jFTFValorGruposPMO.setValue(valor);
				// For an open-ended group whose hasta is above limSupEdad, the desde field keeps
				// its value and the local desde stays at the added group's start.
				if ((hasta + 1) <= limSupEdad) {
					desde = hasta + 1;
					jFTFDesdeGruposPMO.setValue(desde);
				}
				// Starting at the panel that took the group, finds the first panel whose upper
				// bound lies above desde. That panel's upper bound becomes the hasta suggestion,
				// and desde is raised to the panel's start if it fell in a gap before it. If no
				// panel qualifies, the hasta field keeps its value.
				while (p < panelAgregados.getComponentCount()) {
					PanelListaDesagregados panel = (PanelListaDesagregados) panelAgregados
							.getComponent(p);
					if (desde < panel.getHasta()) {
						if (desde < panel.getDesde())
							jFTFDesdeGruposPMO.setValue((long) panel.getDesde());
						jFTFHastaGruposPMO.setValue((long) panel.getHasta());
						break;
					}
					++p;
				}
				// Focus goes to hasta because value and desde are already filled in for the next
				// group.
				jFTFHastaGruposPMO.requestFocusInWindow();
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Inserts an aggregated panel in ascending value order. When a panel with that value already
	 * exists, it only changes that panel's range and returns without refilling the lists. A new
	 * panel gets this dialog as its selection listener and a click handler, and
	 * jRBsItemStateChanged then refills every panel list so the new panel receives the groups it
	 * encloses. Example: existing values 1 and 3 and a new 2 give pos 1.
	 */
	private void añadirPanelDesagredados(int valor, int desde, int hasta) {
		PanelListaDesagregados panel = new PanelListaDesagregados(valor, desde,
				hasta);
		int pos = 0;
		for (int i = 0; i < panelAgregados.getComponentCount(); ++i) {
			PanelListaDesagregados panel2 = (PanelListaDesagregados) panelAgregados
					.getComponent(i);
			if (panel2.getValor() == valor) {
				panel2.setValores(desde, hasta);
				return;
			} else if (panel2.getValor() > valor)
				break;
			++pos;
		}
		panelAgregados.add(panel, pos);
		// updateUI reinstalls the UI delegate, which also revalidates the panel so the grid shows
		// the new row.
		panelAgregados.updateUI();

		panel.listaDesagregados.addListSelectionListener(this);
		// Clicking an item copies its key and bounds into the lower-section fields, ready for
		// Change or Delete.
		panel.listaDesagregados.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				JList fuente = (JList) e.getSource();
				ItemListaEdad item = (ItemListaEdad) fuente.getSelectedValue();
				// sin seleccion no hay valores que copiar
				if (item == null)
					return;

				jFTFValorGruposPMO.setValue(item.getValue());
				jFTFDesdeGruposPMO.setValue(item.getDesde());
				jFTFHastaGruposPMO.setValue(item.getHasta());

			}

		});
		// pos 0 means the new panel has the lowest value, so its range becomes the starting
		// suggestion for lower-section entry. The entry controls are re-enabled here because
		// removing the last panel disables them.
		if (pos == 0) {
			jFTFDesdeGruposPMO.setValue((long) panel.getDesde());
			jFTFHastaGruposPMO.setValue((long) panel.getHasta());
			if (jRBGruposPMOOtros.isSelected()) {
				botonAñadirGsPMO.setEnabled(true);
				jLabelValorGruposPMO.setEnabled(true);
				jFTFValorGruposPMO.setEnabled(true);
				jLabelDesdeGruposPMO.setEnabled(true);
				jFTFDesdeGruposPMO.setEnabled(true);
				jLabelHastaGruposPMO.setEnabled(true);
				jFTFHastaGruposPMO.setEnabled(true);
			}
		}
		// jRBsItemStateChanged never reads its event, so null is passed.
		jRBsItemStateChanged(null);
	}

	/**
	 * Key handling for the hasta fields, which accept digits or "+" for no upper limit. Because &
	 * binds tighter than |, the test is true for a typed "+", or for Enter while the text already
	 * holds "+". Either way the key is consumed and the field is set to 999, shown as "+" and
	 * fully selected. Any other key goes through PluginController's usual numeric handling, after
	 * which any "+" left in the text is removed.
	 */
	private void camposConMasPosibleKeyTyped(KeyEvent evt) {

		JFormattedTextField campo = (JFormattedTextField) evt.getSource();
		char c = evt.getKeyChar();
		if ((c == '+') | (c == '\n') & campo.getText().contains("+")) {
			evt.consume();
			campo.setValue(999L);
			campo.setText("+");
			campo.selectAll();
		} else {
			PluginController.jFormattedTextFieldKeyTyped(evt);
			if (campo.getText().contains("+"))
				campo.setText(campo.getText().replace("+", ""));
		}
	}

	/**
	 * Removes the panel with the given value, if any, then adjusts the lower-section controls.
	 * With no panels left, they are all disabled along with Clear, Change and Delete; otherwise
	 * the fields are set from the panel at index 0. The disaggregation maps and the remaining
	 * lists stay as they were.
	 */
	private void eliminarPanelDesagregados(int valor) {
		for (int i = 0; i < panelAgregados.getComponentCount(); ++i) {
			PanelListaDesagregados panel2 = (PanelListaDesagregados) panelAgregados
					.getComponent(i);
			if (panel2.getValor() == valor) {
				panelAgregados.remove(i);
				panelAgregados.updateUI();
				break;
			}
		}
		// si no hay paneles se vacian todos los demás campos
		if (panelAgregados.getComponentCount() == 0) {
			botonAñadirGsPMO.setEnabled(false);
			jLabelValorGruposPMO.setEnabled(false);
			jFTFValorGruposPMO.setEnabled(false);
			jLabelDesdeGruposPMO.setEnabled(false);
			jFTFDesdeGruposPMO.setEnabled(false);
			jLabelHastaGruposPMO.setEnabled(false);
			jFTFHastaGruposPMO.setEnabled(false);
			botonLimpiarGsRiesgos.setEnabled(false);
			botonEliminarGsPMO.setEnabled(false);
			botonCambiarGsPMO.setEnabled(false);
		} else {
			// Each pass reads the panel at index 0. If its list is empty, the fields get value 1
			// and the panel's range. Otherwise they get the group that follows its last item, with
			// the same width, and the method returns. Example: a last item 5 for 55–59 gives value
			// 6, desde 60 and hasta 64.
			for (int i = panelAgregados.getComponentCount() - 1; i >= 0; --i) {
				PanelListaDesagregados panel = (PanelListaDesagregados) panelAgregados
						.getComponent(0);
				DefaultListModel modelo = panel.getModeloLista();
				if (modelo.size() == 0) {
					jFTFValorGruposPMO.setValue(1L);
					jFTFHastaGruposPMO.setValue((long) panel.getHasta());
					jFTFDesdeGruposPMO.setValue((long) panel.getDesde());
				} else {
					ItemListaEdad item = (ItemListaEdad) modelo
							.get(modelo.size() - 1);
					jFTFValorGruposPMO.setValue(item.getValue() + 1);
					jFTFDesdeGruposPMO.setValue(item.getHasta() + 1);

					long inc = item.getHasta() - item.getDesde() + 1;
					jFTFHastaGruposPMO.setValue(item.getHasta() + inc);
					return;
				}
			}
		}
	}

	/**
	 * Fills the three maps with the eleven five-year groups keyed 1 to 11, the same set as the
	 * quinquenales branch of jRBsItemStateChanged, with 85 upward bounded by 999. The constructor
	 * runs it before any lower-section radio is selected, so the panels created during
	 * construction get these groups.
	 */
	private void inicializaMapas() {
		// inicialización de los mapas de los grupos de edad
		mapDesagregaciones.put(1L, "35-39");
		mapDesde.put(1L, 35L);
		mapHasta.put(1L, 39L);
		mapDesagregaciones.put(2L, "40-44");
		mapDesde.put(2L, 40L);
		mapHasta.put(2L, 44L);
		mapDesagregaciones.put(3L, "45-49");
		mapDesde.put(3L, 45L);
		mapHasta.put(3L, 49L);
		mapDesagregaciones.put(4L, "50-54");
		mapDesde.put(4L, 50L);
		mapHasta.put(4L, 54L);
		mapDesagregaciones.put(5L, "55-59");
		mapDesde.put(5L, 55L);
		mapHasta.put(5L, 59L);
		mapDesagregaciones.put(6L, "60-64");
		mapDesde.put(6L, 60L);
		mapHasta.put(6L, 64L);
		mapDesagregaciones.put(7L, "65-69");
		mapDesde.put(7L, 65L);
		mapHasta.put(7L, 69L);
		mapDesagregaciones.put(8L, "70-74");
		mapDesde.put(8L, 70L);
		mapHasta.put(8L, 74L);
		mapDesagregaciones.put(9L, "75-79");
		mapDesde.put(9L, 75L);
		mapHasta.put(9L, 79L);
		mapDesagregaciones.put(10L, "80-84");
		mapDesde.put(10L, 80L);
		mapHasta.put(10L, 84L);
		mapDesagregaciones.put(11L, "85 y +");
		mapDesde.put(11L, 85L);
		mapHasta.put(11L, 999L);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is always
	 * regenerated by the Form Editor.
	 */
	private void initComponents() {
		// buttonGroup1 makes the two aggregated-group radios exclusive; buttonGroup2 does the same
		// for the four lower-section radios.
		buttonGroup1 = new javax.swing.ButtonGroup();
		buttonGroup2 = new javax.swing.ButtonGroup();
		botonAceptar = new javax.swing.JButton();
		panelAgregados = new javax.swing.JPanel();
		jPanel1 = new JPanel();
		jLabelValorGruposPMO =
				new javax.swing.JLabel();
		// Value and desde fields parse with formato; only the two hasta fields use
		// formateadorMasPosible, so only they accept "+".
		jFTFValorGruposPMO =
				new javax.swing.JFormattedTextField(
						formato);
		jLabelDesdeGruposPMO = new javax.swing.JLabel();
		jRBGruposPMOIgualRiesgos =
				new javax.swing.JRadioButton();
		jRBGruposPMOQuinquenales =
				new javax.swing.JRadioButton();
		jRBGruposPMODecenales =
				new javax.swing.JRadioButton();
		jRBGruposPMOOtros =
				new javax.swing.JRadioButton();
		jLabelHastaGruposPMO =
				new javax.swing.JLabel();
		botonAñadirGsPMO =
				new javax.swing.JButton();
		botonCambiarGsPMO =
				new javax.swing.JButton();
		botonEliminarGsPMO =
				new javax.swing.JButton();
		jFTFDesdeGruposPMO =
				new javax.swing.JFormattedTextField(
						formato);
		jFTFHastaGruposPMO =
				new javax.swing.JFormattedTextField(
						formateadorMasPosible);
		jLabel3 = new javax.swing.JLabel();
		jPanel3 = new javax.swing.JPanel();
		jCheck35a64 = new javax.swing.JCheckBox();
		jCheck65aMas = new javax.swing.JCheckBox();
		jRBGruposRiesgosUsuales =
				new javax.swing.JRadioButton();
		jRBOtrosGruposRiesgos =
				new javax.swing.JRadioButton();
		panelOtros = new javax.swing.JPanel();
		jLabelValorRiesgos =
				new javax.swing.JLabel();
		jFTFValorGruposRiesgos =
				new javax.swing.JFormattedTextField(
						formato);
		botonAñadirGsRiesgos =
				new javax.swing.JButton();
		jLabelDesdeRiesgos =
				new javax.swing.JLabel();
		jFTFDesdeGruposRiesgos =
				new javax.swing.JFormattedTextField(
						formato);
		jLabelHastaRiesgos =
				new javax.swing.JLabel();
		jFTFHastaGruposRiesgos =
				new javax.swing.JFormattedTextField(
						formateadorMasPosible);
		botonLimpiarGsRiesgos =
				new javax.swing.JButton();

		botonCancelar = new javax.swing.JButton();

		// Closing the window also runs the Cancel restore through the formWindowClosing listener
		// registered below.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(bundle.getString("grupos.de.edad"));
		setIconImage(new ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/icono14x142.jpg")).getImage());
		setResizable(false);
		addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		botonAceptar.setText(bundle.getString("LabelBotonAceptar.Text"));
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

		panelAgregados.setBorder(javax.swing.BorderFactory.createTitledBorder(
				null, bundle.getString("TituloBorderAsignacion.Text"),
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12),
				new Color(0, 0, 0)));
		panelAgregados.setFont(new java.awt.Font("SansSerif", 0, 11));

		// Zero rows and one column stack the panels vertically, one per row, in component index
		// order, which the code keeps sorted by value.
		panelAgregados.setLayout(new java.awt.GridLayout(0, 1));

		jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

		jLabelValorGruposPMO.setFont(new java.awt.Font("SansSerif", 0, 12));
		jLabelValorGruposPMO.setText(bundle.getString("LabelValor.Text"));
		jLabelValorGruposPMO.setEnabled(false);

		jFTFValorGruposPMO.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		jFTFValorGruposPMO.setEnabled(false);
		jFTFValorGruposPMO.setFont(new java.awt.Font("SansSerif", 0, 12));
		// Initial values 1, 35 and 64 match the first preset group, 35–64.
		jFTFValorGruposPMO.setValue(1L);
		jFTFValorGruposPMO.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent evt) {
				jFTFValorGruposPMOFocusGained(evt);
			}
		});
		jFTFValorGruposPMO
				.addPropertyChangeListener(new java.beans.PropertyChangeListener() {

					@Override
					public void propertyChange(
							java.beans.PropertyChangeEvent evt) {
						jFTFValorGruposPMOPropertyChange(evt);
					}
				});
		jFTFValorGruposPMO.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent evt) {
				jFTFValorGruposPMOKeyTyped(evt);
			}
		});

		jLabelDesdeGruposPMO.setFont(new java.awt.Font("SansSerif", 0, 12));
		jLabelDesdeGruposPMO.setText(bundle.getString("LabelDesde.Text"));
		jLabelDesdeGruposPMO.setEnabled(false);

		buttonGroup2.add(jRBGruposPMOIgualRiesgos);
		jRBGruposPMOIgualRiesgos.setFont(new java.awt.Font("SansSerif", 0, 12));
		jRBGruposPMOIgualRiesgos.setText(bundle
				.getString("LabelIgualQueRiesgos.Text"));
		jRBGruposPMOIgualRiesgos
				.addItemListener(new java.awt.event.ItemListener() {

					@Override
					public void itemStateChanged(java.awt.event.ItemEvent evt) {
						jRBGruposPMOIgualRiesgosItemStateChanged(evt);
					}
				});

		buttonGroup2.add(jRBGruposPMOQuinquenales);
		jRBGruposPMOQuinquenales
				.setFont(new java.awt.Font("SansSerif", 0, 12));
		jRBGruposPMOQuinquenales.setText(bundle
				.getString("LabelGruposQuinquenales.Text"));
		jRBGruposPMOQuinquenales
				.addItemListener(new java.awt.event.ItemListener() {

					@Override
					public void itemStateChanged(java.awt.event.ItemEvent evt) {
						jRBGruposPMOQuinquenalesItemStateChanged(evt);
					}
				});

		buttonGroup2.add(jRBGruposPMODecenales);
		jRBGruposPMODecenales.setFont(new java.awt.Font("SansSerif", 0, 12));
		jRBGruposPMODecenales.setText(bundle
				.getString("LabelGruposDecenales.Text"));
		jRBGruposPMODecenales
				.addItemListener(new java.awt.event.ItemListener() {

					@Override
					public void itemStateChanged(java.awt.event.ItemEvent evt) {
						jRBGruposPMODecenalesItemStateChanged(evt);
					}
				});

		buttonGroup2.add(jRBGruposPMOOtros);
		jRBGruposPMOOtros.setFont(new java.awt.Font("SansSerif", 0, 12));
		jRBGruposPMOOtros.setText(bundle.getString("LabelOtrosGrupos.Text"));
		jRBGruposPMOOtros.addItemListener(new java.awt.event.ItemListener() {
			@Override
			public void itemStateChanged(final java.awt.event.ItemEvent evt) {
				jRBGruposPMOOtrosItemStateChanged(evt);
			}
		});
		jRBGruposPMOOtros.addPropertyChangeListener(
				new PropertyChangeListener() {

					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						jRBGruposPMOOtrosPropertyChange(evt);
					}
				});

		jLabelHastaGruposPMO.setFont(new java.awt.Font("SansSerif", 0, 12));
		jLabelHastaGruposPMO.setText(bundle.getString("LabelHasta.Text"));
		jLabelHastaGruposPMO.setEnabled(false);

		botonAñadirGsPMO.setText(bundle.getString("LabelBotonAnadir.Text"));
		botonAñadirGsPMO.setEnabled(false);
		botonAñadirGsPMO.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonAñadirGsPMOActionPerformed(evt);
			}
		});
		botonAñadirGsPMO.addPropertyChangeListener(
				new PropertyChangeListener() {

					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						botonAñadirGsPMOPropertyChange(evt);
					}
				});
		botonAñadirGsPMO.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				botonAñadirGsPMOKeyPressed(evt);
			}
		});

		botonCambiarGsPMO.setText(bundle.getString("LabelBotonCambiar.Text"));
		botonCambiarGsPMO.setEnabled(false);
		botonCambiarGsPMO.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonCambiarGsPMOActionPerformed(evt);
			}
		});
		botonCambiarGsPMO.addPropertyChangeListener(
				new PropertyChangeListener() {

					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						botonCambiarGsPMOPropertyChange(evt);
					}
				});
		botonCambiarGsPMO.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent evt) {
				botonCambiarGsPMOKeyReleased(evt);
			}
		});

		botonEliminarGsPMO.setText(bundle.getString("LabelBotonEliminar.Text"));
		botonEliminarGsPMO.setEnabled(false);
		botonEliminarGsPMO.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonEliminarGsPMOActionPerformed(evt);
			}
		});
		botonEliminarGsPMO.addPropertyChangeListener(
				new PropertyChangeListener() {

					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						botonEliminarGsPMOPropertyChange(evt);
					}
				});
		botonEliminarGsPMO.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent evt) {
				botonEliminarGsPMOKeyReleased(evt);
			}
		});

		jFTFDesdeGruposPMO.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		jFTFDesdeGruposPMO.setEnabled(false);
		jFTFDesdeGruposPMO.setFont(new java.awt.Font("SansSerif", 0, 12));
		jFTFDesdeGruposPMO.setValue(35L);
		jFTFDesdeGruposPMO.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent evt) {
				jFTFDesdeGruposPMOFocusGained(evt);
			}
		});
		jFTFDesdeGruposPMO
				.addPropertyChangeListener(new java.beans.PropertyChangeListener() {

					@Override
					public void propertyChange(
							java.beans.PropertyChangeEvent evt) {
						// Both desde fields also clamp negative values to 0.
						jFTFDesdeGruposPMOPropertyChange(evt);
						camposDesdePropertyChange(evt);
					}
				});
		jFTFDesdeGruposPMO.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent evt) {
				jFTFDesdeGruposPMOKeyTyped(evt);
			}
		});

		jFTFHastaGruposPMO.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		jFTFHastaGruposPMO.setEnabled(false);
		// COMMIT stores the typed text as the value on focus loss when it parses, so a number
		// typed just before clicking a button is already committed.
		jFTFHastaGruposPMO.setFocusLostBehavior(javax.swing.JFormattedTextField.COMMIT);
		jFTFHastaGruposPMO.setFont(new java.awt.Font("SansSerif", 0, 12));
		jFTFHastaGruposPMO.setValue(64L);
		jFTFHastaGruposPMO.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent evt) {
				jFTFHastaGruposPMOFocusGained(evt);
			}
		});
		jFTFHastaGruposPMO
				.addPropertyChangeListener(new java.beans.PropertyChangeListener() {

					@Override
					public void propertyChange(
							java.beans.PropertyChangeEvent evt) {
						jFTFHastaGruposPMOPropertyChange(evt);
						// Both hasta fields also normalise values above limSupEdad to 999.
						camposConMasPosiblePropertyChange(evt);
					}
				});
		jFTFHastaGruposPMO.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent evt) {
				jFTFHastaGruposPMOKeyTyped(evt);
			}
		});

		javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(
				jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout
				.setHorizontalGroup(jPanel1Layout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel1Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel1Layout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING)
														.addComponent(
																jRBGruposPMOOtros)
														.addComponent(
																jRBGruposPMODecenales)
														.addComponent(
																jRBGruposPMOQuinquenales)
														.addComponent(
																jRBGruposPMOIgualRiesgos)
														.addGroup(
																jPanel1Layout
																		.createSequentialGroup()
																		.addGap(21,
																				21,
																				21)
																		.addGroup(
																				jPanel1Layout
																						.createParallelGroup(
																								javax.swing.GroupLayout.Alignment.LEADING)
																						.addComponent(
																								jLabelValorGruposPMO)
																						.addComponent(
																								jLabelDesdeGruposPMO)
																						.addComponent(
																								jLabelHastaGruposPMO))
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addGroup(
																				jPanel1Layout
																						.createParallelGroup(
																								javax.swing.GroupLayout.Alignment.TRAILING,
																								false)
																						.addComponent(
																								jFTFValorGruposPMO,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								29,
																								Short.MAX_VALUE)
																						.addComponent(
																								jFTFDesdeGruposPMO,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								29,
																								Short.MAX_VALUE)
																						.addComponent(
																								jFTFHastaGruposPMO))
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addGroup(
																				jPanel1Layout
																						.createParallelGroup(
																								javax.swing.GroupLayout.Alignment.LEADING,
																								false)
																						.addComponent(
																								botonCambiarGsPMO,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addComponent(
																								botonAñadirGsPMO,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addComponent(
																								botonEliminarGsPMO,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE))))
										.addContainerGap(37, Short.MAX_VALUE)));
		jPanel1Layout
				.setVerticalGroup(jPanel1Layout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel1Layout
										.createSequentialGroup()
										.addComponent(jRBGruposPMOIgualRiesgos)
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jRBGruposPMOQuinquenales)
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jRBGruposPMODecenales)
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jRBGruposPMOOtros)
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												jPanel1Layout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.CENTER)
														.addComponent(
																jLabelValorGruposPMO)
														.addComponent(
																botonAñadirGsPMO)
														.addComponent(
																jFTFValorGruposPMO,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanel1Layout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.CENTER)
														.addComponent(
																jLabelDesdeGruposPMO)
														.addComponent(
																botonCambiarGsPMO)
														.addComponent(
																jFTFDesdeGruposPMO,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanel1Layout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.CENTER)
														.addComponent(
																jLabelHastaGruposPMO)
														.addComponent(
																botonEliminarGsPMO)
														.addComponent(
																jFTFHastaGruposPMO,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE))));

		// The html wrapper lets the long heading wrap within the label's width.
		jLabel3.setFont(new java.awt.Font("SansSerif", 1, 12));
		jLabel3.setText("<html>"
				+ bundle.getString("grupos.de.edad.de.prevalencias.y.mortalidad.observada")
				+ "<html>");

		jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(null,
				bundle.getString("TituloBorderGruposEdad.Text"),
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12),
				new Color(0, 0, 0)));
		jPanel3.setFont(new java.awt.Font("SansSerif", 0, 11));

		jCheck35a64.setFont(new java.awt.Font("SansSerif", 0, 12));
		jCheck35a64.setText(bundle.getString("Label34_65.Text"));
		jCheck35a64.addItemListener(new java.awt.event.ItemListener() {

			@Override
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				jCheck35a64ItemStateChanged(evt);
			}
		});

		jCheck65aMas.setFont(new java.awt.Font("SansSerif", 0, 12));
		jCheck65aMas.setText(bundle.getString("Label65_mas.Text"));
		jCheck65aMas.addItemListener(new java.awt.event.ItemListener() {

			@Override
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				jCheck65aMasItemStateChanged(evt);
			}
		});

		buttonGroup1.add(jRBGruposRiesgosUsuales);
		jRBGruposRiesgosUsuales.setFont(new java.awt.Font("SansSerif", 0, 12));
		jRBGruposRiesgosUsuales.setText(bundle
				.getString("LabelGruposPreestablecidos.Text"));
		jRBGruposRiesgosUsuales
				.addItemListener(new java.awt.event.ItemListener() {

					@Override
					public void itemStateChanged(java.awt.event.ItemEvent evt) {
						jRBGruposRiesgosUsualesItemStateChanged(evt);
					}
				});
		// Radios and buttons report their property changes to camposVariadosPropertyChange so the
		// focus order follows their enabled and selected states.
		jRBGruposRiesgosUsuales.addPropertyChangeListener(
				new PropertyChangeListener() {

					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						jRBGruposRiesgosUsualesPropertyChange(evt);
					}
				});

		buttonGroup1.add(jRBOtrosGruposRiesgos);
		jRBOtrosGruposRiesgos.setFont(new java.awt.Font("SansSerif", 0, 12));
		jRBOtrosGruposRiesgos.setText(bundle.getString("LabelOtrosGrupos.Text"));
		jRBOtrosGruposRiesgos
				.addItemListener(new java.awt.event.ItemListener() {

					@Override
					public void itemStateChanged(java.awt.event.ItemEvent evt) {
						jRBOtrosGruposRiesgosItemStateChanged(evt);
					}
				});
		jRBOtrosGruposRiesgos.addPropertyChangeListener(
				new PropertyChangeListener() {

					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						jRBOtrosGruposRiesgosPropertyChange(evt);
					}
				});

		panelOtros.setFont(new java.awt.Font("SansSerif", 0, 11));

		jLabelValorRiesgos.setFont(new java.awt.Font("SansSerif", 0, 12));
		jLabelValorRiesgos.setText(bundle.getString("LabelValor.Text"));
		jLabelValorRiesgos.setEnabled(false);

		jFTFValorGruposRiesgos.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		// No code here enables this field; values in the aggregated section are assigned in
		// sequence from 1 by the Add button.
		jFTFValorGruposRiesgos.setEnabled(false);
		jFTFValorGruposRiesgos.setFont(new java.awt.Font("SansSerif", 0, 12));
		jFTFValorGruposRiesgos.setValue(1L);

		botonAñadirGsRiesgos.setText(bundle.getString("LabelBotonAnadir.Text"));
		botonAñadirGsRiesgos.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonAñadirGsRiesgosActionPerformed(evt);
			}
		});
		botonAñadirGsRiesgos.addPropertyChangeListener(
				new PropertyChangeListener() {

					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						botonAñadirGsRiesgosPropertyChange(evt);
					}
				});
		botonAñadirGsRiesgos.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				botonAñadirGsRiesgosKeyPressed(evt);
			}
		});

		jLabelDesdeRiesgos.setFont(new java.awt.Font("SansSerif", 0, 12));
		jLabelDesdeRiesgos.setText(bundle.getString("LabelDesde.Text"));

		jFTFDesdeGruposRiesgos.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		jFTFDesdeGruposRiesgos.setFont(new java.awt.Font("SansSerif", 0, 12));
		jFTFDesdeGruposRiesgos.setValue(35L);
		jFTFDesdeGruposRiesgos.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent evt) {
				jFTFDesdeGruposRiesgosFocusGained(evt);
			}
		});
		jFTFDesdeGruposRiesgos
				.addPropertyChangeListener(new java.beans.PropertyChangeListener() {

					@Override
					public void propertyChange(
							java.beans.PropertyChangeEvent evt) {
						jFTFDesdeGruposRiesgosPropertyChange(evt);
						camposDesdePropertyChange(evt);
					}
				});
		jFTFDesdeGruposRiesgos.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent evt) {
				jFTFDesdeGruposRiesgosKeyTyped(evt);
			}
		});

		jLabelHastaRiesgos.setFont(new java.awt.Font("SansSerif", 0, 12));
		jLabelHastaRiesgos.setText(bundle.getString("LabelHasta.Text"));

		jFTFHastaGruposRiesgos.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		jFTFHastaGruposRiesgos.setFocusLostBehavior(javax.swing.JFormattedTextField.COMMIT);
		jFTFHastaGruposRiesgos.setFont(new java.awt.Font("SansSerif", 0, 12));
		jFTFHastaGruposRiesgos.setValue(64L);
		jFTFHastaGruposRiesgos.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent evt) {
				jFTFHastaGruposRiesgosFocusGained(evt);
			}
		});
		jFTFHastaGruposRiesgos
				.addPropertyChangeListener(new java.beans.PropertyChangeListener() {

					@Override
					public void propertyChange(
							java.beans.PropertyChangeEvent evt) {
						jFTFHastaGruposRiesgosPropertyChange(evt);
						camposConMasPosiblePropertyChange(evt);
					}
				});
		jFTFHastaGruposRiesgos.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent evt) {
				jFTFHastaGruposRiesgosKeyTyped(evt);
			}
		});

		botonLimpiarGsRiesgos.setText(bundle.getString("LabelBotonLimpiar.Text"));
		botonLimpiarGsRiesgos.setEnabled(false);
		botonLimpiarGsRiesgos.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonLimpiarGsRiesgosActionPerformed(evt);
			}
		});
		botonLimpiarGsRiesgos.addPropertyChangeListener(
				new PropertyChangeListener() {

					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						botonLimpiarGsRiesgosPropertyChange(evt);
					}
				});
		botonLimpiarGsRiesgos.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				botonLimpiarGsRiesgosKeyPressed(evt);
			}
		});

		javax.swing.GroupLayout panelOtrosLayout = new javax.swing.GroupLayout(
				panelOtros);
		panelOtros.setLayout(panelOtrosLayout);
		panelOtrosLayout
				.setHorizontalGroup(panelOtrosLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								panelOtrosLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												panelOtrosLayout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING)
														.addComponent(
																jLabelValorRiesgos)
														.addComponent(
																jLabelDesdeRiesgos)
														.addComponent(
																jLabelHastaRiesgos))
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												panelOtrosLayout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.TRAILING,
																false)
														.addComponent(
																jFTFValorGruposRiesgos,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																31,
																Short.MAX_VALUE)
														.addComponent(
																jFTFDesdeGruposRiesgos,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																31,
																Short.MAX_VALUE)
														.addComponent(
																jFTFHastaGruposRiesgos))
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												panelOtrosLayout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING,
																false)
														.addComponent(
																botonAñadirGsRiesgos,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(
																botonLimpiarGsRiesgos))
										.addContainerGap(
												javax.swing.GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));
		panelOtrosLayout
				.setVerticalGroup(panelOtrosLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								panelOtrosLayout
										.createSequentialGroup()
										.addGroup(
												panelOtrosLayout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.CENTER)
														.addComponent(
																jLabelValorRiesgos)
														.addComponent(
																botonAñadirGsRiesgos)
														.addComponent(
																jFTFValorGruposRiesgos,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												panelOtrosLayout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING)
														.addGroup(
																panelOtrosLayout
																		.createSequentialGroup()
																		.addGroup(
																				panelOtrosLayout
																						.createParallelGroup(
																								javax.swing.GroupLayout.Alignment.BASELINE)
																						.addComponent(
																								jLabelDesdeRiesgos)
																						.addComponent(
																								jFTFDesdeGruposRiesgos,
																								javax.swing.GroupLayout.PREFERRED_SIZE,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								javax.swing.GroupLayout.PREFERRED_SIZE))
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addGroup(
																				panelOtrosLayout
																						.createParallelGroup(
																								javax.swing.GroupLayout.Alignment.BASELINE)
																						.addComponent(
																								jLabelHastaRiesgos)
																						.addComponent(
																								jFTFHastaGruposRiesgos,
																								javax.swing.GroupLayout.PREFERRED_SIZE,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								javax.swing.GroupLayout.PREFERRED_SIZE)))
														.addComponent(
																botonLimpiarGsRiesgos,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																49,
																javax.swing.GroupLayout.PREFERRED_SIZE))
										.addContainerGap(
												javax.swing.GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(
				jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		jPanel3Layout
				.setHorizontalGroup(jPanel3Layout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel3Layout
										.createSequentialGroup()
										.addGroup(
												jPanel3Layout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING)
														.addGroup(
																jPanel3Layout
																		.createSequentialGroup()
																		.addContainerGap()
																		.addGroup(
																				jPanel3Layout
																						.createParallelGroup(
																								javax.swing.GroupLayout.Alignment.LEADING)
																						.addComponent(
																								jRBGruposRiesgosUsuales,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								199,
																								Short.MAX_VALUE)
																						.addGroup(
																								jPanel3Layout
																										.createSequentialGroup()
																										.addGap(21,
																												21,
																												21)
																										.addGroup(
																												jPanel3Layout
																														.createParallelGroup(
																																javax.swing.GroupLayout.Alignment.LEADING)
																														.addComponent(
																																jCheck65aMas,
																																javax.swing.GroupLayout.Alignment.TRAILING,
																																javax.swing.GroupLayout.DEFAULT_SIZE,
																																178,
																																Short.MAX_VALUE)
																														.addComponent(
																																jCheck35a64,
																																javax.swing.GroupLayout.DEFAULT_SIZE,
																																178,
																																Short.MAX_VALUE)))
																						.addComponent(
																								jRBOtrosGruposRiesgos,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								199,
																								Short.MAX_VALUE)))
														.addGroup(
																jPanel3Layout
																		.createSequentialGroup()
																		.addGap(27,
																				27,
																				27)
																		.addComponent(
																				panelOtros,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				javax.swing.GroupLayout.PREFERRED_SIZE)))
										.addContainerGap()));
		jPanel3Layout
				.setVerticalGroup(jPanel3Layout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel3Layout
										.createSequentialGroup()
										.addComponent(jRBGruposRiesgosUsuales)
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jCheck35a64)
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jCheck65aMas)
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jRBOtrosGruposRiesgos)
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(
												panelOtros,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		botonCancelar.setText(bundle.getString("LabelBotonCancelar.Text"));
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

		// The left column stacks jPanel3, jLabel3 and jPanel1. panelAgregados sits to its right at
		// a fixed 193 pixels wide, and Aceptar and Cancelar are right-aligned underneath.
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(
				getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout.createParallelGroup(
												javax.swing.GroupLayout.Alignment.LEADING)
												.addGroup(
														layout.createSequentialGroup()
																.addGroup(
																		layout.createParallelGroup(
																				javax.swing.GroupLayout.Alignment.LEADING)
																				.addComponent(
																						jPanel1,
																						javax.swing.GroupLayout.DEFAULT_SIZE,
																						javax.swing.GroupLayout.DEFAULT_SIZE,
																						Short.MAX_VALUE)
																				.addComponent(
																						jPanel3,
																						javax.swing.GroupLayout.DEFAULT_SIZE,
																						javax.swing.GroupLayout.DEFAULT_SIZE,
																						Short.MAX_VALUE)
																				.addComponent(
																						jLabel3,
																						javax.swing.GroupLayout.DEFAULT_SIZE,
																						227,
																						Short.MAX_VALUE))
																.addPreferredGap(
																		javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(
																		panelAgregados,
																		javax.swing.GroupLayout.PREFERRED_SIZE,
																		193,
																		javax.swing.GroupLayout.PREFERRED_SIZE))
												.addGroup(
														javax.swing.GroupLayout.Alignment.TRAILING,
														layout.createSequentialGroup()
																.addComponent(
																		botonAceptar)
																.addPreferredGap(
																		javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(
																		botonCancelar)))
								.addContainerGap()));
		layout.setVerticalGroup(layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout.createParallelGroup(
												javax.swing.GroupLayout.Alignment.LEADING)
												.addGroup(
														layout.createSequentialGroup()
																.addComponent(
																		jPanel3,
																		javax.swing.GroupLayout.PREFERRED_SIZE,
																		javax.swing.GroupLayout.DEFAULT_SIZE,
																		javax.swing.GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(
																		javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(
																		jLabel3)
																.addPreferredGap(
																		javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(
																		jPanel1,
																		javax.swing.GroupLayout.PREFERRED_SIZE,
																		javax.swing.GroupLayout.DEFAULT_SIZE,
																		javax.swing.GroupLayout.PREFERRED_SIZE))
												.addComponent(
														panelAgregados,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														477,
														Short.MAX_VALUE))
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(
										layout.createParallelGroup(
												javax.swing.GroupLayout.Alignment.BASELINE)
												.addComponent(botonAceptar)
												.addComponent(botonCancelar))
								.addContainerGap()));

		// pack sets a first size, which the constructor then replaces with a fixed size for the
		// chosen mode.
		pack();
	}

	/**
	 * Validates and exports the result. At least one panel must exist and at least one list must
	 * hold a group; otherwise a message is shown and the dialog stays open. On success, ges
	 * receives every listed group key, gruposGes receives at the same index the value of the panel
	 * that lists it (panel order, then list order), and mapAgregaciones is rebuilt. Example:
	 * five-year groups under panels 1 (35–64) and 2 (65–999) give ges 1 to 11 and gruposGes six 1s
	 * followed by five 2s.
	 */
	private void botonAceptarActionPerformed(java.awt.event.ActionEvent evt) {
		boolean nadaAsignado = true;
		for (int p = 0; p < panelAgregados.getComponentCount(); ++p) {
			PanelListaDesagregados panel = (PanelListaDesagregados) panelAgregados
					.getComponent(p);
			DefaultListModel modelo = panel.getModeloLista();
			if (modelo.size() > 0) {
				nadaAsignado = false;
				break;
			}
		}
		// The no-panel case is tested first so it gets its own message.
		if (panelAgregados.getComponentCount() == 0)
			JOptionPane.showMessageDialog(this, bundle.getString("GruposEdadForm.mensaje5") + ".", "Rennevan",
					JOptionPane.INFORMATION_MESSAGE);
		else if (nadaAsignado)
			JOptionPane.showMessageDialog(this, bundle.getString("GruposEdadForm.mensaje6") + ".", "Rennevan",
					JOptionPane.INFORMATION_MESSAGE);
		else {
			// The first pass sizes both arrays to the total item count; the second fills them.
			int n = 0;
			for (int p = 0; p < panelAgregados.getComponentCount(); ++p) {
				PanelListaDesagregados panel = (PanelListaDesagregados) panelAgregados
						.getComponent(p);
				DefaultListModel modelo = panel.getModeloLista();
				n += modelo.size();
			}
			ges = new int[n];
			gruposGes = new int[n];

			n = 0;
			mapAgregaciones = new HashMap<Long, String>();
			for (int p = 0; p < panelAgregados.getComponentCount(); ++p) {
				PanelListaDesagregados panel = (PanelListaDesagregados) panelAgregados
						.getComponent(p);

				mapAgregaciones.put((long) panel.getValor(), panel.getEtiqueta());
				DefaultListModel modelo = panel.getModeloLista();
				for (int i = 0; i < modelo.size(); ++i) {
					ItemListaEdad item = (ItemListaEdad) modelo
							.getElementAt(i);
					int valor = (int) item.getValue();
					ges[n] = valor;
					gruposGes[n] = panel.getValor();
					++n;
				}
			}
			setVisible(false);
		}
	}

	/**
	 * Rebuilds the state recorded by mostrarDialogo. It first wipes everything: selecting
	 * user-defined aggregated groups makes its handler deselect both checkboxes, which removes
	 * panels 1 and 2, and Clear then removes the rest. Restoring the saved selections re-runs
	 * their handlers, which recreate the preset panels and groups. User-entered panels and groups
	 * are then replayed from the snapshot.
	 */
	private void botonCancelarActionPerformed(java.awt.event.ActionEvent evt) {
		// si se cancela se resetea al estado anterior a mostrar el formulario
		// usando los datos copias de seguridad y los seteos copias de
		// seguridad, tambien el limpiar
		jRBOtrosGruposRiesgos.setSelected(true);
		botonLimpiarGsRiesgosActionPerformed(null);

		// Order matters. Restoring usual groups first re-selects both checkboxes, and the saved
		// checkbox states that follow can remove a preset panel again.
		jRBGruposRiesgosUsuales.setSelected(opcionGruposRiesgosUsuales);
		jRBOtrosGruposRiesgos.setSelected(opcionOtrosGruposRiesgos);
		jCheck35a64.setSelected(opcion35a64);
		jCheck65aMas.setSelected(opcion65aMas);
		jRBGruposPMOIgualRiesgos.setSelected(opcionIgRiesgos);
		jRBGruposPMOQuinquenales.setSelected(opcionQuinquenales);
		jRBGruposPMODecenales.setSelected(opcionDecenales);
		jRBGruposPMOOtros.setSelected(opcionPMOOtros);
		// Replays the saved aggregated panels in their recorded order. The last one also sets up
		// the entry fields for a following group, the same way the Add button does.
		if (opcionOtrosGruposRiesgos) {
			long valor, desde, hasta;
			int i = 0;
			for (Iterator<Long> it = clavesI.iterator(); it.hasNext();) {
				valor = it.next();
				desde = mapDesdeI.get(valor);
				hasta = mapHastaI.get(valor);
				añadirPanelDesagredados((int) valor, (int) desde, (int) hasta);
				++i;
				if (i == clavesI.size()) {
					botonLimpiarGsRiesgos.setEnabled(true);
					// Example: a last panel 2 for 35–64 gives value 3, desde 65 locked and hasta
					// 999.
					if ((hasta < limSupEdad) && (valor < 10)) {
						++valor;
						jFTFValorGruposRiesgos.setValue(valor);
						++hasta;
						jFTFDesdeGruposRiesgos.setValue(hasta);
						jFTFDesdeGruposRiesgos.setEnabled(false);
						jFTFHastaGruposRiesgos.setValue(999L);
						jFTFHastaGruposRiesgos.requestFocusInWindow();
					} else {
						botonAñadirGsRiesgos.setEnabled(false);

						jFTFDesdeGruposRiesgos.setValue(0L);
						jFTFDesdeGruposRiesgos.setEnabled(false);

						jFTFHastaGruposRiesgos.setValue(0L);
						jFTFHastaGruposRiesgos.setEnabled(false);
					}
				}
			}
		}
		if (opcionPMOOtros) {
			long valor, desde, hasta;
			long h;
			int i = 0;
			for (Iterator<Long> it = clavesII.iterator(); it.hasNext();) {
				valor = it.next();
				desde = mapDesdeII.get(valor);
				hasta = mapHastaII.get(valor);
				++i;

				// se añaden todos los items, solo el ultimo actualiza los campos
				if ((i == clavesII.size())
						& (-1 != añadirDesagredado((int) valor, (int) desde,
								(int) hasta))) {
					// h extends the next group to the width of the last one. Example: after 60–64,
					// h = 65 + 4 = 69, so the fields propose 65–69.
					h = hasta + 1;
					h += hasta - desde;

					jFTFValorGruposPMO.setValue(valor
							+ 1);
					if ((hasta + 1) <= limSupEdad)
						jFTFDesdeGruposPMO.setValue(hasta + 1);
					// Past limSupEdad the suggestion becomes the open bound 999, written only if
					// the field doesn't already hold it.
					if (h <= limSupEdad)
						jFTFHastaGruposPMO.setValue(h);
					else if (999L != PluginController.getLongFrom(
							jFTFHastaGruposPMO).longValue())
						jFTFHastaGruposPMO.setValue(999L);
					jFTFHastaGruposPMO.requestFocusInWindow();
				}
			}
		}

		// Rebuilt from the restored panels so mapAgregaciones matches what Cancel leaves on
		// screen.
		mapAgregaciones = new HashMap<Long, String>();
		for (int p = 0; p < panelAgregados.getComponentCount(); ++p) {
			PanelListaDesagregados panel = (PanelListaDesagregados) panelAgregados
					.getComponent(p);
			mapAgregaciones.put((long) panel.getValor(), panel.getEtiqueta());
		}

		setVisible(false);
	}

	/**
	 * Both dialog buttons pass their key presses to PluginController.botonKeyPressed.
	 */
	private void botonCancelarKeyPressed(java.awt.event.KeyEvent evt) {
		PluginController.botonKeyPressed(evt);
	}

	private void botonAceptarKeyPressed(java.awt.event.KeyEvent evt) {
		PluginController.botonKeyPressed(evt);
	}

	private void jFTFDesdeGruposRiesgosFocusGained(FocusEvent evt) {
		PluginController.seleccFormattedTextField(evt);
	}

	/**
	 * Of these fields' property changes, only enabled affects the focus order;
	 * camposVariadosPropertyChange ignores the rest.
	 */
	private void jFTFDesdeGruposRiesgosPropertyChange(
			java.beans.PropertyChangeEvent evt) {
		camposVariadosPropertyChange(evt);
	}

	private void jFTFDesdeGruposRiesgosKeyTyped(java.awt.event.KeyEvent evt) {
		PluginController.jFormattedTextFieldKeyTyped(evt);
	}

	private void jFTFHastaGruposRiesgosFocusGained(FocusEvent evt) {
		PluginController.seleccFormattedTextField(evt);
	}

	private void jFTFHastaGruposRiesgosPropertyChange(
			java.beans.PropertyChangeEvent evt) {
		camposVariadosPropertyChange(evt);
	}

	/**
	 * Both hasta fields share camposConMasPosibleKeyTyped for "+" handling, while the desde and
	 * value fields use PluginController's plain numeric key handling.
	 */
	private void jFTFHastaGruposRiesgosKeyTyped(java.awt.event.KeyEvent evt) {
		camposConMasPosibleKeyTyped(evt);
	}

	private void jFTFDesdeGruposPMOFocusGained(FocusEvent evt) {
		PluginController.seleccFormattedTextField(evt);
	}

	private void jFTFDesdeGruposPMOPropertyChange(
			java.beans.PropertyChangeEvent evt) {
		camposVariadosPropertyChange(evt);
	}

	private void jFTFDesdeGruposPMOKeyTyped(java.awt.event.KeyEvent evt) {
		PluginController.jFormattedTextFieldKeyTyped(evt);
	}

	private void jFTFHastaGruposPMOFocusGained(FocusEvent evt) {
		PluginController.seleccFormattedTextField(evt);
	}

	private void jFTFHastaGruposPMOPropertyChange(
			java.beans.PropertyChangeEvent evt) {
		camposVariadosPropertyChange(evt);
	}

	private void jFTFHastaGruposPMOKeyTyped(java.awt.event.KeyEvent evt) {
		camposConMasPosibleKeyTyped(evt);
	}

	/**
	 * Preset panel key 1 always spans 35 to 64.
	 */
	private void jCheck35a64ItemStateChanged(java.awt.event.ItemEvent evt) {
		// si se ha activado la opcion 35-64
		if (evt.getStateChange() == ItemEvent.SELECTED)
			// se crea un panel de ese rango y se añade al panel de paneles
			añadirPanelDesagredados(1, 35, 64);
		else
			// se elimina el panel correspondiente a ese rango
			eliminarPanelDesagregados(1);
	}

	/**
	 * Key 2 spans 65 to the open bound 999.
	 */
	private void jCheck65aMasItemStateChanged(java.awt.event.ItemEvent evt) {
		// si se ha activado la opcion 65 y mas
		if (evt.getStateChange() == ItemEvent.SELECTED)
			// se crea un panel de ese rango y se añade al panel de paneles
			añadirPanelDesagredados(2, 65, 999);
		else
			// se elimina el panel correspondiente a ese rango
			eliminarPanelDesagregados(2);
	}

	/**
	 * Adds a user-defined aggregated panel from the three fields after checking that desde is not
	 * negative and hasta exceeds desde. On success it proposes the next contiguous group: value
	 * goes up by one, desde becomes hasta + 1 and is locked so groups can't leave gaps, and hasta
	 * is preset to the open 999. Example: adding 1 for 0–34 leaves 2, 35 locked, and 999.
	 */
	private void botonAñadirGsRiesgosActionPerformed(java.awt.event.ActionEvent evt) {
		long valor = PluginController.getLongFrom(jFTFValorGruposRiesgos);
		long desde = PluginController.getLongFrom(jFTFDesdeGruposRiesgos);
		long hasta = PluginController.getLongFrom(jFTFHastaGruposRiesgos);

		if (desde < 0) {
			JOptionPane.showMessageDialog(this, "<HTML>" + bundle.getString("GruposEdadForm.mensaje7") + ".</HTML>", "Rennevan", JOptionPane.INFORMATION_MESSAGE);
			jFTFDesdeGruposRiesgos.requestFocusInWindow();
		} else if (hasta <= desde) {
			String cadena = MessageFormat.format(
					bundle.getString("GruposEdadForm.mensaje4"),
					"<HTML>");
			JOptionPane.showMessageDialog(this, cadena + ".</HTML>", "Rennevan",
					JOptionPane.INFORMATION_MESSAGE);
			jFTFHastaGruposRiesgos.requestFocusInWindow();
		} else {
			añadirPanelDesagredados((int) valor, (int) desde, (int) hasta);
			botonLimpiarGsRiesgos.setEnabled(true);
			// No further group is offered once hasta reaches limSupEdad or above, or after value
			// 10; the Add button and both range fields are then zeroed and disabled. Example:
			// adding 2 for 35–999 ends entry.
			if ((hasta < limSupEdad) && (valor < 10)) {
				++valor;
				jFTFValorGruposRiesgos.setValue(valor);
				++hasta;
				jFTFDesdeGruposRiesgos.setValue(hasta);
				jFTFDesdeGruposRiesgos.setEnabled(false);
				jFTFHastaGruposRiesgos.setValue(999L);
				jFTFHastaGruposRiesgos.requestFocusInWindow();
			} else {
				botonAñadirGsRiesgos.setEnabled(false);

				jFTFDesdeGruposRiesgos.setValue(0L);
				jFTFDesdeGruposRiesgos.setEnabled(false);

				jFTFHastaGruposRiesgos.setValue(0L);
				jFTFHastaGruposRiesgos.setEnabled(false);
			}
		}
	}

	/**
	 * Removes every aggregated panel and returns both sections' fields to their defaults: 35–64,
	 * or 0–999 after setSoloOtros. Aggregated entry is re-enabled, while lower-section entry and
	 * its Change, Delete and Clear buttons stay disabled until a panel exists again. Cancel calls
	 * it with a null event to wipe the state before restoring.
	 */
	private void botonLimpiarGsRiesgosActionPerformed(java.awt.event.ActionEvent evt) {
		// elimina todos los paneles de grupos agregados
		panelAgregados.removeAll();
		panelAgregados.updateUI();
		// resetea los campos
		jFTFValorGruposRiesgos.setValue(1L);
		jFTFValorGruposPMO.setValue(1L);

		jFTFDesdeGruposRiesgos.setValue(35L);
		jFTFDesdeGruposPMO.setValue(35L);
		if (opcionRiesgosOtros) {
			jFTFDesdeGruposRiesgos.setValue(0L);
			jFTFDesdeGruposPMO.setValue(0L);
		}
		jFTFDesdeGruposRiesgos.setEnabled(true);

		jFTFHastaGruposRiesgos.setValue(64L);
		jFTFHastaGruposPMO.setValue(64L);
		if (opcionRiesgosOtros) {
			jFTFHastaGruposRiesgos.setValue(999L);
			jFTFHastaGruposPMO.setValue(999L);
		}
		jFTFHastaGruposRiesgos.setEnabled(true);
		botonAñadirGsRiesgos.setEnabled(true);
		botonAñadirGsPMO.setEnabled(false);
		jLabelValorGruposPMO.setEnabled(false);
		jFTFValorGruposPMO.setEnabled(false);
		jLabelDesdeGruposPMO.setEnabled(false);
		jFTFDesdeGruposPMO.setEnabled(false);
		jLabelHastaGruposPMO.setEnabled(false);
		jFTFHastaGruposPMO.setEnabled(false);
		botonCambiarGsPMO.setEnabled(false);
		botonEliminarGsPMO.setEnabled(false);
		botonLimpiarGsRiesgos.setEnabled(false);
		jFTFDesdeGruposRiesgos.requestFocusInWindow();
	}

	private void jRBGruposRiesgosUsualesItemStateChanged(java.awt.event.ItemEvent evt) {
		// si se escoge esta opcion solo se activan los check boxes
		// tambien se pone todo en su estado por defecto, para evitar errores
		// posteriores
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			jCheck35a64.setEnabled(true);
			jCheck65aMas.setEnabled(true);
			// Selecting the checkboxes fires their handlers, which add panels 1 and 2 when the
			// boxes were not selected yet.
			jCheck35a64.setSelected(true);
			jCheck65aMas.setSelected(true);

			jFTFDesdeGruposRiesgos.setEnabled(false);
			jLabelDesdeRiesgos.setEnabled(false);
			jFTFHastaGruposRiesgos.setEnabled(false);
			jLabelHastaRiesgos.setEnabled(false);
			botonAñadirGsRiesgos.setEnabled(false);
			botonLimpiarGsRiesgos.setEnabled(false);
			jRBGruposPMOQuinquenales.setEnabled(true);
			jRBGruposPMODecenales.setEnabled(true);

			botonCambiarGsPMO.setEnabled(false);
			botonEliminarGsPMO.setEnabled(false);
			// Drops every user-defined panel and keeps only the preset keys 1 and 2. i steps back
			// after each removal because the next panel shifts into index i.
			for (int i = 0; i < panelAgregados.getComponentCount(); ++i) {
				PanelListaDesagregados panel = (PanelListaDesagregados) panelAgregados
						.getComponent(i);
				if (panel.getValor() > 2) {
					panelAgregados.remove(i);
					panelAgregados.updateUI();
					--i;
				}
			}
		}
	}

	private void jRBOtrosGruposRiesgosItemStateChanged(java.awt.event.ItemEvent evt) {
		// activa los campos correspondientes para añadir los otros grupos
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			jCheck35a64.setEnabled(false);
			jCheck65aMas.setEnabled(false);
			// Deselecting the checkboxes removes preset panels 1 and 2 through their handlers when
			// they were selected, so user entry starts from an empty panel list.
			jCheck35a64.setSelected(false);
			jCheck65aMas.setSelected(false);

			jFTFDesdeGruposRiesgos.setEnabled(true);
			jLabelDesdeRiesgos.setEnabled(true);
			jFTFHastaGruposRiesgos.setEnabled(true);
			jLabelHastaRiesgos.setEnabled(true);
			botonAñadirGsRiesgos.setEnabled(true);
			jRBGruposPMOQuinquenales.setEnabled(false);
			jRBGruposPMODecenales.setEnabled(false);

			botonCambiarGsPMO.setEnabled(false);
			botonEliminarGsPMO.setEnabled(false);

			// Five- and ten-year options are disabled in this mode, so a lower section left on
			// either one switches to user entries.
			if (jRBGruposPMOQuinquenales.isSelected()
					| jRBGruposPMODecenales.isSelected())
				jRBGruposPMOOtros.setSelected(true);
		}
		// These resets run on both selection and deselection.
		jFTFValorGruposRiesgos.setValue(1L);
		jFTFDesdeGruposRiesgos.setValue(35L);
		jFTFHastaGruposRiesgos.setValue(64L);
	}

	/**
	 * The three preset lower-section radios all route to jRBsItemStateChanged, which reads the
	 * radios' current state rather than the event.
	 */
	private void jRBGruposPMOIgualRiesgosItemStateChanged(
			java.awt.event.ItemEvent evt) {
		jRBsItemStateChanged(evt);
	}

	private void jRBGruposPMOQuinquenalesItemStateChanged(
			java.awt.event.ItemEvent evt) {
		jRBsItemStateChanged(evt);
	}

	private void jRBGruposPMODecenalesItemStateChanged(
			java.awt.event.ItemEvent evt) {
		jRBsItemStateChanged(evt);
	}

	/**
	 * Deselection always disables the entry controls; selection enables them only when some panel
	 * exists to receive groups. The fields then return to 1, 35 and 64, and jRBsItemStateChanged
	 * empties the maps and lists while this option is the selected one.
	 */
	private void jRBGruposPMOOtrosItemStateChanged(java.awt.event.ItemEvent evt) {
		// activa los campos correspondientes para añadir los otros grupos
		if (evt.getStateChange() == ItemEvent.DESELECTED) {
			botonAñadirGsPMO.setEnabled(false);
			jLabelValorGruposPMO.setEnabled(false);
			jFTFValorGruposPMO.setEnabled(false);
			jLabelDesdeGruposPMO.setEnabled(false);
			jFTFDesdeGruposPMO.setEnabled(false);
			jLabelHastaGruposPMO.setEnabled(false);
			jFTFHastaGruposPMO.setEnabled(false);
		} else if (panelAgregados.getComponentCount() > 0) {
			botonAñadirGsPMO.setEnabled(true);
			jLabelValorGruposPMO.setEnabled(true);
			jFTFValorGruposPMO.setEnabled(true);
			jLabelDesdeGruposPMO.setEnabled(true);
			jFTFDesdeGruposPMO.setEnabled(true);
			jLabelHastaGruposPMO.setEnabled(true);
			jFTFHastaGruposPMO.setEnabled(true);
		}

		jFTFValorGruposPMO.setValue(1L);
		jFTFDesdeGruposPMO.setValue(35L);
		jFTFHastaGruposPMO.setValue(64L);
		jRBsItemStateChanged(evt);
	}

	/**
	 * Radios and buttons report enabled and selected changes here to keep the focus order current.
	 */
	private void jRBGruposRiesgosUsualesPropertyChange(
			java.beans.PropertyChangeEvent evt) {
		camposVariadosPropertyChange(evt);
	}

	private void jRBOtrosGruposRiesgosPropertyChange(
			java.beans.PropertyChangeEvent evt) {
		camposVariadosPropertyChange(evt);
	}

	private void botonAñadirGsRiesgosPropertyChange(
			java.beans.PropertyChangeEvent evt) {
		camposVariadosPropertyChange(evt);
	}

	private void botonLimpiarGsRiesgosPropertyChange(
			java.beans.PropertyChangeEvent evt) {
		camposVariadosPropertyChange(evt);
	}

	private void jRBGruposPMOOtrosPropertyChange(
			java.beans.PropertyChangeEvent evt) {
		camposVariadosPropertyChange(evt);
	}

	private void botonAñadirGsPMOPropertyChange(
			java.beans.PropertyChangeEvent evt) {
		camposVariadosPropertyChange(evt);
	}

	private void botonCambiarGsPMOPropertyChange(
			java.beans.PropertyChangeEvent evt) {
		camposVariadosPropertyChange(evt);
	}

	private void botonEliminarGsPMOPropertyChange(
			java.beans.PropertyChangeEvent evt) {
		camposVariadosPropertyChange(evt);
	}

	/**
	 * Add uses the shared routine that Change also relies on; the returned flag is not needed
	 * here.
	 */
	private void botonAñadirGsPMOActionPerformed(java.awt.event.ActionEvent evt) {
		añadirGrupoPMO();
	}

	private void jFTFValorGruposPMOFocusGained(FocusEvent evt) {
		PluginController.seleccFormattedTextField(evt);
	}

	private void jFTFValorGruposPMOKeyTyped(KeyEvent evt) {
		PluginController.jFormattedTextFieldKeyTyped(evt);
	}

	private void jFTFValorGruposPMOPropertyChange(PropertyChangeEvent evt) {
		camposVariadosPropertyChange(evt);
	}

	/**
	 * Deletes the selected group from its list and from the three maps, then copies its key and
	 * bounds into the fields so it can be corrected and added again.
	 */
	private void botonEliminarGsPMOActionPerformed(java.awt.event.ActionEvent evt) {
		if (panelSeleccionado != null) {
			ItemListaEdad item = (ItemListaEdad) panelSeleccionado.listaDesagregados
					.getSelectedValue();
			DefaultListModel modelo = (DefaultListModel) panelSeleccionado.listaDesagregados
					.getModel();
			modelo.removeElement(item);

			mapDesagregaciones.remove(item.getValue());
			mapDesde.remove(item.getValue());
			mapHasta.remove(item.getValue());
			jFTFValorGruposPMO.setValue(item.getValue());
			jFTFDesdeGruposPMO.setValue(item.getDesde());
			jFTFHastaGruposPMO.setValue(item.getHasta());
		}
	}

	/**
	 * Replaces the selected group with the values in the fields. The old item is removed from its
	 * list and the maps, then añadirGrupoPMO tries the new values, which may land in another
	 * panel. If that fails, the old item is put back in order, reselected and re-entered in the
	 * maps, so a rejected change keeps the same groups in place.
	 */
	private void botonCambiarGsPMOActionPerformed(java.awt.event.ActionEvent evt) {
		if (panelSeleccionado != null) {
			ItemListaEdad item = (ItemListaEdad) panelSeleccionado.listaDesagregados
					.getSelectedValue();
			JList lista = panelSeleccionado.listaDesagregados;
			DefaultListModel modelo = panelSeleccionado
					.getModeloLista();
			modelo.removeElement(item);
			mapDesagregaciones.remove(item.getValue());
			mapDesde.remove(item.getValue());
			mapHasta.remove(item.getValue());
			// Failure covers every rejection: a bad range, a reused key, a duplicate label or no
			// enclosing panel.
			if (!añadirGrupoPMO()) {
				addItemModelo(item, modelo);
				int index = modelo.indexOf(item);
				lista.setSelectedIndex(index);
				lista.ensureIndexIsVisible(index);
				mapDesagregaciones.put(item.getValue(), item.getEtiqueta());
				mapDesde.put(item.getValue(), item.getDesde());
				mapHasta.put(item.getValue(), item.getHasta());

			}
		}
	}

	/**
	 * Normalises any committed hasta value above limSupEdad to 999, which displays as "+". The
	 * inner setValue fires a second value event; in it the value is already the equal Long 999, so
	 * no third event follows. Expects the field value to be a non-null Long.
	 */
	private void camposConMasPosiblePropertyChange(
			java.beans.PropertyChangeEvent evt) {
		if (evt.getPropertyName().equalsIgnoreCase("value")) {
			JFormattedTextField fuente = (JFormattedTextField) evt.getSource();
			long valor = ((Long) fuente.getValue()).longValue();
			if (valor > limSupEdad) {
				fuente.setValue(999L);
				fuente.selectAll();
			}
		}
	}

	/**
	 * Same pattern for the desde fields: negative values are clamped to 0, with the same single
	 * re-entry.
	 */
	private void camposDesdePropertyChange(
			java.beans.PropertyChangeEvent evt) {
		if (evt.getPropertyName().equalsIgnoreCase("value")) {
			JFormattedTextField fuente = (JFormattedTextField) evt.getSource();
			long valor = ((Long) fuente.getValue()).longValue();
			if (valor < 0) {
				fuente.setValue(0L);
				fuente.selectAll();
			}
		}
	}

	private void botonAñadirGsRiesgosKeyPressed(java.awt.event.KeyEvent evt) {
		PluginController.botonKeyPressed(evt);
	}

	private void botonLimpiarGsRiesgosKeyPressed(java.awt.event.KeyEvent evt) {
		PluginController.botonKeyPressed(evt);
	}

	private void botonAñadirGsPMOKeyPressed(java.awt.event.KeyEvent evt) {
		PluginController.botonKeyPressed(evt);
	}

	private void botonCambiarGsPMOKeyReleased(java.awt.event.KeyEvent evt) {
		PluginController.botonKeyPressed(evt);
	}

	private void botonEliminarGsPMOKeyReleased(java.awt.event.KeyEvent evt) {
		PluginController.botonKeyPressed(evt);
	}

	/** Closes the dialog */
	private void formWindowClosing(java.awt.event.WindowEvent evt) {
		botonCancelarActionPerformed(null);

	}

	// Variables declaration - do not modify
	private javax.swing.ButtonGroup buttonGroup1;
	private javax.swing.ButtonGroup buttonGroup2;
	/**
	 * botonAceptar, jLabel3 and jPanel3 are package-private, unlike the other controls, so classes
	 * in the same package can reach them.
	 */
	javax.swing.JButton botonAceptar;
	private javax.swing.JButton botonAñadirGsRiesgos;
	private javax.swing.JButton botonCambiarGsPMO;
	private javax.swing.JButton botonEliminarGsPMO;
	private javax.swing.JButton botonLimpiarGsRiesgos;
	private javax.swing.JButton botonAñadirGsPMO;

	private javax.swing.JButton botonCancelar;

	private javax.swing.JCheckBox jCheck35a64;
	private javax.swing.JCheckBox jCheck65aMas;
	private javax.swing.JFormattedTextField jFTFDesdeGruposPMO;
	private javax.swing.JFormattedTextField jFTFDesdeGruposRiesgos;
	private javax.swing.JFormattedTextField jFTFHastaGruposPMO;
	private javax.swing.JFormattedTextField jFTFHastaGruposRiesgos;
	private javax.swing.JFormattedTextField jFTFValorGruposPMO;
	private javax.swing.JFormattedTextField jFTFValorGruposRiesgos;
	javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabelDesdeGruposPMO;
	private javax.swing.JLabel jLabelDesdeRiesgos;
	private javax.swing.JLabel jLabelHastaGruposPMO;
	private javax.swing.JLabel jLabelHastaRiesgos;
	private javax.swing.JLabel jLabelValorGruposPMO;
	private javax.swing.JLabel jLabelValorRiesgos;

	private javax.swing.JPanel jPanel1;
	javax.swing.JPanel jPanel3;
	private javax.swing.JRadioButton jRBGruposPMODecenales;
	private javax.swing.JRadioButton jRBGruposPMOIgualRiesgos;
	private javax.swing.JRadioButton jRBGruposPMOOtros;
	private javax.swing.JRadioButton jRBGruposPMOQuinquenales;
	private javax.swing.JRadioButton jRBGruposRiesgosUsuales;
	private javax.swing.JRadioButton jRBOtrosGruposRiesgos;
	/**
	 * Its children are added only by añadirPanelDesagredados, which is why every reader casts them
	 * to PanelListaDesagregados.
	 */
	private javax.swing.JPanel panelAgregados;
	private javax.swing.JPanel panelOtros;

	// End of variables declaration

	public int[] getGruposGes() {
		// Null until Aceptar first succeeds. Each entry is the panel value for the group key at
		// the same index of getGes.
		return gruposGes;
	}

	public int[] getGes() {
		// Group keys in panel order, then list order, as built by Aceptar; null before the first
		// successful Aceptar.
		return ges;
	}

	/**
	 * Rebuilds the disaggregation maps for the selected lower-section option and refills every
	 * panel list. Same as aggregated makes one group per panel, using the panel's key, range and
	 * shortened label. Ten-year and five-year load fixed groups from 35 upward, with the last open
	 * to 999. User entries start empty. With no option selected the maps are kept as they are. The
	 * event is never read, so callers may pass null.
	 */
	private void jRBsItemStateChanged(java.awt.event.ItemEvent evt) {
		if (jRBGruposPMOIgualRiesgos.isSelected()) {
			mapDesagregaciones.clear();
			mapDesde.clear();
			mapHasta.clear();
			PanelListaDesagregados panel;
			// Keys follow the panel values, so each panel receives its own range as a group.
			for (long i = 1; i <= panelAgregados.getComponentCount(); ++i) {
				panel = (PanelListaDesagregados) panelAgregados
						.getComponent((int) i - 1);
				String etiqueta = panel.getEtiqueta().replace(" " + bundle.getString("GruposEdadForm.mensaje8"), "");
				etiqueta = etiqueta.replace(bundle.getString("GruposEdadForm.mensaje9"), "+");
				etiqueta = etiqueta.replace(bundle.getString("GruposEdadForm.mensaje10"), "-");
				mapDesagregaciones.put((long) panel.getValor(), etiqueta);
				mapDesde.put((long) panel.getValor(), (long) panel.getDesde());
				mapHasta.put((long) panel.getValor(), (long) panel.getHasta());
			}
		} else if (jRBGruposPMODecenales.isSelected()) {
			mapDesagregaciones.clear();
			mapDesde.clear();
			mapHasta.clear();
			// Six ten-year groups keyed 1 to 6; the five-year branch below uses eleven keyed 1 to
			// 11.
			mapDesagregaciones.put(1L, "35-44");
			mapDesde.put(1L, 35L);
			mapHasta.put(1L, 44L);
			mapDesagregaciones.put(2L, "45-54");
			mapDesde.put(2L, 45L);
			mapHasta.put(2L, 54L);
			mapDesagregaciones.put(3L, "55-64");
			mapDesde.put(3L, 55L);
			mapHasta.put(3L, 64L);
			mapDesagregaciones.put(4L, "65-74");
			mapDesde.put(4L, 65L);
			mapHasta.put(4L, 74L);
			mapDesagregaciones.put(5L, "75-84");
			mapDesde.put(5L, 75L);
			mapHasta.put(5L, 84L);
			mapDesagregaciones.put(6L, "85 y +");
			mapDesde.put(6L, 85L);
			mapHasta.put(6L, 999L);
		} else if (jRBGruposPMOQuinquenales.isSelected()) {
			mapDesagregaciones.clear();
			mapDesde.clear();
			mapHasta.clear();
			mapDesagregaciones.put(1L, "35-39");
			mapDesde.put(1L, 35L);
			mapHasta.put(1L, 39L);
			mapDesagregaciones.put(2L, "40-44");
			mapDesde.put(2L, 40L);
			mapHasta.put(2L, 44L);
			mapDesagregaciones.put(3L, "45-49");
			mapDesde.put(3L, 45L);
			mapHasta.put(3L, 49L);
			mapDesagregaciones.put(4L, "50-54");
			mapDesde.put(4L, 50L);
			mapHasta.put(4L, 54L);
			mapDesagregaciones.put(5L, "55-59");
			mapDesde.put(5L, 55L);
			mapHasta.put(5L, 59L);
			mapDesagregaciones.put(6L, "60-64");
			mapDesde.put(6L, 60L);
			mapHasta.put(6L, 64L);
			mapDesagregaciones.put(7L, "65-69");
			mapDesde.put(7L, 65L);
			mapHasta.put(7L, 69L);
			mapDesagregaciones.put(8L, "70-74");
			mapDesde.put(8L, 70L);
			mapHasta.put(8L, 74L);
			mapDesagregaciones.put(9L, "75-79");
			mapDesde.put(9L, 75L);
			mapHasta.put(9L, 79L);
			mapDesagregaciones.put(10L, "80-84");
			mapDesde.put(10L, 80L);
			mapHasta.put(10L, 84L);
			mapDesagregaciones.put(11L, "85 y +");
			mapDesde.put(11L, 85L);
			mapHasta.put(11L, 999L);
		} else if (jRBGruposPMOOtros.isSelected()) {
			// User mode starts with no groups; añadirGrupoPMO then fills the maps one entry at a
			// time.
			mapDesagregaciones.clear();
			mapDesde.clear();
			mapHasta.clear();

		}
		añadirAModelosGruposDeEdad();
	}

	/**
	 * Empties all panel lists, then adds each map group to every panel whose range encloses it, in
	 * map iteration order rather than sorted by key. A group that crosses a panel boundary appears
	 * in no list. Example: with panels 0–37 and 38–999 and five-year groups, 35–39 fits neither
	 * panel, 40–44 onward go to the second, and the first stays empty.
	 */
	private void añadirAModelosGruposDeEdad() {
		PanelListaDesagregados panel;
		DefaultListModel modelo;
		for (int p = 0; p < panelAgregados.getComponentCount(); ++p) {
			panel = (PanelListaDesagregados) panelAgregados.getComponent(p);
			modelo = panel.getModeloLista();
			modelo.clear();
		}
		for (Iterator<Long> it = mapDesagregaciones.keySet().iterator(); it.hasNext();) {
			long clave = it.next();
			for (int p = 0; p < panelAgregados.getComponentCount(); ++p) {
				panel = (PanelListaDesagregados) panelAgregados.getComponent(p);
				modelo = panel.getModeloLista();
				// A group enclosed by more than one panel is added to each of them.
				if ((panel.getDesde() <= mapDesde.get(clave)) & (panel.getHasta() >= mapHasta.get(clave))) {
					ItemListaEdad item = new ItemListaEdad(clave,
							mapDesde.get(clave), mapHasta.get(clave));
					modelo.addElement(item);
				}
			}
		}
	}

	/**
	 * Rebuilds the focus order whenever a watched control's enabled or selected property changes,
	 * because setNewTransversalPolicy builds its list from those states; other properties such as
	 * value are ignored.
	 */
	private void camposVariadosPropertyChange(PropertyChangeEvent evt) {
		if ((evt.getPropertyName().equalsIgnoreCase("enabled"))
				| (evt.getPropertyName().equalsIgnoreCase("selected"))) {
			setNewTransversalPolicy();
		}
	}

	/**
	 * Keeps a single selection across all panel lists. A new selection clears the other lists
	 * under the ajustando flag and records its panel; Change and Delete are enabled only in
	 * user-entry mode. A deselection outside that adjustment forgets the panel and disables both
	 * buttons once no list has a selection.
	 */
	@Override
	public void valueChanged(ListSelectionEvent e) {
		JList fuente = (JList) e.getSource();
		// -1 means this event removed the source list's selection.
		if (fuente.getSelectedIndex() != -1) {
			PanelListaDesagregados panel;
			ajustando = true;
			for (int p = 0; p < panelAgregados.getComponentCount(); ++p) {
				panel = (PanelListaDesagregados) panelAgregados.getComponent(p);
				// equals on JList is identity, so only the source list keeps its selection.
				if (!panel.listaDesagregados.equals(fuente))
					panel.listaDesagregados.clearSelection();
				else
					panelSeleccionado = panel;
			}
			ajustando = false;
			if (jRBGruposPMOOtros.isSelected()) {
				botonCambiarGsPMO.setEnabled(true);
				botonEliminarGsPMO.setEnabled(true);
			}
		} else {
			{
				// si la recogida es porque se ha deseleccionado el elemento
				// y no estamos ajustando las listas
				if (!ajustando) {
					// desactiva los botones si no hay ninguna seleccion posible
					boolean todos = true;
					PanelListaDesagregados panel;
					for (int p = 0; p < panelAgregados.getComponentCount(); ++p) {
						panel = (PanelListaDesagregados) panelAgregados
								.getComponent(p);
						if (panel.listaDesagregados.getSelectedIndex() != -1) {
							todos = false;
							break;
						}
					}
					if (todos) {
						panelSeleccionado = null;
						botonCambiarGsPMO.setEnabled(false);
						botonEliminarGsPMO.setEnabled(false);
					}
				}
			}
		}
	}

	/**
	 * Gives the panel a titled border in the same bold 12-point SansSerif black style as the
	 * dialog's own bordered panels, replacing any border it had.
	 */
	public void modificarTituloPanel(JPanel panel, String titulo) {
		panel.setBorder(javax.swing.BorderFactory.createTitledBorder(null,
				titulo, TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12),
				new Color(0, 0, 0)));
	}

}
