package daltaRen.validadores;

import caltaBex.validadores.PluginValidador;

import daltaRen.peldetro.DaltaRenBundle;

import java.util.ResourceBundle;

/**
 * Clase para la validación de la tabla de riesgos relativos.
 */
public class TablaRiesgosValidador extends PluginValidador {

    /**
     * Datos de la tabla de riesgos relativos a validar.
     */
    private Object[][] datos;
    /**
     * Indica si el validador se utilizará para pasar los mensajes a pantalla.
     */
    private boolean enPantalla;
    /**
     * Indica si el validador se utilizará para pasar los mensajes a fichero.
     */
    private boolean enFichero;
    /**
     * Indica si los datos de la tabla son correctos.
     */
    private boolean validar = true;
    /**
     * Recurso para acceder a los mensajes internacionalizado.
     */
    public static ResourceBundle bundle = DaltaRenBundle.getBundle();

    /**
     * Constructor de la clase.
     * @param datos Datos a validar.
     */
    public TablaRiesgosValidador(Object[][] datos) {
        super(null);
        this.datos = datos;
    }

    /**
     * Valida los datos actuales de la tabla de riesgos relativos.
     * @return true si los datos se han validado.
     * PRE: Ninguna.
     * POST: Retorna true si ha pasado la validación.
     */
    @Override
    public boolean validar() {
        // RR1 is checked only when datos is not null, because getColumna would throw on null. RR2
        // is checked only when RR1 passed, so at most one failure is reported.
        validar = validaDatos();
        if (validar) {
            validar = validaRR1();
        }
        if (validar) {
            validar = validaRR2();
        }
        return validar;
    }

    /**
     * Devuelve una de las columnas de la tabla de riesgos relativos.
     * @param j Columna que desea obtener.
     * @return Columna devuelta.
     * PRE: Ninguna.
     * POST: Retorna una columna de la tabla de riesgos relativos.
     */
    private Object[] getColumna(int j) {
        // Every row must have at least j+1 cells, which is five for validaRR2. An empty table
        // yields empty columns and passes.
        Object[] ColTmp = new Object[datos.length];
        int i = 0;
        for (Object[] fila : datos) {
            ColTmp[i] = fila[j];
            i++;
        }
        return ColTmp;
    }

    /**
     * Valida el total de los datos actuales de la tabla de riesgos relativos.
     * @return true si los datos son correctos.
     * PRE: Ninguna.
     * POST: Retorna true si existen datos.
     */
    protected boolean validaDatos() {
        if (null == datos) {
            String mens = bundle.getString("ComunValidadores.mensaje10") + ".";
            this.anadirMensajeLista(mens);
            return false;
        }
        return true;
    }

    /**
     * Valida los riesgos relativos del factor1.
     * @return true si los datos son correctos.
     * PRE: Ninguna.
     * POST: Retorna true si la columna RR1 cumple las restricciones.
     */
    private boolean validaRR1() {
        // Columns are 0 cause, 1 sex, 2 group, 3 RR of factor 1. The first three only label the
        // failing row.
        Object[] causa = getColumna(0);
        Object[] sexo = getColumna(1);
        Object[] grupo = getColumna(2);
        Object[] colRR1 = getColumna(3);
        double datoRR1;
        for (int j = 0; j < colRR1.length; j++) {
            // Unboxing a null cell throws NullPointerException, and a non-Double cell throws
            // ClassCastException.
            datoRR1 = ((Double) colRR1[j]);
            // Values of 1 or more pass. The first row below 1 stops the check and adds three
            // messages.
            if (datoRR1 < 1) {
                String mens = bundle.getString("LabelTablaRiesgos.Text") + ".";
                this.anadirMensajeLista(mens);
                // These message keys come from the TablaRiesgosOtrosFactoresValidador section of
                // the bundle, so editing those texts also changes the messages shown here.
                mens = bundle.getString("TablaRiesgosOtrosFactoresValidador.mensaje4") + "=" + causa[j].toString() + ", " + bundle.getString("LabelSexo.Text") + "=" + sexo[j].toString() + " " + bundle.getString("ComunValidadores.mensaje3") + "=" + grupo[j].toString() + ".";
                this.anadirMensajeLista(mens);
                mens = bundle.getString("TablaRiesgosOtrosFactoresValidador.mensaje3") + " 1&ge;1.";
                this.anadirMensajeLista(mens);
                return false;
            }
        }
        return true;
    }

    /**
     * Valida los riesgos relativos del factor2.
     * @return true si los datos son correctos.
     * PRE: Ninguna.
     * POST: Retorna true si la columna RR2 cumple las restricciones.
     */
    private boolean validaRR2() {
        Object[] causa = getColumna(0);
        Object[] sexo = getColumna(1);
        Object[] grupo = getColumna(2);
        // Column 4 holds the RR of factor 2, and the same rule as validaRR1 applies.
        Object[] colRR2 = getColumna(4);
        double datoRR2;
        for (int j = 0; j < colRR2.length; j++) {
            datoRR2 = ((Double) colRR2[j]);
            if (datoRR2 < 1) {
                String mens = bundle.getString("LabelTablaRiesgos.Text") + ".";
                this.anadirMensajeLista(mens);
                mens = bundle.getString("TablaRiesgosOtrosFactoresValidador.mensaje2") + "=" + causa[j].toString() + ", " + bundle.getString("LabelSexo.Text") + "=" + sexo[j].toString() + " " + bundle.getString("ComunValidadores.mensaje3") + "=" + grupo[j].toString() + ".";
                this.anadirMensajeLista(mens);
                mens = bundle.getString("TablaRiesgosOtrosFactoresValidador.mensaje3") + " 2&ge;1.";
                this.anadirMensajeLista(mens);
                return false;
            }
        }
        return true;
    }
}
