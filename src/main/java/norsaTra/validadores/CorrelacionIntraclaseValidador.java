/*
 * Validates a grid for an intraclass correlation. It checks for at least two complete numeric
 * rows, a non-empty table, and data in every column after column 0, then the confidence level. It
 * stops at the first failing step.
 */
package norsaTra.validadores;

import norsaTra.peldetro.ConcordanciaBundle;

import caltaBex.validadores.PluginValidador;

import java.util.ResourceBundle;

public class CorrelacionIntraclaseValidador extends PluginValidador {
	private final Double nivel;
	private final Object[][] datos;

	private final ResourceBundle  bundle = ConcordanciaBundle.getBundle ();

	public CorrelacionIntraclaseValidador(Double nivel, Object[][] datos)
	{
		super(null);

		this.nivel = nivel;
		this.datos = datos;
	}

	public boolean validar()
	{

		if(ValidacionesGrid.hayErrorDeObservacionesInsuficientes(datos, this)){
			return false;
		}
		
		validar = ValidadoresColumnas.validarTablaNoVacia(datos,this);
		if(!validar)
			return validar;

		validar = validarColumnas();
		if(!validar)
			return validar;
		


		validar = ValidadoresColumnas.validaNivelConfianza(nivel, this);

		return validar;
	}

	/**
	 * Reads the column count from the first row, which the earlier non-empty check makes present.
	 * Column 0 is excluded, so a grid with 4 columns checks columns 1 to 3.
	 */
	private boolean validarColumnas()
	{
		for (int i = 1; i < datos[0].length; i++){
			Object[] columna = ValidadoresColumnas.getColumna(i, datos);
			if (!ValidadoresColumnas.validarColumnaNoVacia(columna)){
				String mens = bundle.getString("NorsaTraValidador.mensaje2") + 
				" " + i + " " + bundle.getString("NorsaTraValidador.mensaje3");
				anadirMensajeLista(mens);
				return false;
			}
		}
		return true;
	}
	
	
}
