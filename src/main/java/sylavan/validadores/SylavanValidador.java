package sylavan.validadores;

import sylavan.peldetro.SylavanBundle;

import caltaBex.validadores.PluginValidador;
import caltaBex.validadores.ValidadorNoHayMissings;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class SylavanValidador extends PluginValidador {
	
	public static final ResourceBundle bundle = SylavanBundle.getBundle();

	/* Nivel de confianza */
	private final Double nivel;

	/* Listas con el contenido de las columnas asociadas a las variables */
	private final ArrayList<String> estratos;
	private final ArrayList<String> conglomerados;
	private final ArrayList<String> grupos;
	private final ArrayList<String> nombres;
	private final ArrayList<?>[] mediasProps;

	//Se activa cuando el estrato solo contiene un conglomerado
	public boolean EstratoIgualAUno=false;
	public String nombreEstratoIgualUno="";
	public boolean CongloIgualAUno=false;

	private ArrayList<Double> ponderaciones;

	/**
	 * Crea el validador
	 * 
	 * @param nivelConfianza
	 *            Nivel de confianza
	 * @param estratos
	 *            Columna de estratos
	 * @param conglomerados
	 *            Columna de conglomerados
	 * @param ponderaciones
	 *            Columna de ponderaciones
	 * @param grupos
	 *            Columna de grupos
	 * @param nombres
	 *            Columna de nombres de las variables de estimacion
	 * @param mediasProps
	 *            Columnas de estimaciones
	 */
	public SylavanValidador(double nivelConfianza, ArrayList<String> estratos,
			ArrayList<String> conglomerados, ArrayList<Double> ponderaciones, ArrayList<String> grupos,
			ArrayList<String> nombres, ArrayList<?>... mediasProps) {
		super(null);
		this.nivel = nivelConfianza;

		this.estratos = estratos;
		this.conglomerados = conglomerados;
		this.ponderaciones = ponderaciones;
		this.grupos = grupos;
		this.nombres = nombres;
		this.mediasProps = mediasProps;

	}

	// Un estrato que solo contiene un conglomerado puede ser tratado como una certeza. Por tanto
	// debe existir al menos 2 conglomerados por estrato con el proposito de calcular la varianza entre dentro
	// de cada uno, por tanto no debe existir un estrato con los valores de 2 conglomerados iguales
	private boolean validaConglosEstratos() {
		if (null != conglomerados) {
			if (null != grupos) {

				//Se recorre la lista de grupos
				for (String grupo : getDistintGrupos()) {

					if (null != estratos) {
						//Se recorren los estratos por grupos
						for (String estrato : getDistinctEstratos(grupo)) {
							int i = getDistinctConglomerados(estrato, grupo).size();
							if (i<2){
								String mens = MessageFormat.format(bundle
										.getString("estrato.debe.contener.2.conglomerados"), estrato, grupo);
								//Se marca que se ha generado el mensaje
								EstratoIgualAUno=true;
								// The plain string just formatted is stored here; it is not added
								// to the message list.
								nombreEstratoIgualUno=mens;
							}
						}

					} else {
						int i = getDistinctConglomerados(null, grupo).size();
						if (i<2){
							String mens = MessageFormat.format(bundle
									.getString("grupo.debe.contener.2.conglomerados"), grupo);
							//Se marca que se ha generado el mensaje
							EstratoIgualAUno=true;
							nombreEstratoIgualUno=mens;
						}
					}
				}

			} else {
				if (null != estratos) {
					// se recorre la lista de estratos
					for (String estrato : getDistinctEstratos(null)) {
						int i = getDistinctConglomerados(estrato, null).size();
						if (i<2){
							String mens = MessageFormat
									.format(bundle.getString("estrato.debe.contener.al.menos.2.conglomerados"),
											estrato);
							//Se marca que se ha generado el mensaje
							EstratoIgualAUno=true;
							nombreEstratoIgualUno=mens;
						}
					}

				} else {
					int i = getDistinctConglomerados(null, null).size();
					if (i<2){
						String mens = bundle.getString("deben.existir.al.menos.2.conglomerados");
						//Se marca que se ha generado el mensaje
						EstratoIgualAUno=true;
						nombreEstratoIgualUno=mens;
					}
				}

			}
		}

		return true;
	}

	// Se valida que en cada estrato , grupo se encuentre almenos 2 casos con valor.
	private boolean validaValoresEstratosConglos() {

		// Hay estratos
		if (null != estratos) {

			if (null != grupos) {
				//Se recorre la lista de grupos
				for (String grupo : getDistintGrupos()) {

					// se recorre la lista de estratos
					for (String estrato : getDistinctEstratos(grupo)) {
						// Cuantos son iguales a este estrato
						int i = 0;
						for (String posible : getEstratos(grupo)) {
							// Rows are counted ignoring case, but distinct strata are collected
							// case-sensitively. With rows "A", "a", "b", the strata "A" and "a"
							// both count 2 and pass, while "b" counts 1 and fails.
							if (estrato.equalsIgnoreCase(posible)) {
								i++;
							}

						}
						// si son menos que dos error
						if (i<2){
							validar = false;
							String mens = MessageFormat.format(bundle
									.getString("estrato.grupo.contiene.datos.validos.al.menos.2"), estrato, grupo, i);
							anadirMensajeLista(mens);
							return false;
						}
					}

				}

			} else {

				// se recorre la lista de estratos
				for (String estrato : getDistinctEstratos(null)) {
					// Cuantos son iguales a este estrato
					int i = 0;
					for (String posible : getEstratos(null)) {
						if (estrato.equalsIgnoreCase(posible)) {
							i++;
						}

					}
					// si son menos que dos error
					if (i<2){
						validar = false;
						String mens = MessageFormat.format(bundle
								.getString("estrato.contiene.datos.validos.al.menos.2"), estrato, i);
						anadirMensajeLista(mens);
						return false;
					}
				}

			}

		} 
		// Si no hay estratos pero hay conglomerados
		else if (null != conglomerados) {

			if (null != grupos) {

				for (String grupo : getDistintGrupos()) {

					// se recorre la lista de conglomerados
					for (String conglo : getDistinctConglomerados(null,
							grupo)) {
						// Cuantos son iguales a este conglomerado
						int i = 0;
						for (String posible : getConglomerados(null,
								grupo)) {
							if (conglo.equalsIgnoreCase(posible)) {
								i++;
							}
						}
						if (i<2){
							String mens = MessageFormat.format(bundle
									.getString("conglomerado.grupo.contiene.datos.menos.2"), conglo, grupo, i);
							CongloIgualAUno=true;
							nombreEstratoIgualUno=mens;
						}
					}

				}

			} else {

				// se recorre la lista de conglomerados
				for (String conglo : getDistinctConglomerados(null, null)) {
					// Cuantos son iguales a este conglomerado
					int i = 0;
					for (String posible : getConglomerados(null, null)) {
						if (conglo.equalsIgnoreCase(posible)) {
							i++;
						}

					}
					if (i<2){
						String mens = MessageFormat.format(bundle
								.getString("conglomerado.contiene.datos.menos.2"), conglo, i);
						CongloIgualAUno=true;
						nombreEstratoIgualUno=mens;
					}
				}

			}

		}

		return true;
	}

	// Se valida que cada una de las variables de estimacion contenga al menos
	// dos valores asociados.
	private boolean validaValoresMediasProporciones() {

		if (null!=mediasProps && !(mediasProps.length==0)){
			int i=0;
			// Las medias llegan como números y las proporciones como textos: solo se cuentan los no nulos
			for (ArrayList<?> variables : mediasProps) {
				// cuenta los validos de cada uno
				ArrayList<Object> tmp = new ArrayList<Object>();
				for (Object variable : variables) {
					if (null != variable) {
						tmp.add(variable);
					}
				}
			
				if (tmp.size() < 2) {
					validar = false;
					String mens = MessageFormat.format(bundle
							.getString("variable.contiene.datos.validos.contener.al.menos.2"), nombres.get(i), tmp.size());
					anadirMensajeLista(mens);
					return false;
				}
				i++;
			}	
			
		} else {
			validar = false;
			String mens = bundle.getString("entrada.automatica.asigne.valor.medias.o.proporciones");
			anadirMensajeLista(mens);
			return false;
		}	

		return true;

	}

	// Si el nivel de confianza es un valor correcto
	private boolean validaNivelConfianza() {
		if (nivel <= 0) {
			validar = false;
			String mens = bundle.getString("nivel.confianza.mayor.0");
			anadirMensajeLista(mens);
		}

		if (nivel >= 100) {
			validar = false;
			String mens = bundle.getString("nivel.confianza.menor.100");
			anadirMensajeLista(mens);
		}
		return validar;
	}

	/**
	 * The && operators short-circuit, so each check runs only if every earlier one passed. The
	 * missing-cell check goes first so that the strata and cluster lookups below do not meet empty
	 * cells in those columns.
	 */
	public boolean validar() {
		return
				validarMissingsEnEstratoConglomeradoYPonderacion() &&
				validaNivelConfianza() &&
				validaConglosEstratos() &&
				validaValoresMediasProporciones() &&
				validaValoresEstratosConglos();
	}

	// Devuelve la lista de estratos de un grupo
	public ArrayList<String> getEstratos(String grupo) {
		// Si el grupo es nulo es por que los estratos no tienen un grupo
		if (null == grupo) {
			// Returns the stored list itself. grupos is read by position, in step with estratos.
			return estratos;
		}

		ArrayList<String> tmp = new ArrayList<String>();
		int i = 0;

		for (String estrato : estratos) {

			if (grupos.get(i++).equalsIgnoreCase(grupo)) {
				tmp.add(estrato);
			}
		}

		return tmp;
	}

	// Devuelve la lista de estratos distintos
	public ArrayList<String> getDistinctEstratos(String grupo) {
		ArrayList<String> tmp = new ArrayList<String>();
		int i = 0;

		for (String estrato : estratos) {
			if (null != grupo) {
				if (grupos.get(i++).equalsIgnoreCase(grupo)) {
					if (!tmp.contains(estrato)) {
						tmp.add(estrato);
					}
				}
			} else if (!tmp.contains(estrato)) {
				tmp.add(estrato);
			}
		}

		return tmp;
	}

	// Devuelve la lista de conglomerados de un grupo y un estrato
	// Podemos devolver los conglomerados de un estrato
	// Podemos devolver los conglomerados de un grupo
	// Podemos devolver los conglomerados de un grupo y un estrato
	public ArrayList<String> getConglomerados(String estrato, String grupo) {
		// Si el grupo y el estrato es nulo es por que no tienen grupo y no
		// tienen estrato
		if (null == grupo && null == estrato) {
			// Returns the stored list itself.
			return conglomerados;
		}

		ArrayList<String> tmp = new ArrayList<String>();
		int i = 0;

		for (String conglo : conglomerados) {
			// Si grupo
			if (null != grupo) {
				if (null != estrato) {
					if ((estratos.get(i).equalsIgnoreCase(estrato))
							&& (grupos.get(i).equalsIgnoreCase(grupo))) {
						tmp.add(conglo);
					}
				} else if (grupos.get(i).equalsIgnoreCase(grupo)) {
					tmp.add(conglo);
				}
			} else if (null != estrato && estratos.get(i).equalsIgnoreCase(estrato)) {
				tmp.add(conglo);
			}
			// Advances on every row, matched or not, so positions in estratos and grupos stay
			// aligned with conglomerados.
			i++;
		}

		return tmp;
	}

	// Devuelve la lista de conglomerados distintos de un grupo y un estrato
	public ArrayList<String> getDistinctConglomerados(String estrato,
			String grupo) {
		ArrayList<String> tmp = new ArrayList<String>();
		int i = 0;

		for (String conglo : conglomerados) {
			if (null != grupo) {
				if (null != estrato) {
					if ((estratos.get(i).equalsIgnoreCase(estrato))
							&& (grupos.get(i).equalsIgnoreCase(grupo))) {
						if (!tmp.contains(conglo)) {
							tmp.add(conglo);
						}
					}
				} else if (grupos.get(i).equalsIgnoreCase(grupo)) {
					if (!tmp.contains(conglo)) {
						tmp.add(conglo);
					}
				}
			} else {
				if (null != estrato) {
					if (estratos.get(i).equalsIgnoreCase(estrato)) {
						if (!tmp.contains(conglo)) {
							tmp.add(conglo);
						}
					}
				} else if (!tmp.contains(conglo)) {
					tmp.add(conglo);
				}
			}

			i++;
		}

		return tmp;
	}

	// Devuelve la lista distinct de grupos
	public ArrayList<String> getDistintGrupos() {

		ArrayList<String> tmp = new ArrayList<String>();

		for (String grupo : grupos) {

			if (!tmp.contains(grupo)) {
				tmp.add(grupo);
			}
		}

		return tmp;
	}

	/**
	 * Valida que no haya celdas vacias en las columnas de estratos, conglomerados y ponderaciones
	 * que esten presentes
	 */
	private boolean validarMissingsEnEstratoConglomeradoYPonderacion(){
		List<String> variablesConMissings = new ArrayList<String>();

		if (estratos != null)
			if(!new ValidadorNoHayMissings().validarStrings(estratos))
				variablesConMissings.add(bundle.getString("estratos"));

		if (conglomerados != null)
			if(!new ValidadorNoHayMissings().validarStrings(conglomerados))
				variablesConMissings.add(bundle.getString("conglomerados"));

		if (ponderaciones != null)
			if(!new ValidadorNoHayMissings().validarDoubles(ponderaciones))
				variablesConMissings.add(bundle.getString("ponderacion"));

		if (variablesConMissings.isEmpty())
			return true;

		// The singular prefix is used for one column and the plural prefix for two or three.
		String prefijo = variablesConMissings.size()==1?bundle.getString("revise.la.variable"):bundle.getString("revise.las.variables");

		anadirMensajeLista(prefijo + MessageFormat.format(bundle.getString("existen.celdas.vacias"),listaACsv(variablesConMissings)));
		return false;
	}

	/**
	 * Joins with ", ", so ["estratos", "ponderacion"] becomes "estratos, ponderacion". An empty
	 * list gives "".
	 */
	private String listaACsv(List<String> valores){
		String separador = "";
		String resultado = "";
		for(String valor:valores) {
			resultado+=separador + valor;
			separador=", ";
		}
		return resultado;
	}

}
