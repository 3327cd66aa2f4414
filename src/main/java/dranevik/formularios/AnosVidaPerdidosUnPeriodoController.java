/*
 * Drives a form that computes values per age group and per cause from a grid of lx, nLx and ex
 * columns plus death counts by cause. The grid (datos) is filled by calcularDatos_Agrupaciones, by
 * editing in the table dialog, or by the two import handlers, and it keeps a fixed column layout
 * whose types later casts rely on. getPluginValidador turns the grid into input lists and method
 * flags, so it must run before calculaResultados. calculaResultados splits the results into tables
 * of at most four causes and builds a one-sheet spreadsheet, which presentaResultados and the
 * obtener methods then read.
 */
package dranevik.formularios;

import dranevik.calculos.AnosVidaPerdidosUnPeriodoCalculos;
import dranevik.datos.DescomposicionCambioEV1PeriodoDatos;
import dranevik.util.ItemListaEdad;
import dranevik.util.Redondea;
import dranevik.util.TipoAgrupaciones;
import dranevik.validadores.AnosVidaPerdidosUnPeriodoValidador;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ObtenedoraTodosDatos;
import caltaBex.formularios.TablasForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.Grid2;
import caltaBex.validadores.PluginValidador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Controlador que recoge la acción de calcular los años de vida perdidos para un período.
 */
class AnosVidaPerdidosUnPeriodoController extends AnosVidaPerdidosController {

	// Tipo de Form
	private final AnosVidaPerdidosUnPeriodoForm vista;

	// Metodos
	private boolean metodo1, metodo2, metodo3;

	// Esperanza de vida temporaria
	private double evt;

	/*
	 * Para la hoja de cálculo
	 */
	private ArrayList libro;
	/**
	 * Sheet titles for the spreadsheet export; calculaResultados adds one title, matching the
	 * single sheet it puts in libro.
	 */
	private ArrayList<String> titulos;
	/**
	 * Column keys of that sheet in display order: the age column, then each cause label, then the
	 * final column, because the sheet map itself keeps no order.
	 */
	private ArrayList<String> orden;

	/**
	 * Resultados
	 */
	private ArrayList<String[][]> listaResultados;

	/**
	 * Tabla
	 */
	private Grid2 grid;

	// Constructor

	/**
	 * Constructor del controlador de los años de vida perdidos para un período.
	 * @param anosVidaPerdidosUnPeriodo Formulario que solicita los años de
	 * vida perdidos para un período.
	 * @param formPral Formulario padre.
	 */
	AnosVidaPerdidosUnPeriodoController(
		final AnosVidaPerdidosUnPeriodoForm anosVidaPerdidosUnPeriodo,
		final Frame formPral
	) {
		super(
			anosVidaPerdidosUnPeriodo,
			formPral
		);
		this.vista=anosVidaPerdidosUnPeriodo;
	}

	/**
	 * Returns the form to its initial state: grouping checks hidden, button labels reset, a new
	 * data-table dialog, W set to 85, and a zeroed grid with fresh grouping forms.
	 */
	public void botonLimpiarActionPerformed(

	) {
		/*
		 * Se ocultan los CHECK de agrupar causas y grupos edad.
		 */
		checkEdades.setVisible(false);
		checkCausas.setVisible(false);

		// Se cambia el texto de los botones definir/modificar.
		vista.getJButtonDefinirEdades().setText(
			this.bundle.getString("LabelBotonDefinir.Text")
		);
		vista.getJButtonDefinirCausas().setText(
			this.bundle.getString("LabelBotonDefinir.Text")
		);
		vista.jButDefTablaDatos.setText(
			this.bundle.getString("LabelBotonDefinir.Text")
		);

		// Tabla de datos.
		if(null!=formTabla) {
			// The previous dialog is disposed before a new one replaces it, so its window is
			// released.
			formTabla.dispose();
		}

		// The dialog's validator is built with type 1 through the same builder the calculate
		// button uses with type 0, so both read the current grid.
		formTabla=new TablasForm(vista, true, bundle.getString("ComunController.mensaje1")) {
			@Override
			public PluginValidador getValidador() {
				return AnosVidaPerdidosUnPeriodoController.this.getPluginValidador(1);
			}
		};

		// These sizes are set before the first addJtabla call, which derives column width from the
		// panel width, so that first call works from 336.
		formTabla.setSize(368, 301);
		formTabla.jPanelTabla.setSize(336, 211);

		// Valores por defecto
		vista.jFTFLimiteInferiorW.setValue(
			85L
		);

		rellenarGruposQuinquenales(

		);

		// Se carga la tabla con los datos iniciales.
		calcularDatos_Agrupaciones(
			true,
			true,
			true
		);

		// Se seleccionan los valores por defecto.
		vista.jRBMetodo1.setSelected(
			true
		);
		vista.jCBLimiteInf.setSelectedIndex(
			0
		);
		vista.jCBLimiteSup.setSelectedIndex(
			0
		);

		// Muestra los datos en forma de jTabla.
		addJtabla(

		);
	}

	/**
	 * Builds the keyboard focus order. Of the method radio buttons only the selected ones join the
	 * cycle, and each grouping check box joins only while selected.
	 */
	public void setPluginTransversalPolicy(

	) {
		// The capacity of 19 equals the count when every conditional control is added.
		Vector order=new Vector(
			19
		);

		order.add(
			vista.jFTFLimiteInferiorW
		);
		order.add(
			vista.jSpinnerK
		);
		order.add(
			vista.jButtonAbrirDatos1
		);
		order.add(
			vista.jButtonAbrirDatos2
		);
		order.add(
			vista.jButDefTablaDatos
		);

		if(vista.jRBMetodo1.isSelected()) {
			order.add(
				vista.jRBMetodo1
			);
		}

		if(vista.jRBMetodo2.isSelected()) {
			order.add(
				vista.jRBMetodo2
			);
		}

		if(vista.jRBMetodo3.isSelected()) {
			order.add(
				vista.jRBMetodo3
			);
		}

		order.add(
			vista.jCBLimiteInf
		);
		order.add(
			vista.jCBLimiteSup
		);

		if(vista.jCheckAgruparPorEdad.isSelected()) {
			order.add(
				vista.jCheckAgruparPorEdad
			);
		}

		order.add(
			vista.jButtonDefinirEdades
		);

		if(vista.jCheckAgruparPorCausas.isSelected()) {
			order.add(
				vista.jCheckAgruparPorCausas
			);
		}

		order.add(
			vista.jButtonDefinirCausas
		);
		order.add(
			vista.jCheckPantalla
		);
		order.add(
			vista.jCheckFichero
		);
		order.add(
			vista.botonCalcular
		);
		order.add(
			vista.botonLimpiar
		);
		order.add(
			vista.botonCerrar
		);

		PluginsFocusTraversalPolicy focuspolicy=new PluginsFocusTraversalPolicy(
			order
		);

		vista.setFocusTraversalPolicy(
			focuspolicy
		);
	}

	// Eventos (listeners)

	public void botonCalcularActionPerformed(
		final ActionEvent evt
	) {
		// The cast holds because getPluginValidador always builds this validator class; building
		// it also refreshes the method flags and input lists that calculaResultados reads.
		final AnosVidaPerdidosUnPeriodoValidador validador
			=(AnosVidaPerdidosUnPeriodoValidador)getPluginValidador(
				0
			);

		presentaErrores_Resultados(
			validador
		);
	}

	/**
	 * Método que calcula los años de vida perdidos para un período.
	 * @return Devuelve los resultados numéricos.
	 */
	public String[][] calculaResultados(

	) {
		// Age groups for the result rows between the chosen limits; each table gets one more row
		// than this list, the extra one coming from getEdadCalculo at index size().
		ArrayList<ItemListaEdad> edadesCalculo=getEdadesCalculo(
			limiteInferior,
			limiteSuperior
		);

		// Replaced on every run so tables from an earlier calculation never mix with new ones.
		listaResultados= new ArrayList<String[][]>(
		);

		/*
		 * Los resultados se dividen en tablas de hasta cuatro causas.
		 * La última tabla incluye además una columna final adicional
		 * junto a las causas restantes.
		 */
		int numCausasCalculo=getNumCausasCalculo(

		);
		// Takes the inputs that getPluginValidador rebuilt from the grid, so that method must have
		// run first.
		final AnosVidaPerdidosUnPeriodoCalculos calculos=new AnosVidaPerdidosUnPeriodoCalculos(
			limiteInferior,
			limiteSuperior,
			edades,
			l1x,
			nL1x,
			e1x,
			metodo1,
			metodo2,
			metodo3,
			ndx
		);

		// Esperanza de vida temporaria.
		evt=calculos.getEsperanzaVidaTemporaria(

		);

		// Hoja de cálculo.
		this.libro=new ArrayList(
		);
		// Rebuilt on every run; the obtener methods read these fields and fail on null before the
		// first run.
		this.orden=new ArrayList<String>(
		);
		this.titulos=new ArrayList<String>(
		);

		final ArrayList<Double> espVT=new ArrayList<Double>(
		);

		espVT.add(
			evt
		);

		// Maps each column label to its list of values, while ordenHoja2 records the order. Index
		// 0 is the age column, 1 to numCausasCalculo the causes, and the next index the final
		// column, so a 1-based cause number j maps straight to ordenHoja2.get(j).
		final HashMap<String, ArrayList> hoja2=new HashMap<String, ArrayList>(
		);
		final ArrayList<String> ordenHoja2=new ArrayList<String>(
		);
		final ArrayList<String> gruposEdad=new ArrayList<String>(
		);

		hoja2.put(
			this.bundle.getString("ComunController.mensaje2"),
			gruposEdad
		);

		ordenHoja2.add(
			this.bundle.getString("ComunController.mensaje2")
		);

		// Lista de las etiquetas para la hoja 2(mostrar las causas seleccionadas).
		for(int i=1;i<=numCausasCalculo;i++) {
			// A label that parses as an integer, such as "3", becomes the cause text followed by "
			// 3"; any other label is used unchanged. presentaResultados applies the same rule to
			// its headers.
			String causa=getCausasCalculos(

			).get(
				i-1
			).toString(

			);

			try {
				final int c=Integer.parseInt(
					causa
				);

				final String clave=this.bundle.getString(
					"LabelCausa.Text"
				)+" "+c;

				hoja2.put(
					clave,
					new ArrayList(
					)
				);

				ordenHoja2.add(
					clave
				);
			} catch(final NumberFormatException ex) {
				final String clave=causa;

				hoja2.put(
					clave,
					new ArrayList(
					)
				);

				ordenHoja2.add(
					clave
				);
			}
		}

		/*
		 * Se añade la etiqueta de la columna final.
		 */
		hoja2.put(
			this.bundle.getString("LabelOpcion1ComboCalcularPorcentajes.Text"),
			new ArrayList(
			)
		);

		// Added last, so its index is numCausasCalculo+1, the j the chunk loop reaches right after
		// the last cause.
		ordenHoja2.add(
			this.bundle.getString("LabelOpcion1ComboCalcularPorcentajes.Text")
		);

		// j is the 1-based index of the next column to compute, and it is shared with the inner
		// loop. After each chunk it equals fin, which becomes the next chunk's inicio.
		int j=1;
		int causasPendientes;

		do {
			final int inicio=j;

			// Número de causas que quedan por calcular.
			causasPendientes=numCausasCalculo-j+1;

			int fin;

			// Chunks hold at most four causes. Example with 6 causes: the first chunk covers
			// j=1..4, giving 5 columns with the age. The second chunk has 2 pending, so it is
			// widened to also take the final column j=7: age, cause 5, cause 6, final.
			if (causasPendientes<=4) {
				fin=inicio+causasPendientes;
			} else {
				fin=inicio+4;
			}

			String[][] resultados2=new String[edadesCalculo.size(

			)+1][fin-inicio+1];

			// With fewer than four causes pending, one column is added and fin advanced so the
			// final column joins this chunk. With exactly 4 or 8 causes, the last cause chunk has
			// 4 pending, so a later pass with 0 pending builds a table of only the age and final
			// columns.
			if (causasPendientes<4) {
				resultados2=new String[edadesCalculo.size(

				)+1][fin-inicio+2];
				fin++;
			}

			// Una fila por cada grupo de edad de cálculo.
			for(int i=0;i<=edadesCalculo.size(

			);i++) {
				final ItemListaEdad edadCalculo=getEdadCalculo(
					i,
					limiteInferior,
					limiteSuperior
				);
				final ArrayList listaEdades=hoja2.get(
					this.bundle.getString(
						"ComunController.mensaje2"
					)
				);

				// Every chunk walks all rows again; the contains check keeps the sheet's age
				// column from repeating labels on later chunks.
				if (!listaEdades.contains(
					edadCalculo.getEtiqueta(

					)
				)) {
					listaEdades.add(
						edadCalculo.getEtiqueta(

						)
					);
				}

				resultados2[i][0]=edadCalculo.getEtiqueta(

				);

				int col=1;

				// j restarts at inicio for each row; after the last row it equals fin.
				for(j=inicio;j<fin;j++) {
					int[] causas=getCausasAsociadas(
						j
					);

					final double ap=calculos.getAP(
						edadCalculo,
						causas
					);
					// Index j names cause j, or the final column when j is numCausasCalculo+1, so
					// each value lands in its own column list in row order.
					final String clave=ordenHoja2.get(
						j
					);
					final ArrayList listaValores=hoja2.get(
						clave
					);

					// The sheet stores the value rounded to 4 decimals, while the screen table
					// stores formatted text.
					listaValores.add(
						Redondea.redondear(
							ap,
							4
						)
					);

					// Double.compare treats NaN as equal to NaN, unlike ==, so an undefined value
					// is detected and shown as "-".
					if (Double.compare(
						Double.NaN,
						ap
					)==0) {
						resultados2[i][col]="-";
					} else {
						resultados2[i][col]=Formateador.formatoDecimales04.format(
							ap
						);
					}

					col++;
				}
			}

			// A pass with negative pending has no columns past the age and is dropped. Example
			// with 3 causes: the first pass covers causes 1 to 3 plus the final column. A second
			// pass then starts at j=5 with pending -1; it is not added, and the loop ends.
			if (causasPendientes>=0) {
				listaResultados.add(
					resultados2
				);
			}
		} while (causasPendientes>0);

		// Libro.
		this.libro.add(
			hoja2
		);
		// The sheet's column order is copied into orden so the export can lay out the map's keys.
		orden.addAll(
			ordenHoja2
		);
		titulos.add(
			this.bundle.getString("AnosVidaPerdidosUnPeriodoController.mensaje1")
		);

		return this.resultados;
	}

	/**
	 * Meaningful only after calculaResultados has filled libro, which then holds a single sheet
	 * map.
	 */
	public Object[] obtenerLibroCalculo(

	) {
		return this.libro.toArray(
		);
	}

	/**
	 * The array is sized exactly to titulos, so toArray fills and returns this array.
	 */
	public String[] obtenerTitulosHojas(

	) {
		final String[] tits=new String[this.titulos.size(

		)];

		return this.titulos.toArray(
			tits
		);
	}

	/**
	 * Returns the field itself, so changes made by the caller show up in later reads.
	 */
	public ArrayList<String> obtenerOrdenEnHojaCalculo(

	) {
		return this.orden;
	}

	/**
	 * Writes the report in order: title, source file information, input parameters, the optional
	 * age and cause groupings, the temporary life expectancy, then the chunked tables, and finally
	 * the output file path. It reads evt and listaResultados, so calculaResultados must have run
	 * first.
	 */
	public void presentaResultados(

	) {
		final Presentador presentadora=new Presentador(
			formPral
		);

		presentadora.setMetodo(
			"AnosVidaPerdidosUnPeriodo"
		);

		// Se presenta el título.
		presentadora.presentaTitulo(
			vista.titulo
		);

		/*
		 * Si se usó el archivo de trabajo o se leyeron los datos de un archivo
		 * se presenta la información sobre dicha lectura.
		 */
		presentadora.presentaInfoArchivo(
			archivoTrabajo,
			tablaTrabajo,
			this.bundle.getString("LabelTablaMortalidad.Text"),
			mapaSeleccion,
			new String[]{

			}
		);
		// The second source passes three extra field labels, while the mortality table passes an
		// empty array.
		presentadora.presentaInfoArchivo(
			archivoTrabajo2,
			tablaTrabajo2,
			this.bundle.getString("ComunController.mensaje5"),
			mapaSeleccion2,
			new String[]{
				this.bundle.getString("ComunController.mensaje6"),
				this.bundle.getString("ComunController.mensaje7"),
				this.bundle.getString("ComunController.mensaje33")
			}
		);

		// Se presentan los datos.
		presentadora.insertaCadena(
			this.bundle.getString("TituloBorderDatos.Text")+":\n\n",
			"Tahoma",
			12,
			Color.BLACK,
			true,
			false,
			false
		);
		// A run of spaces is written before each block as an indent.
		presentadora.insertaCadena(
			"                  ",
			"Tahoma",
			12,
			Color.BLACK,
			false,
			false,
			false
		);

		String[] nombre_Campos=new String[5];
		String[] valor_Campos=new String[5];

		nombre_Campos[0]=this.bundle.getString("LabelIntervalorFinalAbierto.Text")+":";
		nombre_Campos[1]=this.bundle.getString("LabelNumeroCausas.Text")+":";
		nombre_Campos[2]=this.bundle.getString("TituloBorderMetodo.Text")+":";
		nombre_Campos[3]=this.bundle.getString("LabelLimiteInferior.Text")+":";
		nombre_Campos[4]=this.bundle.getString("LabelLimiteSuperior.Text")+":";

		// Each check overwrites metodoSel, so the last selected button in this order decides the
		// label; with none selected it stays empty.
		String metodoSel="";

		if(vista.jRBMetodo1.isSelected(

		)) {
			metodoSel=this.bundle.getString(
				"LabelMortalidadNulaEntreDosEdades.Text"
			);
		}

		if(vista.jRBMetodo2.isSelected(

		)) {
			metodoSel=this.bundle.getString(
				"LabelMortalidadRealEntreDosEdades.Text"
			);
		}

		if(vista.jRBMetodo3.isSelected(

		)) {
			metodoSel=this.bundle.getString(
				"LabelMortalidadRealSinLimiteEdad.Text"
			);
		}

		valor_Campos[0]=vista.jFTFLimiteInferiorW.getText(

		)+" "
			+this.bundle.getString(
				"ComunController.mensaje13"
			);

		valor_Campos[1]=((Integer)vista.jSpinnerK.getValue(

		)).toString(

		);

		valor_Campos[2]=metodoSel;

		valor_Campos[3]=((Long)vista.jCBLimiteInf.getSelectedItem(

		)).toString(

		);

		// A String entry in the upper-limit combo is shown as "+"; any other entry is cast to
		// Long.
		final Object limSup=vista.jCBLimiteSup.getSelectedItem(

		);

		if(limSup instanceof String) {
			valor_Campos[4]="+";
		} else {
			valor_Campos[4]=((Long)limSup).toString(

			);
		}

		presentadora.presentaDatos(
			nombre_Campos,
			valor_Campos,
			200,
			200
		);
		presentadora.insertaSalto(
		);
		presentadora.insertaSalto(
		);

		/*
		 * Presentar datos de las opciones seleccionadas (agrupar por edad / agrupar por causas).
		 */
		if(vista.jCheckAgruparPorEdad.isSelected()) {
			presentadora.insertaCadena(
				"                  ",
				"Tahoma",
				12,
				Color.BLACK,
				false,
				false,
				false
			);
			presentadora.insertaCadena(
				this.bundle.getString("LabelAgruparResultadosPorEdad.Text")+"\n\n",
				"Tahoma",
				12,
				Color.BLACK,
				false,
				true,
				false
			);
			presentadora.insertaCadena(
				"                  ",
				"Tahoma",
				12,
				Color.BLACK,
				false,
				false,
				false
			);

			nombre_Campos=new String[1];
			valor_Campos=new String[1];

			nombre_Campos[0]=this.bundle.getString(
				"ComunController.mensaje8"
			)+":";
			// The brackets of the list's toString are stripped and a period appended, so "[a, b]"
			// becomes "a, b.".
			valor_Campos[0]=getEdadesCalculo(

			).toString(

			).replace(
				"[",
				""
			).replace(
				"]",
				""
			).trim(

			)+".";

			presentadora.presentaDatos(
				nombre_Campos,
				valor_Campos,
				100,
				300
			);
			presentadora.insertaSalto(
			);
			presentadora.insertaSalto(
			);
		}

		if(vista.jCheckAgruparPorCausas.isSelected()) {
			presentadora.insertaCadena(
				"                  ",
				"Tahoma",
				12,
				Color.BLACK,
				false,
				false,
				false
			);
			presentadora.insertaCadena(
				this.bundle.getString("LabelAgruparResultadosPorCausas.Text")+"\n\n",
				"Tahoma",
				12,
				Color.BLACK,
				false,
				true,
				false
			);
			presentadora.insertaCadena(
				"                  ",
				"Tahoma",
				12,
				Color.BLACK,
				false,
				false,
				false
			);

			// One row per cause label, valued with what the selection map of agrupacionesCausas
			// holds for that label, formatted like the age list.
			final int numCausasCalculo=getNumCausasCalculo(

			);

			nombre_Campos=new String[numCausasCalculo];
			valor_Campos=new String[numCausasCalculo];

			for(int i=0;i<numCausasCalculo;i++) {
				final String nombre_Campo=getCausasCalculos(

				).get(
					i
				);

				nombre_Campos[i]=nombre_Campo+":";
				valor_Campos[i]=agrupacionesCausas.getMapaSeleccion(

				).get(
					nombre_Campo
				).toString(

				).replace(
					"[",
					""
				).replace(
					"]",
					""
				).trim(

				)+".";
			}

			presentadora.presentaDatos(
				nombre_Campos,
				valor_Campos,
				100,
				300
			);
			presentadora.insertaSalto(
			);
			presentadora.insertaSalto(
			);
		}

		/*
		 * Se muestra el cabecero de la tabla de resultados.
		 */
		Object temporal=vista.jCBLimiteInf.getSelectedItem(

		);
		long limInferior;

		// A String entry in the lower-limit combo is printed as 0 in this heading.
		if(temporal instanceof String) {
			limInferior=0L;
		} else {
			limInferior=(Long)temporal;
		}

		temporal=vista.jCBLimiteSup.getSelectedItem(

		);
		final String cadena=this.bundle.getString(
			"ComunController.mensaje9"
		);
		// MessageFormat puts the lower limit in {0} and the upper combo item, as it is, in {1}.
		final String mensaje=MessageFormat.format(
			cadena,
			limInferior,
			temporal
		);

		presentadora.insertaCadena(
			mensaje+":\n\n",
			"Tahoma",
			12,
			Color.BLACK,
			true,
			false,
			false
		);
		presentadora.insertaCadena(
			"                  ",
			"Tahoma",
			12,
			Color.BLACK,
			false,
			false,
			false
		);

		/*
		 * Se muestran los resultados de la esperanza de vida temporaria.
		 */
		String[] cbs=new String[1];

		cbs[0]=this.bundle.getString(
			"AnosVidaPerdidosUnPeriodoController.mensaje2"
		);

		// The temporary life expectancy from calculaResultados is shown as a single-cell table
		// with four decimals.
		final String[][] res={{
			Formateador.formatoDecimales04.format(
				evt
			)
		}};

		presentadora.construyeCabecerasResultados(
			cbs,
			new int[]{
				100
			}
		);
		presentadora.construyeValoresResultados(
			res,
			new int[]{
				100
			}
		);
		presentadora.presentaResultados(

		);
		presentadora.insertaSalto(
		);
		presentadora.insertaSalto(
		);

		/*
		 * Se muestran los resultados numéricos.
		 */
		presentadora.insertaCadena(
			this.bundle.getString(
				"ComunController.mensaje10"
			)+":\n\n",
			"Tahoma",
			12,
			Color.BLACK,
			true,
			false,
			false
		);

		if(enPantalla) {
			for(int r=0;r<listaResultados.size(

			);r++) {
				presentadora.insertaCadena(
					"                  ",
					"Tahoma",
					12,
					Color.BLACK,
					false,
					false,
					false
				);

				/*
				 * Cabeceros de las causas seleccionadas y columnas extra
				 * para las edades y la última columna.
				 */
				int tamanoColumnas=listaResultados.get(
					r
				)[0].length;

				final ArrayList<String> causasCalculos=getCausasCalculos(

				);

				// Headers and widths cover every column of the chunk, including the final one.
				cbs=new String[tamanoColumnas];

				final int[] anchos=new int[tamanoColumnas];

				// On the last chunk the cause loop stops one column early, because that column is
				// the final one and has no entry in causasCalculos; it gets its header below.
				if(r==listaResultados.size(

				)-1) {
					tamanoColumnas--;
				}

				anchos[0]=140;
				cbs[0]=this.bundle.getString(
					"ComunController.mensaje2"
				);

				for(int i=1;i<tamanoColumnas;i++) {
					// Chunk r starts at cause r*4+1, so column i maps to list index i-1+r*4; chunk
					// 1, column 2 is index 5, the sixth cause.
					final String causa=causasCalculos.get(
						i-1+r*4
					).toString(

					);

					try {
						final int c=Integer.parseInt(
							causa
						);

						cbs[i]=this.bundle.getString(
							"LabelCausa.Text"
						)+" "+c;
						anchos[i]=100;
					} catch(final NumberFormatException ex) {
						cbs[i]=causa;
						anchos[i]=100;
					}
				}

				/*
				 * Última columna.
				 */
				if(r==listaResultados.size(

				)-1) {
					cbs[listaResultados.get(
						r
					)[0].length-1]=this.bundle.getString(
						"LabelOpcion1ComboCalcularPorcentajes.Text"
					);
					anchos[listaResultados.get(
						r
					)[0].length-1]=100;
				}

				presentadora.construyeCabecerasResultados(
					cbs,
					anchos
				);
				presentadora.construyeValoresResultados(
					listaResultados.get(
						r
					),
					anchos
				);
				presentadora.presentaResultados(

				);
				presentadora.insertaSalto(
				);
				presentadora.insertaSalto(
				);
			}
		}

		// Salida por fichero.
		if(enFichero) {
			presentadora.insertaCadena(
				"                  ",
				"Tahoma",
				12,
				Color.BLACK,
				false,
				false,
				false
			);
			presentadora.insertaCadena(
				"*"+this.bundle.getString(
					"ComunController.mensaje11"
				)+": "+fichero.getAbsolutePath(

				),
				"Tahoma",
				12,
				Color.BLACK,
				false,
				false,
				false
			);
			presentadora.insertaSalto(
			);
			presentadora.insertaSalto(
			);
		}
	}

	/**
	 * Imports a mortality table into grid columns 1 to 3. It checks that x, lx, nLx and ex exist,
	 * that x forms five-year groups, and that the last group matches the second table when one is
	 * loaded. It then copies lx and nLx as truncated longs and ex as a double.
	 */
	public void botonAutomaticoActionPerformed(
		final ActionEvent evt
	) {
		// Obtención de los datos externos de la tabla de mortalidad.
		ObtenedoraTodosDatos datosExternos=null;

		// Without a parent frame, no progress bar or label is passed to the reader.
		if(null==formPral) {
			datosExternos=new ObtenedoraTodosDatos(
				vista,
				null,
				null
			);
		} else {
			datosExternos=new ObtenedoraTodosDatos(
				vista,
				formPral.getProgressBar(

				),
				formPral.getLabelProgreso(

				)
			);
		}

		// A missing or empty selection ends the method without a message.
		if(null==datosExternos.getMapaSeleccion(

		)||0==datosExternos.getMapaSeleccion(

		).size(

		)) {
			return;
		}

		if(!comprobarDatosExternos (
			datosExternos
		)) {
			return;
		}

		// Datos asumibles con formato agrupaciones quinquenales de x.
		final ArrayList<Long> limInfs=new ArrayList<Long>(

		);

		tablaPeriodo1=datosExternos.getMapaDatosSeleccionados(

		);

		String str=null;
	 
		// The columns are checked in the order x, lx, nLx, ex, and the message names the first one
		// that is missing or empty.
		if(tablaPeriodo1.containsKey(
			"x"
		)&&!tablaPeriodo1.get(
			"x"
		).isEmpty(

		)) {
			if(tablaPeriodo1.containsKey(
				"lx"
			)&&!tablaPeriodo1.get(
				"lx"
			).isEmpty(

			)) {
				if(tablaPeriodo1.containsKey(
					"nLx"
				)&&!tablaPeriodo1.get(
					"nLx"
				).isEmpty(

				)) {
					if(tablaPeriodo1.containsKey(
						"ex"
					)&&!tablaPeriodo1.get(
						"ex"
					).isEmpty(

					)) {
						boolean lecturaCorrecta=true;

						for(final Object o:tablaPeriodo1.get(
							"x"
						)) {
							// Null entries in x are skipped. Other values are parsed as double and
							// truncated, so "85.0" becomes 85. A value that fails to parse stops
							// the reading and the table is rejected.
							if(null==o) {
								continue;
							}

							try {
								final double d=Double.parseDouble(
									o.toString(

									)
								);
								final long l=(long)d;

								limInfs.add(
									l
								);
							} catch(final Exception e) {
								lecturaCorrecta=false;
								break;
							}
						}

						boolean asumible=lecturaCorrecta&&TipoAgrupaciones.isQuinquenales2(
							limInfs
						);
						String ws="";

						if (asumible) {
							// w1 takes the last lower limit; limits 0, 5, ..., 85 give 85.
							w1=limInfs.get(
								limInfs.size(

								)-1
							);

							// When a second table is loaded, w2 must match w1; otherwise the table
							// is rejected and the message names w2 as the expected last group.
							if(null!=tablaPeriodo2&&w2!=w1) {
								asumible=false;
								w1=w2;
								ws="hasta "+w2+".";
							}
						}

						if(!asumible) {
							str=this.bundle.getString(
								"ComunController.mensaje16"
							)+" 1:"
								+"\n"
								+"          "+this.bundle.getString(
									"ComunController.mensaje19"
								)+ ws+"\n"+this.bundle.getString(
									"ComunController.mensaje17"
								)+".";
						}
					} else {
						str=this.bundle.getString(
							"LabelTablaMortalidad.Text"
						)+":"
							+"\n"
							+"          "+this.bundle.getString(
								"ComunController.mensaje18"
							)+" "
							+"ex."+"\n"
							+this.bundle.getString(
								"ComunController.mensaje17"
							)+".";
					}
				} else {
					str=this.bundle.getString(
						"LabelTablaMortalidad.Text"
					)+":"
						+"\n"
						+"          "+this.bundle.getString(
							"ComunController.mensaje18"
						)+" "
						+"nLx."+"\n"
						+this.bundle.getString(
							"ComunController.mensaje17"
						)+".";
				}
			} else {
				str=this.bundle.getString(
					"LabelTablaMortalidad.Text"
				)+":"
					+"\n"
					+"          "+this.bundle.getString(
						"ComunController.mensaje18"
					)+" "
					+"lx."+"\n"
					+this.bundle.getString(
						"ComunController.mensaje17"
					)+".";
			}
		} else {
			str=this.bundle.getString(
				"LabelTablaMortalidad.Text"
			)+":"
				+"\n"
				+"          "+this.bundle.getString(
					"ComunController.mensaje18"
				)+" "
				+"x."+"\n"
				+this.bundle.getString(
					"ComunController.mensaje17"
				)+".";
		}

		if(null!=str) {
			JOptionPane.showMessageDialog(
				vista,
				str,
				"Rennevan",
				JOptionPane.INFORMATION_MESSAGE
			);
			// After a rejection the reference is cleared, so the second comprobarDatosExternos
			// call receives null.
			datosExternos=null;
		}

		if(!comprobarDatosExternos (
			datosExternos
		)) {
			return;
		}

		// The W field is written only when the imported last group differs from the current w.
		if(w!=w1) {
			vista.jFTFLimiteInferiorW.setValue(
				w1
			);
		}

		// Row i takes element i of lx, nLx and ex, so those columns must hold Double values with
		// at least limInfs.size() entries. Truncating keeps columns 1 and 2 as Long, the type
		// getPluginValidador casts them to.
		for(int i=0;i<limInfs.size(

		);i++) {
			final double lxd=(Double)tablaPeriodo1.get(
				"lx"
			).get(
				i
			);
			final long lx=(long)lxd;

			datos[i][1]=lx;

			final double nLxd=(Double)tablaPeriodo1.get(
				"nLx"
			).get(
				i
			);
			final long nLx=(long)nLxd;

			datos[i][2]=nLx;

			final double ex=(Double)tablaPeriodo1.get(
				"ex"
			).get(
				i
			);

			datos[i][3]=ex;
		}

		this.addJtabla(

		);

		// Se cambia el texto del botón.
		this.jButDefTablaDatos.setText(
			this.bundle.getString(
				"ComunController.mensaje12"
			)
		);
	}

	/**
	 * Imports death counts by cause into grid columns 4 onward. A mortality table must be loaded
	 * first, and the source's distinct lower limits must form five-year groups ending at the
	 * current w.
	 */
	public void botonAutomatico2ActionPerformed(
		final ActionEvent evt
	) {
		// Se obtienen las defunciones por causa y se comprueba su compatibilidad
		// con la tabla de mortalidad.
		if(null==tablaPeriodo1) {
			// Loading causes before the mortality table is refused with a message.
			JOptionPane.showMessageDialog(
				vista,
				this.bundle.getString(
					"ComunController.mensaje20"
				)+" 1.",
				"Rennevan",
				JOptionPane.INFORMATION_MESSAGE
			);

			return;
		}

		DescomposicionCambioEV1PeriodoDatos datosExternos=null;

		if(null==formPral) {
			datosExternos=new DescomposicionCambioEV1PeriodoDatos(
				vista,
				null,
				null
			);
		} else {
			datosExternos=new DescomposicionCambioEV1PeriodoDatos(
				vista,
				formPral.getProgressBar(

				),
				formPral.getLabelProgreso(

				)
			);
		}

		if(null==datosExternos.getMapaSeleccion(

		)||0==datosExternos.getMapaSeleccion(

		).size(

		)) {
			return;
		}

		if(!comprobarDatosExternos2 (
			datosExternos
		)) {
			return;
		}

		// Datos asumibles con formato agrupaciones quinquenales de x.
		final ArrayList<Long> limInfs=datosExternos.getDistinctLimInf(

		);
		// Limits 0, 5, ..., 80 with w=85 are rejected because the last limit, 80, differs from w.
		boolean asumible=TipoAgrupaciones.isQuinquenales2(
			limInfs
		);

		if(asumible) {
			final long w3=limInfs.get(
				limInfs.size(

				)-1
			);

			if(w3!=w) {
				asumible=false;
			}
		}

		String str=null;

		if(!asumible) {
			str=this.bundle.getString(
				"LabelDefuncionesCausaMuerte.Text"
			)+":"
				+"\n"
				+"          "+this.bundle.getString(
					"ComunController.mensaje19"
				)+this.bundle.getString(
					"LabelHasta.Text"
				).toLowerCase(

				)+" "+w+"."
				+"\n"
				+this.bundle.getString(
					"ComunController.mensaje17"
				)+".";
		}

		if(null!=str) {
			JOptionPane.showMessageDialog(
				vista,
				str,
				"Rennevan",
				JOptionPane.INFORMATION_MESSAGE
			);
			datosExternos=null;
		}

		// As in the mortality import, a rejected source reaches this check as null.
		if(!comprobarDatosExternos2 (
			datosExternos
		)) {
			return;
		}

		/*
		 * Incorporación de datos a la tabla
		 */
		vista.jSpinnerK.setValue(
			datosExternos.getNumCausas(
			)
		);

		// Row i follows the i-th distinct lower limit, and column j starts at 4, the first cause
		// column, in getDistintCausas order.
		int i=0;

		for(final Long l:limInfs) {
			final long x=l;
			int j=4;

			for(final String causa:datosExternos.getDistintCausas(

			)) {
				datos[i][j++]=datosExternos.getValorDefunciones1(
					x,
					causa
				);
			}

			i++;
		}

		/*
		 * Si la agrupación de causas cambia se descarta la agrupación anterior
		 */
		final String causas[]=new String[datosExternos.getNumCausas(

		)];

		vista.jCheckAgruparPorCausas.setVisible(
			false
		);
		vista.jCheckAgruparPorCausas.setSelected(
			false
		);
		// The grouping form is rebuilt from the imported cause names. Its check box is hidden and
		// cleared so a grouping made for the old causes is not used.
		agrupacionesCausas=new AgrupacionCausasForm(
			vista,
			true,
			datosExternos.getDistintCausas(

			).toArray(
				causas
			)
		);

		// Se cambia el texto del botón.
		vista.jButtonDefinirCausas.setText(
			this.bundle.getString(
				"LabelBotonDefinir.Text"
			)
		);

		this.addJtabla(

		);

		// Se cambia el texto del botón.
		this.jButDefTablaDatos.setText(
			this.bundle.getString(
				"ComunController.mensaje12"
			)
		);
	}

	/**
	 * Rebuilds the grid for the current w and cause count. limpiarDatos zeroes all data; otherwise
	 * cells are kept where the old and new shapes overlap. nuevasCausas and nuevosGruposEdad
	 * replace the matching grouping forms.
	 */
	public void calcularDatos_Agrupaciones(
		final boolean limpiarDatos,
		final boolean nuevasCausas,
		final boolean nuevosGruposEdad
	) {
		//  Se recalculan las edades.
		edades=TipoAgrupaciones.getGruposQuinquenales2(
			w
		);
		//  Se recalculan las causas.
		this.numCausas=(Integer)vista.jSpinnerK.getValue(

		);

		// Se declaran y se inicializan los nuevos datos de la tabla.
		final int filas=edades.size(

		);
		// Column layout shared with getPluginValidador and both import handlers: 0 age group, 1
		// lx, 2 nLx, 3 ex, then one column per cause.
		final int columnas=4+this.numCausas;
		final Object[][] datosTmp=new Object[filas][columnas];

		for(int f=0;f<filas;f++) {
			datosTmp[f][0]=edades.get(
				f
			);

			for(int c=1;c<columnas;c++) {
				// The forced exception when clearing, or an index or null error when the old grid
				// is smaller or absent, both fall back to 0.0 in the ex column and 0L elsewhere.
				// Going from 2 to 3 causes keeps columns 0 to 5 and sets column 6 to 0L.
				try {
					if(limpiarDatos) {
						throw new Exception(

						);
					}

					datosTmp[f][c]=datos[f][c];
				} catch(final Exception ex) {
					if(c==3) {
						datosTmp[f][c]=0.0;
					} else {
						datosTmp[f][c]=0L;
					}
				}
			}
		}

		// Los nuevos datos ---> datos.
		datos=datosTmp;

		// Se recalculan los cabeceros
		cabeceras=new String[columnas];
		cabeceras[0]=this.bundle.getString(
			"ComunController.mensaje35"
		);
		// HTML labels render the subscripts in the table header.
		cabeceras[1]="<html>l<sub>x</sub></html>";
		cabeceras[2]="<html><sub>n</sub>L<sub>x</sub></html>";
		cabeceras[3]="<html>e<sub>x</sub></html>";

		int causa=1;
		final String[] causas=new String[this.numCausas];

		for(int i=4;i<columnas;i++) {
			causas[causa-1]=String.valueOf(
				causa
			);
			cabeceras[i]=this.bundle.getString(
				"LabelCausa.Text"
			)+causa;
			causa++;
		}

		// Si la agrupación de grupos de edad cambia se descarta la agrupación anterior
		if (nuevosGruposEdad) {
			this.vista.jCheckAgruparPorEdad.setVisible(
				false
			);
			this.vista.jCheckAgruparPorEdad.setSelected(
				false
			);
			// The age grouping form spans limiteInferior to limiteSuperior-1.
			this.agrupacionesEdad=new AgrupacionEdadesForm(
				this.vista,
				true,
				this.limiteInferior,
				this.limiteSuperior-1L,
				false
			);

			// Se cambia el texto del botón.
			this.vista.jButtonDefinirEdades.setText(
				this.bundle.getString(
					"LabelBotonDefinir.Text"
				)
			);
		}

		// Si la agrupación de causas cambia se descarta la agrupación anterior
		if(nuevasCausas) {
			// Unless clearing, old cause names are reused for positions that still exist, and new
			// positions keep number names such as "3" when growing from 2 to 3 causes. When
			// clearing, the old form is not read.
			if(!limpiarDatos) {
				final ArrayList<String> causasAnteriores=agrupacionesCausas.getCausas(

				);

				for(int i=0;i<this.numCausas;i++) {
					if(i<causasAnteriores.size(

					)) {
						causas[i]=causasAnteriores.get(
							i
						);
					}
				}
			}

			vista.jCheckAgruparPorCausas.setVisible(
				false
			);
			vista.jCheckAgruparPorCausas.setSelected(
				false
			);
			agrupacionesCausas=new AgrupacionCausasForm(
				vista,
				true,
				causas
			);

			// Se cambia el texto del botón.
			vista.jButtonDefinirCausas.setText(
				this.bundle.getString(
					"LabelBotonDefinir.Text"
				)
			);
		}

		// Finalmente se muestran los datos en forma de jTabla.
		addJtabla(
		);
	}

	/**
	 * Método que añade la tabla de datos.
	 */
	public void addJtabla(

	) {
		// Width comes from the panel before it is resized below, so each call uses the size left
		// by the previous one. 336 gives (336-3)/6 = 55 and 570 gives 94; with more than 12 rows,
		// 10 more comes off first, giving 53 and 92.
		int ancho=formTabla.jPanelTabla.getWidth(

		)-3;

		if(datos.length>12) {
			ancho-=10;
		}

		ancho/=6;

		formTabla.setSize(
			600,
			258
		);
		formTabla.jPanelTabla.setSize(
			570,
			163
		);

		// The old grid is removed so the panel holds only one at a time.
		if(grid!=null) {
			formTabla.jPanelTabla.remove(
				grid
			);
		}

		grid=new Grid2(
			ancho,
			cabeceras,
			datos
		);

		grid.establecerFormatoEnterosLargo(

		);
		grid.establecerFormatoDecimales(
			2
		);

		formTabla.jPanelTabla.add(
			grid
		);
		grid.setSize(
			formTabla.jPanelTabla.getWidth(

			),
			formTabla.jPanelTabla.getHeight(

			)
		);

		// Refresca el panel de items de la tabla.
		refrescaPanelTablaItems(

		);
	}

	/**
	 * Opens the data-table dialog and keeps the edits only when the dialog reports acceptance;
	 * otherwise the grid returns to a copy taken before opening.
	 */
	void jButDefTablaDatosActionPerformed(
		final ActionEvent evt
	) {
		// Se almacenan copias de los datos.
		final Object[][] datosAntes=new Object[datos.length][datos[0].length];

		// Cell references go into a new array, so replacing cells of datos while editing leaves
		// this copy unchanged; datos[0] requires at least one row.
		for(int i=0; i<datos.length; i++) {
			for(int j=0; j<datos[0].length; j++) {
				datosAntes[i][j]=datos[i][j];
			}
		}

		formTabla.setLocationRelativeTo(
			vista
		);
		formTabla.setVisible(
			true
		);

		// isAceptado is read once setVisible returns; on rejection the saved array replaces datos
		// and the grid is rebuilt from it.
		if(!formTabla.isAceptado(

		)) {
			// Se recuperan las copias a los datos.
			datos=datosAntes;
			this.addJtabla(

			);
		} else {
			// Se cambia el texto del botón.
			vista.jButDefTablaDatos.setText(
				this.bundle.getString(
					"ComunController.mensaje12"
				)
			);
		}
	}

	// Validación

	private PluginValidador getPluginValidador(
		final int tipo
	) {
		// Métodos.
		metodo1=false;
		metodo2=false;
		metodo3=false;

		// The flags are cleared first and then set from the radio buttons, so a method chosen in
		// an earlier run cannot stay set.
		if(vista.jRBMetodo1.isSelected(

		)) {
			metodo1=true;
		}

		if(vista.jRBMetodo2.isSelected(

		)) {
			metodo2=true;
		}

		if(vista.jRBMetodo3.isSelected(

		)) {
			metodo3=true;
		}

		// Rebuilt from the grid on every call, giving the validator and calculaResultados a
		// snapshot of the current data. The casts require the column types set by
		// calcularDatos_Agrupaciones and the import handlers.
		edades=new ArrayList<ItemListaEdad>(

		);
		xx=new ArrayList<Long>(
		);
		l1x=new ArrayList<Long>(
		);
		nL1x=new ArrayList<Long>(
		);
		e1x=new ArrayList<Double>(
		);

		for(int i=0;i<datos.length;i++) {
			final ItemListaEdad edad=(ItemListaEdad)datos[i][0];

			edades.add(
				edad
			);
			xx.add(
				Long.valueOf(
					edad.getLimiteInferior(

					)
				)
			);
			l1x.add(
				(Long)datos[i][1]
			);
			nL1x.add(
				(Long)datos[i][2]
			);
			e1x.add(
				(Double)datos[i][3]
			);
		}

		// One list per cause column: grid column j becomes ndx[j-4], so with 2 causes, columns 4
		// and 5 become ndx[0] and ndx[1].
		ndx=new ArrayList[datos[0].length-4];

		for(int j=4;j<datos[0].length;j++) {
			final ArrayList<Long> ndxTmp=new ArrayList<Long>(
			);

			for(int i=0;i<datos.length;i++) {
				ndxTmp.add(
					(Long)datos[i][j]
				);
			}

			ndx[j-4]=ndxTmp;
		}

		final AnosVidaPerdidosUnPeriodoValidador validador=new AnosVidaPerdidosUnPeriodoValidador(
			limiteInferior,
			limiteSuperior,
			edades,
			l1x,
			nL1x,
			e1x,
			metodo1,
			metodo2,
			metodo3,
			ndx
		);

		// The calculate button passes type 0 and the data-table dialog passes type 1.
		validador.setTipoValidador(
			tipo
		);

		return validador;
	}
}
