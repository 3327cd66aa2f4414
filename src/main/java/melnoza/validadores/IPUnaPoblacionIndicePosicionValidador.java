package melnoza.validadores;

import caltaBex.validadores.PluginValidador;

import melnoza.peldetro.InferenciaParametrosBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JTable;

/**
 *
 * <p> Clase responsable de proveer la funcionalidad que asegura el cumplimiento
 * de ciertas condiciones en la aplicación.
 *  
 */
public class IPUnaPoblacionIndicePosicionValidador extends PluginValidador {

    /**
     * Only checked for null; the rules below read cat, nivelconf, datacategorias and table
     * instead.
     */
    private final ArrayList<Double> datos;
    private final JTable table;
    private final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();
    int cat;
    double nivelconf;
    boolean entradaautomatica;
    ArrayList<String> datacategorias;

    public IPUnaPoblacionIndicePosicionValidador(ArrayList<Double> datos, boolean entradaautomatica, ArrayList<String> datacategorias, int cat, double nivelconf, JTable table) {
        super(null);
        this.datos = datos;
        this.table = table;
        this.cat = cat;
        this.nivelconf = nivelconf;
        this.entradaautomatica = entradaautomatica;
        this.datacategorias = datacategorias;
    }

    @Override
    public boolean validar() {
        // Order is categories, confidence level, then subject count. The first failure stops the
        // run with the messages gathered so far.
        validar = validaNumeroCategorias();
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }
        validar = validaNivelConfianza();
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }
        validar = validaCantidadSujetos();
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }
        return validarNoNulo();
    }

    /**
     * <p> Método que verifica si se cumple la siguiente restrición :
     *
     * el número de categorías es mayor que 1 y no mayor a 50 unidades, y en la
     * entrada automática ninguna categoría supera dicho número.
     *
     * @return verdadero si cumple con la condición sino falso.
     */
    private boolean validaNumeroCategorias() {
        String mens;
        // The accepted range is 2 to 50, and the second branch catches exactly 1.
        if (cat <= 0) {
            mens = bundle.getString("NumeroCategoriasCero.mensaje1");
            anadirMensajeLista(mens);
            validar = false;
            return validar;
        } else if ((cat <= 1)) {
            mens = bundle.getString("NumeroCategoriasUno.mensaje1");
            anadirMensajeLista(mens);
            validar = false;
            return validar;
        } else if ((cat > 50)) {
            mens = bundle.getString("NumeroCategoriasMayorCincuenta.mensaje1");
            anadirMensajeLista(mens);
            validar = false;
            return validar;
        } else if (entradaautomatica) {
            // In automatic entry each category code must be an integer string no greater than cat;
            // for example, cat 4 with a code 5 fails. parseInt throws on any non-integer entry,
            // including an empty one.
            for (int i = 0; i < datacategorias.size(); i++) {
                int val = Integer.parseInt(datacategorias.get(i));
                if (val > cat) {
                    mens = bundle.getString("CategoriasOmitidas.mensaje1");
                    anadirMensajeLista(mens);
                    validar = false;
                    return validar;
                }
            }
        }
        return true;
    }

    /**
     * <p> Método que verifica si se cumple la siguiente restrición :
     *
     * el nivel de confianza es positivo, se debe cumplir cuando se desee
     * calcular cualquier parámetro.
     *
     * @return verdadero si cumple con la condición sino falso.
     */
    private boolean validaNivelConfianza() {

        String mens;
        // Zero and negative levels fail, and no upper bound is checked here.
        if ((nivelconf <= 0)) {
            mens = bundle.getString("NivelDeConfianzaCero.mensaje1");
            anadirMensajeLista(mens);
            validar = false;
            return validar;
        }
        return true;
    }

    /**
     * <p> Método que verifica si los datos no son nulos.
     *
     */
    private boolean validarNoNulo() {
        return datos != null;
    }

    /**
     * <p> Verifica que la suma de la segunda columna de la tabla sea positiva.
     */
    private boolean validaCantidadSujetos() {
        String mens;
        int amount = 0;
        // Sums the second column as integers, so every cell's toString must parse and a null cell
        // throws. A single zero count is fine as long as the total is positive; for example, 0, 0,
        // 3 passes.
        for (int i = 0; i < table.getRowCount(); i++) {
            amount += Integer.parseInt(table.getValueAt(i, 1).toString());
        }
        if (amount <= 0) {
            mens = bundle.getString("CantidadSujetos.mensaje1");
            anadirMensajeLista(mens);
            validar = false;
            return validar;
        }
        return true;
    }
}
