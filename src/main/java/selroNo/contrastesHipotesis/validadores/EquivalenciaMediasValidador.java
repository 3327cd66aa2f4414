/*
 * Validates the inputs for an equivalence test between two means: expected mean difference,
 * standard deviation, equivalence margin, ratio between sample sizes, alpha and the range to
 * tabulate. validar first sets the shared validar flag to true through validaDiferencias. It then
 * runs the deviation and ratio checks unconditionally, so both can report. Only after that does it
 * chain alpha, the range and the mean-difference rule, each running only while the flag is still
 * true. Failed rules append localized messages, which getMensajes reads back.
 */
package selroNo.contrastesHipotesis.validadores;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import selroNo.peldetro.MuestreoTamanosBundle;
import selroNo.intervalosConfianza.validadores.ComunSelroNoValidador;

public class EquivalenciaMediasValidador extends ComunSelroNoValidador {

    private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();
    /**
     * Expected difference of means. Only its absolute value is used, in the comparison with
     * equivalencia.
     */
    private double difMedias;
    protected double desviacion;
    protected double equivalencia;
    protected double razon;

    public EquivalenciaMediasValidador(String opcion, double difMedias, double desviacion,
            double equivalencia, double razon, double alpha, double minimo, double maximo,
            double incremento) {
        super(null);
        this.opcion = opcion;
        this.difMedias = difMedias;
        this.desviacion = desviacion;
        this.equivalencia = equivalencia;
        this.razon = razon;
        this.alpha = alpha;
        this.minimo = minimo;
        this.maximo = maximo;
        this.incremento = incremento;
    }

    @Override
    public boolean validar() {
        // validaDiferencias returns true, so this line sets the flag to true. The next two calls
        // return the field rather than their own outcome, so a failure in validaDesviacion is kept
        // even when validaRazon finds nothing. Example: desviacion 0 and razon 0 add two messages
        // and leave the flag false.
        validar = validaDiferencias();
        validar = validaDesviacion();
        validar = validaRazon();
        if (validar) {
            validar = validaAlpha();
        }
        if (validar) {
            validar = validaMinMaxInc();
        }
        if (validar) {
            validar = validaDifMedias();
        }
        return validar;
    }

    public Object[] getMensajes() {
        return mensajes;
    }

    protected boolean validaDesviacion() {
        if (desviacion <= 0) {
            validar = false;
            String mens = MessageFormat.format(
                    bundle.getString("DESVIACIÓN ESTÁNDAR ESPERADA EN LAS DOS POBLACIONES DEBE SER MAYOR QUE 0."),
                    new Object[0]);
            anadirMensajeLista(mens);
        }
        return validar;
    }

    /**
     * Holds no rule and returns true. In validar its result sets the flag to true before the other
     * checks run.
     */
    protected boolean validaDiferencias() {
        //Nada que hacer
        return true;
    }

    protected boolean validaRazon() {
        if (razon <= 0) {
            validar = false;
            String mens = MessageFormat.format(bundle.getString("RAZÓN ENTRE TAMAÑOS MUESTRALES "
                    + "DEBE SER MAYOR QUE 0."), new Object[0]);
            anadirMensajeLista(mens);
        }
        return validar;
    }

    @Override
    protected boolean validaMinMaxInc() {
        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"), new Object[0]))) {
            if (maximo <= 0 || minimo <= 0) {
                validar = false;
                String mens = MessageFormat.format(bundle.getString("MÁXIMO Y MÍNIMO DEBERÁN SER MAYORES QUE 0."),
                        new Object[0]);
                anadirMensajeLista(mens);
            }
        } else if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("POTENCIA"), new Object[0]))
                && (maximo <= 1 || minimo <= 1)) {
            validar = false;
            String mens = MessageFormat.format(bundle.getString("MÁXIMO Y MÍNIMO DEBERÁN SER MAYORES QUE 2."),
                    new Object[0]);
            anadirMensajeLista(mens);
        }
        if (validar && maximo < minimo) {
            validar = false;
            String mens = MessageFormat.format(bundle.getString("MÁXIMO DEBERÁ SER MAYOR O IGUAL QUE MÍNIMO."),
                    new Object[0]);
            anadirMensajeLista(mens);
        }
        // An increment is required only when the range has more than one point; when maximo equals
        // minimo, any increment is accepted.
        if (validar && maximo > minimo && incremento <= 0) {
            validar = false;
            String mens = MessageFormat.format(bundle.getString("INCREMENTO DEBERÁ SER MAYOR QUE 0."),
                    new Object[0]);
            anadirMensajeLista(mens);
        }
        return validar;
    }

    /**
     * Applies only to the total sample size option and uses an exact floating-point comparison.
     * Example: difMedias -0.5 with equivalencia 0.5 gives 0.5 - 0.5 = 0 and is rejected, while
     * equivalencia 0.4999 passes.
     */
    private boolean validaDifMedias() {
        if(opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"), 
                new Object[0]))) {
             if (Math.abs(difMedias) - equivalencia == 0.0) {
            validar = false;
            String mens = MessageFormat.format(bundle.getString("EL VALOR ABSOLUTO DE LA "
                    + "DIFERENCIAS DE MEDIAS ESPERADAS NO PUEDE SER IGUAL A <BR/>"
                    + "LA DIFERENCIA DE MEDIAS MÁXIMA QUE INDICA EQUIVALENCIA."),
                    new Object[0]);
            anadirMensajeLista(mens);
        } 
        }
       
        return validar;
    }
}
