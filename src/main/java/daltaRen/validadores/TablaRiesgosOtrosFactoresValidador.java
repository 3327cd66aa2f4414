package daltaRen.validadores;

import caltaBex.validadores.PluginValidador;

import daltaRen.peldetro.DaltaRenBundle;

import java.util.ResourceBundle;

/**
 * Clase para la validación de la tabla de riesgos relativos.
 */
public class TablaRiesgosOtrosFactoresValidador extends PluginValidador {

    /**
     * Datos de la tabla de riesgos relativos de otros factores a validar.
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
     * Número de categorías que posee cada otro factor que debe tener al menos la categoría de referencia.
     */
    private int numCategorias;
    /**
     * Recurso para acceder a los mensajes internacionalizado.
     */
    public static ResourceBundle bundle = DaltaRenBundle.getBundle();

    /**
     * Constructor de la clase.
     * @param datos Datos a validar.
     * @param numCategorias Número de categorías que posee cada otro factor.
     */
    public TablaRiesgosOtrosFactoresValidador(Object[][] datos, int numCategorias) {
        super(null);
        this.datos = datos;
        this.numCategorias = numCategorias;
    }

    /**
     * Valida los datos actuales de la tabla de riesgos relativos de otros factores.
     * @return true si los datos se han validado.
     * PRE: Ninguna.
     * POST: Retorna true si ha pasado la validación.
     */
    @Override
    public boolean validar() {
        // One RR column is checked per non-reference category, stopping at the first failure. With
        // numCategorias 3, columns 3 and 4 are checked. With numCategorias 1 or less no column is
        // checked, so only the null check applies. A null datos skips the loop because the
        // condition tests validar.
        validar = validaDatos();
        for (int i = 0; i < (numCategorias - 1) && validar; i++) {
            validar = validaRR(i);
        }
        return validar;
    }

    /**
     * Devuelve una de las columnas de la tabla de riesgos relativos de otros factores.
     * @param j Columna
     * @return Columna especificada.
     * PRE: Ninguna.
     * POST: Retorna la columna j de la tabla de datos seleccionada.
     */
    private Object[] getColumna(int j) {
        // Every row must have at least j+1 cells, which means 3 + numCategorias - 1 cells for the
        // last RR column. An empty table yields empty columns and passes.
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
     * Valida los riesgos relativos.
     * @param i Grupo de la tabla a validar.
     * @return true si los datos son correctos.
     * PRE: Ninguna.
     * POST: Retorna true si la columna RR del grupo indicado cumple las restricciones.
     */
    private boolean validaRR(int i) {
        Object[] causa = getColumna(0);
        Object[] sexo = getColumna(1);
        Object[] grupo = getColumna(2);
        // Category i+2 is in column 3+i. The first RR column (i = 0) is category 2, and category 1
        // is the reference with no column. The message numbers the category as i+2 to match.
        Object[] colRR = getColumna(3 + i);
        double datoRR;
        for (int j = 0; j < colRR.length; j++) {
            // Each cell must be a Double. Another type throws ClassCastException, and a null cell
            // throws NullPointerException.
            datoRR = ((Double) colRR[j]).doubleValue();
            // An RR of exactly 1 passes. The first row below 1 stops the check.
            if (datoRR < 1) {
                String mens = bundle.getString("LabelTablaRiesgos.Text") + ".";
                this.anadirMensajeLista(mens);
                mens = bundle.getString("TablaRiesgosOtrosFactoresValidador.mensaje1") + " " + (i + 2) + " con causa=" + causa[j].toString() + ", " + bundle.getString("LabelSexo.Text") + "=" + sexo[j].toString() + " " + bundle.getString("ComunValidadores.mensaje3") + "=" + grupo[j].toString() + ".";
                this.anadirMensajeLista(mens);
                mens = bundle.getString("TablaRiesgosOtrosFactoresValidador.mensaje5") + " " + (i + 2) + "&ge;1.";
                this.anadirMensajeLista(mens);
                return false;
            }
        }
        return true;
    }
}
