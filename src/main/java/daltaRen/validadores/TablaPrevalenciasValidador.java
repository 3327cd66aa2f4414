package daltaRen.validadores;

import caltaBex.validadores.PluginValidador;

import daltaRen.peldetro.DaltaRenBundle;

import java.util.ResourceBundle;

/**
 * Clase para la validación de la tabla de prevalencias de otros factores.
 */
public class TablaPrevalenciasValidador extends PluginValidador {

    /**
     * Datos de la tabla de prevalencias a validar.
     */
    protected Object[][] datos;

    /**
     * Recurso para acceder a los mensajes internacionalizado.
     */
    public static ResourceBundle bundle = DaltaRenBundle.getBundle();

    /**
     * Constructor de la clase.
     * @param datos Datos a validar.
     */
    public TablaPrevalenciasValidador(Object[][] datos) {
        super(null);
        this.datos = datos;
    }

    /**
     * Valida los datos actuales de la tabla de prevalencias.
     * @return true si los datos se han validado.
     * PRE: Ninguna.
     * POST: Retorna true si se ha validado la tabla de prevalencias.
     */
    @Override
    public boolean validar() {
        // Checks run in order and stop at the first failure, so only that failure's messages are
        // added. validaDatos must come first because every later check calls getColumna, which
        // dereferences datos. The result is kept in the inherited validar field.
        validar = validaDatos();
        if (validar) {
            validar = validaP0();
        }
        if (validar) {
            validar = validaP1();
        }
        if (validar) {
            validar = validaP2();
        }
        if (validar) {
            validar = validaSuma();
        }
        return validar;
    }

    /**
     * Retorna una columna de los datos de la tabla.
     * @param j Columna a extraer.
     * @return Columna con los datos que desea.
     * PRE: Ninguna.
     * POST: Retorna una columna de los datos.
     */
    protected Object[] getColumna(int j) {
        // Every row must have at least j+1 cells, or an ArrayIndexOutOfBoundsException is thrown.
        // An empty table gives empty columns, so every later check passes and validar returns
        // true.
        Object[] ColTmp = new Object[datos.length];
        int i = 0;
        for (Object[] fila : datos) {
            ColTmp[i] = fila[j];
            i++;
        }
        return ColTmp;
    }

    /**
     * Comprueba que existen datos en la tabla de prevalencias.
     * @return true si existen datos.
     * PRE: Ninguna.
     * POST: Retorna true si existen datos.
     */
    protected boolean validaDatos() {
        if (null == datos) {
            String mens = bundle.getString("TablaPrevalenciasOtrosFactoresValidador.mensaje1") + ".";
            this.anadirMensajeLista(mens);
            return false;
        }
        return true;
    }

    /**
     * Valida el dato p0 de la tabla de prevalencias.
     * @return true si el dato p0 es correcto.
     * PRE: Ninguna.
     * POST: Retorna true si se ha validado la columna de prevalencias de los no expuestos al factor de riesgo.
     */
    protected boolean validaP0() {
        // Columns are 0 sex, 1 group, 2 P0. Sex and group only label the failing row in the
        // message.
        Object[] colP0 = getColumna(2);
        Object[] sexo = getColumna(0);
        Object[] grupo = getColumna(1);
        double datoP0;
        for (int j = 0; j < colP0.length; j++) {
            // Each cell must be a Double. Another type throws ClassCastException, and a null cell
            // throws NullPointerException.
            datoP0 = ((Double) colP0[j]).doubleValue();
            // The accepted range is 0 <= P0 < 100, so 0 passes and 100 is rejected.
            if (datoP0 < 0 || datoP0 >= 100) {
                // A failure adds three messages in order: the table label, the row's sex and
                // group, and the rule that was broken.
                String mens = bundle.getString("LabelTablaPrevalencias.Text") + ".";
                this.anadirMensajeLista(mens);
                mens = bundle.getString("TablaPrevalenciasValidador.mensaje4") + "=" + sexo[j].toString() + " " + bundle.getString("ComunValidadores.mensaje3") + "=" + grupo[j].toString() + ".";
                this.anadirMensajeLista(mens);
                mens = bundle.getString("ComunValidadores.mensaje4") + " 0&le;P<sub>nf</sub>&lt;100.";
                this.anadirMensajeLista(mens);
                return false;
            }
        }
        return true;
    }

    /**
     * Valida el dato p1 de la tabla de prevalencias.
     * @return true si el dato p1 es correcto.
     * PRE: Ninguna.
     * POST: Retorna true si se ha validado la columna de prevalencias P1.
     */
    protected boolean validaP1() {
        // Same range rule as validaP0, applied to column 3.
        Object[] colP1 = getColumna(3);
        Object[] sexo = getColumna(0);
        Object[] grupo = getColumna(1);
        double datoP1;
        for (int j = 0; j < colP1.length; j++) {
            datoP1 = ((Double) colP1[j]).doubleValue();
            if (datoP1 < 0 || datoP1 >= 100) {
                String mens = bundle.getString("LabelTablaPrevalencias.Text") + ".";
                this.anadirMensajeLista(mens);
                mens = bundle.getString("TablaPrevalenciasValidador.mensaje3") + "=" + sexo[j].toString() + " " + bundle.getString("ComunValidadores.mensaje3") + "=" + grupo[j].toString() + ".";
                this.anadirMensajeLista(mens);
                mens = bundle.getString("ComunValidadores.mensaje4") + " 0&le;P<sub>f</sub>&lt;100.";
                this.anadirMensajeLista(mens);
                return false;
            }
        }
        return true;
    }

    /**
     * Valida el dato p2 de la tabla de prevalencias.
     * @return true si el dato p2 es correcto.
     * PRE: Ninguna.
     * POST: Retorna true si se ha validado la columna de prevalencias P2.
     */
    protected boolean validaP2() {
        // Same range rule as validaP0, applied to column 4.
        Object[] colP2 = getColumna(4);
        Object[] sexo = getColumna(0);
        Object[] grupo = getColumna(1);
        double datoP2;
        for (int j = 0; j < colP2.length; j++) {
            datoP2 = ((Double) colP2[j]).doubleValue();
            if (datoP2 < 0 || datoP2 >= 100) {
                String mens = bundle.getString("LabelTablaPrevalencias.Text") + ".";
                this.anadirMensajeLista(mens);
                mens = bundle.getString("TablaPrevalenciasValidador.mensaje1") + "=" + sexo[j].toString() + " " + bundle.getString("ComunValidadores.mensaje3") + "=" + grupo[j].toString() + ".";
                this.anadirMensajeLista(mens);
                mens = bundle.getString("ComunValidadores.mensaje4") + " 0&le;P<sub>exf</sub>&lt;100.";
                this.anadirMensajeLista(mens);
                return false;
            }
        }
        return true;
    }

    /**
     * Valida la suma de las prevalencias de la tabla de prevalencias.
     * @return true si la suma de las prevalencias es correcta.
     * PRE: Ninguna.
     * POST: Retorna true si se ha validado la suma de las columnas de prevalencias.
     */
    protected boolean validaSuma() {
        Object[] sexo = getColumna(0);
        Object[] grupo = getColumna(1);
        Object[] colP0 = getColumna(2);
        Object[] colP1 = getColumna(3);
        Object[] colP2 = getColumna(4);
        // The tolerance absorbs rounding when three decimal percentages add up to exactly 100. A
        // real excess such as 40 + 35 + 25.5 = 100.5 is still rejected.
        double p0, p1, p2, error = 1.0e-11;

        // This runs only after every column passed its own range check, so only the total is
        // tested here. Any sum up to 100 is accepted.
        for (int i = 0; i < datos.length; i++) {
            p0 = ((Double) colP0[i]).doubleValue();
            p1 = ((Double) colP1[i]).doubleValue();
            p2 = ((Double) colP2[i]).doubleValue();
            if (p0 + p1 + p2 > 100.0 + error) {
                String mens = bundle.getString("LabelTablaPrevalencias.Text") + ".";
                this.anadirMensajeLista(mens);
                mens = bundle.getString("TablaPrevalenciasValidador.mensaje2") + "=" + sexo[i].toString() + " " + bundle.getString("ComunValidadores.mensaje3") + "=" + grupo[i].toString() + ".";
                this.anadirMensajeLista(mens);
                mens = bundle.getString("ComunValidadores.mensaje4") + " P<sub>nf</sub>+P<sub>f</sub>+P<sub>exf</sub>&le;100.";
                this.anadirMensajeLista(mens);
                return false;
            }
        }
        return true;
    }
}
