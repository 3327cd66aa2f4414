/*
 * Evaluates filter conditions over column-wise data and accumulates one Boolean per row. The
 * constructor starts every row as true in AND mode (operacion matches the "LabelRadioY.Text"
 * label) and as false otherwise. Each procesar call then either clears failing rows (AND) or sets
 * passing rows (OR), so the order of conditions does not change the final result. Values are
 * compared as numbers when both sides parse, and otherwise as case-insensitive strings. A value
 * equal to the absent-value message triggers an emptiness test instead.
 */
package filtro.principal;

import filtro.peldetro.FiltroBundle;
import filtro.vistas.CondicionFiltro;

import java.util.ArrayList;
import java.util.ResourceBundle;

class ProcesadoraItems {

    /**
     * Condition operators must equal one of these symbols, ignoring case; any other operator makes
     * a comparison return false.
     */
    public static final String SIGNO_MENOR_IGUAL_QUE = "\u2264"; // '<'
                                                                 // +
                                                                 // '='
    public static final String SIGNO_MAYOR_IGUAL_QUE = "\u2265"; // '>'
                                                                 // +
                                                                 // '='
    public static final String SIGNO_MENOR_QUE = "<";
    public static final String SIGNO_MAYOR_QUE = ">";
    public static final String SIGNO_DISTINTO = "\u2260"; // '!' +
                                                          // '='
    public static final String SIGNO_IGUAL = "=";

    /**
     * Index i names the values in listaValores[i]; both structures are the caller's own, stored
     * without copying.
     */
    private final ArrayList<String> nombres;

    private final ArrayList[] listaValores;

    private final String operacion; // AND u OR

    private final ArrayList<Boolean> seleccion;

    /** Bundle con los mensajes de la clase. */
    public static ResourceBundle bundle = FiltroBundle.getBundle();


    /**
     * The row count comes from the first value list, so at least one variable is required; an
     * empty array throws ArrayIndexOutOfBoundsException.
     */
    ProcesadoraItems(String operacion, ArrayList<String> nombres, ArrayList... listaValores) {
        this.listaValores = listaValores;
        this.nombres = nombres;
        this.operacion = operacion;
        seleccion = new ArrayList<Boolean>();
        // se asume que todas las listas tienen el mismo tamaño.
        int size = listaValores[0].size();
        if (operacion.equalsIgnoreCase(bundle.getString("LabelRadioY.Text"))) {
            for (int i = 0; i < size; i++) {
                seleccion.add(true);
            }
        }
        else {
            for (int i = 0; i < size; i++) {
                seleccion.add(false);
            }
        }

    }

    ArrayList<Boolean> getSeleccion() {
        return seleccion;
    }

    void procesar(CondicionFiltro condicionACumplir) {
        // A name that is not in the list gives -1, which makes listaValores[id] throw in
        // procesarAND or procesarOR.
        int id = nombres.indexOf(condicionACumplir.getNombre());
        String operador = condicionACumplir.getOperador();
        String valor = condicionACumplir.getValor();

        if (operacion.equalsIgnoreCase(bundle.getString("LabelRadioY.Text"))) {
            procesarAND(id, operador, valor);
        }
        else {
            procesarOR(id, operador, valor);
        }
    }


    /**
     * Comprueba si obj cumple la condición. Si obj y valorAComparar
     * son parseables a número se comparan como números; si no, como
     * cadenas.
     * 
     * @param obj valor de la variable
     * @param comparador operador de comparación
     * @param valorAComparar valor con el que se compara
     * @return true si se cumple la condición
     */
    private boolean cumpleCon(Object obj, String comparador, String valorAComparar) {
        // When the condition value matches this message (ignoring case), the data value is only
        // tested for emptiness.
        String valorAusente = bundle.getString("JDFiltro.mensaje2");
        if (valorAComparar.equalsIgnoreCase(valorAusente)) {
            return cumpleCondicion(obj, comparador);
        }

        try {
            // Data values are parsed with Double.parseDouble, but condition values are parsed with
            // the locale-dependent shared format. parse returns a Long for whole numbers, which is
            // widened here; for example, the condition "3" becomes 3.0, and data "2.5" with "<" is
            // then true.
            Double valor1 = Double.parseDouble(obj.toString());
            Number valorNumericoAComparar = Filtro.formatoDecimales03.parse(valorAComparar);
            Double valor2;
            if (valorNumericoAComparar instanceof Double) {
                valor2 = (Double) valorNumericoAComparar;
            }
            else {
                valor2 = new Double((double) (Long) valorNumericoAComparar);
            }

            return cumpleCondicion(valor1, comparador, valor2);
        }
        catch (Exception e) {
            String valor1 = "";
            if (null != obj) {
                valor1 = obj.toString();
            }
            return cumpleCondicion(valor1, comparador, valorAComparar);
        }
    }

    /**
     * Uses exact double comparison for = and ≠. For example, 2.0 ≥ 2.0 is true.
     */
    private boolean cumpleCondicion(Double obj, String comparador, Double valorAComparar) {
        boolean cumple = false;
        double valor1 = obj;
        double valor2 = 0.0d;

        try {
            valor2 = valorAComparar;
        }
        catch (NumberFormatException nfe) {
            return false;
        }

        if (comparador.equalsIgnoreCase(SIGNO_IGUAL)) {
            return (valor1 == valor2);
        }
        else if (comparador.equalsIgnoreCase(SIGNO_DISTINTO)) {
            return (valor1 != valor2);
        }
        else if (comparador.equalsIgnoreCase(SIGNO_MAYOR_QUE)) {
            return (valor1 > valor2);
        }
        else if (comparador.equalsIgnoreCase(SIGNO_MENOR_QUE)) {
            return (valor1 < valor2);
        }
        else if (comparador.equalsIgnoreCase(SIGNO_MAYOR_IGUAL_QUE)) {
            return (valor1 >= valor2);
        }
        else if (comparador.equalsIgnoreCase(SIGNO_MENOR_IGUAL_QUE)) {
            return (valor1 <= valor2);
        }
        return cumple;
    }

    private boolean cumpleCondicion(Object obj, String comparador) {
        boolean cumple = false;

        String valor1 = "";
        if (null != obj) {
            valor1 = obj.toString();
        }

        // A null value or one whose text is blank counts as empty; = then holds for empty values,
        // ≠ for non-empty ones.
        boolean esigual = (null == valor1 || "".equals(valor1.trim()));

        if (comparador.equalsIgnoreCase(SIGNO_IGUAL)) {
            return esigual;
        }
        else if (comparador.equalsIgnoreCase(SIGNO_DISTINTO)) {
            return !esigual;
        }
        return cumple;
    }

    /**
     * Only = and ≠ are supported for text, so "abc" > "abb" is false; "ABC" = "abc" is true.
     */
    private boolean cumpleCondicion(String obj, String comparador, String valorAComparar) {
        boolean cumple = false;
        String valor1 = obj;
        String valor2 = valorAComparar;

        if (comparador.equalsIgnoreCase(SIGNO_IGUAL)) {
            return (valor1.equalsIgnoreCase(valor2));
        }
        else if (comparador.equalsIgnoreCase(SIGNO_DISTINTO)) {
            return (!valor1.equalsIgnoreCase(valor2));
        }
        return cumple;
    }


    /**
     * Only clears flags and never sets them, so a row that fails any condition stays false.
     */
    private void procesarAND(int id, String comparador, String valorAComparar) {
        ArrayList aProcesar = listaValores[id];
        for (int id2 = 0; id2 < aProcesar.size(); id2++) {
            if (!cumpleCon(aProcesar.get(id2), comparador, valorAComparar)) {
                getSeleccion().set(id2, false);
            }
        }
    }

    /**
     * Only sets flags and never clears them; the value list must not be longer than seleccion, or
     * set throws.
     */
    private void procesarOR(int id, String comparador, String valorAComparar) {
        ArrayList aProcesar = listaValores[id];
        for (int id2 = 0; id2 < aProcesar.size(); id2++) {
            if (cumpleCon(aProcesar.get(id2), comparador, valorAComparar)) {
                getSeleccion().set(id2, true);
            }
        }
    }
}
