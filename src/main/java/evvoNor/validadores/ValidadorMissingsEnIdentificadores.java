/*
 * Checks the class identifier column of the selected data for missing values; when the check
 * reports any, mostrarError shows one localized message over the main form and validar returns
 * false, otherwise it returns true.
 */
package evvoNor.validadores;

import com.rennevan.utils.datos.Datos;

import rennevan.formularios.RennevanForm;

import caltaBex.datos.ComunDatos;
import caltaBex.validadores.MostradorDeErrores;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;

import evvoNor.datos.MedicionEnDesigualdadesEnSaludDatos;
import evvoNor.peldetro.DesigualdadesBundle;

/**
 * Indica error si la variable de identificador de la clase contiene "missing values".
 */
public class ValidadorMissingsEnIdentificadores {

	public boolean validar(ComunDatos datosExternos, RennevanForm formPral) {
		HashMap<String, ArrayList> mapaDatosSeleccionados = datosExternos.getMapaDatosSeleccionados();

		// Only the selected-data map is checked, and only under the class identifier variable
		// name.
		boolean hayMissings = Datos.columnaTieneMissings(mapaDatosSeleccionados, MedicionEnDesigualdadesEnSaludDatos.variableIdentificadorDeClase);
		if (hayMissings) {
			mostrarError(formPral);
			return false;
		}
		
		return true;
	}
	
	protected void mostrarError(Component parent) {
		ArrayList mensajes = new ArrayList();
		// The text is looked up in the resource bundle by key, and the list holds just this one
		// message.
		String mensaje = DesigualdadesBundle.getBundle().getString("variable.identificador.clase.tiene.missings");
		mensajes.add(mensaje);
		MostradorDeErrores mostradorDeErrores = new MostradorDeErrores();
		// The error is shown relative to the parent component, which validar supplies as the main
		// form.
		mostradorDeErrores.mostrarErroresSobre(parent, mensajes, "");		
	}

}
