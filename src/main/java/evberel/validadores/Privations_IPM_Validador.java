/*
 * Validates the inputs of an index built from an id column, an njHogar column and three groups of
 * indicator columns (educ, salud, nivelvida). Each group is a list of columns with a parallel list
 * of display names. validar runs its stages in order: null tests, emptiness tests, a column count
 * per group, binary tests on every group column, then numeric, integer and positive tests on
 * njHogar. Each stage stops at the first failure, adds one localized message, fills mensajes from
 * listaMsjs and returns false; true comes back only when all stages pass.
 */
package evberel.validadores;

import caltaBex.validadores.PluginValidador;

import java.util.ArrayList;
import java.util.ResourceBundle;

import evberel.peldetro.EvberelBundle;

public class Privations_IPM_Validador extends PluginValidador
{
	private final ArrayList<String> id,  njHogar;
	/**
	 * Each element is one column; the group lists themselves must be non-null, since validar calls
	 * size() on them.
	 */
	private final ArrayList<ArrayList<String>> educ, salud, nivelvida;
	private final String id_name, njHogar_name;
	/**
	 * Parallel to the group lists, so name i labels column i; each names list must be at least as
	 * long as its group, or get(i) throws IndexOutOfBoundsException.
	 */
	private final ArrayList<String> educ_names,salud_names,nivelvida_names;
	private final ResourceBundle bundle = EvberelBundle.getBundle();

	public Privations_IPM_Validador(ArrayList<String> id, final String id_name, ArrayList<ArrayList<String>> educ, final ArrayList<String> educ_names, ArrayList<ArrayList<String>> salud,
			final ArrayList<String> salud_names, ArrayList<ArrayList<String>> nivelvida, final ArrayList<String> nivelvida_names, ArrayList<String> njHogar, final String njHogar_name)
	{
		super(null);
		this.id = id;
		this.id_name = id_name;
		this.educ = educ;
		this.educ_names = educ_names;
		this.salud = salud;
		this.salud_names = salud_names;
		this.nivelvida = nivelvida;
		this.nivelvida_names = nivelvida_names;
		this.njHogar = njHogar;
		this.njHogar_name = njHogar_name;
	}

	public boolean validar() 
	{
		// nulos
		validar = validarNoNulo(id, id_name);

		if (!validar) 
		{
			mensajes = listaMsjs.toArray();

			return validar;
		}

		// Groups are walked in the order educ, salud, nivelvida, so the column reported is the
		// first null one in that order.
		for (int i = 0; i < educ.size(); i++)
		{
			validar = validarNoNulo(educ.get(i), educ_names.get(i));
	
			if (!validar) 
			{
				mensajes = listaMsjs.toArray();

				return validar;
			}
		}

		for (int i = 0; i < salud.size(); i++)
		{
			validar = validarNoNulo(salud.get(i), salud_names.get(i));

			if (!validar) 
			{
				mensajes = listaMsjs.toArray();

				return validar;
			}
		}

		for (int i = 0; i < nivelvida.size(); i++)
		{
			validar = validarNoNulo(nivelvida.get(i), nivelvida_names.get(i));

			if (!validar) 
			{
				mensajes = listaMsjs.toArray();

				return validar;
			}
		}

		validar = validarNoNulo(njHogar, njHogar_name);

		if (!validar) 
		{
			mensajes = listaMsjs.toArray();

			return validar;
		}

		// empties
		validar = validarNoVacio(id, id_name);

		if (!validar) 
		{
			mensajes = listaMsjs.toArray();

			return validar;
		}

		for (int i = 0; i < educ.size(); i++) 
		{
			validar = validarNoVacio(educ.get(i), educ_names.get(i));
	
			if (!validar) 
			{
				mensajes = listaMsjs.toArray();

				return validar;
			}
		}

		for (int i =0; i < salud.size(); i++) 
		{
			validar = validarNoVacio(salud.get(i), salud_names.get(i));

			if (!validar) 
			{
				mensajes = listaMsjs.toArray();

				return validar;
			}
		}

		for (int i =0; i < nivelvida.size(); i++) 
		{
			validar = validarNoVacio(nivelvida.get(i), nivelvida_names.get(i));
			
			if (!validar) 
			{
				mensajes = listaMsjs.toArray();

				return validar;
			}
		}

		validar = validarNoVacio(njHogar, njHogar_name);

		if (!validar) 
		{
			mensajes = listaMsjs.toArray();

			return validar;
		}

		// numero de variables
		validar = validarNumeroVariables();

		// The count test runs after the per-column null and empty tests, so a group with the wrong
		// number of columns is reported only once all its columns are present and non-empty.
		if (!validar) 
		{
			mensajes = listaMsjs.toArray();

			return validar;
		}

		// binarios excepto id y njHogar
		for (int i = 0; i < educ.size(); i++)
		{
			// Each value must be exactly the string "0" or "1", so a column holding "1.0" fails
			// here.
			validar = validarBinario(educ.get(i), educ_names.get(i));
	
			if (!validar) 
			{
				mensajes = listaMsjs.toArray();

				return validar;
			}
		}

		for (int i = 0; i < salud.size(); i++)
		{
			validar = validarBinario(salud.get(i), salud_names.get(i));

			if (!validar) 
			{
				mensajes = listaMsjs.toArray();

				return validar;
			}
		}

		for (int i = 0; i < nivelvida.size(); i++)
		{
			validar = validarBinario(nivelvida.get(i), nivelvida_names.get(i));

			
			if (!validar) 
			{
				mensajes = listaMsjs.toArray();

				return validar;
			}
		}

		// njHogar entero
		validar = validarInteger(njHogar, njHogar_name);

		if (!validar) 
		{
			mensajes = listaMsjs.toArray();

			return validar;
		}

		// mayor que 0
		validar = validarMayor0(njHogar, njHogar_name);

		// Runs after validarInteger, so njHogar values already parse as whole numbers; this stage
		// rejects 0 and negatives, e.g. "3" passes while "0" fails.
		if (!validar) 
		{
			mensajes = listaMsjs.toArray();

			return validar;
		}

		return true;
	}

	private boolean validarNoNulo(ArrayList<String> tmp, final String tmp_name) 
	{
		// Like the other validators' null test: validar briefly holds the null result, and the
		// return value is its opposite.
		validar = tmp == null;

		if (validar) 
		{
				String mens = bundle.getString("datos_nulos.Text") + " " + tmp_name + " " + bundle.getString("datos_nulos1.Text");
	
				anadirMensajeLista(mens);
				
				return false;
		}

			return true;
	}

	private boolean validarNoVacio(ArrayList<String> tmp, final String tmp_name) 
	{
		// Precondition: tmp is non-null, which the null stage guarantees.
		validar = tmp.isEmpty();

		if (validar) 
		{
				String mens = bundle.getString("datos_vacios.Text") +  " " + tmp_name + " " + bundle.getString("datos_vacios1.Text");

				anadirMensajeLista(mens);

				return false;
		}

			return true;
	}

	private boolean validarBinario(ArrayList<String> tmp, final String tmp_name) 
	{
		// isBinaryArrary compares text directly without parsing numbers.
		if (!Privations_Validador_Utils.isBinaryArrary(tmp)) 
		{
				String mens = bundle.getString("datos_noBinarios2.Text")+ " " + tmp_name + " " + bundle.getString("datos_noBinarios21.Text");
				
				anadirMensajeLista(mens);
				
				return false;
		}

			return true;
	}

	/**
	 * Two-step test on njHogar: every non-null value must first parse as a number, then equal its
	 * rounded value. For example, "2" and "2.0" pass, "2.5" fails the second step and "two" fails
	 * the first, so each failure gets its own message.
	 */
	private boolean validarInteger(ArrayList<String> tmp, final String tmp_name) 
	{
		// es numerico
		if (!Privations_Validador_Utils.isNumericArray(tmp)) 
		{
			String mens = bundle.getString("datos_noNumericos.Text") + " " + tmp_name + " " + bundle.getString("datos_noNumericos1.Text");
			
			anadirMensajeLista(mens);
			
			return false;
		}

		// es entero
		if (!Privations_Validador_Utils.isIntegerArray(tmp)) 
		{
			String mens = bundle.getString("datos_noEnteros.Text") + " " + tmp_name + " " + bundle.getString("datos_noEnteros1.Text");
			
			anadirMensajeLista(mens);
			
			return false;
		}

			return true;
	}

	private boolean validarNumeroVariables() 
	{
		// Fixed sizes: educ and salud need exactly 2 columns and nivelvida exactly 6; the expected
		// count is appended to the message as literal text.
		if (educ.size() != 2) 
		{
			String mens = bundle.getString("datos_noNumeroVariables.Text") + " " + bundle.getString("datos_ipm_var_educ.Text") + " " + bundle.getString("datos_noNumeroVariables1.Text") 
					+ " " + "2.";
			
			anadirMensajeLista(mens);
			
			return false;
		}
		if (salud.size() != 2) 
		{
			String mens = bundle.getString("datos_noNumeroVariables.Text")  + " " + bundle.getString("datos_ipm_var_salud.Text") + " " + bundle.getString("datos_noNumeroVariables1.Text") 
					+ " " +  "2.";
			
			anadirMensajeLista(mens);
			
			return false;
		}
		if (nivelvida.size() != 6) 
		{
			String mens = bundle.getString("datos_noNumeroVariables.Text") + " " + bundle.getString("datos_ipm_var_vida.Text") + " " + bundle.getString("datos_noNumeroVariables1.Text") 
					+ " " +  "6.";
			
			anadirMensajeLista(mens);
			
			return false;
		}

		return true;
	}

	private boolean validarMayor0(ArrayList<String> tmp, final String tmp_name) 
	{
		// The comparison is strict and nulls are skipped, so "1" passes and "0" fails.
		if (!Privations_Validador_Utils.isDouble_Mayor0(tmp)) 
		{
			String mens = bundle.getString("datos_noMayor0.Text") + " " + tmp_name + " " + bundle.getString("datos_noMayor01.Text");
			
			anadirMensajeLista(mens);
			
			return false;
		}

			return true;
	}
}
