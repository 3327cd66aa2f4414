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
public class IPUnaPoblacionMediaValidadorDatos extends PluginValidador {

    private final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();
    /*
     * Constructor.
     */

    public IPUnaPoblacionMediaValidadorDatos(IFiltro filtro) {
        super(filtro);
    }

    /**
     * <p> Metodo encargado de especificar la implementación de la validación.
     *
     * @return verdadero en caso de que la validación se realizo con éxito, falso en otro caso.
     */
    @Override
    public boolean validar() {

        String name = bundle.getString("LabelResumir");
        // The selection map is keyed by the localized label text. Only this one variable is
        // checked, and it must pass the numeric-variable validator.
        ArrayList data = datosSeleccionados.get(name);

        return (new ValidadorVariableNumerica().run(data, name, this));

    }
}
