package daltaRen.validadores;

import caltaBex.validadores.PluginValidador;

import daltaRen.peldetro.DaltaRenBundle;

import java.util.ResourceBundle;

/**
 * Clase para la validación de la tabla de riesgos independientes.
 */
public class TablaRiesgosIndepValidador extends PluginValidador {

    /**
     * Datos de la tabla de riesgos independientes a validar.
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
    public TablaRiesgosIndepValidador(Object[][] datos) {
        super(null);
        this.datos = datos;
    }

    /**
     * Valida los datos actuales de la tabla de riesgos relativos.
     * @return true si los datos se han validado.
     * PRE: Ninguna.
     * POST: Retorna true si se ha validado la tabla de riesgos independientes.
     */
    @Override
    public boolean validar() {
        // validaRR runs only when datos is not null, because getColumna dereferences datos. This
        // assignment writes the validar field declared in this class, which hides the inherited
        // one.
        validar = validaDatos();
        if (validar) {
            validar = validaRR();
        }
        return validar;
    }

    /**
     * Retorna una columna de los datos de la tabla.
     * @param j Columna a extraer.
     * @return Columna elegida.
     * PRE: Ninguna.
     * POST: Retorna una columna de los datos.
     */
    private Object[] getColumna(int j) {
        // Every row must have at least j+1 cells. An empty table yields empty columns and passes
        // validation.
        Object[] ColTmp = new Object[datos.length];
        int i = 0;
        for (Object[] fila : datos) {
            ColTmp[i] = fila[j];
            i++;
        }
        return ColTmp;
    }

    /**
     * Valida el total de los datos actuales de la tabla de riesgos independientes.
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
     * Valida que los riesgos relativos sean mayores o iguales que 1.
     * @return true si los datos son correctos.
     * PRE: Ninguna.
     * POST: Retorna true si se ha validado la columnas de riesgos independientes actual. 
     */
    private boolean validaRR() {
        // Columns are 0 cause, 1 sex, 2 group, 3 RR. The first three only label the failing row.
        Object[] causa = getColumna(0);
        Object[] sexo = getColumna(1);
        Object[] grupo = getColumna(2);
        Object[] colRR = getColumna(3);
        double datoRR1;
        for (int j = 0; j < colRR.length; j++) {
            // Each cell must be a Double. Another type throws ClassCastException, and a null cell
            // throws NullPointerException.
            datoRR1 = ((Double) colRR[j]).doubleValue();
            // An RR of exactly 1 is accepted and 0.99 is rejected. The first failing row stops the
            // check and adds three messages.
            if (datoRR1 < 1) {
                String mens = bundle.getString("LabelTablaRiesgos.Text") + ".";
                this.anadirMensajeLista(mens);
                mens = bundle.getString("TablaRiesgosIndepValidador.mensaje1") + "=" + causa[j].toString() + ", " + bundle.getString("LabelSexo.Text") + "=" + sexo[j].toString() + " " + bundle.getString("ComunValidadores.mensaje3") + "=" + grupo[j].toString() + ".";
                this.anadirMensajeLista(mens);
                mens = bundle.getString("TablaRiesgosIndepValidador.mensaje2") + "&ge;1.";
                this.anadirMensajeLista(mens);
                return false;
            }
        }
        return true;
    }
}
