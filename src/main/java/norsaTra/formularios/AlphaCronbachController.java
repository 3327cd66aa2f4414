/*
 * Swing controller for a Cronbach's alpha form: it sizes an editable grid from an items spinner
 * and an observations spinner, fills the grid from imported data, validates it, and writes a
 * report. Imported data goes through botonAutomaticoActionPerformed into the shared cabeceras and
 * datos fields, and addTablaItems then rebuilds the grid. botonCalcularActionPerformed hands datos
 * to the validator and then to presentaErrores_Resultados. presentaResultados builds the report
 * and calls calculaAlphaCronbach, which also sets covMedia, so that call must come before covMedia
 * is read.
 */
package norsaTra.formularios;

import norsaTra.calculos.AlphaCronbachCalculos;
import norsaTra.datos.AlphaCronbachDatos;
import norsaTra.validadores.AlphaCronbachValidador;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.tablas.Grid2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.border.Border;

@SuppressWarnings("serial")
class AlphaCronbachController extends
		PluginListaVariablesEditableController {
	/**
	 * The spinner's original border, saved in the constructor so that jSpinnerFocusLost can
	 * restore it after jSpinnerFocusGained replaces it.
	 */
	private final Border bordeSpins;

	private final AlphaCronbachForm vista;

	/**
	 * Holds calculos.getCMed() formatted to four decimals from the last calculaAlphaCronbach call;
	 * it is empty before the first call and after Limpiar.
	 */
	private String covMedia = "";

	AlphaCronbachController(AlphaCronbachForm vista, Frame vistaParent) {
		super(vista, vistaParent);
		this.vista = vista;
		// Builds the first grid from the spinners' current values, so cabeceras, datos and jtabla
		// exist before any button is used.
		addTablaItems();
		bordeSpins = vista.jSpinnerObservaciones.getBorder();
	}

	public void botonLimpiarActionPerformed() {
		// Resets only the items spinner to 3; the observations spinner keeps its value.
		vista.jSpinneritems.setValue(new Integer(3));
		limpiarListaVariables();
		covMedia = "";
	}


	/**
	 * Builds one row per item: the 1-based item number and the alpha computed with that item's
	 * column left out. With 3 items this gives 3 rows, each alpha taken over 2 items. A
	 * NEGATIVE_INFINITY alpha is shown as "-" and sets a flag, so the message dialog appears once
	 * after the loop, not once per item.
	 */
	public String[][] calculaResultados() {
		int numSujetos = getNumeroSujetos();
		int numItems = getNumeroItems();
		String[][] resultado = new String[numItems][2];
		boolean errorEnCalculo = false;
		// Alpha recalculated leaving out item j each time
		for (int j = 0; j < numItems; j++) {
			Double[][] items = getItems(numSujetos, numItems - 1, j);
			Double[][] itemsFiltrados = getItemsValidos(items);
			AlphaCronbachCalculos calculos = new AlphaCronbachCalculos(
					numSujetos, numItems - 1, itemsFiltrados);

			// Uses a default-locale number format fixed at four decimals, so 0.8 prints as 0.8000
			// in an English locale.
			NumberFormat formato4Decimales = NumberFormat.getNumberInstance();
			formato4Decimales.setMaximumFractionDigits(4);
			formato4Decimales.setMinimumFractionDigits(4);

			resultado[j][0] = String.valueOf(j + 1);
			double alphaTemporal = calculos.getAlpha();
			if (Double.compare(alphaTemporal, Double.NEGATIVE_INFINITY) != 0) {
				resultado[j][1] = formato4Decimales.format(alphaTemporal);
			} else {
				errorEnCalculo = true;
				resultado[j][1] = "-";
			}
		}
		if (errorEnCalculo) {
			ResourceBundle bundle = getBundle();
			String mensaje = bundle.getString("AlphaCronbachController.mensaje1");
			JOptionPane.showMessageDialog(vista, mensaje, 
					bundle.getString("norsaTraController.mensaje1"), JOptionPane.INFORMATION_MESSAGE);
		}
		return resultado;
	}

	public String calculaAlphaCronbach() {
		int numSujetos = getNumeroSujetos();
		int numItems = getNumeroItems();
		Double[][] items = getItems(numSujetos, numItems, -1);
		Double[][] itemsValidos = getItemsValidos(items);

		// The value passed is the subject count. This works only because getItemsValidos here
		// returns the rows unchanged, so no rows are dropped.
		int numeroDeItemsFiltrados = numSujetos;
		AlphaCronbachCalculos calculos = new AlphaCronbachCalculos(
				numeroDeItemsFiltrados, numItems, itemsValidos);

		NumberFormat formato4Decimales = NumberFormat.getNumberInstance();
		formato4Decimales.setMaximumFractionDigits(4);
		formato4Decimales.setMinimumFractionDigits(4);
		// Sets covMedia as a side effect; presentaResultados reads it right after this method
		// returns.
		covMedia = formato4Decimales.format(calculos.getCMed());
		return formato4Decimales.format(calculos.getAlpha());
	}

	@Override
	protected Double[][] getItemsValidos(Double[][] items) {
		return items;
	}

	public void presentaResultados() {
		Presentador presentadora = new Presentador(formPral);

		presentadora.setMetodo("AlphaCronbach");

		presentadora.presentaTitulo(vista.titulo);

		presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo,
				mapaSeleccion, new String[] { "Items" });
		
		ResourceBundle bundle = getBundle();
		presentadora
				.insertaCadena(bundle.getString("norsaTraController.mensaje2") + "\n\n",
						"Tahoma", 12, Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);

		String[] nombre_Campos = new String[2];
		nombre_Campos[0] = bundle.getString("LabelNumeroItems.Text");
		nombre_Campos[1] = bundle.getString("LabelNumeroObservaciones.Text");

		String[] valor_Campos = new String[3];
		valor_Campos[0] = vista.jSpinneritems.getValue().toString();
		valor_Campos[1] = vista.jSpinnerObservaciones.getValue().toString();

		presentadora.presentaDatos(nombre_Campos, valor_Campos, 220, 75);
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		presentadora
				.insertaCadena(bundle.getString("norsaTraController.mensaje3") + "\n\n",
						"Tahoma", 12, Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);

		nombre_Campos = new String[2];
		nombre_Campos[0] = bundle.getString("AlphaCronbachController.mensaje2");
		nombre_Campos[1] = bundle.getString("AlphaCronbachController.mensaje3");

		valor_Campos = new String[2];
		// Must run before the next line, since calculaAlphaCronbach is what sets covMedia.
		valor_Campos[0] = calculaAlphaCronbach();
		valor_Campos[1] = covMedia;
		presentadora.presentaDatos(nombre_Campos, valor_Campos);

		presentadora.insertaSalto();
		presentadora.insertaSalto();

			int numItems = (Integer) vista.jSpinneritems.getValue();
			// The item-deleted table is printed only for more than two items; with two, each row's
			// alpha would be computed over a single item.
			if (numItems > 2) {
				presentadora.insertaCadena("                  ", "Tahoma", 12,
						Color.BLACK, false, false, false);

				String[] cbs = new String[2];
				cbs[0] = bundle.getString("AlphaCronbachController.mensaje4");
				cbs[1] = bundle.getString("AlphaCronbachController.mensaje2");

				presentadora.construyeCabecerasResultados(cbs, new int[] { 100,
						120 });
				presentadora.construyeValoresResultados(resultados, new int[] {
						100, 120 });
				presentadora.presentaResultados();

				presentadora.insertaSalto();
				presentadora.insertaSalto();
			}
	}

	/**
	 * Loads external data chosen through AlphaCronbachDatos, sets both spinners from its size and
	 * copies each "Items" column into datos.
	 */
	public void botonAutomaticoActionPerformed(ActionEvent evt) {
	    AlphaCronbachDatos datosExternos;
        // Without a main form there is no progress bar or label, so nulls are passed.
        if (null == formPral) {
            datosExternos = new AlphaCronbachDatos(
                    vista, null, null);
        } else {
            datosExternos = new AlphaCronbachDatos(
                    vista, formPral.getProgressBar(), formPral
                            .getLabelProgreso());
        }
        if (!comprobarDatosExternos(datosExternos)) {
            return;
        } else {
            HashMap<String, ArrayList> mapaDatos = datosExternos
                    .getMapaDatosSeleccionados();
            // The observation count is the size of the first key's list in the map's iteration
            // order, clamped to 2..9999. For example, 12000 rows gives 9999 and 1 row gives 2.
            int observaciones = mapaDatos.get(
                    mapaDatos.keySet().iterator().next()).size();
            if (observaciones < 2) {
                observaciones = 2;
            } else if (observaciones > 9999) {
                observaciones = 9999;
            }
            vista.jSpinnerObservaciones.setValue(observaciones);

            // Counts every key in the map, clamped to 2..999, while the loop below copies only
            // keys that start with "Items".
            int items = mapaDatos.keySet().size();
            if (items < 2) {
                items = 2;
            } else if (items > 999) {
                items = 999;
            }
            vista.jSpinneritems.setValue(items);
            cabeceras = generarCabeceras(items);
            datos = generarDatos(observaciones, items);
            // Data columns start at index 1, and j advances only for keys that are copied.
            int j = 1;
            for (String key : ordena(mapaDatos.keySet())) {
                if (key.startsWith("Items")) {
                    ArrayList<Double> columna = mapaDatos
                            .get(key);
                    // Caps the copied rows at 9999 to match the clamp on the observations spinner.
                    int largo = columna.size() > 9999 ? 9999
                            : columna.size();
                    for (int i = 0; i < largo; i++) {
                        // A null cell becomes NaN so the grid and the calculation receive a
                        // Double.
                        if (null == columna.get(i)) {
                            datos[i][j] = Double.NaN;
                        } else {
                            datos[i][j] = columna.get(i);
                        }
                    }
                    cabeceras[j] = mapaSeleccion.get(key);
                    j++;
                }
            }

            addTablaItems();
        }
	}

	public void botonCalcularActionPerformed(ActionEvent evt) {
		// No missing-value code is given, so the validator receives null.
		Integer valorPerdido = null;
		AlphaCronbachValidador validador = new AlphaCronbachValidador(
				valorPerdido, datos);
		presentaErrores_Resultados(validador);
	}


	public void setPluginTransversalPolicy() {
		// The focus cycle runs through both spinners first and then the four buttons in screen
		// order.
		Vector<Component> order = new Vector<Component>(7);
		order.add(vista.jSpinnerObservaciones);
		order.add(vista.jSpinneritems);
		order.add(vista.botonAutomatico);
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);

		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(
				order);
		vista.setFocusTraversalPolicy(focuspolicy);
	}

	@Override
	protected void addTablaItems() {
		int items = (Integer) vista.jSpinneritems.getValue();
		int observaciones = (Integer) vista.jSpinnerObservaciones.getValue();
		cabeceras = generarCabeceras(items);
		datos = generarDatos(observaciones, items);
		// Removes the previous grid before adding the new one, so the panel never holds two grids.
		if (jtabla != null) {
			vista.panelTablaItems.remove(jtabla);
		}
		// Visible columns are items + 1, capped at 6. With a panel 603 wide and 3 items, i = 4 and
		// ancho = 150; with 10 items, i = 6 and ancho = 100.
		int i = 6;
		if (items + 1 < 6) {
			i = items + 1;
		}
		int ancho = (vista.panelTablaItems.getWidth() - 3) / i;
		jtabla = new Grid2(ancho, cabeceras, datos);
		jtabla.setSize(vista.panelTablaItems.getWidth(),
				vista.panelTablaItems.getHeight());
		// Cells show four decimals and may be empty.
		jtabla.establecerFormatoDecimalesNulables(4);
		vista.panelTablaItems.add(jtabla);

		refrescaPanelTablaVariables();
	}

	/**
	 * Marks the focused spinner with a 2-pixel dark gray border.
	 */
	void jSpinnerFocusGained(FocusEvent evt) {
		JSpinner fuente = (JSpinner) evt.getComponent();
		fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
	}

	void jSpinnerFocusLost(FocusEvent evt) {
		JSpinner fuente = (JSpinner) evt.getComponent();
		fuente.setBorder(bordeSpins);
	}

	@Override
	protected JSpinner getSpinnerObservaciones() {
		return vista.jSpinnerObservaciones;
	}

	@Override
	protected JSpinner getSpinnerItems() {
		return vista.jSpinneritems;
	}

	@Override
	protected JPanel getPanelTablaVariables() {
		return vista.panelTablaItems;
	}

	@Override
	protected String getNombreCabeceraPorDefecto() {
		// Header text handed to the base class as the default column name.
		return "Item";
	}

}
