/*
 * Validates the death-count and life-expectancy columns of a table together with single totals and
 * rates, adding a localized message for each failure through anadirMensajeLista. The columns after
 * the label in cabeceras are grouped factor at a time under the entries of metaCabeceras.
 * validar() runs the two table checks first and then, only while no type has been set, the scalar
 * checks in a fixed order. Every check goes through the inherited validar flag, so the chain ends
 * at the first failure.
 */
package dranevik.validadores;

import dranevik.peldetro.DranevikBundle;

import caltaBex.validadores.PluginValidador;

import java.util.ResourceBundle;

public class APVPBrutaVariasCausasValidador extends PluginValidador {
    
    private final Object[][] datos;
    private final Object[] metaCabeceras;
    private final Object[] cabeceras;
    /**
     * Scalar totals used by the scalar checks, each of which skips a null value and rejects one at
     * or below zero.
     */
    private final Long poblacionH;
    private final Long  poblacionM;
    private final Long  poblacionT;
    private final Double tmiH;
    private final Double tmiM;
    private final Double tmiT;
    private final Double im;
    private final String defunStartWith;
    private final String metaEsperanzas;
    private final int factor;
    private int tipoValidador = 0;
    
    private static ResourceBundle bundle = 
        DranevikBundle.getBundle();
    
    public APVPBrutaVariasCausasValidador(Object[][] datos, 
            Object[] metaCabeceras,
            Object[] cabeceras, Long poblacionesH, Long poblacionesM, Long poblacionesT, Double tmiH,
            Double tmiM, Double tmiT, Double im, 
            String defunStartWith, String metaEsperanzas) {
        super(null);
        this.datos = datos;
        this.metaCabeceras = metaCabeceras;
        this.cabeceras = cabeceras;
        this.poblacionH = poblacionesH;
        this.poblacionM = poblacionesM;
        this.poblacionT = poblacionesT;
        this.tmiH = tmiH;
        this.tmiM = tmiM;
        this.tmiT = tmiT;
        this.im = im;
        this.defunStartWith = defunStartWith;
        this.metaEsperanzas = metaEsperanzas;
        // Columns per group, by integer division; for example, 7 cabeceras and 4 metaCabeceras
        // give 2. metaCabeceras needs at least two entries, or this throws ArithmeticException.
        this.factor = (this.cabeceras.length - 1) / (this.metaCabeceras.length - 1);
    }    
    
    /**
     * validarDefunciones starts the chain from the inherited flag's current value. A type of 1 or
     * 2 has the same effect here: only the two table checks run.
     */
    public boolean validar() {
 
        this.validar = validarDefunciones();
        if (this.validar)
            this.validar = validarEsperanzas();
        if (this.tipoValidador == 0) {
        if (this.validar)
            this.validar = validarTmiH();
        if (this.validar)
            this.validar = validarTmiM();
        if (this.validar)
            this.validar = validarTmiT();
        if (this.validar)
            this.validar = validarPoblacionH();
        if (this.validar)
            this.validar = validarPoblacionM();
        if (this.validar)
            this.validar = validarPoblacionT();
        if (this.validar)
            this.validar = validarIM();
        }
        return this.validar;
    }
    
    private Object[] getColumna(int j) {
        Object[] pobEstTmp = new Object[this.datos.length];
        int i = 0;
        for (Object[] fila : this.datos) {
            pobEstTmp[i] = fila[j];
            i++;
        }
        return pobEstTmp;
    }
    
    /**
     * Runs only when the first group header equals metaEsperanzas. That group's columns are 1 to
     * factor, so factor 3 reads columns 1, 2 and 3. Each cell must be a Double above zero, and the
     * first that is not ends the check with the lowercased header and row label.
     */
    private boolean validarEsperanzas() {
        if (this.metaCabeceras[1].equals(this.metaEsperanzas)) {
            for (int j = 1; j <= this.factor; j++) {
                Object[] esperanzas = getColumna(j);
                for (int i = 0; i < esperanzas.length; i++) {
                    double esperanza = (Double) esperanzas[i];
                    if (Double.compare(esperanza, 0.0) <= 0) {
                        this.validar = false;
                        String mensaje = bundle.getString("tabla.defunciones.esperanza.vida.y.edad.debe.ser.mayor.cero");
                        anadirMensajeLista(mensaje);
                        mensaje = String.format(bundle.getString("revise.a.partir.de.cabecera.y.grupo.edad"), cabeceras[j].toString().toLowerCase(), datos[i][0].toString());
                        anadirMensajeLista(mensaje);
                        return this.validar;
                    }
                }
            }
        }
        return this.validar;
    }
    
    private boolean validarDefunciones() {
        // meta follows the group of column j: j % factor == 1 marks a group's first column, so
        // factor 2 gives meta 1 for j = 1 and 2 and meta 2 for j = 3 and 4. With factor 1, only
        // the first test advances meta, so meta equals j. Matching cells are cast to Long and must
        // be non-null; the first negative one ends the check.
        int meta = 0;
        for (int j = 1; j < this.cabeceras.length; j++) {
            if (this.factor == 1) {
                meta++;
            }
            if (j % this.factor == 1) {
                meta++;
            }

            if (this.cabeceras[j].toString().trim().startsWith(this.defunStartWith)) {
                Object[] defunciones = getColumna(j);
                for (int i = 0; i < defunciones.length; i++) {
                    long defuncion = (Long) defunciones[i];
                    if (defuncion < 0) {
                        this.validar = false;
                        String mensaje = bundle.getString("tabla.defunciones.sexo.edad.mayor.igual.cero");
                        anadirMensajeLista(mensaje);
                        mensaje = String.format(bundle.getString("revise.causa.grupo.edad"), this.metaCabeceras[meta],
                                this.cabeceras[j], this.datos[i][0].toString());
                        anadirMensajeLista(mensaje);
                        return this.validar;
                    }
                }
            }
        }
        return this.validar;
    }
    /**
     * Each scalar check adds one message when its value is present and not above zero. A null
     * value leaves the flag as it is.
     */
    private boolean validarPoblacionH() {
        if (null != this.poblacionH  && this.poblacionH <= 0) {
                this.validar = false;
                String mens = bundle.getString("poblaciones.hombres.mayor.cero");
                anadirMensajeLista(mens);
        }
        
        return this.validar;
    }
    
    private boolean validarTmiH() {
        
        // Double.compare places -0.0 below 0.0, so -0.0 is rejected like zero.
        if (null != this.tmiH && Double.compare(tmiH, 0.0) <= 0) {
                    this.validar = false;
                    String mens = bundle.getString("tasas.mortalidad.infantil.por.mil.hombres.mayor.cero");
                    anadirMensajeLista(mens);
                }
        return this.validar;
    }
    private boolean validarPoblacionM() {
       if (null != this.poblacionM && this.poblacionM <= 0) {
                this.validar = false;
                String mens = bundle.getString("poblaciones.mujeres.mayor.cero");
                anadirMensajeLista(mens);
        }
        return this.validar;
    }
    
    private boolean validarTmiM() {
        
        if (null != this.tmiM && Double.compare(tmiM, 0.0) <= 0) {
                    this.validar = false;
                    String mens = bundle.getString("tasas.mortalidad.infantil.por.mil.mujeres.mayor.cero");
                    anadirMensajeLista(mens);
                }
        return this.validar;
    }
    
    private boolean validarPoblacionT() {
        if (null != this.poblacionT && this.poblacionT <= 0) {
                this.validar = false;
                String mens = bundle.getString("poblacion.total.mayor.cero");
                anadirMensajeLista(mens);
        }
        return this.validar;
    }
    
    private boolean validarTmiT() {
        
        if (null != this.tmiT && Double.compare(tmiT, 0.0) <= 0) {
                        this.validar = false;
                        String mens = bundle.getString("tasas.mortalidad.infantil.por.mil.total.mayor.cero");
                        anadirMensajeLista(mens);
                    }
        return this.validar;
    }
    
    private boolean validarIM() {
        
        if (null != this.im && Double.compare(im, 0.0) <= 0) {
                        this.validar = false;
                        String mens = bundle.getString("razon.sexos.nacer.mayor.cero");
                        anadirMensajeLista(mens);
        }
        return this.validar;
    }
    /**
     * Only 1 and 2 are accepted, and either one skips the scalar checks. Any other value leaves
     * the type unchanged.
     */
    public void setTipoValidador(int tipoValidador) {
        if (tipoValidador == 1 || tipoValidador == 2)
        this.tipoValidador = tipoValidador;
    }
}
