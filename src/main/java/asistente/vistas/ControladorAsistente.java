package asistente.vistas;

import asistente.peldetro.AsistenteBundle;
import asistente.validaciones.ValidarMedianteValidador;
import asistente.validaciones.ValidarPanelEntradaDatos;

import com.rennevan.utils.datos.Convertir;

import rennevan.utilidades.presentacion.IPanelEntradaDatos;
import rennevan.utilidades.presentacion.IValidador;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import utils.almacenamiento.LibroDatos;
import utils.almacenamiento.TablaDatos;
import utils.almacenamiento.TablaDatosFactory;
import utils.controlfoco.AsistenteESDatosFocusTraversalPolicy;
import utils.swing.operaciones.MostrarDialogo;
import utils.swing.operaciones.SeleccionarFichero;

/**
 * Controlador de la lógica de la vista.<br>
 * 
 */
class ControladorAsistente implements ListSelectionListener {

    private final DialogoAsistente vista;
    private final JProgressBar progreso;
    private final JLabel labelProgreso;
    private TablaDatos tabla;
    private final ArrayList<IPanelEntradaDatos> listaPanelesCampo = new ArrayList<IPanelEntradaDatos>();
    private HashMap<String, ArrayList> datosSeleccionados;
    private HashMap<String, ArrayList> datosSeleccionadosparavalidar;
    private HashMap<String, String> mapaSeleccion;
    private boolean requeridosTodos;
    private String archivoTrabajo;
    private String archivoTrabajoAnt;
    private String tablaTrabajo;
    private String tablaTrabajoAnt;
    private int altRec; //altura del panel de campos requeridos
    boolean cancelar;
    private boolean accediendoDatos;
    private CargarDatosFuenteExternaTarea tarea;
    private boolean recargado;
    protected final ResourceBundle bundle = AsistenteBundle.getBundle();
    private final IValidador validadordatos;

    /**
     * Construye nuevo controlador.
     */
    ControladorAsistente(final DialogoAsistente vista, final JProgressBar progreso,
	    final JLabel labelProgreso, ArrayList<String> nombreCampos,
	    ArrayList<Integer> tipos, ArrayList<Integer> multiplicidades,
	    ArrayList<String> tamaños, ArrayList<String> notas,
	    IValidador validadordatos) {
	this.vista = vista;
	//añadimos un listener para que se pueda mover el dialogo.
	this.vista.addMouseMotionListener(new DialogoAsistenteMouseMotionListener());
	this.progreso = progreso;
	this.labelProgreso = labelProgreso;
	this.validadordatos = validadordatos;
	setAsistenteTransversalPolicy();

	// With no names or types there are no field panels. requeridosTodos then makes Accept load
	// every table column untyped, under its own name.
	if (null == nombreCampos || null == tipos) {
	    this.vista.panelEncontradas.setVisible(false);
	    this.vista.panelRequeridas.setVisible(false);
	    this.vista.pack();
	    this.requeridosTodos = true;
	} else {
	    crearLosCampos(nombreCampos, tipos, multiplicidades, tamaños, notas);
	    // Adds 255 to the summed height of the field and note panels. The dialog is resized only
	    // above 442: it follows the sum below 700, and it is capped at 700 with 10 extra width
	    // from there on. For example, panels summing to 300 give a height of 555, while panels
	    // summing to 150 (total 405) leave the size unchanged.
	    altRec += 255;
	    if (altRec > 442 && altRec < 700) {
		this.vista.setSize(this.vista.getWidth(), altRec);

	    } else if (altRec >= 700) {
		this.vista.setSize(this.vista.getWidth() + 10, 700);

	    }
	}


    }

    private void crearLosCampos(ArrayList<String> nombreCampos,
	    ArrayList<Integer> tipos, ArrayList<Integer> multiplicidades,
	    ArrayList<String> tamaños, ArrayList<String> notas) {
	boolean aclaratorio1 = false;
	for (int i = 0; i < nombreCampos.size(); i++) {
	    String nombre = nombreCampos.get(i);
	    // A trailing "*" marks a field of the group checked in getCamposVacios. The explanatory
	    // panel for it is added only once, after all fields.
	    if (nombre.endsWith("*")) {
		aclaratorio1 = true;
	    }
	    int tipo = tipos.get(i);
	    int multiplicidad = 1;
	    String tamaño = "";
	    // Without multiplicities every field takes 1, and sizes are read only when multiplicities
	    // are also given. Any list that is given must be at least as long as nombreCampos.
	    if (null != multiplicidades) {
		multiplicidad = multiplicidades.get(i);
	    }
	    if (null != multiplicidades && null != tamaños) {
		tamaño = tamaños.get(i);
	    }
	    añadirCampo(nombre, tipo, multiplicidad, tamaño);
	}
	if (aclaratorio1) {
	    añadirCampoAclaratorio1();
	}

	if (null != notas) {
	    for (String nota : notas) {
		añadirCampoAclaratorio(nota);
	    }
	}


    }

    /**
     * Se ejecuta cuando se pulsa una tecla cuando el botón Aceptar o Cancelar tiene el foco.
     */
    void botonKeyPressed(java.awt.event.KeyEvent evt) {
	// Enter on a focused Accept or Cancel button acts as a click.
	if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
	    JButton boton = (JButton) evt.getSource();
	    boton.doClick();
	}
    }

    /**
     * Se ejecuta cuando se pulsa el botón Cancelar.
     */
    void botonCancelarActionPerformed(java.awt.event.ActionEvent evt) {
	// los campos y formularios pueden tener el borde mostrando error, lo quitamos en cada pulsación.
		
	if (null == evt) {
	    //evt == null si se ha cancelado una carga, en ese caso si este
	    //proceso (this.cancelar == true) solo nos importa, si se selecciona
	    //otra tabla. 
	    if (cancelar) {
		// A null event is a cancel raised by an interrupted load, and it is ignored while a cancel
		// is already under way.
		return;
	    }
	}

	for (IPanelEntradaDatos panelCampo : listaPanelesCampo) {
	    panelCampo.setBorder(null);
	}

	// Set before cancelling so that indicarAccediendoDatos shows the cancel text and done()
	// restores the previous state.
	cancelar = true;
	this.recargado = false;
	//cancelar la carga si no se ha terminado
	if (null != tarea && !tarea.isDone()) {
	    this.tarea.cancel(true);
	}

	/**
	 * Si se esta cancelando la selección de más de un archivo. Al desactivar algún control se interrumpe el proceso de carga llama en algunos casos a
	 * este metodo. Por eso tenemos que codificar este caso. El estado de los controles no cambia sino se toca el archivoTrabajo.
	 */
	if (null != archivoTrabajoAnt && !"".equals(archivoTrabajoAnt.trim())) {
	    File fichero = new File(archivoTrabajoAnt);
	    if (fichero.exists()) {
		if (archivoTrabajo.equalsIgnoreCase(archivoTrabajoAnt)
			&& tablaTrabajo.equalsIgnoreCase(tablaTrabajoAnt)) {
		    restaurarAnteriores();
		    cargarDatos();
		    vista.setVisible(false);
		} else {
		    indicarAccediendoDatos();
		    if (null == tablaTrabajoAnt) {
			tarea = new CargarDatosFuenteExternaTarea(fichero);
		    } else {
			tarea = new CargarDatosFuenteExternaTarea(archivoTrabajoAnt, tablaTrabajoAnt);
		    }
		    tarea.execute();
		}
		// Reverts the working file and table so the getters report the last accepted choice.
		archivoTrabajo = archivoTrabajoAnt;
		tablaTrabajo = tablaTrabajoAnt;
	    }
	} else {//reseteamos todos los campos
	    vista.textoFichero.setText("");
	    vista.comboTablas.removeAllItems();
	    DefaultListModel modelo = new DefaultListModel();
	    vista.listaCampos.setModel(modelo);
	    for (IPanelEntradaDatos panelCampo : listaPanelesCampo) {
		DefaultListModel modeloCampo = new DefaultListModel();
		JList campo = panelCampo.getCampo();
		campo.setModel(modeloCampo);
	    }
	    this.tabla = null;
	    this.datosSeleccionados = null;
	    this.mapaSeleccion = null;
	    this.vista.setVisible(false);
	}
    }

    void botonAceptarActionPerformed(java.awt.event.ActionEvent evt) {
	// Aceptar.
	// los campos y formularios pueden tener el borde mostrando error, lo quitamos en cada pulsación.
	for (IPanelEntradaDatos panelCampo : listaPanelesCampo) {
	    panelCampo.setBorder(null);
	}


	cancelar = false;
	Object tFichero = vista.textoFichero.getText();
	Object tTabla = vista.comboTablas.getSelectedItem();
	if (null == tTabla || null == tFichero 
		|| "".equals(tFichero.toString().trim()) || "".equals(tTabla.toString().trim())) {
	    MostrarDialogo.deInformacion(vista, "<html>" + 
		    bundle.getString("ControladorAsistente.mensaje2") + ".</html>", "Rennevan");
	} else {

	    /**
	     * Comprobar que los campos requeridos tienen datos.
	     */
	    if (requeridosTodos) {
		;
	    } else {
		String campoVacio = getCamposVacios();
		// Colons are removed from the field name before it is shown in the message.
		campoVacio = campoVacio.replaceAll(":", "").trim();
		if (!campoVacio.equalsIgnoreCase("")) {
		    String cadena = bundle.getString("ControladorAsistente.mensaje12");
		    String mensaje = MessageFormat.format(cadena, campoVacio);
		    MostrarDialogo.deInformacion(vista, "<html>" + mensaje + ".</html>", "Rennevan");
		    return;
		}

		int elementos;
		HashMap camposDeficientes = getCamposDeficientes();
		if (null != camposDeficientes) {
		    String campo = camposDeficientes.get(
			    bundle.getString("ControladorAsistente.mensaje3"))
			    .toString();
		    elementos = ((Integer) camposDeficientes
			    .get(bundle.getString("ControladorAsistente.mensaje4")))
			    .intValue();
		    String cadena = bundle.getString("ControladorAsistente.mensaje11");
		    String mensaje = MessageFormat.format(cadena, elementos, campo);
		    MostrarDialogo.deInformacion(vista, "<html>" + mensaje + ".</html>",
			    "Rennevan");
		    return;
		}
	    }

	    // The validation copy holds raw values and is built before committing, so failed
	    // validation leaves mapaSeleccion and datosSeleccionados as they were.
	    cargarDatosparaValidar();
	    boolean datosValidadosCorrectamente = validarDatos();
	    if (!datosValidadosCorrectamente) {
		return;
	    }

	    cargarDatos();
	    vista.setVisible(false);
	}
    }

    void botonExaminarActionPerformed() {
	// Examinar.
	File ficheroSeleccionado = SeleccionarFichero.paraAbrir(vista);
	if (ficheroSeleccionado != null) {
	    // Files over 10 * 1024 * 1024 = 10,485,760 bytes are rejected before any loading starts.
	    if (ficheroSeleccionado.length() > 10 * 1024 * 1024) {

		String cadena = bundle.getString("ControladorAsistente.mensaje13");
		String mensaje = MessageFormat.format(cadena, "\n");
		MostrarDialogo.deError(vista,
			mensaje + ".",
			"Rennevan");
		ficheroSeleccionado = null;
	    } else {
		indicarAccediendoDatos();
		// Any unfinished load is cancelled so only the newest one updates the dialog.
		if (null != tarea && !tarea.isDone()) {
		    tarea.cancel(true);
		}
		tarea = new CargarDatosFuenteExternaTarea(ficheroSeleccionado);
		tarea.execute();
	    }
	}
    }

    void comboTablaItemStateChanged(java.awt.event.ItemEvent evt) {
	if (evt.getStateChange() == ItemEvent.SELECTED) {
	    // Loads repopulate and reselect the combo, and while accediendoDatos is true those
	    // selection events must not start another load.
	    if (!accediendoDatos) {
		tablaTrabajo = vista.comboTablas.getSelectedItem().toString();
		indicarAccediendoDatos();

		if (null != tarea) {
		    // The previous task must finish before a new one starts, so two loads never write
		    // tabla and the combo model together.
		    while (!tarea.isDone()) {
			try {
			    Thread.sleep(50);
			} catch (InterruptedException ex) {
			    Logger.getLogger(ControladorAsistente.class
				    .getName()).log(Level.SEVERE, null, ex);
			}
		    }
		}

		tarea = new CargarDatosFuenteExternaTarea(archivoTrabajo, tablaTrabajo);
		tarea.execute();
	    }
	}

    }

    void comboTablasPropertyChange(java.beans.PropertyChangeEvent evt) {
	// With no selection, the first item is taken as the table, the same fallback cargarDatos uses.
	if (vista.comboTablas.getSelectedIndex() != -1) {
	    tablaTrabajo = vista.comboTablas.getSelectedItem().toString();
	} else {
	    if (null != vista.comboTablas.getItemAt(0)) {
		tablaTrabajo = vista.comboTablas.getItemAt(0).toString();
	    }
	}
    }

    void formComponentShown(java.awt.event.ComponentEvent evt) {
	//metodo que se llama cuando el asistente se muestra como visible.
	cancelar = false;
	this.recargado = false;
    }

    /**
     * @return the archivoTrabajo
     */
    String getArchivoTrabajo() {
	return archivoTrabajo;
    }

    /**
     * @return the tablaTrabajo
     */
    String getTablaTrabajo() {
	return tablaTrabajo;
    }

    /**
     * @return the recargado
     */
    boolean isRecargado() {
	return recargado;
    }

    void textoFicheroPropertyChange(java.beans.PropertyChangeEvent evt) {
	// Empty text is ignored, so clearing the field keeps the last path.
	if (null != vista.textoFichero.getText() && !"".equals(vista.textoFichero.getText())) {
	    archivoTrabajo = vista.textoFichero.getText();
	}
    }

    // <editor-fold defaultstate="collapsed" desc="implementación TH">
    private void indicarAccediendoDatos() {
	accediendoDatos = true;
	vista.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

	//indicamos el proceso de carga y activamos la barra de progreso
	if (null != this.labelProgreso) {
	    if (this.cancelar) {
		this.labelProgreso.setText(
			bundle.getString("ControladorAsistente.mensaje5") + ":");
	    } else {
		this.labelProgreso.setText(
			bundle.getString("ControladorAsistente.mensaje6")
			+ ":");
	    }
	}
	if (null != this.progreso) {
	    this.progreso.setIndeterminate(true);
	    this.progreso.setStringPainted(false);
	    this.progreso.setVisible(true);
	}

	//Desactivamos elementos de la pantalla mientras se accede a los datos.
	vista.comboTablas.setEnabled(false);
	// All controls, Cancel included, stay disabled until done() calls indicarFinalAccediendoDatos.
	vista.botonAceptar.setEnabled(false);
	vista.botonCancelar.setEnabled(false);
	vista.botonExaminar.setEnabled(false);
	vista.listaCampos.setEnabled(false);
	for (IPanelEntradaDatos panel : this.listaPanelesCampo) {
	    panel.getCampo().setEnabled(false);
	    panel.getBotonCargar().setEnabled(false);
	}

    }

    private void indicarFinalAccediendoDatos() {

	// Every load empties all fields and refills the general list from the table, so assignments
	// survive only through restaurarAnteriores.
	for (IPanelEntradaDatos panelCampo : this.listaPanelesCampo) {
	    JList campo = panelCampo.getCampo();
	    DefaultListModel modeloCampo = (DefaultListModel) campo.getModel();
	    modeloCampo.removeAllElements();
	    campo.setSelectedIndex(-1);
	    campo.clearSelection();
	    JButton botonCargar = panelCampo.getBotonCargar();
	    botonCargar.setActionCommand(
		    bundle.getString("ControladorAsistente.mensaje7"));
	    // Load buttons stay disabled until a selection in a list enables them again.
	    botonCargar.setEnabled(false);

	    if (panelCampo.getMultiplicidad() > 1) {
		botonCargar.setIcon(new javax.swing.ImageIcon(
			getClass().getResource(
				"/recursos/iconos/FastForward16.gif"))); // NOI18N
	    } else {
		botonCargar.setIcon(new javax.swing.ImageIcon(
			getClass().getResource(
				"/recursos/iconos/Forward16.gif"))); // NOI18N
	    }

	}

	DefaultListModel modelo = new DefaultListModel();
	if (null != this.tabla) {
	    if (null != this.tabla.getListaTodosCampos()) {
		for (String campo : this.tabla.getListaTodosCampos()) {
		    modelo.addElement(campo);
		}
	    }
	}
	vista.listaCampos.setModel(modelo);

	//activamos elementos de la pantalla
	vista.comboTablas.setEnabled(true);
	vista.botonAceptar.setEnabled(true);
	vista.botonCancelar.setEnabled(true);
	vista.botonExaminar.setEnabled(true);
	vista.listaCampos.setEnabled(true);
	for (IPanelEntradaDatos panel : this.listaPanelesCampo) {
	    panel.getCampo().setEnabled(true);
	}

	//ocultamos el proceso de carga y la barra de progreso
	if (null != this.labelProgreso) {
	    this.labelProgreso.setText("");
	}
	if (null != this.progreso) {
	    this.progreso.setIndeterminate(false);
	    this.progreso.setStringPainted(true);
	    this.progreso.setVisible(false);
	}

	vista.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	accediendoDatos = false;

    }

    /**
     * Carga los datos de las selecciones anteriores en el asistente. Coje del mapa de seleccion que contiene las todas las selecciones hechas.
     */
    private void restaurarAnteriores() {
	// Without field panels there are no assignments to restore.
	if (this.requeridosTodos) {
	    return;
	}

	DefaultListModel modeloListaGen = new DefaultListModel();
	if (null != tabla) {
	    for (String campo : this.tabla.getListaTodosCampos()) {
		modeloListaGen.addElement(campo);
	    }
	}
	vista.listaCampos.setModel(modeloListaGen);

	for (IPanelEntradaDatos panelCampo : listaPanelesCampo) {
	    DefaultListModel modeloCampo;
	    modeloCampo = (DefaultListModel) panelCampo.getCampo().getModel();
	    modeloCampo.removeAllElements();
	    if (panelCampo.getMultiplicidad() > 1) {
		for (int i = 0; i < panelCampo.getMultiplicidad(); i++) {
		    // Restores multiple fields by index from 0 and stops at the first missing key. Each
		    // restored column is removed from the general list so it never appears in both places.
		    String clave = panelCampo.getCampo().getName() + i;
		    if (null != mapaSeleccion && mapaSeleccion.containsKey(clave)) {
			modeloListaGen.removeElement(mapaSeleccion.get(clave));
			modeloCampo.addElement(mapaSeleccion.get(clave));
		    } else {
			break;
		    }
		}
	    } else {
		String clave = panelCampo.getCampo().getName();
		if (null != mapaSeleccion && mapaSeleccion.containsKey(clave)) {
		    modeloListaGen.removeElement(mapaSeleccion.get(clave));
		    modeloCampo.addElement(mapaSeleccion.get(clave));
		}
	    }

	}
    }

    /**
     * Establece la política de la transversal del asistente, de manera que se mueva entre la lista de tablas, el botón de selección del
     * archivo de trabajo y los botones Aceptar y Cancelar.
     */
    private void setAsistenteTransversalPolicy() {
	Vector order;
	order = new Vector(4);
	// Focus moves from the table combo to Examinar, then Aceptar, then Cancelar.
	order.add(this.vista.comboTablas);
	order.add(this.vista.botonExaminar);
	order.add(this.vista.botonAceptar);
	order.add(this.vista.botonCancelar);
	AsistenteESDatosFocusTraversalPolicy focuspolicy = new AsistenteESDatosFocusTraversalPolicy(order);
	this.vista.setFocusTraversalPolicy(focuspolicy);

    }

    /**
     * Obtiene la lista de campos permitidos según el tipo de datos.
     */
    ArrayList<String> getPermitidos(int tipo) {
	// 1 means strings, 0 numeric and 4 boolean. Any other type gets null.
	if (tipo == 1) { // cadenas
	    return tabla.getListaCamposAsimilablesACadenas();
	} else if (tipo == 0) { // numéricos
	    return tabla.getListaCamposAsimilablesANumericos();
	} else if (tipo == 4) { // booleanos
	    return tabla.getListaCamposAsimilablesABooleanos();
	}  else {
	    return null;
	}
    }

    /**
     * Devuelve si hay campos con menos datos que los declarados.
     */
    private HashMap getCamposDeficientes() {
	for (IPanelEntradaDatos panelCampo : listaPanelesCampo) {
	    JList campo = panelCampo.getCampo();
	    String nombre = campo.getName();
	    if (nombre.lastIndexOf(". <br>") != -1
		    && nombre.lastIndexOf(" "
		    + bundle.getString("ControladorAsistente.mensaje9")) != -1) {
		// The minimum count sits in the field name between the last ". <br>" and the last " " +
		// mensaje9. Adding 6 skips the length of ". <br>". Text that does not parse as an integer
		// is ignored for that field.
		int start = nombre.lastIndexOf(". <br>");
		int end = nombre.lastIndexOf(" "
			+ bundle.getString("ControladorAsistente.mensaje9"));

		try {
		    String numStr = nombre.substring(start + 6, end).trim();
		    Integer num = Integer.parseInt(numStr);
		    // Only the first field holding fewer entries than its declared minimum is reported.
		    // The map carries the label (the text before ". <br>") and the required count.
		    if (campo.getModel().getSize() < num) {
			panelCampo.setBorder(BorderFactory.createLineBorder(Color.red, 2));
			panelCampo.scrollRectToVisible(panelCampo.getBounds());
			HashMap campoDeficiente = new HashMap();
			campoDeficiente.put(
				bundle.getString("ControladorAsistente.mensaje3"),
				nombre.substring(0, start));
			campoDeficiente.put(bundle.getString(
				"ControladorAsistente.mensaje4"), new Integer(num));
			if (num == 0) {
			    continue;
			} else {
			    return campoDeficiente;
			}
		    }
		} catch (NumberFormatException nfe) {
		}

	    }
	}
	return null;
    }

    /**
     * Comprueba si algún campo obligatorio está vacio. Devuelve el nombre del primer campo obligatorio vacio o la cadena vacía si todos los
     * campos obligatorios estan cubiertos.
     */
    private String getCamposVacios() {
	String vacio = "";
	String subcadenaOpcional = bundle.getString("ControladorAsistente.mensaje1");//Opcional
	for (IPanelEntradaDatos panelCampo : listaPanelesCampo) {
	    JList campo = panelCampo.getCampo();
	    if (campo.getModel().getSize() <= 0) {
		String nombre = campo.getName();
		// First pass: the first empty field that is neither marked optional (by a case-insensitive
		// suffix) nor starred is framed in red and its name is returned.
		if (!nombre.toLowerCase().endsWith(subcadenaOpcional.toLowerCase())
			&& !nombre.endsWith("*")) {
		    panelCampo.setBorder(BorderFactory.createLineBorder(Color.red, 2));
		    panelCampo.scrollRectToVisible(panelCampo.getBounds());
		    vacio = nombre;
		    break;
		}
	    }
	}
	if (vacio.equalsIgnoreCase("")) {
	    int asters = 0;
	    int vacios = 0;
	    for (IPanelEntradaDatos panelCampo : listaPanelesCampo) {
		JList campo = panelCampo.getCampo();
		String nombre = campo.getName();
		if (nombre.endsWith("*")) {
		    asters++;
		}
		if (nombre.endsWith("*") && campo.getModel().getSize() <= 0) {
		    vacios++;
		}
	    }
	    // Starred fields form a group where at least one must be filled. The error is raised only
	    // when every starred field is empty, and asters != 0 keeps it from firing when there are
	    // no starred fields.
	    if (asters == vacios && asters != 0) {
		for (IPanelEntradaDatos panelCampo : listaPanelesCampo) {
		    JList campo = panelCampo.getCampo();
		    String nombre = campo.getName();
		    if (nombre.endsWith("*")) {
			panelCampo.setBorder(BorderFactory.createLineBorder(Color.red, 2));
			panelCampo.scrollRectToVisible(panelCampo.getBounds());
		    }
		}
		return bundle.getString("ControladorAsistente.mensaje14");
	    }
	}
	return vacio;
    }

    /**
     * Construye campo (label) aclaratorio y le asigna la nota pasada.
     */
    private void añadirCampoAclaratorio(String nota) {
	JPanel pnlContenido = this.vista.pnlContenido;
	JPanel subpanel = new PanelAclaratorio(vista, nota);
	pnlContenido.add(subpanel);
	altRec += (int) subpanel.getPreferredSize().getHeight();
    }

    /**
     * Construye campo aclaratorio1 que indica que los campos marcados con <b>negrita</b> son requeridos.
     */
    private void añadirCampoAclaratorio1() {
	JPanel pnlContenido = this.vista.pnlContenido;
	JPanel subpanel = new PanelAclaratorio1(vista);
	pnlContenido.add(subpanel);
	altRec += (int) subpanel.getPreferredSize().getHeight();
    }

    // <editor-fold defaultstate="collapsed" desc="Métodos para crear dinamicamente los campos listas">
    /**
     * Construye el formato general del campo en el asistente.
     */
    private void añadirCampo(String nombre, int tipo, int multiplicidad,
	    String tamaño) {

	JPanel pnlContenido = this.vista.pnlContenido;
	IPanelEntradaDatos subpanel;

	// Multiplicity 1 uses one panel, 2 to 3 another, and anything else, including 0 or a negative
	// value, falls to PanelCampoMultipli456.
	if (multiplicidad == 1) {
	    subpanel = new PanelCampoMultipli1(vista, tipo, tamaño, nombre);
	} else if (multiplicidad > 1 && multiplicidad <= 3) {
	    subpanel = new PanelCampoMultipli23(vista, tipo, multiplicidad, tamaño, nombre);
	} else {
	    subpanel = new PanelCampoMultipli456(vista, tipo, multiplicidad, tamaño, nombre);
	}
	subpanel.getLabelCampo().setText("<html>" + nombre + "</html>");
	JList campo = subpanel.getCampo();
	// The list's name is the key in mapaSeleccion and the text parsed by getCamposDeficientes and
	// getCamposVacios, so it must stay equal to nombre.
	campo.setName(nombre);
	pnlContenido.add((Component) subpanel);
	this.listaPanelesCampo.add(subpanel);
	this.altRec += (int) subpanel.getPreferredSize().getHeight();
    }
    // </editor-fold>

    /**
     * Asocia los datos tal y como se muestran en el asistente con sus datos originales de la tabla.
     */
    private void cargarDatos() {
	datosSeleccionados = new HashMap<String, ArrayList>();
	mapaSeleccion = new HashMap<String, String>();
	// Records the accepted file and table as the state that a later Cancel returns to.
	this.archivoTrabajoAnt = this.archivoTrabajo = vista.textoFichero.getText();
	if (vista.comboTablas.getSelectedIndex() != -1) {
	    this.tablaTrabajoAnt = this.tablaTrabajo = vista.comboTablas.getSelectedItem().toString();
	} else {
	    if (null != vista.comboTablas.getItemAt(0)) {
		this.tablaTrabajoAnt = this.tablaTrabajo = vista.comboTablas.getItemAt(0).toString();
	    }
	}

	// In this mode every column is keyed by its own name, with type -1 keeping values unconverted.
	if (this.requeridosTodos) {
	    DefaultListModel modelo = (DefaultListModel) this.vista.listaCampos.getModel();
	    for (Object e : modelo.toArray()) {
		// -1: sin tipo, los valores se guardan sin convertir
		cargarDatosAsociados(e.toString(), e.toString(), -1);
	    }

	} else {

	    for (IPanelEntradaDatos panelCampo : listaPanelesCampo) {
		JList campo = panelCampo.getCampo();
		String nombreCampo = campo.getName();
		int tipo = panelCampo.getTipo();
		String[] asociados;
		int numAsoc = campo.getModel().getSize();
		if (numAsoc > 0) {
		    asociados = new String[campo.getModel().getSize()];
		    for (int i = 0; i < asociados.length; i++) {
			asociados[i] = campo.getModel().getElementAt(i).toString();
		    }
		    // A single field takes only its first entry. Multiple fields use keys name+0, name+1
		    // and so on, the same keys restaurarAnteriores reads back.
		    if (panelCampo.getMultiplicidad() == 1) {
			cargarDatosAsociados(nombreCampo, asociados[0], tipo);
		    } else {
			for (int i = 0; i < asociados.length; i++) {
			    cargarDatosAsociados(nombreCampo + i, asociados[i], tipo);
			}
		    }
		}

	    }

	}
    }

    /**
     * Añade al mapa de selección lo datos para el campo.
     *
     * @param campoAsistente : Nombre del campo tal como aparece en el asistente. Es la clave para el mapa de seleccion.
     * @param campoBD : Nombre del campo tal como aparece en la BD. Es la clave para el mapa de seleccion.
     * @param tipo : Tipo del campo.
     */
    private void cargarDatosAsociados(String campoAsistente, String campoBD, int tipo) {
	HashMap<String, ArrayList> mapaTodosDatos = tabla.getMapaTodosDatos();

	// Type 1 stores formatted strings, -1 stores the values as found, and any other type is
	// converted to doubles. The label "field (column)" is passed along to the conversion.
	if (tipo != 1) {
	    ArrayList valoresEncontrados = mapaTodosDatos.get(campoBD);

	    ArrayList valoresAInsertar = valoresEncontrados;

	    if (tipo != -1) {
		valoresAInsertar = Convertir.aArrayListDeDoubles(valoresEncontrados, campoAsistente + " (" + campoBD + ")");
	    }
	    getDatosSeleccionados().put(campoAsistente, valoresAInsertar);

	} else {
	    ArrayList lista = (mapaTodosDatos == null) ? new ArrayList() : mapaTodosDatos.get(campoBD);
	    ArrayList listaF = TablaDatos.formatearListaValores(lista);
	    getDatosSeleccionados().put(campoAsistente, listaF);
	}
	getMapaSeleccion().put(campoAsistente, campoBD);
    }

    /**
     * Asocia los datos para validardatos tal y como se muestran en el asistente con sus datos originales de la tabla.
     */
    private void cargarDatosparaValidar() {
	datosSeleccionadosparavalidar = new HashMap<String, ArrayList>();

	if (this.requeridosTodos) {
	    DefaultListModel modelo = (DefaultListModel) this.vista.listaCampos.getModel();
	    for (Object e : modelo.toArray()) {
		cargarDatosAsociadosparaValidar(e.toString(), e.toString(), -1);
	    }

	} else {
	    for (IPanelEntradaDatos panelCampo : listaPanelesCampo) {
		JList campo = panelCampo.getCampo();
		String nombreCampo = campo.getName();
		int tipo = panelCampo.getTipo();
		String[] asociados;
		int numAsoc = campo.getModel().getSize();
		if (numAsoc > 0) {
		    asociados = new String[campo.getModel().getSize()];
		    for (int i = 0; i < asociados.length; i++) {
			asociados[i] = campo.getModel().getElementAt(i).toString();
		    }
		    if (panelCampo.getMultiplicidad() == 1) {
			cargarDatosAsociadosparaValidar(nombreCampo, asociados[0], tipo);
		    } else {
			for (int i = 0; i < asociados.length; i++) {
			    cargarDatosAsociadosparaValidar(nombreCampo + i, asociados[i], tipo);
			}
		    }
		}

	    }

	}
    }

    /**
     * Añade para validardatos al mapa de selección lo datos para el campo.
     *
     * @param campoAsistente : Nombre del campo tal como aparece en el asistente. Es la clave para el mapa de seleccion.
     * @param campoBD : Nombre del campo tal como aparece en la BD. Es la clave para el mapa de seleccion.
     * @param tipo : Tipo del campo.
     */
    private void cargarDatosAsociadosparaValidar(String campoAsistente, String campoBD, int tipo) {
	if (tipo != 1) {
	    datosSeleccionadosparavalidar.put(campoAsistente, tabla.getMapaTodosDatos().get(campoBD));
	} else {
	    ArrayList lista = tabla.getMapaTodosDatos().get(campoBD);
	    ArrayList listaF = TablaDatos.formatearListaValores(lista);
	    datosSeleccionadosparavalidar.put(campoAsistente, listaF);
	}
    }

    /**
     * Devuelve la posición en la que hay que insertar un campo en la lista cuando se borra del campo al que estaba asociado
     */
    private int calculaPosicionItemEnLista(Object itemAInsertar) {
	int i = 0;
	ArrayList<String> modelo = tabla.getListaTodosCampos();
	for (String elemento : modelo) {
	    if (elemento.equals(itemAInsertar)) {
		break;
	    }
	    ListModel modeloListaCampos = vista.listaCampos.getModel();
	    if ((i < modeloListaCampos.getSize() && elemento.equals(modeloListaCampos.getElementAt(i)))) {
		i++;
	    }
	}
	// The result is the index in the general list that keeps the table's column order. It counts
	// the table columns that still appear in the list, in order, until it reaches the item. For
	// example, with table A,B,C,D and a list showing A,D, reinserting C gives 1, so the list
	// becomes A,C,D.
	return i;

    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Manejo de acciones y eventos">
    /**
     * Se lanza cuando se selecciona un campo en la lista de campos. Activa las filas de datos compatibles para el dato seleccionado en listaCampos.
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
	if (!e.getValueIsAdjusting()) {
	    if (vista.listaCampos.getSelectedIndex() != -1) {
		for (IPanelEntradaDatos panelCampo : listaPanelesCampo) {
		    JList campo = panelCampo.getCampo();
		    campo.setSelectedIndex(-1);
		    campo.clearSelection();
		    JButton botonCargar = panelCampo.getBotonCargar();
		    botonCargar.setActionCommand(
			    bundle.getString("ControladorAsistente.mensaje7"));
		    boolean permitidosValores = true;
		    for (Object valor : vista.listaCampos.getSelectedValues()) {
			permitidosValores = permitidosValores && vista.getPermitidos(panelCampo.getTipo()).contains(valor);
		    }
		    // A field's button is enabled only when every selected column is compatible with its
		    // type and no more columns are selected than the field can hold.
		    boolean permitidoNumero = vista.listaCampos.getSelectedValues().length <= panelCampo.getMultiplicidad();
		    if (permitidoNumero && permitidosValores) {
			botonCargar.setEnabled(true);
		    } else {
			botonCargar.setEnabled(false);
		    }

		    if (panelCampo.getMultiplicidad() > 1) {
			botonCargar.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/recursos/iconos/FastForward16.gif")));
		    } else {
			botonCargar.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/recursos/iconos/Forward16.gif")));
		    }
		}
	    }
	}
    }

    /**
     * Lanza cuando se selecciona una fila de datos en un campo.
     */
    void CampoDatosValueChanged(ListSelectionEvent e, PanelCampoDatos panel) {
	if (!e.getValueIsAdjusting()) {
	    if (panel.getCampo().getSelectedIndex() != -1) {
		// Selecting in a field clears the general list and the other fields, so only one selection
		// drives the buttons. The panel's own button switches to remove mode with the back icon.
		vista.listaCampos.setSelectedIndex(-1);
		vista.listaCampos.clearSelection();
		for (IPanelEntradaDatos otroPanel : listaPanelesCampo) {
		    if (!otroPanel.equals(panel)) {
			JList campo = otroPanel.getCampo();
			campo.setSelectedIndex(-1);
			campo.clearSelection();
			JButton botonCargar = otroPanel.getBotonCargar();
			botonCargar.setActionCommand(
				bundle.getString("ControladorAsistente.mensaje7"));
			botonCargar.setEnabled(false);
			if (otroPanel.getMultiplicidad() > 1) {
			    botonCargar.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				    "/recursos/iconos/FastForward16.gif")));
			} else {
			    botonCargar.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				    "/recursos/iconos/Forward16.gif")));
			}
		    } else {
			panel.getBotonCargar().setActionCommand(
				bundle.getString("ControladorAsistente.mensaje8"));
			panel.getBotonCargar().setEnabled(true);
			if (panel.getMultiplicidad() > 1) {
			    panel.getBotonCargar().setIcon(new javax.swing.ImageIcon(getClass().getResource(
				    "/recursos/iconos/FastBack16.gif")));
			} else {
			    panel.getBotonCargar().setIcon(new javax.swing.ImageIcon(getClass().getResource(
				    "/recursos/iconos/Back16.gif")));
			}
		    }
		}
	    }

	}
    }

    /**
     * Se lanza cuando se pulsa un botón de añadir o quitar datos de un campo.
     */
    void cargarCampoDatosActionPerformed(java.awt.event.ActionEvent evt, PanelCampoDatos campoDatos) {
	JButton botonCargar = (JButton) evt.getSource();
	// mensaje8 is the remove command and mensaje7 the add command, and each button carries one of
	// them at a time.
	if (botonCargar.getActionCommand().equalsIgnoreCase(bundle.getString("ControladorAsistente.mensaje8"))) {
	    for (Object elemento : campoDatos.getCampo().getSelectedValues()) {
		DefaultListModel modeloCampo = (DefaultListModel) campoDatos.getCampo().getModel();
		modeloCampo.removeElement(elemento);
		añadirElementoLista(elemento);
	    }
	    botonCargar.setActionCommand(bundle.getString("ControladorAsistente.mensaje7"));
	    botonCargar.setEnabled(false);
	    if (campoDatos.getMultiplicidad() > 1) {
		botonCargar.setIcon(new javax.swing.ImageIcon(getClass().getResource(
			"/recursos/iconos/FastForward16.gif")));
	    } else {
		botonCargar.setIcon(new javax.swing.ImageIcon(getClass().getResource(
			"/recursos/iconos/Forward16.gif")));
	    }
	} else if (botonCargar.getActionCommand().equalsIgnoreCase(bundle.getString("ControladorAsistente.mensaje7"))) {
	    Object[] añadidos = vista.listaCampos.getSelectedValues();
	    DefaultListModel modeloCampo = (DefaultListModel) campoDatos.getCampo().getModel();
	    for (Object elemento : vista.listaCampos.getSelectedValues()) {
		DefaultListModel modeloLista = (DefaultListModel) vista.listaCampos.getModel();
		modeloLista.removeElement(elemento);
		// si el campo está lleno, el primer elemento vuelve a la lista general
		if (modeloCampo.size() >= campoDatos.getMultiplicidad()) {
		    añadirElementoLista(modeloCampo.get(0));
		    modeloCampo.remove(0);
		}

		modeloCampo.addElement(elemento);
		campoDatos.getCampo().setSelectedValue(elemento, false);

	    }
	    // Selects in the field the items that were just added.
	    int[] indices = new int[añadidos.length];
	    for (int i = 0; i < añadidos.length; i++) {
		indices[i] = modeloCampo.indexOf(añadidos[i]);
	    }
	    campoDatos.getCampo().setSelectedIndices(indices);
	}

    }

    /**
     * Añade un elemento a la lista abierta de campos permitidos.
     */
    void añadirElementoLista(Object elemento) {
	DefaultListModel modelo = (DefaultListModel) vista.listaCampos.getModel();
	int posicion = calculaPosicionItemEnLista(elemento);
	modelo.add(posicion, elemento);
    }

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Devolución los resultados al asistente">
    /**
     * Devuelve la lista de datos unidimensional en el asistente.
     */
    HashMap<String, ArrayList> getDatosSeleccionados() {
	return datosSeleccionados;
    }

    /**
     * Obtiene todos los datos correspondientes a la tabla.
     */
    HashMap<String, ArrayList> getTodosDatos() {
	// Null until a table has been loaded.
	HashMap<String, ArrayList> todosDatos = null;
	if (null != this.tabla) {
	    todosDatos = this.tabla.getMapaTodosDatos();
	}
	return todosDatos;
    }

    /**
     * Obtiene todas las selecciones hechas en el asistente.
     */
    HashMap<String, String> getMapaSeleccion() {
	if (null != mapaSeleccion) {
	    // guarda el orden de las cabeceras de la tabla
	    String orden = "";
	    for (String cabecera : this.tabla.getListaTodosCampos()) {
		// Each header is followed by a separator character, for example columns A and B give "A",
		// separator, "B", separator. This entry is rewritten on every call and sits beside the
		// field selections.
		orden += cabecera + "\u2401";
	    }
	    mapaSeleccion.put("\u2134", orden);
	}
	return mapaSeleccion;
    }

    private boolean validarDatos() {

	ValidarPanelEntradaDatos validarPanelEntradaDatos = new ValidarPanelEntradaDatos();
	// Stops at the first panel that fails. The custom validator runs only when one was given and
	// every panel has passed.
	for (IPanelEntradaDatos panelEntradaDatos : this.listaPanelesCampo) {
	    boolean panelValidado =
		    validarPanelEntradaDatos.run(panelEntradaDatos, datosSeleccionadosparavalidar, vista);
	    if (!panelValidado) {
		return false;
	    }
	}

	if (null != validadordatos) {
	    ValidarMedianteValidador validarMedianteValidador = new ValidarMedianteValidador();
	    boolean validacionPropia =
		    validarMedianteValidador.run(validadordatos, listaPanelesCampo, datosSeleccionadosparavalidar, vista);
	    if (!validacionPropia) {
		return false;
	    }
	}

	return true;
    }
    // </editor-fold>

    /**
     * Tarea asincrona para cargar datos de una tabla de una fuente de datos externa.
     */
    class CargarDatosFuenteExternaTarea extends SwingWorker<Void, Void> {

	private final File ficheroSeleccionado;
	private final String pathDeFichero;
	private String nombreTabla;
	private final TablaDatos tablaAnterior;
	/**
	 * 1 * 60 * 1000 = 60,000 ms, one minute per load.
	 */
	private static final long TIMEOUT_CARGA = 1 * 60 * 1000;
	protected Timer timer;

	CargarDatosFuenteExternaTarea(File ficheroSeleccionado) {
	    this.ficheroSeleccionado = ficheroSeleccionado;
	    this.pathDeFichero = ficheroSeleccionado.getAbsolutePath();
	    ControladorAsistente.this.archivoTrabajo = pathDeFichero;

	    // The old table is dropped as soon as a new load is built, so nothing reads it while the
	    // new one loads.
	    this.tablaAnterior = ControladorAsistente.this.tabla;
	    ControladorAsistente.this.tabla = null;

	    //lanzar timer con el timeout para la carga del fichero
	    timer = new Timer();
	    timer.schedule(new TimerTask() {
		@Override
		public void run() {
		    //cancelar tarea
		    cancelarCarga();
		    //notificar timeout de carga
		    MostrarDialogo.deError(
			    vista,
			    bundle.getString("error.no.se.puede.cargar.timeout"));

		}
	    }, TIMEOUT_CARGA);
	}

	CargarDatosFuenteExternaTarea(String archivoTrabajo, String nombreTabla) {
	    this(new File(archivoTrabajo));
	    this.nombreTabla = nombreTabla;
	}

	/*
	 * Accede al fichero externo, carga la lista de tablas que contiene y la tabla seleccionada.
	 */
	@Override
	public Void doInBackground() {
	    LibroDatos libro = null;
	    try {

		// A missing or unreadable file goes through the IOException path: error dialog, then a
		// return to the previous selection.
		if (!this.ficheroSeleccionado.exists() || !this.ficheroSeleccionado.canRead()) {
		    throw new IOException(ControladorAsistente.this.bundle.getString(
			    "ControladorAsistente.mensaje10"));
		}

		// Path normalizado. The dialog's fields and tabla are written on the event thread, and
		// this task waits for each write.
		SwingUtilities.invokeAndWait(() -> ControladorAsistente.this.vista.textoFichero.setText(this.pathDeFichero));
		//con lo que prioritarios...
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

		//instanciamos el libro, comprueba la extención e instancia el libro al tipo correspondiente (Excell, Mathlab, etc)
		libro = new LibroDatos(this.pathDeFichero);
		// Cargar lista de tablas.
		DefaultComboBoxModel modeloCombo = new DefaultComboBoxModel(libro.getHojas());
		SwingUtilities.invokeAndWait(() -> ControladorAsistente.this.vista.comboTablas.setModel(modeloCombo));

		// Buscar e insertar la tabla que estaba seleccionada.

		if (null != this.nombreTabla && -1 != modeloCombo.getIndexOf(this.nombreTabla)) {
		    SwingUtilities.invokeAndWait(() -> ControladorAsistente.this.vista.comboTablas.setSelectedItem(
			    this.nombreTabla));
		}

		if (ControladorAsistente.this.vista.comboTablas.getSelectedItem() != null) {
		    this.nombreTabla = ControladorAsistente.this.vista.comboTablas.getSelectedItem().toString();

		    //instanciamos la tabla, comprueba la extención e instancia la tabla al tipo correcto
		    TablaDatosFactory factory = new TablaDatosFactory();
		    TablaDatos tablaLeida = factory.getTablaDatos(libro, this.nombreTabla);
		    SwingUtilities.invokeAndWait(() -> ControladorAsistente.this.tabla = tablaLeida);
		}

	    } catch (IOException ex) {
		Logger.getLogger(ControladorAsistente.class.getName()).log(Level.SEVERE, null, ex);
		String conTexto1 = "\n";
		String conTexto2 = "\t";
		String cadena = ControladorAsistente.this.bundle.getString("ControladorAsistente.mensaje15");
		String conTexto = MessageFormat.format(cadena, conTexto1, conTexto2)
			+ ".";
		// The previous state is put back on the event thread before the message is shown there,
		// since hiding the dialog would also hide a message it owns.
		SwingUtilities.invokeLater(() -> {
		    ControladorAsistente.this.tabla = this.tablaAnterior;
		    volverAEstadoAnterior();
		});
		MostrarDialogo.deError(
			ControladorAsistente.this.vista,
			conTexto, "Rennevan");

	    } catch (Exception ex) {
		Logger.getLogger(ControladorAsistente.class.getName()).log(Level.SEVERE, null, ex);
		if (!this.isCancelled()) {
		    String cadena = ControladorAsistente.this.bundle.getString("ControladorAsistente.mensaje15");
		    SwingUtilities.invokeLater(() -> {
			ControladorAsistente.this.tabla = this.tablaAnterior;
			volverAEstadoAnterior();
		    });
		    MostrarDialogo.deError(ControladorAsistente.this.vista,
			    MessageFormat.format(cadena, "\n", "\t") + ".", "Rennevan");
		}
	    } finally {
		if (null != libro) {
		    libro.close();
		}
	    }
	    libro = null;

	    return null;
	}

	public void cancelarCarga() {
	    if (ControladorAsistente.this.cancelar) {
		return;
	    }
	    // Setting the flag first means a repeated timeout or cancel acts only once.
	    ControladorAsistente.this.cancelar = true;
	    this.cancel(true);
	}

	@Override
	public void done() {
	    // Stops the timeout so it cannot fire after the load has finished.
	    this.timer.cancel();
	    this.timer.purge();

	    ControladorAsistente.this.indicarFinalAccediendoDatos();
	    // cancelar is set by Cancel or by the timeout. When the task itself still ran to the end,
	    // the previous selection is put back. In every other case, including a task that was
	    // cancelled, recargado becomes true.
	    if (ControladorAsistente.this.cancelar && !this.isCancelled()) {
		volverAEstadoAnterior();
	    } else {
		ControladorAsistente.this.recargado = true;
	    }

	}

	protected void volverAEstadoAnterior() {
	    //restauramos el estado anterior restaurando la tabla anterior
	    ControladorAsistente.this.restaurarAnteriores();
	    ControladorAsistente.this.cargarDatos();
	    ControladorAsistente.this.vista.setVisible(false);
	}
    }
    
    private static class DialogoAsistenteMouseMotionListener implements MouseMotionListener {
	private boolean arrastrando = false;
	private int xAnteriorRaton;
	private int yAnteriorRaton;

	@Override
	public void mouseDragged(MouseEvent e) {
	    Component C = e.getComponent();
	    if (!this.arrastrando) {
		this.arrastrando = true;
		Point p = new Point(e.getPoint());
		this.xAnteriorRaton = p.x;
		this.yAnteriorRaton = p.y;
	    }
	    Point z = new Point(e.getPoint());
	    Point q = new Point(C.getLocation());        
	    // Moves the dialog by how far the pointer has drifted from the point grabbed when the drag
	    // began. The event point is relative to the component, which moves with it, so after each
	    // move the pointer is back at the anchor. For example, grabbing at (20,10) and dragging to
	    // (25,12) moves the dialog 5 right and 2 down.
	    C.setBounds(q.x + (z.x - this.xAnteriorRaton),
		    q.y + (z.y - this.yAnteriorRaton),
		    C.getSize().width,
		    C.getSize().height);
	}

	@Override
	public void mouseMoved(MouseEvent e) {
	    // Any plain mouse move ends the drag, so the next drag records a fresh anchor point.
	    this.arrastrando = false;
	}

    };
}
