/*
 * Checks a data table before a reliability calculation: first that the table is not empty, then
 * that columns 1 and 2 each hold data. The first failing step stops the rest, and the outcome is
 * kept in the inherited validar flag. Any messages go to the inherited list.
 */
package norsaTra.validadores;

import norsaTra.peldetro.ConcordanciaBundle;

import caltaBex.validadores.PluginValidador;

import java.util.ResourceBundle;

public class AlphaCronbachValidador extends PluginValidador{
	private final Integer valorPerdido;
	private final Object[][] datos;
	
	private final ResourceBundle  bundle = ConcordanciaBundle.getBundle ();
	
	public AlphaCronbachValidador(Integer valorPerdido, Object[][] datos){
		super (null);
		this.valorPerdido = valorPerdido;
		this.datos = datos;
	}
	
	public boolean validar(){
		validar = ValidadoresColumnas.validarTablaNoVacia(datos,this);
		if(!validar){
			return validar;
		}
		validar = validarColumnas();
		if(!validar){
			return validar;
		}
		validar = validaValorPerdido();
		return validar;	
	}
	
	private boolean validaValorPerdido(){
		return validar;
	}
	
	/**
	 * Column 0 is skipped; i takes only the values 1 and 2. On the first empty column, a message
	 * naming its index is added and false is returned, so the second column is not checked.
	 */
	private boolean validarColumnas(){
		for (int i = 1; i < 3; i++){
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
