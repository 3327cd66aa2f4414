/*
 * Validates a table given as Object[numFilas][numColumnas] with one header per column. Column 0 is
 * an id, the columns between are binary indicators and the last column holds positive integers.
 * validar first rejects a table whose non-id cells are all zero or null. It then checks the id
 * column, the middle columns and the last column in that order, stopping at the first failure with
 * one localized message copied into mensajes.
 */
package evberel.validadores;

import caltaBex.validadores.PluginValidador;

import java.util.ResourceBundle;

import evberel.peldetro.EvberelBundle;

public class Privations_IPM_Validador_EM extends PluginValidador
{
	private final int numFilas, numColumnas;
	private final String[] cabeceras;
	private final Object[][] datos;
	private final ResourceBundle bundle = EvberelBundle.getBundle();

	public Privations_IPM_Validador_EM(final Object[][] datos, final int numFilas, final int numColumnas, final String[] cabeceras)
	{
		super(null);

		this.datos = datos;
		this.numFilas = numFilas;
		this.numColumnas = numColumnas;
		this.cabeceras = cabeceras;
	}

	public boolean validar()
	{		
		// Passing false makes isAllZero skip column 0, so a table whose ids are filled but whose
		// other cells are all 0 is still rejected.
		validar = validarNotAllZero(false);
		
		if(!validar)
		{
			mensajes = listaMsjs.toArray();
			return validar;
		}			

		// id
        String id_name = cabeceras[0];
        // Copies column 0 into its own array so the column check can index one value per row.
        Object[] id = new Object[numFilas];
        for (int i = 0; i < numFilas; i++)
        {        	
            id[i] = datos[i][0];
        }
		
		validar = validarNoNulo(id, id_name);

		if (!validar)
		{
			mensajes = listaMsjs.toArray();
			return validar;
		}

		// binarios
		validar = validarBinarios();
		
		if (!validar)
		{
			mensajes = listaMsjs.toArray();
			return validar;
		}

		// enteros mayores 0
		validar = validarEnteroMayor0();
		
		if (!validar)
		{
			mensajes = listaMsjs.toArray();
			return validar;
		}

		return true;
	}
	
	private boolean validarNotAllZero(boolean oneCol) 
	{
		validar = Privations_Validador_Utils.isAllZero(datos, numFilas, numColumnas, oneCol);
		
		if(validar)
		{
			String mens = bundle.getString("datos_TablaVacia.Text");
			
			anadirMensajeLista(mens);
		
			return false;
		}
		
		return true;
	}
	

	private boolean validarNoNulo(Object[] tmp, String tmp_name)
	{
		// Starts as failure and clears on any non-null entry, so the column fails only when all
		// numFilas ids are null; e.g. ids {null, "7", null} pass.
		validar = true;
		
		for (int i = 0; i < numFilas; i++)
		{
			if (tmp[i] != null)
			{
				validar = false;
			}			
		}
		
		if (validar)
		{
			String mens = bundle.getString("datos_nulos.Text") + " " + tmp_name + " " + bundle.getString("datos_nulos1.Text");

			anadirMensajeLista(mens);

			return false;
		}

		return true;
	}

	private boolean validarBinarios()
	{
		// Covers columns 1 to numColumnas - 2, leaving out the id and last columns; with
		// numColumnas 5 that is columns 1, 2 and 3.
		for (int i = 1; i < numColumnas -  1; i++)
		{
	        String id_name = cabeceras[i];
	        Object[] tmp = new Object[numFilas];
	        for (int j = 0; j < numFilas; j++)
	        {        	
	            tmp[j] = datos[j][i];
	        }
	        
			if (!esBinario(tmp)) 
			{
				String mens = bundle.getString("datos_noBinarios2.Text") + " " + id_name + " " + bundle.getString("datos_noBinarios21.Text");			
				
				anadirMensajeLista(mens);
				
				return false;
			}
		}

		return true;
	}

	private boolean validarEnteroMayor0()
	{
		int i = numColumnas -  1;
        String id_name = cabeceras[i];
        Object[] tmp = new Object[numFilas];
        for (int j = 0; j < numFilas; j++)
        {        	
            tmp[j] = datos[j][i];
        }
        
		if (!esEnteroMayor0(tmp)) 
		{
			String mens = bundle.getString("datos_noEnteros.Text") + " " + id_name + " " + bundle.getString("datos_noEnteros2.Text");			
			
			anadirMensajeLista(mens);
			
			return false;
		}
		

		return true;
	}

	private boolean esBinario(Object[] tmp) 
	{
		for(int i = 0; i < numFilas; i++)
		{
            // Null cells are skipped; others are compared through toString, so a Double 1.0 prints
            // "1.0" and fails.
            if(tmp[i] != null)
			{
				String numero = tmp[i].toString();
				if (!numero.equals("0") && !numero.equals("1"))
					return false;
			}			
		}
		return true;
	}

	private boolean esEnteroMayor0(Object[] tmp) 
	{
		for(int i = 0; i < numFilas; i++)
		{
            if(tmp[i] != null)
			{
				if(!Privations_Validador_Utils.isInteger(tmp[i].toString()))
					return false;
				// isInteger has already accepted the text, so "3.0" becomes 3 and passes, while
				// "0" and "-2" fail.
				if(((Double )Double.parseDouble(tmp[i].toString())).intValue() <= 0)
					return false;
			}

		}
		return true;
	}
}
