/*
 * Checks the options and data of a normality test before it runs. At least one of Shapiro-Francia,
 * skewness or Q-Q must be chosen, and values may not all be equal, either overall or within a
 * group. Values must also suit a log or square-root transformation, and sample sizes and group
 * counts must fit the chosen outputs. validar() runs the checks in a fixed order, stops at the
 * first failure and copies the accumulated listaMsjs into mensajes. The checks share the inherited
 * validar flag and message list, and several of them skip adding a message that listaMsjs already
 * holds.
 */
package melnoza.validadores;

import com.rennevan.utils.collections.HashMapOfSets;
import com.rennevan.utils.collections.MapOfSets;

import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.validadores.PluginValidador;

import melnoza.calculos.IPContrasteDeNormalidad_ShapiroFrancia;
import melnoza.datos.IPContrasteNormalidadDatos;
import melnoza.peldetro.InferenciaParametrosBundle;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

public class IPContrasteNormalidadValidador extends PluginValidador {

	/**
	 * Test data; the checks read its value list, its grouping values and header, and its selection
	 * map.
	 */
	IPContrasteNormalidadDatos datos;
	private ResourceBundle bundle = InferenciaParametrosBundle.getBundle();
	/**
	 * Requested outputs; validaCalculosARealizar requires at least one of these three to be true.
	 */
	boolean shapiro;
	boolean asimetria;
	boolean qq;
	/**
	 * Transformation name, matched case-insensitively against "Logaritmo" and "Raíz cuadrada"; any
	 * other text skips both transformation checks.
	 */
	String transf;
		
	public IPContrasteNormalidadValidador(
		IPContrasteNormalidadDatos datos,
		boolean shapiro,
		boolean asimetria,
		boolean qq,
		String transf
	) {
		// Passes null as the parent's filter argument; the data arrive through datos instead.
		super(null);
		this.datos = datos;
		this.shapiro=shapiro;
		this.asimetria= asimetria;
		this.qq=qq;
		this.transf=transf;
	}

	@Override
	public boolean validar() {
				
		// The option check runs first, so when nothing is selected no data check runs and only its
		// message is shown.
		validar = validaCalculosARealizar();
		if (!validar){
			mensajes=listaMsjs.toArray();
			return false;
		}
		
		// An empty list means the data are treated as one sample, so only the overall all-equal
		// check applies.
		ArrayList<String> valoresDistintosDeSegmentacion
			= datos.getDistintValoresSegmentar();
		if (valoresDistintosDeSegmentacion.isEmpty()) {
			validar=validarAllElemIguales();
			if (!validar){
				mensajes=listaMsjs.toArray();
				return validar;}
		}
		
		// With groups, each group is checked on its own, and one message is added per constant
		// group before returning false.
		if (!valoresDistintosDeSegmentacion.isEmpty()) {
			Set<String> gruposConTodosLosValoresIguales 
				= getGruposConTodosLosValoresIguales(datos);
			
			if (!gruposConTodosLosValoresIguales.isEmpty()) {
				String mascaraMensaje 
					= InferenciaParametrosBundle.getBundle().getString(
						"ContNormalidad_AllElemEqualsInOneCategory.mensaje"
					);

				List<String> listaGruposConValoresIguales
					= Arrays.asList(gruposConTodosLosValoresIguales.toArray(new String[0]));
				
				// Sorting fixes the message order, which the HashSet alone would leave
				// unspecified.
				Collections.sort(listaGruposConValoresIguales);
				
				String etiquetaVariableSegmentacion
					= InferenciaParametrosBundle.getBundle().getString("LabelSegmentarResultados");
				
				// The grouping variable's name is looked up in the selection map under the
				// localized grouping label; it fills the mask's first %s and the group fills the
				// second.
				String variableSegmentacion = datos.getMapaSeleccion().get(etiquetaVariableSegmentacion);
				
				for (String grupo: listaGruposConValoresIguales) {
					
					// Null or empty group keys produce no message, though they still make the
					// method return false below.
					if (null != grupo && !grupo.isEmpty()) {
						String mensajeAMostrar
							= String.format(
								mascaraMensaje,
								variableSegmentacion,
								grupo
							);
						
						anadirMensajeLista(
							mensajeAMostrar
						);
					}
				}

				mensajes=listaMsjs.toArray();
				return false;
			}
		}
		
		// Each transformation check stops at the first offending value, so it adds at most one
		// message.
		validar = validaVariableNoNegativaTransfLog();
		if (!validar){
			mensajes=listaMsjs.toArray();
			return false;}
		
		validar = validaVarialbleNoNegativaTransfRaizCuad();
		if (!validar){
			mensajes=listaMsjs.toArray();
			return false;}
	
		// Unlike the checks above, this one may add several messages, one per failing group,
		// before it returns.
		validar = validaWShapiro_Asimetria();
		if (!validar){
			mensajes=listaMsjs.toArray();
			return false;}
		
		validar= validaAsimNSmall();
		if (!validar){
			mensajes=listaMsjs.toArray();
			return validar;}
			
		validar = validaValoresSegmentar();
		if (!validar){
			mensajes=listaMsjs.toArray();
			return validar;
		}
		
		// Reached only when every check has passed; the result then depends only on datos being
		// non-null.
		return validarNoNulo();
	}
	
	/**
	 * Obtiene el primer no nulo de una lista de números flotantes de doble precisión.
	 * @param lista Lista de números.
	 * @return El primer elemento no nulo o null si no lo hubiera.
	 */
	private Double primerNoNuloDe(List<Double> lista) {
		// Skips NaN as well as null, e.g. [null, NaN, 2.5] gives 2.5; an empty list gives null.
		for (Double elemento: lista) {
			if (null != elemento && !Double.isNaN(elemento)) {
				return elemento;
			}
		}
		return null;
	}
	
	/**
	 * Obtiene un conjunto de palabras clave correspondientes a los grupos en 
	 * los que todos los valores son iguales entre sí.
	 * 
	 * @param datosExternos Paquete de datos.
	 * @return Conjunto de palabras clave para aquellos grupos en los que se da el
	 * caso descrito.
	 */
	private Set<String> getGruposConTodosLosValoresIguales(
			IPContrasteNormalidadDatos datosExternos
	) {
		Set<String> resultado = new HashSet<String>();
		
		ArrayList<Double> valores = datosExternos.getLista();
		
		ArrayList<String> segmentaciones = datosExternos.getValoresSegmentar();
		
		MapOfSets<String, Double> sets
			= new HashMapOfSets<String, Double>();
		
		// Each value is filed under the category at the same index, so segmentaciones must be at
		// least as long as valores; within a set, each distinct value is kept once.
		for (int i=0; i<valores.size(); i++) {
			String categoria = segmentaciones.get(i);
			Double valor = valores.get(i);
			sets.put(categoria, valor);
		}
		
		for (Map.Entry<String, Set<Double>> entradaGrupo: sets.entrySet()) {
			Set<Double> conjuntoValoresGrupo = entradaGrupo.getValue();
			String categoriaGrupo = entradaGrupo.getKey();
			
			// One distinct value means the group is constant: A = {2.0, 2.0, 2.0} collapses to
			// {2.0} and A is reported, while a group holding 2.0 and 3.0 is not.
			if (conjuntoValoresGrupo.size() == 1) {
				resultado.add(categoriaGrupo);
			}
		}
		
		return resultado;
	}
	
	/*
	 * Comprueba que si se ha seleccionado el logaritmo como transformación de los datos,
	 * los datos son todos valores positivos.
	 */
	//Validacion transformacion logaritmo
	private boolean validaVariableNoNegativaTransfLog(){
		// Zero fails as well as negatives, since the logarithm needs positive values.
		if (transf.equalsIgnoreCase("Logaritmo")){
			for (double value : datos.getLista())
				if (value <= 0){
					String mens = bundle.getString("ContNormalidad_datosCeroONegativos.mensaje");
					anadirMensajeLista(mens);
					validar=false;
					return false;
				}
		}
		return true;
	}
	
	/*
	 * Comprueba que si se ha seleccionado la raíz cuadrada como transformación de los datos,
	 * los datos son todos valores no negativos.
	 */
  //Validacion de datos no negativos para raiz cuadrada
	private boolean  validaVarialbleNoNegativaTransfRaizCuad(){
		// Only negatives fail here: 0.0 passes, whereas the log check rejects it.
		if (transf.equalsIgnoreCase("Raíz cuadrada")){
			for (double value : datos.getLista())
				if (value < 0){
					String mens = bundle.getString("ContNormalidad_datosNegativos.mensaje");
					anadirMensajeLista(mens);
					validar=false;
					return false;
				}
		}
		return true;
	}
	
	/*
	 * Comprueba que no se calcule W=1 al aplicar Shapiro-Francia.
	 */
	//Validacion Wshapiro calculable
	public boolean validaWShapiro(){
		
		if (shapiro){
	
			IPContrasteDeNormalidad_ShapiroFrancia contraste
				= new IPContrasteDeNormalidad_ShapiroFrancia(
					datos.getLista()
				);
			
	    	Double W = contraste.GetW();
	    	
	    	String strW = Formateador.formatoDecimales3.format(W);
	    	
	    	// W is compared as text under formatoDecimales3 with the text of 1.0, so a W that only
	    	// formats like 1 also fails.
	    	if (strW.equalsIgnoreCase(Formateador.formatoDecimales3.format(new Double(1.0)))){
	    		String mens = bundle.getString("ContNormalidad_WIgual1Shapiro.mensaje");
				// A message already in the list is not added again; either way the method returns
				// false.
				if(listaMsjs!=null)
					if(listaMsjs.contains(mens))
						{
							validar=false;
							return false;
						}	
						else
							anadirMensajeLista(mens);
				else
					anadirMensajeLista(mens);
	    		validar=false;
	    		return false;	
	    	}

		}	
		return true;
	}
	
	//Validacion cuando hay diferentes valores a segmentar, y cuando no se segmenta
	public boolean validaWShapiro_Asimetria(){
		
		// Without a grouping header the whole list is tested once, and no group suffix is
		// appended.
		if (datos.getCabeceraSegmentar()==null) {
			if (shapiro){
				
				IPContrasteDeNormalidad_ShapiroFrancia contraste
					= new IPContrasteDeNormalidad_ShapiroFrancia(
						datos.getLista()
					);

				Double W = contraste.GetW();
				
				String strW = Formateador.formatoDecimales3.format(W);
				
				if (strW.equalsIgnoreCase(Formateador.formatoDecimales3.format(new Double(1.0)))){
					String mens = bundle.getString("ContNormalidad_WIgual1Shapiro.mensaje");
					if(listaMsjs!=null){
						if(listaMsjs.contains(mens))
							validar=false;
						else
							anadirMensajeLista(mens);
					}
					else
						anadirMensajeLista(mens);
					// A W of 1 sets the flag but does not return, so the skewness check below can
					// still add its own message.
					validar=false;
				}
			}
			if (asimetria){
				// Skewness needs at least 8 values: 7 fails and 8 passes.
				if (datos.getLista().size()<8){
					String mens = bundle.getString("ContNormalidad_AsimNSmall.mensaje");
					if(listaMsjs!=null){
						if(listaMsjs.contains(mens))
						{
							validar=false;
							return false;
						}
						else
							anadirMensajeLista(mens);
					}
					else
						anadirMensajeLista(mens);
					validar=false;
					return false;
				}
			}
			
			// Returns the shared flag, which is true on entry from validar() and is false here
			// only if the W check failed.
			return validar;
		}

		for (String grupo: datos.getDistintValoresSegmentar()) {
			
			// With header G and group a this gives " (G=a)", which keeps each group's messages
			// distinct so the duplicate check does not merge them across groups.
			String varname = " ("+datos.getCabeceraSegmentar()+"="+grupo+")";
		
			// Every group is visited, so messages build up for all failing groups rather than just
			// the first one.
			ArrayList<Double> valores
				= datos.getValoresResumirPorGrupo(grupo);
			
			if (shapiro){
				
				IPContrasteDeNormalidad_ShapiroFrancia contraste
					= new IPContrasteDeNormalidad_ShapiroFrancia(
						valores
					);

				Double W = contraste.GetW();
				
				String strW = Formateador.formatoDecimales3.format(W);
				
				if (strW.equalsIgnoreCase(Formateador.formatoDecimales3.format(new Double(1.0)))){
					String mens = bundle.getString("ContNormalidad_WIgual1Shapiro.mensaje")+varname;
					if(listaMsjs!=null){
						if(listaMsjs.contains(mens))
							validar=false;
						else
							anadirMensajeLista(mens);
					}
					else
						anadirMensajeLista(mens);
					validar=false;
				}
			}
			if (asimetria){
				if (valores.size()<8){
					String mens = bundle.getString("ContNormalidad_AsimNSmall.mensaje")+varname;
					if(listaMsjs!=null){
						if(listaMsjs.contains(mens))
							validar=false;
						else
							anadirMensajeLista(mens);
					}
					else
						anadirMensajeLista(mens);
					validar=false;
				}
			}
		}
		// False if any group failed either check; otherwise the flag keeps the value it had on
		// entry.
		return validar;
	}
	
	/*
	 * Comprueba que se ha seleccionado al menos una opción para calcular.
	 */
	private boolean validaCalculosARealizar(){
		if (!shapiro && !asimetria && !qq){
			String mens = bundle.getString("OpcionesDeCalculos.mensaje1");
			anadirMensajeLista(mens);
			validar = false;
			return false;
		}
		return true;
	}
	
	/*
	 * Comprueba que no hay todos los elementos iguales
	 */
	private boolean validarAllElemIguales(){
		ArrayList<Double> valoresDistintos = new ArrayList<Double>();
		for (int i=0; i<datos.getLista().size(); i++)
			if (!valoresDistintos.contains(datos.getLista().get(i)))
				valoresDistintos.add(datos.getLista().get(i));
		
		if (valoresDistintos.size()==1){
			String mens = bundle.getString("ContNormalidad_AllElemEquals.mensaje");
			anadirMensajeLista(mens);
			validar=false;
			return false;
		}	
		return true;
	}
	
	/*
	 * Comprueba que el número de elementos de la muestra no sea muy pequeño para calcular la asimetría.
	 */
	
	private boolean validaAsimNSmall(){
		// Applies only when skewness is the sole output and the list has fewer than 8 values; the
		// method then returns false only if listaMsjs already holds the size message.
		if (!qq && !shapiro && asimetria)
			if (datos.getLista().size()<8){
		        String mens = bundle.getString("ContNormalidad_AsimNSmall.mensaje");
				if(listaMsjs!=null) {
					if(listaMsjs.contains(mens))
					{
						validar=false;
						return false;
					}
				}
				else
					anadirMensajeLista(mens);
			}
		return true;
	}
		
	private boolean validarNoNulo() {
		return datos != null;
	}	
	
	/*
	 * Comprueba que el número de grupos segmentados para calcular el gráfico Q-Q
	 * no es superior a 10
	 */
	private boolean validaValoresSegmentar(){
		// Q-Q only: more than 10 distinct groups fails, so 10 passes and 11 fails; the header
		// fills placeholder {0} of the MessageFormat mask.
		if (qq && datos != null)
		{
			ArrayList<String> valoresSegmentar= datos.getDistintValoresSegmentar();
			if(null != valoresSegmentar && valoresSegmentar.size() > 10)
			{
				validar= false;
				String mens= MessageFormat.format(bundle.getString("IPContrasteNormalidadValidador.mensaje1"), datos.getCabeceraSegmentar());
				anadirMensajeLista(mens);
			}
		}
		// Returns the shared flag rather than a local result; when called from validar() it is
		// true on entry.
		return validar;
	}
}
