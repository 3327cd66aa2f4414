/*
 * Swing controller for a multi-observer kappa agreement form, where each table row is a subject
 * and each category column holds how many observers put that subject in that category. The
 * spinners for subjects and categories size the inherited `cabeceras`/`datos` model and the
 * `Grid2` table built in addTablaItems. The automatic button can fill spinners and table from
 * external data once they pass validation. The calculate button goes through a validator and the
 * inherited presentaErrores_Resultados, and the `resultados` field feeds presentaResultados, which
 * writes a report with one row per category and a global row.
 */
package norsaTra.formularios;

import norsaTra.calculos.Concordancia3_3CatCalculos;
import norsaTra.datos.Concordancia3_3Datos;
import norsaTra.peldetro.ConcordanciaBundle;
import norsaTra.validadores.Concordancia3_3Validador;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatos;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.tablas.Grid2;
import caltaBex.validadores.ValidadorMapaDatosExternosNoTieneMissings;
import caltaBex.validadores.ValidadorOptions;
import caltaBex.validadores.variables.VarsAAnadir;
import caltaBex.validadores.variables.VarsAIgnorar;
import caltaBex.validadores.variables.VarsOpcionales;

import java.awt.Color;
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

class Concordancia3_3CatController extends PluginListaVariablesEditableController {

	private final Concordancia3_3CatForm vista;
	private final Border bordeSpins;

	Concordancia3_3CatController(Concordancia3_3CatForm vista, Frame vistaParent) {
		super(vista, vistaParent);
		this.vista = vista;
		addTablaItems();
		// Kept so jSpinnerFocusLost can restore the spinner's own border after the focus highlight
		// replaces it.
		bordeSpins = vista.jSpinnerSujetos.getBorder();
	}

	public void botonLimpiarActionPerformed() {
		// JSpinner only reports a change when the value differs, so passing through 4 makes the
		// later setValue(3) a real change even when the spinner already holds 3.
		vista.jSpinnerCategorias.setValue(new Integer(4));
        ResourceBundle bundle = getBundle();
	    cabeceras = new Object[] {"", bundle.getString("Concordancia2ObsController.mensaje12")+" 1",
	    						  bundle.getString("Concordancia2ObsController.mensaje12")+" 2",
	    						  bundle.getString("Concordancia2ObsController.mensaje12")+" 3"};
	    // Two subjects numbered 1 and 2 with zero counts in three category columns; column 0 is
	    // the subject number, not a count.
	    datos = new Object[][] {{new Integer(1),new Integer(0),new Integer(0),new Integer(0)},
	    						{new Integer(2),new Integer(0),new Integer(0),new Integer(0)}};
		vista.jSpinnerSujetos.setValue(new Integer(2));
		vista.jSpinnerCategorias.setValue(new Integer(3));
		vista.jSpinnerObservadores.setValue(new Integer(3));
		vista.jNivelConfianza.setValue(95.0);
	}

	public String[][] calculaResultados() {
		int numSujetos = ((Integer)vista.jSpinnerSujetos.getValue()).intValue();
		int numCategorias = ((Integer)vista.jSpinnerCategorias.getValue()).intValue();
		int numObservadores = ((Integer)vista.jSpinnerObservadores.getValue()).intValue();
		double nivelConfianza = getDoubleFrom(vista.jNivelConfianza);
		
		//Copiamos los datos de la tabla a una tabla auxiliar 'clasificaciones'
		int[][] clasificaciones = new int[numSujetos][numCategorias];
		for (int i = 0; i < numSujetos; i++) {
			for (int j = 0; j < numCategorias; j++) {
				// Table column j+1 maps to category j because column 0 holds the subject number.
				clasificaciones[i][j] = ((Integer)datos[i][j+1]).intValue();
			}
		}
		
		Concordancia3_3CatCalculos calculos = new Concordancia3_3CatCalculos(numSujetos, numCategorias,
				numObservadores, clasificaciones, nivelConfianza);
		// One row per category plus a final global row, each with label, kappa, lower bound, upper
		// bound, Z and p; with 3 categories, rows 0–2 are categories and row 3 is global.
		String[][] resultado=new String[numCategorias+1][6];
		//Formatos para presentar los números con 4 decimales 
		NumberFormat formato4Decimales=NumberFormat.getNumberInstance();
		formato4Decimales.setMaximumFractionDigits(4);
		formato4Decimales.setMinimumFractionDigits(4);
		boolean errorJackknife = false;
        ResourceBundle bundle = getBundle();
		for (int j = 0; j < numCategorias + 1; j++) {
			if (j == numCategorias) {
				resultado[j][0]= bundle.getString("norsaTraController.mensaje4");
				double kappa=calculos.getKappaGlobal();
				resultado[j][1]=formato4Decimales.format(kappa);
				double intervalorConfIzqG= calculos.getIntervaloConfianzaIzqGlobal();
				// Double.compare treats NaN as equal to NaN, unlike ==, so this test does catch a
				// NaN bound, which is then shown as "-".
				if (Double.compare(intervalorConfIzqG,Double.NaN) != 0) {
					resultado[j][2]=formato4Decimales.format(calculos.getIntervaloConfianzaIzqGlobal());
				} else {
					errorJackknife = true;
					resultado[j][2]= "-";
				}	
				double intervalorConfDerG= calculos.getIntervaloConfianzaDchGlobal();
				if (Double.compare(intervalorConfDerG,Double.NaN) != 0) {
					resultado[j][3]=formato4Decimales.format(calculos.getIntervaloConfianzaDchGlobal());
				} else {
					errorJackknife = true;
					resultado[j][3]= "-";
				}
				resultado[j][4]=formato4Decimales.format(calculos.getEstadisticoZGlobal(kappa));
				resultado[j][5]=formato4Decimales.format(calculos.getValor_p_Global(kappa));
			} else {
				// cabeceras[0] is the empty header over the subject-number column, hence the +1 to
				// get category j's name.
				resultado[j][0] = cabeceras[j+1].toString();
				double kappa = calculos.getKappa(j);
				resultado[j][1] = formato4Decimales.format(kappa);
				double intervalorConfIzq = calculos.getIntervaloConfianzaIzq(j);
				if (Double.compare(intervalorConfIzq, Double.NaN) != 0) {
					resultado[j][2] = formato4Decimales.format(intervalorConfIzq);
				} else {
					errorJackknife = true;
					resultado[j][2] = "-";
				}
				double intervalorConfDch = calculos.getIntervaloConfianzaDch(j);
				if (Double.compare(intervalorConfDch, Double.NaN) != 0) {
					resultado[j][3] = formato4Decimales.format(intervalorConfDch);
				} else {
					errorJackknife = true;
					resultado[j][3] = "-";
				}
				resultado[j][4] = formato4Decimales.format(calculos.getEstadisticoZ(kappa));
				resultado[j][5] = formato4Decimales.format(calculos.getValor_p(kappa)); 
			}
		}
		// One dialog however many bounds came out NaN, shown only after the whole table is built.
		if (errorJackknife) {
			String mensaje = bundle.getString("Concordancia3_3CatController.mensaje1");
			JOptionPane.showMessageDialog(vista, mensaje, 
					bundle.getString("norsaTraController.mensaje1"),
					JOptionPane.INFORMATION_MESSAGE);
		}
		return resultado;
	}

	public void presentaResultados() {
        ResourceBundle bundle = getBundle();
		// Writes to the main form's output through formPral; the order of the calls below is the
		// order of the report.
		Presentador presentadora = new Presentador(formPral);
		presentadora.setMetodo("concordancia3_3Cat");
		
		presentadora.presentaTitulo(vista.titulo);
		
		presentadora.presentaInfoArchivo(archivoTrabajo,tablaTrabajo,mapaSeleccion,
				new String[]{bundle.getString("Concordancia3_3Datos.mensaje1")});
		
		presentadora.insertaCadena(bundle.getString("norsaTraController.mensaje2")+"\n\n",
				"Tahoma", 12, Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		
		String[] nombre_Campos = new String[4];
		nombre_Campos[0] = bundle.getString("LabelNumeroSujetos.Text");
		nombre_Campos[1] = bundle.getString("LabelNumeroCategorias.Text");
		nombre_Campos[2] = bundle.getString("Concordancia3_3CatController.mensaje5");
		nombre_Campos[3] = bundle.getString("LabelNivelConfianza.Text");
		
		String[] valor_Campos=new String[4];
		valor_Campos[0] = vista.jSpinnerSujetos.getValue().toString();
		valor_Campos[1] = vista.jSpinnerCategorias.getValue().toString();
		valor_Campos[2] = ((Integer)vista.jSpinnerObservadores.getValue()).toString();
		valor_Campos[3] = vista.jNivelConfianza.getText()+"%";
		
		presentadora.presentaDatos(nombre_Campos, valor_Campos);
		presentadora.insertaSalto();
		presentadora.insertaSalto();
		presentadora.insertaCadena(bundle.getString("norsaTraController.mensaje3")+"\n\n",
				"Tahoma", 12,Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12,Color.BLACK, false, false, false);
					
		// Five headers over six value columns: the confidence-interval header is 120 wide so it
		// spans the two 60-wide bound columns.
		String[] cbs={bundle.getString("Concordancia2ObsController.mensaje12"),"Kappa",
					  bundle.getString("norsaTraController.mensaje5")+" ("+
					  vista.jNivelConfianza.getText()+"%)",
					  bundle.getString("norsaTraController.mensaje6"),
					  bundle.getString("Concordancia2ObsController.mensaje11")};
		presentadora.construyeCabecerasResultados(cbs,new int[]{100,60,120,80,60});
		presentadora.construyeValoresResultados(resultados,
				new int[]{100,60,60,60,80,60});
		presentadora.presentaResultados();

		presentadora.insertaSalto();
		presentadora.insertaSalto();
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		presentadora.insertaCadena("\t\t"+bundle.getString("Concordancia3_3CatController.mensaje4")+"\n\n",
				"Tahoma", 12, Color.black, false, false, false);
		presentadora.insertaSalto();
		presentadora.insertaSalto();
	}
	
	public void botonAutomaticoActionPerformed(ActionEvent evt) {	
		Concordancia3_3Datos datosExternos;
		// With no main form there is no progress bar or label to pass, so nulls are given.
		if (null==formPral){
			datosExternos = new Concordancia3_3Datos(vista,null,null);
		}else{
			datosExternos = new Concordancia3_3Datos(
					vista, formPral.getProgressBar(),
					formPral.getLabelProgreso());
		}

		// comprobacion de datos
		if(!comprobarDatosExternos(datosExternos)){ 
			return;
		}

		HashMap<String, ArrayList> mapaDatos = datosExternos.getMapaDatosSeleccionados();
		// The subject count is the length of whichever variable the key iterator gives first,
		// clamped to 2..9999; categories are the number of variables, clamped to 3..999.
		int sujetos = mapaDatos.get(mapaDatos.keySet().iterator().next()).size();
		if (sujetos < 2) {
			sujetos = 2;
		} else if (sujetos > 9999) {
			sujetos = 9999;
		}
		vista.jSpinnerSujetos.setValue(sujetos);

		int categorias = mapaDatos.keySet().size();
		if (categorias < 3) {
			categorias = 3;
		} else if (categorias > 999) {
			categorias = 999;
		}
		vista.jSpinnerCategorias.setValue(categorias);

		// Headers and data are rebuilt for the clamped sizes before any external value is copied
		// in.
		cabeceras = generarCabeceras(categorias);
		datos = generarDatos(sujetos, categorias);

		int j = 1;
		ResourceBundle bundle = getBundle();
		// Only variables whose name starts with the category prefix fill columns, in sorted order
		// from column 1; rows past the subject limit are dropped.
		for (String key : ordena(mapaDatos.keySet())){
			//Si aparece el nombre de la variable en misDatos
			if (key.startsWith(bundle.getString("Concordancia3_3Datos.mensaje1"))) {
				ArrayList<Double> Items = mapaDatos.get(key);
				for (int i = 0; i < Items.size() && i < sujetos; i++) {
					if (null != Items.get(i)) {
						double item = Items.get(i).doubleValue();
						// The count is truncated to int, so 2.7 becomes 2.
						datos[i][j] = Integer.valueOf((int) item);
					} else {
						datos[i][j] = null;
					}
					cabeceras[j] = mapaSeleccion.get(key);
				}
				j++;
			}
		}
		// Observers are taken as the sum of the first subject's category counts, e.g. a first row
		// {1, 2, 0, 1} gives 2+0+1 = 3; column 0 is skipped because it is the subject number.
		int observadores = 0;
		for (j = 0; j < datos[0].length; j++) {
			if (j != 0) {
				observadores += ((Integer)datos[0][j]).intValue();
			}
		}
		vista.jSpinnerObservadores.setValue(observadores);

		// Rebuilds the grid from the spinner values just set.
		addTablaItems();
	}
	
	public void botonCalcularActionPerformed(ActionEvent evt) {
		double nivelConfianza = getDoubleFrom(vista.jNivelConfianza);
		int numSujetos = ((Integer)vista.jSpinnerSujetos.getValue()).intValue();
		int numCategorias = ((Integer)vista.jSpinnerCategorias.getValue()).intValue();
		int numObservadores = ((Integer)vista.jSpinnerObservadores.getValue()).intValue();
		
		// The validator gets the raw table, including the subject-number column, along with the
		// spinner values and confidence level.
		Concordancia3_3Validador validador = 
			new Concordancia3_3Validador(nivelConfianza, datos, numObservadores, numCategorias, numSujetos);
		
		presentaErrores_Resultados(validador);
	}

	public void setPluginTransversalPolicy() {
		// Tab order runs across the spinners, then the automatic button, the confidence field and
		// the action buttons; the table is not part of it.
		Vector order = new Vector(8);
		order.add(vista.jSpinnerSujetos);
		order.add(vista.jSpinnerCategorias);
		order.add(vista.jSpinnerObservadores);
		order.add(vista.botonAutomatico);
		order.add(vista.jNivelConfianza);
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);
		
		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
		
		vista.setFocusTraversalPolicy(focuspolicy);
	}
	

	@Override
	protected void addTablaItems() {
		int categorias = ((Integer)vista.jSpinnerCategorias.getValue()).intValue();
		int sujetos = ((Integer)vista.jSpinnerSujetos.getValue()).intValue();
		cabeceras = generarCabeceras(categorias);
		datos = generarDatos(sujetos, categorias);

		// The previous grid is removed first, so the panel holds only one table at a time.
		if (jtabla != null) {
			vista.panelTablaCategorias.remove(jtabla);
		}
		// Columns share the panel width, capped at 5 visible; with 3 categories c = 4, and a
		// 402-pixel panel gives (402-2)/4 = 100 pixels per column.
		int c = 5;
		if (categorias+1 < 5) {
			c = categorias + 1;
		}
		int ancho = (vista.panelTablaCategorias.getWidth()-2) / c;
		jtabla = new Grid2(ancho, cabeceras, datos);
		jtabla.setSize(vista.panelTablaCategorias.getWidth(),
					   vista.panelTablaCategorias.getHeight());
		jtabla.establecerFormatoEnteros();
		vista.panelTablaCategorias.add(jtabla);
        refrescaPanelTablaVariables();
    }

	void jSpinnerFocusGained(FocusEvent evt) {
		JSpinner fuente = (JSpinner) evt.getComponent();
		// A 2-pixel dark grey line marks the focused spinner; focus loss puts back the border
		// saved in the constructor.
		fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY,2));
	}

	void jSpinnerFocusLost(FocusEvent evt) {
		JSpinner fuente = (JSpinner) evt.getComponent();
		fuente.setBorder(bordeSpins);
	}

	@Override
	protected Object[][] inicializarDatos() {
		// Same starting model as botonLimpiarActionPerformed: two subjects, three zero-count
		// categories.
		return new Object[][] {
				{new Integer(1),new Integer(0),new Integer(0),new Integer(0)},
				{new Integer(2),new Integer(0),new Integer(0),new Integer(0)}
		};
	}

	/**
	 * Las celdas nuevas son recuentos: el 0 de relleno de la clase base pasa a Integer.
	 */
	@Override
	protected Object[][] generarDatos(int observaciones, int items) {
		Object[][] dts = super.generarDatos(observaciones, items);
		for (Object[] fila : dts) {
			// Starts at column 1 to leave the subject number in column 0 untouched.
			for (int j = 1; j < fila.length; j++) {
				// Cells already holding Integer are kept, so the later (Integer) casts on table
				// cells hold for both old and new cells.
				if (fila[j] instanceof Double) {
					fila[j] = Integer.valueOf(((Double) fila[j]).intValue());
				}
			}
		}
		return dts;
	}

	@Override
	protected JSpinner getSpinnerObservaciones() {
		// In the base class's terms, observations are subjects and items are categories.
		return vista.jSpinnerSujetos;
	}

	@Override
	protected JSpinner getSpinnerItems() {
		return vista.jSpinnerCategorias;
	}

	@Override
	protected JPanel getPanelTablaVariables() {
		return vista.panelTablaCategorias;
	}
	
	@Override
	protected String getNombreCabeceraPorDefecto() {
        ResourceBundle bundle = ConcordanciaBundle.getBundle();
		return bundle.getString("categoria");
	}
	
	@Override
	protected Object[] getCabecerasPorDefecto() {
        ResourceBundle bundle = ConcordanciaBundle.getBundle();
		String categoria = bundle.getString("categoria");
		// Gives three default category headers after the empty subject-number header, matching the
		// three count columns of the starting model.
		return new Object[] { "", categoria +" 1", categoria +" 2", categoria +" 3" };
	}

    @Override
    public boolean compruebaDatosExternos(ComunDatos datosExternos) {
    	// The base check runs first; if it fails, the missing-value check below is not run.
    	boolean comprobacionInicial = super.compruebaDatosExternos(datosExternos);
    	
    	if (!comprobacionInicial) {
    		return false;
    	}
    	
    	VarsAIgnorar nombresVariablesIgnoradas;
    	VarsAAnadir nombresVariablesAdicionales;
    	VarsOpcionales variablesOpcionales;

        ResourceBundle bundle = ConcordanciaBundle.getBundle();
		String categoria = bundle.getString("Concordancia3_3Datos.mensaje1");
    	
    	// The bare category prefix is ignored, while the prefix followed by 0 is added to the
    	// names checked, and there are no optional variables.
    	nombresVariablesIgnoradas = new VarsAIgnorar(
    			new String[] { categoria });
    	
		nombresVariablesAdicionales = new VarsAAnadir(
				new String[] { categoria+"0" });
		
		variablesOpcionales = new VarsOpcionales(new String[]{});
    	
		//comprobar que no tienen missings todas las variables de tipo numérico
		final ValidadorMapaDatosExternosNoTieneMissings validador = new ValidadorMapaDatosExternosNoTieneMissings();
		// Fails when any checked numeric variable has missing values; mostrarErrores asks the
		// validator to show the errors to the user.
		return validador.run(datosExternos, formPral,
								nombresVariablesIgnoradas,
								nombresVariablesAdicionales,
								variablesOpcionales,
								ValidadorOptions.mostrarErrores);
    }
}
