package melnoza.validadores;

import caltaBex.validadores.IFiltro;
import caltaBex.validadores.PluginValidador;
import caltaBex.validadores.ValidadorVariableNumerica;

import melnoza.peldetro.InferenciaParametrosBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * <p> Clase responsable de validar la selección de las variables cuando son tratadas con sus
 * datagrids correspondientes.
 *
 */
public class IPUnaPoblacionCorrelacionValidadorDatos extends PluginValidador {

    private final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();
    /*
     * Constructor.
     */

    public IPUnaPoblacionCorrelacionValidadorDatos(IFiltro filtro) {
        super(filtro);
    }

    /**
     * <p> Metodo encargado de especificar la implementación de la validación.
     *
     * @return verdadero en caso de que la validación se realizo con éxito, falso en otro caso.
     */
    @Override
    public boolean validar() {

        String name = bundle.getString("LabelVariable1");
        // The selection map is keyed by the localized label text, so the selection must be stored
        // under the same bundle string.
        ArrayList data = datosSeleccionados.get(name);

        if (!(new ValidadorVariableNumerica().run(data, name, this))) {
            return false;
        }

        // Variable 2 is checked only if variable 1 passed, so at most one variable's problem is
        // reported. Their lengths are not compared here.
        name = bundle.getString("LabelVariable2");
        data = datosSeleccionados.get(name);

        return (new ValidadorVariableNumerica().run(data, name, this));

    }
}
