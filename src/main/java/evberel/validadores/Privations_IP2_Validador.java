/*
 * Checks the inputs of a calculation that uses five parallel string columns and one alpha
 * parameter, and returns true only when every check passes. validar runs the checks in a fixed
 * order: null tests on all five columns, then emptiness tests, then numeric and proportion tests
 * on the four non-id columns, then the alpha test. The first failing check adds one localized
 * message, built from bundle text around the column name. validar then fills mensajes from
 * listaMsjs and returns false without running any later check.
 */
package evberel.validadores;

import caltaBex.validadores.PluginValidador;

import java.util.ArrayList;
import java.util.ResourceBundle;

import evberel.peldetro.EvberelBundle;

public class Privations_IP2_Validador extends PluginValidador
{
	/**
	 * The id column is only tested for null and empty; the other four must also hold proportions.
	 */
	private final ArrayList<String> id, PN60, PHAF, PPob, TDLP;
		
	/**
	 * Display names placed between the two bundle texts of each error message, one per column.
	 */
	private final String id_name, PN60_name, PHAF_name, PPob_name, TDLP_name;

	/**
	 * Must be strictly positive; no upper bound is enforced.
	 */
	private final double alpha;
	private final ResourceBundle bundle = EvberelBundle.getBundle();

	public Privations_IP2_Validador(ArrayList<String> id, final String id_name, ArrayList<String> PN60, final String PN60_name, ArrayList<String> PHAF, final String PHAF_name,
			ArrayList<String> PPob, final String PPob_name, ArrayList<String> TDLP, final String TDLP_name, double alpha)
	{
		super(null);

		this.id = id;
		this.PN60 = PN60;
		this.PHAF = PHAF;
		this.PPob = PPob;
		this.TDLP = TDLP;

		this.id_name = id_name;
		this.PN60_name = PN60_name;
		this.PHAF_name = PHAF_name;
		this.PPob_name = PPob_name;
		this.TDLP_name = TDLP_name;
		this.alpha = alpha;
	}

	public boolean validar() 
	{
		//nulos
		validar = validarNoNulo(id, id_name);

		// Every failing check is followed by the same step: mensajes is filled from listaMsjs
		// before returning false, so the caller sees the message just added.
		if (!validar)
		{
			mensajes = listaMsjs.toArray();
			return validar;
		}

		validar = validarNoNulo(PN60, PN60_name);

		if (!validar)
		{
			mensajes = listaMsjs.toArray();
			return validar;
		}

		validar = validarNoNulo(PHAF, PHAF_name);

		if (!validar)
		{
			mensajes = listaMsjs.toArray();
			return validar;
		}

		validar = validarNoNulo(PPob, PPob_name);

		if (!validar)
		{
			mensajes = listaMsjs.toArray();
			return validar;
		}

		validar = validarNoNulo(TDLP, TDLP_name);

		if (!validar)
		{
			mensajes = listaMsjs.toArray();
			return validar;
		}

		// emptys
		validar = validarNoVacio(id, id_name);

		// This stage is reached only after all five lists passed the null test, which
		// validarNoVacio relies on because it calls isEmpty without a null guard of its own.
		if (!validar)
		{
			mensajes = listaMsjs.toArray();
			return validar;
		}

		validar = validarNoVacio(PN60, PN60_name);

		if (!validar)
		{
			mensajes = listaMsjs.toArray();
			return validar;
		}

		validar = validarNoVacio(PHAF, PHAF_name);

		if (!validar)
		{
			mensajes = listaMsjs.toArray();
			return validar;
		}

		validar = validarNoVacio(PPob, PPob_name);

		if (!validar)
		{
			mensajes = listaMsjs.toArray();
			return validar;
		}

		validar = validarNoVacio(TDLP, TDLP_name);

		if (!validar)
		{
			mensajes = listaMsjs.toArray();
			return validar;
		}

		// proporciones PN60, PHAF, PPob, TDLP
		validar = validarProporcion(PN60, PN60_name);

		// Format is checked before range, so "0.35" passes, "1.2" fails on range and "abc" fails
		// on format.
		if (!validar)
		{
			mensajes = listaMsjs.toArray();
			return validar;
		}

		validar = validarProporcion(PHAF, PHAF_name);

		if (!validar)
		{
			mensajes = listaMsjs.toArray();
			return validar;
		}

		validar = validarProporcion(PPob, PPob_name);

		if (!validar)
		{
			mensajes = listaMsjs.toArray();
			return validar;
		}

		validar = validarProporcion(TDLP, TDLP_name);

		if (!validar)
		{
			mensajes = listaMsjs.toArray();
			return validar;
		}

		// alpha range
		validar = validarAlpha();

		if (!validar)
		{
			mensajes = listaMsjs.toArray();
			return validar;
		}

		return true;
	}

	/**
	 * Sets the inherited validar flag to the null test's result and returns the opposite, so true
	 * means the list is present; the caller then overwrites validar with that return value.
	 */
	private boolean validarNoNulo(ArrayList<String> tmp, final String tmp_name) 
	{
		validar = tmp == null;

		if (validar) 
		{
			String mens = bundle.getString("datos_nulos.Text") + " " + tmp_name + " " + bundle.getString("datos_nulos1.Text");
			
			anadirMensajeLista(mens);

			return false;
		}

		return true;
	}

	/**
	 * Precondition: tmp is non-null, which the earlier null stage guarantees.
	 */
	private boolean validarNoVacio(ArrayList<String> tmp, final String tmp_name) 
	{
		validar = tmp.isEmpty();

		if (validar) 
		{
			String mens = bundle.getString("datos_vacios.Text") +  " " + tmp_name + " " + bundle.getString("datos_vacios1.Text");
	
			anadirMensajeLista(mens);

			return false;
		}

		return true;
	}

	private boolean validarProporcion(ArrayList<String> tmp, final String tmp_name) 
	{
		// Format must be tested first, because isProporcionArray parses each value with the Double
		// constructor and would throw NumberFormatException on text such as "abc".
		if (!Privations_Validador_Utils.isNumericArray(tmp)) 
		{
			String mens = bundle.getString("datos_noNumericos.Text") + " " + tmp_name + " " + bundle.getString("datos_noNumericos1.Text");
			
			anadirMensajeLista(mens);

			return false;
		}
		// The range is closed, so "0" and "1" pass and "1.01" fails; null elements are skipped.
		if (!Privations_Validador_Utils.isProporcionArray(tmp)) 
		{
			String mens = bundle.getString("datos_noProp.Text") + " " + tmp_name + " " + bundle.getString("datos_noProp1.Text");
			
			anadirMensajeLista(mens);

			return false;
		}

		return true;
	}

	private boolean validarAlpha()
	{				
		// Zero counts as invalid, e.g. alpha 0.0 fails and 0.5 passes.
		if (this.alpha <= 0.) 
		{
			String mens = bundle.getString("datos_noAlpha.Text");
			
			anadirMensajeLista(mens);
			
			return false;
		}

		return true;
	}
}
