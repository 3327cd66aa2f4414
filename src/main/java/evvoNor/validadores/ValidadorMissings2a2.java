/*
 * Checks the external data for missing values by handing it to a shared map validator, along with
 * which variables to add, which are optional and which to ignore, and asks it to show errors;
 * validar returns that validator's result unchanged.
 */
package evvoNor.validadores;

import rennevan.formularios.RennevanForm;

import caltaBex.datos.ComunDatos;
import caltaBex.validadores.ValidadorMapaDatosExternosNoTieneMissings;
import caltaBex.validadores.ValidadorOptions;
import caltaBex.validadores.variables.VarsAAnadir;
import caltaBex.validadores.variables.VarsAIgnorar;
import caltaBex.validadores.variables.VarsOpcionales;

import evvoNor.datos.MedicionEnDesigualdadesEnSaludDatos;

/**
 * Indica error si hay variables con "missing values" el marco analizado
 */
public class ValidadorMissings2a2 {

	public boolean validar(ComunDatos datosExternos, RennevanForm formPral) {
		// The health variable is added under its name with "0" appended, next to the class
		// identifier variable.
		String[] variablesAAnadir = { MedicionEnDesigualdadesEnSaludDatos.variableIdentificadorDeClase, MedicionEnDesigualdadesEnSaludDatos.variableVariablesSalud+"0" };
		VarsAAnadir varsAAnadir = new VarsAAnadir(variablesAAnadir);

		String[] variablesOpcionales = { MedicionEnDesigualdadesEnSaludDatos.variableTamanodelasclasesOpcional, MedicionEnDesigualdadesEnSaludDatos.variableVariableSocioeconomicaOpcional};
		VarsOpcionales varsOpcionales = new VarsOpcionales(variablesOpcionales);

		// The plain health variable name goes on the ignore list, while only its "0"-suffixed form
		// is among the variables to add.
		return new ValidadorMapaDatosExternosNoTieneMissings().run(datosExternos, formPral, new VarsAIgnorar(new String[] { MedicionEnDesigualdadesEnSaludDatos.variableVariablesSalud }), varsAAnadir, varsOpcionales,ValidadorOptions.mostrarErrores);
	}

}
