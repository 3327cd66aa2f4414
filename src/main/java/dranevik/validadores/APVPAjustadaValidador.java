/*
 * Validates a table in which column 0 labels each row and column 1 holds a standard population.
 * Each of the numPob populations then owns a pair of columns: its APVP at 2i and its population at
 * 2i+1, titled by metaCabeceras[i+1]. validar() chains six checks through the inherited validar
 * flag, so each check runs only if every earlier one passed. Each failure adds a localized message
 * through anadirMensajeLista. The checks read cells through getColumna and judge them with
 * validarEnteroLargo or Long.valueOf.
 */
package dranevik.validadores;

import dranevik.peldetro.DranevikBundle;

import caltaBex.validadores.PluginValidador;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class APVPAjustadaValidador extends PluginValidador {

    private final Object[][] datos;
    private final Object[] metaCabeceras;
    private final Integer numPob;
    
    public static ResourceBundle bundle = DranevikBundle.getBundle();

    public APVPAjustadaValidador(Object[][] datos, Object[] metaCabeceras, Integer numPob) {
        super(null);
        this.datos = datos;
        this.metaCabeceras = metaCabeceras;
        this.numPob = numPob;
    }

    /**
     * validaDatos comes first because every later check indexes datos and would throw on a null
     * table.
     */
    public boolean validar() {
        
        this.validar = validaDatos();
        
        if (this.validar) {
            this.validar = validarTablaNoVacia();
        }
        
        if (this.validar) {
            this.validar = validarColumnas();
        }
        
        if (this.validar) {
            this.validar = validaPobEstandar();
        }
        
        if (this.validar) {
            this.validar = validarAPVP();
        }
        
        if (this.validar) {
            this.validar = validarPoblaciones();
        }
        
        return this.validar;   
    }

    private boolean validaDatos() {
        
        // A non-null table returns the flag unchanged, so the chain starts from the flag's current
        // value.
        if (null == this.datos) {
            this.validar = false;
            String mens = bundle.getString("ComunValidador.mensaje1") + ".";
            anadirMensajeLista(mens);
        }
        return this.validar;
    }

    /**
     * Every cell in column 1 must parse as a whole number above zero. The loop does not stop
     * early, so each bad row adds its own message naming its label. A decimal such as 2.5 makes
     * Long.valueOf throw NumberFormatException, which is not caught here.
     */
    private boolean validaPobEstandar() {
        Object[] pe = getColumna(1);
        for (int i = 0; i < pe.length; i++) {
            
            if (pe[i] == null || Long.valueOf(String.valueOf(pe[i])) <= 0) {
                this.validar = false;
                String cadena = bundle.getString("APVPAjustadaValidador.mensaje2");
                String mens = MessageFormat.format(cadena, this.datos[i][0]);
                anadirMensajeLista(mens);
            }
        }
        return this.validar;
    }

    /**
     * A null column, an empty one, or one holding only zeros and nulls gives false.
     */
    private boolean validarColumnaNoVacia(Object[] columna) {
        if (columna != null) {
            for (Object datoOb : columna) {
                if (validarEnteroLargo(datoOb)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the width of row 0, so the table needs at least one row. One non-zero number in any
     * data column is enough to pass.
     */
    private boolean validarTablaNoVacia() {
        for (int i = 1; i < datos[0].length; i++) {
            Object[] columna = getColumna(i);
            for (Object datoOb : columna) {
                if (validarEnteroLargo(datoOb)) {
                    return true;
                }
            }
        }
        String mens = bundle.getString("ComunValidador.mensaje1") + ".";
        anadirMensajeLista(mens);
        return false;
    }

    /**
     * Index 1 stands for the standard population column, and each later index i stands for the
     * pair 2i-2 and 2i-1; for example, i = 2 checks columns 2 and 3, the first population. The
     * first column without a non-zero value stops the walk with one message naming its header.
     */
    private boolean validarColumnas() {
        for (int i = 1; i < this.metaCabeceras.length; i++) {
            Object[] columna = new Object[0];
            if (i == 1) {
                columna = getColumna(i);
                if (!validarColumnaNoVacia(columna)) {
                    String mens = bundle.getString("APVPAjustadaValidador.mensaje1") + ".";
                    anadirMensajeLista(mens);
                    return false;
                }
            } else {
                columna = getColumna(2 * i - 2);
                if (!validarColumnaNoVacia(columna)) {
                    String mens = "";
                    String cadena = bundle.getString("APVPAjustadaValidador.mensaje3");
                    mens = MessageFormat.format(cadena, this.metaCabeceras[i]);
                    anadirMensajeLista(mens);
                    return false;
                }
                columna = getColumna(2 * i - 1);
                if (!validarColumnaNoVacia(columna)) {
                    String cadena = bundle.getString("APVPAjustadaValidador.mensaje4");
                    String mens = MessageFormat.format(cadena, this.metaCabeceras[i]);
                    anadirMensajeLista(mens);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Falls back to a double parse, so 7 and 2.5 count as non-zero while 0 and 0.0 do not. Text
     * that is neither number lets the NumberFormatException from Double.valueOf escape.
     */
    private boolean validarEnteroLargo(Object datoOb) {
        if (datoOb != null) {
            try {
                long dato = Long.valueOf(String.valueOf(datoOb));
                if (dato == 0) {
                    return false;
                }
                return true;
            } catch (NumberFormatException nfe) {
                double dato = Double.valueOf(String.valueOf(datoOb));
                if (dato != 0) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    private Object[] getColumna(int j) {
        Object[] pobEstTmp = new Object[datos.length];
        int i = 0;
        for (Object[] fila : datos) {
            pobEstTmp[i] = fila[j];
            i++;
        }
        return pobEstTmp;
    }

    /**
     * Population i's APVP sits in column 2i, so numPob = 2 reads columns 2 and 4. Each cell must
     * be a whole number, negatives are reported row by row, and the column must sum above zero.
     * Checking stops after the first population that failed.
     */
    private boolean validarAPVP() {
        for (int i = 1; i <= this.numPob; i++) {
            Object[] apvp = getColumna(2 * i);
            long suma = 0;
            for (int j = 0; j < apvp.length; j++) {
                long poblacion = Long.valueOf(String.valueOf(apvp[j]));

                suma += poblacion;

                if (poblacion < 0) {
                    validar = false;

                    int n = j + 1;
                    String cadena = bundle.getString("APVPAjustadaValidador.mensaje5");
                    // The row label is cast to String, so column 0 must hold strings.
                    String ge = "\"" + (String) datos[j][0] + "\"";
                    String mens = MessageFormat.format(cadena, "\"" + this.metaCabeceras[i + 1] + "\"", ge) + ": APVP&gE;0.";
                    anadirMensajeLista(mens);
                }
            }
            if (suma <= 0) {
                this.validar = false;
                String cadena = bundle.getString("APVPAjustadaValidador.mensaje6");
                String mens = MessageFormat.format(cadena, "\"" + this.metaCabeceras[i + 1] + "\"") + ".";
                anadirMensajeLista(mens);
            }
            if (!this.validar) {
                return this.validar;
            }
        }
        return this.validar;
    }

    private boolean validarPoblaciones() {

        // Population columns are 2i+1, so numPob = 2 reads columns 3 and 5. Each cell must be a
        // whole number above zero, with one message per failing row, and checking stops after the
        // first failing population.
        for (int i = 1; i <= this.numPob; i++) {
            Object[] poblaciones = getColumna(2 * i + 1);
            for (int j = 0; j < poblaciones.length; j++) {
                long poblacion = Long.valueOf(String.valueOf(poblaciones[j]));
                if (poblacion <= 0) {
                    this.validar = false;
                    String cadena = bundle.getString("APVPAjustadaValidador.mensaje7");
                    String mensaje = MessageFormat.format(cadena, "\"" + this.metaCabeceras[i + 1] + "\"", "\"" + this.datos[j][0] + "\"") + ": P&gt;0.";
                    anadirMensajeLista(mensaje);
                }
            }
            if (!this.validar) {
                return this.validar;
            }
        }

        return this.validar;
    }
}
