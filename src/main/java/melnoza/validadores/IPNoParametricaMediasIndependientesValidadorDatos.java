package melnoza.validadores;

import caltaBex.validadores.IFiltro;
import caltaBex.validadores.PluginValidador;
import caltaBex.validadores.ValidadorVariableDicotomica;
import caltaBex.validadores.ValidadorVariableNumerica;

import melnoza.peldetro.InferenciaParametrosBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * <p> Clase responsable de validar la selección de las variables cuando son tratadas con sus
 * datagrids correspondientes.
 *
 */
public class IPNoParametricaMediasIndependientesValidadorDatos extends PluginValidador {

    private final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();
    /*
     * Constructor.
     */

    public IPNoParametricaMediasIndependientesValidadorDatos(IFiltro filtro) {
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
        // The selection map is keyed by the localized label text, so the data must be stored under
        // the same bundle string.
        ArrayList data2 = datosSeleccionados.get(name);

        // The numeric variable is checked before the grouping one, so a failure on it hides any
        // problem with the groups.
        if (!(new ValidadorVariableNumerica().run(data2, name, this))) {
            return false;
        }
        name = bundle.getString("LabelDefinirGrupos");
        ArrayList data1 = datosSeleccionados.get(name);

        if (!(new ValidadorVariableDicotomica().run(data1, name, this, getUtilizandoFiltro()))) {
            return false;
        }

        // Pairing stops at the shorter list, and extra rows in either list are ignored.
        int tamanno = Math.min(data1.size(), data2.size());
        ArrayList<String> datajoin = new ArrayList<String>();
        String cad;
        // Keeps a group label only when its row also has a numeric value, then re-checks the
        // grouping variable on those rows alone. A grouping that passed on all rows can still fail
        // once unpaired rows drop out.
        for (int i = 0; i < tamanno; i++) {
            cad = (String) data1.get(i);
            if (!cad.isEmpty() && data2.get(i) != null) {
                datajoin.add(cad);
            }
        }
        name = bundle.getString("LabelDefinirGrupos");
        return new ValidadorVariableDicotomica().run(datajoin, name, this, getUtilizandoFiltro());

    }
}
