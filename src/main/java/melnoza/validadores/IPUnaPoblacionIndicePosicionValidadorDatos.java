/*
 * Checks the variable selected as categories before an index-of-position calculation. Each
 * non-empty entry must parse as an integer from 1 to 50, and distinct values are collected in
 * order. The first bad entry adds a bundle message, stores the message list in mensajes and
 * returns false. After the loop there must be at least one and at most 50 distinct values, and a
 * set made of the single value 1 is rejected. On success the inherited validar field is returned
 * as it stands.
 */
package melnoza.validadores;

import caltaBex.validadores.IFiltro;
import caltaBex.validadores.PluginValidador;

import melnoza.peldetro.InferenciaParametrosBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * <p> Clase responsable de validar la selección de las variables cuando son tratadas con sus
 * datagrids correspondientes.
 *
 */
public class IPUnaPoblacionIndicePosicionValidadorDatos extends PluginValidador {

    /**
     * The bundle supplies both the label used as the key into datosSeleccionados and the text of
     * every error message.
     */
    private final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();
    /*
     * Constructor.
     */

    public IPUnaPoblacionIndicePosicionValidadorDatos(IFiltro filtro) {
        super(filtro);
    }

    /**
     * <p> Metodo encargado de especificar la implementación de la validación.
     *
     * @return verdadero en caso de que la validación se realizo con éxito, falso en otro caso.
     */
    @Override
    public boolean validar() {
        String mens;
        String name = bundle.getString("LabelCategorias");
        // With no categories variable this is null; the loop is then skipped, difelem stays empty
        // and the check after the loop fails.
        ArrayList data1 = datosSeleccionados.get(name);
        ArrayList<Integer> difelem = new ArrayList<Integer>();
        if (data1 != null) {
            for (Object elem : data1) {
                // Null and empty entries are skipped rather than reported, so blank rows do not
                // count as categories.
                if (elem != null) {
                    String cad = (String) elem;
                    if (!cad.isEmpty()) {
                        try {
                            Integer val = Integer.parseInt(cad);
                            // Zero or negative values, such as "0" or "-4", get the same message
                            // as text that cannot be parsed.
                            if (val <= 0) {
                                mens = bundle.getString("StringBadVariable.mensaje2") + name + " "
                                        + bundle.getString("StringBadVariable_NoCategoria.mensaje3");
                                anadirMensajeLista(mens);
                                validar = false;
                                mensajes = listaMsjs.toArray();
                                return validar;                                
                            } else if (val > 50) {
                                // Values above 50, such as "51", get the index-of-position message
                                // instead of the no-category one.
                                mens = bundle.getString("StringBadVaiable_IndicePosicion.mensaje1");
                                anadirMensajeLista(mens);
                                validar = false;
                                mensajes = listaMsjs.toArray();
                                return validar;
                            } else if (difelem.indexOf(val) == -1) {
                                difelem.add(val);
                                if (difelem.size() > 50) {
                                    mens = bundle.getString("StringBadVariable.mensaje2") + name + " "
                                            + bundle.getString("StringBadVariable_NoCategoria.mensaje2");
                                    anadirMensajeLista(mens);
                                    validar = false;
                                    mensajes = listaMsjs.toArray();
                                    return validar;
                                }
                            }
                        } catch (Exception e) {
                             mens = bundle.getString("StringBadVariable.mensaje2") + name + " "
                                    + bundle.getString("StringBadVariable_NoCategoria.mensaje3");
                            anadirMensajeLista(mens);
                            validar = false;
                            mensajes = listaMsjs.toArray();
                            return validar;
                        }
                    }
                }
            }
        }
        // Empty means that no entry held a usable category, for example when every entry is blank.
        if (difelem.size() > 50 || difelem.isEmpty()) {
            mens = bundle.getString("StringBadVaiable_IndicePosicion.mensaje1");
            anadirMensajeLista(mens);
            validar = false;
            mensajes = listaMsjs.toArray();
            return validar;
        } else if (difelem.size() == 1) {
            // If every non-empty entry is "1", there is only one category, which is rejected; a
            // single other value such as "4" passes this check.
            if (difelem.get(0) == 1) {
                mens = bundle.getString("StringBadVaiable_IndicePosicion.mensaje1");
                anadirMensajeLista(mens);
                validar = false;
                mensajes = listaMsjs.toArray();
                return validar;
            }
        }
        // This path does not assign validar, so the result is whatever value the inherited field
        // already holds.
        return validar;
    }
}
