/*
 * Validates death counts, life-expectancy columns, per-population totals and rates, stopping at
 * the first failing value and adding two localized messages for it through anadirMensajeLista.
 * Each column of cabeceras after the label belongs to a group in metaCabeceras, with factor
 * columns per group, and the column checks pick their columns by header prefix. validar() chains
 * the checks through this class's own validar flag. setTipoValidador chooses whether only the
 * table checks (1), only the population and rate checks (2), or both run.
 */
package dranevik.validadores;

import dranevik.peldetro.DranevikBundle;

import caltaBex.validadores.PluginValidador;

import java.util.ResourceBundle;

public class APVPBrutaUnaCausaValidador extends PluginValidador {

    private final Object[][] datos;
    private final Object[] metaCabeceras;
    private final Object[] cabeceras;
    private final Long[][] poblacionesTotales;
    private final String defunStartWith;
    private final String espVidaStartWith;
    /**
     * Starts true, and when type 2 skips the table checks, this start value is what lets
     * validarPoblacionesTotales run. It is never set back to true, so a repeated validar() call
     * cannot pass after a failed one.
     */
    private boolean validar = true;
    private final int factor;
    private final Double[] tmiH;
    private final Double[] tmiM;
    private final Double[] tmiT;
    private final Double[] im;
    /**
     * 0 runs every check, 1 runs only the death and life-expectancy checks, and 2 runs only the
     * population and rate checks.
     */
    private int tipoValidador = 0;

    private static ResourceBundle bundle
            = DranevikBundle.getBundle();

    public APVPBrutaUnaCausaValidador(Object[][] datos,
                                      Object[] metaCabeceras,
                                      Object[] cabeceras, Long[][] poblacionesTotales, Double[] tmiH, Double[] tmiM, Double[] tmiT, Double[] im,
                                      String defunStartWith, String espVidaStartWith) {
        super(null);
        this.datos = datos;
        this.metaCabeceras = metaCabeceras;
        this.cabeceras = cabeceras;
        this.poblacionesTotales = poblacionesTotales;
        this.tmiH = tmiH;
        this.tmiM = tmiM;
        this.tmiT = tmiT;
        this.im = im;
        this.defunStartWith = defunStartWith;
        this.espVidaStartWith = espVidaStartWith;
        // Columns per group, by integer division and leaving out column 0 of both arrays: 7
        // cabeceras and 4 metaCabeceras give 6 / 3 = 2. metaCabeceras needs at least two entries,
        // or the division throws ArithmeticException.
        this.factor = (this.cabeceras.length - 1) / (this.metaCabeceras.length - 1);
    }

    public boolean validar() {

        if (this.tipoValidador != 2) {
            this.validar = validarDefunciones();
            if (this.validar) {
                this.validar = validarEsperanzas();
            }
        }

        if (this.tipoValidador != 1) {

            if (this.validar) {
                this.validar = validarPoblacionesTotales();
            }

            if (this.validar) {
                this.validar = validarTmiH();
            }

            if (this.validar) {
                this.validar = validarTmiM();
            }

            if (this.validar) {
                this.validar = validarTmiT();
            }

            if (this.validar) {
                this.validar = validarIM();
            }
        }
        return this.validar;
    }

    /**
     * Copies cell j of every row into a new array, in row order.
     */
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
     * Only columns whose trimmed header starts with espVidaStartWith are read, and each cell must
     * be a Double above zero. Double.compare ranks -0.0 below 0, so -0.0 fails, while NaN ranks
     * above every number and passes.
     */
    private boolean validarEsperanzas() {
        // Tracks the group of column j in the same way as in validarDefunciones, for the message.
        int meta = 0;
        for (int j = 1; j < cabeceras.length; j++) {
            if (this.factor == 1) {
                meta++;
            }
            if (j % this.factor == 1) {
                meta++;
            }
            if (cabeceras[j].toString().trim().startsWith(espVidaStartWith)) {
                Object[] esperanzas = getColumna(j);
                for (int i = 0; i < esperanzas.length; i++) {
                    double esperanza = (Double) esperanzas[i];
                    if (Double.compare(esperanza, 0) <= 0) {
                        this.validar = false;
                        String mensaje = bundle.getString("tabla.defunciones.esperanza.vida.y.edad.debe.ser.mayor.cero");
                        anadirMensajeLista(mensaje);
                        mensaje = String.format(bundle.getString("revise.poblacion.grupos.de.edad"), metaCabeceras[meta], cabeceras[j], datos[i][0].toString());
                        anadirMensajeLista(mensaje);
                        return this.validar;
                    }
                }
            }
        }
        return this.validar;
    }

    /**
     * Cells of columns whose trimmed header starts with defunStartWith are cast to Long, so they
     * must be non-null Longs. The first negative count fails the check, while zero is accepted.
     */
    private boolean validarDefunciones() {

        // meta follows the group of column j, because j % factor == 1 marks each group's first
        // column: with factor 2, j = 1 and 2 give meta 1, and j = 3 and 4 give meta 2. With factor
        // 1, j % 1 is always 0, so only the first test advances meta and meta equals j.
        int meta = 0;
        for (int j = 1; j < cabeceras.length; j++) {
            if (this.factor == 1) {
                meta++;
            }
            if (j % this.factor == 1) {
                meta++;
            }

            if (cabeceras[j].toString().trim().startsWith(defunStartWith)) {
                Object[] defunciones = getColumna(j);
                for (int i = 0; i < defunciones.length; i++) {
                    long defuncion = (Long) defunciones[i];
                    if (defuncion < 0) {
                        this.validar = false;
                        String mensaje = bundle.getString("tabla.defunciones.sexo.edad.mayor.igual.cero");
                        anadirMensajeLista(mensaje);
                        mensaje = String.format(bundle.getString("revise.poblacion.grupos.de.edad"), metaCabeceras[meta], cabeceras[j], datos[i][0].toString());
                        anadirMensajeLista(mensaje);
                        return this.validar;
                    }
                }
            }
        }
        return this.validar;
    }

    /**
     * Row i belongs to group metaCabeceras[i+1], since index 0 is the label header. Every row is
     * read to the width of row 0, each value must be above zero, and a null entry throws
     * NullPointerException on unboxing.
     */
    private boolean validarPoblacionesTotales() {

        for (int i = 0; i < this.poblacionesTotales.length; i++) {
            for (int j = 0; j < this.poblacionesTotales[0].length; j++) {
                long pobTotal = this.poblacionesTotales[i][j];
                if (pobTotal <= 0) {
                    this.validar = false;
                    String mens = bundle.getString("tabla.poblacion.poblacion.mayor.cero");
                    anadirMensajeLista(mens);

                    mens = String.format(bundle.getString("revise.poblacion"), metaCabeceras[i + 1]);
                    anadirMensajeLista(mens);
                    return this.validar;
                }
            }
        }
        return this.validar;
    }

    /**
     * A null array skips the check. Otherwise entry i, reported against metaCabeceras[i+1], must
     * be above zero, and validarTmiM, validarTmiT and validarIM apply the same rule to their own
     * arrays.
     */
    private boolean validarTmiH() {

        if (null != this.tmiH) {
            for (int i = 0; i < this.tmiH.length; i++) {
                Double tmiHD = this.tmiH[i];
                if (Double.compare(tmiHD, 0.0) <= 0) {
                    this.validar = false;
                    String mens = bundle.getString("tabla.poblacion.mortalidad.infantil.hombres.mayor.cero");
                    anadirMensajeLista(mens);

                    mens = String.format(bundle.getString("revise.poblacion"), metaCabeceras[i + 1]);
                    anadirMensajeLista(mens);
                    return this.validar;
                }
            }
        }
        return this.validar;
    }

    private boolean validarTmiM() {

        if (null != this.tmiM) {
            for (int i = 0; i < this.tmiM.length; i++) {
                Double tmiMD = this.tmiM[i];
                if (Double.compare(tmiMD, 0.0) <= 0) {
                    this.validar = false;
                    String mens = bundle.getString("tabla.poblacion.mortalidad.infantil.mujeres.mayor.cero");
                    anadirMensajeLista(mens);

                    mens = String.format(bundle.getString("revise.poblacion"), metaCabeceras[i + 1]);
                    anadirMensajeLista(mens);
                    return this.validar;
                }
            }
        }
        return this.validar;
    }

    private boolean validarTmiT() {

        if (null != this.tmiT) {
            for (int i = 0; i < this.tmiT.length; i++) {
                Double tmiTD = this.tmiT[i];
                if (Double.compare(tmiTD, 0.0) <= 0) {
                    this.validar = false;
                    String mens = bundle.getString("tabla.poblacion.mortalidad.infantil.mayor.cero");
                    anadirMensajeLista(mens);

                    mens = String.format(bundle.getString("revise.poblacion"), metaCabeceras[i + 1]);
                    anadirMensajeLista(mens);
                    return this.validar;
                }
            }
        }
        return this.validar;
    }

    private boolean validarIM() {

        if (null != this.im) {
            for (int i = 0; i < this.im.length; i++) {
                Double imD = this.im[i];
                if (Double.compare(imD, 0.0) <= 0) {
                    this.validar = false;
                    String mens = bundle.getString("tabla.poblacion.razon.sexos.mayor.cero");
                    anadirMensajeLista(mens);

                    mens = String.format(bundle.getString("revise.poblacion"), metaCabeceras[i + 1]);
                    anadirMensajeLista(mens);
                    return this.validar;
                }
            }
        }
        return this.validar;
    }

    /**
     * Values other than 1 and 2 are ignored, so once a type is set, running both groups cannot be
     * restored.
     */
    public void setTipoValidador(int tipoValidador) {
        if (tipoValidador == 1 || tipoValidador == 2) {
            this.tipoValidador = tipoValidador;
        }
    }
}
