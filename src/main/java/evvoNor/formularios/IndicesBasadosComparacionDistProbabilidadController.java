/*
 * Computes inequality indices for one or more health variables across a set of classes and
 * presents the results. The data come from a table whose first column holds class identifiers,
 * whose second holds populations as Long values and whose later columns hold health values as
 * Double values. The table is sized by two spinners or filled by the "Automático" action from
 * external data. For each health column, calculaResultados passes the populations and values to a
 * calculator object and writes the Kullback-Leibler, Hoover and Theil values, plus optional
 * standardised and transformed variants, into string matrices kept in listaResultados.
 * presentaResultados reads those matrices, so it gives sensible output only after
 * calculaResultados has run.
 */
package evvoNor.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.formularios.TablasForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.FormatoDecimalesEditor;
import caltaBex.utilidades.tablas.FormatoDecimalesRender;
import caltaBex.utilidades.tablas.FormatoEnterosLargoEditor;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.TablasKeyListener;
import caltaBex.validadores.PluginValidador;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import evvoNor.calculos.IndicesBasadosComparacionDistProbabilidadCalculos;
import evvoNor.datos.MedicionEnDesigualdadesEnSaludDatos;
import evvoNor.interfaz.EvvoNorPlugin;
import evvoNor.validadores.MedicionEnDesigualdadesEnSaludValidador;

/**
 * Most of the shared state used here (resultados, formPral, archivoTrabajo, tablaTrabajo,
 * mapaSeleccion) and the helpers for missing values and valid classes are inherited from
 * ControlDeMissingsController.
 */
class IndicesBasadosComparacionDistProbabilidadController extends ControlDeMissingsController{

	private ResourceBundle bundle = EvvoNorPlugin.bundle;
	private IndicesBasadosComparacionDistProbabilidadForm vista;
	/**
	 * Original spinner border, restored when a spinner loses focus after jSpinnerFocusGained has
	 * drawn a highlight.
	 */
	private Border bordeSpins;
	/**
	 * Non-null only after a successful "Automático" load; Limpiar clears it, and so does the start
	 * of each load. While set, its names replace the generic health-column headers.
	 */
	private MedicionEnDesigualdadesEnSaludDatos datosExternos;
	/**
	 * One matrix per result kind, always in this order: raw indices, then standardised values if
	 * chosen, then transformed values if chosen. presentaResultados relies on this order to place
	 * its headings.
	 */
	ArrayList<String[][]> listaResultados;
	/**
	 * Health-variable names from the external data, passed to the validator; null when the table
	 * was typed in by hand.
	 */
	private ArrayList<String> listaVSAL;
	/**
	 * Dialog that temporarily hosts the table's scroll pane. It is only created in
	 * botonLimpiarActionPerformed, so that method must run before the data button is used.
	 */
	private TablasForm formTabla;
	/**
	 * configurartabla runs again after every model rebuild. This flag stops the key listener and
	 * the scroll listener from being added more than once.
	 */
	private boolean listenersTablaAnadidos = false;

	IndicesBasadosComparacionDistProbabilidadController(
					IndicesBasadosComparacionDistProbabilidadForm vista,
					Frame vistaParent){
		super(vista, vistaParent);
		this.vista = vista;
		// Only jSpinnerUGD1's border is captured, and jSpinnerFocusLost puts it back on both
		// spinners.
		bordeSpins = vista.jSpinnerUGD1.getBorder();

	}

	/**
	 * Gestiona la pulsación de "Limpiar".
	 */
	public void botonLimpiarActionPerformed() {

		// Dropping the loaded names and data makes the headers, the validator and getCabecerasVSAL
		// fall back to generic labels.
		this.listaVSAL = null;
		this.datosExternos = null;

		vista.jButDefTablaDatos.setText(bundle.getString("DEFINIR"));
		// The old dialog is disposed before a new one replaces it, so only one instance stays
		// alive.
		if(null != formTabla){
			formTabla.dispose();
		}
		// The empty braces make an anonymous subclass of TablasForm.
		formTabla = new TablasForm(vista, true, bundle.getString("TABLA DE DATOS")){};
		this.formTabla.setSize(520, 265);
		this.formTabla.jPanelTabla.setSize(488,177);


		//Dejar valores por defecto en la vista:

		vista.jSpinnerUGD1.setValue(2);
		vista.jSpinnerSalud1.setValue(1);
		// Loading data or accepting the data dialog disables the spinners; Limpiar enables them
		// again and then rebuilds the focus order, which includes a spinner only while it is
		// enabled.
		vista.jSpinnerUGD1.setEnabled(true);
		vista.jSpinnerSalud1.setEnabled(true);
		this.setPluginTransversalPolicy();
		vista.jCBEstandarizacionEscala.setSelected(false);
		vista.jCBTransformacionEquivalencia.setSelected(false);
		vista.jCBCalcularIndiceKull.setSelected(true);
		vista.jCBCalcularIndiceHoover.setSelected(true);
		vista.jCBCalcularIndiceTheil.setSelected(true);

		// The defaults written below are two classes with identifiers 1 and 2, populations 0L and
		// health values 0.0. Populations must be Long because calculaResultados casts column 1 to
		// Long.
		DefaultTableModel modeloEntradas =
			(DefaultTableModel) vista.entradaJTable.getModel();

		String[] cabeceras  = new String[3];
		cabeceras[0] = bundle.getString("LabelUnidades.Text");
		cabeceras[1] = bundle.getString("LabelPoblacion.Text");
		cabeceras[2] = bundle.getString("LabelSalud1.Text");
		modeloEntradas.setColumnIdentifiers(cabeceras);
		modeloEntradas.setValueAt(1,0,0);
		modeloEntradas.setValueAt(2,1,0);
		modeloEntradas.setValueAt(0L,0,1);
		modeloEntradas.setValueAt(0L,1,1);
		modeloEntradas.setValueAt(0.000,0,2);
		modeloEntradas.setValueAt(0.000,1,2);
	}

	/**
	 * Rebuilds the keyboard tab order from the current state of the form. Disabled spinners are
	 * left out so tabbing skips them, so this must be called again after any spinner is enabled or
	 * disabled.
	 */
	public void setPluginTransversalPolicy() {
		//Define el transversal-policy del plugin:
		Vector <Component> order = new Vector<Component>(12);

		if (vista.jSpinnerUGD1.isEnabled()) {
			order.add(vista.jSpinnerUGD1);
		}
		if( vista.jSpinnerSalud1.isEnabled()){
			order.add(vista.jSpinnerSalud1);
		}
		order.add(vista.jBBotonAutomatico);
		order.add(vista.jButDefTablaDatos);
		order.add(vista.jCBEstandarizacionEscala);
		order.add(vista.jCBTransformacionEquivalencia);
		order.add(vista.jCBCalcularIndiceKull);
		order.add(vista.jCBCalcularIndiceHoover);
		order.add(vista.jCBCalcularIndiceTheil);
		order.add(vista.botonOcultar);
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);
		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);

	}

	/**
	 * Opera cuando se pulsa "Calcular"
	 * @param evt
	 */
	public void botonCalcularActionPerformed(ActionEvent evt) {

		// presentaErrores_Resultados is inherited and receives a validator built from the current
		// check boxes and table contents.
		MedicionEnDesigualdadesEnSaludValidador validador =
				(MedicionEnDesigualdadesEnSaludValidador)
				this.getPluginValidador(this.vista.entradaJTable);
		this.presentaErrores_Resultados(validador);

	}

	/**
	 * Fills listaResultados rather than returning data; the return value is always null. Each
	 * matrix has one row per selected index and 1 + numeroVSAL columns, with the index label in
	 * column 0. For example, with Kullback and Theil checked and two health variables, each matrix
	 * is 2 x 3: row 0 is Kullback, row 1 is Theil, and columns 1 and 2 hold the two variables.
	 */
	public String[][] calculaResultados(){
		//Elaborar la lista con las poblaciones:

		ArrayList<Long> poblaciones = new ArrayList<Long>();
		String[][] resultados2 = null;
		String[][] resultados3 = null;
		boolean validacionKullback = true;
		boolean validacionTheil =  true;

		// The spinner value is taken as the number of health columns, which start at table column
		// 2.
		int numeroVSAL =(Integer) this.vista.jSpinnerSalud1.getValue();
		int numeroFilas = this.vista.entradaJTable.getRowCount();
		int contadorCalculos = 0;

		boolean estandarianzacionEscala = this.vista.jCBEstandarizacionEscala.isSelected();
		boolean transformacionEquivalencia = this.vista.jCBTransformacionEquivalencia.isSelected();
		boolean opcionCalculoIndiceKull = this.vista.jCBCalcularIndiceKull.isSelected();
		boolean opcionCalculoIndiceHoover = this.vista.jCBCalcularIndiceHoover.isSelected();
		boolean opcionCalculoIndiceTheil = this.vista.jCBCalcularIndiceTheil.isSelected();

		// The count of checked indices becomes the row count of every result matrix.
		if (opcionCalculoIndiceKull){
			contadorCalculos++;
		}if (opcionCalculoIndiceHoover) {
			contadorCalculos++;
		}if (opcionCalculoIndiceTheil){
			contadorCalculos++;
		}


		this.listaResultados = new ArrayList<String[][]>();

		for (int i =0; i< numeroFilas; i++){
			// The cast requires every population cell to hold a Long or null.
			poblaciones.add((Long)vista.entradaJTable.getValueAt(i, 1));
		}

		// resultados is the inherited field; the two optional matrices share its shape so that row
		// r always means the same index in all three.
		resultados = new String [contadorCalculos][1+ numeroVSAL];

		if (estandarianzacionEscala){
			resultados2 = new String [contadorCalculos][1+ numeroVSAL];
		}
		if (transformacionEquivalencia){
			resultados3 = new String [contadorCalculos][1+ numeroVSAL];
		}

		// The counter is reused as the row cursor. Labels are written in the fixed order Kullback,
		// Hoover, Theil, and only for checked indices.
		contadorCalculos = 0;

		if (opcionCalculoIndiceKull){
			resultados[contadorCalculos][0] = bundle.getString("ÍNDICE DE KULLBACK-LIEBLER");

			if (estandarianzacionEscala){
				resultados2[contadorCalculos][0] = bundle.getString("ÍNDICE DE KULLBACK-LIEBER");
			}if (transformacionEquivalencia)
				resultados3[contadorCalculos][0] = bundle.getString("ÍNDICE DE KULLBACK-LIEBER");
					// This increment sits outside the unbraced if above it, so it runs whenever
					// Kullback is checked. The same holds for the Hoover and Theil increments
					// below.
					contadorCalculos++;

		}if (opcionCalculoIndiceHoover){
			resultados[contadorCalculos][0] = bundle.getString("ÍNDICE DE HOOVER (O DE DISIMILITUDES)");

			if (estandarianzacionEscala){
				resultados2[contadorCalculos][0] = bundle.getString("ÍNDICE DE HOOVER (O DE DISIMILITUDES)");
			}if (transformacionEquivalencia)
				resultados3[contadorCalculos][0] = bundle.getString("ÍNDICE DE HOOVER (O DE DISIMILITUDES)");
					contadorCalculos++;

		}if (opcionCalculoIndiceTheil){
			resultados[contadorCalculos][0] = bundle.getString("ÍNDICE DE THEIL");

			if (estandarianzacionEscala){
				resultados2[contadorCalculos][0] = bundle.getString("ÍNDICE DE THEIL");
			}if (transformacionEquivalencia)
				resultados3[contadorCalculos][0] = bundle.getString("ÍNDICE DE THEIL");
					contadorCalculos++;

		}
		ArrayList<String> listaMensajesKullback =  new ArrayList<String>();
		ArrayList<String> listaMensajesTheil =  new ArrayList<String>();


		// Health variable j is read from table column j+2 and written to result column j+1.
		for (int j =0; j<numeroVSAL; j++){

			// The row cursor restarts for each variable so that rows follow the same index order
			// as the labels.
			contadorCalculos = 0;
			ArrayList<Double> listaVSAL =  new ArrayList<Double>();

			for (int contador=0; contador< numeroFilas; contador++){
				listaVSAL.add((Double) vista.entradaJTable.getValueAt(contador, j+2));
			}

			// Each variable gets its own copy of the populations, which keeps poblaciones intact
			// for the next variable whatever filtrarListasSegunVariable does to the list it is
			// given.
			ArrayList<Long> poblacionesTemp = (ArrayList<Long>) poblaciones.clone();
			filtrarListasSegunVariable(listaVSAL,poblacionesTemp);

			// The per-variable class count recorded here is printed later by
			// presentarNumeroClasesValidasParaVariables.
			this.guardarNumeroDeClasesValidas(j, listaVSAL);
			IndicesBasadosComparacionDistProbabilidadCalculos calculos =
				new IndicesBasadosComparacionDistProbabilidadCalculos(poblacionesTemp, listaVSAL);

			if (opcionCalculoIndiceKull) {
				double indiceKullBack = calculos.getIndiceKullBack();

				// An infinite Kullback value marks the variable as not computable. Its column
				// header is collected for the message, and "-" is written into every chosen matrix
				// for that cell so that the rows stay aligned.
				if (Double.compare (indiceKullBack, Double.POSITIVE_INFINITY)==0){
					DefaultTableModel modelo =
						(DefaultTableModel) vista.entradaJTable.getModel();
					String mns = modelo.getColumnName(j+2);
					listaMensajesKullback.add(mns);
					validacionKullback = false;
					resultados[contadorCalculos][j+1] = "-";

					if (estandarianzacionEscala){
						resultados2[contadorCalculos][j+1] = "-";
					}if (transformacionEquivalencia){
						resultados3[contadorCalculos][j+1] = "-";
					}
					contadorCalculos++;
				}
				else{
						// Values are formatted with Formateador.formatoDecimales3. Each variant
						// comes from its own getter on the same calculator object.
						resultados[contadorCalculos][j+1] = Formateador.formatoDecimales3.format(calculos.getIndiceKullBack());

						if (estandarianzacionEscala){
							resultados2[contadorCalculos][j+1] = Formateador.formatoDecimales3.format(calculos.getEstandarizacionKullBack());

						}if (transformacionEquivalencia){
							resultados3[contadorCalculos][j+1] = Formateador.formatoDecimales3.format(calculos.getTransfomacionEquivalenciaKullBack());

						}

						contadorCalculos++;
				}
			}if (opcionCalculoIndiceHoover){

					// Hoover has no invalid-value branch, so its cell is always filled with a
					// formatted number.
					resultados[contadorCalculos][j+1] = Formateador.formatoDecimales3.format(calculos.getIndiceHoover());

					if (estandarianzacionEscala){
						resultados2[contadorCalculos][j+1] = Formateador.formatoDecimales3.format(calculos.getEstandarizacionHoover());
					}if (transformacionEquivalencia){
						resultados3[contadorCalculos][j+1] = Formateador.formatoDecimales3.format(calculos.getTransfomacionEquivalenciaHoover());
					}

					contadorCalculos++;
			}if (opcionCalculoIndiceTheil) {
				double indiceTheil = calculos.getTheil();
				// Double.compare returns 0 for two NaN values, so this test matches exactly when
				// the Theil value is NaN, which a plain == comparison never would.
				if (Double.compare(indiceTheil, Double.NaN)==0){

					DefaultTableModel modelo =
					(DefaultTableModel) vista.entradaJTable.getModel();
					String mns = modelo.getColumnName(j+2);
					listaMensajesTheil.add(mns);
					validacionTheil =  false;
					resultados[contadorCalculos][j+1] = "-";

					if (estandarianzacionEscala){
						resultados2[contadorCalculos][j+1] = "-";
					}if (transformacionEquivalencia){
						resultados3[contadorCalculos][j+1] = "-";
					}

					contadorCalculos++;
				}
				else {
					resultados[contadorCalculos][j+1] = Formateador.formatoDecimales3.format(calculos.getTheil());

					if (estandarianzacionEscala){
						resultados2[contadorCalculos][j+1] = Formateador.formatoDecimales3.format(calculos.getEstandarizacionTheil());
					}if (transformacionEquivalencia){
						resultados3[contadorCalculos][j+1] = Formateador.formatoDecimales3.format(calculos.getTransfomacionEquivalenciaTheil());
					}

					contadorCalculos++;
				}

			}
		}

		// The raw matrix is added before the optional ones so that it is always at index 0.
		this.listaResultados.add(resultados);
		// The message is HTML. When two or more variables failed Kullback, their names are joined
		// with ", " and the last is followed by ": <br>". With exactly one failed name, only the
		// bundle text is shown.
		String mensaje = "<html>";
		int tamanoMensaje =0;
		boolean demasiadosCaracteres = false;
		if (listaMensajesKullback.size()>0){
			if (listaMensajesKullback.size()>1){
				for (int i=0; i< listaMensajesKullback.size(); i++){
					// The loop stops adding names before the running total of name lengths would
					// reach 350 characters. For example, with 340 characters already used, a
					// 12-character name stops the loop, and "... :<br>" is appended instead.
					if (tamanoMensaje + listaMensajesKullback.get(i).length()>= 350){
						demasiadosCaracteres = true;
						break;
					}
					else{
						mensaje = mensaje +  listaMensajesKullback.get(i) ;
						if ( i != listaMensajesKullback.size()-1){
							mensaje = mensaje +  ", ";
						}
						else{
							mensaje = mensaje + ": <br>";
						}
						tamanoMensaje = tamanoMensaje + listaMensajesKullback.get(i).length();
					}
				}

			}
			if (demasiadosCaracteres){
				mensaje = mensaje + "...";
				mensaje = mensaje +  " :<br>" ;
			}
			mensaje  = mensaje +bundle.getString("NO SE PUEDEN CALCULAR LOS INDICES DE KULLBACK-LIEBLER Y DE THEIL PORQUE EXISTE ALGUN VALOR DE LA VARIABLE DE SALUD IGUAL A CERO."
            )+ "</html>";
			// At most one dialog is shown per calculation, however many variables failed.
			JOptionPane.showMessageDialog(vista,
					  mensaje,
					  "Rennevan",
					  JOptionPane.INFORMATION_MESSAGE);

		}

		// Standardised before transformed: presentaResultados reads index 1 and index 2 by
		// position.
		if (estandarianzacionEscala){
			this.listaResultados.add(resultados2);
		}if (transformacionEquivalencia){
			this.listaResultados.add(resultados3);
		}
		return null;
	}

	/**
	 * Presentar resultados
	 */
	public void presentaResultados() {

		// formPral, archivoTrabajo, tablaTrabajo and mapaSeleccion are inherited state used to
		// describe the working file and its selected columns.
		Presentador presentadora = new Presentador(this.formPral);
		presentadora.setMetodo("indicesBasadosConceptoEntropiaController");
		presentadora.presentaTitulo(vista.titulo);
		presentadora.presentaInfoArchivo(
				archivoTrabajo,
				tablaTrabajo,
				this.mapaSeleccion,
				new String[]{
						bundle.getString("LabelIdentificadordeclase.Text"), //LabelIdentificadordeclase.Text
						bundle.getString("LabelTamanodelasclases.Text"), //LabelTamanodelasclases.Text
						bundle.getString("LabelVariablesSalud.Text") //LabelVariablesSalud.Text
				}
		);
		presentadora.insertaCadena(
				bundle.getString("DATOS:"),
				"Tahoma",12,Color.BLACK,true,false,false); //Datos:
		presentadora.insertaCadena(
				"                  ",
				"Tahoma",12,Color.BLACK,false,false,false);

		// The headings below follow the check boxes as they are now, so they match listaResultados
		// only while the boxes are unchanged since calculaResultados ran.
		boolean estandarizacion =
			this.vista.jCBEstandarizacionEscala.isSelected();
		boolean transformacion =
			this.vista.jCBTransformacionEquivalencia.isSelected();

		String[] nombre_Campos = new String[] {
				bundle.getString("LabelNumerodeclase.Text"),//Numeros de Clases
				bundle.getString("LabelNumerovariablesdesalud.Text"), // Número de variables de salud
				bundle.getString("ÍNDICES ESTANDARIZADOS A ESCALA [0,1]:"), // Índices estandarizados
				bundle.getString("TRANSFOMACIÓN DE EQUIVALENCIA DE ENTROPÍA:"), // Transformación de equivalencia
		};

		// The two null slots are filled just below with the localised yes or no text for each
		// option.
		String[] valor_Campos = new String[]{
			((Integer) vista.jSpinnerUGD1.getValue()).toString(),
			((Integer) vista.jSpinnerSalud1.getValue()).toString(),
			null,
			null
		};

		if (estandarizacion){
			valor_Campos[2] = bundle.getString("SÍ"); //SI
		}else {
			valor_Campos[2] = bundle.getString("NO"); //NO
		}

		if (transformacion){
			valor_Campos[3] = bundle.getString("SÍ"); //SI
		}else {
			valor_Campos[3] = bundle.getString("NO"); //NO
		}

		presentadora.presentaDatos(nombre_Campos, valor_Campos, 270, 150);
		presentadora.insertaSalto();
		presentadora.insertaSalto();
		presentadora.insertaCadena(
				bundle.getString("RESULTADOS:"),
				"Tahoma",12,Color.BLACK,true,false,false); //RESULTADOS:
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		//Resultados

		int numeroVariablesSalud =(Integer) this.vista.jSpinnerSalud1.getValue();

		// The valid-class table uses 230 pixels for its first column, matching the index column of
		// the result tables below.
		int [] anchos = this.getAnchosParaCabeceraNumeroClasesValido(230);
		this.presentarNumeroClasesValidasParaVariables(
				numeroVariablesSalud, presentadora, anchos);

		String [] cbs;

		int numeroVariablesSalud1 =(Integer) this.vista.jSpinnerSalud1.getValue();

		// The header row is "ÍNDICE" plus one column per health variable, with widths of 230 and
		// then 70 each.
		cbs = new String [1+numeroVariablesSalud1];
		int[] anchos1 = new int [1+numeroVariablesSalud1];
		cbs[0] = bundle.getString("ÍNDICE");
		anchos1[0]=230;

		for (int i= 0; i< numeroVariablesSalud1; i++){
			// Loaded names are used where present; otherwise the bundle text for "SALUD " is
			// followed by the variable number, such as 1 and 2.
			if (datosExternos!=null && datosExternos.getCabecerasVSAL().size() > i)
				cbs[i+1]=datosExternos.getCabecerasVSAL().get(i);
			else
				cbs[i+1]= bundle.getString("SALUD ") +(i+1);
			anchos1[i+1]= 70;
		}

		// Matrix 0 always prints without a subheading. With only standardisation, matrix 1 gets
		// the standardised heading; with only transformation, matrix 1 gets the transformed
		// heading. With both, i = 1 takes the first branch, since estandarizacion is true, and i =
		// 2 reaches the third branch and gets the transformed heading.
		for (int i = 0; i< this.listaResultados.size(); i++){

			if (i==1 && estandarizacion){
				presentadora.insertaCadena(
						"                  ",
						"Tahoma",12,Color.BLACK,false,false,false);

				presentadora.insertaCadena(
						bundle.getString("ÍNDICES ESTANDARIZADOS A ESCALA [0,1]"),
						"Tahoma",12, Color.BLACK,false,false,false);
				presentadora.insertaSalto();
				presentadora.insertaSalto();

			}else if (i==1 && transformacion){

				presentadora.insertaCadena(
						"                  ",
						"Tahoma",12,Color.BLACK,false,false,false);

				presentadora.insertaCadena(
						bundle.getString("TRANSFOMACIÓN DE EQUIVALENCIA DE ENTROPÍA"),
						"Tahoma",12, Color.BLACK,false,false,false);
				presentadora.insertaSalto();
				presentadora.insertaSalto();


			}else if (estandarizacion && transformacion) {
				if (i==1 ){
					presentadora.insertaCadena(
							"                  ",
							"Tahoma",12,Color.BLACK,false,false,false);

					presentadora.insertaCadena(
							bundle.getString("ÍNDICES ESTANDARIZADOS A ESCALA [0,1]"),
							"Tahoma",12, Color.BLACK,false,false,false);
					presentadora.insertaSalto();
					presentadora.insertaSalto();

				}else if (i==2){
					presentadora.insertaCadena(
							"                  ",
							"Tahoma",12,Color.BLACK,false,false,false);

					presentadora.insertaCadena(
							bundle.getString("TRANSFOMACIÓN DE EQUIVALENCIA DE ENTROPÍA"),
							"Tahoma",12, Color.BLACK,false,false,false);
					presentadora.insertaSalto();
					presentadora.insertaSalto();

				}
			}

			// Each matrix is printed with its own copy of the header row.
			presentadora.construyeCabecerasResultados(cbs, anchos1);
			presentadora.construyeValoresResultados(this.listaResultados.get(i), anchos1);

			presentadora.insertaCadena(
					"                  ",
					"Tahoma",12,Color.BLACK,false,false,false);
			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}
		presentadora = null;
	}

	/**
	 * Gestiona la pulsación de "Automático".
	 */
	public void botonAutomaticoActionPerformed(ActionEvent evt) {

		// Cleared first so that a failed load leaves no stale names behind.
		this.datosExternos = null;
		// Without a main form there is no progress bar or label to pass, so nulls are given.
		if (null == this.formPral) {

			this.datosExternos = new MedicionEnDesigualdadesEnSaludDatos(
					this.vista,
					null,
					null,
					false,
					false,
					false);
		} else {
			this.datosExternos = new MedicionEnDesigualdadesEnSaludDatos(
					this.vista,
					this.formPral.getProgressBar(),
					this.formPral.getLabelProgreso(),
					false,
					false,
					false);
		}

		// The inherited check decides whether the load can continue; on failure the table is left
		// untouched.
		if(!this.comprobarDatosExternos(datosExternos)){
			return;
		}
		ArrayList<String> listaUGD = datosExternos.getUGD();
		ArrayList<Double> listaPoblaciones = datosExternos.getPoblaciones();
		int tamanoPoblaciones = listaPoblaciones.size();
		int numVSAL = datosExternos.getCabecerasVSAL().size();
		this.vista.jSpinnerSalud1.setValue(numVSAL);
		this.vista.jSpinnerUGD1.setValue(listaUGD.size());
		//Deshabilitando los jSpin:
		this.vista.jSpinnerUGD1.setEnabled(false);
		this.vista.jSpinnerSalud1.setEnabled(false);

		// Missing or empty names get the generic label plus the variable number; for example, the
		// first health column (j = 2) gets suffix 1.
		String[] cabeceras = new String[numVSAL + 2];

		listaVSAL = datosExternos.getCabecerasVSAL();
		DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
		cabeceras[0] = bundle.getString("LabelUnidades.Text");
		cabeceras[1] = bundle.getString("LabelPoblacion.Text");
		for (int j = 2; j < numVSAL+2; j++) {
			if (listaVSAL.get(j-2) == null || listaVSAL.get(j-2).equals("")) {
				cabeceras[j] = bundle.getString("LabelSalud.Text") + (j-1);
			}
			else
				cabeceras[j] = listaVSAL.get(j-2);
		}
		modelo.setColumnIdentifiers(cabeceras);
		for (int i = 0; i < listaUGD.size(); i++) {
			vista.entradaJTable.setValueAt(listaUGD.get(i), i, 0);
			// Populations arrive as Double and are truncated to long, so 1234.7 becomes 1234; null
			// stays null.
			final Long valorPoblacion = (listaPoblaciones.get(i) == null) ? null : Long.valueOf(listaPoblaciones.get(i).longValue());
			vista.entradaJTable.setValueAt(valorPoblacion, i, 1);
		}
		// Rows are written up to the population count, so each variable's value list is expected
		// to be at least that long.
		for (int j = 0; j < numVSAL; j++) {
			for (int i = 0; i < tamanoPoblaciones; i++) {
				vista.entradaJTable.setValueAt(datosExternos.getValoresVSAL(j).get(i), i, j+2);
			}
		}
		// configurartabla reapplies editors, renderers and column widths to the filled table.
		this.configurartabla();
		vista.jButDefTablaDatos.setText(bundle.getString("VER"));
		this.setPluginTransversalPolicy();
	}

	/**
	 * Configura la tabla de introducción de datos.
	 */
	void configurartabla() {

        vista.entradaJTable.setRowSelectionAllowed(false);
        vista.entradaJTable.setCellSelectionEnabled(true);
        // "terminateEditOnFocusLost" is a standard JTable client property that ends cell editing
        // when focus leaves the table, so typed values are not lost.
        vista.entradaJTable.putClientProperty("terminateEditOnFocusLost",
        		Boolean.TRUE);
        if (!listenersTablaAnadidos) {
        	vista.entradaJTable.addKeyListener(new TablasKeyListener(vista.entradaJTable));
        }

        // Configurar el editor de celdas:
		final JTextField txt = new JTextField();
		// The editor and the renderer for Double cells both receive 3, so editing and display use
		// the same setting.
		final FormatoDecimalesEditor editor = new FormatoDecimalesEditor(txt, 3);
		vista.entradaJTable.setDefaultEditor(Double.class, editor);

		// Configurar el renderer de celdas:
		vista.entradaJTable.setDefaultRenderer(Double.class, new FormatoDecimalesRender(3));
		//Para los numeros:
		final JTextField txt1 = new JTextField();
		// Column 1 is typed as Long, so population cells use this editor.
		final FormatoEnterosLargoEditor editor1 = new FormatoEnterosLargoEditor(txt1);
		vista.entradaJTable.setDefaultEditor(Long.class, editor1);

		//Para el texto:
		final JTextField txt2 = new JTextField();
		// The thick black border shows which text cell is being edited.
		final Border defaultBorder;
        defaultBorder = BorderFactory.createLineBorder(Color.BLACK, 2);
		txt2.setBorder(defaultBorder);
		DefaultCellEditor editor2 = new DefaultCellEditor(txt2);
		vista.entradaJTable.setDefaultEditor(String.class, editor2);

		// Column 0 (class identifiers) is centred. This must be redone whenever the model is
		// replaced, because new TableColumn objects are created.
		TableColumn columna1 =
			this.vista.entradaJTable.getColumnModel().getColumn(0);
		DefaultTableCellRenderer render = new DefaultTableCellRenderer();
		render.setHorizontalAlignment(SwingConstants.CENTER);
		columna1.setCellRenderer(render);

		//.. Ahora cuando la tabla tenga suficiente número de columnas...
		// fijar anchos de columnas
		this.establecerAnchos();

        // Para que las barras de scroll vertical de la tabla "salten" en múltiplos del tamaño de celda.
        vista.jScrollPaneTabla.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel() );
        // The listener belongs to the scroll bar, not the table model, so one registration
        // survives later model replacements. A new GridScrollsBoundedRangeModel, however, is
        // installed on every call.
        if (!listenersTablaAnadidos)
        vista.jScrollPaneTabla.getVerticalScrollBar().addAdjustmentListener( new AdjustmentListener() {
        	@Override
        	public void adjustmentValueChanged(final AdjustmentEvent e) {
        		// The bar snaps to the nearest row boundary. With rows 16 pixels high, a value of
        		// 37 has remainder 5, less than 8, and snaps to 32. A value of 42 has remainder 10
        		// and snaps to 48. The follow-up event after setValue finds remainder 0 and keeps
        		// the value.
        		final int numPixSalto = IndicesBasadosComparacionDistProbabilidadController.this.vista.entradaJTable.getRowHeight();
        		final int resto = e.getValue() % numPixSalto;
        		int numSaltos = e.getValue() / numPixSalto;
        		final JScrollBar scroll = (JScrollBar) e.getSource();
        		if (resto < numPixSalto / 2) {
        			scroll.setValue( numSaltos * numPixSalto );
        		} else if (resto >= numPixSalto / 2) {
        			numSaltos++;
        			scroll.setValue( numSaltos * numPixSalto );
        		}
        	}
        }	);
        // Set only after the first run has added both listeners.
        listenersTablaAnadidos = true;

	}

    /**
     * Muestra la tabla de datos en un diálogo; si no se acepta, se
     * restauran los valores anteriores.
     */
	@SuppressWarnings("serial")
	void jButDefTablaDatosActionPerformed(ActionEvent evt) {

		// Every cell is copied before the dialog opens so that cancelling can put the old values
		// back.
		int numFilas = vista.entradaJTable.getRowCount();
		int numColumnas = vista.entradaJTable.getColumnCount();
		Object[][] datosAntes = new Object [numFilas][numColumnas];
		for(int i = 0; i < numFilas; i++) {
			for(int j = 0; j < numColumnas; j++ ) {
				datosAntes[i][j] = vista.entradaJTable.getValueAt(i, j);
			}
		}

		// A Swing component has only one parent, so adding the scroll pane here removes it from
		// its current container.
		formTabla.jPanelTabla.add(vista.jScrollPaneTabla);
		formTabla.setLocationRelativeTo(vista);
		formTabla.setVisible(true);

		// isAceptado is read right after setVisible returns, which relies on that call blocking
		// until the dialog closes.
		if (!formTabla.isAceptado()) {
			for (int i = 0; i < numFilas; i++) { //restaura datos.
				for (int j = 0; j < numColumnas; j++) {
					vista.entradaJTable.setValueAt(datosAntes[i][j], i, j);
				}
			}
		} else {
			// Once accepted, the spinners are locked so that the table's size stays as confirmed.
			vista.jButDefTablaDatos.setText(bundle.getString("VER"));
			vista.jSpinnerUGD1.setEnabled(false);
			vista.jSpinnerSalud1.setEnabled(false);
		}
		this.setPluginTransversalPolicy();
	}

	/**
	 * Gestionar los cambios del número de Unidades de Gestion
	 * Para crear/borrar Clases
	 * @param evt
	 */
	void jSpinnerUGDStateChanged(ChangeEvent evt) {

		// New rows are appended at the bottom with the identifier set to the row number,
		// population 0L and 0.0 in every health column; going from 2 to 4 rows adds "3" and "4".
		// Shrinking removes rows from the bottom.
		int filas = (Integer) vista.jSpinnerUGD1.getValue();
		if (filas > vista.entradaJTable.getRowCount()) {
			while (filas > vista.entradaJTable.getRowCount()) {
                DefaultTableModel modelo =
                	(DefaultTableModel) vista.entradaJTable.getModel();
                String ugd = String.valueOf(vista.entradaJTable.getRowCount()+1);
        		Object[] columna = new Object[vista.entradaJTable.getColumnCount()];
        		columna[0] = ugd;
        		columna[1] = new Long(0);
        		for(int i = 2; i < vista.entradaJTable.getColumnCount(); i++) {
        			columna[i] = new Double(0.0);
            	}

                modelo.addRow(columna);
            }
		} else {
            while (filas < vista.entradaJTable.getRowCount()) {
                DefaultTableModel modelo =
                	(DefaultTableModel) vista.entradaJTable.getModel();
                modelo.removeRow(vista.entradaJTable.getRowCount()-1);
            }
		}
	}

    /**
     * Cuando el foco entra en un jSpinner, le cambiamos el color del borde.
     * @param evt
     */
	void jSpinnerFocusGained(FocusEvent evt) {
		final JSpinner fuente = (JSpinner) evt.getComponent();
    fuente.setBorder(
    		BorderFactory.createLineBorder(
      		  Color.DARK_GRAY, 2));
	}

    /**
     * Cuando el foco salta fuera de un jSpinner, se cambia el borde por el original.
     * @param evt
     */
	public void jSpinnerFocusLost(FocusEvent evt) {
		final JSpinner fuente = (JSpinner) evt.getComponent();
        fuente.setBorder(this.bordeSpins);
	}

    /**
     * 	Cuando el spinner de las variables de salud cambia...
     */
	void jSpinnerSaludStateChanged(ChangeEvent evt) {

		// Rebuilds the model with 2 + n columns, copying existing cells by position. Cells outside
		// the current model raise ArrayIndexOutOfBoundsException and receive defaults instead: a
		// String in column 0, a Long in column 1 and 0.0 elsewhere. For example, going from one
		// variable to two fills the new column 3 with 0.0 for every row.
		int numUGD = (Integer) this.vista.jSpinnerUGD1.getValue();
		final int numVariablesSalud = (Integer) this.vista.jSpinnerSalud1.getValue();
		int filas = numUGD;
        int columnas = 2+numVariablesSalud;

        Object[][] datos= new Object[filas][columnas];

        // Me aseguro de no perder la información que ya había introducida.
        for (int f=0; f<filas; f++) {
        	for (int c=0; c<columnas;c++) {
        		try {
        			datos[f][c] = vista.entradaJTable.getValueAt(f,c);
        		} catch (final ArrayIndexOutOfBoundsException ex) {
        		    if (c==0) { // Crea valor en primera columna.
        			    datos[f][c] = String.valueOf(c+1);
				    } else if (c==1) { // Crea valor en segunda columna.
					    datos[f][c] = Integer.valueOf(c+1).longValue();
				    } else {
				    	datos[f][c] = new Double(0.0);
				    }
				}
			}
		}

        String[] cabeceras= new String [columnas];
        cabeceras[0]=bundle.getString("LabelUnidades.Text");
        cabeceras[1]=bundle.getString("LabelPoblacion.Text");

        // Headers follow the same rule as getCabecerasVSAL, except that the generic label comes
        // from "LabelSalud.Text".
        for (int j = 2; j < columnas; j++) {
			if(datosExternos!=null && datosExternos.getCabecerasVSAL().size()>j-2)
				cabeceras[j]= datosExternos.getCabecerasVSAL().get(j-2);
			else
				cabeceras[j]= bundle.getString("LabelSalud.Text")+(j-1);
		}

		// DefaultTableModel reports Object.class for every column by default. These explicit
		// classes make JTable pick the String, Long and Double editors and the Double renderer set
		// in configurartabla.
		final Class[] types = new Class[columnas];
		for(int j = 0; j < columnas; j++) {
			if(j == 0) {
				types[j] = String.class;
			} else if (j == 1) {
				types[j] = Long.class;
			} else {
				types[j] = Double.class;
			}
		}
		this.vista.entradaJTable.setModel(new DefaultTableModel(
				datos,
				cabeceras) {
			@Override
			public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }
		});
		// Setting a new model recreates the table's columns, so the renderer for column 0 and the
		// widths must be applied again. The focus order is rebuilt as well.
		this.configurartabla();
		this.setPluginTransversalPolicy();
	}

    /**
	 * Método privado para establecer los anchos preferidos de las columnas
	 *
	 */
	private void establecerAnchos () {

		// With up to one health variable, the columns fill the width. With more, auto-resize is
		// turned off and every column is fixed at a third of the scroll pane width, so three
		// columns are visible at a time.
		this.vista.entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		if (vista.entradaJTable.getColumnCount() > 3) {
			vista.entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			int ancho = this.vista.jScrollPaneTabla.getWidth();
			// Inside this branch the column test already holds, so the vertical bar's width is
			// subtracted whenever there are more than 8 rows. For example, a width of 488 with a
			// 17-pixel bar gives 469, and each column gets 156.
			if(vista.entradaJTable.getRowCount() > 9 ||
				(vista.entradaJTable.getRowCount() > 8 && vista.entradaJTable.getColumnCount() > 3))
				ancho -= this.vista.jScrollPaneTabla.getVerticalScrollBar().getPreferredSize().width + 2;
			final int anchoColumna = ancho / 3;
			TableColumn column;
			for(int j = 0; j < vista.entradaJTable.getColumnCount(); j++) {
				column = vista.entradaJTable.getColumnModel().getColumn(j);
				column.setMaxWidth(anchoColumna);
				column.setMinWidth(anchoColumna);
				column.setPreferredWidth(anchoColumna);
			}
		}
	}

	/*
	 * Crea un nuevo validador para la vista asociada.
	 */
	private PluginValidador getPluginValidador(final JTable tabladatos) {

		// The validator is told which indices are checked, so it can check only what will be
		// computed. listaVSAL is null unless data were loaded.
		final boolean kullback = this.vista.jCBCalcularIndiceKull.isSelected();
		final boolean hoover = this.vista.jCBCalcularIndiceHoover.isSelected();
		final boolean theil = this.vista.jCBCalcularIndiceTheil.isSelected();
		final List datosIdentificadorClase = EdicionDeTablaDeDatos.obtenerDatosIdentificadorClase(
				this.datosExternos, tabladatos
		);

		return new MedicionEnDesigualdadesEnSaludValidador(
				tabladatos,
				false,
				kullback,
				hoover,
				theil,
				false,
				false,
				false,
				false,
				this.listaVSAL, // Nombres de las variables de salud
				1,
				true,
				0.0,
				true,
				datosIdentificadorClase
		);
	}

	@Override
	protected JTable getEntradaJTable() {
		// Gives the inherited missing-value logic access to this form's data table.
		return this.vista.entradaJTable;
	}

	@Override
	protected ArrayList<String> getCabecerasVSAL() {
		// Loaded names take priority. Otherwise one generic name is built per spinned variable;
		// with three variables, the bundle text for "SALUD " is followed by 1, 2 and 3.
		if (datosExternos != null){
			return this.datosExternos.getCabecerasVSAL();
		}
		final int numeroVariablesSalud = (Integer) this.vista.jSpinnerSalud1.getValue();
		final ArrayList<String> nombres = new ArrayList<String>();
		for (int i = 0; i < numeroVariablesSalud; i++) {
			nombres.add(bundle.getString("SALUD ") + (i+1));
		}

		return nombres;
	}

}
