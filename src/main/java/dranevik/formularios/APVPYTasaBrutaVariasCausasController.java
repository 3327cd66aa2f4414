/*
 * Drives a Swing form that computes APVP and APVP rates for several causes of death, for any mix
 * of men, women and total. The deaths grid lives in `datos` (with `cabeceras` and
 * `metaCabeceras`), and `hombres`, `mujeres`, `total`, `w`, the age-grouping radios and the limit
 * radios together fix its column layout. Any change to those rebuilds the grid through
 * `adecuarTablas`, and most of them also drop imported data. Deaths can be imported into `datos1`,
 * and populations or life expectancies into `datos2`, which is built from `datos1` and so needs it
 * first. Calculate validates through `getPluginValidador`. `calculaResultados` then builds one
 * `APVPYTasaBrutaCalculos` per cause and sex and stores formatted strings, which
 * `presentaResultados` renders with `Presentador`. `formTMI`, `formPoblaciones` and `formTabla`
 * are created only in `botonLimpiarActionPerformed`, so it has to run before the handlers that
 * dereference them.
 */
package dranevik.formularios;

import dranevik.calculos.APVPYTasaBrutaCalculos;
import dranevik.calculos.Region;
import dranevik.calculos.Sexo;
import dranevik.datos.APVPyTBVariasCausasDatos;
import dranevik.peldetro.DranevikBundle;
import dranevik.util.ItemListaEdad;
import dranevik.util.TipoAgrupaciones;
import dranevik.validadores.APVPBrutaVariasCausasValidador;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatos;
import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.Grid;
import caltaBex.validadores.PluginValidador;
import caltaBex.validadores.ValidadorMapaDatosExternosNoTieneMissings;
import caltaBex.validadores.ValidadorOptions;
import caltaBex.validadores.variables.VarsAAnadir;
import caltaBex.validadores.variables.VarsAIgnorar;
import caltaBex.validadores.variables.VarsOpcionales;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Clase con la implementaci[on del comportamiento del formulario
 * para el m[odulo de APVP y tasa bruta [varias causas].
 * 
 * @see APVPYTasaBrutaVariasCausasForm
 */
class APVPYTasaBrutaVariasCausasController extends PluginController implements TableModelListener{


	/**
	 * Form whose components this controller reads and writes; every handler works through it.
	 */
	private final APVPYTasaBrutaVariasCausasForm vista;

	/**
	 * Top header row of the grid: index 0 is blank, then the life-expectancy header when those
	 * limits are chosen, then one entry per cause; `calculaResultados` takes each cause label from
	 * index `causa+1`, or `causa+2` when the expectancy header is present.
	 */
	private Object[] metaCabeceras={""};
	private static final ResourceBundle bundle=DranevikBundle.getBundle();
	private Object[] cabeceras={bundle.getString("grupo.de.edad")};
	/**
	 * Grid body: column 0 holds the age group, then one `Double` life-expectancy column per
	 * selected sex under expectancy limits, then `Long` deaths columns for each cause in men,
	 * women, total order; this one-row value only stands until `adecuarTablaDefunciones` replaces
	 * it.
	 */
	private Object [][] datos={{new Long(1),new Double(0),new Long(0)}};
	private Grid gridDefunciones;
	/**
	 * Spinner border captured at construction so the focus-lost handler can put it back after the
	 * focus highlight.
	 */
	private final Border bordeSpins;

	/**
	 * Imported deaths; `datos2` below is created as an inner object of it in
	 * `botonAutomatico2ActionPerformed`, so it is only ever set while `datos1` is non-null.
	 */
	private APVPyTBVariasCausasDatos datos1;
	private APVPyTBVariasCausasDatos.DatosGlobales  datos2;
	/**
	 * Open-interval age from `jFTFIntervaloFinalAbierto`; `getEdades` reloads it from the field on
	 * every call, and it bounds the upper analysis limit `b`.
	 */
	private long w=85;

	private ValoracionesSocialesForm valoracionesSociales;
	private APVPPorGEForm apvpPorGe;
	private caltaBex.formularios.TablasForm formTabla;
	private PoblacionesForm formPoblaciones;
	private TMIForm formTMI;

	private final String defunStartWith=bundle.getString("defunciones");




	private final String metaEsperanzas=bundle.getString("esperanza.de.vida");


	/**
	 * Mirrors of the three sex checkboxes; they decide how many columns each table has and the
	 * fixed men, women, total order used everywhere below.
	 */
	private boolean hombres;
	private boolean mujeres;
	private boolean total;

	/**
	 * Formatted result rows filled by `calculaResultados` and read by the two result presenters.
	 */
	private String[][] resultadosCausa;
	private String[][] resultadosCausaGrupoEdad;

	/**
	 * Populations, TMI values and `im` captured by `getPluginValidador` from the dialog and form
	 * fields; each stays null when its field is disabled, and it is passed that way into the
	 * calculations.
	 */
	private Long poblacionH;
	private Long poblacionM;
	private Long poblacionT;

	private Double tmiH;
	private Double tmiM;
	private Double tmiT;
	private Double im;

	/**
	 * True while `cargarDatosDefunciones` changes the age-grouping radios, so
	 * `jRBEdadesItemStateChanged` does not clear the external data being loaded.
	 */
	private boolean cargando;

	APVPYTasaBrutaVariasCausasController(APVPYTasaBrutaVariasCausasForm vista,Frame vistaParent) {
		super(vista,vistaParent);
		this.vista=vista;
		// Stored before any focus handler runs, so the first focus loss already has a border to
		// restore.
		bordeSpins = vista.jSpinnerNumCausas.getBorder();
	}

	/**
	 * Restores every input to its defaults and recreates the child dialogs. Previous dialogs are
	 * disposed first, so repeated clears do not leave old windows alive. The steps end with
	 * `adecuarTablas`, which rebuilds the grid from the default sexes, grouping and `w`.
	 */
	public void botonLimpiarActionPerformed(){
		if(null != formPoblaciones) formPoblaciones.dispose();
		formPoblaciones = new PoblacionesForm(vista, true);
		if(null != formTMI) formTMI.dispose();
		vista.jButDefPoblaciones.setText(bundle.getString("definir"));
		formTMI = new TMIForm(vista, true);
		if(null != formTabla) formTabla.dispose();
		vista.jButDefTMI.setText(bundle.getString("definir"));
		// Anonymous subclass so the deaths table dialog validates with type 1 of this module's
		// validator, reading the current grid state each time.
		formTabla = new caltaBex.formularios.TablasForm(vista, true, bundle.getString("tabla.defunciones")) {
			@Override
			public PluginValidador getValidador() {
				return APVPYTasaBrutaVariasCausasController.this.getPluginValidador(1);
			}
		};
		formTabla.setSize(368, 301);
		formTabla.jPanelTabla.setSize(336, 211);
		vista.jCheckHombres.setSelected(true);
		hombres=true;
		vista.jCheckMujeres.setSelected(false);
		mujeres=false;
		vista.jCheckTotal.setSelected(false);
		total=false;
		vista.jRBEdadesSimples.setSelected(true);
		// Default open interval of 85, matching the initial value of `w`.
		vista.jFTFIntervaloFinalAbierto.setValue(new Long(85));
		vista.jRBLimitesFijos.setSelected(true);
		vista.jLabelAbrirEsperanzasPoblaciones.setText(bundle.getString("abrir.poblaciones"));
		// Must come before `setSelectedIndex(0)` below, because it installs the combo model of
		// lower limits that the index refers to.
		resetLimitesFijos();
		vista.jCBLimInfEdad.setSelectedIndex(0);
		vista.jFTFEdadSuperior.setValue(new Double(85));
		vista.jSpinnerNumCausas.setValue(1);
		vista.jComboModeloTabla.setSelectedIndex(0);
		vista.jFTFIndiceMasc.setValue((double)0);
		vista.jCBAplicarValoracionesSoc.setVisible(false);
		vista.jCBAplicarValoracionesSoc.setSelected(false);
		if(null != valoracionesSociales) valoracionesSociales.dispose();
		valoracionesSociales=new ValoracionesSocialesForm(vista,true);
		vista.jBDefinirValoracionesSociables.setText(bundle.getString("definir"));
		// Rebuilds the age-group dialog for the default limits just set, and hides its checkbox.
		resetAPVPPorGE();
		datos1=null;
		datos2=null;
		// Clearing `datos1` and `datos2` before rebuilding leaves an empty grid with no imported
		// values to reload.
		adecuarTablas();
	}

	@Override
	public void setPluginTransversalPolicy(){
		Vector<Component> order = new Vector<Component>(29);
		order.add(vista.jCheckHombres);
		order.add(vista.jCheckMujeres);
		order.add(vista.jCheckTotal);
		if(vista.jRBEdadesSimples.isSelected()) order.add(vista.jRBEdadesSimples);
		if(vista.jRBGruposQuinquenales.isSelected()) order.add(vista.jRBGruposQuinquenales);
		order.add(vista.jFTFIntervaloFinalAbierto);
		if(vista.jRBLimitesFijos.isSelected()){
			order.add(vista.jRBLimitesFijos);
			order.add(vista.jCBLimInfEdad);
			order.add(vista.jFTFEdadSuperior);
		}else {
			order.add(vista.jRBLimitesEsperanzasVida);
		}
		order.add(vista.jSpinnerNumCausas);
		order.add(vista.jButDefTablaDeDefunciones);
		order.add(vista.jBAbrirDefunciones);
		order.add(vista.jBAbrirEsperanzasVida);
		order.add(vista.jButDefTMI);
		order.add(vista.jButDefPoblaciones);
		order.add(vista.jComboModeloTabla);
		if(total)order.add(vista.jFTFIndiceMasc);

		if(vista.jCBAplicarValoracionesSoc.isVisible()) order.add(vista.jCBAplicarValoracionesSoc);
		if(vista.jCBAplicarValoracionesSoc.isSelected()) order.add(vista.jBDefinirValoracionesSociables);

		if(vista.jCBCalcularPorGruposEdad.isVisible()) order.add(vista.jCBCalcularPorGruposEdad);
		if(vista.jCBCalcularPorGruposEdad.isSelected()) order.add(vista.jBDefinirAPVPPorGE);

		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);
		PluginsFocusTraversalPolicy focuspolicy=new PluginsFocusTraversalPolicy(order);
		vista.setFocusTraversalPolicy(focuspolicy);
	}

	public void botonCalcularActionPerformed(ActionEvent evt) {
		// Type 0 selects the validation run before calculating; the inherited
		// `presentaErrores_Resultados` takes the validator from here.
		APVPBrutaVariasCausasValidador validador=(APVPBrutaVariasCausasValidador)getPluginValidador(0);
		presentaErrores_Resultados(validador);
	}

	/**
	 * Fills `resultadosCausa`, and `resultadosCausaGrupoEdad` when age groups are requested, while
	 * updating `porcentajeCalculado` for progress. It returns null, so callers read the results
	 * from those fields.
	 */
	public String[][] calculaResultados() {
		porcentajeCalculado=0;

		int numCausas=(Integer)vista.jSpinnerNumCausas.getValue();

		// One row per cause, and one label column plus an APVP and rate pair per selected sex; for
		// example men and total give 5 columns.
		int numFilas=numCausas;
		int numColumnas=1;
		if(hombres) numColumnas+=2;
		if(mujeres) numColumnas+=2;
		if(total) numColumnas+=2;
		resultadosCausa=new String[numFilas][numColumnas];

		ArrayList<ItemListaEdad> grupos=null;
		// Age-group table: one row per cause and group, a cause and a group column, then an APVP
		// column per sex plus a rate column only when `datos2` holds that sex's population. For
		// example 3 causes, 4 groups and men with population give 12 rows by 4 columns.
		if(vista.jCBCalcularPorGruposEdad.isSelected()){
			grupos=apvpPorGe.getEdadesDefinidas();
			numFilas = numFilas*grupos.size();
			numColumnas=2;
			if(hombres){
				numColumnas++;
				if(null != datos2 && null != datos2.getPoblacionHombres())numColumnas++;
			}
			if(mujeres){
				numColumnas++;
				if(null != datos2 && null != datos2.getPoblacionMujeres())numColumnas++;
			}
			if(total){
				numColumnas++;
				if(null != datos2 && null != datos2.getPoblacionTotal())numColumnas++;
			}
			resultadosCausaGrupoEdad=new String[numFilas][numColumnas];
		}

		boolean simples = vista.jRBEdadesSimples.isSelected();
		ArrayList<ItemListaEdad> edades = getEdades();
		Long a=null;
		Double b=null;
		// `a` and `b` are only taken under fixed limits; under life-expectancy limits they stay
		// null for `APVPYTasaBrutaCalculos`.
		if(vista.jRBLimitesFijos.isSelected()){
			a=(Long)vista.jCBLimInfEdad.getSelectedItem();
			b=getDoubleFrom(vista.jFTFEdadSuperior);
		}
		double r=0;
		double k=0;
		// The discount rate is entered as a percentage (3 becomes 0.03); `r` and `k` stay 0 when
		// social valuations are not applied.
		if(vista.jCBAplicarValoracionesSoc.isSelected()){
			r=valoracionesSociales.getTasaDescuento()/100d;
			k=valoracionesSociales.getFactorPesosPorEdades();
		}
		int index=vista.jComboModeloTabla.getSelectedIndex();
		// The table model is chosen by position, so the combo items must keep the order of
		// `Region.values()`.
		Region region=Region.values()[index];

		// `col` ends at the column before the first deaths column: past the age column and, under
		// expectancy limits, one expectancy column per sex. It then moves one step per sex per
		// cause across the whole loop, which walks the per-cause blocks laid out by
		// `adecuarTablaDefunciones`. With expectancy limits and men and women, it starts at 3.
		int col=1;
		if(vista.jRBLimitesEsperanzasVida.isSelected()){
			if(hombres)col++;
			if(mujeres)col++;
			if(total)col++;
		}

		//recorre las causas
		for(int causa=0;causa<numCausas;causa++){
			// Progress at the start of each cause, for example cause 1 of 4 gives 25.
			double porcent = (double)causa/numCausas;
			porcent*=100;
			porcentajeCalculado=(int)porcent;

			APVPYTasaBrutaCalculos calculosH=null;
			APVPYTasaBrutaCalculos calculosM=null;
			APVPYTasaBrutaCalculos calculosT=null;

			// Reset for every cause, because all causes share the same expectancy columns at the
			// front of the grid.
			int colEsps=1;

			String causaStr=metaCabeceras[causa+1].toString();
			if(vista.jRBLimitesEsperanzasVida.isSelected()) causaStr=metaCabeceras[causa+2].toString();

			// Each sex gathers its deaths column and its expectancy column over all rows, then
			// builds its own calculation with its own population and TMI.
			if(hombres){
				ArrayList<Long> defunciones = new ArrayList<Long>();
				for (int fil = 0; fil < datos.length; fil++) {
					defunciones.add((Long)datos[fil][col]);
				}
				col++;
				ArrayList<Double> esperanzas = null;
				if(vista.jRBLimitesEsperanzasVida.isSelected()){
					esperanzas= new ArrayList<Double>();
					for (int fil = 0; fil < datos.length; fil++) {
						esperanzas.add((Double)datos[fil][colEsps]);
					}
					colEsps++;
				}
				Sexo sexo=Sexo.HOMBRES;
				calculosH = new APVPYTasaBrutaCalculos(simples, edades, defunciones, esperanzas, poblacionH, w, a, b, r, k, tmiH, im, region, sexo);
			}
			if(mujeres){
				ArrayList<Long> defunciones = new ArrayList<Long>();
				for (int fil = 0; fil < datos.length; fil++) {
					defunciones.add((Long)datos[fil][col]);
				}
				col++;
				ArrayList<Double> esperanzas = null;
				if(vista.jRBLimitesEsperanzasVida.isSelected()){
					esperanzas= new ArrayList<Double>();
					for (int fil = 0; fil < datos.length; fil++) {
						esperanzas.add((Double)datos[fil][colEsps]);
					}
					colEsps++;
				}
				int c=2;
				if(!hombres){
					c--;
				}
				Sexo sexo=Sexo.MUJERES;
				calculosM = new APVPYTasaBrutaCalculos(simples, edades, defunciones, esperanzas, poblacionM, w, a, b, r, k, tmiM, im, region, sexo);
			}
			if(total){
				ArrayList<Long> defunciones = new ArrayList<Long>();
				for (int fil = 0; fil < datos.length; fil++) {
					defunciones.add((Long)datos[fil][col]);
				}
				col++;
				ArrayList<Double> esperanzas = null;
				if(vista.jRBLimitesEsperanzasVida.isSelected()){
					esperanzas= new ArrayList<Double>();
					for (int fil = 0; fil < datos.length; fil++) {
						esperanzas.add((Double)datos[fil][colEsps]);
					}
					colEsps++;
				}
				int c=3;
				if(!hombres){
					c--;
				}
				if(!mujeres){
					c--;
				}
				Sexo sexo=Sexo.TOTAL;
				calculosT = new APVPYTasaBrutaCalculos(simples, edades, defunciones, esperanzas, poblacionT, w, a, b, r, k, tmiT, im, region, sexo);
			}

			// Columns are written in the same men, women, total order used to size the row,
			// skipping sexes whose calculation is null.
			int j=0;
			resultadosCausa[causa][j]=causaStr;
			j++;
			if(null != calculosH){
				resultadosCausa[causa][j] = Formateador.formatoEnteros.format(calculosH.getAPVP());
				j++;
				resultadosCausa[causa][j] = Formateador.formatoDecimales02.format(calculosH.getTasaAPVP());
				j++;
			}
			if(null != calculosM){
				resultadosCausa[causa][j] = Formateador.formatoEnteros.format(calculosM.getAPVP());
				j++;
				resultadosCausa[causa][j] = Formateador.formatoDecimales02.format(calculosM.getTasaAPVP());
				j++;
			}
			if(null != calculosT){
				resultadosCausa[causa][j] = Formateador.formatoEnteros.format(calculosT.getAPVP());
				j++;
				resultadosCausa[causa][j] = Formateador.formatoDecimales02.format(calculosT.getTasaAPVP());
				j++;
			}

			//calcula por grupos de edad
			if(vista.jCBCalcularPorGruposEdad.isSelected()){
				// Splits this cause's share of progress over its groups. For 4 causes and 5
				// groups, cause 1 gets (50 - 25) / 5 = 5 per group.
				double incPorcent = (double)(causa+1)/numCausas;
				incPorcent*=100;
				incPorcent-=porcent;
				incPorcent=incPorcent/grupos.size();

				// First row of this cause's block; blocks are `grupos.size()` rows tall and laid
				// out in cause order.
				int f = causa*grupos.size();
				for(ItemListaEdad grupo:grupos){
					porcentajeCalculado+=(int)incPorcent;
					int c=0;
					resultadosCausaGrupoEdad[f][c]=causaStr;
					c++;
					resultadosCausaGrupoEdad[f][c]=grupo.getEtiqueta();
					c++;
					if(null != calculosH){
						resultadosCausaGrupoEdad[f][c] = Formateador.formatoEnteros.format(calculosH.getAPVP(grupo));
						c++;
						// The rate column is written under the same condition that
						// `presentaResultadosCausaGrupoEdad` uses for its headers, so the two must
						// stay in step.
						if(null != datos2 && null != datos2.getPoblacionHombres()){
							ArrayList<Long> poblaciones = (ArrayList<Long>)datos2.getValoresOrdenados(datos2.getPoblacionHombres());
							double tasaAPVP = calculosH.getTasaAPVP(grupo,poblaciones);
							resultadosCausaGrupoEdad[f][c] = Formateador.formatoDecimales02.format(tasaAPVP);
							c++;
						}
					}
					if(null != calculosM){
						resultadosCausaGrupoEdad[f][c] = Formateador.formatoEnteros.format(calculosM.getAPVP(grupo));
						c++;
						if(null != datos2 && null != datos2.getPoblacionMujeres()){
							ArrayList<Long> poblaciones = (ArrayList<Long>)datos2.getValoresOrdenados(datos2.getPoblacionMujeres());
							double tasaAPVP = calculosM.getTasaAPVP(grupo,poblaciones);
							resultadosCausaGrupoEdad[f][c] = Formateador.formatoDecimales02.format(tasaAPVP);
							c++;
						}
					}
					if(null !=calculosT){
						resultadosCausaGrupoEdad[f][c] = Formateador.formatoEnteros.format(calculosT.getAPVP(grupo));
						c++;
						if(null != datos2 && null != datos2.getPoblacionTotal()){
							ArrayList<Long> poblaciones = (ArrayList<Long>)datos2.getValoresOrdenados(datos2.getPoblacionTotal());
							double tasaAPVP = calculosT.getTasaAPVP(grupo, poblaciones);
							resultadosCausaGrupoEdad[f][c] = Formateador.formatoDecimales02.format(tasaAPVP);
							c++;
						}
					}
					f++;
				}
			}
		}// fin del for de causas
		// Forced to 100 at the end, because the integer truncation of the per-group steps can
		// leave the sum short.
		porcentajeCalculado=100;
		return null;
	}

	/**
	 * Builds the report in order: title, file info for each import, the data summary, the optional
	 * social-valuation and age-group blocks, then the result tables.
	 */
	public void presentaResultados(){
		// Crear presentador
		Presentador presentadora = new Presentador(formPral);
		// Establecer el método de cálculo
		presentadora.setMetodo("APVPyTasaBrutaVariasCausas");
		// Establecer el título de la presentación
		presentadora.presentaTitulo(vista.titulo);
		if(null != datos1){
			presentadora.presentaInfoArchivo(archivoTrabajo,tablaTrabajo,bundle.getString("tabla.defunciones"),mapaSeleccion,datos1.getNombresCampos());
		}
		String titulo=bundle.getString("tabla.de.poblaciones");
		if(vista.jRBLimitesEsperanzasVida.isSelected()) titulo=bundle.getString("tabla.de.esperanzas.de.vida");
		if(null != datos2){
			presentadora.presentaInfoArchivo(archivoTrabajo2, tablaTrabajo2,titulo,
					mapaSeleccion2,datos2.getNombresCampos());
		}
		// Insertar cadena de datos:
		presentadora.insertaCadena(bundle.getString("datos")+":\n\n","Tahoma", 12, Color.BLACK, true,false,false);

		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false,false,false);
		// Seven summary rows, plus the masculinity-index row when total is selected;
		// `cargarMatrizDatos` writes exactly that many.
		int numFilas=7;
		if(total) numFilas++;
		String[] campos=new String[numFilas];
		String[] valores=new String[numFilas];
		cargarMatrizDatos(hombres, mujeres, total, campos, valores);
		presentadora.presentaDatos(campos, valores, 240, 250);
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		if(vista.jCBAplicarValoracionesSoc.isSelected()){
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false,false,false);
			presentadora.insertaCadena(bundle.getString("aplicar.valoraciones.sociales")+":\n\n","Tahoma", 12, Color.BLACK, false,true,false);
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false,false,false);
			numFilas=2;
			campos=new String[numFilas];
			valores=new String[numFilas];
			campos[0]=bundle.getString("LabelTasaDescuento.Text")+": ";
			valores[0]=valoracionesSociales.jFTFTasaDescuento.getText()+"%";
			campos[1]=bundle.getString("LabelPesosPorEdades.Text");
			valores[1]=bundle.getString("LabelPesosUniformes.Text");
			// A factor of 1 shows the standard weights, any other positive factor shows its typed
			// text, and 0 keeps the uniform-weights label.
			if(valoracionesSociales.getFactorPesosPorEdades()==1){
				valores[1]=bundle.getString("LabelPesosEstandar.Text");
			}else if(valoracionesSociales.getFactorPesosPorEdades()>0){
				valores[1]=bundle.getString("otros.pesos.k.igual")+"="+valoracionesSociales.jFTFFactorPesosEdades.getText()+")";
			}

			presentadora.presentaDatos(campos, valores, 120, 140);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}
		if(vista.jCBCalcularPorGruposEdad.isSelected()){
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false,false,false);
			presentadora.insertaCadena(bundle.getString("calcular.apvp.por.grupos.edad")+":\n\n","Tahoma", 12, Color.BLACK, false,true,false);
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false,false,false);
			numFilas=1;
			campos=new String[numFilas];
			valores=new String[numFilas];
			campos[0]=bundle.getString("grupos.de.edad")+":";
			int ancho2=100;
			if(apvpPorGe.isOpcionQuiquenalesSeleccionado()){
				valores[0]=bundle.getString("LabelQuinquenales.Text");
			} else if (apvpPorGe.isOpcionQuiquenalesSeleccionado()) {
				valores[0]=bundle.getString("LabelDecenales.Text");
			} else {
				// Custom groups are listed from the list's text form with the brackets stripped,
				// and the column is widened to fit.
				ancho2=300;
				valores[0]=apvpPorGe.getEdadesDefinidas().toString().replace("[", "").replace("]", "").trim()+".";
			}
			presentadora.presentaDatos(campos, valores, 100, ancho2);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}

		// Insertar tabla de Resultados
		presentadora.insertaCadena(bundle.getString("ComunController.mensaje15")+":\n\n", "Tahoma", 12, Color.BLACK, true,false,false);
		presentaResultadosCausa(presentadora);

		if(vista.jCBCalcularPorGruposEdad.isSelected()){
			presentaResultadosCausaGrupoEdad(presentadora);
		}

	}

	/**
	 * Builds the deaths import, with progress widgets only when a main frame exists. `datos1` is
	 * replaced only if the inherited `comprobarDatosExternos` accepts it, so a rejected file keeps
	 * the previous import.
	 */
	public void botonAutomaticoActionPerformed(ActionEvent evt){
		APVPyTBVariasCausasDatos datosAEstablecer=null;
		if(null == formPral){
			datosAEstablecer=new APVPyTBVariasCausasDatos(vista, null, null,hombres, mujeres, total);
		}else{
			datosAEstablecer=new APVPyTBVariasCausasDatos(vista, formPral.getProgressBar(), formPral.getLabelProgreso(),hombres, mujeres, total);
		}
		if (!comprobarDatosExternos(datosAEstablecer)) return;

		datos1=datosAEstablecer;
		cargarDatosDefunciones(true);
	}

	/**
	 * Copies `datos1` into the grid. It first switches grouping, open interval and cause count to
	 * match the file, then rebuilds the headers with the file's cause names, then writes deaths
	 * per cause and sex. `ver` decides whether the deaths button switches to "see".
	 */
	void cargarDatosDefunciones(boolean ver){
		if(null==datos1) return;

		boolean ev=vista.jRBLimitesEsperanzasVida.isSelected();

		ArrayList<Long> limInf = datos1.getDistintLimInf();
		boolean esQuinquenales=TipoAgrupaciones.isQuinquenales2(limInf);
		boolean esSimples=TipoAgrupaciones.isSimples(limInf);
		// Lower limits that form neither single ages nor five-year groups cannot fill the grid, so
		// the import and its inherited file fields are dropped.
		if(!esQuinquenales && !esSimples){
			String str = bundle.getString("entrada.automatica.defunciones.error");
			JOptionPane.showMessageDialog(vista,str,"Rennevan",JOptionPane.INFORMATION_MESSAGE);
			datos1=null;
			tablaTrabajo=null;
			archivoTrabajo=null;
			mapaSeleccion=null;
			return;
		}

		cargando=true;

		vista.jRBEdadesSimples.setSelected(esSimples);
		vista.jRBGruposQuinquenales.setSelected(esQuinquenales);
		// The open interval becomes the last lower limit in the file, for example 85 when the last
		// group starts at 85.
		vista.jFTFIntervaloFinalAbierto.setValue(limInf.get(limInf.size()-1));
		int numCausas = datos1.getNumCausas();
		vista.jSpinnerNumCausas.setValue(numCausas);

		// Cause names from the file replace the numeric labels that `adecuarTablaDefunciones` put
		// in `metaCabeceras`; `calculaResultados` uses them as row labels.
		ArrayList metaCabecerasTmp=new ArrayList();
		metaCabecerasTmp.add("");
		if(ev) metaCabecerasTmp.add(metaEsperanzas);
		ArrayList<String> distintasCausas = datos1.getDistintCausas();
		int fila = 0;
		for (String cab : distintasCausas) {
			metaCabecerasTmp.add(cab);
			fila++;
		}
		metaCabeceras = metaCabecerasTmp.toArray();

		// Starts at the column before the first deaths column, so the pre-increment inside the
		// loop lands on it: 0 without expectancies, or the last expectancy column under expectancy
		// limits.
		int col=0;
		if(ev && hombres) col++;
		if(ev && mujeres) col++;
		if(ev && total) col++;
		for(int id=0;id<numCausas;id++){
			ArrayList<Long> defuncionesH=null;
			ArrayList<Long> defuncionesM=null;
			if(hombres){
				defuncionesH = (ArrayList<Long>) datos1.getValoresOrdenados(
						datos1.getDefuncionesHombres(), id);
				if(null != defuncionesH){
					col++;
					for (int i = 0; i < defuncionesH.size(); i++) {
						// Values are written by position, so the order returned by
						// `getValoresOrdenados` must match the age rows of `datos`.
						datos[i][col] = defuncionesH.get(i);
					}
				}
			}
			if(mujeres){
				defuncionesM = (ArrayList<Long>) datos1.getValoresOrdenados(
						datos1.getDefuncionesMujeres(), id);
				if(null != defuncionesM){
					col++;
					for (int i = 0; i < defuncionesM.size(); i++) {
						datos[i][col] = defuncionesM.get(i);
					}
				}
			}
			// Total deaths come from the file only when men and women are not both selected.
			if(total && !(hombres && mujeres)){
				ArrayList<Long> defuncionesT = (ArrayList<Long>) datos1.getValoresOrdenados(datos1.getDefuncionesTotales(), id);
				if(null != defuncionesT){
					col++;
					for (int i = 0; i < defuncionesT.size(); i++) {
						datos[i][col] = defuncionesT.get(i);
					}
				}
			}
			// With all three sexes, the total column is the row-by-row sum of the men and women
			// lists read above, the same rule `tableChanged` keeps for manual edits.
			if(total && (hombres && mujeres)){
				col++;
				for (int i = 0; i < defuncionesH.size(); i++) {
					datos[i][col] = defuncionesH.get(i)+defuncionesM.get(i);
				}
			}

		}
		addJtabla();
		if(ver)vista.jButDefTablaDeDefunciones.setText(bundle.getString("ver"));

		setPluginTransversalPolicy();
		cargando=false;
	}

	/**
	 * Second import: populations, or life expectancies under expectancy limits. Without a deaths
	 * import it prompts and runs that import first, and returns if it still failed, because
	 * `DatosGlobales` is created from `datos1`.
	 */
	void botonAutomatico2ActionPerformed(ActionEvent evt){
		if(null==datos1){
			Object[] options={bundle.getString("abrir.defunciones")};
			String str=bundle.getString("antes.debe.realizar.entrada.automatica.defunciones")+"\n";

			JOptionPane.showOptionDialog(vista,str,"Rennevan",JOptionPane.OK_OPTION, JOptionPane.INFORMATION_MESSAGE, null,options,options[0]);
			this.botonAutomaticoActionPerformed(evt);
			if(null==datos1) return;
		}

		boolean ev=vista.jRBLimitesEsperanzasVida.isSelected();
		APVPyTBVariasCausasDatos.DatosGlobales datosAEstablecer;

		if(null==formPral){
			datosAEstablecer=datos1.new DatosGlobales(vista,null,null,ev);
		}else{
			datosAEstablecer=datos1.new DatosGlobales(vista,formPral.getProgressBar(),formPral.getLabelProgreso(),ev);
		}

		if(!comprobarDatosExternos2(datosAEstablecer)) return;

		datos2=datosAEstablecer;

		// Any age missing from the second file discards the whole import and lists the missing
		// ages.
		if( !datos2.faltanLimInf().isEmpty()){
			String cad=bundle.getString("faltan.los.datos.de.las.edades")+" "+datos2.faltanLimInf().toString()+".";
			cad=cad.replace("[", "");
			cad=cad.replace("]","");
			// A single missing age is shown on its own rather than from the list's text form.
			if(datos2.faltanLimInf().size()==1){
				cad=bundle.getString("faltan.los.datos.de.las.edades")+" "+datos2.faltanLimInf().get(0)+".";
			}
			String str=  bundle.getString("entrada.automatica.poblaciones")+":\n"+
			"     "+cad+"\n"+
			bundle.getString("ComunController.mensaje17");
			JOptionPane.showMessageDialog(vista,str,"Rennevan",JOptionPane.INFORMATION_MESSAGE);
			datos2=null;
			tablaTrabajo2=null;
			archivoTrabajo2=null;
			mapaSeleccion2=null;
			return;
		}

		// Expectancies go into columns 1 onward in men, women, total order, the columns
		// `adecuarTablaDefunciones` typed as `Double`.
		if(ev){
			int col=0;
			if(hombres){
				ArrayList<Double> espVidaH = (ArrayList<Double>) datos2.getValoresOrdenados(datos2.getEsperanzaVidaHombres());
				if(null != espVidaH){
					col++;
					for (int i = 0; i < espVidaH.size(); i++) {
						datos[i][col] = espVidaH.get(i);
					}
				}
			}
			if(mujeres){
				ArrayList<Double> espVidaM = (ArrayList<Double>) datos2.getValoresOrdenados(datos2.getEsperanzaVidaMujeres());
				if(null != espVidaM){
					col++;
					for (int i = 0; i < espVidaM.size(); i++) {
						datos[i][col] = espVidaM.get(i);
					}
				}
			}
			if(total){
				ArrayList<Double> espVidaT = (ArrayList<Double>) datos2.getValoresOrdenados(datos2.getEsperanzaVidaTotal());
				if(null != espVidaT){
					col++;
					for (int i = 0; i < espVidaT.size(); i++) {
						datos[i][col] = espVidaT.get(i);
					}
				}
			}
		}
		// Runs in both modes; with expectancy files it fills population fields only when `datos2`
		// provides sums.
		recargarPoblaciones();
	}

	/**
	 * `isAceptado` is read right after `setVisible` returns, and only acceptance switches the
	 * button to "see".
	 */
	void jButDefPoblacionesActionPerformed(java.awt.event.ActionEvent evt){
		formPoblaciones.setLocationRelativeTo(vista.jButDefPoblaciones);
		formPoblaciones.setVisible(true);
		if(formPoblaciones.isAceptado()) vista.jButDefPoblaciones.setText(bundle.getString("ver"));
	}

	void jButDefTMIActionPerformed(java.awt.event.ActionEvent evt){
		formTMI.setLocationRelativeTo(vista.jButDefTMI);
		formTMI.setVisible(true);
		if(formTMI.isAceptado()) vista.jButDefTMI.setText(bundle.getString("ver"));
	}

	void jSpinnerNumPoblacionesStateChanged(javax.swing.event.ChangeEvent evt) {
		adecuarTablas();
	}

	void jSpinnerNumPoblacionesFocusGained(java.awt.event.FocusEvent evt) {
		// A thick dark-grey border marks the cause spinner while it has focus.
		vista.jSpinnerNumCausas.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
	}

	void jSpinnerNumPoblacionesFocusLost(java.awt.event.FocusEvent evt) {
		vista.jSpinnerNumCausas.setBorder(bordeSpins);
	}

	/**
	 * On selecting a grouping, five-year groups need `w` to be 1 or a multiple of 5, so it is
	 * rounded up to the next multiple (83 becomes 80 + 5 = 85; 85 is kept). Then the grid, the
	 * limits combo and the age-group dialog are rebuilt. Imported data is dropped unless
	 * `cargando` shows that the change came from an import.
	 */
	public void jRBEdadesItemStateChanged(java.awt.event.ItemEvent evt) {
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			if(vista.jRBGruposQuinquenales.isSelected() && w!=1 && (w%5)!=0){
				long nw = w/5*5;
				w=nw+5;
				vista.jFTFIntervaloFinalAbierto.setValue(w);
			}
			adecuarTablas();
			if(!cargando)resetDatosExternos();
			resetLimitesFijos();
			resetAPVPPorGE();
			setPluginTransversalPolicy();
		}
		// Runs for both the selected and the deselected event, so the deaths button always returns
		// to "define".
		vista.jButDefTablaDeDefunciones.setText(bundle.getString("definir"));
	}



	void rbsGruposKeyPressed(java.awt.event.KeyEvent evt) {
		// Up and Down arrows move focus to the other radio of the pair and select it, since the
		// pair has only two members.
		if(evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_DOWN){
			if (evt.getSource().equals(vista.jRBEdadesSimples)) {
				vista.jRBGruposQuinquenales.requestFocusInWindow();
				vista.jRBGruposQuinquenales.setSelected(true);
			}else{
				vista.jRBEdadesSimples.requestFocusInWindow();
				vista.jRBEdadesSimples.setSelected(true);
			}
		}

	}

	void rbsLimitesKeyPressed(java.awt.event.KeyEvent evt) {
		if(evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_DOWN){
			if (evt.getSource().equals(vista.jRBLimitesFijos)) {
				vista.jRBLimitesEsperanzasVida.requestFocusInWindow();
				vista.jRBLimitesEsperanzasVida.setSelected(true);
			}else{
				vista.jRBLimitesFijos.requestFocusInWindow();
				vista.jRBLimitesFijos.setSelected(true);
			}
		}
	}

	/**
	 * Accepts a new upper limit `b` only when a < b <= w. With a = 0 and w = 85, 85 is accepted
	 * but 90 restores the old value and reselects the text. An accepted change under fixed limits
	 * rebuilds the age-group dialog and re-sums the imported populations.
	 */
	void jFTFEdadSuperiorPropertyChange(java.beans.PropertyChangeEvent evt) {
		if (evt.getPropertyName().equalsIgnoreCase("value")) {
			JFormattedTextField fuente=(JFormattedTextField)evt.getSource();
			Long aTemp=(Long)vista.jCBLimInfEdad.getSelectedItem();
			if(null==aTemp) return;
			double bTemp=getDoubleFrom(fuente);
			if(Double.compare(bTemp,aTemp)>0 && Double.compare(bTemp,w)<=0){
				if(!evt.getNewValue().equals(evt.getOldValue())){
					if(vista.jRBLimitesFijos.isSelected()){
						resetAPVPPorGE();
						if(null != datos2) recargarPoblaciones();
					}
				}
			}else{
				String mns="<html>"+bundle.getString("limites.para.analisis.edad.superior.error")+"</html>";
				JOptionPane.showMessageDialog(vista,mns,"Rennevan",JOptionPane.INFORMATION_MESSAGE);
				Object bAnt=evt.getOldValue();
				fuente.setValue(bAnt);
				fuente.requestFocusInWindow();
				fuente.selectAll();
			}

		}
	}

	/**
	 * If the new lower limit `a` is not below `b`, `b` is reset to `w`; for example choosing 60
	 * while b = 50 sets b to 85. Either way, under fixed limits the age-group dialog and
	 * populations are refreshed.
	 */
	void jCBLimInfEdadItemStateChanged(java.awt.event.ItemEvent evt) {
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			Long aTemp=(Long)vista.jCBLimInfEdad.getSelectedItem();
			double bTemp=getDoubleFrom(vista.jFTFEdadSuperior);
			if(Double.compare(bTemp,aTemp)<=0){
				vista.jFTFEdadSuperior.setValue((double)w);
				if(vista.jRBLimitesFijos.isSelected()){
					resetAPVPPorGE();
					if(null != datos2) recargarPoblaciones();
				}
			}else{
				if(vista.jRBLimitesFijos.isSelected()){
					resetAPVPPorGE();
					if(null != datos2) recargarPoblaciones();
				}
			}
		}
	}

	/**
	 * Fills the population fields from `datos2`. Under fixed limits it sums only age rows lying
	 * wholly inside [a, b], with `b` truncated and null entries skipped. For example a = 0 and b =
	 * 64.5 give b = 64, which counts group 60-64 but not 65-69. Under expectancy limits it uses
	 * the sums held by `datos2`.
	 */
	private void recargarPoblaciones(){
		if(null==datos2) return;
		if(vista.jRBLimitesFijos.isSelected()){
			long a=(Long)vista.jCBLimInfEdad.getSelectedItem();
			double bd=getDoubleFrom(vista.jFTFEdadSuperior);
			long b=(long)bd;
			ArrayList<ItemListaEdad> edades=getEdades();
			if(hombres){
				ArrayList<Long> poblacionesH = (ArrayList<Long>) datos2.getValoresOrdenados(datos2.getPoblacionHombres());
				if(null != poblacionesH){
					long pobH=0;
					for(int i=0;i<poblacionesH.size();i++){
						// Row `i` of the population list is matched to age group `i` of
						// `getEdades`, so both must follow the same grouping.
						if(edades.get(i).getLimiteInferior()>=a && edades.get(i).getLimiteSuperior()<=b && null !=poblacionesH.get(i)){
							pobH+=poblacionesH.get(i);
						}
					}
					formPoblaciones.jPoblacionH.setValue(pobH);
				}
			}
			if(mujeres){
				ArrayList<Long> poblacionesM = (ArrayList<Long>) datos2.getValoresOrdenados(datos2.getPoblacionMujeres());
				if(null != poblacionesM){
					long pobM=0;
					for(int i=0;i<poblacionesM.size();i++){
						if(edades.get(i).getLimiteInferior()>=a && edades.get(i).getLimiteSuperior()<=b && null!=poblacionesM.get(i)){
							pobM+=poblacionesM.get(i);
						}
					}
					formPoblaciones.jPoblacionM.setValue(pobM);
				}
			}
			// The total field is summed from the file only when men and women are not both
			// selected, and it is left as it is otherwise.
			if(total && !(hombres && mujeres)){
				ArrayList<Long> poblacionesT = (ArrayList<Long>) datos2.getValoresOrdenados(datos2.getPoblacionTotal());
				if(null != poblacionesT){
					long pobT=0;
					for(int i=0;i<poblacionesT.size();i++){
						if(edades.get(i).getLimiteInferior()>=a && edades.get(i).getLimiteSuperior()<=b && null !=poblacionesT.get(i)){
							pobT+=poblacionesT.get(i);
						}
					}
					formPoblaciones.jPoblacionT.setValue(pobT);
				}
			}
		}else{
			Long sumPobH = datos2.getSumPobHombres();
			if(hombres && null != sumPobH){
				formPoblaciones.jPoblacionH.setValue(sumPobH);
			}
			Long sumPobM = datos2.getSumPobMujeres();
			if(mujeres && null != sumPobM){
				formPoblaciones.jPoblacionM.setValue(sumPobM);
			}
			Long sumPobT = datos2.getSumPobTotal();
			if(total && null != sumPobT){
				formPoblaciones.jPoblacionT.setValue(sumPobT);
			}
		}

		// The button keeps "define" while any required population is zero or negative.
		if((hombres && getLongFrom(formPoblaciones.jPoblacionH)<=0) || (mujeres && getLongFrom(formPoblaciones.jPoblacionM)<=0) || (total && !(hombres && mujeres) && getLongFrom(formPoblaciones.jPoblacionT)<=0)){
			vista.jButDefPoblaciones.setText(bundle.getString("definir"));
		} else{
			vista.jButDefPoblaciones.setText(bundle.getString("ver"));
		}


	}

	/**
	 * The open interval must be positive, and under five-year groups it must be 1 or a multiple of
	 * 5; otherwise the old value is put back. For example 83 reverts to 85. The grid, limits and
	 * age-group dialog are rebuilt only when `w` actually changed.
	 */
	void jFTFLimiteInferiorWPropertyChange(java.beans.PropertyChangeEvent evt) {
		if (evt.getPropertyName().equalsIgnoreCase("value")) {
			JFormattedTextField fuente=(JFormattedTextField)evt.getSource();
			long wTemp=getLongFrom(fuente);
			if (wTemp<=0) {
				wTemp=getLongFrom(evt.getOldValue());
				fuente.setValue(wTemp);
				fuente.requestFocusInWindow();
			}
			// Si esta seleccionado el rb de los grupos quinquenales el limite
			// debe ser multiplo de 5, salvo que sea 1
			else if (vista.jRBGruposQuinquenales.isSelected()) {
				if (wTemp != 1) { // Si es 1 no hay
					// problema(edades simples)
					if ((wTemp % 5) != 0) {
						wTemp=getLongFrom(evt.getOldValue());
						fuente.setValue(wTemp);
						fuente.requestFocusInWindow();
					}
				}
			}
			w=wTemp;
			if(w!=getLongFrom(evt.getOldValue())){
				adecuarTablas();
				resetLimitesFijos();
				resetAPVPPorGE();
			}
			if(fuente.hasFocus()) fuente.selectAll();
		}
	}

	/**
	 * Switching limits turns the fixed-limit inputs on or off and clears the age-group option. It
	 * then rebuilds the grid, whose column count depends on the mode, and reloads any imported
	 * deaths into it. Passing `fijos` as `ver` leaves the deaths button at "define" under
	 * expectancy limits.
	 */
	void jRBLimitesAnalisisItemStateChanged(java.awt.event.ItemEvent evt) {
		boolean fijos=true;
		if(vista.jRBLimitesFijos.isSelected()){
			vista.jLabelAbrirEsperanzasPoblaciones.setText(bundle.getString("abrir.poblaciones"));
			vista.jLabelEdadInf.setEnabled(true);
			vista.jCBLimInfEdad.setEnabled(true);
			vista.jLabelEdadSup.setEnabled(true);
			vista.jFTFEdadSuperior.setEnabled(true);
			vista.jCBCalcularPorGruposEdad.setSelected(false);
		}else{
			vista.jLabelAbrirEsperanzasPoblaciones.setText(bundle.getString("abrir.esperanzas.vida"));
			vista.jLabelEdadInf.setEnabled(false);
			vista.jCBLimInfEdad.setEnabled(false);
			vista.jLabelEdadSup.setEnabled(false);
			vista.jFTFEdadSuperior.setEnabled(false);
			vista.jCBCalcularPorGruposEdad.setSelected(false);
			fijos=false;
		}
		resetAPVPPorGE();
		adecuarTablas();
		cargarDatosDefunciones(fijos);
		setPluginTransversalPolicy();
	}

	void jCheckHMTItemStateChanged(java.awt.event.ItemEvent evt) {
		JCheckBox fuente=(JCheckBox)evt.getSource();
		// Unchecking the last sex is undone by reselecting it. That fires a new SELECTED event,
		// which runs the rest of this method, so this one can return.
		if (evt.getStateChange() == ItemEvent.DESELECTED) {
			if(!vista.jCheckHombres.isSelected() && !vista.jCheckMujeres.isSelected() && !vista.jCheckTotal.isSelected()) {
				fuente.setSelected(true);
				return;
			}
		}
		// Fields for unselected sexes are disabled and zeroed, so `getPluginValidador` reads them
		// as null and the summaries skip them.
		hombres=vista.jCheckHombres.isSelected();
		formTMI.jFTFTMI1.setEnabled(hombres);
		formPoblaciones.jPoblacionH.setEnabled(hombres);
		if(!hombres){
			formTMI.jFTFTMI1.setValue(0d);
			formPoblaciones.jPoblacionH.setValue(new Long(0));
		}
		mujeres=vista.jCheckMujeres.isSelected();
		formTMI.jFTFTMI2.setEnabled(mujeres);
		formPoblaciones.jPoblacionM.setEnabled(mujeres);
		if(!mujeres) {
			formTMI.jFTFTMI2.setValue(0d);
			formPoblaciones.jPoblacionM.setValue(new Long(0));
		}
		total = vista.jCheckTotal.isSelected();
		vista.jFTFIndiceMasc.setEnabled(total);
		formTMI.jFTFTMI3.setEnabled(total);
		formPoblaciones.jPoblacionT.setEnabled(total);
		if(!total){
			vista.jFTFIndiceMasc.setValue((double)0);
			formTMI.jFTFTMI3.setValue(0d);
			formPoblaciones.jPoblacionT.setValue(new Long(0));
		}

		if((hombres && getLongFrom(formPoblaciones.jPoblacionH)<=0)
				|| (mujeres && getLongFrom(formPoblaciones.jPoblacionM)<=0)
				|| (total && getLongFrom(formPoblaciones.jPoblacionT)<=0)){
			vista.jButDefPoblaciones.setText(bundle.getString("definir"));
		} else{
			vista.jButDefPoblaciones.setText(bundle.getString("ver"));

		}
		if((hombres && getDoubleFrom(formTMI.jFTFTMI1)<=0)
				|| (mujeres && getDoubleFrom(formTMI.jFTFTMI2)<=0)
				|| (total && getDoubleFrom(formTMI.jFTFTMI3)<=0)){
			vista.jButDefTMI.setText(bundle.getString("definir"));
		} else{
			vista.jButDefTMI.setText(bundle.getString("ver"));
		}

		// The column layout depends on the sexes, so imported data no longer fits and is dropped.
		adecuarTablas();
		resetDatosExternos();
		setPluginTransversalPolicy();
	}

	void jCheckAplicarValoracionesSociablesItemStateChanged(
			java.awt.event.ItemEvent evt) {
		setPluginTransversalPolicy();
	}

	void jCheckCalcularAPVPPorGEItemStateChanged(
			java.awt.event.ItemEvent evt) {
		setPluginTransversalPolicy();
	}

	/**
	 * The social-valuation checkbox is hidden and unchecked when the dialog leaves a rate of 0 or
	 * less and a factor of exactly 0, and shown checked otherwise.
	 */
	void jButtonDefinirValoracionesSociablesActionPerformed(
			java.awt.event.ActionEvent evt) {
		valoracionesSociales.mostrarDialogo();
		if(	Double.compare(valoracionesSociales.getTasaDescuento(),0)<=0 &&
				Double.compare(valoracionesSociales.getFactorPesosPorEdades(),0)==0){
			vista.jBDefinirValoracionesSociables.setText(bundle.getString("definir"));
			vista.jCBAplicarValoracionesSoc.setSelected(false);
			vista.jCBAplicarValoracionesSoc.setVisible(false);
		} else{
			vista.jBDefinirValoracionesSociables.setText(bundle.getString("ver"));
			vista.jCBAplicarValoracionesSoc.setSelected(true);
			vista.jCBAplicarValoracionesSoc.setVisible(true);
		}
	}

	void jButtonDefinirAPVPPorGEActionPerformed(
			java.awt.event.ActionEvent evt) {
		// The age-group option is shown and checked only when the dialog returns at least one
		// group.
		apvpPorGe.mostrarDialogo();
		if(null == apvpPorGe.getEdadesDefinidas() || 0==apvpPorGe.getEdadesDefinidas().size()){
			vista.jBDefinirAPVPPorGE.setText(bundle.getString("definir"));
			vista.jCBCalcularPorGruposEdad.setSelected(false);
			vista.jCBCalcularPorGruposEdad.setVisible(false);
		} else{
			vista.jBDefinirAPVPPorGE.setText(bundle.getString("ver"));
			vista.jCBCalcularPorGruposEdad.setSelected(true);
			vista.jCBCalcularPorGruposEdad.setVisible(true);
		}
	}

	private void adecuarTablas(){
		adecuarTablaDefunciones();
		vista.jButDefTablaDeDefunciones.setText(bundle.getString("definir"));
		setPluginTransversalPolicy();
	}

	/**
	 * Rebuilds headers and an all-zero body for the current layout. It returns early when no sex,
	 * no limit mode or no grouping is selected, or when `w` is negative.
	 */
	private void adecuarTablaDefunciones(){
		if(!hombres && !mujeres && !total) return;
		if(!vista.jRBLimitesFijos.isSelected() && !vista.jRBLimitesEsperanzasVida.isSelected()) return;
		if(!vista.jRBEdadesSimples.isSelected() && !vista.jRBGruposQuinquenales.isSelected()) return;
		if(w<0) return;

		boolean ev=vista.jRBLimitesEsperanzasVida.isSelected();
		int sexos = 0;
		if (hombres) {
			sexos++;
		}
		if (mujeres) {
			sexos++;
		}
		if (total) {
			sexos++;
		}
		int numCausas=(Integer)vista.jSpinnerNumCausas.getValue();
		// Columns = sexes × causes, plus one expectancy column per sex under expectancy limits,
		// plus the age column. For example men and total, 3 causes, with expectancies: 2 × 3 + 2 +
		// 1 = 9.
		int numColumnas=sexos*numCausas;

		if(ev) numColumnas+=sexos;
		numColumnas++;

		ArrayList<ItemListaEdad> edades = getEdades();
		int numFilas = edades.size();

		// Numeric cause labels 1..n; an import later replaces them with names.
		metaCabeceras=new String[numCausas+1];
		if(ev) metaCabeceras=new String[numCausas+2];
		int i=0;
		metaCabeceras[i++]="";
		if(ev) metaCabeceras[i++]=metaEsperanzas;
		for(int c=1;c<=numCausas;c++){
			metaCabeceras[i++]=String.valueOf(c);
		}

		cabeceras=new String[numColumnas];
		int j=0;
		cabeceras[j++]=bundle.getString("grupo.de.edad");
		if(ev){
			if(hombres) cabeceras[j++]=bundle.getString("hombres");
			if(mujeres) cabeceras[j++]=bundle.getString("mujeres");
			if(total) cabeceras[j++]=bundle.getString("total");
		}
		// Each outer pass writes one cause's block of sex headers in men, women, total order,
		// until all columns are named.
		for(;j<numColumnas;j--,j++){
			if(hombres){
				cabeceras[j]=defunStartWith+"-H";
				j++;
			}
			if(mujeres){
				cabeceras[j]=defunStartWith+"-M";
				j++;
			}
			if(total){
				cabeceras[j]=defunStartWith+"-T";
				j++;
			}
		}

		datos = new Object[numFilas][numColumnas];
		for (i = 0; i < numFilas; i++) {
			for (j = 0; j < numColumnas; j++) {
				if (j == 0) {
					datos[i][j] = edades.get(i);
				}// Columnas de esperanzas de vida:
				else if (ev && j<=sexos) {
					datos[i][j]=(double)0;
				} else {
					datos[i][j] = (long)0;
				}
			}
		}
		addJtabla();
	}

	/**
	 * Replaces the grid in the table dialog. It removes the old one, sizes the dialog, creates the
	 * new grid and registers this controller for model changes, so `tableChanged` sees every edit.
	 */
	private void addJtabla(){
		if(gridDefunciones!=null)formTabla.jPanelTabla.remove(gridDefunciones);
		int contador = 0;
		if (hombres) {
			contador++;
		}
		if (mujeres) {
			contador++;
		}
		if (total) {
			contador++;
		}

		// `factor` starts at 2 with expectancies and grows while fewer than 6 columns would show
		// and causes remain. With one sex and 4 causes it goes 1, 2, 3, 4, giving a width of 238 +
		// 85 × 4 = 578. With three sexes and 3 causes it stops at 2, showing 6.
		int factor=1;
		if(vista.jRBLimitesEsperanzasVida.isSelected()) factor=2;
		int presentadas=factor*contador;
		int numCausas=(Integer)vista.jSpinnerNumCausas.getValue();
		while(!(presentadas>=6) && numCausas>1){
			factor++;
			presentadas=factor*contador;
			numCausas--;
		}
		formTabla.setSize(238 + contador * 85*factor, 301);
		formTabla.jPanelTabla.setSize(206 + contador * 85*factor, 211);
		gridDefunciones = new Grid(factor,metaCabeceras, cabeceras, datos, 125);
		gridDefunciones.setFactorMultiplicacion(0, contador);
		gridDefunciones.establecerFormatoEnterosLargo();
		gridDefunciones.establecerFormatoDecimales(2);
		formTabla.jPanelTabla.add(gridDefunciones);
		gridDefunciones.setSize(formTabla.jPanelTabla.getWidth(), formTabla.jPanelTabla.getHeight());

		gridDefunciones.getTablaMovil().getModel().addTableModelListener(this);
	}

	/**
	 * Also reloads `w` from the open-interval field, so every caller that asks for the age list
	 * also syncs `w`.
	 */
	private ArrayList<ItemListaEdad> getEdades() throws NumberFormatException{
		w=getLongFrom(vista.jFTFIntervaloFinalAbierto);
		ArrayList<ItemListaEdad> edades;
		// Obtener los grupos de edades del formulario y preparar las tablas para
		// la presentaci[on:
		if(vista.jRBEdadesSimples.isSelected()){
			edades =  TipoAgrupaciones.getEdadesSimples(w);
		}else{
			edades =  TipoAgrupaciones.getGruposQuinquenales2(w);
		}
		return edades;
	}

	void jButDefTablaDeDefuncionesActionPerformed(
			java.awt.event.ActionEvent evt) {
		// Copies the cell references before the dialog opens, so a cancel puts back the previous
		// values and grid.
		Object [][] datosAntes=new Object[datos.length][datos[0].length];
		for(int i=0;i<datos.length;i++){
			for(int j=0;j<datos[0].length;j++){
				datosAntes[i][j]=datos[i][j];
			}
		}

		formTabla.setLocationRelativeTo(vista);
		formTabla.setVisible(true);

		if(!formTabla.isAceptado()){
			datos=datosAntes;
			addJtabla();
		}else {
			vista.jButDefTablaDeDefunciones.setText(bundle.getString("ver"));
		}
	}

	/**
	 * Captures population, TMI and masculinity-index values, leaving null the ones whose fields
	 * are disabled. It then builds the validator over the current grid. Type 0 is used before
	 * calculating and type 1 by the table dialog.
	 */
	private PluginValidador getPluginValidador(int tipo){
		poblacionH=null;
		if(formPoblaciones.jPoblacionH.isEnabled()) poblacionH=getLongFrom(formPoblaciones.jPoblacionH);
		poblacionM=null;
		if(formPoblaciones.jPoblacionM.isEnabled()) poblacionM=getLongFrom(formPoblaciones.jPoblacionM);
		poblacionT=null;
		if(formPoblaciones.jPoblacionT.isEnabled()) poblacionT=getLongFrom(formPoblaciones.jPoblacionT);

		tmiH=null;
		if(formTMI.jFTFTMI1.isEnabled()) tmiH=getDoubleFrom(formTMI.jFTFTMI1);
		tmiM=null;
		if(formTMI.jFTFTMI2.isEnabled()) tmiM=getDoubleFrom(formTMI.jFTFTMI2);
		tmiT=null;
		if(formTMI.jFTFTMI3.isEnabled()) tmiT=getDoubleFrom(formTMI.jFTFTMI3);
		im=null;
		if(vista.jFTFIndiceMasc.isEnabled())im=getDoubleFrom(vista.jFTFIndiceMasc);

		//en este caso se pasa el mismo metaCabeceras que es usado para colocar las causas
		//en los cálculos.
		APVPBrutaVariasCausasValidador validador=new APVPBrutaVariasCausasValidador(datos,metaCabeceras,
				cabeceras,poblacionH, poblacionM,poblacionT,
				tmiH,tmiM,tmiT,
				im,defunStartWith,metaEsperanzas);
		validador.setTipoValidador(tipo);
		return validador;
	}

	/**
	 * Rebuilds the lower-limit combo from the age groups, leaving out the group of width zero.
	 * That group's lower limit also caps `b`: with w = 85, b = 90 becomes 85. The previous `a` is
	 * kept if it is still listed, and `b` falls back to `w` unless it exceeds `a`. Finally the
	 * age-group dialog is recreated.
	 */
	private void resetLimitesFijos(){

		ArrayList<ItemListaEdad> itemsEdad=getEdades();

		Long a=(Long)vista.jCBLimInfEdad.getSelectedItem();
		double b=getDoubleFrom(vista.jFTFEdadSuperior);

		// One slot fewer than the groups, for the zero-width group that is left out.
		Long[] aa=new Long[itemsEdad.size()-1];
		for(int i=0;i<itemsEdad.size();i++){
			if(itemsEdad.get(i).getAmplitud()==0){
				double nvb=itemsEdad.get(i).getLimiteInferior();
				if(Double.compare(b,nvb)>0){
					b=nvb;
				}
			}else{
				aa[i]=itemsEdad.get(i).getLimiteInferior();
			}
		}
		DefaultComboBoxModel modelo=new DefaultComboBoxModel(aa);
		vista.jCBLimInfEdad.setModel(modelo);

		if(null!=a && modelo.getIndexOf(a)!=-1){
			vista.jCBLimInfEdad.setSelectedItem(a);
		} else{
			vista.jCBLimInfEdad.setSelectedIndex(0);
			a=(Long)vista.jCBLimInfEdad.getSelectedItem();
		}

		if(Double.compare(b,a)>0){
			vista.jFTFEdadSuperior.setValue(b);
		}else{
			vista.jFTFEdadSuperior.setValue((double)w);
		}
		vista.jCBCalcularPorGruposEdad.setSelected(false);
		vista.jCBCalcularPorGruposEdad.setVisible(false);
		if(vista.jRBLimitesFijos.isSelected()){
			if(null!= apvpPorGe ) apvpPorGe.dispose();
			apvpPorGe = new APVPPorGEForm(vista, true,a,(long)b, vista.jRBEdadesSimples.isSelected());
		}else{
			if(null!= apvpPorGe ) apvpPorGe.dispose();
			apvpPorGe = new APVPPorGEForm(vista, true,w, vista.jRBEdadesSimples.isSelected());
		}
		vista.jBDefinirAPVPPorGE.setText(bundle.getString("definir"));
	}

	/**
	 * Recreates the age-group dialog for the current limits and hides its checkbox. Under fixed
	 * limits a whole `b` is lowered by one (85.0 becomes 84), while a fractional one is only
	 * truncated (64.5 becomes 64).
	 */
	private void resetAPVPPorGE(){
		vista.jCBCalcularPorGruposEdad.setSelected(false);
		vista.jCBCalcularPorGruposEdad.setVisible(false);
		if(vista.jRBLimitesFijos.isSelected()){
			long a=(Long)vista.jCBLimInfEdad.getSelectedItem();

			double b=getDoubleFrom(vista.jFTFEdadSuperior);
			double suelob = Math.floor(b);
			if (Double.compare(b, suelob) == 0) {
				b--;
			}
			if(null!= apvpPorGe ) apvpPorGe.dispose();
			apvpPorGe = new APVPPorGEForm(vista, true,a,(long)b, vista.jRBEdadesSimples.isSelected());
		}else if (vista.jRBLimitesEsperanzasVida.isSelected()) {
			if(null!= apvpPorGe ) apvpPorGe.dispose();
			apvpPorGe = new APVPPorGEForm(vista, true,w, vista.jRBEdadesSimples.isSelected());
		}
		vista.jBDefinirAPVPPorGE.setText(bundle.getString("definir"));
	}


	/**
	 * With all three sexes, each cause block in the editable table is men, women, total. `j` is
	 * the one-based position, so `j % 3 == 0` is a total column, and under expectancies the first
	 * three positions are expectancies. For example editing column 4 gives j = 5, which rounds
	 * down to 3; columns 3 and 4 are summed into 5. Writing the total fires an update whose `j %
	 * 3` is 0, so it does not recurse.
	 */
	@Override
	public void tableChanged(TableModelEvent e) {
		if(e.getType() != TableModelEvent.UPDATE) return;
		if(!hombres || !mujeres || !total ) return;
		// Al editar hombres o mujeres, el total se recalcula como su suma
		int j=e.getColumn()+1;
		boolean ev=vista.jRBLimitesEsperanzasVida.isSelected();
		if(j%3==0 || (ev && j<=3) ) return;
		for(int i=e.getFirstRow();i<=e.getLastRow();i++){
			j/=3;
			j*=3;
			Long datoDH=(Long)gridDefunciones.getTablaMovil().getValueAt(i, j);
			Long datoDM=(Long)gridDefunciones.getTablaMovil().getValueAt(i, j+1);
			Long datoDT=datoDH+datoDM;
			gridDefunciones.getTablaMovil().setValueAt(datoDT, i, j+2);
		}

	}

	/**
	 * Writes the summary rows in a fixed order into caller-sized arrays: sexes, grouping, open
	 * interval, limits, TMI, populations, table model, and the masculinity index when total is
	 * selected. TMI and population values are joined with " / " for each enabled field.
	 */
	private void cargarMatrizDatos(boolean hombres, boolean mujeres,boolean total,
			String[] campos,String[] valores){

		int f=0;
		campos[f]=bundle.getString("sexo")+":";
		String sexo ="";
		if(hombres) sexo+=bundle.getString("hombres");
		if(mujeres) {
			if(hombres) sexo+=", "+bundle.getString("mujeres");
			else sexo+=bundle.getString("mujeres");
		}
		if(total) {
			if(!hombres && !mujeres) sexo+=bundle.getString("total");
			else sexo+=", "+bundle.getString("total");
		}
		valores[f]=sexo;

		f++;
		campos[f]=bundle.getString("grupos.de.edad")+": ";
		if(vista.jRBEdadesSimples.isSelected()) {
			valores[f]=bundle.getString("LabelEdadesSimples.Text");
		}
		if(vista.jRBGruposQuinquenales.isSelected()){
			valores[f]=bundle.getString("LabelGruposQuinquenales.Text");
		}


		f++;
		campos[f]=bundle.getString("LabelIntervalorFinalAbierto.Text");
		valores[f]=Formateador.formatoEnteros.format(w)+" "+bundle.getString("y.mas");

		f++;
		campos[f]=bundle.getString("limites.para.analisis")+": ";
		if(vista.jRBLimitesFijos.isSelected()) {
			campos[f]=bundle.getString("limites.para.analisis.fijos")+":";
			valores[f]="a = "+ vista.jCBLimInfEdad.getSelectedItem() + ", b = "+Formateador.formatoDecimales1.format(getDoubleFrom(vista.jFTFEdadSuperior));
		}
		if(vista.jRBLimitesEsperanzasVida.isSelected()) {
			valores[f]=bundle.getString("esperanzas.vida.por.edad");
		}

		f++;
		campos[f]=bundle.getString("tasa.de.mortalidad.infantil")+": ";
		String cad="";

		if(formTMI.jFTFTMI1.isEnabled()) cad += Formateador.formatoDecimales04.format(getDoubleFrom(formTMI.jFTFTMI1));
		if(formTMI.jFTFTMI2.isEnabled()){
			if(formTMI.jFTFTMI1.isEnabled()) cad += " / ";
			cad += Formateador.formatoDecimales04.format(getDoubleFrom(formTMI.jFTFTMI2));
		}
		if(formTMI.jFTFTMI3.isEnabled()){
			if(formTMI.jFTFTMI2.isEnabled() || formTMI.jFTFTMI1.isEnabled()) cad += " / ";
			cad += Formateador.formatoDecimales04.format(getDoubleFrom(formTMI.jFTFTMI3));
		}
		valores[f]=cad;

		f++;
		campos[f]=bundle.getString("poblaciones")+": ";
		cad="";
		if(formPoblaciones.jPoblacionH.isEnabled()) cad += formPoblaciones.jPoblacionH.getText();
		if(formPoblaciones.jPoblacionM.isEnabled()){
			if(formPoblaciones.jPoblacionH.isEnabled()) cad += " / ";
			cad += formPoblaciones.jPoblacionM.getText();
		}
		if(formPoblaciones.jPoblacionT.isEnabled()){
			if(formPoblaciones.jPoblacionM.isEnabled() || formPoblaciones.jPoblacionH.isEnabled()) cad += " / ";
			cad += formPoblaciones.jPoblacionT.getText();
		}
		valores[f]=cad;

		f++;
		campos[f]=bundle.getString("modelo.tabla.coale.y.demeny")+": ";
		valores[f]=vista.jComboModeloTabla.getSelectedItem().toString();

		f++;
		if(total){
			campos[f]=bundle.getString("ComunController.mensaje14")+": ";
			valores[f]=Formateador.formatoDecimales04.format(getDoubleFrom(vista.jFTFIndiceMasc));
			f++;
		}

	}

	public void presentaResultadosCausa(Presentador presentadora) {

		presentadora.insertaCadena("                  "+bundle.getString("apvp.entre.a.y.b.anos")+":\n\n",
		"Tahoma", 12,
		Color.BLACK, false,false, false);

		// Column 0 is the cause, odd columns are APVP (width 70) and even columns are rates (width
		// 90), matching the pairs in `resultadosCausa`.
		int[] anchos = new int[resultadosCausa[0].length];
		String[] cabs = new String[resultadosCausa[0].length];
		for (int i = 0; i < anchos.length; i++) {
			if (i == 0) {
				anchos[i] = 100;
				cabs[i] = bundle.getString("causa");
			} else if (i % 2 == 1) {
				anchos[i] = 70;
				cabs[i] = "APVP";
			} else if (i % 2 == 0) {
				anchos[i] = 90;
				cabs[i] = bundle.getString("tasa.de.apvp");
			}
		}
		presentadora.construyeCabecerasResultados(cabs,anchos);
		presentadora.construyeValoresResultados(resultadosCausa,anchos);


		//JTable 1
		JTable tablaResultados = presentadora.getTablaResultados();
		JTable tablaCabeceras1 = presentadora.getTablaCabeceras();

		// Second header row: one 160-wide cell per sex, spanning its 70 + 90 pair below.
		int cols=1;
		if(hombres) cols++;
		if(mujeres) cols++;
		if(total) cols++;
		anchos = new int[cols];
		cabs = new String[cols];
		int col=0;
		anchos[col]=100;
		cabs[col++]="";
		if(hombres){
			anchos[col]=160;
			cabs[col++]=bundle.getString("hombres") ;
		}
		if(mujeres){
			anchos[col]=160;
			cabs[col++]=bundle.getString("mujeres");
		}
		if(total){
			anchos[col]=160;
			cabs[col++]=bundle.getString("total");
		}
		presentadora.construyeCabecerasResultados(cabs,anchos);
		
		//JTable 2
		JTable tablaCabeceras2 = presentadora.getTablaCabeceras();
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false,false, false);
		// Results and both header tables are merged into one combined table.
		JTable[] tablas_juntar = new JTable[] { tablaResultados, tablaCabeceras1, tablaCabeceras2 };
		presentadora.presentaTablaCombinada(tablas_juntar);

		presentadora.insertaSalto();
		presentadora.insertaSalto();
	}

	/**
	 * Headers for the age-group table. Each sex has an APVP column plus a rate column when
	 * `datos2` holds its population, and its upper header cell is 160 wide with the rate or 70
	 * without it, matching the columns of `resultadosCausaGrupoEdad`.
	 */
	private void presentaResultadosCausaGrupoEdad(Presentador presentadora){

		presentadora.insertaCadena("                  "+bundle.getString("apvp.por.grupos.de.edad")+":\n\n",
		"Tahoma", 12,
		Color.BLACK, false,false, false);

		int[] anchos = new int[resultadosCausaGrupoEdad[0].length];
		String[] cabs = new String[resultadosCausaGrupoEdad[0].length];
		int cols=2;
		if(hombres)cols++;
		if(mujeres)cols++;
		if(total)cols++;
		String[] cabs2=new String[cols];
		int[] anchos2 = new int[cols];
		anchos2[0]=100;
		anchos[0]=100;
		cabs[0]=bundle.getString("causa");
		cabs2[0]="";
		anchos2[1]=100;
		anchos[1]=100;
		cabs[1]=bundle.getString("grupo.de.edad");
		cabs2[1]="";
		int col=2;
		int col2=col;
		if(hombres){
			if(null !=datos2 && null != datos2.getPoblacionHombres()){
				anchos[col]=70;
				cabs[col]="APVP";
				col++;
				anchos[col]=90;
				cabs[col]=bundle.getString("tasa.de.apvp");
				col++;
				anchos2[col2]=160;
				cabs2[col2]=bundle.getString("hombres");
				col2++;
			} else {
				anchos2[col2]=70;
				anchos[col]=70;
				cabs[col]="APVP";
				cabs2[col2]=bundle.getString("hombres");
				col++;
				col2++;
			}
		}
		if(mujeres){
			if(null !=datos2 && null != datos2.getPoblacionMujeres()){
				anchos[col]=70;
				cabs[col]="APVP";
				col++;
				anchos[col]=90;
				cabs[col]=bundle.getString("tasa.de.apvp");
				col++;
				anchos2[col2]=160;
				cabs2[col2]=bundle.getString("mujeres");
				col2++;
			} else {
				anchos2[col2]=70;
				anchos[col]=70;
				cabs[col]="APVP";
				cabs2[col2]=bundle.getString("mujeres");
				col++;
				col2++;
			}
		}
		if(total){
			if(null !=datos2 && null != datos2.getPoblacionTotal()){
				anchos[col]=70;
				cabs[col]="APVP";
				col++;
				anchos[col]=90;
				cabs[col]=bundle.getString("tasa.de.apvp");
				col++;
				anchos2[col2]=160;
				cabs2[col2]=bundle.getString("total");
				col2++;
			} else {
				anchos2[col2]=70;
				anchos[col]=70;
				cabs[col]="APVP";
				cabs2[col2]=bundle.getString("total");
				col++;
				col2++;
			}
		}


		presentadora.construyeCabecerasResultados(cabs,anchos);
		presentadora.construyeValoresResultados(resultadosCausaGrupoEdad,anchos);

		//JTable 1
		JTable tablaResultados = presentadora.getTablaResultados();
		JTable tablaCabeceras1 = presentadora.getTablaCabeceras();

		presentadora.construyeCabecerasResultados(cabs2,anchos2);

		//JTable 2
		JTable tablaCabeceras2 = presentadora.getTablaCabeceras();
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false,false, false);
		JTable[] tablas_juntar = new JTable[] { tablaResultados, tablaCabeceras1, tablaCabeceras2 };
		presentadora.presentaTablaCombinada(tablas_juntar);

		presentadora.insertaSalto();
		presentadora.insertaSalto();
	}

	/**
	 * Drops both imports and their inherited file, table and selection fields together, so no
	 * stale file info reaches the report.
	 */
	private void resetDatosExternos(){
		datos1=null;
		tablaTrabajo=null;
		archivoTrabajo=null;
		mapaSeleccion=null;
		datos2=null;
		tablaTrabajo2=null;
		archivoTrabajo2=null;
		mapaSeleccion2=null;
	}

	@Override
	public boolean compruebaDatosExternos(ComunDatos datosExternos) {
		// Runs the inherited checks first, then rejects deaths data with missing values, showing
		// the errors.
		if(!super.compruebaDatosExternos(datosExternos)) return false;

		return new ValidadorMapaDatosExternosNoTieneMissings().run(datosExternos,getVista(),ValidadorOptions.mostrarErrores);
	}

	@Override
	public boolean compruebaDatosExternos2(ComunDatos datosExternos) {
		// Same missing-value check for the second file, with the optional men's population
		// variable passed to the validator as optional.
		if(!super.compruebaDatosExternos2(datosExternos)) return false;

		return new ValidadorMapaDatosExternosNoTieneMissings().run(datosExternos,getVista(),
				new VarsAIgnorar(new String[0]),
				new VarsAAnadir(new String[0]),
				new VarsOpcionales(new String[]{APVPyTBVariasCausasDatos.variablePoblacionHombresOpcional}),
				ValidadorOptions.mostrarErrores);
	}

}
