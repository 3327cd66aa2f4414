package evvoNor.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatos;
import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;

import java.awt.Color;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JTable;

import evvoNor.peldetro.DesigualdadesBundle;
import evvoNor.validadores.ValidadorMissingsEnIdentificadores;

/**
 * Controlador para eliminación de valores missings o nulos al hacer el upload de los datos
 * gracias a formularios.
 *
 */
public abstract class ControlDeMissingsController extends PluginController {

    /**
     * Keyed by health variable header, so two variables with the same header share one count.
     */
    private final Map<String, Integer> numerosClasesValidas = new HashMap<>();


    public ControlDeMissingsController(PluginForm formVista, Frame formVistaParent) {
        super(formVista, formVistaParent);
    }

    /**
     * Guarda el número de clases válidas de una variable determinada entre los valores de salud.
     * @param indiceVariableVSAL el índice entero de la variable en la lista variables de salud.
     * @param listaVSAL la lista con los valores de salud para esa variable.
     */
    protected void guardarNumeroDeClasesValidas(int indiceVariableVSAL, ArrayList<Double> listaVSAL) {
        // Stores the list size at the moment of the call, so it must run after the missing rows
        // have been removed.
        String nombreDeVariable = getCabecerasVSAL().get(indiceVariableVSAL);
        numerosClasesValidas.put(nombreDeVariable, listaVSAL.size());
    }

    /**
     * Presenta una tabla con el número de clases válidas para cada una de las variables de salud.
     * @param numeroVariablesSalud el número de cabeceras de variables de salud.
     * @param presentadora el presentador.
     * @param anchos un array de anchos para las cabeceras.
     */
    protected void presentarNumeroClasesValidasParaVariables(int numeroVariablesSalud, Presentador presentadora, int[] anchos) {
        final ResourceBundle bundle = DesigualdadesBundle.getBundle();
        ArrayList<String> cabecerasVSAL = getCabecerasVSAL();

        // Column 0 holds the row label. numeroVariablesSalud must equal the number of headers from
        // getCabecerasVSAL, or the copy loops run past the array end or leave null cells.
        String[] cabecerasNumeroClasesValido = new String [numeroVariablesSalud + 1];
        cabecerasNumeroClasesValido[0] = "";
        for (int i = 0; i < cabecerasVSAL.size(); i++) cabecerasNumeroClasesValido[i + 1] = cabecerasVSAL.get(i);

        presentadora.construyeCabecerasResultados(cabecerasNumeroClasesValido, anchos);
        String[][] resultadosNumeroClasesValido = new String [1][numeroVariablesSalud + 1];
        resultadosNumeroClasesValido[0][0] = bundle.getString("numero.de.clases.validas");
        for (int i = 0; i < cabecerasVSAL.size(); i++) {
            // A variable with no stored count is shown as "null", which is how string
            // concatenation prints null.
            resultadosNumeroClasesValido[0][i + 1] = "" + numerosClasesValidas.get(cabecerasVSAL.get(i));
        }
        presentadora.construyeValoresResultados(resultadosNumeroClasesValido, anchos);

        presentadora.insertaCadena("                  ", "Tahoma", 12,Color.BLACK, false, false, false);
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();
    }

    /**
     * Filtra las celdas de las listas según el criterio de que el valor en la lista no sea nulo.
     * @param listas un vargs de listas con elementos a filtrar. Si la celda del elemento en la
     *               posición B de la lista A es nula, todas las filas en todas las listas en la
     *               posición B se eliminan de la lista en ese índice.
     */
    protected void filtrarListasSegunVariable(List... listas) {
        // A missing value removes that row from every list at the same index, so the lists stay
        // aligned row by row. Example: [1, null, 3] and [a, b, c] become [1, 3] and [a, c]. Every
        // list must support remove, because a fixed-size list throws.
        final int numeroDeListas = listas.length;
        for (int numeroLista = 0; numeroLista < numeroDeListas; numeroLista++) {
            final List lista = listas[numeroLista];
            for (int indiceEnLista = 0; indiceEnLista < lista.size(); ) {
                final boolean esValido = !valorEsNulo(lista.get(indiceEnLista));

                // The index advances only on a valid value. After a removal, the next element has
                // shifted into the same position.
                if (esValido) indiceEnLista++;
                else {
                    // Lists shorter than the current index are left untouched because of the
                    // bounds check in eliminarDeListaItemEnPosicion.
                    for (int i = 0; i < numeroDeListas; i++) {
                        eliminarDeListaItemEnPosicion(listas[i], indiceEnLista);
                    }
                }
            }
        }
    }

    /**
     * Este método revisa que los datos extraídos desde la hoja de cálculo sean válidos y
     * muestra mensajes de error si no lo fueran.
     * @return <code>true</code>, si las comprobaciones son correctas; o <code>false</code> en
     *      caso contrario.
     */
    @Override
    public boolean compruebaDatosExternos(ComunDatos datosExternos) {
        // The base checks run first. Missing identifiers are validated only when those checks
        // pass.
        final boolean comprobacionInicial = super.compruebaDatosExternos(datosExternos);
        if (!comprobacionInicial) return false;

        return new ValidadorMissingsEnIdentificadores().validar(datosExternos, formPral);
    }

    protected int[] getAnchosParaCabeceraNumeroClasesValido(int anchoInicial) {
        final int numeroVariablesSalud = getCabecerasVSAL().size();
        // Example: with three health variables and the default width, this returns {350, 70, 70,
        // 70}.
        final int[] anchos = new int [1 + numeroVariablesSalud];
        anchos[0] = anchoInicial;
        for (int i = 0; i < numeroVariablesSalud; i++) anchos[i + 1] = 70;
        return anchos;
    }

    protected int[] getAnchosParaCabeceraNumeroClasesValido() {
        return getAnchosParaCabeceraNumeroClasesValido(350);
    }

    /* IMPLEMENTACIÓN ESPECÍFICA POR CADA CLASE */

    /**
     * @return la tabla de entrada de datos desde la que se extraen los identificadores.
     */
    protected abstract JTable getEntradaJTable();

    /**
     * @return las cabeceras para la lista de las variables de salud usadas que deberán ser
     *      igualadas con la lista de identificadores.
     */
    protected abstract ArrayList<String> getCabecerasVSAL();

    /* IMPLEMENTACIÓN ESPECÍFICA INTERNA */

    /**
     * @param valor el valor a evaluar.
     * @return verdadero, si el valor dado es nulo, o su toString() pasa un trim() a cadena vacía.
     */
    private boolean valorEsNulo(Object valor) {
        // Strings made only of spaces count as missing too.
        return valor == null || valor.toString().trim().equalsIgnoreCase("");
    }

    /**
     * Elimina el elemento en la lista indicado si está dentro de los límites. En caso contrario
     * no hace nada.
     * @param list la lista de la que se elimina el elemento.
     * @param indiceEnLista el índice del elemento a eliminar.
     */
    private void eliminarDeListaItemEnPosicion(List list, int indiceEnLista) {
        if (indiceEnLista >= 0 && indiceEnLista < list.size()) list.remove(indiceEnLista); }

}
