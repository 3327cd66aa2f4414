/*
 * Runs a paired two-sample rank test on data loaded from outside the form and writes the results
 * to the main window's report. The calculate handler copies the loaded lists into the `datos`
 * field and passes them to a validator, and `calculaResultados` later reads that same field, so it
 * only works once the handler has filled it. `calculaResultados` builds a string grid, and
 * `presentaResultados` reads the inherited `resultados` grid back using the same row and column
 * positions. The remaining overrides clear data, refill the summary list after filtering, or
 * create the data object.
 */
package melnoza.formularios;

import rennevan.formularios.RennevanForm;
import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatosConFiltro;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import filtro.vistas.JPanelFiltro;

import melnoza.calculos.IPNoParametricaMediasEmparejadasCalculos;
import melnoza.datos.IPNoParametricaMediasEmparejadasDatos;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPNoParametricaMediasEmparejadasValidador;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

/**
 * Clase del controlador del formulario Inferencia sobre parámetros y
 * comparación de parámetros - Prueba no paramétrica de medias emparejadas
 * (rangos con signo de Wilcoxon)
 * 
 */


public class IPNoParametricaMediasEmparejadasController extends melnoza.formularios.InferenciaController<IPNoParametricaMediasEmparejadasForm,IPNoParametricaMediasEmparejadasDatos>{
	
	/** Matriz de datos */
    private ArrayList<ArrayList<Double>> datos;
	
    
    /** Interface de internacionalización */
    private static final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();
    
	
    /**
     * Package-private, so only code in `melnoza.formularios` can build this controller; the form
     * and parent frame go straight to `InferenciaController`.
     */
    IPNoParametricaMediasEmparejadasController(IPNoParametricaMediasEmparejadasForm vista,Frame vistaParent) {
        super(vista,vistaParent);
    }


	/**
	 * Tab focus cycles through just the four buttons in this order; the vector's capacity of 8
	 * only reserves space.
	 */
	public void setPluginTransversalPolicy() {
		IPNoParametricaMediasEmparejadasForm vista = getVista();
		Vector<Component> order = new Vector<Component>(8);
        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);
        order.add(vista.botonOcultar);
        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);
	}
	

	public void botonCalcularActionPerformed(ActionEvent evt) {
	    
	    // With no external data loaded, `datos` becomes null, and the validator receives that null
	    // rather than an empty list.
	    datos = null == datosExternos ? null : datosExternos.getLista();
		IPNoParametricaMediasEmparejadasValidador validador = 
				new IPNoParametricaMediasEmparejadasValidador(datos);
		
		presentaErrores_Resultados(validador);  
	}

	/**
	 * Rows 0 to 2 hold per-category values in columns 0 to 3 (positive, negative, zero, total,
	 * matching the labels in `presentaResultados`). Row 3 holds the statistic, Z and two-sided
	 * p-value in columns 0 to 2. Row 3 column 3 and all of row 4 stay null. It needs at least two
	 * lists in `datos`.
	 */
	public String[][] calculaResultados() {
		int cols = 4;
		String resultado[][] = new String[5][cols];
		ArrayList<Double> x1 = datos.get(0);
		ArrayList<Double> x2 = datos.get(1);
		IPNoParametricaMediasEmparejadasCalculos calcs = new IPNoParametricaMediasEmparejadasCalculos(x1,x2); 
			// Each array is read at indexes 0 to 3, so the calculator must return at least four
			// entries per array.
			int[] Observaciones = calcs.getObservaciones();
			double[] SumaRangos = calcs.getSumaRangos();
			double[] SumaEsperada = calcs.getEsperada();
			
			// Counts use the integer format and all other values use three decimals.
			resultado[0][0] = Formateador.formatoEnteros.format(Observaciones[0]);
			resultado[0][1] = Formateador.formatoEnteros.format(Observaciones[1]);
			resultado[0][2] = Formateador.formatoEnteros.format(Observaciones[2]);
			resultado[0][3] = Formateador.formatoEnteros.format(Observaciones[3]);
			
			resultado[1][0] = Formateador.formatoDecimales3.format(SumaRangos[0]);
			resultado[1][1] = Formateador.formatoDecimales3.format(SumaRangos[1]);
			resultado[1][2] = Formateador.formatoDecimales3.format(SumaRangos[2]);
			resultado[1][3] = Formateador.formatoDecimales3.format(SumaRangos[3]);
			
			resultado[2][0] = Formateador.formatoDecimales3.format(SumaEsperada[0]);
			resultado[2][1] = Formateador.formatoDecimales3.format(SumaEsperada[1]);
			resultado[2][2] = Formateador.formatoDecimales3.format(SumaEsperada[2]);
			resultado[2][3] = Formateador.formatoDecimales3.format(SumaEsperada[3]);
			
			resultado[3][0] = Formateador.formatoDecimales3.format(calcs.getWilcoxon());
			resultado[3][1] = Formateador.formatoDecimales3.format(calcs.getZ());
			resultado[3][2] = Formateador.formatoDecimales3.format(calcs.pvalBilateral());
		
		return resultado;
	}

	public void presentaResultados() {
		IPNoParametricaMediasEmparejadasForm vista = getVista();
		
		// The report is written into `formPral`, the main window, not into this plugin form.
		Presentador presentadora = new Presentador(formPral);
		presentadora.setMetodo("MelnoZa");
		presentadora.presentaTitulo(vista.titulo);
		
		
		// File, table and selected-column details are shown only when the data came in through
		// automatic entry.
		if (entradaAutomatica){
	        String nombreVariable1 = InferenciaParametrosBundle.getBundle().getString("LabelVariable1") ;
	        String nombreVariable2 = InferenciaParametrosBundle.getBundle().getString("LabelVariable2") ;
	        presentadora.presentaInfoArchivo(archivoTrabajo,tablaTrabajo,mapaSeleccion,new String[]{nombreVariable1,nombreVariable2});
	        }
		
		
		presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"),new Object[0]),
                "Tahoma",12,Color.BLACK,true,false,false);
		
		if (entradaAutomatica) {
            String[] nombre_Campos = new String[1];
            String[] valor_Campos = new String[1];
            nombre_Campos[0] = MessageFormat.format
                    (bundle.getString("FILTRO:"),new Object[0]);
            // The filter line shows the filter panel's text when filtered data is in use, and
            // otherwise the localized "NO".
            if (isfilter_data()) {
                valor_Campos[0] = vista.filtro.getCadenaDeFiltrado();
            } else {
                valor_Campos[0] = MessageFormat.format
                       (bundle.getString("NO"),new Object[0]);
            }

            presentadora.insertaCadena("                  ","Tahoma",12,Color.BLACK,
                false,false,false);

            presentadora.presentaDatos(nombre_Campos,valor_Campos,250,350);
            presentadora.insertaSalto();
        }
		presentadora.insertaSalto();
		
		presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"),new Object[0]),
                "Tahoma",12,Color.BLACK,true,false,false);
		
		//Tabla Resultados
		int colsize = 100;
		String[] cbs = new String[4];
		cbs[0] = MessageFormat.format(bundle.getString("SIGNO"),new Object[0]);
		cbs[1] = MessageFormat.format(bundle.getString("OBSERVACIONES"),new Object[0]);
		cbs[2] = MessageFormat.format(bundle.getString("SUMA DE RANGOS"),new Object[0]);
		cbs[3] = MessageFormat.format(bundle.getString("SUMA ESPERADA"),new Object[0]);
		
		// Transposes the first three result rows: `resultados[r][c]` goes to `strTabla[c][r+1]`,
		// leaving column 0 for the row labels. For example, `resultados[1][2]`, the rank sum for
		// zero differences, lands in `strTabla[2][2]`.
		String[][] strTabla = new String[4][4];
		strTabla[0][0] = MessageFormat.format(bundle.getString("POSITIVO"),new Object[0]);
		strTabla[1][0] = MessageFormat.format(bundle.getString("NEGATIVO"),new Object[0]);
		strTabla[2][0] = MessageFormat.format(bundle.getString("CERO"),new Object[0]);
		strTabla[3][0] = MessageFormat.format(bundle.getString("TOTAL"),new Object[0]);
		
		strTabla[0][1] = resultados[0][0];
		strTabla[1][1] = resultados[0][1];
		strTabla[2][1] = resultados[0][2];
		strTabla[3][1] = resultados[0][3];
		
		strTabla[0][2] = resultados[1][0];
		strTabla[1][2] = resultados[1][1];
		strTabla[2][2] = resultados[1][2];
		strTabla[3][2] = resultados[1][3];
		
		strTabla[0][3] = resultados[2][0];
		strTabla[1][3] = resultados[2][1];
		strTabla[2][3] = resultados[2][2];
		strTabla[3][3] = resultados[2][3];
		// Column widths are 100, 150, 150 and 150, so the label column is narrower than the three
		// value columns.
		presentadora.construyeCabecerasResultados(cbs,
                new int[]{colsize,colsize+50,colsize+50,colsize+50});
		presentadora.construyeValoresResultados(strTabla,
                new int[]{colsize,colsize+50,colsize+50,colsize+50});
		
		
		presentadora.insertaCadena("                  ","Tahoma",12,Color.BLACK,false,false,false);
		// Headers and values must be built before `presentaResultados` outputs the table, and the
		// two blank-line breaks after it separate it from the next section.
		presentadora.presentaResultados();
		presentadora.insertaSalto();
		presentadora.insertaSalto();
		
		
		presentadora.insertaCadena("                  ","Tahoma",12,Color.BLACK,false,false,false);
		presentadora.insertaCadena(MessageFormat.format(bundle.getString("PRUEBA DE RANGOS CON SIGNO DE WILCOXON"),new Object[0]),
                "Tahoma",12,Color.BLACK,false,false,false);
		presentadora.insertaSalto();
		presentadora.insertaSalto();
		
		// `cbs` and `strTabla` are reused for the second, one-row table, which holds the test
		// statistic, Z and p-value from row 3.
		cbs = new String[3];
		cbs[0] = MessageFormat.format(bundle.getString("ESTADÍSTICO WILCOXON"),new Object[0]);
		cbs[1] = MessageFormat.format(bundle.getString("ESTADÍSTICO Z"),new Object[0]);
		cbs[2] = MessageFormat.format(bundle.getString("VALOR P"),new Object[0]);
		
		strTabla = new String[1][3];
		strTabla[0][0] = resultados[3][0];
		strTabla[0][1] = resultados[3][1];
		strTabla[0][2] = resultados[3][2];
		
		presentadora.construyeCabecerasResultados(cbs,
                new int[]{colsize+50,colsize,colsize});
		presentadora.construyeValoresResultados(strTabla,
                new int[]{colsize+50,colsize,colsize});
		
		presentadora.insertaCadena("                  ","Tahoma",12,Color.BLACK,false,false,false);
		presentadora.presentaResultados();
		presentadora.insertaSalto();
		presentadora.insertaSalto();
		
	}

	/**
	 * Resets the form by emptying the summary list, dropping the external data, and passing null
	 * to the filter panel.
	 */
	public void botonLimpiarActionPerformed() {
		IPNoParametricaMediasEmparejadasForm vista = getVista();
		vista.jLResumir.setModel(new DefaultListModel<String>());
		borrarDatosExternos();
		vista.filtro.setDatos(null);
	}

	/**
	 * Nothing else needs resetting after external data is removed.
	 */
	@Override
	protected void trasBorrarDatosExternos() {
		
	}

	/**
	 * Any click on the lists only shows an informational message; the lists cannot be edited from
	 * here.
	 */
	void listasMouseClicked(MouseEvent evt) {
		IPNoParametricaMediasEmparejadasForm vista = getVista();
		JOptionPane.showMessageDialog(
			vista,
			bundle.getString("ContrasteNormalidad.mensaje1"),
			"Rennevan",
			JOptionPane.INFORMATION_MESSAGE);
		
	}

	/**
	 * Refills the summary list with the headers of the external data. When no data is loaded, the
	 * list is left as it is. It returns true whatever `filtrados` is.
	 */
	@Override
	public boolean setDatosFiltrados(boolean filtrados) {
		IPNoParametricaMediasEmparejadasForm vista = getVista();
		if (datosExternos != null) {
			List<String> cabeceras = datosExternos.getCabecerasResumir();
			// A new model replaces the old one, so headers from an earlier load never build up in
			// the list.
			DefaultListModel modeloListasR = new DefaultListModel();
	        for(String resumen : cabeceras){
	        	modeloListasR.addElement(resumen);
	        }
	        vista.jLResumir.setModel(modeloListasR);
		}
		return true;
	}

	/**
	 * Errors reported after the filter is applied are not recorded here.
	 */
	@Override
	protected void registrarValidacionesErroneasTrasAplicarFiltro(
			List<String> errores) {
		
	}



	/**
	 * Automatic entry needs no extra step here, because the lists are filled through
	 * `setDatosFiltrados`.
	 */
	@Override
	protected void trasCargarDatosEntradaAutomatica() {
		
	}


	/**
	 * Without a main window, the data object is created with null progress bar and progress label.
	 */
	@Override
	protected ComunDatosConFiltro crearNuevosDatos(PluginForm vista,
			RennevanForm formPral) {
		if (null == formPral){
			return new IPNoParametricaMediasEmparejadasDatos(vista, null,
		            null);
		}else{
			return new IPNoParametricaMediasEmparejadasDatos(vista, formPral.getProgressBar(),
		            formPral.getLabelProgreso());
		}
	}

	/**
	 * Gives the base controller the form's filter panel, the same one `presentaResultados` reads
	 * the filter text from.
	 */
	@Override
	protected JPanelFiltro getFiltro() {
		return getVista().filtro;
	}
}
