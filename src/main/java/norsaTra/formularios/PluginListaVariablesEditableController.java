/*
 * Holds the editable table behind a variables-list plugin form: a header array and a data matrix
 * whose first column is a 1-based row number and whose other columns hold the item values. The
 * counts of subjects and items come from two spinners supplied by the subclass. The generar
 * methods rebuild headers and data at new sizes and keep existing values. getItems pulls a numeric
 * matrix out of the data, with NaN and missing cells turned into null, and the validity methods
 * drop or count rows that have any missing value.
 */
package norsaTra.formularios;

import norsaTra.peldetro.ConcordanciaBundle;

import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.tablas.Grid2;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;

public abstract class PluginListaVariablesEditableController extends PluginController {
	/**
	 * Tabla de items
	 */
	protected Grid2 jtabla;
	/**
     * Nombre de las cabeceras de las preguntas
     */
    protected Object[] cabeceras = getCabecerasPorDefecto();
    /**
     * Resultados de las preguntas
     */
    protected Object[][] datos = inicializarDatos();
    
	private ResourceBundle bundle;

	
	protected abstract JSpinner getSpinnerObservaciones();
    protected abstract JSpinner getSpinnerItems();
    protected abstract JPanel getPanelTablaVariables();
    protected abstract String getNombreCabeceraPorDefecto();
    protected abstract void addTablaItems();

	
	/**
	 * Constructor
	 */
	public PluginListaVariablesEditableController(PluginForm formVista, Frame formVistaParent) {
		super(formVista,formVistaParent);
	}

	protected int getNumeroSujetos(){
		// The spinner value is cast to Integer, so the spinner model has to produce Integer
		// values.
		return (Integer) getSpinnerObservaciones().getValue();
	}

	protected int getNumeroItems(){
		return ((Integer) getSpinnerItems().getValue()).intValue();
	}

	/**
	 * Resets the table to two subjects and two items filled with zeros, then sets both spinners to
	 * match.
	 */
	protected void limpiarListaVariables() {
		cabeceras = new Object[] { "", getNombreCabeceraPorDefecto() + " 1", getNombreCabeceraPorDefecto() + " 2" };
		datos = new Object[][] { { new Integer(1), new Double(0), new Double(0)}, 
				{ new Integer(2), new Double(0), new Double(0)} };
		getSpinnerObservaciones().setValue(new Integer(2));
		getSpinnerItems().setValue(new Integer(2));
	}
	
	/**
	 * Devuelve los items disponibles en el plugin
	 * @param numSujetos
	 * @param numItems
	 * @param descarte índice de la columna que se omite, o -1 para no omitir ninguna
	 * @return
	 */
	protected Double[][] getItems(int numSujetos, int numItems, int descarte) {
		// When a valid column is skipped, the loop reads one extra source column so the result
		// still has numItems columns. For example, numItems=3 and descarte=1 read data columns 1,
		// 3 and 4 into result columns 0, 1 and 2.
		int numItems0 = numItems;
		if (descarte >= 0 && descarte < numItems) {
			numItems0++;
		}
		/*
		 * Devuelve null donde falta el dato
		 */
		Double[][] items = new Double[numSujetos][numItems];
		int col = 0;
		for (int j = 0; j < numItems0; j++) {
			if (j == descarte) {
				continue;
			}
			for (int i = 0; i < numSujetos; i++) {
				double valorPerdidoDB = Double.NaN;
				Double valor = Double.NaN;
				try {
					// j+1 skips column 0 of datos, which holds the row number.
					valor = (Double) datos[i][j + 1];
				} catch (NumberFormatException nfe) {
				} catch (NullPointerException npe) {
				} 
				if (null == datos[i][j + 1]) {
					items[i][col] = null;
				} else if (valor.equals(valorPerdidoDB)) {
					items[i][col] = null;
				} else {
					items[i][col] = valor;
				}
			}
			// col advances only for columns that are kept, which packs the result columns with no
			// gaps.
			col++;
		}
		return items;

	}

	/**
	 * Devuelve los items sin nulos de los valores devueltos en getItems
	 * @param items Un Double {@code items[observación][item]}
	 * @return
	 */
	protected Double[][] getItemsValidos(Double[][] items) {
		// Keeps only rows with no null or NaN, in their original order; the rows are added as they
		// are, not copied.
		List<Double[]> resultadosFiltrados=new ArrayList<>();
		for (Double[] valores : items) {
			if (!hayNulosEnArray(valores)) {
				resultadosFiltrados.add(valores);
			}
		}
		return resultadosFiltrados.toArray(new Double[0][0]);
	}
	
	protected Double[][] getItemsValidos() {
		int numSujetos = getNumeroSujetos();
		int numItems = getNumeroItems();
		Double[][] items = getItems(numSujetos, numItems,-1);
		return getItemsValidos(items);
	}

	protected String calcularNumeroObservacionesValidas() {
		int numSujetos = getNumeroSujetos();
		int numItems = getNumeroItems();
		Double[][] items = getItems(numSujetos, numItems,-1);
		int invalidos=0;
		for (Double[] valores : items) {
			for (Double valor : valores) {
				if (valor==null || Double.isNaN( valor)) {
					// A row counts once however many of its cells are missing, and the count is
					// subtracted from the subject total.
					invalidos++;
					break;
				}
			}
		}
		return ""+(numSujetos-invalidos);
	}

	protected void refrescaPanelTablaVariables() {
		// Hiding the panel and showing it again makes Swing lay it out and repaint it with its
		// current contents.
		getPanelTablaVariables().setVisible(false);
		getPanelTablaVariables().setVisible(true);
	}
	
	/**
	 * Genera los datos por defecto
	 * @param observaciones
	 * @param Items
	 * @return
	 */
	protected Object[][] generarDatos(int observaciones, int Items) {
		Object[][] dts = new Object[observaciones][Items + 1];
		for (int i = 0; i < observaciones; i++) {
			for (int j = 0; j < Items + 1; j++) {
				if (j == 0) {
					dts[i][j] = new Integer(i + 1);
				} else {
					try {
						// Cells that existed before are kept. A row or column beyond the old datos
						// throws, and that cell is filled with 0.0, so growing the table keeps the
						// old values.
						dts[i][j] = datos[i][j];
					} catch (ArrayIndexOutOfBoundsException ex) {
						dts[i][j] = new Double(0);
					}
				}
			}
		}
		return dts;
	}

	/**
	 * Genera las cabeceras por defecto
	 * @param categorias
	 * @return
	 */
	protected Object[] generarCabeceras(int categorias) {
		Object[] cabs = new Object[categorias + 1];
		for (int i = 0; i <= categorias; i++) {
			if (i == 0) {
				cabs[i] = "";
			} else {
				try {
					// Existing header names are kept, and new columns get the default name
					// followed by their index, for example "<name> 3".
					cabs[i] = cabeceras[i];
				} catch (ArrayIndexOutOfBoundsException ex) {
					cabs[i] = getNombreCabeceraPorDefecto() + " " + String.valueOf(i);
				}
			}
		}
		return cabs;
	}
	
	void jSpinnerStateChanged(ChangeEvent evt) {
		// The cell edit in progress is ended before addTablaItems rebuilds the table for the new
		// spinner values.
		jtabla.getTablaMovil().editingStopped(null);
		addTablaItems();
	}

	protected Object[][] inicializarDatos() {
		return new Object[][] { { new Integer(1), new Double(0), new Double(0) }, 
			{ new Integer(2), new Double(0), new Double(0) } };
	}
	
	protected Object[] getCabecerasPorDefecto(){
		return new Object[] { "", getNombreCabeceraPorDefecto()+ " 1", getNombreCabeceraPorDefecto() + " 2" };
	}
	
	protected ResourceBundle getBundle() {
		// The bundle is loaded on first use and cached for later calls.
		if (this.bundle == null) {
			this.bundle = ConcordanciaBundle.getBundle();
		}
		return this.bundle;
	}
	

	private boolean hayNulosEnArray(Double[] valores) {
		for (Double valor : valores) {
			if (null==valor || Double.isNaN(valor))
			{
				return true;
			}
		}
		return false;
	}

}
